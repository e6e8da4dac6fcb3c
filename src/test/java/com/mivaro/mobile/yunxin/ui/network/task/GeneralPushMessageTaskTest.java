package com.mivaro.mobile.yunxin.ui.network.task;

import static org.junit.Assert.assertEquals;

import com.mivaro.mobile.yunxin.ui.bean.PushMsgEntity;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GeneralPushMessageTaskTest {

    @Test
    public void v1MessageWithoutArgsIsKept() throws Exception {
        // a plain notice: title and details, no action arguments
        JSONObject msg = new JSONObject()
                .put("head", new JSONObject().put("id", "P1").put("date", "2024-01-01 10:00:00"))
                .put("body", new JSONObject().put("category", "1")
                        .put("content", new JSONObject().put("title", "Notice").put("details", "Hello")));
        JSONObject reply = new JSONObject().put("getPushV1Msg", new JSONArray().put(msg));

        CommonNetResult<List<PushMsgEntity>> result = (CommonNetResult<List<PushMsgEntity>>)
                new GeneralPushMessageTask(RuntimeEnvironment.getApplication()).onNetResponse(reply);

        assertEquals(1, result.getData().size());
        assertEquals("Notice", result.getData().get(0).getMsgTitle());
    }
}
