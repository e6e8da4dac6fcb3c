package com.mivaro.mobile.epa.account.liftloss;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.BankCardInfoCallback;
import com.mivaro.mobile.epa.account.QuickAuthCallback;
import com.mivaro.mobile.epa.account.auth.AuthCallback;
import com.mivaro.mobile.epa.account.auth.AuthNetHelper;
import com.mivaro.mobile.epa.account.liftloss.net.CardInfoRepository;
import com.mivaro.mobile.epa.account.logon.session.LogonProxyUtil;
import com.mivaro.mobile.epa.account.view.CommEdit;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.dialog.CrossProgressDialog;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.base.BaseFragment;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;
import com.mivaro.mobile.epa.utils.EpaUtils;

/**
 * Final SMS step of the card-based unfreeze. Which request sends and checks the code depends on
 * whether the card already has quickpay bound.
 */
public class SmsVerifyFragment extends BaseFragment implements View.OnClickListener {
    private TextView phoneNumberTip;
    private Button getVerifyButton;
    private CommEdit cardEdit;
    private EditText codeInput;
    private Button nextButton;
    private BaseActivity hostActivity;

    private String authPk;
    private String smsSessionId;
    private AuthNetHelper authManager = AuthNetHelper.getInstance();
    private CardInfoRepository smsRequester;
    private BankCardInfoCallback.BankCardInfo2 carBin;

    private UnfreezeResultCallback resultCallback;
    private UnfreezeCallback unfreezeCallback;

    private TextWatcher codeTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The finish button becomes active once at least 4 characters are entered.
            if (s != null && s.length() >= 4) {
                CommonUtils2.setButtonWhiteText(nextButton, true);
            } else {
                CommonUtils2.setButtonWhiteText(nextButton, false);
            }
        }
    };

    private Handler handler = new Handler();

    /**
     * Starts at 60, so the button shows 59s down to 0s, one step per second. The run after 0s
     * resets the count to 60 and re-enables the button.
     */
    Runnable countdownRunnable = new Runnable() {
        private int secondsLeft = 60;

        @Override
        public void run() {
            if (secondsLeft == 0) {
                secondsLeft = 60;
                getVerifyButton.setText(CommonUtils2.getAppStringById(R.string.card_sms_get_verify));
                CommonUtils2.setButtonState(getVerifyButton, true);
            } else {
                secondsLeft--;
                getVerifyButton.setText(Integer.toString(secondsLeft) + "s");
                CommonUtils2.setButtonState(getVerifyButton, false);
                // Reposts itself until the count reaches zero; onDestroy removes it so no tick
                // touches views that are gone.
                handler.postDelayed(SmsVerifyFragment.this.countdownRunnable, 1000L);
            }
        }
    };
    private AuthCallback sendCallback = new AuthCallback() {
        @Override
        public void onAuthSuccess(String pk, String sessionId) {
            // The SMS reply can arrive after the user leaves. The session is only stored while the
            // fragment is still attached to a live activity.
            if (getActivity() == null) {
                return;
            }
            if (getActivity().isFinishing()) {
                return;
            }
            if (isDetached()) {
                return;
            }
            // These replace the values from the arguments, so verification uses the session of the
            // most recent SMS.
            authPk = pk;
            smsSessionId = sessionId;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_sms_verify, container, false);
        interceptViewClickListener(contentView);
        setHeadTitle(R.string.verify_sms_code_info);
        hostActivity = (BaseActivity) getActivity();
        hostActivity.hideHeadRightBtn();
        phoneNumberTip = (TextView) contentView.findViewById(R.id.card_sms_putnumber);
        cardEdit = (CommEdit) contentView.findViewById(R.id.card_sms_edit);
        codeInput = cardEdit.getInputEdit();
        getVerifyButton = (Button) contentView.findViewById(R.id.card_sms_get_verify);
        nextButton = (Button) contentView.findViewById(R.id.card_sms_next);
        nextButton.setText("完成验证并登录");

        CommonUtils2.setButtonWhiteText(nextButton, false);

        authPk = getArguments().getString("authPK");
        smsSessionId = getArguments().getString("smsSessionId");
        resultCallback = new UnfreezeResultCallback();
        smsRequester = new CardInfoRepository();
        unfreezeCallback = new UnfreezeCallback();
        smsRequester.setUnfreezeCallback(unfreezeCallback);

        getVerifyButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        codeInput.addTextChangedListener(codeTextWatcher);

        String phoneNumber = getArguments().getString("phonenumber");

        carBin = (BankCardInfoCallback.BankCardInfo2) getArguments().getSerializable("carBin");
        // A non-empty number needs at least 9 characters for substring(3, 9). For example,
        // 13812345678 is shown as 138******78.
        if ("".equals(phoneNumber)) {
            phoneNumberTip.setText(R.string.card_sms_putnumber_default);
        } else {
            phoneNumberTip.setText(String.format(CommonUtils2.getAppStringById(R.string.card_sms_putnumber_new), msetString(phoneNumber, phoneNumber.substring(3, 9))));
        }
        // The countdown starts at once, because the screen opens with an SMS already sent.
        handler.post(countdownRunnable);

        return contentView;
    }

    /**
     * Marks the unfreeze as finished and sets result 301 right away. The activity is only finished
     * later, when checkLogon answers.
     */
    private void finishUnfreezeFlow() {
        LogonProxyUtil.getInstance().checkLogon(getActivity(), new UpdateCallback() {
            @Override
            public void onUpdate(Object obj) {
                ApiResponse response = (ApiResponse) obj;
                if (getActivity() == null) {
                    return;
                }
                if (getActivity().isFinishing()) {
                    return;
                }
                if (isDetached()) {
                    return;
                }
                getActivity().finish();
            }
        }, "SMSCheckFragment");
        if (getActivity() != null && getActivity() instanceof InputBankCardActivity) {
            ((InputBankCardActivity) getActivity()).unfreezeFinished = true;
            getActivity().setResult(301);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.card_sms_get_verify:
                handler.post(countdownRunnable);
                CrossProgressDialog.show(getFragmentManager());
                // A card with quickpay bound ("1") resends through CardInfoRepository with the
                // whole arguments bundle. Other cards resend through AuthNetHelper with phone
                // number and expiry.
                if ("1".equals(carBin.hasBindQuickpay)) {
                    Bundle bundle = getArguments();
                    if (bundle != null) {
                        smsRequester.sendSmsCode(bundle, new QuickAuthCallback(sendCallback));
                    } else {
                        ToastUtil.showMessage(R.string.comp_list_no_data);
                    }
                } else {
                    String expirationYear = getArguments().getString("expirationYear");
                    String expirationMonth = getArguments().getString("expirationMonth");
                    String phoneNumber = getArguments().getString("phonenumber");
                    try {
                        authManager.sendQuickAuthSms(carBin, phoneNumber, new QuickAuthCallback(sendCallback), expirationYear, expirationMonth);
                    } catch (Exception e) {
                    }
                }
                break;
            case R.id.card_sms_next:
                EpaUtils.hideSoftInput(getActivity());
                ProgressDialogManager.getInstance().showProgress(hostActivity);
                CustomStatisticsProxy.setCustomEvent("click", "clickno", getString(R.string.statistics_self_unfreeze_finish));
                try {
                    // The same flag picks the submit path. The bound path reports to
                    // unfreezeCallback, registered on smsRequester in onCreateView. The other path
                    // reports to resultCallback.
                    if ("1".equals(carBin.hasBindQuickpay)) {
                        smsRequester.submitUnfreeze(authPk, codeInput.getText().toString(), smsSessionId);
                    } else {
                        authManager.submitSmsCode(codeInput.getText().toString(), authPk, smsSessionId, resultCallback, "unfreeze", false);
                    }
                } catch (Exception e) {
                    e.toString();
                }
                break;
        }
    }

    /**
     * Result of AuthNetHelper.submitSmsCode. Only 0000 counts as success; any other code shows the
     * server message and leaves the screen open for another try.
     */
    public class UnfreezeResultCallback implements UpdateCallback {
        @Override
        public void onUpdate(Object obj) {
            ApiResponse bean = (ApiResponse) obj;
            // Dismissed before the lifecycle checks so the progress dialog never outlives an early
            // return.
            ProgressDialogManager.getInstance().dismissProgress();
            if (getActivity() == null) {
                return;
            }
            if (getActivity().isFinishing()) {
                return;
            }
            if (isDetached()) {
                return;
            }
            if ("0000".equals(bean.getResponseCode())) {
                ToastUtil.showMessage("解冻成功！");
                finishUnfreezeFlow();
            } else {
                ToastUtil.showMessage(bean.getResponseMsg());
            }
        }
    }

    /**
     * Result of CardInfoRepository.submitUnfreeze, handled the same way as UnfreezeResultCallback.
     */
    private class UnfreezeCallback implements UpdateCallback {
        @Override
        public void onUpdate(Object obj) {
            ApiResponse bean = (ApiResponse) obj;
            ProgressDialogManager.getInstance().dismissProgress();
            if (getActivity() == null) {
                return;
            }
            if (getActivity().isFinishing()) {
                return;
            }
            if (isDetached()) {
                return;
            }
            if ("0000".equals(bean.getResponseCode())) {
                ToastUtil.showMessage("解冻成功！");
                finishUnfreezeFlow();
            } else {
                ToastUtil.showMessage(bean.getResponseMsg());
            }
        }
    }

    @Override
    public void onDestroy() {
        // Cancels outstanding requests so their callbacks do not run after the fragment is
        // destroyed.
        if (authManager != null) {
            authManager.cancelPendingRequests();
        }
        if (smsRequester != null) {
            smsRequester.cancelPendingRequests();
        }
        if (handler != null) {
            handler.removeCallbacks(countdownRunnable);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Puts back the title of the screen this fragment was shown over.
        setHeadTitle(R.string.complete_bank_info);
    }

    @Override
    public void onPause() {
        CustomStatisticsProxy.onPause(getActivity());
        super.onPause();
    }

    @Override
    public void onResume() {
        CustomStatisticsProxy.onResume(getActivity(), "开通快捷-开通快捷3-验证码");
        super.onResume();
    }

    // Masks the middle digits of the phone number
    private String msetString(String account, String accounttemp) {
        return account.replace(accounttemp, "******");
    }
}
