// Stand-in for SenseTime's silent liveness sample (com.sensetime.liveness.silent): the base of the silent liveness screen. It shows the
// front camera's preview (see CameraController) under a face frame with a hint line, hands each preview frame to the screen's
// onPreviewFrame, gives the screen a folder for the engine's licence and model files (copied there from the app's assets when the
// assets have them), and closes when the session broadcasts that it is closing.
package com.sensetime.liveness.silent;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sensetime.liveness.motion.view.AbstractOverlayView;
import com.sensetime.liveness.silent.ui.camera.CameraController;
import com.sensetime.liveness.silent.ui.camera.STLiveSenseCameraPreview;
import com.sensetime.senseid.sdk.liveness.interactive.common.util.FileUtil;

import java.io.File;
import java.io.IOException;

public abstract class BaseLivenessActivity extends Activity implements Camera.PreviewCallback {
    private static final String ACTION_CLOSING = "RESULT_CLOSING_SilentLivenessActivity";

    /** Set once the engine runs; frames are fed to it only then. */
    protected boolean livenessStarted;
    /** The face frame drawn over the preview; its bounds are the region the engine looks in. */
    protected View overlayView;
    protected STLiveSenseCameraPreview cameraPreview;
    protected CameraController cameraHelper;
    protected TextView hintView;
    /** The folder of the licence and model files, ending with a separator. */
    protected String modelDirPath;

    private final BroadcastReceiver closingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        cameraPreview = new STLiveSenseCameraPreview(this, null);
        root.addView(cameraPreview, new FrameLayout.LayoutParams(-1, -1));
        overlayView = new AbstractOverlayView(this);
        root.addView(overlayView, new FrameLayout.LayoutParams(-1, -1));
        hintView = new TextView(this);
        hintView.setTextColor(Color.WHITE);
        hintView.setGravity(Gravity.CENTER);
        root.addView(hintView, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        setContentView(root);

        File dir = new File(getFilesDir(), "liveness_silent");
        dir.mkdirs();
        modelDirPath = dir.getAbsolutePath() + File.separator;
        try {
            String[] assets = getAssets().list("");
            for (String name : assets == null ? new String[0] : assets) {
                if (name.endsWith(".lic") || name.endsWith(".model")) {
                    FileUtil.copyAssetsToFile(this, name, modelDirPath + name);
                }
            }
        } catch (IOException e) {
            // no assets: the engine finds no licence
        }

        cameraHelper = new CameraController(Camera.CameraInfo.CAMERA_FACING_FRONT);
        cameraHelper.setPreviewCallback(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(closingReceiver, new IntentFilter(ACTION_CLOSING));
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            cameraPreview.setController(cameraHelper);
        } catch (IOException | SecurityException e) {
            // no camera frame: the preview stays empty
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
