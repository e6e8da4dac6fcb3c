package com.mivaro.mobile.epa.account.pwdsetting;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.AccountBaseFragment;
import com.mivaro.mobile.epa.account.auth.AuthManager2;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.dialog.HotLineDialog;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.model.moreinfo.AccountStatusBean;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.paymentsetting.SimplePwdStatusNet;
import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.utils.PayPwdHelper;
import com.mivaro.mobile.epa.utils.logonpwd.SecurityVerifier;


/**
 * 密码设置
 */
public class PwdSettingFragment extends AccountBaseFragment implements View.OnClickListener {
    private TextView sixPwdView;
    private TextView resetLogonPwdView;
    private TextView payPwdView;
    /**
     * Created on the first refresh and reused afterwards, with a single status listener.
     */
    private SimplePwdStatusNet pwdInfoTask;
    /**
     * Set by clicks that may change the simple-password state; onResume then reloads that state
     * once.
     */
    private boolean needRefresh = false;
    private String pageName = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pwd_setting;
    }

    @Override
    protected void initView(View root) {
        // Computed once and reused by the pause and resume statistics calls.
        pageName = CustomStatisticsProxy.getSANewPageName(getString(R.string.sa_pwdsetting_pageid),getString(R.string.sa_pwdsetting_pagetitle),null);
        setHeadTitle("密码设置");
        sixPwdView = (TextView) root.findViewById(R.id.setting_sixpwd);
        sixPwdView.setOnClickListener(this);
        payPwdView = (TextView) root.findViewById(R.id.setting_paypwd);
        payPwdView.setOnClickListener(this);
        resetLogonPwdView = (TextView)root.findViewById(R.id.reset_logon_pwd);
        resetLogonPwdView.setOnClickListener(this);


    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {

        updateEntryVisibility();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reset_logon_pwd:
                // Read once here so the callback below updates this same object after setup
                // finishes.
                final RandomPassInfo passInfo = RandomPassManager.getCurrentInfo();
                // When logged out, this entry does nothing.
                if (EPApp.instance.isLoggedIn()) {
                    // When the switch applies, a payment password must be set first. The logon
                    // password reset only follows a successful setup.
                    if (PayPwdDialogHelper.getInstance().shouldShowSetPwdSwitch(passInfo)) {
                        PayPwdDialogHelper.getInstance().showSetPayPwdDialog(getActivity(), new PayPwdDialogHelper.PayPwdResultCallback() {
                            @Override
                            public void onResponse(boolean isSuccess) {
                                text.CommonUtils2.concatBooleanLocal("set pay password return result: ", isSuccess);
                                // Success records status "1" and continues to the reset; failure
                                // records "-1" and stops. Cancel leaves the status unchanged.
                                if (isSuccess){
                                    ((ExchangeRmdNumBean)passInfo).setSimplepwdStatus("1");
                                    CustomStatisticsProxy.setCustomEvent("click","clickno",CommonUtils2.getAppStringById(R.string.statistics_setting_changeloginpwd));
                                    SecurityVerifier.requestLogonPwd(getActivity(), "",  "",
                                            new PayPwdResetCallback(PwdSettingFragment.this), true);
                                } else {
                                    ((ExchangeRmdNumBean)passInfo).setSimplepwdStatus("-1");
                                }
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                    } else {
                        CustomStatisticsProxy.setCustomEvent("click","clickno",CommonUtils2.getAppStringById(R.string.statistics_setting_changeloginpwd));
                        SecurityVerifier.requestLogonPwd(getActivity(), "",  "",
                                new PayPwdResetCallback(PwdSettingFragment.this), true);
                    }
                }
                break;
            case R.id.setting_paypwd:
                // A locked simple password or any status other than "1", including null, flags a
                // refresh on resume, since setup may change it.
                if(((ExchangeRmdNumBean)RandomPassManager.getCurrentInfo()).isSimplepwdLock() || !"1".equals(((ExchangeRmdNumBean)RandomPassManager.getCurrentInfo()).getSimplepwdStatus())){
                    needRefresh = true;
                }

                CustomStatisticsProxy.setCustomEvent("click","clickno", CommonUtils2.getAppStringById(R.string.statistics_setting_resetpaypwd));

                // Payment password setup needs complete user info. Otherwise the real-name dialog
                // offers verification instead.
                if(((ExchangeRmdNumBean)RandomPassManager.getCurrentInfo()).isUserInfoFull()){
                    PayPwdHelper.setPayPwd(getActivity(),  "", "",  null);

                }else{
                    HotLineDialog.showRealNameDialog(getActivity().getSupportFragmentManager(), false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AuthManager2.getInstance().startVerifyWithCallback(getActivity(), AuthManager2.AuthSource.SOURCE_DEFAULT, AuthManager2.AuthSource.SOURCE_DEFAULT, null);
                            HotLineDialog.dismissDialog();
                        }
                    });

                }


                break;
            case R.id.setting_sixpwd:
                if(((ExchangeRmdNumBean)RandomPassManager.getCurrentInfo()).isSimplepwdLock() || !"1".equals(((ExchangeRmdNumBean)RandomPassManager.getCurrentInfo()).getSimplepwdStatus())){
                    needRefresh = true;
                }
                CustomStatisticsProxy.setCustomEvent("click","clickno", CommonUtils2.getAppStringById(R.string.statistics_setting_resetpaypwd));

                // With an empty or null status, this entry only sets the refresh flag and records
                // the event.
                if(!TextUtils.isEmpty(((ExchangeRmdNumBean)RandomPassManager.getCurrentInfo()).getSimplepwdStatus())) {

                    if (((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).isUserInfoFull()) {

                        // The result is only watched when setup is pending (locked, or status not
                        // "1"). Otherwise setup runs with no listener.
                        if(((ExchangeRmdNumBean)RandomPassManager.getCurrentInfo()).isSimplepwdLock() || !"1".equals(((ExchangeRmdNumBean)RandomPassManager.getCurrentInfo()).getSimplepwdStatus())){
                            PayPwdHelper.setPayPwd(getActivity(), "", "",
                                    new PayPwdManager.SetPayPwdListener() {
                                        @Override
                                        public void callBack(final PayPwdManager.SetPayPwdResult result, String msg) {
                                            if (null == result) {
                                                return;
                                            }

                                            // On success, status "1" is cached locally and the
                                            // activity closes with RESULT_OK so its caller sees
                                            // the change.
                                            if (PayPwdManager.SetPayPwdResult.SUCCESS.getResult().equals(result.getResult())) {
                                                ((ExchangeRmdNumBean)RandomPassManager.getCurrentInfo()).setSimplepwdStatus("1");

                                                getActivity().setResult(Activity.RESULT_OK);
                                                getActivity().finish();
                                            } else if (PayPwdManager.SetPayPwdResult.NEED_LOGON.getResult().equals(result.getResult())) {

                                                if (!CommonUtils2.isActivityGone(getActivity())) {
                                                    CommonUtils2.logonIfNeeded(getActivity());
                                                }

                                            } else if (!TextUtils.isEmpty(msg)) {
                                                // Any other result shows the returned message, if
                                                // there is one.
                                                ToastUtil.showMessage(msg);
                                            }
                                        }
                                    });
                        }else {
                            PayPwdHelper.setPayPwd(getActivity(),  "", "",  null);

                        }



                    } else {

                        HotLineDialog.showRealNameDialog(getActivity().getSupportFragmentManager(), false, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // This entry starts verification with SOURCE_PAY_SETTING, while
                                // the payment password entry uses SOURCE_DEFAULT.
                                AuthManager2.getInstance().startVerify(getActivity(), AuthManager2.AuthSource.SOURCE_PAY_SETTING, AuthManager2.AuthSource.SOURCE_PAY_SETTING);
                                HotLineDialog.dismissDialog();
                            }
                        });

                    }
                }

                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        CustomStatisticsProxy.onPauseForSA(this,CommonUtils2.getAppStringById(R.string.setting_pwdsetting),"",pageName,"");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before refreshing, so each flagged click causes one query.
        if(needRefresh){
            needRefresh = false;
            refreshPwdInfo();
        }
        CustomStatisticsProxy.onResumeForSA(this,CommonUtils2.getAppStringById(R.string.setting_pwdsetting),pageName,null);

    }

    /**
     * There are three layouts. Status "1" with full info hides the six-digit entry and shows
     * payment password. Incomplete info hides both, leaving only the logon reset. Otherwise both
     * entries show.
     */
    public void updateEntryVisibility() {

        if("1".equals(((ExchangeRmdNumBean)RandomPassManager.getCurrentInfo()).getSimplepwdStatus()) && ((ExchangeRmdNumBean)RandomPassManager.getCurrentInfo()).isUserInfoFull())
        {
            sixPwdView.setVisibility(View.GONE);
            payPwdView.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // setMargins takes raw pixels, so the gap is 26 px rather than 26 dp.
            layoutParams.setMargins(0,26,0,0);
            payPwdView.setLayoutParams(layoutParams);
            resetLogonPwdView.setBackgroundDrawable(getResources().getDrawable(R.drawable.text_view_bg_bottom));

        }
        else if(!((ExchangeRmdNumBean)RandomPassManager.getCurrentInfo()).isUserInfoFull())
        {

            sixPwdView.setVisibility(View.GONE);
            payPwdView.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0,26,0,0);
            resetLogonPwdView.setLayoutParams(layoutParams);
            resetLogonPwdView.setBackgroundDrawable(getResources().getDrawable(R.drawable.text_view_bg_new));
        }
        else {
            sixPwdView.setVisibility(View.VISIBLE);
            payPwdView.setVisibility(View.VISIBLE);

            resetLogonPwdView.setBackgroundDrawable(getResources().getDrawable(R.drawable.text_view_bg_bottom));



        }

    }

    public void refreshPwdInfo(){
        if (pwdInfoTask == null) {
            pwdInfoTask = new SimplePwdStatusNet();
            pwdInfoTask.setStatusCallback(new PwdInfoListener());
        }
        // Without an account number no query is sent and the cached status stays as it is.
        String acctNo = ((ExchangeRmdNumBean)RandomPassManager.getCurrentInfo()).getAccountNo();
        if (!TextUtils.isEmpty(acctNo)) {
            pwdInfoTask.querySimplePwdStatus(acctNo, null);
        }
    }


    private class PwdInfoListener implements UpdateCallback {


        @Override
        public void onUpdate(Object result) {
            AccountStatusBean pwdInfo = (AccountStatusBean) result;
            // Results that arrive after the activity is gone are ignored.
            if (null == pwdInfo || CommonUtils2.isActivityGone(getActivity())) {
                return;
            }
            // Error code "5015" leads to login instead of a status update.
            if("5015".equals(pwdInfo.getErrorCode())){
                CommonUtils2.logonIfNeeded(getActivity());
            }else  if (pwdInfo.getSuccess()) {
                ((ExchangeRmdNumBean)RandomPassManager.getCurrentInfo()).setSimplepwdStatus(pwdInfo.getStatus());
                ((ExchangeRmdNumBean)RandomPassManager.getCurrentInfo()).setSimplepwdLock(pwdInfo.getLock());
                // The cached status and lock are updated first, so the visibility check reads the
                // new values.
                updateEntryVisibility();
            } else if (!TextUtils.isEmpty(pwdInfo.getErrorMessage())){
                ToastUtil.showMessage(pwdInfo.getErrorMessage());
            }

        }

    }


}
