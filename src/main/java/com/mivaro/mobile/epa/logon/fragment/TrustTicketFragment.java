package com.mivaro.mobile.epa.logon.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ScreenShotUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.logon.LogonSdkManager;
import com.mivaro.mobile.epa.logon.R;
import com.mivaro.mobile.epa.logon.activity.BaseActivity;
import com.mivaro.mobile.epa.logon.activity.LogonSdkMainActivity;
import com.mivaro.mobile.epa.logon.auth.LogonHelper;
import com.mivaro.mobile.epa.logon.auth.LogonManager;
import com.mivaro.mobile.epa.logon.auth.LogonOperationUtil;
import com.mivaro.mobile.epa.logon.net.LogonResult;
import com.mivaro.mobile.epa.logon.presenter.LogonPresenter;
import com.mivaro.mobile.epa.logon.session.LogonConfig;

import java.lang.ref.WeakReference;

import text.CommonUtils2;

/**
 * 信任登录和Token登录fragment
 */
public class TrustTicketFragment extends Fragment {


    /**
     * Filled from LogonConfig in onCreateView. With no config they all stay null, logonType then
     * matches no branch, and no request starts.
     */
    private String ticket;
    private String userId;
    private String sessionId;
    private String logonType;
    /**
     * Created with the fragment. It holds the fragment only weakly; see FragmentHandler.
     */
    private Handler handler = new FragmentHandler(this);
    private String token;
    private String bindAuthKey;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogonHelper.reportEventStatus0("LogonTrustTicketOrTokenFragment", "onCreateView");
        View view = inflater.inflate(R.layout.logon_sdk_trust_ticket_fragment, container, false);
        // The host must be a LogonSdkMainActivity, or the cast throws. The bind-mode branch below
        // also needs it to be a BaseActivity.
        LogonOperationUtil.getInstance().attachActivity((LogonSdkMainActivity) getActivity(), this);
        // Bound before any request below is started.
        LogonOperationUtil.getInstance().bindHandler(this.handler);
        LogonConfig config = LogonManager.getInstance().getLoginConfig();
        // Config slots are reused under other names. The ticket comes from the password slot, the
        // user id from the mobile slot and the mode from the SMS-code slot. The token comes from
        // the verify-type slot and the bind key from the login-token slot. Whoever fills
        // LogonConfig must use the same slots.
        if (config != null) {
            this.ticket = config.getUserPassword();
            this.userId = config.getMobile();
            this.sessionId = config.getSessionId();
            this.logonType = config.getSmsCode();
            this.token = config.getVerifyType();
            this.bindAuthKey = config.getLoginToken();
        }
        LogUtils.d("LogonTrustTicketOrTokenFragment", "mLogonType: " + logonType);
        LogonHelper.reportEventStatus0("LogonTrustTicketOrTokenFragment", "mLogonType: " + logonType);
        if (TextUtils.equals(logonType, "trust_ticket_logon")) {
            ProgressViewDialog.getInstance().showProgressDialog(getActivity());
            LogonPresenter.getInstance().loginByTrustTicket(getActivity(), ticket, userId, sessionId);
        } else if (TextUtils.equals(logonType, "token_logon")) {
            final String token = this.token;
            ProgressViewDialog.getInstance().showProgressDialog(getActivity());
            LogonPresenter.getInstance().loginByToken(getActivity(), token);
        } else if (TextUtils.equals(logonType, "bind_mobile_logon")) {
            if (!TextUtils.isEmpty(bindAuthKey)) {
                Bundle bundle = new Bundle();
                bundle.putString("authKey", bindAuthKey);
                bundle.putString("responseCode", "B0023");
                Fragment fragment = new BindLogonFragment();
                fragment.setArguments(bundle);
                ((BaseActivity) getActivity()).addFragment(fragment, "EbuyBindLogonFragment", true);
            }

        }
        // Only the token "cancel" is acted on. Result code 206 is sent as CANCEL, then the
        // activity finishes. Once the fragment is detached, getActivity() returns null, so the
        // callback may receive null while finish is guarded.
        LogonOperationUtil.getInstance().setTokenCallback(new LogonOperationUtil.TokenCallback() {
            @Override
            public void onToken(String token) {

                // 用户取消登录时回调取消结果并关闭页面
                if (TextUtils.equals("cancel", token)) {
                    LogonResult logonResult = new LogonResult(206, null, null);
                    if (LogonManager.getInstance().getCallback() != null) {
                        LogonManager.getInstance().getCallback().launch(getActivity(), LogonSdkManager.OperationResult.CANCEL,
                                logonResult);
                    }
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            }
        });
        ScreenShotUtil.forbidScreenShot(getActivity(), false);
        return view;
    }

    /**
     * Static with a weak reference, so queued messages do not keep a destroyed fragment alive.
     * Messages for a collected fragment or a destroyed activity are dropped.
     */
    static class FragmentHandler extends Handler {
        WeakReference<TrustTicketFragment> fragmentRef;

        FragmentHandler(TrustTicketFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            TrustTicketFragment trustTicketFragment = fragmentRef.get();
            if (trustTicketFragment == null) {
                return;
            }
            LogUtils.d("LogonTrustTicketOrTokenFragment", CommonUtils2.newBuilderString("handleMessage: ").append(msg.what).toString());
            if (ActivityLifeCycleUtil.isActivityDestory(trustTicketFragment.getActivity())) {
                return;
            }
            // Stays empty when RandomPassManager holds no current info.
            String eppId = "";
            if (null != RandomPassManager.getCurrentInfo()) {
                eppId = ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getLogonId();
            }
            // Dismissed before error handling, so the dialog closes on both the error and the
            // success path.
            ProgressViewDialog.getInstance().dismissProgressDialog();
            // True means the error was handled, and nothing else runs for this message.
            if (LogonOperationUtil.getInstance().handleLogonError(msg, eppId)) {
                LogUtils.d("LogonTrustTicketOrTokenFragment", "logon LogonSliderBtn refresh");
                return;
            }
            // Only what == 0 counts as success. Other values not taken by handleLogonError are
            // ignored.
            if (msg.what == 0) {
                if (LogonManager.getInstance().getLoginConfig() != null && LogonManager.getInstance().getLoginConfig().isAgreementChecked()) {
                    LogUtils.d("LogonTrustTicketOrTokenFragment", "guide mail user bind phone");
                    // Code 104 is reported instead of 102, without the eppId, when four things
                    // hold. The agreement is checked, auto-logon is valid, the logon id contains
                    // "@" and no mobile is bound.
                    if (LogonHelper.isAutoLogonValid() && ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getLogonId() != null && ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getLogonId().contains("@") && !((ExchangeRmdNumBean) RandomPassManager
                            .getCurrentInfo()).hasBindMobile()) {

                        NetworkBean result = LogonPresenter.getInstance().getLogonResponse();
                        LogonResult logonResult = new LogonResult(104, null, result);
                        if (LogonManager.getInstance().getCallback() != null) {
                            LogonManager.getInstance().getCallback().launch(trustTicketFragment.getActivity(), LogonSdkManager.OperationResult
                                    .SUCCESS, logonResult);
                        }
                        return;
                    }
                }
                LogUtils.d("LogonTrustTicketOrTokenFragment", "logon success callback");
                NetworkBean result = LogonPresenter.getInstance().getLogonResponse();
                // Normal success: code 102 carries the eppId, which may be empty.
                LogonResult logonResult = new LogonResult(102, eppId, result);
                if (LogonManager.getInstance().getCallback() != null) {
                    LogonManager.getInstance().getCallback().launch(trustTicketFragment.getActivity(), LogonSdkManager.OperationResult
                            .SUCCESS, logonResult);
                }
            }
        }
    }
}
