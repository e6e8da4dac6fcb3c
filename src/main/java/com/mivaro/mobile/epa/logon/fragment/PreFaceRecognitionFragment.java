package com.mivaro.mobile.epa.logon.fragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sensetime.liveness.silent.session.SessionManager;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.TimeUtil;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.logon.R;
import com.mivaro.mobile.epa.logon.activity.LogonSdkMainActivity;
import com.mivaro.mobile.epa.logon.presenter.FaceLoginPresenter;
import com.mivaro.mobile.epa.logon.presenter.LogonPresenter;
import com.mivaro.mobile.epa.logon.auth.LogonHelper;
import com.mivaro.mobile.epa.logon.auth.FaceLoginHelper;
import com.mivaro.mobile.epa.logon.auth.LogonManager;
import com.mivaro.mobile.epa.logon.auth.LogonOperationUtil;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;
import com.mivaro.mobile.epa.logon.LogonSdkManager;
import com.mivaro.mobile.epa.logon.net.LogonResult;

import text.CommonUtils2;

import java.lang.ref.WeakReference;

/**
 * Starts face recognition, then logs in with the key that recognition returns.
 */
public class PreFaceRecognitionFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments().getString("face_recognition");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogonHelper.reportEventStatus0("LogonPreFaceRecognitionFragment", "onCreateView");
        // The host must be LogonSdkMainActivity; any other host makes this cast throw.
        LogonOperationUtil.getInstance().attachActivity(((LogonSdkMainActivity) getActivity()), this);
        // With a null root the attach flag has no effect, and the view is returned unattached.
        View view = inflater.inflate(R.layout.logon_sdk_activity_pre_face_recognition, null, true);
        view.findViewById(R.id.tv_check_face).setOnClickListener(clickListener);
        view.findViewById(R.id.iv_close).setOnClickListener(clickListener);
        return view;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_check_face) {//点击人脸识别
                // On success the face-login status is updated first and login follows. On failure
                // the user can give up or retry.
                FaceLoginHelper.startFaceLogin(getActivity(), new FaceLoginHelper.FaceLoginCallback() {
                    @Override
                    public void onFail(String message) {
                        showRetryDialog(message);
                    }

                    @Override
                    public void onSuccess(String loginKey) {
                        updateFaceLoginStatus(loginKey);
                    }
                }, "ossFaceLogin");
            } else if (id == R.id.iv_close) {
                // Close only pops this page off the back stack.
                FragmentManager fragmentManager = getFragmentManager();
                fragmentManager.popBackStack();
            }
        }
    };

    /**
     * 更新刷脸登录状态
     *
     * @param loginKey 刷脸返回的登录凭证
     */
    void updateFaceLoginStatus(String loginKey) {
        // The callback keeps loginKey so that a retry resends the same key.
        new FaceLoginPresenter().updateFaceLoginStatus(getActivity(), "1", loginKey, new FaceLoginStatusCallback(this, loginKey));
    }

    /**
     * 使用刷脸结果登录
     *
     * @param loginKey 刷脸返回的登录凭证
     */
    void logonWithFace(String loginKey) {
        if (ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
            return;
        }
        // Login results are delivered to handler.
        LogonOperationUtil.getInstance().bindHandler(handler);
        String token = LogonUserInfoUtil.getToken();
        // No login request is sent when no token is stored.
        if (!TextUtils.isEmpty(token)) {
            LogonPresenter.getInstance().facePhotoLogin(getActivity(), loginKey, token, "LogonPreFaceRecognitionFragment", "JR01050500210010000E");
        }
    }

    /**
     * 显示放弃/重试弹窗
     *
     * @param errorMsg 错误信息
     */
    private void showRetryDialog(String errorMsg) {
        FragmentManager fm;
        // Shows the dialog over the liveness screen while it is alive. Otherwise it uses this
        // fragment's manager, and shows nothing once the activity is gone.
        if (CommonUtils2.isLivenessActivityDestroyed()) {
            if (ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
                return;
            } else {
                fm = getFragmentManager();
            }
        } else {
            fm = SessionManager.getInstance().getActivity().getFragmentManager();
        }

        CustomAlertDialog.showNoTitleTwoBtn(fm,
                errorMsg, "放弃", new GiveUpListener(),
                "再试一次", new RetryListener(), false);
    }

    Handler handler = new FaceRecognitionHandler(this);

    /**
     * Static with a weak reference, so a pending message does not keep the fragment alive.
     */
    static class FaceRecognitionHandler extends Handler {
        WeakReference<PreFaceRecognitionFragment> fragmentRef;

        FaceRecognitionHandler(PreFaceRecognitionFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            LogUtils.d("LogonPreFaceRecognitionFragment", "handleMessage: " + msg.what + ", time: " + TimeUtil.currentTime());
            final PreFaceRecognitionFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            if (ActivityLifeCycleUtil.isActivityDestory(fragment.getActivity())) {
                return;
            }
            // Every message that reaches this point dismisses the progress dialog.
            ProgressViewDialog.getInstance().dismissProgressDialog();
            // Errors consumed by the shared handler end processing here.
            if (LogonOperationUtil.getInstance().handleLogonError(msg, LogonUserInfoUtil.getToken())) {
                return;
            }
            // A what of 0 is success: the liveness screen is closed (exceptions ignored) and a
            // LogonResult with 102 and the current token goes to the registered callback, if there
            // is one.
            if (msg.what == 0) {    // 登录成功
                try {
                    SessionManager.getInstance().getActivity()
                            .finish();
                } catch (Exception e) {
                }
                NetworkBean networkBean = LogonPresenter.getInstance().getLogonResponse();
                LogonResult logonResult = new LogonResult(102, LogonUserInfoUtil.getToken(), networkBean);
                if (LogonManager.getInstance().getCallback() != null) {
                    LogonManager.getInstance().getCallback().launch(fragment.getActivity(), LogonSdkManager.OperationResult.SUCCESS, logonResult);
                }
            } else {
                LogUtils.d("LogonPreFaceRecognitionFragment", "logonActivity handle error code");
            }
        }
    }
}
