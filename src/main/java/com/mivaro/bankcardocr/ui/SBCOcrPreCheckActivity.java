package com.mivaro.bankcardocr.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.mivaro.mobile.SN_bankcardOcr.idcard.R;
import com.mivaro.mobile.epa.kits.utils.ProductPermissionUtil;
import com.mivaro.mobile.epa.permission.PermissionManagerImpl;
import com.mivaro.mobile.epa.permission.PermissionRequest;
import com.mivaro.mobile.epa.permission.PermissionResult;
import com.mivaro.mobile.epa.permission.PermissionResultListener;
import com.mivaro.mobile.epa.permission.dialog.PermissionDialogConfig;
import com.mivaro.mobile.epa.permission.reject.DialogRejectHandler;

import e.k.ocr.OcrManager;
import e.k.ocr.ResultCode2;
import io.card.payment.CardIOActivity;

/**
 * Before the bank card scan: the product's camera consent, then the runtime CAMERA permission,
 * then the scanner. A refusal closes this screen and reports CANCEL to the OCR caller.
 */
public class SBCOcrPreCheckActivity extends Activity {
    private PermissionManagerImpl permissionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProductPermissionUtil.showProductPermissionDialog(this, getFragmentManager(), "android.permission.CAMERA", "SN_OCR",
                R.string.snocr_permission_camera_business, new ProductPermissionUtil.ProductPermissionListener() {
                    @Override
                    public void onCancel() {
                        cancel();
                    }

                    @Override
                    public void onConfirm() {
                        requestCamera();
                    }
                });
    }

    private void requestCamera() {
        PermissionRequest request = new PermissionRequest(this);
        request.addPermission("android.permission.CAMERA");
        request.setRequestCode(10011);
        request.setRejectHandler(new DialogRejectHandler());
        PermissionDialogConfig config = new PermissionDialogConfig();
        config.setCancelableOutside(false);
        config.setTipContent(R.string.snocr_permission_camera_tip);
        config.setAllowContent(R.string.snocr_permission_camera_explain);
        config.setSettingsContent(R.string.snocr_permission_camera_explain_rejection);
        request.setDialogConfig(config);
        request.setResultListener(new PermissionResultListener() {
            @Override
            public void onPermissionResult(PermissionResult result) {
                if (result.resultCode == 10010) {
                    startScan();
                } else {
                    cancel();
                }
            }
        }, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancel();
            }
        });
        getPermissionManager().requestPermission(request);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        getPermissionManager().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /** The scanner takes the caller's extras; Back from it does not return here. */
    private void startScan() {
        Intent intent = new Intent(this, CardIOActivity.class);
        intent.putExtras(getIntent());
        startActivity(intent);
        finish();
    }

    private void cancel() {
        finish();
        OcrManager.getInstance().notifyResult(ResultCode2.CANCEL, null);
    }

    private PermissionManagerImpl getPermissionManager() {
        if (permissionManager == null) {
            permissionManager = new PermissionManagerImpl();
        }
        return permissionManager;
    }
}
