package com.mivaro.mobile.epa.logon.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.SafeKeyboardPopup;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.EditInputRuleUtil;
import com.mivaro.mobile.epa.kits.utils.EditTextUtils;
import com.mivaro.mobile.epa.kits.utils.FunctionUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.PreferencesUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.utils.ScreenShotUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.CommEdit;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.logon.R;
import com.mivaro.mobile.epa.logon.activity.BaseActivity;
import com.mivaro.mobile.epa.logon.activity.LogonSdkMainActivity;
import com.mivaro.mobile.epa.logon.activity.LogonWithRegisterSMSVertifyActivity;
import com.mivaro.mobile.epa.logon.adapter.PopupAccountAdapter;
import com.mivaro.mobile.epa.logon.auth.LogonHelper;
import com.mivaro.mobile.epa.logon.auth.LogonManager;
import com.mivaro.mobile.epa.logon.auth.LogonOperationUtil;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;
import com.mivaro.mobile.epa.logon.auth.SnCaptchaPresenter;
import com.mivaro.mobile.epa.logon.dao.UserAccountDao;
import com.mivaro.mobile.epa.logon.net.FragmentSwitchEvent;
import com.mivaro.mobile.epa.logon.presenter.LogonPresenter;
import com.mivaro.mobile.epa.logon.presenter.LogonRequest;
import com.mivaro.mobile.epa.logon.presenter.SpaceVerifyCodeRequester;
import com.mivaro.mobile.epa.logon.session.FingerprintData;
import com.mivaro.mobile.epa.logon.urls.LogonUrls;
import com.mivaro.mobile.epa.logon.view.RegisterProtocolDialog;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import text.CommonUtils2;

/**
 * Login-or-register page for a phone number, with a dropdown of saved accounts and an optional
 * captcha step before the SMS code is sent. mobileNumber is the source of truth for requests, not
 * the raw field text.
 */
public class RegisterSmsFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = "LogonWithRegisterSmsFragment";
    /**
     * Codes the account list adapter posts to messageHandler. They must not collide with the
     * numeric codes also handled in RegisterSmsHandler.
     */
    private static final int MSG_SHOW_ACCOUNT_LIST = 4001;
    private static final int MSG_SELECT_ACCOUNT = 4002;
    private static final int MSG_DELETE_ACCOUNT = 4003;

    private TextView getCodeButton;
    public EditText phoneEditText;
    private SafeKeyboardPopup safeKeyboard;
    private ImageView portraitImage;
    private CommEdit phoneInput;
    private ListView accountListView;
    private PopupWindow accountPopup;
    private List<FingerprintData> accounts;
    private List<FingerprintData> filteredAccounts;
    private PopupAccountAdapter accountAdapter;
    private ImageView arrowImage;
    private boolean listShowing;
    private IntentFilter connectivityFilter;
    /**
     * Set from the saved token, the first saved account, a picked account or the text watcher. It
     * can stay null when there is no token and no saved account.
     */
    String mobileNumber;
    private String pageName;
    private boolean needGuide = true;
    public com.mivaro.mobile.epa.logon.view.RegisterProtocolDialog protocolDialog;
    /**
     * An empty string means no captcha was passed. A non-empty token is resent with type "space"
     * by ResendSmsClickListener.
     */
    String captchaToken = "";
    /**
     * Read by onNeedVerify, which drops the captcha while the page is paused, so the user has to
     * tap again.
     */
    private boolean paused;
    private RegisterCodeCallback codeCallback;
    /**
     * When true, ResendSmsClickListener runs the captcha check again instead of reusing
     * captchaToken. Every new attempt and every dialog cancel resets it to false.
     */
    boolean captchaPending;
    /**
     * Built with tokenFlow true, so its results go to requestCaptchaLogon rather than
     * sendVerifyCode.
     */
    RegisterCodeCallback captchaCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the page, prefills the phone field, loads saved accounts and creates both
        // verify-code callbacks.
        LogonHelper.reportEventStatus0(TAG, "onCreateView");
        // init page name ,use for SensorsData
        pageName = CustomStatisticsProxy.getSANewPageName(getString(R.string.sa_logon_with_register_mobile_pageid),
                getString(R.string.sa_logon_with_register_mobile_pagetitle), null);

        //inflate view
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.logon_sdk_fragment_and_register, null, false);
        // set fragment to LogonOperationUtil
        LogonOperationUtil.getInstance().attachActivity((LogonSdkMainActivity) getActivity(), this);
        getCodeButton = (TextView) rootView.findViewById(R.id.tv_logon);
        getCodeButton.setText(ResUtil.getString(getActivity(), R.string.logon_sdk_str_get_sms_verification_code));
        getCodeButton.setOnClickListener(this);
        portraitImage = (ImageView) rootView.findViewById(R.id.iv_logon_portrait);
        phoneInput = (CommEdit) rootView.findViewById(R.id.et_input_phone_num);
        // getShowImg may return null, so the arrow listener and visibility are only set when it
        // exists.
        arrowImage = phoneInput.getShowImg();

        if (arrowImage != null) {
            arrowImage.setOnClickListener(new ResendClickListener(this));
        }
        phoneEditText = phoneInput.getEditText();
        // The framework does not restore this field's text, so the prefill below decides what is
        // shown after recreation.
        phoneEditText.setSaveEnabled(false);
        // Added before the prefill, so every setText below also runs afterTextChanged and rewrites
        // mobileNumber from the formatted text. accountAdapter is still null then, so no popup can
        // open yet.
        phoneEditText.addTextChangedListener(phoneTextWatcher);

        // 设置输入框不自动换行展示
        phoneEditText.setSingleLine(true);
        phoneEditText.requestFocus();
        EditTextUtils.addMobileTextWatcher(phoneEditText);

        //初始化安全键盘
        safeKeyboard = new SafeKeyboardPopup(getActivity(), phoneEditText, 4);
        safeKeyboard.setConsumeLongPress(true);
        safeKeyboard.setActionListener(new PasswordDeleteListener(this));
        rootView.setOnTouchListener(new HideKeyboardTouchListener(this));

        //隐私协议 dialog
        if (protocolDialog == null) {
            // Kept in a field and built only once, so recreating the view reuses the same dialog.
            protocolDialog = new RegisterProtocolDialog();
            protocolDialog.setStyle(2, R.style.dialog_2);
            protocolDialog.setCancelable(false);
        }

        //密码登录
        rootView.findViewById(R.id.to_logonbypwd).setOnClickListener(this);

        // 按登录配置隐藏其他登录方式
        if (LogonManager.getInstance().getLoginConfig() != null && LogonManager.getInstance().getLoginConfig().isOtherLogonHidden()) {
            rootView.findViewById(R.id.to_other).setVisibility(View.GONE);
        } else {
            // The "other logon" divider is shown only if at least one of the ebuy, WeChat or
            // one-click entries is visible.
            boolean logonOtherVisible = false;
            if (LogonOperationUtil.getInstance().isEbuyVersionSupported()) {
                rootView.findViewById(R.id.ll_logon_ebuy).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.ll_logon_ebuy).setOnClickListener(this);
                logonOtherVisible = true;
            } else {
                rootView.findViewById(R.id.ll_logon_ebuy).setVisibility(View.GONE);
            }

            // 微信登录入口
            getActivity();
            if (LogonHelper.isWeChatLoginEnabled()) {
                rootView.findViewById(R.id.ll_logon_wx).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.ll_logon_wx).setOnClickListener(this);
                logonOtherVisible = true;
            } else {
                rootView.findViewById(R.id.ll_logon_wx).setVisibility(View.GONE);
            }

            //显示一键登录按钮
            if (LogonOperationUtil.getInstance().checkNetworkConnected()) {

                // The one-click entry depends on connectivity at view creation only and is not
                // re-checked later.
                rootView.findViewById(R.id.ll_logon_no_pwd).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.ll_logon_no_pwd).setOnClickListener(this);
                logonOtherVisible = true;
            } else {
                rootView.findViewById(R.id.ll_logon_no_pwd).setVisibility(View.GONE);
            }

            //是否显示”其他登录方式“
            if (logonOtherVisible) {
                rootView.findViewById(R.id.rl_other_logon_line).setVisibility(View.VISIBLE);
            } else {
                rootView.findViewById(R.id.rl_other_logon_line).setVisibility(View.GONE);
            }
        }

        //隐私协议
        rootView.findViewById(R.id.tv_privacy_protocol).setOnClickListener(this);
        //关闭按钮
        rootView.findViewById(R.id.title_close).setOnClickListener(this);

        // 去掉账户表中的邮箱账号
        List<FingerprintData> list = UserAccountDao.getInstance().getAllAccounts();
        // Email accounts are removed in place. The i-- makes the element that shifts into slot i
        // get checked too, so two emails in a row are both removed.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (EditInputRuleUtil.isEmail(list.get(i).getAccountName())) {
                    list.remove(i);
                    i--;
                }
            }
        }

        // From here on, accounts holds only non-email entries.
        accounts = list;
        if (!TextUtils.isEmpty(LogonUserInfoUtil.getToken())) {
            mobileNumber = LogonUserInfoUtil.getToken();
            boolean isFormat = false;
            // 如果用户名出现在账户表中，则按登录名格式展示
            for (FingerprintData account : accounts) {
                // Shown as a logon id only if the token is a saved account name, has no '@' and is
                // 11 characters once spaces are removed, e.g. "138 0000 0000" gives 11.
                if (TextUtils.equals(mobileNumber, account.getAccountName()) && !mobileNumber.contains("@") &&
                        mobileNumber.replace(" ", "").trim().length() == 11) {
                    phoneEditText.setText(FunctionUtil.getFormatLogonId(mobileNumber));
                    CommonUtils2.trimSelectionToEnd(phoneEditText);
                    isFormat = true;
                    break;
                }
            }
            //  如果不存在，则检测用户名是否满足手机号模式，如果满足，添加空格
            if (!isFormat) {
                // In this branch the field is only filled for mobile numbers. Other tokens leave
                // it as it was and only move the cursor.
                if (LogonHelper.isMobileNumber(mobileNumber)) {
                    phoneEditText.setText(LogonHelper.formatPhoneNumber(mobileNumber));
                    CommonUtils2.trimSelectionToEnd(phoneEditText);
                } else if (!mobileNumber.contains("@")) {
                    // 如果是英文或其他输入字符串，则不去添加空格
                    CommonUtils2.trimSelectionToEnd(phoneEditText);
                }
            }

        } else {
            // 如果mobileNumber为空的话，则显示账户表第一个账户
            if (TextUtils.isEmpty(mobileNumber) && accounts != null && accounts.size() > 0) {
                // Falls back to the first saved account only when mobileNumber is still empty. On
                // recreation the field may already hold a value.
                mobileNumber = accounts.get(0).getAccountName();
            }
            // An empty field when there is no token and no saved account.
            phoneEditText.setText(FunctionUtil.getFormatLogonId(mobileNumber != null ? mobileNumber : ""));
            CommonUtils2.trimSelectionToEnd(phoneEditText);
        }

        LogonHelper.loadHeadImage(portraitImage, EpaCommonUtils.getHeadImageUrl(mobileNumber),
                R.drawable.logon_sdk_yifubao_logo);
        // The token is always stored without spaces, and as "" when there is no number.
        LogonUserInfoUtil.setToken(mobileNumber != null ? mobileNumber.replace(" ", "") : "");

        accountAdapter = new PopupAccountAdapter(messageHandler);
        accountListView = new ListView(getActivity());
        accountListView.setDivider(ContextCompat.getDrawable(getActivity(), R.drawable.logon_sdk_pop_window_item_divider));
        accountListView.setDividerHeight(2);
        if (null != arrowImage) {
            if (accounts != null && accounts.size() > 0) {
                arrowImage.setVisibility(View.VISIBLE);
            } else {
                arrowImage.setVisibility(View.GONE);
            }

        }
        accountListView.setAdapter(accountAdapter);

        ScreenShotUtil.forbidScreenShot(getActivity(), false);
        // Rebuilt on each view creation so the weak references point at the current activity.
        // codeCallback serves the get-code button, and captchaCallback serves the resend path.
        this.codeCallback = new RegisterCodeCallback(getActivity(), this);
        this.captchaCallback = new RegisterCodeCallback(getActivity(), this, true);
        return rootView;
    }

    /**
     * A field initializer runs at construction, so the handler exists before onCreateView passes
     * it to the adapter.
     */
    Handler messageHandler = new RegisterSmsHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        connectivityFilter = new IntentFilter();
        connectivityFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.i(TAG, "onDestroy");
        // Called from both onDestroy and onDetach. safeKeyboard is only null if onCreateView never
        // ran.
        dismissKeyboard();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        dismissKeyboard();
    }

    @Override
    public void onPause() {
        // Set before super so that captcha results arriving now see the page as paused.
        this.paused = true;
        super.onPause();
        CustomStatisticsProxy.onPauseForSA(getActivity(), null, "", pageName, "", null);
    }

    @Override
    public void onResume() {
        this.paused = false;
        super.onResume();
        CustomStatisticsProxy.onResumeForSA(getActivity(), null, pageName, null);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.to_logonbypwd) {
            // 页面元素埋点
            LogonHelper.trackClickEvent(getActivity(), R.string.sa_logon_with_register_mobile_pageid,
                    R.string.sa_logon_with_register_mobile_modid_zmdl, R.string.sa_logon_with_register_mobile_eleid_zmdl);
            //隐藏键盘
            hideKeyboard();
            //切换为密码登录
            LogonUserInfoUtil.setToken(mobileNumber);
            // The token set just above carries the current number to the password page. The switch
            // itself is posted over EventBus.
            Fragment fragment = new LogonPwdFragment();

            FragmentSwitchEvent switchEvent = new FragmentSwitchEvent("LogonPwdFragment", fragment, "LogonWithRegisterSmsFragment");
            EventBus.getDefault().post(switchEvent);


        } else if (v.getId() == R.id.ll_logon_ebuy) {
            // 隐藏键盘
            hideKeyboard();
            // 页面元素埋点
            LogonHelper.trackClickEvent(getActivity(), R.string.sa_logon_with_register_mobile_pageid,
                    R.string.sa_logon_with_register_mobile_modid_egou, R.string.sa_logon_with_register_mobile_eleid_egou);
            //唤起易购APP
            LogonOperationUtil.getInstance().launchEbuyApp(this);
        } else if (v.getId() == R.id.tv_privacy_protocol) {
            // 隐藏键盘
            hideKeyboard();
            // 页面元素埋点
            LogonHelper.trackClickEvent(getActivity(), R.string.sa_logon_with_register_mobile_pageid,
                    R.string.sa_logon_with_register_mobile_modid_yyxy, R.string.sa_logon_with_register_mobile_eleid_yyxy);
            String url = LogonUrls.getInstance().getPrivacyUrl();
            PageRouterProxy.getInstance().gotoPageRouter(getActivity(), url, null);

        } else if (v.getId() == R.id.ll_logon_wx) {
            // 隐藏键盘
            hideKeyboard();
            // 页面元素埋点
            LogonHelper.trackClickEvent(getActivity(), R.string.sa_logon_with_register_mobile_pageid,
                    R.string.sa_logon_with_register_mobile_modid_wechat, R.string.sa_logon_with_register_mobile_eleid_wechat);
            Bundle data = new Bundle();
            data.putString("pageId", "");
            data.putString("activityName", "");
            // 微信登录

            if (getActivity() instanceof BaseActivity) {
                LogonHelper.startWeChatLogin((BaseActivity) getActivity(), this, messageHandler, 1, data);
            }
        } else if (v.getId() == R.id.ll_logon_no_pwd) {
            // 隐藏键盘
            hideKeyboard();
            // 页面元素埋点
            LogonHelper.trackClickEvent(getActivity(), R.string.sa_logon_with_register_mobile_pageid,
                    R.string.sa_logon_with_register_mobile_modid_1Click, R.string.sa_logon_with_register_mobile_eleid_1Click);
            // 一键登录
            ProgressViewDialog.getInstance().showProgressDialog(getActivity(), R.string.logon_sdk_str_logon_without_pwd, true);
            // One-click results come back through messageHandler. An unregistered number is
            // handled by AccountExistsCallback.
            LogonOperationUtil.getInstance().startCarrierLogon(getActivity(), this, true,
                    messageHandler, new AccountExistsCallback(getActivity(), this));
        } else if (v.getId() == R.id.title_close) {
            //隐藏键盘
            hideKeyboard();
            //退出页面
            getActivity().onBackPressed();
        } else if (v.getId() == R.id.tv_logon) {
            // Each tap starts a fresh attempt, so any earlier captcha token or pending flag is
            // dropped.
            dismissAccountPopup();
            this.captchaPending = false;
            this.captchaToken = "";
            // Validates mobileNumber, not the field text. A masked entry containing '*' keeps the
            // number set before it.
            if (LogonHelper.isMobileNumber(mobileNumber)) {

                // 页面元素埋点
                LogonHelper.trackClickEvent(getActivity(), R.string.sa_logon_with_register_mobile_pageid,
                        R.string.sa_logon_with_register_mobile_modid_getCode, R.string.sa_logon_with_register_mobile_eleid_getCode);
                //隐藏软键盘
                dismissKeyboard();
                ProgressViewDialog.getInstance().showProgressDialog(getActivity());
                // Verified goes straight to sendVerifyCode with empty token and type. Needs-verify
                // goes through the captcha first and then uses type "space".
                new SpaceVerifyCodeRequester().requestSpaceVerifyCode(getActivity(),
                        SpaceVerifyCodeRequester.VerifyInfoType.LOGON_AND_REGISTER, mobileNumber.replace(" ", ""),
                        codeCallback);
            } else {
                ToastUtil.showMessage("请输入正确的手机号");
            }
        }
    }

    /**
     * 隐藏键盘
     */
    final void dismissKeyboard() {
        if (safeKeyboard != null) {
            safeKeyboard.dismiss(true);
        }
    }

    /**
     * 获取验证码请求的结果回调
     */
    class RegisterCodeCallback implements SpaceVerifyCodeRequester.VerifyCodeCallback {
        /**
         * Weak references so a pending request does not keep the page alive. Every result checks
         * first that the page still exists.
         */
        private WeakReference<Activity> activityRef;
        private WeakReference<Fragment> fragmentRef;
        /**
         * false sends the SMS code next. true requests captcha logon and records the captcha
         * token.
         */
        private boolean tokenFlow;

        public RegisterCodeCallback(Activity activity, Fragment fragment) {
            this.activityRef = new WeakReference<>(activity);
            this.fragmentRef = new WeakReference<>(fragment);
            this.tokenFlow = false;
        }


        public RegisterCodeCallback(Activity activity, Fragment fragment, boolean tokenFlow) {
            this.activityRef = new WeakReference<>(activity);
            this.fragmentRef = new WeakReference<>(fragment);
            this.tokenFlow = tokenFlow;
        }

        /**
         * Also true when either reference was never set.
         */
        private boolean isActivityGone() {
            if (activityRef != null && fragmentRef != null) {
                return ActivityLifeCycleUtil.isFragmentDestory(activityRef.get(), fragmentRef.get());
            }
            return true;
        }

        @Override
        public void onVerified() {
            LogUtils.i(TAG, "noNeedVerifyCode");
            // No captcha needed, so the next step runs with an empty token and type.
            if (isActivityGone()) {
                return;
            }
            if (this.tokenFlow) {
                captchaToken = "";
                requestCaptchaLogon("", "");
            } else {
                sendVerifyCode("", "");
            }
        }

        @Override
        public void onNeedVerify(final String tokenID) {
            // Dismissed before the state checks so the progress dialog never outlives a dropped
            // request.
            ProgressViewDialog.getInstance().dismissProgressDialog();
            final Activity activity = this.activityRef.get();
            if (ActivityLifeCycleUtil.isFragmentDestory(activity, this.fragmentRef.get())) {
                return;
            }
            if (RegisterSmsFragment.this.paused) {
                return;
            }
            LogUtils.i(TAG, "gotoVerifyCode:" + tokenID);
            SnCaptchaPresenter.getInstance().show(activity, tokenID, new SnCaptchaPresenter.CaptchaCallback() {
                @Override
                public void onResult(SnCaptchaPresenter.CaptchaResult2 resultTypeEnum, String token, String message, String invokeToken, Bundle bundle) {
                    if (RegisterCodeCallback.this.isActivityGone()) {
                        return;
                    }
                    Activity activity = (Activity) RegisterCodeCallback.this.activityRef.get();
                    // Cleared on every result so an error or cancel never leaves an old token
                    // behind.
                    captchaToken = "";
                    LogUtils.i(TAG, "resultTypeEnum : " + resultTypeEnum + " token:" + token);
                    switch (resultTypeEnum) {
                        case SUCCESS:
                            // Shown again because onNeedVerify dismissed it before the captcha.
                            ProgressViewDialog.getInstance().showProgressDialog(activity);
                            if (RegisterCodeCallback.this.tokenFlow) {
                                // Stored before the request so a later resend from the protocol
                                // dialog can reuse it.
                                captchaToken = token;
                                RegisterSmsFragment.this.requestCaptchaLogon(token, "space");
                            } else {
                                RegisterSmsFragment.this.sendVerifyCode(token, "space");
                            }
                            break;
                        case ERROR:
                            ToastUtil.showMessage(activity, R.string.logon_sdk_sn_captcha_load_error);
                            break;
                        default:
                            break;
                    }
                }
            });
        }

        @Override
        public void onWarning(String msg) {
            CommonUtils2.logInfoTagged("forbidLogon msg:", msg, TAG);
            if (isActivityGone()) {
                return;
            }
            // A warning stops the flow and only shows the message.
            ProgressViewDialog.getInstance().dismissProgressDialog();
            ToastUtil.showMessage((Activity) this.activityRef.get(), msg);
        }

        @Override
        public void onFailure(String errorCode, String msg) {
            CommonUtils2.logInfoTagged("serviceError msg:", msg, TAG);
            if (isActivityGone()) {
                return;
            }
            // A service error in the check still continues as if no captcha were needed.
            if (this.tokenFlow) {
                captchaToken = "";
                requestCaptchaLogon("", "");
            } else {
                sendVerifyCode("", "");
            }
        }

        @Override
        public void onNoData(String msg) {
            CommonUtils2.logInfoTagged("netError msg:", msg, TAG);
            if (isActivityGone()) {
                return;
            }
            // A network failure stops the flow and only shows the message.
            ProgressViewDialog.getInstance().dismissProgressDialog();
            ToastUtil.showMessage((Activity) this.activityRef.get(), msg);
        }
    }

    /**
     * 发起发送验证码请求
     *
     * @param tokenId 点通token
     * @param type 校验类型
     */
    private void sendVerifyCode(String tokenId, String type) {
        // Uses isPhoneNumber, a different check from the isMobileNumber used on the button.
        // needGuide and the token are updated even when it fails.
        if (!LogonOperationUtil.getInstance().isPhoneNumber(mobileNumber)) {
            ToastUtil.showMessage("请输入正确的手机号");
        } else {
            LogonPresenter.getInstance().sendQuickLoginSmsNew(getActivity(), mobileNumber.replace(" ", ""),
                    tokenId, type, TAG, getString(R.string.sa_logon_with_register_mobile_pageid), new LogonResponseListener(this));
        }
        // Read after every handler message. When true, the simple-password guide preference is
        // set.
        needGuide = UserAccountDao.getInstance().syncFingerprintFlag(mobileNumber);
        LogonUserInfoUtil.setToken(mobileNumber != null ? mobileNumber.replace(" ", "") : "");
    }

    private void dismissAccountPopup() {
        if (accountPopup == null) {
            return;
        }
        // A failing dismiss is only logged, and the arrow still resets to the open icon.
        try {
            accountPopup.dismiss();
        } catch (Exception e) {
            LogUtils.e(TAG, "", e);
        }
        if (arrowImage != null) {
            arrowImage.setImageDrawable(getResources().getDrawable(R.drawable.logon_sdk_pull_down_open_arrow));
        }
    }

    /**
     * 账户过滤逻辑，用户输入用户名时，账户列表根据用户输入内容实时过滤
     *
     * @param mobileNum 用户输入用户名
     * @return true / false
     */
    private boolean filterAccounts(String mobileNum) {
        // Returns false with no saved accounts and leaves filteredAccounts as it was.
        if (accounts == null || accounts.size() == 0) {
            return false;
        }
        if (filteredAccounts == null) {
            filteredAccounts = new ArrayList<>();
        } else {
            filteredAccounts.clear();
        }
        // Prefix match on the logon id with spaces removed, excluding an exact match. E.g. "138 0"
        // lists "13800001111", and the list empties once the full number is typed.
        for (FingerprintData account : accounts) {
            if (account.getLogonId() != null &&
                    account.getLogonId().startsWith(mobileNum.replace(" ", "")) &&
                    !account.getLogonId().equals(mobileNum.replace(" ", ""))) {
                filteredAccounts.add(account);
            }
        }
        return filteredAccounts.size() != 0;
    }

    /**
     * 手机号输入监听，实时过滤账户列表
     */
    private TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The popup opens only for non-empty text with partial matches.
            if (phoneEditText.getText().length() > 0 && filterAccounts(s.toString())) {
                showAccountList(filteredAccounts);
                listShowing = true;
            } else {
                dismissAccountPopup();
                listShowing = false;
            }
            // The button is enabled from 3 characters. Shorter text, e.g. "13", keeps the previous
            // mobileNumber, and text containing '*' never overwrites it.
            if (s.length() >= 3) {
                getCodeButton.setEnabled(true);
                if (!s.toString().contains("*")) {
                    mobileNumber = s.toString().replace(" ", "").trim();
                }
            } else {
                getCodeButton.setEnabled(false);
            }
            // The head image follows only once the text is a mobile number. Empty text resets it
            // to the default logo.
            if (LogonHelper.isMobileNumber(s.toString())) {
                LogonHelper.loadHeadImage(portraitImage, EpaCommonUtils.getHeadImageUrl(mobileNumber),
                        R.drawable.logon_sdk_yifubao_logo);
            }
            if (s.length() == 0) {
                if (portraitImage != null) {
                    portraitImage.setImageResource(R.drawable.logon_sdk_yifubao_logo);
                }
            }
        }
    };

    /**
     * A null account keeps the current number. Setting the full logon id makes the watcher exclude
     * the exact match, so the popup stays closed.
     */
    private void selectAccount(Message accountMsg) {
        dismissAccountPopup();
        FingerprintData account = (FingerprintData) accountMsg.obj;
        if (account != null) {
            mobileNumber = account.getLogonId();
        }
        phoneEditText.setText(FunctionUtil.getFormatLogonId(mobileNumber));
        phoneEditText.setSelection(phoneEditText.getText().toString().length());
        LogonHelper.loadHeadImage(portraitImage, EpaCommonUtils.getHeadImageUrl(mobileNumber), R.drawable.logon_sdk_yifubao_logo);
        LogonUserInfoUtil.setToken(mobileNumber != null ? mobileNumber.replace(" ", "") : "");
    }

    /**
     * msg.obj is the account to delete and msg.arg1 is its position in the shown list.
     */
    private void deleteAccount(Message accountMsg) {
        FingerprintData account = (FingerprintData) accountMsg.obj;
        UserAccountDao.getInstance().removeAccount(account, true);
        EpaCommonUtils.clearHeadImageUrl(getActivity(), account.getAccountName());
        // 当删除的账号与当前输入框账号相同时，清空输入框
        if (!TextUtils.isEmpty(mobileNumber) && mobileNumber.equals(account.getAccountName())) {
            mobileNumber = "";
            phoneEditText.setText("");
        }
        if (filteredAccounts != null && filteredAccounts.size() != 0) {
            // remove(Object): deletes from the filtered list by equality.
            filteredAccounts.remove(account);
        }
        // remove(Object): deletes from the full list by equality.
        accounts.remove(account);
        // Reopens the list, or closes it when nothing is left.
        showAccountList(accountAdapter.getAccounts());
        ToastUtil.showMessage("删除成功");
    }

    /**
     * 展示账号动态窗口
     *
     * @param accounts 要展示的账号列表
     */
    private void showAccountList(List<FingerprintData> accounts) {
        if (accountAdapter == null) {
            return;
        }
        // An empty or null list closes the popup instead of showing an empty one.
        if (accounts == null || accounts.size() == 0) {
            dismissAccountPopup();
            return;
        }

        accountAdapter.setAccounts(accounts);
        accountAdapter.notifyDataSetChanged();
        if (arrowImage != null) {
            arrowImage.setImageDrawable(getResources().getDrawable(R.drawable.logon_sdk_pull_down_close_arrow));
        }
        // Built once with the input's width at first show. Later width changes are not applied.
        if (accountPopup == null) {

            LinearLayout popContainer = new LinearLayout(getActivity());
            popContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            popContainer.setOrientation(LinearLayout.VERTICAL);
            View shadowView = new View(getActivity());

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-4, 10);
            shadowView.setLayoutParams(layoutParams);
            shadowView.setBackgroundResource(R.drawable.logon_sdk_pop_window_item_shadow);
            popContainer.addView(accountListView);
            popContainer.addView(shadowView);
            accountPopup = new PopupWindow(popContainer, phoneInput.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        try {
            accountPopup.showAsDropDown(phoneInput);
        } catch (Exception e) {
            LogUtils.e(TAG, "", e);
        }
    }

    /**
     * Static with a weak reference so queued messages do not keep the fragment. Messages after it
     * is collected are dropped.
     */
    static class RegisterSmsHandler extends Handler {

        WeakReference<RegisterSmsFragment> fragmentRef;

        RegisterSmsHandler(RegisterSmsFragment fragment) {
            super();
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            RegisterSmsFragment registerSmsFragment = fragmentRef.get();
            if (registerSmsFragment == null) {
                return;
            }
            LogUtils.i(TAG, CommonUtils2.builderOf("handleMessage: ").append(msg.what).toString());
            switch (msg.what) {
                case 2:
                    // The protocol dialog's confirm resends through ResendSmsClickListener, and
                    // its cancel and close both clear the captcha state.
                    registerSmsFragment.protocolDialog.showDialog(registerSmsFragment.getFragmentManager(),
                            "RmRegisterProtocolDialog", new ResendSmsClickListener(registerSmsFragment),
                            new CancelClickListener(registerSmsFragment), new CancelDialogCallback(registerSmsFragment));
                    break;

                case 4:

                    CustomAlertDialog.showNoTitleLeftBtn(registerSmsFragment.getFragmentManager(), "请使用移动数据2G/3G/4G网络", "关闭",
                            new CloseClickListener(), true);
                    break;

                case 3:
                    CustomAlertDialog.showNoTitleRightBtn(registerSmsFragment.getFragmentManager(), "" + msg.obj, "确定",
                            new OkClickListener(), false);
                    break;

                case MSG_SHOW_ACCOUNT_LIST:
                    // The arrow toggles the list. The filtered list is used when the field has
                    // text and it is unset or non-empty, otherwise all saved accounts.
                    if (!registerSmsFragment.listShowing) {
                        if ((registerSmsFragment.filteredAccounts == null ||
                                (registerSmsFragment.filteredAccounts != null && registerSmsFragment.filteredAccounts.size() != 0)) &&
                                registerSmsFragment.phoneEditText.getText().toString().trim().length() != 0) {
                            registerSmsFragment.showAccountList(registerSmsFragment.filteredAccounts);
                        } else {
                            registerSmsFragment.showAccountList(registerSmsFragment.accounts);
                        }
                        registerSmsFragment.listShowing = true;
                    } else {
                        registerSmsFragment.dismissAccountPopup();
                        registerSmsFragment.listShowing = false;
                    }
                    break;

                case MSG_SELECT_ACCOUNT:
                    registerSmsFragment.selectAccount(msg);
                    break;

                case MSG_DELETE_ACCOUNT:
                    registerSmsFragment.deleteAccount(msg);
                    break;

                case 6://短信验证
                    Intent intent;
                    intent = new Intent(registerSmsFragment.getActivity(), LogonWithRegisterSMSVertifyActivity.class);

                    // The number is passed without spaces, msg.arg1 as the type and msg.obj as the
                    // ticket string. The result returns to the host activity.
                    intent.putExtra("mobile", registerSmsFragment.mobileNumber.replace(" ", ""));
                    intent.putExtra("type", msg.arg1);
                    intent.putExtra("smsTicket", (String) msg.obj);
                    registerSmsFragment.getActivity().startActivityForResult(intent, 60003);
                    break;
            }

            // Runs for every message, not only for a successful logon.
            if (registerSmsFragment.needGuide) {
                PreferencesUtils.putBoolean(registerSmsFragment.getActivity(), "need_guide_simple_PWD", true);
            }

            // Every message, account-list ones included, is also passed on for logon result
            // handling.
            LogonOperationUtil.getInstance().handleLogonResult(registerSmsFragment,
                    msg, registerSmsFragment.mobileNumber);
        }
    }

    /**
     * Clears captchaPending before sending. An empty token and type mean no captcha.
     */
    void requestCaptchaLogon(String token, String tokenType) {
        this.captchaPending = false;
        new LogonRequest().sendRequest(
                this.mobileNumber.replace(" ", ""),
                token,
                tokenType,
                new TicketResponseListener(this),
                getString(R.string.sa_logon_with_register_mobile_pageid),
                getString(R.string.sa_logon_with_register_mobile_pagetitle));
    }

    //未注册手机号，页面跳转注册页逻辑处理
    private static class AccountExistsCallback implements LogonPresenter.NoPwdLogonCallback {
        private Activity activity;
        private Fragment fragment;

        public AccountExistsCallback(Activity activity, Fragment fragment) {
            this.activity = activity;
            this.fragment = fragment;
        }

        @Override
        public void onFailure(String errorMsg, String mobile) {
            // Nothing is shown once the page is gone.
            if (ActivityLifeCycleUtil.isFragmentDestory(activity, fragment)) {
                return;
            }
            // The left button's handler is empty. The right button reports the number through
            // reportAccountError.
            CustomAlertDialog.showNoTitleTwoBtn(fragment.getFragmentManager(), errorMsg,
                    "使用其他账号",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    },
                    "立即注册", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goToRegister(mobile, v);
                        }
                    }, false);
        }

        private static void goToRegister(String mobile, View v) {
            //跳转注册页
            LogonOperationUtil.getInstance().reportAccountError(mobile);

        }
    }

    protected void hideKeyboard() {
        dismissKeyboard();
    }
}
