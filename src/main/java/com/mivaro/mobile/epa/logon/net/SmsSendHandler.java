package com.mivaro.mobile.epa.logon.net;

import android.app.Activity;
import android.text.TextUtils;

import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.logon.R;
import com.mivaro.mobile.epa.logon.presenter.SmsRequester;

/**
 * Sends a verification SMS and maps the response code to SmsView callbacks.
 */
public class SmsSendHandler {
    private SmsView view;
    private SmsService service;

    public SmsSendHandler(SmsView view, SmsService service) {
        this.view = view;
        this.service = service;
    }

    /**
     * service must be an SmsRequester. Each listener closes the progress dialog opened here.
     */
    public void sendSms(Activity context, String mobileno, String verifycode) {
        ProgressViewDialog.getInstance().showProgressDialog(view.getActivity3());
        ((SmsRequester) service).sendVerifySms(context, mobileno, verifycode, successListener, errorListener);
    }

    private Response.Listener<NetworkBean> successListener = new Response.Listener<NetworkBean>() {
        @Override
        public void onResponse(NetworkBean baseNetworkBean) {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            // The dialog is already closed, so a destroyed activity only skips the callbacks.
            if (ActivityLifeCycleUtil.isActivityDestory(view.getActivity3())) return;
            if (null != baseNetworkBean) {
                LogonNetworkBean bean = new LogonNetworkBean(baseNetworkBean.result);
                // 0000, 7403 and 01001 map to sent, limit and retry. 01002 shows the server
                // message, or the one-minute text when that message is null. Other codes show a
                // non-empty server message, or else the generic send error.
                if ("0000".equals(bean.getResponseCode())) {
                    view.onSmsSent();
                } else if ("7403".equals(bean.getResponseCode())) {
                    view.onSmsLimit();
                } else if ("01001".equals(bean.getResponseCode())) {
                    view.onSmsRetry();
                } else if ("01002".equals(bean.getResponseCode())) {
                    ToastUtil.showMessage(null != bean.getResponseMsg() ? bean.getResponseMsg() : "一分钟内不能多次发送验证码短信哦");
                } else if (!TextUtils.isEmpty(bean.getResponseMsg())) {
                    ToastUtil.showMessage(bean.getResponseMsg());
                } else {
                    ToastUtil.showMessage(R.string.logon_sdk_str_sms_send_error);
                }
            }
        }
    };

    private Response.ErrorListener errorListener = new SmsErrorListener();

    public interface SmsView {
        Activity getActivity3();

        void onSmsLimit();

        void onSmsSent();

        void onSmsRetry();
    }

    public interface SmsService {
    }
}
