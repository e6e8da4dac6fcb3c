package com.mivaro.mobile.epa.lifepaycost.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.accountmodule.accountdagger.EPAModule;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.AmountUtils;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.lifepaycost.R;
import com.mivaro.mobile.epa.lifepaycost.config.SffsUrlConfig;
import com.mivaro.mobile.epa.lifepaycost.activity.BaseActivity;
import com.mivaro.mobile.epa.lifepaycost.api.LifePaymentNewNetHelper;
import com.mivaro.mobile.epa.lifepaycost.model.ChargeInfoBean;
import com.mivaro.mobile.epa.lifepaycost.util.PageRouterHelper;
import com.mivaro.mobile.epa.lifepaycost.view.NoScrollListView;
import com.mivaro.mobile.epa.lifepaycost.view.adapter.ExtensionValueAdapter;
import com.mivaro.mobile.paysdk.pay.CashierInterface;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import text.CommonUtils2;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class SelectPayModeFragment extends BaseFragment implements View.OnClickListener {

    public ChargeInfoBean selectedItem;
    private Bundle arguments;
    private LifePaymentNewNetHelper payRequester;
    public BaseActivity activity;
    private TextView payCompanyView;
    private TextView chargeAccountView;
    private TextView needPayView;
    private TextView typeNameView;
    private ImageView typeImageView;
    private TextView needPayMoneyView;
    private EditText amountEdit;
    private TextView payAllView;
    private View sdmNeedView;
    private Button nextButton;
    private ListView extensionListView;
    private View userLayout;
    private View sdmNeedPayView;
    private TextView balanceView;
    private NoScrollListView selectListView;
    private String typeCode;
    private View selectPaymentsView;
    private View trPsBalanceView;
    private List<ChargeInfoBean> paymentList;
    private boolean showPayAll = true;
    private String merchantNo;
    private String outOrderNo;
    private String orderTime;

    int[] iconResIds = {R.drawable.lifepaycost_icon_water_b,
            R.drawable.lifepaycost_icon_elec_b, R.drawable.lifepaycost_icon_gas_b, R.drawable.lifepaycost_icon_fixed_b,
            R.drawable.lifepaycost_icon_broad_b, R.drawable.lifepaycost_icon_phone_b};
    final String[] payTypeCodes = new String[]{"01", "02", "03", "04", "05", "06"};
    int[] titleResIds = {R.string.water_title, R.string.electric_title, R.string.gas_title, R.string.fixed_title, R.string.broad_title, R.string.property_title};

    private LifePaymentNewNetHelper.UpdateListener payCallback = new LifePaymentNewNetHelper.UpdateListener() {

        @Override
        public void onUpdate(EPABean response) {
            EPABean bean = (EPABean) response;
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if (ActivityLifeCycleUtil.isFragmentDestory(getActivity(), SelectPayModeFragment.this) || bean == null)
                return;
            if ("0000".equals(bean.getResponseCode())
                    && bean.getData() != null) {
                @SuppressWarnings("unchecked")
                HashMap<String, Object> data = (HashMap<String, Object>) bean.getData();
                if (data != null && data.containsKey("orderInfo")) {
                    startPay((String) data.get("orderInfo"));
                    String orderInfo = (String) data.get("orderInfo");
                    LogUtils.d("lifepayment orderInfo is:"+(String) data.get("orderInfo"));
                    try {
                        outOrderNo = extractValue(orderInfo,"outOrderNo");
                        orderTime = extractValue(orderInfo,"orderTime");
                    } catch (IndexOutOfBoundsException e) {
                        LogUtils.e("orderInfo的数据为空或者数据格式有误.");
                    }
                }
                if (data != null && data.containsKey("merchantNo")){
                    merchantNo = (String) data.get("merchantNo");
                }
            } else if ("5015".equals(bean.getResponseCode())) {
                /**
                 * 登录失效
                 */
                EPAModule.getIntance(getActivity()).getAccount_interface().gotoNeedLogon(getActivity());
            } else if (!TextUtils.isEmpty(bean.getResponseMsg())) {
                ToastUtil.showMessage(getActivity(), bean.getResponseMsg());
            }
        }
    };


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.pay_all) {
            String text = needPayMoneyView.getText().toString();
            if (!TextUtils.isEmpty(text)) {
                text = text.replace(ResUtil.getString(getActivity(), R.string.yuan), "").replaceAll(",", "");
            }
            amountEdit.setText(text);
        } else if (id == R.id.next) {
            needPayMoneyView.clearFocus();
            needPayMoneyView.setFocusable(false);

            String needPayValue = needPayMoneyView.getText().toString();
            if (!TextUtils.isEmpty(needPayValue)) {
                needPayValue = needPayValue.replace(ResUtil.getString(getActivity(), R.string.yuan), "").replaceAll(",", "");
            }
            if ("5".equals(arguments.getString("modeCode"))) {
                String payAmountRule = "";
                String paymentLimit = "";
                if (arguments.containsKey("payAmountRule"))
                    payAmountRule = arguments.getString("payAmountRule");
                if (arguments.containsKey("paymentLimit"))
                    paymentLimit = arguments.getString("paymentLimit");


                String temp = amountEdit.getText().toString();
                String replacePayAmount = AmountUtils.amountFormatString(temp);
                if (TextUtils.isEmpty(replacePayAmount)) {
                    ToastUtil.showMessage(getActivity(), R.string.lifepayment_input_money_msg);
                    return;
                }
                int result = AmountUtils.compare(replacePayAmount, "0");
                // reject a zero amount
                if (result == 0) {
                    ToastUtil.showMessage(getActivity(), R.string.lifepayment_input_money_is_zero_msg);
                    return;
                }
                if (!TextUtils.isEmpty(payAmountRule)) {
                    if (">=".equals(payAmountRule)) {
                        boolean matches = Pattern.matches(paymentLimit, replacePayAmount);
                        result = AmountUtils.compare(replacePayAmount, needPayValue);
                        if (result < 0 || !TextUtils.isEmpty(paymentLimit) && !Pattern.matches(paymentLimit, replacePayAmount)) {
                            ToastUtil.showMessage(getActivity(), arguments.getString("payAmountRuleMsg"));
                            return;
                        }
                    } else {
                        if (!replacePayAmount.matches(payAmountRule) || !TextUtils.isEmpty(paymentLimit) && !Pattern.matches(paymentLimit, replacePayAmount)) {
                            ToastUtil.showMessage(getActivity(), arguments.getString("payAmountRuleMsg"));
                            return;
                        }
                    }
                }
                arguments.putString("payableAmount", AmountUtils.convertY2F(needPayValue));
                arguments.putString("agencyChargeAmount", AmountUtils.convertY2F(replacePayAmount.replace(",", "")));
            } else {
                arguments.putString("payableAmount", AmountUtils.convertY2F(needPayValue));
                arguments.putString("agencyChargeAmount", AmountUtils.convertY2F(needPayValue));
            }
            if (selectedItem != null) {
                arguments.putString("", selectedItem.getExt1());
                arguments.putString("extValue", selectedItem.getExtValue());
            }
            payRequester.createOrder(arguments);
            ProgressViewDialog.getInstance().showProgressDialog(getActivity(), EpaKitsApplication.getInstance(), -1);
        }

    }

    @Override
    public void onDestroy() {
        if (payRequester != null) {
            payRequester.cancelPendingRequests();
        }
        super.onDestroy();
    }

    @Override
    protected void handleTouch(MotionEvent ev) {
    }

    @Override
    protected void addListeners() {
        amountEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (CommonUtils2.isTextEmpty(amountEdit))
                        return;
                    // the formatted text may already contain grouping separators
                    double txtValue = Double.valueOf(amountEdit.getText().toString().replace(",", ""));
                    NumberFormat nFormat = NumberFormat.getNumberInstance();
                    nFormat.setMaximumFractionDigits(2);
                    amountEdit.setText(nFormat.format(txtValue));
                }
            }
        });
        amountEdit.addTextChangedListener(new TextWatcher() {

            private int beforeCount;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeCount = amountEdit.length();
            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtils.d("mylog", "beforeCount = " + beforeCount);
                if (beforeCount == 0 && s.toString().equals(".")) {
                    s.clear();
                    LogUtils.d("mylog", "" + s);
                    return;
                }
                if (beforeCount == 1 && s.toString().startsWith("0") && s.length() >= 2 && s.charAt(1) != '.') {
                    int curPosition = s.length() - 1;
                    s.delete(curPosition, curPosition + 1);
                    return;
                }
                if (s.toString().indexOf(".") != -1) {
                    int lastIndexOfDot = s.toString().indexOf(".");
                    int count = (s.length() - 1) - (lastIndexOfDot + 2);
                    int curPosition = s.length() - 1;
                    if (count > 0) {
                        s.delete(curPosition - (count - 1), s.length());
                    }
                }
                payAllView.setVisibility(showPayAll && TextUtils.isEmpty(s.toString()) ? View.VISIBLE : View.GONE);
                nextButton.setEnabled(!TextUtils.isEmpty(s.toString()));
            }
        });
        nextButton.setOnClickListener(this);
    }

    public void onPaySuccess() {
        try {
            final String url = SffsUrlConfig.getInstance().successUrl + "outOrderNo=" + outOrderNo + "&merchantNo=" + merchantNo + "&orderCreateTime=" + orderTime;
            LogUtils.d("LifePayment success:"+url);
            PageRouterHelper.route(activity, url);
        } catch (Exception e) {
            ToastUtil.showMessage(getActivity(), R.string.payment_success);
            LogUtils.logException(e);
        }
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                if (activity != null) {
                    activity.setResult(1003, new Intent());
                }
                getActivity().finish();
            }
        }, 400);

    }

    public void setPaymentList(List<ChargeInfoBean> paymentList) {
        this.paymentList = paymentList;
    }

    @Override
    protected void initData() {
        arguments = getArguments();
        if (arguments == null) {
            return;
        }
        typeCode = arguments.getString("typeCode");
        String payCompany = arguments.getString("payCompany");
        if (!TextUtils.isEmpty(payCompany)) {
            payCompany = payCompany.replaceAll(" ", "");
            payCompanyView.setText(payCompany);
        } else {
            payCompanyView.setText("");
        }
        String chargeAccount = arguments.getString("chargeAccount");
        if (!TextUtils.isEmpty(chargeAccount)) {
            chargeAccount = chargeAccount.replaceAll(" ", "");
            chargeAccountView.setText(chargeAccount);
        } else {
            chargeAccountView.setText("");
        }
        if (!TextUtils.isEmpty(typeCode)) {
            typeImageView.setImageResource(iconResIds[indexOfPayType(typeCode)]);
            typeNameView.setText(titleResIds[indexOfPayType(typeCode)]);
        }
        arguments.getString("reMark");
        String accountName = arguments.getString("accountName");
        userLayout.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(accountName)) {
            userLayout.setVisibility(View.VISIBLE);
            needPayView.setText(accountName);
        } else {
            userLayout.setVisibility(View.VISIBLE);
            needPayView.setText("");
        }
        if ("5".equals(arguments.getString("modeCode"))) {
            sdmNeedView.setVisibility(View.VISIBLE);
            sdmNeedPayView.setVisibility(View.GONE);
            nextButton.setEnabled(false);
        } else {
            sdmNeedView.setVisibility(View.GONE);
            sdmNeedPayView.setVisibility(View.VISIBLE);
        }
        if (arguments.containsKey("")) {
            ArrayList itemList = (ArrayList) arguments
                    .getSerializable("");
            extensionListView.setAdapter(new ExtensionValueAdapter(getActivity(), itemList));
            extensionListView.setVisibility(View.VISIBLE);
        }
        String needPay = AmountUtils.convertF2Y(arguments.getString("payableAmount"));
        String yuan = ResUtil.getString(getActivity(), R.string.yuan);
        String moneyText = CommonUtils2.newBuilderString(needPay)
                .append(yuan)
                .toString();
        balanceView.setText(moneyText);
        showPayAll = !"0.00".equals(needPay);
        payAllView.setVisibility(showPayAll ? View.VISIBLE : View.GONE);
        CommonUtils2.setTextConcat(needPay, "", needPayMoneyView);
        if (paymentList != null && paymentList.size() > 1) {
            selectPaymentsView.setVisibility(View.VISIBLE);
            trPsBalanceView.setVisibility(View.GONE);
            selectListView.setAdapter(new PaymentItemAdapter());
        } else {
            selectPaymentsView.setVisibility(View.GONE);
            trPsBalanceView.setVisibility(View.VISIBLE);
        }
        payRequester = new LifePaymentNewNetHelper();
        payRequester.setOrderListener(payCallback);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.lifepaycost_fragment_select_paymode;
    }

    @Override
    protected void initViews(View contentView) {
        payCompanyView = (TextView) contentView.findViewById(R.id.recharge_number_info);
        payCompanyView.setSelected(true);
        payCompanyView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager cmb = (ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText(null, payCompanyView.getText().toString()));
                ToastUtil.showMessage("");
                return false;
            }
        });
        chargeAccountView = (TextView) contentView.findViewById(R.id.recharge_money);
        chargeAccountView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager cmb = (ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText(null, chargeAccountView.getText().toString()));
                ToastUtil.showMessage("");
                return false;
            }
        });
        chargeAccountView.setSelected(true);
        needPayView = (TextView) contentView.findViewById(R.id.recharge_need_pay);
        needPayView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager cmb = (ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText(null, needPayView.getText().toString()));
                ToastUtil.showMessage("");
                return false;
            }
        });
        typeNameView = (TextView) contentView.findViewById(R.id.type_name);
        typeImageView = (ImageView) contentView.findViewById(R.id.type_image);

        payAllView = (TextView) contentView.findViewById(R.id.pay_all);
        payAllView.setOnClickListener(this);
        userLayout = contentView.findViewById(R.id.user_layout);
        extensionListView = (ListView) contentView.findViewById(R.id.extension_listview);
        extensionListView.setVisibility(View.GONE);
        balanceView = (TextView) contentView.findViewById(R.id.yfb_balance);
        sdmNeedView = contentView.findViewById(R.id.sdm_need);
        amountEdit = (EditText) sdmNeedView.findViewById(R.id.sdm_needpay);
        sdmNeedPayView = contentView.findViewById(R.id.sdm_need_pay);
        needPayMoneyView = (TextView) sdmNeedPayView.findViewById(R.id.sdm_need_paymoney);
        nextButton = (Button) contentView.findViewById(R.id.next);
        selectListView = (NoScrollListView) contentView.findViewById(R.id.select_list);
        selectPaymentsView = contentView.findViewById(R.id.select_payments);
        trPsBalanceView = contentView.findViewById(R.id.tr_ps_balance);
    }

    private class PaymentItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return paymentList != null ? paymentList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return paymentList != null ? paymentList.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        private ViewHolder holder;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position < paymentList.size()) {
                final ChargeInfoBean charge = (ChargeInfoBean) paymentList.get(position);
                if (convertView == null || convertView.getTag() == null) {
                    convertView = ((LayoutInflater) getActivity().getSystemService(
                            Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.lifepaycost_select_item,
                            null);
                    holder = new ViewHolder();
                    holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
                    holder.nameView = (TextView) convertView.findViewById(R.id.payment_name);
                    holder.amountView = (TextView) convertView.findViewById(R.id.payment_amount);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                if (selectedItem == null) {
                    holder.checkBox.setChecked(true);
                    holder.nameView.setTextColor(ResUtil.getColor(getActivity(), R.color.color_333333));
                    holder.amountView.setTextColor(ResUtil.getColor(getActivity(), R.color.color_333333));
                    selectedItem = charge;
                } else if (selectedItem != null && selectedItem.getAccountTerm().equals(charge.getAccountTerm())) {
                    holder.checkBox.setChecked(true);
                    holder.nameView.setTextColor(ResUtil.getColor(getActivity(), R.color.color_333333));
                    holder.amountView.setTextColor(ResUtil.getColor(getActivity(), R.color.color_333333));
                    selectedItem = charge;
                } else {
                    holder.checkBox.setChecked(false);
                    holder.nameView.setTextColor(ResUtil.getColor(getActivity(), R.color.color_999999));
                    holder.amountView.setTextColor(ResUtil.getColor(getActivity(), R.color.color_999999));
                }
                holder.nameView.setText(charge.getAccountTerm());
                holder.amountView.setText(AmountUtils.convertF2Y(charge.getPayAmount()) + "");
                holder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedItem = charge;
                        needPayMoneyView.setText(AmountUtils.convertF2Y(charge.getPayAmount()) + "");
                        notifyDataSetChanged();
                    }
                });
            }

            return convertView;
        }

    }

    private class ViewHolder {
        public TextView nameView;
        public TextView amountView;
        public CheckBox checkBox;
    }

    // Reads the quoted value that follows the key inside the order info string.
    private String extractValue(String originString, String key) {
        int indexOf = originString.indexOf(key);
        int start = indexOf + key.length() + 3;
        int end = 0;
        for (int index = start; index < originString.length(); index++) {
            if (originString.charAt(index) == '"') {
                end = index;
                break;
            }
        }
        return originString.substring(start, end);
    }

    public int indexOfPayType(String code) {
        int type = 0;
        for (int i = 0; i < payTypeCodes.length; i++) {
            if (code != null && code.equals(payTypeCodes[i])) {
                type = i;
                break;
            }
        }
        return type;
    }


    private void startPay(String money) {
        RenbeNix.getInstance().setCashierInterface(new CashierInterface() {
            @Override
            public void onCashierUpdate(RenbeNix.SDKResult result, Map<String, Object> map) {
                if (ActivityLifeCycleUtil.isFragmentDestory(getActivity(), SelectPayModeFragment.this))
                    return;

                switch (result.ordinal()) {
                    case 0:
                        // paid
                        onPaySuccess();
                        break;
                    case 1:
                        ToastUtil.showMessage(getActivity(), R.string.payment_failure);
                        break;
                    case 2:
                        ToastUtil.showMessage(getActivity(), R.string.operation_has_been_cancelled);
                        break;
                    case 3:
                        EPAModule.getIntance(getActivity()).getAccount_interface().gotoNeedLogon(getActivity());
                        break;
                    default:
                        break;
                }
            }
        });
        Bundle bundle = new Bundle();
        bundle.putString("orderInfo", money);
        bundle.putString("orderType", "00");
        RenbeNix.getInstance().pay(bundle, getActivity());
    }

}
