package com.mivaro.mobile.epa.waywardloanpay.rentalsuccess;

import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.ui.base.BaseActivity;

/**
 * Hosts RentalSuccessFragment, which reads its figures from this activity's launching intent.
 */
public class PhoneRentalSuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle("乐享租机");
        setHeadLeftBtn(R.drawable.title_back, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        }, "");
        // The back arrow and the "完成" button both just close this screen.
        setHeadRightBtn("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initFragment(new RentalSuccessFragment());
    }

}
