package com.mivaro.mobile.epa.logon.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.SafeKeyboardPopup;
import com.mivaro.mobile.epa.kits.toolbox.OnGapClickListener;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.FunctionUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.utils.StringUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.CommEdit;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.kits.view.TitleBarView;
import com.mivaro.mobile.epa.logon.R;
import com.mivaro.mobile.epa.logon.activity.BaseActivity;
import com.mivaro.mobile.epa.logon.activity.ThreeAppBindActivity;
import com.mivaro.mobile.epa.logon.urls.LogonUrls;
import com.mivaro.mobile.epa.logon.auth.LogonHelper;
import com.mivaro.mobile.epa.logon.presenter.SmsCodeSender;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

/**
 * 绑定时前往验证码输入手机号
 */
public class ThreeAppBindInputNumFragment extends BaseLogFragment {

    /**
     * 输入手机号的 edittext
     */
    EditText phoneEdit;
    /**
     * 输入手机号的 CommEdit
     */
    private CommEdit phoneInput;
    /**
     * 协议勾选框
     */
    CheckBox protocolCheck;
    /**
     * 协议文本
     */
    private TextView protocolText;
    /**
     * 验证码按钮
     */
    Button getCodeButton;
    /**
     * 指定页面标题
     */
    private String title;
    /**
     * 软键盘操作类
     */
    private SafeKeyboardPopup keyboard;
    /**
     * 发送验证码presenter
     */
    private SmsCodeSender presenter;
    /**
     * 绑定的第三方应用类型，1 为微信
     */
    int bindType;
    /**
     * Kept for statistics calls and destroy checks made from listeners and request callbacks.
     */
    Activity hostActivity;
    /**
     * Cleared in onDestroyView. Request callbacks pass it to the destroy check before they touch
     * any views.
     */
    private Fragment hostFragment;

    /**
     * 协议文本
     */
    private String[] protocolNames;
    /**
     * Parallel to protocolNames: entry i is the link for name i, so both arrays must keep the same
     * length and order.
     */
    private String[] protocolUrls;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Both values are assigned before super.onCreate, so they are already set while it runs.
        BaseLogFragment.logTag = "ThreeAppBindInputNumFragment";
        pageName = "ThreeAppBindInputNumFragment";
        super.onCreate(savedInstanceState);

        hostActivity = getActivity();
        hostFragment = this;

        // After recreation the saved state holds a copy of the original arguments (see
        // onSaveInstanceState), so both sources yield the same keys.
        if (savedInstanceState != null) {
            initArguments(savedInstanceState);
        } else {
            initArguments(getArguments());
        }

        // The title is applied only when the host is ThreeAppBindActivity and it has a title bar.
        if (getActivity() instanceof ThreeAppBindActivity) {
            TitleBarView titleBar = ((ThreeAppBindActivity) getActivity()).getTitleBar();
            if (titleBar != null) {
                titleBar.setTitle(title);
            }
        }

    }

    /**
     * 保存传入参数，页面重建后从中恢复
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outState == null) {
            outState = new Bundle();
        }
        // Copies the arguments into the saved state so that initArguments can read bindThreeAppKey
        // from it after recreation.
        outState.putAll(getArguments());
        super.onSaveInstanceState(outState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.logon_sdk_fragment_bind_three_app_input_account,
                container, false);

        setClickInterceptor(view);

        // A touch-down anywhere on the page closes the secure keyboard. Returning false leaves the
        // event to other handlers.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) { // 当按下时
                    // The keyboard is hidden only when some view holds focus and has a window
                    // token.
                    if (null != getActivity().getCurrentFocus() && null != getActivity().getCurrentFocus().getWindowToken()) {
                        hideKeyboard();
                    }
                }
                return false;
            }
        });

        ImageView imgIcon = (ImageView) view.findViewById(R.id.img_three_app_icon);
        TextView tvBindName = (TextView) view.findViewById(R.id.tv_three_app_name);

        // Only type 1 (WeChat) sets an icon and a name. Other values keep the layout defaults.
        if (bindType == 1) {
            imgIcon.setImageResource(R.drawable.logon_sdk_wx_bind);
            tvBindName.setText(R.string.logon_sdk_str_wx_name);
        }

        phoneInput = (CommEdit) view.findViewById(R.id.edit_logon_phone_num);
        phoneEdit = phoneInput.getEditText();
        // Stops the framework from restoring the typed number when the view is recreated.
        phoneEdit.setSaveEnabled(false);
        phoneEdit.setSingleLine(true);
        // Number entry goes through the custom secure keyboard bound to this field.
        keyboard = new SafeKeyboardPopup(getActivity(), phoneEdit, 0);
        keyboard.setConsumeLongPress(true);
        phoneEdit.requestFocus();
        // Every text change re-evaluates whether the get-code button may be enabled.
        phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
        // 选择框
        protocolCheck = (CheckBox) view.findViewById(R.id.checkbox_bind_protocol);
        // 协议文本
        protocolText = (TextView) view.findViewById(R.id.tv_bind_protocol);
        protocolCheck.setOnCheckedChangeListener(new ProtocolCheckListener(this));
        String protocolTotal = ResUtil.getString(getActivity(), R.string.logon_sdk_str_three_app_bind_protocol);
        SpannableString spannableString = new SpannableString(protocolTotal);
        // Each protocol name found in the full text becomes a link to the URL at the same index.
        // For example, a 9-character name starting at 10 covers [10, 19).
        for (int i = 0; i < protocolNames.length; i++) {
            String protocolSingleName = protocolNames[i];
            int startPosition = protocolTotal.indexOf(protocolSingleName);
            int endPosition = startPosition + protocolSingleName.length();
            spannableString.setSpan(new ProtocolSpan(protocolUrls[i]), startPosition, endPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Without LinkMovementMethod the spans are drawn but never receive clicks.
        protocolText.setMovementMethod(LinkMovementMethod.getInstance());
        protocolText.setText(spannableString);
        getCodeButton = (Button) view.findViewById(R.id.btn_bind_get_code);
        getCodeButton.setOnClickListener(getCodeClickListener);

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the secure keyboard when the page is left, so it does not stay over the next
        // page.
        hideKeyboard();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        hideKeyboard();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets the request callbacks detect that the view is gone and skip UI work.
        hostFragment = null;
    }

    /**
     * 点击事件监听
     */
    private OnGapClickListener getCodeClickListener = new OnGapClickListener() {
        @Override
        public void onGapClick(View v) {

            // Validates the input, then requests an SMS code. On success it opens the verification
            // page.
            int vId = v.getId();
            if (vId == R.id.btn_bind_get_code) {
                hideKeyboard();

                // 请求验证码
                // 1、获取邮箱 / 手机号 / 登录名
                String editInput = phoneEdit.getText().toString();
                if (!StringUtil.isEmptyOrNull(editInput)) {
                    // Spaces are stripped, e.g. "12 34 5" becomes "12345". Input made only of
                    // spaces ends up empty and is rejected below.
                    editInput = editInput.replace(" ", "").trim();
                }
                if (StringUtil.isEmptyOrNull(editInput)) {
                    ToastUtil.showMessage(getActivity(), "请输入正确的邮箱/手机号");
                    LogUtils.i(logTag, "未输入内容");
                    return;
                }
                // Only bindType 1 maps to a request type. Any other value stops here and sends no
                // request.
                String type = null;
                if (bindType == 1) {
                    LogonHelper.trackClickEvent(hostActivity, R.string.logon_statistics_other_logon_bind_wechat_input_phone_num_pageid, R.string.logon_statistics_other_logon_bind_wechat_input_phone_num_getcode_modid, R.string.logon_statistics_other_logon_bind_wechat_input_phone_num_getcode_eleid);
                    type = "WECHAT";
                }
                if (StringUtil.isEmptyOrNull(type)) {
                    LogUtils.i(logTag, "不可识别");
                    return;
                }
                ProgressViewDialog.getInstance().showProgressDialog(getActivity());
                // The sender is created on the first tap and reused for later taps.
                if (presenter == null) {
                    presenter = new SmsCodeSender();
                }
                presenter.sendSmsCode(getActivity(), editInput, type, new SmsCodeSender.SmsSendCallback() {

                    @Override
                    public void onSuccess(String data) {
                        BaseActivity baseActivity = (BaseActivity) getActivity();
                        // Stops here if the fragment was destroyed while the request was in
                        // flight.
                        boolean tag = ActivityLifeCycleUtil.isFragmentDestory(baseActivity, hostFragment);
                        if (tag) {
                            return;
                        }
                        //获取输入框内容，用于跳转下级界面
                        String inputContent = phoneEdit.getText().toString();
                        if (!StringUtil.isEmptyOrNull(inputContent)) {
                            inputContent = inputContent.replace(" ", "").trim();
                        }
                        // 跳转验证码页面
                        Bundle bundle = new Bundle();
                        // The next page gets all of this page's arguments, plus the entered text
                        // and the server data under "telephone".
                        bundle.putAll(getArguments());
                        bundle.putString("inputTxt", inputContent);
                        bundle.putString("telephone", data);
                        ThreeAppBindVerifyCodeFragment fragment = new ThreeAppBindVerifyCodeFragment();
                        fragment.setArguments(bundle);
                        baseActivity.addFragment(fragment, "ThreeAppBindInputNumFragment", true);
                    }

                    @Override
                    public void onError(String data) {
                        boolean tag = ActivityLifeCycleUtil.isFragmentDestory(hostActivity, hostFragment);
                        if (tag) {
                            return;
                        }
                        ToastUtil.showMessage(getActivity(), data);
                    }

                    @Override
                    public void onFailure(String status, String msg) {
                        boolean tag = ActivityLifeCycleUtil.isFragmentDestory(hostActivity, hostFragment);
                        if (tag) {
                            return;
                        }
                        ToastUtil.showMessage(getActivity(), msg);
                    }
                });
            }
        }
    };

    private void initArguments(Bundle args) {
        if (args != null) {
            bindType = args.getInt("bindThreeAppKey", 0);
        }
        // The title is always the fixed bind title, whatever the arguments hold.
        title = ResUtil.getString(getActivity(), R.string.logon_sdk_str_three_app_bind_title_text);

        // 协议文本
        protocolNames = new String[]{
                "《易付宝服务协议》",
                "《易付宝隐私政策》",
                "《苏宁易购会员章程》",
                "《苏宁金融APP使用规则》"
        };
        LogonUrls.getInstance().getProtocolUrl();
        protocolUrls = new String[]{
                "https://docs.example/clientApp/accountDoc/AccountProtocol.html",
                LogonUrls.getInstance().getPrivacyUrl(),
                LogonUrls.getInstance().getMemberDocUrl(),
                LogonUrls.getInstance().getFinanceDocUrl()
        };
    }

    /**
     * 手机号长度大于3且已勾选协议时才可获取验证码
     */
    void updateGetCodeButton() {
        // Counts the raw text, spaces included. For example, 4 characters with the box ticked
        // enables the button; 3 characters never do.
        if (phoneEdit.length() > 3 && protocolCheck.isChecked()) {
            getCodeButton.setEnabled(true);
        } else {
            getCodeButton.setEnabled(false);
        }
    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyboard() {
        if (keyboard != null) {
            keyboard.dismiss(true);
        }
    }

    private String pageName4;

    @Override
    public String getPageName() {
        // A page name exists only for bindType 1. It is built once and cached in pageName4; other
        // types return null.
        if (bindType == 1) {
            if (StringUtil.isEmptyOrNull(pageName4)) {
                pageName4 = CustomStatisticsProxy.getSANewPageName(ResUtil.getString(hostActivity, R.string.logon_statistics_other_logon_bind_wechat_input_phone_num_pageid),
                        ResUtil.getString(hostActivity, R.string.logon_statistics_other_logon_bind_wechat_input_phone_num_pgtitle),
                        null);
            }
            return pageName4;
        }
        return null;
    }

    private class ProtocolSpan extends ClickableSpan {
        private String protocolUrl;

        public ProtocolSpan(String url) {
            this.protocolUrl = url;
        }

        @Override
        public void onClick(@NonNull View view) {
            // An empty URL makes the link do nothing.
            if (StringUtil.isEmptyOrNull(protocolUrl)) {
                return;
            }
            PageRouterProxy.getInstance().gotoPageRouter(getActivity(), this.protocolUrl, null);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ResUtil.getColor(getActivity(), R.color.logon_sdk_color_247CF0));
            ds.setTextSize(FunctionUtil.dip2px(getActivity(), 13.0F));
            ds.setUnderlineText(false);
        }
    }
}
