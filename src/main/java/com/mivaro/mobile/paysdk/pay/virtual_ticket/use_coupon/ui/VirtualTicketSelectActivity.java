package com.mivaro.mobile.paysdk.pay.virtual_ticket.use_coupon.ui;

import android.os.Bundle;

import com.mivaro.mobile.paysdk.pay.cashierpay.BaseDialogActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultReporter;
import com.mivaro.mobile.paysdk.pay.ResultCode;

/**
 * Dialog that lists the coupons usable for this payment, read from the cashier bean in the intent.
 */
public class VirtualTicketSelectActivity extends BaseDialogActivity {

    private CashierResponseInfoBean cashierBean;

    private int couponCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadData();
    }

    private void loadData() {
        cashierBean = (CashierResponseInfoBean) getIntent().getExtras().getParcelable("cashierBean");

        // Without coupon data there is nothing to list, so the flow ends with FAILURE and no title
        // or fragment is set.
        if (cashierBean == null || cashierBean.getCouponInfo() == null) {
            PayResultReporter.report(ResultCode.FAILURE);
            return;
        }

        // This count only feeds the title text, for example three coupons gives "你有3张电子券可以使用".
        couponCount = cashierBean.getCouponInfo().size();

        showCouponCount();
        showCouponList();
    }

    private void showCouponCount() {
        setTitle("你有" + couponCount + "张电子券可以使用");
    }

    private void showCouponList() {
        replaceFragment(new CouponListFragment(cashierBean), CouponListFragment.class.getSimpleName(), false);
    }

    @Override
    public void onBackPressed() {
        PayResultReporter.report(ResultCode.ABORT);
    }
}
