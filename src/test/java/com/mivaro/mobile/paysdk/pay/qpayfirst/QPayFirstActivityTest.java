package com.mivaro.mobile.paysdk.pay.qpayfirst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.PaySdkContext;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.NoCardAddCardInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.NoCardBankInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.NoCardResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.OrderInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The pay sheet's add-card step as the channel page opens it (the cashier and the no-card reply
 * under cashierBean and noCardResponseInfoBean): the page, with its promotion FlexboxLayout, lays out,
 * and the banks it offers are listed, a bank's promotion tips as chips in its own FlexboxLayout.
 */
@RunWith(RobolectricTestRunner.class)
public class QPayFirstActivityTest {

    @Test
    public void addCardStepLaysOut() {
        PaySdkContext.setApplication(RuntimeEnvironment.getApplication());
        CashierResponseInfoBean cashier = new CashierResponseInfoBean();
        cashier.setOrderInfo(new OrderInfoBean());
        NoCardAddCardInfo noCard = new NoCardAddCardInfo();
        noCard.setSupportNoCardAddCard(true);
        NoCardBankInfo promoted = new NoCardBankInfo();
        promoted.setBankName("招商银行");
        promoted.setPromotionTips(new ArrayList<>(Arrays.asList("首单立减5元", "免手续费")));
        NoCardBankInfo plain = new NoCardBankInfo();
        plain.setBankName("工商银行");
        NoCardResponseInfoBean reply = new NoCardResponseInfoBean();
        reply.setNoCardAddCardInfo(noCard);
        reply.setNoCardBankInfo(new ArrayList<>(Arrays.asList(promoted, plain)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QPayFirstActivity.class)
                .putExtra("cashierBean", cashier).putExtra("noCardResponseInfoBean", reply);
        QPayFirstActivity page = Robolectric.buildActivity(QPayFirstActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View flex = page.findViewById(R.id.ll_add_card_promotion_fl);
        ViewGroup banks = page.findViewById(R.id.ll_add_card_list);
        View root = page.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        assertFalse(page.isFinishing());
        assertTrue(flex.isShown());
        assertTrue(flex.getWidth() > 0);
        assertEquals(2, banks.getChildCount());
        ViewGroup chips = banks.getChildAt(0).findViewById(R.id.ll_add_card_fl);
        assertEquals("免手续费", ((TextView) chips.getChildAt(1)).getText().toString());
        assertTrue(chips.getChildAt(1).isShown() && chips.getChildAt(1).getWidth() > 0);
    }
}
