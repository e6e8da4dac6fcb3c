package com.mivaro.mobile.yunxin.ui.utils.biz;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.mivaro.mobile.yunxin.ui.bean.PushMsgEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A push message kept back from display travels as user data and is read back when its notice
 * opens the news list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushUtilsTest {

    @Test
    public void userDataGivesBackTheMessageTimeAndItsTimeToLive() {
        PushMsgEntity msg = new PushMsgEntity();
        msg.setMsgId("m1");
        msg.setMsgTime(1700000000000L);
        msg.setMsgTimeToLive("7");

        PushMsgEntity back = PushUtils.getNoDisplayPushMsgFromUserData(PushUtils.getNoDisplayPushMsgUserData(msg));

        assertEquals(1700000000000L, back.getMsgTime());
        assertEquals("7", back.getMsgTimeToLive());
    }
}
