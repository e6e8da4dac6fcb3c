package com.mivaro.mobile.epa.paymentcode.collectmoney;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.mivaro.mobile.epa.kits.utils.ProductPermissionUtil;

/**
 * 写文件权限回调
 *
 */
class WritePermissionListener implements ProductPermissionUtil.ProductPermissionListener {
    final QrCodeInfoCallback owner;

    WritePermissionListener(QrCodeInfoCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {
        // DO NOTHING
    }

    @Override
    public void onConfirm() {
        if (ContextCompat.checkSelfPermission(owner.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            owner.activity.saveQrCode();
        } else {
            ActivityCompat.requestPermissions(owner.activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 200);
        }
    }
}
