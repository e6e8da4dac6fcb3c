package com.mivaro.mobile.yunxin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.PushMsgEntity;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.utils.biz.ConversationUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A push channel's messages, opened as a channel's notification opens it (the conversation's data,
 * not from the notice): the channel's name is the title and its stored messages are listed, not
 * those of another channel.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageActivityTest {

    @Test
    public void listsTheChannelsMessages() {
        Application app = RuntimeEnvironment.getApplication();
        YunXinConfig.getInstance().userId = "YU910";
        String[] channels = {"P910", "P910", "P911"};
        for (int i = 0; i < channels.length; i++) {
            PushMsgEntity message = new PushMsgEntity();
            message.setMsgId("M910-" + i);
            message.setChannelId(channels[i]);
            message.setMsgTemplet("1");
            message.setMsgTitle("Parcel " + i);
            message.setMsgContent("On its way");
            message.setMsgTime(System.currentTimeMillis() - i * 60000L);
            DataBaseManager.insertPushMsg(app, message, true);
        }
        ConversationEntity channel = new ConversationEntity();
        channel.setChannelId("P910");
        channel.setContactName("Logistics");
        channel.setLeaf(1);

        Intent intent = new Intent(app, PushMessageActivity.class);
        intent.putExtra("fromNotice", false);
        intent.putExtra("map", ConversationUtils.getIntentDataFromConversation(channel));
        intent.putExtra("comeFrompage", "default");
        PushMessageActivity page = Robolectric.buildActivity(PushMessageActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Logistics", ((TextView) page.findViewById(R.id.title)).getText().toString());
        ListView list = (ListView) page.findViewById(R.id.xlistview_notice);
        assertEquals(2, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
        assertTrue(list.getHeight() > 0);
    }
}
