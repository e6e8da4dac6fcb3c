package com.mivaro.mobile.epa.scancode;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.scancode.camera.CameraManager;
import com.mivaro.mobile.epa.scancode.result.ScanResultHandler;
import com.mivaro.mobile.epa.zxing.view.ViewfinderView;

import java.io.IOException;

/**
 * The scan screen ("扫一扫"): shows the camera preview with the viewfinder and reads QR and bar
 * codes from it. Started with the extra needResult "1", it returns the code's text to the caller
 * (extra "result"); otherwise ScanResultHandler has the server resolve the code and acts on it.
 */
public class CaptureActivity extends FragmentActivity implements SurfaceHolder.Callback, CaptureController {

    private CaptureActivityHandler handler;
    private ViewfinderView viewfinderView;
    private boolean hasSurface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.capture);
        CameraManager.init(getApplication());
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        hasSurface = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceHolder surfaceHolder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.get().closeDriver();
        if (!hasSurface) {
            ((SurfaceView) findViewById(R.id.preview_view)).getHolder().removeCallback(this);
        }
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        if (CameraManager.get().isOpen()) {
            return;
        }
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException | RuntimeException e) {
            // no camera, or it is taken or not permitted
            displayCameraErrorAndExit();
            return;
        }
        if (handler == null) {
            handler = new CaptureActivityHandler(this);
        }
    }

    private void displayCameraErrorAndExit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name);
        builder.setMessage(R.string.msg_camera_framework_bug);
        DialogInterface.OnClickListener finish = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        };
        builder.setPositiveButton(R.string.button_ok, finish);
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        builder.show();
    }

    void drawViewfinder() {
        viewfinderView.clearResultBitmap();
    }

    /**
     * A code was read; scanning waits until restartPreviewAfterDelay.
     */
    void handleDecode(Result rawResult) {
        if ("1".equals(getIntent().getStringExtra("needResult"))) {
            Intent data = new Intent();
            data.putExtra("result", rawResult.getText());
            setResult(RESULT_OK, data);
            finish();
            return;
        }
        new ScanResultHandler(this, this, ResultParser.parseResult(rawResult)).checkScanResult();
    }

    @Override
    public void restartPreviewAfterDelay(long delayMS) {
        if (handler != null) {
            handler.sendEmptyMessageDelayed(CaptureActivityHandler.RESTART_PREVIEW, delayMS);
        }
    }
}
