package com.mivaro.mobile.yunxin.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.statusbar.TranslucentBarUtil;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.activity.adapter.FocusViewPageAdapter;
import com.mivaro.mobile.yunxin.activity.fragment.SessionsFragment;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.depend.YunXinUtils;
import com.mivaro.mobile.yunxin.groupchat.GroupForYunxinHelper;
import com.mivaro.mobile.yunxin.ui.base.BackHandledInterface;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.base.YunxinBaseFragment;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.PushMsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.YXUserInfo;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.helper.switcher.YxSwitchManager;
import com.mivaro.mobile.yunxin.ui.network.task.LocalMessageClickUploadTask;
import com.mivaro.mobile.yunxin.ui.service.runnable.TaskManager;
import com.mivaro.mobile.yunxin.ui.utils.ActivityJumpUtils;
import com.mivaro.mobile.yunxin.ui.utils.biz.ConversationUtils;
import com.mivaro.mobile.yunxin.ui.utils.biz.LocalMessageClickStatisticsHelper;
import com.mivaro.mobile.yunxin.ui.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.ui.utils.biz.PushUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.NetworkUtil;
import com.mivaro.mobile.yunxin.ui.utils.common.StringUtils;
import com.galvedor.lib.GalveDorManager;
import com.galvedor.lib.bean.GalveDorInfo;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsListActivity extends SuningBaseActivity implements BackHandledInterface {

    protected static final String TAG = "NewsListActivity";

    // 是否是跳转到目标页面
    private boolean isGoPush = false;
    private Context mContext;
    private SuningBaseActivity mActivity;
    private ViewPager mViewPager;
    private FocusViewPageAdapter mPageAdapter;
    private SessionsFragment mSessionsFragment;
    private ImageView naviMenu;
    private ImageView naviMenu2;
    private int mCurrentTabIndex = 0;
    public static final String DEFAULT_TITLE = "消息";
    private String statisticsTitle = "云信消息";
    private boolean isFromPush = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SuningLog.i(TAG, "_fun#onCreate");
        setContentView(inflate(R.layout.activity_news_list));
        TranslucentBarUtil.setTranslucent(this, true);
        mActivity = this;
        // This is reset on every creation. Only a 1098 or 1086 external push sets it again.
        isFromPush = false;
        // A bad launch intent must not stop the list from being built. Routing runs before
        // initView but after mActivity is set, because the jump helpers start activities through
        // mActivity.
        try {
            doGoPushPageWhenNotify(this.getIntent());
        } catch (Exception e) {
            CommonUtils2.logError("doGoPushPageWhenNotify Exception = ", e, TAG);
        }
        initView();
        // 启动聊天服务
        startChatService();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Routing is re-run for the new intent on this same instance, and it overwrites isGoPush
        // and statisticsTitle.
        try {
            doGoPushPageWhenNotify(intent);
        } catch (Exception e) {
            CommonUtils2.logError("doGoPushPageWhenNotify Exception = ", e, TAG);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        SuningLog.i(TAG, "_fun#onResume");
        // When the page is handing off to a push target, the login prompt is skipped.
        if (isGoPush) {
            return;
        }
        if (!this.isLogin()) {
            if (mActivity != null) {
                this.mActivity.gotoLogin(loginListener);
                SuningLog.i(TAG, "_fun#onResume:no login");
            }
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The bundle is marked so that fragment state is not restored from it.
        if (outState != null) {
            SuningLog.i(TAG, "onSaveInstanceState not restore fragments state");
            // 保存状态标识位
            outState.putBoolean("UnRestoreFragmentsState", true);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // 销毁Activity时上传消息点击统计
        doPushAckCount();
        super.onDestroy();
    }

    /**
     * 判断是否是从消息通知启动该页面，并根据跳转逻辑执行业务.
     *
     * @param intent Intent
     */
    private void doGoPushPageWhenNotify(Intent intent) {
        // With no intent there is no routing, and the normal login check in onResume applies.
        if (intent == null) {
            SuningLog.w(TAG, "_fun#doGoPushPageWhenNotify:intent is null");
            isGoPush = false;
            return;
        }
        String pushChannelId = intent.getStringExtra("pushChannelId");
        String pushUserData = intent.getStringExtra("userData");
        final String messageType = intent.getStringExtra("messageType");
        final String categoryType = intent.getStringExtra("categoryType");
        String pushLastMsgId = intent.getStringExtra("pushLastMsgId");
        String id = intent.getStringExtra("id");
        String type = intent.getStringExtra("type");
        SuningLog.i(TAG, "_fun#doGoPushPageWhenNotify:pushChannelId = " + pushChannelId);
        SuningLog.i(TAG, "_fun#doGoPushPageWhenNotify:pushUserData = " + pushUserData);
        SuningLog.i(TAG, "_fun#doGoPushPageWhenNotify:pushLastMsgId = " + pushLastMsgId);
        SuningLog.i(TAG, "_fun#doGoPushPageWhenNotify:messageType = " + messageType);
        SuningLog.i(TAG, "_fun#doGoPushPageWhenNotify:categoryType = " + categoryType);
        SuningLog.i(TAG, "_fun#doGoPushPageWhenNotify:id = " + id);
        SuningLog.i(TAG, "_fun#doGoPushPageWhenNotify:type = " + type);
        // 推送渠道或订阅类消息走内部推送处理
        if (PushUtils.isPushChannel(pushChannelId) || String.valueOf(2).equals(messageType)) {
            doInnerPushPageBusiness(intent, pushChannelId, pushUserData, messageType, categoryType);
        } else {
            if (!TextUtils.isEmpty(pushUserData)) {
                doOutPushPageBusiness(pushUserData);
            } else {
                if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(type)) {
                    isGoPush = doGoRouteChat(id, type);
                    // The page is closed only when a chat was actually started.
                    if (isGoPush) {
                        this.finish();
                    }
                } else {
                    isGoPush = false;
                    if (!TextUtils.isEmpty(pushChannelId)) {
                        if (mActivity != null && !mActivity.isFinishing()) {
                            if (String.valueOf(0).equals(messageType)) {
                                ConversationEntity conversation = DataBaseManager.queryConversationByChannelId(that, pushChannelId);
                                if (conversation != null) {
                                    Intent goChatIntent = new Intent(mActivity, ChatActivity.class);
                                    goChatIntent.putExtra("map", ConversationUtils.getIntentDataFromConversation(conversation));
                                    goChatIntent.putExtra("comeFrompage", "default");
                                    goChatIntent.putExtra("bizSeq","1000");
                                    goChatIntent.putExtra("bizCode","100002001000000");
                                    mActivity.startPluginActivity(goChatIntent);
                                }
                            } else if (String.valueOf(3).equals(messageType)) {
                                if (YxSwitchManager.getInstance().getGroupChatSwitch(that)) {
                                    ConversationEntity groupConversation = GroupForYunxinHelper.getGroupDataBaseManager().queryGroupConversationByGroupId(that, pushChannelId);
                                    if (groupConversation != null) {
                                        // The @ flag is cleared both on the entity passed in the
                                        // intent and in the database before the chat opens.
                                        groupConversation.setHasAt("0");
                                        GroupForYunxinHelper.getGroupDataBaseManager().updateGroupHasAtState(that, pushChannelId, "0");
                                        Intent groupChatIntent = new Intent();
                                        groupChatIntent.putExtra("map", ConversationUtils.getIntentDataFromConversation(groupConversation));
                                        groupChatIntent.putExtra("comeFrompage", "default");
                                        // An existing group chat instance is brought forward, and
                                        // any activities above it are cleared.
                                        groupChatIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        groupChatIntent.putExtra("groupId", groupConversation.getContactId());
                                        // The activity is started by class name string, so
                                        // renaming that class breaks this jump without a compile
                                        // error.
                                        String mGroupChatClassName = "com.mivaro.mobile.yunxin.groupchat.groupchatview.chatview.GroupChatActivity";
                                        groupChatIntent.setClassName(mActivity, mGroupChatClassName);
                                        mActivity.startPluginActivity(groupChatIntent);
                                    }
                                }

                            }
                        }
                    }
                }

            }
        }
    }

    private boolean doGoRouteChat(String gId, String type) {
        boolean isGoRouteChat = false;
        // Only type "1" opens a chat. Any other type returns false and the list stays open.
        if ("1".equals(type)) {
            Intent goChatIntent = new Intent(mActivity, ChatActivity.class);
            goChatIntent.putExtra("isFrom1086", true);
            goChatIntent.putExtra("gId", gId);
            mActivity.startPluginActivity(goChatIntent);
            isGoRouteChat = true;
        }
        return isGoRouteChat;
    }

    private void doInnerPushPageBusiness(Intent intent, final String pushChannelId, String pushUserData, final String messageType, final String categoryType) {
        String pushLastMsgId = intent.getStringExtra("pushLastMsgId");
        SuningLog.i(TAG, "_fun#doInnerPushPageBusiness:pushLastMsgId = " + pushLastMsgId);
        if (!TextUtils.isEmpty(pushLastMsgId)) {
            PushMsgEntity pushMsg;
            // When userData is present, the message comes from it and the database is not queried.
            if (!TextUtils.isEmpty(pushUserData)) {
                pushMsg = PushUtils.getNoDisplayPushMsgFromUserData(pushUserData);
            } else {
                pushMsg = DataBaseManager.queryPushMessageByMsgId(that, pushLastMsgId);
            }
            // A click is reported only when the message was found.
            if (pushMsg != null) {
                //上报点击量
                GalveDorInfo galveDorInfo = new GalveDorInfo(pushMsg.getMsgId(), "1");
                GalveDorManager.collectPushInfo(that, galveDorInfo);
            }
            SuningLog.i(TAG, "_fun#doInnerPushPageBusiness:pushMsg = " + pushMsg);
            String skipType = PushUtils.getPushSkipType(pushMsg);
            CommonUtils2.logString("_fun#doInnerPushPageBusiness:skipType = ", skipType, TAG);
            if (pushMsg != null) {
                if ("2".equals(skipType)) {//详情页面类型消息
                    SuningLog.i(TAG, CommonUtils2.newBuilder("_fun#doInnerPushPageBusiness:skip detail pager action = ")
                            .append(pushMsg.getMsgAction()).toString());
                    boolean isMustGoNotice = true;
                    // An empty statistics title is used whenever the page is being left for a push
                    // target.
                    statisticsTitle = "";
                    // isGoPush must be set before goNoticeMsgPager or goSubscribeMsgPager runs,
                    // because those helpers pass its current value as the "fromNotice" extra. The
                    // same holds at every other place where isGoPush is set just before a page
                    // jump.
                    isGoPush = true;
                    if ("1099".equals(pushMsg.getMsgPath()) && !TextUtils.isEmpty(pushMsg.getMsgParams())) {
                        // The unread recount at the end of this branch runs only when the message
                        // params equal the channel id it arrived on.
                        isMustGoNotice = pushChannelId.equals(pushMsg.getMsgParams());
                        // A subscription message that points at 1099 leaves the user on this list.
                        // It returns before the read-state update and before finish().
                        if (String.valueOf(2).equals(messageType)) {
                            isGoPush = false;
                            statisticsTitle = "云信push_云信消息";
                            return;
                        }
                        goNoticeMsgPager(PushUtils.prefixPushChannelId(pushMsg.getMsgParams()));
                    } else if ("1".equals(pushMsg.getMsgAction()) || "2".equals(pushMsg.getMsgAction())) {
                        SuningLog.i(TAG, "_fun#doInnerPushPageBusiness:go push detail");
                        ActivityJumpUtils.analysisPushDetailAction(mActivity, pushMsg, 2, true);
                    } else {
                        SuningLog.i(TAG, "_fun#doInnerPushPageBusiness:go notice page");
                        if (String.valueOf(2).equals(messageType)) {
                            goSubscribeMsgPager(pushChannelId, messageType, pushMsg.getCategoryType());
                        } else {
                            goNoticeMsgPager(pushChannelId);
                        }
                    }
                    //判断该消息是否已经读取
                    if (that != null && !PushUtils.isNoDisplay(pushMsg.getIsDisplay())
                            && pushMsg.getReadState() != 1
                            && isMustGoNotice) {
                        new Thread(new ReCalPushMsgUnreadNumRunnable(that, YXUserService.getInstance(),
                                pushMsg, messageType)).start();
                    }
                    // The page is closed unless expireHref in msgExpand contains "1086". In that
                    // case this list stays behind the detail page.
                    if (!isContain1086(pushMsg.getMsgExpand())) {
                        this.finish();
                    }
                } else if ("-1".equals(skipType)) {//跳转首页类型消息
                    ActivityJumpUtils.pageRouter(that, 0, "1001", null, null, new ActivityJumpUtils.CallBack() {
                        @Override
                        public void callBack() {
                            NewsListActivity.this.finish();
                        }
                    });
                } else {//消息盒子类型消息
                    SuningLog.i(TAG, "_fun#doInnerPushPageBusiness:skip notice pager");
                    statisticsTitle = "";
                    isGoPush = true;
                    if (String.valueOf(2).equals(messageType)) {
                        goSubscribeMsgPager(pushChannelId, messageType, pushMsg.getCategoryType());
                    } else {
                        goNoticeMsgPager(pushChannelId);
                    }
                    this.finish();
                }
            } else {
                isGoPush = false;
                statisticsTitle = "云信push_云信消息";
            }
        } else {
            statisticsTitle = "";
            isGoPush = true;
            if (String.valueOf(2).equals(messageType)) {
                // Integer.parseInt throws on a null or non-numeric categoryType. onCreate and
                // onNewIntent both catch that exception.
                goSubscribeMsgPager(pushChannelId, messageType, Integer.parseInt(categoryType));
            } else {
                goNoticeMsgPager(pushChannelId);
            }
            this.finish();
        }
    }

    private void doOutPushPageBusiness(String userInfo) {
        CommonUtils2.logString("_fun#doOutPushPageBusiness:userData = ", userInfo, TAG);
        try {
            JSONObject jsonObj = new JSONObject(userInfo);

            String adId = jsonObj.optString("adId");
            String adTypeCode = jsonObj.optString("adTypeCode");
            String serverMsgId = jsonObj.optString("upns-id");
            jsonObj.optString("msg-id");
            jsonObj.optString("sysFrom");

            if (TextUtils.isEmpty(adTypeCode)) {
                statisticsTitle = "";
                isGoPush = true;
                this.finish();
                this.startHomeActivity();
            } else {
                // For 1098 and 1086 the page stays open. isFromPush makes both back paths route to
                // the home page first.
                if ("1098".equals(adTypeCode) || "1086".equals(adTypeCode)) {
                    isGoPush = false;
                    statisticsTitle = "云信push_云信消息";
                    isFromPush = true;
                    return;
                } else if ("1099".equals(adTypeCode)) {
                    if (TextUtils.isEmpty(adId)) {
                        statisticsTitle = "";
                        isGoPush = true;
                        this.finish();
                        this.startHomeActivity();
                    } else {
                        // Example: "abc" gives one part and opens the notice page for the prefixed
                        // "abc". "abc_5" gives category code "abc" and type 5 and opens the
                        // subscription page. "abc_0" falls back to the notice page. "_" splits to
                        // an empty array and goes home.
                        String[] params = adId.split("_");
                        SuningLog.i(TAG, "_fun#doOutPushPageBusiness:adId = " + adId);
                        if (params != null) {
                            if (params.length > 0) {
                                if (params.length == 1) {//老消息盒子参数处理
                                    SuningLog.i(TAG, "_fun#doOutPushPageBusiness:old params = " + params);
                                    String channelId = params[0];
                                    isGoPush = true;
                                    statisticsTitle = "";
                                    //添加推送渠道前缀
                                    goNoticeMsgPager(PushUtils.prefixPushChannelId(channelId));
                                } else {//新订阅消息盒子参数处理
                                    isGoPush = true;
                                    statisticsTitle = "";
                                    SuningLog.i(TAG, "_fun#doOutPushPageBusiness:new params = " + params);
                                    final String categoryCode = params[0];
                                    String categoryTypeStr = params[1];
                                    int intCategoryType = StringUtils.parseIntValue(categoryTypeStr);
                                    if (intCategoryType > 0) {
                                        SuningLog.i(TAG, "_fun#doOutPushPageBusiness:categoryCode = " + categoryCode + ",categoryType=" + categoryTypeStr);
                                        goSubscribeMsgPager(categoryCode, String.valueOf(2), intCategoryType);
                                    } else {
                                        goNoticeMsgPager(PushUtils.prefixPushChannelId(categoryCode));
                                    }
                                }
                                this.finish();
                            } else {
                                statisticsTitle = "";
                                isGoPush = true;
                                this.finish();
                                this.startHomeActivity();
                            }
                        } else {
                            statisticsTitle = "";
                            isGoPush = true;
                            this.finish();
                            this.startHomeActivity();
                        }
                    }
                } else {
                    // Other ad types mark the message with this upns-id as read in the background.
                    // The page only finishes once the router calls back.
                    TaskManager.execute(new PushOutMsgBusinessRunnable(that, YXUserService.getInstance(), serverMsgId));
                    ActivityJumpUtils.pageRouter(that, 2, adTypeCode, adId, null, new ActivityJumpUtils.CallBack() {
                        @Override
                        public void callBack() {
                            statisticsTitle = "";
                            isGoPush = true;
                            NewsListActivity.this.finish();
                        }
                    });
                }
            }
        } catch (Exception e) {
            CommonUtils2.logException("_fun#doOutPushPageBusiness:occurred exception ", e, TAG);
            statisticsTitle = "";
            isGoPush = true;
            this.finish();
            this.startHomeActivity();
        }
    }

    /**
     * This runnable is static, so the background thread holds no implicit reference to the
     * activity.
     */
    private static class ReCalPushMsgUnreadNumRunnable implements Runnable {

        private String pushMsgType;
        private Context context;
        private PushMsgEntity pushMsg;
        private YXUserService userService;

        public ReCalPushMsgUnreadNumRunnable(Context context, YXUserService userService, PushMsgEntity pushMsg, String pushMsgType) {
            this.context = context;
            this.userService = userService;
            this.pushMsg = pushMsg;
            this.pushMsgType = pushMsgType;
        }

        @Override
        public void run() {
            if (pushMsg == null) {
                return;
            }
            DataBaseManager.updatePushMessageReadStateByMsgId(context, pushMsg.getMsgId(),
                    1);
            // The subscription conversation counter is adjusted only for subscription-type
            // messages.
            if (String.valueOf(2).equals(pushMsgType)) {
                DataBaseManager.updateSubscriptionConversationShowUnreadCount(context, pushMsg.getCategoryType(),
                        -1,
                        1);
            }
            if (userService != null) {
                MessageUtils.notifyUpdateUnreadMsg(userService, MessageUtils.getNotifyUnreadMsgEntity(context));
            }
        }
    }

    private static class PushOutMsgBusinessRunnable implements Runnable {

        private Context context;
        private String messageId;
        private YXUserService userService;

        private PushOutMsgBusinessRunnable(Context context, YXUserService userService, String messageId) {
            this.context = context;
            this.userService = userService;
            this.messageId = messageId;
        }

        @Override
        public void run() {
            // An empty id does nothing.
            if (!TextUtils.isEmpty(messageId)) {
                final PushMsgEntity existMsg = DataBaseManager.queryPushMessageByMsgId(context, messageId);
                CommonUtils2.logBuilder(new StringBuilder().append("PushOutMsgBusinessRunnable:push message is existMsg = ")
                        .append(existMsg).append(",messageId = "), messageId, TAG);
                // An existing message is marked read under the unlogged-in variant. Its
                // subscription counter is touched only when categoryType > 0.
                if (existMsg != null) {
                    DataBaseManager.updatePushMessageReadStateByMsgIdUnloginId(context, messageId,
                            1);
                    MessageUtils.notifyUpdateUnreadMsg(userService, MessageUtils.getNotifyUnreadMsgEntity(context));
                    if (existMsg.getCategoryType() > 0) {
                        DataBaseManager.updateSubscriptionConversationShowUnreadCount(context, existMsg.getCategoryType(), -1,
                                1);
                    }
                } else {
                    // When no row exists yet, only the id is recorded.
                    DataBaseManager.insertPushMsgOnlyMsgId(context, messageId);
                }
            }
        }
    }

    private void goNoticeMsgPager(String channelId) {
        ConversationEntity conversationEntity = new ConversationEntity();
        conversationEntity.setChannelId(channelId);
        // Type 1 and an empty messageType always route to PushMessageActivity.
        conversationEntity.setConversationType(1);
        startPluginAty(conversationEntity, isGoPush, "", 0);
    }

    private void goSubscribeMsgPager(String channelId, String messageType, int categoryType) {
        ConversationEntity conversationEntity = new ConversationEntity();
        conversationEntity.setChannelId(channelId);
        // Callers pass messageType "2", which is what sends startPluginAty to
        // SubscribeMsgActivity.
        conversationEntity.setConversationType(3);
        startPluginAty(conversationEntity, isGoPush, messageType, categoryType);
    }

    protected void startPluginAty(ConversationEntity entity, boolean isFromNotice, String messageType, int categoryType) {
        // With an empty channel id nothing starts, yet callers still finish, so the page simply
        // closes.
        if (entity == null || TextUtils.isEmpty(entity.getChannelId())) {
            SuningLog.w(TAG, "_fun#startPluginAty:params is empty");
            return;
        }

        if (String.valueOf(2).equals(messageType)) {
            Intent intent = new Intent(mActivity, SubscribeMsgActivity.class);
            intent.putExtra("categoryType", categoryType);
            intent.putExtra("categoryCode", entity.getChannelId());
            intent.putExtra("fromNotice", isFromNotice);
            intent.putExtra("from", "push");
            startPluginActivity(intent);
        } else {
            Intent intent = new Intent(mActivity, PushMessageActivity.class);
            intent.putExtra("fromNotice", isFromNotice);
            intent.putExtra("map", ConversationUtils.getIntentDataFromConversation(entity));
            intent.putExtra("comeFrompage", "default");
            startPluginActivity(intent);
        }
    }

    private void initView() {
        setPageTitle(DEFAULT_TITLE);
        naviMenu = (ImageView) mActivity.findViewById(R.id.navi_yi);
        naviMenu.setVisibility(View.VISIBLE);
        naviMenu.setImageResource(R.drawable.bg_festival_setting);
        naviMenu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid$@$targeturl", "14309$@$1430900$@$143090000");
                startMessageSettingsActivity();
            }
        });

        naviMenu2 = (ImageView) mActivity.findViewById(R.id.navi_yi_2);
        // The address book button and its exposure event appear only when the config enables it.
        if(YunXinUtils.getConfigNeedShowMyAddressBook(that)){
            naviMenu2.setVisibility(View.VISIBLE);
            YunXinDepend.getInstance().setCustomEvent("exposure", "pageid$@$modid$@$eleid$@$targeturl", "14300$@$1430006$@$143000600");
            naviMenu2.setImageResource(R.drawable.yx_address_book);
            naviMenu2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid$@$targeturl", "14300$@$1430006$@$143000600");
                    startSubscriptionListActivity();
                }
            });
        }else{
            naviMenu2.setVisibility(View.GONE);
        }
        mActivity.findViewById(R.id.btn_right).setVisibility(View.GONE);
        mActivity.setBackBtnOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When opened from an external push, back goes to the home page before closing.
                if (isFromPush) {
                    ActivityJumpUtils.pageRouter(that, 0, "1001", null, null, new ActivityJumpUtils.CallBack() {

                        @Override
                        public void callBack() {
                            finish();
                        }
                    });
                } else {
                    finish();
                }
            }
        });

        // The pager holds a single sessions fragment at index 0.
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mSessionsFragment = new SessionsFragment(this);
        List<Fragment> fm = new ArrayList<Fragment>();
        fm.add(mSessionsFragment);
        mPageAdapter = new FocusViewPageAdapter(getFragmentManager());
        mPageAdapter.setmFragmentList(fm);
        mViewPager.setAdapter(mPageAdapter);
        mViewPager.setCurrentItem(mCurrentTabIndex);
    }

    private void startSubscriptionListActivity(){
        Intent intent = new Intent(mActivity, AddressBookActivity.class);
        mActivity.startPluginActivity(intent);
    }

    private boolean isContain1086(String msgExpand){
        // Empty or malformed msgExpand counts as not containing 1086.
        if(!TextUtils.isEmpty(msgExpand)){
            try {
                JSONObject object = new JSONObject(msgExpand);
                String str = object.optString("expireHref");
                if(!TextUtils.isEmpty(str) && str.contains("1086")){
                    return true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    private void doPushAckCount() {
        // Statistics are uploaded only with a network connection. Otherwise they are skipped for
        // this destroy.
        if (that != null && NetworkUtil.isNetworkAvailable(that)) {
            new LocalMessageClickUploadTask(that)
                    .token(GalveDorManager.getCurrentToken(that))
                    .userId(getCurrentUserId())
                    .channelType(String.valueOf(GalveDorManager.getDevicePushCategory(that)))
                    .clickData(LocalMessageClickStatisticsHelper.getInstance().getClickData(true))
                    .post();
        } else {
            SuningLog.i(TAG, "_fun#doPushAckCount: network is invalid");
        }
    }

    private String getCurrentUserId() {
        String currentUserId = "";
        // The configured customer number is preferred. The service user id is used when it is
        // missing or empty.
        YXUserInfo userInfo = YunxinChatConfig.getInstance(that).getUserInfo();
        if (userInfo == null) {
            currentUserId = "";
        } else {
            currentUserId = userInfo.custNum;
        }
        if (TextUtils.isEmpty(currentUserId)) {
            currentUserId = YXUserService.getInstance().getUserId();
        }
        return currentUserId;
    }

    /**
     * The given layout is nested into the message center frame, and titleLayout is taken from that
     * frame's header.
     */
    private View inflate(int layoutResID) {
        addInnerLoadView();
        View view = getLayoutInflater().inflate(R.layout.activity_message_center, null);
        titleLayout = view.findViewById(R.id.base_view_header);
        FrameLayout contentView = (FrameLayout) view.findViewById(R.id.content_container);
        getLayoutInflater().inflate(layoutResID, contentView);
        return view;
    }

    private void startMessageSettingsActivity() {
        Intent intents = new Intent(mActivity, MessageSettingsActivity.class);
        startPluginActivity(intents);
    }

    @Override
    public void setSelectedFragment(YunxinBaseFragment selectedFragment) {
    }

    @Override
    public String getStatisticsTitle() {
        return statisticsTitle;
    }

    @Override
    public void onBackPressed() {
        // As with the back button, a push entry routes home first and only then performs the
        // normal back action.
        if (isFromPush)
            ActivityJumpUtils.pageRouter(that, 0, "1001", null, null, new ActivityJumpUtils.CallBack() {

                @Override
                public void callBack() {
                    NewsListActivity.super.onBackPressed();
                }
            });
        else
            super.onBackPressed();
    }

    private YXUserService.LoginResultListener loginListener = new YXUserService.LoginResultListener() {

        @Override
        public void onLoginResult(int resultCode) {
            CommonUtils2.logInt("_fun#onLoginResult : login status = ", resultCode, TAG);
            // 登录状态为3时关闭该消息页面
            if (resultCode == 3) {
                if (mActivity != null) {
                    mActivity.finish();
                }
            }
        }
    };
}
