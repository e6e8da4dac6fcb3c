package com.mivaro.mobile.yunxin.activity.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.yunxin.activity.ChatActivity;
import com.mivaro.mobile.yunxin.activity.adapter.YXSessionRecyclerAdapter;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.base.YunxinBaseFragment;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat sessions of the message list: the stored conversations, newest state on each showing;
 * a session opens its channel's chat.
 */
public class SessionsFragment extends YunxinBaseFragment {

    private List<ConversationEntity> mConversations = new ArrayList<>();
    private YXSessionRecyclerAdapter mAdapter;

    public SessionsFragment() {
    }

    @SuppressLint("ValidFragment")
    public SessionsFragment(SuningBaseActivity activity) {
        super(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        mAdapter = new YXSessionRecyclerAdapter(mConversations);
        mAdapter.setOnItemClickListener(new YXSessionRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (mActivity == null || position < 0 || position >= mConversations.size()) {
                    return;
                }
                Intent intent = new Intent(mActivity, ChatActivity.class);
                intent.putExtra("gId", mConversations.get(position).getChannelId());
                mActivity.startPluginActivity(intent);
            }
        });
        list.setAdapter(mAdapter);
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mActivity != null && mAdapter != null) {
            List<ConversationEntity> conversations = DataBaseManager.queryConversationList(mActivity);
            mConversations = conversations == null ? new ArrayList<ConversationEntity>() : conversations;
            mAdapter.notifyData(mConversations);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public String getStatisticsTitle() {
        return "云信消息列表";
    }
}
