package com.tech.freak.rss;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedListTest {
    @Test
    public void smoke() {
        ActivityFeedList activity = Robolectric.buildActivity(ActivityFeedList.class).setup().get();
        ListView list = (ListView) activity.findViewById(android.R.id.list);
        assertEquals(2, list.getAdapter().getCount());
    }
}
