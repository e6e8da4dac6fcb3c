package com.mivaro.mobile.epa.logon.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.logon.R;
import com.mivaro.mobile.epa.logon.auth.FaceLoginHelper;
import com.mivaro.mobile.epa.logon.auth.LogonHelper;
import com.mivaro.mobile.epa.logon.auth.LogonOperationUtil;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;
import com.mivaro.mobile.epa.logon.net.FaceLoginStatusBean;
import com.mivaro.mobile.epa.logon.net.FragmentSwitchEvent;
import com.mivaro.mobile.epa.logon.presenter.LogonPresenter;
import com.mivaro.mobile.epa.logon.session.SharedPrefsHelper;
import com.mivaro.mobile.epa.logon.view.MenuPopupWindow;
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
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录页面基类
 */

public abstract class LogonBaseFragment extends Fragment implements View.OnClickListener {
    /**
     * Static LogonHandler holds this fragment only weakly, so pending login messages do not keep
     * it alive.
     */
    private Handler handler = new LogonHandler(this);
    private String fragmentTag, bizCode;

    private MenuPopupWindow popupWindow;
    public EditText accountEditText;

    /**
     * 更多登录方式的点击
     */
    private View.OnClickListener popupItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            popupWindow.dismiss();
            String logonWay = (String) view.getTag();
            // The cancel entry only closes the menu.
            if (!TextUtils.isEmpty(logonWay) && "取消".equals(logonWay)) {
                return;
            }
            // These numbers are local to this listener. onLogonTypeSelected maps the same labels
            // to a different numbering (face is 2 here and 0 there), so the two tables must not be
            // mixed.
            int logonType = -1;
            switch (logonWay) {
                case "刷脸登录":
                    logonType = 2;
                    break;
                case "易购APP一键登录":
                    logonType = 0;
                    break;
                case "本机号码一键登录":
                    logonType = 1;
                    break;
                case "短信登录":
                    logonType = 3;
                    break;
                case "注册":
                    logonType = 4;
                    break;
            }
            switch (logonType) {
                case 0://易购登录
                    if (TextUtils.equals("LogonFaceFragment", fragmentTag)) {
                        CustomStatisticsProxy.setCustomEventOnClick("clickno", ResUtil.getString(getActivity(), R.string.logon_statistics_face_ebuy_logon));
                    } else if (TextUtils.equals("LogonNoPwdFragment", fragmentTag)) {
                        CustomStatisticsProxy.setCustomEventOnClick("clickno", ResUtil.getString(getActivity(), R.string.logon_statistics_no_pwd_ebuy_logon));
                    }
                    break;
                case 1://本机号码登录
                    if (TextUtils.equals("LogonFaceFragment", fragmentTag)) {
                        CustomStatisticsProxy.setCustomEventOnClick("clickno", ResUtil.getString(getActivity(), R.string.logon_statistics_face_no_pwd_logon));
                    } else if (TextUtils.equals("LogonEbuyFragment", fragmentTag)) {
                        CustomStatisticsProxy.setCustomEventOnClick("clickno", ResUtil.getString(getActivity(), R.string.logon_statistics_ebuy_no_pwd_logon));
                    }
                    break;
                case 2://刷脸登录
                    if (TextUtils.equals("LogonNoPwdFragment", fragmentTag)) {
                        CustomStatisticsProxy.setCustomEventOnClick("clickno", ResUtil.getString(getActivity(), R.string.logon_statistics_no_pwd_face_logon));
                    } else if (TextUtils.equals("LogonEbuyFragment", fragmentTag)) {
                        CustomStatisticsProxy.setCustomEventOnClick("clickno", ResUtil.getString(getActivity(), R.string.logon_statistics_ebuy_face_logon));
                    }
                    break;
                case 3://短信登录
                    if (TextUtils.equals("LogonFaceFragment", fragmentTag)) {
                        CustomStatisticsProxy.setCustomEventOnClick("clickno", ResUtil.getString(getActivity(), R.string.logon_statistics_face_sms_logon));
                    } else if (TextUtils.equals("LogonNoPwdFragment", fragmentTag)) {
                        CustomStatisticsProxy.setCustomEventOnClick("clickno", ResUtil.getString(getActivity(), R.string.logon_statistics_no_pwd_sms_logon));
                    } else if (TextUtils.equals("LogonEbuyFragment", fragmentTag)) {
                        CustomStatisticsProxy.setCustomEventOnClick("clickno", ResUtil.getString(getActivity(), R.string.logon_statistics_ebuy_sms_logon));
                    }
                    break;
                // Registration only reports the current token and returns, so it never reaches
                // onLogonTypeSelected.
                case 4://注册
                    LogonOperationUtil.getInstance().reportAccountError(LogonUserInfoUtil.getToken());
                    return;
            }
            // The label, not the local code, is passed on, and onLogonTypeSelected maps it again.
            onLogonTypeSelected(logonWay);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.logon_sdk_logon_base_fragment, container, false);
        view.findViewById(R.id.title_close).setOnClickListener(this);
        view.findViewById(R.id.tv_password_logon_way).setOnClickListener(this);
        view.findViewById(R.id.tv_logon_more_way).setOnClickListener(this);
        view.findViewById(R.id.tv_register_account).setOnClickListener(this);
        view.findViewById(R.id.tv_switch_account).setOnClickListener(this);
        view.findViewById(R.id.tv_to_question).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The token is read once, before any branch, and is used by the password, register and
        // switch-account paths.
        String account = LogonUserInfoUtil.getToken();
        if (viewId == R.id.title_close) {//标题栏返回
            getActivity().onBackPressed();
        } else if (viewId == R.id.tv_password_logon_way) {//切换到账密登录
            resetState();
            if (TextUtils.equals("LogonFaceFragment", fragmentTag)) {
                CustomStatisticsProxy.setCustomEventOnClick("clickno", ResUtil.getString(getActivity(), R.string.logon_statistics_face_pwd_logon));
            } else if (TextUtils.equals("LogonNoPwdFragment", fragmentTag)) {
                CustomStatisticsProxy.setCustomEventOnClick("clickno", ResUtil.getString(getActivity(), R.string.logon_statistics_no_pwd_pwd_logon));
            } else if (TextUtils.equals("LogonEbuyFragment", fragmentTag)) {
                CustomStatisticsProxy.setCustomEventOnClick("clickno", ResUtil.getString(getActivity(), R.string.logon_statistics_ebuy_pwd_logon));
            }
            // Spaces are stripped from the stored token before switching pages. A null or empty
            // token is stored as "".
            LogonUserInfoUtil.setToken(!TextUtils.isEmpty(account) ? account.replace(" ", "") : "");
            // The current fragmentTag is passed as the source page of the switch.
            FragmentSwitchEvent event2 = new FragmentSwitchEvent("LogonPwdFragment", new LogonPwdFragment(), fragmentTag);
            EventBus.getDefault().post(event2);
        } else if (viewId == R.id.tv_logon_more_way) {//更多登录方式
            resetState();
            if (TextUtils.equals("LogonFaceFragment", fragmentTag)) {
                CustomStatisticsProxy.setCustomEventOnClick("clickno", ResUtil.getString(getActivity(), R.string.logon_statistics_face_more_logon));
            } else if (TextUtils.equals("LogonNoPwdFragment", fragmentTag)) {
                CustomStatisticsProxy.setCustomEventOnClick("clickno", ResUtil.getString(getActivity(), R.string.logon_statistics_no_pwd_more_logon));
            } else if (TextUtils.equals("LogonEbuyFragment", fragmentTag)) {
                CustomStatisticsProxy.setCustomEventOnClick("clickno", ResUtil.getString(getActivity(), R.string.logon_statistics_ebuy_more_logon));
            }
            /*
             * 显示弹窗之前先判断各种状态
             */
            if (accountEditText != null) {
                if (accountEditText.getText() != null) {
                    if (accountEditText.getText().toString() != null) {
                        accountEditText.getText().toString().replaceAll(" ", "");
                    }
                }
            }

            String[] strings = getActivity().getResources().getStringArray(R.array.logon_sdk_logon_more_way);
            ArrayList<String> itemList = new ArrayList<>(Arrays.asList(strings));
            // Password login has its own tv_password_logon_way button, so it is always dropped
            // from the menu. Every label removed in this method must appear exactly as written in
            // logon_sdk_logon_more_way, because indexOf returns -1 for a missing label and
            // remove(-1) throws IndexOutOfBoundsException.
            itemList.remove(itemList.indexOf("账号密码登录"));

            // Each label is removed at most once, because the if/else shape of each block keeps a
            // second indexOf from returning -1. Tags other than the three quick-login pages keep
            // the face entry whatever faceLoginAllowed says.
            if (TextUtils.equals("LogonFaceFragment", fragmentTag)) {
                //当前已经是刷脸页面，不再显示刷脸登录
                itemList.remove(itemList.indexOf("刷脸登录"));
            } else {
                boolean faceLoginAllowed = LogonOperationUtil.getInstance().isFaceLoginAllowed(LogonUserInfoUtil.getToken());
                if (TextUtils.equals("LogonEbuyFragment", fragmentTag) || TextUtils.equals("LogonNoPwdFragment", fragmentTag)) {
                    if (!faceLoginAllowed) {
                        itemList.remove(itemList.indexOf("刷脸登录"));
                    }
                }
            }

            if (TextUtils.equals("LogonEbuyFragment", fragmentTag)) {
                //当前已经是易购页面，不再显示易购一键登录
                itemList.remove(itemList.indexOf("易购APP一键登录"));
            } else {
                if (!LogonOperationUtil.getInstance().isEbuyVersionSupported()) {
                    itemList.remove(itemList.indexOf("易购APP一键登录"));
                }
            }
            if (TextUtils.equals("LogonNoPwdFragment", fragmentTag)) {
                //当前已经是本机号码页面，不再显示本机号码一键登录
                itemList.remove(itemList.indexOf("本机号码一键登录"));
            } else {
                if (!LogonOperationUtil.getInstance().isMobileDataEnabled()) {
                    itemList.remove(itemList.indexOf("本机号码一键登录"));
                }
            }
            //查询短信登录开关
            if (TextUtils.equals("LogonSmsFragment", fragmentTag)) {
                //已经是短信登录
                itemList.remove(itemList.indexOf("短信登录"));
            } else {
                if (LogonOperationUtil.getInstance().isQuickLoginEnabled()) {
                    //显示短信登录
                } else {
                    itemList.remove(itemList.indexOf("短信登录"));
                }
            }
            LogUtils.d("LogonBaseFragment", "itemList.size(): " + itemList.size());
            // A new popup is built on each press, and popupItemClickListener dismisses whichever
            // one is current.
            popupWindow = new MenuPopupWindow(getActivity(), popupItemClickListener, itemList);
            // The popup is anchored to the activity's root layout, not to this fragment's view.
            View rootLayoutView = getActivity().findViewById(R.id.ll_base_fragment_root_layout);
            popupWindow.showAtLocation(rootLayoutView, Gravity.BOTTOM, 0, 0);
        } else if (viewId == R.id.tv_register_account) {//注册
            if (TextUtils.equals("LogonFaceFragment", fragmentTag)) {
                CustomStatisticsProxy.setCustomEventOnClick("clickno", ResUtil.getString(getActivity(), R.string.logon_statistics_face_register));
            } else if (TextUtils.equals("LogonNoPwdFragment", fragmentTag)) {
                CustomStatisticsProxy.setCustomEventOnClick("clickno", ResUtil.getString(getActivity(), R.string.logon_statistics_no_pwd_register));
            } else if (TextUtils.equals("LogonEbuyFragment", fragmentTag)) {
                CustomStatisticsProxy.setCustomEventOnClick("clickno", ResUtil.getString(getActivity(), R.string.logon_statistics_ebuy_register));
            }
            // Unlike the password and switch paths, this passes the token with any spaces still in
            // it.
            LogonOperationUtil.getInstance().reportAccountError(account);
        } else if (viewId == R.id.tv_switch_account) {//更换账号
            if (TextUtils.equals("LogonFaceFragment", fragmentTag)) {
                CustomStatisticsProxy.setCustomEventOnClick("clickno", ResUtil.getString(getActivity(), R.string.logon_statistics_face_switch));
            } else if (TextUtils.equals("LogonNoPwdFragment", fragmentTag)) {
                CustomStatisticsProxy.setCustomEventOnClick("clickno", ResUtil.getString(getActivity(), R.string.logon_statistics_no_pwd_switch));
            } else if (TextUtils.equals("LogonEbuyFragment", fragmentTag)) {
                CustomStatisticsProxy.setCustomEventOnClick("clickno", ResUtil.getString(getActivity(), R.string.logon_statistics_ebuy_switch));
            }
            // The token is normalised the same way as on the password path before moving to
            // account input.
            LogonUserInfoUtil.setToken(!TextUtils.isEmpty(account) ? account.replace(" ", "") : "");
            FragmentSwitchEvent event = new FragmentSwitchEvent("LogonInputAccountFragment", new LogonInputAccountFragment(), fragmentTag);
            EventBus.getDefault().post(event);
        } else if (viewId == R.id.tv_to_question) {//常见问题
            if (TextUtils.equals("LogonFaceFragment", fragmentTag)) {
                CustomStatisticsProxy.setCustomEventOnClick("clickno", ResUtil.getString(getActivity(), R.string.logon_statistics_face_question));
            } else if (TextUtils.equals("LogonNoPwdFragment", fragmentTag)) {
                CustomStatisticsProxy.setCustomEventOnClick("clickno", ResUtil.getString(getActivity(), R.string.logon_statistics_no_pwd_question));
            } else if (TextUtils.equals("LogonEbuyFragment", fragmentTag)) {
                CustomStatisticsProxy.setCustomEventOnClick("clickno", ResUtil.getString(getActivity(), R.string.logon_statistics_ebuy_question));
            }
            LogonOperationUtil.getInstance().openHelpPage(getActivity());
        }
    }

    /**
     * Called before switching to password login and before the more-ways menu opens.
     */
    protected abstract void resetState();

    //更多登录方式的点击
    private void onLogonTypeSelected(String logonWay) {
        int logonType = -1;
        switch (logonWay) {
            case "刷脸登录":
                logonType = 0;
                break;
            case "易购APP一键登录":
                logonType = 1;
                break;
            case "本机号码一键登录":
                logonType = 2;
                break;
            case "短信登录":
                logonType = 3;
                break;
            case "账号密码登录":
                logonType = 4;
                break;
        }
        switch (logonType) {
            case 0:
                LogonOperationUtil.getInstance().verifyFaceIdentify(fragmentTag, bizCode, new LogonOperationUtil.LogonResultCallback() {
                    @Override
                    public void onResult(FaceLoginStatusBean result) {
                        // The response code picks the path. 8245, and 0000 with faceLoginStatus
                        // other than "1", both open PreFaceRecognitionFragment with actionCount
                        // under "face_recognition". 7846 offers password login and clears the
                        // saved face_flush_account.
                        if ("7846".equals(result.getResponseCode())) {
                            CustomAlertDialog.showTitleTwoBtn(getFragmentManager(), "刷脸登录", result.getResponseMsg(), "", null, "密码登录", new PasswordLogonClickListener(), false);
                            SharedPrefsHelper.getInstance().putValue("face_flush_account", "");
                        } else if ("8245".equals(result.getResponseCode())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("face_recognition", result.actionCount);
                            Fragment fragment = new PreFaceRecognitionFragment();
                            fragment.setArguments(bundle);
                            FragmentSwitchEvent event = new FragmentSwitchEvent("LogonPreFaceRecognitionFragment", fragment, "LogonBaseFragment");
                            EventBus.getDefault().post(event);
                        } else if ("7568".equals(result.getResponseCode())) {
                            CustomAlertDialog.showNoTitleLeftBtn(getFragmentManager(), result.getResponseMsg(), "确定", null, false);
                        } else if ("0000".equals(result.getResponseCode())) {
                            if (!"1".equals(result.faceLoginStatus)) {
                                Bundle bundle = new Bundle();
                                bundle.putString("face_recognition", result.actionCount);
                                Fragment fragment = new PreFaceRecognitionFragment();
                                fragment.setArguments(bundle);
                                FragmentSwitchEvent event = new FragmentSwitchEvent("LogonPreFaceRecognitionFragment", fragment, "LogonBaseFragment");
                                EventBus.getDefault().post(event);
                            } else {
                                final PermissionHelper manager = LogonHelper.getPermissionManager();
                                // The camera request uses a dialog that cannot be closed by
                                // tapping outside it, and refusal is handled by
                                // DialogRejectHandler.
                                PermissionRequest permissionRequest = new PermissionRequest(getActivity());
                                permissionRequest.addPermission(Manifest.permission.CAMERA);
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
                                    public void onPermissionResult(PermissionResult result) {
                                        if (result.requestCode == 10010) {
                                            // Even after the permission callback, the camera is
                                            // checked again. If it is unavailable, the user gets a
                                            // dialog leading to the app settings screen.
                                            if (LogonHelper.isCameraAvailable()) {
                                                FaceLoginHelper.startFaceLogin(getActivity(), new FaceLoginHelper.FaceLoginCallback() {
                                                    @Override
                                                    public void onSuccess(String data) {
                                                        // The phone number is read from the token when the
                                                        // face capture succeeds, not when the flow starts.
                                                        String phoneNo = LogonUserInfoUtil.getToken();
                                                        startLogonFlow(data, phoneNo);
                                                    }

                                                    @Override
                                                    public void onFail(String message) {
                                                        LogonOperationUtil.getInstance().showFaceRetryDialog(message);
                                                    }
                                                }, "ossFaceLogin");
                                            } else {
                                                View.OnClickListener btnListener = new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_APPLICATIONS_SETTINGS);
                                                        // Request code 0 falls outside onActivityResult,
                                                        // which only acts on 10042, so returning from
                                                        // settings triggers nothing here.
                                                        getActivity().startActivityForResult(intent, 0);
                                                    }
                                                };
                                                CustomAlertDialog.showNoTitleTwoBtn(getFragmentManager(), "请在\"设置>隐私\"中，设置为打开状态", "取消", null, "去设置", btnListener, false);
                                            }
                                        }
                                    }
                                });
                                ((PermissionManagerImpl) manager).requestPermission(permissionRequest);
                            }
                        } else {
                            // Any other response code closes the progress dialog before the
                            // message is shown.
                            ProgressViewDialog.getInstance().dismissProgressDialog();
                            ToastUtil.showMessage(result.getResponseMsg());
                        }
                    }
                });
                break;
            case 1:
                LogonOperationUtil.getInstance().launchEbuyApp(this);
                break;
            case 2:
                // The progress dialog is shown and made non-dismissable before the carrier login
                // starts. Results arrive through handler, and failures arrive through
                // LogonErrorCallback.
                ProgressViewDialog.getInstance().showProgressDialog(getActivity(), R.string.logon_sdk_str_logon_without_pwd);
                ProgressViewDialog.getInstance().setCannotDissmis();
                LogonOperationUtil.getInstance().startCarrierLogon(getActivity(), this, true, handler, new LogonErrorCallback(getActivity(), this));
                break;
            case 3:
                RegisterSmsFragment registerSmsFragment = new RegisterSmsFragment();
                FragmentSwitchEvent event3 = new FragmentSwitchEvent("LogonWithRegisterSmsFragment", registerSmsFragment, "LogonBaseFragment");
                EventBus.getDefault().post(event3);
                break;
            case 4:
                LogonPwdFragment pwdFragment = new LogonPwdFragment();
                FragmentSwitchEvent event = new FragmentSwitchEvent("LogonPwdFragment", pwdFragment, "LogonBaseFragment");
                EventBus.getDefault().post(event);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing here keeps the menu from staying attached after the fragment leaves the
        // foreground.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10042 is the only request code handled. A null data Intent is treated as the user
        // cancelling the Ebuy one-tap login.
        if (requestCode == 10042) {
            if (data != null) {
                LogUtils.d("LogonBaseFragment", "TO_EBUY_LOGON response");
                // The handler is bound before loginWithAuthCode so the login result is delivered
                // to this fragment's LogonHandler.
                LogonOperationUtil.getInstance().bindHandler(handler);
                LogonOperationUtil.getInstance().loginWithAuthCode(data, fragmentTag, bizCode, "0");
            } else {
                ToastUtil.showMessage("已取消易购APP一键登录");
            }
        }
    }

    /**
     * The tag decides which bizCode every later login call sends. It must be set before any login
     * action, or bizCode is still null. LogonWithRegisterSmsFragment and unknown tags both get an
     * empty bizCode.
     */
    public void setFragmentTag(String tag) {
        this.fragmentTag = tag;
        int tagInt = -1;
        switch (fragmentTag) {
            case "LogonFaceFragment":
                tagInt = 2;
                break;
            case "LogonNoPwdFragment":
                tagInt = 3;
                break;
            case "LogonWithRegisterSmsFragment":
                tagInt = 4;
                break;
            case "LogonEbuyFragment":
                tagInt = 1;
                break;
            case "LogonInputAccountFragment":
                tagInt = 0;
                break;
        }
        switch (tagInt) {
            case 0:
                this.bizCode = "JR010505002100100007";
                break;
            case 1:
                this.bizCode = "JR01050500210010000B";
                break;
            case 2:
                this.bizCode = "JR01050500210010000A";
                break;
            case 3:
                this.bizCode = "JR01050500210010000C";
                break;
            case 4:
                this.bizCode = "";
                break;
            default:
                this.bizCode = "";
                break;
        }
    }

    public void setAccountEditText(EditText accountEditText) {
        this.accountEditText = accountEditText;
    }

    public void startLogonFlow(String data, String phoneNo) {
        // The handler is bound before the face-photo login for the same reason as in
        // onActivityResult.
        LogonOperationUtil.getInstance().bindHandler(handler);
        LogonPresenter.getInstance().facePhotoLogin(getActivity(), data, phoneNo, fragmentTag, bizCode);
    }

    static class LogonHandler extends Handler {
        WeakReference<LogonBaseFragment> fragmentRef;

        /**
         * Being a static class, it holds no implicit reference to the outer fragment.
         */
        LogonHandler(LogonBaseFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            LogonBaseFragment fragment = fragmentRef.get();
            // Messages that arrive after the fragment has been collected are dropped.
            if (fragment == null) {
                return;
            }
            LogonOperationUtil.getInstance().handleLogonResult(fragment, msg, "");
        }
    }

    /**
     * 本机号码一键登录失败时弹窗提示，可跳转到注册页面.
     */
    protected class LogonErrorCallback implements LogonPresenter.NoPwdLogonCallback {
        private Activity activity;
        private Fragment fragment;

        public LogonErrorCallback(Activity activity, Fragment fragment) {
            this.activity = activity;
            this.fragment = fragment;
        }

        @Override
        public void onFailure(String errorMessage, final String phoneNo) {
            // Skips the dialog once the activity or fragment is gone, since its FragmentManager
            // can no longer show it.
            if (ActivityLifeCycleUtil.isFragmentDestory(activity, fragment)) {
                return;
            }
            // The "使用其他账号" button has an empty listener. Only "立即注册" acts, reporting the number
            // that failed.
            CustomAlertDialog.showNoTitleTwoBtn(fragment.getFragmentManager(), errorMessage, "使用其他账号", v -> {
            }, "立即注册", v -> LogonOperationUtil.getInstance().reportAccountError(phoneNo), false);
        }
    }
}
