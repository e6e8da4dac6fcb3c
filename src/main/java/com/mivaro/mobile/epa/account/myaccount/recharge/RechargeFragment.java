package com.mivaro.mobile.epa.account.myaccount.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.AccountBaseFragment;
import com.mivaro.mobile.epa.account.myaccount.mybankcard.BankListActivity;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.utils.DelayedShowKeyboardTimer;
import com.mivaro.mobile.epa.utils.EpaUtils;
import com.mivaro.mobile.epa.utils.cashier.PaymentLauncher;
import com.mivaro.mobile.epa.utils.cashier.ResultCallback;
import com.mivaro.mobile.epa.webview.H5UCBaseActivity;
import text.CommonUtils2;

import java.util.Map;

/**
 * 我的现金-充值主界面
 */
public class RechargeFragment extends AccountBaseFragment {

    private EditText mRechargeEdit;
    private Button mNextStepBtn;
    private View mAmountDelBtn;
    private TextView banlistHref;

    /**
     * Set right menu(help)
     */
    private void setRightMenu() {
        ((BaseActivity) getActivity()).setHeadRightBtn(R.string.recharge_menu_help, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), H5UCBaseActivity.class);
                intent.putExtra("url", EndpointConfig.getInstance().rechargeHelpUrl);
                startActivity(intent);
            }
        });
    }


    @Override
    protected void initData() {

    }

    /**
     * Sets the title and help button as a side effect, each time the base class asks for the
     * layout.
     */
    @Override
    protected int getLayoutId() {
        setHeadTitle(R.string.yfb_charge);
        setRightMenu();
        return R.layout.my_account_recharge;
    }

    @Override
    protected void initListener() {
        mRechargeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int count, int after) {
            }


            // Limits the amount to 8 integer digits. With no dot the filter allows 9 characters,
            // and a 9th character is cut back to 8. Once a dot is present the limit becomes 11,
            // e.g. "12345678.90".
            @Override
            public void afterTextChanged(Editable editable) {
                String str = CommonUtils2.getTrimmedText(mRechargeEdit);
                if (str.contains(".")) {
                    mRechargeEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                } else if (str.length() == 9) {
                    if (str.endsWith(".")) {
                        mRechargeEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                    } else {
                        // setTextKeepState fires this watcher again with the 8-character text,
                        // which lands in the last branch and reinstalls the 9-character filter.
                        mRechargeEdit.setTextKeepState(str.substring(0, 8));
                    }
                } else {
                    mRechargeEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
                }
                // The next-step button looks enabled only while the trimmed text is non-empty;
                // clicks are still accepted and validated on click.
                if (!TextUtils.isEmpty(str)) {
                    com.mivaro.mobile.epa.common.helper.CommonUtils2.setButtonWhiteText(mNextStepBtn, true);
                } else {
                    com.mivaro.mobile.epa.common.helper.CommonUtils2.setButtonWhiteText(mNextStepBtn, false);
                }
            }


            @Override
            public void onTextChanged(CharSequence charSequence, int i, int before, int count) {
            }
        });
    }

    @Override
    protected void initView(View contentView) {
        mRechargeEdit = (EditText) contentView.findViewById(R.id.recharge_edit);
        mAmountDelBtn = contentView.findViewById(R.id.withdraw_amount_delete);
        EpaUtils.bindEditTextWithView(mRechargeEdit, mAmountDelBtn);
        // Opens the keyboard after a delay, restricted to decimal number input.
        new DelayedShowKeyboardTimer(600, 300,
                mRechargeEdit, InputType.TYPE_NUMBER_FLAG_DECIMAL|InputType.TYPE_CLASS_NUMBER).start();
        mNextStepBtn = (Button) contentView.findViewById(R.id.recharge_btn);
        com.mivaro.mobile.epa.common.helper.CommonUtils2.setButtonWhiteText(mNextStepBtn, false);
        mNextStepBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String aString = mRechargeEdit.getText().toString();
                // Amount in hundredths, used only as a gate. Empty or unparsable text gives 0, and
                // so does anything under 0.01: "0.004" becomes 0.4, truncated to 0. A zero amount
                // shows the wrong-amount toast.
                int amount = 0;
                try {
                    amount = (int) (Double.valueOf(aString) * 100);
                } catch (NumberFormatException e) {
                    /* do nothing */
                }
                if (0 != amount) {
                    // The amount sent on is converted again from the trimmed text by yuanToFen,
                    // not taken from the int above.
                    final String mRechargeAmount = CommonUtils2.getTrimmedText(mRechargeEdit);
                    PaymentLauncher.recharge(com.mivaro.mobile.epa.common.helper.CommonUtils2.yuanToFen(mRechargeAmount),
                            new ResultCallback() {
                                @Override
                                public void onResult(Map<String, Object> result) {
                                    Bundle bundle = CommonUtils2.createBooleanBundle("recharge_success", true);
                                    bundle.putString("amount", com.mivaro.mobile.epa.common.helper.CommonUtils2.yuanToFen(mRechargeAmount));
                                    bundle.putString("payOrderId", (String) result.get("payOrderId"));
                                    Intent intent = new Intent(getActivity(), RechargeResultActivity.class);
                                    intent.putExtras(bundle);
                                    // When request 100 comes back with 101, this screen closes
                                    // too; see onActivityResult.
                                    startActivityForResult(intent, 100);
                                }
                            }, getActivity(), null);
                } else {
                    ToastUtil.showMessage(R.string.my_cash_wrong_amount);
                }
            }
        });

        banlistHref = (TextView) contentView.findViewById(R.id.recharge_banklist_href);
        banlistHref.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), BankListActivity.class);
                intent.putExtra("onlyDebit", true);
                getActivity().startActivity(intent);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 101 from the result screen closes the recharge screen and reports 10 to whoever
        // started it.
        if (requestCode == 100 ) {
            if(resultCode == 101){
                getActivity().setResult(10);
                getActivity().finish();
            }
        }

    }

    @Override
    public void onPause() {
        CustomStatisticsProxy.onPause(getActivity());

        super.onPause();
    }

    @Override
    public void onResume() {
        CustomStatisticsProxy.onResume(getActivity(), com.mivaro.mobile.epa.common.helper.CommonUtils2.getAppStringById(R.string.myaccount_recharge));

        super.onResume();
    }
}
