package com.mivaro.mobile.epa.launcher.home.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The common icon of the home reply: the first of "appIcons", switched by its own function key.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppHomeCommonIconModelTest {

    @Test
    public void firstIconIsTakenAndKeyedByItsFunction() throws Exception {
        AppHomeCommonIconModel model = new AppHomeCommonIconModel(new JSONObject("{\"responseCode\":\"0000\","
                + "\"appIcons\":[{\"appFunction\":\"zz\",\"title\":\"Transfer\"},{\"appFunction\":\"lc\"}]}"));
        assertEquals("zz", model.getIcon().getAppFunction());
        assertEquals("zz", model.getIcon().getSwitchKey());
        assertEquals("Transfer", model.getIcon().getTitle());
    }

    @Test
    public void replyWithoutIconsHasNone() throws Exception {
        assertNull(new AppHomeCommonIconModel(new JSONObject("{\"responseCode\":\"0000\",\"appIcons\":[]}")).getIcon());
    }
}
