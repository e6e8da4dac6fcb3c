package com.mivaro.mobile.epa.messagecenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.model.notification.Message;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.service.ebuy.service.base.event.MessageEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists the messages of one catalog and reports each row's exposure once as it scrolls into view,
 * whether scrolling down or up.
 */
public class MessageActivity extends BaseActivity {

    private final static String TAG = MessageActivity.class.getSimpleName();
    List<Message> messages;
    MessageAdapter adapter;
    private ListView listView;
    private int messageCatalog;
    private int firstExposedPosition = 0; // 起始曝光
    private int lastExposedPosition = 0; // 结束曝光
    private boolean exposureReported = false; // 是否第一上报完成
    private String saPageName = "";

    /**
     * A null or empty list hides the ListView entirely.
     */
    final void refreshView() {
        if (messages == null || messages.size() == 0) {
            listView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);

        if (null != getIntent()) {
            // Catalog 2 is the fallback when there is no intent or no extra.
            messageCatalog = getIntent().getIntExtra("messagecatalog", 2);
        } else {
            messageCatalog = 2;
        }
        // Only catalog 2 gets a page name, so the onPause and onResume statistics run only for
        // that catalog.
        if (2 == messageCatalog) {
            saPageName = CustomStatisticsProxy.getSANewPageName(getString(R.string.sa_messageinfo_pageid), getString(R.string.sa_messageinfo_pagetitle), null);
        }
        ((LinearLayout) findViewById(R.id.back_btn)).setOnClickListener(new CloseClickListener(this));

        // 标题
        TextView messageTitle = (TextView) findViewById(R.id.message_title);
        String titleText = CommonUtils2.getAppStringById(R.string.activities_message);
        // Catalogs 3, 4 and 5 get their own titles; any other value, including 2, keeps the
        // activities title.
        switch (messageCatalog) {
            case 5:
                titleText = CommonUtils2.getAppStringById(R.string.finance_message);
                break;
            case 4:
                titleText = CommonUtils2.getAppStringById(R.string.cat_message);
                break;
            case 3:
                titleText = CommonUtils2.getAppStringById(R.string.personpush_message);
                break;
            default:
                break;
        }
        messageTitle.setText(titleText);

        // 消息列表
        listView = (ListView) findViewById(R.id.listview_message);

        messages = MessageManager.getInstance().getMessages(messageCatalog);

        adapter = new MessageAdapter(this, messages);
        adapter.setEmptyListener(new MessageActivityCallbackHolder(this));
        adapter.setItemClickListener(new MessageItemClickListener(this));
        listView.setAdapter(adapter);

        LayoutInflater lin = LayoutInflater.from(this);
        View addview = lin.inflate(R.layout.footer_message, null);
        // The footer counts in the ListView's visibleItemCount but not in adapter.getCount(),
        // which is why scroll positions are clamped to adapter.getCount() - 1 before items are
        // read.
        listView.addFooterView(addview);

        refreshView();

        // Registered only after the list and adapter exist, because the handler uses both; it is
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    // 显示消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDispalyMessageEvent(MessageEvent messageEvent) {
        if (messageEvent != null) {
            int type = messageEvent.messageType;
            String messageNumText = messageEvent.numText;

            // Any non-null event empties the shown list and hides the ListView.
            messages.clear();
            adapter.notifyDataSetChanged();
            refreshView();
        }
    }

    @Override
    public void onPause() {
        if (!TextUtils.isEmpty(saPageName)) {
            CustomStatisticsProxy.onPauseForSA(this, CommonUtils2.getAppStringById(R.string.message_center_activity), "", saPageName, "");
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(saPageName)) {
            CustomStatisticsProxy.onResumeForSA(this, CommonUtils2.getAppStringById(R.string.message_center_activity), saPageName, null);
        }

        messages = MessageManager.getInstance().getMessages(messageCatalog);
        String toastInfo = "\u6d88\u606f\u6761\u6570" + messages.size();
        adapter.setMessages(messages);
        refreshView();
        // Reloading on resume resets the flag, so the next onScroll reports the whole visible
        // range again.
        exposureReported = false;
        listView.invalidate();

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus) {
            // 曝光
            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                        int totalItemCount) {
                    if (!exposureReported) {
                        // The first callback reports the visible range and sets both exposure
                        // bounds; later callbacks report only rows outside those bounds.
                        reportExposure(firstVisibleItem, firstVisibleItem + visibleItemCount - 1);
                        exposureReported = true;
                    }

                    int posRead = firstVisibleItem + visibleItemCount - 1;
                    // 上报下滑曝光
                    if (Math.min(posRead, adapter.getCount() - 1) > lastExposedPosition) {
                        posRead = Math.min(posRead, adapter.getCount() - 1);
                        for (int i = lastExposedPosition + 1; i <= posRead; ++i) {
                            // 曝光
                            MessageManager.getInstance().reportStatistic("exposure",
                                    "Zhq",
                                    "activitylist",
                                    "activitylist" + (i + 1),
                                    adapter.getMessageAt(i).messageId + "",
                                    adapter.getMessageAt(i).listTitle);
                        }

                        lastExposedPosition = posRead;
                    }

                    // 上报向上滑曝光
                    if (firstVisibleItem < firstExposedPosition) {
                        for (int i = firstVisibleItem; i < firstExposedPosition; ++i) {
                            // 曝光
                            MessageManager.getInstance().reportStatistic("exposure",
                                    "Zhq",
                                    "activitylist",
                                    "activitylist" + (i + 1),
                                    adapter.getMessageAt(i).messageId + "",
                                    adapter.getMessageAt(i).listTitle);
                        }
                        firstExposedPosition = firstVisibleItem;
                    }
                }

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }
            });
        }
    }

    /**
     * With an empty adapter nothing is reported and both bounds keep their old values.
     */
    public void reportExposure(int begin, int end) {
        if (adapter.getCount() <= 0) {
            return;
        }

        firstExposedPosition = begin; // 第一个曝光
        lastExposedPosition = end; // 最后一个曝光

        // 曝光
        for (int i = firstExposedPosition; i <= Math.min(lastExposedPosition, adapter.getCount() - 1); ++i) {
            MessageManager.getInstance().reportStatistic("exposure", "Zhq", "activitylist",
                    "activitylist" + (i + 1),
                    adapter.getMessageAt(i).messageId + "", adapter.getMessageAt(i).listTitle);
        }
    }
}
