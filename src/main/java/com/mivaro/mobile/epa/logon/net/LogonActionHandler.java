package com.mivaro.mobile.epa.logon.net;

import android.app.Activity;
import android.os.Bundle;

import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.logon.presenter.LogonRequestPresenter;

/**
 * Runs the B0023 and E997 actions through the model and routes the response code to the view.
 */
public class LogonActionHandler {

    private final LogonView view;
    private final LogonRequester service;
    private Activity activity;

    public LogonActionHandler(LogonView view, LogonRequester service) {
        this.view = view;
        this.service = service;
    }

    /**
     * The activity is kept so the success listener can start logon with it. Other actions do
     * nothing. service must be a LogonRequestPresenter, or the cast throws ClassCastException.
     */
    public void handleAction(Activity activity, String action, Bundle bundle) {
        this.activity = activity;
        if ("B0023".equals(action)) {
            ProgressViewDialog.getInstance().showProgressDialog(view.getActivity2());
            ((LogonRequestPresenter) service).bindEppAccount(activity, bundle, successListener, errorListener);
        }
        if ("E997".equals(action)) {
            ProgressViewDialog.getInstance().showProgressDialog(view.getActivity2());
            ((LogonRequestPresenter) service).transformGuest(activity, bundle, successListener, errorListener);
        }

    }

    public interface LogonRequester {
        void startLogon(Activity activity, LoginKeyBean loginKeyBean, Response.ErrorListener errorListener);
    }

    public interface LogonView {
        Activity getActivity2();

        void showError(String message);

        void showWarning(String message);

        void showNotice(String message);
    }

    private Response.Listener<NetworkBean> successListener = new Response.Listener<NetworkBean>() {
        @Override
        public void onResponse(NetworkBean baseNetworkBean) {
            // Dismissing before the lifecycle check closes the dialog even when the activity is
            // already destroyed.
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if (ActivityLifeCycleUtil.isActivityDestory(view.getActivity2())) return;
            if (null != baseNetworkBean) {
                // On 0000, logon continues with the loginKey from this same payload. 7402, 7404
                // and 7508 go to the view's error, warning and notice. 7519 and every other code
                // are toasted.
                LogonNetworkBean data = new LogonNetworkBean(baseNetworkBean.result);
                if ("0000".equals(data.getResponseCode())) {
                    LoginKeyBean bean = new LoginKeyBean(data.getJSONObjectData());
                    ((LogonRequestPresenter) service).startLogon(activity, bean, errorListener);
                } else if ("7402".equals(data.getResponseCode())) {
                    view.showError(data.getResponseMsg());
                } else if ("7404".equals(data.getResponseCode())) {
                    view.showWarning(data.getResponseMsg());
                } else if ("7508".equals(data.getResponseCode())) {
                    view.showNotice(data.getResponseMsg());
                } else if ("7519".equals(data.getResponseCode())) {
                    ToastUtil.showMessage(data.getResponseMsg());
                } else {
                    ToastUtil.showMessage(data.getResponseMsg());
                }
            }
        }
    };

    private Response.ErrorListener errorListener = new ServerErrorListener();
}
