package com.mivaro.mobile.epa.facecheck;

import android.content.Context;
import android.widget.Toast;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.facecheck.g.FaceUploader;
import com.mivaro.mobile.epa.facecheck.g.IdCardUploader;
import com.mivaro.mobile.epa.facecheck.h.SourceParams;
import com.mivaro.mobile.epa.facecheck.h.VerifyParams;
import com.mivaro.mobile.epa.kits.common.SourceConfig;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.oss.OssManager;

import text.CommonUtils2;

import java.util.Map;

import org.json.JSONObject;

/**
 * Single shared instance. Each start call replaces callback and the global source type and
 * version, so only the latest caller's values remain.
 */
public class FaceCheckManager {

    private IdCardUploader ocrVerifier;
    /**
     * Package-private so LivenessConfirmCallback can reach it through its owner.
     */
    FaceUploader livenessVerifier = new FaceUploader();

    public static FaceCheckManager instance = new FaceCheckManager();
    public FaceCheckCallback callback;


    private FaceCheckManager() {
    }

    /**
     * 人脸验证-活体检测，云端比对
     *
     * @param env
     * @param callback
     * @param sourceType
     * @param appVersion
     */
    public void startFaceLiveness(Context context, JSONObject env, FaceCheckCallback callback, SourceConfig.SourceType sourceType, String appVersion) {
        // A null context or callback returns silently, with no toast and no result.
        if (context == null || callback == null) {
            return;
        }
        // On bad parameters the caller gets FAILURE with "-1", and callback and the global fields
        // stay unchanged.
        if (!VerifyParams.parseVerify(env)) {
            Toast.makeText(context, "js参数存在空值", Toast.LENGTH_SHORT).show();
            if (callback != null) {
                callback.onResult(FaceCheckResult.FAILURE, "-1");
            }
            return;
        }
        // Set before the capture starts, so the later upload and submit steps see this call's
        // values.
        EpaCommonUtils.sourceType = sourceType;
        EpaCommonUtils.appVersion = appVersion;
        this.callback = callback;
        // The confirm handler submits to the record-with-token endpoint using
        // VerifyParams.getVerifyParams().
        com.sensetime.liveness.silent.session.SessionManager.getInstance().start(context, new LivenessConfirmCallback(this, context), new LivenessCancelCallback(this, callback));
    }


    /**
     * 人脸验证-使用用户编号验证人脸
     *
     * @param env        - h5的参数
     * @param callback   - 结果回调
     * @param sourceType - 来源
     * @param appVersion - 版本号
     */
    public void startUserNoVerify(Context context, JSONObject env, FaceCheckCallback callback, SourceConfig.SourceType sourceType, String appVersion) {
        if (context == null || callback == null) {
            return;
        }
        if (!VerifyParams.parseSerial(env)) {
            Toast.makeText(context, "入参存在空值", Toast.LENGTH_SHORT).show();
            if (callback != null) {
                callback.onResult(FaceCheckResult.FAILURE, "-1");
            }
            return;
        }
        EpaCommonUtils.sourceType = sourceType;
        EpaCommonUtils.appVersion = appVersion;
        this.callback = callback;
        // Inline copy of the LivenessConfirmCallback flow, but it submits the serial parameters to
        // the user-number endpoint.
        com.sensetime.liveness.silent.session.SessionManager.getInstance().start(context, new com.sensetime.liveness.silent.session.ConfirmListener() {
            @Override
            public void confirm() {
                if (CommonUtils2.isLivenessActivityDestroyed()) {
                    return;
                }
                if (com.sensetime.liveness.silent.session.SessionManager.getInstance().getLicenseBytes() == null) {
                    Toast.makeText(context, "拍摄数据为空，请重试。", Toast.LENGTH_SHORT).show();
                    com.sensetime.liveness.silent.session.SessionManager.getInstance().stopLiveness();
                    return;
                }
                // The progress dialog is shown before the upload starts.
                ProgressViewDialog.getInstance().showProgressDialog(com.sensetime.liveness.silent.session.SessionManager.getInstance().getActivity());
                livenessVerifier.uploadBestImage(new OssManager.MapCallback() {
                    @Override
                    public void success(Map<String, String> response) {
                        if (CommonUtils2.isLivenessActivityDestroyed()) {
                            return;
                        }
                        livenessVerifier.submitBestFace(response.get("imageBest"), VerifyParams.getSerialParams(), "fviss/faceVerifyByUserNoWithToken");
                    }
                });
            }
        }, new com.sensetime.liveness.silent.session.CancelListener() {
            @Override
            public void cancel() {
                callback.onResult(FaceCheckResult.CANCEL, "");
            }
        });
    }

    /**
     * 身份证拍摄
     *
     * @param env
     * @param callback
     * @param sourceType
     * @param appVersion
     */
    public void startIdCardOcr(Context context, JSONObject env, FaceCheckCallback callback, SourceConfig.SourceType sourceType, String appVersion) {
        if (context == null || callback == null) {
            return;
        }
        if (!SourceParams.parse(env)) {
            Toast.makeText(context, "入参存在空值", Toast.LENGTH_SHORT).show();
            if (callback != null) {
                callback.onResult(FaceCheckResult.FAILURE, "-1");
            }
            return;
        }
        EpaCommonUtils.sourceType = sourceType;
        EpaCommonUtils.appVersion = appVersion;
        this.callback = callback;
        // ID-card flow: each destroyed-activity check uses isIdCardActivityDestroyed, and on null
        // idCardInfo, closeCardActivity() is called before returning.
        com.sensetime.sample.common.idcard.precheck.PreCheckManager.getInstance().startWithCancelCallback(context, new com.sensetime.sample.common.idcard.precheck.ConfirmCallback() {
            @Override
            public void confirm() {
                if (CommonUtils2.isIdCardActivityDestroyed()) {
                    return;
                }
                if (com.sensetime.sample.common.idcard.precheck.PreCheckManager.getInstance().idCardInfo == null) {
                    Toast.makeText(context, "拍摄数据为空，请重试。", Toast.LENGTH_SHORT).show();
                    com.sensetime.sample.common.idcard.precheck.PreCheckManager.getInstance().closeCardActivity();
                    return;
                }
                ProgressViewDialog.getInstance().showProgressDialog(com.sensetime.sample.common.idcard.precheck.PreCheckManager.getInstance().getActivity());
                // Created on the first confirm and reused by every later ID-card capture.
                if (ocrVerifier == null) {
                    ocrVerifier = new IdCardUploader();
                }
                ocrVerifier.uploadIdCardImages(new OssManager.MapCallback() {
                    @Override
                    public void success(Map<String, String> response) {
                        if (CommonUtils2.isIdCardActivityDestroyed()) {
                            return;
                        }
                        // Unlike the face flows, the whole upload result map is submitted.
                        ocrVerifier.submitIdCard(response, SourceParams.getParams(), "fviss/idcardOcrAndVerify");
                    }
                });
            }
        }, new com.sensetime.sample.common.idcard.precheck.CancelCallback() {
            @Override
            public void cancel() {
                callback.onResult(FaceCheckResult.CANCEL, "");
            }
        });
    }

    /**
     * 初始化相关sdk
     */
    public void initSdk(Context applicationContext) {
        // Passes the application context to the liveness entry point that the start methods use;
        // the ID-card flow has no matching call here.
        com.sensetime.liveness.silent.session.SessionManager.getInstance().notifyClosing(applicationContext);
    }

}
