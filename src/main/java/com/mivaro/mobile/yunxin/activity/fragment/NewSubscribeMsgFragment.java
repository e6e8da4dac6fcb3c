package com.mivaro.mobile.yunxin.activity.fragment;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.activity.adapter.NoticeMsgAdapter;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.base.YunxinBaseFragment;
import com.mivaro.mobile.yunxin.ui.base.listener.PluginUserInvokeListener;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.PushMsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.SubscriptionEntity;
import com.mivaro.mobile.yunxin.ui.bean.YXUserInfo;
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

import java.util.ArrayList;
import java.util.List;

public class NewSubscribeMsgFragment extends YunxinBaseFragment implements XListView.IXListViewListener
{

    private static final String TAG = "NewSubscribeMsgFragment";
    private static final int MSG_NUMBER = 10;

    private LinearLayout mRootDataLayout;
    private LinearLayout mEmptyLayout;
    private XListView mListView;
    private NoticeMsgAdapter mAdapter;

    private List<PushMsgEntity> mDataArray = new ArrayList<PushMsgEntity>();
    private SubscriptionEntity mSubscription;
    private SuningBaseActivity mActivity;
    private int startIndex = 0;
    private List<PushMsgEntity> mDeleteDataArray = new ArrayList<PushMsgEntity>();

    private boolean supportPullRefresh;

    @SuppressLint("ValidFragment")
    public NewSubscribeMsgFragment(SuningBaseActivity activity) {
        super(activity);
        mActivity = activity;
    }

    public NewSubscribeMsgFragment() {
    }

    @Override
    public void handleMessage(Message msg) {

        // Events that arrive after the host activity started finishing are dropped.
        if (null == mActivity || mActivity.isFinishing()) {
            return;
        }

        switch (msg.what) {
            // Both event codes posted by the listener lead to the same handling.
            case 524297:
            case 32886:
                handlerNewPushMsg((ReceiveMsgEvent) msg.obj);
                break;

            default:
                break;
        }
    }

    @Override
    public String getStatisticsTitle() {
        // With no subscription, the statistics title is empty.
        if (null != mSubscription) {
            if (mSubscription.getSubscriptionType() == 5) {
                return "云信消息中心/品牌号主页";
            } else {
                return "云信订阅号消息" + "_" + mSubscription.getCategoryType() + "_" + mSubscription.getSubscriptionName();
            }
        }
        return "";
    }

    @Override
    public String getPagerStatistics() {
        return null;
    }

    @Override
    public void onTouchDown() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        // Cleanup runs on TaskManager, and returning false leaves the back press to the default
        // handling.
        TaskManager.execute(new TimeToUpdatePushMsgRunnable());
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_fragemnt_subscribe_new_msg_list, container, false);
        // Without a host activity (no-arg constructor) nothing can load, so the host is finished
        // and the bare view returned. The listener is then never registered.
        if (mActivity == null) {
            SuningLog.i(TAG, "mActivity is null");
            if (getActivity() != null) {
                getActivity().finish();
            }
            return view;
        }

        Bundle bundle = getArguments();
        if (bundle != null) {
            mSubscription = bundle.getParcelable("subscription");
            supportPullRefresh = bundle.getBoolean("supportPullRefresh");
        }

        if (null == mSubscription) {
            mActivity.finish();
            return view;
        }

        initView(view);
        // Registered here and unregistered in onDestroyView, so the listener lives exactly as long
        // as this view.
        EventNotifier.getInstance().registerMessageEventListener(new MsgAction[]{MsgAction.ACTION_IN_NEW_SUBSCRIPTION_MSG,
                MsgAction.ACTION_IN_NEW_PUSH_MSG}, listener);

        // When a login is started, the first page loads from the login callback instead of here.
        if (!checkNeedLogin()) {
            getLoginUserInfo();
        }
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventNotifier.getInstance().unregisterMessageEventListener(listener);
    }

    public void getLoginUserInfo() {
        if (mActivity != null) {
            mActivity.displayInnerLoadView();
            mActivity.getUserInfo(new PluginUserInvokeListener() {
                @Override
                public boolean fail() {
                    if (mActivity != null) {
                        mActivity.hideInnerLoadView();
                    }
                    return false;
                }

                @Override
                public void sucess(YXUserInfo userInfo) {
                    // Loads the first page only while the list is empty, so a repeated successful
                    // login does not append the same page again.
                    if (mDataArray.isEmpty()) {
                        getMsgList();
                    } else {
                        if (mActivity != null) {
                            mActivity.hideInnerLoadView();
                        }
                    }
                }
            });
        }
    }

    /**
     * Returns true when there is no activity or a login flow was launched. Result 3 closes the
     * screen, and result 1 goes on to fetch user info.
     */
    private boolean checkNeedLogin() {
        if (null == mActivity) {
            return true;
        }
        if (!mActivity.isLogin()) {
            mActivity.gotoLogin(new YXUserService.LoginResultListener() {
                @Override
                public void onLoginResult(int loginResult) {
                    if (loginResult == 3) {
                        if (mActivity == null || mActivity.isFinishing()) {
                            return;
                        }
                        mActivity.finish();
                    } else if (loginResult == 1) {
                        getLoginUserInfo();
                    }
                }
            });
            return true;
        } else {
            return false;
        }
    }

    private void getMsgList() {
        if (mSubscription == null) {
            showData(false);
            hideInnerLoadView();
            return;
        }
        hideInnerLoadView();
        SuningLog.i(TAG, "getMsgList last index = " + startIndex);
        List<PushMsgEntity> messages = DataBaseManager.queryPushMsgsByChannelId(
                mActivity.that, mSubscription.getSubscriptionCode(), startIndex,
                MSG_NUMBER);

        if (messages != null && !messages.isEmpty()) {
            for (PushMsgEntity msg : messages) {
                // Messages stored with template "6" are handed to the adapter as template "102".
                if ("6".equals(msg.getMsgTemplet())) {
                    msg.setMsgTemplet("102");
                }
            }
        }

        refreshAdapter(messages);
    }

    /**
     * 隐藏大菊花状态
     */
    private void hideInnerLoadView() {
        mActivity.hideInnerLoadView();
    }

    private void initView(View view) {
        mRootDataLayout = (LinearLayout) view.findViewById(R.id.content_layout);
        mEmptyLayout = (LinearLayout) view.findViewById(R.id.empty_layout);
        mListView = (XListView) view.findViewById(R.id.xlistview);

        mAdapter = new NoticeMsgAdapter(mActivity, mActivity.that, mDataArray);
        mAdapter.setSubItemClickListener(mSubItemClickListener);
        mAdapter.setSubLongItemClickListener(mSubLongItemClickListener);
        mListView.setAdapter(mAdapter);
        mListView.setPullLoadEnable(true);
        mListView.setXListViewListener(this);
        mListView.pullRefreshing();
        mListView.setDividerHeight(0);
        mListView.setOnItemLongClickListener(mItemLongClick);
        mListView.setOnItemClickListener(mItemClick);
        mListView.setTranscriptMode(XListView.TRANSCRIPT_MODE_NORMAL);

        if (supportPullRefresh) {
            mListView.setPullRefreshEnable(true);
        } else {
            mListView.setSupportPull(false);
            mListView.setPullRefreshEnable(false);
        }
    }

    private void refreshAdapter(List<PushMsgEntity> messages) {
        // A full page (MSG_NUMBER, 10 rows) means more rows may follow, so load-more stays on. A
        // short page, say 7 rows, is taken as the end and the footer is hidden.
        if (messages != null && messages.size() >= MSG_NUMBER) {
            mListView.showFooterView();
            mListView.setPullLoadEnable(true);
        } else {
            mListView.hideFooterView();
            mListView.setPullLoadEnable(false);
        }

        if (messages == null || messages.isEmpty()) {
            refreshEmptyLayout();
        } else {
            for (PushMsgEntity msgEntity : messages) {
                // startIndex counts every fetched row, expired ones too, because expired rows stay
                // in the database until the back-press cleanup. Skipping them here would make the
                // next page query repeat rows.
                startIndex++;
                //过期消息删除掉
                if (PushUtils.isTimeToLive(msgEntity.getMsgTimeToLive())) {
                    // Expired messages are not shown and are only queued here.
                    // TimeToUpdatePushMsgRunnable deletes them from the database when back is
                    // pressed.
                    mDeleteDataArray.add(msgEntity);
                    NoticeUtil.cancelNotice(mActivity.that, msgEntity.getMsgId());
                } else {
                    msgEntity.setUnDisplayAvatar(true);
                    // The contains check keeps a message that is already listed, for example one
                    // pushed live and then fetched again by a page query, from appearing twice.
                    if (!mDataArray.contains(msgEntity)) {
                        mDataArray.add(msgEntity);
                    }
                }
            }
            // The first visible position is read before invalidating and set again afterwards, so
            // appending a page does not jump the list back to the top.
            int index = mListView.getFirstVisiblePosition();
            mAdapter.notifyDataSetInvalidated();
            mListView.setSelection(index);
            mListView.setSelected(true);
        }
    }

    private void refreshEmptyLayout() {
        if (mDataArray != null && !mDataArray.isEmpty()) {
            showData(true);
        } else {
            showData(false);
        }
    }

    private void showData(boolean isShow) {
        if (isShow) {
            mEmptyLayout.setVisibility(View.GONE);
            mRootDataLayout.setVisibility(View.VISIBLE);
        } else {
            mEmptyLayout.setVisibility(View.VISIBLE);
            // Loading the empty-state background is wrapped, so a failure only logs and the empty
            // layout still shows.
            try {
                //修改空页面背景
                View emptyIV = mEmptyLayout.findViewById(R.id.empty_IV);
                Drawable empty_bg = ContextCompat.getDrawable(mActivity.that.getApplication(), VoiceUtils.getComResId(100004));
                ViewUtils.setBackgroundDrawable(emptyIV, empty_bg);
            } catch (Exception e) {
                SuningLog.w(TAG, e);
            }
            mRootDataLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadMore() {
        // The one-second delay lets the pull animation show before the page is loaded and the
        // footer stopped.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getMsgList();
                mListView.stopLoadMore();
            }
        }, 1000);
    }

    @Override
    public void onRefresh() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A refresh drops the listed rows and resets the offset to 0, so the query
                // restarts from the first row.
                clearAdapter();
                getMsgList();
                mListView.stopRefresh();
            }
        }, 1000);
    }

    private void clearAdapter() {
        mDataArray.clear();
        startIndex = 0;
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        updatePushMsgReadStatus();
    }

    private void updatePushMsgReadStatus() {
        if (null != mSubscription) {
            int msgUnreadCount = DataBaseManager.querySubscriptionMessageUnReadNum(
                    mActivity.that, mSubscription.getSubscriptionCode(),
                    mSubscription.getCategoryType());
            SuningLog.i(TAG, "numUnRead = " + msgUnreadCount);
            // The database is touched and the unread notice posted only when unread rows exist. A
            // fully read subscription is left alone on pause.
            if (msgUnreadCount > 0) {
                DataBaseManager.updateSubscriptionMessageReadState(mActivity.that,
                        mSubscription.getSubscriptionCode(), mSubscription.getCategoryType(),
                        1);
                DataBaseManager.updateSubscriptionConversationShowUnreadCount(
                        mActivity.that, mSubscription.getCategoryType(), -1, msgUnreadCount);

                TaskManager.execute(new MsgUnreadNumNoticeRunnable(mActivity.that,
                        YXUserService.getInstance()));
            }
        }
    }

    protected void handlerNewPushMsg(ReceiveMsgEvent messageEvent) {

        if (null == messageEvent) {
            SuningLog.w(TAG, "_fun#handlerNewPushMsg:null msg event");
            return;
        }

        PushMsgEntity newPushMsg = (PushMsgEntity) messageEvent.getMsgEntity();
        SuningLog.i(TAG, "_fun#handlerNewPushMsg:newPushMsg = " + newPushMsg);

        // Only pushes whose channel id equals this subscription's code are taken. An empty
        // subscription code rejects every push.
        if (null == mSubscription
                || TextUtils.isEmpty(mSubscription.getSubscriptionCode())
                || !mSubscription.getSubscriptionCode().equals(newPushMsg.getChannelId())) {
            return;
        }

        newPushMsg.setIsExpired(PushUtils.getMsgIsExpired(newPushMsg.getExpireTime()));

        newPushMsg.setUnDisplayAvatar(true);
        // The new row is listed ahead of the fetched ones, so the offset grows by one to keep the
        // next page starting past the rows already shown.
        startIndex++;
        mDataArray.add(0, newPushMsg);
        mAdapter.notifyDataSetChanged();
        mListView.setSelection(0);
        mListView.setSelected(true);
        // The list may have been empty before this push, so the empty layout is swapped for the
        // list here.
        showData(true);
    }

    private void showDelDialog(final String curMsgId) {
        View.OnClickListener clickDelListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row is removed from the database before the adapter, and its system
                // notification is cancelled only when the id is non-empty.
                DataBaseManager.deletePushMsgByMsgId(mActivity.that, curMsgId);
                if (startIndex > 0) {
                    startIndex--;
                }
                mAdapter.notifyDelMsgByMsgId(curMsgId);
                if (!TextUtils.isEmpty(curMsgId)) {
                    NoticeUtil.cancelNotice(mActivity.that, curMsgId);
                }
                if (mDataArray != null && mDataArray.isEmpty()) {
                    showData(false);
                } else {
                    showData(true);
                }
            }
        };
        View.OnClickListener clickCancleListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        };
        // The dialog is shown only while the activity is resumed and not finishing. Otherwise the
        // long press does nothing.
        if (mActivity != null && !mActivity.isFinishing()
                && mActivity.isMyResumed()) {
            mActivity.displayChatAlertMessage(
                    getResources().getString(R.string.chat_dialog_confirm_mesage),
                    getResources().getString(R.string.chat_dialog_cancel),
                    clickCancleListener,
                    getResources().getString(R.string.chat_dialog_del),
                    clickDelListener);
        }
    }

    public int getFontWidth(String str, TextView tView) {
        Rect bounds = new Rect();
        tView.getPaint().getTextBounds(str, 0, str.length(), bounds);
        // Text bounds plus 16dp of padding, e.g. 40px of text at density 2 gives 40 + 32 = 72px.
        return bounds.width() + DimenUtils.dip2px(mActivity.that, 16);
    }

    protected void showPopup(View anchorView, final String msgId) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(mActivity.that).inflate(R.layout.item_chat_menu, null);
        // Only the first menu item is kept; the second item and both separators are hidden, so the
        // menu offers delete alone.
        ViewUtils.setViewsVisibility(View.GONE, contentView.findViewById(R.id.item_0_line),
                contentView.findViewById(R.id.item_1_line), contentView.findViewById(R.id.item_1));
        final TextView delText = (TextView) contentView.findViewById(R.id.item_0);
        delText.setText("删除");
        int contentViewHeight = DimenUtils.dip2px(mActivity.that, 40);
        final PopupWindow delMenu = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // 设置按钮的点击事件
        delText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDelDialog(msgId);
                delMenu.dismiss();
            }
        });

        // A non-focusable popup that is touchable outside and has a background drawable closes on
        // an outside touch without taking focus from the list.
        delMenu.setFocusable(false);
        delMenu.setOutsideTouchable(true);
        delMenu.setBackgroundDrawable(new BitmapDrawable());

        // Vertical lift of the popup, e.g. at density 2 with a 200px anchor: 80 + 200 - 138 = 142,
        // so it is shown 142px above the anchor's bottom edge.
        int offsetY = contentViewHeight + anchorView.getHeight() - DimenUtils.dip2px(mActivity.that, 69);
        // The horizontal offset centres the delete label over the anchor: half the anchor width
        // minus half the label width.
        delMenu.showAsDropDown(anchorView, anchorView.getWidth() / 2 - getFontWidth(delText.getText().toString(), delText) / 2, -offsetY);
    }

    private MessageEventListener listener = new MessageEventListener() {
        @Override
        public void onEvent(MessageEvent messageEvent) {

            // Events are not applied to the list here but handed to mHandler. The what codes set
            // below must match the cases in handleMessage.
            Message msg = mHandler.obtainMessage();
            switch (messageEvent.getAction()) {
                case ACTION_IN_NEW_PUSH_MSG:
                    msg.what = 32886;
                    msg.obj = messageEvent;
                    mHandler.sendMessage(msg);
                    break;

                case ACTION_IN_NEW_SUBSCRIPTION_MSG:
                    msg.what = 524297;
                    msg.obj = messageEvent;
                    mHandler.sendMessage(msg);
                    break;

                default:
                    break;
            }


        }
    };

    private Handler mHandler = new MyHandler(this);

    private NoticeMsgAdapter.OnSubItemClickListener mSubItemClickListener = new NoticeMsgAdapter.OnSubItemClickListener() {
        @Override
        public void onClick(String itemAction, String itemHref, String itemAdId, String msgIdCode) {
            SuningLog.i(TAG, "itemAction = " + itemAction + ",itemHref = " + itemHref + ",itemAdId = " + itemAdId);
            LocalMessageClickStatisticsHelper.getInstance().increaseClickData(msgIdCode);
            ActivityJumpUtils.goDetailAction(mActivity, itemAction, itemHref, itemAdId,
                    9, false);
            if (!TextUtils.isEmpty(msgIdCode)) {
                NoticeUtil.cancelNotice(mActivity.that, msgIdCode);
            }
        }
    };

    private AdapterView.OnItemClickListener mItemClick = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            PushMsgEntity item = (PushMsgEntity) parent.getItemAtPosition(position);
            if (null == item) {
                return;
            }

            LocalMessageClickStatisticsHelper.getInstance().increaseClickData(item.getMsgId());
            YunXinDepend.getInstance().setClickEvent("1431106_" + item.getMsgId());

            // The category type selects which set of statistics ids is reported for the click.
            if (mSubscription.getCategoryType() <= 0) {
                YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid$@$targeturl", "14300$@$1430008$@$143000800");
            } else {
                YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid$@$targeturl", "14302$@$1430200$@$143020000");
            }
            ActivityJumpUtils.analysisPushDetailAction(mActivity, item, 9, false);
            NoticeUtil.cancelNotice(mActivity.that, item.getMsgId());
        }
    };

    private AdapterView.OnItemLongClickListener mItemLongClick = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            PushMsgEntity item = (PushMsgEntity) parent.getItemAtPosition(position);
            // Rows that yield no item are ignored. The press is still consumed, so no ordinary
            // click follows a long press.
            if (null == item) {
                return true;
            }
            showPopup(view, item.getMsgId());
            return true;
        }
    };

    private NoticeMsgAdapter.OnSubLongItemClickListener mSubLongItemClickListener = new NoticeMsgAdapter.OnSubLongItemClickListener() {
        @Override
        public void onLongClick(String msgIdCode, View anchorView) {
            showPopup(anchorView, msgIdCode);
        }
    };

    public class TimeToUpdatePushMsgRunnable implements Runnable {

        public TimeToUpdatePushMsgRunnable() {
        }

        @Override
        public void run() {
            SuningLog.i(TAG, "_class#TimeToUpdatePushMsgRunnable:start");
            // The loop sits inside one try block, so an exception on one delete skips the
            // remaining queued deletes and is only logged.
            try {
                if (!mDeleteDataArray.isEmpty()) {
                    for (MsgEntity entity : mDeleteDataArray) {
                        DataBaseManager.deletePushMsgByMsgId(mActivity.that, entity.getMsgId());
                    }
                }
            } catch (Exception e) {
                SuningLog.i(TAG, "_class#TimeToUpdatePushMsgRunnable:occurred exception e = " + e);
            }
            SuningLog.i(TAG, "_class#TimeToUpdatePushMsgRunnable:finish");
        }
    }

}
