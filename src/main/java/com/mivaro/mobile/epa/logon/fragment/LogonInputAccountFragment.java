package com.mivaro.mobile.epa.logon.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.SafeKeyboardPopup;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.FunctionUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.PreferencesUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.utils.ScreenShotUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.CommEdit;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.logon.LogonSdkManager;
import com.mivaro.mobile.epa.logon.R;
import com.mivaro.mobile.epa.logon.activity.BaseActivity;
import com.mivaro.mobile.epa.logon.activity.LogonSdkMainActivity;
import com.mivaro.mobile.epa.logon.adapter.PopupAccountAdapter;
import com.mivaro.mobile.epa.logon.auth.LogonHelper;
import com.mivaro.mobile.epa.logon.auth.LogonManager;
import com.mivaro.mobile.epa.logon.auth.LogonOperationUtil;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;
import com.mivaro.mobile.epa.logon.dao.UserAccountDao;
import com.mivaro.mobile.epa.logon.net.FragmentSwitchEvent;
import com.mivaro.mobile.epa.logon.net.LogonNetworkBean;
import com.mivaro.mobile.epa.logon.presenter.LogonPresenter;
import com.mivaro.mobile.epa.logon.session.FingerprintData;
import com.mivaro.mobile.epa.logon.urls.LogonUrls;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;

import text.CommonUtils2;

/**
 * Account entry page of the login flow. It suggests saved accounts while the user types and
 * prefills the last account. After a pre-login check it posts a FragmentSwitchEvent that moves to
 * the SMS, password, ebuy, no-password or face login page.
 */
public class LogonInputAccountFragment extends Fragment implements View.OnClickListener {

    String account;
    EditText accountEditText;
    private ImageView closeButton,arrowImage;
    private TextView registerText;
    private CommEdit accountInput;
    private Button nextButton;
    private LinearLayout noPwdLayout, ebuyLayout, wxLayout;
    ImageView portraitImage, deleteImage;
    private ListView dropdownList;
    //默认为false即不显示弹窗
    private boolean popupShowing;
    private PopupWindow popupWindow;
    private PopupAccountAdapter accountAdapter;
    private List<FingerprintData> savedAccounts;
    private List<FingerprintData> filteredAccounts;
    private SafeKeyboardPopup safeKeyboard;
    private String pageName;

    //是否显示快速登录标志
    private boolean needGuide = true;
    /**
     * This one handler is given to LogonOperationUtil, the account adapter and the WeChat login.
     * Popup actions and login results all arrive here.
     */
    Handler handler = new InputHandler(this);

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            boolean show = false;
            // Saved accounts are matched against the text with spaces removed. A key is kept only
            // if it starts with that text and is not equal to it. Example: typing "138 00" keeps
            // "13800138000" but not "13900138000".
            if (accountEditText.getText().length() > 0) {
                if (savedAccounts != null && savedAccounts.size() != 0) {
                    if (filteredAccounts == null) {
                        filteredAccounts = new ArrayList<>();
                    } else {
                        filteredAccounts.clear();
                    }
                    for (FingerprintData fingerprintData : savedAccounts) {
                        //输入字符串匹配本地匹配结果并填充数据
                        if (fingerprintData.getFingerprintKey() != null
                                && fingerprintData.getFingerprintKey().startsWith(s.toString().replace(" ", ""))
                                && !fingerprintData.getFingerprintKey().equals(s.toString().replace(" ", ""))) {
                            filteredAccounts.add(fingerprintData);
                        }
                    }
                    // The popup shows only when some saved key extends the typed text, so an exact
                    // match alone hides it.
                    show = filteredAccounts.size() != 0;
                }
            }
            if (show) {
                showPopup(filteredAccounts);
                popupShowing = true;
            } else {
                dismissPopup();
                popupShowing = false;
            }
            // At least three characters are needed to enable the next button.
            if (s.length() >= 3) {
                nextButton.setEnabled(true);
                // Text containing '*' leaves account unchanged, so the value set when the field
                // was filled is kept.
                if (!s.toString().contains("*")) {
                    account = s.toString().trim();
                }
                //外显头像
                if(!s.toString().contains("@") && !s.toString().contains("*") && s.length() == 11 && s.toString().startsWith("1")){
                    LogonHelper.loadHeadImage(portraitImage, EpaCommonUtils.getHeadImageUrl(account), R.drawable.logon_sdk_yifubao_logo);
                }
            } else {
                nextButton.setEnabled(false);
            }
            // Clearing the field restores the default logo.
            if (s.length() == 0) {
                if(portraitImage != null){
                    portraitImage.setImageResource(R.drawable.logon_sdk_yifubao_logo);
                }
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // This is the result of the app launched by launchEbuyApp(this). The handler is
            // rebound so the login result reaches this fragment's InputHandler, and a null intent
            // is treated as cancelling.
            case 10042:
                if (data != null) {
                    LogUtils.d("LogonInputAccountFragment", "TO_EBUY_LOGON response");
                    //处理一键登录的结果
                    LogonOperationUtil.getInstance().bindHandler(handler);
                    LogonOperationUtil.getInstance().loginWithAuthCode(data, "LogonInputAccountFragment", "JR010505002100100007", "1");
                } else {
                    //取消一键登录
                    ToastUtil.showMessage("已取消易购APP一键登录");
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Every click closes the suggestion popup first, but popupShowing is not updated here.
        dismissPopup();
        if (view.getId() == R.id.btn_logon_sdk_next) {
            resetKeyboard();
            //修改点击事件统计
            if (LogonSdkManager.isNewLogin()) {
                LogonHelper.trackClickEvent(getActivity(), R.string.sa_logon_with_register_account_pageid, R.string.sa_logon_with_register_account_modid_start, R.string.sa_logon_with_register_account_eleid_start);
            } else {
                CustomStatisticsProxy.setCustomEventOnClick("clickno", ResUtil.getString(getActivity(), R.string.logon_statistics_input_next));
            }
            ProgressViewDialog.getInstance().showProgressDialog(getActivity());
            // The token is stored before the pre-login check, with spaces removed, and a null
            // account stores an empty string. Example: "138 0013 8000" is stored as "13800138000".
            // The check itself receives account unchanged.
            LogonUserInfoUtil.setToken(account != null ? account.replace(" ", "") : "");
            LogonPresenter.getInstance().preLoginCheck(getActivity(), account, new ResponseCallback() {
                @Override
                public void onResponse(NetworkBean networkBean) {
                    LogonNetworkBean bean = new LogonNetworkBean(networkBean.result);
                    // Stop before any page switch if the host activity is gone when the response
                    // arrives.
                    if (ActivityLifeCycleUtil.isActivityDestory(getActivity())) return;
                    //预登陆检查
                    LogUtils.d("LogonInputAccountFragment", "ResponseCode: " + bean.getResponseCode() + ", ResponseMsg: " + bean.getResponseMsg());
                    LogonOperationUtil.getInstance().setFromLogonSdk(bean.isOneAcctSwitch());
                    // Under this code the order is: a password-only config wins, then the local
                    // strategy when the smart flag is off, then the server's login order.
                    if (TextUtils.equals(bean.getResponseCode(), "0000")) {
                        if (LogonManager.getInstance().getLoginConfig() != null && LogonManager.getInstance().getLoginConfig().isPwdLoginOnly()) {
                            FragmentSwitchEvent event = new FragmentSwitchEvent("LogonPwdFragment", new LogonPwdFragment(), "LogonInputAccountFragment");
                            EventBus.getDefault().post(event);
                            return;
                        }
                        // Local strategy: SMS login when the account is non-empty, has no '@' and
                        // the quick login switch is open, and password login in every other case.
                        // Each fallback below repeats this same test.
                        if (!bean.isSmartFlag()) {
                            //本地策略，优先（第三方）短信登录，再密码登录
                            LogonHelper.reportEventStatus0("LogonInputAccountFragment", "local strategy");
                            LogUtils.d("LogonInputAccountFragment", "local strategy");
                            if (!TextUtils.isEmpty(account) && !account.contains("@") && LogonOperationUtil.getInstance().isQuickLoginEnabled()) {
                                FragmentSwitchEvent event = new FragmentSwitchEvent("LogonWithRegisterSmsFragment", new RegisterSmsFragment(), "LogonInputAccountFragment");
                                EventBus.getDefault().post(event);
                            } else {
                                FragmentSwitchEvent event = new FragmentSwitchEvent("LogonPwdFragment", new LogonPwdFragment(), "LogonInputAccountFragment");
                                EventBus.getDefault().post(event);
                            }
                            return;
                        }
                        LogonHelper.reportEventStatus0("LogonInputAccountFragment", "smart strategy");
                        JSONArray smartStrategyArr = bean.getLoginOrder();
                        // A missing or empty login order is handled exactly like the local
                        // strategy.
                        if (smartStrategyArr == null || smartStrategyArr.length() == 0) {
                            //智能策略：智能策略中无内容，使用本地策略处理
                            LogonHelper.reportEventStatus0("LogonInputAccountFragment", "smart is null goto local strategy");
                            if (!TextUtils.isEmpty(account) && !account.contains("@") && LogonOperationUtil.getInstance().isQuickLoginEnabled()) {
                                FragmentSwitchEvent event = new FragmentSwitchEvent("LogonWithRegisterSmsFragment", new RegisterSmsFragment(), "LogonInputAccountFragment");
                                EventBus.getDefault().post(event);
                            } else {
                                FragmentSwitchEvent event = new FragmentSwitchEvent("LogonPwdFragment", new LogonPwdFragment(), "LogonInputAccountFragment");
                                EventBus.getDefault().post(event);
                            }
                            return;
                        }
                        try {
                            // Entries are tried in server order, and the first one whose local
                            // check passes switches the page and returns. An entry whose check
                            // fails, or any code other than "1" to "5", is skipped so a later
                            // entry can still win. Example: with order ["3","2"] and a failing
                            // ebuy version check, the user lands on the password page.
                            for (int i = 0; i < smartStrategyArr.length(); ++i) {
                                String smartStrategy = smartStrategyArr.getString(i);
                                switch (smartStrategy) {
                                    case "1": {
                                        LogUtils.d("LogonInputAccountFragment", "smart strategy SMS");
                                        //智能策略：短信登录触发
                                        if (LogonOperationUtil.getInstance().isQuickLoginEnabled()) {
                                            FragmentSwitchEvent event = new FragmentSwitchEvent("LogonWithRegisterSmsFragment", new RegisterSmsFragment(), "LogonInputAccountFragment");
                                            EventBus.getDefault().post(event);
                                            return;
                                        }
                                        break;
                                    }
                                    case "2": {
                                        LogUtils.d("LogonInputAccountFragment", "smart strategy PWD");
                                        //智能策略：密码登录触发
                                        FragmentSwitchEvent event = new FragmentSwitchEvent("LogonPwdFragment", new LogonPwdFragment(), "LogonInputAccountFragment");
                                        EventBus.getDefault().post(event);
                                        return;
                                    }
                                    case "3": {
                                        LogUtils.d("LogonInputAccountFragment", "smart strategy EBUY");
                                        //智能策略：易购登录触发
                                        if (LogonOperationUtil.getInstance().isEbuyVersionSupported()) {
                                            FragmentSwitchEvent event = new FragmentSwitchEvent("LogonEbuyFragment", new LogonEbuyFragment(), "LogonInputAccountFragment");
                                            EventBus.getDefault().post(event);
                                            return;
                                        }
                                        break;
                                    }
                                    case "4": {
                                        LogUtils.d("LogonInputAccountFragment", "smart strategy NO_PWD");
                                        //智能策略：免密登录触发
                                        if (LogonOperationUtil.getInstance().checkNetworkConnected()) {
                                            FragmentSwitchEvent event = new FragmentSwitchEvent("LogonNoPwdFragment", new LogonNoPwdFragment(), "LogonInputAccountFragment");
                                            EventBus.getDefault().post(event);
                                            return;
                                        }
                                        break;
                                    }
                                    case "5": {
                                        LogUtils.d("LogonInputAccountFragment", "smart strategy FACE");
                                        //智能策略：刷脸登录触发
                                        if (LogonOperationUtil.getInstance().isFaceLoginAllowed(account)) {
                                            FragmentSwitchEvent event = new FragmentSwitchEvent("LogonFaceFragment", new LogonFaceFragment(), "LogonInputAccountFragment");
                                            EventBus.getDefault().post(event);
                                            return;
                                        }
                                        break;
                                    }
                                }
                            }
                            // Reached only when no entry in the order switched the page.
                            LogonHelper.reportEventStatus0("LogonInputAccountFragment", "local strategy");
                            //智能策略兜底：智能策略全部未能满足条件，使用本地策略
                            //本地策略：密码登录一直为终点
                            if (!TextUtils.isEmpty(account) && !account.contains("@") && LogonOperationUtil.getInstance().isQuickLoginEnabled()) {
                                FragmentSwitchEvent event = new FragmentSwitchEvent("LogonWithRegisterSmsFragment", new RegisterSmsFragment(), "LogonInputAccountFragment");
                                EventBus.getDefault().post(event);
                            } else {
                                FragmentSwitchEvent event = new FragmentSwitchEvent("LogonPwdFragment", new LogonPwdFragment(), "LogonInputAccountFragment");
                                EventBus.getDefault().post(event);
                            }
                        } catch (JSONException e) {
                            // A failure reading any element ends the loop and falls back to the
                            // local strategy.
                            LogUtils.d("LogonInputAccountFragment", e.toString());
                            if (!TextUtils.isEmpty(account) && !account.contains("@") && LogonOperationUtil.getInstance().isQuickLoginEnabled()) {
                                FragmentSwitchEvent event = new FragmentSwitchEvent("LogonWithRegisterSmsFragment", new RegisterSmsFragment(), "LogonInputAccountFragment");
                                EventBus.getDefault().post(event);
                            } else {
                                FragmentSwitchEvent event = new FragmentSwitchEvent("LogonPwdFragment", new LogonPwdFragment(), "LogonInputAccountFragment");
                                EventBus.getDefault().post(event);
                            }
                            return;
                        }
                    }
                    // "7401" goes straight to the local strategy. "B0038" honours the
                    // password-only config first, then the local strategy. Any other code only
                    // shows the server message and stays on this page.
                    if (TextUtils.equals(bean.getResponseCode(), "7401")) {
                        //使用本地策略处理
                        if (!TextUtils.isEmpty(account) && !account.contains("@") && LogonOperationUtil.getInstance().isQuickLoginEnabled()) {
                            FragmentSwitchEvent event = new FragmentSwitchEvent("LogonWithRegisterSmsFragment", new RegisterSmsFragment(), "LogonInputAccountFragment");
                            EventBus.getDefault().post(event);
                        } else {
                            FragmentSwitchEvent event = new FragmentSwitchEvent("LogonPwdFragment", new LogonPwdFragment(), "LogonInputAccountFragment");
                            EventBus.getDefault().post(event);
                        }
                    } else if (TextUtils.equals(bean.getResponseCode(), "B0038")) {
                        if (LogonManager.getInstance().getLoginConfig() != null && LogonManager.getInstance().getLoginConfig().isPwdLoginOnly()) {
                            FragmentSwitchEvent event = new FragmentSwitchEvent("LogonPwdFragment", new LogonPwdFragment(), "LogonInputAccountFragment");
                            EventBus.getDefault().post(event);
                            return;
                        }
                        if (!TextUtils.isEmpty(account) && !account.contains("@") && LogonOperationUtil.getInstance().isQuickLoginEnabled()) {
                            FragmentSwitchEvent event = new FragmentSwitchEvent("LogonWithRegisterSmsFragment", new RegisterSmsFragment(), "LogonInputAccountFragment");
                            EventBus.getDefault().post(event);
                        } else {
                            FragmentSwitchEvent event = new FragmentSwitchEvent("LogonPwdFragment", new LogonPwdFragment(), "LogonInputAccountFragment");
                            EventBus.getDefault().post(event);
                        }

                    } else {
                        ToastUtil.showMessage(bean.getResponseMsg());
                    }
                }
            });
        } else if (view.getId() == R.id.title_close) {

            getActivity().onBackPressed();
        } else if (view.getId() == R.id.tv_title_right_text) {
            CustomStatisticsProxy.setCustomEventOnClick("clickno", ResUtil.getString(getActivity(), R.string.logon_statistics_input_register));
            // Reports the current account, which is still null if nothing was prefilled or typed.
            LogonOperationUtil.getInstance().reportAccountError(account);
        } else if (view.getId() == R.id.ll_logon_no_pwd) {
            if (LogonSdkManager.isNewLogin()) {
                LogonHelper.trackClickEvent(getActivity(), R.string.sa_logon_with_register_account_pageid, R.string.sa_logon_with_register_account_modid_1Click, R.string.sa_logon_with_register_account_eleid_1Click);
            } else {
                CustomStatisticsProxy.setCustomEventOnClick("clickno", ResUtil.getString(getActivity(), R.string.logon_statistics_input_no_pwd_logon));
            }
            ProgressViewDialog.getInstance().showProgressDialog(getActivity(), R.string.logon_sdk_str_logon_without_pwd, true);
            LogonOperationUtil.getInstance().startCarrierLogon(getActivity(), this, true, handler, new AccountConflictListener(getActivity(), this));
        } else if (view.getId() == R.id.ll_logon_ebuy) {
            if (LogonSdkManager.isNewLogin()) {
                LogonHelper.trackClickEvent(getActivity(), R.string.sa_logon_with_register_account_pageid, R.string.sa_logon_with_register_account_modid_egou, R.string.sa_logon_with_register_account_eleid_egou);
            } else {
                CustomStatisticsProxy.setCustomEventOnClick("clickno", ResUtil.getString(getActivity(), R.string.logon_statistics_input_ebuy_logon));
            }
            //调用一键登录
            LogonOperationUtil.getInstance().launchEbuyApp(this);
        } else if (view.getId() == R.id.ll_logon_wx) {
            if (LogonSdkManager.isNewLogin()) {
                LogonHelper.trackClickEvent(getActivity(), R.string.sa_logon_with_register_account_pageid, R.string.sa_logon_with_register_account_modid_wechat, R.string.sa_logon_with_register_account_eleid_wechat);
            } else {
                LogonHelper.trackClickEvent(getActivity(), R.string.logon_statistics_input_oldlogin_pageid, R.string.logon_statistics_input_oldlogin_wechat_logon_modid, R.string.logon_statistics_input_oldlogin_wechat_logon_eleid);
            }
            //调用微信登录
            Bundle mapStrStr = CommonUtils2.createStringBundle("pageId", "", "activityName", "");
            // WeChat login starts only when the host is a BaseActivity; otherwise the click just
            // records the statistic.
            if (getActivity() instanceof BaseActivity) {
                LogonHelper.startWeChatLogin((BaseActivity) getActivity(), this, handler, 1, mapStrStr);
            }
        } else if (view.getId() == R.id.tv_privacy_protocol) {
            if (LogonSdkManager.isNewLogin()) {
                LogonHelper.trackClickEvent(getActivity(), R.string.sa_logon_with_register_account_pageid, R.string.sa_logon_with_register_account_modid_yysy, R.string.sa_logon_with_register_account_eleid_yysy);
            } else {
                LogonHelper.trackClickEvent(getActivity(), R.string.logon_statistics_input_oldlogin_pageid, R.string.logon_statistics_input_oldlogin_ysxy_modid, R.string.logon_statistics_input_oldlogin_ysxy_eleid);
            }

            String url = LogonUrls.getInstance().getPrivacyUrl();
            PageRouterProxy.getInstance().gotoPageRouter(getActivity(), url, null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogonHelper.reportEventStatus0("LogonInputAccountFragment", "onCreateView");
        String pageId;
        String pageTitle;
        if (LogonSdkManager.isNewLogin()) {
            pageId = getString(R.string.sa_logon_with_register_account_pageid);
            pageTitle = getString(R.string.sa_logon_with_register_account_pagetitle);
        } else {
            pageId = getString(R.string.logon_statistics_input_oldlogin_pageid);
            pageTitle = getString(R.string.logon_statistics_input_oldlogin_pgtitle);
        }
        pageName = CustomStatisticsProxy.getSANewPageName(pageId, pageTitle, null);
        // Inflated without a parent; the fragment manager attaches the returned view.
        View view = inflater.inflate(R.layout.logon_sdk_input_account_fragment, null, true);
        LogonOperationUtil.getInstance().bindHandler(handler);
        // The cast requires the host activity to be a LogonSdkMainActivity; any other host throws
        // ClassCastException here.
        LogonOperationUtil.getInstance().attachActivity((LogonSdkMainActivity) getActivity(), this);
        closeButton = (ImageView) view.findViewById(R.id.title_close);
        registerText = (TextView) view.findViewById(R.id.tv_title_right_text);
        if (!LogonSdkManager.isNewLogin()) {
            registerText.setVisibility(View.VISIBLE);
        }
        portraitImage = (ImageView) view.findViewById(R.id.iv_input_account_portrait);
        //初始化账号输入框
        accountInput = (CommEdit) view.findViewById(R.id.et_input_account);
        deleteImage = accountInput.getEditDelImg();
        arrowImage = accountInput.getShowImg();
        if (arrowImage != null) {
            arrowImage.setOnClickListener(new PullDownClickListener(this));
        }
        accountEditText = accountInput.getEditText();
        accountEditText.setSingleLine(true);
        accountEditText.addTextChangedListener(textWatcher);
        accountEditText.setOnFocusChangeListener(new AccountFocusListener(this));
        nextButton = (Button) view.findViewById(R.id.btn_logon_sdk_next);
        nextButton.setBackgroundResource(R.drawable.logon_sdk_btn_gradient_toright);
        noPwdLayout = (LinearLayout) view.findViewById(R.id.ll_logon_no_pwd);
        noPwdLayout.setOnClickListener(this);
        ebuyLayout = (LinearLayout) view.findViewById(R.id.ll_logon_ebuy);
        ebuyLayout.setOnClickListener(this);
        wxLayout = (LinearLayout) view.findViewById(R.id.ll_logon_wx);
        wxLayout.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        TextView privacyView = (TextView) view.findViewById(R.id.tv_privacy_protocol);
        privacyView.setOnClickListener(this);
        View otherLayout = view.findViewById(R.id.rl_other_logon_line);
        closeButton.setOnClickListener(this);
        registerText.setOnClickListener(this);
        // A password-only config hides every alternative login entry together with its separator
        // line.
        if (LogonManager.getInstance().getLoginConfig() != null && LogonManager.getInstance().getLoginConfig().isPwdLoginOnly()) {
            noPwdLayout.setVisibility(View.GONE);
            ebuyLayout.setVisibility(View.GONE);
            wxLayout.setVisibility(View.GONE);
            otherLayout.setVisibility(View.GONE);
        } else {
            boolean hasOtherViews = false;
            if (LogonOperationUtil.getInstance().checkNetworkConnected()) {
                noPwdLayout.setVisibility(View.VISIBLE);
                hasOtherViews = true;
            } else {
                noPwdLayout.setVisibility(View.GONE);
            }
            if (LogonOperationUtil.getInstance().isEbuyVersionSupported()) {
                ebuyLayout.setVisibility(View.VISIBLE);
                hasOtherViews = true;
            } else {
                ebuyLayout.setVisibility(View.GONE);
            }
            if (LogonHelper.isWeChatLoginEnabled()) {
                wxLayout.setVisibility(View.VISIBLE);
                hasOtherViews = true;
            } else {
                wxLayout.setVisibility(View.GONE);
            }
            // The separator line is shown only when at least one alternative entry is visible.
            if (hasOtherViews) {
                otherLayout.setVisibility(View.VISIBLE);
            } else {
                otherLayout.setVisibility(View.GONE);
            }
        }
        //手机号输入框默认获取焦点
        accountEditText.requestFocus();
        //创建安全键盘
        safeKeyboard = new SafeKeyboardPopup(getActivity(), accountEditText, 0);
        safeKeyboard.setAutoShow(true);
        safeKeyboard.setKeyboardListener(new AccountDeleteListener(this));
        view.setOnTouchListener(new KeyboardDismissTouchListener(this));
        //填充上次登录的账号和头像
        savedAccounts = UserAccountDao.getInstance().getAllAccounts();
        // Prefill is skipped entirely when the entry type is "userExit".
        if (LogonManager.getInstance().getLoginConfig() == null || !TextUtils.equals("userExit", LogonManager.getInstance().getLoginConfig().getEntryType())) {
            //所有分支判断依据均为：当前token已存储且savedAccounts有值
            if (!TextUtils.isEmpty(LogonUserInfoUtil.getToken()) && savedAccounts != null) {
                //如果缓存中有token，说明最后一个登录成功即为当前被填充账户
                account = LogonUserInfoUtil.getToken();
                boolean matched = false;
                for (FingerprintData fingerprintData : savedAccounts) {
                    // The token is shown formatted only if it is a saved user id and either
                    // contains '@' or has 11 characters once spaces are removed. Otherwise it is
                    // shown as stored.
                    if (TextUtils.equals(account, fingerprintData.getUserId())
                            && !TextUtils.isEmpty(account)
                            && ((!account.contains("@") && account.replace(" ", "").trim().length() == 11)
                            || account.contains("@"))) {
                        accountEditText.setText(FunctionUtil.getFormatLogonId(account));
                        if (!TextUtils.isEmpty(accountEditText.getText())) {
                            if (!CommonUtils2.isCursorAtEnd(accountEditText)) {
                                CommonUtils2.moveCursorToEnd(accountEditText);
                            }
                        }
                        matched = true;
                        break;
                    }
                }
                if (!matched) {
                    accountEditText.setText(account);
                    if (!TextUtils.isEmpty(accountEditText.getText())) {
                        if (!CommonUtils2.isCursorAtEnd(accountEditText)) {
                            CommonUtils2.moveCursorToEnd(accountEditText);
                        }
                    }
                }

            } else {
                //如果缓存中没有token，则从intent中获取额外参数
                if (getActivity().getIntent() != null && getActivity().getIntent().getExtras() != null) {
                    // The intent extra is tried first, and the first saved account only if the
                    // extra is empty.
                    account = getActivity().getIntent().getExtras().getString("new_account");
                }
                //如果intent中也没有，但同时本地储存的账户又有值，则取最近登录成功的账户为被填充账户
                String logonId = "";
                if (TextUtils.isEmpty(account)) {
                    if (savedAccounts != null && savedAccounts.size() > 0) {
                        logonId = savedAccounts.get(0).getUserId();
                        account = logonId;
                    }
                } else {
                    logonId = account;
                }
                // setText runs the text watcher, which overwrites account with the trimmed text
                // unless that text contains '*'.
                accountEditText.setText(FunctionUtil.getFormatLogonId(logonId));
                if (!TextUtils.isEmpty(accountEditText.getText())) {
                    if (!CommonUtils2.isCursorAtEnd(accountEditText)) {
                        CommonUtils2.moveCursorToEnd(accountEditText);
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(account)) {
            LogonHelper.loadHeadImage(portraitImage, EpaCommonUtils.getHeadImageUrl(account), R.drawable.logon_sdk_yifubao_logo);
        }
        if (null != savedAccounts && savedAccounts.size() > 0) {
            arrowImage.setVisibility(View.VISIBLE);
        } else {
            arrowImage.setVisibility(View.GONE);
        }
        //定义登录账号列表弹出框
        accountAdapter = new PopupAccountAdapter(handler);
        dropdownList = new ListView(getActivity());
        dropdownList.setDivider(ContextCompat.getDrawable(getActivity(), R.drawable.logon_sdk_pop_window_item_divider));
        dropdownList.setDividerHeight(2);
        dropdownList.setAdapter(accountAdapter);
        ScreenShotUtil.forbidScreenShot(getActivity(), false);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        //界面取消时，安全键盘清空数据
        resetKeyboard();
    }

    @Override
    public void onPause() {
        super.onPause();
        CustomStatisticsProxy.onPauseForSA(getActivity(), "易付宝-登录-输入账号页", "", pageName, "", null);
    }

    @Override
    public void onResume() {
        super.onResume();
        CustomStatisticsProxy.onResumeForSA(getActivity(), "易付宝-登录-输入账号页", pageName, null);
    }

    /**
     * 自定义键盘恢复原始状态
     */
    final void resetKeyboard() {
        if (safeKeyboard != null) {
            safeKeyboard.reset(true);
        }
    }

    final void dismissPopup() {
        // Exceptions from dismiss are logged and swallowed. Callers must update popupShowing
        // themselves.
        if (popupWindow == null) {
            return;
        }
        try {
            popupWindow.dismiss();
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        arrowImage.setImageDrawable(getResources().getDrawable(R.drawable.logon_sdk_pull_down_open_arrow));
    }

    /**
     * An empty or null list closes the popup instead of showing an empty one.
     */
    private void showPopup(List<FingerprintData> myAccounts) {
        if (accountAdapter == null) {
            return;
        }
        if (myAccounts == null || myAccounts.size() == 0) {
            dismissPopup();
            return;
        }
        accountAdapter.setAccounts(myAccounts);
        accountAdapter.notifyDataSetChanged();
        arrowImage.setImageDrawable(getResources().getDrawable(R.drawable.logon_sdk_pull_down_close_arrow));
        // The window is built once, using the field's width at the first show, and later width
        // changes are not applied to it.
        if (popupWindow == null) {
            LinearLayout myWindow = new LinearLayout(getActivity());
            myWindow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            myWindow.setOrientation(LinearLayout.VERTICAL);

            View shadow = new View(getActivity());
            shadow.setLayoutParams(new LinearLayout.LayoutParams(-4, 10));
            shadow.setBackgroundResource(R.drawable.logon_sdk_pop_window_item_shadow);

            myWindow.addView(dropdownList);
            myWindow.addView(shadow);
            popupWindow = new PopupWindow(myWindow, accountInput.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        try {
            popupWindow.showAsDropDown(accountInput);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * Receives popup actions by message code and treats every other code as a login result.
     */
    static class InputHandler extends Handler {

        /**
         * Held weakly so queued messages do not keep the fragment alive. Messages that arrive
         * after it is collected are dropped.
         */
        WeakReference<LogonInputAccountFragment> activityRef;

        InputHandler(LogonInputAccountFragment context) {
            activityRef = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message message) {
            LogonInputAccountFragment inputFragment = activityRef.get();
            if (inputFragment == null) {
                return;
            }
            switch (message.what) {
                case 4001:
                    // This toggles the list. Because && binds tighter than ||, the full saved list
                    // is shown when the filtered list exists and is empty, or when the field is
                    // blank. Otherwise the filtered list is shown.
                    if (!inputFragment.popupShowing) {
                        if (inputFragment.filteredAccounts != null && inputFragment.filteredAccounts.size() == 0
                                || inputFragment.accountEditText.getText().toString().trim().length() == 0) {
                            inputFragment.showPopup(inputFragment.savedAccounts);
                        } else {
                            inputFragment.showPopup(inputFragment.filteredAccounts);
                        }
                        inputFragment.popupShowing = true;
                    } else {
                        inputFragment.dismissPopup();
                        inputFragment.popupShowing = false;
                    }
                    break;

                case 4002:
                    inputFragment.dismissPopup();
                    // message.obj carries the chosen account, and a null object only closes the
                    // popup.
                    FingerprintData fingerprintData = (FingerprintData) message.obj;
                    if (fingerprintData != null) {
                        String account = fingerprintData.getFingerprintKey();
                        inputFragment.accountEditText.setText(FunctionUtil.getFormatLogonId(account));
                        CommonUtils2.moveCursorToEnd(inputFragment.accountEditText);
                        inputFragment.account = account;
                        LogonHelper.loadHeadImage(inputFragment.portraitImage, EpaCommonUtils.getHeadImageUrl(inputFragment.account), R.drawable.logon_sdk_yifubao_logo);
                        //如果是选择用户，则token变更为该用户
                        LogonUserInfoUtil.setToken(inputFragment.account != null ? inputFragment.account.replace(" ", "") : "");
                    }
                    break;

                case 4003:
                    inputFragment.removeAccount(message);
                    break;

                default:
                    //登录结果处理
                    inputFragment.needGuide = UserAccountDao.getInstance().syncFingerprintFlag(inputFragment.account);
                    if (inputFragment.needGuide) {
                        PreferencesUtils.putBoolean(inputFragment.getActivity(), "need_guide_simple_PWD", true);
                    }
                    LogonOperationUtil.getInstance().handleLogonResult(inputFragment, message, inputFragment.account);
                    break;
            }
        }
    }

    /**
     * message.obj is the account to delete and arg1 is its position in the shown list. Both
     * filteredAccounts and savedAccounts are searched by object.
     */
    private void removeAccount(Message message) {
        FingerprintData fingerprintData = (FingerprintData) message.obj;
        UserAccountDao.getInstance().removeAccount(fingerprintData, true);
        // The cached head image for that user id is cleared along with the stored account.
        EpaCommonUtils.clearHeadImageUrl(getActivity(), fingerprintData.getUserId());

        // If the deleted account is the one in the field, both account and the field are cleared.
        if (!TextUtils.isEmpty(account) && account.equals(fingerprintData.getUserId())) {
            account = "";
            accountEditText.setText("");
        }
        if (filteredAccounts != null && filteredAccounts.size() != 0) {
            filteredAccounts.remove(fingerprintData);
        }
        savedAccounts.remove(fingerprintData);
        // Shows the remaining entries of the shown list again; an empty list closes the popup.
        showPopup(accountAdapter.getAccounts());
        ToastUtil.showMessage("删除成功");
    }

    /**
     * Relies on popupShowing, which only the text watcher and the handler update.
     */
    public void dismissPopupIfShowing() {
        if (popupShowing) {
            dismissPopup();
        }
    }

    public interface ResponseCallback {
        void onResponse(NetworkBean bean);
    }

    /**
     * 针对免密登录，显示提示框
     */
    private class AccountConflictListener implements LogonPresenter.NoPwdLogonCallback {

        private Activity activity;
        private Fragment fragment;

        public AccountConflictListener(Activity activity, Fragment fragment) {
            this.activity = activity;
            this.fragment = fragment;
        }

        @Override
        public void onFailure(String msg, String account) {
            // No dialog is shown once the fragment or its activity is destroyed.
            if (ActivityLifeCycleUtil.isFragmentDestory(activity, fragment)) return;
            // "使用其他账号" has an empty handler. "立即注册" reports the account the same way as the
            // title's register text.
            CustomAlertDialog.showNoTitleTwoBtn(fragment.getFragmentManager(), msg, "使用其他账号", v -> {
            }, "立即注册", v -> registerAccount(account, v), false);
        }

        private void registerAccount(String account, View v) {
            LogonOperationUtil.getInstance().reportAccountError(account);
        }
    }

}
