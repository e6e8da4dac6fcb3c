package com.mivaro.mobile.epa.etc.recharge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.etc.R;
import com.mivaro.mobile.epa.etc.activity.EtcContainerActivity;
import com.mivaro.mobile.epa.etc.adapter.CardPriceAdapter;
import com.mivaro.mobile.epa.etc.callback.AccountCallback;
import com.mivaro.mobile.epa.etc.callback.BindCallback;
import com.mivaro.mobile.epa.etc.callback.ConfirmCallback;
import com.mivaro.mobile.epa.etc.callback.DeviceResultCallback;
import com.mivaro.mobile.epa.etc.callback.ItemCallback;
import com.mivaro.mobile.epa.etc.callback.ListCallback;
import com.mivaro.mobile.epa.etc.callback.OrderCallback;
import com.mivaro.mobile.epa.etc.callback.PaymentCallback;
import com.mivaro.mobile.epa.etc.callback.RecordCallback;
import com.mivaro.mobile.epa.etc.callback.ScanCallback2;
import com.mivaro.mobile.epa.etc.model.CardReader;
import com.mivaro.mobile.epa.etc.model.CardStatusQuery;
import com.mivaro.mobile.epa.etc.model.ChargeHistoryRequester;
import com.mivaro.mobile.epa.etc.model.PayFeesRequester;
import com.mivaro.mobile.epa.etc.model.PropQuery;
import com.mivaro.mobile.epa.etc.response.AccountDetail;
import com.mivaro.mobile.epa.etc.response.ApiRequest;
import com.mivaro.mobile.epa.etc.response.CardRecord2;
import com.mivaro.mobile.epa.etc.response.CardStateResponse;
import com.mivaro.mobile.epa.etc.response.OrderResponse;
import com.mivaro.mobile.epa.etc.response.RechargeConfig;
import com.mivaro.mobile.epa.etc.response.ValueInfo;
import com.mivaro.mobile.epa.etc.ui.HelpUrlConfig;
import com.mivaro.mobile.epa.kits.utils.AmountUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import text.CommonUtils2;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class RechargeHomeFragment extends BaseFragment implements ItemCallback, RecordCallback, ListCallback, OrderCallback,
        DeviceResultCallback, View.OnClickListener {
    private EditText cardNoInput;
    private ImageView cardListButton;
    private ImageView clearButton;
    private GridView amountGrid;
    private CheckBox agreementCheck;
    private TextView treatyText;

    private Button nextButton;
    private TextView websiteText;
    private TextView helpText;

    private LinkedList<ApiRequest> chargeOptions;
    private CardPriceAdapter optionAdapter;

    private AccountDetail savedCard;
    private RechargeConfig rechargeInfo;
    private boolean amountSelected = false;
    private boolean cardNoValid = false;
    ApiRequest selectedOption = null;

    private PaymentCallback contextPresenter;
    private BindCallback cardPresenter;
    private AccountCallback orderPresenter;
    private ConfirmCallback configPresenter;
    private ScanCallback2 chargePresenter;


    @Override
    protected int getLayoutId() {
        return R.layout.snetc_activity_home_recharge;
    }

    @Override
    protected void initData() {
        ProgressViewDialog.getInstance().showProgressDialog(this.getActivity());
        this.contextPresenter = new CardReader(this);
        ((CardReader) this.contextPresenter).readCardInfo(getContext());
        configPresenter = new PropQuery(this);
        ((PropQuery) configPresenter).queryProp();

        cardPresenter = new ChargeHistoryRequester(this);

        /*点击下一步时查询车卡状态*/
        orderPresenter = new CardStatusQuery(this);

        chargePresenter = new PayFeesRequester(this);

        chargeOptions = new LinkedList<>();

        chargeOptions.clear();
        chargeOptions.add(new ApiRequest("100"));
        chargeOptions.add(new ApiRequest("200"));
        chargeOptions.add(new ApiRequest("500"));
        chargeOptions.add(new ApiRequest("1000"));
        chargeOptions.add(new ApiRequest("2000"));
        chargeOptions.add(new ApiRequest("5000"));
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.snetc_home_top_title);

        this.cardNoInput = (EditText) findView(R.id.edt_card_no);
        cardNoInput.addTextChangedListener(cardNoWatcher);

        this.cardListButton = (ImageView) findView(R.id.img_card_list);
        this.clearButton = (ImageView) findView(R.id.img_number_delete);
        this.amountGrid = (GridView) findView(R.id.etc_charge_money);

        this.agreementCheck = (CheckBox) findView(R.id.checkbox_agreement);
        this.treatyText = (TextView) findView(R.id.tv_service_treaty);
        this.nextButton = (Button) findView(R.id.next_btn);
        this.websiteText = (TextView) findView(R.id.tv_load_website);
        this.helpText = (TextView) findView(R.id.tv_help_center);

        this.nextButton.setEnabled(false);

        optionAdapter = new CardPriceAdapter(this.getActivity(), chargeOptions);
        amountGrid.setAdapter(optionAdapter);

        amountGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (CommonUtils2.isTextEmpty(RechargeHomeFragment.this.cardNoInput)) {
                    ToastUtil.showMessage(ResUtil.getString(getContext(), R.string.snetc_home_card_input_none));
                    return;
                }

                ApiRequest option;
                for (ApiRequest chargeOption : chargeOptions) {
                    option = chargeOption;

                    if (option.cacheable) {
                        option.cacheable = false;
                        break;
                    }
                }

                ApiRequest selectedItem = chargeOptions.get(position);
                selectedItem.cacheable = true;
                optionAdapter.notifyDataSetChanged();

                amountSelected = true;
                nextButton.setEnabled(!TextUtils.isEmpty(getCardNo()));
            }
        });

        nextButton.setOnClickListener(this);
        cardListButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        this.websiteText.setOnClickListener(this);
        this.helpText.setOnClickListener(this);
        this.treatyText.setOnClickListener(this);
        agreementCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                nextButton.setEnabled(!TextUtils.isEmpty(getCardNo()));
            }
        });

        fillSavedCardNo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                formatCardNo(data.getStringExtra("cardNo"));
                cardNoValid = true;
                String cardNo = getCardNo();
                clearButton.setVisibility(TextUtils.isEmpty(cardNo) ? View.GONE : View.VISIBLE);
                cardListButton.setVisibility(TextUtils.isEmpty(cardNo) ? View.VISIBLE : View.GONE);
                nextButton.setEnabled(!TextUtils.isEmpty(getCardNo()));
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_card_list) {
            EtcContainerActivity.startContainerFromFragment(this, CardHistoryFragment.class, null, 1);
        }
        /*删除车卡号*/
        else if (v.getId() == R.id.img_number_delete) {
            cardNoInput.setText("");
        } else if (v.getId() == R.id.next_btn) {
            if (!amountSelected) {
                /*未选择充值金额*/
                ToastUtil.showMessage(ResUtil.getString(getContext(), R.string.snetc_home_amount_none));
                return;
            }

            if (!agreementCheck.isChecked()) {
                /*未勾选服务协议*/
                ToastUtil.showMessage(ResUtil.getString(getContext(), R.string.snetc_home_agreement_none));
                return;
            }

            String cardNo = getCardNo();

            /*校验车卡号*/
            if (validateCardNo(cardNo, true)) {
                ProgressViewDialog.getInstance().showProgressDialog(getActivity());

                ((CardStatusQuery) orderPresenter).queryCardStatus(cardNo, null);
            }

        } else if (v.getId() == R.id.tv_load_website) {
            if (!TextUtils.isEmpty(this.rechargeInfo.getAreaList())) {
                PageRouterProxy.getInstance().gotoPageRouter(getActivity(), rechargeInfo.getAreaList(), null);
            }

        } else if (v.getId() == R.id.tv_help_center) {
            PageRouterProxy.getInstance().gotoPageRouter(getActivity(), HelpUrlConfig.getInstance().helpUrl, null);
        }   else if (v.getId() == R.id.tv_service_treaty) {

        }
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        if (!visible) {
            this.hideKeyboard(this.getActivity());
        }
    }

    private String getCardNo() {
        return CommonUtils2.replaceText(this.cardNoInput, "", "");
    }

    public boolean validateCardNo(String cardNo, boolean showTips) {
        if (cardNoValid) {
            return true;
        }
        cardNoValid = true;

        if (TextUtils.isEmpty(cardNo)) {
            if (showTips) {
                ToastUtil.showMessage(ResUtil.getString(getContext(), R.string.snetc_home_card_input_none));
            }
            cardNoValid = false;

            return false;
        }

        if (this.rechargeInfo != null) {
            Map<String, String> mapRegular = this.rechargeInfo.getRegular();
            if (mapRegular != null && mapRegular.size() > 0) {
                for (String key : mapRegular.keySet()) {
                    if (!CommonUtils2.findPattern(key, cardNo)) {
                        if (showTips) {
                            ToastUtil.showMessage(mapRegular.get(key));
                        }
                        cardNoValid = false;

                        break;
                    }
                }
            }
        }


        return cardNoValid;
    }

    @Override
    public void onDeviceResult(boolean success, AccountDetail result, String code, String desc) {
        ProgressViewDialog.getInstance().dismissProgressDialog();
        this.savedCard = result;
        if (this.savedCard == null || TextUtils.isEmpty(this.savedCard.getCardType())) {
            ProgressViewDialog.getInstance().showProgressDialog(getActivity());

            ((ChargeHistoryRequester) cardPresenter).queryChargeHistory(1);
        } else {

            fillSavedCardNo();
        }
    }

    /*写入已保存的车卡号*/
    private void fillSavedCardNo() {
        if (this.savedCard != null && !TextUtils.isEmpty(this.savedCard.getCardType())
                && this.cardNoInput != null) {

            this.cardNoInput.setText(savedCard.getCardType());

        }
    }

    /*车卡历史记录查询结果回调*/
    @Override
    public void onRecordsResult(boolean success, List<CardRecord2> records, String code, String desc) {
        ProgressViewDialog.getInstance().dismissProgressDialog();
        if (records != null && records.size() > 0) {
            this.cardNoInput.setText(records.get(0).getCardNo());
            cardNoValid = true;
        }
    }

    @Override
    public void onStatusResult(boolean success, int code, String msg, String cardId, String desc) {
    }

    /*车卡状态查询结果回调*/
    @Override
    public void onItemResult(boolean success, CardStateResponse response, String code, String desc) {
        ProgressViewDialog.getInstance().dismissProgressDialog();
        if (success) {
            if (!"1".equals(response.getCardState())) {
                ToastUtil.showMessage(response.getAlertStr());
            } else {
                selectedOption = null;
                for (ApiRequest chargeOption : chargeOptions) {
                    if (chargeOption.cacheable) {
                        selectedOption = chargeOption;

                        break;
                    }
                }

                if (selectedOption != null && this.rechargeInfo != null) {
                    Bundle orderParam = new Bundle();
                    orderParam.putString("chargeAccount", response.getCardId());
                    orderParam.putString("payableAmount", AmountUtils.convertY2F(selectedOption.path));
                    orderParam.putString("agencyChargeAmount", AmountUtils.convertY2F(selectedOption.path));
                    orderParam.putString("modelId", this.rechargeInfo.getModelId());
                    orderParam.putString("providerCode", this.rechargeInfo.getProviderCode());
                    orderParam.putString("typeCode", this.rechargeInfo.getTypeCode());

                    ((PayFeesRequester) chargePresenter).payFees(orderParam);
                }
            }
        } else {
            ToastUtil.showMessage(TextUtils.isEmpty(desc) ? ResUtil.getString(getContext(), R.string.snetc_order_status_query_fail) : desc);
        }
    }

    @Override
    public void onIntResult(boolean success, int price, String code, String desc) {
    }

    @Override
    public void onHelpResult(boolean success, ValueInfo result, String code, String desc) {

    }

    @Override
    public void onHelpInfoLoaded(boolean success, RechargeConfig result, String code, String desc) {
        if (!success) {
            result = new RechargeConfig();
        }
        this.rechargeInfo = result;
    }

    /*订单创建结果回调*/
    @Override
    public void onOrderResult(boolean success, OrderResponse orderInfo, String code, String desc) {
        if (success) {
            String ordertInfo = orderInfo.getOrderInfo();
            String orderId = orderInfo.getOrderId();

            /*设置收银台结果回调*/
            RenbeNix.getInstance().setCashierInterface(new CashierCallback(this));

            /*支付页入参*/
            Bundle toPayBundle = new Bundle();
            toPayBundle.putString("orderInfo", ordertInfo);
            toPayBundle.putString("orderType", "00");

            /*拉起收银台*/
            RenbeNix.getInstance().pay(toPayBundle, this.getActivity());

        } else {
            ToastUtil.showMessage(TextUtils.isEmpty(desc) ? ResUtil.getString(getContext(), R.string.snetc_order_create_fail) : desc);
        }
    }

    private void formatCardNo(String cardNoStr) {
        this.cardNoInput.removeTextChangedListener(cardNoWatcher);

        int selectionStart = cardNoInput.getSelectionStart();
        String digits = cardNoStr.trim().replace(" ", "");
        StringBuilder builder = new StringBuilder(digits);

        // 在输入文本中插入空格
        for (int j = builder.length() - 1; j > 0; j--) {
            if (j % 4 == 0) {
                builder.insert(j, " ");
            }
        }

        cardNoInput.setText(builder.toString());

        selectionStart = builder.length() + selectionStart - cardNoStr.length();
        if (selectionStart < 0) {
            selectionStart = 0;
        }
        cardNoInput.setSelection(selectionStart);
        cardNoInput.addTextChangedListener(cardNoWatcher);
    }

    private TextWatcher cardNoWatcher = new TextWatcher() {
        int previousLength = 0;
        boolean deletingSpace = false;
        int selectionStart = 0;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            previousLength = s.length();
            selectionStart = cardNoInput.getSelectionStart();
            deletingSpace = (selectionStart > 0) && Character.isSpaceChar(s.charAt(selectionStart - 1));
        }

        @Override
        public void afterTextChanged(Editable s) {

            if (deletingSpace && previousLength > s.length()) {
                s.delete(selectionStart - 2, selectionStart - 1);
                cardNoInput.setSelection(selectionStart - 2);
            }

            formatCardNo(s.toString());

            cardNoValid = false;
            clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            cardListButton.setVisibility(s.length() > 0 ? View.GONE : View.VISIBLE);

            validateCardNo(getCardNo(), false);

            nextButton.setEnabled(!TextUtils.isEmpty(getCardNo()));
        }
    };

}
