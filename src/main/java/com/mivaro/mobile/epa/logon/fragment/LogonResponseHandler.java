package com.mivaro.mobile.epa.logon.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.logon.R;
import com.mivaro.mobile.epa.logon.net.FaceLoginStatusBean;
import com.mivaro.mobile.epa.logon.net.FragmentSwitchEvent;
import com.mivaro.mobile.epa.logon.session.SharedPrefsHelper;
import com.mivaro.mobile.epa.logon.auth.FaceLoginHelper;
import com.mivaro.mobile.epa.logon.auth.LogonHelper;
import com.mivaro.mobile.epa.logon.auth.LogonOperationUtil;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;
import com.mivaro.mobile.epa.logon.presenter.LogonPresenter;
import com.mivaro.mobile.epa.permission.PermissionHelper;
import com.mivaro.mobile.epa.permission.PermissionManagerImpl;
import com.mivaro.mobile.epa.permission.PermissionRequest;
import com.mivaro.mobile.epa.permission.PermissionResult;
import com.mivaro.mobile.epa.permission.PermissionResultListener;
import com.mivaro.mobile.epa.permission.reject.DialogRejectHandler;
import com.mivaro.mobile.epa.permission.dialog.PermissionDialogConfig;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录响应
 */
class LogonResponseHandler implements LogonOperationUtil.LogonResultCallback {

    final LogonPwdFragment fragment;

    LogonResponseHandler(LogonPwdFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Handles a face-login status result by response code. Every branch reads the fragment, so it
     * only does work while the fragment's activity is alive.
     */
    @Override
    public void onResult(FaceLoginStatusBean faceLoginResult) {

        // Returns before any dialog or fragment-manager call once the activity is destroyed. A
        // null result also returns early, so in both cases the progress dialog is left showing.
        if (ActivityLifeCycleUtil.isActivityDestory(fragment.getActivity())) {
            return;
        }
        if (faceLoginResult == null) {
            return;
        }
        // Every non-null result closes the progress dialog before a branch opens its own dialog or
        // posts a screen switch.
        ProgressViewDialog.getInstance().dismissProgressDialog();
        if ("7846".equals(faceLoginResult.getResponseCode())) {
            // Code 7846: only the password-login button has a listener. It moves focus back to the
            // account field and closes the account keyboard.
            CustomAlertDialog.showTitleTwoBtn(fragment.getFragmentManager(), "刷脸登录", faceLoginResult.getResponseMsg(), "", null, "密码登录", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.accountInput.requestFocus();
                    fragment.accountKeyboard.dismissPopup();
                }
            }, false);
            // The stored face account is reset to an empty string whenever this code arrives.
            SharedPrefsHelper.getInstance().putValue("face_flush_account", "");
        } else if ("8245".equals(faceLoginResult.getResponseCode())) {
            // Code 8245 builds the same PreFaceRecognitionFragment switch as a 0000 result whose
            // status is not "1". Keep the argument key and fragment tags identical in both places.
            Bundle bundle = new Bundle();
            bundle.putString("face_recognition", faceLoginResult.actionCount);
            Fragment fragment1 = new PreFaceRecognitionFragment();
            fragment1.setArguments(bundle);
            FragmentSwitchEvent event = new FragmentSwitchEvent("LogonPreFaceRecognitionFragment", fragment1, "LogonPwdFragment");
            EventBus.getDefault().post(event);
        } else if ("7401".equals(faceLoginResult.getResponseCode())) {
            // Code 7401: the left button reports the entered account name, and the right button
            // returns focus to the account field.
            CustomAlertDialog.showNoTitleTwoBtn(fragment.getFragmentManager(), faceLoginResult.getResponseMsg(), "注册账号", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogonOperationUtil.getInstance().reportAccountError(fragment.accountName);
                }
            }, "重新输入", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.accountInput.requestFocus();
                    fragment.accountKeyboard.dismissPopup();
                }
            }, false);
        } else if ("7568".equals(faceLoginResult.getResponseCode())) {
            // Code 7568 falls back to a fixed message when the server message is null or empty.
            CustomAlertDialog.showNoTitleLeftBtn(fragment.getFragmentManager(), TextUtils.isEmpty(faceLoginResult.getResponseMsg()) ? "您的账号无法使用刷脸登录，请选择其他登录方式" : faceLoginResult.getResponseMsg(),
                    "确定", null, false);
        } else if ("0000".equals(faceLoginResult.getResponseCode())) {
            if ("1".equals(faceLoginResult.faceLoginStatus)) {// 状态为1时申请相机权限后进行刷脸登录
                // The requestPermission call below casts this to PermissionManagerImpl, so any
                // other PermissionHelper implementation throws ClassCastException there.
                PermissionHelper permissionHelper = LogonHelper.getPermissionManager();
                PermissionRequest request = new PermissionRequest(fragment.getActivity());

                request.addPermission("android.permission.CAMERA");
                request.setRequestCode(10011);
                request.setRejectHandler(new DialogRejectHandler());
                PermissionDialogConfig config = new PermissionDialogConfig();
                // The permission dialogs cannot be cancelled, so the user has to answer them.
                config.setCancelable(false);
                config.setDenyTipRes(R.string.logon_sdk_permission_deny_tip);
                config.setExplainRes(R.string.logon_sdk_permission_camera_explain);
                config.setRejectionExplainRes(R.string.logon_sdk_permission_camera_explain_rejection);
                request.setDialogConfig(config);
                request.setResultListener(new PermissionResultListener() {
                    @Override
                    public void onPermissionResult(PermissionResult result) {
                        if (result.requestCode == 10010) {
                            // Permission alone does not start capture. If the camera is
                            // unavailable, a dialog offers to open the system application settings
                            // instead.
                            if (LogonHelper.isCameraAvailable()) {
                                FaceLoginHelper.startFaceLogin(fragment.getActivity(), new FaceLoginHelper.FaceLoginCallback() {
                                    @Override
                                    public void onSuccess(String faceInfo) {
                                        String token = LogonUserInfoUtil.getToken();
                                        // Binds the fragment's handler before facePhotoLogin is
                                        // called. Keep this order.
                                        LogonOperationUtil.getInstance().bindHandler(fragment.logonHandler);
                                        LogonPresenter.getInstance().facePhotoLogin(fragment.getActivity(), faceInfo, token, "LogonPwdFragment", "JR010505002100100008");
                                    }

                                    @Override
                                    public void onFail(String failCode) {
                                        // The failure code from face capture goes to the retry
                                        // dialog unchanged.
                                        LogonOperationUtil.getInstance().showFaceRetryDialog(failCode);
                                    }
                                }, "ossFaceLogin");
                            } else {
                                CustomAlertDialog.showNoTitleTwoBtn(fragment.getFragmentManager(), "请在\"设置>隐私\"中，设置为打开状态", "取消", null, "去设置", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_APPLICATIONS_SETTINGS);
                                        fragment.getActivity().startActivityForResult(intent, 0);
                                    }
                                }, false);
                            }
                        }
                    }
                });
                ((PermissionManagerImpl) permissionHelper).requestPermission(request);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("face_recognition", faceLoginResult.actionCount);
                Fragment fragment2 = new PreFaceRecognitionFragment();
                fragment2.setArguments(bundle);
                FragmentSwitchEvent event = new FragmentSwitchEvent("LogonPreFaceRecognitionFragment", fragment2, "LogonPwdFragment");
                EventBus.getDefault().post(event);
            }
        } else {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            // Any unlisted code shows the server message as a toast.
            ToastUtil.showMessage(faceLoginResult.getResponseMsg());
        }
    }

}
