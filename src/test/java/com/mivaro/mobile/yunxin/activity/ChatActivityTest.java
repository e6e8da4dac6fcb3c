package com.mivaro.mobile.yunxin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.depend.YunxinChatManager;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.service.im.event.EventNotifier;
import com.mivaro.mobile.yunxin.ui.service.im.event.MsgAction;
import com.mivaro.mobile.yunxin.ui.service.im.event.ReceiveMsgEvent;
import com.mivaro.mobile.yunxin.ui.view.message.aftersale.AlterationInfoLeftMessageView;
import com.mivaro.mobile.yunxin.ui.view.textview.CustomTagView;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The chat with a service channel, opened as the chat manager opens it (launchChatActivityByChannelId):
 * the screen shows the stored channel's name as its title, the shop entry of a shop's channel, the
 * message list and the input bar. An after-sale card the service sends shows the return and its
 * buttons as tags.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    @Test
    public void opensTheChannelsChat() {
        Application app = RuntimeEnvironment.getApplication();
        ConversationEntity stored = new ConversationEntity();
        stored.setChannelId("70001");
        stored.setContactName("Shop service");
        stored.setShopCode("S0701");
        DataBaseManager.insertConversation(app, stored);

        YunxinChatManager.getInstance().launchChatActivityByChannelId("70001");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), started.getComponent().getClassName());
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Shop service", ((TextView) chat.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.enter_shop).getVisibility());
        assertNotNull(chat.findViewById(R.id.xlistview));
        assertEquals(View.VISIBLE, chat.findViewById(R.id.bottom_tools_view).getVisibility());
    }

    @Test
    public void afterSaleCardShowsItsButtonsAsTags() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConversationEntity stored = new ConversationEntity();
        stored.setChannelId("70002");
        stored.setContactName("After-sale service");
        DataBaseManager.insertConversation(app, stored);
        YunxinChatManager.getInstance().launchChatActivityByChannelId("70002");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        MsgEntity card = new MsgEntity();
        card.setMsgId("M7002");
        card.setChannelId("70002");
        card.setMsgDirect(1);
        card.setMsgType("1001");
        card.setMsgTime(System.currentTimeMillis());
        card.setMsgContent(new JSONObject().put("dialog", new JSONObject()
                .put("content", new JSONArray().put(new JSONObject().put("text", "Return accepted")))
                .put("eventCardObj", new JSONObject().put("quantity", "1").put("returnAmount", "128.5"))
                .put("btnList", new JSONArray().put(new JSONObject().put("text", "Progress"))
                        .put(new JSONObject().put("text", "Cancel return")))).toString());
        // as the chat service hands on a message it received
        ReceiveMsgEvent event = new ReceiveMsgEvent(MsgAction.ACTION_IN_NEW_MSG, "M7002");
        event.setMsgEntity(card);
        EventNotifier.getInstance().notifyEvent(event);
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = (ListView) chat.findViewById(R.id.xlistview);
        ListAdapter rows = list.getAdapter();
        View row = null;
        for (int i = 0; i < rows.getCount() && row == null; i++) {
            View v = rows.getView(i, null, list);
            row = v instanceof AlterationInfoLeftMessageView ? v : null;
        }
        assertEquals("Return accepted", ((TextView) row.findViewById(R.id.title_tv)).getText().toString());
        CustomTagView tags = (CustomTagView) row.findViewById(R.id.tag);
        assertEquals(2, tags.getChildCount());
        assertEquals("Cancel return", ((TextView) tags.getChildAt(1)).getText().toString());
        assertTrue(tags.getChildAt(1).hasOnClickListeners());
    }
}
