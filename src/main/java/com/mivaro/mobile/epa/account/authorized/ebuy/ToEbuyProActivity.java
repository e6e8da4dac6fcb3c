package com.mivaro.mobile.epa.account.authorized.ebuy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.DoubleSignUtil;
import com.mivaro.mobile.epa.account.logon.session.LogonProxyUtil;
import com.mivaro.mobile.epa.account.net.HandlerLogonOperation;
import com.mivaro.mobile.epa.account.state.AccountStateHelper;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.logon.auth.LogonHelper;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.fingerprint.FingerprintManager2;
import com.mivaro.mobile.epa.gesture.GestureManager;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.moreinfo.gesturepwd.GestureLogonActivity;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;
import com.mivaro.mobile.epa.utils.ActivityStack;
import com.mivaro.mobile.epa.utils.fingerprintlogon.FingerprintAuthenticator;


public class ToEbuyProActivity extends BaseActivity {

    private String source = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transparent_bg_layout);
        EndpointConfig.getInstance();

        Bundle b = getIntent().getExtras();
        if (null == b || TextUtils.isEmpty(b.getString("source"))
                || TextUtils.isEmpty(b.getString("client_id"))) {
            ToastUtil.showMessage("");
            finish();
            return;
        }
        source = text.CommonUtils2.newBuilderString("TO_EBUY_AUTHORIZE_").append(b.getString("source")).toString();
        EbuyAuthConfig.setClientId(b.getString("client_id"));

        ProgressDialogManager.getInstance().showProgressDialog(this, -1, true);
        AccountStateHelper.refresh();
        if (EPApp.getInstance().isLoggedIn()) {
            //已经登录
            openAuthorize();
        } else if (LogonHelper.hasValidSession()) {
            //曾经登录过
            //自动登录
            if (!DeviceInfoUtil.isHaveInternet(this)) {
                CustomAlertDialog.showNoTitleLeftBtn(getFragmentManager(), "", "", new ProBackClickListener(this), false);
            } else {
                HandlerLogonOperation.getInstance().autoLogon(autoLogonCallback, source);
            }

        } else if (ActivityStack.getInstance().size() == 1 && (ActivityStack.getInstance().getTopActivity() instanceof ToEbuyProActivity)) {
            //当前上下文只有ToEbuyProActivity
            delayHandler.sendMessageDelayed(delayHandler.obtainMessage(0), 300);
        } else if (ActivityStack.getInstance().getTopActivity() instanceof ToEbuyProActivity) {
            //当前上下文不止有ToEbuyProActivity
            ActivityStack.getInstance().finishOthers();
            delayHandler.sendMessageDelayed(delayHandler.obtainMessage(0), 300);
        } else {
            finish();
        }
    }

    private Handler delayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            startManualLogon();
        }
    };

    private void checkLogonState() {
        //检测手势密码
        boolean hasFingerEnv = FingerprintAuthenticator.getInstance().isFingerprintAvailable();
        boolean hasFinger = FingerprintManager2.getInstance().isEnableGuideNeeded();
        String gesturePassword = GestureManager.getInstance().getGesturePwd(LogonUserInfoUtil.getUserLogonInfo() == null ? "" : LogonUserInfoUtil.getUserLogonInfo().getUserId());
        boolean hasGesture = !TextUtils.isEmpty(gesturePassword);
        boolean hasGestureCreated = (hasFingerEnv && !hasFinger) || hasGesture;
        if (!hasGestureCreated) {
            DoubleSignUtil.uploadDeviceInfo(this);
            openAuthorize();
        } else {
            boolean hasOpenGesture = GestureManager.getInstance().isGestureEnabled();
            boolean hasOpenFinger = FingerprintManager2.getInstance().isFingerprintOn();
            boolean isFingerEnrolled = FingerprintAuthenticator.getInstance().hasEnrolledFingerprints();
            boolean hasGestureOpen = hasOpenGesture || (hasOpenFinger && isFingerEnrolled);
            if (hasGestureOpen) {
                //手势校验
                GestureLogonActivity.setCallback(gestureCallback);
                Intent intent = new Intent(this, GestureLogonActivity.class);
                startActivity(intent);
            } else {
                openAuthorize();
            }
        }

    }


    private void startManualLogon() {
        LogonProxyUtil.getInstance().startLogonActivity(this, null, manualLogonCallback);
    }


    private void openAuthorize() {
        Intent intent = new Intent(this, ToEbuyAuthorizeActivity.class);
        intent.putExtras(getIntent().getExtras());
        startActivityForResult(intent, 100);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 100) {
            if (data != null) {
                Intent intent = new Intent();
                intent.putExtras(data);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                finish();
            }
        } else if (resultCode != RESULT_OK || requestCode != 10001) {
            finish();
        }
    }

    private UpdateCallback<ApiResponse> manualLogonCallback = new UpdateCallback<ApiResponse>() {
        @Override
        public void onUpdate(ApiResponse apiResponse) {
            if (CommonUtils2.isActivityGone(ToEbuyProActivity.this)) {
                return;
            }
            if (apiResponse == null || !apiResponse.getResponseCode().equals("0000")) {
                ToastUtil.showMessage("手动登录失败，请稍后再试");
                finish();
            } else {
                checkLogonState();
            }
        }
    };

    private UpdateCallback<ApiResponse> autoLogonCallback = new UpdateCallback<ApiResponse>() {
        @Override
        public void onUpdate(ApiResponse apiResponse) {
            if (CommonUtils2.isActivityGone(ToEbuyProActivity.this)) {
                return;
            }

            if (apiResponse == null || !apiResponse.getResponseCode().equals("0000")) {
                ToastUtil.showMessage("自动登录失败，请稍后再试");
                finish();
            } else {
                openAuthorize();
            }
        }
    };


    @Override
    protected void onDestroy() {
        ProgressDialogManager.getInstance().dismissProgress();

        super.onDestroy();
    }

    GestureLogonActivity.LogonCallback gestureCallback = new GestureLogonActivity.LogonCallback() {
        @Override
        public void onDismiss() {
            openAuthorize();
        }

        @Override
        public void onRetry() {
            openAuthorize();
        }

        @Override
        public void onLogout() {
            startManualLogon();
        }
    };
}
