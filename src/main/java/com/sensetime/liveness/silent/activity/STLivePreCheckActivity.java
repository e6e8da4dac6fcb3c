package com.sensetime.liveness.silent.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sensetime.liveness.silent.R;
import com.sensetime.liveness.silent.STLiveSilentLivenessActivity;
import com.sensetime.liveness.silent.session.SessionManager;
import com.mivaro.mobile.epa.kits.utils.ProductPermissionUtil;
import com.mivaro.mobile.epa.permission.PermissionHelper;
import com.mivaro.mobile.epa.permission.PermissionManagerImpl;
import com.mivaro.mobile.epa.permission.PermissionRequest;
import com.mivaro.mobile.epa.permission.dialog.PermissionDialogConfig;
import com.mivaro.mobile.epa.permission.reject.DialogRejectHandler;

/**
 * Shows the product camera-consent dialog first, then requests the runtime CAMERA permission, and
 * only then opens the liveness screen. Any refusal finishes this screen and notifies cancel.
 */
public class STLivePreCheckActivity extends Activity {
    private PermissionHelper permissionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProductPermissionUtil.showProductPermissionDialog(this, this.getFragmentManager(), "android.permission.CAMERA", "ST_FACE", R.string.st_permission_camera_explain_rejection_face, new ProductPermissionUtil.ProductPermissionListener() {
            @Override
            public void onCancel() {
                STLivePreCheckActivity.this.finish();
                SessionManager.getInstance().notifyCancel();
            }

            @Override
            public void onConfirm() {
                PermissionHelper permissionManager = getPermissionManager();

                PermissionRequest request = new PermissionRequest(STLivePreCheckActivity.this);
                // 设置申请的权限
                request.addPermission("android.permission.CAMERA");
                // Results return through onRequestPermissionsResult below, which goes to the same
                // manager instance that sent the request.
                request.setRequestCode(10011);
                request.setRejectHandler(new DialogRejectHandler());
                PermissionDialogConfig config = new PermissionDialogConfig();
                // The dialog cannot be dismissed by tapping outside, so the user must choose.
                config.setCancelableOutside(false);
                config.setTipContent(R.string.st_permission_camera_tip);
                config.setAllowContent(R.string.st_permission_camera_explain);
                config.setSettingsContent(R.string.st_permission_camera_explain_rejection);
                request.setDialogConfig(config);

                request.setResultListener(new PreCheckPermissionListener(STLivePreCheckActivity.this), new PreCheckCancelListener(STLivePreCheckActivity.this));
                ((PermissionManagerImpl) permissionManager).requestPermission(request);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // getPermissionManager returns the same instance that onConfirm used.
        PermissionHelper permissionManager = getPermissionManager();
        ((PermissionManagerImpl) permissionManager).onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Carries the caller's extras to the liveness screen and finishes, so Back does not return to
     * the pre-check.
     */
    final void startLiveness() {
        Intent intent = new Intent();
        intent.putExtras(getIntent());
        intent.setClass(this, STLiveSilentLivenessActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Created once per activity. The casts to PermissionManagerImpl depend on this being the only
     * type assigned.
     */
    public PermissionHelper getPermissionManager() {
        if (permissionManager == null) {
            this.permissionManager = new PermissionManagerImpl();
        }
        return permissionManager;
    }

}
