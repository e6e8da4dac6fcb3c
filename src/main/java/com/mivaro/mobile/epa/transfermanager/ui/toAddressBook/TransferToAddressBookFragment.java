package com.mivaro.mobile.epa.transfermanager.ui.toAddressBook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.FunctionUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.CommEdit;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.transfermanager.R;
import com.mivaro.mobile.epa.transfermanager.base.PermissionFragment;
import com.mivaro.mobile.epa.transfermanager.model2.BankCardDetail;
import com.mivaro.mobile.epa.transfermanager.network.TransferService;
import com.mivaro.mobile.epa.transfermanager.ui.toAddressBook.request.TransferRequestHelper;
import com.mivaro.mobile.epa.transfermanager.ui.toEfb.RemarkLengthFilter;
import com.mivaro.mobile.epa.transfermanager.util.TransferUiHelper;
import com.mivaro.mobile.epa.transfermanager.util.navigation.TransferNavigator;
import com.mivaro.mobile.epa.utils.cashier.PaymentLauncher;
import com.mivaro.mobile.epa.utils.cashier.UpdateCallback;
import com.mivaro.mobile.epa.transfermanager.statistics.StatisticsTracker;
import com.mivaro.mobile.epa.transfermanager.widget.dialog.transfertime.TransferToAccountTimeView;
import com.mivaro.mobile.epa.transfermanager.widget.dialog.MyHintDialog;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 转账至通讯录联系人.
 */
public class TransferToAddressBookFragment extends PermissionFragment implements View.OnClickListener {
    private TextView nameView;

    private TextView telView;

    private Button commitButton;

    private EditText moneyEdit;

    private ImageView amountDelImg;

    private CommEdit notiEdit;

    private TransferToAccountTimeView transferTimeView;

    private EditText notiEditText;
    private LinearLayout limitLayout;

    private String name, account;

    private TransferService configManager = TransferService.getInstance();

    private TransferRequestHelper addressBookModel;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    requestPayOrder(orderInfo);
                    break;
            }
        }
    };

    private void requestPayOrder(String orderInfo) {

        PaymentLauncher.payFromFragment(orderInfo, new UpdateCallback() {
            @Override
            public void onUpdata() {
                if (CommonUtils2.isPageInvalid(getActivity(), TransferToAddressBookFragment.this)) {
                    return;
                }
                TransferNavigator.navigateForResult(getActivity(), 10029, outOrderNo);
            }
        }, null, getActivity(), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.transfer_manager_frag_t_addrbook_comfirm;
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null && bundle.getSerializable("toContact") != null) {
            if (bundle.getSerializable("toContact") instanceof BankCardDetail) {
                BankCardDetail contactItem = (BankCardDetail) bundle.getSerializable("toContact");
                if (!TextUtils.isEmpty(contactItem.cardHoldName)) {
                    nameView.setText(CommonUtils2.formatName(contactItem.cardHoldName));
                } else {
                    nameView.setText("");
                }
                telView.setText(FunctionUtil.getFormatLogonId(contactItem.mobileNum));
                name = contactItem.cardHoldName;
                account = contactItem.mobileNum;
            }


        } else {
            if (bundle.containsKey("name")) {
                nameView.setText(CommonUtils2.formatName(bundle.getString("name")));
                name = bundle.getString("name");
            }
            if (bundle.containsKey("")) {
                telView.setText(FunctionUtil.getFormatLogonId(bundle.getString("")));
                account = bundle.getString("");
            }

        }
        addressBookModel = TransferRequestHelper.getInstance();
        addressBookModel.setTransferListener(dataListener);

    }

    private NetDataListener<EPABean> dataListener = new NetDataListener<EPABean>() {

        @Override
        public void onUpdate(EPABean data) {
            ProgressViewDialog.getInstance().dismissProgressDialog();

            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            JSONObject resultData = data.getJSONObjectData();

            LogUtils.e(resultData.toString());
            try {
                if (!TransferUiHelper.handleOverLimit(data, getActivity())) {
                    return;
                }
                if (!"".equals(data.getIsSuccess())) {
                    if ("0005".equals(data.getErrorCode())) {
                        ToastUtil.showMessage("服务器回话：暂不支持你所转账的银行");
                    } else if ("0008".equals(data.getErrorCode())) {
                        ToastUtil.showMessage(data.getErrorMessage());
                    } else {
                        ToastUtil.showMessage("服务器偷懒，没搭理你的转账请求");
                    }
                    return;
                }
                parseOrderData(resultData);
            } catch (JSONException e) {
                LogUtils.e(e.toString());
            }
        }
    };

    @Override
    protected void initListener() {
        moneyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    moneyEdit.setTextSize(15);
                    amountDelImg.setVisibility(View.GONE);
                    CommonUtils2.setButtonEnabled(commitButton, false);
                    return;
                }

                amountDelImg.setVisibility(View.VISIBLE);
                moneyEdit.setTextSize(30);
                String amount = s.toString();
                int dotIndex = amount.indexOf(".");
                if (!amount.contains(".")) {
                    if (dotIndex <= 0 && amount.length() > 5) {
                        s.delete(5, 6);
                    }
                } else {
                    String yuanAmount = amount.substring(0, amount.indexOf("."));
                    // 整数最多5位
                    if (yuanAmount.length() > 5) {
                        s.delete(yuanAmount.length() - 1, yuanAmount.length());
                    }
                    //小数点最多2位
                    int decimalCount = amount.length() - dotIndex - 1;
                    if (decimalCount > 2) {
                        s.delete(dotIndex + 3, dotIndex + 4);
                    }
                }
                CommonUtils2.setButtonState(commitButton, isAmountValid());
            }
        });
    }

    @Override
    protected void initView(View rootView) {
        nameView = (TextView) rootView.findViewById(R.id.name_text);
        telView = (TextView) rootView.findViewById(R.id.tel_text);
        commitButton = (Button) rootView.findViewById(R.id.transfer_addressbook_commit_btn);
        moneyEdit = (EditText) rootView.findViewById(R.id.fillinfo_money);

        moneyEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    StatisticsTracker.sendClick("", "", "");
            }
        });

        amountDelImg = (ImageView) rootView.findViewById(R.id.amount_del_input_img);
        amountDelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moneyEdit.setText("");
            }
        });
        notiEdit = (CommEdit) rootView.findViewById(R.id.fillinfo_noti_txt);

        notiEditText = notiEdit.getEditText();
        notiEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    StatisticsTracker.sendClick("", "", "");
            }
        });
        notiEditText.setFilters(new InputFilter[]{new RemarkLengthFilter(this, 20)});

        transferTimeView = (TransferToAccountTimeView) rootView.findViewById(R.id.transfer_to_account_view);
        transferTimeView.setAccountType(1);
        transferTimeView.setTimeType(1);
        commitButton.setOnClickListener(this);
        limitLayout = (LinearLayout) rootView.findViewById(R.id.select_to_limit);
        limitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsTracker.sendClick("", "", "");
                CustomStatisticsProxy.setCustomEventOnClick("clickno",
                        CommonUtils2.getString(R.string.statistics_limit_transfer_to_address_book));
                ExchangeRmdNumBean rmdNum = (ExchangeRmdNumBean) RandomPassManager.getCurrentInfo();
                if ("01".equals(rmdNum.getAuthFlagSimple())) {
                    MyHintDialog.showRealNameDialog(getActivity().getSupportFragmentManager(), false,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    TransferNavigator.openAuthPage(getActivity(), "1");
                                    MyHintDialog.dismissDialog();
                                }
                            });
                } else {
                    TransferNavigator.openLimitPage(getActivity(), "1");
                }
            }
        });
        configManager.loadSingleLimitDesc("1", new NetDataListener() {
            @Override
            public void onUpdate(Object data) {
                JSONObject resultData = ((EPABean) data).getJSONObjectData();
                String responseCode = "";
                try {
                    responseCode = resultData.getString("responseCode");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if ("0000".equals(responseCode)) {
                    try {
                        moneyEdit.setHint(resultData.getString("darkShowDesc"));
                    } catch (JSONException e) {

                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 检查金额是否合法
     */
    private boolean isAmountValid() {
        String moneyString = text.CommonUtils2.getInputText(moneyEdit);
        if (TextUtils.isEmpty(moneyString)) {
            return false;
        } else if (moneyString.contains(".")) {
            if (moneyString.startsWith(".") || moneyString.endsWith(".")) {
                return false;
            }
        }
        if (Float.parseFloat(moneyString) * 100 == 0) {
            return false;
        }

        if (Double.parseDouble(moneyString) > 50000f) {
            ToastUtil.showMessage(R.string.transfer_manager_transfer_limit);
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.transfer_addressbook_commit_btn) {
            CustomStatisticsProxy.setCustomEventOnClick("clickno",
                    CommonUtils2.getString(R.string.statistics_transfer_to_addressbook_commit));
            StatisticsTracker.sendClick("", "", "");
            boolean flag = true;
            if (!isAmountValid()) {
                flag = false;
                Bundle bundle = new Bundle();
                MyHintDialog.putRightButtonText(bundle, R.string.ok);
                bundle.putString("content", "");
                MyHintDialog.showHintDialog(getFragmentManager(), bundle);
            }
            if (flag) {
                String transformAmount = text.CommonUtils2.getInputText(moneyEdit);
                String remark = text.CommonUtils2.getInputText(notiEditText);
                String term = String.valueOf(transferTimeView.getTimeType());

                ProgressViewDialog.getInstance().showProgressDialog(getActivity());
                addressBookModel.requestTransfer(name, transformAmount, account, remark, term);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticsTracker.onPausePage(this, "", "");
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticsTracker.onResumePage(this, "", "");
    }

    private String orderInfo; //交易订单

    private String outOrderNo; //订单号

    private void parseOrderData(JSONObject data) throws JSONException {
        //解析转账返回数据
        LogUtils.e("analyzeTransferPayOrderData--->", data.toString());

        JSONObject response = data.getJSONObject("response");

        orderInfo = response.getString("orderInfo");
        outOrderNo = response.getString("outOrderNo");

        String pageName = outOrderNo;
        String goodData = orderInfo;
        if (!TextUtils.isEmpty(goodData)) {
            StringBuilder builder = new StringBuilder();
            String[] params = goodData.split("&");
            if (params.length > 0) {
                String ordersParam = null;
                for (String param : params) {
                    if (param.startsWith("orders")) {
                        ordersParam = param;
                        break;
                    }
                }
                // 找到 orders 参数时转换为 商品类型_数量_金额 的列表
                if (!TextUtils.isEmpty(ordersParam)) {
                    String[] keyValue = ordersParam.split("=");
                    if (keyValue.length == 2) {
                        try {
                            JSONArray orders = new JSONArray(keyValue[1]);
                            for (int i = 0; i < orders.length(); i++) {
                                JSONObject order = (JSONObject) orders.opt(i);
                                if (order != null) {
                                    String goodsType = order.optString("goodsType");
                                    String orderAmount = order.optString("orderAmount");
                                    double amount = 0.0;
                                    if (!TextUtils.isEmpty(orderAmount)) {
                                        try {
                                            amount = Integer.valueOf(orderAmount) / 100.0;
                                        } catch (Exception e) {
                                            // 金额无法解析时按 0 处理
                                        }
                                    }
                                    String quantity = order.optString("quantity", "1");
                                    builder.append(goodsType);
                                    builder.append("_");
                                    builder.append(quantity);
                                    builder.append("_");
                                    builder.append(amount);
                                }
                                if (orders.length() > 1 && i < orders.length() - 1) {
                                    builder.append(",");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    goodData = builder.toString();
                }
            } else {
                goodData = builder.toString();
            }
        }
        CustomStatisticsProxy.setOrder(pageName, goodData);
        handler.sendEmptyMessage(1);
    }


}
