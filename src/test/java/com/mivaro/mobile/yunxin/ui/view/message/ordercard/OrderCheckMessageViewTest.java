package com.mivaro.mobile.yunxin.ui.view.message.ordercard;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * The order-check card as the chat list binds it: a one-character total still shows its price.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderCheckMessageViewTest {

    @Test
    public void showsAOneCharacterTotal() {
        SuningBaseActivity activity = Robolectric.buildActivity(SuningBaseActivity.class).setup().get();
        MsgEntity msg = new MsgEntity();
        msg.setMsgContent("{\"cmmdtyName\":\"茶杯\",\"totalAmount\":\"8\",\"consignee\":\"张三\",\"modifiable\":\"1\"}");
        OrderCheckMessageView view = new OrderCheckMessageView(activity);
        view.showMessage(activity, msg, null, Collections.singletonList(msg), 0);
        assertEquals("￥8", ((TextView) view.findViewById(R.id.order_check_price)).getText().toString());
        assertEquals("张三", ((TextView) view.findViewById(R.id.check_content_consignee).findViewById(R.id.tv_value)).getText().toString());
    }
}
