package com.mivaro.mobile.yunxin.groupchat;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The group chat's stored messages: with no message shown yet (time 0), the messages from before
 * joining are the latest stored ones.
 */
@RunWith(RobolectricTestRunner.class)
public class YXGroupChatDataBaseManagerTest {

    @Test
    public void beforeJoinMessagesWithNoFirstMessageAreTheLatest() {
        Application app = RuntimeEnvironment.getApplication();
        YunXinConfig.getInstance().userId = "744";
        MsgEntity msg = new MsgEntity();
        msg.setGroupId("G744");
        msg.setMsgId("M744");
        msg.setFrom("745");
        msg.setMsgContent("hello");
        msg.setMsgType("100");
        msg.setMsgTime(1700000000000L);
        YXGroupChatDataBaseManager.insertGroupMessage(app, msg);

        List<MsgEntity> msgs = YXGroupChatDataBaseManager.queryBeforeJoinGroupMsg(app, 0, "G744");
        assertEquals("M744", msgs.get(0).getMsgId());
    }
}
