package com.mivaro.mobile.yunxin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.PushMsgEntity;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.service.biz.impl.OfficalPushMsgBusiness;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Header;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Packet;
import com.mivaro.mobile.yunxin.ui.utils.biz.ConversationUtils;
import com.mivaro.mobile.yunxin.ui.utils.biz.PushUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A push channel's messages, opened as a channel's notification opens it (the conversation's data,
 * not from the notice): the channel's name is the title and its stored messages are listed, not
 * those of another channel; a message of each templet shows its text in its row; a push the chat
 * service delivers while the page is open joins its list.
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
        PushMessageActivity page = open("P910", "Logistics");

        assertEquals("Logistics", ((TextView) page.findViewById(R.id.title)).getText().toString());
        ListView list = (ListView) page.findViewById(R.id.xlistview_notice);
        assertEquals(2, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
        assertTrue(list.getHeight() > 0);
    }

    @Test
    public void showsAMessageOfEachTemplet() {
        Application app = RuntimeEnvironment.getApplication();
        YunXinConfig.getInstance().userId = "YU912";
        // each templet and the text its row shows the message in (the first sub-row's for 1+N)
        String[] templets = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "12", "100", "101", "102"};
        int[] texts = {R.id.tv_notice_msg_title_n, R.id.tv_notice_msg_title_s, R.id.tv_notice_msg_title_h,
                R.id.tv_notice_msg_title_h, R.id.tv_notice_msg_title_h, R.id.tv_notice_msg_title1_h,
                R.id.tv_notice_msg_title_h, R.id.tv_notice_msg_title_h, R.id.notice_ask_answer_title_tv,
                R.id.tv_notice_msg_title_h, R.id.tv_notice_content_n, R.id.tv_notice_msg_title_n,
                R.id.tv_notice_msg_title1_h};
        for (int i = 0; i < templets.length; i++) {
            PushMsgEntity message = new PushMsgEntity();
            message.setMsgId("M912-" + templets[i]);
            message.setChannelId("P912");
            message.setMsgTemplet(templets[i]);
            message.setMsgTitle("Notice " + templets[i]);
            message.setMsgContent("Notice " + templets[i]);
            message.setMsgItems("[{\"itemTitle\":\"Notice " + templets[i] + "\"}]");
            message.setMsgTime(System.currentTimeMillis() - i * 60000L);
            DataBaseManager.insertPushMsg(app, message, true);
        }

        ListView list = (ListView) open("P912", "Shop news").findViewById(R.id.xlistview_notice);
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertEquals(templets.length, rows.getCount());
        for (int i = 0; i < rows.getCount(); i++) {
            String templet = ((PushMsgEntity) rows.getItem(i)).getMsgTemplet();
            View row = rows.getView(i, null, list);
            TextView text = (TextView) row.findViewById(texts[Arrays.asList(templets).indexOf(templet)]);
            assertEquals("Notice " + templet, text.getText().toString());
        }
    }

    @Test
    public void listsAPushTheChatServiceDelivers() {
        Application app = RuntimeEnvironment.getApplication();
        YunXinConfig.getInstance().userId = "YU913";
        ConversationEntity channel = new ConversationEntity();
        channel.setConversationType(7);
        channel.setChannelId(PushUtils.prefixPushChannelId("P913"));
        DataBaseManager.addConversation(app, channel, false);
        ListView list = (ListView) open(channel.getChannelId(), "Orders").findViewById(R.id.xlistview_notice);
        // a push of category P913, while its channel's page is open, as the chat socket hands it to the service
        Header head = new Header();
        head.setType("2");
        Map<String, Object> message = new HashMap<>();
        message.put("category", "P913");
        message.put("templet", "1");
        message.put("title", "Parcel sent");
        Map<String, Object> body = new HashMap<>();
        body.put("msgId", "M913");
        body.put("silent", 1.0);
        body.put("content", Collections.singletonMap("msgContent", message));
        new OfficalPushMsgBusiness(app, YXUserService.getInstance()).doBusiness(new Packet<Map<String, ?>>(head, body));
        shadowOf(Looper.getMainLooper()).idle();

        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertEquals(1, rows.getCount());
        assertEquals("Parcel sent", ((TextView) rows.getView(0, null, list).findViewById(R.id.tv_notice_msg_title_n)).getText().toString());
    }

    /** Opens the messages of a channel as the sessions list opens a notice channel. */
    private static PushMessageActivity open(String channelId, String name) {
        ConversationEntity channel = new ConversationEntity();
        channel.setChannelId(channelId);
        channel.setContactName(name);
        channel.setLeaf(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PushMessageActivity.class);
        intent.putExtra("fromNotice", false);
        intent.putExtra("map", ConversationUtils.getIntentDataFromConversation(channel));
        intent.putExtra("comeFrompage", "default");
        PushMessageActivity page = Robolectric.buildActivity(PushMessageActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }
}
