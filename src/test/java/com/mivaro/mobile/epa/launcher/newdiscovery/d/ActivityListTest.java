package com.mivaro.mobile.epa.launcher.newdiscovery.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The all-activities list: its entries in order, then the end marker the list draws its closing
 * line from.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityListTest {

    @Test
    public void entriesThenOneEndMarkerSkippingNonObjects() throws Exception {
        ActivityList list = new ActivityList(new JSONObject("{\"activitys\":["
                + "{\"activityId\":\"a1\",\"title\":\"First\",\"url\":\"https://a\"},"
                + "\"not an object\","
                + "{\"activityId\":\"a2\",\"title\":\"Second\"}]}"));
        assertEquals(3, list.items.size());
        assertEquals("a1", list.items.get(0).activityId);
        assertEquals("https://a", list.items.get(0).url);
        assertEquals("", list.items.get(1).url);
        assertEquals("ACTIVITY_END_ITEM_TAG", list.items.get(2).title);
    }

    @Test
    public void noActivitiesGiveAnEmptyListWithoutMarker() throws Exception {
        assertTrue(new ActivityList(new JSONObject("{\"activitys\":[]}")).items.isEmpty());
        assertTrue(new ActivityList(null).items.isEmpty());
    }
}
