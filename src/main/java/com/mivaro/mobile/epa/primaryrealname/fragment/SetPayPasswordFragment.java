package com.mivaro.mobile.epa.primaryrealname.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.paypwdinputview.view.SecurityPasswordEditText;
import com.mivaro.mobile.epa.primaryrealname.PrimaryRealNameProxy;
import com.mivaro.mobile.epa.primaryrealname.R;
import com.mivaro.mobile.epa.primaryrealname.base.BaseFragment;
import com.mivaro.mobile.epa.primaryrealname.g.PayPwdValidateResponse;
import com.mivaro.mobile.epa.primaryrealname.g.SnBankStatus;
import com.mivaro.mobile.epa.primaryrealname.presenter.JotPayChecker;
import com.mivaro.mobile.epa.primaryrealname.presenter.QuickPayAuthPresenter;
import com.mivaro.mobile.epa.primaryrealname.presenter.SimplePwdRegQuery;
import com.mivaro.mobile.epa.primaryrealname.util.PrnViewUtils;
import com.mivaro.mobile.epa.primaryrealname.util.RealNameConfig;

import org.json.JSONObject;

/**
 * Pay password step after the real-name check: six digits typed on the system keyboard. A
 * password that repeats six digits of the ID number or the bound mobile number, or matches the
 * server's pattern of too-simple passwords, is refused here; any other is registered, with small
 * password-free payments when that box is ticked, and the flow goes on to the success page.
 */
public class SetPayPasswordFragment extends BaseFragment {

    protected QuickPayAuthPresenter authHelper;
    protected SecurityPasswordEditText passwordEdit;
    private CheckBox jotPayBox;
    private String quickAuthId;
    /** The server's pattern of too-simple passwords; empty until it arrives. */
    private String simplePwdReg;
    /** The ad of the success page, where one was fetched. */
    String adStr;
    protected UomBean uomBean = new UomBean("cjsmx", "2009", "PrnSetPayPasswordFragment");

    @Override
    protected int getLayoutId() {
        return R.layout.prn_sdk_fragment_set_pay_password;
    }

    @Override
    protected int getTitleRes() {
        return R.string.prn_set_pay_password;
    }

    @Override
    protected void initArguments(Bundle arguments) {
        quickAuthId = arguments.getString("quickAuthId");
    }

    @Override
    protected void initViews() {
        setPageName(getString(R.string.prn_sa_pageid_paypwd), getString(R.string.prn_sa_pagetitle_paypwd));
    }

    @Override
    protected void initData() {
        authHelper = new QuickPayAuthPresenter(activity);
        passwordEdit = (SecurityPasswordEditText) findView(R.id.simple_pwd_edit);
        passwordEdit.setOnNumCompletedListener(new SecurityPasswordEditText.OnNumCompletedListener() {
            @Override
            public void onNumCompleted(String password) {
                onPasswordEntered(password);
            }
        });
        jotPayBox = (CheckBox) findView(R.id.cb_prn_jot_pay);
        final View jotPayLayout = findView(R.id.ll_prn_open_jot_pay);
        jotPayLayout.setVisibility(View.GONE);
        jotPayBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RechargeUtil.reportClickWithPgcate(getString(R.string.prn_sa_pageid_paypwd), getString(R.string.prn_sa_modid_paypwd), getString(R.string.prn_sa_eleid_paypwd_smallfree));
            }
        });
        // Small password-free payment is offered only to accounts that have not opened it.
        new JotPayChecker(activity).queryJotPay(new JotPayChecker.JotPayCallback() {
            @Override
            public void success(String status) {
                if (!ActivityLifeCycleUtil.isFragmentDestory(activity, SetPayPasswordFragment.this) && !"1".equals(status)) {
                    jotPayLayout.setVisibility(View.VISIBLE);
                    jotPayBox.setChecked(true);
                }
            }

            @Override
            public void fail() {
            }
        }, uomBean);
        new SimplePwdRegQuery(activity).querySimplePwdReg(new SimplePwdRegQuery.SimplePwdRegCallback() {
            @Override
            public void callback(String reg) {
                simplePwdReg = reg;
            }
        }, null, uomBean);
        showInput();
    }

    /** The system keyboard types into the box; its delete key takes back the last digit. */
    protected void showInput() {
        EditText editText = passwordEdit.getEditText();
        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    passwordEdit.deleteLast();
                    return true;
                }
                return false;
            }
        });
        PrnViewUtils.focusWithDelay(editText);
    }

    /** Whether the password goes to the server encrypted (the secure endpoint) rather than hashed. */
    protected boolean isNeedEncrypt() {
        return false;
    }

    /** The password as the server takes it; the presenter hashes it when not encrypted. */
    protected String encodePassword(String password) {
        return password;
    }

    final void onPasswordEntered(String password) {
        ExchangeRmdNumBean userInfo = (ExchangeRmdNumBean) RealNameConfig.getUserInfo();
        int error = 0;
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getIdNo()) && userInfo.getIdNo().contains(password)) {
            error = R.string.prn_sdk_pwd_id_error_tips;
        } else if (userInfo != null && !TextUtils.isEmpty(userInfo.getBindMobile()) && userInfo.getBindMobile().contains(password)) {
            error = R.string.prn_sdk_pwd_iphone_no_error_tips;
        } else if (!TextUtils.isEmpty(simplePwdReg) && password.matches(simplePwdReg)) {
            error = R.string.prn_sdk_pwd_server_rule_error_tips;
        }
        if (error != 0) {
            ToastUtil.showMessage(getString(error));
            passwordEdit.clear();
            return;
        }
        ProgressViewDialog.getInstance().showProgressDialog(activity);
        authHelper.registerSimplePayPassword(encodePassword(password), jotPayBox.isChecked(), pwdCallback, uomBean, isNeedEncrypt());
        passwordEdit.clear();
    }

    private QuickPayAuthPresenter.PwdCallback pwdCallback = new QuickPayAuthPresenter.PwdCallback() {
        @Override
        public void onPasswordResult(JSONObject body) {
            if (ActivityLifeCycleUtil.isFragmentDestory(activity, SetPayPasswordFragment.this)) {
                return;
            }
            RealNameConfig.setConfigData(new PayPwdValidateResponse(body));
            if (RealNameConfig.getUserInfo() != null) {
                ((ExchangeRmdNumBean) RealNameConfig.getUserInfo()).setSimplepwdStatus("1");
            }
            if (!RealNameConfig.isVerifyEnabled()) {
                ProgressViewDialog.getInstance().dismissProgressDialog();
                if (RealNameConfig.getCallback() != null) {
                    RealNameConfig.notifyResult(PrimaryRealNameProxy.ProcessResult.SUCCESS, RealNameConfig.isLoggedIn(), RealNameConfig.getConfigText());
                }
                finishHostActivity();
                return;
            }
            authHelper.submitSignSwitch(signSwitchCallback, uomBean);
        }

        @Override
        public void onFail(String errorMsg) {
            if (ActivityLifeCycleUtil.isFragmentDestory(activity, SetPayPasswordFragment.this)) {
                return;
            }
            ProgressViewDialog.getInstance().dismissProgressDialog();
            ToastUtil.showMessage(errorMsg);
        }
    };

    private QuickPayAuthPresenter.SignSwitchCallback signSwitchCallback = new QuickPayAuthPresenter.SignSwitchCallback() {
        @Override
        public void onSwitchResult(SnBankStatus status) {
            if (ActivityLifeCycleUtil.isFragmentDestory(activity, SetPayPasswordFragment.this)) {
                return;
            }
            ProgressViewDialog.getInstance().dismissProgressDialog();
            Bundle bundle = new Bundle();
            bundle.putString("snBankProtocolStatus", status.snBankProtocolStatus);
            bundle.putString("snBankShowStatus", status.snBankShowStatus);
            bundle.putString("quickAuthId", quickAuthId);
            bundle.putString("snBankAdStr", "open".equals(status.snBankProtocolStatus) ? adStr : null);
            startFragment(new AuthSuccessFragment(), bundle);
        }

        @Override
        public void onFail(String errorMsg) {
            if (ActivityLifeCycleUtil.isFragmentDestory(activity, SetPayPasswordFragment.this)) {
                return;
            }
            ProgressViewDialog.getInstance().dismissProgressDialog();
            ToastUtil.showMessage(errorMsg);
        }
    };

    /** The real-name check already passed: leaving here ends the flow as a success. */
    @Override
    protected void goBack() {
        RechargeUtil.reportClickWithPgcate(getString(R.string.prn_sa_pageid_paypwd), getString(R.string.prn_sa_modid_paypwd), getString(R.string.prn_sa_eleid_paypwd_back));
        if (RealNameConfig.getCallback() != null) {
            RealNameConfig.notifyResult(PrimaryRealNameProxy.ProcessResult.SUCCESS, RealNameConfig.isLoggedIn(), RealNameConfig.getConfigText());
        }
        finishHostActivity();
    }

    @Override
    public String getFragmentTag() {
        return "PrnSetPayPasswordFragment";
    }
}
