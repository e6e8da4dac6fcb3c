package com.sensetime.sample.common.idcard.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;

import com.sensetime.sample.common.idcard.STIDCardActivity;
import com.sensetime.sample.common.idcard.precheck.PreCheckManager;
import com.sensetime.senseid.sdk.ocr.R;
import com.mivaro.mobile.epa.kits.utils.ProductPermissionUtil;
import com.mivaro.mobile.epa.permission.PermissionHelper;
import com.mivaro.mobile.epa.permission.PermissionManagerImpl;
import com.mivaro.mobile.epa.permission.PermissionRequest;
import com.mivaro.mobile.epa.permission.dialog.PermissionDialogConfig;

/**
 * Asks for the camera through a product dialog, then the system permission flow. Success opens
 * STIDCardActivity with the same extras, and every other outcome ends in cancelPreCheck.
 */
public class STIDPreCheckActivity extends Activity {

  private PermissionHelper permissionHandler;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ProductPermissionUtil.showProductPermissionDialog(this, getFragmentManager(),
        Manifest.permission.CAMERA, "ST_ID",
        R.string.st_permission_camera_explain_business, new ProductPermissionUtil.ProductPermissionListener() {
          @Override public void onCancel() {
            cancelPreCheck();
          }

          @Override public void onConfirm() {
            //启动权限
            PermissionHelper permissionHandler = getPermissionHandler();
            //组装权限申请请求
            PermissionRequest request = new PermissionRequest(STIDPreCheckActivity.this);
            request.addPermission(Manifest.permission.CAMERA);
            // The PermissionResultCallback tests the result for 10010, not this request code.
            request.setRequestCode(10011);
            request.setRejectHandler(new RejectCallback(STIDPreCheckActivity.this));
            //自定义dialog
            PermissionDialogConfig config = new PermissionDialogConfig();
            // Tapping outside cannot dismiss the dialog, so the user must choose or cancel.
            config.setCancelableOutside(false);
            config.setTipContent(R.string.st_permission_camera_tip);
            config.setAllowContent(R.string.st_permission_camera_explain);
            config.setSettingsContent(R.string.st_permission_camera_explain_rejection);
            request.setDialogConfig(config);
            // Cancelling the dialog is treated like a refusal and cancels the pre-check.
            request.setResultListener(new PermissionResultCallback(STIDPreCheckActivity.this), new CancelListener(STIDPreCheckActivity.this));
            //启动权限申请流程
            ((PermissionManagerImpl)permissionHandler).requestPermission(request);
          }
        });

  }

  /**
   * Every system result goes to the cached manager that issued the request, so its callbacks can
   * run.
   */
  @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    ((PermissionManagerImpl)getPermissionHandler()).onRequestPermissionsResult(this, requestCode, permissions, grantResults);
  }

  /**
   * The optional callback runs before the cancel broadcast, which goes only to this package. Then
   * this screen closes.
   */
  final void cancelPreCheck() {
    if (PreCheckManager.getInstance().getCancelCallback() != null) {
      PreCheckManager.getInstance().getCancelCallback().cancel();
    }

    Intent intent = new Intent(PreCheckManager.getInstance().getCancelAction());
    intent.setPackage(getPackageName());
    LocalBroadcastManager.getInstance(STIDPreCheckActivity.this).sendBroadcast(intent);

    this.finish();
  }

  /**
   * All extras from the launch intent, such as scan mode, side and key mask, are carried over.
   * Finishing keeps Back from returning here.
   */
  final void openCardActivity() {
    Intent intent = new Intent();
    intent.putExtras(getIntent());
    intent.setClass(STIDPreCheckActivity.this, STIDCardActivity.class);
    startActivity(intent);
    finish();
  }

  /**
   * This is created once and cached, so requests and results share one instance.
   */
  public PermissionHelper getPermissionHandler() {
    if (permissionHandler == null) {
      permissionHandler = new PermissionManagerImpl();
    }
    return permissionHandler;
  }
}
