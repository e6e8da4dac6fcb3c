package com.mivaro.mobile.epa.logon.fragment;

import android.view.View;

import com.sensetime.liveness.silent.session.SessionManager;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.logon.presenter.FaceLoginPresenter;
import com.mivaro.mobile.epa.logon.net.LogonNetworkBean;

import text.CommonUtils2;

/**
 * Handles the result of the face-login status update. On success it continues to login with the
 * same key.
 */
class FaceLoginStatusCallback implements FaceLoginPresenter.StatusUpdateCallback {

    final PreFaceRecognitionFragment fragment;
    final String loginKey;

    FaceLoginStatusCallback(PreFaceRecognitionFragment fragment, String loginKey) {
        this.fragment = fragment;
        this.loginKey = loginKey;
    }

    @Override
    public void onSuccess(LogonNetworkBean logonNetworkBean) {
        // The liveness screen is finished only while it is still alive.
        if (!CommonUtils2.isLivenessActivityDestroyed()) {
            SessionManager.getInstance().getActivity().finish();
        }
        fragment.logonWithFace(loginKey);
    }

    @Override
    public void onError(int code, String message) {
        // Code -100 while the liveness screen is open shows give-up and retry choices. Retry
        // repeats the status update with the same key.
        if (-100 == code && !CommonUtils2.isLivenessActivityDestroyed()) {
            CustomAlertDialog.showNoTitleTwoBtn(SessionManager.getInstance().getActivity().getFragmentManager(),
                    message, "放弃", new FinishListener(),
                    "再试一次", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            fragment.updateFaceLoginStatus(loginKey);
                        }
                    }, false);
            return;
        }

        if (!CommonUtils2.isLivenessActivityDestroyed()) {
            SessionManager.getInstance().getActivity().finish();
        }
        // Once the host activity is gone there is nothing left to show.
        if (ActivityLifeCycleUtil.isActivityDestory(fragment.getActivity())) {
            return;
        }
        ProgressViewDialog.getInstance().dismissProgressDialog();
        // Code 9654 gets a fixed message. Any other code shows the message with the code appended,
        // e.g. "msg(500)".
        if (9654 == code) {
            ToastUtil.showMessage("刷脸登录开启失败");
        } else {
            ToastUtil.showMessage(message + "(" + code + ")");
        }
    }
}
