package com.mivaro.mobile.yunxin.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.ui.bean.PushMsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.SubscriptionEntity;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import localserver.LocalServer;
import localserver.Store;

/**
 * A subscription's messages, opened as a subscription push opens them (type, code, "push"): the
 * stored subscription's name is the title and its stored messages are listed; the menu opens the
 * subscription's information. A subscription the phone does not hold takes its name from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscribeMsgActivityTest {

    /** Opens the messages of a stored subscription with two stored messages, as its push does. */
    static SubscribeMsgActivity openMessages(String userId, String code) {
        Application app = RuntimeEnvironment.getApplication();
        YunxinChatConfig.getInstance(app).initEnvironment();
        YunxinChatConfig.getInstance(app).setUserInfo(null);
        YunXinConfig.getInstance().userId = userId;
        SubscriptionEntity account = new SubscriptionEntity();
        account.setSubscriptionCode(code);
        account.setCategoryType(1);
        account.setSubscriptionName("Runner news");
        account.setSubscriptionDesc("Weekly runs");
        account.setLastUpdateTime(System.currentTimeMillis());
        DataBaseManager.insertSubscriptionInfo(app, account);
        for (int i = 1; i <= 2; i++) {
            PushMsgEntity message = new PushMsgEntity();
            message.setMsgId(code + "-" + i);
            message.setChannelId(code);
            message.setMsgTemplet("1");
            message.setMsgTitle("Run " + i);
            message.setMsgContent("Meet at the park");
            message.setMsgTime(System.currentTimeMillis() - i * 60000L);
            DataBaseManager.insertPushMsg(app, message, true);
        }

        Intent intent = new Intent(app, SubscribeMsgActivity.class);
        intent.putExtra("categoryType", 1);
        intent.putExtra("categoryCode", code);
        intent.putExtra("fromNotice", false);
        intent.putExtra("from", "push");
        SubscribeMsgActivity messages = Robolectric.buildActivity(SubscribeMsgActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return messages;
    }

    @Test
    public void listsTheStoredMessages() {
        SubscribeMsgActivity messages = openMessages("YU907", "C907");

        assertEquals("Runner news", ((TextView) messages.findViewById(R.id.title)).getText().toString());
        ListView list = (ListView) messages.findViewById(R.id.xlistview);
        assertEquals(2, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());

        messages.findViewById(R.id.navi_yi).performClick();
        Intent info = shadowOf(messages).getNextStartedActivity();
        assertEquals(SubscribeInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("C907", ((SubscriptionEntity) info.getParcelableExtra("subscribe")).getSubscriptionCode());
    }

    @Test
    public void namesASubscriptionFromTheServer() throws Exception {
        Store store = LocalServer.start().store();
        Application app = RuntimeEnvironment.getApplication();
        YunxinChatConfig.getInstance(app).initEnvironment();
        YunXinConfig.getInstance().userId = "YU916";
        store.put("yxAccounts", "C916", new JSONObject().put("name", "Trail news").put("categoryType", "1")
                .put("parent", "P916"));
        store.put("yxAccounts", "P916", new JSONObject().put("name", "Sports").put("categoryType", "1"));
        Intent intent = new Intent(app, SubscribeMsgActivity.class);
        intent.putExtra("categoryType", 1);
        intent.putExtra("categoryCode", "C916");
        intent.putExtra("from", "push");
        SubscribeMsgActivity messages = Robolectric.buildActivity(SubscribeMsgActivity.class, intent).setup().get();
        TextView title = (TextView) messages.findViewById(R.id.title);
        for (int i = 0; i < 200 && !title.getText().toString().equals("Trail news"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("Trail news", title.getText().toString());
    }
}
