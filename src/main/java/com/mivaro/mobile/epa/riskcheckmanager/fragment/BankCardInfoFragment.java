package com.mivaro.mobile.epa.riskcheckmanager.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.launcher.home.net.LoadImageSetBackground;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.riskcheckmanager.R;
import com.mivaro.mobile.epa.riskcheckmanager.RiskCheckManager;
import com.mivaro.mobile.epa.riskcheckmanager.RiskCheckManager.CallBackListener;
import com.mivaro.mobile.epa.riskcheckmanager.RiskCheckManager.ResultCode2;
import com.mivaro.mobile.epa.riskcheckmanager.activity.RcmAddBankCardActivity;
import com.mivaro.mobile.epa.riskcheckmanager.bankcard.BankCardValidator;
import com.mivaro.mobile.epa.riskcheckmanager.clicktrack.RiskCheckPopupHelper;
import com.mivaro.mobile.epa.riskcheckmanager.clicktrack.RiskClickTracker;
import com.mivaro.mobile.epa.riskcheckmanager.clicktrack.RiskInfoHelper;
import com.mivaro.mobile.epa.riskcheckmanager.model.BankCardInfo2;
import com.mivaro.mobile.epa.riskcheckmanager.view.BankcardPhoneExplainDialog;
import com.mivaro.mobile.epa.riskcheckmanager.view.ProgressDialogManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The second step of the add-card check, shown over BankCardFragment once the card number's bin
 * is known ("auth_card_bin"): the bank, the card type, and the fields the bank asks for (the
 * reserved mobile; for a credit card the expiry and security code). "Next" validates the card
 * with the holder's name and ID number and hands the validate id on to the verifier, as the bank
 * check screen does.
 */
public class BankCardInfoFragment extends Fragment implements View.OnClickListener {

    BankCardInfo2 bankInfo;
    String businessType;
    private EditText phoneEdit;
    private EditText creditEdit;
    private EditText cvvEdit;
    private BankCardValidator validator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_rcm_shortcut_info, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            bankInfo = (BankCardInfo2) bundle.getSerializable("auth_card_bin");
            businessType = bundle.getString("businessType");
        }
        phoneEdit = (EditText) root.findViewById(R.id.cardinfo_phonenum_edit);
        creditEdit = (EditText) root.findViewById(R.id.cardinfo_credit_edit);
        cvvEdit = (EditText) root.findViewById(R.id.cardinfo_cvv);
        if (bankInfo != null) {
            ((TextView) root.findViewById(R.id.cardinfo_bankname)).setText(bankInfo.bankName);
            ((TextView) root.findViewById(R.id.cardinfo_type_edit)).setText(bankInfo.cardType);
            LoadImageSetBackground.loadGridImageByVolley((ImageView) root.findViewById(R.id.cardinfo_type_img),
                    bankInfo.bankIconPath, R.drawable.bank_default);
            root.findViewById(R.id.cardinfo_phonenum_linear).setVisibility(bankInfo.hasCellPhone ? View.VISIBLE : View.GONE);
            root.findViewById(R.id.cardinfo_credit_linear).setVisibility(bankInfo.hasExpirationYear ? View.VISIBLE : View.GONE);
        }
        root.findViewById(R.id.phone_explain).setOnClickListener(this);
        root.findViewById(R.id.cardinfo_link_content).setOnClickListener(this);
        root.findViewById(R.id.cardinfo_next).setOnClickListener(this);
        // Taps on this page stay here and do not reach the card number page below it.
        root.setOnClickListener(this);
        validator = new BankCardValidator();
        return root;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cardinfo_next) {
            RiskClickTracker.reportClickNo(this, RiskClickTracker.ClickIndex.INDEX_ONE);
            submit();
        } else if (id == R.id.cardinfo_link_content) {
            RiskClickTracker.reportClickNo(this, RiskClickTracker.ClickIndex.INDEX_TWO);
            if (getActivity() instanceof RcmAddBankCardActivity && bankInfo != null) {
                new RiskCheckPopupHelper((RcmAddBankCardActivity) getActivity(), bankInfo).show();
            }
        } else if (id == R.id.phone_explain) {
            RiskClickTracker.reportClickNo(this, RiskClickTracker.ClickIndex.INDEX_THREE);
            BankcardPhoneExplainDialog.showDialog(getFragmentManager());
        }
    }

    /**
     * Checks the fields the bank asks for: an 11-digit mobile, a 4-digit expiry and a 3-digit
     * security code. A wrong field shows its message and nothing is sent.
     */
    private void submit() {
        if (bankInfo == null) {
            return;
        }
        String mobile = phoneEdit.getText().toString().replace(" ", "").trim();
        if (bankInfo.hasCellPhone && mobile.length() != 11) {
            RechargeUtil.showToast(getString(R.string.rcm_sdk_cardinfo_verify_phonenum_point));
            return;
        }
        if (bankInfo.hasExpirationYear && (creditEdit.getText().toString().trim().length() != 4
                || cvvEdit.getText().toString().trim().length() != 3)) {
            RechargeUtil.showToast(getString(R.string.rcm_sdk_cardinfo_verify_cvvnum_point));
            return;
        }
        ProgressDialogManager.getInstance().show(getActivity());
        validator.validateBankCard(bankInfo.bankCode, bankInfo.bankCardName, RiskInfoHelper.getAccountNo(),
                mobile, validateCallback, new UomBean("", "", BankCardInfoFragment.class.getName()));
    }

    private final BankCardValidator.ValidateCallback validateCallback = new BankCardValidator.ValidateCallback() {
        @Override
        public void success(String validateId) {
            FragmentActivity activity = getActivity();
            if (RechargeUtil.isActivityNullOrFinishing(activity)) {
                return;
            }
            ProgressDialogManager.getInstance().dismiss();
            JSONObject sessionCheck = new JSONObject();
            try {
                sessionCheck.put("bankCardValidateId", validateId);
            } catch (JSONException e) {
                return;
            }
            Bundle data = new Bundle();
            data.putString("sessionCheck", sessionCheck.toString());
            data.putString("cardNo", bankInfo.bankCode);
            data.putString("mobileNo", phoneEdit.getText().toString().replace(" ", ""));
            data.putBoolean("isBankCardSms", true);
            RiskCheckManager.getInstance().getVerifier().proceed(activity, RiskCheckManager.getInstance().getMobile(),
                    data, sessionCheck.toString());
            activity.finish();
        }

        @Override
        public void onError(String code, String msg) {
            FragmentActivity activity = getActivity();
            if (RechargeUtil.isActivityNullOrFinishing(activity)) {
                return;
            }
            ProgressDialogManager.getInstance().dismiss();
            CallBackListener callBack = RiskCheckManager.getInstance().getCallBack();
            if (callBack != null && "5015".equals(code)) {
                callBack.callBack(ResultCode2.NEED_LOGON, msg);
                activity.finish();
                return;
            }
            if (!TextUtils.isEmpty(msg)) {
                RechargeUtil.showToast(msg);
            }
        }
    };
}
