package com.mivaro.mobile.epa.primaryrealname.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.SafeKeyboardPopup;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.common.SourceConfig;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.CommEdit;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.mpaas.safekeyboard.PublicKeyLoader;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy;
import com.mivaro.mobile.epa.pagerouter.connector.ICallBack;
import com.mivaro.mobile.epa.primaryrealname.PrimaryRealNameProxy;
import com.mivaro.mobile.epa.primaryrealname.R;
import com.mivaro.mobile.epa.primaryrealname.activity.PrnDegradeH5Activity;
import com.mivaro.mobile.epa.primaryrealname.activity.PrnH5Activity;
import com.mivaro.mobile.epa.primaryrealname.activity.PrnIdInfoSubmitActivity;
import com.mivaro.mobile.epa.primaryrealname.base.BaseFragment;
import com.mivaro.mobile.epa.primaryrealname.g.BankCardResponse;
import com.mivaro.mobile.epa.primaryrealname.g.SnBankStatus;
import com.mivaro.mobile.epa.primaryrealname.presenter.QuickPayAuthPresenter;
import com.mivaro.mobile.epa.primaryrealname.url.UrlConfig;
import com.mivaro.mobile.epa.primaryrealname.util.RealNameConfig;
import com.mivaro.mobile.epa.primaryrealname.util.SimpleTextWatcher;
import com.mivaro.mobile.epa.switchmodule.api.IModuleSwitch;
import com.mivaro.mobile.epa.switchmodule.bean.ModuleSwitchBean;
import com.mivaro.mobile.epa.switchmodule.config.SwitchCache;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * SMS-code step of real-name authentication. It submits the code together with the four elements
 * and then routes to password setup, the sign-channel result, or the end of the flow. Every server
 * callback first checks that this fragment still exists.
 */
public class VerifyMobilePhoneFragment extends BaseFragment implements View.OnClickListener {

    private String mobileNumber;
    private String quickAuthId;//获取短信或者四要素校验返回的quickAuthId
    private String smsSessionId;//发送短信返回的sessionId 重发短信用
    private BankCardResponse.BankCardInfo2 carBin;
    private String idCardName, idCardNum;
    private String code;

    private EditText smsCodeEdit;
    private TextView secondsText;
    private TextView resendText;
    private TextView phoneText;
    private Button commitButton;
    private SafeKeyboardPopup keyboard;
    private QuickPayAuthPresenter authHelper;
    private UomBean uomBean = new UomBean("cjsmx", "2008", "PrnVerifyMobilePhoneFragment");
    String snBankAdStr;
    private SnBankStatus bankStatus;
    VerifyHandler handler;
    private boolean useSafeKeyboard = false;
    String secureKeyboardKey = "useSecureKeyboard";

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_prn_confirm_commit) {
            // 提交
            RechargeUtil.reportClickWithPgcate(getString(R.string.prn_sa_pageid_smscheck), getString(R.string.prn_sa_modid_smscheck), getString(R.string.prn_sa_eleid_smscheck_confirm));
            // The dialog stays up until the submit callbacks dismiss it. On the sign-channel path
            // it stays up across the chained requests.
            ProgressViewDialog.getInstance().showProgressDialog(activity);
            authHelper.submitQuickSignAuth(mobileNumber, carBin, quickAuthId, smsSessionId, idCardName, idCardNum, code, mQuickSignAndActiveRealAuthListener, uomBean);

        } else if (viewId == R.id.tv_prn_sms_code_resend) {
            // 重新发送短信
            RechargeUtil.reportClickWithPgcate(getString(R.string.prn_sa_pageid_smscheck), getString(R.string.prn_sa_modid_smscheck), getString(R.string.prn_sa_eleid_smscheck_getsms));
            ProgressViewDialog.getInstance().showProgressDialog(activity);
            // A successful resend replaces smsSessionId and restarts the countdown at 60.
            // quickAuthId is left as passed in.
            authHelper.sendQuickSignSms(carBin, mobileNumber, idCardName, idCardNum, mQuickPayGetSmsCodeListener, uomBean);
        } else if (viewId == R.id.tv_prn_sms_help) {
            // 收不到短信
            RechargeUtil.reportClickWithPgcate(getString(R.string.prn_sa_pageid_smscheck), getString(R.string.prn_sa_modid_smscheck), getString(R.string.prn_sa_eleid_smscheck_nosms));
            // The host app opens the help page through the page router. Other integrations open it
            // in PrnH5Activity under the "url" extra.
            if (RealNameConfig.getSourceType() == SourceConfig.SourceType.EPP_ANDROID) {
                //如果是主APP，走页面路由
                PageRouterProxy.getInstance().gotoPageRouter(activity, UrlConfig.getInstance().getHelpUrl(), true, new PageRouterProxy.PageRouterResultListener() {
                    @Override
                    public void callBack(PageRouterProxy.PageRouterResult pageRouterResult, ICallBack iCallBack) {
                        //do nothing.
                    }
                });
            } else {
                Intent intent = new Intent(activity, PrnH5Activity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", UrlConfig.getInstance().getHelpUrl());
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }

        }
    }

    @Override
    protected int getTitleRes() {
        return R.string.prn_verify_mobile;
    }

    @Override
    protected void onLeave() {
        if (keyboard != null) {
            keyboard.hideKeyboard(true);
        }
    }

    @Override
    protected void initViews() {
        setPageName(getString(R.string.prn_sa_pageid_smscheck), getString(R.string.prn_sa_pagetitle_smscheck));

    }

    @Override
    protected void initData() {
        //是否使用的新键盘
        if (!"com.mivaro.mobile.epa".equals(getActivity().getPackageName())) {//如果是第3方集成，则不使用安全键盘。
            useSafeKeyboard = false;
        } else {
            boolean existPublicKey = PublicKeyLoader.hasPublicKey();
            IModuleSwitch bean = SwitchCache.getFunctionItem(secureKeyboardKey);
            if (bean != null && "open".equals(((ModuleSwitchBean) bean).getStatus())) {
                if (existPublicKey) {
                    useSafeKeyboard = true;
                } else {
                    useSafeKeyboard = false;
                }
            } else {
                useSafeKeyboard = false;
            }
        }
        authHelper = new QuickPayAuthPresenter(activity);
        handler = new VerifyHandler(this);

        // The submit button is enabled only while the trimmed code is non-empty. commitButton is
        // looked up further below, so no text may reach this field before that assignment.
        smsCodeEdit = ((CommEdit) findView(R.id.cet_prn_sms_code)).getEditText();
        smsCodeEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                code = s.toString().trim();
                if (TextUtils.isEmpty(code)) {
                    commitButton.setEnabled(false);
                } else {
                    commitButton.setEnabled(true);
                }
            }
        });

        findView(R.id.tv_prn_sms_help).setOnClickListener(this);

        keyboard = new SafeKeyboardPopup(getActivity(), smsCodeEdit, 3);

        commitButton = (Button) findView(R.id.btn_prn_confirm_commit);
        commitButton.setOnClickListener(this);
        secondsText = (TextView) findView(R.id.tv_prn_sms_seconds);
        resendText = (TextView) findView(R.id.tv_prn_sms_code_resend);
        resendText.setOnClickListener(this);
        // 初始化短信倒计时
        handler.sendEmptyMessage(2);

        // 初始化手机号
        phoneText = (TextView) findView(R.id.tv_prn_mobile_phone);
        // Only 11-digit numbers are masked, keeping the first 3 and last 2 digits, e.g.
        // "12345678901" becomes "123 **** **01". Other values leave the layout's text as it is.
        if (!TextUtils.isEmpty(mobileNumber) && mobileNumber.length() == 11) {
            StringBuffer mobile = new StringBuffer();
            mobile.append(mobileNumber, 0, 3).append(" **** **").append(mobileNumber, 9, 11);
            phoneText.setText(mobile.toString());
        }
        keyboard.showKeyboard();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.prn_sdk_fragment_verify_mobile_phone;
    }

    @Override
    protected void initArguments(Bundle arguments) {
        // Every value comes from the caller's arguments. smsSessionId can later be replaced by a
        // resend.
        mobileNumber = arguments.getString("phoneNumber");
        carBin = (BankCardResponse.BankCardInfo2) arguments.getSerializable("carBin");
        quickAuthId = arguments.getString("quickAuthId");
        smsSessionId = arguments.getString("smsSessionId");
        idCardName = arguments.getString("idCardName");
        idCardNum = arguments.getString("idCardNum");
    }

    @Override
    protected void goBack() {
        RechargeUtil.reportClickWithPgcate(getString(R.string.prn_sa_pageid_smscheck), getString(R.string.prn_sa_modid_smscheck), getString(R.string.prn_sa_eleid_smscheck_back));
        super.goBack();
    }

    @Override
    public String getFragmentTag() {
        return "PrnVerifyMobilePhoneFragment";
    }

    /**
     * Message 2 is one countdown tick and message 1 is authentication success. Message 1 is posted
     * only after bankStatus has been set by onSwitchResult.
     */
    class VerifyHandler extends Handler {

        private WeakReference<VerifyMobilePhoneFragment> activityRef;

        public VerifyHandler(VerifyMobilePhoneFragment activity) {
            activityRef = new WeakReference<VerifyMobilePhoneFragment>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            // Drops messages that arrive after the weakly held fragment has been collected.
            if (activityRef.get() == null) {
                return;
            }
            switch (msg.what) {
                case 2:
                    // 短信倒计时
                    countdown--;
                    // Only one countdown chain runs at a time. Resend is visible only after a
                    // chain has stopped, so its restart in onSmsSent never overlaps a running
                    // chain.
                    if (countdown > 0) {
                        secondsText.setVisibility(View.VISIBLE);
                        resendText.setVisibility(View.GONE);
                        secondsText.setText(String.valueOf(countdown) + "s");
                        handler.sendEmptyMessageDelayed(2, 1000);
                    } else {
                        secondsText.setVisibility(View.GONE);
                        resendText.setVisibility(View.VISIBLE);
                    }
                    break;
                case 1://认证成功
                    if (!RealNameConfig.isVerifyEnabled()) {
                        //认证流程已结束
                        if (RealNameConfig.getCallback() != null) {
                            RealNameConfig.notifyResult(PrimaryRealNameProxy.ProcessResult.SUCCESS, RealNameConfig.isLoggedIn(), RealNameConfig.getConfigText());
                        }
                        getActivity().finish();
                    } else {
                        Bundle bundle = new Bundle();
                        // bankStatus is non-null here because every path that posts message 1 runs
                        // after onSwitchResult. snBankAdStr stays null unless queryAdvert
                        // succeeded.
                        bundle.putString("snBankProtocolStatus", bankStatus.snBankProtocolStatus);//签约结果
                        bundle.putString("snBankShowStatus", bankStatus.snBankShowStatus);//小A是否显示
                        bundle.putString("quickAuthId", quickAuthId);//认证成功返回的认证id
                        bundle.putString("snBankAdStr", snBankAdStr);//小A信息
                        startFragment(new AuthSuccessFragment(), bundle);
                    }
                    break;
            }
        }
    }

    /**
     * Each message 2 decrements before showing, so a fresh start of 60 displays 59s first and
     * shows resend after 59 ticks of 1000 ms.
     */
    private int countdown = 60;
    private QuickPayAuthPresenter.SmsCodeCallback mQuickPayGetSmsCodeListener = new QuickPayAuthPresenter.SmsCodeCallback() {
        @Override
        public void onSmsSent(String orderId, String smsSessionId) {
            if (ActivityLifeCycleUtil.isFragmentDestory(getActivity(), VerifyMobilePhoneFragment.this)) {
                return;
            }
            VerifyMobilePhoneFragment.this.smsSessionId = smsSessionId;
            ProgressViewDialog.getInstance().dismissProgressDialog();
            //获取短信成功后
            countdown = 60;
            handler.sendEmptyMessage(2);
        }
        @Override
        public void onFail(String errorMsg) {
            if (ActivityLifeCycleUtil.isFragmentDestory(activity, VerifyMobilePhoneFragment.this)) {
                return;
            }
            ProgressViewDialog.getInstance().dismissProgressDialog();
            ToastUtil.showMessage(getActivity(), errorMsg);
            LogUtils.e("PrnVerifyMobilePhoneFragment", "QuickPayGetSmsCodeListener return: " + errorMsg);
        }
    };

    //四要素认证+短信签约
    private QuickPayAuthPresenter.RealAuthCallback mQuickSignAndActiveRealAuthListener = new QuickPayAuthPresenter.RealAuthCallback() {
        @Override
        public void onAuthResult(JSONObject info) {
            if (ActivityLifeCycleUtil.isFragmentDestory(activity, VerifyMobilePhoneFragment.this)) {
                return;
            }

            ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).setUserName(idCardName);
            ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).setIdNo(idCardNum);
            ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).setUserInfoFull(true);
            ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).setAuthStatus(true);
            ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).setAuthFlagSimple("02");
            // Must be set before notifyResult, which reads isLoggedIn(). The session bean above
            // has just been filled with name, id number and auth flag "02".
            RealNameConfig.setLoggedIn(true);
            if (!RealNameConfig.isVerifyEnabled()) {
                //认证流程已结束
                if (RealNameConfig.getCallback() != null) {
                    RealNameConfig.notifyResult(PrimaryRealNameProxy.ProcessResult.SUCCESS, RealNameConfig.isLoggedIn(), RealNameConfig.getConfigText());
                }
                finishHostActivity();
            } else {
                //认证流程未结束 下一步是设置支付密码
                if ("1".equals(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getSimplepwdStatus())) {
                    // When the session's simple-password status is "1", password setup is skipped
                    // and the sign-channel status is queried. The progress dialog is kept showing.
                    authHelper.submitSignSwitch(bankStatusListener, uomBean);
                } else {
                    //设置支付密码
                    Bundle bundle = new Bundle();
                    bundle.putString("quickAuthId", quickAuthId);//认证成功增加认证的id
                    if (useSafeKeyboard) {
                        startFragment(new SetPayPasswordFragment2(), bundle);
                    } else {
                        startFragment(new SetPayPasswordFragment(), bundle);
                    }
                    // Dismissed only after the next fragment has been started.
                    ProgressViewDialog.getInstance().dismissProgressDialog();
                }
            }
        }

        @Override
        public void onPasswordRequired() {
            if (ActivityLifeCycleUtil.isFragmentDestory(getActivity(), VerifyMobilePhoneFragment.this)) {
                return;
            }
            ProgressViewDialog.getInstance().dismissProgressDialog();
            // Hands name and id number to PrnIdInfoSubmitActivity and then closes the host, so the
            // user doesn't come back to this step.
            Intent accountOpeningFailed = new Intent(getActivity(), PrnIdInfoSubmitActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("name", idCardName);
            bundle.putString("idNo", idCardNum);
            accountOpeningFailed.putExtras(bundle);
            getActivity().startActivity(accountOpeningFailed);
            finishHostActivity();
        }

        @Override
        public void onFail(String errorMsg) {
            if (ActivityLifeCycleUtil.isFragmentDestory(activity, VerifyMobilePhoneFragment.this)) {
                return;
            }
            ProgressViewDialog.getInstance().dismissProgressDialog();
            ToastUtil.showMessage(getActivity(), errorMsg);
            LogUtils.e("PrnVerifyMobilePhoneFragment", "mQuickSignAndActiveRealAuthListener return: " + errorMsg);
        }

        @Override
        public void onAuthRequired() {
            if (ActivityLifeCycleUtil.isFragmentDestory(getActivity(), VerifyMobilePhoneFragment.this)) {
                return;
            }

            ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).setUserName(idCardName);
            ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).setIdNo(idCardNum);
            ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).setUserInfoFull(true);
            Intent intent = new Intent(getActivity(), PrnDegradeH5Activity.class);
            intent.putExtra("url", UrlConfig.getDegradeUrl());
            startActivity(intent);
            getActivity().finish();

        }
    };

    //签约通道
    private QuickPayAuthPresenter.SignSwitchCallback bankStatusListener = new QuickPayAuthPresenter.SignSwitchCallback() {
        @Override
        public void onSwitchResult(SnBankStatus bean) {
            if (ActivityLifeCycleUtil.isFragmentDestory(activity, VerifyMobilePhoneFragment.this)) {
                return;
            }
            // Stored before message 1 can be posted, because the handler reads it. Only "open"
            // triggers the advert query. Anything else goes straight to success with no ad
            // string.
            bankStatus = bean;
            String show = bankStatus.snBankProtocolStatus;
            if ("open".equals(show)) {
                authHelper.queryAdvert(new QuickSignCallback(VerifyMobilePhoneFragment.this), uomBean);
            } else {
                ProgressViewDialog.getInstance().dismissProgressDialog();
                handler.sendEmptyMessage(1);
            }
        }

        @Override
        public void onFail(String errorMsg) {
            if (ActivityLifeCycleUtil.isFragmentDestory(activity, VerifyMobilePhoneFragment.this)) {
                return;
            }
            // No message is posted, so the user stays on this page and can submit again.
            ProgressViewDialog.getInstance().dismissProgressDialog();
            ToastUtil.showMessage(getActivity(), errorMsg);

        }
    };

}
