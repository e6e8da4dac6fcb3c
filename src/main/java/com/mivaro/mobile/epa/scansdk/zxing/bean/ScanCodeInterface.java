package com.mivaro.mobile.epa.scansdk.zxing.bean;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Handler;

import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.mivaro.mobile.epa.scancode.camera.CameraManager;

/**
 * The scan screen as the decoding side sees it: the camera, the handler of the scan loop, and
 * where decoded codes, failures and result points go.
 */
public interface ScanCodeInterface {

    void activityFinish();

    void drawViewfinder();

    PackageManager getActivityPackageManager();

    CameraManager getCameraManager();

    Handler getHandler();

    void restartPreviewAfterDelay(long delayMS);

    /** A code read from a camera frame. */
    void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor);

    /** A code read as text (by the scan engine or from a picture). */
    void handleNewDecode(String s);

    void getResultPoint(ResultPoint point);

    void scanFailed(String msg);

    void setActivityResult(int resultCode, Intent data);

    void startTargetActivity(Intent intent);
}
