package com.mivaro.mobile.epa.model.moreinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;

import java.lang.reflect.Field;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The upgrade check's answer for installed version 9.2: versions compare as numbers part by part,
 * an update below the minimum is required.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdateDialogBeanTest {

    @Before
    public void installVersion() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        forgetKitsApplication();
        EpaKitsApplication.setContext(app);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "9.2";
    }

    /** The kits keep the first application they are given; each test starts without one. */
    @After
    public void forgetKitsApplication() throws Exception {
        Field field = EpaKitsApplication.class.getDeclaredField("mContext");
        field.setAccessible(true);
        field.set(null, null);
    }

    private static UpdateDialogBean offer(String latest, String min) throws Exception {
        return new UpdateDialogBean(new JSONObject().put("latestVersion", latest).put("minVersion", min));
    }

    @Test
    public void upgradeTypeFollowsTheInstalledVersion() throws Exception {
        UpdateDialogBean optional = offer("10.0", "9.0");
        assertTrue(optional.hasNewVersion());
        assertFalse(optional.isUpdateRequired());
        assertEquals("01", optional.getUpgradeType());

        UpdateDialogBean required = offer("10.1", "9.10");
        assertTrue(required.isUpdateRequired());
        assertEquals("02", required.getUpgradeType());

        UpdateDialogBean current = offer("9.2", "9.0");
        assertFalse(current.isUpdateNeeded());
        assertEquals("00", current.getUpgradeType());
    }
}
