package com.sensetime.senseid.sdk.liveness.silent;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Rect;
import android.support.annotation.RequiresPermission;
import android.text.TextUtils;

import com.sensetime.senseid.sdk.liveness.silent.common.network.AbstractHttpUtils;
import com.sensetime.senseid.sdk.liveness.silent.common.network.AbstractLivenessUtils;
import com.sensetime.senseid.sdk.liveness.silent.common.network.HttpListener;
import com.sensetime.senseid.sdk.liveness.silent.common.network.HttpResult;
import com.sensetime.senseid.sdk.liveness.silent.common.type.AbstractContentType;
import com.sensetime.senseid.sdk.liveness.silent.common.type.ModelType;
import com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode;
import com.sensetime.senseid.sdk.liveness.silent.common.util.JsonparseUtil;

import text.CommonUtils2;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Locale;

/**
 * Online variant of the silent liveness library. After local detection it sends the result in two
 * chained requests, first for a liveness id and then for the hack score, and reports the outcome
 * through the listener.
 */
final class OnlineSilentLivenessLibrary extends AbstractSilentLivenessLibrary {

    private AbstractLivenessUtils mHttpUtils = null;
    private OnLivenessListener mLivenessListener = null;
    private Context mApplicationContext;
    private boolean mIsTimeout;

    /**
     * Renders each byte as two hex digits with no separators, e.g. {0x0A, 0xFF} gives "0aff".
     * Returns null for a null or empty array, which the caller treats like a failed digest.
     */
    private String byte2HexFormatted(byte[] sig) {
        if (sig != null && sig.length > 0) {
            String signStr = "";
            for (byte b : sig) {
                // Masking gives the unsigned value 0..255, so every byte prints as exactly two
                // digits.
                final String unitNumInHex = String.format("%02x", b & 0xff);
                signStr = CommonUtils2.newBuilderString(signStr).append(unitNumInHex).toString();
            }
            return signStr;
        }
        return null;
    }

    /**
     * Returns the SHA-1 of the app's first signing certificate as 40 lowercase hex characters.
     * This value is sent with both requests. Returns null if the package lookup, the certificate
     * factory, parsing or hashing fails.
     */
    private String getCertificateSha1Fingerprint() {
        final PackageManager pm = mApplicationContext.getPackageManager();
        final String packageName = mApplicationContext.getPackageName();
        // Without this flag the signatures array in the returned PackageInfo is not filled in.
        final int flags = PackageManager.GET_SIGNATURES;
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(packageName, flags);
        } catch (final PackageManager.NameNotFoundException e) {
            return null;
        }
        final Signature[] signatures = packageInfo.signatures;
        final byte[] cert = signatures[0].toByteArray();
        final InputStream input = new ByteArrayInputStream(cert);
        CertificateFactory cf = null;
        try {
            cf = CertificateFactory.getInstance("X509");
        } catch (final CertificateException e) {
            return null;
        }
        X509Certificate c = null;
        try {
            c = (X509Certificate) cf.generateCertificate(input);
        } catch (final CertificateException e) {
            return null;
        }
        // Stays null if hashing or encoding throws, so the empty check below turns either failure
        // into a null return.
        String hexString = null;
        try {
            final MessageDigest md = MessageDigest.getInstance("SHA1");
            final byte[] publicKey = md.digest(c.getEncoded());
            hexString = byte2HexFormatted(publicKey);
        } catch (final NoSuchAlgorithmException e1) {
        } catch (final CertificateEncodingException e) {
        }

        if (TextUtils.isEmpty(hexString)) {
            return null;
        }

        hexString = hexString.toLowerCase(Locale.getDefault());

        return hexString;
    }

    @Override
    protected final void cancel() {
        release();
    }

    /**
     * A null listener returns false with no callback. An empty key or secret fails with
     * STID_E_API_KEY_SECRET_NULL before any field is stored. It returns true only when the base
     * init reports OK.
     */
    final boolean init(Context context, String apiKey, String apiSecret,
                             String licensePath, String detectionModelPath, String alignModelPath,
                             String blurModelPath, String illuminationModelPath, String faceQualityModelPath, String antiSpoofingModelPath,
                             OnLivenessListener listener) {
        if (listener == null) {
            return false;
        }
        ResultCode resultCode;

        if (TextUtils.isEmpty(apiKey) || TextUtils.isEmpty(apiSecret)) {
            resultCode = ResultCode.STID_E_API_KEY_SECRET_NULL;
        } else {
            if (context == null) {
                listener.onFailure(ResultCode.STID_E_INVALID_ARGUMENTS, null, null, null, null, -1, -1);
            }

            // Only the application context is kept, so the library does not hold on to the
            // caller's context.
            mApplicationContext = (context == null ? null : context.getApplicationContext());
            mApiKey = apiKey;
            mApiSecret = apiSecret;
            mLivenessListener = listener;

            // Each model path is paired with the result code reported when that file is missing.
            final ModelType detectionModelType = new ModelType(detectionModelPath, ResultCode.STID_E_DETECTION_MODEL_FILE_NOT_FOUND);
            final ModelType alignModelType = new ModelType(alignModelPath, ResultCode.STID_E_ALIGNMENT_MODEL_FILE_NOT_FOUND);
            final ModelType blurModelType = new ModelType(blurModelPath, ResultCode.STID_E_QUALITY_BLUR_MODEL_FILE_NOT_FOUND);
            final ModelType illuminationModelType = new ModelType(illuminationModelPath, ResultCode.STID_E_QUALITY_LIGHT_MODEL_FILE_NOT_FOUND);
            final ModelType faceQualityModelType = new ModelType(faceQualityModelPath, ResultCode.STID_E_FRAME_SELECTOR_MODEL_FILE_NOT_FOUND);
            final ModelType antiSpoofingModelType = new ModelType(antiSpoofingModelPath, ResultCode.STID_E_ANTI_SPOOFING_MODEL_FILE_NOT_FOUND);
            resultCode = init(context, licensePath, null, detectionModelType, alignModelType, blurModelType, illuminationModelType, faceQualityModelType, antiSpoofingModelType);
        }

        if (resultCode == ResultCode.OK) {
            listener.onInitialized();
            return true;
        }
        listener.onFailure(resultCode, null, null, null, null, -1, -1);
        return false;
    }

    @Override
    protected final void notifyError(ResultCode resultCode) {
        notifyFailure(resultCode, null, null, null, null, -1, -1);
    }

    /**
     * The listener is read once into a local, so a concurrent releaseReferences nulling the field
     * between the check and the call cannot cause a null dereference. After release, no callbacks
     * are delivered.
     */
    protected final void notifyFailure(ResultCode resultCode, byte[] protobuf, List<byte[]> images,
                                       List<Rect> rects, String xRequestId, int httpStatusCode, int cloudInternalCode) {
        final OnLivenessListener listener = mLivenessListener;
        if (listener != null) {
            listener.onFailure(resultCode, protobuf, images, rects, xRequestId, httpStatusCode, cloudInternalCode);
        }
    }

    @Override
    protected final void notifyNetworkBegin() {
        final OnLivenessListener listener = mLivenessListener;
        if (listener != null) {
            listener.onOnlineCheckBegin();
        }
    }

    protected final void notifyStatusUpdate(int statusCode, FaceOcclusion occlusion, int yaw, boolean isFaceInRange) {
        final OnLivenessListener listener = mLivenessListener;
        if (listener != null) {
            listener.onFaceStatusChanged(statusCode, occlusion, yaw, isFaceInRange);
        }
    }

    protected final void notifySuccess(byte[] protobuf, List<byte[]> images, List<Rect> rects, String xRequestId, int httpStatusCode, int cloudInternalCode) {
        final OnLivenessListener listener = mLivenessListener;
        if (listener != null) {
            listener.onSuccess(protobuf, images, rects, xRequestId, httpStatusCode, cloudInternalCode);
        }
    }

    /**
     * Only a score of exactly 1.0 counts as a pass; any other score is reported as STID_E_HACK. A
     * detection that exceeded the timeout reports STID_E_TIMEOUT in both branches, even if the
     * server passed it.
     */
    protected final void onAntiHack(byte[] protobuf, double score, AbstractContentType content, String xRequestId, int httpStatusCode, int cloudInternalCode) {
        final DetectResult detectResult = (DetectResult) content;
        if (Double.compare(score, 1.0d) == 0) {
            if (mIsTimeout) {
                notifyFailure(ResultCode.STID_E_TIMEOUT, protobuf, detectResult.images,
                        detectResult.faceRects, xRequestId, httpStatusCode, cloudInternalCode);
            } else {
                notifySuccess(protobuf, detectResult.images, detectResult.faceRects, xRequestId, httpStatusCode, cloudInternalCode);
            }
        } else {
            notifyFailure(
                    mIsTimeout ? ResultCode.STID_E_TIMEOUT : ResultCode.STID_E_HACK, protobuf, detectResult.images,
                    detectResult.faceRects, xRequestId, httpStatusCode, cloudInternalCode);
        }
    }

    @Override
    protected final void onNetworkFinished(final HttpResult httpResult, AbstractContentType contentType) {
    }

    @Override
    protected final void onStatusUpdate(int statusCode, FaceOcclusion faceOcclusion, int yaw, boolean isFaceInRange) {
        notifyStatusUpdate(statusCode, faceOcclusion, yaw, isFaceInRange);
    }

    /**
     * Step 1 posts the local result and receives a liveness id. Step 2, started from the step 1
     * callback, sends that id and receives the hack score. Results are reported only from the
     * callbacks.
     */
    @RequiresPermission("android.permission.ACCESS_NETWORK_STATE")
    @Override
    protected final void processDetectResult(final DetectResult detectResult, long elapseTime) {
        notifyNetworkBegin();
        // Kept in a field so stopDetection and releaseReferences can cancel the request that is in
        // flight.
        mHttpUtils = (AbstractLivenessUtils) getHttpUtils();
        final HttpListener livenessCallback = new HttpListener() {

            @Override
            @SuppressLint("MissingPermission")
            public void onFinished(HttpResult httpResult) {
                final ResultCode resultCode = httpResult.getResultCode();
                final int httpStatusCode = httpResult.getHttpStatusCode();
                final int cloudInternalCode = httpResult.getCloudInternalCode();

                // A failed first request is reported without a request id, together with the local
                // images and face rects.
                if (!ResultCode.OK.equals(resultCode)) {
                    notifyFailure(resultCode, detectResult.protobuf, detectResult.images,
                            detectResult.faceRects, null, httpStatusCode, cloudInternalCode);
                    return;
                }

                final String livenessId = JsonparseUtil.optString(httpResult.getResultData(), "id");

                // An OK response with no id is treated as a server access error. The x-request-id
                // header is passed on for tracing.
                if (TextUtils.isEmpty(livenessId)) {
                    notifyFailure(ResultCode.STID_E_SERVER_ACCESS, detectResult.protobuf, detectResult.images,
                            detectResult.faceRects, httpResult.getHeaderField("x-request-id"), httpStatusCode, cloudInternalCode);
                    return;
                }

                final String antihackJson = detectResult.generateAntihackJson(livenessId, true, "2.3.0").toString();
                // Step2:使用活体检测id查询活体检测的结果
                final HttpListener antihackCallback = new HttpListener() {

                    @Override
                    public void onFinished(HttpResult httpResult2) {
                        final String requestId = httpResult2.getHeaderField("x-request-id");
                        final ResultCode resultCode2 = httpResult2.getResultCode();
                        if (!ResultCode.OK.equals(resultCode2)) {
                            notifyFailure(resultCode2, detectResult.protobuf, detectResult.images,
                                    detectResult.faceRects, requestId, httpResult2.getHttpStatusCode(), httpResult2.getCloudInternalCode());
                            return;
                        }
                        final double hacknessScore = JsonparseUtil.optDouble(httpResult2.getResultData(), "hackness_score");
                        onAntiHack(detectResult.protobuf, hacknessScore, detectResult, requestId, httpResult2.getHttpStatusCode(), httpResult2.getCloudInternalCode());
                    }
                };
                // 发起http请求,查询活体结果
                final AbstractLivenessUtils httpUtils = mHttpUtils;
                if (httpUtils == null) {
                    return;
                }
                httpUtils.checkAntihackSync(antihackCallback, mApiKey, mApiSecret, antihackJson, detectResult, getCertificateSha1Fingerprint(), "2.3.0", "senseid_antispoofing");
            }

        };

        final long elapsedTime = elapseTime;
        // A timeout needs a positive configured limit. Zero disables it. Both values are in
        // milliseconds, e.g. limit 10000 and elapsed 12000 count as a timeout. The flag is stored
        // because onAntiHack runs later and needs it.
        final boolean isTimeout = mIsTimeout = elapsedTime > mDetectTimeout && mDetectTimeout > 0;
        // 2: 超时, 1: 检测通过, 3: 检测未通过
        final int hackInfo = isTimeout ? 2 : (detectResult.passed ? 1 : 3);
        final String livenessJson = detectResult.generateContentJson(mApplicationContext, elapsedTime, hackInfo, "2.3.0").toString();
        // Step1:获取服务器返回的活体检测id
        mHttpUtils.checkLivenessIdSync(livenessCallback, mApiKey, mApiSecret, livenessJson, detectResult, getCertificateSha1Fingerprint(), "2.3.0", "senseid_antispoofing");
    }

    @Override
    protected final void releaseReferences() {
        mLivenessListener = null;
        final AbstractHttpUtils httpUtils = mHttpUtils;
        if (httpUtils != null) {
            httpUtils.cancel();
            mHttpUtils = null;
        }
    }

    @Override
    protected final void setDetectTimeout(int timeout) {
        // Negative values are rejected through the listener; zero is accepted and turns the
        // timeout off.
        if (timeout < 0) {
            notifyError(ResultCode.STID_E_INVALID_ARGUMENTS);
            return;
        }
        // Seconds to milliseconds, e.g. 15 becomes 15000; getDetectTimeout divides back.
        mDetectTimeout = timeout * 1000;
    }

    @Override
    protected final boolean setFaceDistanceRate(float fartherFaceRate, float closerFaceRate) {
        final boolean result = super.setFaceDistanceRate(fartherFaceRate, closerFaceRate);
        if (!result) {
            notifyError(ResultCode.STID_E_INVALID_ARGUMENTS);
        }
        return result;
    }

    @Override
    final boolean stopDetection() {
        final AbstractHttpUtils httpUtils = mHttpUtils;
        if (httpUtils != null) {
            httpUtils.cancel();
            mHttpUtils = null;
        }
        return super.stopDetection();
    }
}
