package com.mivaro.mobile.yunxin.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.mivaro.mobile.yunxin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/**
 * The pop-up chat, opened as a tapped message pop-up opens it (the channel's map, source page
 * "default"): it offers the whole chat, which opens the chat screen with the same channel.
 */
@RunWith(RobolectricTestRunner.class)
public class PopChatActivityTest {

    @Test
    public void opensTheWholeChat() {
        Application app = RuntimeEnvironment.getApplication();
        HashMap<String, String> channel = new HashMap<>();
        channel.put("channelId", "70003");
        channel.put("contactType", "2");
        Intent intent = new Intent(app, PopChatActivity.class);
        intent.putExtra("fromNotice", false);
        intent.putExtra("map", channel);
        intent.putExtra("comeFrompage", "default");
        PopChatActivity pop = Robolectric.buildActivity(PopChatActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View wholeChat = pop.findViewById(R.id.tx_whole_chat);
        assertEquals(View.VISIBLE, wholeChat.getVisibility());
        wholeChat.performClick();
        Intent chat = shadowOf(pop).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(channel, chat.getSerializableExtra("map"));
    }
}
