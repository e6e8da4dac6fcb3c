package com.mivaro.mobile.epa.ui.moreinfo.securitycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.logon.autologon.TickerManager;
import com.mivaro.mobile.epa.ui.moreinfo.securitycenter.bean.FaceFlushSwitchBean;
import com.sensetime.liveness.silent.activity.STLivePreCheckActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The face log-on guide: a signed-on user whose face log-on is off taps the switch and the guide
 * opens with the switch state, offering to start the face capture; "start" asks the system for
 * the camera, and the granted answer, handed back to the guide, goes on to the liveness check.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceFlushGuidActivityTest {

    @After
    public void signOff() {
        RandomPassManager.setCurrentInfo(null);
    }

    @Test
    public void switchingOnOpensTheGuide() throws Exception {
        ExchangeRmdNumBean user = new ExchangeRmdNumBean();
        user.setAccountNo("6000000000006666");
        user.setLogonId("13800006666");
        RandomPassManager.setCurrentInfo(user);
        TickerManager.getInstance().updateLastTime(TickerManager.TickerType.AUTO_LOGON);
        FaceFlushSwitchBean bean = new FaceFlushSwitchBean(new JSONObject().put("responseCode", "0000")
                .put("faceLoginStatus", "0"));
        Intent intent = new Intent().setClassName("com.mivaro.mobile.epa", FaceFlushOpenActivity.class.getName())
                .putExtra("bean", bean);
        FaceFlushOpenActivity open = Robolectric.buildActivity(FaceFlushOpenActivity.class, intent).setup().get();

        open.findViewById(R.id.face_flush_switch).performClick();
        ShadowActivity.IntentForResult guideIntent = shadowOf(open).getNextStartedActivityForResult();
        assertEquals(FaceFlushGuidActivity.class.getName(), guideIntent.intent.getComponent().getClassName());
        assertEquals(10045, guideIntent.requestCode);

        FaceFlushGuidActivity guide = Robolectric.buildActivity(FaceFlushGuidActivity.class, guideIntent.intent).setup().get();
        assertEquals("0", guide.switchBean.faceLoginStatus);
        assertTrue(guide.findViewById(R.id.face_flush_guid_start).isShown());

        guide.findViewById(R.id.face_flush_guid_start).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(guide).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        guide.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(new ComponentName(guide, STLivePreCheckActivity.class),
                shadowOf(guide).getNextStartedActivity().getComponent());
    }
}
