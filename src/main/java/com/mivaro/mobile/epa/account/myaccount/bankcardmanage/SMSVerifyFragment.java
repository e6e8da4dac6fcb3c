package com.mivaro.mobile.epa.account.myaccount.bankcardmanage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.QuickAuthCallback;
import com.mivaro.mobile.epa.account.auth.AuthCallback;
import com.mivaro.mobile.epa.account.auth.AuthNetHelper;
import com.mivaro.mobile.epa.account.BankCardInfoCallback.BankCardInfo2;
import com.mivaro.mobile.epa.account.myaccount.bankcardmanage.bean.VerifyAndSmsBean;
import com.mivaro.mobile.epa.account.view.CommEdit;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.config2.ServerUrls;
import com.mivaro.mobile.epa.kits.utils.FunctionUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.base.BaseFragment;
import com.mivaro.mobile.epa.utils.EpaUtils;
import com.mivaro.mobile.epa.webview.H5UCBaseActivity;
import com.mivaro.mobile.epa.dialog.CrossProgressDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SMS verification step. It submits the code with authPK and smsSessionId, then either finishes
 * the activity or opens OpenCardSuccessFragment.
 */
public class SMSVerifyFragment extends BaseFragment implements View.OnClickListener {

    private TextView tvPhoneInfo;
    private EditText etSmsCode;
    private TextView tvGetSms;
    private Button btnSubmit;
    private String authPK;
    private String smsSessionId;
    private TextView tvHelpText;
    private LinearLayout llPhoneInfo;
    private BaseActivity mBaseActivity;
    private AuthNetHelper mAuthNetHelper = AuthNetHelper.getInstance();
    private OpenShortCut mOpenShortCut;
    private BankCardInfo2 mCardBin;
    private VerifyAndSmsBean mVerifyAndSmsBean;
    private boolean isOCR = false;

    private void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            isOCR = arguments.getBoolean("isOCR");
        }
        String phoneNumber = getArguments().getString("phonenumber");
        mCardBin = (BankCardInfo2) getArguments().getSerializable("carBin");
        // Only an empty string hides the row, and INVISIBLE keeps its space. A null number takes
        // the else branch.
        if ("".equals(phoneNumber)) {
            llPhoneInfo.setVisibility(View.INVISIBLE);
        } else {
            llPhoneInfo.setVisibility(View.VISIBLE);
            tvPhoneInfo.setText(FunctionUtil.getFormatLogonId(phoneNumber));
        }
        // Starts the resend countdown as soon as the page is built.
        mHandler.post(run);
    }

    private void initListener() {
        tvGetSms.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        etSmsCode.addTextChangedListener(mSMSTextWatcher);
        tvHelpText.setOnClickListener(this);
    }

    private void initView(View root) {
        llPhoneInfo = (LinearLayout) root.findViewById(R.id.ll_phone_number_info);
        tvPhoneInfo = (TextView) root.findViewById(R.id.tv_phone_number_info);
        etSmsCode = ((CommEdit) root.findViewById(R.id.code_check)).getInputEdit();
        tvGetSms = (TextView) root.findViewById(R.id.get_sms);
        btnSubmit = (Button) root.findViewById(R.id.submit_btn);
        btnSubmit.setText("提交");
        // This sets the initial state only. Afterwards mSMSTextWatcher enables the button from 4
        // characters on.
        if (etSmsCode.length() > 5) {
            btnSubmit.setEnabled(true);
        } else {
            btnSubmit.setEnabled(false);
        }
        tvHelpText = (TextView) root.findViewById(R.id.not_receive_sms);
        // Initial values from the arguments; onSmsSent and VerifyAndSendSMS replace them after a
        // resend.
        authPK = getArguments().getString("authPK");
        smsSessionId = getArguments().getString("smsSessionId");
        mOpenShortCut = new OpenShortCut();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_sms_verify_comm, container, false);
        interceptViewClickListener(root);
        setHeadTitle(R.string.verify_sms_code_info);
        mBaseActivity = (BaseActivity) getActivity();
        mBaseActivity.hideHeadRightBtn();
        initView(root);
        initListener();
        initData();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Restores the previous page's title when this view is removed.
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

    public class OpenShortCut implements UpdateCallback<ApiResponse> {

        @Override
        public void onUpdate(ApiResponse data) {
            CrossProgressDialog.dismissProgress();
            if (getActivity() == null || getActivity().isFinishing() || isDetached()) {
                return;
            }

            // Any code other than "0000" shows the server message and keeps the user on this page.
            if (!"0000".equals(data.getResponseCode())) {
                ToastUtil.showMessage(data.getResponseMsg());
                return;
            }

            try {
                JSONObject date = data.getJSONObjectData();
                // A response carrying bindCardValidateId finishes the activity without showing the
                // success page. A JSONException falls through to the success page.
                if (date.has("bindCardValidateId")) {
                    String bindCardValidateId = date.getString("bindCardValidateId");
                    JSONObject bindCard = new JSONObject();
                    bindCard.put("key", "bindCardValidateId");
                    bindCard.put("value", bindCardValidateId);
                    getActivity().finish();
                    return;
                }
            } catch (JSONException e) {

            }
            Fragment openSuccessFragment = new OpenCardSuccessFragment();
            Bundle bundle = new Bundle();
            bundle.putString("open_success", "bcm_shortcut");
            bundle.putString("certNo", getArguments().getString("certNo"));
            bundle.putString("cardName", getArguments().getString("cardName"));
            bundle.putString("bankName", mCardBin.bankName);
            // Last four characters of cardKey, for example "6222000011112222" gives "2222".
            // substring throws if cardKey is shorter than 4.
            bundle.putString("cardNum", mCardBin.cardKey.substring(mCardBin.cardKey.length() - 4));
            openSuccessFragment.setArguments(bundle);
            mBaseActivity.addFragment(openSuccessFragment, "add_shortcut_card", false);
        }
    }

    private TextWatcher mSMSTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Submit is highlighted once at least 4 characters are entered.
            if (s != null && s.length() >= 4) {
                CommonUtils2.setButtonWhiteText(btnSubmit, true);
            } else {
                CommonUtils2.setButtonWhiteText(btnSubmit, false);
            }
        }
    };

    /**
     * Used only to schedule the countdown runnable on the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    // 验证码获取倒计时
    Runnable run = new Runnable() {
        // Started at 60, the first run shows "59s" and ticks once a second down to "0s". The run
        // after that, about 60 s in, resets to 60 and re-enables the button.
        private int countdown = 60;

        @Override
        public void run() {
            if (countdown == 0) {
                countdown = 60;
                tvGetSms.setTextColor(CommonUtils2.getAppColorById(R.color.color_353d44));
                tvGetSms.setText(CommonUtils2.getAppStringById(R.string.card_sms_get_verify));
                tvGetSms.setEnabled(true);
            } else {
                countdown--;
                tvGetSms.setTextColor(CommonUtils2.getAppColorById(R.color.color_ffffff));
                tvGetSms.setText(Integer.toString(countdown) + "s");
                tvGetSms.setEnabled(false);
                // Reschedules itself until countdown reaches 0. There it stops posting, so only
                // one chain runs per start.
                mHandler.postDelayed(run, 1000);
            }
        }
    };

    /**
     * 提交获取验证码请求
     */
    private void verifyAndSendSMSRequest() {
        String expirationYear = getArguments().getString("expirationYear");
        String expirationMonth = getArguments().getString("expirationMonth");
        String phone = getArguments().getString("phonenumber");
        try {
            mAuthNetHelper.sendQuickAuthSms(mCardBin, phone, new QuickAuthCallback(listener), expirationYear, expirationMonth);
        } catch (Exception e) {
        }
    }

    private AuthCallback listener = new AuthCallback() {
        @Override
        public void onAuthSuccess(String authPK, String smsSessionId) {
            // Ignores results that arrive after the fragment has left its activity.
            if (getActivity() == null || getActivity().isFinishing() || isDetached()) {
                return;
            }

            // The next submit then uses the session of the newest SMS.
            SMSVerifyFragment.this.authPK = authPK;
            SMSVerifyFragment.this.smsSessionId = smsSessionId;
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_btn: {
                CustomStatisticsProxy.setCustomEvent(
                        "click",
                        "clickno",
                        CommonUtils2.getAppStringById(R.string.statistics_addbankcard_submit));
                EpaUtils.hideSoftInput(getActivity());
                CrossProgressDialog.show(getFragmentManager());
                try {
                    mAuthNetHelper.submitSmsCode(etSmsCode.getText().toString(), authPK,
                            smsSessionId, mOpenShortCut, "", isOCR);
                } catch (Exception e) {
                    e.toString();
                }
                break;
            }
            case R.id.get_sms: {
                // tvGetSms stays disabled while counting down, so a new countdown starts only
                // after the previous one has reset.
                mHandler.post(run);
                CrossProgressDialog.show(getFragmentManager());
                verifyAndSendSMSRequest();
                break;
            }
            case R.id.not_receive_sms:
                Intent intent = new Intent(getActivity(), H5UCBaseActivity.class);
                // The query string is appended directly, so fipinfoRouteUrl is expected to end
                // with "?" or "&".
                intent.putExtra("url", ServerUrls.getInstance().fipinfoRouteUrl + "chnCd=all&sndCatCd=yzm_qbwt");
                startActivity(intent);
                break;
        }
    }

    /**
     * Accepts the new authPK and smsSessionId only when success, object, bankCheckFlag and
     * phoneCodeCheckFlag are all true.
     */
    public class VerifyAndSendSMS implements UpdateCallback<ApiResponse> {

        @Override
        public void onUpdate(ApiResponse data) {
            CrossProgressDialog.dismissProgress();
            if (getActivity() == null || getActivity().isFinishing() || isDetached()) {
                return;
            }

            mVerifyAndSmsBean = (VerifyAndSmsBean) data.getData();
            if (mVerifyAndSmsBean.isSuccess() && mVerifyAndSmsBean.isObject() && mVerifyAndSmsBean.isBankCheckFlag() && mVerifyAndSmsBean.isPhoneCodeCheckFlag()) {
                authPK = String.valueOf(mVerifyAndSmsBean.getAuthPK());
                smsSessionId = mVerifyAndSmsBean.getSmsSessionId();
            } else {
                // Prefers the server message and falls back to the generic service error text when
                // it is empty.
                if (!TextUtils.isEmpty(mVerifyAndSmsBean.getMessage())) {
                    ToastUtil.showMessage(mVerifyAndSmsBean.getMessage());
                } else {
                    ToastUtil.showMessage(R.string.service_not_normal);
                }
            }
        }
    }
}
