package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.google.android.flexbox.FlexboxLayout;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.AccountFreezeManager;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.EditTextUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.PaySwitchConfig;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PayNewSafeKeyboardPopWindow;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.AccountInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.AddCardShowCashierStamp;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CardActivityInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.NoCardBankInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.NoCardResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.OrderInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PayGetCardByCardBinBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.UnfreezeInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.NewPayEntryActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.sheet.UnfreezeDialog.UnfreezeDialogBuilder;
import com.mivaro.mobile.paysdk.pay.common.AddCardBackDialog;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.PayBaseFragment;
import com.mivaro.mobile.paysdk.pay.common.image.CachedImageLoader;
import com.mivaro.mobile.paysdk.pay.common.result.FunctionUtils2;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialog2;
import com.mivaro.mobile.paysdk.pay.config.CashierConfig;
import com.mivaro.mobile.paysdk.pay.qpayfirst.bankcard.QuickPayRequests;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.CardBinCheck;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Add-card page: takes a card number, queries BIN promotions as the user types, and submits a card
 * check that leads to the sign page, the delegate guide or an error dialog. It can also list banks
 * that support adding a card without a card number.
 */
public class QPayAddCardFragment extends PayBaseFragment implements View.OnClickListener {

    /**
     * Digit count at which the BIN promotion query starts. The stamp's minCardNoQuery can override
     * it.
     */
    private int minCardNoLength = 12;
    /**
     * Digits last sent through the change check. Null until the first edit.
     */
    private String lastCardNo;

    private EditText cardNoInput;
    private LinearLayout promotionLayout;
    private FlexboxLayout promotionFlexLayout;
    private LinearLayout promotionDescLayout;
    private LinearLayout bankInfoLayout;
    private LinearLayout bankNameLayout;
    private TextView promotionDescView;
    private Button nextButton;
    private ImageView bankMoreView;
    private TextView bankNameView;
    private ImageView bankIconView;
    private TextView errorTipView;
    private TextView binErrorView;
    private LinearLayout quickAddCardLayout;
    private LinearLayout bankListLayout;

    private CashierResponseInfoBean cashierBean;
    private NoCardResponseInfoBean noCardResponse;
    private OrderInfoBean orderInfo;
    private AddCardShowCashierStamp addCardStamp;
    private String promotionDesc;
    private CardActivityInfo defaultActivityInfo;
    private CardActivityInfo selectedActivityInfo;
    /**
     * Exit-dialog texts in order: title, content, promotion tag. A successful BIN query can
     * replace them.
     */
    private ArrayList<String> stayLabels;
    private ArrayList<NoCardBankInfo> noCardBankList;

    private BaseActivity activity;
    private Bundle arguments;

    PayNewSafeKeyboardPopWindow safeKeyboard;

    private QuickPayRequests payPresenter;
    private CardBinCheckCallback cardBinCallback;
    private PromotionQueryCallback promotionCallback;
    private ImageLoader imageLoader;

    ScrollView scrollView;
    ImageView deleteInputView;
    TextView declareView;
    TextView innerDeclareView;
    private boolean frontCashier;
    private boolean quickToAddCard;
    private String orderType;
    private String confirmAddCard;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils2.logDebug("QPayAddCardFragment", "onCreateView");
        View rootView = inflater.inflate(R.layout.paysdk_fragment_qpay_add_card, container, false);
        arguments = getArguments();
        if (arguments == null) {
            return rootView;
        }
        cashierBean = arguments.getParcelable("cashierBean");
        noCardResponse = arguments.getParcelable("noCardResponseInfoBean");
        frontCashier = arguments.getBoolean("isFrontCashier", false);
        quickToAddCard = arguments.getBoolean("isQuickToAddCard", false);
        quickAddCardLayout = (LinearLayout) rootView.findViewById(R.id.ll_quick_add_card);
        cardNoInput = (EditText) rootView.findViewById(R.id.et_add_card_input_num);

        if (noCardResponse != null) {
            if (noCardResponse.getAddCardShowCashierStamp() != null) {
                addCardStamp = noCardResponse.getAddCardShowCashierStamp();
            } else {
                // An empty stamp keeps addCardStamp non-null whenever a no-card response was
                // passed in. The getters below then run on default values.
                addCardStamp = new AddCardShowCashierStamp();
            }
            if(!TextUtils.isEmpty(noCardResponse.getInputTips())){
                cardNoInput.setHint(noCardResponse.getInputTips());
            }
        } else {
            // The quick add-card list appears for the front cashier only when no response bean
            // came in and cashierBean says no-card adding is supported. In that case a no-card
            // response is built from cashierBean's fields.
            if (frontCashier && cashierBean != null && cashierBean.getNoCardAddCardInfo() != null && cashierBean.getNoCardAddCardInfo().isSupportNoCardAddCard()) {
                quickAddCardLayout.setVisibility(View.VISIBLE);
                noCardResponse = new NoCardResponseInfoBean();
                noCardResponse.setAddCardShowCashierStamp(cashierBean.getAddCardShowCashierStamp());
                noCardResponse.setAddCardTipsLabel(cashierBean.getAddCardTipsLabel());
                noCardResponse.setNoCardAddCardInfo(cashierBean.getNoCardAddCardInfo());
                noCardResponse.setNoCardBankInfo(cashierBean.getNoCardBankInfo());
                noCardResponse.setNoCardIdInfo(cashierBean.getNoCardIdInfo());
                noCardResponse.setUnfreezeInfo(cashierBean.getUnfreezeInfo());
                noCardResponse.setJumpNoCardAddCard(cashierBean.getJumpNoCardAddCard());
                noCardResponse.setBannerInfo(cashierBean.getBannerInfo());
                noCardResponse.setInputTips(cashierBean.getInputTips());
                // The synthesized response is written back into the shared arguments bundle. The
                // quick-add dialog, the sign fragment and the bank list screen all receive this
                // same bundle.
                arguments.putParcelable("noCardResponseInfoBean",noCardResponse);
            }
            if(cashierBean!=null && cashierBean.getAddCardShowCashierStamp()!=null) {
                addCardStamp = cashierBean.getAddCardShowCashierStamp();
            }
            if(cashierBean!=null){
                cardNoInput.setHint(cashierBean.getInputTips());
            }
        }
        if (cashierBean != null) {
            orderInfo = cashierBean.getOrderInfo();
        }
        if (addCardStamp != null) {
            promotionDesc = addCardStamp.getActivityLabelDesc();
            defaultActivityInfo = addCardStamp.getDefaultSelectedAddCardActivityInfo();
            addCardStamp.getAddCardActivityInfo();
        }

        if(noCardResponse != null){
            noCardBankList = noCardResponse.getNoCardBankInfo();
        }
        // Without order info nothing can be paid, so the SDK exits with FAILURE. Listeners, the
        // keyboard and payPresenter are never set up on this path.
        if (orderInfo == null) {
            PayResultUtils.exitSdk(RenbeNix.SDKResult.FAILURE);
            return rootView;
        }
        // The host activity must be a BaseActivity; addFragment is called on it later.
        activity = (BaseActivity) getActivity();
        initTitle();
        declareView = (TextView) rootView.findViewById(R.id.tv_declare);
        innerDeclareView = (TextView) rootView.findViewById(R.id.tv_inner_declare);
        if(TextUtils.isEmpty(PaySwitchConfig.getValueI())){
            declareView.setVisibility(View.GONE);
            innerDeclareView.setVisibility(View.GONE);
        }else {
            innerDeclareView.setText(PaySwitchConfig.getValueI());
            declareView.setText(PaySwitchConfig.getValueI());
        }

        scrollView = (ScrollView) rootView.findViewById(R.id.scroll_view_list);

        cardNoInput.setOnFocusChangeListener(new FocusVisibilityListener(this));
        cardNoInput.addTextChangedListener(addCardTextWatcher);
        deleteInputView = (ImageView) rootView.findViewById(R.id.iv_add_card_delete_input);
        EditTextUtils2.bindClearButton(cardNoInput, deleteInputView, 23);
        safeKeyboard = new PayNewSafeKeyboardPopWindow(getActivity(), cardNoInput, 6);
        safeKeyboard.setLongPressEnabled(true);

        promotionDescLayout = (LinearLayout) rootView.findViewById(R.id.ll_add_card_promotion_desc);
        promotionDescView = (TextView) rootView.findViewById(R.id.tv_add_card_promotion_desc);
        promotionLayout = (LinearLayout) rootView.findViewById(R.id.ll_add_card_promotion);
        promotionFlexLayout = (FlexboxLayout) rootView.findViewById(R.id.ll_add_card_promotion_fl);

        nextButton = (Button) rootView.findViewById(R.id.btn_add_card_next);
        nextButton.setOnClickListener(this);

        bankListLayout = (LinearLayout) rootView.findViewById(R.id.ll_add_card_list);
        bankIconView = (ImageView) rootView.findViewById(R.id.iv_add_card_bank_icon);
        bankMoreView = (ImageView) rootView.findViewById(R.id.iv_add_card_bank_more);
        bankNameView = (TextView) rootView.findViewById(R.id.tv_add_card_bank_name);
        bankNameLayout = (LinearLayout) rootView.findViewById(R.id.tv_add_card_bank_name_layout);
        bankNameLayout.setOnClickListener(this);
        errorTipView = (TextView) rootView.findViewById(R.id.tv_add_card_error_tip);
        binErrorView = (TextView) rootView.findViewById(R.id.tv_add_card_promotion_bin_error);
        bankInfoLayout = (LinearLayout) rootView.findViewById(R.id.ll_add_card_promotion_bank_info);
        promotionDescLayout.setOnClickListener(this);
        // A promotion description takes priority over the default activity card. Only one of the
        // two sections is visible.
        if (!TextUtils.isEmpty(promotionDesc)) {
            promotionDescLayout.setVisibility(View.VISIBLE);
            Map<String, String> map = getPageStatMap();
            map.put("modid", "div20200708110103256");
            map.put("eleid", "");
            DeviceStatisticsUtil.reportExposure(map);
            promotionDescView.setText(promotionDesc);
            promotionLayout.setVisibility(View.GONE);
        } else if (defaultActivityInfo != null) {
            selectedActivityInfo = defaultActivityInfo;
            showCardInfo(defaultActivityInfo);
            promotionDescLayout.setVisibility(View.GONE);
            promotionLayout.setVisibility(View.VISIBLE);
        }
        if(noCardResponse!=null && noCardResponse.getNoCardAddCardInfo() != null && noCardResponse.getNoCardAddCardInfo().isSupportNoCardAddCard()){
            // 支持无卡添卡时展示银行列表
            quickAddCardLayout.setVisibility(View.VISIBLE);
            Map<String, String> map = getPageStatMap();
            map.put("modid", "div20200708102631708");
            map.put("eleid", "");
            DeviceStatisticsUtil.reportExposure(map);
            if(noCardBankList!=null && noCardBankList.size()>0){
                for(NoCardBankInfo item : noCardBankList){
                    if(item == null){
                        continue;
                    }
                    // Inflating with a null parent drops the item root's XML layout params. Items
                    // with no promotion get explicit margins below.
                    View itemView = LayoutInflater.from(activity).inflate(R.layout.paysdk_fragment_qpay_add_card_item, null);
                    TextView bankName = (TextView) itemView.findViewById(R.id.tv_add_card_item_bank_name);
                    bankName.setText(item.getBankName());
                    ImageView bankIcon = (ImageView) itemView.findViewById(R.id.iv_add_card_item_bank_icon);
                    loadBankIcon(bankIcon, item.getBankIconUrl());
                    FlexboxLayout itemFlexLayout = (FlexboxLayout) itemView.findViewById(R.id.ll_add_card_fl);
                    itemFlexLayout.setVisibility(View.VISIBLE);
                    LinearLayout itemTextLayout = (LinearLayout) itemView.findViewById(R.id.ll_add_card_item_text_content);
                    if(item.getPromotionTips() !=null && item.getPromotionTips().size() > 0){
                        List<TextView> textViewList = new ArrayList<TextView>();
                        // All chips are hidden first. Only as many as there are tips are shown
                        // again.
                        for(int i = 0; i < itemFlexLayout.getChildCount(); i++) {
                            TextView textView = (TextView) itemFlexLayout.getChildAt(i);
                            textView.setVisibility(View.GONE);
                            textViewList.add(textView);
                        }
                        // Each tip fills the next TextView child of the item's flex layout. The
                        // layout must have at least as many TextView children as there are tips,
                        // or get(i) throws.
                        for(int i = 0; i < item.getPromotionTips().size(); i++){
                            textViewList.get(i).setVisibility(View.VISIBLE);
                            textViewList.get(i).setText(item.getPromotionTips().get(i));
                        }
                    } else{
                        LogUtils2.logDebug("QPayAddCardFragment", item.getBankName()+" no promotion");
                        RelativeLayout.LayoutParams bankIconParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        bankIconParams.topMargin = DeviceStatisticsUtil.dpToPx(16);
                        bankIcon.setLayoutParams(bankIconParams);
                        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        linearLayoutParams.topMargin = DeviceStatisticsUtil.dpToPx(6);
                        linearLayoutParams.bottomMargin = DeviceStatisticsUtil.dpToPx(10);
                        itemTextLayout.setLayoutParams(linearLayoutParams);
                        itemFlexLayout.setVisibility(View.GONE);
                    }
                    bankListLayout.addView(itemView);
                    // The bank bean is stored under this tag key. bankItemClickListener reads it
                    // back under the same key.
                    itemView.setTag(R.id.rl_add_card_item,item);
                    itemView.setOnClickListener(bankItemClickListener);
                }
            }
        } else {
            quickAddCardLayout.setVisibility(View.GONE);
        }
        if (addCardStamp != null && !TextUtils.isEmpty(addCardStamp.getMinCardNoQuery())) {
            // The minimum query length comes from the server. It must be a plain decimal integer,
            // or parseInt throws.
            minCardNoLength = Integer.parseInt(addCardStamp.getMinCardNoQuery());
        }
        if (addCardStamp != null && addCardStamp.getStayLabel() != null) {
            stayLabels = addCardStamp.getStayLabel();
        }
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollHeightListener(this));

        payPresenter = new QuickPayRequests();
        cardBinCallback = new CardBinCheckCallback();
        payPresenter.setCheckNewCardCallback(cardBinCallback);
        promotionCallback = new PromotionQueryCallback();
        payPresenter.setGetCardByBinCallback(promotionCallback);
        // orderInfo is taken only from cashierBean, so passing the check above means cashierBean
        // is non-null here.
        showUnfreezeDialog(cashierBean.getUnfreezeInfo());
        return rootView;
    }

    @Override
    public void onDestroy() {
        if (payPresenter != null) {
            payPresenter.register();
        }
        // The safe keyboard is a popup window, so it is dismissed before the fragment goes away.
        hideSafeKeyboard();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Hiding on pause keeps the popup from showing over the next screen.
        hideSafeKeyboard();
        DeviceStatisticsUtil.pauseSaPage(this, getPageStatMap());
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils2.logDebug("QPayAddCardFragment", "onResume");
        DeviceStatisticsUtil.resumeSaPage(this, getPageStatMap());
    }

    private void showInputErrorDialog(String msg) {
        Bundle bundle = new Bundle();
        CustomDialog2.putLeftBtnText(bundle, "重新输入");
        bundle.putString("rightBtnTxt", "继续添卡");
        CustomDialog2.putLeftBtnColor(bundle, R.color.paysdk_color_247CF0);
        bundle.putInt("rightBtnColor", VoiceUtils.getKernelColor(R.color.paysdk_color_247CF0));
        CustomDialog2.putTitleColor(bundle, R.color.paysdk_color_333333);
        bundle.putString("title", msg);
        CustomDialog2.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog2.dismissDialog();
                hideSafeKeyboard();
                // "1" tells the server the user chose to continue despite the 1766 prompt.
                // confirmAddCard goes back to "0" after a successful check, so later submits do
                // not carry the confirmation.
                confirmAddCard = "1";
                submitAddCard();
            }
        });
        CustomDialog2.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog2.dismissDialog();
                // Clearing the text triggers afterTextChanged with an empty field. That disables
                // the next button and restores the promotion display.
                cardNoInput.setText("");
                if (safeKeyboard != null) {
                    safeKeyboard.handleTouchUp(null, null);
                }
            }
        });
        CustomDialog2.showDialog(getFragmentManager(), bundle);
    }

    @Override
    public void onClick(View v) {
        // The system keyboard is hidden before any click is handled.
        FunctionUtils2.hideKeyboard(activity);
        int id = v.getId();
        if (id == R.id.btn_add_card_next) {
            DeviceStatisticsUtil.reportClickEvent("clickno",
                    VoiceUtils.getPayString(R.string.paysdk2_statistics_addcard_code));
            Map<String, String> addCardStatMap = getPageStatMap();
            addCardStatMap.put("modid", "div20200708110103256");
            addCardStatMap.put("eleid", "pit20200728153717514");
            DeviceStatisticsUtil.reportClickMap(addCardStatMap);
            hideSafeKeyboard();
            submitAddCard();
        } else if (id == R.id.ll_add_card_promotion_desc || id == R.id.tv_add_card_bank_name_layout) {
            Map<String, String> promotionClickMap = getPageStatMap();
            promotionClickMap.put("modid", "div20200708102631708");
            promotionClickMap.put("eleid", "pit20200708112139608");
            DeviceStatisticsUtil.reportClickMap(promotionClickMap);
            QuickAddCardDialog.showDialog(getFragmentManager(), arguments, new QuickAddCardDialog.OnCardSelectedListener() {
                @Override
                public void onCardSelected(CardActivityInfo cardActivityInfo) {
                    // A selected activity that carries no-card bank info goes straight to the
                    // no-card sign page with its first bank. Otherwise it becomes the selected
                    // card, and promotionDesc is cleared so an empty input shows this card instead
                    // of the description.
                    if (cardActivityInfo.getNoCardBankInfo() != null && cardActivityInfo.getNoCardBankInfo().size() > 0) {
                        Fragment signFragment = new QPayAddCardFragment2();
                        arguments.putParcelable("bankCardItem", (Parcelable) cardActivityInfo.getNoCardBankInfo().get(0));
                        arguments.putString("orderType", orderType);
                        arguments.putBoolean("isFrontCashier", frontCashier);
                        signFragment.setArguments(arguments);
                        activity.addFragment(signFragment, "QPayQuickAddCardSignFragment", true);
                    } else {
                        selectedActivityInfo = cardActivityInfo;
                        promotionDesc = "";
                        showCardInfo(selectedActivityInfo);
                        promotionLayout.setVisibility(View.VISIBLE);
                        promotionDescLayout.setVisibility(View.GONE);
                    }
                }
            });
        } else if (id == R.id.bank_list) {
            hideSafeKeyboard();
            Intent intent2 = new Intent(getActivity(), BankListActivity.class);
            intent2.putExtras(arguments);
            startActivity(intent2);
        }
    }

    /**
     * 输入框内容改变监听器
     */
    private TextWatcher addCardTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String cardNo = getCardNo();
            // The BIN query runs only when the digits change. getCardNo strips spaces, so a space
            // added or removed does not send a second request. lastCardNo starts as null and
            // String.equals(null) is false, so the first edit always goes through.
            if (!cardNo.equals(lastCardNo)) {
                lastCardNo = cardNo;
                if (cardNo.length() >= minCardNoLength) {
                    if (CashierConfig.getInstance().isReady()) {
                        RenbeNix.getInstance().setPaymentStartStime(System.currentTimeMillis());
                    }
                    Bundle bundle = new Bundle();
                    // orderInfo is non-null here because this watcher is attached only after the
                    // early return for a null orderInfo.
                    bundle.putString("payOrderId", orderInfo.getPayOrderId());
                    bundle.putString("cardNo", getCardNo());
                    bundle.putString("orderType", orderInfo.getOrderType());
                    bundle.putStringArray("merchantOrderIds", orderInfo.getMerchantOrderIds());
                    payPresenter.getCardByCardBin(bundle);
                } else if (!TextUtils.isEmpty(promotionDesc)) {
                    // Below the query length the view falls back in this order: promotion
                    // description, then the selected card, then nothing.
                    promotionDescLayout.setVisibility(View.VISIBLE);
                    promotionDescView.setText(promotionDesc);
                    promotionLayout.setVisibility(View.GONE);
                } else if (selectedActivityInfo != null) {
                    promotionDescLayout.setVisibility(View.GONE);
                    promotionLayout.setVisibility(View.VISIBLE);
                    binErrorView.setVisibility(View.GONE);
                    bankInfoLayout.setVisibility(View.VISIBLE);
                    showCardInfo(selectedActivityInfo);
                } else {
                    promotionLayout.setVisibility(View.GONE);
                }
            }
            // This uses the raw editable, so it runs even when the digit check above saw no
            // change, e.g. clearing the field.
            if (s.length() == 0) {
                nextButton.setEnabled(false);
                // 当输入框无内容的时候显示优惠描述
                if (!TextUtils.isEmpty(promotionDesc)) {
                    promotionDescLayout.setVisibility(View.VISIBLE);
                    promotionDescView.setText(promotionDesc);
                    promotionLayout.setVisibility(View.GONE);
                } else if (selectedActivityInfo != null) {
                    promotionLayout.setVisibility(View.VISIBLE);
                    showCardInfo(selectedActivityInfo);
                    promotionDescLayout.setVisibility(View.GONE);
                }
            }
        }
    };

    private View.OnClickListener bankItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Views without a NoCardBankInfo under the expected tag are ignored.
            if(v == null || v.getTag(R.id.rl_add_card_item) == null||!(v.getTag(R.id.rl_add_card_item) instanceof NoCardBankInfo)){
                return;
            }
            NoCardBankInfo item = (NoCardBankInfo) v.getTag(R.id.rl_add_card_item);
            Map<String, String> map = getPageStatMap();
            map.put("modid", "div20200708110103256");
            map.put("eleid", "pit20200708114207102");
            map.put("bankName", item.getBankName());
            DeviceStatisticsUtil.reportClickMap(map);
            Fragment signFragment = new QPayAddCardFragment2();
            arguments.putParcelable("bankCardItem", item);
            // Only banks tapped in the inline list are marked as default cards. The dialog path
            // does not set this flag.
            arguments.putBoolean("isDefaultCard", true);
            signFragment.setArguments(arguments);
            activity.addFragment(signFragment, "QPayQuickAddCardSignFragment", true);
        }
    };

    /**
     * 获取用户输入的卡号
     */
    private String getCardNo() {
        // Spaces anywhere are removed, e.g. "6222 0200 1234" becomes "622202001234". That is
        // twelve digits, enough to trigger the default query.
        return cardNoInput.getText().toString().trim().replace(" ", "");
    }

    private Map<String, String> getPageStatMap() {
        Map<String, String> pageStatMap = new HashMap<String, String>();
        pageStatMap.put("pageid", "JR010101003100090014");
        pageStatMap.put("pageName", VoiceUtils.getPayString(R.string.paysdk_static_addcard_fragment));
        // "01" marks the front cashier and "02" every other entry.
        pageStatMap.put("cashier", frontCashier ? "01" : "02");
        pageStatMap.put("orderType", orderType);
        return pageStatMap;
    }

    // 卡号输入框获得焦点时弹出安全键盘
    static void onCardNoFocused(QPayAddCardFragment fragment) {
        if (fragment.safeKeyboard != null) {
            fragment.safeKeyboard.handleTouchUp(null, null);
        }
    }

    private void hideSafeKeyboard() {
        if (safeKeyboard != null) {
            safeKeyboard.dismiss();
        }
    }

    /**
     * Sends the card check with the current confirmation flag. Copper use is added only when the
     * cashier bean carries a value.
     */
    private void submitAddCard() {
        if (CashierConfig.getInstance().isReady()) {
            RenbeNix.getInstance().setPaymentStartStime(System.currentTimeMillis());
        }
        LoadingDialog2.getInstance().showProgressModal(getActivity(),
                VoiceUtils.getPayString(R.string.paysdk_loading));
        Bundle bundle = new Bundle();
        bundle.putString("payOrderId", orderInfo.getPayOrderId());
        bundle.putString("cardNo", getCardNo());
        bundle.putString("realPayAmount", orderInfo.getTotalFee());
        bundle.putString("orderType", orderInfo.getOrderType());
        bundle.putString("confirmAddCard", confirmAddCard);
        bundle.putStringArray("merchantOrderIds", orderInfo.getMerchantOrderIds());
        // Same as above: cashierBean cannot be null once orderInfo is set, because orderInfo came
        // from it.
        if (!TextUtils.isEmpty(cashierBean.getUseCopper())) {
            bundle.putString("useCopper", cashierBean.getUseCopper());
        }
        payPresenter.checkNewCardBin(bundle);
    }

    private class CardBinCheckCallback implements UpdateCallback {

        @Override
        public void onUpdate(Object updateData) {
            CashierBean data = (CashierBean) updateData;
            // The loading dialog is dismissed before the detach check, so it never outlives the
            // request even when the fragment is gone.
            LoadingDialog2.getInstance().dismiss();
            // The response may arrive after the fragment has left its activity. Touching views or
            // arguments then is skipped.
            if (VoiceUtils.isActivityOrFragmentDetached(getActivity(), QPayAddCardFragment.this) || data == null) {
                return;
            }
            if ("0000".equals(data.getResponseCode())) {
                // Reset so a later submit is not sent as already confirmed.
                confirmAddCard = "0";
                CardBinCheck cardBinCheck = (CardBinCheck) data.getResponseData();
                // A pending unfreeze takes priority. Once its dialog is shown, no sign page is
                // opened.
                if (showUnfreezeDialog(cardBinCheck.getUnfreezeInfo())) {
                    return;
                }
                // Sign type "1" goes to the delegate guide activity. Any other value continues to
                // the credit sign fragment with the check result in arguments.
                if ("1".equals(cardBinCheck.getSignTypeFlag())) {
                    // 签约类型为代扣时进入代扣引导页
                    Intent intent = new Intent(activity, QPayDelegateGuideActivity.class);
                    if (orderInfo != null) {
                        intent.putExtra("payOrderId", orderInfo.getPayOrderId());
                        intent.putExtra("merchantOrderIds", orderInfo.getMerchantOrderIds());
                        intent.putExtra("orderType", orderInfo.getOrderType());
                    } else {
                        intent.putExtra("payOrderId", "");
                        intent.putExtra("merchantOrderIds", "");
                        intent.putExtra("orderType", "");
                    }
                    intent.putExtra("guideSignDoc", cardBinCheck.getGuideSignDoc());
                    intent.putExtra("increaseLimitDoc", cardBinCheck.getIncreaseLimitDoc());
                    intent.putExtra("bankDealInfo", cardBinCheck.getDealInfo());
                    intent.putExtra("delegateDealInfo", cardBinCheck.getEntrustProtocolInfo());
                    intent.putExtra("activityNameTemp", cardBinCheck.getActivityNameTemp());
                    intent.putExtra("activityDetailTemp", cardBinCheck.getActivityDetailTemp());
                    intent.putExtra("installment", "1");
                    fillIntentWithCardBin(intent, cardBinCheck);
                    if (cardBinCheck.getPromotion() != null) {
                        if (cardBinCheck.getPromotion().getEppSalesInfoV2() != null) {
                            intent.putParcelableArrayListExtra("salesModeStamp",
                                    cardBinCheck.getPromotion().getEppSalesInfoV2().getSalesInfo());
                        }
                        if (cardBinCheck.getPromotion().getEppCouponsInfo() != null
                                && cardBinCheck.getPromotion().getEppCouponsInfo().getCouponsInfo() != null) {
                            intent.putParcelableArrayListExtra("selectedCoupons",
                                    cardBinCheck.getPromotion().getEppCouponsInfo().getCouponsInfo());
                        }
                        if (cardBinCheck.getPromotion() != null && cardBinCheck.getPromotion().getEppCombPayInfo() != null && cardBinCheck.getPromotion().getEppCombPayInfo().size() > 0) {
                            intent.putParcelableArrayListExtra("otherCombPayInfo",
                                    cardBinCheck.getPromotion().getEppCombPayInfo());
                        }
                    }
                    activity.startActivity(intent);
                } else {
                    arguments.putString("cardNum", getCardNo());
                    arguments.putParcelable("cardBinCheck", cardBinCheck);
                    arguments.putStringArray("merchantOrderIds", orderInfo.getMerchantOrderIds());
                    Fragment signFragment = new QPayCreditFragment();
                    signFragment.setArguments(arguments);
                    activity.addFragment(signFragment, "QPaySignCardFragment", true);
                }
            } else if ("0109".equals(data.getResponseCode())) {
                showBankLimitDialog();
            } else if ("1766".equals(data.getResponseCode())) {
                showInputErrorDialog(data.getResponseMsg());
            } else {
                if (TextUtils.isEmpty(data.getErrorHelpLink())) {
                    if (!TextUtils.isEmpty(data.getResponseMsg())) {
                        ToastUtil.showMessage(data.getResponseMsg());
                    }
                } else {
                    com.mivaro.mobile.paysdk.kernel.utils.FunctionUtils2.showHelpDialog(getActivity(), data.getResponseMsg(), data.getErrorHelpLink());
                }
            }
        }
    }

    /**
     * Copies the channel and amount fields that the delegate guide needs from the check result.
     */
    private void fillIntentWithCardBin(Intent intent, CardBinCheck cardBinCheck) {
        intent.putExtra("rcsCode", cardBinCheck.getRcsCode());
        intent.putExtra("providerCode", cardBinCheck.getProviderCode());
        intent.putExtra("payTypeCode", cardBinCheck.getPayTypeCode());
        intent.putExtra("payChannelCode", cardBinCheck.getPayChannelCode());
        // The final amount must be a whole-number string, or parseLong throws before the guide
        // activity starts.
        intent.putExtra("payMoney", Long.parseLong(cardBinCheck.getFinalPayAmount()));
        intent.putExtra("bankName", cardBinCheck.getBankName());
    }

    private void showBankLimitDialog() {
        Bundle bundle = new Bundle();
        bundle.putString("leftBtnTxt", VoiceUtils.getPayString(R.string.paysdk_confrim));
        bundle.putString("rightBtnTxt", "查看银行限额");
        bundle.putString(
                "content",
                "支付金额超过"
                        + "银行卡单笔限额"
                        + ",请更换银行卡重试");
        CustomDialog2.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog2.dismissDialog();
                hideSafeKeyboard();
                Intent intent2 = new Intent(getActivity(), BankListActivity.class);
                intent2.putExtras(arguments);
                startActivity(intent2);
            }
        });
        CustomDialog2.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog2.dismissDialog();
            }
        });
        CustomDialog2.showDialog(getFragmentManager(), bundle);
    }

    private class PromotionQueryCallback implements UpdateCallback {

        @Override
        public void onUpdate(Object updateData) {
            CashierBean data = (CashierBean) updateData;
            // No loading dialog was shown for the BIN promotion query, so this callback only
            // checks detachment.
            if (VoiceUtils.isActivityOrFragmentDetached(getActivity(), QPayAddCardFragment.this) || data == null) {
                return;
            }
            if ("0000".equals(data.getResponseCode())) {
                bankInfoLayout.setVisibility(View.VISIBLE);
                binErrorView.setVisibility(View.GONE);
                PayGetCardByCardBinBean payGetCardByCardBin = (PayGetCardByCardBinBean) data.getResponseData();
                if (payGetCardByCardBin.getCardInfo() != null) {
                    // An error tip at the top level is copied into the card info, so showCardInfo
                    // shows it and disables the next button.
                    if (!TextUtils.isEmpty(payGetCardByCardBin.getErrorTips())) {
                        payGetCardByCardBin.getCardInfo().setErrorTips(payGetCardByCardBin.getErrorTips());
                    }
                    // Stay labels are replaced only if a list already exists. When the stamp had
                    // none, the exit dialog keeps its default text.
                    if (payGetCardByCardBin.getCardInfo().getStayLabel() != null && stayLabels != null) {
                        stayLabels.clear();
                        stayLabels.addAll(payGetCardByCardBin.getCardInfo().getStayLabel());
                    }
                } else if (!TextUtils.isEmpty(payGetCardByCardBin.getErrorTips())) {
                    CardActivityInfo cardInfo = new CardActivityInfo();
                    cardInfo.setErrorTips(payGetCardByCardBin.getErrorTips());
                    payGetCardByCardBin.setCardInfo(cardInfo);
                }
                if (payGetCardByCardBin.getCardInfo() != null) {
                    promotionLayout.setVisibility(View.VISIBLE);
                    showCardInfo(payGetCardByCardBin.getCardInfo());
                    promotionDescLayout.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(payGetCardByCardBin.getCardInfo().getErrorTips())) {
                        nextButton.setEnabled(false);
                    } else {
                        // The query fires at minCardNoLength digits (12 by default), but the next
                        // button needs at least 14. With 12 or 13 digits the bank and promotion
                        // are shown while the button stays disabled. lastCardNo is non-null here
                        // because a query is only sent after afterTextChanged has stored it.
                        if (lastCardNo.length() < 14) {
                            nextButton.setEnabled(false);
                        } else {
                            nextButton.setEnabled(true);
                            bankMoreView.setVisibility(View.GONE);
                            bankNameLayout.setClickable(false);
                        }
                    }
                } else {
                    if (lastCardNo.length() < 14) {
                        nextButton.setEnabled(false);
                    } else {
                        nextButton.setEnabled(true);
                    }
                }
            } else {
                LogUtils2.logDebug("QPayAddCardFragment", "getSignCardPromotion: " + data.getResponseCode());
                // For 1809 the server message replaces the bank info row and the next button stays
                // disabled. Other failures only gate the button on length.
                if ("1809".equals(data.getResponseCode())) {
                    nextButton.setEnabled(false);
                    promotionDescLayout.setVisibility(View.GONE);
                    bankInfoLayout.setVisibility(View.GONE);
                    promotionLayout.setVisibility(View.VISIBLE);
                    binErrorView.setVisibility(View.VISIBLE);
                    binErrorView.setText(data.getResponseMsg());
                } else if (lastCardNo.length() < 14) {
                    nextButton.setEnabled(false);
                } else {
                    nextButton.setEnabled(true);
                }
            }
        }
    }

    /**
     * 退出添卡前弹出挽留对话框
     */
    public void showExitConfirmDialog(final boolean useMainAct) {
        Map<String, String> map = getPageStatMap();
        map.put("modid", "div20200708110103256");
        map.put("eleid", "pit20200728150537536");
        DeviceStatisticsUtil.reportClickMap(map);
        // Up to two stay labels gives the plain dialog. Its text is the first label only when
        // there are exactly two; with none or one it uses the default "not complete" string. Three
        // or more labels give the richer dialog, using labels 0, 1 and 2 as title, content and
        // promotion tag.
        if (stayLabels == null || stayLabels.size() <= 2) {
            String exitStr = VoiceUtils.getPayString(R.string.paysdk_pay_addcard_not_complete);
            Bundle bundle = new Bundle();
            bundle.putString("content",
                    stayLabels != null && stayLabels.size() > 1 ? stayLabels.get(0) : exitStr);
            CustomDialog2.putLeftBtnText(bundle, VoiceUtils.getPayString(R.string.paysdk_abandon));
            CustomDialog2.putLeftBtnColor(bundle, R.color.paysdk_color_light_gray);
            bundle.putString("rightBtnTxt", VoiceUtils.getPayString(R.string.paysdk_card_sign_dialog_continue));
            CustomDialog2.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> map = getPageStatMap();
                    map.put("modid", "div20200708110103256");
                    map.put("eleid", "pit20200728154225956");
                    DeviceStatisticsUtil.reportClickMap(map);
                    CustomDialog2.dismissDialog();
                    if(quickToAddCard){
                        // If the account list is non-empty and its first account is not activated,
                        // abandoning adding a card aborts the SDK. Otherwise the user returns to
                        // the cashier entry.
                        if (cashierBean.getEppAccountUserInfoList() != null
                                && !cashierBean.getEppAccountUserInfoList().isEmpty()
                                && !((AccountInfoBean) cashierBean.getEppAccountUserInfoList().get(0)).isIsActivate()) {
                            PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
                        } else {
                            Intent intent2 = new Intent(getActivity(), NewPayEntryActivity.class);
                            Bundle continePayBundle;
                            // The saved continue bundle is consumed once. It is cleared so a later
                            // return does not reuse it.
                            if(RenbeNix.getInstance().continuePayBundle!=null){
                                continePayBundle = RenbeNix.getInstance().continuePayBundle;
                                RenbeNix.getInstance().continuePayBundle =null;
                            }else{
                                continePayBundle = new Bundle();
                            }
                            continePayBundle.putParcelable("cashierBean", cashierBean);
                            continePayBundle.putBoolean("isQuickToAddCard", quickToAddCard);
                            // CLEAR_TOP brings back an existing entry activity and removes the
                            // screens above it, instead of stacking a new one.
                            intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent2.putExtras(continePayBundle);
                            startActivity(intent2);
                            getActivity().finish();
                        }
                    }else {
                        // useMainAct ends the whole SDK with ABORT; otherwise only this activity
                        // is closed.
                        if (useMainAct) {
                            PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
                        } else {
                            getActivity().finish();
                        }
                    }
                }
            });
            CustomDialog2.setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> map = getPageStatMap();
                    map.put("modid", "div20200708110103256");
                    map.put("eleid", "pit20200728154136958");
                    DeviceStatisticsUtil.reportClickMap(map);
                    CustomDialog2.dismissDialog();
                }
            });
            CustomDialog2.showDialog(getFragmentManager(), bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("promotion", stayLabels.get(2));
            AddCardBackDialog.putTitle(bundle, stayLabels.get(0));
            bundle.putString("content", stayLabels.get(1));
            bundle.putString("leftBtnTxt", VoiceUtils.getPayString(R.string.paysdk_abandon));
            bundle.putInt("leftBtnColor", VoiceUtils.getKernelColor(R.color.paysdk_color_light_gray));
            bundle.putString("rightBtnTxt", VoiceUtils.getPayString(R.string.paysdk_card_sign_dialog_continue));
            AddCardBackDialog.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> map = getPageStatMap();
                    map.put("modid", "div20200708110103256");
                    map.put("eleid", "pit20200728154225956");
                    DeviceStatisticsUtil.reportClickMap(map);
                    AddCardBackDialog.dismissDialog();
                    // Same exit rules as the simple dialog above.
                    if(quickToAddCard){
                        if (cashierBean.getEppAccountUserInfoList() != null
                                && !cashierBean.getEppAccountUserInfoList().isEmpty()
                                && !((AccountInfoBean) cashierBean.getEppAccountUserInfoList().get(0)).isIsActivate()) {
                            PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
                        } else {
                            Intent intent2 = new Intent(getActivity(), NewPayEntryActivity.class);
                            Bundle continePayBundle;
                            if(RenbeNix.getInstance().continuePayBundle!=null){
                                continePayBundle = RenbeNix.getInstance().continuePayBundle;
                                RenbeNix.getInstance().continuePayBundle =null;
                            }else{
                                continePayBundle = new Bundle();
                            }
                            continePayBundle.putParcelable("cashierBean", cashierBean);
                            continePayBundle.putBoolean("isQuickToAddCard", quickToAddCard);
                            intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent2.putExtras(continePayBundle);
                            startActivity(intent2);
                            getActivity().finish();
                        }
                    }else {
                        if (useMainAct) {
                            PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
                        } else {
                            getActivity().finish();
                        }
                    }
                }
            });
            AddCardBackDialog.setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> map = getPageStatMap();
                    map.put("modid", "div20200708110103256");
                    map.put("eleid", "pit20200728154136958");
                    DeviceStatisticsUtil.reportClickMap(map);
                    AddCardBackDialog.dismissDialog();
                }
            });
            AddCardBackDialog.showAddCardDialog(getFragmentManager(), bundle);
        }
    }

    /**
     * 加载银行图标
     */
    private void loadBankIcon(ImageView imageView, String url) {
        // An empty URL hides the icon rather than showing a placeholder.
        if (!TextUtils.isEmpty(url)) {
            imageView.setVisibility(View.VISIBLE);
            ImageLoader.ImageListener listener = ImageLoader.getImageListener(imageView,
                    R.drawable.paysdk_bank_round_default, R.drawable.paysdk_bank_round_default);
            try {
                // The image loader is created on first use and shared by all icons on this page.
                // Failures from get are logged, and the default drawable stays in place.
                if (imageLoader == null) {
                    imageLoader = new CachedImageLoader();
                }
                imageLoader.get(url, listener);
            } catch (Exception e) {
                LogUtils2.logError("QPayAddCardFragment", "setIcon url is illegal: " + e.getMessage());
            }
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * 展示所选卡的银行信息、错误提示和优惠标签
     */
    private void showCardInfo(CardActivityInfo cardActivityInfo) {
        bankNameView.setText(cardActivityInfo.getBankName());
        loadBankIcon(bankIconView, cardActivityInfo.getBankIconUrl());
        // A card with an error tip hides its promotion chips and blocks both the next button and
        // bank re-selection.
        if (!TextUtils.isEmpty(cardActivityInfo.getErrorTips())) {
            errorTipView.setVisibility(View.VISIBLE);
            errorTipView.setText(cardActivityInfo.getErrorTips());
            promotionFlexLayout.setVisibility(View.GONE);
            nextButton.setEnabled(false);
            bankMoreView.setVisibility(View.GONE);
            bankNameLayout.setClickable(false);
        } else {
            bankInfoLayout.setVisibility(View.VISIBLE);
            errorTipView.setVisibility(View.GONE);
            binErrorView.setVisibility(View.GONE);
            // Only when the stamp says "1" can the user tap the bank row to choose another
            // activity card.
            if (addCardStamp != null && "1".equals(addCardStamp.getNeedToShowActivityInfo())) {
                bankMoreView.setVisibility(View.VISIBLE);
                bankNameLayout.setClickable(true);
            } else {
                bankMoreView.setVisibility(View.GONE);
                bankNameLayout.setClickable(false);
            }
            List<String> tagList = new ArrayList<String>();
            if (!TextUtils.isEmpty(cardActivityInfo.getBankLable())) {
                tagList.add(cardActivityInfo.getBankLable());
            }
            if (!TextUtils.isEmpty(cardActivityInfo.getPromotionTips())) {
                tagList.add(cardActivityInfo.getPromotionTips());
            }
            if (!TextUtils.isEmpty(cardActivityInfo.getCouponsInfoLable())) {
                tagList.add(cardActivityInfo.getCouponsInfoLable());
            }
            if (!TextUtils.isEmpty(cardActivityInfo.getPayReturnLable())) {
                tagList.add(cardActivityInfo.getPayReturnLable());
            }
            if (tagList.isEmpty()) {
                promotionFlexLayout.setVisibility(View.GONE);
                return;
            }
            promotionFlexLayout.setVisibility(View.VISIBLE);
            List<TextView> textViewList = new ArrayList<TextView>();
            // Every chip is hidden first, so chips from a previously shown card do not linger when
            // the new card has fewer tags.
            for (int i = 0; i < promotionFlexLayout.getChildCount(); i++) {
                TextView textView = (TextView) promotionFlexLayout.getChildAt(i);
                textView.setVisibility(View.GONE);
                textViewList.add(textView);
            }
            // There are at most four tags: bank, promotion, coupon and pay-return.
            // promotionFlexLayout must therefore hold at least as many TextView children as there
            // can be tags. Children beyond the tag count stay hidden from the loop above.
            for (int i = 0; i < tagList.size(); i++) {
                textViewList.get(i).setVisibility(View.VISIBLE);
                textViewList.get(i).setText(tagList.get(i));
            }
        }
    }

    public void initTitle() {
        this.setHeadTitle(VoiceUtils.getPayString(R.string.paysdk_head_title_add_new_card));
    }

    public Map<String, String> getUnfreezeStatMap() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("pageid", "JR010101003100010001");
        map.put("modid", "div20200220130112235");
        map.put("eleid", "");
        return map;
    }

    public boolean showUnfreezeDialog(UnfreezeInfo unfreezeInfo){
        // A dialog is shown only when both the unfreeze URL and the message are present. The
        // return value tells callers whether to stop their own flow.
        if(unfreezeInfo== null || TextUtils.isEmpty(unfreezeInfo.getUnfreezeUrl())||TextUtils.isEmpty(unfreezeInfo.getUnfreezeMsg())){
            return false;
        }
        final UnfreezeInfo info = unfreezeInfo;
        DeviceStatisticsUtil.reportExposure(getUnfreezeStatMap());
        final Activity activity = getActivity();
        UnfreezeDialogBuilder builder = new UnfreezeDialogBuilder(getContext());
        builder.setMessage(unfreezeInfo.getUnfreezeMsg());
        // The dialog cannot be dismissed by back or outside taps; the user has to pick exit or
        // unfreeze.
        builder.setCancelable(false);
        builder.setLeftButton(VoiceUtils.getPayString(R.string.paysdk_card_sign_dialog_exit), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Map<String, String> map = getUnfreezeStatMap();
                map.put("eleid", "pit20200220140425376");
                DeviceStatisticsUtil.reportClickMap(map);
                dialog.dismiss();
            }
        });
        builder.setRightButton(VoiceUtils.getPayString(R.string.paysdk_dialog_user_unfreeze),new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Map<String, String> map = getUnfreezeStatMap();
                map.put("eleid", "pit20200220130303095");
                DeviceStatisticsUtil.reportClickMap(map);
                dialog.dismiss();
                AccountFreezeManager.getInstance().startFreeze(activity, info.getUnfreezeUrl(), new AccountFreezeManager.AccountFreezeCallback() {
                    @Override
                    public void onResult(KernelConfig.PayResult result) {
                    }
                });
            }
        });
        builder.create().show();
        return true;
    }
}
