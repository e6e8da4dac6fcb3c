package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.EditTextUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.utils.network.NetworkErrorHelper;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PayNewSafeKeyboardPopWindow;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.NoCardBankInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.NoCardBankSuccessBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.NoCardIdInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.NoCardRcsList;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.NoCardResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.PayBaseFragment;
import com.mivaro.mobile.paysdk.pay.common.image.CachedImageLoader;
import com.mivaro.mobile.paysdk.pay.common.result.FunctionUtils2;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialog2;
import com.mivaro.mobile.paysdk.pay.qpayfirst.netsunion.QPayQuickAddCardWapActivity;
import text.CommonUtils2;

import java.util.Map;

/**
 * 快捷支付添加卡签约页面
 *
 */
public class QPayAddCardFragment2 extends PayBaseFragment {
    View rootView;
    BaseActivity activity;
    private Bundle arguments;
    CashierResponseInfoBean cashierBean;
    private NoCardResponseInfoBean noCardResponseInfo;
    NoCardBankInfo bankInfo;
    private ImageView bankIcon;
    private TextView bankName;
    private LinearLayout promotionLayout;
    private TextView promotionOne;
    private TextView promotionTwo;
    PayNewSafeKeyboardPopWindow safeKeyboard;
    LinearLayout debitCardLayout;
    ImageView debitCardMark;
    TextView debitCardName;
    LinearLayout creditCardLayout;
    ImageView creditCardMark;
    TextView creditCardName;
    EditText nameInput;
    private ImageView nameDeleteButton;
    private LinearLayout idLayout;
    EditText idInput;
    private ImageView idDeleteButton;
    private LinearLayout protocolLayout;
    private Button submitButton;
    NoCardRcsList selectedRcs;
    private NoCardIdInfo noCardIdInfo;
    boolean isFrontCashier;    //埋点 区分收银台
    private String orderType;
    boolean isDefaultCard;    //该卡是否为默认卡
    ImageLoader imageLoader;

    /**
     * Any edit to the name or ID field re-checks whether the submit button may be enabled.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSubmitState();
        }
    };

    /**
     * A cancelled result shows the returned "errorMsg" in a dialog. A cancelled result with no
     * data shows nothing. Every other result goes to the base class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_CANCELED) {
            if (data != null) {
                String errorMsg = data.getStringExtra("errorMsg");
                showErrorDialog(errorMsg);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.paysdk_fragment_qpayquick_addcardsign_layout, container, false);
        interceptViewClickListener(rootView);
        // The arguments are read before initView, because initView depends on bankInfo and on
        // needsIdAuth(), which reads noCardIdInfo.
        arguments = getArguments();
        cashierBean = arguments.getParcelable("cashierBean");
        noCardResponseInfo = arguments.getParcelable("noCardResponseInfoBean");
        bankInfo = arguments.getParcelable("bankCardItem");
        isFrontCashier = arguments.getBoolean("isFrontCashier", false);
        orderType = arguments.getString("orderType");
        isDefaultCard = arguments.getBoolean("isDefaultCard", false);    //该卡是否为默认卡
        // The ID requirement comes from cashierBean for the default card and from
        // noCardResponseInfo otherwise, so the matching bean must be in the arguments.
        if (isDefaultCard) {
            noCardIdInfo = cashierBean.getNoCardIdInfo();
        } else {
            noCardIdInfo = noCardResponseInfo.getNoCardIdInfo();
        }
        initView(rootView);
        // This runs after initView, because it needs submitButton and the selectedRcs chosen
        // there.
        updateSubmitState();
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).displayHeadTitle();
        }
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).displaySpaceView();
        }
        return rootView;
    }

    private void initView(View parent) {
        activity = (BaseActivity) getActivity();
        bankIcon = parent.findViewById(R.id.cardsign_bank_icon);
        bankName = parent.findViewById(R.id.cardsign_bank_name);
        promotionLayout = parent.findViewById(R.id.cardsign_bank_promotion);
        promotionOne = parent.findViewById(R.id.cardsign_bank_promotion_one);
        promotionTwo = parent.findViewById(R.id.cardsign_bank_promotion_two);
        // The first tip always shows when tips exist. The second shows only when the list has
        // exactly two entries.
        if (bankInfo != null && bankInfo.getPromotionTips() != null && bankInfo.getPromotionTips().size() > 0) {
            promotionLayout.setVisibility(View.VISIBLE);
            promotionOne.setVisibility(View.VISIBLE);
            promotionOne.setText(bankInfo.getPromotionTips().get(0));
            if (bankInfo.getPromotionTips().size() == 2) {
                promotionTwo.setVisibility(View.VISIBLE);
                promotionTwo.setText(bankInfo.getPromotionTips().get(1));
            }
        }
        TextView cardType = parent.findViewById(R.id.cardsign_bank_cardtype);
        debitCardLayout = parent.findViewById(R.id.cardsign_bank_debitcard);
        debitCardLayout.setOnClickListener(new DebitCardClickListener(this));
        debitCardMark = parent.findViewById(R.id.cardsign_bank_debitcard_mark);
        debitCardName = parent.findViewById(R.id.cardsign_bank_debitcard_name);
        creditCardLayout = parent.findViewById(R.id.cardsign_bank_creditcard);
        creditCardLayout.setOnClickListener(new CreditCardClickListener(this));
        creditCardMark = parent.findViewById(R.id.cardsign_bank_creditcard_mark);
        creditCardName = parent.findViewById(R.id.cardsign_bank_creditcard_name);
        idLayout = parent.findViewById(R.id.cardsign_bank_id_layout);
        nameInput = parent.findViewById(R.id.cardsign_bank_name_value);
        nameInput.addTextChangedListener(textWatcher);
        nameDeleteButton = parent.findViewById(R.id.cardsign_bank_name_valuedelete);
        idInput = parent.findViewById(R.id.cardsign_bank_id_value);
        idInput.addTextChangedListener(textWatcher);
        idDeleteButton = parent.findViewById(R.id.cardsign_bank_id_valuedelete);
        protocolLayout = parent.findViewById(R.id.cardsign_bank_protocol);
        protocolLayout.setOnClickListener(new ShowDealInfoClickListener(this));
        submitButton = parent.findViewById(R.id.cardsign_bank_submit);
        submitButton.setOnClickListener(new SubmitClickListener(this));
        setHeadTitle(VoiceUtils.getPayString(R.string.paysdk_quickaddcard_signbank_title));
        if (bankInfo != null) {
            String logoUrl = bankInfo.getBankIconUrl();
            if (!TextUtils.isEmpty(logoUrl)) {
                bankIcon.setVisibility(View.VISIBLE);
                // The default round bank icon is used both while loading and on error.
                ImageLoader.ImageListener listener = ImageLoader.getImageListener(bankIcon, R.drawable.paysdk_bank_round_default, R.drawable.paysdk_bank_round_default);
                try {
                    // The loader is created once and reused for later loads.
                    if (imageLoader == null) {
                        imageLoader = new CachedImageLoader();
                    }
                    imageLoader.get(logoUrl, listener);
                } catch (Exception e) {
                    CommonUtils2.logDebugException(e, CommonUtils2.messageBuilder("logoUrl is illegal "), "EPA_");
                }
            } else {
                bankIcon.setVisibility(View.GONE);
            }
            bankName.setText(bankInfo.getBankName());
        }

        // The ID row, its exposure report, the safe keyboard and both clear buttons are set up
        // only when ID auth is needed. Otherwise safeKeyboard stays null.
        if (needsIdAuth()) {
            idLayout.setVisibility(View.VISIBLE);
            Map<String, String> params = getStatParams();
            params.put("modid", "div20200708142658982");
            params.put("eleid", "");
            DeviceStatisticsUtil.reportExposure(params);
            safeKeyboard = new PayNewSafeKeyboardPopWindow(getActivity(), idInput, 1);
            safeKeyboard.setLongPressEnabled(true);
            EditTextUtils2.bindClearButtonSimple(idInput, idDeleteButton);
            // The ID input is limited to 20 characters.
            EditTextUtils2.applyInputFormat(idInput, 20);
            idInput.setOnFocusChangeListener(new ClearButtonFocusListener(this, safeKeyboard, idInput, idDeleteButton));
            EditTextUtils2.bindClearButtonSimple(nameInput, nameDeleteButton);
        }
        // The credit entry (index 1) is handled before the debit entry (index 0), so a credit
        // default of "1" wins. For example, if both are enabled and the credit default is "1",
        // credit is selected and debit shows as unselected. If both are disabled, selectedRcs
        // stays null and submit stays off.
        if (bankInfo != null && bankInfo.getRcsList() != null && bankInfo.getRcsList().size() > 1) {
            NoCardRcsList rcsList = bankInfo.getRcsList().get(1);
            creditCardName.setText(rcsList.getSupportCardName());
            if (rcsList.isStatus()) {
                if ("1".equals(rcsList.getDefaultSelect())) {
                    selectedRcs = rcsList;
                    setCardTypeState(creditCardLayout, creditCardMark, creditCardName, 0);
                } else {
                    setCardTypeState(creditCardLayout, creditCardMark, creditCardName, 1);
                }
            } else {
                setCardTypeState(creditCardLayout, creditCardMark, creditCardName, 2);
            }
        }
        if (bankInfo != null && bankInfo.getRcsList() != null && bankInfo.getRcsList().size() > 0) {
            NoCardRcsList rcsList = bankInfo.getRcsList().get(0);
            debitCardName.setText(rcsList.getSupportCardName());
            if (rcsList.isStatus()) {
                // Debit is selected only when credit did not already take the selection.
                if (selectedRcs == null) {
                    selectedRcs = rcsList;
                    setCardTypeState(debitCardLayout, debitCardMark, debitCardName, 0);
                } else {
                    setCardTypeState(debitCardLayout, debitCardMark, debitCardName, 1);
                }
            } else {
                setCardTypeState(debitCardLayout, debitCardMark, debitCardName, 2);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Restores the title of the underlying add-card fragment before this view goes away.
        if (getFragmentManager().findFragmentByTag("QPayAddCardFragment") != null) {
            QPayAddCardFragment fragment = (QPayAddCardFragment) getFragmentManager().findFragmentByTag("QPayAddCardFragment");
            fragment.initTitle();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Dismisses the safe keyboard and the system keyboard so neither stays over the next
        // screen.
        if (safeKeyboard != null) {
            safeKeyboard.dismiss();
        }
        FunctionUtils2.hideKeyboard(getActivity());
        if (nameInput != null) {
            FunctionUtils2.hideKeyboard(getActivity(), nameInput);
        }
        DeviceStatisticsUtil.pauseSaPage(this, getStatParams());
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        DeviceStatisticsUtil.resumeSaPage(this, getStatParams());
    }

    /**
     * 是否需要输入身份信息：根据noCardIdInfo 判断
     */
    final boolean needsIdAuth() {
        // Returns false when no ID info was supplied.
        return null != noCardIdInfo && noCardIdInfo.isNeededAuth();
    }

    /**
     * Callers add "modid" and "eleid" to the returned map, so it must accept puts. "cashier" is
     * "01" for the front cashier and "02" otherwise.
     */
    final Map<String, String> getStatParams() {
        Map<String, String> map = CommonUtils2.singleEntryMap("pageid", "JR010101003100090016");
        map.put("pageName", VoiceUtils.getPayString(R.string.paysdk_static_addcard_quick_sign));
        map.put("cashier", isFrontCashier ? "01" : "02");
        map.put("orderType", orderType);
        return map;
    }

    /**
     * 弹出错误提示框
     *
     * @param errorMessage 错误信息
     */
    public void showErrorDialog(String errorMessage) {
        // An empty message is replaced with spaces so the dialog is never given empty content.
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = "       ";
        }
        Bundle bundle = new Bundle();
        CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_confrim);
        bundle.putString("content", errorMessage);
        CustomDialog2.setLeftClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(android.view.View v) {
                CustomDialog2.dismissDialog();
            }
        });
        // The dialog cannot be cancelled, so only the button closes it.
        bundle.putBoolean("isCancelable", false);
        CustomDialog2.showDialog(activity.getSupportFragmentManager(), bundle);
    }

    public void updateSubmitState() {
        // With no card type chosen, the button stays off and the protocol row keeps its current
        // visibility.
        if (selectedRcs == null) {
            submitButton.setEnabled(false);
            return;
        }
        if (selectedRcs != null && selectedRcs.getDealInfo() != null && selectedRcs.getDealInfo().size() > 0) {
            protocolLayout.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the row keeps its space in the layout.
            protocolLayout.setVisibility(View.INVISIBLE);
        }
        // When ID auth is needed, both the name and the ID must be non-blank.
        if (needsIdAuth()) {
            if (CommonUtils2.isTextBlank(nameInput)) {
                submitButton.setEnabled(false);
                return;
            }
            if (CommonUtils2.isTextBlank(idInput)) {
                submitButton.setEnabled(false);
                return;
            }
        }
        submitButton.setEnabled(true);
    }

    /**
     * Closes the safe keyboard and the system keyboard, as leaving the page does.
     */
    final void dismissKeyboard() {
        if (safeKeyboard != null) {
            safeKeyboard.dismiss();
        }
        FunctionUtils2.hideKeyboard(getActivity());
        if (nameInput != null) {
            FunctionUtils2.hideKeyboard(getActivity(), nameInput);
        }
    }

    /**
     * The ID number as typed, with the grouping spaces taken out.
     */
    final String getIdCardNumber() {
        return idInput.getText().toString().replace(" ", "");
    }

    private void startQuickAddCardWap(NoCardBankSuccessBean wapPay, String orderString) {
        // The success path closes the loading dialog here, not in the callback.
        LoadingDialog2.getInstance().dismiss();
        Intent intent = new Intent(getActivity(), QPayQuickAddCardWapActivity.class);
        intent.putExtra("url", wapPay.getRedirectUrl());
        intent.putExtra("delayQueryTime", wapPay.getDelayQueryTime());
        intent.putExtra("payOrderInfo", cashierBean.getOrderInfo());  //支付要素信息
        intent.putExtra("selectCardInfo", selectedRcs);                //卡类型
        // The name is trimmed and every space is removed from the ID before they are passed on.
        intent.putExtra("cardsignBankNameValue", nameInput.getText().toString().trim());  //姓名
        intent.putExtra("userIdValue", idInput.getText().toString().replace(" ", ""));   //身份证号
        intent.putExtra("htmlData", orderString);
        intent.putExtra("backUrl", wapPay.getRedirectSDKUrl());
        intent.putExtra("isFrontCashier", isFrontCashier);
        // A cancelled result from this activity is handled in onActivityResult.
        startActivityForResult(intent, 0);
    }

    /***
     * 签约请求的回调
     *
     */
    class CardSignUpdateListener implements UpdateCallback {

        @Override
        public void onUpdate(Object data) {
            CashierBean cashierBean = (CashierBean) data;
            // Nothing touches the UI once the fragment or activity is detached.
            if (VoiceUtils.isActivityOrFragmentDetached(getActivity(), QPayAddCardFragment2.this)) {
                return;
            }
            if (cashierBean == null) {
                LoadingDialog2.getInstance().dismiss();
                showErrorDialog(VoiceUtils.getPayString(R.string.paysdk2_server_wrong));
            } else if (cashierBean.getError() != null) {
                LoadingDialog2.getInstance().dismiss();
                showErrorDialog(NetworkErrorHelper.getErrorMessage(cashierBean.getError()));
            } else if ("0000".equals(cashierBean.getResponseCode())) {
                NoCardBankSuccessBean wapPay = (NoCardBankSuccessBean) (cashierBean.getResponseData());
                String url = wapPay.getRedirectUrl();
                // Builds the form body as name=value. For example, a field name "a" with value "b"
                // gives "a=b".
                String orderString = wapPay.getSecFieldName() + "=" + wapPay.getSecFieldValue();
                wapPay.setRedirectUrl(url);
                startQuickAddCardWap(wapPay, orderString);
            } else {
                showErrorDialog(cashierBean.getResponseMsg());
                LoadingDialog2.getInstance().dismiss();
            }
        }
    }

    /**
     * States are 0 for selected, 1 for unselected and 2 for disabled. State 2 leaves the selected
     * flag untouched. Any other value changes nothing.
     */
    final void setCardTypeState(LinearLayout targetLayout, ImageView markImage, TextView nameText, int selectState) {
        switch (selectState) {
            case 0://选中
                targetLayout.setEnabled(true);
                targetLayout.setSelected(true);
                markImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.paysdk_cardsign_bank_typeselected));
                nameText.setTextColor(VoiceUtils.getPayColor(R.color.paysdk_color_333333));
                break;
            case 1://未选中
                targetLayout.setEnabled(true);
                targetLayout.setSelected(false);
                markImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.paysdk_cardsign_bank_typeunselect));
                nameText.setTextColor(VoiceUtils.getPayColor(R.color.paysdk_color_333333));
                break;
            case 2://不可点击
                targetLayout.setEnabled(false);
                markImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.paysdk_cardsign_bank_typedisable));
                nameText.setTextColor(VoiceUtils.getPayColor(R.color.paysdk_color_light_gray));
                break;
        }
    }
}
