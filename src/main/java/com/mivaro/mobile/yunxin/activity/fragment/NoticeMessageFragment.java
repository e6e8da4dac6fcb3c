package com.mivaro.mobile.yunxin.activity.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.activity.MsgDisturbActivity;
import com.mivaro.mobile.yunxin.activity.PushMessageActivity;
import com.mivaro.mobile.yunxin.activity.SubscriptionListActivity;
import com.mivaro.mobile.yunxin.activity.adapter.NoticeMsgAdapter;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.base.YunxinBaseFragment;
import com.mivaro.mobile.yunxin.ui.bean.MsgBlockEntity;
import com.mivaro.mobile.yunxin.ui.bean.PushMsgEntity;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.service.im.event.EventNotifier;
import com.mivaro.mobile.yunxin.ui.service.im.event.MessageEvent;
import com.mivaro.mobile.yunxin.ui.service.im.event.MsgAction;
import com.mivaro.mobile.yunxin.ui.service.im.event.ReceiveMsgEvent;
import com.mivaro.mobile.yunxin.ui.service.im.listener.MessageEventListener;
import com.mivaro.mobile.yunxin.ui.service.runnable.MsgUnreadNumNoticeRunnable;
import com.mivaro.mobile.yunxin.ui.service.runnable.TaskManager;
import com.mivaro.mobile.yunxin.ui.utils.ActivityJumpUtils;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.biz.LocalMessageClickStatisticsHelper;
import com.mivaro.mobile.yunxin.ui.utils.biz.NoticeUtil;
import com.mivaro.mobile.yunxin.ui.utils.biz.PushUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DimenUtils;
import com.mivaro.mobile.yunxin.ui.view.xlist.XListView;
import com.mivaro.mobile.yunxin.ui.view.xlist.XListView.IXListViewListener;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 消息通知
 *
 */
public class NoticeMessageFragment extends YunxinBaseFragment implements OnClickListener, IXListViewListener {

    private static final String TAG = "NoticeMessageFragment";
    private static final int MSG_INVALID_STATISTICS = 1;
    private static final int MSG_NUMBER = 30;

    private PushMessageActivity mActivity;
    private Activity that;
    private MsgBlockEntity mBlockInfo;
    private RelativeLayout mRootDataLayout;
    private LinearLayout mEmptyLayout;
    private XListView xListView;
    private TextView mTitleView, newMessageNum;
    private ImageView mNaviMenu;
    private NoticeMsgAdapter mAdapter;
    private List<PushMsgEntity> mDataArray = new ArrayList<>();
    private int unReadMsgNum = 0;

    private ArrayList<String> mChannelIdList = new ArrayList<>();
    private String mChatTitle = "";
    private int startIndex = 0;
    //是否是订阅消息会话
    private boolean mIsSub;

    private MyHandler handler = new MyHandler(this);

    public NoticeMessageFragment() {
    }

    @SuppressLint("ValidFragment")
    public NoticeMessageFragment(SuningBaseActivity activity, MsgBlockEntity blockInfo) {
        super(activity);
        this.mActivity = (PushMessageActivity) activity;
        this.that = activity.that;
        this.mBlockInfo = blockInfo;
    }

    @SuppressLint("ValidFragment")
    public NoticeMessageFragment(SuningBaseActivity activity, MsgBlockEntity blockInfo, boolean isSubMsg) {
        super(activity);
        this.mActivity = (PushMessageActivity) activity;
        this.that = activity.that;
        this.mBlockInfo = blockInfo;
        this.mIsSub = isSubMsg;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SuningLog.i(TAG, "onCreate");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putStringArrayList("", mChannelIdList);
        outState.putString("contactName", mChatTitle);
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.yx_activity_notice, container, false);

        if (null == mActivity) {
            SuningLog.i(TAG, "mActivity is null");
            Activity activity = getActivity();
            if (null != activity && activity instanceof PushMessageActivity) {
                this.mActivity = (PushMessageActivity) getActivity();
                if (null != mActivity) that = mActivity.that;
            } else {
                if (null != activity) activity.finish();
                return view;
            }
        }

        if (mActivity != null) {
            initView(view);
        }

        prepareViewInit();

        if (mBlockInfo != null) {
            List<String> channels = mBlockInfo.getCategoryIdList();
            if (null != channels) {
                mChannelIdList.addAll(channels);
            }
            initNaviMenu();
            mActivity.setPageTitle(mBlockInfo.getBlockName());
            mChatTitle = mBlockInfo.getBlockName();
        } else if (mActivity.getConversation() != null) {
            mChannelIdList.add(mActivity.getConversation().getChannelId());
            mActivity.setPageTitle(mActivity.getConversation().getContactName());
            mChatTitle = mActivity.getConversation().getContactName();
        }

        updatePushMsgReadStatus();
        MsgAction eventFilters[];
        if (mIsSub) {
            eventFilters = new MsgAction[]{MsgAction.ACTION_IN_NEW_SUBSCRIPTION_MSG};
        } else {
            eventFilters = new MsgAction[]{MsgAction.ACTION_IN_NEW_PUSH_MSG};
        }
        EventNotifier.getInstance().registerMessageEventListener(eventFilters, listener);
        return view;
    }

    @Override
    public void onDestroy() {
        EventNotifier.getInstance().unregisterMessageEventListener(listener);
        super.onDestroy();
    }

    private void initNaviMenu() {
        if (mNaviMenu == null) return;
        mNaviMenu.setImageResource(R.drawable.bg_yunxin_setting);
        mNaviMenu.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        SuningLog.i(TAG, hidden + "");
        if (mChannelIdList != null && !mChannelIdList.isEmpty()) {
            if (!hidden) {
                //清空相关的未读消息
                for (String categoryId : mChannelIdList) {
                    if (!TextUtils.isEmpty(categoryId)) {
                        NoticeUtil.cancelNotice(that, categoryId);
                    }
                }
            }
        }
        super.onHiddenChanged(hidden);
    }

    private void initTitleView() {
        if (mActivity != null) {
            LinearLayout backLayout = (LinearLayout) mActivity
                    .findViewById(R.id.btn_back);
            backLayout.setVisibility(View.VISIBLE);
            backLayout.setOnClickListener(this);
            mTitleView = (TextView) mActivity.findViewById(R.id.title);
            mTitleView.setVisibility(View.VISIBLE);
            mTitleView.setText(getString(R.string.notice_title));
            mNaviMenu = (ImageView) mActivity.findViewById(R.id.navi_yi);
            mNaviMenu.setOnClickListener(this);
        }
    }

    private void initView(View view) {
        initTitleView();
        mRootDataLayout = (RelativeLayout) view.findViewById(R.id.ll_notice_list_parant);
        mEmptyLayout = (LinearLayout) view.findViewById(R.id.empty_layout);
        newMessageNum = (TextView) view.findViewById(R.id.txt_notice_new_message_num);
        newMessageNum.setVisibility(View.GONE);
        newMessageNum.setOnClickListener(this);
        xListView = (XListView) view.findViewById(R.id.xlistview_notice);

        mAdapter = new NoticeMsgAdapter(mActivity, mActivity.that, mDataArray);
        mAdapter.setSubItemClickListener(mSubItemClickListener);
        mAdapter.setSubLongItemClickListener(mSubLongItemClickListener);
        xListView.setAdapter(mAdapter);
        xListView.setPullLoadEnable(true);
        xListView.setPullRefreshEnable(true);
        xListView.setXListViewListener(this);
        xListView.pullRefreshing();
        xListView.setDividerHeight(0);

        xListView.setOnItemLongClickListener(itemLongClick);
        xListView.setOnItemClickListener(itemClick);
        xListView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
    }

    private OnItemClickListener itemClick = new OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
            PushMsgEntity msg = (PushMsgEntity) parent.getItemAtPosition(position);

            if (msg != null) {
                LocalMessageClickStatisticsHelper.getInstance()
                        .increaseClickData(msg.getMsgId());

                ActivityJumpUtils.analysisPushDetailAction(mActivity, msg, FILE_SIZE_MAX, false);

                if ("".equals(mChatTitle)) {
                    YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid$@$targeturl", "");
                }
                //清空相关的未读消息
                NoticeUtil.cancelNotice(that, msg.getMsgId());
            }
        }
    };

    private OnItemLongClickListener itemLongClick = new OnItemLongClickListener() {

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            SuningLog.i(TAG, "OnItemLongClickListener");
            showPopup(parent, view, position);
            return true;
        }


    };

    protected void showPopup(final AdapterView<?> parent, View view, final int position) {
        final View layout = LayoutInflater.from(that).inflate(
                R.layout.item_chat_menu, null);
        ViewUtils.setViewsVisibility(View.GONE, layout.findViewById(R.id.item_0_line), layout.findViewById(R.id.item_1_line),
                layout.findViewById(R.id.item_1));
        TextView itemView = (TextView) layout.findViewById(R.id.item_0);
        itemView.setText("");
        int height = DimenUtils.dip2px(that, 40);

        final PopupWindow delMenu = new PopupWindow(layout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        itemView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                /** 删除某条消息的对话框 **/
                showDelDialog(parent, position);
                delMenu.dismiss();
            }
        });

        delMenu.setFocusable(false);
        delMenu.setOutsideTouchable(true);
        delMenu.setBackgroundDrawable(new BitmapDrawable());
        delMenu.showAsDropDown(view, view.getWidth() / 2 - getFontWidth(itemView.getText().toString(), itemView) / 2,
                -(view.getHeight() + height - DimenUtils.dip2px(that, 30 + 39)));

    }

    public int getFontWidth(String txt, TextView tv) {
        Paint paint = tv.getPaint();
        Rect bounds = new Rect();
        paint.getTextBounds(txt, 0, txt.length(), bounds);
        int lines = bounds.width() + DimenUtils.dip2px(that, 8 * 2);
        return lines;
    }

    /**
     * 删除消息确认对话框
     */
    private void showDelDialog(final AdapterView<?> adapterview, final int position) {
        OnClickListener clickListener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mDataArray != null && !mDataArray.isEmpty() && position <= mDataArray.size()) {
                    PushMsgEntity msg = (PushMsgEntity) adapterview.getItemAtPosition(position);
                    if (msg != null) {
                        DataBaseManager.deletePushMsgByMsgId(that, msg.getMsgId());
                        SuningLog.i(TAG, "position = " + position
                                + " MsgId = " + mDataArray.get(position - 1).getMsgId());
                        mAdapter.notifyDelMsgByMsgId(msg.getMsgId());
                        NoticeUtil.cancelNotice(that, msg.getMsgId());
                    }
                    if (mAdapter != null && mAdapter.getCount() == 0) {
                        showData(false);
                    } else {
                        showData(true);
                    }
                } else {
                    showData(false);
                }
            }
        };

        OnClickListener clickListener2 = new OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        };

        if (mActivity != null && !mActivity.isFinishing() && this.isResumed()) {
            String text = getResources().getString(R.string.chat_dialog_confirm_mesage);
            String cancelText = getResources().getString(R.string.chat_dialog_cancel);
            String okText = getResources().getString(R.string.chat_dialog_del);
            mActivity.displayChatAlertMessage(text, cancelText, clickListener2, okText, clickListener);
        }
    }

    private static final int FILE_SIZE_MAX = 9;

    private NoticeMsgAdapter.OnSubItemClickListener mSubItemClickListener = new NoticeMsgAdapter.OnSubItemClickListener() {
        @Override
        public void onClick(String detailUrl, String businessType, String businessId, String msgId) {
            String buffer = CommonUtils2.newBuilderOf("", detailUrl, "", businessType, "").append(businessId).toString();

            SuningLog.i(TAG, buffer);
            LocalMessageClickStatisticsHelper.getInstance()
                    .increaseClickData(msgId);

            ActivityJumpUtils.goDetailAction(mActivity, detailUrl, businessType, businessId, FILE_SIZE_MAX, false);
            //清空相关的消息
            if (!TextUtils.isEmpty(msgId)) {
                NoticeUtil.cancelNotice(that, msgId);
            }
        }
    };

    private NoticeMsgAdapter.OnSubLongItemClickListener mSubLongItemClickListener = new NoticeMsgAdapter.OnSubLongItemClickListener() {
        @Override
        public void onLongClick(String msgId, View parent) {
            showPopup(parent, msgId);
        }
    };

    protected void showPopup(View view, final String msgId) {
        final View layout = LayoutInflater.from(that).inflate(
                R.layout.item_chat_menu, null);
        ViewUtils.setViewsVisibility(View.GONE, layout.findViewById(R.id.item_0_line), layout.findViewById(R.id.item_1_line),
                layout.findViewById(R.id.item_1));
        TextView itemView = (TextView) layout.findViewById(R.id.item_0);
        itemView.setText("");
        int height = DimenUtils.dip2px(that, 40);

        final PopupWindow delMenu = new PopupWindow(layout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        itemView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                /** 删除某条消息的对话框 **/
                showDelDialog(msgId);
                delMenu.dismiss();
            }
        });

        delMenu.setFocusable(false);
        delMenu.setOutsideTouchable(true);
        delMenu.setBackgroundDrawable(new BitmapDrawable());
        delMenu.showAsDropDown(view, view.getWidth() / 2 - getFontWidth(itemView.getText().toString(), itemView) / 2,
                -(view.getHeight() + height - DimenUtils.dip2px(that, 30 + 39)));

    }


    private void showDelDialog(final String curMsgId) {
        OnClickListener clickListener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                DataBaseManager.deletePushMsgByMsgId(that, curMsgId);
                if (startIndex > 0) {
                    startIndex--;
                }
                mAdapter.notifyDelMsgByMsgId(curMsgId);
                //清空相关的消息
                if (!TextUtils.isEmpty(curMsgId)) {
                    NoticeUtil.cancelNotice(that, curMsgId);
                }

                if (mDataArray != null && mDataArray.isEmpty()) {
                    showData(false);
                } else {
                    showData(true);
                }
            }
        };

        OnClickListener clickListener2 = new OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        };

        if (mActivity != null && !mActivity.isFinishing() && this.isResumed()) {
            String text = getResources().getString(R.string.chat_dialog_confirm_mesage);
            String cancelText = getResources().getString(R.string.chat_dialog_cancel);
            String okText = getResources().getString(R.string.chat_dialog_del);
            mActivity.displayChatAlertMessage(text, cancelText, clickListener2, okText, clickListener);
        }
    }

    private MessageEventListener listener = new MessageEventListener() {

        @Override
        public void onEvent(MessageEvent event) {
            Message msg = new Message();
            switch (event.getAction()) {
                case ACTION_IN_NEW_PUSH_MSG:
                    msg.what = 524297;
                    msg.obj = event;
                    handler.sendMessage(msg);
                    break;
                case ACTION_IN_NEW_SUBSCRIPTION_MSG:
                    msg.what = 32886;
                    msg.obj = event;
                    handler.sendMessage(msg);
                    break;
                default:
                    break;
            }
        }
    };

    private void changeUnReadMessageNum(int unreadNum) {
        if (unReadMsgNum == 0) {
            newMessageNum.setText("0");
            newMessageNum.setVisibility(View.GONE);
        } else {
            newMessageNum.setVisibility(View.GONE);
            newMessageNum.setText(String.valueOf(unreadNum));
        }
    }

    @Override
    public void onRefresh() {
        //获取消息
        //讲读取出来的消息放到这里先
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mDataArray.clear();
                startIndex = 0;
                if (null != mAdapter) mAdapter.notifyDataSetChanged();
                getPushDataMsg(true);
                xListView.stopRefresh();
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getPushDataMsg(false);
                xListView.stopLoadMore();
            }
        }, 1000);
    }

    @Override
    public void onResume() {
        super.onResume();
        SuningLog.i(TAG, "onResume");
        getPushDataMsg(true);
        sourceFrom();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            mActivity.onBackPressed();
        } else if (v.getId() == R.id.txt_notice_new_message_num) {
            unReadMsgNum = 0;
            changeUnReadMessageNum(unReadMsgNum);
            jumpToBottom(true);
        } else if (v.getId() == R.id.navi_yi) {
            startMessageSettingsActivity();
        }
    }

    /**
     * 跳转到消息设置
     */
    private void startMessageSettingsActivity() {
        Intent intent = new Intent(mActivity, MsgDisturbActivity.class);
        intent.putExtra("floorId", mBlockInfo.getBlockId());
        mActivity.startPluginActivity(intent);
    }

    /**
     * 启动订阅列表
     */
    private void startSubscriptionListActivity() {
        Intent intent = new Intent(mActivity, SubscriptionListActivity.class);
        mActivity.startPluginActivity(intent);
    }

    private void jumpToBottom(boolean isJump) {
        SuningLog.e(TAG, "isjump = " + isJump);
        if (isJump) {
            mAdapter.notifyDataSetChanged();
            xListView.setSelection(xListView.getBottom());
            xListView.invalidateViews();
            unReadMsgNum = 0;
        } else {
            unReadMsgNum++;
        }
        changeUnReadMessageNum(unReadMsgNum);
    }

    @Override
    public String getStatisticsTitle() {
        StringBuffer statisticsTitleBuffer = new StringBuffer();
        String statisticsTitle = mChatTitle;
        if (TextUtils.isEmpty(statisticsTitle)) {
            statisticsTitle = "";
        }
        if (mActivity != null && mActivity.isFromPush()) {
            return CommonUtils2.appendPair(statisticsTitleBuffer, "", statisticsTitle);
        } else {
            return CommonUtils2.appendPair(statisticsTitleBuffer, "", statisticsTitle);
        }
    }

    @Override
    public String getPagerStatistics() {
        StringBuffer msgExtensionBuffer = new StringBuffer();
        String msgExtension = mChatTitle;
        if (TextUtils.isEmpty(msgExtension)) {
            msgExtension = "";
        }
        if (mActivity != null && mActivity.isFromPush()) {
            return CommonUtils2.appendPair(msgExtensionBuffer, "", msgExtension);
        } else {
            return CommonUtils2.appendPair(msgExtensionBuffer, "", msgExtension);
        }
    }

    private void sourceFrom() {
        String source = getString(R.string.one_level_source_message_center);
        YXUserService.getInstance().serSourceFrom(source);
    }

    private void updatePushMsgReadStatus() {
        if (null == mBlockInfo) {
            if (null != mChannelIdList && !mChannelIdList.isEmpty()) {
                DataBaseManager.updatePushMessageReadStateByChannelArray(that, mChannelIdList, 1);
                MsgUnreadNumNoticeRunnable runnable = new MsgUnreadNumNoticeRunnable(that, YXUserService.getInstance());
                TaskManager.execute(runnable);
            }
        } else {
            if (null != mChannelIdList && !mChannelIdList.isEmpty() && mBlockInfo.equals(mActivity.getCurrentBlock())) {
                DataBaseManager.updatePushMessageReadStateByChannelArray(that, mChannelIdList, 1);
                MsgUnreadNumNoticeRunnable runnable = new MsgUnreadNumNoticeRunnable(that, YXUserService.getInstance());
                TaskManager.execute(runnable);
            }
        }
    }

    @Override
    public void handleMessage(Message message) {
        int what = message.what;
        if (what == 32886 || what == 524297) {
            handlerNewPushMsg((ReceiveMsgEvent) message.obj);
        }
    }

    protected void handlerNewPushMsg(ReceiveMsgEvent event) {
        //直接压入dataset，更新显示
        if (null == event) {
            SuningLog.w(TAG, "");
            return;
        }
        PushMsgEntity pushMessage = (PushMsgEntity) event.getMsgEntity();
        PushMsgEntity msg = null;
        if (null != pushMessage) {
            if (mIsSub) {
                msg = DataBaseManager.querySubscriptionMessageByMsgId(mActivity, pushMessage.getMsgId());
            } else {
                msg = DataBaseManager.queryPushMessageByMsgId(mActivity, pushMessage.getMsgId());
            }
        }

        SuningLog.i(TAG, pushMessage + "");

        if (null == msg) {
            msg = pushMessage;
        }

        if (!mIsSub) {
            if (null == mChannelIdList || !mChannelIdList.contains(msg.getChannelId())) {
                //如果不是当前展示界面的消息不处理
                return;
            }
        }

        msg.setIsExpired(PushUtils.getMsgIsExpired(msg.getExpireTime()));
        msg.setReadState(1);
        if (mIsSub) {
            //同步更新相同类型未读群聊消息
            DataBaseManager.updateSubscriptionMessageReadState(mActivity, msg.getChannelId(), msg.getCategoryType(), 1);
            //更新会话列表未读
            DataBaseManager.updateSubscriptionConversationShowUnreadCount(that, msg.getCategoryType(), 0, 0);
        } else {
            //设置为已读
            //同步更新相同类型未读群聊消息
            DataBaseManager.updatePushMessageReadStateByMsgId(that, msg.getMsgId(), 1);
            //更新会话列表未读
            DataBaseManager.updatePushConversationShowUnread(that, msg.getChannelId(), 0);

        }
        startIndex++;
        mDataArray.add(0, msg);
        mAdapter.notifyDataSetChanged();

        xListView.setSelection(0);
        xListView.setSelected(true);

        showData(true);

    }


    private void getPushDataMsg(boolean isFirst) {
        SuningLog.e(TAG, CommonUtils2.newBuilderString("").append(mChannelIdList).append(" startIndex = ").append(startIndex).toString());
        if (null != mChannelIdList && !mChannelIdList.isEmpty()) {
            List<PushMsgEntity> oldArray = null;
            if (mIsSub) {
                oldArray = DataBaseManager.querySubscribePushMsg(that, mChannelIdList, startIndex, MSG_NUMBER);
            } else {
                oldArray = DataBaseManager.queryPushMsgsByChannelIdArray(that, mChannelIdList, startIndex, MSG_NUMBER);
            }
            int select;//恢复选中位置
            if (null != oldArray && oldArray.size() > 0) {
                select = xListView.getFirstVisiblePosition();
                SuningLog.e(TAG, CommonUtils2.newBuilderString("").append(oldArray.size()).append(",old select = ").append(select).toString());
                for (PushMsgEntity msg : oldArray) {
                    startIndex++;
                    mDataArray.add(msg);
                }
            } else {
                select = xListView.getLastVisiblePosition();
            }

            Collections.sort(mDataArray);
            SuningLog.i(TAG, mDataArray + "");

            if (null != mDataArray) {
                if (isFirst) {
                    mAdapter.notifyDataSetChanged();

                    if (mDataArray.size() < 10) {
                        xListView.hideFooterView();
                    } else {
                        xListView.showFooterView();
                    }
                    if (mActivity.isFromPush()) {
                        xListView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                xListView.setSelection(0);
                            }
                        }, 200);
                    }
                } else {
                    mAdapter.notifyDataSetInvalidated();
                    xListView.setSelection(select);
                    xListView.setSelected(true);
                }
            } else {
                xListView.hideFooterView();
            }

            if (null == mDataArray || mDataArray.isEmpty()) {
                showData(false);
            } else {
                showData(true);
            }
        } else {
            showData(false);
        }
    }

    private void prepareViewInit() {
        mDataArray.clear();
        startIndex = 0;
        unReadMsgNum = 0;
        if (null != mAdapter) mAdapter.notifyDataSetChanged();
        if (null != xListView) xListView.hideFooterView();
    }


    private void showData(boolean isExist) {
        if (isExist) {
            mEmptyLayout.setVisibility(View.GONE);
            mRootDataLayout.setVisibility(View.VISIBLE);
        } else {
            mEmptyLayout.setVisibility(View.VISIBLE);
            try {
                mEmptyLayout.findViewById(R.id.empty_IV).setBackground(ContextCompat.getDrawable(that.getApplication(), VoiceUtils.getComResId(100004)));
            } catch (Exception e) {
                SuningLog.w(TAG, e);
            }
            mRootDataLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onTouchDown() {
    }
}
