package com.mivaro.mobile.epa.mobilerecharge.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.mobilerecharge.R;
import com.mivaro.mobile.epa.mobilerecharge.adapter.CouponAdapter;
import com.mivaro.mobile.epa.mobilerecharge.coupon.RechargeDataRequester;
import com.mivaro.mobile.epa.mobilerecharge.model.Coupon;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

import java.util.LinkedList;

/**
 * @Description: 我的优惠券页面
 */
public class MobileCouponsActivity extends MrBaseActivity {
    private Button chargeButton;
    private Button getCouponButton;
    private RechargeDataRequester couponRequester;
    private ListView couponListView;//优惠券列表
    private FrameLayout noDataLayout;
    //优惠券列表布局
    private LinearLayout couponsLayout;
    private CouponAdapter couponAdapter;
    LinkedList<Coupon> coupons;
    /**
     * msg.what codes for the handler: 1 shows the list and refreshes it, 0 shows the empty state.
     */
    int loadSuccessWhat = 1;
    int loadFailWhat = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mobile_charge_activity_mobile_coupons);
        setHeadTitle("我的优惠券");
        setHeadLeftBtn(R.drawable.mobile_charge_btn_webview_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                CustomStatisticsProxy.setCustomEventOnClick("clickno", getString(R.string.mobile_charge_statistics_datacharge_coupon_back));
            }
        }, "");
        hideHeadRightBtn();
        // -1 means no count was passed. Only 0 shows the empty layout at first; any other value
        // shows the list until the query answers.
        couponNums = getIntent().getIntExtra("couponNums", -1);
        initView();
    }

    /**
     * 传入的优惠券数量，未传入时为-1
     */
    private int couponNums = -1;

    private void initView() {
        chargeButton = (Button) findViewById(R.id.button_charge);
        getCouponButton = (Button) findViewById(R.id.btn_get_coupon);
        couponListView = (ListView) findViewById(R.id.mobile_charge_coupons_listview);
        noDataLayout = (FrameLayout) findViewById(R.id.no_data_coupons);
        couponsLayout = (LinearLayout) findViewById(R.id.ll_coupons);
        if (couponNums == 0) {
            noDataLayout.setVisibility(View.VISIBLE);
            couponsLayout.setVisibility(View.GONE);
        } else {
            noDataLayout.setVisibility(View.GONE);
            couponsLayout.setVisibility(View.VISIBLE);
        }

        coupons = new LinkedList<>();
        couponAdapter = new CouponAdapter(this, coupons);
        couponListView.setAdapter(couponAdapter);

        couponRequester = new RechargeDataRequester(this);
        // The progress dialog goes up before the query starts. CouponsLoadCallback receives the
        // result.
        ProgressViewDialog.getInstance().showProgressDialog(this);
        couponRequester.queryPhoneCoupon(new CouponsLoadCallback(MobileCouponsActivity.this));

        //去充话费按钮监听
        chargeButton.setOnClickListener(new ChargeButtonListener(MobileCouponsActivity.this));
        //    去领券按钮监听
        getCouponButton.setOnClickListener(new GetCouponButtonListener(MobileCouponsActivity.this));
    }

    /**
     * A Handler built without a Looper binds to the creating thread's looper. Activity fields are
     * initialised on the main thread, so handleMessage runs there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message codes other than 1 and 0 leave the layout unchanged.
            if (msg.what == loadSuccessWhat) {
                noDataLayout.setVisibility(View.GONE);
                couponsLayout.setVisibility(View.VISIBLE);
                if (null != couponAdapter)
                    couponAdapter.notifyDataSetChanged();
            } else if (msg.what == loadFailWhat) {
                noDataLayout.setVisibility(View.VISIBLE);
                couponsLayout.setVisibility(View.GONE);
            }
        }
    };

}
