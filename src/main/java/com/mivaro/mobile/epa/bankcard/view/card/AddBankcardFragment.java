package com.mivaro.mobile.epa.bankcard.view.card;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.bankcard.R;
import com.mivaro.mobile.epa.bankcard.model.BankCardBean;
import com.mivaro.mobile.epa.bankcard.request.CardBinService;
import com.mivaro.mobile.epa.bankcard.util.BankcardSession;
import com.mivaro.mobile.epa.bankcard.util.PayPwdLauncher;
import com.mivaro.mobile.epa.bankcard.view.BCBaseFragment;
import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.SafeKeyboardPopup;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.common.SourceConfig;
import com.mivaro.mobile.epa.kits.utils.EditTextUtils;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.CommEdit;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

import java.util.regex.Pattern;

import text.CommonUtils2;

public class AddBankcardFragment extends BCBaseFragment {
    EditText cardNumEdit;
    private TextView holderNameView;
    private ImageView scanButton;
    String businessType;
    private String pageName;
    private boolean ocrScanned;
    private SafeKeyboardPopup keyboard;
    View rootView;
    LinearLayout quickSignLayout;
    boolean quickSignEnabled;

    String nonDigitRegex = "[^0-9]";

    Pattern nonDigitPattern = Pattern.compile(nonDigitRegex);
    boolean quickSignReady;
    private CardBinService cardBinQuery;
    private CardBinService.CardBinCallback queryCallback;

    public AddBankcardFragment() {
        businessType = "quickpay";
        ocrScanned = false;
        quickSignEnabled = false;
        quickSignReady = false;
        queryCallback = new CardBinService.CardBinCallback() {
            @Override
            public void onSuccess(BankCardBean cardBean) {
                ProgressViewDialog.getInstance().dismissProgressDialog();
                if (getActivity() != null && !getActivity().isFinishing() && !isDetached()) {
                    cardBean.bankCardName = CommonUtils2.replaceText(cardNumEdit, "", "");
                    cardBean.dealName = ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getUserName();
                    showCardInfo(cardBean);
                    if (rootView.findViewById(R.id.fragment_carbin_container) != null) {
                        rootView.findViewById(R.id.supportBankLayout).setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onFail(String errCode, String errMsg) {
                ProgressViewDialog.getInstance().dismissProgressDialog();
                if (getActivity() != null && !getActivity().isFinishing() && !isDetached()) {
                    if (!"".equals(errCode) && !"".equals(errCode) && !"0108".equals(errCode) && !"7202".equals(errCode) && !"7201".equals(errCode)) {
                        ToastUtil.showMessage(errMsg);
                    } else {
                        CustomAlertDialog.showNoTitleRightBtn(getFragmentManager(), errMsg, "", null, false);
                    }
                }

            }
        };
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        if ((resultCode == Activity.RESULT_OK) && (reqCode == 1)) {
            ocrScanned = true;
            String ocrResult = data.getStringExtra("ocr_result");
            if (!TextUtils.isEmpty(ocrResult)) {
                this.cardNumEdit.setText(ocrResult);
            }

            submitCardNumber();
        } else if ((resultCode == Activity.RESULT_OK) && (reqCode == 2)) {
            getActivity().finish();
        }

    }

    @Override
    public View onCreateView(LayoutInflater layoutInfalter, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = this.getArguments();
        if (arguments != null && arguments.containsKey("businessType") && !TextUtils.isEmpty(arguments.getString("businessType"))) {
            businessType = arguments.getString("businessType");
        }
        setActivityTitleRes(R.string.bc_cardmanage_add_card);
        this.rootView = layoutInfalter.inflate(R.layout.bc_fragment_add_bankcard, container, false);
        CommEdit cardNumInput = (CommEdit) this.rootView.findViewById(R.id.bankcardnum);
        cardNumEdit = cardNumInput.getEditText();
        ImageView deleteIcon = cardNumInput.getEditDelImg();
        cardNumEdit.addTextChangedListener(new CardNumWatcher(this));
        keyboard = new SafeKeyboardPopup(this.getActivity(), cardNumEdit, 6);
        SafeKeyboardPopup popup = keyboard;
        boolean consumeLongPress = true;
        popup.setConsumeLongPress(consumeLongPress);
        cardNumEdit.setOnFocusChangeListener(new CardNumFocusListener(this, deleteIcon));
        scanButton = (ImageView) this.rootView.findViewById(R.id.btnScan);
        if ((SourceConfig.SourceType.EPP_ANDROID == BankcardSession.getSourceType())) {
            scanButton.setVisibility(View.VISIBLE);
        } else {
            scanButton.setVisibility(View.GONE);
        }

        EditTextUtils.bankCardNumAddSpace(cardNumEdit, null);
        scanButton.setOnClickListener(new ScanClickListener(this));
        // Enabled only when the switch is open, for the configured percentage of users
        boolean newOcrEnabled;
        try {
            if (PayPwdLauncher.getSwitchItem("") != null && "open".equals(PayPwdLauncher.getSwitchItem("").getStatus()) && Math.random() * 100.0 < Double.parseDouble(PayPwdLauncher.getSwitchItem("").getData())) {
                newOcrEnabled = true;
            } else {
                newOcrEnabled = false;
            }
        } catch (NumberFormatException e) {
            newOcrEnabled = false;
        }
        quickSignEnabled = newOcrEnabled;
        quickSignLayout = (LinearLayout) rootView.findViewById(R.id.layout_quicksign);
        View root = this.rootView;
        holderNameView = (TextView) root.findViewById(R.id.bankcard_holder_name);
        holderNameView.setText(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getUserName());
        keyboard.setInputListener(new KeyboardConfirmListener(this));
        root.findViewById(R.id.supportBank).setOnClickListener(new SupportBankClickListener(this));
        TextView tipView = (TextView) root.findViewById(R.id.tip);
        tipView.setText(EpaCommonUtils.getBankListSupportText(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getSafeLevel()));
        cardBinQuery = new CardBinService();
        cardBinQuery.detectTiedCard(new TiedCardCallback(this));
        pageName = CustomStatisticsProxy.getSANewPageName(getString(R.string.bc_sa_add_pageId), getString(R.string.bc_sa_add_pagetitle), null);
        return this.rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        CustomStatisticsProxy.onPauseForSA(getActivity(), "", "", this.pageName, "");
    }

    @Override
    public void onResume() {
        super.onResume();
        CustomStatisticsProxy.onResumeForSA(this.getActivity(), "", pageName, null);
    }

    final void submitCardNumber() {
        if (CommonUtils2.getEditTextLength(cardNumEdit) >= 17) {
            if (keyboard != null) {
                keyboard.dismiss(true);
            }

            ProgressViewDialog.getInstance().showProgressDialog(getActivity());

            try {
                String cardNum = cardNumEdit.getText().toString();
                cardBinQuery.checkCardBin(cardNum.replace(" ", ""), this.businessType, this.queryCallback);
            } catch (Exception e) {
                LogUtils.e(AddBankcardFragment.class.getSimpleName(), e.getStackTrace().toString());
            }

        } else {
            CustomAlertDialog.showNoTitleRightBtn(getFragmentManager(), "卡号位数不正确", "", null, false);
        }

    }

    private void showCardInfo(BankCardBean cardBean) {
        Fragment fragment = new CardInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("card_bin", cardBean);
        bundle.putBoolean("", this.ocrScanned);
        fragment.setArguments(bundle);
        FragmentManager childManager = getChildFragmentManager();
        FragmentTransaction transaction = childManager.beginTransaction();
        transaction.add(R.id.fragment_carbin_container, fragment, CardInfoFragment.TAG);
        transaction.commit();
        if (rootView.findViewById(R.id.fragment_carbin_container) != null) {
            rootView.findViewById(R.id.fragment_carbin_container).setVisibility(View.VISIBLE);
        }

        quickSignLayout.setVisibility(View.GONE);
    }
}
