package com.mivaro.mobile.yunxin.ui.view.message.delay;

import static org.junit.Assert.assertFalse;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.base.YXChatPresenter;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * The shop's delay-delivery request as the chat list binds it: once it is older than the time
 * limit, it can no longer be agreed to or refused.
 */
@RunWith(RobolectricTestRunner.class)
public class DelayDeliveryLeftMessageViewTest {

    @Test
    public void anExpiredRequestCanNoLongerBeAnswered() {
        SuningBaseActivity activity = Robolectric.buildActivity(SuningBaseActivity.class).setup().get();
        MsgEntity msg = new MsgEntity();
        msg.setMsgTime(1000L);
        msg.setMsgContent("{\"orderId\":\"1001\",\"price\":\"12.5\",\"deliveryTime\":\"2026-12-20\"}");
        DelayDeliveryLeftMessageView view = new DelayDeliveryLeftMessageView(activity);
        view.setPresenter(new YXChatPresenter(null));
        view.showMessage(activity, msg, null, Collections.singletonList(msg), 0);
        assertFalse(view.findViewById(R.id.consent_btn).isEnabled());
        assertFalse(view.findViewById(R.id.disagree_btn).isEnabled());
    }
}
