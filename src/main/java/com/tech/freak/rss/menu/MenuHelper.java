/*
 * Handles the action bar home item by simulating a Back key press and logging a page view when a
 * tracker is given; any other item is reported as unhandled so the caller can process it.
 */
package com.tech.freak.rss.menu;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.tech.freak.rss.data.AnalyticsTracker;

public class MenuHelper {

    public static boolean onOptionsItemSelected(Activity act,
            AnalyticsTracker tracker, MenuItem item) {

        boolean isHandled = true;
        switch (item.getItemId()) {
        case android.R.id.home:
            // A down event followed by an up event makes a complete key press, as a hardware Back
            // would.
            act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,
                    KeyEvent.KEYCODE_BACK));
            act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP,
                    KeyEvent.KEYCODE_BACK));

            if (null != tracker) {
                tracker.trackPageView("HomeClick");
            }
            break;
        default:
            isHandled = false;
            break;
        }

        return isHandled;
    }
}
