package com.mivaro.mobile.epa.logon.presenter;

import android.app.Activity;
import android.os.Bundle;

import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.logon.net.LogonNetworkBean;
import com.mivaro.mobile.epa.logon.net.LoginKeyBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手机号校验的Presenter层
 *
 */
public class VerifyCodePresenter {
    private final LogonRequestApi api;
    private final VerifyView view;
    /**
     * Stored by submitVerification for verifyListener's startLogon call. The progress dialog uses
     * view.getActivity() instead.
     */
    private Activity activity;

    /**
     * 构造器，初始化
     *
     * @param view    VerifyView
     * @param request LogonRequestApi
     */
    public VerifyCodePresenter(VerifyView view, LogonRequestApi request) {
        this.view = view;
        this.api = request;
    }

    /**
     * 短信发送响应监听
     */
    private Response.Listener<NetworkBean> sendSmsListener = new Response.Listener<NetworkBean>() {
        @Override
        public void onResponse(NetworkBean response) {
            NetworkBean networkBean = response;
            // Dismissed before the activity check, so the dialog closes even when the page is
            // gone.
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if (!ActivityLifeCycleUtil.isActivityDestory(view.getActivity()) && networkBean != null) {
                LogonNetworkBean result = new LogonNetworkBean(networkBean.result);
                if ("0000".equals(result.getResponseCode())) {
                    JSONObject jsonObject = result.getJSONObjectData();
                    if (jsonObject != null) {
                        // optString gives an empty string when mobileNo is missing.
                        String mobile = jsonObject.optString("mobileNo");
                        view.setMobileNo(mobile);
                    }
                    ToastUtil.showMessage("短信验证码发送成功");
                } else {
                    ToastUtil.showMessage(result.getResponseMsg());
                }
            }
        }
    };

    /**
     * 校验请求响应监听
     */
    private Response.Listener<NetworkBean> verifyListener = new Response.Listener<NetworkBean>() {
        @Override
        public void onResponse(NetworkBean response) {
            NetworkBean networkBean = response;
            // On success the progress dialog stays up while logon continues through startLogon. A
            // network failure there reaches errorListener, which dismisses it.
            if (!ActivityLifeCycleUtil.isActivityDestory(view.getActivity()) && networkBean != null) {
                LogonNetworkBean result = new LogonNetworkBean(networkBean.result);
                if ("0000".equals(result.getResponseCode())) {
                    if (result.getJSONObjectData() != null) {
                        LoginKeyBean loginKeyBean = new LoginKeyBean(result.getJSONObjectData());
                        LogonPresenter.getInstance().startLogon(activity, loginKeyBean, errorListener);
                    }
                } else {
                    ProgressViewDialog.getInstance().dismissProgressDialog();
                    view.resetVerifyCode();
                    // For 1101 and 1103 the local message is used only when the server sends none.
                    if ("1101".equals(result.getResponseCode())) {
                        ToastUtil.showMessage(result.getResponseMsg() != null ? result.getResponseMsg() : "验证码不正确，请重新输入");
                    } else if ("1103".equals(result.getResponseCode())) {
                        ToastUtil.showMessage(result.getResponseMsg() != null ? result.getResponseMsg() : "校验码已失效，请重新获取");
                    } else {
                        ToastUtil.showMessage(result.getResponseMsg());
                    }
                    try {
                        // Only the string "true" matches. org.json get returns a Boolean for a
                        // JSON true, and that does not equal the string.
                        if (result.getJSONObjectData() != null && result.getJSONObjectData().has("needSendSms")
                                && "true".equals(result.getJSONObjectData().get("needSendSms"))) {
                            view.onSmsRequired();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // A destroyed activity or a null response only closes the dialog.
                ProgressViewDialog.getInstance().dismissProgressDialog();
            }
        }
    };

    /**
     * 请求失败时关闭进度框并提示错误
     */
    private Response.ErrorListener errorListener = new ToastErrorListener();

    /**
     * 发送验证短信的过程方法
     *
     * @param activity
     * @param sceneId
     * @param phoneNumber
     */
    public void requestSmsCode(Activity activity, String sceneId, String phoneNumber) {
        // A network failure goes to the shared errorListener, which dismisses the dialog and shows
        // the error message.
        api.sendSmsCode(activity, phoneNumber, sceneId, sendSmsListener, errorListener);
    }

    /**
     * 提交手机校验的过程方法
     *
     * @param activity         .
     * @param responseCode     ResponseCode
     * @param authorizationKey AuthorizationKey
     * @param userAlias        UserAlias
     * @param loginPwd         LoginPwd
     * @param sceneId          SceneId
     * @param smsCode          SmsCode
     */
    public void submitVerification(Activity activity, String responseCode, String authorizationKey, String userAlias, String loginPwd, String
            sceneId, String smsCode) {
        this.activity = activity;
        ProgressViewDialog.getInstance().showProgressDialog(view.getActivity());
        Bundle params = new Bundle();
        params.putString("authorizationKey", authorizationKey);
        params.putString("userAlias", userAlias);
        params.putString("loginPwd", loginPwd);
        params.putString("sceneId", sceneId);
        params.putString("smsCode", smsCode);
        // B0023 is sent to transformGuest and E997 to bindEppAccount. Any other code sends no
        // request.
        if ("B0023".equals(responseCode)) {
            api.transformGuest(activity, params, verifyListener, errorListener);
        } else if ("E997".equals(responseCode)) {
            api.bindEppAccount(activity, params, verifyListener, errorListener);
        }
    }

    /**
     * 登录请求接口
     */
    public interface LogonRequestApi {

        /**
         * 转易购
         *
         * @param activity      .
         * @param params        .
         * @param listener      .
         * @param errorListener .
         */
        void transformGuest(Activity activity, Bundle params, Response.Listener<NetworkBean> listener, Response.ErrorListener errorListener);

        /**
         * 发送短信
         *
         * @param activity      .
         * @param mobileNo      .
         * @param sceneId       .
         * @param listener      .
         * @param errorListener .
         */
        void sendSmsCode(Activity activity, String mobileNo, String sceneId, Response.Listener<NetworkBean> listener, Response.ErrorListener
                errorListener);

        /**
         * bind
         *
         * @param activity      .
         * @param params        .
         * @param listener      .
         * @param errorListener .
         */
        void bindEppAccount(Activity activity, Bundle params, Response.Listener<NetworkBean> listener, Response.ErrorListener errorListener);
    }

    /**
     * 验证码页面View层
     */
    public interface VerifyView {
        /**
         * 获取activity
         *
         * @return .
         */
        Activity getActivity();

        /**
         * 设置手机号
         *
         * @param mobileNo .
         */
        void setMobileNo(String mobileNo);

        /**
         * 验证码重置
         */
        void resetVerifyCode();

        /**
         * 需要重新发送短信验证码时回调
         */
        void onSmsRequired();
    }

}
