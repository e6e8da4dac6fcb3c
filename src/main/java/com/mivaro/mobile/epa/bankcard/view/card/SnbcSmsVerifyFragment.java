package com.mivaro.mobile.epa.bankcard.view.card;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mivaro.mobile.epa.bankcard.GoBankcardProxy;
import com.mivaro.mobile.epa.bankcard.R;
import com.mivaro.mobile.epa.bankcard.request.BankCardSmsService;
import com.mivaro.mobile.epa.bankcard.util.BankcardSession;
import com.mivaro.mobile.epa.bankcard.view.BCBaseFragment;
import com.mivaro.mobile.epa.account.myaccount.snbankcard.SNBCSMSDigitView;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.safekeyboard.NewSafeKeyboardPopWindow;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.CommEdit;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;

/**
 * @category 短信验证Fragment
 *
 */
public class SnbcSmsVerifyFragment extends BCBaseFragment implements View.OnClickListener {
    private TextView tipsView;
    private TextView phoneNoView;
    private TextView resendView;
    private TextView timeCountView;
    private TextView notReceiveView;
    private View timeLayout;
    SNBCSMSDigitView digitView;
    private EditText hiddenEdit;
    private NewSafeKeyboardPopWindow keyboard;
    private View rootView;

    private SmsCountDownTimer countDownTimer;

    private String phoneNo;
    private String verifyId;
    private String smsType;
    private boolean resumeRefresh = false;

    private BankCardSmsService smsManager;

    /**
     * Message codes: 300 is a countdown tick with the remaining seconds in arg1, 301 means the
     * countdown finished, and 302 carries the entered code in obj for verification. Every message
     * is ignored once the activity is destroyed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
                return;
            }
            switch (msg.what) {
                case 300:
                    // Ticks that arrive while the fragment is not resumed are dropped; the next
                    // tick refreshes the display.
                    if(!isResumed()) {
                        return;
                    }
                    int remainSecond = msg.arg1;
                    if(remainSecond >=0) {
                        timeCountView.setText(String.valueOf(remainSecond));
                    }
                    break;
                case 301:
                    if(countDownTimer != null) {
                        // Clearing the reference lets startCountDown create a new timer, because
                        // it only starts one when the field is null.
                        countDownTimer = null;
                    }
                    if(!isResumed()) {
                        // If the countdown ends while the fragment is not resumed, the switch to
                        // the resend link is deferred to onResume.
                        resumeRefresh = true;
                        return;
                    }
                    resendView.setVisibility(View.VISIBLE);
                    timeLayout.setVisibility(View.GONE);
                    break;
                case 302:
                    // Only a String payload is verified; anything else is dropped.
                    if(msg.obj == null || !(msg.obj instanceof String)) {
                        return;
                    }

                    // The keyboard is closed before the code is submitted.
                    if(keyboard != null) {
                        keyboard.dismiss();
                    }
                    String verifyNum = (String) msg.obj;
                    verifySms(verifyNum);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.snbc_sms_retry_get) {
            ProgressViewDialog.getInstance().showProgressDialog(getActivity());
            smsManager.sendSmsCode(verifyId, sendCallback);

        } else if (id == R.id.snbc_sms_not_receive) {
            String url = Environment_Config.getInstance().getHelpCenterUrl() + "chnCd=all&sndCatCd=yzm_qbwt";
            BankcardSession.notifyJumpFunction(GoBankcardProxy.JumpType.TOH5, url);

        } else if (id == R.id.sms_digits){
            if(keyboard != null) {
                keyboard.showPop();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setActivityTitleRes(R.string.bc_verify_sms_code_info);
        setupBackButton();

        rootView = inflater.inflate(R.layout.bc_fragment_snbc_sms_verify, container, false);

        Bundle bundle = getArguments();
        if(bundle != null) {
            phoneNo = bundle.getString("snbc_sms_phoneno");
            verifyId = bundle.getString("snbc_sms_verifyid");
            smsType = bundle.getString("snbc_sms_type");
        }
        smsManager = new BankCardSmsService();
        initView();
        return rootView;
    }

    private void initView() {
        tipsView = (TextView) rootView.findViewById(R.id.snbc_sms_tips);
        phoneNoView = (TextView) rootView.findViewById(R.id.snbc_sms_phoneno);
        resendView = (TextView) rootView.findViewById(R.id.snbc_sms_retry_get);
        timeCountView = (TextView) rootView.findViewById(R.id.snbc_sms_time_count);
        notReceiveView = (TextView) rootView.findViewById(R.id.snbc_sms_not_receive);
        timeLayout = rootView.findViewById(R.id.snbc_sms_time);
        digitView = (SNBCSMSDigitView) rootView.findViewById(R.id.sms_digits);

        phoneNoView.setText(ResUtil.getString(getActivity(), R.string.bc_snbc_sms_verify_phoneno, phoneNo));

        hiddenEdit = ((CommEdit)rootView.findViewById(R.id.sms_hide_digits)).getEditText();
        keyboard = new NewSafeKeyboardPopWindow(getActivity(), hiddenEdit, 3);

        // The safe keyboard types into the hidden edit. The watcher copies each appended character
        // into digitView, and the delete key removes the last digit.
        hiddenEdit.addTextChangedListener(new SmsDigitWatcher(this));
        keyboard.setOnDeleteClickedListener(new SmsDeleteListener(this));

        resendView.setOnClickListener(this);
        notReceiveView.setOnClickListener(this);
        digitView.setOnClickListener(this);
        digitView.setInputFinishOb(digitFinishListener);

        // The first SMS is requested as soon as the view is built, and the countdown starts
        // without waiting for the result. If the send fails, sendCallback cancels the timer and
        // shows the resend link again.
        smsManager.sendSmsCode(verifyId, sendCallback);
        resendView.setVisibility(View.GONE);
        timeLayout.setVisibility(View.VISIBLE);
        startCountDown();
    }

    @Override
    public void onDestroyView() {
        // The timer is cancelled before the views go away so that no further ticks are queued.
        if(countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(resumeRefresh) {
            resumeRefresh = false;
            resendView.setVisibility(View.VISIBLE);
            timeLayout.setVisibility(View.GONE);
        }
    }

    private void verifySms(String verifyNum) {
        ProgressViewDialog.getInstance().showProgressDialog(getActivity());
        smsManager.verifySmsCode(verifyId, verifyNum, smsType, verifyCallback);
    }

    private BankCardSmsService.SendSmsCallback sendCallback = new BankCardSmsService.SendSmsCallback() {
        @Override
        public void getSmsCodeSuccess() {
            if(ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
                return;
            }
            ProgressViewDialog.getInstance().dismissProgressDialog();
            tipsView.setText(ResUtil.getString(getActivity(), R.string.bc_snbc_sms_verify_tips_sent));
            resendView.setVisibility(View.GONE);
            timeLayout.setVisibility(View.VISIBLE);
            // Has no effect while a timer is still running, for example after the initial send.
            // After a finish or a failure the field is null, so a fresh 60 s countdown starts.
            startCountDown();
        }

        @Override
        public void getSmsCodeFail(String errMsg) {
            if(ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
                return;
            }
            ProgressViewDialog.getInstance().dismissProgressDialog();
            // Cancelled and cleared so the next successful send starts a full new countdown.
            if(countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            resendView.setVisibility(View.VISIBLE);
            timeLayout.setVisibility(View.GONE);

            if(!TextUtils.isEmpty(errMsg)) {
                ToastUtil.showMessage(getActivity(), errMsg, Toast.LENGTH_LONG);
            } else {
                ToastUtil.showMessage(getActivity(), R.string.networkerror, Toast.LENGTH_LONG);
            }

        }
    };

    private BankCardSmsService.VerifySmsCallback verifyCallback = new BankCardSmsService.VerifySmsCallback() {
        @Override
        public void verifySmsCodeSuccess(String url) {
            if(ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
                return;
            }
            ProgressViewDialog.getInstance().dismissProgressDialog();

            // On success, the returned URL goes to the host as an H5 jump, and this activity
            // closes.
            BankcardSession.notifyJumpFunction(GoBankcardProxy.JumpType.TOH5, url);
            getActivity().finish();
        }

        @Override
        public void verifySmsCodeFail(String errMsg) {
            if(ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
                return;
            }
            ProgressViewDialog.getInstance().dismissProgressDialog();
            // On failure, both the digit view and the hidden edit are cleared so the code can be
            // entered again from scratch. The toast falls back to the network-error text when no
            // message is given.
            if(digitView != null) {
                digitView.clear();
            }
            if(hiddenEdit != null) {
                hiddenEdit.setText("");
            }

            if(!TextUtils.isEmpty(errMsg)) {
                ToastUtil.showMessage(getActivity(), errMsg, Toast.LENGTH_LONG);
            } else {
                ToastUtil.showMessage(getActivity(), R.string.networkerror, Toast.LENGTH_LONG);
            }
        }
    };

    private void startCountDown() {
        if(countDownTimer == null) {
            // 60 seconds in total, with a tick every second.
            countDownTimer = new SmsCountDownTimer(60 * 1000, 1000);
            countDownTimer.start();
        }
    }

    class SmsCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture
         *            The number of millis in the future from the call to
         *            {@link #start()} until the countdown is done and
         *            {@link #onFinish()} is called.
         * @param countDownInterval
         *            The interval along the way to receive {@link #onTick(long)}
         *            callbacks.
         */
        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if(handler != null) {
                // Drops any pending tick so that none is handled after the finish.
                if(handler.hasMessages(300)) {
                    handler.removeMessages(300);
                }
                // Removes any earlier finish message so only one 301 is queued.
                if(handler.hasMessages(301)) {
                    handler.removeMessages(301);
                }
                handler.sendEmptyMessage(301);
            }

        }

        @Override
        public void onTick(long milliSecond) {
            if(handler != null) {
                // Only the newest tick is kept in the queue.
                if(handler.hasMessages(300)) {
                    handler.removeMessages(300);
                }

                Message message = handler.obtainMessage(300);
                // Whole seconds left, truncated: 59,400 ms gives 59.
                message.arg1 = (int) (milliSecond / 1000);
                handler.sendMessage(message);
            }
        }
    };

    private SNBCSMSDigitView.DigitInputDone digitFinishListener = new SNBCSMSDigitView.DigitInputDone() {
        @Override
        public void onInputFinish(String verifyNum) {
            // Empty codes are ignored. An earlier 302 that has not been handled yet is replaced,
            // so only the latest code is verified.
            if (handler != null && !TextUtils.isEmpty(verifyNum)) {
                if (handler.hasMessages(302)) {
                    handler.removeMessages(302);
                }
                Message message = handler.obtainMessage(302);
                message.obj = verifyNum;
                handler.sendMessage(message);
            }
        }
    };
}
