/*
 * Serves certificate operations that page JavaScript requests through the WebView prompt hook.
 * handleJsPrompt answers "getCaFlag" directly. For any other method it confirms the prompt with
 * "undefined" and queues a BridgeTask on a cached thread pool, which runs the matching
 * certificate, list or device-info step off the main thread and wraps the outcome as JSON with
 * "code" and "msg". Back on the main thread, the task maps the method to a fixed callback name and
 * loads a "javascript:" URL in the WebView last passed to getInstance, so that page must define
 * the callback function.
 */
package com.mivaro.mobile.paysdk.kernel.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import cfca.mobile.constant.CFCAPublicConstant;
import cfca.mobile.exception.CodeException;
import cfca.mobile.scap.CFCACertificate;
import cfca.mobile.scap.SCAP;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.security.cert.CertManager;

/**
 * SCAP核心JSSDK调用类
 *
 */
public class ScapJsBridge {

    /**
     * Single process-wide instance; its Context comes from the first getInstance call and is kept
     * for every later call.
     */
    private static ScapJsBridge instance;

    private Context context;

    /**
     * A cached pool lets several bridge tasks run at once instead of queueing on AsyncTask's
     * serial default executor.
     */
    private Executor executor;

    /**
     * Replaced on every getInstance call, so results go to the WebView set most recently, even for
     * tasks started before the switch.
     */
    private WebView webView;

    /**
     * Maps each asynchronous JS method name to the global JS function that receives its result.
     */
    private Map<String, String> callbackNames;


    private ScapJsBridge(Context context) {
        this.context = context;
        executor = Executors.newCachedThreadPool();

        callbackNames = new HashMap<>();
        callbackNames.put("generateP10", "generateP10CallBack");
        callbackNames.put("importCertificate", "importCertificateCallBack");
        callbackNames.put("getCertificateList", "getCertificateListCallBack");
        callbackNames.put("deleteCertificateBySn", "deleteCertificateBySnCallBack");
        callbackNames.put("deleteAllCertificate", "deleteAllCertificateCallBack");
        callbackNames.put("getAppAndDeviceInfo", "getAppAndDeviceInfoCallBack");
    }

    /**
     * 获取ScapJsBridge单例
     *
     * @param context Android Context
     * @param webView 执行回调的WebView
     * @return ScapJsBridge单例
     */
    public synchronized static ScapJsBridge getInstance(Context context, WebView webView) {
        // The Context is stored only on first creation; later calls with a different Context only
        // swap the WebView.
        if (instance == null) {
            instance = new ScapJsBridge(context);
        }
        instance.webView = webView;
        return instance;
    }

    /**
     * 处理js prompt
     *
     * @param method 国密js接口方法
     * @param params 国密js接口方法参数(json字符串)
     * @param result JsPromptResult
     */
    public void handleJsPrompt(String method, String params, JsPromptResult result) {
        LogUtils2.logDebug("ScapJsParseUnit", method + ">>" + params);
        // getCaFlag is answered synchronously through the prompt's return value with code "0" and
        // msg "1", and no callback fires.
        if ("getCaFlag".equals(method)) { //获取CA标识
            JSONObject object = new JSONObject();
            try {
                object.put("code", "0");
                object.put("msg", "1");
            } catch (JSONException e) {
                KernelConfig.isDebugEnabled();
            }
            result.confirm(object.toString());
        } else {
            // The prompt returns "undefined" at once so the page does not wait for the slow
            // certificate work; the real result arrives later through the callback. An
            // unrecognized method also gets "undefined", but its task produces a null result, so
            // no callback is sent.
            result.confirm("undefined");

            BridgeRequest request = new BridgeRequest(method, params);
            new BridgeTask().executeOnExecutor(executor, new BridgeRequest[]{request});
        }
    }

    /**
     * 获取回调名称
     *
     * @param method 国密js接口方法名称
     * @return 回调名
     */
    private String getCallbackName(String method) {
        if (method != null) {
            return callbackNames.get(method);
        }
        return null;
    }

    /**
     * 生成p10证书
     *
     * @param params 证书生成参数
     *               dn(p10证书中的subjectDN) certType(证书类型)
     *               isDoubleCert(是否双证书)
     * @return p10证书请求字符串
     */
    private String generateCertRequest(JSONObject params) {
        String certReq = null;

        try {
            // certType holds an ordinal index into CERT_TYPE as a string, e.g. "1" selects the
            // second constant. A non-number, an out-of-range index or a missing key lands in the
            // first catch, and the method returns null.
            int certType = Integer.parseInt(params.getString("certType")); //证书类型
            String isDoubleCert = params.getString("isDoubleCert"); //是否双证书
            String dn = params.getString("dn"); //证书DN
            // Only the exact string "false" selects a single certificate; any other value, such as
            // "true" or "False", takes the dual path, which does not use dn.
            if (isDoubleCert.equals("false")) {
                certReq = CertManager.getInstance().generateCertReq(context, "YOUR_CERT_SECRET", dn, CFCAPublicConstant.CERT_TYPE.values()[certType], CFCAPublicConstant.CERT_SYS.SINGLE_CERT);
            } else {
                certReq = SCAP.getInstance(context).generateCertReq(CFCAPublicConstant.CERT_TYPE.values()[certType], "YOUR_CERT_SECRET", CFCAPublicConstant.CERT_SYS.DUAL_CERT);
            }
        } catch (JSONException | NumberFormatException | ArrayIndexOutOfBoundsException e) {
            KernelConfig.isDebugEnabled();
            return null;
        } catch (CodeException e) {
            KernelConfig.isDebugEnabled();
        }

        return certReq;
    }

    /**
     * 保存证书
     *
     * @param certs 证书文本
     * @return boolean
     */
    private boolean importCertificate(String certs) {
        boolean ok = false;
        if (certs == null) {
            return ok;
        }

        // Line breaks are removed before splitting, so certificate text wrapped across lines still
        // matches the "||" separators.
        certs = certs.replace("\n", "");
        // Dual input must split into exactly three parts, e.g. "A||B||C" gives [A, B, C], while
        // "A||B" or "A||B||C||D" is rejected. A trailing separator, as in "A||B||C||", still gives
        // three parts because an empty tail is not added.
        if (certs.contains("||")) { //双证书
            List<String> list = new ArrayList<>();
            int start = 0;
            while (true) {
                int index = certs.indexOf("||", start);
                if (index == -1) {
                    break;
                }
                String sub = certs.substring(start, index);
                list.add(sub);
                start = index + 2;
            }
            // Adds the text after the last separator; skipped when the input ends with "||".
            if (start < certs.length()) {
                list.add(certs.substring(start));
            }
            if (list.size() != 3) {
                return ok;
            }
            try {
                SCAP.getInstance(context).importDoubleCertificate(list.get(0), list.get(1), list.get(2));
                ok = true;
            } catch (CodeException e) {
                KernelConfig.isDebugEnabled();
            }
        } else { //单证书
            ok = CertManager.getInstance().importCertificate(context, certs);
        }

        return ok;
    }


    /**
     * 查询证书列表
     *
     * @return 证书列表
     */
    private String buildCertificateList() {
        // Each certificate becomes one JSON object; a JSONException drops only that entry and the
        // rest are still listed.
        List<CFCACertificate> certs = CertManager.getInstance().getCertificateList(context);
        JSONArray array = new JSONArray();
        for (CFCACertificate cert : certs) {
            try {
                JSONObject object = new JSONObject();
                object.put("certEncode", cert.getCertEncode());
                object.put("serialNumber", cert.getSerialNumber());
                object.put("issuerDN", cert.getIssuerDN());
                object.put("subjectDN", cert.getSubjectDN());
                object.put("subjectCN", cert.getSubjectCN());
                // Dates are formatted in the device's default time zone.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                object.put("begindate", sdf.format(cert.getNotBefore()));
                object.put("enddate", sdf.format(cert.getNotAfter()));
                // Type and usage codes are sent as strings by concatenating them with an empty
                // string.
                object.put("certType", "" + cert.getCertType().code());
                object.put("certUsage", "" + cert.getKeyUsage().code());
                array.put(object);
            } catch (JSONException e) {
                KernelConfig.isDebugEnabled();
            }
        }

        // Returned as text that the task places inside "msg", so the page receives a JSON array
        // encoded as a string within the outer JSON and must parse it a second time.
        return array.toString();
    }

    /**
     * 删除证书
     *
     * @param serialNumber 证书SN
     * @return boolean
     */
    private boolean deleteCertificate(String serialNumber) {
        return CertManager.getInstance().deleteCertificateBySn(context, serialNumber);
    }

    /**
     * 构建获取App和设备信息的json字符串
     *
     * @return 设备信息json字符串
     */
    private String buildAppAndDeviceInfo() {
        JSONObject object = new JSONObject();
        try {
            // Brand gets a fixed prefix meaning "my"; deviceModel comes from Build.PRODUCT, the
            // product name, not Build.MODEL.
            object.put("deviceName", "我的" + Build.BRAND);
            object.put("deviceModel", Build.PRODUCT);
            object.put("appName", FunctionUtils2.getAppName(context));
            object.put("appPackage", context.getPackageName());
            object.put("deviceId", DeviceStatisticsUtil.getDeviceId());
        } catch (JSONException e) {
            KernelConfig.isDebugEnabled();
        }
        return object.toString();
    }

    /**
     * 执行回调
     *
     * @param callbackName 回调方法名称
     * @param result       回调参数(json字符串)
     */
    public void invokeAsyncCallback(String callbackName, String result) {
        LogUtils2.logDebug("ScapJsParseUnit", "invokeAsynCallback>>" + callbackName + ">>" + result);
        // With no WebView set, the result is discarded without notice.
        if (webView != null) {
            // The result is inserted unquoted as the function's argument, so it must be a valid
            // JavaScript expression; the JSON objects built by BridgeTask are.
            String url = "javascript:" + callbackName + "(" + result + ")";
            webView.loadUrl(url);
        }
    }

    /**
     * 国密js接口调用参数类，封装了调用的方法和参数
     */
    class BridgeRequest {
        private String method;
        private String params;

        BridgeRequest(String method, String params) {
            this.method = method;
            this.params = params;
        }
    }

    /**
     * 异步执行类
     */
    class BridgeTask extends AsyncTask {
        /**
         * Set in doInBackground and read in onPostExecute, which runs after it on the main thread
         * to pick the callback name.
         */
        BridgeRequest request;

        @Override
        protected Object doInBackground(Object[] params) {
            // handleJsPrompt always passes a one-element array, so only index 0 is used.
            BridgeRequest[] requests = (BridgeRequest[]) params;
            String result = null;
            if (requests != null) {
                request = requests[0];
                String method = request.method;
                String data = request.params;
                LogUtils2.logDebug("ScapJsParseUnit", "doInBackground>>" + method + ">>" + data);
                // Each branch below sets result to a JSON object whose code is "0" on success or
                // "-1" on failure; a method matching no branch leaves result null.
                if ("generateP10".equals(method)) { //生成P10
                    try {
                        // Malformed params JSON falls into the outer catch and is reported as code
                        // "-1", the same as a failed generation.
                        JSONObject jsonObject = new JSONObject(data);
                        String p10 = generateCertRequest(jsonObject);
                        //callback json
                        JSONObject object = new JSONObject();
                        if (p10 != null) {
                            //成功
                            try {
                                object.put("code", "0");
                                object.put("msg", p10);
                            } catch (JSONException e) {
                                KernelConfig.isDebugEnabled();
                            }
                            result = object.toString();
                        } else {
                            //失败
                            try {
                                object.put("code", "-1");
                                object.put("msg", "");
                            } catch (JSONException e) {
                                KernelConfig.isDebugEnabled();
                            }
                            result = object.toString();
                        }

                    } catch (JSONException e) {
                        //失败
                        //callback json
                        JSONObject object = new JSONObject();
                        try {
                            object.put("code", "-1");
                            object.put("msg", "");
                        } catch (JSONException e1) {
                            KernelConfig.isDebugEnabled();
                        }
                        result = object.toString();
                    }
                } else if ("importCertificate".equals(method)) { //保存证书
                    // For this method, params is the raw certificate text itself, not a JSON
                    // object.
                    boolean ok = importCertificate(data);
                    //callback json
                    JSONObject object = new JSONObject();
                    if (ok) {
                        //成功
                        try {
                            object.put("code", "0");
                        } catch (JSONException e) {
                            KernelConfig.isDebugEnabled();
                        }
                    } else {
                        //失败
                        try {
                            object.put("code", "-1");
                        } catch (JSONException e) {
                            KernelConfig.isDebugEnabled();
                        }
                    }
                    try {
                        object.put("msg", "");
                    } catch (JSONException e) {
                        KernelConfig.isDebugEnabled();
                    }
                    result = object.toString();
                } else if ("getCertificateList".equals(method)) { //获取证书列表
                    // Always reported as code "0", even when no certificates exist and the list is
                    // "[]".
                    String certList = buildCertificateList();
                    //callback json
                    JSONObject object = new JSONObject();
                    //成功
                    try {
                        object.put("code", "0");
                        object.put("msg", certList);
                    } catch (JSONException e) {
                        KernelConfig.isDebugEnabled();
                    }
                    result = object.toString();
                } else if ("deleteCertificateBySn".equals(method)) { //根据SN删除证书
                    // For this method, params is the serial number string itself.
                    boolean ok = deleteCertificate(data);
                    //callback json
                    JSONObject object = new JSONObject();
                    if (ok) {
                        //成功
                        try {
                            object.put("code", "0");
                        } catch (JSONException e) {
                            KernelConfig.isDebugEnabled();
                        }
                    } else {
                        //失败
                        try {
                            object.put("code", "-1");
                        } catch (JSONException e) {
                            KernelConfig.isDebugEnabled();
                        }
                    }
                    try {
                        object.put("msg", "");
                    } catch (JSONException e) {
                        KernelConfig.isDebugEnabled();
                    }
                    result = object.toString();
                } else if ("deleteAllCertificate".equals(method)) { //删除所有证书
                    // Unlike the single-certificate delete, this calls SCAP directly, and only a
                    // CodeException counts as failure.
                    boolean ok = true;
                    try {
                        SCAP.getInstance(context).deleteAllCertificate();
                    } catch (CodeException e) {
                        KernelConfig.isDebugEnabled();
                        ok = false;
                    }
                    //callback json
                    JSONObject object = new JSONObject();
                    if (ok) {
                        //成功
                        try {
                            object.put("code", "0");
                        } catch (JSONException e) {
                            KernelConfig.isDebugEnabled();
                        }
                    } else {
                        //失败
                        try {
                            object.put("code", "-1");
                        } catch (JSONException e) {
                            KernelConfig.isDebugEnabled();
                        }
                    }
                    try {
                        object.put("msg", "");
                    } catch (JSONException e) {
                        KernelConfig.isDebugEnabled();
                    }
                    result = object.toString();
                } else if ("getAppAndDeviceInfo".equals(method)) { //获取app和设备信息
                    String info = buildAppAndDeviceInfo();
                    //callback json
                    JSONObject object = new JSONObject();
                    //成功
                    try {
                        object.put("code", "0");
                        object.put("msg", info);
                    } catch (JSONException e) {
                        KernelConfig.isDebugEnabled();
                    }
                    result = object.toString();
                }

                LogUtils2.logDebug("ScapJsParseUnit", "doInBackground END>>" + method + ">>" + data);
            }
            // A null result makes onPostExecute send no callback.
            return result;
        }

        @Override
        protected void onPostExecute(Object o) {
            String result = (String) o;
            LogUtils2.logDebug("ScapJsParseUnit", "onPostExecute>>" + result);
            if (result != null) {
                if (request != null) {
                    String method = request.method;
                    // Every method that reaches here with a non-null result is one of the six keys
                    // in callbackNames, so the name is found.
                    String callbackName = getCallbackName(method);
                    invokeAsyncCallback(callbackName, result);
                }
            }
        }
    }
}
