package com.mivaro.mobile.epa.account.myaccount.snbankcard;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.config2.ServerUrls;
import com.mivaro.mobile.epa.kits.safekeyboard.NewSafeKeyboard;
import com.mivaro.mobile.epa.kits.safekeyboard.NewSafeKeyboardPopWindow;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.CommEdit;
import com.mivaro.mobile.epa.ui.base.BaseFragment;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;
import com.mivaro.mobile.epa.webview.H5UCBaseActivity;

/**
 * Screen for entering an SMS code: sends the code request, counts down until a resend is allowed,
 * and submits the code once all digits are entered.
 */
public class SNBCSMSVerifyFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = "SNBCSMSVerifyFragment";

    private static final int MSG_UPDATE_COUNT = 300;
    private static final int MSG_TIME_END = 301;
    private static final int MSG_INPUT_FINISH = 302;

    private View rootView;

    private TextView tvSMSTips;
    private TextView tvSMSPhoneNo;
    private TextView tvSMSRetryGet;
    private TextView tvSMSTimeCountDown;
    private TextView tvSMSNotReceive;
    private EditText etSmscode;

    private View vSMSTime;

    private SNBCSMSDigitView mDigitsView;
    private NewSafeKeyboardPopWindow kpSMSDigit;
    private String mPhoneNo;
    private String mVerifyId;
    private String mQueryType;
    private SNBCQueryPresenter mSNBCHelper;

    private SmsCountDownTimer mTimer;

    private boolean isTimerEnd = false;
    //时间更新及输入完成处理
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages arriving after the activity is destroyed are ignored, so no view is
            // touched.
            if (ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
                return;
            }
            switch (msg.what) {
                case MSG_UPDATE_COUNT:
                    // Ticks arriving while the fragment is not resumed are dropped. The next tick
                    // after resuming repaints the count.
                    if(!SNBCSMSVerifyFragment.this.isResumed()) {
                        return;
                    }
                    int count = msg.arg1;
                    if (count >= 0) {
                        tvSMSTimeCountDown.setText(String.valueOf(count));
                    }
                    break;

                case MSG_TIME_END:
                    // Clearing mTimer lets startTimeCountDown create a new timer on the next
                    // successful resend.
                    if (mTimer != null) {
                        mTimer = null;
                    }
                    // While paused the views are left alone. The flag makes onResume swap the
                    // countdown for the retry link later.
                    if(!SNBCSMSVerifyFragment.this.isResumed()) {
                        isTimerEnd = true;
                        return;
                    }
                    tvSMSRetryGet.setVisibility(View.VISIBLE);
                    vSMSTime.setVisibility(View.GONE);
                    break;

                case MSG_INPUT_FINISH:
                    Object obj = msg.obj;
                    if (obj != null && obj instanceof String) {
                        if (kpSMSDigit != null) {
                            kpSMSDigit.dismiss();
                        }
                        String smscode = (String) msg.obj;
                        sendVerifySMSCodeReq(smscode);
                    }
                    break;
            }
        }
    };

    private SNBCQueryPresenter.getSmsCodeCallBack smsCodeCallback = new SNBCQueryPresenter.getSmsCodeCallBack() {
        @Override
        public void getSmsCodeFail(String msg) {
            if (ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
                return;
            }
            ProgressDialogManager.getInstance().dismissProgress();
            // Cancel and clear the timer so the retry link can start a fresh countdown.
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
            tvSMSRetryGet.setVisibility(View.VISIBLE);
            vSMSTime.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.showMessage(getActivity(), msg, Toast.LENGTH_LONG);
            } else {
                ToastUtil.showMessage(getActivity(), R.string.networkerror, Toast.LENGTH_LONG);
            }
        }

        @Override
        public void getSmsCodeSuccess() {
            if (ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
                return;
            }
            ProgressDialogManager.getInstance().dismissProgress();
            tvSMSTips.setText(ResUtil.getString(getActivity(), R.string.snbc_sms_verify_tips_sent));
            tvSMSRetryGet.setVisibility(View.GONE);
            vSMSTime.setVisibility(View.VISIBLE);
            startTimeCountDown();
        }
    };

    private SNBCQueryPresenter.verifySmsCodeCallBack verifyCodeCallback = new SNBCQueryPresenter.verifySmsCodeCallBack() {
        @Override
        public void verifySmsCodeFail(String msg) {
            if (ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
                return;
            }
            ProgressDialogManager.getInstance().dismissProgress();
            // Both the digit display and the hidden edit text are emptied. The next input then
            // starts from length 0 and the length comparison in the text watcher stays aligned.
            if (mDigitsView != null) {
                mDigitsView.clear();
            }
            if (etSmscode != null) {
                etSmscode.setText("");
            }
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.showMessage(getActivity(), msg, Toast.LENGTH_LONG);
            } else {
                ToastUtil.showMessage(getActivity(), R.string.networkerror, Toast.LENGTH_LONG);
            }
        }

        @Override
        public void verifySmsCodeSuccess(String webUrl) {
            if (ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
                return;
            }
            ProgressDialogManager.getInstance().dismissProgress();

            Intent intent = new Intent(getActivity(), H5UCBaseActivity.class);
            // On success the returned web page is opened in the web view activity.
            intent.putExtra("url", webUrl);
            startActivity(intent);
            // The verify screen is closed so going back from the web page does not return to it.
            getActivity().finish();
        }
    };

    /**
     * 输入返回
     */
    private SNBCSMSDigitView.DigitInputDone mInputFinish = new SNBCSMSDigitView.DigitInputDone() {
        @Override
        public void onInputFinish(String smscode) {
            // An empty code is ignored and nothing is sent.
            if (mHandler == null || TextUtils.isEmpty(smscode)) {
                return;
            }
            // Only the latest completed code is submitted; an earlier one still queued is
            // discarded.
            if (mHandler.hasMessages(MSG_INPUT_FINISH)) {
                mHandler.removeMessages(MSG_INPUT_FINISH);
            }
            Message msg = mHandler.obtainMessage(MSG_INPUT_FINISH);
            msg.obj = smscode;
            mHandler.sendMessage(msg);
        }
    };

    /**
     * Reads the phone number, verify id and query type from the arguments. Without arguments these
     * stay null and are passed on as such.
     */
    private void initData() {
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            mPhoneNo = mBundle.getString("snbc_sms_phoneno");
            mVerifyId = mBundle.getString("snbc_sms_verifyid");
            mQueryType = mBundle.getString("snbc_sms_type");
        }
        mSNBCHelper = new SNBCQueryPresenter();
    }

    private void initView() {
        tvSMSTips = (TextView) rootView.findViewById(R.id.snbc_sms_tips);
        tvSMSPhoneNo = (TextView) rootView.findViewById(R.id.snbc_sms_phoneno);
        tvSMSRetryGet = (TextView) rootView.findViewById(R.id.snbc_sms_retry_get);
        tvSMSTimeCountDown = (TextView) rootView.findViewById(R.id.snbc_sms_time_count);
        tvSMSNotReceive = (TextView) rootView.findViewById(R.id.snbc_sms_not_receive);
        vSMSTime = rootView.findViewById(R.id.snbc_sms_time);

        mDigitsView = (SNBCSMSDigitView) rootView.findViewById(R.id.sms_digits);

        String phoneNoShow = ResUtil.getString(getActivity(), R.string.snbc_sms_verify_phoneno, mPhoneNo);
        tvSMSPhoneNo.setText(phoneNoShow);
        CommEdit mEditText = (CommEdit) rootView.findViewById(R.id.sms_hide_digits);
        etSmscode = mEditText.getEditText();
        // The safe keyboard types into the hidden edit text. The watcher below copies each new
        // digit into mDigitsView, which is what the user sees.
        kpSMSDigit = new NewSafeKeyboardPopWindow(getActivity(), etSmscode, 3);
        etSmscode.addTextChangedListener(new TextWatcher() {
            int lastLength = 0;
            int newLength = 0;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (s != null && s.length() > 0) {
                    lastLength = s.length();
                } else {
                    lastLength = 0;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) {
                    return;
                }
                String numberText = s.toString();
                if (numberText != null && numberText.length() > 0) {
                    newLength = numberText.length();
                } else {
                    newLength = 0;
                }
                // Only growth forwards a digit, and only the last character, so a paste of several
                // characters passes just its final one. Shrinking is not mirrored here; removal
                // reaches the digit view through the keyboard's delete listener below.
                if (newLength > lastLength) {
                    int last = newLength - 1;
                    String newText = String.valueOf(numberText.charAt(last));
                    mDigitsView.input(newText);
                }
            }
        });

        kpSMSDigit.setOnDeleteClickedListener(new NewSafeKeyboard.OnDeleteClickedListener() {

            @Override
            public void OnDeleteClicked() {
                if (mDigitsView != null) {
                    mDigitsView.delete();
                }
            }
        });
        tvSMSRetryGet.setOnClickListener(this);
        tvSMSNotReceive.setOnClickListener(this);
        mDigitsView.setOnClickListener(this);
        mDigitsView.setInputFinishOb(mInputFinish);
        // The first code request is sent and the countdown started without waiting for the reply.
        // getSmsCodeFail cancels the timer and shows the retry link if the send fails.
        mSNBCHelper.sendGetSmsCodeReq(mVerifyId, smsCodeCallback);
        tvSMSRetryGet.setVisibility(View.GONE);
        vSMSTime.setVisibility(View.VISIBLE);
        startTimeCountDown();
    }

    private void sendVerifySMSCodeReq(String code) {
        ProgressDialogManager.getInstance().showProgress(getActivity());
        mSNBCHelper.sendVerifySmsReq(mVerifyId, code, mQueryType, verifyCodeCallback);
    }

    private void startTimeCountDown() {
        // Guard against a second concurrent timer. When the send succeeds while the countdown
        // started in initView is still running, the count keeps going rather than restarting.
        if (mTimer == null) {
            mTimer = new SmsCountDownTimer(60000L, 1000L);
            mTimer.start();
        }
    }

    @Override
    public void onClick(View v) {
        int mId = v.getId();
        if (mId == R.id.snbc_sms_retry_get) {
            // Success hides the progress dialog, shows the countdown and restarts the timer.
            ProgressDialogManager.getInstance().showProgress(getActivity());
            mSNBCHelper.sendGetSmsCodeReq(mVerifyId, smsCodeCallback);

        } else if(mId == R.id.snbc_sms_not_receive) {
            Intent intent = new Intent(getActivity(), H5UCBaseActivity.class);
            String url = ServerUrls.getInstance().fipinfoRouteUrl + "chnCd=all" +
                    "&" + "sndCatCd=yzm_qbwt";
            intent.putExtra("url", url);
            startActivity(intent);
        } else if (mId == R.id.sms_digits) {
            if(kpSMSDigit != null) {
                kpSMSDigit.showPop();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHeadTitle("\u9a8c\u8bc1\u624b\u673a\u53f7");
        setHeadLeftBtn();

        rootView = inflater.inflate(R.layout.fragment_snbc_sms_verify, container, false);
        initData();
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Stop the timer before the views go away so no later tick or finish refers to them.
        if(mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies a timer end that happened while the fragment was paused.
        if(isTimerEnd) {
            isTimerEnd = false;
            tvSMSRetryGet.setVisibility(View.VISIBLE);
            vSMSTime.setVisibility(View.GONE);
        }
    }

    /**
     * Runs for 60 s in 1 s steps and routes every tick and the end through mHandler, so all view
     * updates go through one place.
     */
    class SmsCountDownTimer extends CountDownTimer {

        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

        }

        @Override
        public void onFinish() {
            if (mHandler != null) {
                // Drop any queued count update so a stale number cannot land after the end
                // message.
                if (mHandler.hasMessages(MSG_UPDATE_COUNT)) {
                    mHandler.removeMessages(MSG_UPDATE_COUNT);
                }
                if (mHandler.hasMessages(MSG_TIME_END)) {
                    mHandler.removeMessages(MSG_TIME_END);
                }
                mHandler.sendEmptyMessage(MSG_TIME_END);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (mHandler != null) {
                if (mHandler.hasMessages(MSG_UPDATE_COUNT)) {
                    mHandler.removeMessages(MSG_UPDATE_COUNT);
                }
                Message msg = mHandler.obtainMessage(MSG_UPDATE_COUNT);
                // Whole seconds remaining, truncated, e.g. 59,400 ms gives 59.
                msg.arg1 = (int) (millisUntilFinished / 1000L);
                mHandler.sendMessage(msg);
            }
        }

    }

}
