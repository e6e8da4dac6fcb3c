package com.sensetime.sample.common.idcard;

import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.sensetime.sample.common.idcard.precheck.PreCheckManager;
import com.sensetime.senseid.sdk.ocr.R;
import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;
import com.sensetime.senseid.sdk.ocr.id.IdCardApi;
import com.sensetime.senseid.sdk.ocr.id.IdCardInfo;
import com.sensetime.senseid.sdk.ocr.id.OnIdCardScanListener;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;

/**
 * 身份证正反面扫描
 */
public class STIDCardActivity extends BaseScanActivity {

    /**
     * 扫描监听
     */
    private OnIdCardScanListener scanListener = new OnIdCardScanListener() {
        // Overlay changes go through post so they run on the UI thread.
        @Override
        public void onOneSideSuccess(final IdCardInfo idCardInfo) {
            // 识别到身份证单面后的回调
            overlayView.post(new Runnable() {
                @Override
                public void run() {
                    overlayView.setTipColor(R.string.st_id_scan_success, Color.parseColor("#53EFA0"));
                }
            });

            // 提示扫描另一面
            overlayView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // After side 1 the back tip is shown, otherwise the front tip. The 1000 ms
                    // delay keeps the success tip visible first.
                    overlayView.showTip(idCardInfo.getSide() == 1 ? R.string.st_id_scan_tip_back : R.string.st_id_scan_tip_front);
                }
            }, 1000);
        }

        @Override
        public void onOnlineCheckBegin() {
            // 开始在线校验
            overlayView.post(new Runnable() {
                @Override
                public void run() {
                    overlayView.setTipColor(R.string.st_id_scan_success, Color.parseColor("#53EFA0"));
                }
            });
            // Dismissed again in onSuccess or onError.
            ProgressViewDialog.getInstance().showProgressDialog(STIDCardActivity.this);
        }

        @Override
        public void onSuccess(String imgPath, IdCardInfo idCardInfo) {
            // 当身份证两面信息全部扫描成功会回调 onSuccess 方法
            ProgressViewDialog.getInstance().dismissProgressDialog();
            // Stops onPreviewFrame from feeding further frames once both sides are read.
            isScanning = false;
            // The result is stored before the confirm callback runs, so the callback can read it
            // from PreCheckManager.
            PreCheckManager.getInstance().idCardInfo = idCardInfo;
            PreCheckManager.getInstance().getConfirmCallback().confirm();
        }

        @Override
        public void onError(final String imgPath, final ResultCode failedReason) {
            // 当扫描过程中出现了错误后会回调 onError 方法
            ProgressViewDialog.getInstance().dismissProgressDialog();
            // Tips are chosen by ResultCode's ordinal, so the mapping follows the enum's
            // declaration order. Ordinals without a case, including 0, fall back to the
            // unknown-source tip.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int reason;
                    // 按 ResultCode 的序号映射错误提示
                    switch (failedReason.ordinal()) {
                        case 1:
                            reason = R.string.st_it_error_wrong_state;
                            break;
                        case 2:
                            reason = R.string.st_it_license_invalid;
                            break;
                        case 3:
                            reason = R.string.st_it_model_fail;
                            break;
                        case 4:
                            reason = R.string.st_it_license_file_not_found;
                            break;
                        case 5:
                            reason = R.string.st_id_error_package_name;
                            break;
                        case 6:
                            reason = R.string.st_id_license_expire;
                            break;
                        case 7:
                            reason = R.string.st_it_license_mismatch;
                            break;
                        case 8:
                            reason = R.string.st_it_license_platform_not_support;
                            break;
                        case 9:
                            reason = R.string.st_it_model_not_found;
                            break;
                        case 14:
                            reason = R.string.st_it_error_api_key_secret;
                            break;
                        case 16:
                            reason = R.string.st_it_model_expire;
                            break;
                        case 17:
                            reason = R.string.st_it_timeout;
                            break;
                        case 18:
                            reason = R.string.st_it_error_server;
                            break;
                        case 19:
                        case 22:
                            reason = R.string.st_it_source_unknown;
                            break;
                        case 24:
                            reason = R.string.st_it_network_timeout;
                            break;
                        case 26:
                            reason = R.string.st_it_invalid_arguments;
                            break;
                        case 27:
                            reason = R.string.st_it_capability_not_supported;
                            break;
                        default:
                            reason = R.string.st_it_source_unknown;
                            break;

                    }

                    // Also replaces the color left by an earlier setTipColor.
                    overlayView.setTipColor(reason, Color.WHITE);
                }
            });
        }
    };

    /**
     * Tears down any earlier scanner before initialising again. Teardown exceptions are swallowed
     * so init is still attempted.
     */
    public void startScanner() {
        try {
            isScanning = false;
            IdCardApi.stop();
            IdCardApi.release();

        } catch (Exception e) {
        }

        // 在使用身份证扫描功能前需要调用一次 init 函数
        IdCardApi.init(resourceDir + "SenseID_OCR.lic", resourceDir + "SenseID_Ocr_Idcard_Mobile_1.0.1.model", "YOUR_API_KEY", "YOUR_API_SECRET", scanListener);
        // Frames are dropped until isScanning is set after these options are applied.
        IdCardApi.setScanOptions(cardSide, scanMode, scanItems);

        // 开始扫描
        isScanning = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreCheckManager.getInstance().setActivity(this);
    }

    @Override
    public void finish() {
        // Every finish, not only a cancel, broadcasts the cancel intent.
        super.finish();
        Intent intent = new Intent("RESULT_CANCEL_IDPreCheckActivity");
        intent.setPackage(getPackageName());
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * 用户取消时回调
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The cancel callback is optional, so back navigation works without one.
        if (PreCheckManager.getInstance().getCancelCallback() != null) {
            PreCheckManager.getInstance().getCancelCallback().cancel();
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Drops frames before initialisation finishes and after both sides succeed.
        if (!isScanning) {
            return;
        }

        // The scan rect is converted from overlay coordinates to preview image coordinates.
        IdCardApi.inputScanImage(this, data, cameraHelper.getPreviewSize(), cameraPreview.transformRect(overlayView.getScanRect()), cameraHelper.getOrientation());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If init fails, startScanner tears down and re-initialises. start runs once either path
        // returns normally.
        try {
            IdCardApi.init(resourceDir + "SenseID_OCR.lic", resourceDir + "SenseID_Ocr_Idcard_Mobile_1.0.1.model", "YOUR_API_KEY", "YOUR_API_SECRET", scanListener);
            IdCardApi.setScanOptions(cardSide, scanMode, scanItems);

        } catch (Exception e) {
            startScanner();
        }
        IdCardApi.start();
    }

}
