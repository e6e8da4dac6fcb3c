package com.mivaro.mobile.epa.activity.moreinfo.gesturepwd;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.epa.BaseActivity;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.activity.dialog.DialogHelper;
import com.mivaro.mobile.epa.activity.logon.LogonMainActivity;
import com.mivaro.mobile.epa.model.UserInfo;
import com.mivaro.mobile.epa.preference.GesturePwdHelper;
import com.mivaro.mobile.epa.preference.LoginStatus;
import com.mivaro.mobile.epa.utils.ToastUtil;
import com.mivaro.mobile.epa.view.GesturePasswordView;

/**
 * 手势密码登录主界面
 */
public class GestureLogonActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The count is loaded from storage in initViews and reset to 0 only through saveErrorCount.
     * That lets it carry across restarts of this screen.
     */
    int errorCount;
    /* 系统退出的时候要用*/
    private long lastBackPressTime = 0;
    GesturePasswordView gesturePasswordView;
    TextView promptView;
    private TextView forgetPasswordView;
    private TextView otherAccountView;
    private TextView accountNameView;   // username
    private TextView accountLogonIdView;    //logonId

    /**
     * 初始化控件
     */
    private void initViews() {
        accountNameView = (TextView) findViewById(R.id.gesture_logon_userinfo_account_username_textview);
        // Masking replaces only the first character. For example, "alice" is shown as "*lice".
        accountNameView.setText(getMaskedUsername());

        accountLogonIdView = (TextView) findViewById(R.id.gesture_logon_userinfo_account_logonid_textview);
        accountLogonIdView.setText(getMaskedLogonId());

        promptView = (TextView) findViewById(R.id.gesture_password_logon_prompt_textview);
        gesturePasswordView = (GesturePasswordView) findViewById(R.id.mLocusPassWordView);

        gesturePasswordView.reset();

        forgetPasswordView = (TextView) findViewById(R.id.gesture_password_logon_forget_textview);
        otherAccountView = (TextView) findViewById(R.id.gesture_password_logon_otheraccount_textview);

        //读取已保存的错误次数
        errorCount = getSavedErrorCount();

        // The remaining tries are counted from a limit of 5, so a saved count of 2 shows "3 more
        // tries".
        if (errorCount > 0) {
            promptView.setTextColor(getResources().getColor(R.color.orange));
            promptView.setText("密码错误,还可以再输入" + String.valueOf(5 - errorCount) + "次");
        }
    }

    /**
     * 保存密码错误的次数
     */
    final void saveErrorCount(int saveErrorCount) {
        new GesturePwdHelper(EPApp.appContext).setErrorCount(saveErrorCount);
    }

    /**
     * 绑定监听事件
     */
    private void bindListeners() {
        forgetPasswordView.setOnClickListener(this);
        otherAccountView.setOnClickListener(this);
        gesturePasswordView.setOnCompleteListener(new GesturePasswordLogonCallback(this));
    }

    /**
     * 读错误次数
     */
    private int getSavedErrorCount() {
        return new GesturePwdHelper(EPApp.appContext).getErrorCount();
    }

    /**
     * 读账号的用户名并打码
     */
    private String getMaskedUsername() {
        GesturePwdHelper pwdHelper = new GesturePwdHelper(EPApp.appContext);
        final String username = pwdHelper.getUserName();

        String account = "";

        // The signed-in user's info takes priority and is copied into the gesture store whenever
        // it differs. The stored value is only a fallback when no one is signed in.
        if (!TextUtils.isEmpty(EPApp.getInstance().getUserInfo().getUserName())) {      // 如果有用户信息，就直接使用用户信息
            if (TextUtils.isEmpty(username) || !TextUtils.equals(username, EPApp.getInstance().getUserInfo().getUserName())) {
                pwdHelper.setUserName(EPApp.getInstance().getUserInfo().getUserName());
            }
            account = "*" + EPApp.getInstance().getUserInfo().getUserName().substring(1);
        } else if (!TextUtils.isEmpty(username)) {  //如果没有登录，但是在本地有保存记录，则取本地保存记录
            // A one-character name is shown unmasked, because "*" plus substring(1) would hide it
            // completely.
            if (username.length() != 1) {
                account = "*" + username.substring(1);
            } else {
                account = username;
            }
        }
        return account;
    }

    /**
     * 读logonId
     */
    private String getMaskedLogonId() {

        GesturePwdHelper pwdHelper = new GesturePwdHelper(EPApp.appContext);
        final String logonId = pwdHelper.getLogonId();        // get the whole id

        String account = "";
        if (!TextUtils.isEmpty(EPApp.getInstance().getUserInfo().getLogonId())) {
            if (TextUtils.isEmpty(logonId) || !TextUtils.equals(logonId, EPApp.getInstance().getUserInfo().getLogonId())) {
                pwdHelper.setLogonId(EPApp.getInstance().getUserInfo().getLogonId());
            }
            if (EPApp.getInstance().getUserInfo().getLogonId().contains("@")) {        // 邮箱保留前3位和@之后部分，手机号保留前3位和第7位之后部分
                account = EPApp.getInstance().getUserInfo().getLogonId().substring(0, 3) + "***" + EPApp.getInstance().getUserInfo().getLogonId().substring(EPApp.getInstance().getUserInfo().getLogonId().indexOf("@"));
            } else {
                account = EPApp.getInstance().getUserInfo().getLogonId().substring(0, Math.min(3, EPApp.getInstance().getUserInfo().getLogonId().length())) + "***" + EPApp.getInstance().getUserInfo().getLogonId().substring(Math.min(7, EPApp.getInstance().getUserInfo().getLogonId().length()));
            }
        } else if (!TextUtils.isEmpty(logonId)) {
            if (logonId.contains("@")) {
                account = logonId.substring(0, 3) + "***" + logonId.substring(logonId.indexOf("@"));
            } else {
                account = logonId.substring(0, Math.min(3, logonId.length())) + "***" + logonId.substring(Math.min(7, logonId.length()));
            }
        }
        return account;
    }

    /**
     * 清除登录账号并返回主账号登录界面
     */
    final void resetToLogon() {
        // This only clears the account and the in-memory user. The saved logon ID and password
        // stay, unlike in resetLogonAndRestart.
        Intent loginIntent = new Intent(new Intent(getApplicationContext(), LogonMainActivity.class));
        new LoginStatus(EPApp.appContext).setAccount(null);
        EPApp.getInstance().setUserInfo((UserInfo) null);

        startActivity(loginIntent);
        finish();
        gesturePasswordView.clearPassword();

        // The error count is reset so the next gesture screen starts with full tries.
        saveErrorCount(0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.gesture_password_logon_forget_textview:
                DialogHelper.setListener(new ForgetPasswordTask(this));
                DialogHelper.show(getSupportFragmentManager());
                break;
            case R.id.gesture_password_logon_otheraccount_textview:
                ToastUtil.show("其他账号登录");
                resetLogonAndRestart();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_gesture_logon);
        initViews();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 两次按返回键退出应用
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();
            // A second back press within 2000 ms exits the app. Otherwise the press is consumed
            // and the time is recorded.
            if ((currentTime - lastBackPressTime) > 2 * 1000) {
                ToastUtil.show("再按一次退出易付宝");
                lastBackPressTime = currentTime;
                return true;
            } else {
                EPApp.getInstance().exit();
            }
        }
        // Presses that are not consumed fall through to the superclass key-down handler.
        return super.onKeyDown(keyCode, event);
    }

    private void resetLogonAndRestart() {
        Intent loginIntent = new Intent(new Intent(getApplicationContext(), LogonMainActivity.class));
        LoginStatus loginStatus = new LoginStatus(EPApp.appContext);
        // The logon ID, password and account are all cleared, so the login screen opens without a
        // remembered user.
        loginStatus.setLogonId(null);
        loginStatus.setPassword(null);
        loginStatus.setAccount(null);

        EPApp.getInstance().setUserInfo((UserInfo) null);

        startActivity(loginIntent);
        finish();
        gesturePasswordView.clearPassword();

        saveErrorCount(0);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
