package com.mivaro.mobile.epa.transfermanager.ui.scan.collect;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.transfermanager.R;
import com.mivaro.mobile.epa.transfermanager.base.BaseActivity;
import com.mivaro.mobile.epa.transfermanager.util.NetworkUtils;

/**
 * 收款成功
 */
public class CollectMoneyPaySuccessActivity extends BaseActivity {


    private TextView informationText;
    private TextView amountText;
    private Button confirmButton;
    private String name;
    private String loginId;
    private String amount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transfer_manager_activity_collect_pay_succ);


        informationText = (TextView) findViewById(R.id.collect_money_success_information);
        amountText = (TextView) findViewById(R.id.collect_money_success_amount);
        confirmButton = (Button) findViewById(R.id.confirm);
        confirmButton.setOnClickListener(new PaySuccessConfirmListener(this));
        Bundle intentBundle = getIntent().getExtras();

        loginId = intentBundle.getString("loginId");
        name = intentBundle.getString("name");
        amount = intentBundle.getString("amount");

        String transferedInformation =  CommonUtils2.maskName(name) + " (" + NetworkUtils.maskAccount(loginId) + ")已收到您的转账";
        informationText.setText(transferedInformation);
        amountText.setText(new StringBuilder("").append(amount).toString());
        //设置统一的头布局
        this.setHeadTitle("");
        this.setHeadLeftBtn(R.drawable.transfer_manager_title_back, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CollectMoneyPaySuccessActivity.this.finish();
                CustomStatisticsProxy.setCustomEventOnClick("clickno", CommonUtils2.getStringById(R.string.statistics_collect_money_transfer_finished)
                );
            }
        }, "");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

}
