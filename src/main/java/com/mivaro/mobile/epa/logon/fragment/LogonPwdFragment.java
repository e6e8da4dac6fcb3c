package com.mivaro.mobile.epa.logon.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.slidingdraglayout.SlidingButtonLayout;
import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.SafeKeyboardPopup;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.FunctionUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.PreferencesUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.utils.ScreenShotUtil;
import com.mivaro.mobile.epa.kits.utils.StringUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.CommEdit;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.logon.R;
import com.mivaro.mobile.epa.logon.activity.LogonSdkMainActivity;
import com.mivaro.mobile.epa.logon.LogonSdkManager;
import com.mivaro.mobile.epa.logon.adapter.PopupAccountAdapter;
import com.mivaro.mobile.epa.logon.auth.DateFormatUtil;
import com.mivaro.mobile.epa.logon.auth.LogonHelper;
import com.mivaro.mobile.epa.logon.auth.LogonManager;
import com.mivaro.mobile.epa.logon.auth.LogonOperationUtil;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;
import com.mivaro.mobile.epa.logon.auth.SnCaptchaPresenter;
import com.mivaro.mobile.epa.logon.dao.UserAccountDao;
import com.mivaro.mobile.epa.logon.net.FragmentSwitchEvent;
import com.mivaro.mobile.epa.logon.net.LogonController;
import com.mivaro.mobile.epa.logon.net.LogonResult;
import com.mivaro.mobile.epa.logon.presenter.LogonPresenter;
import com.mivaro.mobile.epa.logon.presenter.SpaceVerifyCodeRequester;
import com.mivaro.mobile.epa.logon.session.FingerprintData;
import com.mivaro.mobile.epa.logon.view.MenuPopupWindow;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epaencryption.RSAEncrypt;
import com.mivaro.mobile.mpaas.safekeyboard.PublicKeyLoader;
import com.mivaro.mobile.mpaas.safekeyboard.keyboard.EncryptType;
import com.mivaro.mobile.mpaas.safekeyboard.safeinput.SNSafeEditText;
import com.mivaro.mobile.epa.switchmodule.api.IModuleSwitch;
import com.mivaro.mobile.epa.switchmodule.bean.ModuleSwitchBean;
import com.mivaro.mobile.epa.switchmodule.config.SwitchCache;

import text.CommonUtils2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * 密码登录页
 */
public class LogonPwdFragment extends Fragment implements View.OnClickListener {
    private ImageView closeButton, verifyCodeImage, dropdownArrow;
    ImageView clearAccountImage, pwdVisibilityToggle, portraitView;
    private TextView forgetPwdView, smsWayView, faceWayView, moreWayView;
    LinearLayout imageCodeLayout;
    private LinearLayout securePwdLayout;
    private ProgressBar verifyCodeLoading;
    private CommEdit accountEdit;
    CommEdit pwdEdit;
    EditText accountInput, pwdInput, imageCodeInput;
    SNSafeEditText securePwdEdit;
    SlidingButtonLayout slider;
    private View wayDivider;

    private boolean fromOtherApp = false;
    static Pattern CARD_NUMBER_PATTERN = Pattern.compile("^\\d{12,50}$"), DIGITS_PATTERN = Pattern.compile("^\\d{1,10}$");
    SafeKeyboardPopup accountKeyboard;
    SafeKeyboardPopup pwdKeyboard;
    private ListView accountList;
    private PopupAccountAdapter accountAdapter;
    private List<FingerprintData> savedAccounts, filteredAccounts;
    private PopupWindow accountPopup;
    private LogonController logonController;

    String accountName;
    boolean faceLogonAvailable;
    private boolean otherWayAvailable;
    boolean useSecureKeyboard;
    private String loginMode, pageName;
    /**
     * If the account field holds exactly this text, it is treated as a special value by the
     * account watcher.
     */
    private String unsetAccountMarker = "-1";

    String riskToken;
    private boolean popupShowing, fromLoginFlag, skipNextCheck, verifyCanceled, paused;
    boolean needGuideSimplePwd = true;
    private MenuPopupWindow moreWayPopup;
    SpaceVerifyCodeRequester riskChecker;
    AccountCheckCallback accountCallback, accountCallbackWithProgress;

    public LogonPwdFragment() {
        pageName = CustomStatisticsProxy.getSANewPageName("JR010505002100100013", "易付宝-登录-账密登录页", null);
    }

    private String lastCheckedAccount = "", lastClosedAccount, lastErrorInfo;

    /**
     * The focus times and durations of both fields are sent with every password logon.
     */
    long logonNameTime = 0;     /* 登录账号输入框获得焦点的时间*/
    Date logonNameFocalTime;
    boolean isLogonNameFocal = false;
    boolean isLogonPwdFocal = false;
    long logonPwdTime = 0;          /*登录密码输入框获得焦点的时间*/
    Date logonPwdFocalTime;
    boolean unusedFlag = false;
    Handler logonHandler = new LogonHandler(this);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code is handled. A null Intent means the user returned without
        // authorising, so no login is started.
        if (requestCode == 10042) { // 易购APP一键登录
            if (data != null) {
                LogUtils.d("LogonPwdFragment", "TO_EBUY_LOGON response");
                // Binding the handler before the auth-code login makes its result arrive as a
                // LogonHandler message.
                LogonOperationUtil.getInstance().bindHandler(logonHandler);
                LogonOperationUtil.getInstance().loginWithAuthCode(data, "LogonPwdFragment", "JR010505002100100008", "0");
            } else {
                ToastUtil.showMessage("已取消易购APP一键登录");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every click first closes the account popup and all keyboards, so no overlay stays above
        // the next screen or dialog.
        dismissPopup();
        hideKeyboards();
        int id = v.getId();
        if (id == R.id.title_close) {
            getActivity().onBackPressed();
        } else if (id == R.id.verify_code_img) {
            imageCodeInput.getText().clear();
            clearVerifyImage(verifyCodeImage);
        } else if (id == R.id.tv_pwd_logon_face) {
            LogonOperationUtil.getInstance().verifyFaceIdentify("LogonPwdFragment", "JR010505002100100008", new LogonResponseHandler(this));
        } else if (id == R.id.tv_pwd_logon_sms) {
            // The account is handed on without spaces before switching to the SMS page.
            LogonUserInfoUtil.setToken(accountName != null ? accountName.replace(" ", "") : "");
            FragmentSwitchEvent event = new FragmentSwitchEvent(
                    "LogonWithRegisterSmsFragment", new RegisterSmsFragment(), "LogonPwdFragment");
            EventBus.getDefault().post(event);
        } else if (id == R.id.tv_pwd_logon_more_way) {
            CustomStatisticsProxy.setCustomEventOnClick("clickno", ResUtil.getString(getActivity(), R.string.logon_statistics_pwd_more_logon));

            // Face availability is read again on every tap, because it depends on the current
            // account.
            if (LogonOperationUtil.getInstance().isFaceLoginAllowed(accountName)) {
                faceLogonAvailable = true;
            } else {
                faceLogonAvailable = false;
            }
            String[] wayItemArray = getActivity().getResources().getStringArray(R.array.logon_sdk_logon_more_way);
            List<String> popupItems = new ArrayList<>(Arrays.asList(wayItemArray));
            if(LogonManager.getInstance().getLoginConfig()!=null && LogonManager.getInstance().getLoginConfig().isOtherLogonHidden()){
                // Menu entries are removed by their exact label text, so each removed label must
                // be present in R.array.logon_sdk_logon_more_way. A null accountName is treated as
                // not an e-mail address by the contains check below.
                popupItems.remove(popupItems.indexOf("账号密码登录"));
                popupItems.remove(popupItems.indexOf("本机号码一键登录"));
                popupItems.remove(popupItems.indexOf("易购APP一键登录"));
                popupItems.remove(popupItems.indexOf("刷脸登录"));
            }else {
                popupItems.remove(popupItems.indexOf("账号密码登录"));   // 当前已经在账密登录页面

                if (!LogonOperationUtil.getInstance().isMobileDataEnabled()) {
                    popupItems.remove(popupItems.indexOf("本机号码一键登录"));
                }
                // The SMS entry is dropped when quick login is off, when the account is an e-mail
                // address, or when SMS is already shown as the page shortcut (loginMode).
                if (!LogonOperationUtil.getInstance().isQuickLoginEnabled() || (accountName != null && accountName.contains("@")) || TextUtils
                        .equals("短信登录", loginMode)) {
                    popupItems.remove(popupItems.indexOf("短信登录"));
                }
                if (!LogonOperationUtil.getInstance().isEbuyVersionSupported()) {
                    popupItems.remove(popupItems.indexOf("易购APP一键登录"));
                }
                // The face entry is dropped when face logon is unavailable or is already the page
                // shortcut.
                if (!faceLogonAvailable || TextUtils.equals("刷脸登录", loginMode)) {
                    popupItems.remove(popupItems.indexOf("刷脸登录"));
                }
            }

            moreWayPopup = new MenuPopupWindow(getActivity(), popupItemClickListener, popupItems);
            moreWayPopup.showAtLocation((View) getActivity().findViewById(R.id.layout_pwd_logon_root_layout), Gravity.BOTTOM, 0, 0);

        } else if (id == R.id.tv_register_account) {
            CustomStatisticsProxy.setCustomEventOnClick("clickno", ResUtil.getString(getActivity(), R.string.logon_statistics_pwd_register));
            LogonOperationUtil.getInstance().reportAccountError(accountName);

        } else if (id == R.id.tv_switch_account) {
            CustomStatisticsProxy.setCustomEventOnClick("clickno", ResUtil.getString(getActivity(), R.string.logon_statistics_pwd_switch));
            LogonUserInfoUtil.setToken(accountName != null ? accountName.replace(" ", "") : "");
            FragmentSwitchEvent event = new FragmentSwitchEvent(
                    "LogonInputAccountFragment", new LogonInputAccountFragment(), "LogonPwdFragment");
            EventBus.getDefault().post(event);
        } else if (id == R.id.tv_to_question) {
            CustomStatisticsProxy.setCustomEventOnClick("clickno", ResUtil.getString(getActivity(), R.string.logon_statistics_pwd_question));
            LogonOperationUtil.getInstance().openHelpPage(getActivity());

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogonHelper.reportEventStatus0("LogonPwdFragment", "onCreateView");
        View rootView = inflater.inflate(R.layout.logon_sdk_pwd_logon_fragment, container, false);

        riskChecker = new SpaceVerifyCodeRequester();
        accountCallback = new AccountCheckCallback(getActivity(), this);
        accountCallbackWithProgress = new AccountCheckCallback(getActivity(), this, true);

        LogonOperationUtil.getInstance().attachActivity((LogonSdkMainActivity) getActivity(), this);
        closeButton = (ImageView) rootView.findViewById(R.id.title_close);
        closeButton.setOnClickListener(this);
        imageCodeLayout = (LinearLayout) rootView.findViewById(R.id.linear_image_code);
        imageCodeLayout.setVisibility(View.GONE);
        verifyCodeImage = (ImageView) rootView.findViewById(R.id.verify_code_img);
        verifyCodeImage.setOnClickListener(this);
        verifyCodeLoading = (ProgressBar) rootView.findViewById(R.id.verify_code_img_loading);
        imageCodeInput = ((CommEdit) rootView.findViewById(R.id.edit_image_code)).getEditText();
        imageCodeInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        accountEdit = (CommEdit) rootView.findViewById(R.id.et_pwd_logon_input_account);
        accountInput = accountEdit.getEditText();
        if (LogonOperationUtil.getInstance().isFromLogonSdk()) {
            accountInput.setHint(ResUtil.getString(getActivity(), R.string.logon_sdk_str_email_or_mobile1));
        }
        accountInput.setSingleLine(true);
        // State saving is off so that the framework does not restore old text over the account
        // that onResume fills in.
        accountInput.setSaveEnabled(false);
        clearAccountImage = accountEdit.getEditDelImg();
        dropdownArrow = accountEdit.getShowImg();
        dropdownArrow.setOnClickListener(new PullDownClickListener2(this));
        wayDivider = rootView.findViewById(R.id.view_pwd_logon_way_separation);
        pwdEdit = (CommEdit) rootView.findViewById(R.id.et_pwd_logon_input_pwd);
        securePwdEdit = (SNSafeEditText) rootView.findViewById(R.id.et_pwd_logon_input_pwd_SnSafe);
        securePwdLayout = (LinearLayout) rootView.findViewById(R.id.ll_pwd_logon_input_pwd_SnSafe);
        pwdInput = pwdEdit.getEditText();
        accountKeyboard = new SafeKeyboardPopup(getActivity(), accountInput, 0);
        accountKeyboard.setAccountMode(true);
        pwdKeyboard = new SafeKeyboardPopup(getActivity(), pwdInput, true);
        accountKeyboard.setDismissListener(new KeyboardPopDismissListener(this));
        pwdKeyboard.setDismissListener(new PwdPopDismissListener(this));

        pwdVisibilityToggle = pwdEdit.getShowImg();
        pwdVisibilityToggle.setTag(R.drawable.logon_sdk_pwd_invisible);
        pwdVisibilityToggle.setOnClickListener(new PasswordVisibilityListener(this));
        slider = (SlidingButtonLayout) rootView.findViewById(R.id.logon_sdk_slider);
        slider.setSlideEnabled(false);
        forgetPwdView = (TextView) rootView.findViewById(R.id.tv_pwd_logon_forget_pwd);
        forgetPwdView.setOnClickListener(new ForgetPwdClickListener(this));
        portraitView = (ImageView) rootView.findViewById(R.id.iv_pwd_logon_portrait);
        smsWayView = (TextView) rootView.findViewById(R.id.tv_pwd_logon_sms);
        smsWayView.setOnClickListener(this);
        faceWayView = (TextView) rootView.findViewById(R.id.tv_pwd_logon_face);
        faceWayView.setOnClickListener(this);
        moreWayView = (TextView) rootView.findViewById(R.id.tv_pwd_logon_more_way);
        moreWayView.setOnClickListener(this);

        rootView.findViewById(R.id.tv_register_account).setOnClickListener(this);
        rootView.findViewById(R.id.tv_switch_account).setOnClickListener(this);
        rootView.findViewById(R.id.tv_to_question).setOnClickListener(this);
        rootView.findViewById(R.id.title_close).setOnClickListener(this);

        if(LogonManager.getInstance().getLoginConfig() != null && LogonManager.getInstance().getLoginConfig().isOtherLogonHidden()) {
            rootView.findViewById(R.id.ll_other_methods).setVisibility(View.GONE);
        }
        // This must run before the watcher choice below, which depends on the useSecureKeyboard
        // value it sets.
        initSafeKeyboard();
        accountInput.addTextChangedListener(accountWatcher);
        accountKeyboard.setActionListener(new LogonPwdDeleteListener(this));
        accountInput.setOnFocusChangeListener(new LogonNameFocusListener(this));
        securePwdEdit.setOnFocusChangeListener(new SafePwdFocusListener(this));
        pwdInput.setOnFocusChangeListener(new LogonPwdEditFocusListener(this));
        // The password watcher is chosen once, from the useSecureKeyboard value that
        // initSafeKeyboard computed above. Later calls from onResume do not re-attach it.
        if (useSecureKeyboard) {
            securePwdEdit.addTextChangedListener(securePwdWatcher);
        } else {
            pwdInput.addTextChangedListener(pwdWatcher);
        }
        slider.setOnTouchListener(new KeyboardTouchListener(this));
        slider.setOnDragDoneListener(new PasswordSlideListener(this));
        // The image code field reuses pwdWatcher in both keyboard modes, because that watcher
        // branches on useSecureKeyboard itself.
        imageCodeInput.addTextChangedListener(pwdWatcher);
        imageCodeInput.setOnTouchListener(new BindTouchListener(this));
        imageCodeInput.setOnFocusChangeListener(new BindFocusChangeListener(this));

        LogonHelper.reportEventStatus0("LogonPwdFragment", "initData");

        savedAccounts = UserAccountDao.getInstance().getAllAccounts();
        // The dropdown arrow appears only when at least one saved account exists.
        if (savedAccounts == null || savedAccounts.size() <= 0) {
            dropdownArrow.setVisibility(View.GONE);
        } else {
            dropdownArrow.setVisibility(View.VISIBLE);
        }
        // The adapter sends its row events (4001 to 4003) to logonHandler.
        accountAdapter = new PopupAccountAdapter(logonHandler);  // 初始化popup

        accountList = new ListView(getActivity());
        accountList.setDivider(ContextCompat.getDrawable(getActivity(), R.drawable.logon_sdk_pop_window_item_divider));
        accountList.setDividerHeight(2);
        accountList.setAdapter(accountAdapter);

        // When the "pwdInvisibleSwitch" switch is "open", the show-password control is hidden in
        // both input modes. Otherwise it is shown.
        IModuleSwitch sItem = SwitchCache.getFunctionItem("pwdInvisibleSwitch");
        if (sItem != null && "open".equals(((ModuleSwitchBean) sItem).getStatus())) {
            // 开关打开时隐藏密码明文切换
            if (useSecureKeyboard) {
                securePwdEdit.setShowOriginalData(false);
            } else {
                pwdVisibilityToggle.setVisibility(View.GONE);
            }
        } else {
            if (useSecureKeyboard) {
                securePwdEdit.setShowOriginalData(true);
            } else {
                pwdVisibilityToggle.setVisibility(View.VISIBLE);
            }
        }
        // Screenshots are blocked while this page is created. onDestroy turns this off again.
        ScreenShotUtil.forbidScreenShot(getActivity(), true);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logonHandler.removeCallbacksAndMessages(null);
        ScreenShotUtil.forbidScreenShot(getActivity(), false);
    }

    @Override
    public void onPause() {
        // While paused, AccountCheckCallback.onNeedVerify does not open the captcha.
        paused = true;
        super.onPause();

        /* 统计：页面结束计时 */
        LogUtils.i("LogonPwdFragment", "onPause");
        CustomStatisticsProxy.onPauseForSA(getActivity(), "易付宝-登录-账密登录页", "", pageName, "", null);


        if (moreWayPopup != null) {
            moreWayPopup.dismiss();
        }
        // Leaving for the captcha page pauses this fragment. The flag keeps the coming onResume
        // from starting another account check.
        if (SnCaptchaPresenter.getInstance().isCaptchaShown()) {
            //从图形验证码页面返回
            skipNextCheck = true;
        }
    }

    @Override
    public void onResume() {
        paused = false;
        super.onResume();
        /* 统计：页面开始计时 */
        CustomStatisticsProxy.onResumeForSA(getActivity(), "易付宝-登录-账密登录页", pageName, null);

        initSafeKeyboard();

        /* 验证码被取消时不回填账号 */
        if (!verifyCanceled) {
            if (!TextUtils.isEmpty(LogonUserInfoUtil.getToken())) {
                accountName = LogonUserInfoUtil.getToken();
                boolean matched = false;
                // savedAccounts is iterated without a null check, so it must already have been
                // loaded in onCreateView.
                for (FingerprintData fan : savedAccounts) {
                    // A saved account is shown in formatted form only when it equals a saved logon
                    // name and is either an e-mail address or 11 characters once spaces are
                    // removed. Any other token is shown as is.
                    if (TextUtils.equals(accountName, fan.getLogonName())
                            && (accountName.contains("@") || accountName.replace(" ", "").trim().length() == 11)) {
                        accountInput.setText(FunctionUtil.getFormatLogonId(accountName));
                        CommonUtils2.moveCursorToEnd(accountInput);
                        matched = true;
                        break;
                    }
                }
                if (!matched) {
                    accountInput.setText(accountName);
                    CommonUtils2.moveCursorToEnd(accountInput);
                }
            } else {
                String account = "";
                if (getActivity().getIntent().getExtras() != null) {
                    fromOtherApp = LogonManager.getInstance().getLoginConfig().isFromThirdApp();
                }
                // With no token and no account yet, the first saved account is used. With no saved
                // accounts, the field is set to the formatted empty string.
                if (TextUtils.isEmpty(accountName)) {
                    if (savedAccounts != null && savedAccounts.size() > 0) {
                        accountName = savedAccounts.get(0).getLogonName();
                        account = accountName;
                    }
                } else {
                    account = accountName;
                }
                accountInput.setText(FunctionUtil.getFormatLogonId(account));
                CommonUtils2.moveCursorToEnd(accountInput);
            }
        }

        LogUtils.i("LogonPwdFragment", "onResume isLogonNameFocal:" + isLogonNameFocal);
        // The account is checked only when it is non-empty, differs from the last checked value,
        // and the account field is not focused. It is also skipped once after returning from the
        // captcha page, because onPause set skipNextCheck.
        if (!StringUtil.isEmptyOrNull(accountName) && (StringUtil.isEmptyOrNull(lastCheckedAccount) ||
                !accountName.equals(lastCheckedAccount)) && !isLogonNameFocal && !skipNextCheck) {
            // 上次校验过的账号为空或者不同时，校验账号
            riskChecker.requestSpaceVerifyCode(getActivity(),
                    SpaceVerifyCodeRequester.VerifyInfoType.ACCOUNT_LOGON, accountName, accountCallback);
            lastCheckedAccount = accountName;
        }
        // skipNextCheck suppresses exactly one check, so it is cleared on every resume.
        skipNextCheck = false;

        if (LogonOperationUtil.getInstance().isFaceLoginAllowed(accountName)) {
            faceLogonAvailable = true;
        } else {
            faceLogonAvailable = false;
        }
        displayQuickLogonWayIcon();
        if (!faceLogonAvailable
                && !LogonOperationUtil.getInstance().isQuickLoginEnabled()
                && !LogonOperationUtil.getInstance().isMobileDataEnabled()
                && !LogonOperationUtil.getInstance().isEbuyVersionSupported()) {
            smsWayView.setVisibility(View.GONE);
            faceWayView.setVisibility(View.GONE);
            wayDivider.setVisibility(View.GONE);
            moreWayView.setVisibility(View.GONE);
        }
        LogonHelper.loadHeadImage(portraitView, EpaCommonUtils.getHeadImageUrl(accountName), R.drawable.logon_sdk_yifubao_logo);
    }


    /* 设置是否使用安全输入框 默认不使用*/
    private void initSafeKeyboard() {
        securePwdEdit.setEncryptType(EncryptType.RSA);
        boolean supportInsunty = PublicKeyLoader.hasPublicKey();
        IModuleSwitch switchItem = SwitchCache.getFunctionItem("useSecureKeyboard");
        if (switchItem != null && "open".equals(((ModuleSwitchBean) switchItem).getStatus())) {
            if (supportInsunty) {
                securePwdLayout.setVisibility(View.VISIBLE);
                pwdEdit.setVisibility(View.GONE);
                useSecureKeyboard = true;
            } else {
                securePwdLayout.setVisibility(View.GONE);
                pwdEdit.setVisibility(View.VISIBLE);
                useSecureKeyboard = false;
            }
        } else {
            securePwdLayout.setVisibility(View.GONE);
            pwdEdit.setVisibility(View.VISIBLE);
            useSecureKeyboard = false;
        }
        // 安全键盘先置为未输入状态
        if (useSecureKeyboard) {
            securePwdEdit.setDeleteButtonVisible(false);
        }
        if(!useSecureKeyboard) return;
        String SNCityPublickey;
        // The public key is chosen by environment: the production key only when the net type is
        // PRD.
        if (Environment_Config.NetType.PRD.equals(Environment_Config.mNetType)) {
            SNCityPublickey = RSAEncrypt.getPassportPublicKey(true);
        } else {
            SNCityPublickey = RSAEncrypt.getPassportPublicKey(false);
        }
        securePwdEdit.setPublicKey(SNCityPublickey);
        // The "keyboardDisorder" switch turns on the key order option of the secure keyboard, and
        // anything other than "open" leaves it off.
        IModuleSwitch sdkItem = SwitchCache.getFunctionItem("keyboardDisorder");
        if (sdkItem != null && "open".equals(((ModuleSwitchBean) sdkItem).getStatus())) {
            securePwdEdit.setKeyboardEnabled(true);
        } else {
            securePwdEdit.setKeyboardEnabled(false);
        }
    }


    /**
     * Receives the result of the account risk check. The activity and fragment are held weakly so
     * a late result does not keep a closed page alive.
     */
    class AccountCheckCallback implements SpaceVerifyCodeRequester.VerifyCodeCallback {
        private WeakReference<Activity> activityRef;
        private WeakReference<Fragment> fragmentRef;
        private boolean showProgress;

        public AccountCheckCallback(Activity activity, Fragment fragment) {
            activityRef = new WeakReference<>(activity);
            fragmentRef = new WeakReference<>(fragment);
            showProgress = false;
        }

        public AccountCheckCallback(Activity activity, Fragment fragment, boolean showProgress) {
            activityRef = new WeakReference<>(activity);
            fragmentRef = new WeakReference<>(fragment);
            this.showProgress = showProgress;
        }

        /**
         * This returns true when the references were never set or the fragment is reported
         * destroyed. Callbacks then return before touching views.
         */
        private boolean isActivityGone() {
            if (activityRef == null || fragmentRef == null) {
                return true;
            }

            Activity activity = activityRef.get();
            Fragment fragment = fragmentRef.get();
            return ActivityLifeCycleUtil.isFragmentDestory(activity, fragment);
        }

        @Override
        public void onNeedVerify(String url) {
            Activity activity = activityRef.get();
            // The captcha is never shown for a destroyed fragment or while the fragment is paused.
            if (ActivityLifeCycleUtil.isFragmentDestory(activity, fragmentRef.get()) || paused) {
                return;
            }
            // Only the instance built with showProgress true dismisses the dialog. That dialog is
            // opened by the confirm button of the 4006 prompt.
            if (showProgress) {
                ProgressViewDialog.getInstance().dismissProgressDialog();
            }
            LogonPwdFragment.this.hideKeyboards();
            riskToken = "";
            LogUtils.i("LogonPwdFragment", "gotoVerifyCode:" + url);
            // The captcha result decides what the next logon sends. SUCCESS stores gtnum as
            // riskToken, which logon passes as preLoginRiskToken. CLOSE and CANCEL post 4005 to
            // clear the form and set verifyCanceled, which stops onResume from refilling the
            // account.
            SnCaptchaPresenter.getInstance().show(activity, url, new SnCaptchaPresenter.CaptchaCallback() {
                @Override
                public void onResult(SnCaptchaPresenter.CaptchaResult2 result, String gtnum, String gt_challenge, String session_token, Bundle bundle) {
                    if (isActivityGone()) {
                        return;
                    }
                    switch (result) {
                        case SUCCESS:
                            riskToken = gtnum;
                            verifyCanceled = false;
                            lastClosedAccount = "";
                            break;
                        case CLOSE:
                        case CANCEL:
                            if (logonHandler != null) {
                                logonHandler.sendEmptyMessage(4005);
                            }
                            verifyCanceled = true;
                            lastClosedAccount = accountName;
                            break;
                        default:
                            verifyCanceled = false;
                            lastClosedAccount = "";
                            break;
                    }
                }
            });
        }

        @Override
        public void onFailure(String errCode, String errMsg) {
            // Every outcome other than a captcha success clears riskToken, so a token from an
            // earlier check is never sent with a later logon.
            riskToken = "";
            if (showProgress) {
                Activity activity = activityRef.get();
                if (isActivityGone()) {
                    return;
                }
                ProgressViewDialog.getInstance().dismissProgressDialog();
                ToastUtil.showMessage(activity, errMsg);
            }
        }

        @Override
        public void onVerified() {
            riskToken = "";
            if (showProgress) {
                if (isActivityGone()) {
                    return;
                }
                ProgressViewDialog.getInstance().dismissProgressDialog();
            }
        }

        @Override
        public void onWarning(String errMsg) {
            riskToken = "";
            if (showProgress) {
                if (isActivityGone()) {
                    return;
                }
                ProgressViewDialog.getInstance().dismissProgressDialog();
            }

        }

        @Override
        public void onNoData(String errMsg) {
            riskToken = "";
            if (showProgress) {
                Activity activity = activityRef.get();
                if (isActivityGone()) {
                    return;
                }
                ProgressViewDialog.getInstance().dismissProgressDialog();
                ToastUtil.showMessage(activity, errMsg);
            }
        }

    }

    public SNSafeEditText getSafePwdEdit() {
        return securePwdEdit;
    }

    /**
     * This class is static and holds the fragment weakly, so queued login results do not keep the
     * fragment alive. onDestroy also removes all pending messages, including the delayed slider
     * reset.
     */
    static class LogonHandler extends Handler {
        WeakReference<LogonPwdFragment> pwdFragmentRef;

        LogonHandler(LogonPwdFragment fragment) {
            pwdFragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            LogonPwdFragment fragment = pwdFragmentRef.get();
            if (fragment == null) {
                return;
            }
            // Messages that arrive after the fragment is destroyed are dropped before any view is
            // touched.
            if (ActivityLifeCycleUtil.isFragmentDestory(fragment.getActivity(), fragment)) {
                return;
            }
            LogUtils.d("LogonPwdFragment", "handleMessage: " + msg.what);

            // Every message, error or success, closes the progress dialog. This includes the
            // non-dismissable one opened for carrier logon.
            ProgressViewDialog.getInstance().dismissProgressDialog();
            // When the shared error handler consumes the message, the image code is cleared and
            // the slider returns to its start position after 200 ms. Nothing else runs for that
            // message.
            if (LogonOperationUtil.getInstance().handleLogonError(msg, fragment.accountName)) {
                if (fragment.imageCodeLayout.getVisibility() == View.VISIBLE) {
                    fragment.clearVerifyImage(fragment.verifyCodeImage);
                    fragment.imageCodeInput.getEditableText().clear();
                }
                LogUtils.d("LogonPwdFragment", "logon LogonSliderBtn refresh");
                //登录失败回到初始状态
                if (fragment.slider != null) {
                    fragment.logonHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            fragment.slider.reset();
                        }
                    }, 200);
                }
                return;
            }

            // what == 0 is the success path, and every other value goes to the switch below.
            if (msg.what == 0) {
                fragment.riskToken = "";
                // Any exception from finishing the liveness page is ignored, so a missing page
                // cannot block the success callback.
                try {
                    com.sensetime.liveness.silent.session.SessionManager.getInstance().getActivity().finish();
                } catch (Exception er) {
                }

                // In the bind-phone scene, an e-mail account without a bound mobile gets result
                // code 104. Any other account goes through switchActivity with fromLoginFlag set,
                // which produces code 105 tagged "setFromLogin".
                if (LogonManager.getInstance().getLoginConfig() != null && LogonManager.getInstance().getLoginConfig().isBindPhoneScene()) {
                    LogUtils.d("LogonPwdFragment", "guide mail user bind phone");
                    // getCurrentInfo() is cast and read three times. It must return an
                    // ExchangeRmdNumBean for this branch.
                    if (LogonHelper.isAutoLogonValid()
                            && ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getLogonId() != null
                            && ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getLogonId().contains("@")
                            && !((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).hasBindMobile()) {
                        NetworkBean response = LogonPresenter.getInstance().getLogonResponse();
                        LogonResult result = new LogonResult(104, null, response);

                        if (LogonManager.getInstance().getCallback() != null) {
                            LogonManager.getInstance().getCallback().launch(fragment.getActivity(), LogonSdkManager.OperationResult.SUCCESS, result);
                        }
                    } else {
                        fragment.fromLoginFlag = true;
                        fragment.switchActivity();
                    }
                    return;
                }
                // 保存简易密码
                if (fragment.needGuideSimplePwd) {
                    PreferencesUtils.putBoolean(fragment.getActivity(), "need_guide_simple_PWD", true);
                }
                LogUtils.d("LogonPwdFragment", "logon success callback");
                NetworkBean response = LogonPresenter.getInstance().getLogonResponse();
                // Outside the bind-phone scene, success is reported as code 102 with the logged-in
                // account name.
                LogonResult result = new LogonResult(102, fragment.accountName, response);

                if (LogonManager.getInstance().getCallback() != null) {
                    LogonManager.getInstance().getCallback().launch(fragment.getActivity(), LogonSdkManager.OperationResult.SUCCESS, result);
                }
            } else {
                LogUtils.d("LogonPwdFragment", "handle error code: " + msg.what);
                switch (msg.what) {
                    case 4001:
                        // 4001 toggles the account popup. When the filtered list is empty or the
                        // field is blank, all saved accounts are shown. A null filtered list with
                        // non-empty text makes showAccountPopup dismiss instead.
                        if (!fragment.popupShowing) {
                            if ((fragment.filteredAccounts != null && fragment.filteredAccounts.size() == 0)
                                    || fragment.accountInput.getText().toString().trim().length() == 0) {   // 账号输入框为空，所以popup需要全部显示
                                fragment.showAccountPopup(fragment.savedAccounts);
                            } else {
                                fragment.showAccountPopup(fragment.filteredAccounts);
                            }
                            fragment.popupShowing = true;
                        } else {
                            fragment.dismissPopup();
                            fragment.popupShowing = false;
                        }
                        break;
                    // An account picked from the popup replaces accountName with its logon id.
                    case 4002:// 自动填充账号
                        fragment.hideKeyboards();
                        fragment.dismissPopup();

                        FingerprintData fingerprintData = (FingerprintData) msg.obj;
                        if (fingerprintData != null) {
                            fragment.accountName = fingerprintData.getLogonId();
                        }
                        // If the field has focus, only the focus is cleared. The risk check is
                        // requested here only when the field is not focused, using the id without
                        // spaces.
                        if (fragment.accountInput.hasFocus()) {
                            fragment.accountInput.clearFocus();
                        } else if (!StringUtil.isEmptyOrNull(fragment.accountName)) {
                            fragment.riskChecker.requestSpaceVerifyCode(fragment.getActivity(),
                                    SpaceVerifyCodeRequester.VerifyInfoType.ACCOUNT_LOGON,
                                    fragment.accountName.replace(" ", ""),
                                    fragment.accountCallback);
                        }
                        String text = FunctionUtil.getFormatLogonId(fragment.accountName);
                        fragment.accountInput.setText(text);
                        fragment.accountInput.setSelection(text.length());
                        LogonHelper.loadHeadImage(fragment.portraitView, EpaCommonUtils.getHeadImageUrl(fragment.accountName), R.drawable.logon_sdk_yifubao_logo);
                        if (LogonOperationUtil.getInstance().isFaceLoginAllowed(fragment.accountName)) {
                            fragment.faceLogonAvailable = true;
                        } else {
                            fragment.faceLogonAvailable = false;
                        }
                        fragment.displayQuickLogonWayIcon();


                        // The token is stored without spaces, so other login pages receive the
                        // same account.
                        LogonUserInfoUtil.setToken(fragment.accountName != null ? fragment.accountName.replace(" ", "") : "");
                        break;
                    case 4003:
                        fragment.deleteAccount(msg);
                        break;
                    case 4004:
                        // msg.obj is stored through string concatenation, so a null obj becomes
                        // the text "null".
                        fragment.lastErrorInfo = msg.obj + "";
                        if (fragment.riskChecker != null && !StringUtil.isEmptyOrNull(fragment.accountName)) {
                            fragment.riskChecker.requestSpaceVerifyCode(fragment.getActivity(),
                                    SpaceVerifyCodeRequester.VerifyInfoType.ACCOUNT_LOGON,
                                    fragment.accountName, fragment.accountCallback);
                        }
                        break;
                    // 4005 resets the form: it clears the account and password in whichever mode
                    // is active, restores the default portrait, and moves focus to the start of
                    // the account field.
                    case 4005:
                        // 刷新界面
                        if (fragment.accountInput != null) {
                            fragment.accountName = "";
                            fragment.accountInput.setText("");

                        }
                        if (fragment.useSecureKeyboard) {
                            if (fragment.securePwdEdit != null) {
                                fragment.securePwdEdit.clearInput();
                            }
                        } else {
                            if (fragment.pwdInput != null) {
                                fragment.pwdInput.setText("");
                            }
                        }
                        if (fragment.portraitView != null) {
                            fragment.portraitView.setImageResource(R.drawable.logon_sdk_yifubao_logo);
                        }
                        if (fragment.accountInput != null) {
                            fragment.accountInput.setFocusable(true);
                            fragment.accountInput.setFocusableInTouchMode(true);
                            fragment.accountInput.requestFocus();
                            fragment.accountInput.setSelection(0);
                        }

                        break;
                    // 4006 shows a two-button prompt. Cancel posts 4005 to reset the form. OK
                    // re-runs the account check with a progress dialog, and only when an account
                    // is present.
                    case 4006:
                        fragment.riskToken = "";
                        String errorTips = String.valueOf(msg.obj);
                        CustomAlertDialog.showNoTitleTwoBtn(fragment.getFragmentManager(), errorTips, ResUtil.getString(fragment.getActivity(), R.string.logon_sdk_str_cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (fragment.logonHandler != null) {
                                    fragment.logonHandler.sendEmptyMessage(4005);
                                }
                            }
                        }, ResUtil.getString(fragment.getActivity(), R.string.logon_sdk_str_ok), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!StringUtil.isEmptyOrNull(fragment.accountName)) {
                                    ProgressViewDialog.getInstance().showProgressDialog(fragment.getActivity());
                                    fragment.riskChecker.requestSpaceVerifyCode(fragment.getActivity(),
                                            SpaceVerifyCodeRequester.VerifyInfoType.ACCOUNT_LOGON,
                                            fragment.accountName.replace(" ", ""),
                                            fragment.accountCallbackWithProgress);
                                }
                            }
                        }, false);
                        break;

                    default:
                        break;
                }
            }

        }
    }

    // 关闭PopupWindow时，图标跟随变化
    final void dismissPopup() {
        // Nothing happens before the popup has been built. Any error from dismissing is only
        // logged, and then the arrow returns to the open icon.
        if (accountPopup == null) {
            return;
        }
        try {
            accountPopup.dismiss();
        } catch (Exception ex) {
            LogUtils.e(ex.getMessage());
        }
        dropdownArrow.setImageDrawable(getResources().getDrawable(R.drawable.logon_sdk_pull_down_open_arrow));
    }

    /**
     * This sets which alternate login shortcut is shown and records it in loginMode. The more-way
     * menu then omits that entry. An e-mail account never gets the SMS shortcut. When the config
     * hides other logons, every shortcut view is hidden and loginMode is left unchanged.
     */
    final void displayQuickLogonWayIcon() {
        LogUtils.d("LogonPwdFragment", "displayQuickLogonWayIcon: " + accountName);
        if (!TextUtils.isEmpty(accountName) && accountName.contains("@")) {
            smsWayView.setVisibility(View.GONE);
            if(LogonManager.getInstance().getLoginConfig()!=null && LogonManager.getInstance().getLoginConfig().isOtherLogonHidden()){
                faceWayView.setVisibility(View.GONE);
                wayDivider.setVisibility(View.GONE);
                moreWayView.setVisibility(View.GONE);
            }else{
                if (faceLogonAvailable) {
                    if (LogonOperationUtil.getInstance().isEbuyVersionSupported() || LogonOperationUtil.getInstance().isMobileDataEnabled()) {
                        wayDivider.setVisibility(View.VISIBLE);
                        moreWayView.setVisibility(View.VISIBLE);
                    } else {
                        wayDivider.setVisibility(View.GONE);
                        moreWayView.setVisibility(View.GONE);
                    }
                    faceWayView.setVisibility(View.VISIBLE);
                    loginMode = "刷脸登录";
                } else {
                    if (LogonOperationUtil.getInstance().isEbuyVersionSupported() || LogonOperationUtil.getInstance().isMobileDataEnabled()) {
                        moreWayView.setVisibility(View.VISIBLE);
                    } else {
                        moreWayView.setVisibility(View.GONE);
                    }
                    faceWayView.setVisibility(View.GONE);
                    wayDivider.setVisibility(View.GONE);
                    loginMode = "";
                }
            }

        } else if (LogonOperationUtil.getInstance().isQuickLoginEnabled()) {
            if(LogonManager.getInstance().getLoginConfig()!=null && LogonManager.getInstance().getLoginConfig().isOtherLogonHidden()){
                faceWayView.setVisibility(View.GONE);
                wayDivider.setVisibility(View.GONE);
                moreWayView.setVisibility(View.GONE);
            }else {
                // The divider is shown only together with the more-way entry, which appears when
                // face, the app one-click, or carrier logon is available.
                if (faceLogonAvailable || LogonOperationUtil.getInstance().isEbuyVersionSupported() || LogonOperationUtil.getInstance().isMobileDataEnabled()) {
                    wayDivider.setVisibility(View.VISIBLE);
                    moreWayView.setVisibility(View.VISIBLE);
                } else {
                    wayDivider.setVisibility(View.GONE);
                    moreWayView.setVisibility(View.GONE);
                }
                faceWayView.setVisibility(View.GONE);

                smsWayView.setVisibility(View.VISIBLE);
                loginMode = "短信登录";
            }
        } else {
            if(LogonManager.getInstance().getLoginConfig()!=null && LogonManager.getInstance().getLoginConfig().isOtherLogonHidden()){
                smsWayView.setVisibility(View.GONE);
                faceWayView.setVisibility(View.GONE);
                wayDivider.setVisibility(View.GONE);
                moreWayView.setVisibility(View.GONE);
            }else {
                // otherWayAvailable records whether the more-way entry is visible. It decides
                // whether a divider separates it from the face shortcut.
                if (!LogonOperationUtil.getInstance().isEbuyVersionSupported() && !LogonOperationUtil.getInstance().isMobileDataEnabled()) {
                    otherWayAvailable = false;
                    moreWayView.setVisibility(View.GONE);
                } else {
                    otherWayAvailable = true;
                    moreWayView.setVisibility(View.VISIBLE);
                }
                if (faceLogonAvailable) {
                    smsWayView.setVisibility(View.GONE);
                    faceWayView.setVisibility(View.VISIBLE);
                    if (otherWayAvailable) {
                        wayDivider.setVisibility(View.VISIBLE);
                    } else {
                        wayDivider.setVisibility(View.GONE);
                    }
                    loginMode = "刷脸登录";
                } else {
                    faceWayView.setVisibility(View.GONE);
                    smsWayView.setVisibility(View.GONE);
                    wayDivider.setVisibility(View.GONE);
                    loginMode = "";
                }
            }

        }
    }

    private TextWatcher accountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (unsetAccountMarker.equals(accountInput.getText().toString())){
                if (logonController != null) {
                }
            }
            // 账号输入框无内容时清空头像和密码，并刷新其他登录方式
            if (s.length() == 0) {
                portraitView.setImageResource(R.drawable.logon_sdk_yifubao_logo);
                if (useSecureKeyboard) {
                    securePwdEdit.clearInput();
                } else {
                    pwdInput.setText("");
                }
                if (LogonOperationUtil.getInstance().isQuickLoginEnabled()) {
                    if (faceLogonAvailable || LogonOperationUtil.getInstance().isEbuyVersionSupported() || LogonOperationUtil.getInstance().isMobileDataEnabled()) {
                        wayDivider.setVisibility(View.VISIBLE);
                        moreWayView.setVisibility(View.VISIBLE);
                    } else {
                        wayDivider.setVisibility(View.GONE);
                        moreWayView.setVisibility(View.GONE);
                    }
                    smsWayView.setVisibility(View.VISIBLE);
                    faceWayView.setVisibility(View.GONE);
                    loginMode = "短信登录";
                } else {
                    if (faceLogonAvailable || LogonOperationUtil.getInstance().isEbuyVersionSupported() || LogonOperationUtil.getInstance().isMobileDataEnabled()) {
                        moreWayView.setVisibility(View.VISIBLE);
                    } else {
                        moreWayView.setVisibility(View.GONE);
                    }
                    smsWayView.setVisibility(View.GONE);
                    faceWayView.setVisibility(View.GONE);
                    wayDivider.setVisibility(View.GONE);
                    loginMode = "";
                }
            } else {
                // Typing a new account lifts the captcha-cancel state, so onResume may fill the
                // account again.
                verifyCanceled = false;
                lastClosedAccount = "";
            }

            // 有匹配的记住账号时显示自动完成popup
            if (accountInput.getText().length() > 0) {
                String inputStr = s.toString();
                boolean isMatched = false;
                if (savedAccounts != null && savedAccounts.size() != 0) {
                    if (filteredAccounts == null) {
                        filteredAccounts = new ArrayList<>();
                    } else {
                        filteredAccounts.clear();
                    }
                    // The popup lists saved ids that start with the typed text with spaces
                    // removed, excluding an exact match. For example, typing "138 0000" offers
                    // "13800001111", but not an id equal to "1380000".
                    for (FingerprintData account : savedAccounts) {
                        if (account.getLogonId() != null && account.getLogonId().startsWith(inputStr.replace(" ", "")) &&
                                !account.getLogonId().equals(inputStr.replace(" ",""))) {
                            filteredAccounts.add(account);
                        }
                    }

                    if (filteredAccounts.size() != 0) {
                        isMatched = true;
                    }
                }
                if (isMatched) {
                    //显示筛选后的popup
                    showAccountPopup(filteredAccounts);
                    popupShowing = true;
                } else {
                    dismissPopup();
                    popupShowing = false;
                }
            } else {
                dismissPopup();
                popupShowing = false;
            }

            // accountName follows the field only once at least 3 characters are present and none
            // is '*'. A masked display such as "138****1234" therefore keeps the previously known
            // full account.
            if (s.length() >= 3 && !s.toString().contains("*")) {
                accountName = s.toString().trim();
            }
            // The slider becomes enabled only when the password has at least 6 characters and the
            // account is non-empty. When the image code row is visible, the code also needs at
            // least 4 characters. For example, a 6-character password with an empty account keeps
            // it disabled. The same rule is repeated in pwdWatcher and securePwdWatcher, so all
            // three must change together.
            if (View.GONE == imageCodeLayout.getVisibility()) {
                if (useSecureKeyboard) {
                    if (!TextUtils.isEmpty(securePwdEdit.getText())
                            && CommonUtils2.getInputLength(securePwdEdit) >= 6 && accountInput.length() > 0) {
                        slider.setSlideEnabled(true);
                    } else {
                        slider.setSlideEnabled(false);
                    }
                } else if (CommonUtils2.getTextLength(pwdInput) >= 6 && accountInput.length() > 0) {
                    slider.setSlideEnabled(true);
                } else {
                    slider.setSlideEnabled(false);
                }
            } else {
                if (useSecureKeyboard) {
                    if (!TextUtils.isEmpty(securePwdEdit.getText())
                            && CommonUtils2.getInputLength(securePwdEdit) >= 6 && accountInput.length() > 0 &&
                            imageCodeInput.length() >= 4) {
                        slider.setSlideEnabled(true);
                    } else {
                        slider.setSlideEnabled(false);
                    }
                } else if (CommonUtils2.getTextLength(pwdInput) >= 6 && accountInput.length() > 0 && imageCodeInput.length() >= 4) {
                    slider.setSlideEnabled(true);
                } else {
                    slider.setSlideEnabled(false);
                }
            }
        }
    };


    private TextWatcher pwdWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (View.GONE == imageCodeLayout.getVisibility()) {
                if (useSecureKeyboard) {
                    if (!TextUtils.isEmpty(securePwdEdit.getText())
                            && CommonUtils2.getInputLength(securePwdEdit) >= 6 && accountInput.length() > 0) {
                        slider.setSlideEnabled(true);
                    } else {
                        slider.setSlideEnabled(false);
                    }
                } else if (CommonUtils2.getTextLength(pwdInput) >= 6 && accountInput.length() > 0) {
                    slider.setSlideEnabled(true);
                } else {
                    slider.setSlideEnabled(false);
                }
            } else {
                if (useSecureKeyboard) {
                    if (!TextUtils.isEmpty(securePwdEdit.getText())
                            && CommonUtils2.getInputLength(securePwdEdit) >= 6 && accountInput.length() > 0 && imageCodeInput.length() >= 4) {
                        slider.setSlideEnabled(true);
                    } else {
                        slider.setSlideEnabled(false);
                    }
                } else {
                    if (CommonUtils2.getTextLength(pwdInput) >= 6 && accountInput.length() > 0 &&
                            imageCodeInput.length() >= 4) {
                        slider.setSlideEnabled(true);
                    } else {
                        slider.setSlideEnabled(false);
                    }
                }
            }
        }
    };

    private TextWatcher securePwdWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // setHasInput follows whether the secure field holds any input at all. The 6-character
            // minimum applies only to enabling the slider below.
            if (!TextUtils.isEmpty(securePwdEdit.getText()) && CommonUtils2.getInputLength(securePwdEdit) > 0) {
                securePwdEdit.setDeleteButtonVisible(true);
            } else {
                securePwdEdit.setDeleteButtonVisible(false);
            }

            if (View.GONE == imageCodeLayout.getVisibility()) {
                if (useSecureKeyboard) {
                    if (!TextUtils.isEmpty(securePwdEdit.getText())
                            && CommonUtils2.getInputLength(securePwdEdit) >= 6 && accountInput.length() > 0) {
                        slider.setSlideEnabled(true);
                    } else {
                        slider.setSlideEnabled(false);
                    }
                } else if (CommonUtils2.getTextLength(pwdInput) >= 6 && accountInput.length() > 0) {
                    slider.setSlideEnabled(true);
                } else {
                    slider.setSlideEnabled(false);
                }
            } else {
                if (useSecureKeyboard) {
                    if (!TextUtils.isEmpty(securePwdEdit.getText())
                            && CommonUtils2.getInputLength(securePwdEdit) >= 6 && accountInput.length() > 0 && imageCodeInput.length() >= 4) {
                        slider.setSlideEnabled(true);
                    } else {
                        slider.setSlideEnabled(false);
                    }
                } else {
                    if (CommonUtils2.getTextLength(pwdInput) >= 6 && accountInput.length() > 0 &&
                            imageCodeInput.length() >= 4) {
                        slider.setSlideEnabled(true);
                    } else {
                        slider.setSlideEnabled(false);
                    }
                }
            }
        }
    };


    /* 跳转到对应界面*/
    public void switchActivity() {
        LogUtils.d("LogonPwdFragment", "switchActivity, " + fromOtherApp + ", " + fromLoginFlag);
        // Each branch reports success to the registered callback, if any, and then finishes the
        // activity. The result codes are 103 when opened from another app, 105 in the bind-phone
        // scene, and 101 otherwise.
        if (fromOtherApp) {
            // 从第三方过来登录的
            NetworkBean response = LogonPresenter.getInstance().getLogonResponse();
            LogonResult result = new LogonResult(103, null, response);

            if (LogonManager.getInstance().getCallback() != null) {
                LogonManager.getInstance().getCallback().launch(getActivity(), LogonSdkManager.OperationResult.SUCCESS, result);
            }
            getActivity().finish();
        } else if (LogonManager.getInstance().getLoginConfig() != null && LogonManager.getInstance().getLoginConfig().isBindPhoneScene()) {
            NetworkBean response = LogonPresenter.getInstance().getLogonResponse();
            LogonResult result = null;
            if (fromLoginFlag) {
                result = new LogonResult(105, "setFromLogin", response);
            } else {
                result = new LogonResult(105, null, response);
            }

            if (LogonManager.getInstance().getCallback() != null) {
                LogonManager.getInstance().getCallback().launch(getActivity(), LogonSdkManager.OperationResult.SUCCESS, result);
            }
            getActivity().finish();
        } else {
            // Only the default branch sets RESULT_OK on the activity.
            getActivity().setResult(Activity.RESULT_OK);
            NetworkBean networkResponse = LogonPresenter.getInstance().getLogonResponse();
            LogonResult result = new LogonResult(101, null, networkResponse);

            if (LogonManager.getInstance().getCallback() != null) {
                LogonManager.getInstance().getCallback().launch(getActivity(), LogonSdkManager.OperationResult.SUCCESS, result);
            }
            getActivity().finish();
        }
    }

    /* 校验账号和密码后发起账密登录*/
    void logon(String sillerToken) {
        String password;
        String safeInput;
        if (useSecureKeyboard) {
            password = securePwdEdit.buildEncryptedPayload();
            if (!TextUtils.isEmpty(securePwdEdit.getText())) {
                safeInput = securePwdEdit.getText().toString();
            } else {
                safeInput = "";
            }
        } else {
            password = pwdInput.getText().toString();
            safeInput = "";
        }
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(pwdInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        // An account is rejected when it is 12 to 50 digits, or when it starts with "1" and is 1
        // to 10 digits. For example, "13800000000" (11 digits) passes, "1234" and "1234567890123"
        // are rejected, and an e-mail address passes. An account containing spaces never matches
        // either pattern. accountName must be non-null here, because the matchers are built before
        // the empty check.
        Matcher cardNumberMatcher = CARD_NUMBER_PATTERN.matcher(accountName);
        Matcher digitsMatcher = DIGITS_PATTERN.matcher(accountName);
        if ("".equals(accountName)) {
            ToastUtil.showMessage(R.string.logon_sdk_str_please_input_account);
        } else if (!cardNumberMatcher.matches() && (!accountName.startsWith("1") || !digitsMatcher.matches())) {
            // Because && binds tighter than ||, the input is refused when the secure keyboard is
            // on and its plain input is empty or under 6 characters. It is also refused in either
            // mode when the password string is empty or under 6 characters. In secure mode that
            // string is the cipher text.
            if (useSecureKeyboard && (TextUtils.isEmpty(safeInput) || safeInput.length() < 6)
                    || TextUtils.isEmpty(password) || password.length() < 6) {
                ToastUtil.showMessage(R.string.logon_sdk_str_please_input_password);
            } else {
                // An image code is sent only when its row is visible. Otherwise an empty string is
                // sent.
                String verifyCode = imageCodeLayout.getVisibility() == View.VISIBLE ? imageCodeInput.getText().toString() : "";
                String logonNameFocalTimeStr = DateFormatUtil.formatDate(DateFormatUtil.dateFormat, logonNameFocalTime);
                LogUtils.i("LogonPwdFragment", "logonNameFocalTimeStr:" + logonNameFocalTimeStr);
                LogUtils.i("LogonPwdFragment", "mLogonNameTime:" + logonNameTime);
                String logonPwdFocalTimeStr = DateFormatUtil.formatDate(DateFormatUtil.dateFormat, logonPwdFocalTime);
                LogUtils.i("LogonPwdFragment", "logonPwdFocalTimeStr:" + logonPwdFocalTimeStr);
                LogUtils.i("LogonPwdFragment", "mLogonPwdTime:" + logonPwdTime);
                // The risk token is logged only as "***" or empty, never in clear.
                LogUtils.i("LogonPwdFragment", "mToken" + (TextUtils.isEmpty(riskToken) ? "" : "***"));
                Bundle bundle = new Bundle();
                bundle.putBoolean("isSnSafeKey", useSecureKeyboard);
                bundle.putString("userName", accountName);
                bundle.putString("password", password);
                bundle.putString("verifyCode", verifyCode);
                bundle.putString("verifyCodeUuid", "");
                bundle.putString("sillerToken", sillerToken);
                bundle.putString("preLoginRiskToken", riskToken);
                bundle.putString("preLoginRiskType", "space");
                bundle.putString("logonNameFocalTime", logonNameFocalTimeStr);
                bundle.putString("logonNameTime", String.valueOf(logonNameTime));
                bundle.putString("logonPwdFocalTime", logonPwdFocalTimeStr);
                bundle.putString("logonPwdTime", String.valueOf(logonPwdTime));
                LogonOperationUtil.getInstance().pwdLogon(getActivity(), logonHandler, bundle);
                // This is set after the request is handed off. The success branch of LogonHandler
                // reads it to decide whether to store the simple-password guide flag.
                needGuideSimplePwd = UserAccountDao.getInstance().syncFingerprintFlag(accountName);
                LogonUserInfoUtil.setToken(accountName != null ? accountName.replace(" ", "") : "");
            }
        } else {
            ToastUtil.showMessage(R.string.logon_sdk_str_input_account_not_correct);
        }
    }

    /**
     * Closes the account and password keyboard popups, and the secure field's own keyboard when
     * secure input is active.
     */
    public void hideKeyboards() {
        if (accountKeyboard != null) {
            accountKeyboard.hideKeyboard(true);
        }
        if (pwdKeyboard != null) {
            pwdKeyboard.hideKeyboard(true);
        }
        if (useSecureKeyboard) {
            if (securePwdEdit != null) {
                securePwdEdit.dismissKeyboardOnMainThread();
            }
        }
    }

    public void dismissPopupIfShowing() {
        if (popupShowing) {
            dismissPopup();
        }
    }

    /* 点击方式选项的响应事件*/
    private View.OnClickListener popupItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The account popup and the menu are both closed before the chosen label is handled.
            dismissPopup();
            moreWayPopup.dismiss();
            String loginWay = (String) v.getTag();
            // Cancel only records a statistic. The register label reports the account and stops.
            // The other labels record a statistic and then switch the login way.
            if (!TextUtils.isEmpty(loginWay) && "取消".equals(loginWay)) {
                CustomStatisticsProxy.setCustomEventOnClick("clickno", ResUtil.getString(getActivity(), R.string.logon_statistics_pwd_cancel));
                return;
            }
            switch (loginWay) {
                case "易购APP一键登录"://易购一键登录
                    CustomStatisticsProxy.setCustomEventOnClick("clickno",
                            ResUtil.getString(getActivity(), R.string.logon_statistics_pwd_ebuy_logon));
                    break;
                case "本机号码一键登录":
                    CustomStatisticsProxy.setCustomEventOnClick("clickno",
                            ResUtil.getString(getActivity(), R.string.logon_statistics_pwd_no_pwd_logon));
                    break;
                case "短信登录":
                    CustomStatisticsProxy.setCustomEventOnClick("clickno",
                            ResUtil.getString(getActivity(), R.string.logon_statistics_pwd_sms_logon));
                    break;
                case "刷脸登录":
                    CustomStatisticsProxy.setCustomEventOnClick("clickno",
                            ResUtil.getString(getActivity(), R.string.logon_statistics_pwd_face_logon));
                    break;
                case "注册":
                    LogonOperationUtil.getInstance().reportAccountError(accountName);
                    return;
            }

            switchLogonWay(loginWay);
        }
    };


    private void switchLogonWay(String tag) {
        switch (tag) {
            case "刷脸登录":
                LogonOperationUtil.getInstance().verifyFaceIdentify("LogonPwdFragment", "JR010505002100100008", new LogonResponseHandler(this));
                break;
            case "短信登录":
                RegisterSmsFragment fragment = new RegisterSmsFragment();
                FragmentSwitchEvent event2 = new FragmentSwitchEvent("LogonWithRegisterSmsFragment", fragment, "LogonPwdFragment");
                EventBus.getDefault().post(event2);
                break;
            case "本机号码一键登录":
                // The carrier logon dialog cannot be dismissed by the user. It closes when
                // LogonHandler receives the next message, which happens because the handler is
                // bound first.
                ProgressViewDialog.getInstance().showProgressDialog(getActivity(), R.string.logon_sdk_str_logon_without_pwd);
                ProgressViewDialog.getInstance().setCannotDissmis();
                LogonOperationUtil.getInstance().bindHandler(logonHandler);
                LogonOperationUtil.getInstance().startCarrierLogon(getActivity(), this,
                        true, logonHandler, new DuplicateAccountCallback(getActivity(), this));
                break;
            case "易购APP一键登录":
                LogonOperationUtil.getInstance().launchEbuyApp(this);
                break;
            case "账号密码登录":
                // Choosing password logon posts a fresh instance of this fragment.
                LogonPwdFragment fragment1 = new LogonPwdFragment();
                FragmentSwitchEvent event1 = new FragmentSwitchEvent("LogonPwdFragment", fragment1, "LogonPwdFragment");
                EventBus.getDefault().post(event1);
                break;
        }
    }


    private class DuplicateAccountCallback implements LogonPresenter.NoPwdLogonCallback {
        private Activity activity;
        private Fragment fragment;

        public DuplicateAccountCallback(Activity activity, Fragment fragment) {
            this.activity = activity;
            this.fragment = fragment;
        }

        /**
         * The dialog is shown only while the fragment is alive. The first button has no action,
         * and the second reports the returned account.
         */
        @Override
        public void onFailure(String desc, String account) {
            if (ActivityLifeCycleUtil.isFragmentDestory(activity, fragment)) {
                return;
            }
            CustomAlertDialog.showNoTitleTwoBtn(fragment.getFragmentManager(), desc, "使用其他账号", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }, "立即注册", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogonOperationUtil.getInstance().reportAccountError(account);
                }
            }, false);
        }
    }

    public EditText getPwdInput() {
        return pwdInput;
    }

    /**
     * A null or empty list dismisses the popup. Otherwise the adapter is refilled and the arrow
     * shows the close icon.
     */
    private void showAccountPopup(List<FingerprintData> accounts) {
        if (accountAdapter == null) {
            return;
        }
        if (accounts != null && accounts.size() != 0) {
            accountAdapter.setAccounts(accounts);
            accountAdapter.notifyDataSetChanged();
            dropdownArrow.setImageDrawable(getResources().getDrawable(R.drawable.logon_sdk_pull_down_close_arrow));
            // The popup is built once, on first show, with the account field's width at that
            // moment. Later shows reuse that width.
            if (accountPopup == null) {
                LinearLayout popupLayout = new LinearLayout(getActivity());
                popupLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                popupLayout.setOrientation(LinearLayout.VERTICAL);
                View shadowView = new View(getActivity());
                shadowView.setLayoutParams(new LinearLayout.LayoutParams(-4, 10));
                shadowView.setBackgroundResource(R.drawable.logon_sdk_pop_window_item_shadow);
                popupLayout.addView(accountList);
                popupLayout.addView(shadowView);
                accountPopup = new PopupWindow(popupLayout, accountEdit.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
            }
            // Failures to show the popup are logged and ignored.
            try {
                accountPopup.showAsDropDown(accountEdit);
            } catch (Exception ex) {
                LogUtils.e(ex.getMessage());
            }
            return;
        }
        dismissPopup();
    }

    private void deleteAccount(Message msg) {
        FingerprintData fingerprintData = (FingerprintData) msg.obj;

        // The saved account record and its cached portrait are removed together. If the current
        // account was deleted, the field is cleared too.
        UserAccountDao.getInstance().removeAccount(fingerprintData, true);
        EpaCommonUtils.clearHeadImageUrl(getActivity(), fingerprintData.getLogonName());
        if (!TextUtils.isEmpty(accountName) && accountName.equals(fingerprintData.getLogonName())) {
            accountName = "";
            accountInput.setText("");
        }
        if (filteredAccounts != null && filteredAccounts.size() != 0) {
            // The deleted account is removed by object equality, whichever list the popup was
            // last filled from. savedAccounts is pruned the same way just below.
            filteredAccounts.remove(fingerprintData);
        }
        savedAccounts.remove(fingerprintData);
        // The popup is refreshed from the pruned list it showed, so it closes when that list is now
        // empty.
        showAccountPopup(accountAdapter.getAccounts());
        ToastUtil.showMessage("删除成功");
    }

    public EditText getAccountInput() {
        return accountInput;
    }

    public void clearVerifyImage(ImageView imageView) {
    }
}
