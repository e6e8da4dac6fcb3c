package com.mivaro.mobile.yunxin.groupchat.grouplist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.activity.adapter.MyGroupListAdapter;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.groupchat.GroupForYunxinHelper;
import com.mivaro.mobile.yunxin.groupchat.business.YXGroupChatMsgHelper;
import com.mivaro.mobile.yunxin.groupchat.groupconversation.QueryGroupConversationProcessor;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.base.listener.PluginUserInvokeListener;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.YXUserInfo;
import com.mivaro.mobile.yunxin.ui.bean.group.GroupConversationInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.group.GroupInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.group.GroupInfoListEntity;
import com.mivaro.mobile.yunxin.ui.network.logical.QueryMyGroupListProcessor;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.ui.view.xlist.XListView;

import java.util.ArrayList;
import java.util.List;

public class MyGroupsActivity extends SuningBaseActivity implements XListView.IXListViewListener, View.OnClickListener {
    private final static String TAG = "MyGroupsActivity";
    private final static int MSG_NUMBER = 20;//请求每页消息数量

    private Context mContext;
    private SuningBaseActivity mActivity;
    private TextView mTitleView;
    private XListView mListView;
    private LinearLayout mDataLayout;
    private LinearLayout mEmptyLayout;

    private MyGroupListAdapter mAdapter;
    private List<GroupInfoEntity> mDataArray = new ArrayList<GroupInfoEntity>();

    private String custNum;//用户
    private int totalPage = 0;
    /**
     * Next page to request. It grows only on a successful response, so a failed page is requested
     * again on the next load-more.
     */
    private int pageNum = 1;//起始页码
    private boolean mLoading = false;//列表请求进行中

    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Messages arriving after finish are dropped.
            if (mActivity == null || mActivity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                // pageNum advances before the entity is checked, so even a null entity moves
                // paging to the next page.
                case 589892:
                    mLoading = false;
                    pageNum = pageNum + 1;
                    //隐藏加载进度
                    hideInnerLoadView();
                    GroupInfoListEntity entity = (GroupInfoListEntity) msg.obj;
                    refreshAdapter(entity);
                    break;
                // On failure pageNum stays the same and only the empty layout is updated.
                case 589893:
                    mLoading = false;
                    //隐藏加载进度
                    hideInnerLoadView();
                    refreshEmptyLayout();
                    break;
            }
        }
    };

    //登录结果回调
    private YXUserService.LoginResultListener mLoginListener = new YXUserService.LoginResultListener() {
        @Override
        public void onLoginResult(int status) {
            // Only status 3 closes this screen; other results leave it open.
            if (status == 3) {
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }
                mActivity.finish();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SuningLog.i(TAG, "onCreate");
        setContentView(R.layout.activity_my_group, true);
        mActivity = this;
        mContext = that;
        initView();//初始化
    }

    /**
     * 初始化控件
     */
    private void initView() {
        if (mTitleLL != null) {
            mTitleLL.setBackgroundResource(R.color.yx_white);
        }
        LinearLayout imageBack = (LinearLayout) mActivity.findViewById(R.id.btn_back);//返回
        imageBack.setVisibility(View.VISIBLE);
        imageBack.setOnClickListener(this);
        mTitleView = (TextView) mActivity.findViewById(R.id.title);
        mTitleView.setVisibility(View.VISIBLE);
        mTitleView.setTextColor(ContextCompat.getColor(that,R.color.yx_color_222222));
        mTitleView.setTextSize(18);
        mTitleView.setText("群聊");

        mListView = (XListView) mActivity.findViewById(R.id.xlistview);
        mDataLayout = (LinearLayout) mActivity.findViewById(R.id.data_layout);
        mEmptyLayout = (LinearLayout) mActivity.findViewById(R.id.empty_layout);

        mAdapter = new MyGroupListAdapter(this, mContext, mDataArray);
        mListView.setAdapter(mAdapter);
        mListView.setPullLoadEnable(true);//可以加载更多
        mListView.setPullRefreshEnable(true);//可以刷新
        mListView.setXListViewListener(this);
        mListView.pullRefreshing();
        mListView.setDividerHeight(0);
        mListView.setOnItemClickListener(itemClick);
        /**
         * 添加登录监听
         */
        if (mActivity != null && !mActivity.isLogin()) {
            mActivity.gotoLogin(mLoginListener);
        }
        getLoginUserInfo();
    }

    /**
     * 获取当前登录用户信息
     */
    public void getLoginUserInfo() {
        if (mActivity != null) {
            mActivity.getUserInfo(new PluginUserInvokeListener() {
                @Override
                public void sucess(YXUserInfo userInfo) {
                    custNum = userInfo.custNum;
                    // Loads only when nothing is shown yet; otherwise it just removes the loading
                    // view.
                    if (mDataArray.isEmpty()) {
                        getMsgList();
                    } else if (mActivity != null) {
                        mActivity.hideInnerLoadView();
                    }
                }

                @Override
                public boolean fail() {
                    if (mActivity != null) {
                        mActivity.hideInnerLoadView();
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            if (mActivity != null) {
                mActivity.onBackPressed();
            }
        }
    }

    /**
     * 请求群信息列表
     */
    private void getMsgList() {
        if (mLoading) {
            return;
        }
        mLoading = true;
        // The full-screen loading view appears only while the list is empty; later pages rely on
        // the list footer.
        if (mDataArray.isEmpty()) {
            displayInnerLoadView();
        }
        QueryMyGroupListProcessor queryMyGroupListProcessor = new QueryMyGroupListProcessor(mContext, mHandler);
        queryMyGroupListProcessor.post(custNum, pageNum);
    }

    private void clearAdapter() {
        mDataArray.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onTouchDown() {

    }

    @Override
    public void onRefresh() {
        // stopRefresh runs right after the request is sent, not when its response arrives.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mLoading) {
                    mListView.stopRefresh();
                    return;
                }
                clearAdapter();
                pageNum = 1;
                getMsgList();
                mListView.stopRefresh();
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: with totalPage 3, after pages 1 to 3 pageNum is 4, so the footer is
                // hidden and load-more is turned off. This path returns without stopLoadMore.
                if (pageNum > totalPage) {
                    mListView.hideFooterView();
                    mListView.setPullLoadEnable(false);
                    return;
                } else {
                    getMsgList();
                }
                mListView.stopLoadMore();
            }
        }, 1000);
    }

    @Override
    public String getStatisticsTitle() {
        return "云信订阅号消息_列表";
    }
    /*
     * 点击条目监听
     */
    private AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            GroupInfoEntity groupInfoEntity = (GroupInfoEntity) parent.getItemAtPosition(position);
            if (groupInfoEntity != null) {
                ConversationEntity conversationEntity = GroupForYunxinHelper.getGroupDataBaseManager().queryGroupConversationByGroupId(that, groupInfoEntity.getGroupId());
                // With no local conversation, it is fetched and stored through
                // handleGroupConversation before the chat opens; otherwise the chat opens at once.
                if (conversationEntity == null) {
                    String sessionId = ConnectionManager.getInstance().getSessionId();
                    // The group id is prefixed with "G" for this request, e.g. "12345" becomes
                    // "G12345".
                    String gid = new StringBuilder("G").append(groupInfoEntity.getGroupId()).toString();
                    QueryGroupConversationProcessor queryGroupConversationProcessor = new QueryGroupConversationProcessor(that,
                            new QueryGroupConversationProcessor.CallBackListener() {
                                @Override
                                public void onResult(GroupConversationInfoEntity groupConversationInfoEntity) {
                                    YXGroupChatMsgHelper.handleGroupConversation(that, groupConversationInfoEntity, true);
                                    jumpGroupChat(groupInfoEntity.getGroupId());
                                }
                            });
                    queryGroupConversationProcessor.get(sessionId, gid);
                } else {
                    jumpGroupChat(groupInfoEntity.getGroupId());
                }
            }
        }
    };
    /**
     * 跳转群聊天界面
     *
     * @param groupId
     */
    private void jumpGroupChat(String groupId) {
        String GroupChatClass="com.mivaro.mobile.yunxin.groupchat.groupchatview.chatview.GroupChatActivity";
        Intent intent = new Intent();
        // If the chat activity is already in the task, activities above it are closed instead of a
        // new copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("groupId", groupId);
        intent.setClassName(mActivity, GroupChatClass);
        mActivity.startPluginActivity(intent);
    }



    private void refreshAdapter(GroupInfoListEntity entity) {

        if (entity == null) {
            mListView.hideFooterView();
            mListView.setPullLoadEnable(false);
            return;
        }
        // totalPage is refreshed from every response and decides when onLoadMore stops.
        totalPage = entity.getTotalPage();
        List<GroupInfoEntity> list = entity.getGroupInfoEntityList();
        // A missing page or one shorter than MSG_NUMBER ends paging. A full page of 20 keeps the
        // footer in case more exist.
        if (list == null || list.size() < MSG_NUMBER) {
            mListView.hideFooterView();
            mListView.setPullLoadEnable(false);
            mAdapter.setHideDvider(true);
        } else {
            mListView.showFooterView();
            mListView.setPullLoadEnable(true);
        }
        if (list == null || list.isEmpty()) {
            refreshEmptyLayout();
            return;
        }
        /***
         * 针对重复数据做处理
         */
        for (GroupInfoEntity item : list) {
            if (!mDataArray.contains(item)) {
                mDataArray.add(item);
            }
        }
        // The scroll position is saved before invalidating and restored after, so appending a page
        // does not jump to the top.
        int index = mListView.getFirstVisiblePosition();
        mAdapter.notifyDataSetInvalidated();
        mListView.setSelection(index);
        mListView.setSelected(true);
    }

    /*
     * 刷新空布局显示
     */
    private void refreshEmptyLayout() {
        // The empty view shows only when nothing has been loaded, so a failed later page keeps the
        // list visible.
        if (mDataArray == null || mDataArray.isEmpty()) {
            showData(false);
        } else {
            showData(true);
        }
    }

    /**
     * 显示数据或空图
     *
     * @param isData
     */
    private void showData(boolean isData) {
        if (isData) {
            mEmptyLayout.setVisibility(View.GONE);
            mDataLayout.setVisibility(View.VISIBLE);
        } else {
            mEmptyLayout.setVisibility(View.VISIBLE);
            try {
                // A configured image takes priority; 0 means none is set and the fallback resource
                // is used. Errors here are only logged, and the data layout is still hidden.
                if (YunXinConfig.getInstance().getMsgNoDataImage() != 0) {
                    ImageView imageView = (ImageView) mEmptyLayout.findViewById(R.id.empty_IV);
                    imageView.setImageResource(YunXinConfig.getInstance().getMsgNoDataImage());
                } else {
                     mEmptyLayout.findViewById(R.id.empty_IV).setBackground(ContextCompat.getDrawable(that.getApplication(),
                            VoiceUtils.getComResId(100000)));
                }
            } catch (Exception e) {
                SuningLog.w(TAG, e);
            }
            mDataLayout.setVisibility(View.GONE);
        }
    }

}
