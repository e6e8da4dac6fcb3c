package com.mivaro.mobile.epa.logon.presenter;

import android.app.Activity;
import android.os.Bundle;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.NetworkKits.net.basic.SingleDecryptNetworkBean;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.FunctionUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.logon.auth.LogonHelper;
import com.mivaro.mobile.epa.logon.net.LogonActionHandler;
import com.mivaro.mobile.epa.logon.net.LogonNetworkBean;
import com.mivaro.mobile.epa.logon.net.LogonNetworkRequest;
import com.mivaro.mobile.epa.logon.net.LoginKeyBean;
import com.mivaro.mobile.epa.logon.urls.LogonUrls;
import com.mivaro.mobile.epa.symencrypt.SymCrypto;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import text.CommonUtils2;

/**
 * 转易购请求服务
 */
public class LogonRequestPresenter implements LogonActionHandler.LogonRequester {

    /** 用户别名 **/
    private String userAlias;

    /** 转易购请求标记 **/
    private String transformRequestFlag;

    /** 绑定请求标记 **/
    private String bindRequestFlag;

    /** 转易购时间标记 **/
    private long transformStartTime;

    /** 绑定时间标记 **/
    private long bindStartTime;

    /** 转易购请求服务 **/
    public void transformGuest(Activity activity, final Bundle params, final Response.Listener<NetworkBean> listener
            , final Response.ErrorListener errorListener) {
        // A new symmetric key is made for each call and handed to the response listener, so each
        // response is decrypted with its own request's key. Any exception while building,
        // encrypting or queuing is only logged, and neither listener is then called.
        try {
            String symKey = SymCrypto.generateRandomKey();
            // Six keys fit without a resize. A capacity of 6 becomes a table of 8, whose threshold
            // is 6.
            Map<String, String> map = new HashMap<>(6);
            map.put("authorizationKey", params.getString("authorizationKey"));
            map.put("deviceId", DeviceInfoUtil.getDeviceId(EpaKitsApplication.getInstance()));
            map.put("loginPwd", params.getString("loginPwd"));
            map.put("userAlias", params.getString("userAlias"));
            map.put("sceneId", params.getString("sceneId"));
            map.put("smsCode", params.getString("smsCode"));
            String reqDataJsonStr = new JSONObject(map).toString();
            LogUtils.i("BLPresenter", "TransformGuest send request");
            String reqDataEnc = EpaCommonUtils.encryptSingleData(symKey, reqDataJsonStr);
            String url = LogonUrls.getInstance().getBasicServerUrl() + "login/transformGuest";// 请求接口url
            NetworkBeanRequest request = new LogonNetworkRequest(activity, url, reqDataEnc,
                    new TransformResponseListener(listener, symKey), new TransformErrorListener(errorListener));
            // userAlias, the request flag and the start time are instance fields that the
            // listeners read when the response arrives. They hold only the latest call. A second
            // transformGuest before the first response makes the first response report with the
            // newer values.
            userAlias = params.getString("userAlias");
            // The flag ties this request's report events together.
            transformRequestFlag = request.getUniqueFlag();
            transformStartTime = System.currentTimeMillis();// 网络请求开始计时
            VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * 绑定
     *
     * @param params
     */
    public void bindEppAccount(Activity activity, final Bundle params, final Response.Listener<NetworkBean> listener, final Response.ErrorListener
            errorListener) {
        // Same flow as transformGuest, with its own key, flag and start time. sceneId and smsCode
        // are always sent empty here.
        try {
            String symKey = SymCrypto.generateRandomKey();
            Map<String, String> map = new HashMap<>(6);
            map.put("authorizationKey", params.getString("authorizationKey"));
            map.put("deviceId", DeviceInfoUtil.getDeviceId(EpaKitsApplication.getInstance()));
            map.put("loginPwd", params.getString("loginPwd"));
            map.put("userAlias", params.getString("userAlias"));
            map.put("sceneId", "");
            map.put("smsCode", "");
            String reqDataJsonStr = new JSONObject(map).toString();
            LogUtils.i("BLPresenter", "sendBindRequest send request");
            String reqDataEnc = EpaCommonUtils.encryptSingleData(symKey, reqDataJsonStr);
            String url = LogonUrls.getInstance().getBasicServerUrl() + "login/bindEppAccount";
            NetworkBeanRequest request = new LogonNetworkRequest(activity, url, reqDataEnc,
                    new BindResponseListener(listener, symKey), new BindErrorListener(errorListener));
            userAlias = params.getString("userAlias");
            bindRequestFlag = request.getUniqueFlag();// 打点与绑定请求关联对应
            bindStartTime = System.currentTimeMillis();// 网络请求开始计时
            VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    @Override
    public void startLogon(Activity activity, LoginKeyBean loginKeyBean, Response.ErrorListener errorListener) {
        // Delegates to the LogonPresenter singleton; this presenter keeps no logon state for it.
        LogonPresenter.getInstance().startLogon(activity, loginKeyBean, errorListener);
    }

    /**
     * 转易购事件处理
     */
    public class TransformResponseListener implements Response.Listener {

        /** 回调函数 **/
        private Response.Listener<NetworkBean> listener;

        /** 附加信息 **/
        private String symKey;

        /**
         * Inner, not static, because it reads the outer transformStartTime, transformRequestFlag
         * and userAlias when the response arrives.
         */
        public TransformResponseListener(Response.Listener<NetworkBean> listener, String symKey) {
            this.listener = listener;
            this.symKey = symKey;
        }

        @Override
        public void onResponse(Object response) {
            NetworkBean serverResult = (NetworkBean) response;
            // A null response is dropped, and the downstream listener is not called.
            if (serverResult != null) {
                long responseTime = System.currentTimeMillis();
                // Decrypted with the key generated for this request. The downstream listener gets
                // the decrypted LogonNetworkBean, not the raw bean.
                SingleDecryptNetworkBean networkBean = new SingleDecryptNetworkBean(serverResult.getResult(), symKey);
                if (networkBean.getResult() != null) {
                    LogUtils.d("BLPresenter", CommonUtils2.newBuilderString("TransformGuest onResponse:").append(networkBean.getResult()).toString());
                }
                LogonNetworkBean result = new LogonNetworkBean(networkBean.getResult());

                // Only "0000" counts as success. Any other code is reported as an error event with
                // the formatted alias and the server message.
                if ("0000".equals(result.getResponseCode())) {
                    long costTime = responseTime - transformStartTime;
                    // Durations over 15 s are reported as 0: 16000 ms becomes 0, while 800 ms
                    // stays 800.
                    if (costTime > 15000) {
                        costTime = 0;
                    }
                    LogonHelper.reportStatusWithCostInfo("易购授权登录-E997", costTime, transformRequestFlag);
                } else {
                    LogonHelper.reportErrorEventWithFlag("易购授权登录-E997",
                            CommonUtils2.appendUserName(new StringBuilder(), "login/transformGuest"), result.getResponseCode(),
                            FunctionUtil.getFormatLogonId(userAlias) + "login/transformGuest $ " +
                                    result.getResponseMsg(), transformRequestFlag);
                }
                if (listener != null) {
                    listener.onResponse(result);
                }
            }
        }
    }

    /**
     * 处理网络异常
     */
    public class TransformErrorListener implements Response.ErrorListener {

        /** 传递进来的回调函数，以便回调分发，需要预检 **/
        Response.ErrorListener downstreamErrorListener;

        public TransformErrorListener(Response.ErrorListener listener) {
            downstreamErrorListener = listener;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            LogUtils.d("BLPresenter", "TG onErrorResponse");
            // 拼接网络错误信息
            StringBuilder sb = new StringBuilder();
            sb.append(FunctionUtil.getFormatLogonId(userAlias));
            // error may be null. The message then holds only the formatted alias, and the error
            // type is reported as an empty string.
            if (error != null) {
                sb.append(" $ ").append(VolleyErrorHelper.getMessage(error));
            }
            LogonHelper.reportErrorEventWithFlag("易购授权登录-E997",
                    CommonUtils2.appendUserName(new StringBuilder(), "login/transformGuest")
                    , error == null ? "" : error.getClass().getSimpleName(), sb.toString(), transformRequestFlag);

            // The report is always sent first; the downstream listener is optional.
            if (downstreamErrorListener != null) {
                downstreamErrorListener.onErrorResponse(error);
            }
        }
    }

    /**
     * 绑定事件处理
     */
    public class BindResponseListener implements Response.Listener {

        /** 回调函数 **/
        private Response.Listener<NetworkBean> listener;

        /** 附加信息 **/
        private String symKey;

        /**
         * Inner for the same reason as TransformResponseListener, but it reads the bind flag and
         * bind start time.
         */
        public BindResponseListener(Response.Listener<NetworkBean> listener, String symKey) {
            this.listener = listener;
            this.symKey = symKey;
        }

        @Override
        public void onResponse(Object response) {
            NetworkBean serverResult = (NetworkBean) response;
            LogUtils.d("BLPresenter", "BindRequestListener onResponse");
            if (serverResult != null) {
                long responseTime = System.currentTimeMillis();
                SingleDecryptNetworkBean networkBean = new SingleDecryptNetworkBean(serverResult.getResult(), symKey);
                if (networkBean.getResult() != null) {
                    LogUtils.d("BLPresenter", CommonUtils2.newBuilderString("BindRequestListener onResponse:").append(networkBean.getResult())
                            .toString());
                }
                LogonNetworkBean result = new LogonNetworkBean(networkBean.getResult());
                // Same 15 s cap as the transform response: longer durations report 0.
                if ("0000".equals(result.getResponseCode())) {
                    long costTime = responseTime - bindStartTime;
                    if (costTime > 15000) {
                        costTime = 0;
                    }
                    LogonHelper.reportStatusWithCostInfo("易购授权登录-B0023", costTime, bindRequestFlag);
                } else {
                    LogonHelper.reportErrorEventWithFlag("易购授权登录-B0023",
                            CommonUtils2.appendUserName(new StringBuilder(), "login/transformGuest"), result.getResponseCode(),
                            FunctionUtil.getFormatLogonId(userAlias) + " login/bindEppAccount $ " + result
                                    .getResponseMsg(), bindRequestFlag);
                }
                if (listener != null) {
                    listener.onResponse(result);
                }
            }
        }
    }

    /**
     * 处理网络异常
     */
    public class BindErrorListener implements Response.ErrorListener {

        /** 传递进来的回调函数，以便回调分发，需要预检 **/
        Response.ErrorListener downstreamErrorListener;

        public BindErrorListener(Response.ErrorListener listener) {
            downstreamErrorListener = listener;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            LogUtils.d("BindRequestErrorListener", "onErrorResponse");
            // 拼接网络错误信息
            StringBuilder sb = new StringBuilder();
            sb.append(FunctionUtil.getFormatLogonId(userAlias));
            // A null error is handled as in TransformErrorListener.
            if (error != null) {
                sb.append(" $ ").append(VolleyErrorHelper.getMessage(error));
            }
            LogonHelper.reportErrorEventWithFlag("易购授权登录-B0023",
                    CommonUtils2.appendUserName(new StringBuilder(), "login/transformGuest")
                    , error == null ? "" : error.getClass().getSimpleName(), sb.toString(), bindRequestFlag);
            if (downstreamErrorListener != null) {
                downstreamErrorListener.onErrorResponse(error);
            }
        }
    }

}
