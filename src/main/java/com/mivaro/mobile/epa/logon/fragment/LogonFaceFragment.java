package com.mivaro.mobile.epa.logon.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.SafeKeyboardPopup;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.EditInputRuleUtil;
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
import com.mivaro.mobile.epa.logon.adapter.PopupAccountAdapter;
import com.mivaro.mobile.epa.logon.auth.FaceLoginHelper;
import com.mivaro.mobile.epa.logon.auth.LogonHelper;
import com.mivaro.mobile.epa.logon.auth.LogonManager;
import com.mivaro.mobile.epa.logon.auth.LogonOperationUtil;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;
import com.mivaro.mobile.epa.logon.LogonSdkManager.OperationResult;
import com.mivaro.mobile.epa.logon.dao.UserAccountDao;
import com.mivaro.mobile.epa.logon.net.FaceLoginStatusBean;
import com.mivaro.mobile.epa.logon.net.FragmentSwitchEvent;
import com.mivaro.mobile.epa.logon.net.LogonResult;
import com.mivaro.mobile.epa.logon.presenter.FaceLoginPresenter;
import com.mivaro.mobile.epa.logon.presenter.LogonPresenter;
import com.mivaro.mobile.epa.logon.session.FingerprintData;
import com.mivaro.mobile.epa.logon.session.SharedPrefsHelper;
import com.mivaro.mobile.epa.permission.PermissionHelper;
import com.mivaro.mobile.epa.permission.PermissionManagerImpl;
import com.mivaro.mobile.epa.permission.PermissionRequest;
import com.mivaro.mobile.epa.permission.PermissionResult;
import com.mivaro.mobile.epa.permission.PermissionResultListener;
import com.mivaro.mobile.epa.permission.dialog.PermissionDialogConfig;
import com.mivaro.mobile.epa.permission.reject.DialogRejectHandler;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import text.CommonUtils2;

/**
 * Login screen that starts face verification for the entered account. It keeps logonId in step
 * with the account field, shows a dropdown of stored accounts filtered by the typed prefix, and
 * routes adapter and logon messages through FaceLogonHandler.
 */
public class LogonFaceFragment extends LogonBaseFragment {
    private ListView popupListView;
    private ImageView arrowImg;
    private PopupWindow popupWindow2;
    ImageView portraitImg;
    View separationView;
    TextView logonButton;

    /**
     * Never cleared in this class, so every nonzero message in FaceLogonHandler writes the guide
     * preference.
     */
    private boolean needGuide = true;

    /**
     * Account id used for the head image, the face query and the token. It may still hold
     * formatting spaces, which are stripped wherever it is stored as the token.
     */
    String logonId;

    TextView moreWayText;
    ImageView delImg;
    private SafeKeyboardPopup keyboard;
    private CommEdit phoneInput;
    private PopupAccountAdapter accountAdapter;
    private List<FingerprintData> accountList;
    private List<FingerprintData> filteredAccounts;
    /**
     * Whether the dropdown should be open. Set by the text watcher and by message 4001, not read
     * back from the window.
     */
    private boolean popupShowing;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        LogonHelper.reportEventStatus0("LogonFaceFragment", "onCreateView");
        View faceView = super.onCreateView(inflater, container, savedInstanceState);
        setFragmentTag("LogonFaceFragment");
        LogonHelper.reportEventStatus0("LogonFaceFragment", "initView");
        LinearLayout llContainer = faceView.findViewById(R.id.ll_container);
        View cv = LayoutInflater.from(getActivity()).inflate(R.layout.logon_sdk_logon_content_layout, llContainer, false);
        llContainer.addView(cv);
        // The host must be LogonSdkMainActivity, or this cast throws.
        LogonOperationUtil.getInstance().attachActivity((LogonSdkMainActivity) getActivity(), this);

        logonButton = faceView.findViewById(R.id.tv_logon);
        logonButton.setOnClickListener(clickListener);

        portraitImg = faceView.findViewById(R.id.iv_logon_portrait);

        // The cast requires the portrait's parent to be a LinearLayout. The top margin is 40dp
        // converted to pixels.
        LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) portraitImg.getLayoutParams();
        layoutParams.topMargin = FunctionUtil.dip2px(getActivity(), 40.0F);
        phoneInput = faceView.findViewById(R.id.et_input_phone_num);

        separationView = faceView.findViewById(R.id.view_logon_way_separation);

        moreWayText = faceView.findViewById(R.id.tv_logon_more_way);
        arrowImg = phoneInput.getShowImg();
        // 下拉按钮显示
        if (arrowImg != null) {
            arrowImg.setOnClickListener(new FacePullDownClickListener(this));
        }
        accountEditText = phoneInput.getEditText();
        setAccountEditText(accountEditText);
        // The field is refilled below from the stored accounts and token, so framework state
        // restore is turned off to keep old text from replacing that.
        accountEditText.setSaveEnabled(false);
        //将监听器挂载到文本改变方法，监听输入框的输入状态
        accountEditText.addTextChangedListener(textWatcher);
        accountEditText.setSingleLine(true);
        accountEditText.requestFocus();
        accountEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(100) });
        accountEditText.setHint(R.string.logon_sdk_str_email_or_mobile);
        delImg = phoneInput.getEditDelImg();
        // 图形键盘
        keyboard = new SafeKeyboardPopup(getActivity(), accountEditText, 0);
        keyboard.setConsumeLongPress(true);
        keyboard.setActionListener(new LogonAccountDeleteListener(this));
        accountEditText.setOnFocusChangeListener(new LogonAccountFocusListener(this));
        faceView.setOnTouchListener(new TouchHideKeyboardListener(this));
        if (LogonManager.getInstance().getLoginConfig() != null && LogonManager.getInstance().getLoginConfig().isMoreWayHidden()) {
            separationView.setVisibility(View.GONE);
            moreWayText.setVisibility(View.GONE);
        }
        // 历史列表
        accountList = UserAccountDao.getInstance().getAllAccounts();
        // With no token or no stored list, use the passed logonId, else the first stored account,
        // else an empty field. Otherwise the token becomes logonId.
        if (TextUtils.isEmpty(LogonUserInfoUtil.getToken()) || accountList == null) {
            String defaultId;
            if (TextUtils.isEmpty(logonId)) {
                if (accountList != null && accountList.size() > 0) {
                    defaultId = accountList.get(0).getUserId();
                    logonId = defaultId;
                } else {
                    defaultId = "";
                }
            } else {
                defaultId = logonId;
            }
            accountEditText.setText(FunctionUtil.getFormatLogonId(defaultId));
            CommonUtils2.applySelection(accountEditText);
        } else {
            logonId = LogonUserInfoUtil.getToken();
            boolean matched = false;
            for (FingerprintData account : accountList) {
                if (TextUtils.equals(logonId, account.getUserId())) {
                    if (!TextUtils.isEmpty(logonId)) {
                        // 只有邮箱或11位号码才格式化显示
                        if (logonId.contains("@") || logonId.replace(" ", "").trim().length() == 11) {
                            matched = true;
                            break;
                        }
                    }
                }
            }
            if (matched) {
                accountEditText.setText(FunctionUtil.getFormatLogonId(logonId));
            } else {
                accountEditText.setText(logonId);
            }
            // Applies the selection only when the field has text and none is applied yet.
            if (!TextUtils.isEmpty(accountEditText.getText()) && !CommonUtils2.isSelectionApplied(accountEditText)) {
                CommonUtils2.applySelection(accountEditText);
            }
        }
        LogonHelper.loadHeadImage(portraitImg,EpaCommonUtils.getHeadImageUrl(logonId),R.drawable.logon_sdk_yifubao_logo);
        // The token is always stored without spaces, and a null id becomes "".
        LogonUserInfoUtil.setToken(logonId == null ? "" : logonId.replace(" ", ""));
        // faceHandler is a field initializer, so it already exists here. The adapter posts 4001-4004
        // style messages to it (toggle, select, delete).
        accountAdapter = new PopupAccountAdapter(faceHandler);
        popupListView = new ListView(getActivity());
        popupListView.setDivider(ContextCompat.getDrawable(getActivity(),R.drawable.logon_sdk_pop_window_item_divider));
        popupListView.setDividerHeight(2);

        // 历史列表
        if (arrowImg != null) {
            if (accountList != null && accountList.size() > 0) {
                arrowImg.setVisibility(View.VISIBLE);
            } else {
                arrowImg.setVisibility(View.GONE);
            }
        }
        popupListView.setAdapter(accountAdapter);
        // Hides the separator and the more-ways link when none of the three other logon ways is
        // available, in addition to the config check above.
        if (!(LogonOperationUtil.getInstance().isQuickLoginEnabled() || LogonOperationUtil.getInstance().isMobileDataEnabled()
                || LogonOperationUtil.getInstance().isEbuyVersionSupported())) {
            separationView.setVisibility(View.GONE);
            moreWayText.setVisibility(View.GONE);
        }

        ScreenShotUtil.forbidScreenShot(getActivity(), false);
        return faceView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dismissing the secure keyboard on detach and pause keeps it from outliving the view.
        restoreKeyboard();
    }

    @Override
    public void onPause() {
        super.onPause();
        restoreKeyboard();
    }

    /**
     * No-op until the dropdown has been created once. Dismiss failures are only logged. Leaves
     * popupShowing to the caller.
     */
    final void dismissPopup() {
        if (popupWindow2 == null) {
            return;
        }
        try {
            popupWindow2.dismiss();
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        arrowImg.setImageDrawable(getResources().getDrawable(R.drawable.logon_sdk_pull_down_open_arrow));
    }

    final void restoreKeyboard() {
        if (this.keyboard != null) {
            this.keyboard.dismiss(true);
        }
    }

    /**
     * Relies on the popupShowing flag, not on the window's own state.
     */
    public void dismissPopupIfShown() {
        if (popupShowing) {
            dismissPopup();
        }
    }

    /**
     * Fills filteredAccounts in place, because the adapter may hold that same list. Keys that
     * equal the prefix (spaces removed) are skipped, so a fully typed account does not list
     * itself. Example: keys "abc" and "abc1" with prefix "ab c" leave only "abc1". Returns false
     * for an empty or missing stored list.
     */
    private boolean filterAccountsByPrefix(String prefix) {
        if (accountList == null || accountList.size() == 0) {
            return false;
        }
        if (filteredAccounts == null) {
            filteredAccounts = new ArrayList<>();
        } else {
            filteredAccounts.clear();
        }
        for (FingerprintData account : accountList) {
            if ((account.getFingerprintKey() != null) && account.getFingerprintKey().startsWith(prefix.replace(" ", ""))) {
                if (account.getFingerprintKey().equals(prefix.replace(" ", ""))) {
                    continue;
                }
                filteredAccounts.add(account);
            }
        }
        return (filteredAccounts.size() != 0);
    }

    @Override
    protected void resetState() {
        restoreKeyboard();
    }

    /**
     * msg.obj is the chosen FingerprintData. When it is null, the current logonId is kept. The id
     * comes from the fingerprint key, not from getUserId.
     */
    private void onAccountSelected(Message msg) {
        dismissPopup();
        FingerprintData account = (FingerprintData) msg.obj;
        if (account != null) {
            logonId = account.getFingerprintKey();
        }
        accountEditText.setText(FunctionUtil.getFormatLogonId(logonId));
        accountEditText.setSelection(accountEditText.getText().toString().length());
        LogonHelper.loadHeadImage(portraitImg, EpaCommonUtils.getHeadImageUrl(logonId), R.drawable.logon_sdk_yifubao_logo);
        LogonUserInfoUtil.setToken(logonId != null ? logonId.replace(" ", "") : "");
    }

    /**
     * 输入监听
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            int lenth = accountEditText.getText().length();
            String logonAcc = s.toString();

            // The dropdown opens only for non-empty text that has at least one partial match.
            if (lenth > 0 && filterAccountsByPrefix(logonAcc)) {
                showAccountPopup(filteredAccounts);
                popupShowing = true;
            } else {
                dismissPopup();
                popupShowing = false;
            }
            // Three characters is the minimum that enables the logon button.
            if(s.length()>=3) {
                logonButton.setEnabled(true);
                // Text containing '*' does not replace logonId; the previous id is kept.
                if (!s.toString().contains("*")) {
                    logonId = s.toString().trim();
                }
                // The head image is reloaded only for a mobile number or a valid email address.
                if (LogonHelper.isMobileNumber(s.toString())) {
                    LogonHelper.loadHeadImage(portraitImg, EpaCommonUtils.getHeadImageUrl(logonId), R.drawable.logon_sdk_yifubao_logo);
                } else {
                    boolean isEmail = false;
                    String email = s.toString();
                    if (!StringUtil.isEmptyOrNull(email)) {
                        if (email.contains("@")) {
                            isEmail = EditInputRuleUtil.isEmail(email);
                        }
                    }
                    if(isEmail) {
                        LogonHelper.loadHeadImage(portraitImg,EpaCommonUtils.getHeadImageUrl(logonId),R.drawable.logon_sdk_yifubao_logo);
                    }
                }

            }else{
                logonButton.setEnabled(false);
            }
            // An empty field resets the portrait to the default logo.
            if(s.length()==0&&null!=portraitImg){
                portraitImg.setImageResource(R.drawable.logon_sdk_yifubao_logo);
            }
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Spaces added by formatting are removed before the id is used as the token.
            logonId = logonId == null ? null : logonId.replace(" ", "");
            LogonUserInfoUtil.setToken(logonId == null ? "" : logonId);
            dismissPopup();
            if (v.getId() == R.id.tv_logon) {
                CustomStatisticsProxy.setCustomEventOnClick("clickno", ResUtil.getString(getActivity(), R.string.logon_statistics_face_logon));
                restoreKeyboard();
                startFaceVerify();
            }
        }
    };

    private FaceLoginPresenter faceService;
    /**
     * Shows the progress dialog, then asks whether face logon is enabled for logonId. The branches
     * below depend on the response code.
     */
    public void startFaceVerify(){
        if(null==faceService){
            faceService = new FaceLoginPresenter();
        }
        ProgressViewDialog.getInstance().showProgressDialog(getActivity());
        faceService.queryFaceLoginSwitch(getActivity(), logonId, "LogonFaceFragment", "JR01050500210010000A", new FaceLoginPresenter.FaceSwitchCallback() {
            @Override
            public void onSuccess(FaceLoginStatusBean faceLoginStatusBean) {
                // Ignores responses that arrive after the activity is gone.
                if (ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
                    return;
                }
                ProgressViewDialog.getInstance().dismissProgressDialog();
                if(null!=faceLoginStatusBean){
                    // 7846 offers a switch to password logon and clears the stored face account
                    // value.
                    if("7846".equals(faceLoginStatusBean.getResponseCode())){
                        CustomAlertDialog.showTitleTwoBtn(getFragmentManager(), "刷脸登录", faceLoginStatusBean.getResponseMsg(), "", null, "密码登录", new PwdLogonClickListener(),false);
                        SharedPrefsHelper.getInstance().putValue("face_flush_account","");
                    } else if ("8245".equals(faceLoginStatusBean.getResponseCode())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("face_recognition", faceLoginStatusBean.actionCount);
                        Fragment fragment = new PreFaceRecognitionFragment();
                        fragment.setArguments(bundle);
                        FragmentSwitchEvent switchEvent = new FragmentSwitchEvent("LogonPreFaceRecognitionFragment", fragment, "LogonFaceFragment");
                        EventBus.getDefault().post(switchEvent);
                    } else if("7401".equals(faceLoginStatusBean.getResponseCode())){
                        // 7401 offers to report the account or to re-enter it with the secure
                        // keyboard.
                        CustomAlertDialog.showNoTitleTwoBtn(getFragmentManager(),faceLoginStatusBean.getResponseMsg(), "注册账号", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LogonOperationUtil.getInstance().reportAccountError(logonId);
                            }
                        }, "重新输入", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                accountEditText.requestFocus();
                                keyboard.show();
                            }
                        },false);
                    } else if("7568".equals(faceLoginStatusBean.getResponseCode())){
                        CustomAlertDialog.showNoTitleLeftBtn(getFragmentManager(),faceLoginStatusBean.getResponseMsg(), "确定", null,false);
                    } else if ("0000".equals(faceLoginStatusBean.getResponseCode())) {
                        // Status "1" requests the camera permission first. Face logon starts only
                        // after that.
                        if ("1".equals(faceLoginStatusBean.faceLoginStatus)){
                            PermissionHelper permissionHelper = LogonHelper.getPermissionManager();
                            PermissionRequest permissionRequest = new PermissionRequest(getActivity());
                            permissionRequest.addPermission("android.permission.CAMERA");
                            permissionRequest.setRequestCode(10011);
                            permissionRequest.setRejectHandler(new DialogRejectHandler());
                            PermissionDialogConfig dialogConfig = new PermissionDialogConfig();
                            dialogConfig.setCancelableOutside(false);
                            dialogConfig.setTipContent(R.string.logon_sdk_permission_deny_tip);
                            dialogConfig.setAllowContent(R.string.logon_sdk_permission_camera_explain);
                            dialogConfig.setSettingsContent(R.string.logon_sdk_permission_camera_explain_rejection);
                            permissionRequest.setDialogConfig(dialogConfig);
                            permissionRequest.setResultListener(new PermissionResultListener() {
                                @Override
                                public void onPermissionResult(PermissionResult permissionResult) {
                                    // Only result code 10010 proceeds. Any other result leaves the
                                    // screen as it is.
                                    if (permissionResult.resultCode == 10010) {
                                        if (LogonHelper.isCameraAvailable()) {
                                            FaceLoginHelper.startFaceLogin(getActivity(), new FaceLoginHelper.FaceLoginCallback() {
                                                @Override
                                                public void onFail(String result) {
                                                    LogonOperationUtil.getInstance().showFaceRetryDialog(result);
                                                }

                                                @Override
                                                public void onSuccess(String result) {
                                                    // Uses the stored token (logonId with spaces
                                                    // removed) rather than logonId itself.
                                                    String userId = LogonUserInfoUtil.getToken();
                                                    startLogonFlow(result, userId);
                                                }
                                            }, "ossFaceLogin");
                                        } else {
                                            // When the camera is not usable, the dialog opens the
                                            // app settings list.
                                            CustomAlertDialog.showNoTitleTwoBtn(getFragmentManager(),"请在\"设置>隐私\"中，设置为打开状态", "取消", null, "去设置", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Intent intent=new Intent("android.settings.MANAGE_ALL_APPLICATIONS_SETTINGS");
                                                    getActivity().startActivityForResult(intent,0);
                                                }
                                            },false);
                                        }
                                    }
                                }
                            });
                            ((PermissionManagerImpl) permissionHelper).requestPermission(permissionRequest);
                        }else {
                            Bundle bundle = new Bundle();
                            bundle.putString("face_recognition", faceLoginStatusBean.actionCount);
                            Fragment fragment = new PreFaceRecognitionFragment();
                            fragment.setArguments(bundle);
                            FragmentSwitchEvent switchEvent = new FragmentSwitchEvent("LogonPreFaceRecognitionFragment", fragment, "LogonFaceFragment");
                            EventBus.getDefault().post(switchEvent);
                        }
                    }else{
                        ProgressViewDialog.getInstance().dismissProgressDialog();
                        ToastUtil.showMessage(faceLoginStatusBean.getResponseMsg());
                    }
                }

            }

            @Override
            public void onError(int errCode, String errMsg) {
                LogUtils.d("LogonFaceFragment", "FaceIdentifySwitch: " +errCode + "-"+ errMsg);
                ProgressViewDialog.getInstance().dismissProgressDialog();
                ToastUtil.showMessage(errMsg);
            }
        });
    }

    private void showAccountPopup(List<FingerprintData> accountList) {
        if (accountAdapter == null) {
            return;
        }
        if (accountList == null || accountList.size() == 0) {
            dismissPopup();
            return;
        }
        accountAdapter.setAccounts(accountList);
        accountAdapter.notifyDataSetChanged();
        arrowImg.setImageDrawable(getResources().getDrawable(R.drawable.logon_sdk_pull_down_close_arrow));
        if (popupWindow2 == null) {
            LinearLayout view = new LinearLayout(getActivity());
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            view.setOrientation(LinearLayout.VERTICAL);
            View shaow = new View(getActivity());
            shaow.setLayoutParams(new LinearLayout.LayoutParams(-4, 10));
            shaow.setBackgroundResource(R.drawable.logon_sdk_pop_window_item_shadow);
            view.addView(popupListView);
            view.addView(shaow);
            popupWindow2 = new PopupWindow(view, phoneInput.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        try {
            popupWindow2.showAsDropDown(phoneInput);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * Holds the fragment weakly so queued messages do not keep it alive. Messages are dropped once
     * the fragment is collected or its activity is destroyed.
     */
    static class FaceLogonHandler extends Handler {

        WeakReference<LogonFaceFragment> fragmentRef;

        FaceLogonHandler(LogonFaceFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            final LogonFaceFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            if (ActivityLifeCycleUtil.isActivityDestory(fragment.getActivity())) {
                return;
            }

            LogUtils.d("LogonFaceFragment", "handleMessage: " + msg.what);
            // The progress dialog is dismissed for every message, before interception, so
            // intercepted messages also close it.
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if (LogonOperationUtil.getInstance().handleLogonError(msg, fragment.logonId)) {
                return;
            }
            // what 0 is handled as a successful logon.
            if (msg.what == 0) {

                try {
                    // Any exception here is swallowed so the success callback still runs.
                    com.sensetime.liveness.silent.session.SessionManager.getInstance().getActivity().finish();
                } catch (Exception e) {
                }
                // With the guide-bind-phone config, success is reported, with code 104 and no id,
                // only when auto logon is valid and the current account is an email without a
                // bound mobile. Otherwise the normal success below is reported.
                if (LogonManager.getInstance().getLoginConfig() != null && LogonManager.getInstance().getLoginConfig().isGuideBindPhone()) {
                    LogUtils.d("LogonFaceFragment", "guide mail user bind phone");
                    if(LogonHelper.isAutoLogonValid()){
                        ExchangeRmdNumBean accountLocal=(ExchangeRmdNumBean)RandomPassManager.getCurrentInfo();
                        if(null!=accountLocal.getLogonId()&&accountLocal.getLogonId().contains("@")&&!accountLocal.hasBindMobile()){
                            NetworkBean bean = LogonPresenter.getInstance().getLogonResponse();
                            LogonResult result1 = new LogonResult(104, null, bean);
                            if (LogonManager.getInstance().getCallback() != null) {
                                LogonManager.getInstance().getCallback().launch(fragment.getActivity(), OperationResult.SUCCESS, result1);
                            }
                            return;
                        }
                    }
                }
                // Normal success reports code 102 with logonId and the last network bean.
                NetworkBean bean = LogonPresenter.getInstance().getLogonResponse();
                LogonResult result = new LogonResult(102, fragment.logonId, bean);
                if (LogonManager.getInstance().getCallback() != null) {
                    LogonManager.getInstance().getCallback().launch(fragment.getActivity(), OperationResult.SUCCESS, result);
                }
                return;
            }
            LogUtils.d("LogonFaceFragment", "handle error code: " + msg.what);
            int what = msg.what;
            // 1017 shows msg.obj as a toast. Other codes go through the switch. Both paths
            // continue to handleLogonMessage.
            if (what != 1017) {
                switch (what) {
                    case 4001:
                        if (!fragment.popupShowing) {
                            // && binds tighter than ||: the full list is shown when the filtered
                            // list exists but is empty, or when the field is blank. Otherwise the
                            // filtered list is shown.
                            if (fragment.filteredAccounts != null && fragment.filteredAccounts.size() == 0
                                    || fragment.accountEditText.getText().toString().trim().length() == 0) {
                                fragment.showAccountPopup(fragment.accountList);
                            } else {
                                fragment.showAccountPopup(fragment.filteredAccounts);
                            }
                            fragment.popupShowing = true;
                            break;
                        }
                        // Reached only when the dropdown was open, so 4001 toggles it.
                        fragment.dismissPopup();
                        fragment.popupShowing = false;
                        break;
                    case 4002:
                        fragment.onAccountSelected(msg);
                        break;
                    case 4003:
                        fragment.deleteAccount(msg);
                        break;
                    default:
                        break;
                }
            } else {
                ToastUtil.showMessage("" + msg.obj);
            }
            // Written for every nonzero message, including the dropdown messages 4001-4003.
            if (fragment.needGuide) {
                PreferencesUtils.putBoolean(fragment.getActivity(), "need_guide_simple_PWD", true);
            }
            LogonOperationUtil.getInstance().handleLogonMessage(fragment, msg, fragment.logonId);
        }
    }

    /**
     * Created at construction, before onCreateView passes it to the adapter.
     */
    Handler faceHandler = new FaceLogonHandler(this);

    /**
     * msg.obj is the account to delete. The account is removed from storage, from the cached head
     * image, and from both lists.
     */
    private void deleteAccount(Message msg) {
        FingerprintData account = (FingerprintData) msg.obj;
        UserAccountDao.getInstance().removeAccount(account, true);
        EpaCommonUtils.clearHeadImageUrl((Context) getActivity(),account.getUserId());
        // Deleting the account currently shown clears the id and the field. Clearing the field
        // runs the watcher, which closes the dropdown.
        if (!TextUtils.isEmpty(logonId) && logonId.equals(account.getUserId())) {
            logonId = "";
            accountEditText.setText("");
        }
        if (filteredAccounts != null && filteredAccounts.size() != 0) {
            filteredAccounts.remove(account);
        }
        accountList.remove(account);
        // An empty shown list makes showAccountPopup close the dropdown instead.
        showAccountPopup(accountAdapter.getAccounts());
        ToastUtil.showMessage("删除成功");
    }
}
