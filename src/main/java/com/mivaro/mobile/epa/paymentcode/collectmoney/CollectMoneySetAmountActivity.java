package com.mivaro.mobile.epa.paymentcode.collectmoney;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.paymentcode.R;
import com.mivaro.mobile.epa.paymentcode.fingerprint.PaymentCodeStatistics;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import text.CommonUtils2;

/**
 * 设置金额与付款说明
 *
 */
public class CollectMoneySetAmountActivity extends Activity implements View.OnClickListener {
    private LinearLayout reasonLayout;
    private LinearLayout addReasonLayout;
    private ImageView amountClearButton;
    private ImageView reasonClearButton;
    private EditText amountInput;
    private EditText reasonInput;
    private Button setAmountButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_collect_set_amount);
        ((TextView)findViewById(R.id.title)).setText("");
        findViewById(R.id.btn_back).setOnClickListener(new CollectMoneyBackListener(this));
        amountInput = (EditText) findViewById(R.id.collect_money_amount);
        reasonInput = (EditText) findViewById(R.id.collect_money_reanson);
        amountClearButton = (ImageView) findViewById(R.id.amount_del_input_img);
        reasonClearButton = (ImageView) findViewById(R.id.reason_del_input_img);
        reasonLayout = (LinearLayout) findViewById(R.id.collect_money_reason_layout);
        addReasonLayout = (LinearLayout) findViewById(R.id.add_reason_layout);
        setAmountButton = (Button) findViewById(R.id.set_amount_btn);
        addReasonLayout.setOnClickListener(this);
        amountInput.addTextChangedListener(amountWatcher);
        reasonInput.addTextChangedListener(reasonWatcher);
        amountClearButton.setOnClickListener(this);
        reasonClearButton.setOnClickListener(this);
        setAmountButton.setOnClickListener(this);
        setAmountButton.setEnabled(false);
        amountInput.requestFocus();
        new EditText(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        CustomStatisticsProxy.onResume(this, this.getString(R.string.payment_statistics_collect_set));
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId==R.id.add_reason_layout) {
            PaymentCodeStatistics.INSTANCE.reportClick("", "gatheringmoney", "gatheringmoney");
            addReasonLayout.setVisibility(View.GONE);
            reasonLayout.setVisibility(View.VISIBLE);
        } else if (viewId==R.id.amount_del_input_img) {
            amountInput.setText("");
        } else if (viewId==R.id.reason_del_input_img) {
            reasonInput.setText("");
        } else if (viewId==R.id.set_amount_btn) {
            PaymentCodeStatistics.INSTANCE.reportClick("", "gatheringmoney", "gatheringmoney1");
            String amount = CommonUtils2.replaceText(amountInput,"", "");
            if(amount.length() > 0){
                Double amountMoney = Double.valueOf(amount);
                if(amountMoney>15000){
                    ToastUtil.showMessage("");
                    return;
                }
            }
            Intent data = new Intent();
            data.putExtra("amount", amountInput.getText().toString().replace(" ", ""));
            data.putExtra("reason", reasonInput.getText().toString().replace(" ", ""));
            CollectMoneySetAmountActivity.this.setResult(RESULT_OK, data);
            if (getCurrentFocus() != null&&getCurrentFocus().getWindowToken() != null) {
                InputMethodManager manager = ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE));
                if (manager != null) {
                    manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
            }
            CollectMoneySetAmountActivity.this.finish();
        }
    }

    /**
     * 输入金额变化监听器
     */
    TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable amount) {
            if (amount.length()> 0) {
                amountClearButton.setVisibility(View.VISIBLE);
                boolean enabled = false;
                String amountString = CommonUtils2.getTrimmedText(amountInput);
                if (!TextUtils.isEmpty(amountString) &&
                        (!amountString.contains(".") || !(amountString.startsWith(".") || amountString.endsWith("."))) &&
                        (Float.parseFloat(amountString) * 100 != 0)) {
                    ValueAnimator animator = ValueAnimator.ofInt(60, 0);
                    animator.setDuration(60000);
                    animator.addUpdateListener(new AmountAnimationListener(CollectMoneySetAmountActivity.this));
                    animator.addListener(new AnimatorEventAdapter(CollectMoneySetAmountActivity.this));
                    animator.setInterpolator(new LinearInterpolator());
                    animator.start();
                    enabled = true;
                }
                if (enabled) {
                    setAmountButton.setEnabled(true);
                    setAmountButton.setTextColor(ResUtil.getColor(CollectMoneySetAmountActivity.this, R.color.white));
                } else {
                    setAmountButton.setEnabled(false);
                    setAmountButton.setTextColor(ResUtil.getColor(CollectMoneySetAmountActivity.this, R.color.color_999999));
                }
            } else {
                amountClearButton.setVisibility(View.GONE);
                setAmountButton.setEnabled(false);
                setAmountButton.setTextColor(ResUtil.getColor(CollectMoneySetAmountActivity.this, R.color.color_999999));
            }

            //只允许输入两位小数
            String editStr = amount.toString();
            int posDot = editStr.indexOf(".");
            if (editStr.contains(".")) {
                String ta = editStr.substring(0, editStr.indexOf("."));
                if (ta.length() > 5) {
                    amount.delete(ta.length() - 1, ta.length());
                }
                if (editStr.length() - posDot - 1 > 2) {
                    amount.delete(posDot + 2 + 1, posDot + 2 + 2);
                }
            } else if (posDot <= 0 && editStr.length() > 5) {
                amount.delete(5, 6);
            }

        }
    };

    /**
     * 收款说明区字数监听器
     */
    TextWatcher reasonWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 0) {
                reasonClearButton.setVisibility(View.VISIBLE);
            } else {
                reasonClearButton.setVisibility(View.GONE);
            }
        }
    };

}
