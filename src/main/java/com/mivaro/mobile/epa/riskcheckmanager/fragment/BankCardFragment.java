package com.mivaro.mobile.epa.riskcheckmanager.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import text.CommonUtils2;
import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.SafeKeyboardPopup;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.riskcheckmanager.R;
import com.mivaro.mobile.epa.riskcheckmanager.RiskCheckManager;
import com.mivaro.mobile.epa.riskcheckmanager.model.BankCardInfo2;
import com.mivaro.mobile.epa.riskcheckmanager.bankcard.BankCardService;
import com.mivaro.mobile.epa.riskcheckmanager.clicktrack.OcrActivityResolver;
import com.mivaro.mobile.epa.riskcheckmanager.clicktrack.RiskInfoHelper;
import com.mivaro.mobile.epa.riskcheckmanager.view.CommEdit;
import com.mivaro.mobile.epa.riskcheckmanager.view.ProgressDialogManager;

public class BankCardFragment extends Fragment {
    EditText cardNumberEdit;
    Button nextButton;
    BankCardService requester;
    SafeKeyboardPopup keyboard;
    String businessType = "safe";
    View supportBankLayout;
    private View root;
    private ImageView scanBtn;
    private TextView holderNameTv;

    BankCardService.QueryListener callback = new BankCardService.QueryListener() {
        @Override
        public void onSuccess(BankCardInfo2 bankInfo) {
            if (RechargeUtil.isActivityNullOrFinishing(getActivity())) {
                return;
            }
            ProgressDialogManager.getInstance().dismiss();

            bankInfo.bankCode = CommonUtils2.replaceText(cardNumberEdit, "", "");
            bankInfo.bankCardName = RiskInfoHelper.getPhoneNumber();
            showBankCardInfo(bankInfo);
            if (supportBankLayout != null) {
                supportBankLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onFailure(String code, String message) {
            if (RechargeUtil.isActivityNullOrFinishing(getActivity())) {
                return;
            }
            ProgressDialogManager.getInstance().dismiss();

            RiskCheckManager.CallBackListener callBack = RiskCheckManager.getInstance().getCallBack();
            if (callBack != null) {
                if ("5015".equals(code)) {
                    callBack.callBack(RiskCheckManager.ResultCode2.NEED_LOGON, message);
                    getActivity().finish();
                    return;
                } else if ("".equals(code)) {
                    callBack.callBack(RiskCheckManager.ResultCode2.FAIL, message);
                    RechargeUtil.showToast(message);
                    getActivity().finish();
                    return;
                }
            }
            RechargeUtil.showToast(message);
        }
    };
    private boolean isbackOcr = false;

    final void hideCardContainer(){
        if (root.findViewById(R.id.fragment_carbin_container) != null) {
            root.findViewById(R.id.fragment_carbin_container).setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 10033) {
            isbackOcr = true;
            if (data != null) {
                cardNumberEdit.setText(data.getStringExtra("ocr_result"));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (null != bundle) {
            businessType = bundle.getString("businessType");
        }
        root = inflater.inflate(R.layout.fragment_rcm_add_bankcard, container, false);
        CommEdit commEdit = (CommEdit) root.findViewById(R.id.bankcardnum);
        cardNumberEdit = commEdit.getInputEdit();
        ImageView hintButton = commEdit.getDelImage();

        cardNumberEdit.addTextChangedListener(new IdNoTextWatcher(this));

        keyboard = new SafeKeyboardPopup(getActivity(), cardNumberEdit, 6);
        keyboard.setConsumeLongPress(true);
        cardNumberEdit.setOnFocusChangeListener(new FocusChangeListener(this, hintButton));
        RiskInfoHelper.attachGroupedFormatter(cardNumberEdit, null);

        scanBtn = (ImageView) root.findViewById(R.id.btnScan);
        if (OcrActivityResolver.isOcrAvailable()) {
            scanBtn.setOnClickListener(new ScanClickListener(this));
        } else {
            scanBtn.setVisibility(View.GONE);
        }

        final View root = this.root;
        supportBankLayout = root.findViewById(R.id.supportBankLayout);
        holderNameTv = (TextView) root.findViewById(R.id.bankcard_holder_name);
        holderNameTv.setText(RiskInfoHelper.getPhoneNumber());
        keyboard.setInputListener(new KeyboardConfirmListener(this));
        root.findViewById(R.id.supportBank).setOnClickListener(new BankListClickListener(this));
        TextView textView = (TextView) root.findViewById(R.id.tip);
        textView.setText("".equals(RiskInfoHelper.getUserName()) ? "支持交通银行、中国银行、工商银行、邮政储蓄银行," : "支持交通银行、中国银行、农业银行、招商银行,");

        this.root.setOnClickListener(new InterceptClickListener(this));
        requester = new BankCardService();
        hideCardContainer();
        return this.root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(root.findViewById(R.id.fragment_carbin_container).getVisibility() != View.VISIBLE) {
            cardNumberEdit.requestFocus();
            keyboard.show();
        }
    }

    private void showBankCardInfo(BankCardInfo2 bankInfo) {
        Fragment fragment = new BankCardInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("auth_card_bin", bankInfo);
        bundle.putBoolean("", isbackOcr);
        bundle.putString("businessType",businessType);
        fragment.setArguments(bundle);
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.fragment_carbin_container, fragment, "RcmBankCardInfoFragment");
        ft.commit();

        if (root.findViewById(R.id.fragment_carbin_container) != null) {
            root.findViewById(R.id.fragment_carbin_container).setVisibility(View.VISIBLE);
        }
    }

}
