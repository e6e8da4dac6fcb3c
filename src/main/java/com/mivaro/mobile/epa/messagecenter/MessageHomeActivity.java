package com.mivaro.mobile.epa.messagecenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.logon.session.LogonProxyUtil;
import com.mivaro.mobile.epa.account.net.HandlerLogonOperation;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.messagecenter.bean.MessageList;
import com.mivaro.mobile.epa.messagecenter.l.MessageListRequest;
import com.mivaro.mobile.epa.messagecenter.systemmessage.SystemMessageAdapter;
import com.mivaro.mobile.epa.model.notification.Message;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.ui.base.BaseActivity;

import java.util.ArrayList;

/**
 * 消息中心首页: the customer-service chat entry, the activity messages entry and the list of
 * messages fetched from the server. Each section and list row is reported once as it scrolls into
 * view (MessageScrollView).
 */
public class MessageHomeActivity extends BaseActivity {

    /** The activity messages shown by MessageActivity. */
    private static final int CATALOG_ACTIVITIES = 2;

    MessageScrollView scrollView;
    View chatLayout;
    View activitiesLayout;
    ListView messageList;
    SystemMessageAdapter adapter;
    MessageListRequest messageFetcher;

    boolean chatExposed;
    boolean activitiesExposed;
    int exposureTop;
    int exposureBottom;
    int firstVisibleIndex;
    int lastVisibleIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_home);

        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        scrollView = (MessageScrollView) findViewById(R.id.message_home_scroll);
        chatLayout = findViewById(R.id.message_home_chat);
        activitiesLayout = findViewById(R.id.message_home_activities);
        messageList = (ListView) findViewById(R.id.message_home_list);

        chatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageManager.getInstance().reportStatistic("comclick", "EV89V", "messagelist", "messagelistcustomerservice", null, null);
                // The chat list opens the way a chat-list message does.
                Message chat = new Message();
                chat.read = 1;
                chat.optType = Message.MessageType.YUNXIN_CONVERSATION_LIST.code;
                MessageManager.getInstance().onMessageClick(MessageHomeActivity.this, chat);
            }
        });
        activitiesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageManager.getInstance().reportStatistic("comclick", "EV89V", "messagelist", "messagelistactivity", null, null);
                Intent intent = new Intent(MessageHomeActivity.this, MessageActivity.class);
                intent.putExtra("messagecatalog", CATALOG_ACTIVITIES);
                startActivity(intent);
            }
        });

        adapter = new SystemMessageAdapter(this, new ArrayList<Message>());
        messageList.setAdapter(adapter);
        messageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Message message = adapter.getMessageAt(position);
                MessageManager.getInstance().reportStatistic("comclick", "EV89V", "messagelist", "messagelist" + (position + 1), message.messageId + "", message.listMessage);
                MessageManager.getInstance().onMessageClick(MessageHomeActivity.this, message);
                adapter.notifyDataSetChanged();
            }
        });
        scrollView.setListener(new MessageHomeScrollListener(this));

        MessageSyncCallback syncCallback = new MessageSyncCallback(this);
        messageFetcher = new MessageListRequest();
        messageFetcher.setCallback(syncCallback);
        // Messages need a session: without a valid one the app logs on again first and fetches
        // once that succeeds (HomeDataUpdateCallback).
        if (LogonProxyUtil.getInstance().hasValidToken()) {
            messageFetcher.fetch();
        } else {
            HandlerLogonOperation.getInstance().autoLogon(new HomeDataUpdateCallback(syncCallback), "messageHome");
        }
    }

    /** Shows the fetched list; another answer shows its message. */
    void showMessages(ApiResponse response) {
        if ("0000".equals(response.getResponseCode()) && response.getData() instanceof MessageList) {
            MessageList list = (MessageList) response.getData();
            adapter.setMessages(list.responseList);
            firstVisibleIndex = 0;
            lastVisibleIndex = 0;
            exposureTop = 0;
            exposureBottom = 0;
        } else if (!TextUtils.isEmpty(response.getResponseMsg())) {
            ToastUtil.showMessage(response.getResponseMsg());
        }
    }

    /** Receives the message list for this screen. */
    static class MessageSyncCallback implements UpdateCallback<ApiResponse> {
        final MessageHomeActivity activity;

        MessageSyncCallback(MessageHomeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onUpdate(ApiResponse response) {
            if (response != null && !activity.isFinishing()) {
                activity.showMessages(response);
            }
        }
    }

    /** Gives MessageScrollView the screen whose sections it reports. */
    static class MessageHomeScrollListener implements MessageScrollView.ScrollListener {
        final MessageHomeActivity activity;

        MessageHomeScrollListener(MessageHomeActivity activity) {
            this.activity = activity;
        }
    }
}
