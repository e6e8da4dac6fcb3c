package com.mivaro.mobile.yunxin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.depend.YunxinChatManager;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The chat with a service channel, opened as the chat manager opens it (launchChatActivityByChannelId):
 * the screen shows the stored channel's name as its title, the shop entry of a shop's channel, the
 * message list and the input bar.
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
}
