package com.mivaro.mobile.epa.transfermanager.ui.scan.collect;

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

import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.AmountUtils;
import com.mivaro.mobile.epa.kits.utils.FunctionUtil;
import com.mivaro.mobile.epa.kits.utils.StringUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.transfermanager.R;
import com.mivaro.mobile.epa.transfermanager.base.BaseFragment;
import com.mivaro.mobile.epa.transfermanager.network.TransferRequestService;
import com.mivaro.mobile.epa.utils.cashier.PayCallback2;
import com.mivaro.mobile.epa.utils.cashier.UpdateCallback;
import com.mivaro.mobile.epa.transfermanager.ui.scan.collect.payment.PaymentCanceller;
import com.mivaro.mobile.epa.transfermanager.ui.scan.collect.payment.PaymentSender;
import com.mivaro.mobile.epa.transfermanager.util.TransferUiHelper;

public class CollectMoneyPayFragment extends BaseFragment implements
        View.OnClickListener {
    private LinearLayout noAmountLayout, hasAmountLayout;
    private ImageView headImage;
    private TextView payNameText, payAccountText, payAmountText, payRemarkText;
    private EditText amountEdit, remarkEdit;
    private ImageView amountDeleteImg,remarkDeleteImg;
    private Button confirmButton;
    private ImageView rightIcon;

    private String remark;
    private TransferRequestService transferService;
    private PaymentSender transferPresenter;
    private PaymentCanceller collectPresenter;
    private Bundle args = new Bundle();
    private String name, loginId, amount, headIconUrl, payingNo, accountNo, receUserType, goodsType;
    private boolean hasAmount = false;
    private boolean paid = false;

    TextWatcher amountWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                  int arg3) {

        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {
            CustomStatisticsProxy.setCustomEventOnClick("clickno", CommonUtils2.getStringById(R.string.statistics_collect_money_transfer_amount));

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 0) {
                amountDeleteImg.setVisibility(View.VISIBLE);
                String amountStr = amountEdit.getText().toString().trim();
                boolean amountCanSend = !TextUtils.isEmpty(amountStr) && (!amountStr.contains(".") || (!amountStr.startsWith(".") && !amountStr.endsWith("."))) && Float.parseFloat(amountStr) * 100 != 0;
                if (!amountCanSend) {
                    CommonUtils2.setButtonStateColors(confirmButton, false);
                } else {
                    CommonUtils2.setButtonStateColors(confirmButton, true);
                }
            } else {
                amountDeleteImg.setVisibility(View.GONE);
                CommonUtils2.setButtonStateColors(confirmButton, false);
            }
            // 整数部分最多5位，小数部分最多2位
            String contents = s.toString();
            int indexOfPoint = contents.indexOf(".");
            if (contents.contains(".")) {
                String moneyIntStr = contents.substring(0, contents.indexOf("."));
                if (moneyIntStr.length() > 5) {
                    s.delete(moneyIntStr.length() - 1, moneyIntStr.length());
                }
                if (contents.length() - indexOfPoint - 1 > 2) {
                    s.delete(indexOfPoint + 1 + 2, indexOfPoint + 1 + 3);
                }
            } else if (indexOfPoint < 1 && contents.length() > 5) {
                s.delete(5, 6);
            }
        }

    };

    TextWatcher remarkWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                  int arg3) {

        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {
            CustomStatisticsProxy.setCustomEventOnClick("clickno", CommonUtils2.getStringById(R.string.statistics_collect_money_transfer_note));

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 0) {
                remarkDeleteImg.setVisibility(View.VISIBLE);
            } else {
                remarkDeleteImg.setVisibility(View.GONE);
            }

        }

    };

    UpdateCallback transferListener = new UpdateCallback() {

        @Override
        public void onUpdata() {
            CustomStatisticsProxy.setCustomEventOnClick("clickno", CommonUtils2.getStringById(R.string.statistics_collect_money_transfer_success)
            );
            paid = true;
            Intent intent = new Intent(getActivity(), CollectMoneyPaySuccessActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("name", name);
            bundle.putString("loginId", loginId);
            if (hasAmount) {
                bundle.putString("amount", AmountUtils.convertF2Y(amount));
            } else {
                String amount = FunctionUtil.showMoneyWithTwoDecimal(amountEdit.getText().toString());
                bundle.putString("amount", amount);
            }
            intent.putExtras(bundle);
            startActivity(intent);

            getActivity().finish();

        }
    };

    PayCallback2 randomNumListener = new PayCallback2() {

        @Override
        public void onNeedLogin() {

        }

        @Override
        public void onFailure() {
            collectPresenter.cancel(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo(), payingNo, accountNo);
        }

        @Override
        public void onCancel() {
            collectPresenter.cancel(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo(), payingNo, accountNo);
        }

    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.amount_del_input_img) {
            amountEdit.setText("");

        } else if (id == R.id.remark_del_input_img) {
            remarkEdit.setText("");
        } else if (id == R.id.confirm) {
            if (hasAmount) {
                transferPresenter.transfer(getActivity(), transferService,
                        transferListener, randomNumListener, accountNo,
                        loginId, name,
                        AmountUtils.convertF2Y(amount),
                        remark, "1", payingNo, goodsType);
            } else {
                String amountValue = amountEdit.getText().toString().replace("", "");
                if (amountValue.length() > 0 && Double.valueOf(amountValue) > 15000d) {
                    ToastUtil.showMessage("");
                    return;
                }
                transferPresenter.transfer(getActivity(), transferService, transferListener, randomNumListener, accountNo, loginId, name, amountEdit.getText().toString(), remarkEdit.getText().toString(), "1", payingNo, goodsType);
            }
            CustomStatisticsProxy.setCustomEventOnClick("clickno", CommonUtils2.getStringById(R.string.statistics_collect_money_transfer_submit));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View payView = inflater.inflate(R.layout.transfer_manager_frag_collect_pay, container, false);

        setHeadTitle("");
        setHeadLeftBtn();
        noAmountLayout = (LinearLayout) payView.findViewById(R.id.collect_pay_no_amount_layout);
        hasAmountLayout = (LinearLayout) payView.findViewById(R.id.collect_pay_has_amount_layout);
        headImage = (ImageView) payView.findViewById(R.id.collect_money_head_image);
        payNameText = (TextView) payView.findViewById(R.id.collect_money_pay_name_textview);
        payAccountText = (TextView) payView.findViewById(R.id.collect_money_pay_account_textview);
        payAmountText = (TextView) payView.findViewById(R.id.collect_money_pay_amount_textview);
        payRemarkText = (TextView) payView.findViewById(R.id.collect_money_pay_remark_textview);
        amountEdit = (EditText) payView.findViewById(R.id.collect_money_pay_amount_edt);
        remarkEdit = (EditText) payView.findViewById(R.id.collect_money_pay_remark_edt);
        amountDeleteImg = (ImageView) payView.findViewById(R.id.amount_del_input_img);
        remarkDeleteImg = (ImageView) payView.findViewById(R.id.remark_del_input_img);
        confirmButton = (Button) payView.findViewById(R.id.confirm);
        rightIcon = (ImageView) payView.findViewById(R.id.image_right_icon);
        if (getArguments() != null) {
            args = getArguments();
            name = args.getString("name");
            loginId = args.getString("loginId");
            accountNo = args.getString("accountNo");
            args.getString("ACTIVITY_NAME_KEY");
            headIconUrl = args.getString("userIconUrl");
            hasAmount = args.getBoolean("hasAmount");
            payingNo = args.getString("payingNo");
            receUserType = args.getString("receUserType");
            goodsType = args.getString("goodsType", "");
            if (StringUtil.isEmptyOrNull(goodsType)) {
                goodsType = "";
            }
            payNameText.setText(CommonUtils2.maskName(name));
            payAccountText.setText(FunctionUtil.getFormatLogonId(loginId));

            if (hasAmount) {
                hasAmountLayout.setVisibility(View.VISIBLE);
                noAmountLayout.setVisibility(View.GONE);
                amount = args.getString("amount");
                remark = args.getString("remark");
                payAmountText.setText(AmountUtils.convertF2Y(amount));

                payRemarkText.setText(remark);

            } else {
                hasAmountLayout.setVisibility(View.GONE);
                noAmountLayout.setVisibility(View.VISIBLE);
                CommonUtils2.setButtonStateColors(confirmButton, false);
                amountEdit.addTextChangedListener(amountWatcher);
                remarkEdit.addTextChangedListener(remarkWatcher);
                amountDeleteImg.setOnClickListener(this);
                remarkDeleteImg.setOnClickListener(this);
            }

            confirmButton.setOnClickListener(this);

            if (CommonUtils2.isEqualIgnoreCase(receUserType, "")) {
                rightIcon.setImageDrawable(this.getResources().getDrawable(
                        R.drawable.transfer_manager_collect_money_preson));
            } else if (CommonUtils2.isEqualIgnoreCase(receUserType, "")) {
                rightIcon.setImageDrawable(this.getResources().getDrawable(
                        R.drawable.transfer_manager_collect_money_company));

            }
            TransferUiHelper.loadImageWithPlaceholder(getContext(), this.headImage,
                    headIconUrl, R.drawable.transfer_manager_ic_yifubao_logo,
                    R.drawable.transfer_manager_ic_yifubao_logo);
        }
        transferService = new TransferRequestService();
        transferPresenter = new PaymentSender();
        collectPresenter = new PaymentCanceller();
        return payView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 未支付成功就离开页面时取消本次付款
        if (!paid && collectPresenter != null && RandomPassManager.getCurrentInfo() != null) {
            collectPresenter.cancel(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo(), payingNo, accountNo);
        }

    }

    @Override
    public void setHeadLeftBtn() {
        super.setHeadLeftBtn();
        CustomStatisticsProxy.setCustomEventOnClick("clickno", CommonUtils2.getStringById(R.string.statistics_collect_money_transfer_back)
        );
    }

}
