package com.mivaro.mobile.epa.ebuyredpacket.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.ebuyredpacket.R;
import com.mivaro.mobile.epa.ebuyredpacket.base.RedPacketBaseFragment;
import com.mivaro.mobile.epa.ebuyredpacket.request.SmsValidateRequest;
import com.mivaro.mobile.epa.ebuyredpacket.widget.CommEditNew;
import com.mivaro.mobile.epa.ebuyredpacket.widget.SNBCSMSDigitView;
import com.mivaro.mobile.epa.kits.safekeyboard.NewSafeKeyboardPopWindow;
import com.mivaro.mobile.epa.kits.utils.FunctionUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;

/**
 * 短信验证Fragment
 */
public class SmsCodeCheckFragment extends RedPacketBaseFragment implements
        View.OnClickListener {
    /**
     * Arguments supply the phone number, verifyId and consumNo. A code is sent at creation and a
     * 60-second resend countdown starts immediately.
     */
    private View rootView;


    private String phoneNo;
    private String verifyId;
    private String consumNo;


    private TextView tipsText;
    private TextView phoneText;
    private TextView resendText;
    private TextView countdownText;
    private TextView notReceiveText;
    TextView wrongNoticeText;
    private EditText codeInput;
    private NewSafeKeyboardPopWindow keyboard;

    private View timeLayout;

    SNBCSMSDigitView digitView;

    /**
     * Set when the countdown ends while paused, because the handler skips view updates in that
     * state. onResume then shows the resend link.
     */
    private boolean finishedWhilePaused = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(
                R.layout.erp_fragment_redpacket_smscode_check, container,
                false);
        interceptViewClickListener(rootView);

        Bundle bundle = getArguments();
        if (bundle != null) {
            phoneNo = bundle.getString("new_repkg_sms_phoneno");
            verifyId = bundle.getString("new_repkg_sms_verifyid");
            consumNo = bundle.getString("new_repkg_sms_consumno");
        }

        smsApi = new SmsValidateRequest();

        TextView titleText = (TextView) rootView.findViewById(R.id.title);
        titleText.setText(EpaCommonUtils.getResourceString(R.string.new_redpkg_title_sms_check));
        ImageView closeImage = (ImageView) rootView.findViewById(R.id.back_icon);
        closeImage.setOnClickListener(new BackClickListener(this));

        // 提示
        tipsText = (TextView) rootView.findViewById(R.id.new_redpkg_sms_tips);
        // 手机号
        phoneText = (TextView) rootView.findViewById(R.id.new_redpkg_sms_phoneno);
        // 重新获取
        resendText = (TextView) rootView.findViewById(R.id.new_redpkg_sms_retry_get);
        // 重新获取倒计时
        countdownText = (TextView) rootView.findViewById(R.id.new_redpkg_sms_time_count);
        notReceiveText = (TextView) rootView.findViewById(R.id.new_redpkg_sms_not_receive);
        notReceiveText.setVisibility(View.GONE);
        // 错误提示
        wrongNoticeText = (TextView)rootView.findViewById(R.id.new_redpkg_sms_wrong_notice);
        wrongNoticeText.setVisibility(View.GONE);
        // 倒计时
        timeLayout = rootView.findViewById(R.id.new_redpkg_sms_time);
        // 数字
        digitView = (SNBCSMSDigitView) rootView.findViewById(R.id.new_redpkg_sms_digits);
        phoneText.setText(
                getActivity().getResources().getString(R.string.snbc_sms_verify_phoneno, FunctionUtil.getFormatLogonId(phoneNo)));
        // 安全键盘
        CommEditNew hiddenLayout = (CommEditNew) rootView.findViewById(R.id.new_redpkg_sms_hide_digits);
        codeInput = hiddenLayout.getInputEdit();
        keyboard = new NewSafeKeyboardPopWindow(getActivity(),codeInput, 3);
        // The hidden edit field receives the safe keyboard's input. The watcher mirrors each typed
        // character into digitView, and the delete listener removes the last one.
        codeInput.addTextChangedListener(new DigitTextWatcher(this));
        keyboard.setOnDeleteClickedListener(new DeleteClickListener(this));
        // 获取点击事件
        resendText.setOnClickListener(this);
        digitView.setOnClickListener(this);
        digitView.setOnInputFinishListener(digitInputListener);
        // The countdown starts without waiting for the send result. A failure cancels it and shows
        // the resend link instead.
        smsApi.sendSmsCode(sendCodeListener);
        resendText.setVisibility(View.GONE);
        timeLayout.setVisibility(View.VISIBLE);
        startTimeCountDown();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cancelling here stops further ticks once the view is destroyed. Clearing the field lets
        // a later startTimeCountDown create a new timer.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.new_redpkg_sms_retry_get) {
            // 重新获取短信验证码
            ProgressViewDialog.getInstance().showProgressDialog(getActivity());
            // The countdown restarts only when this resend succeeds, in
            // sendCodeListener.onSuccess.
            smsApi.sendSmsCode(sendCodeListener);
        } else if (id == R.id.new_redpkg_sms_digits) {
            if (keyboard != null) {
                keyboard.showPop();
            }
            if (wrongNoticeText != null && wrongNoticeText.getVisibility() == View.VISIBLE) {
                wrongNoticeText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 发送验证短信请求
     */
    private void sendVerifySMSCodeReq(String code) {
        ProgressViewDialog.getInstance().showProgressDialog(getActivity());
        smsApi.verifySmsCode(verifyId, code, consumNo, verifyListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The keyboard popup is dismissed on pause and shown again in onResume.
        if (!EpaCommonUtils.isActivityUnavailable(getActivity()) && keyboard != null) {
            keyboard.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies a countdown finish that arrived while the fragment was paused.
        if (finishedWhilePaused) {
            finishedWhilePaused = false;
            resendText.setVisibility(View.VISIBLE);
            timeLayout.setVisibility(View.GONE);
        }
        if (!EpaCommonUtils.isActivityUnavailable(getActivity()) && keyboard != null) {
            keyboard.showPop();
        }
    }

    private SmsCountDownTimer timer;

    /**
     * Ticks and the finish are posted to the handler instead of touching views directly, so the
     * handler's lifecycle checks apply to them.
     */
    class SmsCountDownTimer extends CountDownTimer {

        public SmsCountDownTimer(long millisInFuture,
                                 long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if (handler != null) {
                // Pending tick and finish messages are dropped so exactly one finish is handled
                // and no stale tick follows it.
                if (handler.hasMessages(MSG_WHAT_TIMER)) {
                    handler.removeMessages(MSG_WHAT_TIMER);
                }
                if (handler.hasMessages(MSG_WHAT_COUNT_FINISHED)) {
                    handler.removeMessages(MSG_WHAT_COUNT_FINISHED);
                }
                handler.sendEmptyMessage(MSG_WHAT_COUNT_FINISHED);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (handler != null) {
                // Only the newest tick is kept in the queue.
                if (handler.hasMessages(MSG_WHAT_TIMER)) {
                    handler.removeMessages(MSG_WHAT_TIMER);
                }
                Message timerMsg = handler.obtainMessage(MSG_WHAT_TIMER);
                // Seconds are truncated. For example, 59 999 ms shows 59.
                timerMsg.arg1 = (int) (millisUntilFinished / 1000);
                handler.sendMessage(timerMsg);
            }
        }
    }

    /**
     * 开始计时
     */
    private void startTimeCountDown() {
        // A running timer is never restarted. Only a null timer, after a finish, a send failure or
        // onDestroyView, starts a new 60 s count with 1 s ticks.
        if (timer == null) {
            timer = new SmsCountDownTimer(60 * 1000, 1000);
            timer.start();
        }
    }

    /**
     * 短信验证API
     */
    private SmsValidateRequest smsApi;

    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (EpaCommonUtils.isActivityUnavailable(getActivity())) {
                return;
            }
            switch (msg.what) {
                case MSG_WHAT_TIMER:
                    // Ticks that arrive while paused are dropped, and the next tick after resume
                    // updates the text.
                    if (!isResumed()) {
                        return;
                    }
                    int countdownNumber = msg.arg1;
                    if (countdownNumber >= 0) {
                        countdownText.setText(String.valueOf(countdownNumber));
                    }
                    break;
                case MSG_WHAT_COUNT_FINISHED:
                    if (timer != null) {
                        // Clearing the timer allows the next successful send to start a fresh
                        // countdown.
                        timer = null;
                    }
                    if (!isResumed()) {
                        finishedWhilePaused = true;
                        return;
                    }
                    resendText.setVisibility(View.VISIBLE);
                    timeLayout.setVisibility(View.GONE);
                    break;
                case MSG_WHAT_INPUT_FINISH:
                    // Once all digits are entered, the keyboard is hidden and the code is
                    // submitted for verification.
                    if (msg.obj != null && msg.obj instanceof String) {
                        if (keyboard != null) {
                            keyboard.dismiss();
                        }
                        String verifyCode = (String) msg.obj;
                        sendVerifySMSCodeReq(verifyCode);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 发送验证码回调
     */
    private SmsValidateRequest.SmsSendCallback sendCodeListener = new SmsValidateRequest.SmsSendCallback() {

        @Override
        public void onSuccess() {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if (EpaCommonUtils.isActivityUnavailable(getActivity()) || isDetached()) {
                return;
            }
            tipsText.setText(getActivity().getResources().getString(R.string.new_redpkg_sms_verify_tips_sent));
            resendText.setVisibility(View.GONE);
            timeLayout.setVisibility(View.VISIBLE);
            startTimeCountDown();
        }

        @Override
        public void onFailure(String errorCode, String errorMsg) {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if (EpaCommonUtils.isActivityUnavailable(getActivity()) || isDetached()) {
                return;
            }
            // A send failure stops the countdown so the user can retry at once.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            resendText.setVisibility(View.VISIBLE);
            timeLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(errorMsg)) {
                ToastUtil.showMessage(getActivity(), errorMsg, Toast.LENGTH_LONG);
            } else {
                ToastUtil.showMessage(getActivity(), getActivity().getResources()
                        .getString(R.string.networkerror), 1);
            }
        }

    };

    private SmsValidateRequest.SmsVerifyCallback verifyListener = new SmsValidateRequest.SmsVerifyCallback() {

        @Override
        public void onSuccess() {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if (EpaCommonUtils.isActivityUnavailable(getActivity()) || isDetached()) {
                return;
            }
            // Successful verification returns RESULT_OK and closes the hosting activity.
            getActivity().setResult(Activity.RESULT_OK);

            getActivity().finish();
        }

        @Override
        public void onFailure(String errorCode, String errorMsg) {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if (EpaCommonUtils.isActivityUnavailable(getActivity()) || isDetached()) {
                return;
            }
            // The digits and the hidden field are cleared together so the watcher's length
            // tracking stays in step with digitView.
            if (digitView != null) {
                digitView.clear();
            }
            if (codeInput != null) {
                codeInput.setText("");
            }

            // When a message is present, a fixed failure text is shown instead of the server's
            // message. An empty message is treated as a network error.
            if (!TextUtils.isEmpty(errorMsg)) {
                if (wrongNoticeText != null) {
                    wrongNoticeText.setText(getActivity().getResources().getString(R.string.new_redpkg_sms_verify_fail));
                    wrongNoticeText.setVisibility(View.VISIBLE);
                }
            } else {
                ToastUtil.showMessage(getActivity().getResources()
                        .getString(R.string.networkerror));
            }
        }

    };

    private SNBCSMSDigitView.OnInputFinishListener digitInputListener = new SNBCSMSDigitView.OnInputFinishListener() {

        @Override
        public void onInputFinish(String input) {
            // Empty input is ignored. An earlier pending finish message is replaced, so only one
            // verify request is queued.
            if (handler != null && !TextUtils.isEmpty(input)) {
                if (handler.hasMessages(MSG_WHAT_INPUT_FINISH)) {
                    handler.removeMessages(MSG_WHAT_INPUT_FINISH);
                }

                Message finishMsg = handler.obtainMessage(MSG_WHAT_INPUT_FINISH);
                finishMsg.obj = input;
                handler.sendMessage(finishMsg);
            }
        }
    };

    /**
     * Handler message codes; they only need to be distinct from each other.
     */
    private static final int MSG_WHAT_TIMER = 300;
    private static final int MSG_WHAT_COUNT_FINISHED = 301;
    private static final int MSG_WHAT_INPUT_FINISH = 302;
}
