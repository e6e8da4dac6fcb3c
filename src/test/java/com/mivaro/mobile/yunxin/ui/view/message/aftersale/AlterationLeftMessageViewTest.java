package com.mivaro.mobile.yunxin.ui.view.message.aftersale;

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
 * The after-sale progress card as the chat list binds it: the robot's "show" message fills the
 * card's title.
 */
@RunWith(RobolectricTestRunner.class)
public class AlterationLeftMessageViewTest {

    @Test
    public void fillsTheCardFromTheShownMessage() {
        SuningBaseActivity activity = Robolectric.buildActivity(SuningBaseActivity.class).setup().get();
        MsgEntity msg = new MsgEntity();
        msg.setMsgType("140");
        msg.setMsgContent("{\"init\":\"show\",\"dialog\":{\"content\":[{\"text\":\"退款进度\"}],"
                + "\"eventRecords\":[],\"btnList\":[]}}");
        msg.handleNewRobotMsg();
        AlterationLeftMessageView view = new AlterationLeftMessageView(activity);
        view.showMessage(activity, msg, null, Collections.singletonList(msg), 0);
        assertEquals("退款进度", ((TextView) view.findViewById(R.id.title_tv)).getText().toString());
    }
}
