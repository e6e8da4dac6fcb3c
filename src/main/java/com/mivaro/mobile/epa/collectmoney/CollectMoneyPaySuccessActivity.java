package com.mivaro.mobile.epa.collectmoney;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;


import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.utils.CommonUtils2;

public class CollectMoneyPaySuccessActivity extends BaseActivity {

    private TextView informationView;
    private TextView amountView;

    private Button confirmButton;

    private String loginId;
    private String amount;
    private String payerName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transfer_manager_activity_collect_pay_succ);


        informationView = (TextView) findViewById(R.id.collect_money_success_information);
        amountView = (TextView) findViewById(R.id.collect_money_success_amount);

        confirmButton = (Button) findViewById(R.id.confirm);
        confirmButton.setOnClickListener(new FinishClickListener(this));

        Bundle bundle = getIntent().getExtras();
        loginId = bundle.getString("loginId");
        payerName = bundle.getString("name");
        amount = bundle.getString("amount");

        informationView.setText(CommonUtils2.maskFirstChar(payerName) + " ("
                + CommonUtils2.maskEmail(loginId) + ")已收到您的转账");
        amountView.setText(text.CommonUtils2.newBuilderString("").append(amount).toString());

        setHeadTitle("");
        setHeadLeftBtn(R.drawable.title_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                CustomStatisticsProxy.setCustomEventOnClick("clickno", com.mivaro.mobile.epa.common.helper.CommonUtils2.getAppStringById(R.string.statistics_collect_money_transfer_finished));

            }
        },"");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
