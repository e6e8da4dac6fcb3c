package com.mivaro.mobile.yunxin.activity.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.depend.impl.YunXinSwitch;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.base.YXBaseChatFragment;
import com.mivaro.mobile.yunxin.ui.base.YXChatPresenter;
import com.mivaro.mobile.yunxin.ui.base.YunxinBaseFragment;
import com.mivaro.mobile.yunxin.ui.base.listener.PluginUserInvokeListener;
import com.mivaro.mobile.yunxin.ui.bean.ChannelInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.ContactEntity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.CustomerInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.TemplateMsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.YXUserInfo;
import com.mivaro.mobile.yunxin.ui.bean.robot.RobotSendText;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.network.logical.BindCustomerManagerProcessor;
import com.mivaro.mobile.yunxin.ui.network.logical.ChannelAndCustomerInfoQueryProcessor;
import com.mivaro.mobile.yunxin.ui.network.logical.ExistsCustomerManagerProcessor;
import com.mivaro.mobile.yunxin.ui.network.logical.GetInfoByParProcessor;
import com.mivaro.mobile.yunxin.ui.network.logical.QueryStoreTipProcessor;
import com.mivaro.mobile.yunxin.ui.service.helper.TemplateMsgHelper;
import com.mivaro.mobile.yunxin.ui.service.im.event.EventNotifier;
import com.mivaro.mobile.yunxin.ui.service.im.event.ImageMsgEvent;
import com.mivaro.mobile.yunxin.ui.service.im.event.MessageEvent;
import com.mivaro.mobile.yunxin.ui.service.im.event.MsgAction;
import com.mivaro.mobile.yunxin.ui.service.im.event.ReceiveMsgEvent;
import com.mivaro.mobile.yunxin.ui.service.im.event.SendMsgEvent;
import com.mivaro.mobile.yunxin.ui.service.im.listener.MessageEventListener;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ChatManager;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.ui.service.runnable.ReadedMsgVersionRunnable;
import com.mivaro.mobile.yunxin.ui.service.runnable.TaskManager;
import com.mivaro.mobile.yunxin.ui.utils.ActivityJumpUtils;
import com.mivaro.mobile.yunxin.ui.utils.ChatUtils;
import com.mivaro.mobile.yunxin.ui.utils.YunxinPreferenceUtil;
import com.mivaro.mobile.yunxin.ui.utils.biz.ContactUtils;
import com.mivaro.mobile.yunxin.ui.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.ui.utils.biz.NoticeUtil;
import com.mivaro.mobile.yunxin.ui.utils.common.AESOperator;
import com.mivaro.mobile.yunxin.ui.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DimenUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.NetworkUtil;
import com.mivaro.mobile.yunxin.ui.utils.common.PictureUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.PinYinUtils;
import com.mivaro.mobile.yunxin.ui.view.xlist.XListView;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 对点聊天fragment
 */
public class PointChatFragment extends YXBaseChatFragment implements XListView.IXListViewListener {

    private static final String APPOINT_SUCCESS_TYPE = "12";
    private static final String APPOINT_CANCEL_TYPE = "13";
    private static final String TAG = "PointChatFragment";
    private boolean isFromSNMD = false;
    private boolean isFromSNFC = false;
    // 联系人信息
    private ContactEntity mContact;
    private boolean haveDraft;
    private Handler mHandler = new YunxinBaseFragment.MyHandler(this);

    public PointChatFragment() {
    }

    @SuppressLint("ValidFragment")
    public PointChatFragment(SuningBaseActivity mActivity) {
        super(mActivity);
    }

    /**
     * 初始化视图、数据、事件监听
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid$@$targeturl", "14300$@$1430002$@$143000203");
            startChatService();
        } catch (Exception e) {
            SuningLog.e(TAG, "onCreate start chat service has exception");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_chat, container, false);
        if (mActivity == null) {
            SuningLog.i(TAG, "mActivity is null");
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
        // This listener is removed in onDestroy. Each action registered here must have a code in
        // mEventListener.
        EventNotifier.getInstance().registerMessageEventListener(new MsgAction[]{MsgAction.ACTION_IN_NEW_MSG, MsgAction.ACTION_OUT_MSG_STATUS_CHANGED, MsgAction
                .ACTION_OUT_IMAGE_PROGRESS, MsgAction.ACTION_DOWNLOAD_PROGRESS, MsgAction.ACTION_DOWNLOAD_COMPLETE}, mEventListener);
        initView(view);
        // getIntentData must run before initViewInfo. initViewInfo does nothing while
        // mConversation is null.
        getIntentData();
        initViewInfo();
        initReceiver();
        if (!checkNeedLogin()) {
            getLoginInfo();
        }
        return view;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void initView(View convertView) {
        super.initView(convertView);
        if (mBottomView.getContentEditText() != null) {
            mBottomView.getContentEditText().setHint("");
        }
    }

    /**
     * 初始化界面
     */
    private void initViewInfo() {
        // No conversation means nothing is shown; getIntentData has already finished the activity
        // in that case.
        if (mConversation == null) {
            return;
        }
        // The source flag is set before initData builds the more-items panel.
        mBottomView.getMoreChatItemMgr().setFromSNMD(isFromSNMD);
        mBottomView.getMoreChatItemMgr().initData(that, "4");

        // 设置标题为联系人姓名，如果姓名为空，设置为“未知”
        mTitleView.setText(TextUtils.isEmpty(mConversation.getContactName()) ? "未知" : mConversation.getContactName());
        // 读取草稿
        if (!TextUtils.isEmpty(mConversation.getDraftContent())) {
            mBottomView.getContentEditText().setText(mConversation.getDraftContent());
            mBottomView.getContentEditText().setFocusable(true);
            mBottomView.getContentEditText().setFocusableInTouchMode(true);
            mBottomView.getContentEditText().requestFocus();
            mBottomView.getBtnSend().setEnabled(true);
            mBottomView.getBtnSend().setVisibility(View.VISIBLE);
        }
    }

    /*
    发送本地广播
     */
    private void initReceiver() {
        if (that != null) {
            // Any receiver must use this exact action string, spelling included.
            LocalBroadcastManager.getInstance(that).sendBroadcast(new Intent("intent.action.yunxin.activity.destory"));
        }
    }

    /**
     * 获取从上一个页面传递过来的数据
     */
    private void getIntentData() {
        if (that == null) {
            return;
        }
        // 获取从上一个页面传递过来的Intent
        Intent intent = that.getIntent();
        if (intent == null) {
            SuningLog.w(TAG, "_fun#getIntentData:intent data is null!");
            return;
        }

        // The flags are reset on every call, so a rerun does not keep the previous source.
        isFromSNMD = false;
        isFromSNFC = false;

        final String from = that.getIntent().getStringExtra("comeFrompage");
        SuningLog.i(TAG, "_fun#getIntentData:from = " + from);
        if ("SNMD".equals(from)) {
            isFromSNMD = true;

            // 获取对方联系人数据
            String contactId = intent.getStringExtra("SNYX_ONLINESERVICE_CONTACT_ID");
            String contactName = intent.getStringExtra("SNYX_ONLINESERVICE_CONTACT_NAME");
            String contactAvatar = intent.getStringExtra("SNYX_ONLINESERVICE_CONTACT_AVATAR");
            String storeName = intent.getStringExtra("SNYX_ONLINESERVICE_CONTACT_STORE_NAME");

            // An empty contact id closes the screen before any database lookup.
            if (TextUtils.isEmpty(contactId)) {
                // 联系人信息为空
                displayToast("没有查询到联系人信息");
                mActivity.finish();
                return;
            }

            // 试图从数据库获取会话
            mConversation = DataBaseManager.queryPointConversationByContactId(that, contactId);
            mContact = DataBaseManager.queryContactById(that, contactId);
            // A contact is built and inserted only when it is not already in the database. Stored
            // contacts keep their saved fields.
            if (mContact == null) {
                mContact = new ContactEntity();
                mContact.setContactId(contactId);
                mContact.setEnContactId(contactId);
                // Nickname rules: store "A" with name "B" gives "A B", store "A" alone gives "A",
                // name "B" alone gives "B", and neither gives "".
                String rightNickName = storeName;
                if (TextUtils.isEmpty(storeName)) {
                    rightNickName = TextUtils.isEmpty(contactName) ? "" : contactName;
                } else if (!TextUtils.isEmpty(contactName)) {
                    rightNickName = storeName + " " + contactName;
                }
                mContact.setNickName(rightNickName);
                mContact.setContactName(contactName);
                mContact.setContactFrom(storeName);
                mContact.setRelationShip(0);
                mContact.setAppCode(from);
                mContact.setPortraitUrl(contactAvatar);
                mContact.setIsMute(0);
                DataBaseManager.insertContact(that, mContact);
            }

            // A new conversation stays in memory only. saveDraftText inserts it if a draft is
            // saved.
            if (mConversation == null) {
                // 如果没有数据库中没有会话信息，需要新建会话
                mConversation = new ConversationEntity();
                mConversation.setContactName(ContactUtils.getDisplayName(mContact));
                mConversation.setContactId(mContact.getContactId());
                mConversation.setAppcode(mContact.getAppCode());
                mConversation.setContactUrl(mContact.getPortraitUrl());
                mConversation.setContactNo(mContact.getContactId());
                mConversation.setChartType("3");
                mConversation.setAppcode(mContact.getAppCode());
                mConversation.setContactNo(mContact.getContactId());
            }

        } else if (YunXinConfig.getInstance().getAppCode().equals(from)) {
            isFromSNFC = true;
            //获取对方联系人数据
            String contactId = intent.getStringExtra("SNYX_ONLINESERVICE_CONTACT_ID");
            if (TextUtils.isEmpty(contactId)) { //如果联系人信息为空
                displayToast("没有查询到联系人信息");
                mActivity.finish();
                return;
            }
            //试图从数据库获取会话
            mConversation = DataBaseManager.queryPointConversationByContactId(that, contactId);
            mContact = DataBaseManager.queryContactById(that, contactId);
            // A newly inserted contact forces a fetch. An existing one is refetched only when its
            // stored time is stale.
            if (mContact == null) {
                mContact = new ContactEntity();
                mContact.setContactId(contactId);
                mContact.setEnContactId(contactId);
                mContact.setAppCode(from);
                mContact.setRelationShip(0);
                mContact.setIsMute(0);
                DataBaseManager.insertContact(that, mContact);
                updateContactInfo(contactId, true);
            } else {
                updateContactInfo(contactId, false);
            }
            //如果没有数据库中没有会话信息，需要新建会话
            if (mConversation == null) {
                mConversation = new ConversationEntity();
                mConversation.setContactName(ContactUtils.getDisplayName(mContact));
                mConversation.setContactId(mContact.getContactId());
                mConversation.setAppcode(mContact.getAppCode());
                mConversation.setContactUrl(mContact.getPortraitUrl());
                mConversation.setContactNo(mContact.getContactId());
                mConversation.setChartType("3");
                mConversation.setAppcode(mContact.getAppCode());
                mConversation.setContactNo(mContact.getContactId());
            }
        } else {
            // 获取会话
            @SuppressWarnings("unchecked")
            HashMap<String, Object> map = (HashMap<String, Object>) intent.getSerializableExtra("map");
            if (map != null) {
                mConversation = new ConversationEntity();
                mConversation.setContactName(map.get("contactName") == null ? "" : map.get("contactName")
                        .toString());
                mConversation.setContactNikeName(map.get("contactNikeName") == null ? "" : map.get(
                        "contactNikeName").toString());
                mConversation.setContactType(map.get("contactType") == null ? "" : map.get("contactType")
                        .toString());
                mConversation.setContactUrl(map.get("contactUrl") == null ? "" : map.get("contactUrl")
                        .toString());
                mConversation.setContactNo(map.get("contactNo") == null ? "" : map.get("contactNo")
                        .toString());
                mConversation.setChartType(map.get("chartType") == null ? "" : map.get("chartType")
                        .toString());
                mConversation.setContactId(map.get("contactId") == null ? "" : map.get("contactId").toString());
                mConversation.setDraftContent(map.get("draft") == null ? "" : map.get("draft").toString());
                mConversation.setAppcode(map.get("appcode") == null ? "" : map.get("appcode").toString());
                // This overwrites the chartType set from "chartType". A missing "chatType" key
                // leaves "".
                mConversation.setChartType(map.get("chatType") == null ? "" : map.get("chatType").toString());
                mConversation.setIsTop(map.get("top") == null ? 0 : Integer.parseInt(map.get("top").toString()));
                // 根据数据库中的联系人数据设置自己联系人数据
                mContact = DataBaseManager.queryContactById(that, mConversation.getContactId());
                // This contact is built in memory only and, unlike the branches above, is not
                // inserted.
                if (mContact == null) {
                    // 如果联系人信息为空，构造联系人
                    mContact = new ContactEntity();
                    mContact.setContactId(mConversation.getContactId());
                    mContact.setNickName(mConversation.getContactName());
                    mContact.setRelationShip(0);
                    mContact.setAppCode(mConversation.getAppcode());
                    mContact.setPortraitUrl(mConversation.getContactUrl());
                } else {
                    // 设置联系人渠道
                    mConversation.setAppcode(mContact.getAppCode());
                }

                if ("SNMD".equals(mConversation.getAppcode())) {
                    isFromSNMD = true;
                } else if ("SNYG".equals(mConversation.getAppcode())) {
                    //获取用户最新的信息
                    isFromSNFC = true;
                    updateContactInfo(mContact.getContactId(), false);
                } else if ("SNYT".equals(mConversation.getAppcode())) {
                    // SNYT contacts are fetched through the channel query. It has no forced first
                    // fetch.
                    requestContactInfo(mContact.getContactId(), mConversation.getAppcode(), mActivity);
                }
            }
        }
        SuningLog.i(TAG, "_fun#getIntentData: contact :" + mContact);
        SuningLog.i(TAG, "_fun#getIntentData: conversation :" + mConversation);
        setCurrentConversation();
        // The screen closes only when no conversation could be formed, for example when the map
        // extra is missing.
        if (mConversation == null && mActivity != null) {
            mActivity.finish();
        }

    }

    /**
     * 更新联系人信息
     *
     * @param contactId 联系人id
     */
    private void updateContactInfo(final String contactId, boolean isFirstGet) {
        // If mUserInfo is missing, it is requested from the activity, and the listener sets it.
        // The check below sees the value only if sucess has already run by then. Otherwise the
        // else branch finishes the activity.
        SuningLog.i(TAG, "_fun#updateContactInfo: mUserInfo=" + mUserInfo);
        if (mUserInfo == null) {
            if (mActivity == null) {
                return;
            }
            mActivity.getUserInfo(new PluginUserInvokeListener() {

                @Override
                public void sucess(YXUserInfo ui) {
                    mUserInfo = ui;
                }

                @Override
                public boolean fail() {
                    return super.fail();
                }
            });
            SuningLog.i(TAG, "_fun#getUserInfo: mUserInfo=" + mUserInfo);
        }
        if (mUserInfo != null) {
            String spKey = YunxinPreferenceUtil.getContactKey(mUserInfo.custNum, contactId
                    , "last_get_contact_time");
            long lastQueryContactInfoTime = YunxinPreferenceUtil.getLastPointChatContactInfoTime(that, spKey);
            // The contact is refetched when it was just created, when it was never fetched (stored
            // time 0), or when the last fetch is more than 24 hours old. The 458801 branch of
            // handleMessage saves the time under this same "last_get_contact_time" key.
            if (isFirstGet || lastQueryContactInfoTime == 0 || DataUtils.isMsgTime24HoursLater(that,
                    lastQueryContactInfoTime)) {
                //联系人Id加密
                GetInfoByParProcessor getInfoByParProcessor = new GetInfoByParProcessor(that, mHandler);
                try {
                    // The contact id is encrypted with the public key before posting. If
                    // encryption or posting throws, no request is sent and nothing is shown.
                    String encryContactId = AESOperator.encryByPubKey(contactId, that);
                    getInfoByParProcessor.post(encryContactId, "2", ConnectionManager.getInstance().getSessionId());
                } catch (Exception e) {
                }
            }
        } else {
            if (mActivity != null) {
                mActivity.finish();
            }
        }

    }

    /**
     * 更新联系人信息
     *
     * @param contactId 联系人id
     */
    private void requestContactInfo(final String contactId, final String appCode, final Context context) {
        SuningLog.i(TAG, "_fun#updateContactInfo: mUserInfo=" + mUserInfo);
        if (mUserInfo == null) {
            if (mActivity == null) {
                return;
            }
            mActivity.getUserInfo(new PluginUserInvokeListener() {

                @Override
                public void sucess(YXUserInfo ui) {
                    mUserInfo = ui;
                }

                @Override
                public boolean fail() {
                    return super.fail();
                }
            });
            SuningLog.i(TAG, "_fun#getUserInfo: mUserInfo=" + mUserInfo);
        }
        if (mUserInfo != null) {
            // This uses its own key, "last_group_get_contact_time". handleGroupPointContactInfo
            // saves the time under the same key. Unlike updateContactInfo, there is no forced
            // first fetch.
            String spKey = YunxinPreferenceUtil.getContactKey(mUserInfo.custNum, contactId
                    , "last_group_get_contact_time");
            long lastQueryContactInfoTime = YunxinPreferenceUtil.getLastPointChatContactInfoTime(that, spKey);
            if (lastQueryContactInfoTime == 0 || DataUtils.isMsgTime24HoursLater(that, lastQueryContactInfoTime)) {
                ChannelAndCustomerInfoQueryProcessor.OnChannelAndCustomerInfoQueryListener listener = new ChannelAndCustomerInfoQueryProcessor
                        .OnChannelAndCustomerInfoQueryListener() {
                    @Override
                    public void onSuccess(ChannelInfoEntity channelInfoEntity, CustomerInfoEntity customerInfo) {
                        handleGroupPointContactInfo(customerInfo, contactId, appCode, context);
                    }

                    @Override
                    public void onFailed(int errorCode) {
                        displayToast("没有查询到联系人信息");
                        mActivity.finish();
                    }
                };
                ChannelAndCustomerInfoQueryProcessor processor = new ChannelAndCustomerInfoQueryProcessor(context, listener);
                processor.post(null, contactId, appCode);
            }
        } else {
            if (mActivity != null) {
                mActivity.finish();
            }
        }

    }

    /**
     * 更新联系人数据库
     *
     * @param contactEntity 联系人
     */
    private void updateConversationInfo(ContactEntity contactEntity) {
        SuningLog.i(TAG, "_fun#updateConversationInfo: contactEntity=" + contactEntity);
        // The display name comes from the argument, and every other field comes from mContact.
        // initViewInfo then reapplies the title and draft.
        mConversation.setContactName(contactEntity.getNickName());
        mConversation.setContactId(mContact.getContactId());
        mConversation.setAppcode(mContact.getAppCode());
        mConversation.setContactUrl(mContact.getPortraitUrl());
        mConversation.setContactNo(mContact.getContactId());
        mConversation.setChartType("3");
        mConversation.setAppcode(mContact.getAppCode());
        mConversation.setContactNo(mContact.getContactId());
        initViewInfo();
    }

    /**
     * 处理群聊对点聊天联系人更新事件
     **/
    private void handleGroupPointContactInfo(CustomerInfoEntity customerInfoEntity, String contactId, String appCode, Context context) {
        SuningLog.i(TAG, "_class#QueryChannelAndCustomerInfo:query customer info :" + customerInfoEntity);
        if (customerInfoEntity == null) {
            displayToast("没有查询到联系人信息");
            mActivity.finish();
            return;
        }
        ContactEntity contactEntity = new ContactEntity();
        contactEntity.setUserId(customerInfoEntity.getLoginId());
        contactEntity.setContactId(contactId);
        contactEntity.setNickName(customerInfoEntity.getNickName());
        // The portrait URL is the configured prefix with the card image name appended directly; no
        // separator is added.
        String headImgUrl = YunxinChatConfig.getInstance(context).getChatTimelyYunXinCustomerHeadImagPrefixUrl() + customerInfoEntity
                .getCustomerCardImg();
        contactEntity.setPortraitUrl(headImgUrl);
        contactEntity.setAppCode(appCode);
        // Reads mUserInfo.custNum. requestContactInfo posts the query only after checking that
        // mUserInfo is non-null.
        String spKey = YunxinPreferenceUtil.getContactKey(mUserInfo.custNum, contactEntity.getContactId()
                , "last_group_get_contact_time");
        YunxinPreferenceUtil.saveLastPointChatContactInfoTime(that, spKey);
        // mContact is updated before updateConversationInfo runs. That method takes the name from
        // contactEntity but the id, app code and portrait URL from mContact.
        mContact.setNickName(contactEntity.getNickName());
        mContact.setPortraitUrl(contactEntity.getPortraitUrl());
        DataBaseManager.addContact(that, contactEntity);
        updateConversationInfo(contactEntity);
        DataBaseManager.updatePointConversationNameAndAvatar(context, mContact.getNickName(), mContact.getPortraitUrl(), mContact.getContactId());

        mAdapter.notifyDataSetChanged();
    }

    /**
     * 事件通知响应类
     */
    private MessageEventListener mEventListener = new MessageEventListener() {

        @Override
        public void onEvent(MessageEvent event) {
            // Each event action maps to a handler code that handleMessage tests for. The two lists
            // must stay in step. Events reach mMsgList and mAdapter only on the thread that owns
            // mHandler.
            if (event.getAction() == MsgAction.ACTION_IN_NEW_MSG) {
                // 收到一条新消息
                sendMsgToHandler(524288, event);
            } else if (event.getAction() == MsgAction.ACTION_OUT_MSG_STATUS_CHANGED) {
                // 出去消息状态变更
                sendMsgToHandler(524291, event);
            } else if (event.getAction() == MsgAction.ACTION_OUT_IMAGE_PROGRESS) {
                // 发送的图片消息进度更新
                sendMsgToHandler(524293, event);
            } else if (event.getAction() == MsgAction.ACTION_DOWNLOAD_PROGRESS) {
                // 下载进度变化
                sendMsgToHandler(589861, event);
            } else if (event.getAction() == MsgAction.ACTION_DOWNLOAD_COMPLETE) {
                // 下载完成，包括失败的情况
                sendMsgToHandler(589862, event);
            }
        }
    };

    /**
     * 发送消息处理消息
     *
     * @param action 消息类型
     */
    private void sendMsgToHandler(int action, Object msg) {
        Message message = new Message();
        message.what = action;
        // A null payload still sends the same code, with a null obj. The handle* methods return
        // early when the event is null.
        if (msg != null) {
            message.obj = msg;
            mHandler.sendMessage(message);
        } else {
            mHandler.sendEmptyMessage(action);
        }
    }

    /**
     * 消息处理分发处理
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Every message is dropped once either activity is finishing. Network replies and events
        // that arrive after the screen closes change nothing.
        if (mActivity == null || mActivity.isFinishing() || that == null || that.isFinishing()) {
            SuningLog.w(TAG, "_fun#handleMessage:current activity is finish!");
            return;
        }

        if (msg.what == 524288) {
            handleNewMessageEvent((ReceiveMsgEvent) msg.obj);
        } else if (msg.what == 524291) {
            handleMsgStatusEvent((MessageEvent) msg.obj);
        } else if (msg.what == 524293) {
            handleImageProgressEvent((MessageEvent) msg.obj);
        } else if (msg.what == 589845) {
            // Posted by updateTemplateInfo for template type "0". It is sent as type 10 ("143"),
            // which sendMessage does not add to the list.
            Object obj = msg.obj;
            if (msg.obj != null && obj instanceof String) {
                String text = (String) obj;
                if (!TextUtils.isEmpty(text)) {
                    sendMessage(10, text, null, "");
                }
            }
        } else if (msg.what == 589846) {
            // Posted by updateTemplateInfo for template type "1". It is sent as type 9 ("142") and
            // shown in the list.
            Object obj = msg.obj;
            if (msg.obj != null && obj instanceof String) {
                String text = (String) obj;
                if (!TextUtils.isEmpty(text)) {
                    sendMessage(9, text, null, "");
                }
            }
        } else if (msg.what == 589856) {
            Object obj = msg.obj;
            if (msg.obj != null && obj instanceof String) {
                // "点击设置" is appended to the server text, and the message is marked with action
                // "click" before being stored as a local "2303" message.
                String text = MessageUtils.createRobotSentTextJson((String) msg.obj + "点击设置", "click");
                addBindCustomerManagerMsg(text);
            }
        } else if (msg.what == 589857) {
            // Rewrites the stored "2303" message's action from "click" to "clicked" and persists
            // it. The template reply below is sent separately.
            MsgEntity entity = MessageUtils.getMsgByMsgType(mMsgList, "2303");
            if (entity != null) {
                RobotSendText robotSendText = MessageUtils.decodeRobotSendTextFromJson(entity.getMsgContent());
                if (robotSendText != null) {
                    entity.setMsgContent(MessageUtils.createRobotSentTextJson(robotSendText.getText(), "clicked"));
                    DataBaseManager.updatePointMessage(that, entity);
                    DataBaseManager.updatePointConversationLastMsg(that, entity);
                    jumpToBottom(true);
                }
            }
            Object obj = msg.obj;
            if (msg.obj != null && obj instanceof Map) {
                Map<String, String> map = (Map<String, String>) obj;
                @SuppressWarnings("unchecked") String template = (String) map.get("template");
                String sawpTemplate = (String) map.get("sawpTemplate");
                // The reply is sent as type 12 only when both template and sawpTemplate are
                // non-empty.
                if (!TextUtils.isEmpty(template) && !TextUtils.isEmpty(sawpTemplate)) {
                    String text = MessageUtils.createRobotSentTextJson(template, sawpTemplate);
                    if (!TextUtils.isEmpty(text)) {
                        sendMessage(12, text, null, null);
                    }
                }
            }
        } else if (msg.what == 589858) {
            Object obj = msg.obj;
            if (msg.obj != null && obj instanceof Map) {
                Map<String, String> map = (Map<String, String>) obj;
                @SuppressWarnings("unchecked") String template = (String) map.get("template");
                if (!TextUtils.isEmpty(template)) {
                    displayToast(template);
                } else {
                    displayToast("设置客户经理失败");
                }
            } else {
                displayToast("设置客户经理失败");
            }
        } else if (msg.what == 458801) {
            // The payload must be a ContactEntity. Anything else closes the screen, as a fetch
            // failure (458802) does.
            Object obj = msg.obj;
            if (obj == null || !(obj instanceof ContactEntity)) {
                displayToast("没有查询到联系人信息");
                mActivity.finish();
                return;
            }
            ContactEntity contactEntity = (ContactEntity) obj;
            if (contactEntity == null) {
                displayToast("没有查询到联系人信息");
                mActivity.finish();
                return;
            }
            String spKey = YunxinPreferenceUtil.getContactKey(mUserInfo.custNum, contactEntity.getContactId(), "last_get_contact_time");
            YunxinPreferenceUtil.saveLastPointChatContactInfoTime(that, spKey);

            // mContact is changed before updateConversationInfo, which reads mContact.
            mContact.setNickName(contactEntity.getNickName());
            mContact.setPinyinName(contactEntity.getPinyinName());
            mContact.setPortraitUrl(contactEntity.getPortraitUrl());
            mContact.setPhoneNumber(contactEntity.getPhoneNumber());
            mContact.setSex(contactEntity.getSex());
            DataBaseManager.updateContact(that, contactEntity);
            updateConversationInfo(contactEntity);
        } else if (msg.what == 458802) {
            displayToast("没有查询到联系人信息");
            mActivity.finish();
        } else if (msg.what == 589861) {
            handleMsgDownloadProgress((MessageEvent) msg.obj);
        } else if (msg.what == 589862) {
            handleMsgDownloadComplete((MessageEvent) msg.obj);
        }
    }

    @Override
    public ConversationEntity getCurConversation() {
        return null;
    }

    @Override
    public YXChatPresenter createPresenter() {
        return new YXChatPresenter(this);
    }

    @Override
    public boolean isNormalTalk() {
        return true;
    }

    @Override
    protected boolean isSupportChatLabel() {
        return false;
    }

    @Override
    protected boolean isSupportSmartAssociate() {
        return false;
    }

    @Override
    public void doImage() {
        YunXinDepend.getInstance().setClickEvent("1430203"); // 打点
        YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid$@$targeturl", "14306$@$1430603$@$143060300");
        super.doImage();
    }

    @Override
    public void doSelectAppoint() {
        YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid$@$targeturl", "14306$@$1430603$@$143060306");
        appoint(null);
    }

    /**
     * 上报埋点并跳转预约页面
     *
     * @param obj 模板事件，可为空
     */
    @Override
    public void appoint(final TemplateMsgEntity.EventObj obj) {
        if (this.mActivity != null && this.mActivity.that != null) {
            // Tracking is reported only when type, keys and values are all non-empty.
            if (obj != null && !TextUtils.isEmpty(obj.getBpType())) {
                if (!TextUtils.isEmpty(obj.getBpKeys()) && !TextUtils.isEmpty(obj.getBpValues())) {
                    // For example, keys "a$@$b" become "a$@$b$@$pointTime", and values "1$@$2"
                    // become "1$@$2$@$" plus the date. An empty date leaves a trailing separator.
                    String bpKeys = obj.getBpKeys().concat("$@$").concat("pointTime");
                    String bpValues = obj.getBpValues().concat("$@$");
                    String minDataS = DataUtils.getDate(DataUtils.getStepMessageTime());
                    minDataS = TextUtils.isEmpty(minDataS) ? "" : minDataS;
                    bpValues = bpValues.concat(minDataS);
                    YunXinDepend.getInstance().setCustomEvent(obj.getBpType(), bpKeys, bpValues);
                }
            }
            // With no URL in the event, the default URL uses the contact id, so mContact must be
            // non-null.
            String url = (obj != null && !TextUtils.isEmpty(obj.getUrl())) ? obj.getUrl() : (YunxinChatConfig
                    .getInstance(mActivity.that).getSNMDAppointUrl() + "?guideId=" + mContact
                    .getContactId() + "&isYunxin=1&channel=33");
            Bundle mBundle = new Bundle();
            mBundle.putInt("requestCode", REQUEST_CODE_APPOINT_HTML_BACK);
            mBundle.putString("background", url);
            ActivityJumpUtils.pageRouter(mActivity.that, 0, "1002", "", mBundle);
        } else {
            SuningLog.i(TAG, "_fun#Activity is empty");
        }
    }

    @Override
    public void bindCustomerManager() {
        if (mContact != null) {
            if (that != null && mHandler != null) {
                if (NetworkUtil.isNetworkAvailable(that)) {
                    // The bind result is delivered to mHandler, and the 589856 and 589858 branches
                    // handle it.
                    new BindCustomerManagerProcessor(that, mHandler).post(getUserInfo().custNum, mContact.getContactId());
                } else {
                    displayToast("网络连接失败，请检查网络设置");
                }
            }
        }
    }

    @Override
    public void doVoice() {
        YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid$@$targeturl", "14306$@$1430602$@$143060200");
        super.doVoice();
    }


    @Override
    public void emoji() {
        YunXinDepend.getInstance().setClickEvent("1430202"); // 打点
        YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid$@$targeturl", "14306$@$1430602$@$143060201");
        super.emoji();
    }

    @Override
    public void doCamera() {
        YunXinDepend.getInstance().setClickEvent("1430204"); // 打点
        YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid$@$targeturl", "14306$@$1430603$@$143060301");
        super.doCamera();
    }

    @Override
    public void doVideo() {
        YunXinDepend.getInstance().setClickEvent("1430207"); // 打点
        YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid$@$targeturl", "14306$@$1430603$@$143060302");
        super.doVideo();
    }

    @Override
    public void changeToSelectChannel() {

    }

    @Override
    public void doSelectProduct() {
    }

    @Override
    public void sendInputingMsg(String message) {

    }

    @Override
    public void sendMessage(int type, final String content, final File file, final String other) {
        if (mUserInfo == null) {
            //未获取到自己的信息导致的消息发送失败
            mActivity.displayToast(getString(R.string.get_user_info_failed));
            return;
        }
        // Image (1), voice (5) and video (6) messages need a file. Without one, nothing is built
        // or shown.
        if ((1 == type && file == null) || (6 == type && file == null) || (5 == type && file == null)) {
            return;
        }

        MsgEntity msgEntity = new MsgEntity();
        msgEntity.setMsgDirect(0); // 发送消息
        msgEntity.setMsgTime(DataUtils.getStepMessageTime()); // 当前时间
        msgEntity.setChatType("3");
        msgEntity.setFrom(mUserInfo.custNum);
        msgEntity.setTo(mConversation.getContactId());
        msgEntity.setContactNo(mConversation.getContactId());
        msgEntity.setMsgHeaderUrl(mUserInfo.headImageUrl);
        msgEntity.setAppCode(mConversation.getAppcode());
        msgEntity.setMsgStatus(1); // 消息状态，发送中...
        // Type to message type: 0 maps to "100", 1 to "101", 5 to "121", 6 to "122", 9 to "142",
        // 10 to "143" and 12 to "2304". Any other type builds an entity but neither shows nor
        // sends it.
        if (type == 0) { // 文本消息
            msgEntity.setMsgType("100");
            msgEntity.setMsgContent(content);
            // 界面更新
            startIndex++;
            mMsgList.add(msgEntity);
            jumpToBottom(true); // 更新布局，并且滚动到底部
            // 清空草稿
            mConversation.setDraftContent("");
            ChatManager.getInstance().sendTextMessage(mConversation, mContact, msgEntity);
        } else if (type == 1 || type == 5 || type == 6) {
            String path = file.getAbsolutePath();
            if (type == 1) { // 图片消息
                msgEntity.setMsgType("101");
                msgEntity.setMsgContent(path);
            } else if (type == 5) { // 语音消息
                msgEntity.setMsgType("121");
                String voiceMsgContent = MessageUtils.getMediaMsgContentByMsgType(that, "121", file);
                SuningLog.i(TAG, "voiceMsgContent = " + voiceMsgContent);
                // An empty media content aborts before anything is added to the list, so
                // startIndex stays unchanged.
                if (TextUtils.isEmpty(voiceMsgContent)) {
                    return;
                }
                msgEntity.setMsgContent(voiceMsgContent);
                SuningLog.i(TAG, "==voiceMsgContent==" + voiceMsgContent);
            } else if (type == 6) {
                msgEntity.setMsgType("122");
                String videoMsgContent = MessageUtils.getMediaMsgContentByMsgType(that, "122", file);
                if (TextUtils.isEmpty(videoMsgContent)) {
                    return;
                }
                msgEntity.setMsgContent(videoMsgContent);
            }
            startIndex++;
            mMsgList.add(msgEntity);
            jumpToBottom(true); // 更新布局，并且滚动到底部
            // 清空草稿
            mConversation.setDraftContent("");
            ChatManager.getInstance().sendImageMessage(mConversation, mContact, msgEntity);
        } else if (type == 9) {
            msgEntity.setMsgType("142");
            msgEntity.setMsgContent(content);
            // 界面更新
            startIndex++;
            mMsgList.add(msgEntity);
            jumpToBottom(true); // 更新布局，并且滚动到底部
            // 清空草稿
            mConversation.setDraftContent("");
            ChatManager.getInstance().sendTextMessage(mConversation, mContact, msgEntity);
        } else if (type == 10) {
            // A type 10 message is sent without being added to mMsgList or counted in startIndex.
            // This send passes an extra false.
            msgEntity.setMsgType("143");
            msgEntity.setMsgContent(content);
            // 清空草稿
            mConversation.setDraftContent("");
            ChatManager.getInstance().sendTextMessage(mConversation, mContact, msgEntity, false);
        } else if (type == 12) {
            // Unlike the other types, type 12 leaves the draft as it is.
            msgEntity.setMsgType("2304");
            msgEntity.setMsgContent(content);
            msgEntity.setMsgContent1(MessageUtils.decodeRobotSentTextJson(content));
            // 界面更新
            startIndex++;
            mMsgList.add(msgEntity);
            jumpToBottom(true); // 更新布局，并且滚动到底部
            ChatManager.getInstance().sendTextMessage(mConversation, mContact, msgEntity);
        }
        SuningLog.w(TAG, "sendMessage : " + msgEntity.toString());
        if (haveDraft) {
            haveDraft = false;
        }
    }

    /**
     * 拍照或者相册选取之后图片发送操作
     *
     * @param bitmap 生成的缩略图
     * @param path   原图的图片路径
     */
    @Override
    public void showPicture(Bitmap bitmap, String path) {
        // The image is scaled to 150dp on each side. It is saved under the current time in
        // milliseconds plus ".png".
        File imageFile = PictureUtils.saveBitMapToFile(path, DimenUtils.dip2px(that, 150), DimenUtils.dip2px(that, 150), System.currentTimeMillis() + ".png");
        sendMessage(1, "", imageFile, "");
    }

    @Override
    public void onTouchDown() {
        super.onTouchDown();
    }

    @Override
    public void back() {
        mBottomView.hideKeyboard();
        if (mActivity != null) {
            mActivity.onBackPressed();
        }
    }

    @Override
    public String getStatisticsTitle() {
        return "云信消息-好友聊天";
    }

    /**
     * 新消息监听更新UI界面
     *
     * @param event 收到的消息
     */
    private void handleNewMessageEvent(ReceiveMsgEvent event) {
        if (event == null) {
            return;
        }
        MsgEntity msgEntity = event.getMsgEntity();
        SuningLog.i(TAG, "fun#handleNewMessageEvent:receive new msg = " + msgEntity);
        if (msgEntity == null || TextUtils.isEmpty(msgEntity.getMsgType())) {
            return;
        }
        MsgEntity receiveMsg = event.getMsgEntity();
        // Only messages for the open contact are handled. mContact's id must be non-null. Types
        // not listed here are ignored.
        if (mContact != null && mContact.getContactId().equals(receiveMsg.getContactNo())) {
            if ("100".equals(msgEntity.getMsgType()) || "110".equals(msgEntity.getMsgType())) {// 收到新消息
                addServerMsg(msgEntity);
                ChatManager.getInstance().sendReadedMsgVersionConfirm(mUserInfo, msgEntity);
            } else if (("105".equals(msgEntity.getMsgType()))) {
                addServerMsg(msgEntity);
                ChatManager.getInstance().sendReadedMsgVersionConfirm(mUserInfo, msgEntity);
            } else if (("120".equals(msgEntity.getMsgType())) || "101".equals(msgEntity.getMsgType())
                    || "121".equals(msgEntity.getMsgType()) || "122".equals(msgEntity.getMsgType())) {
                addServerMsg(msgEntity);
                ChatManager.getInstance().sendReadedMsgVersionConfirm(mUserInfo, msgEntity);
            } else if ("143".equals(msgEntity.getMsgType()) || "142".equals(msgEntity.getMsgType())
                    || "2304".equals(msgEntity.getMsgType()) || "302".equals(msgEntity.getMsgType())) {
                // A "143" message is not appended and gets no read confirmation. It updates the
                // matching "142" messages already in the list.
                if ("143".equals(msgEntity.getMsgType())) {
                    updateLocalTemplateMsg(msgEntity);
                } else {
                    addServerMsg(msgEntity);
                    ChatManager.getInstance().sendReadedMsgVersionConfirm(mUserInfo, msgEntity);
                }
            }
        }
    }

    /**
     * 消息状态变更
     *
     * @param event 更新的消息
     */
    private void handleMsgStatusEvent(MessageEvent event) {

        if (event == null) {
            return;
        }

        // Only send events carry a status; other event types are ignored.
        if (event instanceof SendMsgEvent) {
            SendMsgEvent sendxmppEvent = (SendMsgEvent) event;
            MessageUtils.setMsgStatus(mMsgList, event.getMsgId(), sendxmppEvent.getMsgStatus(), sendxmppEvent.getMsgTime());
            // 刷新界面
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 图片/语音消息进度更新
     *
     * @param event 更新的消息
     */
    private void handleImageProgressEvent(MessageEvent event) {

        if (event == null) {
            return;
        }

        // Only image events carry progress.
        if (event instanceof ImageMsgEvent) {
            String msgId = event.getMsgId();
            ImageMsgEvent imageMsgEvent = (ImageMsgEvent) event;
            SuningLog.i(TAG, "_fun#handleImageProgressEvent:image Progress = " + imageMsgEvent.getProgress());
            MessageUtils.setMsgProgress(mMsgList, msgId, imageMsgEvent.getProgress());
            // 刷新界面
            mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 向自己发送一条消息
     *
     * @param text 绑定后的自动回复消息
     */
    private void addBindCustomerManagerMsg(String text) {

        MsgEntity msgEntity = new MsgEntity();
        msgEntity.setMsgType("2303");
        msgEntity.setMsgDirect(1); // 接收消息
        msgEntity.setChatType("3");
        // The locally made message gets a random id. It is stored and set as the conversation's
        // last message before being shown.
        msgEntity.setMsgId(UUID.randomUUID().toString());
        msgEntity.setMsgContent(text);
        if (mContact != null) {
            msgEntity.setContactNo(mContact.getContactId());
        }
        msgEntity.setMsgTime(DataUtils.getStepMessageTime()); // 当前时间

        // 插入消息到数据库
        DataBaseManager.insertPointMessage(that, msgEntity);
        // 更新会话最后一条消息
        DataBaseManager.updatePointConversationLastMsg(that, msgEntity);
        addServerMsg(msgEntity);
    }

    private void addServerMsg(MsgEntity msgEntity) {
        startIndex++;
        mMsgList.add(msgEntity);
        // 刷新界面
        jumpToBottom(lastMsgIsShow());
    }

    /**
     * 刷新数据
     */
    @Override
    protected void onSuccessUserInfo() {
        hideInnerLoadView();
        // When the contact is the user's own account, it takes the user's own profile fields.
        if (mUserInfo != null && mContact != null && !TextUtils.isEmpty(mUserInfo.custNum) && mUserInfo.custNum.equals(mContact.getContactId())) {
            mContact.setPortraitUrl(mUserInfo.headImageUrl);
            mContact.setNickName(mUserInfo.nickName);
            mContact.setPinyinName(PinYinUtils.getPingYin(mUserInfo.nickName));
            mContact.setEbuyNumber(mUserInfo.logonId);
            mContact.setRelationShip(0);
            mContact.setSex(ContactUtils.getSexFromGender(mUserInfo.gender));
        }
        getMsgDataList(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SuningLog.i(TAG, "onDestroy");
        EventNotifier.getInstance().unregisterMessageEventListener(mEventListener);

    }

    @Override
    public void onPause() {
        super.onPause();
        SuningLog.i(TAG, "onPause11");
        // The runnable takes mContact as it is at pause and runs on TaskManager. It zeroes the
        // unread count and marks that contact's messages read.
        TaskManager.execute(new UpdatePointMsgReadedRunnable(that, mContact));
    }

    /**
     * 更新对点会话和消息已读状态
     */
    private class UpdatePointMsgReadedRunnable implements Runnable {

        private Context context;

        private ContactEntity targetContact;

        public UpdatePointMsgReadedRunnable(Context context, ContactEntity targetContact) {
            this.context = context;
            this.targetContact = targetContact;
        }

        @Override
        public void run() {
            if (targetContact == null) {
                return;
            }
            DataBaseManager.updatePointConversationUnreadMsgCount(context, targetContact.getContactId(), 0);
            DataBaseManager.updatePointMessageReadState(context, 1, targetContact.getContactId());
            MessageUtils.notifyUpdateUnreadMsg(YXUserService.getInstance(), MessageUtils.getNotifyUnreadMsgEntity(context));
        }
    }

    /**
     * 保存输入框中未发送的草稿
     */
    public void saveDraftText() {
        String drafText = "";
        if (mBottomView.getContentEditText().getText() != null) {
            drafText = mBottomView.getContentEditText().getText().toString().trim();
        }
        // Runs only when the trimmed draft differs from what the conversation already holds, so an
        // unchanged draft causes no database write. Whitespace-only input is saved as "".
        // mConversation must be non-null whenever mContact is non-null.
        if (mContact != null && !drafText.equals(mConversation.getDraftContent())) {
            SuningLog.i(TAG, "_fun#saveDraftText:drafMsg = " + drafText);
            // 从数据库中获取会话
            final ConversationEntity conversationEntity = DataBaseManager.queryPointConversationByContactId(that, mConversation.getContactId());
            // A conversation built in memory by getIntentData is not in the database yet. It is
            // inserted here on its first draft save. For an empty draft the last message time is
            // 0; otherwise it is the current step time.
            if (conversationEntity == null) {
                mConversation.setDraftContent(drafText);
                mConversation.setLastMsgTime(TextUtils.isEmpty(drafText) ? 0 : DataUtils.getStepMessageTime());
                DataBaseManager.insertPointConversation(that, mConversation);
            } else {
                DataBaseManager.updatePointConversationDraftMsg(that, mContact.getContactId(), mContact.getAppCode(), drafText);
            }
        }
    }

    /**
     * 从数据库分页查询与当前联系人的消息
     *
     * @return 按时间正序排列的消息列表
     */
    public List<MsgEntity> queryPointMsgList() {
        if (mContact == null) {
            SuningLog.w(TAG, "_fun#queryPointMsgList:mContact is null!");
            return null;
        }
        SuningLog.i(TAG, "_fun#queryPointMsgList:startIndex = " + startIndex);
        SuningLog.i(TAG, "_fun#queryPointMsgList:new startIndex = " + startIndex);
        List<MsgEntity> remoteList = DataBaseManager.queryPointMessage(that, mContact.getContactId(), startIndex, 30);
        if (remoteList != null) {
            // The page is reversed so it is in time order, oldest first, as the list expects. That
            // is also the order getMsgDataList prepends or appends it in.
            Collections.reverse(remoteList);
        }
        return remoteList;
    }

    /**
     * 获取消息数据
     *
     * @param isPullToRefresh 是否下拉刷新
     * @return 加载数据条目数
     */
    private int getMsgDataList(boolean isPullToRefresh) {

        SuningLog.i(TAG, "getMsgDataList isAddHisMsg = " + isPullToRefresh);
        // 从数据库查询数据
        List<MsgEntity> remoteList = queryPointMsgList();
        // Without a contact or list, only a greeting is requested, and -1 is returned.
        if (mMsgList == null || remoteList == null) {
            requestGreeting(); // 请求问候语
            return -1;
        }

        SuningLog.i(TAG, "getMsgDataList startIndex=" + startIndex);
        // The next page starts after everything loaded so far. For example, startIndex 30 plus a
        // page of 12 gives 42.
        startIndex += remoteList.size();
        if (remoteList.size() > 0) {
            if (isPullToRefresh) { // 下拉刷新，加载数据，保持顶部
                mMsgList.addAll(0, remoteList);
                // 通知UI
                mAdapter.notifyDataSetChanged();
                // 定位到新加载条目之后，最多30条
                int addSize = remoteList.size();
                // This is min(addSize, 30). Since a page holds at most 30 rows, it always equals
                // addSize. With 12 rows inserted at the top, selection 12 keeps the item that was
                // first before the load in view.
                int position = addSize - 30 >= 0 ? 30 : addSize;
                xListView.setSelection(position);
                xListView.setSelected(true);
            } else { // 首次加载，需要定位到底部
                mMsgList.addAll(remoteList);
                // 滚动到底部
                jumpToBottom(true);
                requestGreeting(); // 请求问候语
                // The read-version task runs only on the first load that finds messages.
                new Thread(new ReadedMsgVersionRunnable(that, mConversation, 0, YunxinChatConfig
                        .getInstance(that).getUserInfo())).start();
            }

            return remoteList.size();
        } else {
            // An empty pull-to-refresh shows the no-more-messages tip instead of a greeting.
            if (isPullToRefresh) {
                listViewAddNoMsgTip();
            } else {
                requestGreeting(); // 请求问候语
            }
            // 刷新
            mAdapter.notifyDataSetChanged();
            return 0;
        }
    }

    private void requestGreeting() {
        // 仅在无消息或最后一条消息不是今天的时候请求问候语
        boolean isLocalMsgTodayMsg = mMsgList.size() == 0 ? false : MessageUtils.isTodayMsg(mMsgList.get(mMsgList.size() - 1));
        if (isFromSNMD && mContact != null && !isLocalMsgTodayMsg) {
            QueryStoreTipProcessor.OnStoreTipListener listener = new QueryStoreTipProcessor.OnStoreTipListener() {
                @Override
                public void onResult(String message) {
                    addGreeting(message);
                }
            };
            QueryStoreTipProcessor processor = new QueryStoreTipProcessor(that, listener);
            processor.get(mContact.getContactFrom(), mContact.getContactName());
        }
    }

    private void addGreeting(String msgContent) {
        if (TextUtils.isEmpty(msgContent)) {
            return;
        }
        MsgEntity msgEntity = new MsgEntity();
        msgEntity.setMsgType("100");
        msgEntity.setMsgDirect(1); // 接收消息
        msgEntity.setChatType("3");
        msgEntity.setMsgContent(msgContent);
        if (mContact != null) {
            msgEntity.setContactNo(mContact.getContactId());
        }
        msgEntity.setMsgTime(DataUtils.getStepMessageTime()); // 当前时间
        // 插入消息到数据库
        DataBaseManager.insertPointMessage(that, msgEntity);
        // 更新会话最后一条消息
        DataBaseManager.updatePointConversationLastMsg(that, msgEntity);
        ReceiveMsgEvent event = new ReceiveMsgEvent(MsgAction.ACTION_IN_NEW_MSG, msgEntity.getMsgId());
        event.setMsgEntity(msgEntity);
        event.setChatType(msgEntity.getChatType());
        // The greeting is published as an ACTION_IN_NEW_MSG event instead of being added to
        // mMsgList directly. It comes back through mEventListener and handleNewMessageEvent, whose
        // type "100" branch appends it when the contact id matches.
        EventNotifier.getInstance().notifyEvent(event);
        // Checks for a bound customer manager only after a greeting, and only with network. The
        // reply is delivered to mHandler.
        if (mContact != null && NetworkUtil.isNetworkAvailable(that)) {
            ExistsCustomerManagerProcessor processor = new ExistsCustomerManagerProcessor(that, mHandler);
            processor.post(getUserInfo().custNum, mContact.getContactId());
        }
    }

    /**
     * 控制底部布局
     *
     * @param isJump 是否直接跳到底部
     */
    private void jumpToBottom(boolean isJump) {
        SuningLog.e(TAG, "fun#jumpToBottom: is Jump To Bottom : " + isJump);
        // Jumping marks the last message as read and clears listSelection, which is the first
        // unread position.
        if (isJump) {// 直接跳转到底部
            if (mPresenter != null) {
                ((YXChatPresenter) mPresenter).setJudgeMsgIsRead(false);
            }
            if (mMsgList.size() > 0) {
                mMsgList.get(mMsgList.size() - 1).setReadState(1); // 更新消息为已读状态
            }
            mAdapter.notifyDataSetChanged();
            notifyToBottom();
            xListView.setSelected(true);
            xListView.invalidate();
            listSelection = 0;
        } else { // 收到消息，需要提示未读信息
            // Without a jump, the message counts as unread. listSelection keeps the first unread
            // position until a jump or a zero count resets it.
            mCurrentUnreadMsgNum++;
            changeUnReadMessageNum(mCurrentUnreadMsgNum);
            if (listSelection == 0) {
                listSelection = xListView.getLastVisiblePosition();
            }
            mAdapter.notifyDataSetChanged();
            xListView.invalidate();
        }
    }


    @Override
    public void onRefresh() {
        // 延迟1s在主线程加载历史消息
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getMsgDataList(true);
                xListView.stopRefresh();
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mConversation != null && !TextUtils.isEmpty(mConversation.getContactId())) {
            // Notifications for this contact are cleared whenever the chat is visible.
            NoticeUtil.cancelNotice(that, mConversation.getContactId());
        }
        SuningLog.i(TAG, "onResume");
    }

    /**
     * MessageAdapter 的重发按钮回调
     *
     * @param position  消息位置
     * @param msgEntity 消息
     */
    @Override
    public void onResendMessage(int position, MsgEntity msgEntity) {
        // The position must index mMsgList. Video and voice resends are refused while the switch
        // is off.
        if (position < 0 || position > mMsgList.size() - 1) {
            return;
        }
        MsgEntity needSendMsgEntity = mMsgList.get(position);
        if ("122".equals(needSendMsgEntity.getMsgType()) && !YunXinSwitch.getConfigVideoVoiceSwitch(that)) {
            SuningLog.i(TAG, "_fun#resendMessage:is need video disable");
            if (mActivity != null) {
                mActivity.displayToast("小视频业务暂时关闭,无法发送");
            }
            return;
        } else if ("121".equals(needSendMsgEntity.getMsgType()) && !YunXinSwitch.getConfigVideoVoiceSwitch(that)) {
            SuningLog.i(TAG, "_fun#resendMessage:is need voice disable");
            if (mActivity != null) {
                mActivity.displayToast("语音业务暂时关闭,无法发送");
            }
            return;
        }
        needSendMsgEntity.setMsgTime(DataUtils.getStepMessageTime());
        needSendMsgEntity.setChatType("3");
        // Resending needs mContact to be non-null.
        needSendMsgEntity.setTo(mContact.getContactId());
        needSendMsgEntity.setAppCode(mContact.getAppCode());
        needSendMsgEntity.setContactNo(mContact.getContactId());
        needSendMsgEntity.setProgress(0);
        // The message moves to the end of the list. Its status resets to 1 (sending) with time 0
        // before the resend.
        mMsgList.remove(needSendMsgEntity);
        mMsgList.add(needSendMsgEntity);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        MessageUtils.setMsgStatus(mMsgList, needSendMsgEntity.getMsgId(), 1, 0);
        mAdapter.notifyDataSetChanged();
        // Text-like types go through resendTextMessage and media types through resendImageMessage.
        // Any other type is updated locally but not resent.
        if ("100".equals(needSendMsgEntity.getMsgType()) || "120".equals(needSendMsgEntity
                .getMsgType()) || "2304".equals(needSendMsgEntity.getMsgType()) || "142".equals
                (needSendMsgEntity.getMsgType())) {
            // 重发预约消息和文本消息
            ChatManager.getInstance().resendTextMessage(mConversation, mContact, needSendMsgEntity);
        } else if ("101".equals(needSendMsgEntity.getMsgType()) || "121".equals(needSendMsgEntity
                .getMsgType()) || "122".equals(needSendMsgEntity.getMsgType())) {
            // 重发语音、图片、小视频消息
            ChatManager.getInstance().resendImageMessage(mConversation, mContact, needSendMsgEntity);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 软键盘删除键盘监听
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (mBottomView.getContentEditText() != null) {
                int selStartIndex = mBottomView.getContentEditText().getSelectionStart();
                if (selStartIndex > 0) {
                    String text = mBottomView.getContentEditText().getText().toString();
                    if (!TextUtils.isEmpty(text)) {
                        // Pressing delete right after an expression token removes the whole token.
                        // For example, with "hi[smile]" and the cursor at 9, indices 2 to 9 are
                        // removed if "[smile]" is a gif expression. Only the last "[" before the
                        // cursor is tried.
                        String textBeforeCursor = text.substring(0, selStartIndex);
                        int lastLeftSmallBracketsIndex = textBeforeCursor.lastIndexOf("[");
                        if (lastLeftSmallBracketsIndex != -1) {
                            CharSequence chars = textBeforeCursor.subSequence(lastLeftSmallBracketsIndex, selStartIndex);
                            if (ChatUtils.isGifExpression(chars)) {
                                mBottomView.getContentEditText().getEditableText().delete(lastLeftSmallBracketsIndex, selStartIndex);
                                return true;
                            }
                        }
                    }
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        } else if (KeyEvent.KEYCODE_VOLUME_DOWN == keyCode) {
            if (audioManager != null) {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
            }
        } else if (KeyEvent.KEYCODE_VOLUME_UP == keyCode) {
            if (audioManager != null) {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
            }
        }
        // Every key is consumed, including ones not matched above. Back goes through
        // onBackPressed, so the draft is saved.
        return true;
    }

    /**
     * 改变未读消息数
     *
     * @param num 未读消息数
     */
    private void changeUnReadMessageNum(final int num) {
        SuningLog.e(TAG, "fun#changeUnReadMessageNum:num = " + num);
        // A count of zero or less resets the read tracking and hides the new-message view.
        if (num <= 0) {
            if (mPresenter != null) {
                ((YXChatPresenter) mPresenter).setJudgeMsgIsRead(false);
            }
            listSelection = 0;
            hideNewMsgView();
            mAdapter.notifyDataSetChanged();
            return;
        } else {
            if (mPresenter != null) {
                ((YXChatPresenter) mPresenter).setJudgeMsgIsRead(true);
            }
            showNewMsgView(num);
        }
    }

    @Override
    public void calculationUnReadMessage(int readIndex) {
        SuningLog.e(TAG, "_fun#calculationUnReadMessage:unReadMsgNum = " + mCurrentUnreadMsgNum);
        if (readIndex < 0 || readIndex > mMsgList.size() - 1) {
            return;
        }
        // Each message is counted once, because it is marked read before the check. The count is
        // clamped at 0.
        int readState = mMsgList.get(readIndex).getReadState();
        mMsgList.get(readIndex).setReadState(1);
        if (readState == 0) { // 未读
            mCurrentUnreadMsgNum--;
            if (mCurrentUnreadMsgNum < 0) {
                mCurrentUnreadMsgNum = 0;
            }
            changeUnReadMessageNum(mCurrentUnreadMsgNum);
        }

    }

    /**
     * 返回时保存草稿并隐藏键盘
     */
    @Override
    public boolean onBackPressed() {
        SuningLog.i(TAG, "onBackPressed");
        saveDraftText();
        hideKeyboard();
        return false;
    }

    @Override
    public void onPictureFail() {
        displayToast("发送失败，请重试");
    }

    @Override
    protected void onActivityForResultForO2OProductSelect(Intent data) {
        if (data == null) {
            return;
        }
        String smallImageUrl = data.getStringExtra("partnumber");
        String sgmProductId = data.getStringExtra("shopId");
        String productName = data.getStringExtra("productName");
        String favoritePrice = data.getStringExtra("favoritePrice");
        String pictureUrl = data.getStringExtra("imgUrl");
        int type = data.getIntExtra("type", 0);
        String contactId = mContact == null ? "" : mContact.getContactId();
        contactId = TextUtils.isEmpty(contactId) ? "" : contactId;
        // A missing type extra defaults to 0, so nothing is sent.
        if (type == 0) {
            return;
        }

        // partnumber and productName are both required. The product card is sent as type 9
        // ("142").
        if (TextUtils.isEmpty(smallImageUrl) || TextUtils.isEmpty(productName)) {
            displayToast("获取商品信息失败");
            return;
        }
        SuningLog.i(TAG, "_fun#onActivityResult select product : " + smallImageUrl + ", " +
                productName + ", " + favoritePrice + ", " + pictureUrl + "");
        String customerNum = null;
        if (mUserInfo != null && !TextUtils.isEmpty(mUserInfo.custNum)) {
            customerNum = mUserInfo.custNum;
        } else {
            customerNum = "";
            SuningLog.i(TAG, "_fun#onActivityResult mUserInfo.customerNum : " + customerNum);
        }
        String text = TemplateMsgHelper.createProductMsgContent(smallImageUrl, sgmProductId, customerNum, contactId, pictureUrl, productName,
                favoritePrice, "0");
        SuningLog.i(TAG, "_fun#onActivityResult createProductMsgContent : " + text);
        if (!TextUtils.isEmpty(text)) {
            sendMessage(9, text, null, "");
        }
    }

    @Override
    protected void onActivityForResultForO2OAppointH5BackSelect(Intent data) {
        if (data == null) {
            return;
        }
        String id = data.getStringExtra("id");
        String type = data.getStringExtra("type");
        String value = data.getStringExtra("value");
        if (APPOINT_SUCCESS_TYPE.equals(type) && !TextUtils.isEmpty(value)) { //预约成功
            // value must hold at least three "|"-separated parts, or the array reads throw. For
            // example, "m1|text|2" gives msgid "m1", content "text" and orderType "2".
            String[] arrays = value.split("\\|");
            String msgid = arrays[0];
            String msgContent = arrays[1];
            String orderType = arrays[2];
            String contactId = mContact == null ? "" : mContact.getContactId();
            contactId = TextUtils.isEmpty(contactId) ? "" : contactId;
            String customerNum = "";
            if (mUserInfo != null && !TextUtils.isEmpty(mUserInfo.custNum)) {
                customerNum = mUserInfo.custNum;
            } else {
                SuningLog.i(TAG, "_fun#onActivityResult mUserInfo.customerNum : " + customerNum);
            }
            String text = TemplateMsgHelper.createAppointMsgContent(that, msgid, msgContent, customerNum, contactId, orderType);
            sendMessage(9, text, null, "");
        } else if (APPOINT_CANCEL_TYPE.equals(type) && !TextUtils.isEmpty(value)) {
            // For example, a value of "X" produces "您已取消X的预约" as the shown text, with "用户已取消X的预约"
            // as the second part of the robot JSON.
            String msgName = "您已取消".concat(value).concat("的预约");
            String jsonMsg = MessageUtils.createRobotSentTextJson(msgName, "用户已取消".concat(value).concat("的预约"));
            if (!TextUtils.isEmpty(jsonMsg))
                sendMessage(12, jsonMsg, null, null);
        }
    }

    @Override
    protected void onActivityForResultForO2OTemplateH5BackSelect(final Intent data) {
        if (data == null) {
            return;
        }
        final String id = data.getStringExtra("id");
        final String type = data.getStringExtra("type");
        final String value = data.getStringExtra("value");
        // Type "0" is ignored unless its value is also "0". Both id and type must be non-empty.
        if ("0".equals(type) && !"0".equals(value)) {
            return;
        }
        SuningLog.i(TAG, "_fun#onActivityResult web page: id=" + id + ",type=" + type + ",value=" + value);
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(type)) {
            return;
        }

        // The template text is built on TaskManager. The result goes back to mHandler, which sends
        // it.
        TaskManager.execute(new Runnable() {
            @Override
            public void run() {
                updateTemplateInfo(id, type, value);
            }
        });
    }

    /***
     * 生成模板更新内容并交给主线程发送
     *
     * @param id    模板id
     * @param type  处理类型
     * @param value 处理值
     */
    private void updateTemplateInfo(String id, String type, String value) {
        String contactId = mContact != null ? mContact.getContactId() : "";
        contactId = TextUtils.isEmpty(contactId) ? "" : contactId;
        if (TextUtils.isEmpty(contactId)) {
            return;
        }
        String text = TemplateMsgHelper.createUpdateTemplateInfo(contactId, id, type, value, that, mMsgList);
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Message msg = mHandler.obtainMessage();
        msg.obj = text;
        // Type "1" leads to a shown message (type 9), and type "0" to an unshown one (type 10).
        // Any other type builds text but sends nothing.
        if ("1".equals(type)) {
            msg.what = 589846;
            mHandler.sendMessage(msg);
        } else if ("0".equals(type)) {
            msg.what = 589845;
            mHandler.sendMessage(msg);
        }

    }


    /**
     * 自动处理消息回调的更新
     */
    private void updateLocalTemplateMsg(MsgEntity msgEntity) {
        if (msgEntity == null || TextUtils.isEmpty(msgEntity.getMsgContent())) {
            return;
        }
        if (!"143".equals(msgEntity.getMsgType())) {
            return;
        }

        TemplateMsgEntity templateMsgEntity = TemplateMsgHelper.decodeTemplateFromMsgEntity(msgEntity);
        if (templateMsgEntity == null) {
            return;
        }
        String uiTemplateId = templateMsgEntity.getId();
        String msgContent = msgEntity.getMsgContent();
        if (TextUtils.isEmpty(uiTemplateId)) {
            return;
        }

        if (mMsgList == null || mMsgList.size() <= 0) {
            return;
        }

        for (MsgEntity tempEntity : mMsgList) {
            if (tempEntity == null) {
                continue;
            }
            if (!"142".equals(tempEntity.getMsgType())) {
                continue;
            }
            TemplateMsgEntity localTemplateEntitys = TemplateMsgHelper.decodeTemplateFromMsgEntity(tempEntity);
            if (localTemplateEntitys == null) {
                continue;
            }
            // Every "142" message whose template id matches receives the new content. Only the
            // in-memory list changes here; the database does not.
            if (uiTemplateId.equals(localTemplateEntitys.getId())) {
                tempEntity.setMsgContent(msgContent);
            }
        }

        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }


}
