package com.mivaro.mobile.yunxin.activity.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.activity.MsgDisturbActivity;
import com.mivaro.mobile.yunxin.activity.PushMessageActivity;
import com.mivaro.mobile.yunxin.activity.adapter.ServiceCategoryAdapter;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.ui.base.YunxinBaseFragment;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgBlockEntity;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.helper.DeletePushConversationRunnable;
import com.mivaro.mobile.yunxin.ui.service.im.event.EventNotifier;
import com.mivaro.mobile.yunxin.ui.service.im.event.MessageEvent;
import com.mivaro.mobile.yunxin.ui.service.im.event.MsgAction;
import com.mivaro.mobile.yunxin.ui.service.im.listener.MessageEventListener;
import com.mivaro.mobile.yunxin.ui.service.runnable.TaskManager;
import com.mivaro.mobile.yunxin.ui.utils.YunxinPreferenceUtil;
import com.mivaro.mobile.yunxin.ui.utils.biz.ConversationUtils;
import com.mivaro.mobile.yunxin.view.pullrefresh.PullToRefreshBase;
import com.mivaro.mobile.yunxin.view.pullrefresh.PullToRefreshSwipeListView;
import com.mivaro.mobile.yunxin.view.pullrefresh.SwipeListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 服务分类
 */

public class ServiceCategoryFragment extends YunxinBaseFragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    public static final int HANDLER_MSG_LOAD_SUCCESS = 0;
    protected static final String TAG = "ServiceCategoryFragment";
    private PullToRefreshSwipeListView mListView;
    private ServiceCategoryAdapter mAdapter;
    private LinearLayout mEmptyLayout;
    private Context mContext;
    private List<ConversationEntity> mSubConversationList;
    private String mChatTitle = "";

    /**
     * 通道ids集合
     */
    private ArrayList<String> mChannelIdList = new ArrayList<>();
    private PushMessageActivity mActivity;
    private Activity that;
    private MsgBlockEntity mBlockInfo;
    private ImageView mNaviMenu;

    private MessageEventListener listener = new MessageEventListener() {
        @Override
        public void onEvent(MessageEvent obj) {
            Message message = new Message();
            message.obj = obj;
            if (obj.getAction() == MsgAction.ACTION_IN_NEW_PUSH_MSG) {
                // 新推送消息
                message.what = 524297;
                mHandler.sendMessage(message);
            }
        }
    };

    public ServiceCategoryFragment() {
    }

    private void handNewPushMsgEvent() {
        if (!mChannelIdList.isEmpty()) {
            TaskManager.execute(new SyncDataRunnable(that, mChannelIdList, mBlockInfo));
        } else {
            SuningLog.i(TAG, "");
        }
    }

    public class SyncDataRunnable implements Runnable {

        private Context context;
        private ArrayList<String> parentIdList;
        private MsgBlockEntity blockInfo;

        public SyncDataRunnable(Context context, ArrayList<String> channelId, MsgBlockEntity blockEntity) {
            this.context = context;
            parentIdList = channelId;
            blockInfo = blockEntity;
        }

        @Override
        public void run() {
            if (context == null || parentIdList.isEmpty()) {
                return;
            }

            ArrayList<ConversationEntity> queryResult = new ArrayList<ConversationEntity>();
            ArrayList<ConversationEntity> pushList = null;
            if (blockInfo != null) {
                for (String item_ : parentIdList) {
                    //由父channelId取相应ConversationEntity
                    ConversationEntity entityRes = DataBaseManager.queryPushConversationEntityItem(context, item_);
                    if (entityRes != null) {
                        //父channelId正确，数据存在
                        queryResult.add(entityRes);
                    } else {
                        //从通道表中查找
                        entityRes = DataBaseManager.queryPushConversationByChannelId(context, item_);
                        pushList = DataBaseManager.queryPushConversationList(context, item_);
                        if (entityRes != null && pushList != null && pushList.size() > 0) {
                            entityRes.setLastMsgEntity(pushList.get(pushList.size() - 1).getLastMsgEntity());
                            for (ConversationEntity item : pushList) {
                                int count = item.getUnreadMsgCount();
                                entityRes.setUnreadMsgCount(entityRes.getUnreadMsgCount() + count);
                            }
                        }
                        if (entityRes != null && entityRes.getLastMsgEntity() != null) {
                            //最后一条消息不为空，有效
                            queryResult.add(entityRes);
                        } else if(entityRes != null) {
                            //最后一条消息为空，无效，数据库删除
                            DataBaseManager.deletePushMessage(context, entityRes.getChannelId());
                        }
                    }
                }
            } else {
                for (String item_ : parentIdList) {
                    pushList = DataBaseManager.queryPushConversationList(context, item_);
                    if (pushList != null && !pushList.isEmpty()) {
                        queryResult.addAll(pushList);
                    }
                }
            }
            Message msg = new Message();
            msg.obj = queryResult;
            msg.what = ServiceCategoryFragment.HANDLER_MSG_LOAD_SUCCESS;
            mHandler.sendMessage(msg);
        }
    }

    private void initNaviMenu() {
        mNaviMenu = (ImageView) mActivity.findViewById(R.id.navi_yi);
        if (mNaviMenu == null) {
            return;
        }
        mNaviMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startMessageSettingsActivity();
            }
        });
        mNaviMenu.setVisibility(View.VISIBLE);
        mNaviMenu.setImageResource(R.drawable.bg_yunxin_setting);
    }

    private void initView(View root_view) {
        mListView = (PullToRefreshSwipeListView) root_view.findViewById(R.id.pull_refresh_list);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<SwipeListView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<SwipeListView> refreshView) {
                //下拉刷新
                if (!mChannelIdList.isEmpty()) {
                    TaskManager.execute(new SyncDataRunnable(that, mChannelIdList, mBlockInfo));
                }
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<SwipeListView> refreshView) {
            }
        });
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setOnItemClickListener(this);
        mListView.getRefreshableView().setOnItemLongClickListener(this);
        mEmptyLayout = (LinearLayout) root_view.findViewById(R.id.empty_layout);
    }

    @Override
    public void handleMessage(Message msg) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        switch (msg.what) {
            case HANDLER_MSG_LOAD_SUCCESS:
                mListView.onRefreshComplete();
                mActivity.hideInnerLoadView();
                Object obj = msg.obj;
                if (obj != null) {
                    List<ConversationEntity> subList = (List<ConversationEntity>) obj;
                    refreshAdapter(subList);
                }
                break;
            case 524297:
                handNewPushMsgEvent();
                break;
        }

    }

    private void refreshAdapter(List<ConversationEntity> list) {
        mSubConversationList = list;
        SuningLog.i(TAG, "" + mSubConversationList);
        if (mSubConversationList != null && !mSubConversationList.isEmpty()) {
            //显示列表
            showData(true);

            if (mAdapter == null) {
                mAdapter = new ServiceCategoryAdapter(mContext, mSubConversationList);
                mListView.setAdapter(mAdapter);
            } else {
                mAdapter.setItems(mSubConversationList);
            }
            mAdapter.notifyDataSetChanged();
        } else {
            //显示空白页面
            showData(false);

            if (mAdapter != null) {
                mAdapter.setItems(null);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * @param show 显示空白或者通道列表
     */
    private void showData(boolean show) {
        if (show) {
            mEmptyLayout.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        } else {
            mEmptyLayout.setVisibility(View.VISIBLE);
            try {
                mEmptyLayout.findViewById(R.id.empty_IV).
                        setBackground(ContextCompat.getDrawable(that.getApplication(), VoiceUtils.getComResId(100004)));
            } catch (Exception ex){
                SuningLog.w(TAG, ex);
            }
            mListView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onBackPressed() {
        SuningLog.i(TAG, "");
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SuningLog.i(TAG, "");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.activity_service_category, container, false);
        if (mActivity == null) {
            SuningLog.i(TAG, "mActivity is null");
            Activity tmpActivity = getActivity();
            if (tmpActivity != null && tmpActivity instanceof PushMessageActivity) {
                mActivity = (PushMessageActivity) getActivity();
            } else {
                if (tmpActivity != null) {
                    tmpActivity.finish();
                }
                return layout;
            }
        }
        mContext = that = mActivity.that;
        initView(layout);
        if (mBlockInfo != null) {
            List<String> idList = mBlockInfo.getCategoryIdList();
            if (idList != null) {
                mChannelIdList.addAll(idList);
            }
            initNaviMenu();
            mActivity.setPageTitle(mBlockInfo.getBlockName());
            mChatTitle = mBlockInfo.getBlockName();
        } else {
            if (mActivity.getConversation() != null) {
                mChannelIdList.add(mActivity.getConversation().getChannelId());
                mActivity.setPageTitle(mActivity.getConversation().getContactName());
                mChatTitle = mActivity.getConversation().getContactName();
            }
        }
        return layout;
    }

    @Override
    public void onDestroy() {
        SuningLog.i(TAG, "");
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SuningLog.i(TAG, "onItemClick  position = " + position);
        if (mSubConversationList == null || mSubConversationList.isEmpty()) {
            return;
        }
        int size = mSubConversationList.size();
        position = position - 1;
        if (position < 0 || position >= size) {
            return;
        }
        ConversationEntity item = mSubConversationList.get(position);
        if (item == null) {
            return;
        }
        Intent intent = new Intent(mActivity, PushMessageActivity.class);
        intent.putExtra("fromNotice", false);
        intent.putExtra("map", ConversationUtils.getIntentDataFromConversation(item));
        intent.putExtra("comeFrompage", "secondPage");
        if (mActivity != null) {
            mActivity.startPluginActivity(intent);
        }

        // 跳转后设置为已读
        DataBaseManager.updatePushConversationShowUnread(that, item.getChannelId(), 0);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if(mActivity == null || mActivity.isFinishing()  || !mActivity.isMyResumed()){
            return true;
        }
        String[] string = {""};
        List<ConversationEntity> list = mSubConversationList;
        if (list == null || list.isEmpty()) {
            return true;
        }
        int size = list.size();
        position = position - 1;
        if (position < 0 || position >= size) {
            return true;
        }
        final ConversationEntity item = list.get(position);
        if (item == null) {
            return false;
        }
        mActivity.displayListOpDialog(string, new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int arg2, long arg3) {
                switch (arg2) {
                    case 0:
                        DeletePushConversationRunnable.DeleteResultListener listener = new DeletePushConversationRunnable.DeleteResultListener() {

                            @Override
                            public void deleteFinish() {
                                if (mActivity != null) {
                                    mActivity.updateTopUnreadMsgCount();
                                }
                            }
                        };
                        TaskManager.execute(new DeletePushConversationRunnable(that, YXUserService.getInstance(), item, listener));
                        YunxinPreferenceUtil.clearLastupdate(that, item.getChannelId());
                        Iterator<ConversationEntity> itor = mSubConversationList.iterator();
                        while (itor.hasNext()) {
                            ConversationEntity cons = itor.next();
                            if (cons != null && cons.getChannelId() != null) {
                                if (null != item.getChannelId()) {
                                    if (cons.getChannelId().equals(item.getChannelId())) {
                                        itor.remove();
                                    }
                                }
                            }
                        }
                        refreshAdapter(mSubConversationList);
                        break;
                    default:
                        break;
                }
            }
        });

        return true;
    }

    @Override
    public void onPause() {
        SuningLog.i(TAG, "");
        EventNotifier.getInstance().unregisterMessageEventListener(listener);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        SuningLog.i(TAG, "onResume");
        //显示加载
        if (mActivity != null) {
            mActivity.displayInnerLoadView();
        }
        //数据加载
        if (!mChannelIdList.isEmpty()) {
            TaskManager.execute(new SyncDataRunnable(that, mChannelIdList, mBlockInfo));
        } else {
            mActivity.hideInnerLoadView();
            showData(false);
            SuningLog.i(TAG, "");
        }
        EventNotifier.getInstance().registerMessageEventListener(new MsgAction[]{MsgAction
                .ACTION_IN_NEW_PUSH_MSG}, listener);
    }

    private void startMessageSettingsActivity() {
        Intent intent = new Intent(mActivity, MsgDisturbActivity.class);
        intent.putExtra("floorId", mBlockInfo.getBlockId());
        mActivity.startPluginActivity(intent);
    }

    @Override
    public String getPagerStatistics() {
        StringBuffer sb = new StringBuffer();
        String title = mChatTitle;
        title = title == null ? "" : title;
        if (mActivity != null && mActivity.isFromPush()) {
            sb.append("");
            sb.append(title);
        } else {
            sb.append("");
            sb.append(title);
        }

        return sb.toString();
    }

    @Override
    public String getStatisticsTitle() {
        StringBuffer sb = new StringBuffer();
        String title = mChatTitle;
        title = title == null ? "" : title;
        if (mActivity != null && mActivity.isFromPush()) {
            sb.append("");
            sb.append(title);
        } else {
            sb.append("");
            sb.append(title);
        }

        return sb.toString();
    }

    @SuppressLint("ValidFragment")
    public ServiceCategoryFragment(PushMessageActivity activity, MsgBlockEntity blockInfo) {
        super(activity);
        mActivity = activity;
        that = activity.that;
        mBlockInfo = blockInfo;
    }
}
