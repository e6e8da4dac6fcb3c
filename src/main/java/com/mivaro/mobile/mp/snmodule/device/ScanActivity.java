package com.mivaro.mobile.mp.snmodule.device;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.facebook.react.bridge.UiThreadUtil;
import com.mivaro.mobile.mp.R;
import com.mivaro.mobile.mp.qrcodecore.QRCodeView;
import com.mivaro.mobile.mp.qrcodecore.ScanResult;
import com.mivaro.mobile.mp.qrcodecore.zxing.ZXingView;
import com.mivaro.mobile.mp.snmodule.image.ImageSelectActivity;
import com.mivaro.mobile.mp.util.SMPLog;

public class ScanActivity extends AppCompatActivity implements QRCodeView.Delegate {
    /**
     * Matched in onActivityResult to recognise the gallery picker's result.
     */
    private static final int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 666;
    private ZXingView mZXingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smp_activity_scan);

        // The gallery button is hidden but still takes layout space, because INVISIBLE is used
        // rather than GONE.
        if (getIntent().hasExtra("onlyFromCamera") && getIntent().getBooleanExtra("onlyFromCamera", false)) {
            findViewById(R.id.photo).setVisibility(View.INVISIBLE);
        }
        mZXingView = (ZXingView) findViewById(R.id.zxingview);
        mZXingView.setDelegate(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY) {
            // Every returned path is decoded. The picker is opened with count 1, so usually there
            // is only one.
            for (String picturePath : data.getStringArrayListExtra("selected_list")) {
                mZXingView.decodeQRCode(picturePath);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The camera runs only between onStart and onStop. It is stopped before super.onStop.
        mZXingView.startCamera();
        mZXingView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        mZXingView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZXingView.onDestroy();
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(200);
        }
    }

    @Override
    public void onScanQRCodeSuccess(ScanResult result) {
        try {
            vibrate();
            mZXingView.startSpot();

            Intent returnIntent = new Intent();
            // A null result is returned as empty strings, so callers always find both extras.
            returnIntent.putExtra("result", result == null ? "" : result.result);
            returnIntent.putExtra("scanType", result == null ? "" : result.format);
            setResult(RESULT_OK, returnIntent);
            // The result is set before this call, so it is delivered when the activity closes.
            onBackPressed();
        } catch (Exception e) {
            SMPLog.e(e.getMessage());
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        SMPLog.e("onScanQRCodeSuccess", "打开相机出错");
    }

    /**
     * Handles the back button and the gallery button. The gallery picker is limited to one image.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.zx_back) {
            onBackPressed();
        } else if (v.getId() == R.id.photo) {
            final Intent intent = new Intent(this, ImageSelectActivity.class);
            intent.putExtra("count", 1);
            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    startActivityForResult(intent, REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY);
                }
            });
        }
    }
}
