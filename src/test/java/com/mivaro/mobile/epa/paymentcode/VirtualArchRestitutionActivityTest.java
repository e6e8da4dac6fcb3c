package com.mivaro.mobile.epa.paymentcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.model.bill.BillDetail;
import com.mivaro.mobile.epa.ui.mybills.MyBillsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The coupon return screen: it shows the returned amount with two decimals and the coupon; finish
 * goes on to the bill of the order, and without an order it only closes.
 */
@RunWith(RobolectricTestRunner.class)
public class VirtualArchRestitutionActivityTest {

    private static VirtualArchRestitutionActivity start(String orderId) {
        Intent intent = new Intent().putExtra("amount", "12.5").putExtra("couponName", "满减券")
                .putExtra("orderId", orderId);
        return Robolectric.buildActivity(VirtualArchRestitutionActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheReturnAndFinishOpensTheOrdersBill() {
        VirtualArchRestitutionActivity activity = start("20261213001");
        assertEquals("12.50", ((TextView) activity.findViewById(R.id.tv_virtual_ticket_restitution_coupon_amount)).getText().toString());
        assertEquals("满减券", ((TextView) activity.findViewById(R.id.tv_virtual_ticket_restitution_coupon_name)).getText().toString());

        activity.findViewById(R.id.bt_virtual_ticket_restitution_finish).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyBillsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("20261213001", ((BillDetail) next.getSerializableExtra("bill")).getOrderNo());
        assertTrue(activity.isFinishing());

        VirtualArchRestitutionActivity noOrder = start(null);
        noOrder.findViewById(R.id.wholepage).performClick();
        assertEquals(null, shadowOf(noOrder).getNextStartedActivity());
        assertTrue(noOrder.isFinishing());
    }
}
