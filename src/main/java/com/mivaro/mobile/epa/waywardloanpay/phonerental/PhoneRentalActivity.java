package com.mivaro.mobile.epa.waywardloanpay.phonerental;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.waywardloanpay.rxdcashier.WayWardLoanCapitalFragment;
import com.mivaro.mobile.epa.ui.base.BaseActivity;

/**
 * @desc 开通租机
 */
public class PhoneRentalActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle("星辰租机");

        setHeadLeftBtn(R.drawable.title_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomStatisticsProxy.setCustomEvent("click",
                        "clickno",
                        getString(R.string.statistics_phone_rental_back));
                PhoneRentalActivity.this.finish();
            }
        }, "");

        //获取下个界面想要展示的数据
        Bundle params = getIntent().getExtras();
        Fragment fragment = null;
        // getBoolean returns false when the key is absent. So the normal page needs extras, and
        // missing extras lead to the error page.
        if (params != null && !params.getBoolean("isRentalError")) { //正常流程进入

            fragment = new WayWardLoanCapitalFragment();
            Bundle data = new Bundle();
            // These values are copied under the same keys, and rxdInfo is passed on as a
            // Serializable.
            data.putString("orderamt", params.getString("orderamt"));//支付金额前端展示
            data.putString("merchantOrderId", params.getString("merchantOrderId"));//订单编号

            data.putString("orderFlag", params.getString("orderFlag"));
            data.putSerializable("rxdInfo", params.getSerializable("rxdInfo"));
            fragment.setArguments(data);
            initFragment(fragment);
        } else { //错误异常进入
            fragment = new RentalErrorFragment();
            Bundle data = new Bundle();
            // This default text is used when no rentalErrorMsg is given. The code is added only
            // when present, so without it the error fragment reads a null code.
            String error = "您的任性贷消费额度已注销，无法享受任性贷租赁服务";
            if (params != null && params.getString("rentalErrorMsg") != null) {
                error = params.getString("rentalErrorMsg");
            }
            if (params != null && params.getString("rentalErrorCode") != null) {
                data.putString("code", params.getString("rentalErrorCode"));

            }
            data.putString("message", error);
            fragment.setArguments(data);
            initFragment(fragment);
        }
    }
}
