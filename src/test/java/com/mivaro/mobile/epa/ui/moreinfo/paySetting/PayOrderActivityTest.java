package com.mivaro.mobile.epa.ui.moreinfo.paySetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.model.moreinfo.PayOrderBean;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The pay order page as the pay settings open it with the user's pay methods and the custom order
 * on: it lists the methods; the switch hides the list and says the order is off; turning it back
 * on and leaving without a change closes the page without asking the server.
 */
@RunWith(RobolectricTestRunner.class)
public class PayOrderActivityTest {

    @Test
    public void listsTheMethodsAndTheSwitchHidesThem() throws Exception {
        ArrayList<PayOrderBean> methods = new ArrayList<>();
        methods.add(new PayOrderBean(new JSONObject("{\"rcrCode\":\"EPP_BALANCE\",\"payTypeName\":\"balance\"}")));
        methods.add(new PayOrderBean(new JSONObject("{\"rcrCode\":\"QUICK\",\"payTypeName\":\"card\",\"bankName\":\"bank\"}")));
        Intent intent = new Intent().putParcelableArrayListExtra("payOrderBeans", methods).putExtra("isAvailable", "00");
        PayOrderActivity activity = Robolectric.buildActivity(PayOrderActivity.class, intent).setup().get();

        assertEquals(2, ((ListView) activity.findViewById(R.id.pay_order_list)).getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_pay_order_parent).getVisibility());
        activity.findViewById(R.id.face_free_switch).performClick();
        assertEquals(activity.getString(R.string.text_when_order_list_off),
                ((TextView) activity.findViewById(R.id.tv_pay_order_hint)).getText().toString());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ll_pay_order_parent).getVisibility());

        activity.findViewById(R.id.face_free_switch).performClick();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
