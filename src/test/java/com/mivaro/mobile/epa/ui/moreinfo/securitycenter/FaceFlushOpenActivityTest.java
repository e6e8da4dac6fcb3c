package com.mivaro.mobile.epa.ui.moreinfo.securitycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.ui.moreinfo.securitycenter.bean.FaceFlushSwitchBean;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The face log-on switch, opened with the server's switch state as the security tools open it:
 * the switch shows the user's state, and where the server refuses face log-on (7706) a tap shows
 * its message and confirming it closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceFlushOpenActivityTest {

    @Test
    public void refusedAccountSeesTheServersMessageAndLeaves() throws Exception {
        FaceFlushSwitchBean bean = new FaceFlushSwitchBean(new JSONObject().put("responseCode", "7706")
                .put("responseMsg", "Face log-on is not offered to this account").put("faceLoginStatus", "1"));
        Intent intent = new Intent().setClassName("com.mivaro.mobile.epa", FaceFlushOpenActivity.class.getName())
                .putExtra("bean", bean);
        FaceFlushOpenActivity activity = Robolectric.buildActivity(FaceFlushOpenActivity.class, intent).setup().get();
        ImageView switchView = activity.findViewById(R.id.face_flush_switch);
        assertEquals(R.drawable.on, shadowOf(switchView.getDrawable()).getCreatedFromResId());

        switchView.performClick();
        ShadowLooper.idleMainLooper();
        CustomAlertDialog dialog = (CustomAlertDialog) activity.getFragmentManager().findFragmentByTag("CustomAlertDialog");
        assertEquals("Face log-on is not offered to this account",
                ((TextView) dialog.getView().findViewById(com.mivaro.mobile.epa.kits.R.id.kits_dialog_content)).getText().toString());
        dialog.getView().findViewById(com.mivaro.mobile.epa.kits.R.id.kits_dialog_right_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }
}
