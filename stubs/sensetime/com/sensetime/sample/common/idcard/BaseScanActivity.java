// Stand-in for SenseTime's ID card sample (com.sensetime.sample.common.idcard): the base of the card scanning screen. It shows the back
// camera's preview (the silent liveness sample's CameraController: frames come from the file the setting "stubs.camera.frame" names)
// under the scan frame overlay, hands each preview frame to the screen's onPreviewFrame, reads the scan options the pre-check passed
// (extra_scan_side, extra_scan_mode, extra_key_require), gives the screen a folder for the reader's licence and model files (copied
// there from the app's assets when the assets have them), and closes when the pre-check broadcasts that it is closing.
package com.sensetime.sample.common.idcard;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.FrameLayout;

import com.sensetime.liveness.silent.ui.camera.CameraController;
import com.sensetime.liveness.silent.ui.camera.STLiveSenseCameraPreview;
import com.sensetime.senseid.sdk.liveness.interactive.common.util.FileUtil;
import com.sensetime.senseid.sdk.ocr.common.type.Size;

import java.io.File;
import java.io.IOException;

abstract class BaseScanActivity extends Activity implements Camera.PreviewCallback {
    private static final String ACTION_CLOSING = "RESULT_CLOSING_IDPreCheckActivity";

    /** The camera as the card reader sees it: frame size and orientation. */
    protected static final class CameraHelper {
        final CameraController camera;

        CameraHelper(CameraController camera) {
            this.camera = camera;
        }

        public Size getPreviewSize() {
            com.sensetime.senseid.sdk.liveness.silent.common.type.Size size = camera.getPreviewSize();
            return size == null ? null : new Size(size.getWidth(), size.getHeight());
        }

        public int getOrientation() {
            return camera.getOrientation();
        }
    }

    /** Set while frames are to be read. */
    protected boolean isScanning;
    protected STIDOverlayView overlayView;
    protected STLiveSenseCameraPreview cameraPreview;
    protected CameraHelper cameraHelper;
    /** The folder of the licence and model files, ending with a separator. */
    protected String resourceDir;
    protected int cardSide;
    protected int scanMode;
    protected int scanItems;

    private final BroadcastReceiver closingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cardSide = getIntent().getIntExtra("extra_scan_side", 0);
        scanMode = getIntent().getIntExtra("extra_scan_mode", 2);
        scanItems = getIntent().getIntExtra("extra_key_require", 0b11111111);

        FrameLayout root = new FrameLayout(this);
        cameraPreview = new STLiveSenseCameraPreview(this, null);
        root.addView(cameraPreview, new FrameLayout.LayoutParams(-1, -1));
        overlayView = new STIDOverlayView(this, null);
        root.addView(overlayView, new FrameLayout.LayoutParams(-1, -1));
        setContentView(root);

        File dir = new File(getFilesDir(), "idcard");
        dir.mkdirs();
        resourceDir = dir.getAbsolutePath() + File.separator;
        try {
            String[] assets = getAssets().list("");
            for (String name : assets == null ? new String[0] : assets) {
                if (name.endsWith(".lic") || name.endsWith(".model")) {
                    FileUtil.copyAssetsToFile(this, name, resourceDir + name);
                }
            }
        } catch (IOException e) {
            // no assets: the reader finds no licence
        }

        CameraController camera = new CameraController(Camera.CameraInfo.CAMERA_FACING_BACK);
        camera.setPreviewCallback(this);
        cameraHelper = new CameraHelper(camera);
        LocalBroadcastManager.getInstance(this).registerReceiver(closingReceiver, new IntentFilter(ACTION_CLOSING));
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            cameraPreview.setController(cameraHelper.camera);
        } catch (IOException | SecurityException e) {
            // no camera frame: the scan frame stays empty
        }
    }

    @Override
    protected void onPause() {
        cameraPreview.stopPreview();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(closingReceiver);
        cameraPreview.stop();
        super.onDestroy();
    }
}
