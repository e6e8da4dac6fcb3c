package com.mivaro.mobile.yunxin.ui.network.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mivaro.mobile.yunxin.ui.bean.ChannelBizInfoEntity;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewCheckChattingTaskTest {

    @Test
    public void replyWithoutBizInfoStillGivesTheChat() throws Exception {
        JSONObject reply = new JSONObject().put("promoteSwitch", "1").put("chatId", "C7");

        CommonNetResult<ChannelBizInfoEntity> result = (CommonNetResult<ChannelBizInfoEntity>)
                new NewCheckChattingTask(RuntimeEnvironment.getApplication()).onNetResponse(reply);

        assertTrue(result.isSuccess());
        assertEquals("C7", result.getData().getChatId());
        assertTrue(result.getData().getChannelInfoEntity().isHasChat());
    }
}
