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
 * The floors of the guest home screen, read from the reply by their package codes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GuestHomeModelTest {

    @Test
    public void floorsByCodeLaterRepeatWinsEntriesNeedContent() throws Exception {
        GuestHomeModel model = new GuestHomeModel(new JSONObject("{\"dataPkg\":{\"subPkgList\":["
                + "{\"pkgCode\":\"newVip\",\"pkgTitle\":\"old\"},"
                + "{\"pkgCode\":\"newVip\",\"pkgTitle\":\"VIP\",\"subPkgList\":["
                + "{\"noContent\":1},"
                + "{\"contentInfo\":{\"contentTitle\":\"gold\",\"repoUrl\":\"g.png\",\"activityUrl\":\"https://g\"}}]},"
                + "{\"pkgCode\":\"nologinHeadbg\",\"pkgTitle\":\"bg\"},"
                + "{\"pkgCode\":\"unknown\",\"pkgTitle\":\"x\"}]}}"));
        assertEquals("VIP", model.mVipModel.title);
        assertEquals(1, model.mVipModel.mList.size());
        assertEquals("g.png", model.mVipModel.mList.get(0).imgUrl);
        assertEquals("https://g", model.mVipModel.mList.get(0).linkUrl);
        assertEquals(0, model.mHeadBgModel.mList.size());
        assertNull(model.mPrivilegeModel);
        assertNull(model.mWelfareModel);
    }
}
