package com.mivaro.mobile.yunxin.ui.view.message.robot;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * The robot's logistics answer (template 1006) as the chat list binds it: its quick-pick buttons
 * are shown.
 */
@RunWith(RobolectricTestRunner.class)
public class NewRobotMessageViewTest {

    @Test
    public void showsTheLogisticsQuickPicks() {
        SuningBaseActivity activity = Robolectric.buildActivity(SuningBaseActivity.class).setup().get();
        MsgEntity msg = new MsgEntity();
        msg.setMsgType("140");
        msg.setMsgContent("{\"init\":\"show\",\"templateCode\":\"1006\",\"dialog\":{\"logDialog\":{"
                + "\"content\":[{\"text\":\"您的包裹\"}],\"buttonList\":[{\"text\":\"催一下\"}]}}}");
        msg.handleNewRobotMsg();
        NewRobotMessageView view = new NewRobotMessageView(activity);
        view.showMessage(activity, msg, null, Collections.singletonList(msg), 0);
        assertEquals(View.VISIBLE, view.robotCommonLV.getVisibility());
        assertEquals(1, view.robotCommonLV.getAdapter().getCount());
    }
}
