package com.mivaro.mobile.paysdk.pay.qpayfirst;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.mivaro.mobile.paysdk.pay.PaySdkContext;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.NoCardResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.OrderInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The pay sheet's add-card step as the channel page opens it (the cashier and the no-card reply
 * under cashierBean and noCardResponseInfoBean): the page, with its promotion FlexboxLayout, lays out.
 */
@RunWith(RobolectricTestRunner.class)
public class QPayFirstActivityTest {

    @Test
    public void addCardStepLaysOut() {
        PaySdkContext.setApplication(RuntimeEnvironment.getApplication());
        CashierResponseInfoBean cashier = new CashierResponseInfoBean();
        cashier.setOrderInfo(new OrderInfoBean());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QPayFirstActivity.class)
                .putExtra("cashierBean", cashier).putExtra("noCardResponseInfoBean", new NoCardResponseInfoBean());
        QPayFirstActivity page = Robolectric.buildActivity(QPayFirstActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View flex = page.findViewById(R.id.ll_add_card_promotion_fl);
        View root = page.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        assertFalse(page.isFinishing());
        assertTrue(flex.isShown());
        assertTrue(flex.getWidth() > 0);
    }
}
