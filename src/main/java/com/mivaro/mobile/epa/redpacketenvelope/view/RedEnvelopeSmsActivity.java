package com.mivaro.mobile.epa.redpacketenvelope.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.safekeyboard.NewSafeKeyboardPopWindow;
import com.mivaro.mobile.epa.kits.utils.FunctionUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.redpacketenvelope.R;
import com.mivaro.mobile.epa.redpacketenvelope.base.RedPacketEnvelopeBaseActivity;
import com.mivaro.mobile.epa.redpacketenvelope.net.RedPacketRequest;
import com.mivaro.mobile.epa.redpacketenvelope.widget.SixDigitView;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

import text.CommonUtils2;

/**
 * 红包/提现短信验证页
 */
public class RedEnvelopeSmsActivity extends RedPacketEnvelopeBaseActivity {

    /**
     * consumeNo and consumeValidateId come from the intent and are sent unchanged with both the
     * SMS request and the validation.
     */
    String consumeNo;
    String consumeValidateId;
    String mobileNo;
    /**
     * bizCode holds the business code of the last SMS request. Validation is refused while it is
     * empty.
     */
    String mobileBizCode = "FTIS-M-007";
    String yBizCode = "FTIS-Y-007";
    String bizCode;

    private EditText smsInputEdit;
    RedPacketRequest smsPresenter;

    private TextView resendText;// 重新发送按钮
    private TextView countDownText;// 倒计时框

    private int countDownSeconds = 60;// 默认倒计时60秒

    NewSafeKeyboardPopWindow safeKeyboard;
    SixDigitView sixDigitView;

    // 下面两个view负责控制显示
    // 显示"重新发送按钮"框
    private View resendFrame;
    // 显示"倒计时60秒框"框
    private View countDownFrame;

    /**
     * Message 200 is a one-second countdown tick that reposts itself until the count reaches zero.
     * Message 201 carries an entered code and starts validation.
     */
    Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 200: {


                    // The decrement comes before the check. Starting from 60, the first value
                    // shown is 59, and the resend frame appears on the 60th tick.
                    countDownSeconds--;

                    if (countDownSeconds > 0) {
                        countDownFrame.setVisibility(View.VISIBLE);
                        resendFrame.setVisibility(View.GONE);
                        countDownText.setText(String.valueOf(countDownSeconds));

                        // Each tick posts the next one, so only one 200 should be pending at a
                        // time; an extra post would double the countdown rate.
                        timerHandler.sendEmptyMessageDelayed(200, 1000);
                    } else {
                        countDownFrame.setVisibility(View.GONE);
                        resendFrame.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                case 201: {


                    Object objStr = msg.obj;
                    // A missing or non-String obj is ignored without any feedback.
                    if (objStr == null || !(objStr instanceof String)) {
                        // 入参不对
                    } else {
                        if (safeKeyboard != null) {
                            safeKeyboard.dismiss();
                        }

                        String smsCode = (String) msg.obj;

                        ProgressViewDialog.getInstance().showProgressDialog(RedEnvelopeSmsActivity.this, R.string.loading);

                        // When bizCode is empty, the dialog just shown is dismissed again and no
                        // request is made.
                        if (TextUtils.isEmpty(bizCode)) {
                            ToastUtil.showMessage(RechargeUtil.getResString(R.string.get_sms_first));

                            ProgressViewDialog.getInstance().dismissProgressDialog();

                            return;
                        }

                        CustomStatisticsProxy.setCustomEventOnClick("clickno","170804");
                        // The code sent is the trimmed text of the hidden edit field the keyboard
                        // types into. The result arrives in verifyCallback.
                        smsPresenter.validateSmg(consumeValidateId, consumeNo,
                                CommonUtils2.getTrimmedText(smsInputEdit), verifyCallback);
                    }

                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.red_envelope_sms_activity);

        // The bound mobile number comes from the RandomPassManager session, not from the intent.
        ExchangeRmdNumBean exchangeRmdNumBean = (ExchangeRmdNumBean)RandomPassManager.getCurrentInfo();
        mobileNo = exchangeRmdNumBean.getBindMobile();

        consumeNo = getIntent().getStringExtra("consumeNo");
        consumeValidateId = getIntent().getStringExtra("consumeValidateId");

        // Returning here skips all view setup. finish() inside onCreate goes straight to
        // onDestroy, whose keyboard null check covers this path, and onResume, which uses the
        // views, is not reached.
        if (TextUtils.isEmpty(mobileNo)) {
            ToastUtil.showMessage("手机号缺失");
            finish();
            return;
        }

        if (getIntent().getBooleanExtra("updatePayPwd", false)) {
            mobileBizCode = "FTIS-M-007";
            yBizCode = "FTIS-Y-007";
        }

        TextView smsSendPhoneNum = (TextView) findViewById(R.id.sms_send_phone_num);
        smsSendPhoneNum.setText(FunctionUtil.getFormatLogonId(mobileNo));

        countDownFrame = findViewById(R.id.sms_resend_count_down_frame);
        countDownText = (TextView) findViewById(R.id.sms_resend_second_count_down);

        resendFrame = findViewById(R.id.sms_resend_frame);

        resendText = (TextView) findViewById(R.id.sms_resend);
        resendText.setOnClickListener(new SmsSendClickListener(this));

        smsInputEdit = (EditText) findViewById(R.id.sms_hide_digits);
        smsInputEdit.addTextChangedListener(textWatcher);

        safeKeyboard = new NewSafeKeyboardPopWindow(this, smsInputEdit, 3);
        sixDigitView = (SixDigitView) findViewById(R.id.sms_six_digit_num);
        sixDigitView.setOnClickListener(new PopClickListener(this));

        safeKeyboard.setOnDeleteClickedListener(new DeleteKeyListener(this));
        sixDigitView.setInputFinishListener(inputFinishListener);

        findViewById(R.id.sms_help).setOnClickListener(new OpenLinkClickListener(this));

        // The first SMS is requested on entry with the mobile business code. The countdown starts
        // only from sendSmsCallback.
        smsPresenter = new RedPacketRequest(this);
        ProgressViewDialog.getInstance().showProgressDialog(this);

        bizCode = mobileBizCode;
        smsPresenter.consumeRedPacket(consumeNo, sendSmsCallback);

        View voiceSms = findViewById(R.id.voice_sms);
        voiceSms.setOnClickListener(new NoClickListener(this));

        String titleStr = "验证手机号";
        setHeadTitle(titleStr);
    }

    @Override
    protected void onDestroy() {
        if (safeKeyboard != null) {
            safeKeyboard.dismiss();
        }

        super.onDestroy();
    }

    /**
     * The keyboard popup is dismissed on pause and shown again in onResume.
     */
    @Override
    protected void onPause() {
        if (safeKeyboard != null) {
            safeKeyboard.dismiss();
        }

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        smsInputEdit.requestFocus();
        safeKeyboard.showPop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("mobileNo", mobileNo);
        super.onSaveInstanceState(outState);
    }

    /**
     * 以给定业务码重新请求短信
     */
    void sendSmsCode(String bizCode) {
        this.bizCode = bizCode;
        ProgressViewDialog.getInstance().showProgressDialog(this);
        smsPresenter.consumeRedPacket(consumeNo, sendSmsCallback);
    }

    /**
     * Mirrors the hidden EditText into SixDigitView. Only a length increase forwards the last
     * character: "12" to "123" adds "3", while "123" to "12" adds nothing. Deletions reach the
     * view through the keyboard's delete listener instead.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        int lastLength = 0;
        int currentLength = 0;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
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

            String pwdTxt = s.toString();
            if (pwdTxt != null && pwdTxt.length() > 0) {
                currentLength = pwdTxt.length();
            } else {
                currentLength = 0;
            }

            if (currentLength>lastLength) {
                String newDigit = String.valueOf(pwdTxt.charAt(currentLength-1));
                sixDigitView.addDigit(newDigit);
            }

        }
    };

    /**
     * A pending 201 is replaced, so only the latest complete code is validated.
     */
    private SixDigitView.OnInputFinishListener inputFinishListener = new SixDigitView.OnInputFinishListener() {

        @Override
        public void onInputFinish(String pwdTxt) {
            if (timerHandler == null || TextUtils.isEmpty(pwdTxt)) {
                return;
            }

            if (timerHandler.hasMessages(201)) {
                timerHandler.removeMessages(201);
            }

            Message msg = timerHandler.obtainMessage(201);
            msg.obj = pwdTxt;

            timerHandler.sendMessage(msg);
        }
    };

    /**
     * A 0000 response restarts the countdown from 60, and any other code starts none. A failure
     * still posts a tick without resetting the count, so it continues from its current value.
     */
    RedPacketRequest.ConsumeCallback sendSmsCallback = new RedPacketRequest.ConsumeCallback() {

        @Override
        public void onSuccess(EPABean result) {
            if (RechargeUtil.isActivityInvalid(RedEnvelopeSmsActivity.this) || result == null) {
                return;
            }

            ProgressViewDialog.getInstance().dismissProgressDialog();

            String code = result.getResponseCode();
            if ("0000".equals(code)) {
                countDownSeconds = 60;
                timerHandler.sendEmptyMessageDelayed(200, 1000);
            }
        }

        @Override
        public void onFailure(String errCode, String errMsg) {
            if (!CommonUtils2.isEmptyAfterDismiss(errMsg)) {
                ToastUtil.showMessage(errMsg);
            }

            timerHandler.sendEmptyMessageDelayed(200, 1000);
        }
    };

    RedPacketRequest.ValidateCallback verifyCallback = new RedPacketRequest.ValidateCallback() {

        @Override
        public void onSuccess(EPABean result) {
            if (RechargeUtil.isActivityInvalid(RedEnvelopeSmsActivity.this)) {
                return;
            }

            ProgressViewDialog.getInstance().dismissProgressDialog();

            // 0000 returns RESULT_OK to the caller. Any other code shows the server message and
            // leaves the page open for another try.
            String code = result.getResponseCode();
            if ("0000".equals(code)) {
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();

            } else {
                ToastUtil.showMessage(result.getResponseMsg());
            }
        }

        @Override
        public void onFailure(String errCode, String errMsg) {
            if (!CommonUtils2.isEmptyAfterDismiss(errMsg)) {
                ToastUtil.showMessage(errMsg);
            }
        }
    };
}
