package com.mivaro.mobile.epa.transfermanager.ui.tocard;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.kits.utils.EditTextUtils;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.transfermanager.R;
import com.mivaro.mobile.epa.transfermanager.base.PermissionFragment;
import com.mivaro.mobile.epa.transfermanager.model2.BankCardInfo2;
import com.mivaro.mobile.epa.transfermanager.network.TransferService;
import com.mivaro.mobile.epa.transfermanager.statistics.StatisticsTracker;
import com.mivaro.mobile.epa.transfermanager.ui.tocard.banklist.BankListFragment;
import com.mivaro.mobile.epa.transfermanager.ui.tocard.banklist.HistoryCardNumberFragment;
import com.mivaro.mobile.epa.transfermanager.ui.toEfb.TransferToEfbActivity;
import com.mivaro.mobile.epa.transfermanager.util.ClickThrottle;
import com.mivaro.mobile.epa.transfermanager.util.TransferUiHelper;
import com.mivaro.mobile.epa.transfermanager.urls.UrlConfig;
import com.mivaro.mobile.epa.dialog.ConfirmSimpleDialog;
import com.mivaro.mobile.epa.transfermanager.widget.dialog.FeeTipDialog;
import com.mivaro.mobile.epa.transfermanager.widget.dialog.MyHintDialog;
import com.mivaro.mobile.epa.transfermanager.widget.dialog.transfertime.TransferTimeCallback;
import com.mivaro.mobile.epa.transfermanager.widget.dialog.transfertime.TransferToAccountTimeView;
import com.mivaro.mobile.epa.transfermanager.widget.keyboard.KeyboardVisibilityListener;
import com.mivaro.mobile.epa.transfermanager.util.navigation.TransferNavigator;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.creditcard.helper.CreditCardHelper;
import com.mivaro.mobile.epa.creditcard.service.CreditCardService;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TransferToCardFillInfoFragment extends PermissionFragment implements View.OnClickListener {

    private static final String MERCHANT_UNIVERSAL = "1";

    private static final String TO_CARD_REFILL = "4";
    private static final String TAG = "FillInInfoFragment";
    private static final String BUNDLE_BANK_INFO = "to_card_bank_info";
    private static final String BUNDLE_TRANSFER_ACCOUNT = "to_card_transfer_account";
    private static final String BUNDLE_TRANSFER_TYPE = "";
    private static final String BUNDLE_SERVICE_FEE = "";
    private static final String BUNDLE_ORDER_TYPE = "orderType";
    private ImageView bankCardIcon;
    public LinearLayout fillInfoLayout;
    private TransferService requestService = TransferService.getInstance();
    private final static int REQUEST_OCR_CODE = 100;
    boolean paused;
    double rate;
    double fee;//转账手续费

    private TextView feeText, feeIntroText;
    private LinearLayout feeLayout;
    private ImageView feeTipIcon;
    EditText cardNumberInput;//支持手动输入
    EditText holderNameInput;
    private Button verifyButton;
    private EditText amountInput;
    private TextView transferConfigText;
    private ImageView bankIcon;
    private TextView bankNameText;
    private ImageView rightArrowIcon;
    private LinearLayout bankNameLayout;
    private TextView bankNameLabel;
    private TextView bankHintText;
    private TransferToAccountTimeView timeView;
    private ImageView cardNumberClearImg;
    private ImageView amountClearImg;

    String chargeTips;
    private TransferNoticeInfo noticeInfo;

    double rightsQuota;
    double baseQuota;

    private String transferType = MERCHANT_UNIVERSAL;
    private LinearLayout limitLayout;
    private boolean holderNameEdited;
    View scanView;
    KeyboardVisibilityListener keyboardHelper;
    KeyboardVisibilityListener.KeyboardListener keyboardHelperListener;
    /**
     * 为false时，下次填充卡号后隐藏清除按钮
     */
    private Boolean needBankInfoRefresh = true;
    private TextWatcher commonTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            CommonUtils2.setButtonStateColors(verifyButton, isFormValid());
            // 标记姓名已被手动修改
            if (holderNameInput.isFocused()) {
                holderNameEdited = true;
            }

        }
    };

    BankCardInfo2 bankInfo;//银行卡信息，查询得到
    private String savedCardNumber;
    /**
     * 最后一次查询过银行信息的卡号
     */
    String lastCheckedCardNumber;
    private String iconUrl;

    private View.OnFocusChangeListener cardNumberFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (CommonUtils2.isActivityOrFragmentGone(getActivity(), TransferToCardFillInfoFragment.this)) {
                return;
            }
            String content = cardNumberInput.getText().toString().replace("", "");
            //卡输入框
            if (hasFocus) {
                StatisticsTracker.sendClick("", "", "");
                if (content.length() > 0) {
                    cardNumberClearImg.setVisibility(View.VISIBLE);
                } else {
                    cardNumberClearImg.setVisibility(View.GONE);
                }
            } else {
                cardNumberClearImg.setVisibility(View.GONE);
                LogUtils.e("FillInInfoFragment", "");
                // 卡号已查询过银行信息时不再重复查询
                if (isCardNumberValid() && !paused
                        && !(!TextUtils.isEmpty(lastCheckedCardNumber)
                        && TextUtils.equals(getCardNumberDigits(), lastCheckedCardNumber)
                        && bankInfo != null)) {
                    queryBankInfo(true);
                }
            }
        }
    };
    View.OnFocusChangeListener holderNameFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (CommonUtils2.isActivityOrFragmentGone(getActivity(), TransferToCardFillInfoFragment.this)) {
                return;
            }
            if (hasFocus) {
                StatisticsTracker.sendClick("", "", "");
            }
            if (!hasFocus) {
                if (!paused && holderNameEdited) {
                    checkHolderNameChange();
                }
            }

        }
    };
    private TextWatcher cardNumberWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String content = cardNumberInput.getText().toString().replace("", "");
            if (content.length() > 0) {
                if (transferType.equals("2")) {
                    transferType = "3";
                }
                cardNumberClearImg.setVisibility(View.VISIBLE);
            }
            if (content.length() == 0) {
                transferType = MERCHANT_UNIVERSAL;
                cardNumberClearImg.setVisibility(View.GONE);
                setBankInfoVisible(false);
            }
        }
    };
    private TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() == 0) {
                amountInput.setTextSize(15);
                amountClearImg.setVisibility(View.GONE);
                CommonUtils2.setButtonStateColors(verifyButton, false);
                refreshFeeDisplay();
                return;
            } else {
                amountInput.setTextSize(30);
                amountClearImg.setVisibility(View.VISIBLE);
            }
            String editableval = s.toString();
            int index = editableval.indexOf(".");
            if (editableval.contains(".")) {
                String beforeDecimal = editableval.substring(0,
                        editableval.indexOf("."));
                if (beforeDecimal.length() > 5) {
                    s.delete(beforeDecimal.length() - 1, beforeDecimal.length());
                }
                //小数点后最多保留2位
                int length = editableval.length();
                if (length - index - 1 > 2) {
                    s.delete(index + 3, index + 4);
                }
            } else {

                if (index <= 0 && editableval.length() > 5) {
                    s.delete(5, 6);
                }
            }
            isAmountValid(true);
            CommonUtils2.setButtonStateColors(verifyButton, isFormValid());
            refreshFeeDisplay();
        }
    };


    private boolean isCompanyAccount() {
        return !TextUtils.isEmpty(holderNameInput.getText())
                && holderNameInput.getText().toString().contains("");
    }

    private boolean isCertifyRequired() {
        return !"01".equals(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo())
                .getAuthFlagSimple());
    }


    private void refreshFeeDisplay() {
        if (rate == 0) {
            setFeeVisible(false);
        } else {
            setFeeVisible(true);
            if (TextUtils.isEmpty(amountInput.getText())) {
                updateFeeTip(true);
            } else {
                updateFeeTip(false);
                if (isAmountValid(false)) {
                    fee = (getTransferAmount() - baseQuota / 100 - rightsQuota / 100) * rate / 10000;
                    if (fee <= 0.0) {
                        fee = 0.0;
                    } else if (fee < 0.1) {
                        fee = 0.1;
                    }
                    //四舍五入保留2位小数
                    fee = new BigDecimal(fee).setScale(2, RoundingMode.HALF_UP).doubleValue();
                    String feeString = String.format("", decimalFormat.format(fee));
                    SpannableStringBuilder builder = new SpannableStringBuilder(feeString);
                    int color = ContextCompat.getColor(getContext(), R.color.orange);
                    ForegroundColorSpan orangeSpan = new ForegroundColorSpan(color);
                    //金额部分标为橙色
                    builder.setSpan(orangeSpan, 4, feeString.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    feeText.setText(builder);
                }
            }
        }
    }

    private void loadBankIcon() {
        if (TextUtils.isEmpty(iconUrl) || !iconUrl.equals(bankInfo.iconUrl)) {
            iconUrl = bankInfo.iconUrl;
            TransferUiHelper.loadImage(getContext(), bankIcon, bankInfo.iconUrl);
        }
        if (bankIcon.getVisibility() != View.VISIBLE) {
            bankIcon.setVisibility(View.VISIBLE);
        }
    }

    final void openEfbPage() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), TransferToEfbActivity.class);
        startActivityForResult(intent, 10008);
    }

    final void showResultDialog(String message) {
        ConfirmSimpleDialog.configure(null, "", message, true);
        ConfirmSimpleDialog.show(getChildFragmentManager());
    }

    final void submitTransferInfo() {
        CustomStatisticsProxy.setCustomEventOnClick("clickno", CommonUtils2.getStringById(R.string.statistics_transfer_to_card_next));
        String cardNumber;
        if (cardNumberInput.getText().toString().replace(" ", "").contains("*")) {
            cardNumber = savedCardNumber;
        } else {
            cardNumber = cardNumberInput.getText().toString().replace("", "");
        }

        String memberName = holderNameInput.getText().toString();
        if (memberName != null && memberName.contains("*")) {
            if (bankInfo != null && !TextUtils.isEmpty(bankInfo.cardHoldName)) {
                memberName = bankInfo.cardHoldName;
            }
        }

        //校验姓名
        if (!CommonUtils2.isValidLength(memberName)) {
            ToastUtil.showMessage(CommonUtils2.getStringById(R.string.error_input_right_realname_new));
            return;
        }
        //去除空格后
        String name = CommonUtils2.isChinese(memberName) ? memberName.trim() : memberName;

        bankInfo.cardNo = cardNumber;
        bankInfo.cardHoldName = name;
        handler.sendEmptyMessage(2);
    }

    final double getTransferAmount() {
        if (!isAmountValid(false)) {
            return 0;
        }
        String num = amountInput.getText().toString();
        if (TextUtils.isEmpty(num)) {
            return 0;
        }
        return Double.valueOf(num);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.transfer_manager_frag_t_account_fill_info;
    }

    @Override
    protected void initData() {
        setBankInfoVisible(false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            bankInfo = (BankCardInfo2) bundle.getSerializable("toCard");
            if (bankInfo == null) {
                return;
            }
            transferType = TransferToCardFillInfoFragment.TO_CARD_REFILL;
            if (bundle.containsKey(TransferToCardFillInfoFragment.BUNDLE_TRANSFER_TYPE)) {
                transferType = bundle.getString(TransferToCardFillInfoFragment.BUNDLE_TRANSFER_TYPE);
            }

            cardNumberInput.setText(CommonUtils2.maskCardNumber(bankInfo.cardNo));
            savedCardNumber = bankInfo.cardNo;
            cardNumberInput.setEnabled(false);
            cardNumberInput.setFocusable(false);
            cardNumberInput.setFocusableInTouchMode(false);
            bankCardIcon.setEnabled(false);
            bankCardIcon.setVisibility(View.GONE);
            scanView.setVisibility(View.GONE);
            cardNumberClearImg.setVisibility(View.GONE);
            setBankInfoVisible(true);
            bankNameText.setText(bankInfo.bankName);
            loadBankIcon();
            rightArrowIcon.setVisibility(View.INVISIBLE);
            bankNameLayout.setEnabled(false);
            holderNameInput.setText(CommonUtils2.maskName(bankInfo.cardHoldName));
            holderNameInput.setEnabled(false);
            String prdId = bankInfo.prdId;
            if (prdId != null) {
                queryFeeInfo(prdId, true);
            }
            if (bundle.getBoolean("bankdetail_to_transfer")) {
                //可以编辑银行卡
                cardNumberInput.setEnabled(true);
                bankCardIcon.setEnabled(true);
                queryBankInfo(false);
            }

            if (isCompanyAccount()) {
                ToastUtil.showMessage(R.string.transfer_manager_transfer_tobank_not_company);
            }
        }
    }

    @Override
    protected void initListener() {
        cardNumberInput.addTextChangedListener(cardNumberWatcher);
        EditTextUtils.setEditTextAddSpace(cardNumberInput);
        bankCardIcon.setOnClickListener(this);
        bankNameLayout.setOnClickListener(this);
        amountInput.addTextChangedListener(amountWatcher);
        verifyButton.setOnClickListener(this);
        cardNumberClearImg.setOnClickListener(this);
        scanView.setOnClickListener(this);
        cardNumberInput.setOnFocusChangeListener(cardNumberFocusListener);
    }

    @Override
    protected void initView(View view) {
        bankCardIcon = (ImageView) view.findViewById(R.id.bank_card_icon);
        bankIcon = (ImageView) view.findViewById(R.id.bank_icon);
        cardNumberInput = (EditText) view.findViewById(R.id.bankcardnum);

        SpannableString placeholder = new SpannableString("收款人储蓄卡卡号");
        AbsoluteSizeSpan size = new AbsoluteSizeSpan(15, true);
        placeholder.setSpan(size, 0, placeholder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        cardNumberInput.setHint(new SpannedString(placeholder));
        cardNumberInput.addTextChangedListener(commonTextWatcher);
        fillInfoLayout = (LinearLayout) view.findViewById(R.id.fill_info);
        rightArrowIcon = (ImageView) view.findViewById(R.id.transfer_right_arrow_icon);
        bankNameLayout = (LinearLayout) view.findViewById(R.id.bank_name);
        bankNameLabel = (TextView) view.findViewById(R.id.transfer_account_bank_name);
        bankNameText = (TextView) view.findViewById(R.id.transfer_account_bank_name_info);
        bankHintText = (TextView) view.findViewById(R.id.transfer_account_bank_hint);
        holderNameInput = (EditText) view.findViewById(R.id.transfer_account_card_holdname);
        holderNameInput.addTextChangedListener(commonTextWatcher);
        holderNameInput.setOnFocusChangeListener(holderNameFocusListener);
        verifyButton = (Button) view.findViewById(R.id.verification_code_btn);
        CommonUtils2.setButtonStateColors(verifyButton, isFormValid());
        amountInput = (EditText) view.findViewById(R.id.transfer_account);
        amountInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    //点击填写转账金额输入框
                    StatisticsTracker.sendClick("", "", "");
                }
            }
        });
        amountClearImg = (ImageView) view.findViewById(R.id.amount_del_input_img);
        amountClearImg.setOnClickListener(this);
        transferConfigText = (TextView) view.findViewById(R.id.transfer_config);
        cardNumberClearImg = (ImageView) view.findViewById(R.id.comm_del_input_img);
        scanView = view.findViewById(R.id.bank_card_scan);
        limitLayout = (LinearLayout) view.findViewById(R.id.select_to_limit);
        limitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提额入口
                StatisticsTracker.sendClick("", "", "");
                CustomStatisticsProxy.setCustomEventOnClick("clickno", CommonUtils2.getStringById(R.string.statistics_limit_transfer_to_card));
                if ("01"
                        .equals(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAuthFlagSimple())) {
                    MyHintDialog.showRealNameDialog(getActivity().getSupportFragmentManager(), false, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            TransferNavigator.openAuthPage(getActivity(), MERCHANT_UNIVERSAL);
                            MyHintDialog.dismissDialog();
                        }
                    });
                } else {
                    TransferNavigator.openLimitPage(getActivity(), MERCHANT_UNIVERSAL);

                }
            }
        });
        feeLayout = (LinearLayout) view.findViewById(R.id.transfer_fee_layout);
        feeText = (TextView) view.findViewById(R.id.transfer_fee_tv);
        feeTipIcon = (ImageView) view.findViewById(R.id.transfer_fee_tip_iv);
        feeIntroText = (TextView) view.findViewById(R.id.transfer_fee_intro_tv);
        feeTipIcon.setOnClickListener(this);//手续费规则说明
        feeIntroText.setOnClickListener(this);//提额
        timeView = (TransferToAccountTimeView) view.findViewById(R.id.transfer_to_account_view);
        timeView.setAccountType(2);
        timeView.setTimeType(1);
        timeView.setVisibility(View.GONE);
        timeView.setListener(new TransferTimeCallback() {
            @Override
            public void onSelected(int type, String timeStr) {
                transferConfigText.setVisibility(View.VISIBLE);
                transferConfigText.setText(timeStr);
            }
        });
        ScrollView scrollView = (ScrollView) view.findViewById(R.id.conent_sv);
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.setOnTouchListener(new HideKeyboardTouchListener(this, scrollView));
        keyboardHelper = new KeyboardVisibilityListener(view);
        keyboardHelperListener = new TextWatcherCallback(this);
        keyboardHelper.addListener(keyboardHelperListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_OCR_CODE) {
            String cardNumber = data.getStringExtra("ocr_result");
            if (!TextUtils.isEmpty(cardNumber)) {
                cardNumberInput.setText(cardNumber);
            }
            transferType = "2";
            if (!"".equals(cardNumberInput.getText().toString())) {
                queryBankInfo(false);
            }
        } else if (requestCode == 10008
                && resultCode == 103) {
            String mOrderNo = "";
            String url;
            Bundle bundle = data.getExtras();
            if (bundle != null && bundle.containsKey("mOrderNo")) {
                mOrderNo = bundle.getString("mOrderNo");
            }
            UrlConfig urlconfig = UrlConfig.getInstance();
            url = urlconfig.memTransSuccessUrl;
            LogUtils.d("示例金融转账成功后跳转的H5:" + url + mOrderNo);
            TransferNavigator.openUrl(getActivity(), url + mOrderNo, true);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bank_card_icon) {
            StatisticsTracker.sendClick("", "", "");
            CustomStatisticsProxy.setCustomEventOnClick("clickno", CommonUtils2.getStringById(R.string.statistics_transfer_to_card_select_history));
            CommonUtils2.hideSoftInput(getActivity());
            HistoryCardNumberFragment historyCardNumberFragment = new HistoryCardNumberFragment();
            activity.addFragment(historyCardNumberFragment, "", true);
            fillInfoLayout.setVisibility(View.INVISIBLE);
        } else if (id == R.id.bank_name) {

            StatisticsTracker.sendClick("", "", "");
            handler.sendEmptyMessage(3);
        } else if (id == R.id.verification_code_btn) {
            StatisticsTracker.sendClick("", "", "");
            if (ClickThrottle.isRapidRepeat()) {
                return;
            }
            LogUtils.e(TAG, "");
            if (!cardNumberInput.getText().toString().contains("")) {
                final VerifyCallback verifyCallback = new VerifyCallback(this);
                if (isCardNumberValid()) {
                    String cardNumber = getCardNumberDigits();
                    String memberName = holderNameInput
                            .getText().toString();
                    if (!TextUtils.isEmpty(cardNumber) && !TextUtils.isEmpty(memberName)) {
                        requestService.verifyCardHolder(cardNumber, memberName
                                , new BinCheckListener(this, verifyCallback));
                    }
                }

            } else {
                checkCardType();
            }
        } else if (id == R.id.comm_del_input_img) {
            //清空cardnumberinput
            bankCardIcon.setVisibility(View.VISIBLE);
            transferType = MERCHANT_UNIVERSAL;
            setBankInfoVisible(false);
            cardNumberInput.setEnabled(true);
            cardNumberInput.setFocusable(true);
            cardNumberInput.setFocusableInTouchMode(true);
            cardNumberInput.requestFocus();
            bankCardIcon.setEnabled(true);
            scanView.setVisibility(View.VISIBLE);
            rightArrowIcon.setVisibility(View.VISIBLE);
            bankNameLayout.setEnabled(true);
            holderNameInput.setEnabled(true);
            cardNumberInput.setText("");
        } else if (id == R.id.bank_card_scan) {
            CustomStatisticsProxy.setCustomEventOnClick("clickno", CommonUtils2.getStringById(R.string.statistics_transfer_to_card_qcr));
            StatisticsTracker.sendClick("", "", "");
            LogUtils.e(TAG, "开始校验权限");

            FragmentActivity mContext = getActivity();
            try {
                Intent intent = new Intent();
                ComponentName cn = new ComponentName(mContext, "com.mivaro.mobile.epa.ui.ocr.SDKOcrTransferActivity");
                intent.setComponent(cn);
                intent.putExtra("", true);
                startActivityForResult(intent, REQUEST_OCR_CODE);
            } catch (Exception e) {
                LogUtils.e("" + e.getMessage());
            }
        } else if (id == R.id.amount_del_input_img) {
            amountInput.setText("");
        } else if (id == R.id.transfer_fee_tip_iv) {
            StatisticsTracker.sendClick("", "", "");
            String url = UrlConfig.getInstance().transferHelpUrl;
            TransferNavigator.openUrl(getContext(), url, true);
        } else if (id == R.id.transfer_fee_intro_tv) {
            if (isCertifyRequired()) {
                TransferNavigator.openUrl(getActivity(),
                        UrlConfig.getInstance().raiseTipsUrl, false);
            } else {
                //去备案
                TransferNavigator.openAuthPage(getActivity(), MERCHANT_UNIVERSAL);

            }
        }
    }

    @Override
    public void onDestroyView() {
        keyboardHelper.removeListener(keyboardHelperListener);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        CustomStatisticsProxy.onPause(getActivity());
        StatisticsTracker.onPausePage(this, "", "");
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        CustomStatisticsProxy.onResume(getActivity(), CommonUtils2.getStringById(R.string.transfer_tocard_fill_information));
        StatisticsTracker.onResumePage(this, "04原生转账到卡_输入信息页", "");

        if (bankInfo != null && !TextUtils.isEmpty(bankInfo.prdId)) {
            queryFeeInfo(bankInfo.prdId, true);
        }
    }

    private void setFeeVisible(boolean visible) {
        if (visible) {
            feeLayout.setVisibility(View.VISIBLE);
        } else {
            feeLayout.setVisibility(View.GONE);
        }
    }

    DecimalFormat decimalFormat = new DecimalFormat("0.00");

    private void updateFeeTip(boolean amountEmpty) {
        if (amountEmpty) {
            feeTipIcon.setVisibility(View.VISIBLE);
            final String tips;
            if (isCertifyRequired()) {
                if (baseQuota + rightsQuota > 0) {
                    tips = getString(R.string.transfer_manager_fee_has_quote_tip, decimalFormat.format((baseQuota + rightsQuota) / 100));
                    feeIntroText.setVisibility(View.GONE);
                } else {
                    tips = getString(R.string.transfer_manager_fee_no_quote_tip);
                    feeIntroText.setText(R.string.transfer_manager_fee_intro_task);
                    feeIntroText.setVisibility(View.VISIBLE);
                }
            } else {
                tips = getString(R.string.transfer_manager_fee_un_auth_tip);
                feeIntroText.setText(R.string.transfer_manager_fee_intro_auth);
                feeIntroText.setVisibility(View.VISIBLE);
            }
            feeText.setText(tips);
        } else {
            feeTipIcon.setVisibility(View.VISIBLE);
            feeIntroText.setVisibility(View.GONE);
        }
    }

    private boolean isFormValid() {
        String tmpName = holderNameInput.getText().toString();
        if (!CommonUtils2.isValidLength(tmpName)) {
            return false;
        }
        if (isCompanyAccount()) {
            return false;
        }

        String cardNumber = cardNumberInput.getText().toString().replace("", "");
        if (TextUtils.isEmpty(cardNumber)) {
            return false;
        }
        if (cardNumber.contains("*")) {
            if (cardNumber.length() < 8) {
                return false;
            }
        } else if (cardNumber.length() < 14) {
            return false;
        }
        if (!isAmountValid(false)) {
            return false;
        }
        return true;
    }

    private class TransferNoticeInfo {
        String noticeTime;
        String everyAmountLimit;
        String everyAmountNotice;
    }

    final boolean isCardNumberValid() {
        String cardNumber = cardNumberInput.getText().toString().replaceAll(" +", "");
        if (TextUtils.isEmpty(cardNumber)) {
            return false;
        }
        if (cardNumber.contains("*")) {
            if (cardNumber.length() < 8) {
                return false;
            }
        } else if (cardNumber.length() < 14) {
            return false;
        }
        return true;
    }

    final void checkHolderNameChange() {
        if (TextUtils.isEmpty(holderNameInput.getText())) {
            return;
        }
        if (isCompanyAccount()) {
            ToastUtil.showMessage(R.string.transfer_manager_transfer_tobank_not_company);
        }
        if (!holderNameEdited) {
            return;
        }
        holderNameEdited = false;
        RandomPassInfo accountInfo = RandomPassManager.getCurrentInfo();
        String memberName = holderNameInput.getText().toString();
        if (accountInfo != null) {
            TextUtils.equals(((ExchangeRmdNumBean) accountInfo).getUserName(), memberName);
        }
    }

    /**
     * 返回cardnumberinput中的卡号
     */
    final String getCardNumberDigits() {
        String cardNumber;
        if (cardNumberInput.getText().toString().contains("")) {
            cardNumber = savedCardNumber;
        } else {
            cardNumber = cardNumberInput.getText().toString().replaceAll(" +", "");
        }
        return cardNumber;
    }

    final void checkCardType() {
        if (bankInfo == null) {
            ToastUtil.showMessage("");
            return;
        } else {
            boolean b = false;
            if (bankInfo != null) {
                if (!TextUtils.isEmpty(bankInfo.prdId)
                        && !TextUtils.equals("null", bankInfo.prdId)) {
                    b = true;
                } else {
                    queryBankInfo(false);
                }
            }
            if (!b) {
                return;
            }
        }

        LogUtils.d(TAG, "");

        CardCheckCallback checkCallback = new CardCheckCallback(this);
        LogUtils.d(TAG, "检测卡是否符合");
        if (cardNumberInput.getText().toString().contains("")) {
            checkCallback.onCardBinChecked(true);
        } else {
            String cardNumber = cardNumberInput.getText().toString();
            if (!TextUtils.isEmpty(cardNumber)) {
                ProgressViewDialog.getInstance().setCannotDissmis();
                ProgressViewDialog.getInstance().showProgressDialog(getActivity(), R.string.loading);
                LogUtils.d(TAG, "请求校验是否信用卡");
                requestService.queryCardBin(new CardBinListener(this, checkCallback, cardNumber), getCardNumberDigits());
            } else {
                checkCallback.onCardBinChecked(false);
            }

        }
    }

    private void setBankInfoVisible(boolean visible) {
        if (visible) {
            bankNameLabel.setVisibility(View.VISIBLE);
            bankIcon.setVisibility(View.VISIBLE);
            bankNameText.setVisibility(View.VISIBLE);
            bankHintText.setVisibility(View.GONE);
            timeView.setVisibility(View.VISIBLE);
            transferConfigText.setVisibility(View.VISIBLE);

        } else {
            bankNameLabel.setVisibility(View.VISIBLE);
            bankIcon.setVisibility(View.GONE);
            bankNameText.setVisibility(View.GONE);
            bankHintText.setVisibility(View.VISIBLE);
            timeView.setVisibility(View.GONE);
            amountInput.setHint("");
            transferConfigText.setVisibility(View.GONE);
        }

    }

    /**
     * 转账金额验证
     *
     * @return 是否合法
     */
    private boolean isAmountValid(boolean toast) {
        String transferMob = amountInput.getText().toString().replace("", "");
        if ("".equals(transferMob)) {
            return false;
        } else if (transferMob.contains(".") && (transferMob.startsWith(".") || transferMob.endsWith("."))) {

            return false;
        } else if (Float.parseFloat(transferMob) * 100 == 0) {

            return false;
        } else if (Double.parseDouble(transferMob) > 50000) {
            if (toast) {
                ToastUtil.showMessage(R.string.transfer_manager_transfer_limit);

            }
            return false;
        }
        return true;

    }

    final void queryBankInfo(boolean justBankName) {
        String text = null;
        if (cardNumberInput.getText().toString().contains("")) {
            //已经保存过卡号
            text = savedCardNumber;
        } else {
            text = cardNumberInput.getText().toString();
        }
        if ("".equals(text)) {
            return;
        }
        if (!justBankName) {
            ProgressViewDialog.getInstance().showProgressDialog(getActivity(),
                    R.string.loading);
        }

        final String finalText = text;
        requestService.queryCardBin(new NetDataListener() {
            @Override
            public void onUpdate(Object result) {
                EPABean berBean = (EPABean) result;
                LogUtils.e(TAG, "" + berBean.getJSONObjectData());
                ProgressViewDialog.getInstance().dismissProgressDialog();
                if (CommonUtils2.isActivityOrFragmentGone(getActivity(), TransferToCardFillInfoFragment.this)) {
                    return;
                }
                JSONObject ob = berBean.getJSONObjectData();
                try {
                    if (!"".equals(berBean.getIsSuccess())) {
                        String error = berBean.getErrorCode();
                        if ("0004".equals(error)) {
                            ToastUtil.showMessage("");
                        } else {
                            showErrorAndReset(berBean.getResponseMsg());
                        }
                        return;
                    }
                    JSONObject response = ob.getJSONObject("response");
                    if (response.getString("cardType").equals("")) {
                        lastCheckedCardNumber = getCardNumberDigits();
                        parseBankResponse(ob, justBankName);
                    } else if (response.getString("cardType").equals("")) {
                        //信用卡，提示使用信用卡还款服务
                        Bundle bundle = new Bundle();
                        bundle.putString("content", "你输入的是信用卡卡号，如需要可使用信用卡还款服务");
                        bundle.putString("leftBtnTxt", getString(R.string.dialog_cancel));
                        bundle.putString("rightBtnTxt", getString(R.string.dialog_confirm_to_credit));
                        MyHintDialog.showHintDialog(getFragmentManager(), bundle);
                        MyHintDialog.setRightClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    String cardNo = finalText.trim().replace(" ", "");
                                    if (response.optString("hasBind").equals("1")) {
                                        Bundle creditBundle = new Bundle();
                                        creditBundle.putString("cardNo", cardNo);

                                        if (!TextUtils.isEmpty(response.optString("remaindId"))) {
                                            creditBundle.putString("remindId", response.optString("remaindId"));
                                        }
                                        if (!TextUtils.isEmpty(response.optString("remaindDay"))) {
                                            if (response.getString("remaindDay").equals("null")) {
                                                creditBundle.putString("remindDay", "");
                                            } else {
                                                creditBundle.putString("remindDay", response.optString("remaindDay"));
                                            }
                                        } else {
                                            creditBundle.putString("remindDay", "");
                                        }
                                        if (!TextUtils.isEmpty(response.optString("cardHolderName"))) {
                                            creditBundle.putString("cardHolderName", response.optString("cardHolderName"));
                                        }
                                        creditBundle.putString("cardNoLast", cardNo.substring(cardNo.length() - 4));
                                        creditBundle.putString("bankName", response.optString("bankName"));
                                        creditBundle.putString("bankCode", response.optString("bankCode"));
                                        creditBundle.putString("productId", response.optString(""));
                                        creditBundle.putString("iconUrl", response.optString("iconUrl"));
                                        CreditCardHelper.startRepayment(getActivity(), creditBundle);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                MyHintDialog.dismissDialog();
                            }
                        });
                    }
                } catch (JSONException e) {
                    LogUtils.d(e.toString());
                }

            }
        }, text.trim().replace(" ", ""));
    }

    /**
     * 查询到银行信息后更新页面并查询费率
     */
    public void applyBankInfoAndQuery(BankCardInfo2 applyInfo, boolean justBankName) {
        bankNameLayout.setVisibility(View.VISIBLE);
        rightArrowIcon.setVisibility(View.GONE);
        bankNameLayout.setEnabled(false);
        bankInfo = applyInfo;
        handler.sendEmptyMessage(1);
        if (applyInfo != null && !TextUtils.isEmpty(applyInfo.prdId)) {
            queryFeeInfo(applyInfo.prdId, justBankName);
        }
    }

    private void showErrorAndReset(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showMessage(message);
        }
        bankNameLabel.setText("");
        setBankInfoVisible(false);
        rightArrowIcon.setVisibility(View.VISIBLE);
        bankNameLayout.setEnabled(true);
        amountInput.setHint("");
        setFeeVisible(false);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (getActivity() == null) {
                return;
            }
            if (getActivity().isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 1:
                    String cardNo = bankInfo.cardNo;
                    if (cardNo != null) {
                        savedCardNumber = cardNo;
                        cardNumberInput.setText(CommonUtils2.maskCardNumber(cardNo));
                        if (!needBankInfoRefresh) {
                            cardNumberClearImg.setVisibility(View.GONE);
                            needBankInfoRefresh = true;
                        }

                    }
                    String bankName = bankInfo.bankName;
                    if (bankName != null) {
                        bankNameText.setText(bankName);
                        setBankInfoVisible(true);
                    }
                    String realName = bankInfo.cardHoldName;
                    if (realName != null) {
                        holderNameInput.setText(CommonUtils2.maskName(realName));
                    }
                    checkHolderNameChange();
                    if (bankInfo.iconUrl != null) {
                        loadBankIcon();
                    }
                    BankCardInfo2 current = bankInfo;
                    if (current.iconUrl == null || current.prdId == null) {
                        queryBankInfo(true);
                    }
                    break;
                case 2:
                    String time = String.valueOf(timeView.getTimeType());
                    TransferConfirmFragment confirmFragment = new TransferConfirmFragment(bankInfo, amountInput.getText().toString());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(BUNDLE_BANK_INFO, bankInfo);
                    bundle.putString(BUNDLE_TRANSFER_ACCOUNT, amountInput.getText().toString());
                    bundle.putString(BUNDLE_ORDER_TYPE, time);
                    bundle.putString(BUNDLE_TRANSFER_TYPE, transferType);
                    //手续费单位为分
                    bundle.putString(BUNDLE_SERVICE_FEE, String.valueOf(fee * 100));
                    confirmFragment.setArguments(bundle);
                    activity.addFragment(confirmFragment, "TransferToCardConfirmFragment", true);
                    break;

                case 3:
                    //去到银行卡列表页
                    //点击收款账户，需要先清除卡号输入框焦点并隐藏键盘
                    if (cardNumberInput.isFocused()) {
                        cardNumberInput.setOnFocusChangeListener(null);
                        cardNumberInput.clearFocus();
                        cardNumberInput.setOnFocusChangeListener(cardNumberFocusListener);
                    }
                    CommonUtils2.hideSoftInput(getActivity());
                    BankListFragment listFragment = new BankListFragment();
                    activity.addFragment(listFragment, "", true);

                default:
                    break;
            }
        }
    };

    public void mergeBankInfo(BankCardInfo2 appliedInfo) {
        rightArrowIcon.setVisibility(View.VISIBLE);
        bankNameLayout.setVisibility(View.VISIBLE);
        if (bankInfo != null) {
            if (!TextUtils.isEmpty(bankInfo.cardHoldName)) {
                appliedInfo.cardHoldName = bankInfo.cardHoldName;
            }
            if (!TextUtils.isEmpty(bankInfo.cardNo)) {
                appliedInfo.cardNo = bankInfo.cardNo;
            }
        }
        bankInfo = appliedInfo;
        handler.sendEmptyMessage(1);
        if (appliedInfo != null && !TextUtils.isEmpty(appliedInfo.prdId)) {
            queryFeeInfo(appliedInfo.prdId, true);
        }
    }

    private void parseQuotaResponse(JSONObject jsonObject) throws JSONException {
        if ("".equals(jsonObject.getString("is_success"))) {
            showErrorAndReset(jsonObject.getString("responseMsg"));
            return;
        }
        JSONObject body = jsonObject.getJSONObject("response");
        noticeInfo = new TransferNoticeInfo();
        noticeInfo.noticeTime = body.getString("noticeTime");
        noticeInfo.everyAmountLimit = body.getString("everyAmountLimit");
        noticeInfo.everyAmountNotice = body.getString("everyAmountNotice");
        timeView.setTimeType(1);
        if (timeView.getTimeType() == 1) {
            transferConfigText.setText(noticeInfo.noticeTime);
            transferConfigText.setVisibility(View.VISIBLE);
        }
        rate = body.getDouble("");
        rightsQuota = body.getDouble("rightsQuota");
        baseQuota = body.getDouble("baseQuota");
        chargeTips = body.optString("chargeTips");
        refreshFeeDisplay();
        amountInput.setHint(noticeInfo.everyAmountNotice);
        timeView.setVisibility(View.VISIBLE);
        String noticeTime = body.getString("noticeTime");
        String nomalNoticeTime = body.getString("nomalNoticeTime");
        String nextDayNoticeTime = body.getString("nextDayNoticeTime");
        List<String> options = new ArrayList<String>();
        options.add(noticeTime);
        options.add(nomalNoticeTime);
        options.add(nextDayNoticeTime);
        timeView.setOptions(options);

        CommonUtils2.setButtonStateColors(verifyButton, isFormValid());
    }

    private void parseBankResponse(JSONObject ob, boolean justBankName) throws JSONException {
        JSONObject response = ob.getJSONObject("response");
        response.getString("bankCode");
        String bankName = response.getString("bankName");
        String prdId = response.getString("");
        String iconUrl = response.getString("iconUrl");
        BankCardInfo2 info = new BankCardInfo2();
        info.bankName = bankName;
        info.iconUrl = iconUrl;
        info.prdId = prdId;
        if (bankInfo != null) {
            if (!TextUtils.isEmpty(bankInfo.cardHoldName)) {
                info.cardHoldName = bankInfo.cardHoldName;
            }
        }
        applyBankInfoAndQuery(info, justBankName);
    }

    private void queryFeeInfo(String prdId, boolean silent) {
        if (!silent) {
            ProgressViewDialog.getInstance().showProgressDialog(getActivity(), R.string.loading);
        }
        requestService.loadProductConfig(new NetDataListener() {
            @Override
            public void onUpdate(Object data) {
                EPABean berBean = (EPABean) data;
                ProgressViewDialog.getInstance().dismissProgressDialog();
                if (getActivity() != null && !getActivity().isFinishing()) {
                    try {
                        parseQuotaResponse(berBean.getJSONObjectData());
                    } catch (JSONException e) {
                        LogUtils.e(e.toString());
                    }
                }
            }
        }, prdId);
    }

    private void showCreditCardDialog(JSONObject response, final String cardNumber) {
        Bundle bundle = new Bundle();
        bundle.putString("content", "你输入的是信用卡卡号，如需要可使用信用卡还款服务");
        bundle.putString("leftBtnTxt", getString(R.string.dialog_cancel));
        bundle.putString("rightBtnTxt", getString(R.string.dialog_confirm_to_credit));
        MyHintDialog.showHintDialogCancelable(getFragmentManager(), bundle, false);
        MyHintDialog.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    String cardNo = cardNumber.trim().replace(" ", "");
                    if (response.optString("hasBind").equals("0")) {
                        FragmentActivity activity = getActivity();
                        String cardHolderName = holderNameInput.getText().toString().trim();
                        CreditCardService.getInstance().getCardManager().bindCard(activity, cardNo, cardHolderName);
                    } else if (response.optString("hasBind").equals("1")) {

                        Bundle bundle = new Bundle();
                        bundle.putString("cardNo", cardNo);

                        if (!TextUtils.isEmpty(response.optString("remaindId"))) {
                            bundle.putString("remindId", response.optString("remaindId"));
                        }
                        if (!TextUtils.isEmpty(response.optString("remaindDay"))) {
                            if (response.getString("remaindDay").equals("null")) {

                                bundle.putString("remindDay", "");
                            } else {
                                bundle.putString("remindDay", response.optString("remaindDay"));
                            }
                        } else {

                            bundle.putString("remindDay", "");
                        }
                        if (!TextUtils.isEmpty(response.optString("cardHolderName"))) {
                            bundle.putString("cardHolderName", response.optString("cardHolderName"));
                        }
                        bundle.putString("cardNoLast", cardNo.substring(cardNo.length() - 4));
                        bundle.putString("bankName", response.optString("bankName"));
                        bundle.putString("bankCode", response.optString("bankCode"));
                        bundle.putString("productId", response.optString(""));
                        bundle.putString("iconUrl", response.optString("iconUrl"));

                        CreditCardHelper.startRepayment(getActivity(), bundle);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                MyHintDialog.dismissDialog();

            }
        });
    }

    void onCreditCardFound(JSONObject response, String cardNumber) {
        showCreditCardDialog(response, cardNumber);
    }

    /**
     * 有手续费时先弹出手续费确认框，否则直接提交
     */
    void showFeeConfirmOrSubmit() {
        if (rate != 0.0 && fee != 0.0) {
            FeeTipDialog.setFeeDetails(decimalFormat.format(getTransferAmount()), decimalFormat.format(fee),
                    decimalFormat.format((baseQuota + rightsQuota) / 100.0), chargeTips);
            FeeTipDialog.setListener(new DialogActionCallback(this));
            FeeTipDialog.show(getChildFragmentManager());
        } else {
            submitTransferInfo();
        }
    }

    boolean isResponseSuccess(EPABean bean) {
        return getActivity() != null && !getActivity().isFinishing() && !getActivity().isFinishing()
                && "0000".equals(bean.getResponseCode());
    }

    /**
     * 用选中的卡信息填充页面，卡号和姓名不可编辑
     */
    public void applyToCardInfo(BankCardInfo2 info, String transferType) {
        this.transferType = transferType;
        bankNameLayout.setVisibility(View.VISIBLE);
        cardNumberInput.setEnabled(false);
        cardNumberInput.setFocusable(false);
        cardNumberInput.setFocusableInTouchMode(false);
        bankCardIcon.setEnabled(true);
        bankCardIcon.setVisibility(View.VISIBLE);
        scanView.setVisibility(View.GONE);
        rightArrowIcon.setVisibility(View.INVISIBLE);
        bankNameLayout.setEnabled(false);
        holderNameInput.setEnabled(false);
        bankInfo = info;
        needBankInfoRefresh = false;
        handler.sendEmptyMessage(1);
        if (info != null && !TextUtils.isEmpty(info.prdId)) {
            queryFeeInfo(info.prdId, true);
        }
    }

}
