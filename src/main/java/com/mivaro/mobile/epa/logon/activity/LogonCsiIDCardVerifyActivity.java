package com.mivaro.mobile.epa.logon.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.SafeKeyboardPopup;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.TimeUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.logon.R;
import com.mivaro.mobile.epa.logon.auth.LogonManager;
import com.mivaro.mobile.epa.logon.auth.LogonOperationUtil;
import com.mivaro.mobile.epa.logon.LogonSdkManager.OperationResult;
import com.mivaro.mobile.epa.logon.net.LogonResult;
import com.mivaro.mobile.epa.logon.presenter.LogonPresenter;
import com.mivaro.mobile.epa.logon.view.FourDigitView;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

import java.lang.ref.WeakReference;

/**
 * Screen for the last four ID card digits; complete input posts message 100, and the handler runs
 * verification and reacts to the result codes.
 */
public class LogonCsiIDCardVerifyActivity extends BaseActivity {
    /**
     * Static, so it holds the value from the most recently created instance and is shared by all
     * instances.
     */
    private static boolean isFromCsiList;
    SafeKeyboardPopup safeKeyboard;
    FourDigitView fourDigitView;
    private String verifyLoginTicket;
    private String pageName2 = CustomStatisticsProxy.getSANewPageName("JR010505002100100016", "易付宝-登录-身份证后四位核验页（风控）", null);

    @Override
    public void onBackPressed() {
        // The token callback gets "cancel" before the dialog is shown, even if the user then
        // chooses to wait.
        if (LogonOperationUtil.getInstance().getTokenCallback() != null) {
            LogonOperationUtil.getInstance().getTokenCallback().onToken("cancel");
        }
        CustomAlertDialog.showNoTitleTwoBtn(getFragmentManager(),
                "需要完成身份核验后才能登录，请先进行身份核验", "执意返回", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        hideSafeKeyboard();
                        // Pops every back-stack entry before finishing the screen.
                        int backStackEntryCount = getFragmentManager().getBackStackEntryCount();
                        for (int i = 0; i < backStackEntryCount; i++) {
                            getFragmentManager().popBackStack();
                        }
                        LogonCsiIDCardVerifyActivity.this.finish();
                    }
                }, "再等一会", new WaitClickListener(),false);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logon_sdk_activity_id_card_verification);
        if (getIntent() != null) {
            // A missing or empty ticket later selects verifyFaceWithTicket instead of verifyIdNo.
            verifyLoginTicket = getIntent().getStringExtra("verifyLoginTicket");
            isFromCsiList = getIntent().getBooleanExtra("isFromCsiList", false);
        }
        fourDigitView = (FourDigitView) findViewById(R.id.id_card_four_digits);
        fourDigitView.setOnClickListener(new IdCardClearClickListener(this));
        fourDigitView.setListener(fourDigitListener);
        EditText idCardEt = (EditText) findViewById(R.id.et_id_card_hide_digits);
        idCardEt.addTextChangedListener(new IdCardTextWatcher(this));
        safeKeyboard = new SafeKeyboardPopup(this);
        safeKeyboard.bindEditText(idCardEt);
        // Shown here and again in every onResume; hidden in onPause and onDestroy.
        safeKeyboard.show();
        safeKeyboard.setDeleteListener(new IdCardDeleteKeyListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.d("LogonCsiIDCardVerifyActivity","onDestroy");
        hideSafeKeyboard();
    }

    private FourDigitView.FourDigitListener fourDigitListener = new FourDigitView.FourDigitListener() {

        @Override
        public void onInputComplete(String id) {
            if (handler == null || TextUtils.isEmpty(id)) {
                return;
            }
            // Drops a pending submission so only the latest four digits get sent.
            if (handler.hasMessages(100)){
                handler.removeMessages(100);
            }
            Message numberMsg = handler.obtainMessage(100);
            numberMsg.obj = id;
            handler.sendMessage(numberMsg);
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        CustomStatisticsProxy.onPauseForSA(this, "易付宝-登录-身份证后四位核验页（风控）", "",pageName2,"",null);
        hideSafeKeyboard();
    }

    @Override
    public void onResume() {
        super.onResume();
        CustomStatisticsProxy.onResumeForSA(this, "易付宝-登录-身份证后四位核验页（风控）", pageName2,null);
        safeKeyboard.show();
    }

    private void hideSafeKeyboard() {
        if (safeKeyboard != null) {
            safeKeyboard.dismiss(true);
        }
    }

    /**
     * The weak reference keeps queued messages from holding a finished activity; messages arriving
     * after it is collected are dropped.
     */
    private Handler handler = new MessageHandler(this);

    static class MessageHandler extends Handler {
        WeakReference<LogonCsiIDCardVerifyActivity> activityRef;

        MessageHandler(LogonCsiIDCardVerifyActivity activity) {
            activityRef = new WeakReference<LogonCsiIDCardVerifyActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final LogonCsiIDCardVerifyActivity activity = activityRef.get();

            if (activity == null) {
                return;
            }
            LogUtils.d("LogonCsiIDCardVerifyActivity", new StringBuilder("handleMessage: ").append(msg.what)
                    .append(", time: ").append(TimeUtil.currentTime()).toString());


            switch (msg.what) {
                case 100:
                    // Any obj that is not a String is ignored.
                    if (msg.obj != null && msg.obj instanceof String) {
                        String idNo = (String) msg.obj;
                        ProgressViewDialog.getInstance().showProgressDialog(activity);
                        try {
                            ProgressViewDialog.getInstance().showProgressDialog(activity);
                            ProgressViewDialog.getInstance().setCannotDissmis();
                            // Results of the request come back to this handler as the other
                            // message codes.
                            LogonOperationUtil.getInstance().bindHandler(activity.handler);
                            if (TextUtils.isEmpty(activity.verifyLoginTicket)) {
                                LogonPresenter.getInstance().verifyFaceWithTicket(activity, idNo);
                            } else {
                                LogonPresenter.getInstance().verifyIdNo(activity, idNo, activity.verifyLoginTicket);
                            }
                        } catch (Exception e) {
                            LogUtils.logException(e);
                        }
                    }
                    break;
                case 1205:
                    // obj must be a String here, or the cast throws.
                    ToastUtil.showMessage((String) msg.obj);
                    break;
                case 1206:
                    CustomAlertDialog.showNoTitleRightBtn(activity.getFragmentManager(),
                            isFromCsiList ? "当前核验方式无法使用，请通过其他方式完成核验" : "暂时无法登录，请使用其他登录方式",
                            "确定",
                            new ConfirmFinishListener(activity), false);
                    break;
                case 1207:
                    CustomAlertDialog.showNoTitleRightBtn(activity.getFragmentManager(), "错误次数已达上限，请选择其他登录方式，或者明日零点后再试",
                            "确定", new LimitFinishListener(activity), false);
                    break;
                default:
                    // Other codes do nothing once the activity is destroyed; otherwise they
                    // dismiss the progress dialog first.
                    if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
                        return;
                    }
                    ProgressViewDialog.getInstance().dismissProgressDialog();
                    // If handleLogonError takes the message, the activity from SessionManager.getActivity() is
                    // finished and any exception from that is ignored.
                    if (LogonOperationUtil.getInstance().handleLogonError(msg, null)) {
                        try {
                            com.sensetime.liveness.silent.session.SessionManager.getInstance().getActivity().finish();
                        } catch (Exception e) {

                        }
                        return;
                    }
                    // Code 0 counts as success: result 102 carries the last network bean,
                    // RESULT_OK is set and the callback gets SUCCESS. This activity is not
                    // finished here.
                    if (msg.what == 0) {
                        try {
                            com.sensetime.liveness.silent.session.SessionManager.getInstance().getActivity().finish();
                        } catch (Exception e) {

                        }
                        NetworkBean bean = LogonPresenter.getInstance().getLogonResponse();
                        LogonResult result = new LogonResult(102, null, bean);
                        activity.setResult(Activity.RESULT_OK);
                        if (LogonManager.getInstance().getCallback() != null) {
                            LogonManager.getInstance().getCallback().launch(activity, OperationResult.SUCCESS, result);
                        }
                        return;
                    }

                    // Remaining codes have no effect beyond dismissing the progress dialog.
                    break;
            }
        }
    }
}
