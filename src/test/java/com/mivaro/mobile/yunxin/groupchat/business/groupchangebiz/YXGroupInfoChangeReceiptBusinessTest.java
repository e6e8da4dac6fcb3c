package com.mivaro.mobile.yunxin.groupchat.business.groupchangebiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.mivaro.mobile.yunxin.groupchat.business.groupchangebiz.groupinfobizhelper.GroupMsgCancelHelper;
import com.mivaro.mobile.yunxin.groupchat.event.GroupMsgAction;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupEventNotifier;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupMsgDeleteAndCancelEvent;
import com.mivaro.mobile.yunxin.ui.service.im.event.MessageEvent;
import com.mivaro.mobile.yunxin.ui.service.im.listener.MessageEventListener;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Header;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class YXGroupInfoChangeReceiptBusinessTest {

    @Test
    public void failedRecallReceiptReportsTheRecalledMessage() {
        // the recall packet "sent-1" recalls the group message "orig-1"
        GroupMsgCancelHelper.addCancelMsg("sent-1", "orig-1");
        final AtomicReference<YXGroupMsgDeleteAndCancelEvent> seen = new AtomicReference<>();
        MessageEventListener listener = new MessageEventListener() {
            @Override
            public void onEvent(MessageEvent event) {
                seen.set((YXGroupMsgDeleteAndCancelEvent) event);
            }
        };
        YXGroupEventNotifier.getInstance().registerMessageEventListener(GroupMsgAction.ACTION_GROUP_MSG_CANCEL, listener);
        Header header = new Header();
        header.setId("sent-1");
        Map<String, String> params = new HashMap<>();
        params.put("retCode", "2000");
        params.put("msgType", "10009");
        try {
            new YXGroupInfoChangeReceiptBusiness(RuntimeEnvironment.getApplication()).response(header, params);
        } finally {
            YXGroupEventNotifier.getInstance().unregisterMessageEventListener(listener);
        }

        assertEquals("orig-1", seen.get().getDeleteMsgId());
        assertFalse(seen.get().isSuccess());
        assertFalse(GroupMsgCancelHelper.isContainsCancelMsg("sent-1"));
    }
}
