package com.tech.freak.rss;

import android.support.v7.app.ActionBarActivity;

/**
 * Base of the app's activities, so each one has the support action bar.
 */
public class BaseActivity extends ActionBarActivity {
}
