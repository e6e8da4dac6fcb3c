package com.sensetime.liveness.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sensetime.liveness.motion.STLiveMotionLivenessActivity;
import com.sensetime.sample.common.motion.R;
import com.mivaro.mobile.epa.kits.utils.ProductPermissionUtil;
import com.mivaro.mobile.epa.permission.DefaultPermissionManager;
import com.mivaro.mobile.epa.permission.PermissionManager;
import com.mivaro.mobile.epa.permission.PermissionRequest;
import com.mivaro.mobile.epa.permission.handler.DefaultPermissionHandler;
import com.mivaro.mobile.epa.permission.tip.PermissionTipConfig;

import face.verify.liveness.flow.core.LivenessFlowManager;

/**
 * Entry screen for the motion check. It shows a product explanation dialog before asking the
 * system for the camera permission, and it always ends by finishing itself.
 */
public class STLivePreCheckActivity extends Activity {
    private PermissionManager permissionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The system request is made only after the user confirms this dialog. Cancelling closes
        // the screen and cancels the whole liveness flow.
        ProductPermissionUtil.showProductPermissionDialog(this, getFragmentManager(),
                Manifest.permission.CAMERA, "ST_FACE",
                R.string.st_permission_camera_explain_rejection_title,
                R.string.st_permission_camera_explain_rejection_face, new ProductPermissionUtil.ProductPermissionListener() {
                    @Override
                    public void onConfirm() {
                        PermissionManager manager = getPermissionManager();
                        PermissionRequest builder = new PermissionRequest(STLivePreCheckActivity.this);
                        builder.setPermission(Manifest.permission.CAMERA);
                        builder.setRequestCode(10011);
                        builder.setHandler(new DefaultPermissionHandler());
                        PermissionTipConfig pageConfig = new PermissionTipConfig();
                        pageConfig.setCancelable(false);
                        pageConfig.setTipRes(R.string.st_permission_camera_tip);
                        pageConfig.setExplainRes(R.string.st_permission_camera_explain);
                        pageConfig.setRejectionRes(R.string.st_permission_camera_explain_rejection);
                        builder.setTipConfig(pageConfig);
                        builder.setCallbacks(new PermissionGrantedListener(STLivePreCheckActivity.this), new PermissionDeniedListener(STLivePreCheckActivity.this));
                        manager.request(builder);
                    }

                    @Override
                    public void onCancel() {
                        finish();
						LivenessFlowManager.getInstance().cancel();
                    }});
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionManager manager = getPermissionManager();
        // Hands the system result to the same manager that issued request 10011, so its granted or
        // denied callback can run.
        manager.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    final void startMotionLiveness() {
        Intent intent = new Intent();
        // Copies every extra from the caller first, so the keys set below override any the caller
        // passed.
        intent.putExtras(getIntent());
        intent.setClass(this, STLiveMotionLivenessActivity.class);
        intent.putExtra("extra_difficulty", 2);
        intent.putExtra("extra_voice", true);

        final int motionCount = 1;
        final int[] motions = new int[motionCount];
        // start is 0, 1 or 2.
        int start = (int) Math.floor(Math.random() * 3);
        for (int i = 0; i < motions.length; i++) {
            // Maps start 0 to 0, 1 to 2 and 2 to 3, so the value 1 is never produced. With one
            // motion, start 1 gives the sequence [2].
            int motion = start % 3;
            if (motion > 0) {
                motion++;
            }
            motions[i] = motion;
            start++;
        }

        intent.putExtra("extra_sequences", motions);

        startActivity(intent);
        // Finishing here keeps this screen out of the back stack behind the liveness screen.
        finish();
    }

    /**
     * Created once per activity, so the request and its result go through the same instance.
     */
    public PermissionManager getPermissionManager() {
        if (permissionManager == null) {
            permissionManager = new DefaultPermissionManager();
        }
        return permissionManager;
    }

}
