package com.mivaro.mobile.epa.facepay.open;

import android.support.v4.app.DialogFragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Response;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.response.ApiResponse;

/**
 * The SMS step of VerifyDialogManager: sends a code to the bound mobile when shown, lets the user
 * send another after 60 seconds, and hands the typed code to the check.
 */
public class SmsVerifyDialog extends DialogFragment implements View.OnClickListener {

    private EditText codeEdit;
    private TextView resendText;
    private int countdown;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            countdown--;
            if (countdown > 0) {
                resendText.setEnabled(false);
                resendText.setText(countdown + "s");
                handler.postDelayed(this, 1000);
            } else {
                resendText.setEnabled(true);
                resendText.setText(R.string.facepay_sms_resend);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.facepay_dialog_sms_verify, container, false);
        TextView phoneText = (TextView) view.findViewById(R.id.facepay_sms_phone);
        String mobile = ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getBindMobile();
        // An 11-digit number shows its first 3 and last 4 digits.
        if (!TextUtils.isEmpty(mobile) && mobile.length() == 11) {
            mobile = mobile.substring(0, 3) + "****" + mobile.substring(7);
        }
        phoneText.setText(getString(R.string.facepay_sms_sent_to, mobile == null ? "" : mobile));
        codeEdit = (EditText) view.findViewById(R.id.facepay_sms_code);
        resendText = (TextView) view.findViewById(R.id.facepay_sms_resend);
        resendText.setOnClickListener(this);
        view.findViewById(R.id.facepay_sms_confirm).setOnClickListener(this);
        view.findViewById(R.id.facepay_sms_close).setOnClickListener(this);
        sendCode();
        return view;
    }

    private void sendCode() {
        resendText.setEnabled(false);
        VerifyDialogManager.getInstance().sendSmsCode(new Response.Listener<ApiResponse>() {
            @Override
            public void onResponse(ApiResponse response) {
                if (getActivity() == null || isDetached()) {
                    return;
                }
                if ("0000".equals(response.getResponseCode())) {
                    countdown = 60;
                    handler.post(tick);
                } else {
                    resendText.setEnabled(true);
                    ToastUtil.showMessage(response.getResponseMsg());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.facepay_sms_resend) {
            sendCode();
        } else if (id == R.id.facepay_sms_confirm) {
            String code = codeEdit.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                ToastUtil.showMessage(getString(R.string.facepay_sms_code_empty));
                return;
            }
            dismissAllowingStateLoss();
            VerifyDialogManager.getInstance().verifySmsCode(code);
        } else if (id == R.id.facepay_sms_close) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacks(tick);
        super.onDestroyView();
    }
}
