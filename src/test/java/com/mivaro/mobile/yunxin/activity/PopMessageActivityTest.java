package com.mivaro.mobile.yunxin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.utils.biz.ConversationUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The new-message pop-up, opened as a new message's business opens it (the conversation's data,
 * message type and content): a picture message shows its channel and "[图片]", and a tap opens the
 * half-screen chat of the channel; without the channel's name it closes at once.
 */
@RunWith(RobolectricTestRunner.class)
public class PopMessageActivityTest {

    private static Intent pop(String contactName) {
        ConversationEntity conversation = new ConversationEntity();
        conversation.setChannelId("70003");
        conversation.setContactName(contactName);
        conversation.setContactUrl("https://image.shop.example/head.png");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PopMessageActivity.class);
        intent.putExtra("channelInfoMap", ConversationUtils.getIntentDataFromConversation(conversation));
        intent.putExtra("msgType", "101");
        intent.putExtra("msgContent", "");
        return intent;
    }

    @Test
    public void showsThePictureMessageAndATapOpensTheChat() {
        PopMessageActivity popUp = Robolectric.buildActivity(PopMessageActivity.class, pop("Shop service")).setup().get();
        assertEquals("Shop service", ((TextView) popUp.findViewById(R.id.pop_message_title)).getText().toString());
        assertEquals("[图片]", ((TextView) popUp.findViewById(R.id.pop_message_content)).getText().toString());

        View message = popUp.findViewById(R.id.pop_message_layout);
        long now = SystemClock.uptimeMillis();
        message.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        message.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 12, 11, 0));
        Intent chat = shadowOf(popUp).getNextStartedActivity();
        assertEquals(PopChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("70003", ((java.util.Map<?, ?>) chat.getSerializableExtra("map")).get("channelId"));
    }

    @Test
    public void closesWithoutTheChannelsName() {
        PopMessageActivity popUp = Robolectric.buildActivity(PopMessageActivity.class, pop("")).setup().get();
        assertTrue(popUp.isFinishing());
    }
}
