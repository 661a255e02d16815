/*
 * Robolectric tests of the residence code screen. Typing a code into code_et and clicking
 * check_button is expected to start ActivityNewsSource with the base feed name and a url built
 * from base_feed_url, a language tag and the code. The tag depends on the default locale. The last
 * typed code is expected to survive a pause and also a full stop and destroy.
 */
package com.tech.freak.rss.residence;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.tech.freak.rss.ActivityNewsSource;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ResidenceFeedTest {
    /**
     * Captured when JUnit creates the instance for each test, so restoreLocale can undo the
     * setDefault calls the test makes.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    private static ActivityController<ActivityResidenceFeed> start() {
        return Robolectric.buildActivity(ActivityResidenceFeed.class).setup();
    }

    /**
     * Sets the code, clicks check, and returns the intent the click recorded.
     */
    private static Intent check(ActivityResidenceFeed activity, String code) {
        ((EditText) activity.findViewById(R.id.code_et)).setText(code);
        activity.findViewById(R.id.check_button).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theCodeOpensItsFeedInTheLocalesLanguage() {
        ActivityResidenceFeed activity = start().get();
        // Run under the test's default locale, which is expected to give EN.
        Intent english = check(activity, "AB123");
        // German is expected to give IT in the url, not a German tag.
        Locale.setDefault(Locale.GERMAN);
        Intent other = check(activity, "CD456");
        // Arabic is expected to give AR.
        Locale.setDefault(new Locale("ar"));
        Intent arabic = check(activity, "EF789");

        assertEquals(ActivityNewsSource.class.getName(), english.getComponent().getClassName());
        assertEquals(activity.getString(R.string.base_feed_name),
                english.getStringExtra(ActivityNewsSource.NEWS_SOURCE_NAME));
        assertEquals(activity.getString(R.string.base_feed_url, "EN", "AB123"),
                english.getStringExtra(ActivityNewsSource.NEWS_SOURCE_URL));
        assertEquals(activity.getString(R.string.base_feed_url, "IT", "CD456"),
                other.getStringExtra(ActivityNewsSource.NEWS_SOURCE_URL));
        assertEquals(activity.getString(R.string.base_feed_url, "AR", "EF789"),
                arabic.getStringExtra(ActivityNewsSource.NEWS_SOURCE_URL));
    }

    @Test
    public void theLastCodeIsKept() {
        ActivityController<ActivityResidenceFeed> controller = start();
        ((EditText) controller.get().findViewById(R.id.code_et)).setText("AB123");
        // Pausing and resuming keeps the same activity, and the typed code must still be there.
        controller.pause().resume();
        EditText shown = (EditText) controller.get().findViewById(R.id.code_et);
        assertEquals("AB123", shown.getText().toString());

        shown.setText("CD456");
        // After a full stop and destroy a new activity is built, so the code must come back from
        // storage that outlives the activity.
        controller.pause().stop().destroy();
        EditText restarted = (EditText) start().get().findViewById(R.id.code_et);
        assertEquals("CD456", restarted.getText().toString());
    }
}
