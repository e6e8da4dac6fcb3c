package com.mivaro.mobile.yunxin.groupchat.groupchatview.chatview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivaro.mmds.Collector;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.module.BaseModule;
import com.mivaro.mobile.yunxin.activity.NewsListActivity;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.depend.impl.YunXinSwitch;
import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.ThreadHelper;
import com.mivaro.mobile.yunxin.groupchat.YXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.groupchat.YXGroupSendMsgHelper;
import com.mivaro.mobile.yunxin.groupchat.bean.EnterGroupWithGiftEntity;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupManagerInfoEntity;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupNoticeEntity;
import com.mivaro.mobile.yunxin.groupchat.bean.QueryTabActivityEntity;
import com.mivaro.mobile.yunxin.groupchat.business.YXGroupChatMsgHelper;
import com.mivaro.mobile.yunxin.groupchat.business.groupchangebiz.groupinfobizhelper.GroupMsgCancelHelper;
import com.mivaro.mobile.yunxin.groupchat.business.groupchangebiz.groupinfobizhelper.GroupMsgForceDeleteHelper;
import com.mivaro.mobile.yunxin.groupchat.event.ConversationUpdateEvent;
import com.mivaro.mobile.yunxin.groupchat.event.GroupChatUpdateEvent;
import com.mivaro.mobile.yunxin.groupchat.event.GroupMsgAction;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupChatForbiddenEvent;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupChatGroupInfoEvent;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupChatHistoryMsgEvent;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupChatMemberNicknameEvent;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupEventNotifier;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupMemberChangeEvent;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupMemberRoleChangeEvent;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupMemberUpdateEvent;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupMessageEvent;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupMsgDeleteAndCancelEvent;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupNewNoticeEvent;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupPersonForbiddenChangeEvent;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupRedPacketRainEvent;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.IBaseGroupChatView;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.YXGroupChatPresenter;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.chatview.tab.TabEntity;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.chatview.tab.YXQueryCatalogActivityProcessor;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.chatview.tab.activities.ActivitiesTabFragment;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.chatview.tab.activities.views.InterestGroupTabView;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.chatview.tab.custom.OnePicTabFragment;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.chatview.tab.live.LiveTabFragment;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.chatview.tab.shop.QueryLotteryInfoProcessor;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.redpacket.RedPacketEntity;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.redpacketrain.RedPacketRainEntity;
import com.mivaro.mobile.yunxin.groupchat.groupconversation.QueryGroupWithGiftProcessor;
import com.mivaro.mobile.yunxin.groupchat.groupmanager.GroupManagerActivity;
import com.mivaro.mobile.yunxin.groupchat.groupmanager.GroupNoticeActivity;
import com.mivaro.mobile.yunxin.groupchat.groupmanager.GroupNoticeEditActivity;
import com.mivaro.mobile.yunxin.groupchat.groupmanager.network.YXQueryGroupInfoProcessor;
import com.mivaro.mobile.yunxin.groupchat.groupmanager.network.YXRaffleUserFirstSpeakProcessor;
import com.mivaro.mobile.yunxin.groupchat.groupmember.GroupAtMemberActivity;
import com.mivaro.mobile.yunxin.groupchat.groupmember.GroupMemberCheckHelper;
import com.mivaro.mobile.yunxin.groupchat.groupmember.PinyinUtils;
import com.mivaro.mobile.yunxin.groupchat.groupmember.grouperinfo.YXGroupMemberInfoActivity;
import com.mivaro.mobile.yunxin.groupchat.groupmember.network.YXQueryAllGroupMemberProcessor;
import com.mivaro.mobile.yunxin.groupchat.grouputils.GroupMessageUtils;
import com.mivaro.mobile.yunxin.groupchat.grouputils.GroupRaffleUrlUtils;
import com.mivaro.mobile.yunxin.groupchat.grouputils.InterestGroupHidePointUtils;
import com.mivaro.mobile.yunxin.groupchat.grouputils.MsgUnreadHelper;
import com.mivaro.mobile.yunxin.groupchat.groupvoucher.couponlistmvp.ui.GroupCouponListActivity;
import com.mivaro.mobile.yunxin.ui.activity.adapter.BaseChatMsgAdapter;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.base.YXBaseChatFragment;
import com.mivaro.mobile.yunxin.ui.base.YXChatPresenter;
import com.mivaro.mobile.yunxin.ui.base.YunxinBaseFragment;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.group.GroupConversationInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.group.GroupInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.group.RedPacketRainInfoEntity;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.config.YunxinEnvConfig;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.helper.switcher.YxSwitchManager;
import com.mivaro.mobile.yunxin.ui.service.im.event.EventNotifier;
import com.mivaro.mobile.yunxin.ui.service.im.event.ImageMsgEvent;
import com.mivaro.mobile.yunxin.ui.service.im.event.MessageEvent;
import com.mivaro.mobile.yunxin.ui.service.im.event.MsgAction;
import com.mivaro.mobile.yunxin.ui.service.im.event.SendMsgEvent;
import com.mivaro.mobile.yunxin.ui.service.im.event.SensitiveMsgEvent;
import com.mivaro.mobile.yunxin.ui.service.im.listener.MessageEventListener;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.ui.utils.ActivityJumpUtils;
import com.mivaro.mobile.yunxin.ui.utils.RuntimeUtils;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DimenUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.NetworkUtil;
import com.mivaro.mobile.yunxin.ui.utils.common.PictureUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.StringUtils;
import com.mivaro.mobile.yunxin.ui.view.textview.AtEditText;

import text.CommonUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupChatFragment extends YXBaseChatFragment implements IBaseGroupChatView, View.OnClickListener {

    private static final String TAG = "GroupChatFragment";

    private ImageView mCheckMoreView;

    public GroupChatFragment() {
    }

    @SuppressLint("ValidFragment")
    public GroupChatFragment(SuningBaseActivity activity) {
        super(activity);
    }

    private String mGroupId, mEnterGroupWithGiftCode;

    private TextView mGroupTitleView, mUnreadCountView, mGroupNumberView;
    //会话中已加载的最早消息版本号
    private long mSessionFirstVersion;
    //未读消息数目
    private int mUnReadCount;
    //加载方式
    private int loadType = LOAD_TYPE_DEFAULT;
    //（默认）初始加载
    private static final int LOAD_TYPE_DEFAULT = 0;
    //（下拉刷新）加载历史消息
    private static final int LOAD_TYPE_PULL = 1;
    //（点击未读数）加载未读消息
    private static final int LOAD_TYPE_CLICK_UNREAD = 2;
    //第一条消息
    private MsgEntity mFirstMsgEntity;
    //最后一条消息
    private MsgEntity mLastMsgEntity;
    //@消息请求码
    private static final int AT_CHOOSE_PERSON = 10001;
    //进入群管理列表
    private static final int REQUEST_START_GROUP_MANAGER_VIEW = 10002;

    private static final int OPEN_GROUP_COUPON_PAGE = 10003;
    //handler消息编码
    private static final int LOAD_HISTORY_TIME_OUT_ACTION = 65537;
    /**
     * Milliseconds before a history request is treated as failed.
     */
    private static final int LOAD_HISTORY_TIME_OUT = 10000;
    //群消息查询数量
    private static final int GROUP_MSG_QUERY_NUMBER = 20;

    private GroupMemberEntity mCurrentMember;
    private String mShopCode;
    private YunxinBaseFragment.MyHandler handler = new YunxinBaseFragment.MyHandler(this);
    private InputFilter mAtInputFilter = new AtInputFilter();
    private AtEditText.AtMembersChangeListener mAtMemberChangeListener = new GroupAtMembersChangeListener();
    /**
     * Maps user id to {name, appCode}; getAtMemberIds reads index 0 and 1.
     */
    private Map<String, String[]> atMembers = new HashMap<String, String[]>();
    /**
     * Keyed by createMemberKey(friendId) and shared with the adapter through putExtraInfo.
     */
    private Map<String, GroupMemberEntity> groupMembers = new HashMap<String, GroupMemberEntity>();
    private boolean haveDraft;
    private String GROUP_NOTICE_SIGN_IN_URL = YunxinChatConfig.getInstance(that).getGroupNoticeJumpIP() + "daka/";
    private String GROUP_NOTICE_STORE_NEW_URL = YunxinChatConfig.getInstance(that).getGroupNoticeJumpIP() + "qzone/";

    private String mGroupMemberRole;
    private int mGroupType;

    private String mGroupNotice = "", mGroupRedPacketRain = "";
    private ImageView toOpenTabIcon;
    private LinearLayout toOpenNoticeLL, mGroupNoticeLL, mShopGroupLL;
    private LinearLayout toCloseNoticeLL;
    private LinearLayout mGroupNoticeWindow, mTitleLayout;
    private LinearLayout toOpenCloseLL;
    private InterestGroupTabView mInterestGroupLL;

    private boolean mShowGroupNoticeWindow;
    private TextView mGroupNoticeInPopupWindowTV, mGroupNoticeInTitleTV;
    private boolean mEnterGroupWithGiftFlag = false;//进群领取云钻活动标识

    private TextView toOpenTabTv;
    private TextView mEnterChannelView;
    private String mRaffleActivityCode, mRaffleSceneCode, mRaffleTaskCode, mRaffleOrderChannel, mRaffleReferenceURL;
    private LinearLayout mRaffleToast;
    private TextView mTvRaffleToastDetail;
    private boolean hasRedPacketRain = false;//群红包雨标示
    private boolean raffleFirstSpeak = false;//抽奖首次发言标识
    private RedPacketRainInfoEntity mRedPacketRainInfoEntity;

    /**
     * Red packet id to message id, filled by addRedPacketOpenKey.
     */
    private HashMap<String, String> redPacketKeyMap = new HashMap<>();
    //消息回调
    private MessageEventListener listener = new MessageEventListener() {

        @Override
        public void onEvent(MessageEvent obj) {
            Message message = new Message();
            if (obj.getAction() == MsgAction.ACTION_OUT_MSG_STATUS_CHANGED) {
                message.what = 524291;
                message.obj = obj;
                handler.sendMessage(message);
            } else if (obj.getAction() == MsgAction.ACTION_OUT_IMAGE_PROGRESS) {
                message.what = 524293;
                message.obj = obj;
                handler.sendMessage(message);
            } else if (obj.getAction() == MsgAction.ACTION_DOWNLOAD_PROGRESS) {
                message.what = 589861;
                message.obj = obj;
                handler.sendMessage(message);
            } else if (obj.getAction() == MsgAction.ACTION_DOWNLOAD_COMPLETE) {
                message.what = 589862;
                message.obj = obj;
                handler.sendMessage(message);
            } else if (obj.getAction() == MsgAction.ACTION_SENSITIVE) {
                SensitiveMsgEvent event = (SensitiveMsgEvent) obj;
                if (null != event.getChannelId() && event.getChannelId().equals(mGroupId)) {
                    MessageUtils.setMsgContent(mMsgList, event.getMsgId(), event.getTips());
                }
            } else if (obj instanceof YXGroupMessageEvent) {
                YXGroupMessageEvent event = (YXGroupMessageEvent) obj;
                if (event.getAction() == MsgAction.ACTION_GROUP_CONVERSATION_UPDATE) {
                    // These what values are only distinct integer keys. Each must equal its case
                    // label in handleMessage and must not clash with LOAD_HISTORY_TIME_OUT_ACTION
                    // or the plain numeric codes above.
                    message.what = android.R.drawable.alert_light_frame;
                    message.obj = obj;
                    handler.sendMessage(message);
                } else {
                    if (event.getGroupMsgAction() == GroupMsgAction.ACTION_GROUP_MSG_FROCE_DELETE) {
                        message.what = android.R.drawable.arrow_down_float;
                        message.obj = obj;
                        handler.sendMessage(message);
                    } else if (event.getGroupMsgAction() == GroupMsgAction.ACTION_GROUP_MSG_CANCEL) {
                        message.what = android.R.drawable.arrow_up_float;
                        message.obj = obj;
                        handler.sendMessage(message);
                    } else if (event.getGroupMsgAction() == GroupMsgAction.ACTION_GROUP_CHAT_NEW_MSG) {
                        message.what = android.R.drawable.btn_default;
                        message.obj = obj;
                        handler.sendMessage(message);
                    } else if (event.getGroupMsgAction() == GroupMsgAction.ACTION_GROUP_HISTOURY_MSG) {
                        message.what = android.R.drawable.btn_default_small;
                        message.obj = obj;
                        handler.sendMessage(message);
                    } else if (event.getGroupMsgAction() == GroupMsgAction.ACTION_GROUP_FORBIDDEN_NOTICE) {
                        message.what = android.R.drawable.btn_dropdown;
                        message.obj = obj;
                        handler.sendMessage(message);
                    } else if (event.getGroupMsgAction() == GroupMsgAction.ACTION_GROUP_MEMBER_CHANGE) {
                        message.what = android.R.drawable.btn_minus;
                        message.obj = obj;
                        handler.sendMessage(message);
                    } else if (event.getGroupMsgAction() == GroupMsgAction.ACTION_GROUP_NEW_NOTICE) {
                        message.what = android.R.drawable.btn_plus;
                        message.obj = obj;
                        handler.sendMessage(message);
                    } else if (event.getGroupMsgAction() == GroupMsgAction.ACTION_GROUP_MEMBER_NICKNAME) {
                        message.what = android.R.drawable.btn_radio;
                        message.obj = obj;
                        handler.sendMessage(message);
                    } else if (event.getGroupMsgAction() == GroupMsgAction.ACTION_GROUP_INFO) {
                        message.what = android.R.drawable.checkbox_on_background;
                        message.obj = obj;
                        handler.sendMessage(message);
                    } else if (event.getGroupMsgAction() == GroupMsgAction.ACTION_PERSON_FORBIDDEN_CHANGE) {
                        message.what = android.R.drawable.dialog_frame;
                        message.obj = obj;
                        handler.sendMessage(message);
                    } else if (event.getGroupMsgAction() == GroupMsgAction.ACTION_GROUP_MEMBER_UPDATE) {
                        message.what = android.R.drawable.divider_horizontal_bright;
                        message.obj = obj;
                        handler.sendMessage(message);
                    } else if (event.getGroupMsgAction() == GroupMsgAction.ACTION_GROUP_MEMBER_ROLE_CHANGE) {
                        message.what = android.R.drawable.divider_horizontal_textfield;
                        message.obj = obj;
                        handler.sendMessage(message);
                    } else if (event.getGroupMsgAction() == GroupMsgAction.ACTION_GROUP_RED_PACKET_RAIN) {
                        message.what = android.R.drawable.divider_horizontal_dark;
                        message.obj = obj;
                        handler.sendMessage(message);
                    }
                }
            }
        }
    };

    /**
     * Member keys are the raw user id. Code that looks members up by user id directly depends on
     * this.
     */
    private String createMemberKey(String userId) {
        return userId;
    }

    /**
     * Leaves the chat and opens NewsListActivity. It is posted with a delay by
     * groupUnavailableBack.
     */
    private Runnable backToPrevious = new Runnable() {
        @Override
        public void run() {
            onBackPressed();
            Intent intent = new Intent(mActivity, NewsListActivity.class);
            mActivity.startPluginActivity(intent);
        }
    };

    /**
     * Opens the @ member chooser when the inserted text is exactly "@". A paste that merely
     * contains "@" does not open it. The input is always kept unchanged.
     */
    private class AtInputFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (source.toString().equalsIgnoreCase("@")) {
                SuningLog.i(TAG, "intput @->" + source.toString());
                goAtChooseActivity();
            }
            return source;
        }
    }

    /**
     * When an @ span is removed from the input, the matching member is dropped from atMembers so
     * it is not sent. userId must not be null.
     */
    private class GroupAtMembersChangeListener implements AtEditText.AtMembersChangeListener {
        @Override
        public void onChange(String userId) {
            if (atMembers != null && !atMembers.isEmpty()) {
                Iterator<Map.Entry<String, String[]>> it = atMembers.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, String[]> entry = it.next();
                    if (userId.equals(entry.getKey())) {
                        it.remove();
                    }
                }
            }
        }
    }

    /**
     * add a serverMessage to list
     */
    private void addServerMsg(MsgEntity entity) {
        // A message with read state 1 always scrolls to the bottom. Any other message scrolls only
        // when the last row is on screen; otherwise it adds to the new-message counter.
        mMsgList.add(entity);
        if (entity.getReadState() != 1) {
            jumpToBottom(lastMsgIsShow());
        } else {
            jumpToBottom(true);
        }
    }

    /**
     * Scrolling to the bottom marks the last message as read (state 1), clears the new-message
     * counter and hides its view.
     */
    private void jumpToBottom(boolean isToBottom) {
        SuningLog.i(TAG, "fun#jumpToBottom--is Jump To Bottom : " + isToBottom);
        if (isToBottom) {
            listSelection = mAdapter.getCount();
            if (mPresenter != null) {
                ((YXChatPresenter) mPresenter).setJudgeMsgIsRead(false);
            }
            int size = mMsgList.size();
            if (size > 0) {
                int lastIndex = size - 1;
                if (mMsgList.get(lastIndex) != null) {
                    mMsgList.get(lastIndex).setReadState(1);
                }
            }
            mCurrentUnreadMsgNum = 0;
            hideNewMsgView();
            notifyDataSetChanged();
            notifyToBottom();
            xListView.setSelected(true);
            xListView.invalidate();
            listSelection = 0;
        } else {
            mCurrentUnreadMsgNum++;
            changeUnReadMessageNum(mCurrentUnreadMsgNum);
            // The anchor position is taken only for the first unseen message; later ones keep it
            // until it is reset to 0.
            if (listSelection == 0) {
                listSelection = xListView.getLastVisiblePosition();
            }
            notifyDataSetChanged();
            xListView.invalidate();
        }
    }

    /**
     * A count of 0 or less hides the new-message view and stops read tracking in the presenter. A
     * positive count turns tracking on and shows the count.
     */
    private void changeUnReadMessageNum(int num) {
        CommonUtils2.logInt("fun#changeUnReadMessageNum--num = ", num, TAG);
        if (num <= 0) {
            if (mPresenter != null) {
                ((YXChatPresenter) mPresenter).setJudgeMsgIsRead(false);
            }
            listSelection = 0;
            hideNewMsgView();
            notifyDataSetChanged();
            return;
        }
        if (mPresenter != null) {
            ((YXChatPresenter) mPresenter).setJudgeMsgIsRead(true);
        }
        showNewMsgView(num);
    }

    /**
     * Called as rows become visible. Only messages newer than mLastMsgEntity count, and each
     * unread one lowers the counter once. The counter never goes below 0.
     */
    @Override
    public void calculationUnReadMessage(int position) {
        CommonUtils2.appendAndLog(CommonUtils2.newBuilder("mCurrentUnreadMsgNum = "), mCurrentUnreadMsgNum, TAG);
        if (position >= 0 && position <= mMsgList.size() - 1) {
            int readState = mMsgList.get(position).getReadState();
            MsgEntity entity = mMsgList.get(position);
            // mLastMsgEntity is set only by the first load, so messages shown at that time never
            // affect this counter.
            if (mLastMsgEntity != null && entity.getMsgVersion() > mLastMsgEntity.getMsgVersion()) {
                entity.setReadState(1);
                if (readState == 0) {
                    mCurrentUnreadMsgNum--;
                    if (mCurrentUnreadMsgNum < 0) {
                        mCurrentUnreadMsgNum = 0;
                    }
                    changeUnReadMessageNum(mCurrentUnreadMsgNum);
                }
            }
        }
    }

    @Override
    protected boolean isSupportChatLabel() {
        return false;
    }

    @Override
    public YXChatPresenter createPresenter() {
        return new YXGroupChatPresenter(this);
    }

    @Override
    public void back() {
        hideKeyboard();
        if (mActivity != null) {
            mActivity.onBackPressed();
        }
    }

    @Override
    public boolean onBackPressed() {
        SuningLog.e(TAG, "onBackPressed chatFragment");
        // After leaving the group no read receipt is sent and the last message is not saved; the
        // unread map is cleared in both cases.
        if (!hasQuitGroup(mConversation)) {
            long maxMsgVersion = GroupMessageUtils.calculateMaxMsgVersion(that, null, mGroupId);
            SuningLog.i(TAG, "#fun:onBackPressed:getGroupMsgLastContainDeleteVersion = " + maxMsgVersion);
            if (mUserInfo != null) {
                ((YXGroupChatPresenter) mPresenter).sendMsgReadPacket(mUserInfo.custNum, maxMsgVersion, mGroupId);
            }
            saveLastMsg2Conversation();
        }
        MsgUnreadHelper.getInstance().clearMap(mGroupId);
        return backOperation();
    }

    /**
     * Saves the draft, unregisters the listener from both notifiers and hides the keyboard. Always
     * returns false.
     */
    private boolean backOperation() {
        saveDraftText();
        EventNotifier.getInstance().unregisterMessageEventListener(listener);
        YXGroupEventNotifier.getInstance().unregisterMessageEventListener(listener);
        hideKeyboard();
        return false;
    }

    public void saveDraftText() {
        String draftMsg;
        if (mBottomView.getContentEditText().getText() != null) {
            draftMsg = mBottomView.getContentEditText().getText().toString().trim();
        } else {
            draftMsg = "";
        }
        // Writes only when the trimmed text differs from the stored draft, so an unchanged draft
        // causes no database write.
        if (!draftMsg.equals(mConversation.getDraftContent())) {
            CommonUtils2.logText("_fun#saveDraftText:drafMsg = ", draftMsg, TAG);
            YXGroupChatDataBaseManager.updateGroupConversationDraftMsg(that, mConversation.getContactId(), draftMsg);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Exceptions from the statistics event or the chat service start are caught, so creating
        // the fragment still completes.
        try {
            //统计进入群会话页
            YunXinDepend.getInstance().setCustomEvent("comclick",
                    "pageid$@$modid$@$eleid$@$targeturl", "14300$@$1430002$@$143000203");
            startChatService();
        } catch (Exception e) {
            SuningLog.e(TAG, "onCreate start chat service has exception");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_group_chat, container, false);
        if (mActivity == null) {
            SuningLog.i(TAG, "mActivity is null");
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
        // Order matters. initView sets up the input views used by getIntentData, and getIntentData
        // loads mConversation, which initViewInfo reads.
        initView(rootView);
        getIntentData(savedInstanceState);
        initViewInfo();
        EventNotifier.getInstance().registerMessageEventListener(new MsgAction[]{MsgAction.ACTION_OUT_MSG_STATUS_CHANGED,
                MsgAction.ACTION_OUT_IMAGE_PROGRESS, MsgAction.ACTION_DOWNLOAD_PROGRESS,
                MsgAction.ACTION_DOWNLOAD_COMPLETE, MsgAction.ACTION_SENSITIVE, MsgAction.ACTION_GROUP_CONVERSATION_UPDATE}, listener);
        YXGroupEventNotifier.getInstance().registerMessageEventListener(new GroupMsgAction[]{GroupMsgAction.ACTION_GROUP_MSG_FROCE_DELETE,
                GroupMsgAction.ACTION_GROUP_MSG_CANCEL, GroupMsgAction.ACTION_GROUP_CHAT_NEW_MSG,
                GroupMsgAction.ACTION_GROUP_HISTOURY_MSG, GroupMsgAction.ACTION_GROUP_FORBIDDEN_NOTICE,
                GroupMsgAction.ACTION_GROUP_MEMBER_CHANGE, GroupMsgAction.ACTION_GROUP_NEW_NOTICE,
                GroupMsgAction.ACTION_GROUP_MEMBER_NICKNAME, GroupMsgAction.ACTION_GROUP_INFO,
                GroupMsgAction.ACTION_PERSON_FORBIDDEN_CHANGE,
                GroupMsgAction.ACTION_GROUP_MEMBER_UPDATE, GroupMsgAction.ACTION_GROUP_MEMBER_ROLE_CHANGE,
                GroupMsgAction.ACTION_GROUP_RED_PACKET_RAIN}, listener);
        // getLoginInfo is called only when no login is required. Members, the current member and
        // group type are set up in onSuccessUserInfo.
        if (!checkNeedLogin()) {
            getLoginInfo();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending backToPrevious, so it cannot run on a destroyed fragment.
        handler.removeCallbacks(backToPrevious);
    }

    /**
     * 初始化内部组件
     *
     * @param rootView
     */
    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mUnreadCountView = rootView.findViewById(R.id.unread_msg_count_view);
        mUnreadCountView.setOnClickListener(this);
        mChatLabel.setVisibility(View.GONE);
        // These views belong to the host activity's title bar, not to this fragment's layout.
        mCheckMoreView = (ImageView) mActivity.findViewById(R.id.navi_yi);
        mCheckMoreView.setVisibility(View.VISIBLE);
        mCheckMoreView.setOnClickListener(this);
        mGroupNumberView = (TextView) mActivity.findViewById(R.id.chat_number);
        mGroupNumberView.setVisibility(View.VISIBLE);
        if (mBottomView.getContentEditText() != null) {
            mBottomView.getContentEditText().setHint("");
            mBottomView.getContentEditText().setCursorVisible(false);
            mBottomView.getContentEditText().addAtMemberChangeListener(mAtMemberChangeListener);
        }
        mEnterChannelView = (TextView) mActivity.findViewById(R.id.enter_channel);
        initRaffleInfo(rootView);
        initGroupNoticeWindow(rootView);
        //初始化输入框为非禁言状态
        changeInputType(false);
    }

    private void initRaffleInfo(View rootView) {
        mRaffleToast = rootView.findViewById(R.id.raffle_toast);
        mTvRaffleToastDetail = mRaffleToast.findViewById(R.id.tv_check_detail);
        mTvRaffleToastDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = GroupRaffleUrlUtils.getRaffleTaskListUrl(that, mRaffleActivityCode, mGroupId,
                        mConversation.getGroupCatalogId(), "2");
                BaseModule.homeBtnForward(that, url);
                InterestGroupHidePointUtils.commonCardClickHidePoints("14311", "1431102", 14, mGroupId,
                        mConversation.getGroupCatalogId(), url);
                ViewUtils.setViewVisibility(mRaffleToast, View.GONE);
            }
        });
    }

    private void initGroupNoticeWindow(View rootView) {
        if (mActivity != null) {
            // Rebuilds the sign-in url from mActivity; the field initializer used that.
            GROUP_NOTICE_SIGN_IN_URL = YunxinChatConfig.getInstance(mActivity).getGroupNoticeJumpIP() + "daka/";
        }
        mGroupNoticeWindow = rootView.findViewById(R.id.group_notice_area_rl);
        mGroupNoticeLL = rootView.findViewById(R.id.popup_window_group_notice_ll);
        mGroupNoticeInPopupWindowTV = rootView.findViewById(R.id.popup_window_group_notice_tv);
        mShopGroupLL = mGroupNoticeWindow.findViewById(R.id.shop_group_LL);
        mInterestGroupLL = mGroupNoticeWindow.findViewById(R.id.interest_group_LL);
        mGroupNoticeLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goGroupNoticeActivity();
            }
        });
        // 签到
        rootView.findViewById(R.id.popup_window_group_notice_sign_in_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mShopCode)) {
                    ActivityJumpUtils.jumpPageRouter(that, GROUP_NOTICE_SIGN_IN_URL + mShopCode + "_2.html");
                }
            }
        });
        // 网店上新
        rootView.findViewById(R.id.popup_window_group_notice_store_new_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mShopCode)) {
                    ActivityJumpUtils.jumpPageRouter(that, GROUP_NOTICE_STORE_NEW_URL + mShopCode + ".html#new");
                }
            }
        });
        // 全部
        rootView.findViewById(R.id.popup_window_group_notice_store_home_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mShopCode)) {
                    ActivityJumpUtils.jumpPageRouter(that, GROUP_NOTICE_STORE_NEW_URL + mShopCode + ".html#all");
                }
            }
        });
    }

    private void goGroupNoticeActivity() {
        if (!TextUtils.isEmpty(mGroupId)) {
            if (mActivity != null && !mActivity.isFinishing()) {
                Intent intent = new Intent();
                intent.putExtra("groupId", mGroupId);
                SuningLog.d(TAG, "_fun#onClick：notice = " + mGroupNotice + ", role = " + mGroupMemberRole);
                //公告为空时群主和管理员直接进入编辑页
                if (GroupMessageUtils.isGroupNoticeEmpty(that, mGroupId)
                        && ("1".equals(mGroupMemberRole) || "2".equals(mGroupMemberRole))) {
                    intent.setClass(mActivity, GroupNoticeEditActivity.class);
                } else {
                    intent.setClass(mActivity, GroupNoticeActivity.class);
                }
                mActivity.startPluginActivity(intent);
            }
        }
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        mGroupTitleView = (TextView) mActivity.findViewById(R.id.group_title);

        // Title width is the screen width less 120dp; changeTitleWidth narrows it further once the
        // channel entry is measured.
        int mWidth = DimenUtils.getWindowDisplayWidth(mActivity.that.getWindowManager());
        if (mWidth != 0) {
            mWidth -= DimenUtils.dip2px(mActivity.that, 120);
            mGroupTitleView.setMaxWidth(mWidth);
        }

        RelativeLayout oldTitleLayout = (RelativeLayout) mActivity.findViewById(R.id.title_layout);
        oldTitleLayout.setVisibility(View.GONE);
        mTitleLayout = (LinearLayout) mActivity.findViewById(R.id.group_title_layout);
        mTitleLayout.setVisibility(View.VISIBLE);
        ViewUtils.setBackgroundDrawable(mActivity.findViewById(R.id.base_view_header), ContextCompat.getDrawable(mActivity, R.color.yx_white));
        mTitleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShowGroupNoticeWindow) {
                    closeGroupNoticeView();
                } else {
                    showGroupNoticeView();
                }
            }
        });
        //开关
        toOpenNoticeLL = (LinearLayout) mActivity.findViewById(R.id.to_open_ll);
        toCloseNoticeLL = (LinearLayout) mActivity.findViewById(R.id.to_close_ll);
        toOpenTabTv = (TextView) mActivity.findViewById(R.id.to_open_tv);
        toOpenTabIcon = (ImageView) mActivity.findViewById(R.id.to_open_icon);
        toOpenCloseLL = (LinearLayout) mActivity.findViewById(R.id.to_open_and_close_ll);
        //公告显示
        mGroupNoticeInTitleTV = (TextView) mActivity.findViewById(R.id.title_group_notice_tv);
    }

    /**
     * Reads the group id and conversation. The host activity is finished when either is missing.
     */
    private void getIntentData(Bundle savedInstanceState) {
        Intent intent = that.getIntent();
        if (intent == null) {
            SuningLog.w(TAG, "_fun#getIntentData:intent data is null!");
            return;
        }
        mGroupId = intent.getStringExtra("groupId");
        if (TextUtils.isEmpty(mGroupId) && mActivity != null) {
            displayToast("群id不存在");
            mActivity.finish();
            return;
        }
        mConversation = YXGroupChatDataBaseManager.getInstance().queryGroupConversationByGroupId(that, mGroupId);
        if (mConversation == null && mActivity != null) {
            displayToast("群会话不存在");
            mActivity.finish();
            return;
        } else {
            if (mBottomView.getMoreChatItemMgr() != null) {
                mBottomView.getMoreChatItemMgr().initData(that, "8", mConversation.isManager());
            }
        }
        SuningLog.i(TAG, "_fun#getIntentData: conversation :" + mConversation);
        mEnterGroupWithGiftFlag = intent.getBooleanExtra("enterGroupWithGift", false);
        mEnterGroupWithGiftCode = intent.getStringExtra("enterGroupWithGiftCode");
        mShopCode = mConversation.getShopCode();
        mGroupMemberRole = YXGroupChatDataBaseManager.queryGroupMemberRole(that, mGroupId);
        setCurrentConversation();

        statisticsEntryGroupChat();
        hasRedPacketRain = false;
        // Red packets are deleted for the current date on every entry.
        YXGroupChatDataBaseManager.deleteRedPacketByCurNowTime(that, mGroupId, DataUtils.getDate());

        String isFromRaffIdentify = intent.getStringExtra("taskIdentify");
        // Only the value "1" enables the first-speak raffle report in sendMessage.
        if ("1".equals(isFromRaffIdentify)) {
            raffleFirstSpeak = true;
        }
        mRaffleActivityCode = intent.getStringExtra("activityCode");
        mRaffleSceneCode = intent.getStringExtra("sceneCode");
        mRaffleTaskCode = intent.getStringExtra("taskCode");
        mRaffleOrderChannel = intent.getStringExtra("orderChannel");
        mRaffleReferenceURL = intent.getStringExtra("referenceURL");

    }

    private void initViewInfo() {
        if (mConversation != null) {
            mGroupTitleView.setText(TextUtils.isEmpty(mConversation.getContactName()) ? "未知" : mConversation
                    .getContactName());
            if (!TextUtils.isEmpty(mConversation.getDraftContent())) {
                mBottomView.getContentEditText().setText(mConversation.getDraftContent());
                mBottomView.getContentEditText().setFocusable(true);
                mBottomView.getContentEditText().setFocusableInTouchMode(true);
                mBottomView.getContentEditText().requestFocus();
                mBottomView.getBtnSend().setEnabled(true);
                mBottomView.getBtnSend().setVisibility(View.VISIBLE);
            }
        }
        showGroupNoticeView();
    }

    @Override
    protected BaseChatMsgAdapter createMsgAdapter() {
        return new GroupChatMsgViewAdapter(mActivity, mMsgList, mConversation, mPresenter);
    }

    private void checkUnreadCout() {
        // 如果所有本地消息都加载
        if (mSessionFirstVersion <= YXGroupChatMsgHelper.getInstance().getGroupMinVersion(that, mGroupId)) {
            mUnReadCount = 0;
            mUnreadCountView.setVisibility(View.GONE);
        }
    }

    /**
     * 检查edittext输入的内容，是否为空等
     */
    @Override
    protected void checkEditTextContent() {
        if (mBottomView == null || mBottomView.getContentEditText() == null) {
            return;
        }
        String content = mBottomView.getContentEditText().getText().toString().trim();
        if (checkDeviceNetwork()) {
            if (mUserInfo != null) {
                screenAtMembers();
                String ats = getAtMemberIds();
                // Input and @ members are cleared before sending. Blank content sends nothing but
                // is still cleared.
                mBottomView.getContentEditText().setText("");
                atMembers.clear();
                if (!TextUtils.isEmpty(content)) {
                    sendMessage(0, content.startsWith("www.") ? "https://" + content : content, null, ats);
                }
            } else {
                displayToast(getString(R.string.get_user_info_failed));
            }
        }
    }

    /**
     * Builds the JSON array of @ targets as userId plus userAppCode. Members missing a name or app
     * code are left out.
     */
    private String getAtMemberIds() {
        JSONArray arr = new JSONArray();
        for (String userId : atMembers.keySet()) {
            String userName = atMembers.get(userId)[0];
            String userAppCode = atMembers.get(userId)[1];
            if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(userAppCode)) {
                Map<String, String> objMap = CommonUtils2.mapOfTwo("userId", userId, "userAppCode", userAppCode);
                JSONObject obj = new JSONObject(objMap);
                arr.put(obj);
            }
        }
        return arr.toString();
    }

    /**
     * Drops @ members whose name no longer appears in the input text.
     */
    private void screenAtMembers() {
        Iterator<Map.Entry<String, String[]>> atsIt = atMembers.entrySet().iterator();
        while (atsIt.hasNext()) {
            String id = atsIt.next().getKey();
            String name = atMembers.get(id)[0];
            if (!mBottomView.getContentEditText().getText().toString().contains(name)) {
                atsIt.remove();
            }
        }
    }

    /**
     * 处理底部布局切换
     */
    @Override
    public void controlBottomView() {
        super.controlBottomView();
        handleSpecialScroll();
    }

    @Override
    public void clickPlus() {
        YunXinDepend.getInstance().setCustomEvent("comclick",
                "pageid$@$modid$@$eleid", "14311$@$1431103$@$143110302");
        super.clickPlus();
        if (mShowGroupNoticeWindow) {
            closeGroupNoticeView();
        }
    }

    @Override
    public void emoji() {
        YunXinDepend.getInstance().setCustomEvent("comclick",
                "pageid$@$modid$@$eleid", "14311$@$1431103$@$143110301");
        super.emoji();
        if (mShowGroupNoticeWindow) {
            closeGroupNoticeView();
        }
    }

    @Override
    public void giveRedPacket() {
        super.giveRedPacket();
        YunXinDepend.getInstance().setCustomEvent("comclick",
                "pageid$@$modid$@$eleid", "14311$@$1431104$@$143110405");
        ActivityJumpUtils.jumpPageRouter(that,
                YunxinChatConfig.getInstance(that).getChatTimelyYunXinSendRedPacketUrl() + "?id=" + mGroupId);
    }

    /**
     * super runs first. The numeric cases come from the listener above and from
     * startLoadHistoryTimeOutEvent.
     */
    @Override
    protected void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 524291:
                handleMsgStatus((MessageEvent) message.obj);
                break;
            case 524293:
                handleImageMsgProgress((MessageEvent) message.obj);
                break;
            case android.R.drawable.alert_light_frame:
                handleGroupConversationUpdate((ConversationUpdateEvent) message.obj);
                break;
            case android.R.drawable.arrow_down_float:
                handleGroupMsgForceDelete((YXGroupMsgDeleteAndCancelEvent) message.obj);
                break;
            case android.R.drawable.arrow_up_float:
                handleGroupMsgCancel((YXGroupMsgDeleteAndCancelEvent) message.obj);
                break;
            case android.R.drawable.btn_default:
                handleGroupNewMsg((GroupChatUpdateEvent) message.obj);
                break;
            case android.R.drawable.btn_default_small:
                handleGroupHistoryMsg((YXGroupChatHistoryMsgEvent) message.obj);
                break;
            case LOAD_HISTORY_TIME_OUT_ACTION:
                displayToast("拉取历史消息失败");
                // The timeout only stops a refresh that is still running; loadType is not reset
                // here.
                if (xListView.getPullRefreshing()) {
                    xListView.stopRefresh();
                }
                break;
            case android.R.drawable.btn_dropdown:
                YXGroupChatForbiddenEvent event = (YXGroupChatForbiddenEvent) message.obj;
                if (mGroupId.equals(event.getGroupId())) {
                    changeInputType(event.isForbidden());
                }
                break;
            case android.R.drawable.btn_minus:
                handleGroupMemberChange((YXGroupMemberChangeEvent) message.obj);
                break;
            case android.R.drawable.btn_radio:
                YXGroupChatMemberNicknameEvent memberEvent = (YXGroupChatMemberNicknameEvent) message.obj;
                if (memberEvent.getGroupId().equals(mGroupId)) {
                    String nickname = memberEvent.getMemberNickname();
                    String userId = memberEvent.getFriendId();
                    String appCode = memberEvent.getAppCode();
                    String memberKey = createMemberKey(userId);
                    GroupMemberEntity groupMember = groupMembers.get(memberKey);
                    // Only members already in the cache are renamed. An unknown member is ignored
                    // until the members are loaded again.
                    if (groupMember != null) {
                        groupMember.setName(nickname);
                        notifyDataSetChanged();
                    }
                }
                break;
            case android.R.drawable.checkbox_on_background:
                YXGroupChatGroupInfoEvent groupEvent = (YXGroupChatGroupInfoEvent) message.obj;
                if (groupEvent.getGroupId().equals(mGroupId)) {
                    String newGroupName = groupEvent.getGroupName();
                    if (!TextUtils.isEmpty(newGroupName)) {
                        mGroupTitleView.setText(newGroupName);
                    }
                }
                break;
            case android.R.drawable.dialog_frame:
                YXGroupPersonForbiddenChangeEvent forbiddenChangeEvent = (YXGroupPersonForbiddenChangeEvent) message.obj;
                if (forbiddenChangeEvent.getGroupId().equals(mGroupId)) {
                    boolean isForbidden = YXGroupChatDataBaseManager.querySelfIsForbidden(that, mGroupId);
                    changeInputType(isForbidden);
                }
                break;
            case android.R.drawable.btn_plus:
                YXGroupNewNoticeEvent newNoticeEvent = (YXGroupNewNoticeEvent) message.obj;
                if (newNoticeEvent != null && !TextUtils.isEmpty(newNoticeEvent.getGroupId()) && newNoticeEvent.getGroupId().equals(mGroupId)) {
                    GroupNoticeEntity groupNoticeEntity = GroupMessageUtils.decodeGroupNotice(YXGroupChatDataBaseManager
                            .queryGroupNotice(mActivity, mGroupId));
                    if (groupNoticeEntity != null) {
                        String content = groupNoticeEntity.getNoteContent();
                        if (!TextUtils.isEmpty(content)) {
                            mGroupNotice = content;
                        } else {
                            mGroupNotice = "暂无公告";
                        }
                    } else {
                        mGroupNotice = "暂无公告";
                    }

                    ViewUtils.setViewText(mGroupNoticeInTitleTV, mGroupNotice + " " + mGroupRedPacketRain);
                    ViewUtils.setViewText(mGroupNoticeInPopupWindowTV, mGroupNotice + " " + mGroupRedPacketRain);
                }
                break;
            case 589861:
                handleMsgDownloadProgress((MessageEvent) message.obj);
                break;
            case 589862:
                handleMsgDownloadComplete((MessageEvent) message.obj);
                break;
            case android.R.drawable.divider_horizontal_bright:
                handleGroupMemberUpdate((YXGroupMemberUpdateEvent) message.obj);
                break;
            case android.R.drawable.divider_horizontal_textfield:
                handleGroupMemberRoleChange((YXGroupMemberRoleChangeEvent) message.obj);
                break;
            case android.R.drawable.divider_horizontal_dark:
                // Red packet rain events are ignored while the switch is off.
                if (YxSwitchManager.getInstance().getRedRainSwitch(that)) {
                    YXGroupRedPacketRainEvent redPacketRainEvent = (YXGroupRedPacketRainEvent) message.obj;
                    if (redPacketRainEvent != null && !TextUtils.isEmpty(redPacketRainEvent.getGroupId()) && redPacketRainEvent.getGroupId().equals(mGroupId)) {
                        hasRedPacketRain = false;
                        dealRedPacketRainActivity(redPacketRainEvent.getRedPacketContent());
                    }
                }
                break;
        }
    }

    /**
     * Adds any system message, updates the member count, then either handles the user's own
     * removal or caches the changed member.
     */
    private void handleGroupMemberChange(YXGroupMemberChangeEvent event) {
        if (!event.getGroupId().equals(mGroupId)) {
            return;
        }
        if (event.getMsgEntity() != null) {
            mMsgList.add(event.getMsgEntity());
            jumpToBottom(true);
        }
        if (!TextUtils.isEmpty(event.getMemberNum())) {
            updateGroupNumberView(event.getMemberNum());
        }
        GroupMemberEntity tempEntity = YXGroupChatDataBaseManager.queryGroupMemberByIdAndAppCode(that, mGroupId, event.getUserId(), event.getAppCode());
        SuningLog.i(TAG, "fun#ChangeMember = " + tempEntity);
        SuningLog.i(TAG, "fun#ChangeMemberEvent:userId = " + event.getUserId() + ",appCode = " + event.getAppCode());
        // A member missing from the database stops processing here. Any message has already been
        // added.
        if (tempEntity == null) {
            return;
        }
        if (event.getChangeType() == 1) {
            // A change of type 1 for the logged-in user is handled like removal from the group:
            // count 0, quit state "2", no group menu, then automatic exit.
            if (tempEntity.getFriendId().equals(DataBaseManager.getLoginId(that))) {
                updateGroupNumberView("0");
                mConversation.setGroupQuitState("2");
                mCheckMoreView.setVisibility(View.GONE);
                groupUnavailableBack();
            }
        } else {
            String memberKey = createMemberKey(tempEntity.getFriendId());
            groupMembers.put(memberKey, tempEntity);
        }
    }

    private void handleImageMsgProgress(MessageEvent event) {
        String msgId = event.getMsgId();
        ImageMsgEvent imageMsgEvent = (ImageMsgEvent) event;
        int progress = imageMsgEvent.getProgress();
        MessageUtils.setMsgProgress(mMsgList, msgId, progress);
        notifyDataSetChanged();
    }

    /**
     * Shows the edit surface over the input, turns off pull refresh, closes the notice, and leaves
     * the page after 3000 ms.
     */
    private void groupUnavailableBack() {
        if (mBottomView != null && mBottomView.getEditSurface() != null && xListView != null) {
            mBottomView.getEditSurface().setVisibility(View.VISIBLE);
            xListView.setPullRefreshEnable(false);
            closeGroupNoticeView();
        }
        boolean isQuitGroup = hasQuitGroup(mConversation);
        // The toast text is empty unless the quit state is already "2".
        displayToast(isQuitGroup ? "你已被移出此群" : "");
        // The exit runs 3000 ms later through backToPrevious; onDestroy removes it if the fragment
        // goes first.
        handler.postDelayed(backToPrevious, 3000);
    }

    /**
     * Type "5" means this user left and triggers the automatic exit. Type "4" marks the group
     * dismissed and shows a toast, but the page stays open.
     */
    private void handleGroupConversationUpdate(ConversationUpdateEvent event) {
        if (!mGroupId.equals(event.getGroupId())) {
            return;
        }
        if ("5".equals(event.getType())) {
            if (!mGroupId.equals(event.getGroupId())) {
                return;
            }
            updateGroupNumberView("0");
            mConversation.setGroupQuitState("2");
            mCheckMoreView.setVisibility(View.GONE);
            groupUnavailableBack();
        } else if ("4".equals(event.getType())) {
            if (!mGroupId.equals(event.getGroupId())) {
                return;
            }
            updateGroupNumberView("0");
            mConversation.setGroupDismissState("1");
            mCheckMoreView.setVisibility(View.GONE);
            displayToast("本群已解散");
        }
    }

    /**
     * On failure an alert is shown whose button does nothing beyond closing it.
     */
    private void handleGroupMsgCancel(YXGroupMsgDeleteAndCancelEvent event) {
        hideInnerLoadView();
        String cancelMsgId = event.getDeleteMsgId();
        if (event.isSuccess()) {
            MsgEntity entity = MessageUtils.getMessageById(mMsgList, cancelMsgId);
            if (null != entity) {
                // Type "10009" is the same type sendCancelMessage gives the cancel packet.
                entity.setMsgType("10009");
                notifyDataSetChanged();
            }
        } else {
            View.OnClickListener registerListener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            };
            String okHint = that.getResources().getString(R.string.chat_cancel_not_error);
            String okhint = that.getResources().getString(R.string.chat_dialog_confirm);
            mActivity.displayChatAlertMessage(okHint, okhint,
                    registerListener, true);
        }
    }

    private void handleGroupMsgForceDelete(YXGroupMsgDeleteAndCancelEvent event) {
        hideInnerLoadView();
        String deleteMsgId = event.getDeleteMsgId();
        if (event.isSuccess()) {
            MsgEntity entity = MessageUtils.getMessageById(mMsgList, deleteMsgId);
            if (null != entity) {
                // A received message is deleted from the database and the list. A sent one stays
                // in the list and is shown with type "10008".
                if (entity.isReceiveMsg()) {
                    YXGroupChatDataBaseManager.deleteGroupMessageByMsgId(that, deleteMsgId);
                    mMsgList.remove(entity);
                }
                entity.setMsgType("10008");
                notifyDataSetChanged();
            }
        } else {
            displayToast(event.getError());
        }

    }

    private void handleMemberObtainedEnd() {
        //成员数据拉取完成后隐藏进度条
        hideInnerLoadView();
        updateChatView();
    }

    /**
     * A stored member version of "0" or empty fetches all members from the server. Other versions,
     * and every failure, use only the local members.
     */
    public void queryGroupMembers() {
        if (mConversation == null) {
            return;
        }
        String version = YXGroupChatDataBaseManager.queryGroupVersion(that, mGroupId);
        if (TextUtils.isEmpty(version)) {
            version = "0";
        }
        //如果是第一次拉取的情况，那么就调用资源拉取服务器拉取数据
        if ("0".equals(version)) {
            YXQueryAllGroupMemberProcessor.OnXYQueryAllGroupMemberListener listener = new YXQueryAllGroupMemberProcessor.OnXYQueryAllGroupMemberListener() {
                @Override
                public void succeed(GroupManagerInfoEntity entity) {
                    if (entity != null) {
                        final String groupVersion = entity.getGroupVersion();
                        final List<GroupMemberEntity> entities = entity.getGroupMemberEntities();
                        if (entities != null && entities.size() > 0) {
                            ThreadHelper.syncTask(new ThreadHelper.ThreadTask() {
                                @Override
                                public void start() {
                                    // The version is stored only when the insert succeeded, so a
                                    // failed insert is retried from version "0" next time.
                                    if (insertGroupMember(entities)) {
                                        YXGroupChatDataBaseManager.updateGroupVersion(that, mGroupId, groupVersion);
                                    }
                                }
                            }, new Runnable() {
                                @Override
                                public void run() {
                                    obtainLocalMember();
                                }
                            });
                        } else {
                            obtainLocalMember();
                        }
                    } else {
                        obtainLocalMember();
                    }
                }

                @Override
                public void failed(String errorInfo) {
                    obtainLocalMember();
                }
            };
            displayInnerLoadView();
            YXQueryAllGroupMemberProcessor processor = new YXQueryAllGroupMemberProcessor(that);
            processor.setListener(listener);
            processor.post(mGroupId, version);
        } else {
            obtainLocalMember();
        }
    }

    /**
     * Hump pinyin is set on every member with a non-empty name before the batch is saved. Returns
     * the result of the database write.
     */
    private boolean insertGroupMember(List<GroupMemberEntity> list) {
        for (int i = 0; i < list.size(); i++) {
            String name = list.get(i).getName();
            if (!TextUtils.isEmpty(name)) {
                list.get(i).setHumpPinYin(PinyinUtils.getHumpPinyin(name));
            }
        }
        return YXGroupChatDataBaseManager.addOrUpdateGroupMember(that, list);
    }

    private void obtainLocalMember() {
        // The query includes members who quit, so senders who have left keep an entry in the
        // cache.
        List<GroupMemberEntity> list = YXGroupChatDataBaseManager.queryAllGroupMembersContainQuit(that, mGroupId);
        if (list != null && mAdapter != null) {
            groupMembers.clear();
            for (GroupMemberEntity entity : list) {
                String memberKey = createMemberKey(entity.getFriendId());
                groupMembers.put(memberKey, entity);
            }
            mAdapter.putExtraInfo(groupMembers);
            // The current member is looked up only when onSuccessUserInfo did not already find
            // one.
            if (mCurrentMember == null) {
                String memberKey = createMemberKey(DataBaseManager.getLoginId(that));
                mCurrentMember = groupMembers.get(memberKey);
            }
            mAdapter.putExtraInfo(mCurrentMember);
            notifyDataSetChanged();
        }
        // This runs on every path, including a null list. In this class the chat view and the
        // first screen of messages are loaded only from here, so they always follow the member
        // cache being filled.
        handleMemberObtainedEnd();
    }


    /**
     * 更新聊天界面
     */
    private void updateChatView() {
        if (mConversation == null) {
            return;
        }
        // Mute state and member count are applied before messages are loaded. An empty stored
        // count falls back to the conversation's user count.
        boolean isForbidden = YXGroupChatDataBaseManager.querySelfIsForbidden(that, mGroupId);
        changeInputType(isForbidden);

        String num = YXGroupChatDataBaseManager.queryGroupNum(that, mGroupId);
        SuningLog.i(TAG, "fun#updateChatView:groupNum = " + num);
        if (TextUtils.isEmpty(num)) {
            updateGroupNumberView(String.valueOf(mConversation.getGroupUserNum()));
        } else {
            updateGroupNumberView(num);
        }
        // After leaving or dismissal the count shows 0 and the group menu is hidden; only leaving
        // also exits the page.
        if (hasQuitGroup(mConversation) || groupDismiss(mConversation)) {
            updateGroupNumberView("0");
            mCheckMoreView.setVisibility(View.GONE);
        }
        if (hasQuitGroup(mConversation)) {
            groupUnavailableBack();
        }
        SuningLog.i(TAG, "fun#updateChatView:mConversation.getGroupQuitState() = " + mConversation.getGroupQuitState());
        SuningLog.i(TAG, "fun#updateChatView:mConversation.getGroupDismissState() = " + mConversation.getGroupDismissState());
        // Order matters. The first screen must be loaded before showUnreadCount, which returns
        // early while mFirstMsgEntity is null.
        loadFirstScreenMsgs();
        handleObtainNewMsgError();
        showUnreadCount();
    }


    /**
     * Asks YXGroupChatMsgHelper for the newest messages when the stored message sequence is ahead
     * of the highest local version. Example: local maximum 98 and sequence 103 request up to 103;
     * a sequence of 0 or at most 98 does nothing.
     */
    private void handleObtainNewMsgError() {
        long value1 = GroupMessageUtils.calculateMaxMsgVersion(that, null, mGroupId);
        long value2 = StringUtils.parseLongValue(YXGroupChatDataBaseManager.queryCurrentMessageSeq(that, mGroupId));
        if (value2 > value1 && value2 > 0) {
            YXGroupChatMsgHelper.getInstance().handleNewestMsg(that, mGroupId, value2);
        }
    }


    /**
     * Loads messages into mMsgList. On the first load they are appended and the list jumps to the
     * bottom; on later loads they are prepended. Returns the number loaded, or -1 when the query
     * returned null.
     */
    private int getHistoryMsgList(boolean isFirstLoad, long startMsgVersion, long endMsgVersion, int type) {
        List<MsgEntity> msgList = null;
        // Type 2 ignores the version range and queries by the time of the current first message,
        // using 0 when the list is empty.
        if (type == 2) {
            long firstItemMsgTime = mFirstMsgEntity == null ? 0 : mFirstMsgEntity.getMsgTime();
            msgList = YXGroupChatDataBaseManager.queryBeforeJoinGroupMsg(that, firstItemMsgTime, mGroupId);
        } else {
            msgList = YXGroupChatDataBaseManager.queryGroupChatMessagesBySection(that, startMsgVersion, endMsgVersion, mGroupId);
        }

        if (msgList != null) {
            if (msgList.size() > 0) {
                if (!isFirstLoad) {
                    // 加入历史记录到集合的头部
                    mMsgList.addAll(0, msgList);
                    mFirstMsgEntity = getFirstMsg();
                    mAdapter.notifyDataSetChanged();
                    int mListItem = msgList.size();
                    // The selection keeps the previously visible messages in place after the
                    // prepend, capped at GROUP_MSG_QUERY_NUMBER. Example: 35 prepended selects row
                    // 20; 8 prepended selects row 8.
                    if (mListItem - GROUP_MSG_QUERY_NUMBER >= 0) {
                        mListItem = GROUP_MSG_QUERY_NUMBER;
                    }
                    xListView.setSelection(mListItem);
                    xListView.setSelected(true);
                    // The unread counter shrinks by the number of loaded messages and may go to
                    // zero or below; updateUnreadCoutView hides the badge and resets the counter
                    // in that case.
                    if (mUnReadCount > 0) {
                        mUnReadCount -= msgList.size();
                        updateUnreadCoutView(mUnReadCount);
                    }
                } else {
                    mMsgList.addAll(msgList);
                    mFirstMsgEntity = getFirstMsg();
                    mLastMsgEntity = getLastMsg();
                    jumpToBottom(true);
                }
            } else {
                if (!isFirstLoad) {
                    listViewAddNoMsgTip();
                }
                checkUnreadCout();
                mAdapter.notifyDataSetChanged();
            }
            return msgList.size();
        } else {
            if (!isFirstLoad) {
                listViewAddNoMsgTip();
            }
            checkUnreadCout();
            mAdapter.notifyDataSetChanged();
        }
        return -1;
    }

    public List<MsgEntity> queryPullHistoryMsg(Activity act, long startMsgVersion, long endMsgVersion, String targetGroupId) {
        List<MsgEntity> msgList = YXGroupChatDataBaseManager.queryGroupChatMessagesBySection(act, startMsgVersion, endMsgVersion, targetGroupId);
        return msgList;
    }

    private MsgEntity getFirstMsg() {
        if (mMsgList != null && !mMsgList.isEmpty()) {
            return mMsgList.get(0);
        }
        return null;
    }

    private MsgEntity getLastMsg() {
        if (mMsgList != null && !mMsgList.isEmpty()) {
            return mMsgList.get(mMsgList.size() - 1);
        }
        return null;
    }

    /**
     * Loads the first screen, from the version returned by handleMsgIntoGroupChatUI up to the
     * maximum local version + 1, and records the lower bound as the session start.
     */
    private void loadFirstScreenMsgs() {
        long startVersion = GroupMessageUtils.calculateMaxMsgVersion(that, null, mGroupId);
        long endVersion = YXGroupChatMsgHelper.getInstance().handleMsgIntoGroupChatUI(that, mGroupId, startVersion);
        mSessionFirstVersion = endVersion;
        long tempEndVersion = startVersion + 1;
        if (that != null && that.getIntent() != null && that.getIntent().getBooleanExtra("enterGroupJoinGroup", false)) {
            // When the activity was opened with enterGroupJoinGroup, the range shrinks to start at
            // the maximum version itself. Example: maximum 80 queries 80..81 instead of a wider
            // section.
            endVersion = tempEndVersion - 1;
            mSessionFirstVersion = endVersion;
        }
        //加载聊天列表最后的消息
        int getHistoryMsgListSize = getHistoryMsgList(true, endVersion, tempEndVersion, 0);
        CommonUtils2.logInt("#fun:loadFirstScreenMsgs:getHistoryMsgListSize = ", getHistoryMsgListSize, TAG);
    }

    /**
     * A pull prepends history. Any other mode runs the unread path. loadType is reset afterwards
     * either way.
     */
    private void loadHistorysByType(long startMsgVersion, long endMsgVersion, int type) {

        if (loadType == LOAD_TYPE_PULL) {
            getHistoryMsgList(false, startMsgVersion, endMsgVersion, type);
            xListView.stopRefresh();
        } else {
            int pullMsgSize = handleUnreadMsg(startMsgVersion, endMsgVersion);
            CommonUtils2.logInt("#fun:loadHistorysByType:pullMsgSize = ", pullMsgSize, TAG);
            xListView.stopRefresh();
        }
        loadType = LOAD_TYPE_DEFAULT;
        if (xListView.getPullRefreshing()) {
            xListView.stopRefresh();
        }
    }

    /**
     * Prepends the messages of a range after the unread badge is tapped and scrolls to the first
     * unread one. Returns the count loaded, 0 for an empty result, or -1 for null.
     */
    private int handleUnreadMsg(long startMsgVersion, long endMsgVersion) {
        List<MsgEntity> msgList = queryPullHistoryMsg(that, startMsgVersion, endMsgVersion, mGroupId);
        if (msgList != null) {
            if (msgList.size() > 0) {
                // 加入历史记录到集合的头部
                mMsgList.addAll(0, msgList);
                mFirstMsgEntity = getFirstMsg();
                // More unread messages remain than were loaded, so the list goes to the very top.
                if ((mUnReadCount - msgList.size()) > 0) {
                    xListView.smoothScrollToPosition(0);
                    mAdapter.notifyDataSetChanged();
                } else {
                    mAdapter.notifyDataSetChanged();
                    xListView.requestFocusFromTouch();
                    // The first unread row is the loaded count minus the unread count. Example: 20
                    // loaded with 5 unread selects row 15.
                    xListView.setSelection(msgList.size() - mUnReadCount);
                }
                xListView.setSelected(true);
                if (mUnReadCount > 0) {
                    mUnReadCount -= msgList.size();
                    updateUnreadCoutView(mUnReadCount);
                }
                return msgList.size();
            } else {
                checkUnreadCout();
                return 0;
            }
        } else {
            checkUnreadCout();
        }
        return -1;
    }

    /**
     * Handles a batch of new messages given as a version range. The range is checked against the
     * oldest message in the list and against the version from getGroupMsgLastContainDeleteVersion,
     * so versions at or below that version are not loaded again.
     */
    private void handleGroupMsgList(GroupChatUpdateEvent obj) {
        long startMsgVersion = obj.getStartMsgVersion();
        long endMsgVersion = obj.getEndMsgVersion();
        cancelLoadHistoryTimeOutEvent();
        if (mMsgList != null && !mMsgList.isEmpty() && mFirstMsgEntity != null) {
            long minVersionInMessageList = mFirstMsgEntity.getMsgVersion();
            long groupContainDeleteVersion = YXGroupChatDataBaseManager
                    .getGroupMsgLastContainDeleteVersion(that, mGroupId);
            if (groupContainDeleteVersion < minVersionInMessageList) {
                // The returned version is below everything already shown, so the whole range is
                // loaded.
                handleNetComeMsgByType(startMsgVersion, endMsgVersion, 0);
            } else {
                if (endMsgVersion <= minVersionInMessageList) {
                    // The range lies entirely before the oldest shown message, so the session
                    // start moves to its start; the next pull then continues below it.
                    mSessionFirstVersion = startMsgVersion;
                    handleNetComeMsgByType(startMsgVersion, endMsgVersion, 0);
                } else {
                    if (startMsgVersion >= groupContainDeleteVersion) {
                        handleNetComeMsgByType(startMsgVersion, endMsgVersion, 0);
                    } else {
                        if ((groupContainDeleteVersion < endMsgVersion)
                                && (groupContainDeleteVersion >= startMsgVersion)) {
                            // Only the part above the returned version is loaded. Example:
                            // returned version 50 and range 40..60 load 51..60.
                            handleNetComeMsgByType(groupContainDeleteVersion + 1, endMsgVersion, 0);
                        } else {
                            // The range ends at or below the returned version, so nothing is
                            // loaded and only the refresh indicator is stopped.
                            xListView.stopRefresh();
                        }
                    }
                }
            }
        } else {
            handleNetComeMsgByType(startMsgVersion, endMsgVersion, 0);
        }
    }

    /**
     * Pull and unread-tap modes prepend and reset loadType. In default mode the range is appended
     * at the bottom, and an empty range changes nothing.
     */
    private void handleNetComeMsgByType(long startMsgVersion, long endMsgVersion, int msgType) {
        if (loadType == LOAD_TYPE_PULL) {
            getHistoryMsgList(false, startMsgVersion, endMsgVersion, msgType);
            xListView.stopRefresh();
            loadType = LOAD_TYPE_DEFAULT;
        } else if (loadType == LOAD_TYPE_CLICK_UNREAD) {
            int pullMsgSize = handleUnreadMsg(startMsgVersion, endMsgVersion);
            CommonUtils2.logInt("#fun:loadHistorysByType:pullMsgSize = ", pullMsgSize, TAG);
            xListView.stopRefresh();
            loadType = LOAD_TYPE_DEFAULT;
        } else {
            List<MsgEntity> msgList = queryPullHistoryMsg(that, startMsgVersion, endMsgVersion, mGroupId);
            if (msgList != null && !msgList.isEmpty()) {
                mMsgList.addAll(msgList);
                jumpToBottom(true);
            }
        }
    }

    /**
     * A null event is the "no earlier version" signal posted by noticeLoadHistory. It makes a
     * non-first load with range 0..0 and stops the refresh.
     */
    private void handleGroupHistoryMsg(YXGroupChatHistoryMsgEvent event) {
        if (null == event) {
            getHistoryMsgList(false, 0, 0, 0);
            xListView.stopRefresh();
        } else {
            long startMsgVersion = event.getStartMsgVersion();
            long endMsgVersion = event.getEndMsgVersion();
            cancelLoadHistoryTimeOutEvent();
            // The session start moves to the start of the returned history range, so the next pull
            // asks for earlier versions.
            mSessionFirstVersion = startMsgVersion;
            loadHistorysByType(startMsgVersion, endMsgVersion, event.getType());
        }
    }

    /**
     * Type "6" carries a single message and type "7" a version range. Other types and other groups
     * are ignored.
     */
    private void handleGroupNewMsg(GroupChatUpdateEvent obj) {
        if (!mGroupId.equals(obj.getGroupId())) {
            return;
        }
        if ("6".equals(obj
                .getType())) {
            handleGroupSingleMsg(obj);
        } else if ("7".equals(obj
                .getType())) {
            handleGroupMsgList(obj);
        }
    }

    private void handleGroupSingleMsg(GroupChatUpdateEvent obj) {
        MsgEntity entity = obj.getMessage();
        if ("100".equals(entity.getMsgType())
                || "101".equals(entity.getMsgType())
                || "121".equals(entity.getMsgType())
                || "122".equals(entity.getMsgType())
                || "400".equals(entity.getMsgType())
                || "403".equals(entity.getMsgType())
                || "123".equals(entity.getMsgType())// @消息
                || "401".equals(entity.getMsgType())
                || "418".equals(entity.getMsgType())
                || "410".equals(entity.getMsgType())
                || "413".equals(entity.getMsgType())
                || "414".equals(entity.getMsgType())
                || "416".equals(entity.getMsgType())//红包雨
                || "412".equals(entity.getMsgType())
                || "411".equals(entity.getMsgType())
                || "415".equals(entity.getMsgType())
                || "405".equals(entity.getMsgType())
                || "406".equals(entity.getMsgType())
                || "409".equals(entity.getMsgType())
                ) {
            addServerMsg(entity);
            YXGroupChatMsgHelper.getInstance().updateSection(mActivity,
                    entity.getMsgVersion(), mGroupId);
        } else {
            // Types not listed above are shown only when the message asks for a tip (isShowTip ==
            // 1).
            if (1 == entity.getIsShowTip()) {
                addServerMsg(entity);
                YXGroupChatMsgHelper.getInstance().updateSection(mActivity,
                        entity.getMsgVersion(), mGroupId);
            }
        }
    }

    private void handleMsgStatus(MessageEvent event) {
        SendMsgEvent sendMsgEvent = (SendMsgEvent) event;
        // Inner code "111" sets the member count to 0 and hides the group menu without leaving the
        // page.
        if ("111".equals(sendMsgEvent.getInnerCode())) {
            updateGroupNumberView("0");
            mCheckMoreView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(sendMsgEvent.getTips())) {
            displayToast(sendMsgEvent.getTips());
        }
        MessageUtils.setMsgStatus(mMsgList, event.getMsgId(),
                sendMsgEvent.getMsgStatus(), sendMsgEvent.getMsgTime());
        if (!TextUtils.isEmpty(sendMsgEvent.getMsgVersion())) {
            MsgEntity msgEntity = MessageUtils.getMessageById(mMsgList, event.getMsgId());
            if (msgEntity != null) {
                // The version string must be numeric; Long.parseLong throws otherwise.
                msgEntity.setMsgVersion(Long.parseLong(sendMsgEvent.getMsgVersion()));
            }
        }
        notifyDataSetChanged();
    }

    private void handleGroupMemberRoleChange(YXGroupMemberRoleChangeEvent event) {
        if (event == null || !mGroupId.equals(event.getGroupId())) {
            return;
        }
        List<GroupConversationInfoEntity.UserRole> userRoleList = event.getUserRoles();
        if (userRoleList != null && userRoleList.size() > 0) {
            for (GroupConversationInfoEntity.UserRole userRole : userRoleList) {
                // The raw user id works as a key here only because createMemberKey returns the id
                // unchanged.
                GroupMemberEntity entity = groupMembers.get(userRole.getUserId());
                if (entity != null && !TextUtils.isEmpty(userRole.getUserRole())) {
                    entity.setGroupMemberRole(userRole.getUserRole());
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    private void handleGroupMemberUpdate(YXGroupMemberUpdateEvent event) {
        if (event == null || TextUtils.isEmpty(event.getUserId())) {
            return;
        }
        String userName = event.getUserName();
        String nickName = event.getNickName();
        String imgUrl = event.getAvatar();
        String memberKey = event.getUserId();
        GroupMemberEntity entity = groupMembers.get(memberKey);
        if (entity != null) {
            if (!TextUtils.isEmpty(userName)) {
                entity.setUserName(userName);
            }
            if (!TextUtils.isEmpty(imgUrl)) {
                entity.setGroupMemberPortraitUrl(imgUrl);
            }
            if (!TextUtils.isEmpty(nickName)) {
                entity.setName(nickName);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Removes @ members not in the new selection, both from atMembers and as spans in the input.
     */
    private void handleRemoveAtMembers(Map<String, String[]> chosenMembers) {
        Iterator<String> iterator = atMembers.keySet().iterator();
        outer:
        while (iterator.hasNext()) {
            String userId = iterator.next();
            for (String chosenId : chosenMembers.keySet()) {
                if (chosenId.equals(userId)) {
                    continue outer;
                }
            }
            //不在新选择列表中的@成员移除
            iterator.remove();
            mBottomView.getContentEditText().removeAtSpan(userId);
        }
    }

    @Override
    protected void handleSpecialScroll() {
        if (mShowGroupNoticeWindow) {
            closeGroupNoticeView();
        }
    }

    /**
     * When the tool panel is being cancelled, clickPlus runs instead of the slide animation.
     */
    @Override
    public void recoveryBottomView() {
        if (mIsToolCancel) {
            clickPlus();
            return;
        }
        if (mBottomView != null && mBottomLL != null) {
            int shortcutViewHeight = 0;
            if (mShortcutView != null && isSupportChatLabel()) {
                shortcutViewHeight = mShortcutView.getHeight();
            }
            // Slides the bottom area down by its height less the edit row and any shortcut row.
            // The shortcut height is always 0 here because isSupportChatLabel returns false.
            TranslateAnimation shingRight = new TranslateAnimation(0, 0, 0, mBottomLL.getHeight()
                    - mBottomView.getEditLayout().getHeight() - shortcutViewHeight);
            shingRight.setDuration(200);
            shingRight.setFillAfter(true);
            shingRight.setInterpolator(new AccelerateDecelerateInterpolator());
            shingRight.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (mBottomView.getToolsBtn() != null) {
                        mBottomView.getToolsBtn().setBackgroundResource(R.drawable.bg_chat_tools_more);
                    }
                    if (mBottomView.getExpressionButton() != null) {
                        mBottomView.getExpressionButton().setBackgroundResource(R.drawable.bg_chat_tools_emoji);
                    }
                    mBottomLL.clearAnimation();
                    mBottomLL.invalidate();
                    if (mBottomView.getMoreChatItemMgr() != null) {
                        mBottomView.getMoreChatItemMgr().dismiss();
                    }
                    if (mBottomView.getGifView() != null) {
                        mBottomView.getGifView().getBottomBiaoQinLayout().setVisibility(View.GONE);
                    }
                    boolean isForbidden = YXGroupChatDataBaseManager.querySelfIsForbidden(that, mGroupId);
                    // Voice mode is restored only when the user is not muted.
                    mBottomView.hideFromVoiceModeNoCursor(isVoiceMode && !isForbidden);
                }
            });
            mBottomLL.startAnimation(shingRight);
            isVoiceShow = false;
            if (mBottomView.getContentEditText() != null) {
                mBottomView.getContentEditText().clearFocus();
            }
        }
    }

    /**
     * 调整群会话人数显示（全局刷新）
     *
     * @param number
     */
    private void updateGroupNumberView(String number) {
        if (mGroupNumberView != null) {
            mGroupNumberView.setText("(" + number + ")");
        }
    }

    /**
     * 处理群会话未读消息
     */
    public void showUnreadCount() {
        if (mConversation == null) {
            mUnReadCount = 0;
            return;
        }
        if (mFirstMsgEntity == null || hasQuitGroup(mConversation) || groupDismiss(mConversation)) {
            return;
        }
        long hasReadVersion = YXGroupChatDataBaseManager.queryGroupMsgReadVersion(that, mGroupId);
        SuningLog.i(TAG, "#fun:showUnreadCount : hasReadVersion :" + hasReadVersion);
        // 当加载第一页消息时候，确认当前会话未读消息以及在第几页
        String tempMinVersion = YXGroupChatDataBaseManager.queryMinGroupSectionVisiableMsgVersion(that, mGroupId);
        long minVersion = Long.parseLong(TextUtils.isEmpty(tempMinVersion) ? "0" : tempMinVersion);
        // The read version is raised to the lowest visible section version, so messages below that
        // version are never counted as unread.
        if (minVersion > hasReadVersion) {
            hasReadVersion = minVersion;
        }
        // Unread count is the gap between the read version and the oldest loaded message, minus
        // what MsgUnreadHelper has already counted for this group. Example: first loaded version
        // 120 and read version 100 give 120 - 1 - 100 = 19; with 4 counted by the helper, 15
        // remain.
        mUnReadCount = (int) (mFirstMsgEntity.getMsgVersion() - 1 - hasReadVersion);
        mUnReadCount -= MsgUnreadHelper.getInstance().getUnreadCount(mGroupId);
        // The helper's count is used up here and cleared, so a later call cannot subtract it a
        // second time.
        MsgUnreadHelper.getInstance().clearMap(mGroupId);

        SuningLog.i(TAG, "#fun:showUnreadCount : hasReadVersion :" + hasReadVersion);
        SuningLog.i(TAG, "#fun:showUnreadCount : minVersion :" + minVersion);
        CommonUtils2.appendAndLog(new StringBuilder().append("#fun:showUnreadCount : mUnReadCount :"), mUnReadCount, TAG);
        updateUnreadCoutView(mUnReadCount);
    }

    /**
     * 更新未读消息显示
     *
     * @param count
     */
    private void updateUnreadCoutView(int count) {
        // The badge shows only for a positive count when older local messages remain to load.
        // Otherwise the counter is reset to 0.
        if (count > 0 &&
                mSessionFirstVersion > YXGroupChatMsgHelper.getInstance().getGroupMinVersion(that, mGroupId)) {
            mUnreadCountView.setVisibility(View.VISIBLE);
            String unreadStr = "";
            // Counts above 999 display as "999+".
            if (count > 999) {
                unreadStr = "999+";
            } else {
                unreadStr = String.valueOf(count);
            }
            String unreadCountHint = that.getString(R.string.group_msg_unread_num,
                    unreadStr);
            mUnreadCountView.setText(unreadCountHint);
        } else {
            mUnReadCount = 0;
            mUnreadCountView.setVisibility(View.GONE);
        }
    }

    @Override
    public void sendInputingMsg(String text) {
        // 在群会话无此功能
    }


    @Override
    public boolean isNormalTalk() {
        return false;
    }

    @Override
    public void changeToSelectChannel() {
    }

    /**
     * 关闭通知框
     */
    private void closeGroupNoticeView() {
        mShowGroupNoticeWindow = false;
        ViewUtils.setViewVisibility(mGroupNoticeWindow, View.GONE);
        ViewUtils.setViewVisibility(toOpenNoticeLL, View.VISIBLE);
        ViewUtils.setViewVisibility(toCloseNoticeLL, View.GONE);
        if (mGroupNoticeWindow != null) {
            Animation outAnimation = AnimationUtils.loadAnimation(that, R.anim.group_notice_out);
            outAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (mGroupNoticeWindow != null) {
                        mGroupNoticeWindow.clearAnimation();
                    }
                }
            });
            mGroupNoticeWindow.startAnimation(outAnimation);
        }
    }

    /**
     * 展示通知框
     */
    public void showGroupNoticeView() {
        mShowGroupNoticeWindow = true;
        ViewUtils.setViewVisibility(mGroupNoticeWindow, View.VISIBLE);
        GroupNoticeEntity groupNoticeEntity = GroupMessageUtils.decodeGroupNotice(
                YXGroupChatDataBaseManager.queryGroupNotice(mActivity, mGroupId));
        if (groupNoticeEntity != null) {
            String content = groupNoticeEntity.getNoteContent();
            if (!TextUtils.isEmpty(content)) {
                mGroupNotice = content;
            } else {
                mGroupNotice = "暂无公告";
            }
        } else {
            mGroupNotice = "暂无公告";
        }

        ViewUtils.setViewText(mGroupNoticeInTitleTV, mGroupNotice + " " + mGroupRedPacketRain);
        ViewUtils.setViewText(mGroupNoticeInPopupWindowTV, mGroupNotice + " " + mGroupRedPacketRain);

        ViewUtils.setViewVisibility(toOpenNoticeLL, View.GONE);
        ViewUtils.setViewVisibility(toCloseNoticeLL, View.VISIBLE);

        if (mGroupNoticeWindow != null) {
            Animation inAnimation = AnimationUtils.loadAnimation(that, R.anim.group_notice_in);
            inAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (mGroupNoticeWindow != null) {
                        mGroupNoticeWindow.clearAnimation();
                    }
                }
            });
            mGroupNoticeWindow.startAnimation(inAnimation);
        }
    }

    /**
     * 检查是否被退出群
     *
     * @return
     */
    private boolean hasQuitGroup(ConversationEntity conversation) {
        if (conversation == null) {
            return false;
        }
        // Only quit state "2" counts as having left the group.
        return "2".equals(conversation.getGroupQuitState());
    }

    /**
     * 检查是否解散
     *
     * @param conversation
     * @return
     */
    private boolean groupDismiss(ConversationEntity conversation) {
        if (conversation == null) {
            return false;
        }
        // Dismiss state "1" or "2" counts as dismissed.
        return "1".equals(conversation.getGroupDismissState()) || "2".equals(conversation.getGroupDismissState());
    }


    /**
     * For the listed types sent by someone else, the cached group nickname is set on the last
     * message before it is saved. The group's @ flag is always reset to "0".
     */
    private void saveLastMsg2Conversation() {
        MsgEntity message = getLastMsg();
        SuningLog.i(TAG, "fun#saveLastMsg2Conversation:MsgEntity" + message);
        if (message != null && getUserInfo() != null && !TextUtils.isEmpty(getUserInfo().custNum)) {
            //他人发送的这些类型消息需要带上群昵称
            if (("123".equals(message.getMsgType())
                    || "100".equals(message.getMsgType())
                    || "122".equals(message.getMsgType())
                    || "121".equals(message.getMsgType())
                    || "401".equals(message.getMsgType())
                    || "418".equals(message.getMsgType())
                    || "410".equals(message.getMsgType())
                    || "413".equals(message.getMsgType())
                    || "414".equals(message.getMsgType())
                    || "416".equals(message.getMsgType())//红包雨
                    || "412".equals(message.getMsgType())
                    || "411".equals(message.getMsgType())
                    || "415".equals(message.getMsgType())
                    || "405".equals(message.getMsgType())
                    || "406".equals(message.getMsgType())
                    || "409".equals(message.getMsgType())
                    || "101".equals(message.getMsgType()))
                    && !getUserInfo().custNum.equals(message.getFrom())) {
                String memberKey = createMemberKey(message.getFrom());
                GroupMemberEntity groupMember = groupMembers.get(memberKey);
                if (groupMember != null) {
                    message.setNickName(groupMember.getName());
                }
            }
        }
        YXGroupChatDataBaseManager.getInstance().updateGroupConversationLastMsg(that, getLastMsg(), mGroupId);
        YXGroupChatDataBaseManager.getInstance().updateGroupHasAtState(that, mGroupId, "0");
    }

    private void statisticsEntryGroupChat() {
        boolean isSameDay = DataUtils.isInOneDay(
                YXGroupChatMsgHelper.getInstance().getEntryGroupChatTime(that, mGroupId));
        if (!isSameDay) {//当天未统计过则上传数据统计
            uploadEntryGroup();
        }
    }

    /**
     * 进群统计
     * 每个群每天只统计计算一次
     */
    public void uploadEntryGroup() {
        ((YXGroupChatPresenter) mPresenter).uploadOpenGroup(that, mGroupId);
    }

    /**
     * Members are queried first; messages load only after that query finishes. The @ filter is
     * installed here, so typing "@" does nothing before user info arrives.
     */
    @Override
    protected void onSuccessUserInfo() {
        queryGroupMembers();
        mCurrentMember = YXGroupChatDataBaseManager.queryGroupMemberByIdAndAppCode(that, mGroupId,
                DataBaseManager.getLoginId(that), YunXinConfig.getInstance().getAppCode());
        mBottomView.getContentEditText().setFilters(new InputFilter[]{mAtInputFilter});
        checkYunXinNickName();
        checkEnterGroupHasGift();
        checkGroupType();
    }

    private void checkEnterGroupHasGift() {
        if (mEnterGroupWithGiftFlag && NetworkUtil.isNetworkAvailable(that)) {
            new QueryGroupWithGiftProcessor(mActivity, new QueryGroupWithGiftProcessor.GroupResultListener() {
                @Override
                public void onSuccess(List<EnterGroupWithGiftEntity.Reward> rewards) {
                    if (null != mActivity && mActivity.isMyResumed()) {
                        // Only the first reward is shown, and only while the activity is resumed.
                        EnterGroupWithGiftEntity.Reward item = rewards.get(0);
                        if (null != item && !TextUtils.isEmpty(item.getRewardAmount())) {
                            //弹出获得云钻的提示框
                            String hint = CommonUtils2.newBuilder("恭喜您获得").append(item.getRewardAmount()).append("云钻").toString();
                            showGroupGiftDialog(hint);
                        }
                    }
                }

                @Override
                public void onFail(String error) {
                }

            }).post(mGroupId, mEnterGroupWithGiftCode);
        }
    }

    private void showGroupGiftDialog(String text) {
        View mView = that.getLayoutInflater().inflate(R.layout.dialog_enter_group_with_gift, null);
        TextView confirm = mView.findViewById(R.id.enter_group_with_gift_btn);
        LinearLayout close = mView.findViewById(R.id.enter_group_with_gift_close_btn);
        TextView content = mView.findViewById(R.id.enter_group_with_gift_tv);
        content.setText(TextUtils.isEmpty(text) ? "" : text);
        final AlertDialog dialog = new AlertDialog.Builder(that, R.style.XDialogStyle).create();
        dialog.setCancelable(false);
        dialog.show();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setContentView(mView);
        }
        //立即查看
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != that && !that.isFinishing()) {
                    Bundle params = new Bundle();
                    params.putString("adId", YunxinChatConfig.getInstance(mActivity).getEnterGroupWithGiftDetailUrl());
                    ActivityJumpUtils.pageRouter(mActivity.that, 0, "110001", "", params);
                }
            }
        });
        //关闭
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != that && !that.isFinishing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * The member's name and app code are stored under the member key, and the same key is used for
     * the span.
     */
    @Override
    public void at(GroupMemberEntity entity) {
        if (entity == null) {
            return;
        }
        String userId = entity.getFriendId();
        String key = createMemberKey(userId);
        atMembers.put(key, new String[]{entity.getName(), entity.getAppCode()});
        mBottomView.getContentEditText().addAtSpan(entity.getName(), key);
    }

    /**
     * 跳转到@群成员界面
     */
    private void goAtChooseActivity() {
        // Stale @ members are pruned before the current list is passed to the chooser.
        Intent intent = new Intent(mActivity, GroupAtMemberActivity.class);
        intent.putExtra("groupId", mGroupId);
        screenAtMembers();
        intent.putExtra("hasAts", (HashMap<String, String[]>) atMembers);
        mActivity.startPluginActivityForResult(intent, AT_CHOOSE_PERSON);
    }

    public void checkUnreadMsg() {
        loadType = LOAD_TYPE_CLICK_UNREAD;
        noticeLoadHistory();
    }

    public void forceOpenSoftKeyboard() {
        mInputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Without network, on failure, on an empty result, or after leaving or dismissal, the shop
     * tabs are rendered without a server list.
     */
    private void queryShopTabView() {
        if (!hasQuitGroup(mConversation) && !groupDismiss(mConversation)) {
            if (NetworkUtil.isNetworkAvailable(that)) {
                QueryLotteryInfoProcessor processor = new QueryLotteryInfoProcessor(that);
                processor.setListener(new QueryLotteryInfoProcessor.OnYXQueryLotteryInfoListener() {
                    @Override
                    public void failed(String errorInfo) {
                        handleShopLocalTabView();
                    }

                    @Override
                    public void succeed(QueryTabActivityEntity entity) {
                        List<QueryTabActivityEntity.CatalogActivityViewInfo> list = entity.getActivityInfoList();
                        if (null == list || list.isEmpty()) {
                            handleShopLocalTabView();
                        } else {
                            GroupMessageUtils.handleShopCatalogInfo(list, mActivity);
                            GroupMessageUtils.tabAddChannel(list);
                            handleTabActivitySuccess(list, 2);
                        }
                    }
                });
                processor.post(ConnectionManager.getInstance().getSessionId(), mGroupId, mShopCode);
            } else {
                handleShopLocalTabView();
            }
        } else {
            handleShopLocalTabView();
        }
    }

    /**
     * Types "1", "2", "3" and "4" create tab fragments. Type "5" sets only the channel entry and
     * adds no tab. A tab type with no fragment still adds a tab entry, so the two lists can differ
     * in length.
     */
    private void handleTabActivitySuccess(List<QueryTabActivityEntity.CatalogActivityViewInfo> list, int groupType) {
        if (list == null || list.isEmpty() || mConversation == null) {
            displayToOpenCloseView(false, groupType);
        } else {
            displayToOpenCloseView(true, groupType);
            final int size = list.size();
            ArrayList<TabEntity> tabEntities = new ArrayList<TabEntity>();
            List<Fragment> fragmentList = new ArrayList<Fragment>();
            Fragment fragment = null;
            Bundle bundle = null;
            for (int i = 0; i < size; i++) {
                fragment = null;
                bundle = null;
                QueryTabActivityEntity.CatalogActivityViewInfo activity = list.get(i);
                if ("1".equals(activity.getActivityType())) {
                    fragment = new ActivitiesTabFragment(mActivity);
                    bundle = new Bundle();
                    bundle.putParcelable("tab_activities", activity.getActivityContent());
                    bundle.putString("groupId", mGroupId);
                    bundle.putString("catalogId", mConversation.getGroupCatalogId());
                    bundle.putInt("groupType", groupType);
                    fragment.setArguments(bundle);
                }
                if ("2".equals(activity.getActivityType())) {
                    fragment = new LiveTabFragment(mActivity);
                    bundle = new Bundle();
                    bundle.putString("groupId", mGroupId);
                    bundle.putString("catalogId", mConversation.getGroupCatalogId());
                    bundle.putParcelable("tab_live", activity.getActivityContent());
                    fragment.setArguments(bundle);
                }
                if ("3".equals(activity.getActivityType())
                        || "4".equals(activity.getActivityType())) {
                    fragment = new OnePicTabFragment(mActivity);
                    bundle = new Bundle();
                    bundle.putString("groupId", mGroupId);
                    bundle.putString("catalogId", mConversation.getGroupCatalogId());
                    bundle.putString("tabType", activity.getActivityType());
                    bundle.putParcelable("tab_one_pic", activity.getActivityContent());
                    fragment.setArguments(bundle);
                }
                if ("5".equals(activity.getActivityType())) {
                    handleTabChannel(activity.getActivityContent(), groupType);
                } else {
                    if (fragment != null) {
                        fragmentList.add(fragment);
                    }
                    TabEntity entity = new TabEntity();
                    entity.setName(activity.getActivityName());
                    entity.setType(activity.getActivityType());
                    tabEntities.add(entity);
                }
            }
            mInterestGroupLL.setGroupAndCatalogId(mGroupId, mConversation.getGroupCatalogId());
            // When resetView reports failure, the tab area is hidden again.
            if (!mInterestGroupLL.resetView(tabEntities, fragmentList, mActivity)) {
                displayToOpenCloseView(false, groupType);
            }
        }
    }

    /**
     * 根据不同渠道的配置渲染摘要等信息
     *
     * @param content
     */
    private void handleTabChannel(final QueryTabActivityEntity.CatalogActivityViewInfo.ActivityContent content, int groupType) {
        // Only the first activity in the list is used for the channel entry.
        if (content == null || content.getActivityList() == null || content.getActivityList().isEmpty()) {
            return;
        }
        QueryTabActivityEntity.CatalogActivityViewInfo.ActivityContent.ActivityInfo actInfo =
                (QueryTabActivityEntity.CatalogActivityViewInfo.ActivityContent.ActivityInfo) content.getActivityList().get(0);
        final String url = actInfo.getActivityUrl();
        String aName = actInfo.getActivityName();
        final boolean isShopGroup = groupType == 2 ? true : false;

        // By Java precedence the entry is hidden when the name is empty, or when a non-shop group
        // has no url. A shop group needs no url because its click opens the shop by mShopCode.
        if (!isShopGroup && TextUtils.isEmpty(url) || TextUtils.isEmpty(aName)) {
            mEnterChannelView.setVisibility(View.GONE);
        } else {
            mEnterChannelView.setText(aName);
            mEnterChannelView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!isShopGroup) {
                        BaseModule.homeBtnForward(mActivity.that, url);
                        InterestGroupHidePointUtils.channelTabClickHidePoints(1,
                                mGroupId, mConversation.getGroupCatalogId());
                    } else {
                        if (!TextUtils.isEmpty(mShopCode)) {
                            ActivityJumpUtils.gotoShop(mActivity, mShopCode);
                        }
                    }
                }
            });
            mEnterChannelView.setVisibility(View.VISIBLE);
        }
        changeTitleWidth();
    }

    private void changeTitleWidth() {
        mEnterChannelView.post(new Runnable() {
            @Override
            public void run() {
                int leftWidth = mEnterChannelView.getMeasuredWidth();
                if (leftWidth > 0) {
                    leftWidth += DimenUtils.dip2px(mActivity.that, 10);//间距
                }
                int mWidth = DimenUtils.getWindowDisplayWidth(mActivity.that.getWindowManager());
                if (mWidth != 0) {
                    // 60 + 60
                    mWidth -= DimenUtils.dip2px(mActivity.that, 120);
                    // Channel width plus a 10dp gap is taken off on both sides. Example at density
                    // 3: a 1080 px screen minus 360 px (120dp) minus 2 × 180 px leaves a 360 px
                    // title.
                    mWidth -= leftWidth * 2;
                    mGroupTitleView.setMaxWidth(mWidth);
                }
            }
        });

    }


    /**
     * 店群，兴趣群的服务点击
     *
     * @param show true开启逻辑，false关闭逻辑
     */
    private void displayToOpenCloseView(boolean show, int groupType) {
        // A shop group with no tabs keeps the toggle row but hides the tab icon and makes the
        // title not clickable. Other groups hide the row.
        if (show) {
            ViewUtils.setViewVisibility(toOpenCloseLL, View.VISIBLE);
            ViewUtils.setViewVisibility(mInterestGroupLL, View.VISIBLE);
        } else if (groupType == 2) {
            ViewUtils.setViewVisibility(toOpenCloseLL, View.VISIBLE);
            ViewUtils.setViewVisibility(toCloseNoticeLL, View.GONE);
            ViewUtils.setViewVisibility(toOpenNoticeLL, View.VISIBLE);
            ViewUtils.setViewVisibility(mInterestGroupLL, View.GONE);
            ViewUtils.setViewVisibility(toOpenTabIcon, View.GONE);
            if (mTitleLayout != null) {
                mTitleLayout.setClickable(false);
            }
        } else {
            ViewUtils.setViewVisibility(toOpenCloseLL, View.GONE);
            ViewUtils.setViewVisibility(mInterestGroupLL, View.GONE);
        }
    }


    private void checkGroupType() {
        GroupInfoEntity groupInfoForGroupManager = YXGroupChatDataBaseManager.queryGroupInfoForGroupManager(that, mGroupId);
        if (groupInfoForGroupManager != null) {
            // Group type 3 is treated as an interest group and every other type as a shop group
            // (2). The same split is applied when the type comes from the server.
            if (3 == groupInfoForGroupManager.getGroupType()) {
                handleInterestGroupView();
                mGroupType = 3;
            } else {
                handleShopGroupView();
                mGroupType = 2;
            }
            ((GroupChatMsgViewAdapter) mAdapter).setCurGroupType(groupInfoForGroupManager.getGroupType());
        } else {
            YXQueryGroupInfoProcessor groupInfoProcessor = new YXQueryGroupInfoProcessor(that);
            groupInfoProcessor.post(ConnectionManager.getInstance().getSessionId(), mGroupId);
            groupInfoProcessor.setListener(new YXQueryGroupInfoProcessor.OnXYQueryGroupInfoListener() {
                @Override
                public void succeed(GroupManagerInfoEntity entity) {
                    // 本地无群信息时根据接口返回的群类型展示
                    if (null != entity.getGroupInfoEntity() && entity.getGroupInfoEntity().getGroupType() == 3) {
                        handleInterestGroupView();
                        ((GroupChatMsgViewAdapter) mAdapter).setCurGroupType(entity.getGroupInfoEntity().getGroupType());
                        mGroupType = 3;
                    } else {
                        handleShopGroupView();
                        ((GroupChatMsgViewAdapter) mAdapter).setCurGroupType(2);
                        mGroupType = 2;
                    }
                }

                @Override
                public void failed(String errorInfo) {
                }
            });
        }
    }

    /**
     * 店群样式：显示群公告
     */
    private void handleShopGroupView() {
        ViewUtils.setViewVisibility(mShopGroupLL, View.GONE);
        ViewUtils.setViewVisibility(mGroupNoticeLL, View.GONE);
        ViewUtils.setViewVisibility(mGroupNoticeInTitleTV, View.VISIBLE);
        toOpenTabTv.setText("[群公告]");
        queryShopTabView();
    }

    /**
     * 兴趣群样式：显示群福利
     */
    private void handleInterestGroupView() {
        ViewUtils.setViewVisibility(mShopGroupLL, View.GONE);
        ViewUtils.setViewVisibility(mGroupNoticeLL, View.GONE);
        ViewUtils.setViewVisibility(mGroupNoticeInTitleTV, View.GONE);
        toOpenTabTv.setText("[群福利]");
        handleInterestTabView();
    }

    private void handleInterestTabView() {
        if (!hasQuitGroup(mConversation) && !groupDismiss(mConversation)) {
            YXQueryCatalogActivityProcessor processor = new YXQueryCatalogActivityProcessor(that);
            processor.post(ConnectionManager.getInstance().getSessionId(), mGroupId);
            processor.setListener(new YXQueryCatalogActivityProcessor.OnYXQueryCatalogActivityListener() {
                @Override
                public void failed(String errorInfo) {
                    displayToOpenCloseView(false, 3);
                }

                @Override
                public void succeed(QueryTabActivityEntity entity) {
                    List<QueryTabActivityEntity.CatalogActivityViewInfo> list = entity.getActivityInfoList();
                    GroupMessageUtils.handleInterestRaffleCatalogInfo(list, mGroupId);
                    handleTabActivitySuccess(list, 3);
                }
            });
        } else {
            displayToOpenCloseView(false, 3);
        }
    }

    /**
     * 模拟列表渲染 (不请求业务)
     */
    private void handleShopLocalTabView() {
        // Builds an empty list and passes it through tabAddChannel, so the shop layout is rendered
        // without a request.
        ArrayList<QueryTabActivityEntity.CatalogActivityViewInfo> list = new ArrayList<QueryTabActivityEntity.CatalogActivityViewInfo>();
        GroupMessageUtils.tabAddChannel(list);
        handleTabActivitySuccess(list, 2);
    }

    /**
     * Schedules LOAD_HISTORY_TIME_OUT_ACTION after LOAD_HISTORY_TIME_OUT (10000 ms).
     */
    private void startLoadHistoryTimeOutEvent() {
        Message mMessage = handler.obtainMessage();
        mMessage.what = LOAD_HISTORY_TIME_OUT_ACTION;
        handler.sendMessageDelayed(mMessage, LOAD_HISTORY_TIME_OUT);
    }

    private void cancelLoadHistoryTimeOutEvent() {
        handler.removeMessages(LOAD_HISTORY_TIME_OUT_ACTION);
    }

    @Override
    protected void scrollToBottom(boolean isScroll) {
        YunXinDepend.getInstance().setCustomEvent("comclick",
                "pageid$@$modid$@$eleid", "14311$@$1431102$@$143110206");
        super.scrollToBottom(isScroll);
    }

    private void noticeLoadHistory() {
        // No session start version exists, so a null history event is posted in place of a
        // request.
        if (mSessionFirstVersion <= 0) {
            SuningLog.i(TAG, "fun#loadHistoryMsgs:mFirstMsgEntity = null");
            Message message = handler.obtainMessage();
            message.what = android.R.drawable.btn_default_small;
            handler.sendMessage(message);
        } else {
            SuningLog.i(TAG, "fun#loadHistoryMsgs:startMsgVersion = " + mSessionFirstVersion);
            YXGroupChatMsgHelper.getInstance().handleHistoryMsg(that, mGroupId, mSessionFirstVersion, 0);
            // A reply within 10000 ms cancels this timeout through handleGroupHistoryMsg or
            // handleGroupMsgList, and no failure toast appears.
            startLoadHistoryTimeOutEvent();
        }
    }

    /**
     * The cancel packet uses this group's id; forceDelete below uses the target message's own
     * group id.
     */
    @Override
    public void sendCancelMessage(MsgEntity msgEntity) {
        if (null != msgEntity) {
            MsgEntity mEntity = new MsgEntity();
            // The new entity's own message id is read before copyMsgEntity and put back
            // afterwards, so the packet keeps an id of its own. The copied message travels only
            // inside the content built by createCancelAndDeleteContent.
            String msgID = mEntity.getMsgId();
            mEntity.copyMsgEntity(msgEntity);
            mEntity.setMsgId(msgID);
            mEntity.setGroupId(mGroupId);
            mEntity.setMsgContent(createCancelAndDeleteContent(msgEntity));
            mEntity.setChatType("2");
            mEntity.setMsgType("10009");
            mEntity.setSendMsgBizType("0402");
            GroupMsgCancelHelper.sendCancelPacket(mEntity, msgEntity);
        }
    }

    @Override
    public void forceDelete(MsgEntity msgEntity) {
        if (null != msgEntity) {
            MsgEntity mEntity = new MsgEntity();
            String msgID = mEntity.getMsgId();
            mEntity.copyMsgEntity(msgEntity);
            mEntity.setMsgId(msgID);
            mEntity.setGroupId(msgEntity.getGroupId());
            mEntity.setMsgContent(createCancelAndDeleteContent(msgEntity));
            mEntity.setChatType("2");
            mEntity.setMsgType("10008");
            mEntity.setSendMsgBizType("0402");
            GroupMsgForceDeleteHelper.sendForceDeletePacket(mEntity, msgEntity);
        }
    }

    @Override
    public void deleteMessage(int position, MsgEntity entity) {
        super.deleteMessage(position, entity);
    }


    /**
     * Builds {"msgID","msgSeq","userId"} from the target message. Returns "" for null.
     */
    private String createCancelAndDeleteContent(MsgEntity message) {
        if (null == message) {
            return "";
        }

        String msgId = message.getMsgId();
        long msgSq = message.getMsgVersion();
        // A version of 0 means the message has none in memory, so it is looked up by id in the
        // database.
        if (0 == msgSq) {
            msgSq = YXGroupChatDataBaseManager.queryMsgVersionById(that, msgId);
        }
        String from = message.getFrom();
        Map<String, String> mMap = CommonUtils2.mapOf("msgID", msgId);
        mMap.put("msgSeq", String.valueOf(msgSq));
        mMap.put("userId", from);
        JSONObject object = new JSONObject(mMap);
        SuningLog.e("packet", object.toString());
        return object.toString();
    }

    @Override
    protected void onActivityForResultForVideoComplete(File videoFile, String activityClassName) {
        // Only results for the host activity's class are handled.
        if (mActivity == null || !mActivity.getClass().getSimpleName().equals(activityClassName)) {
            return;
        }
        super.onActivityForResultForVideoComplete(videoFile, activityClassName);
    }

    @Override
    public void showPicture(Bitmap bitmap, String path) {
        // The preview is saved as a 150dp square named by the current time in milliseconds, then
        // sent as type 1.
        File previewPictureFile = PictureUtils.saveBitMapToFile(path,
                DimenUtils.dip2px(that, 150), DimenUtils.dip2px(that, 150), System.currentTimeMillis() + ".png");
        sendMessage(1, "", previewPictureFile, "");
    }

    @Override
    public void onLoadMore() {
        handleSpecialScroll();
    }

    @Override
    public void onRefresh() {
        handleSpecialScroll();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // loadType must be set before the request, because the reply handlers read it to
                // choose between prepending and the unread path.
                loadType = LOAD_TYPE_PULL;
                noticeLoadHistory();
            }
        }, 100);
    }

    @Override
    public void onPictureFail() {
        displayToast("发送失败，请重试");
    }

    @Override
    public void onClick(View view) {
        if (view == mCheckMoreView) {
            YunXinDepend.getInstance().setCustomEvent("comclick",
                    "pageid$@$modid$@$eleid", "14311$@$1431101$@$143110101");
            // The statistics event is still sent for a fast repeat click; only the page jump is
            // skipped.
            if (CommonUtils2.isFastClick()) {
                return;
            }
            checkDetail();
        } else if (view == mUnreadCountView) {
            YunXinDepend.getInstance().setCustomEvent("comclick",
                    "pageid$@$modid$@$eleid", "14311$@$1431102$@$143110205");
            checkUnreadMsg();
        }
    }

    @Override
    public void onResendMessage(int position, MsgEntity entity) {
        if (position < 0 || position > mMsgList.size() - 1) {
            return;
        }
        MsgEntity msgEntity = mMsgList.get(position);
        // Voice ("121") and video ("122") messages cannot be resent while the switch is off.
        if ("122".equals(msgEntity.getMsgType()) && !YunXinSwitch.getConfigVideoVoiceSwitch(that)) {
            SuningLog.i(TAG, "_fun#resendMessage:is need video disable");
            displayToast("小视频业务暂时关闭,无法发送");
            return;
        }
        if ("121".equals(msgEntity.getMsgType()) && !YunXinSwitch.getConfigVideoVoiceSwitch(that)) {
            SuningLog.i(TAG, "_fun#resendMessage:is need voice disable");
            displayToast("语音业务暂时关闭,无法发送");
            return;
        }
        long mMessageTime = DataUtils.getStepMessageTime();
        msgEntity.setMsgTime(mMessageTime);
        msgEntity.setChatType("2");
        msgEntity.setAppCode(mConversation.getAppcode());
        msgEntity.setProgress(0);
        // The message moves to the end with a new time, status 1 and progress 0 before it is sent
        // again.
        mMsgList.remove(msgEntity);
        mMsgList.add(msgEntity);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        MessageUtils.setMsgStatus(mMsgList, msgEntity.getMsgId(), 1, 0);
        mAdapter.notifyDataSetChanged();
        if ("100".equals(msgEntity.getMsgType())
                || "123".equals(msgEntity.getMsgType())) {
            YXGroupSendMsgHelper.resendTextMessage(that,
                    mConversation, msgEntity);
        } else if ("101".equals(msgEntity.getMsgType())
                || "122".equals(msgEntity.getMsgType())
                || "121".equals(msgEntity.getMsgType())) {
            YXGroupSendMsgHelper.resendImageMessage(that, mConversation,
                    msgEntity);
        }
    }

    /**
     * Updates the opened state of a red packet message in memory and in the database. Missing
     * extras are ignored.
     */
    @Override
    protected void onActivityForResultForRedPacket(Intent data) {
        if (data == null) {
            return;
        }
        try {
            String redPacketId = data.getStringExtra("id");
            String openState = data.getStringExtra("value");

            SuningLog.i(TAG, "#fun_onActivityForResultForRedPacket value=" + openState);
            if (TextUtils.isEmpty(redPacketId) || TextUtils.isEmpty(openState)) {
                return;
            }
            // redPacketKeyMap maps red packet id to message id. The entry is removed once used, so
            // a second result for the same packet is ignored.
            if (redPacketKeyMap.containsKey(redPacketId)) {
                MsgEntity msgEntity = MessageUtils.getMessageById(mMsgList, redPacketKeyMap.get(redPacketId));
                redPacketKeyMap.remove(redPacketId);
                if (msgEntity == null) {
                    return;
                }
                String contentStr = msgEntity.getMsgContent();
                RedPacketEntity redPacketEntity = new Gson().fromJson(contentStr, RedPacketEntity.class);
                // A non-numeric value or unreadable content throws here and is caught below,
                // leaving the message unchanged.
                redPacketEntity.setOpenState(Integer.valueOf(openState));
                contentStr = new Gson().toJson(redPacketEntity, RedPacketEntity.class);
                msgEntity.setMsgContent(contentStr);
                notifyDataSetChanged();
                YXGroupChatDataBaseManager.updateGroupMessageContent(that, msgEntity, msgEntity.getMsgContent());
            }
        } catch (Exception e) {
            SuningLog.i(TAG, "#onActivityForResultForRedPacket ex=" + e.toString());
        }
    }

    /**
     * The map is keyed by red packet id and holds the message id.
     */
    @Override
    public void addRedPacketOpenKey(String key, String redpacketId) {
        redPacketKeyMap.put(redpacketId, key);
    }

    public void checkDetail() {
        Intent intent = new Intent(mActivity, GroupManagerActivity.class);
        intent.putExtra("groupId", mGroupId);
        intent.putExtra("activityCode", mRaffleActivityCode);
        intent.putExtra("groupType", mGroupType);
        mActivity.startPluginActivityForResult(intent, REQUEST_START_GROUP_MANAGER_VIEW);
    }

    @Override
    public void jumpGroupMemberDetailView(GroupMemberEntity entity) {
        YunXinDepend.getInstance().setCustomEvent("comclick",
                "pageid$@$modid$@$eleid", "14313$@$1431301$@$143130101");
        if (entity != null && mActivity != null) {
            Intent intent = new Intent(mActivity, YXGroupMemberInfoActivity.class);
            intent.putExtra("memberUserId", entity.getFriendId());
            intent.putExtra("headUrl", entity.getGroupMemberPortraitUrl());
            intent.putExtra("groupNick", entity.getName());
            intent.putExtra("nick", entity.getUserName());
            intent.putExtra("role", entity.getGroupMemberRole());
            intent.putExtra("groupId", entity.getGroupId());
            intent.putExtra("appCode", entity.getAppCode());
            mActivity.startPluginActivity(intent);
        }
    }

    @Override
    public void jumpRedPacketRain(RedPacketRainEntity entity) {
        Uri.Builder builder = Uri.parse(YunxinEnvConfig.getRedPacketRainUrl()).buildUpon();
        builder.appendQueryParameter("activityCode", entity.getActivityCode());
        builder.appendQueryParameter("timePeriodCode", entity.getTimePeriodCode());
        builder.appendQueryParameter("shopId", mShopCode);
        builder.appendQueryParameter("memberId", mUserInfo == null ? "" : mUserInfo.custNum);
        builder.appendQueryParameter("groupId", mGroupId);
        builder.appendQueryParameter("channel", "app");
        builder.appendQueryParameter("appVersion", RuntimeUtils.getAppVersion());
        builder.appendQueryParameter("sessionId", ConnectionManager.getInstance().getSessionId());
        Bundle bundle = new Bundle();
        bundle.putString("adId", builder.toString());
        //日志中不输出会话及会员参数
        SuningLog.i(TAG, "builder.toString()=" + builder.build().buildUpon().clearQuery().build().toString());
        bundle.putInt("requestCode", YXBaseChatFragment.REQUEST_CODE_RED_PACKET_RAIN);
        ActivityJumpUtils.pageRouter(that, 0, "110001", "", bundle);
    }

    @Override
    public void doImage() {
        YunXinDepend.getInstance().setCustomEvent("comclick",
                "pageid$@$modid$@$eleid", "14311$@$1431104$@$143110401");
        super.doImage();
    }

    @Override
    public void doCamera() {
        YunXinDepend.getInstance().setCustomEvent("comclick",
                "pageid$@$modid$@$eleid", "14311$@$1431104$@$143110402");
        super.doCamera();
    }

    @Override
    public void doVideo() {
        YunXinDepend.getInstance().setCustomEvent("comclick",
                "pageid$@$modid$@$eleid", "14311$@$1431104$@$143110404");
        super.doVideo();
    }

    @Override
    public void doVoice() {
        super.doVoice();
        YunXinDepend.getInstance().setCustomEvent("comclick",
                "pageid$@$modid$@$eleid", "14311$@$1431103$@$143110303");
        if (mShowGroupNoticeWindow) {
            closeGroupNoticeView();
        }
    }


    /**
     * Managers are exempt from muting. A mute covers the input with the edit surface, clears the
     * text and hides the voice start UI; unmuting removes the surface and restores voice mode.
     */
    private void changeInputType(boolean isForbidden) {
        if (mBottomView.getContentEditText() == null || mBottomView.getEditSurface() == null) {
            return;
        }
        if (isForbidden) {
            if (mCurrentMember != null && GroupMemberCheckHelper.userIsManager(mCurrentMember)) {
                return;
            }
            // 恢复底部输入栏样式
            recoveryBottomView();
            mBottomView.getContentEditText().setHint("禁言中");
            mBottomView.getEditSurface().setVisibility(View.VISIBLE);
            mBottomView.getContentEditText().setText("");
            mBottomView.getContentEditText().setCursorVisible(false);
            mBottomView.showVoiceStartUI(false);
        } else {
            mBottomView.getContentEditText().setHint("");
            mBottomView.getEditSurface().setVisibility(View.GONE);
            mBottomView.showVoiceStartUI(isVoiceMode);
        }
    }

    @Override
    public String getStatisticsTitle() {
        return new StringBuilder("云信消息中心/").
                append("群聊会话页").append(GroupMessageUtils.handleGroupId(mGroupId)).toString();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unread state for this group is cleared whenever the page pauses.
        mPresenter.clearGroupUnreadMessage(mActivity, mGroupId);
    }

    @Override
    public void onResume() {
        super.onResume();
        mRedPacketRainInfoEntity = YXGroupChatDataBaseManager.queryRedPacketRainInfo(that, mGroupId);
        // Rain info is reloaded on every resume but is shown only while the switch is on.
        if (YxSwitchManager.getInstance().getRedRainSwitch(that)) {
            dealRedPacketRainActivity(mRedPacketRainInfoEntity);
        }

    }

    @Override
    public ConversationEntity getCurConversation() {
        return mConversation;
    }

    /**
     * Marks the rain round opened in the database and in up to two rain messages.
     */
    @Override
    protected void onActivityForResultForRedPacketRain(Intent data) {
        SuningLog.i(TAG, "#fun_onActivityForResultForRedPacketRain start");
        if (data == null) {
            return;
        }
        try {
            String ids = data.getStringExtra("value");
            SuningLog.i(TAG, "#fun_onActivityForResultForRedPacketRain value=" + ids.toString());

            // The result value has at least three "|" parts, each "key=value": activity code
            // first, time period code second, group id third. Example: "a=A1|b=T2|c=G3" yields
            // activity A1, period T2 and group G3. A null value or a part without "=" throws and
            // is caught below.
            String[] subString = ids.split("\\|");
            if (subString != null && subString.length > 2) {
                String groupId = subString[2].split("=")[1];
                String activityCode = subString[0].split("=")[1];
                String timePeriodCode = subString[1].split("=")[1];
                SuningLog.i(TAG, "#fun_onActivityForResultForRedPacketRain groupId = " + groupId + ",activityCode=" + activityCode + ",timePeriodCode=" + timePeriodCode);
                RedPacketRainInfoEntity entity = new RedPacketRainInfoEntity();
                entity.setGroupId(groupId);
                entity.setTimePeriodCode(timePeriodCode);
                entity.setActivityCode(activityCode);
                YXGroupChatDataBaseManager.updateRedPacketRainStatus(that, entity);
                refreshRedPacketRain(activityCode, timePeriodCode);
            }

        } catch (Exception e) {
            SuningLog.i(TAG, "#fun_onActivityForResultForRedPacketRain ex=" + e.toString());
        }

    }

    @Override
    public void refreshRedPacketRain(final String activityCode, final String timePeriodCode) {
        if (mMsgList == null || that == null || TextUtils.isEmpty(activityCode)) return;
        ThreadHelper.syncTask(new ThreadHelper.ThreadTask() {
            @Override
            public void start() {
                // Walks from the newest message backwards and stops after the second matching rain
                // message. Each match is marked opened both in memory and in the database; older
                // matches beyond two are left unchanged.
                int i = mMsgList.size() - 1;
                int index = 0;
                for (; i >= 0; i--) {
                    MsgEntity msgEntity = mMsgList.get(i);
                    if ("416".equals(msgEntity.getMsgType())) {
                        RedPacketRainEntity redPacketRainEntity = (RedPacketRainEntity) CommonUtils2.fromJson(msgEntity.getMsgContent(), RedPacketRainEntity.class);
                        if (activityCode.equals(redPacketRainEntity.getActivityCode())
                                && timePeriodCode.equals(redPacketRainEntity.getTimePeriodCode())) {
                            index++;
                            redPacketRainEntity.setOpenState(true);
                            msgEntity.setMsgContent(new Gson().toJson(redPacketRainEntity, RedPacketRainEntity.class));
                            YXGroupChatDataBaseManager.updateGroupMessageContent(that, msgEntity, msgEntity.getMsgContent());
                            if (index == 2) {
                                return;
                            }
                        }
                    }
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Deal types "1" and "3" show the notice without the rain text. Otherwise nothing happens when
     * the activity is already stored or the current time is outside the preheat-to-start window.
     */
    private void dealRedPacketRainActivity(RedPacketRainInfoEntity redPacketEntity) {
        SuningLog.i(TAG, "redPacketContent=" + redPacketEntity);
        if (redPacketEntity == null) {
            return;
        }
        try {

            String redPacketStatus = redPacketEntity.getDealType();
            if ("1".equals(redPacketStatus) || "3".equals(redPacketStatus)) {
                ViewUtils.setViewText(mGroupNoticeInPopupWindowTV, mGroupNotice);
                ViewUtils.setViewText(mGroupNoticeInTitleTV, mGroupNotice);
            } else {
                if (YXGroupChatDataBaseManager.checkRedPacketActivityIsExist(that, redPacketEntity)) {
                    return;
                }
                boolean isNow = DataUtils.isTimeInNow(redPacketEntity.getPreheatStartTime(), redPacketEntity.getStartTime());
                if (isNow) {
                    YunXinDepend.getInstance().setCustomEvent("comClick",
                            "pageid$@$modid$@$eleid$@$shopid$@$groupid$@$activityid$@$roundid", "14311$@$1431102$@$143110211$@$" + mShopCode
                                    + "$@$" + redPacketEntity.getGroupId()
                                    + "$@$" + redPacketEntity.getActivityCode()
                                    + "$@$" + redPacketEntity.getTimePeriodCode()
                    );
                    String startTimeStr = redPacketEntity.getStartTime();
                    // Start time is split on the first space, and the part after it must be
                    // hour:minute. Single digits are padded. Example: a time part of "9:5:00"
                    // shows "09:05即将开始红包雨".
                    String[] startTime = startTimeStr.split(" ");
                    if (startTime != null && startTime.length > 1) {
                        String hour = startTime[1].split(":")[0];
                        String miunte = startTime[1].split(":")[1];
                        hour = hour.length() == 1 ? "0" + hour : hour;
                        miunte = miunte.length() == 1 ? "0" + miunte : miunte;
                        mGroupRedPacketRain = hour + ":" + miunte + "即将开始红包雨";
                        ViewUtils.setViewText(mGroupNoticeInTitleTV, mGroupNotice + " " + mGroupRedPacketRain);
                        ViewUtils.setViewText(mGroupNoticeInPopupWindowTV, mGroupNotice + " " + mGroupRedPacketRain);
                    }

                }
            }

        } catch (Exception e) {
            SuningLog.i(TAG, "#fun_dealRedPacketRainActivity:ex=" + e);
        }
    }

    /**
     * Handles @ choices, results from the group manager page, and the coupon page.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AT_CHOOSE_PERSON && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                HashMap<String, String[]> map = (HashMap<String, String[]>) data.getSerializableExtra("CHOOSED_AT_MEMBERS");
                if (map != null && !map.isEmpty()) {
                    // Only a non-empty selection edits the input. The keyboard is reopened for any
                    // result that has data.
                    handleRemoveAtMembers(map);
                    // 去除字符 @
                    int start = mBottomView.getContentEditText().getSelectionStart();
                    // Removes the single character before the cursor, which is the "@" typed to
                    // open the chooser.
                    mBottomView.getContentEditText().getText().delete(start - 1, start);
                    Iterator<String> iterator = map.keySet().iterator();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        // Members already in atMembers keep their existing span; only new picks
                        // get a span.
                        if (atMembers.containsKey(key)) {
                            continue;
                        }
                        atMembers.put(key, map.get(key));
                        mBottomView.getContentEditText().addAtSpan(map.get(key)[0], key);
                    }
                }
                forceOpenSoftKeyboard();
            }
        } else if (requestCode == REQUEST_START_GROUP_MANAGER_VIEW && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                boolean quitGroup = data.getBooleanExtra("quit_group", false);
                if (quitGroup) {
                    // Leaving the group unregisters the listeners and finishes the host without
                    // sending a read receipt.
                    backOperation();
                    that.finish();
                }
                boolean isClearRecord = data.getBooleanExtra("isClearRecord", false);
                if (isClearRecord) {
                    mMsgList.clear();
                    // Clearing the history also clears the first message, so showUnreadCount
                    // returns early until messages load again.
                    mFirstMsgEntity = null;
                    notifyDataSetChanged();
                    mUnReadCount = 0;
                    updateUnreadCoutView(mUnReadCount);
                }
                // -1 means the mute extra was absent, and the stored mute setting is kept.
                int muteInfo = data.getIntExtra("muteState", -1);
                if (muteInfo != -1 && null != mConversation) {
                    mConversation.setIsMute(muteInfo);
                }
            }
        } else if (requestCode == OPEN_GROUP_COUPON_PAGE && resultCode == Activity.RESULT_OK && data != null) {
            // The selected coupon is sent as type 13, which becomes message type "401".
            sendMessage(13, data.getStringExtra("act_info"), null, "");
        }
    }

    @Override
    public void gotoCouponListPage() {
        YunXinDepend.getInstance().setCustomEvent("comclick",
                "pageid$@$modid$@$eleid", "14311$@$1431102$@$143110208");
        Intent intent = new Intent(mActivity, GroupCouponListActivity.class);
        intent.putExtra("group_id", mGroupId);
        // 群优惠券列表页选择结果在onActivityResult中发送
        mActivity.startPluginActivityForResult(intent, OPEN_GROUP_COUPON_PAGE);
    }


    @Override
    public void sendMessage(int type, String content, File file, String context) {
        if (mUserInfo == null) {
            displayToast(getString(R.string.get_user_info_failed));
            return;
        }
        // Image (1), voice (5) and video (6) sends need a file; without one nothing is sent and
        // nothing is added to the list.
        if ((1 == type && file == null) || (6 == type && file == null) || (5 == type && file == null)) {
            return;
        }
        if (hasQuitGroup(mConversation)) {
            displayToast("您已被管理员移出该群,无法发送消息");
            return;
        } else if (groupDismiss(mConversation)) {
            displayToast("本群已解散,无法发送消息");
            return;
        }
        SuningLog.i(TAG, "#fun_sendMessage:GroupQuitState = " + mConversation.getGroupQuitState());
        MsgEntity entity = new MsgEntity();
        entity.setMsgDirect(0);
        long mMessageTime = DataUtils.getStepMessageTime();
        entity.setMsgTime(mMessageTime);
        entity.setMsgStatus(1);
        entity.setChatType("2");
        entity.setFrom(mUserInfo.custNum);
        entity.setChatId(mConversation.getChatId());
        String url = mUserInfo.headImageUrl;
        entity.setMsgHeaderUrl(url);
        entity.setGroupId(mGroupId);
        // A new outgoing message gets the current highest local version. handleMsgStatus replaces
        // it when the server reports a version.
        entity.setMsgVersion(GroupMessageUtils.calculateMaxMsgVersion(that, null, mGroupId));
        entity.setCompanyId(mConversation.getCompanyID());
        entity.setAppCode(YunXinConfig.getInstance().getAppCode());
        entity.setSendMsgBizType("0400");
        if (0 == type) {
            entity.setMsgContent(content);
            String mAts = context;
            // getAtMemberIds returns "[]" when no member qualifies. Only a list holding at least
            // one "userId" entry makes this an @ message ("123").
            if (!TextUtils.isEmpty(mAts) && mAts.contains("userId")) {
                entity.setMsgType("123");
                entity.setAtTo(mAts);
            } else {
                entity.setMsgType("100");
            }
            mMsgList.add(entity);
            jumpToBottom(true);
            YXGroupSendMsgHelper.sendTextMessage(that, mConversation,
                    entity);
        } else if (1 == type || 6 == type || 5 == type) {
            String fileName = file.getAbsolutePath();
            if (1 == type) {
                entity.setMsgType("101");
                entity.setMsgContent(fileName);
            } else if (5 == type) {
                String message = "";
                entity.setMsgType("121");
                message = MessageUtils.getMediaMsgContentByMsgType(
                        that, "121",
                        file);
                if (!TextUtils.isEmpty(message)) {
                    entity.setMsgContent(message);
                } else {
                    // No media content could be built, so the send is dropped before the entity is
                    // added to the list.
                    return;
                }
            } else if (6 == type) {
                String message = "";
                entity.setMsgType("122");
                message = MessageUtils.getMediaMsgContentByMsgType(
                        that,
                        "122", file);
                if (!TextUtils.isEmpty(message)) {
                    entity.setMsgContent(message);
                } else {
                    return;
                }
            }
            mMsgList.add(entity);
            jumpToBottom(true);
            YXGroupSendMsgHelper.sendImageMessage(that, mConversation,
                    entity);
        } else if (13 == type) {
            String receiverContent = content;
            entity.setMsgContent(receiverContent);
            entity.setMsgType("401");
            mMsgList.add(entity);
            // 重设ui，即滚动至底部
            jumpToBottom(true);
            YXGroupSendMsgHelper.sendTextMessage(that, mConversation, entity);
        }
        if (haveDraft) {
            haveDraft = false;
        }

        if (null != mPresenter) {
            ((YXChatPresenter) mPresenter).saveConversationInfoAndWelcomeMessage(
                    mConversation, null, null);
        }


        // Each send posts the first-speak report again until the server allows the raffle; only
        // then is the flag cleared.
        if (raffleFirstSpeak) {
            YXRaffleUserFirstSpeakProcessor processor = new YXRaffleUserFirstSpeakProcessor(that);

            String dmmData = "";
            if (getActivity() != null) {
                dmmData = Collector.getInstance().getMMDS(getActivity().getApplication(), Collector.SCENE.OTHER);
            }
            processor.post(mRaffleActivityCode, ConnectionManager.getInstance().getSessionId(), mGroupId,
                    mRaffleSceneCode, mRaffleTaskCode, mRaffleReferenceURL, mRaffleOrderChannel, dmmData);
            processor.setListener(new YXRaffleUserFirstSpeakProcessor.OnYXYXRaffleUserFirstSpeakListener() {
                @Override
                public void succeed(boolean allowRaff) {
                    if (allowRaff) {
                        raffleFirstSpeak = false;
                        // The raffle toast is hidden again after 3000 ms.
                        ViewUtils.setViewVisibility(mRaffleToast, View.VISIBLE);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ViewUtils.setViewVisibility(mRaffleToast, View.GONE);
                            }
                        }, 3000);
                    }
                }
            });
        }

    }


}
