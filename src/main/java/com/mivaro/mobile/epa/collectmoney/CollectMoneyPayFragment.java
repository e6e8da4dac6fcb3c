package com.mivaro.mobile.epa.collectmoney;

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


import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.collectmoney.payment.FailedPaymentRequest;
import com.mivaro.mobile.epa.collectmoney.payment.PaymentSubmitter;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.launcher.home.net.LoadImageSetBackground;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.transfer2.TransferApiClient;
import com.mivaro.mobile.epa.ui.base.BaseFragment;
import com.mivaro.mobile.epa.utils.CommonUtils2;
import com.mivaro.mobile.epa.utils.cashier.PayCallback2;
import com.mivaro.mobile.epa.utils.cashier.UpdateCallback;

public class CollectMoneyPayFragment extends BaseFragment implements View.OnClickListener {

    private LinearLayout noAmountLayout;
    private LinearLayout hasAmountLayout;

    private ImageView headImage;
    private TextView nameView;
    private TextView accountView;
    private TextView amountView;
    private TextView remarkView;
    private EditText amountEdit;
    private EditText remarkEdit;
    private ImageView amountDelImage;
    private ImageView remarkDelImage;
    private Button confirmButton;
    private ImageView rightIconImage;

    private Bundle arguments = new Bundle();
    private String payerName;
    private String accountNo;
    private String loginId;
    private String amount;
    private String remark;
    private String userIconUrl;
    private String payingNo;
    private String receUserType;

    private TransferApiClient payHelper;
    private PaymentSubmitter submitter;
    private FailedPaymentRequest canceller;

    private boolean hasAmount = false;
    private boolean submitted = false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.amount_del_input_img:
                amountEdit.setText("");
                break;
            case R.id.remark_del_input_img:
                remarkEdit.setText("");
                break;
            case R.id.confirm:
                if (hasAmount) {
                    submitter.submit(getActivity(), payHelper, submitCallback, requestCallback, accountNo, loginId, payerName,
                            com.mivaro.mobile.epa.common.helper.CommonUtils2.fenToYuan(amount), remark, "1", payingNo);
                } else {
                    String amount = text.CommonUtils2.replaceText(amountEdit, "", "");
                    if (amount.length() > 0 && Double.valueOf(amount) > 15000) {
                        ToastUtil.showMessage("");
                        return;
                    }
                    submitter.submit(getActivity(), payHelper, submitCallback, requestCallback, accountNo, loginId, payerName,
                            amountEdit.getText().toString(), remarkEdit.getText().toString(), "1", payingNo);
                }
                CustomStatisticsProxy.setCustomEventOnClick("clickno", com.mivaro.mobile.epa.common.helper.CommonUtils2.getAppStringById(R.string.statistics_collect_money_transfer_submit));
                break;
        }
    }

    TextWatcher amountWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            CustomStatisticsProxy.setCustomEventOnClick("clickno", com.mivaro.mobile.epa.common.helper.CommonUtils2.getAppStringById(R.string.statistics_collect_money_transfer_amount));
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 0) {
                amountDelImage.setVisibility(View.VISIBLE);
                String amountStr = text.CommonUtils2.getTrimmedText(amountEdit);
                if (!TextUtils.isEmpty(amountStr) && !(amountStr.contains(".") && (amountStr.startsWith(".") || amountStr.endsWith(".")))
                        && Float.parseFloat(amountStr) * 100 != 0) {
                    com.mivaro.mobile.epa.common.helper.CommonUtils2.setButtonColorHint(confirmButton, true);
                } else {
                    com.mivaro.mobile.epa.common.helper.CommonUtils2.setButtonColorHint(confirmButton, false);
                }
            } else {
                amountDelImage.setVisibility(View.GONE);
                com.mivaro.mobile.epa.common.helper.CommonUtils2.setButtonColorHint(confirmButton, false);
            }

            // Keep at most five integer digits and two decimals
            String temp = s.toString();
            int posDot = temp.indexOf(".");
            if (temp.contains(".")) {
                String before = temp.substring(0, temp.indexOf("."));
                if (before.length() > 5) {
                    s.delete(before.length() - 1, before.length());
                }
                if (temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            } else if (posDot <= 0 && temp.length() > 5) {
                s.delete(5, 6);
            }
        }

    };

    TextWatcher remarkWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            CustomStatisticsProxy.setCustomEventOnClick("clickno", com.mivaro.mobile.epa.common.helper.CommonUtils2.getAppStringById(R.string.statistics_collect_money_transfer_note));

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 0) {
                remarkDelImage.setVisibility(View.VISIBLE);
            } else {
                remarkDelImage.setVisibility(View.GONE);
            }
        }

    };

    UpdateCallback submitCallback = new UpdateCallback() {

        @Override
        public void onUpdata() {
            CustomStatisticsProxy.setCustomEventOnClick("clickno", com.mivaro.mobile.epa.common.helper.CommonUtils2.getAppStringById(R.string.statistics_collect_money_transfer_success));

            submitted = true;

            Intent intent = new Intent(getActivity(), CollectMoneyPaySuccessActivity.class);

            Bundle bundle = new Bundle();
            bundle.putString("name", payerName);
            bundle.putString("loginId", loginId);
            if (hasAmount) {
                bundle.putString("amount", com.mivaro.mobile.epa.common.helper.CommonUtils2.fenToYuan(amount));
            } else {
                bundle.putString("amount", CommonUtils2.formatMoney(amountEdit.getText().toString()));
            }
            intent.putExtras(bundle);
            startActivity(intent);

            CollectMoneyPayFragment.this.getActivity().finish();
        }

    };

    PayCallback2 requestCallback = new PayCallback2() {

        @Override
        public void onNeedLogin() {

        }

        @Override
        public void onCancel() {
            canceller.reportFailedPayment(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo(), payingNo, accountNo);
        }

        @Override
        public void onFailure() {
            canceller.reportFailedPayment(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo(), payingNo, accountNo);
        }

    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.transfer_manager_frag_collect_pay, container, false);
        setHeadTitle("");
        setHeadLeftBtn();

        noAmountLayout = (LinearLayout) view.findViewById(R.id.collect_pay_no_amount_layout);
        hasAmountLayout = (LinearLayout) view.findViewById(R.id.collect_pay_has_amount_layout);

        headImage = (ImageView) view.findViewById(R.id.collect_money_head_image);
        nameView = (TextView) view.findViewById(R.id.collect_money_pay_name_textview);
        accountView = (TextView) view.findViewById(R.id.collect_money_pay_account_textview);
        amountView = (TextView) view.findViewById(R.id.collect_money_pay_amount_textview);
        remarkView = (TextView) view.findViewById(R.id.collect_money_pay_remark_textview);

        amountEdit = (EditText) view.findViewById(R.id.collect_money_pay_amount_edt);
        remarkEdit = (EditText) view.findViewById(R.id.collect_money_pay_remark_edt);
        amountDelImage = (ImageView) view.findViewById(R.id.amount_del_input_img);
        remarkDelImage = (ImageView) view.findViewById(R.id.remark_del_input_img);

        confirmButton = (Button) view.findViewById(R.id.confirm);
        rightIconImage = (ImageView) view.findViewById(R.id.image_right_icon);

        if (getArguments() != null) {
            arguments = getArguments();

            payerName = arguments.getString("name");
            loginId = arguments.getString("loginId");
            accountNo = arguments.getString("accountNo");
            userIconUrl = arguments.getString("userIconUrl");
            hasAmount = arguments.getBoolean("hasAmount");
            payingNo = arguments.getString("payingNo");
            receUserType = arguments.getString("receUserType");

            nameView.setText(CommonUtils2.maskFirstChar(payerName));
            accountView.setText(CommonUtils2.maskEmail(loginId));

            if (hasAmount) {
                hasAmountLayout.setVisibility(View.VISIBLE);
                noAmountLayout.setVisibility(View.GONE);

                amount = arguments.getString("amount");
                remark = arguments.getString("remark");
                amountView.setText(com.mivaro.mobile.epa.common.helper.CommonUtils2.fenToYuan(amount));
                remarkView.setText(remark);
            } else {
                hasAmountLayout.setVisibility(View.GONE);
                noAmountLayout.setVisibility(View.VISIBLE);

                com.mivaro.mobile.epa.common.helper.CommonUtils2.setButtonColorHint(confirmButton, false);
                amountEdit.addTextChangedListener(amountWatcher);
                remarkEdit.addTextChangedListener(remarkWatcher);
                amountDelImage.setOnClickListener(this);
                remarkDelImage.setOnClickListener(this);
            }
            confirmButton.setOnClickListener(this);
            if (receUserType.equalsIgnoreCase("")) {
                rightIconImage.setImageDrawable(getResources().getDrawable(
                        R.drawable.transfer_manager_collect_money_preson));
            } else if (receUserType.equalsIgnoreCase("")) {
                rightIconImage.setImageDrawable(getResources().getDrawable(
                        R.drawable.transfer_manager_collect_money_company));
            }
            LoadImageSetBackground.sycIconPicture(headImage, userIconUrl, R.drawable.ic_yifubao_logo);
        }

        payHelper = new TransferApiClient();
        submitter = new PaymentSubmitter();
        canceller = new FailedPaymentRequest();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!submitted && canceller != null && RandomPassManager.getCurrentInfo() != null) {
            canceller.reportFailedPayment(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo(), payingNo, accountNo);
        }
    }

    @Override
    public void setHeadLeftBtn() {
        super.setHeadLeftBtn();
        CustomStatisticsProxy.setCustomEventOnClick("clickno", com.mivaro.mobile.epa.common.helper.CommonUtils2.getAppStringById(R.string.statistics_collect_money_transfer_back));
    }

}
