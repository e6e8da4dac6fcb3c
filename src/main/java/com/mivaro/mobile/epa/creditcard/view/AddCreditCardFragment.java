package com.mivaro.mobile.epa.creditcard.view;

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
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.creditcard.R;
import com.mivaro.mobile.epa.creditcard.base.CreditCardBaseActivity;
import com.mivaro.mobile.epa.creditcard.base.CreditCardBaseFragment;
import com.mivaro.mobile.epa.creditcard.helper.BankIconLoader;
import com.mivaro.mobile.epa.creditcard.model.AddCreditCardBean;
import com.mivaro.mobile.epa.creditcard.model.BankCardInfo;
import com.mivaro.mobile.epa.creditcard.network.CardBinNetHelper;
import com.mivaro.mobile.epa.creditcard.network.CreditCardRequestHelper;
import com.mivaro.mobile.epa.creditcard.widget.OnSubmitListener;
import com.mivaro.mobile.epa.creditcard.widget.TipDialog;
import com.mivaro.mobile.epa.creditcard.widget.WheelPickerDialog;
import com.mivaro.mobile.epa.creditcard.widget.keyboard.KeyboardHeightObserver2;
import com.mivaro.mobile.epa.kits.utils.EditTextUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddCreditCardFragment extends CreditCardBaseFragment implements OnClickListener {


    private ImageView bankIcon;
    private TextView bankNameInfo;
    private TextView bankNameText;
    CreditCardRequestHelper cardInfoRequester;
    private CreditCardBaseActivity activity;
    private TextView supportCardList;
    private Button confirmButton;
    private ImageView scanButton;
    EditText cardNoEdit;
    private LinearLayout bankNameLayout;
    private ImageView rightArrowIcon;
    BankCardInfo selectedBank;
    private TextView bankHint;
    private String lastIconUrl;
    private ImageView clearInputIcon;

    private ImageView remindOffIcon;
    private ImageView remindOnIcon;
    TextView remindDateText;
    RelativeLayout remindLayout;
    private CardQueryListener cardQueryListener;
    private CardAddListener cardAddListener;
    private CardBinNetHelper addCardRequester;
    private EditText cardNameEdit;
    private TextView moreBankText;
    private String lastQueriedCardNo;
    private String cardStatus = "1";  //正常界面

    KeyboardHeightObserver2 softKeyboardHelper;
    KeyboardHeightObserver2.KeyboardListener softKeyboardListener;


    public final static String TAG = AddCreditCardFragment.class.getSimpleName();
    Handler uiHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if(getActivity() == null){
                return;
            }
            if (getActivity().isFinishing()) {
                return;
            }
            switch (msg.what) {

                case 1:
                    String bankName = selectedBank.bankName;
                    if (bankName != null) {
                        bankNameInfo.setText(bankName);
                        setBankInfoVisible(true);
                    }
                    if (selectedBank.iconUrl != null) {
                        if (TextUtils.isEmpty(lastIconUrl) || !lastIconUrl.equals(selectedBank.iconUrl)) {
                            lastIconUrl = selectedBank.iconUrl;
                            BankIconLoader.loadIcon(bankIcon, lastIconUrl);
                        }
                        if (bankIcon.getVisibility() != View.VISIBLE) {
                            bankIcon.setVisibility(View.VISIBLE);
                        }
                    }
                    EpaCommonUtils.setButtonEnabledCreditCard(getActivity(), confirmButton, isInputValid());
                    break;
                case 2:
                    EpaCommonUtils.hideKeyboard(getActivity());
                    BankListFragment fragment = new BankListFragment();
                    activity.addFragment(fragment, TAG, true);
                    break;
                case 3:
                    EpaCommonUtils.hideKeyboard(getActivity());
                    BankListFragment bankListFragment = new BankListFragment();
                    bankListFragment.setClickEnabled(false);
                    activity.addFragment(bankListFragment, TAG, true);
                    break;
            }

        }


    };

    @Override
    public View onCreateView ( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        View view = inflater.inflate(R.layout.creditcard_repayment_fragment_add_credit_card, null);
        interceptViewClickListener(view);//屏蔽快速点击监听事件
        initView(view);
        Bundle bundle = getArguments();
        if(bundle != null){
            cardNoEdit.setText(bundle.getString("cardNo"));
            cardNameEdit.setText(bundle.getString("cardHolderName"));

            cardInfoRequester.queryCardMatch(bundle.getString("cardNo").trim().replace(" ", ""));
        }
        return view;
    }


    private void initView(View view) {
        scanButton = (ImageView) view.findViewById(R.id.btnScan);
        confirmButton = (Button) view.findViewById(R.id.pcc_add_confirm_btn);
        cardNoEdit = (EditText) view.findViewById(R.id.pcc_num_edit);

        SpannableString s = new SpannableString("请输入正确的卡号");
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15, true);
        s.setSpan(ass, 0, s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        cardNoEdit.setHint(new SpannedString(s));

        supportCardList = (TextView) view.findViewById(R.id.pcc_support_cardlist);
        bankIcon = (ImageView) view.findViewById(R.id.bank_icon);
        bankNameInfo = (TextView) view.findViewById(R.id.transfer_account_bank_name_info);
        bankNameText = (TextView) view.findViewById(R.id.transfer_account_bank_name);

        bankNameLayout = (LinearLayout) view.findViewById(R.id.bank_name);
        bankNameLayout.setVisibility(View.GONE);//默认不显示
        bankHint = (TextView) view.findViewById(R.id.transfer_account_bank_hint);
        rightArrowIcon = (ImageView) view.findViewById(R.id.transfer_right_arrow_icon);
        remindOffIcon = (ImageView) view.findViewById(R.id.pcc_add_off);
        remindOnIcon = (ImageView) view.findViewById(R.id.pcc_add_on);
        remindDateText = (TextView) view.findViewById(R.id.pcc_add_reminddate);
        remindLayout = (RelativeLayout) view.findViewById(R.id.pcc_add_relative);
        remindLayout.setVisibility(View.GONE);

        cardNameEdit = (EditText) view.findViewById(R.id.pcc_add_card_name);
        clearInputIcon = (ImageView) view.findViewById(R.id.comm_del_input_img);
        moreBankText = (TextView) view.findViewById(R.id.pcc_add_more_bank_tv);

		activity = (CreditCardBaseActivity) getActivity();
        setHeadTitle("");

        EditTextUtils.bankCardNumAddSpace(cardNoEdit, null);
        cardNoEdit.addTextChangedListener(cardNoWatcher);
        cardNameEdit.addTextChangedListener(cardNameWatcher);
        EpaCommonUtils.setButtonEnabledCreditCard(getActivity(), confirmButton, isInputValid());

        scanButton.setOnClickListener(this);
        supportCardList.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        bankNameLayout.setOnClickListener(this);
        clearInputIcon.setOnClickListener(this);

        cardInfoRequester = new CreditCardRequestHelper(getActivity());

        cardQueryListener = new CardQueryListener();
        cardInfoRequester.setMatchListener(cardQueryListener);

        cardAddListener = new CardAddListener();
        cardInfoRequester.setAddCardListener(cardAddListener);
        cardNoEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange ( View v, boolean hasFocus ) {
                if (!hasFocus) {
                    String cardNo = cardNoEdit.getText().toString().replaceAll(" +", "");
                    if (!TextUtils.isEmpty(cardNo)&&cardNo.length() >= 14) {
                        if(!isCardQueried()) {
                            ProgressViewDialog.getInstance().showProgressDialog(getActivity());
                            cardInfoRequester.queryCardMatch(cardNoEdit.getText().toString().trim().replace(" ", ""));
                        }
                    }
                } else{
                    EpaCommonUtils.trackClickSimple("", "", "");
                }
            }
        });
        cardNameEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange ( View v, boolean hasFocus ) {
                if (hasFocus) {
                    EpaCommonUtils.trackClickSimple("", "", "");
                }
            }
        });
        remindDateText.setText(String.format(ResUtil.getString(getActivity(),R.string.card_remind_date), CardRemindUtils.getSafeDayOfMonth()));
        remindOffIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick ( View v ) {
                remindOffIcon.setVisibility(View.GONE);
                remindOnIcon.setVisibility(View.VISIBLE);
                remindLayout.setVisibility(View.VISIBLE);
                EpaCommonUtils.trackClickSimple("", "", "");
            }
        });

        remindOnIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick ( View v ) {
                remindOffIcon.setVisibility(View.VISIBLE);
                remindOnIcon.setVisibility(View.GONE);
                remindLayout.setVisibility(View.GONE);
                EpaCommonUtils.trackClickSimple("", "", "");
            }
        });
        remindDateText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick ( View v ) {
                showRemindDayPicker();
                EpaCommonUtils.trackClickSimple("", "", "");
            }
        });

        String beginM = "支持交通银行、中国银行、工商银行、招商银行，";
        String redM = "更多";
        String endM = "";
        SpannableStringBuilder builder= new SpannableStringBuilder(beginM + redM + endM);
        int color = ContextCompat.getColor(getContext(),R.color.color_228fff);
        ForegroundColorSpan l = new ForegroundColorSpan(color);
        builder.setSpan(l,beginM.length(),beginM.length()+1,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        ColorClickableSpan what = new ColorClickableSpan(this, color);
        builder.setSpan(what, beginM.length(),beginM.length()+redM.length()+endM.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        moreBankText.setMovementMethod(LinkMovementMethod.getInstance());
        moreBankText.setText(builder);

        softKeyboardHelper = new KeyboardHeightObserver2(view);
        softKeyboardListener = new FocusCallbackListener(this);
        softKeyboardHelper.addListener(softKeyboardListener);

    }

    public void showBankCard(BankCardInfo bank) {
        bankNameLayout.setVisibility(View.VISIBLE);
        rightArrowIcon.setVisibility(View.INVISIBLE);
        selectedBank = bank;
        uiHandler.sendEmptyMessage(1);
    }

    // opens the bank list with item clicks disabled
    void showBankListReadOnly() {
        uiHandler.sendEmptyMessage(3);
    }

    void addCreditCard() {
        CustomStatisticsProxy.setCustomEventOnClick("clickno", ResUtil.getString(getActivity(), R.string.statistics_creditcard_commit_add));
        if (verifyRule()) {
            if (selectedBank != null) {
                ProgressViewDialog.getInstance().showProgressDialog(getActivity());
                Bundle bundle = new Bundle();
                bundle.putString("remindId", "");
                bundle.putString("cardNo", cardNoEdit.getText().toString().trim().replace(" ", ""));
                bundle.putString("cardHolderName", getCardHolderName());
                if (remindLayout.getVisibility() == View.GONE) {
                    bundle.putString("remindDay", "");
                } else {
                    bundle.putString("remindDay", remindDateText.getText().toString().replace("", "").replace("", ""));
                }
                bundle.putString("bankName", selectedBank.bankName);
                bundle.putString("bankCode", selectedBank.bankCode);
                bundle.putString("productId", selectedBank.prdId);
                bundle.putString("isDelete", "");
                cardInfoRequester.addOrModifyCard(bundle);
            } else {
                ToastUtil.showMessage(R.string.no_credit_card);
            }
        }
    }

    @Override
    public void onActivityResult ( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                    String ocrNo = data.getStringExtra("ocr_result");
                    if (!TextUtils.isEmpty(ocrNo)) {
                        cardNoEdit.setText(ocrNo);
                    }
                    cardStatus = "2";
                    bankNameLayout.setVisibility(View.VISIBLE);
                    cardInfoRequester.queryCardMatch(cardNoEdit.getText().toString().trim().replace(" ", ""));
                    break;
            }
        }
    }

    @Override
    public void onClick ( View v ) {
        int id = v.getId();
        if (id == R.id.pcc_support_cardlist) {
                EpaCommonUtils.hideKeyboard(getActivity());
                BankListFragment fragment = new BankListFragment();
                activity.addFragment(fragment, true);
        } else if (id == R.id.pcc_add_confirm_btn) {
                if (isInputValid() && verifyRule()) {//校验信息规则
                    if (addCardRequester == null) {
                        addCardRequester = new CardBinNetHelper(getActivity());
                    }
                    String cardNo = cardNoEdit.getText().toString().replaceAll(" +", "");
                    String cardHolderName =cardNameEdit.getText().toString();
                    if (!TextUtils.isEmpty(cardNo)
                            && CardRemindUtils.isValidInput(cardHolderName)) {
                        ProgressViewDialog.getInstance().showProgressDialog(getActivity());
                        addCardRequester.checkCardBinName(cardNo,cardHolderName, new CardBinCheckListener(this));
                    }
                }
                EpaCommonUtils.trackClickSimple("", "", "");
        } else if (id == R.id.bank_name) {
                if (!isCardQueried()) {
                    EpaCommonUtils.hideKeyboard(getActivity());
                    BankListFragment fragment1 = new BankListFragment();
                    activity.addFragment(fragment1, true);
                }
                EpaCommonUtils.trackClickSimple("", "", "");
        } else if (id == R.id.comm_del_input_img) {
                cardNoEdit.setText("");
                cardStatus = "1";
                selectedBank = null;
                setBankInfoVisible(false);
                bankNameLayout.setVisibility(View.GONE);
        } else if (id == R.id.btnScan) {
                CustomStatisticsProxy.setCustomEventOnClick("clickno", ResUtil.getString(getActivity(), R.string.statistics_creditcard_scan));
                FragmentActivity context = getActivity();
                Intent ocrIntent = new Intent();
                ocrIntent.setComponent(new ComponentName(context, "com.mivaro.mobile.epa.ui.ocr.SDKOcrTransferActivity"));
                ocrIntent.putExtra("", true);

                startActivityForResult(ocrIntent, 100);
                EpaCommonUtils.trackClickSimple("", "", "");
        }
    }

    final void showTipDialog(String content) {
        TipDialog.title = null;
        TipDialog.confirmText = "";
        TipDialog.content = content;
        TipDialog.hideCancel = true;
        TipDialog.show(getChildFragmentManager());
    }

    private boolean isInputValid() {
        if (cardNoEdit.getText().toString().replace(" ", "").length() < 14) {
            return false;
        }
        if (!CardRemindUtils.isValidInput(cardNameEdit.getText().toString())) {
            return false;
        }
        return selectedBank != null;
    }

    private TextWatcher cardNoWatcher = new TextWatcher() {

        @Override
        public void onTextChanged ( CharSequence s, int start, int before, int count ) {
            //do nothing
        }

        @Override
        public void beforeTextChanged ( CharSequence s, int start, int count, int after ) {
            //do nothing
        }

        @Override
        public void afterTextChanged ( Editable s ) {
            if (lastQueriedCardNo != null && !lastQueriedCardNo.equals(s.toString().replaceAll(" +", ""))) {
                // the bank looked up belongs to the number as it was
                lastQueriedCardNo = null;
                selectedBank = null;
                setBankInfoVisible(false);
            }
            EpaCommonUtils.setButtonEnabledCreditCard(getActivity(), confirmButton, isInputValid());
            String cardNo = cardNoEdit.getText().toString().trim().replace(" ", "");
            if (cardNo.length() > 0) {
                if(cardStatus.equals("2")){  //结果码为2时进入3级界面
                  cardStatus = "3";
                }
                clearInputIcon.setVisibility(View.VISIBLE);
            } else {
                cardStatus = "1"; //默认进行1级界面
                clearInputIcon.setVisibility(View.GONE);
            }
        }
    };
    private TextWatcher cardNameWatcher = new TextWatcher() {

        @Override
        public void onTextChanged ( CharSequence s, int start, int before, int count ) {
            //do nothing
        }

        @Override
        public void beforeTextChanged ( CharSequence s, int start, int count, int after ) {
            //do nothing
        }

        @Override
        public void afterTextChanged ( Editable s ) {
            EpaCommonUtils.setButtonEnabledCreditCard(getActivity(), confirmButton, isInputValid());
        }
    };

    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    private class CardQueryListener implements NetDataListener {

        @Override
        public void onUpdate ( Object object ) {
            EPABean bean = (EPABean) object;
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if ((getActivity() == null) || (getActivity().isFinishing()) || isDetached()) {
                return;
            }
            if ("0000".equals(bean.getResponseCode())){
                bankNameLayout.setVisibility(View.VISIBLE);
                JSONObject jsonObject = bean.getJSONObjectData();
                try {
                    JSONObject obj = jsonObject.getJSONObject("response");
                    String respCode=obj.getString("isMatch");
                    if( respCode.equals("")){
                        JSONArray jsonArray=obj.getJSONArray("matchProducts");
                        JSONObject jsonObj= jsonArray.getJSONObject(0);
                        BankCardInfo card = new BankCardInfo(jsonObj);
                        showBankCard(card);
                        ToastUtil.showMessage("该卡已存在，已自动为您跳转至还款页");
                        Intent intent=new Intent(getActivity(), RepaymentActivity.class);
                        intent.putExtras(buildBundleFromJson(jsonObj));
                        getActivity().startActivity(intent);
                        getActivity().finish();
                    } else {
                        String cardNo = cardNoEdit.getText().toString().replaceAll(" +", "");
                        lastQueriedCardNo = cardNo;
                        JSONObject cardBinInfoObj = obj.getJSONObject("cardBinInfo");
                        BankCardInfo card = parseBankCard(cardBinInfoObj);
                        showBankCard(card);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }else{
                EpaCommonUtils.setButtonEnabledCreditCard(getActivity(), confirmButton, false);
                rightArrowIcon.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(bean.getErrorMessage())) {
                    CustomAlertDialog.showNoTitleRightBtn(getActivity().getFragmentManager(), bean.getErrorMessage(),"",null,false);
                }
            }
        }
    }
    private class CardAddListener implements NetDataListener {

        @Override
        public void onUpdate(Object object) {
            EPABean bean = (EPABean) object;
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if ((getActivity() == null) || isDetached() || getActivity().isFinishing()) {
                return;
            }
            if ("0000".equals(bean.getResponseCode())) {
                ToastUtil.showMessage("添加信用卡成功!");
                AddCreditCardBean data = (AddCreditCardBean) bean.getData();
                Intent intent=new Intent(getActivity(), RepaymentActivity.class);
                intent.putExtras(buildRepaymentBundle(data.getRemindId()));
                getActivity().startActivity(intent);
                getActivity().finish();
            }else{
                ToastUtil.showMessage(bean.getErrorMessage());
            }
        }
    }

    private Bundle buildBundleFromJson(JSONObject jsonObj) {
        Bundle bundle=new Bundle();
        try {
            bundle.putString("remindId",jsonObj.getString("remindId"));
            bundle.putString("cardNo",jsonObj.getString("cardNo"));
            bundle.putString("productId",jsonObj.getString("productId"));
            bundle.putString("cardHolderName",jsonObj.getString("cardHolderName"));
            bundle.putString("bankName",jsonObj.getString("bankName"));
            bundle.putString("iconUrl",jsonObj.getString("iconUrl"));
            String cardNo = jsonObj.getString("cardNo");
            bundle.putString("cardNoLast",cardNo.substring(cardNo.length() - 4));
        }catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }
    /**
     * A card number long enough to look its bank up, and not looked up yet.
     */
    static boolean isCardNoComplete(AddCreditCardFragment fragment) {
        String cardNo = fragment.cardNoEdit.getText().toString().replaceAll(" +", "");
        return cardNo.length() >= 14 && !fragment.isCardQueried();
    }

    /**
     * Looks up the bank of the card number typed.
     */
    static void queryCardBin(AddCreditCardFragment fragment) {
        ProgressViewDialog.getInstance().showProgressDialog(fragment.getActivity());
        fragment.cardInfoRequester.queryCardMatch(fragment.cardNoEdit.getText().toString().trim().replace(" ", ""));
    }

    /**
     * The card's number and holder name match: the card is added.
     */
    static void handleBinSuccess(AddCreditCardFragment fragment) {
        fragment.addCreditCard();
    }

    /**
     * "More" in the supported banks line shows all the banks.
     */
    static void onLinkClicked(AddCreditCardFragment fragment) {
        fragment.showBankListReadOnly();
    }

    private boolean isCardQueried() {
        if (TextUtils.isEmpty(lastQueriedCardNo)) {
            return false;
        }
        String currentNo = cardNoEdit.getText().toString().replaceAll(" +", "");
        return TextUtils.equals(currentNo, lastQueriedCardNo) && selectedBank != null;
    }

    final boolean verifyRule() {
        String userName = cardNameEdit.getText().toString();
        if (!CardRemindUtils.isValidInput(userName)) {
            ToastUtil.showMessage(R.string.cardinfo_verify_name_point_new);
            return false;
        }
        return true;
    }

    private BankCardInfo parseBankCard(JSONObject dataObj) {
        BankCardInfo card = new BankCardInfo();
        try {
            card.bankName = dataObj.getString("bankName");
            card.bankCode = dataObj.getString("bankCode");
            card.iconUrl = dataObj.getString("iconUrl");
            card.prdId = dataObj.getString("productId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return card;
    }

    private void setBankInfoVisible(boolean isVisible) {
        if (isVisible) {
            bankNameText.setVisibility(View.GONE);
            bankIcon.setVisibility(View.VISIBLE);
            bankNameInfo.setVisibility(View.VISIBLE);
            bankHint.setVisibility(View.GONE);
        } else {
            bankNameText.setVisibility(View.VISIBLE);
            bankIcon.setVisibility(View.GONE);
            bankNameInfo.setVisibility(View.GONE);
            bankHint.setVisibility(View.VISIBLE);
        }
    }

    private void showRemindDayPicker() {
        List<String> options = Arrays.asList(CardRemindUtils.dayOptions);
        String remindDay = CardRemindUtils.stripRemindLabels(getActivity(), remindDateText
                .getText().toString());
        int selectIndex = 0;
        if (!TextUtils.isEmpty(remindDay)) {
            try {
                selectIndex = Integer.valueOf(remindDay) - 1;
            } catch (Exception e) {
                selectIndex = 0;
            }
        }

        WheelPickerDialog dialog = new WheelPickerDialog(getActivity(), options, selectIndex, new OnSubmitListener() {
            @Override
            public void onSubmit ( Map<String, String> map ) {
                int i = 0;
                String s = map.get("data");
                if (!TextUtils.isEmpty(s)) {
                    i = Integer.valueOf(s);
                }
                remindDateText
                        .setText(String.format(ResUtil.getString(getActivity(), R.string.card_remind_date), i));
            }
        });
        dialog.setTitle(" ");
        dialog.showAtLocation((View) activity.findViewById(R.id.add_credit_card_layout), Gravity.BOTTOM, 0, 0);
    }

    private Bundle buildRepaymentBundle(String remindId) {
        Bundle bundle = new Bundle();
        bundle.putString("remindId", remindId);
        bundle.putString("bankName", selectedBank.bankName);
        bundle.putString("cardHolderName", getCardHolderName());
        String cardNo = cardNoEdit.getText().toString().trim().replace(" ", "");
        bundle.putString("cardNoLast",cardNo.substring(cardNo.length() - 4));
        if (remindLayout.getVisibility() == View.GONE) {
            bundle.putString("remindDay", "");
        } else {
            bundle.putString("remindDay", remindDateText.getText().toString().replace("", "").replace("", ""));
        }
        bundle.putString("bankCode",selectedBank.bankCode);
        bundle.putString("productId",selectedBank.prdId);
        bundle.putString("cardNo",cardNo);
        bundle.putString("iconUrl",selectedBank.iconUrl);
        bundle.putString("",cardStatus);
        return bundle;
    }
    final String getCardHolderName() {
        String inputHolder = cardNameEdit.getText().toString();
        if (CardRemindUtils.containsChinese(inputHolder)) { // contains CHN, trim space;
            inputHolder = inputHolder.trim();
        }
        return inputHolder;
    }

    @Override
    public void onDestroy() {
        softKeyboardHelper.removeListener(softKeyboardListener);
        super.onDestroy();
    }

}
