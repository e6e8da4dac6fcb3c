package com.mivaro.mobile.yunxin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.activity.adapter.NoticeMsgAdapter;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.base.listener.PluginUserInvokeListener;
import com.mivaro.mobile.yunxin.ui.bean.PushMsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.SubscriptionEntity;
import com.mivaro.mobile.yunxin.ui.bean.YXUserInfo;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.helper.comparator.MsgDescComparator;
import com.mivaro.mobile.yunxin.ui.network.logical.GetSubscriptionInfoProcessor;
import com.mivaro.mobile.yunxin.ui.network.logical.QuerySubscriptionHistoryMsgProcessor;
import com.mivaro.mobile.yunxin.ui.service.im.event.EventNotifier;
import com.mivaro.mobile.yunxin.ui.service.im.event.MessageEvent;
import com.mivaro.mobile.yunxin.ui.service.im.event.MsgAction;
import com.mivaro.mobile.yunxin.ui.service.im.event.ReceiveMsgEvent;
import com.mivaro.mobile.yunxin.ui.service.im.listener.MessageEventListener;
import com.mivaro.mobile.yunxin.ui.service.runnable.MsgUnreadNumNoticeRunnable;
import com.mivaro.mobile.yunxin.ui.service.runnable.TaskManager;
import com.mivaro.mobile.yunxin.ui.utils.ActivityJumpUtils;
import com.mivaro.mobile.yunxin.ui.utils.biz.NoticeUtil;
import com.mivaro.mobile.yunxin.ui.utils.biz.PushUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.ui.view.xlist.XListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SubscribeMsgActivity extends SuningBaseActivity implements XListView.IXListViewListener,
        View.OnClickListener {

    private static final int MSG_NUMBER = 10;
    private static final String TAG = "SubscribeMsgActivity";
    private SuningBaseActivity mActivity;

    private TextView mTitleView;
    private Context mContext;

    private LinearLayout mRootDataLayout;// 内容区域父布局
    private LinearLayout mEmptyLayout;// 空布局
    private XListView mListView;
    private NoticeMsgAdapter mAdapter;
    private List<PushMsgEntity> mDataArray = new ArrayList<>();
    private int startIndex = 0;
    private String mFrom = "subscribeList";
    private boolean fromNotice = false;

    private SubscriptionEntity mSubscription;
    private List<PushMsgEntity> mDeleteDataArray = new ArrayList<>();

    private ImageView mNaviYi;

    private View mViewShop;
    private LinearLayout mShopLayout;
    private LinearLayout mContactpLayout;// 联系客服
    private View mContactpLayoutDivider;
    private LinearLayout mGoLayout;// 进店逛逛
    private LinearLayout mNewLayout;

    private boolean queryHisMsg = true;
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Replies that arrive after the screen is finishing are dropped so no views are
            // touched.
            if (mActivity == null || mActivity.isFinishing()) {
                return;
            }
            switch (msg.what) {
            case 32882:
                // Resetting queryHisMsg here is what lets getMsgList send the next history
                // request.
                queryHisMsg = true;
                hideInnerLoadView();
                refreshEmptyLayout();
                break;
            case 524401:
                hideInnerLoadView();
                queryHisMsg = true;
                refreshAdapter((List<PushMsgEntity>) msg.obj);
                break;
            case 32886:
                // Only the event listener below posts this code, and only outside history mode.
                handlerNewPushMsg((ReceiveMsgEvent) msg.obj);
                break;
            }
        }

    };

    private void clearAdapter() {
        // Resetting startIndex together with the list makes the next local query start again at
        // offset 0.
        mDataArray.clear();
        startIndex = 0;
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /** 解析传入数据 */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            mSubscription = intent.getParcelableExtra("subscribe");
            SuningLog.i(TAG, "getIntentData mSubscription = " + mSubscription);

            mFrom = intent.getStringExtra("from");
            fromNotice = intent.getBooleanExtra("fromNotice", false);
            SuningLog.i(TAG, "getIntentData mFrom = " + mFrom);
            SuningLog.i(TAG, "getIntentData fromNotice = " + fromNotice);
            if ("push".equals(mFrom)) {
                String subChannelId = intent.getStringExtra("categoryCode");
                int subChannelType = intent.getIntExtra("categoryType", 0);
                // A push launch needs a non-empty categoryCode and a positive categoryType.
                // finish() does not return, so the setup below still runs with mSubscription
                // possibly null.
                if (TextUtils.isEmpty(subChannelId) || subChannelType <= 0) {
                    if (mActivity != null) {
                        mActivity.displayToast("没有找到相关订阅信息");
                    }
                    finish();
                } else {
                    // The local database is tried first. The server lookup only runs when no local
                    // row matches, and its success callback redoes the title and shop bar.
                    mSubscription = DataBaseManager.querySubscriptionItem(that, subChannelId, subChannelType);
                    if (mSubscription == null) {
                        // 如果本地没有，从服务器获取
                        GetSubscriptionInfoProcessor processor = new GetSubscriptionInfoProcessor(that,
                                new GetSubscriptionInfoProcessor.OnGetSubscriptionInfoListener() {

                                    @Override
                                    public void onFailed() {
                                        hideInnerLoadView();
                                        SuningLog.i(TAG, "_fun#updateSubscribeInfo:on failed");
                                    }

                                    @Override
                                    public void onSuccess(SubscriptionEntity info) {
                                        hideInnerLoadView();
                                        SuningLog.i(TAG, "_fun#get:on success info = " + info);
                                        mSubscription = info;
                                        setTitle();
                                        setCShopView();
                                    }
                                });
                        processor.post(getUserIdByActivity(that, mActivity), subChannelId,
                                subChannelType);
                    }
                }
            }
        }
        // These run even when the server lookup above is still pending, so the title may first
        // show the default name.
        setTitle();
        setCShopView();
        if (!isFromHistory()) {
            updateSubscribeInfo();
        }
    }

    /** 获取消息列表 */
    private void getMsgList() {
        if (mSubscription == null) {
            hideInnerLoadView();
            return;
        }
        if (isFromHistory()) {
            // History paging is keyed by the id of the last row shown, not by an offset. "0" is
            // sent when nothing is loaded yet.
            String stepId = "0";
            if (mDataArray != null && !mDataArray.isEmpty()) {
                stepId = String.valueOf(mDataArray.get(mDataArray.size() - 1).getId());
            }
            SuningLog.i(TAG, "getMsgList last id = " + stepId);
            if (mDataArray.isEmpty()) {
                displayInnerLoadView();
            }
            // queryHisMsg lets only one history request be in flight. The handler sets it back to
            // true on both the result and the empty reply.
            if (queryHisMsg) {
                QuerySubscriptionHistoryMsgProcessor processor = new QuerySubscriptionHistoryMsgProcessor(that, mHandler);
                processor.post(mSubscription.getSubscriptionCode(),
                        mSubscription.getCategoryType(), stepId);
                queryHisMsg = false;
            }
        } else {// 本地数据库获取
            hideInnerLoadView();
            SuningLog.i(TAG, "getMsgList last index = " + startIndex);
            // Local paging reads MSG_NUMBER rows starting at startIndex, which clearAdapter resets
            // to 0.
            List<PushMsgEntity> pushMsgList = DataBaseManager.queryPushMsgsByChannelId(that,
                    mSubscription.getSubscriptionCode(), startIndex, MSG_NUMBER);
            refreshAdapter(pushMsgList);
        }
    }
    
    /** 初始化标题栏界面 */
    private void initTitleView() {
        if (mActivity != null) {
            LinearLayout mBtnBackLayout = (LinearLayout) mActivity.findViewById(R.id.btn_back);
            mBtnBackLayout.setVisibility(View.VISIBLE);
            mBtnBackLayout.setOnClickListener(this);

            mTitleView = (TextView) mActivity.findViewById(R.id.title);
            mTitleView.setVisibility(View.VISIBLE);
            mTitleView.setText(getString(R.string.notice_title));

            Button titleRightIBtn = (Button) mActivity.findViewById(R.id.btn_right);
            titleRightIBtn.setVisibility(View.GONE);

            mNaviYi = (ImageView) mActivity.findViewById(R.id.navi_yi);
            mNaviYi.setImageResource(R.drawable.subscript_self);
            mNaviYi.setVisibility(View.VISIBLE);
            mNaviYi.setOnClickListener(this);
        }
    }

    /** 初始化界面 */
    private void initView() {

        initTitleView();

        mRootDataLayout = (LinearLayout) mActivity.findViewById(R.id.content_layout);
        mEmptyLayout = (LinearLayout) mActivity.findViewById(R.id.empty_layout);
        mListView = (XListView) mActivity.findViewById(R.id.xlistview);
        mViewShop = mActivity.findViewById(R.id.view_shop);
        mShopLayout = (LinearLayout) mActivity.findViewById(R.id.line_shop);
        mContactpLayout = (LinearLayout) mActivity.findViewById(R.id.contact_layout);
        mContactpLayoutDivider = mActivity.findViewById(R.id.contact_layout_divider);
        mContactpLayout.setOnClickListener(this);
        mGoLayout = (LinearLayout) mActivity.findViewById(R.id.go_layout);
        mGoLayout.setOnClickListener(this);
        mNewLayout = (LinearLayout) mActivity.findViewById(R.id.new_layout);
        mNewLayout.setOnClickListener(this);

        mAdapter = new NoticeMsgAdapter(mActivity, mActivity.that, mDataArray);
        mAdapter.setSubItemClickListener(mSubItemClickListener);
        mAdapter.setSubLongItemClickListener(mSubLongItemClickListener);
        mListView.setAdapter(mAdapter);
        mListView.setPullLoadEnable(true);
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(this);
        mListView.pullRefreshing();
        mListView.setDividerHeight(0);
        mListView.setOnItemLongClickListener(mItemLongClick);
        mListView.setOnItemClickListener(mItemClick);
        mListView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
    }

    /** 判断消息列表是否从历史消息进入 */
    private boolean isFromHistory() {
        // A missing "from" extra leaves mFrom null, which counts as not from history.
        if ("subscribeHistory".equals(mFrom)) {
            return true;
        }
        return false;
    }

    /** 更新列表数据 */
    private void refreshAdapter(List<PushMsgEntity> list) {
        // History lists and non-type-3 subscriptions grow downward page by page. Type 3 outside
        // history is handled in the else branch, where each older page is inserted at the head.
        if (isFromHistory() || mSubscription == null || mSubscription.getSubscriptionType() != 3) {
            // A full page of MSG_NUMBER (10) rows suggests more may exist, so load-more stays on.
            // A short page of, say, 6 turns it off and hides the footer.
            if (list != null && list.size() >= MSG_NUMBER) {
                mListView.showFooterView();
                mListView.setPullLoadEnable(true);
            } else {
                mListView.hideFooterView();
                mListView.setPullLoadEnable(false);
            }
            if (list == null || list.isEmpty()) {
                refreshEmptyLayout();
                return;
            }
            for (PushMsgEntity l : list) {
                // startIndex counts every row read, expired ones too, so the next local query's
                // offset skips past them. For example, a page of 10 with 2 expired still advances
                // the offset by 10.
                startIndex++;
                if (PushUtils.isTimeToLive(l.getMsgTimeToLive())) {
                    // Expired rows are only collected here. Their database rows are deleted later
                    // by TimeToUpdatePushMsgRunnable when leaving with back.
                    mDeleteDataArray.add(l);
                    NoticeUtil.cancelNotice(that, l.getMsgId());
                    continue;
                }
                l.setMsgHeaderUrl(mSubscription == null ? "" : mSubscription.getSubscriptionLogo());
                // This relies on PushMsgEntity equality to keep a row that arrived both by push
                // and from a page from showing twice.
                if (!mDataArray.contains(l)) {
                    mDataArray.add(l);
                }
            }
            if (isFromHistory()) {// 按时间降序，最新消息在头部
                Collections.sort(mDataArray, new MsgDescComparator());
            }

            // The first visible position is saved before invalidating and restored after, so
            // loading a page does not jump the list.
            int scroll = mListView.getFirstVisiblePosition();
            mAdapter.notifyDataSetInvalidated();
            mListView.setSelection(scroll);
            mListView.setSelected(true);
        } else {
            // 自营订阅号
            int selectionIndex = 0;
            if (list != null && list.size() > 0) {
                // The page is reversed before insertion. Earlier pages end up above later ones and
                // the newest rows stay at the bottom, where handlerNewPushMsg also appends.
                Collections.reverse(list);
                for (PushMsgEntity l : list) {
                    startIndex++;
                    // In this branch expired rows are queued for deletion and their notifications
                    // cancelled, but the list itself is added below unchanged.
                    if (PushUtils.isTimeToLive(l.getMsgTimeToLive())) {
                        mDeleteDataArray.add(l);
                        NoticeUtil.cancelNotice(that, l.getMsgId());
                        continue;
                    }
                    l.setMsgHeaderUrl(mSubscription == null ? "" : mSubscription.getSubscriptionLogo());
                }
                if (startIndex != 0) {
                    // The selection is the inserted row count, capped at MSG_NUMBER. For example,
                    // 7 rows selects index 7 and 12 rows selects 10, keeping the view near the row
                    // that was on top before the insert.
                    selectionIndex = list.size();
                    if (selectionIndex - MSG_NUMBER >= 0) {
                        selectionIndex = MSG_NUMBER;
                    }
                    mDataArray.addAll(0, list);
                } else {
                    mDataArray.addAll(list);
                }
            }

            if (mDataArray.size() == 0) {
                refreshEmptyLayout();
                return;
            }

            mAdapter.notifyDataSetInvalidated();

            // With startIndex at 0 the list scrolls to its last, newest row.
            if (startIndex == 0) {
                mListView.setSelection(mAdapter.getCount() - 1);
            } else {
                mListView.setSelection(selectionIndex);
            }
            mListView.setSelected(true);
        }
    }

    private void refreshEmptyLayout() {
        // Visibility follows the whole accumulated list, not only the latest page, so an empty
        // later page does not hide loaded rows.
        if (mDataArray == null || mDataArray.isEmpty()) {
            showData(false);
        } else {
            showData(true);
        }
    }

    /** 判断订阅号类别 */
    private void setCShopView() {
        // Pull-load is re-enabled for history and non-type-3 lists but disabled for every type 3
        // layout, which shows the shop bar instead.
        if (isFromHistory()) {
            mViewShop.setVisibility(View.GONE);
            mShopLayout.setVisibility(View.GONE);
            mListView.setPullLoadEnable(true);
        } else {
            if (mSubscription != null && mSubscription.getSubscriptionType() == 3) {
                String subscriptionCode = mSubscription.getSubscriptionCode();
                if (TextUtils.isEmpty(subscriptionCode)) {
                    mViewShop.setVisibility(View.VISIBLE);
                    mShopLayout.setVisibility(View.VISIBLE);
                    mContactpLayout.setVisibility(View.GONE);
                    mContactpLayoutDivider.setVisibility(View.GONE);
                    mListView.setPullLoadEnable(false);
                } else {
                    // 去掉前导0后以7开头的订阅号显示联系客服
                    subscriptionCode = subscriptionCode.replaceFirst("0+", "");
                    if (subscriptionCode.startsWith("7")) {
                        mViewShop.setVisibility(View.VISIBLE);
                        mShopLayout.setVisibility(View.VISIBLE);
                        mContactpLayout.setVisibility(View.VISIBLE);
                        mContactpLayoutDivider.setVisibility(View.VISIBLE);
                        mListView.setPullLoadEnable(false);
                    } else {
                        mViewShop.setVisibility(View.VISIBLE);
                        mShopLayout.setVisibility(View.VISIBLE);
                        mContactpLayout.setVisibility(View.GONE);
                        mContactpLayoutDivider.setVisibility(View.GONE);
                        mListView.setPullLoadEnable(false);
                    }
                }
            } else {
                mViewShop.setVisibility(View.GONE);
                mShopLayout.setVisibility(View.GONE);
                mListView.setPullLoadEnable(true);
            }
        }
    }

    /** 设置标题 */
    private void setTitle() {
        if (mSubscription != null && !TextUtils.isEmpty(mSubscription.getSubscriptionName())) {
            mTitleView.setText(mSubscription.getSubscriptionName());
        } else {
            mTitleView.setText(mContext.getResources().getString(R.string.subscription_name));
        }

        if (isFromHistory()) {
            mNaviYi.setVisibility(View.GONE);
        } else {
            mNaviYi.setVisibility(View.VISIBLE);
        }
    }

    /**
     * true: 空页面不显示， false: 空页面显示
     */
    private void showData(boolean showData) {
        // true shows the content and hides the empty view; false does the reverse.
        if (showData) {
            mEmptyLayout.setVisibility(View.GONE);
            mRootDataLayout.setVisibility(View.VISIBLE);
        } else {
            mEmptyLayout.setVisibility(View.VISIBLE);
            // If loading the empty-state image fails, the error is only logged and the empty
            // layout stays visible.
            try {
                mEmptyLayout.findViewById(R.id.empty_IV).setBackground(ContextCompat.getDrawable(that.getApplication(), VoiceUtils.getComResId(100000)));
            } catch (Exception e) {
                SuningLog.w(TAG, e);
            }
            mRootDataLayout.setVisibility(View.GONE);
        }
    }

    private void sourceFrom() {
        YXUserService.getInstance().serSourceFrom(getString(R.string.one_level_source_message_center));
    }

    /** 更新消息已读状态 */
    private void updatePushMsgReadStatus() {
        if (mSubscription != null) {
            int numUnRead = DataBaseManager.querySubscriptionMessageUnReadNum(that,
                    mSubscription.getSubscriptionCode(), mSubscription.getCategoryType());
            SuningLog.i(TAG, "numUnRead = " + numUnRead);
            // Database writes and the unread-count notice happen only when something was unread.
            // The conversation's shown count is lowered by numUnRead.
            if (numUnRead > 0) {
                DataBaseManager.updateSubscriptionMessageReadState(that,
                        mSubscription.getSubscriptionCode(), mSubscription.getCategoryType(),
                        1);
                DataBaseManager.updateSubscriptionConversationShowUnreadCount(that, mSubscription
                        .getCategoryType(), -1, numUnRead);
                TaskManager.execute(new MsgUnreadNumNoticeRunnable(that,
                        YXUserService.getInstance()));
            }
        }
    }

    /** 更新订阅号信息 */
    private void updateSubscribeInfo() {
        if (mSubscription == null) {
            SuningLog.w(TAG, "_fun#updateSubscribeInfo:conversation is empty");
            return;
        }

        if (TextUtils.isEmpty(mSubscription.getSubscriptionCode())) {
            SuningLog.w(TAG, "_fun#updateSubscribeInfo:conversation subscription code is empty");
            return;
        }

        long lastUpdateTime = mSubscription.getLastUpdateTime();
        // Subscription info is refreshed at most once per 86400000 ms (24 hours) since its last
        // update time.
        if (DataUtils.getStepMessageTime() - lastUpdateTime > 86400000L) {
            SuningLog.i(TAG, "_fun#updateSubscribeInfo:need update subscribe information");
            GetSubscriptionInfoProcessor processor = new GetSubscriptionInfoProcessor(that,
                    new GetSubscriptionInfoProcessor.OnGetSubscriptionInfoListener() {

                        @Override
                        public void onFailed() {
                            SuningLog.i(TAG, "_fun#updateSubscribeInfo:on failed");
                        }

                        @Override
                        public void onSuccess(SubscriptionEntity info) {
                            SuningLog.i(TAG, "_fun#updateSubscribeInfo:on success info = " + info);
                            // 把订阅号最新信息更新到本地
                            DataBaseManager.updateSubscriptionInfo(that, info);
                        }
                    });
            processor.post(getUserIdByActivity(that, mActivity), mSubscription.getSubscriptionCode(),
                    mSubscription.getSubscriptionType());
        }
    }
    
    public void getLoginUserInfo() {
        if (mActivity != null) {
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
                    // The list is loaded only when empty, so returning to the screen keeps the
                    // rows and scroll state already shown.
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
    
    private NoticeMsgAdapter.OnSubLongItemClickListener mSubLongItemClickListener=  new NoticeMsgAdapter.OnSubLongItemClickListener() {

        @Override
        public void onLongClick(final String curMsgId, View view) {
            // History messages come from the server, so local delete is not offered for them.
            if (isFromHistory()) {
                return;
            }
            
            View.OnClickListener mConfirmListener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    DataBaseManager.deletePushMsgByMsgId(that, curMsgId);
                    if (startIndex > 0) {
                        startIndex--;
                    }
                    mAdapter.notifyDelMsgByMsgId(curMsgId);
                    
                    if (!TextUtils.isEmpty(curMsgId)) {
                        NoticeUtil.cancelNotice(that, curMsgId);
                    }
                    
                    // The empty layout is re-evaluated after a delete, so removing the last row
                    // shows the empty view.
                    if (mDataArray != null && mDataArray.isEmpty()) {
                        showData(false);
                    } else {
                        showData(true);
                    }
                }
            };
            View.OnClickListener mCancelListener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            };

            // The delete dialog is shown only while the activity is resumed and not finishing.
            if (mActivity != null && !mActivity.isFinishing() && isMyResumed()) {
                mActivity.displayChatAlertMessage(
                        getResources().getString(R.string.chat_dialog_confirm_mesage),
                        getResources().getString(R.string.chat_dialog_cancel), mCancelListener,
                        getResources().getString(R.string.chat_dialog_del), mConfirmListener);
            }
        }
        
    };
    
    private NoticeMsgAdapter.OnSubItemClickListener mSubItemClickListener=new NoticeMsgAdapter.OnSubItemClickListener() {

        @Override
        public void onClick(String itemAction,String itemHref,String itemAdId,String itemMsgId) {
            SuningLog.e(TAG, "itemAction = " + itemAction + ",itemHref = " + itemHref + ","
                    + "itemAdId = " + itemAdId);
            ActivityJumpUtils.goDetailAction(mActivity, itemAction, itemHref, itemAdId,
                    9, false);
            
            if (!TextUtils.isEmpty(itemMsgId)) {
                NoticeUtil.cancelNotice(that, itemMsgId);
            }
        }
    };
    
    private AdapterView.OnItemClickListener mItemClick=  new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {
            PushMsgEntity entity = (PushMsgEntity) parent.getItemAtPosition(position);
            if (entity == null) {
                return;
            }
            YunXinDepend.getInstance().setClickEvent("1431106_"+entity.getMsgId());
            YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid$@$targeturl", "14302$@$1430200$@$143020000");
            ActivityJumpUtils.analysisPushDetailAction(mActivity, entity,
                    9, false);
            
            NoticeUtil.cancelNotice(that, entity.getMsgId());
        }
    };
    
   private AdapterView.OnItemLongClickListener mItemLongClick= new AdapterView.OnItemLongClickListener() {

        @Override
        public boolean onItemLongClick(final AdapterView<?> adapterview,
                View arg1, final int position, long arg3) {
            if (isFromHistory()) {
                return true;
            }
            
            View.OnClickListener mConfirmListener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    PushMsgEntity entity = (PushMsgEntity) adapterview.getItemAtPosition(position);
                    if (entity == null) {
                        return;
                    }
                    // Positions beyond the data list's size are ignored, and nothing is deleted
                    // for them.
                    if (position <= mDataArray.size()) {
                        DataBaseManager.deletePushMsgByMsgId(that, entity.getMsgId());
                        mAdapter.notifyDelMsgByMsgId(entity.getMsgId());
                        NoticeUtil.cancelNotice(that, entity.getMsgId());
                        if (mDataArray != null && mDataArray.isEmpty()) {
                            showData(false);
                        } else {
                            showData(true);
                        }
                    }
                }
            };

            if (mActivity != null && !mActivity.isFinishing() && isMyResumed()) {
                mActivity.displayChatAlertMessage(
                        getResources().getString(R.string.chat_dialog_confirm_mesage),
                        getResources().getString(R.string.chat_dialog_cancel), null,
                        getResources().getString(R.string.chat_dialog_del), mConfirmListener);
            }
            return true;
        }
    };
    
    private MessageEventListener listener = new MessageEventListener() {
        
        @Override
        public void onEvent(MessageEvent event) {
            Message msg = new Message();
            switch (event.getAction()) {
            case ACTION_IN_NEW_SUBSCRIPTION_MSG:
                SuningLog.i(TAG, "isFromHistory()=" + isFromHistory());
                if (isFromHistory()) {
                    return;
                }
                msg.what = 32886;
                msg.obj = event;
                mHandler.sendMessage(msg);
                break;
            }
        }
    };
    
    protected void handlerNewPushMsg(ReceiveMsgEvent event) {
        if (event == null) {
            SuningLog.w(TAG, "_fun#handlerNewPushMsg:null msg event");
            return;
        }
        PushMsgEntity newPushMsg = (PushMsgEntity) event.getMsgEntity();
        SuningLog.i(TAG, "_fun#handlerNewPushMsg:newPushMsg = " + newPushMsg);
        // Only messages whose channel id equals this subscription's code are shown. Others are
        // ignored without logging.
        if (mSubscription != null
                && !TextUtils.isEmpty(mSubscription.getSubscriptionCode())
                && mSubscription.getSubscriptionCode().equals(newPushMsg.getChannelId())) {
            newPushMsg.setIsExpired(PushUtils.getMsgIsExpired(newPushMsg.getExpireTime()));
            // The new row is counted in startIndex like rows read from the database, so later
            // local pages keep their offset.
            startIndex++;
            // For type 3 outside history the newest row goes last and the list scrolls to the end.
            // Otherwise it goes first and the list scrolls to the top.
            if (!isFromHistory() && mSubscription.getSubscriptionType() == 3) {
                mDataArray.add(newPushMsg);
            } else {
                mDataArray.add(0, newPushMsg);
            }
            mAdapter.notifyDataSetChanged();
            if (!isFromHistory() && mSubscription != null
                    && mSubscription.getSubscriptionType() == 3) {
                mListView.setSelection(mAdapter.getCount() - 1);
            } else {
                mListView.setSelection(0);
            }
            mListView.setSelected(true);
            showData(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SuningLog.i(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe_msg_list, true);
        mActivity = this;
        mContext = that;

        // initView must run before getIntentData, because setTitle and setCShopView write to the
        // views it looks up.
        initView();
        getIntentData();
        registerBackReceiver();
    }

    @Override
    public void onDestroy() {
        EventNotifier.getInstance().unregisterMessageEventListener(listener);
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Both refresh and load-more wait 1000 ms before querying. onDestroy removes these pending
        // runnables with the handler's other messages.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Type 3 outside history keeps its rows, so pull-to-refresh loads the next page at
                // the head. Every other case clears and reloads from offset 0.
                if (isFromHistory() || (mSubscription != null && mSubscription.getSubscriptionType() != 3)) {
                    clearAdapter();
                }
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
                getMsgList();
                mListView.stopLoadMore();
            }
        }, 1000);
    }

    public class TimeToUpdatePushMsgRunnable implements Runnable {

        @Override
        public void run() {
            SuningLog.i(TAG, "_class#TimeToUpdatePushMsgRunnable:start");
            try {
                // A failure while deleting one row is logged and stops the remaining deletions.
                if (!mDeleteDataArray.isEmpty()) {
                    for (PushMsgEntity entity : mDeleteDataArray) {
                        DataBaseManager.deletePushMsgByMsgId(that, entity.getMsgId());
                    }
                }
            } catch (Exception e) {
                SuningLog.i(TAG, "_class#TimeToUpdatePushMsgRunnable:occurred exception e = " + e);
            }
            SuningLog.i(TAG, "_class#TimeToUpdatePushMsgRunnable:finish");
        }

    }

    @Override
    public void onBackPressed() {
        // Expired rows gathered in refreshAdapter are deleted off the main thread. History mode
        // never writes to the local database.
        if (!isFromHistory()) {
            TaskManager.execute(new TimeToUpdatePushMsgRunnable());
        }

        // When opened from a notice, the page router runs first and the normal back handling runs
        // only in its callback.
        if (fromNotice) {
            ActivityJumpUtils.pageRouter(that, 0, "1001", null, null, new ActivityJumpUtils.CallBack() {
                @Override
                public void callBack() {
                    SubscribeMsgActivity.super.onBackPressed();
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        SuningLog.i(TAG, "onResume");
        // A loading view is shown on every resume. getLoginUserInfo hides it, or getMsgList does
        // once data is requested.
        if (mActivity != null) {
            mActivity.displayInnerLoadView();
        }
        if (mActivity != null && !mActivity.isLogin()) {
            mActivity.gotoLogin(mLoginListener);
        }
        getLoginUserInfo();
        sourceFrom();
        // The listener is registered on each resume and removed only in onDestroy.
        EventNotifier.getInstance().registerMessageEventListener(
                new MsgAction[] { MsgAction.ACTION_IN_NEW_SUBSCRIPTION_MSG }, listener);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Passes the key to super, so back is tracked and onBackPressed runs.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {// 返回
            if (mActivity != null) {
                mActivity.onBackPressed();
            }
        } else if (v.getId() == R.id.navi_yi) {
            if (mSubscription == null) {
                return;
            }
            YunXinDepend.getInstance().setClickEvent("1431102_"+mSubscription.getSubscriptionCode());
            YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid$@$targeturl", "14302$@$1430202$@$143020200");
            Intent intent = new Intent(mActivity, SubscribeInfoActivity.class);
            // The subscription is passed under "subscribe", the same key getIntentData reads.
            intent.putExtra("subscribe", mSubscription);
            if (mActivity != null) {
                mActivity.startPluginActivity(intent);
            }

        } else if (v.getId() == R.id.contact_layout) {// 联系客服
            if (mSubscription == null) {
                return;
            }
            YunXinDepend.getInstance().setClickEvent("1431103_"+mSubscription.getSubscriptionCode());
            YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid$@$targeturl", "14302$@$1430201$@$143020100");
            ActivityJumpUtils.goToChat(mActivity, mSubscription.getShopCode(),
                    "subscription");

        } else if (v.getId() == R.id.go_layout) {// 进店逛逛
            if (mSubscription == null) {
                return;
            }
            YunXinDepend.getInstance().setClickEvent("1431104_"+mSubscription.getSubscriptionCode());
            YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid$@$targeturl", "14302$@$1430201$@$143020101");
            ActivityJumpUtils.gotoShop(mActivity, mSubscription.getShopCode());
        } else if (v.getId() == R.id.new_layout) {// 最新活动
            if (mSubscription == null) {
                return;
            }
            YunXinDepend.getInstance().setClickEvent("1431105_"+ mSubscription.getSubscriptionCode());
            YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid$@$targeturl", "14302$@$1430201$@$143020102");
            ActivityJumpUtils.pageRouter(that, 0, 1148, mSubscription.getShopCode(), null);
        }
    }
    
    @Override
    public void onTouchDown() {

    }
    
    private YXUserService.LoginResultListener mLoginListener = new YXUserService.LoginResultListener() {

        @Override
        public void onLoginResult(int flag) {
            if (flag == 3 && mActivity != null
                    && !mActivity.isFinishing()) {
                mActivity.finish();
            }
        }
    };

    @Override
    public void onPause() {
        // Outside history mode, leaving the screen marks this subscription's messages as read
        // before the base pause runs.
        if (!isFromHistory()) {
            updatePushMsgReadStatus();
        }
        super.onPause();
    }

    /**
     * statistics title
     */
    @Override
    public String getStatisticsTitle() {
        String title = "";
        // An empty title is reported when no subscription is loaded.
        if (mSubscription != null) {
            title = "云信订阅号消息_" + mSubscription.getCategoryType() + "_"
                    + mSubscription.getSubscriptionName();
        }
        return title;
    }
    
    public String getUserIdByActivity(Context context, SuningBaseActivity activity) {
        // "-1" is returned only when context is null. A missing or empty stored customer number
        // falls back to the user service's id.
        String custNum = "-1";
        if (context != null) {
            YXUserInfo userInfo = YunxinChatConfig.getInstance(context).getUserInfo();
            custNum = userInfo == null ? "" : userInfo.custNum;
        }
        if (TextUtils.isEmpty(custNum)) {
            custNum = YXUserService.getInstance().getUserId();
        }
        return custNum;
    }
}
