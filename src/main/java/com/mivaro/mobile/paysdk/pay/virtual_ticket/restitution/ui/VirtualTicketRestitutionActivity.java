package com.mivaro.mobile.paysdk.pay.virtual_ticket.restitution.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultReporter;
import com.mivaro.mobile.paysdk.pay.common.result.AmountFormatter;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.ResultCode;
import com.mivaro.mobile.paysdk.pay.qpayfirst.PaySuccessActivity;

/**
 * Result screen for a coupon restitution. It shows the amount and coupon name from the launching
 * intent, then either opens the pay success page or reports success directly.
 */
public class VirtualTicketRestitutionActivity extends BaseActivity {

    private String amount = "";

    private String couponName = "";

    private TextView amountText;
    private TextView couponNameText;
    private TextView hintText;
    private Button actionButton;

    private LinearLayout couponLayout;
    private LinearLayout viewLayout;

    private Bundle extras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_virtual_ticket_restitution);

        loadIntentData();
        initViews();
    }

    private void loadIntentData() {
        // getStringExtra returns null when the key is absent, which replaces the "" initial value,
        // so formatting and display must cope with null.
        amount = this.getIntent().getStringExtra("amount");
        couponName = this.getIntent().getStringExtra("couponName");
        // The whole extras bundle is kept so goToNext can forward it unchanged to the next page.
        extras = getIntent().getExtras();
    }

    private void initViews() {
        amountText = (TextView) findViewById(R.id.tv_virtual_ticket_restitution_coupon_amount);
        couponNameText = (TextView) findViewById(R.id.tv_virtual_ticket_restitution_coupon_name);
        actionButton = (Button) findViewById(R.id.bt_virtual_ticket_restitution_finish);
        couponLayout = (LinearLayout) findViewById(R.id.contentpage);
        viewLayout = (LinearLayout) findViewById(R.id.wholepage);
        hintText = (TextView) findViewById(R.id.tip);

        amountText.setText(AmountFormatter.fenToYuan(amount));
        couponNameText.setText(couponName);
        hintText.setText(Html
                .fromHtml("<font color=\"#999999\">您可以到</font><font color=\"#ffe400\">易付宝-电子券</font><font color=\"#999999\">中查看</font>"));

        actionButton.setOnClickListener(new ActionButtonClickListener(this));
        couponLayout.setOnClickListener(new CouponLayoutClickListener(this));
        viewLayout.setOnClickListener(new ViewLayoutClickListener(this));
    }

    /**
     * Opens the pay success page when a non-simple pay password was used, otherwise reports success directly.
     */
    final void goToNext() {
        // A missing "isFirstSimplePwd" counts as true, so the success page opens only when the
        // flag is explicitly false and "isPayPwd" is true. Otherwise, including when both keys are
        // absent, success is reported here.
        if (!extras.getBoolean("isFirstSimplePwd", true) && extras.getBoolean("isPayPwd")) {
            Intent intent = new Intent(this, PaySuccessActivity.class);
            intent.putExtras(extras);
            startActivity(intent);
        } else {
            PayResultReporter.report(ResultCode.SUCCESS);
        }
    }
}
