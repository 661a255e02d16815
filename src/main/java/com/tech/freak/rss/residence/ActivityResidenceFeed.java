/*
 * Shows a screen where the user enters a code, then builds a feed URL from that code and the
 * device language and opens it in ActivityNewsSource. The editor fragment keeps the last entered
 * code in the activity's private preferences. It writes the code on every pause and reads it back
 * on every resume, so the field keeps its text when the user leaves and returns. The check button
 * reads the field when it is clicked, so the URL uses whatever text is there at that moment.
 */
package com.tech.freak.rss.residence;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.tech.freak.rss.ActivityFeedList;
import com.tech.freak.rss.ActivityNewsSource;
import com.tech.freak.rss.BaseFragment;
import com.tech.freak.rss.Utils;

import java.util.Locale;

public class ActivityResidenceFeed extends ActivityFeedList {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_residence_feed);
    }

    public static class FragmentResidenceFeedEditor extends BaseFragment {

        /**
         * Preference key for the saved code; saving and loading must use the same key.
         */
        private static final String LAST_CODE = "last_code";
        private EditText code_et;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
            View v = inflater.inflate(R.layout.fragment_residence_feed,
                    container, false);

            code_et = (EditText) v.findViewById(R.id.code_et);

            Button check_button = (Button) v.findViewById(R.id.check_button);

            check_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Takes the locale's language code, upper-cased;
                    // anything outside the six listed values falls back to IT.
                    String lang = Locale.getDefault().getLanguage().toUpperCase();
                    if(!"IT".equalsIgnoreCase(lang) && !"FR".equalsIgnoreCase(lang)
                            && !"ES".equalsIgnoreCase(lang) && !"AR".equalsIgnoreCase(lang)
                            && !"PY".equalsIgnoreCase(lang) && !"EN".equalsIgnoreCase(lang)) {
                        lang = "IT";
                    }

                    // Arguments fill the base_feed_url format in this order: language, then the
                    // field text exactly as entered; an empty field passes an empty string.
                    String feedUrl = String.format(
                            getString(R.string.base_feed_url), 
                            lang, 
                            code_et.getText().toString());

                    String feedName = getString(R.string.base_feed_name);

                    // Name and URL are passed to the next activity under ActivityNewsSource's own
                    // key constants.
                    Bundle args = new Bundle();
                    args.putString(ActivityNewsSource.NEWS_SOURCE_NAME, feedName);
                    args.putString(ActivityNewsSource.NEWS_SOURCE_URL, feedUrl);

                    Utils.startActivity(getActivity(),
                            ActivityNewsSource.class, args, 0);
                }
            });

            return v;
        }

        @Override
        public void onPause() {
            super.onPause();
            // Saving on pause keeps the code even if the fragment is later destroyed without
            // resuming.
            saveLatestCode();
        }

        @Override
        public void onResume() {
            super.onResume();
            loadLatestCode();
        }

        /** Saving latest code */
        private void saveLatestCode() {
            SharedPreferences prefs = getActivity().getPreferences(
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(LAST_CODE, code_et.getText().toString());
            // commit writes the change to storage synchronously before returning.
            editor.commit();
        }

        /** Loading latest saved code */
        private void loadLatestCode() {
            SharedPreferences prefs = getActivity().getPreferences(
                    Context.MODE_PRIVATE);
            // If no code has been saved yet, the field is cleared to an empty string.
            code_et.setText(prefs.getString(LAST_CODE, ""));
        }
    }
}
