package com.mivaro.mobile.epa.facecapture;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Response;
import com.sensetime.liveness.silent.session.SessionManager;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.exchangerandomnum.ExchangeRandomNumUtils;
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo;
import com.mivaro.mobile.epa.bean.BaseBean2;
import com.mivaro.mobile.epa.config.AppConfig;
import com.mivaro.mobile.epa.request.GatewayJsonRequest;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.common.SourceConfig;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.oss.OssManager;
import com.mivaro.mobile.epa.symencrypt.SymCrypto;
import text.CommonUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs one verification: liveness, image upload, then the faceIdentity request. State lives on the
 * shared instance, so a new verify replaces context and callback for any flow still pending.
 */
public class FaceVerifier {

    public Context context;
    public ResultCallback callback;

    public static FaceVerifier instance = new FaceVerifier();

    private void startLiveness(final String channelCode) {
        SessionManager.getInstance().start(context, new ConfirmListener(this, channelCode), null);
    }

    @Deprecated
    public void verifyByPackage(final String channelCode, final Context context, final ResultCallback callback) {
        if (null == context) {
            return;
        }
        String packName = context.getPackageName();
        if ("com.mivaro.mobile.epa".equals(packName)) {
            verify(channelCode, context, SourceConfig.SourceType.EPP_ANDROID, DeviceInfoUtil.getVerName(context), callback);
        } else if ("com.mivaro.mobile.ebuy".equals(packName)) {
            verify(channelCode, context, SourceConfig.SourceType.SN_ANDROID, DeviceInfoUtil.getVerName(context), callback);
        } else {
            //其他的也走其他
            verify(channelCode, context, SourceConfig.SourceType.OTHER_ANDROID, DeviceInfoUtil.getVerName(context), callback);
        }
    }


    public void verify(final String channelCode, Context context,
                       SourceConfig.SourceType sourceType, final String userToken,
                       final ResultCallback callback) {

        // Source and token are stored before the argument check, so they change even when the call
        // returns early.
        AppConfig.setSourceResult(sourceType.getResult());
        AppConfig.setUserToken(userToken);

        // Invalid arguments return silently, and callback is not invoked.
        if (TextUtils.isEmpty(channelCode) || null == context || null == callback) {
            return;
        }
        this.context = context;
        this.callback = callback;


        // Only SN_ANDROID runs the random-number exchange before liveness. Every other source
        // starts liveness right away.
        if (SourceConfig.SourceType.SN_ANDROID == sourceType) {
            ExchangeRandomNumUtils.sendExchangeRequest("120000",
                    ExchangeRandomNumUtils.PlatformType.SN_ANDROID, userToken, "", context, null,
                    new ExchangeRandomNumUtils.ResultCallback() {
                        @Override
                        public void callBack(ExchangeRandomNumUtils.ResultCode resultCode, RandomPassInfo info, String failMsg) {
                            // 0=成功，1=失败，2=需要登录
                            switch (resultCode.ordinal()) {
                                // The cases follow ResultCode declaration order, so reordering
                                // that enum changes the outcome. Any other ordinal reports
                                // nothing.
                                case 0:
                                    startLiveness(channelCode);
                                    break;
                                case 1:
                                    callback.onResult(VerifyResult.FAILURE, failMsg);
                                    break;
                                case 2:
                                    callback.onResult(VerifyResult.NEEDLOGON, "");
                                    break;

                            }
                        }
                    });

        } else {
            SessionManager.getInstance().start(this.context, new ConfirmListener(this, channelCode), null);
        }
    }

    final void uploadImage(final String channelCode) {
        List<String> suffixList = new ArrayList<String>();
        suffixList.add(".png");
        Map<String, byte[]> bytesFileMap = new HashMap<String, byte[]>();
        // The bytes are fetched again on every call, including upload retries.
        byte[] imageBestBytes = SessionManager.getInstance().getLicenseBytes();
        // The key "imageBest" must match the one read back from urlFileMap in success.
        bytesFileMap.put("imageBest", imageBestBytes);


        OssManager.getInstance().uploadBatchAsync(channelCode,
                suffixList,
                bytesFileMap,
                new OssManager.MapCallback() {
                    // 上传成功
                    @Override
                    public void success(Map<String, String> urlFileMap) {
                        // When isLivenessActivityDestroyed() is true, the upload result is dropped
                        // and the callback is not invoked.
                        if (CommonUtils2.isLivenessActivityDestroyed()) {
                            return;
                        }
                        requestFaceIdentity(channelCode, urlFileMap.get("imageBest"));
                    }
                },
                new UploadFailListener(this, channelCode));
    }

    final void requestFaceIdentity(final String channelCode, final String imageBest) {
        Map<String, String> paramMap = new LinkedHashMap<String, String>();
        paramMap.put("channelCode", channelCode);
        paramMap.put("imageBest", imageBest);
        paramMap.put("oss", "2");
        String jsonData = new JSONObject(paramMap).toString();

        Environment_Config environmentConfig = Environment_Config.getInstance();
        StringBuilder serverUrl = new StringBuilder();
        String faceIdentityUrl = CommonUtils2.buildServerUrl(environmentConfig, true,
                Environment_Config.FTIS2ServerName.trade, serverUrl,
                "faceIdentity/faceIdentity.do?data=");
        // The encrypted JSON is appended right after "data=", as in
        // faceIdentity/faceIdentity.do?data=<ciphertext>.
        String enserverUrl = CommonUtils2.newStringBuilder(faceIdentityUrl).append(SymCrypto.encrypt(jsonData)).toString();

        // Network errors go to RequestErrorListener, which keeps imageBest so a retry resends this
        // request without uploading again.
        GatewayJsonRequest request = new GatewayJsonRequest(enserverUrl,
                null,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object responseObj) {
                        // The cast assumes GatewayJsonRequest delivers a BaseBean2.
                        BaseBean2 rspBean = (BaseBean2) responseObj;
                        if (CommonUtils2.isLivenessActivityDestroyed()) {
                            return;
                        }
                        // The progress dialog shown before upload is dismissed only after the
                        // destroyed check.
                        ProgressViewDialog.getInstance().dismissProgressDialog();

                        // Every server outcome makes the same SessionManager.notifyClosing(context) call before
                        // reporting.
                        if ("5015".equals(rspBean.getResponseCode())) {
                            //身份失效 重新登录
                            //停止活体
                            SessionManager.getInstance().notifyClosing(context);
                            callback.onResult(VerifyResult.NEEDLOGON, "");

                        } else if ("0000".equals(rspBean.getResponseCode())) {
                            //停止活体
                            SessionManager.getInstance().notifyClosing(context);
                            try {
                                JSONObject json = rspBean.getJson();
                                // Without ocrFaceValidateId only a toast is shown, and the
                                // callback is not invoked. A JSONException is only printed.
                                if (json.has("ocrFaceValidateId")) {
                                    String ocrFaceValidateId = json.getString("ocrFaceValidateId");
                                    callback.onResult(VerifyResult.SUCCESS, ocrFaceValidateId);
                                } else {
                                    Toast.makeText(context, "ocrFaceValidateId 缺失", Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            //停止活体
                            SessionManager.getInstance().notifyClosing(context);
                            // For any other code, the response code itself is passed as msg.
                            callback.onResult(VerifyResult.FAILURE, rspBean.getResponseCode());
                        }
                    }
                },
                new RequestErrorListener(this, channelCode, imageBest));
        VolleyRequestController.getInstance().addToRequestQueue(request);
    }

}
