package com.tech.freak.rss;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.tech.freak.rss.data.AnalyticsTracker;

import java.text.SimpleDateFormat;

public class Utils {

	/**
	 * Shared instance, so callers must not format from several threads at once. "kk" is the 1-24
	 * hour, so midnight prints as 24, e.g. "05/03/2014 24:15".
	 */
	public static final SimpleDateFormat FULL_DATE_FORMAT = new SimpleDateFormat("dd/MM/yyyy kk:mm");
	
	private Utils() {

	}
	
	/**
	 * Convenient method to not repeat the code
	 * 
	 * @param parent
	 * @param activity
	 * @param args
	 * @param flags
	 */
	public static void startActivity(Activity parent, Class<?> activity, Bundle args, int flags) {
		Intent i = new Intent(parent, activity);

		// Null args and flags of 0 both mean "add nothing", so callers can pass them when unused.
		if (args != null)
			i.putExtras(args);

		if (flags != 0)
			i.addFlags(flags);

		parent.startActivity(i);
	}

	/**
	 * Launch the browser with the url specified in the location bar
	 * 
	 * @param context
	 * @param url
	 */
	public static void launchBrowser(final Context context, final String url) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		// The url is parsed as given; if no app handles it, startActivity throws
		// ActivityNotFoundException.
		i.setData(Uri.parse(url));
		context.startActivity(i);
	}

	/**
	 * Launch an intent to share the given subject and text
	 * 
	 * @param context
	 * @param subject
	 * @param text
	 */
	public static void launchShareIntent(final Context context, final String subject, final String text) {
		final Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		// The chooser makes the user pick a target on every share instead of a remembered default.
		context.startActivity(Intent.createChooser(intent, context.getString(R.string.menu_share)));
	}
	
	/**
	 * Sets a given text to a text view. 
	 * If the text is empty or null the field will not be updated
	 * 
	 * @param tv
	 * @param text
	 */
	public static void setText(TextView tv, CharSequence text) {
		
		if (!TextUtils.isEmpty(text))
			tv.setText(text);
	}
	
	/**
	 * Use this method to create a new {@link AdListener}
	 * 
	 * @param analyticsLabel
	 * @param tracker
	 */
	public static AdListener adListener(String analyticsLabel, AnalyticsTracker tracker) {
		return new CustomAdListener(analyticsLabel, tracker);
	}
	
	/**
	 * Whatever sits in the placeholder is removed and the new fragment added in one transaction,
	 * so one back press undoes both.
	 */
	public static void replaceFragment(FragmentManager fragmentManager, Fragment fragment, int placeHolderId, boolean addToBackStack) {
		final Fragment fr = fragmentManager.findFragmentById(placeHolderId);

		FragmentTransaction ft = fragmentManager.beginTransaction();
		
		if (fr == null) {
			ft.add(placeHolderId, fragment);
			if (addToBackStack) {
				ft.addToBackStack("");
			}
			ft.commit();
		} else {
			ft.remove(fr).add(placeHolderId, fragment);
			if (addToBackStack) {
				ft.addToBackStack("");
			}
			ft.commit();
		}
		
		
	}
	
	public static class CustomAdListener extends AdListener
	{
		private final AnalyticsTracker tracker;
		private final String analyticsLabel;
		
		/**
		 * Package-private; callers outside get instances through adListener.
		 */
		CustomAdListener(String analyticsLabel, AnalyticsTracker tracker)
		{
			this.tracker = tracker;
			this.analyticsLabel = analyticsLabel;
		}
		

		@Override
		public void onAdOpened() 
		{
			super.onAdOpened();
			// Events are tracked as the label plus a suffix, e.g. "home/onAdOpened".
			tracker.trackPageView(analyticsLabel + "/onAdOpened");
		}

		@Override
		public void onAdLeftApplication() 
		{
			super.onAdLeftApplication();
			tracker.trackPageView(analyticsLabel + "/onAdLeftApplication");
		}

		@Override
		public void onAdFailedToLoad(int errorCode) 
		{
			super.onAdFailedToLoad(errorCode);
			// The raw error code is appended, e.g. "home/onAdFailedToLoad/3".
			tracker.trackPageView(analyticsLabel + "/onAdFailedToLoad/" + errorCode);
		}
	}
	
}
