/*
 * Bridges web-page requests for ID card capture, face image upload and device info reporting to
 * native code. Each result goes back to the page as a loaded javascript: URL that calls the
 * function named by cbFunc. In the ID card path, startIdCardCapture starts the capture SDK,
 * CaptureConfirmCallback fills frontImageBytes and backImageBytes, and uploadIdentityImages sends
 * them and replies through plainCallback. The fields callbackFunction, token and encryUserId are
 * overwritten by each entry point and read by response handlers when a response arrives, so
 * overlapping calls all see the most recent values.
 */
package com.mivaro.mobile.epa.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.android.volley.Response;
import com.sensetime.sample.common.idcard.precheck.PreCheckManager;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkUploadRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.jsbridge.response.ResponseParser;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.riskinfomodule.RiskInfoProxy;
import com.uc.webview.export.WebView;

import text.CommonUtils2;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class IdCardJsBridge {
    /**
     * Created lazily in getInstance and never reset afterwards.
     */
    private static IdCardJsBridge instance;
    /**
     * Written by CaptureConfirmCallback.confirm and read by uploadIdentityImages. A retry resends
     * these same bytes unchanged.
     */
    byte[] frontImageBytes;
    byte[] backImageBytes;
    /**
     * Name of the page's JS function, taken from the cbFunc argument. Handlers read it when the
     * response arrives, not when the request is queued.
     */
    String callbackFunction;
    /**
     * Set only in startIdCardCapture and sent as TokenId in the identity upload.
     */
    private String token;
    /**
     * Set from the key encryUserID in startIdCardCapture and from EncryUserId in uploadFaceImage;
     * the two keys are spelled differently.
     */
    private String encryUserId;

    /**
     * A malformed JSON string is printed and ignored. The fields then keep whatever earlier calls
     * left in them, and capture starts anyway.
     */
    public void startIdCardCapture(Context context, WebView webView, String jsonArguments) {
        try {
            JSONObject jsonObject = new JSONObject(jsonArguments);
            // A missing or empty value becomes "", so the upload map never gets a null
            // EncryUserId.
            encryUserId = TextUtils.isEmpty(com.mivaro.mobile.epa.common.helper.CommonUtils2.getJsonStringIfPresent(jsonObject, "encryUserID")) ? ""
                    : com.mivaro.mobile.epa.common.helper.CommonUtils2.getJsonStringIfPresent(jsonObject, "encryUserID");
            token = TextUtils.isEmpty(com.mivaro.mobile.epa.common.helper.CommonUtils2.getJsonStringIfPresent(jsonObject, "token")) ? ""
                    : com.mivaro.mobile.epa.common.helper.CommonUtils2.getJsonStringIfPresent(jsonObject, "token");
            callbackFunction = com.mivaro.mobile.epa.common.helper.CommonUtils2.getJsonStringIfPresent(jsonObject, "cbFunc");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // legacyWebView is null here, so results from this flow reach the page only through
        // webView.
        PreCheckManager.getInstance().start(context, new CaptureConfirmCallback(this, context, webView, null,
                jsonArguments));
    }

    /**
     * Posts device, network and location details together with the page's channel and version,
     * then replies through statusCallback with isSuccess and statusCode.
     */
    public void uploadClientInfo(Activity activity, WebView webView, String versionNum, String jsonArgument) {
        String pChannel = "";
        try {
            JSONObject jsonObject = new JSONObject(jsonArgument);
            callbackFunction = com.mivaro.mobile.epa.common.helper.CommonUtils2.getJsonStringIfPresent(jsonObject, "cbFunc");
            pChannel = com.mivaro.mobile.epa.common.helper.CommonUtils2.getJsonStringIfPresent(jsonObject, "channel");
        } catch (Exception e) {
            e.printStackTrace();
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceId", DeviceInfoUtil.getDeviceId(activity));
            String ssid = DeviceInfoUtil.getWifiSSID(activity);
            String base64SSID = ssid;
            // A quoted SSID such as "\"Home\"" becomes Home before encoding. The length check
            // stops a lone quote character, which both starts and ends with a quote, from reaching
            // substring(1, 0), which would throw.
            if (!TextUtils.isEmpty(ssid) && ssid.length() >= 2 &&
                    ssid.startsWith("\"") && ssid.endsWith("\"")) {
                base64SSID = ssid.substring(1, ssid.length() - 1);
            }
            // Base64.DEFAULT inserts line breaks, and stripping every \n keeps the encoded SSID on
            // one line inside the payload.
            String encode = Base64.encodeToString(base64SSID.getBytes(), Base64.DEFAULT).replace("\n", "");
            jsonObject.put("ssid", encode);
            jsonObject.put("wifiMac", DeviceInfoUtil.getMacAddress(activity));
            jsonObject.put("ip", DeviceInfoUtil.getHostIp());
            jsonObject.put("province", RiskInfoProxy.getLocationProvince());
            jsonObject.put("city", RiskInfoProxy.getLocationCity());
            jsonObject.put("street", "");
            jsonObject.put("longitude", RiskInfoProxy.getLongitude());
            jsonObject.put("latitude", RiskInfoProxy.getLatitude());
            jsonObject.put("clientType", "Android");
            jsonObject.put("clientVersion", versionNum);
            jsonObject.put("clientChannel", pChannel);
            jsonObject.put("phoneCode", DeviceInfoUtil.getPhoneType());
            jsonObject.put("systemMsg", DeviceInfoUtil.getSystemVersion());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = new StringBuilder().append(Environment_Config.getInstance().fitsHttpsUrl).append
                ("finance/postClientInfo.do?").toString();
        // The body is the literal prefix data= followed by the JSON text, for example
        // data={"deviceId":...,"clientType":"Android",...}.
        StringBuilder payLoad = new StringBuilder();
        payLoad.append("data=");
        payLoad.append(jsonObject.toString());

        // Both listeners get a null legacy web view, so replies go only to webView.
        NetworkBeanRequest request = new NetworkBeanRequest(url, payLoad.toString(), new
                ClientInfoSuccessListener(this, activity, webView, null), new ClientInfoErrorListener
                (this, webView, null));
        VolleyRequestController.getInstance().addToRequestQueue(request);
    }

    /**
     * Uploads a face image with the user id. On code "0000" it calls cbFunc('true', bizSerialNum,
     * result) in the page; on any other code it calls cbFunc('false', code).
     */
    public void uploadFaceImage(final Activity activity, final WebView webView, final android.webkit.WebView legacyWebView, String jsonArgument, final String bizSerialNum) {
        try {
            JSONObject jsonObject = new JSONObject(jsonArgument);
            encryUserId = TextUtils.isEmpty(com.mivaro.mobile.epa.common.helper.CommonUtils2.getJsonStringIfPresent(jsonObject, "EncryUserId")) ? ""
                    : com.mivaro.mobile.epa.common.helper.CommonUtils2.getJsonStringIfPresent(jsonObject, "EncryUserId");
            callbackFunction = com.mivaro.mobile.epa.common.helper.CommonUtils2.getJsonStringIfPresent(jsonObject, "cbFunc");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // LinkedHashMap keeps the fields in insertion order in the upload.
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("FaceImage", Base64.encodeToString(com.sensetime.liveness.silent.session.SessionManager.getInstance().getLicenseBytes(), Base64.NO_WRAP));
        data.put("EncryUserId", encryUserId);

        // The progress dialog is made non-dismissable, so every completion path must dismiss it.
        // Both the success listener below and FaceUploadErrorListener do.
        ProgressViewDialog.getInstance().showProgressDialog(activity);
        ProgressViewDialog.getInstance().setCannotDissmis();

        StringBuilder address = new StringBuilder();
        // Host choice: the production flag wins, then SIT, then PRE or PREJB, and any other net
        // type falls to the last branch. The same chain appears in uploadIdentityImages and must
        // be kept in step with this one.
        if (Environment_Config.getInstance().isPrd) {
            address.append("https://prod.payments.example");
        } else if (Environment_Config.NetType.SIT.equals(Environment_Config.getInstance().mNetType)) {
            address.append("https://sit2.payments.example:5443");
        } else if (Environment_Config.NetType.PREJB.equals(Environment_Config.getInstance().mNetType) ||
                Environment_Config.NetType.PRE.equals(Environment_Config.getInstance().mNetType)) {
            address.append("https://sit1.payments.example:1443");
        } else {
            address.append("https://uat.payments.example:18088");
        }
        String url = CommonUtils2.joinStrings(address.toString(), "/pmobile/pmobile-query.UploadFaceImage.do");
        // The error listener receives jsonArgument and bizSerialNum, so a retry from its dialog
        // repeats this exact call.
        NetworkUploadRequest request = new NetworkUploadRequest(url, data, new Response.Listener() {

            @Override
            public void onResponse(Object response) {
                NetworkBean bean = (NetworkBean) response;
                ProgressViewDialog.getInstance().dismissProgressDialog();
                // A null bean or a null result only dismisses the dialog and sends the page no
                // callback.
                if (bean != null) {
                    JSONObject resultJsonObject = bean.result;
                    StringBuilder outStr = new StringBuilder();
                    if (resultJsonObject != null) {
                        ResponseParser responseParser = new ResponseParser(resultJsonObject);
                        String code = responseParser.getCode();
                        if ("0000".equals(code)) {
                            // webView takes priority, and legacyWebView is used only when webView
                            // is null. With both null, only the log line is written.
                            if (webView != null) {
                                // Example: with callbackFunction cb and bizSerialNum B1, the
                                // script is javascript:cb('true','B1',' followed by the result
                                // JSON and the closing ').
                                outStr.append("javascript:").append(callbackFunction)
                                        .append("('true','").append(bizSerialNum).append("','");
                                CommonUtils2.appendJsonAndLoad(bean.result, outStr, "')", webView);
                            } else if (legacyWebView != null) {
                                outStr.append("javascript:").append(callbackFunction)
                                        .append("('true','").append(bizSerialNum).append("','");
                                outStr.append(bean.result.toString()).append("')");
                                legacyWebView.loadUrl(outStr.toString());
                            }
                            // The builder is cleared and reused for a log line that joins
                            // bizSerialNum, the callback name and the result, with only a single
                            // space between them.
                            outStr.setLength(0);
                            outStr.append(bizSerialNum).append(callbackFunction).append(" ").append(bean.result.toString());
                            LogUtils.e(outStr.toString());
                        } else {
                            if (webView != null) {
                                // Example: code 1001 gives javascript:cb('false','1001'). The
                                // result JSON is not passed on failure.
                                outStr.append("javascript:").append(callbackFunction)
                                        .append("('false','").append(code).append("')");
                                webView.a(outStr.toString());
                            } else if (legacyWebView != null) {
                                outStr.append("javascript:").append(callbackFunction)
                                        .append("('false','").append(code).append("')");
                                legacyWebView.loadUrl(outStr.toString());
                            }
                            outStr.setLength(0);
                            outStr.append(code).append(callbackFunction);
                            LogUtils.e(outStr.toString());
                        }
                    }
                }
            }
        }, new FaceUploadErrorListener(this, activity, webView, legacyWebView, jsonArgument, bizSerialNum));
        VolleyRequestController.getInstance().addToRequestQueue(request);

    }

    /**
     * frontImageBytes and backImageBytes must be set before this runs, which
     * CaptureConfirmCallback does. The result goes through plainCallback, and network errors go to
     * IdentityUploadErrorListener.
     */
    void uploadIdentityImages(final Context context, final WebView webView, final android.webkit.WebView legacyWebView, String jsonArgument) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("IdentityFront", Base64.encodeToString(frontImageBytes, Base64.NO_WRAP));
        data.put("IdentityBack", Base64.encodeToString(backImageBytes, Base64.NO_WRAP));
        data.put("EncryUserId", encryUserId);
        data.put("TokenId", token);
        data.put("SupplierId", "ST");

        // The dialog is shown on PreCheckManager's activity rather than on context, the same
        // activity IdentityUploadErrorListener uses for its dialog.
        ProgressViewDialog.getInstance().showProgressDialog(PreCheckManager.getInstance().getActivity());
        ProgressViewDialog.getInstance().setCannotDissmis();

        StringBuilder address = new StringBuilder();
        if (Environment_Config.getInstance().isPrd) {
            address.append("https://prod.payments.example");
        } else if (Environment_Config.NetType.SIT.equals(Environment_Config.getInstance().mNetType)) {
            address.append("https://sit2.payments.example:5443");
        } else if (Environment_Config.NetType.PREJB.equals(Environment_Config.getInstance().mNetType) ||
                Environment_Config.NetType.PRE.equals(Environment_Config.getInstance().mNetType)) {
            address.append("https://sit1.payments.example:1443");
        } else {
            address.append("https://uat.payments.example:18088");
        }
        String url = CommonUtils2.joinStrings(address.toString(), "/pmobile/pmobile-query.UploadIdentityImage.do");
        NetworkUploadRequest request = new NetworkUploadRequest(url, data, new Response.Listener() {

            @Override
            public void onResponse(Object response) {
                NetworkBean bean = (NetworkBean) response;
                ProgressViewDialog.getInstance().dismissProgressDialog();
                // When the capture activity is finishing, nothing is reported and notifyClosing is
                // skipped as well.
                if (bean != null && bean.result != null && !com.mivaro.mobile.epa.common.helper.CommonUtils2.isActivityFinishing(PreCheckManager.getInstance().getActivity())) {
                    JSONObject resultJsonObject = bean.result;
                    ResponseParser responseParser = new ResponseParser(resultJsonObject);
                    String code = responseParser.getCode();
                    // On success, plainCallback passes the server JSON to the page unchanged, as
                    // cbFunc(result).
                    if ("0000".equals(code)) {
                        plainCallback.onSuccess(webView, legacyWebView, callbackFunction, bean.result);
                    } else {
                        // Shows the server's message, or a fixed fallback text when the message is
                        // empty, before forwarding the same JSON to the page.
                        Toast.makeText(context, TextUtils.isEmpty(responseParser.getMessage()) ? "抱歉，图片上传失败。"
                                : responseParser.getMessage(), Toast.LENGTH_LONG).show();
                        plainCallback.onFailure(webView, legacyWebView, callbackFunction, bean.result);
                    }
                    // Closes the capture flow after both success and failure codes. Network errors
                    // instead leave it open for the retry dialog.
                    PreCheckManager.getInstance().notifyClosing(context);
                }
            }
        }, new IdentityUploadErrorListener(this, context, webView, legacyWebView, jsonArgument));
        VolleyRequestController.getInstance().addToRequestQueue(request);

    }

    /**
     * Checks for an instance once outside and once inside a lock on a string literal, and creates
     * it on first use.
     */
    public static IdCardJsBridge getInstance() {
        if (instance == null) {
            synchronized ("lock") {
                if (instance == null) {
                    instance = new IdCardJsBridge();
                }
            }
        }
        return instance;
    }

    /**
     * Implementations use webView when it is non-null and fall back to legacyWebView otherwise.
     */
    public interface JsResultCallback {
        void onSuccess(WebView webView, android.webkit.WebView legacyWebView, String callbackMethod, JSONObject resultJson);

        void onFailure(WebView webView, android.webkit.WebView legacyWebView, String callbackMethod, JSONObject resultJson);
    }

    /**
     * Forwards the server JSON unchanged as cbFunc(json). onSuccess and onFailure build the same
     * script, so the page must read the outcome from the JSON itself.
     */
    private JsResultCallback plainCallback = new JsResultCallback() {

        @Override
        public void onSuccess(WebView webView, android.webkit.WebView legacyWebView, String callbackMethod, JSONObject
                resultJson) {
            // A null result becomes an empty object, so the call still carries a JSON argument,
            // for example cb({}).
            if (resultJson == null) {
                resultJson = new JSONObject();
            }
            if (webView != null) {
                CommonUtils2.appendJsonAndLoad(resultJson, CommonUtils2.newBuilderThree("javascript:", callbackMethod, "("), ")", webView);
            } else if (legacyWebView != null) {
                StringBuilder outStr = new StringBuilder();
                outStr.append("javascript:").append(callbackMethod).append("(").append(resultJson.toString())
                        .append(")");
                legacyWebView.loadUrl(outStr.toString());
            }
        }

        @Override
        public void onFailure(WebView webView, android.webkit.WebView legacyWebView, String callbackMethod, JSONObject
                resultJson) {
            if (resultJson == null) {
                resultJson = new JSONObject();
            }
            if (webView != null) {
                CommonUtils2.appendJsonAndLoad(resultJson, CommonUtils2.newBuilderThree("javascript:", callbackMethod, "("), ")", webView);
            } else if (legacyWebView != null) {
                StringBuilder outStr = new StringBuilder();
                outStr.append("javascript:").append(callbackMethod).append("(").append(resultJson.toString())
                        .append(")");
                legacyWebView.loadUrl(outStr.toString());
            }
        }
    };

    /**
     * Reduces the server JSON to {"isSuccess":...,"statusCode":code}. isSuccess is the string
     * "true" or "false" and is fixed by which method is called, not by the code.
     */
    JsResultCallback statusCallback = new JsResultCallback() {

        @Override
        public void onSuccess(WebView webView, android.webkit.WebView legacyWebView, String callbackMethod, JSONObject
                resultJson) {
            if (resultJson == null) {
                resultJson = new JSONObject();
            }
            String code = "";
            JSONObject outJson = new JSONObject();
            try {
                ResponseParser responseParser = new ResponseParser(resultJson);
                // If a JSONException is thrown, the remaining puts are skipped and the page gets
                // whatever was put so far, possibly {}.
                code = responseParser.getCode();
                outJson.put("isSuccess", "true");
                outJson.put("statusCode", code);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (webView != null) {
                CommonUtils2.appendJsonAndLoad(outJson, CommonUtils2.newBuilderThree("javascript:", callbackMethod, "("), ")", webView);
            } else if (legacyWebView != null) {
                StringBuilder outStr = new StringBuilder();
                outStr.append("javascript:").append(callbackMethod).append("(").append(outJson.toString()).append(")");
                legacyWebView.loadUrl(outStr.toString());
            }
        }

        @Override
        public void onFailure(WebView webView, android.webkit.WebView legacyWebView, String callbackMethod, JSONObject
                resultJson) {
            if (resultJson == null) {
                resultJson = new JSONObject();
            }
            String code = "";
            JSONObject outJson = new JSONObject();
            try {
                ResponseParser responseParser = new ResponseParser(resultJson);
                code = responseParser.getCode();
                // Example: a failure with code 1001 gives
                // cb({"isSuccess":"false","statusCode":"1001"}).
                outJson.put("isSuccess", "false");
                outJson.put("statusCode", code);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (webView != null) {
                CommonUtils2.appendJsonAndLoad(outJson, CommonUtils2.newBuilderThree("javascript:", callbackMethod, "("), ")", webView);
            } else if (legacyWebView != null) {
                StringBuilder outStr = new StringBuilder();
                outStr.append("javascript:").append(callbackMethod).append("(").append(outJson.toString()).append(")");
                legacyWebView.loadUrl(outStr.toString());
            }
        }
    };
}
