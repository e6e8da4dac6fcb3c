package com.mivaro.mobile.yunxin.activity.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.ui.activity.IChatActivityHandleFragment;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.base.YXBaseChatFragment;
import com.mivaro.mobile.yunxin.ui.base.YXChatPresenter;
import com.mivaro.mobile.yunxin.ui.base.YXChatToolsView;
import com.mivaro.mobile.yunxin.ui.base.YunxinBaseFragment;
import com.mivaro.mobile.yunxin.ui.bean.AfterSaleChannelEntity;
import com.mivaro.mobile.yunxin.ui.bean.ChannelItemEntity;
import com.mivaro.mobile.yunxin.ui.bean.ChannelNavEntity;
import com.mivaro.mobile.yunxin.ui.bean.ChatLabelEntity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.GoodsShadowResultEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.OrderInfoDialogEntity;
import com.mivaro.mobile.yunxin.ui.bean.OrderListDTO;
import com.mivaro.mobile.yunxin.ui.config.YunxinChannelConfig;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.helper.ChatLabelManager;
import com.mivaro.mobile.yunxin.ui.helper.imagepicker.SystemPhotoSelector;
import com.mivaro.mobile.yunxin.ui.helper.switcher.YxSwitchManager;
import com.mivaro.mobile.yunxin.ui.network.http.result.RobotFirstLoadResult;
import com.mivaro.mobile.yunxin.ui.network.logical.GetNewNavChannelProcessor;
import com.mivaro.mobile.yunxin.ui.network.logical.QueryCrmOrderListDialogProcessor;
import com.mivaro.mobile.yunxin.ui.network.logical.QueryCrmOrderListProcessor;
import com.mivaro.mobile.yunxin.ui.network.logical.SaleAfterLoadLabelProcessor;
import com.mivaro.mobile.yunxin.ui.service.im.event.EventNotifier;
import com.mivaro.mobile.yunxin.ui.service.im.event.MessageEvent;
import com.mivaro.mobile.yunxin.ui.service.im.event.MsgAction;
import com.mivaro.mobile.yunxin.ui.service.im.event.ReceiveMsgEvent;
import com.mivaro.mobile.yunxin.ui.service.im.listener.MessageEventListener;
import com.mivaro.mobile.yunxin.ui.service.runnable.GetGoodsShadowMsgRunnable;
import com.mivaro.mobile.yunxin.ui.service.runnable.TaskManager;
import com.mivaro.mobile.yunxin.ui.utils.ChatUtils;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.YunxinPreferenceUtil;
import com.mivaro.mobile.yunxin.ui.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DimenUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.NetworkUtil;
import com.mivaro.mobile.yunxin.ui.utils.common.PictureUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 售后渠道页
 */

public class SaleAfterChannelFragment extends YXBaseChatFragment implements YXChatToolsView.IChatBottomViewListener {
    /**
     * Delay-message codes for mHandler. Every send first removes pending messages with the same
     * code, so repeated triggers within the delay are handled only once.
     */
    public int HANDLER_WHAT_SHOW_SALE_AFTER_LIST = 13;
    public int HANDLER_WHAT_SCROLL_BOTTOM = 14;
    private final static String TAG = "SaleAfterChannelFragment";
    /**
     * Replaced with the server's channel list when the channel query returns. It can become null
     * if the response carries no list.
     */
    private List<ChannelItemEntity> mChannelList = new ArrayList<>();
    private ChannelItemEntity mChannelItemEntity;
    private String orderCode = "";
    /**
     * Decides in onAfterSaleItemClick whether the nav model and open-select settings are used.
     * Without an order, every click goes straight to goChat with the selected channel.
     */
    private boolean hasOrder = false;
    private String selectedChannelId;
    private AfterSaleChannelEntity mAfterSaleListEntity;
    private boolean isSuper = false;
    @Override
    public void changeToSelectChannel() {

    }

    @SuppressLint("ValidFragment")
    public SaleAfterChannelFragment(SuningBaseActivity activity) {
        super(activity);
    }

    @Override
    protected boolean isSupportSmartAssociate() {
        return false;
    }

    @Override
    protected void onSuccessUserInfo() {
        checkYunXinNickName();
        super.onSuccessUserInfo();
    }

    //加载售后渠道列表
    private void getAfterSaleChannelList() {
        // Without a host activity there is no intent or loading view, so nothing is requested.
        if (mActivity == null) {
            return;
        }
        YXUserService userService = YXUserService.getInstance();
        if (userService != null) {
            mCustNo = userService.getUserId();
        }

        Intent intent = mActivity.getIntent();
        // With no intent the built-in channels are shown and no network request is made.
        if (intent == null) {
            initDefaultData();
            return;
        }
        // A missing extra becomes "". handleMessage then queries the user's orders instead of
        // assuming one exists.
        orderCode = intent.hasExtra("orderCode") ? intent.getStringExtra("orderCode") : "";
        mActivity.displayInnerLoadView();
        new GetNewNavChannelProcessor(mActivity, mHandler).get(orderCode, mCustNo);
    }

    //加载默认渠道
    private String[] defaultChannelName = {"订单咨询", "送货安装", "维修退换货"};
    private String[] defaultChannelId = {YunxinChannelConfig.getChannelOrder(),
            YunxinChannelConfig.getChannelInstalled(), YunxinChannelConfig.getChannelReturn()};

    private void initDefaultData() {
        List<ChannelItemEntity> itemEntityList = new ArrayList<>();
        for (int i = 0; i < defaultChannelName.length; i++) {
            ChannelItemEntity channelItemEntity = new ChannelItemEntity(defaultChannelName[i]);
            channelItemEntity.setChannelId(defaultChannelId[i]);
            itemEntityList.add(channelItemEntity);
        }
        initData(itemEntityList);
    }


    @Override
    public void onDestroy() {
        if (mBottomView.getGifView() != null) {
            mBottomView.getGifView().clear();
        }
        if (mMsgList != null) {
            mMsgList.clear();
        }
        // Only `handler` is cleared here. Messages already queued on mHandler are dropped by the
        // finishing check in handleMessage.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    @Override
    public void sendMessage(int type, String text, File file, String url) {
        if (mUserInfo == null) {
            displayToast(getString(R.string.get_user_info_failed));
            return;
        }
        // Image, video and voice messages need a file. Without one nothing is built or added.
        if ((1 == type && file == null) || (6 == type && file == null) || (5 == type && file == null)) {
            return;
        }
        MsgEntity msgEntity = new MsgEntity();
        msgEntity.setMsgDirect(0);
        msgEntity.setMsgTime(DataUtils.getStepMessageTime());
        msgEntity.setMsgStatus(3);
        msgEntity.setChatType("1");
        msgEntity.setChannelId(mConversation.getChannelId());
        msgEntity.setFrom(mUserInfo.custNum);
        msgEntity.setTo(mConversation.getContactId());
        msgEntity.setChatId(mConversation.getChatId());
        msgEntity.setMsgHeaderUrl(mUserInfo.headImageUrl);
        msgEntity.setCompanyId(mConversation.getCompanyID());
        msgEntity.setAppCode("SNYT");

        if (type == 0) {
            msgEntity.setMsgType("100");
            msgEntity.setMsgContent(text);
            mMsgList.add(msgEntity);
            List<GoodsShadowResultEntity> goodHttps = MessageUtils.getGoodHttps(msgEntity.getMsgContent());
            if (goodHttps != null && goodHttps.size() != 0) {
                TaskManager.execute(new GetGoodsShadowMsgRunnable(that, goodHttps, msgEntity));
            }

        } else if ((1 == type)|| (6 == type )||( 5 == type)) {
            String path = file.getAbsolutePath();
            /*----------------------------------发送图片-----------------------------------*/
            if (1 == type) {
                msgEntity.setMsgType("101");
                msgEntity.setMsgContent(path);
                mMsgList.add(msgEntity);
                mAdapter.notifyDataSetChanged();
                jumpToBottom(true);
                return;
            } else if (type == 5) {
                /*----------------------------------发送录音-----------------------------------*/
                msgEntity.setMsgType("121");
                String voiceMsgContent = MessageUtils.getMediaMsgContentByMsgType(that, "121", file);
                SuningLog.i(TAG, "_fun#sendMessage:voiceMsgContent = " + voiceMsgContent);
                // The voice message is dropped, not added, when its content cannot be built from
                // the file.
                if (TextUtils.isEmpty(voiceMsgContent)) {
                    return;
                }
                msgEntity.setMsgContent(voiceMsgContent);
            } else if (type == 6) {
                /*----------------------------------发送视频-----------------------------------*/
                msgEntity.setMsgType("122");
                String videoMsgContent = MessageUtils.getMediaMsgContentByMsgType(that, "122", file);
                // The video message is dropped the same way when its content is empty.
                if (TextUtils.isEmpty(videoMsgContent)) {
                    return;
                }
                msgEntity.setMsgContent(videoMsgContent);
            }
            mMsgList.add(msgEntity);
        } else if (type == 2) {
            msgEntity.setMsgType("100");//文本
            msgEntity.setMsgContent("url#####" + url);
            this.sendMessage(3, msgEntity.getMsgId(), null, "url#####" + url);
            mMsgList.add(msgEntity);
        } else if (type == 7) {
            msgEntity.setMsgType("131");
            msgEntity.setMsgContent(text);
            mMsgList.add(msgEntity);
        }
        // Every path that reaches here refreshes the list. It then shows the after-sale card 500
        // ms later, after the new message has been laid out.
        mAdapter.notifyDataSetChanged();
        jumpToBottom(true);

        // Removing first means a burst of sends adds the card only once.
        mHandler.removeMessages(HANDLER_WHAT_SHOW_SALE_AFTER_LIST);
        mHandler.sendEmptyMessageDelayed(HANDLER_WHAT_SHOW_SALE_AFTER_LIST, 500);
    }

    @Override
    public void showPicture(Bitmap bitmap, String tag) {
        // Saves the bitmap as a 150 dp square PNG named by the current time. It is then sent as an
        // image (type 1).
        File pictureFile = PictureUtils.saveBitMapToFile(tag, DimenUtils.dip2px(that, 150),
                DimenUtils.dip2px(that, 150), System.currentTimeMillis() + ".png");
        this.sendMessage(1, "", pictureFile, "");
    }

    @Override
    public void sendInputingMsg(String text) {
    }

    @Override
    public void sendCancelMessage(MsgEntity msg) {
    }

    @Override
    public void back() {
        mBottomView.hideKeyboard();
        if (mActivity != null) {
            mActivity.onBackPressed();
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private int mJumpBottomDistance;

    @Override
    protected void scrollToBottom(boolean animaition) {
        if (mPresenter != null) {
            mPresenter.setJudgeMsgIsRead(false);
        }
        // The smooth scroll needs time to settle, so the bottom offset is applied 200 ms later.
        if (animaition) {
            xListView.smoothScrollToPosition(mAdapter.getCount() - 1);
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    notifyToBottom(mJumpBottomDistance);
                }
            };
            xListView.postDelayed(runnable, 200);
        } else {
            notifyToBottom(mJumpBottomDistance);
        }
    }

    private void jumpToBottom(boolean isJump) {
        SuningLog.i(TAG, "fun#jumpToBottom--is Jump To Bottom : " + isJump);
        if (mPresenter != null) {
            mPresenter.setJudgeMsgIsRead(false);
        }
        notifyDataSetChanged();
        notifyToBottom(mJumpBottomDistance);
        xListView.setSelected(true);
        xListView.invalidate();
    }

    @Override
    public boolean onBackPressed() {
        EventNotifier.getInstance().unregisterMessageEventListener(listener);
        mBottomView.hideKeyboard();
        return false;
    }

    /**
     * Receives the channel query, order query, delayed card and scroll messages handled in
     * handleMessage below.
     */
    YunxinBaseFragment.MyHandler mHandler = new YunxinBaseFragment.MyHandler(this);

    @Override
    public void handleMessage(Message message) {
        // Results can arrive after the page starts closing. They are dropped then, so no view of a
        // finishing activity is touched.
        if (mActivity == null || mActivity.isFinishing() || mActivity.that == null
                || mActivity.that.isFinishing()) {
            return;
        }

        // Channel list result. A missing or wrong-typed payload falls back to the default channels
        // and the general labels.
        if (message.what == 458835) {
            SuningLog.i(TAG, "_fun#handleMessage:query channel list success");
            Object object = message.obj;
            if (object != null && object instanceof ChannelNavEntity) {
                ChannelNavEntity channelNavEntity = (ChannelNavEntity) object;
                if (channelNavEntity != null) {
                    String defChannelId = channelNavEntity.getDefChannelId();
                    String companyId = channelNavEntity.getCompanyId();
                    isSuper = channelNavEntity.isSuper();
                    if (!TextUtils.isEmpty(channelNavEntity.getChannelName())) {
                        mTitleView.setText(channelNavEntity.getChannelName());
                    }

                    // A non-super, non-ordinary navigation with a default channel skips the list
                    // entirely. It opens that channel's chat, and labels are not loaded.
                    if (!isSuper && !channelNavEntity.isOrdinary() && !TextUtils.isEmpty(defChannelId)) {
                        goChat("", defChannelId, "", "", "", "", false, false, null, "", "", null, null, "");
                        return;
                    }

                    // Super-style title only. A styling failure is ignored so the channel list
                    // still loads.
                    if (isSuper) {
                        try {
                            mTitleLL.setBackgroundResource(R.color.yx_transparent);
                            changeStatusBarBackground(mTitleLL, true);
                            mTitleLL.findViewById(R.id.btn_back_img).setBackgroundResource(R.drawable.icon_super_back);
                            mTitleIcon.setVisibility(View.VISIBLE);
                            mTitleIcon.setBackgroundResource(R.drawable.icon_super_title);
                            mTitleView.setTextColor(Color.parseColor("#FFD79B"));
                        } catch (Throwable e) {
                        }
                    }

                    mChannelList = channelNavEntity.getChannelItemList();
                    if (mChannelList != null) {
                        int size = mChannelList.size();
                        // Scroll offset grows with the list. For example, 3 channels give 3 * 120
                        // + 200 = 560.
                        mJumpBottomDistance = size * 120 + 200;
                        // An empty server list falls back to the three built-in channels.
                        if (size == 0) {
                            hideInnerLoadView();
                            initDefaultData();
                        } else if (TextUtils.isEmpty(orderCode)) {
                            // The switch chooses between the dialog-style order query and the
                            // plain order-list query. Both post their result to mHandler.
                            if (YxSwitchManager.getInstance().getNeedShowOrderListSwitch(that)) {
                                QueryCrmOrderListDialogProcessor queryOrderListDialogProcessor = new QueryCrmOrderListDialogProcessor(that, new QueryCrmOrderListDialogProcessor.OnCrmOrderListQueryListener() {
                                    @Override
                                    public void onResult(OrderListDTO orderListDTO) {
                                        Message message = new Message();
                                        List<OrderInfoDialogEntity> list = new ArrayList<>();

                                        // A null result or an empty order list posts 458792. A
                                        // non-empty list posts 458791 carrying the orders.
                                        if (orderListDTO != null) {
                                            if (orderListDTO.getOrderInfoDialogEntityList() == null || orderListDTO.getOrderInfoDialogEntityList().size() == 0) {
                                                message.what = 458792;
                                            } else {
                                                list = orderListDTO.getOrderInfoDialogEntityList();
                                                message.what = 458791;
                                            }
                                        } else {
                                            message.what = 458792;
                                        }

                                        message.obj = list;
                                        mHandler.sendMessage(message);

                                    }
                                });

                                queryOrderListDialogProcessor.get(1, "");
                            } else {
                                QueryCrmOrderListProcessor queryCrmOrderListProcessor = new QueryCrmOrderListProcessor(mActivity, mHandler);
                                queryCrmOrderListProcessor.get("1");
                            }

                        } else {
                            // An order code from the intent counts as having an order, so the list
                            // is shown at once without querying.
                            hasOrder = true;
                            hideInnerLoadView();
                            initData(mChannelList);
                        }
                    } else {
                        hideInnerLoadView();
                        initDefaultData();
                    }
                    // Labels load for the default channel even while the order query is still
                    // pending.
                    loadLabel(defChannelId, companyId);
                } else {
                    hideInnerLoadView();
                    initDefaultData();

                    saleAfterShowLabel("");
                }
            } else {
                hideInnerLoadView();
                initDefaultData();

                saleAfterShowLabel("");
            }
        } else if (message.what == 458836) {
            hideInnerLoadView();
            initDefaultData();

            saleAfterShowLabel("");
        } else if (message.what == 458791) {
            // Order list found. Falls back to the defaults when the channel list is null or empty
            // by now.
            hideInnerLoadView();
            if (mChannelList == null || mChannelList.isEmpty()) {
                initDefaultData();
                return;
            }
            initData(mChannelList);
            Object objectList = message.obj;
            // hasOrder changes only when the payload is a list. Other payloads leave it as it was.
            if (objectList != null && objectList instanceof List) {
                List<OrderInfoDialogEntity> list = (List<OrderInfoDialogEntity>) objectList;
                if (list == null || list.isEmpty()) {
                    hasOrder = false;
                } else {
                    hasOrder = true;
                }
            }

        } else if (message.what == 458792) {
            hideInnerLoadView();
            if (mChannelList == null || mChannelList.isEmpty()) {
                initDefaultData();
                return;
            }
            initData(mChannelList);
            hasOrder = false;
        } else if (message.what == HANDLER_WHAT_SCROLL_BOTTOM) {
            jumpToBottom(true);
        } else if (message.what == HANDLER_WHAT_SHOW_SALE_AFTER_LIST) {
            showAfterSaleBusinessMsg();
        }
    }

    private void initData(List<ChannelItemEntity> mChannelList) {
    }

    public void onAfterSaleItemClick(final ChannelItemEntity channelItemEntity) {
        if (channelItemEntity == null) {
            return;
        }
        mChannelItemEntity = channelItemEntity;
        selectedChannelId = mChannelItemEntity.getChannelId();
        //埋点
        if (!TextUtils.isEmpty(selectedChannelId)) {
            if (selectedChannelId.equals(YunxinChannelConfig.getChannelOrder())) {
                //订单渠道的商品服务
                YunXinDepend.getInstance().setClickEvent("1430501");
            } else if (selectedChannelId.equals(YunxinChannelConfig.getChannelInstalled())) {
                //订单安装的商品服务
                YunXinDepend.getInstance().setClickEvent("1430502");
            } else if (selectedChannelId.equals(YunxinChannelConfig.getChannelReturn())) {
                //订单退换货的商品服务
                YunXinDepend.getInstance().setClickEvent("1430503");
            } else {
                if (!TextUtils.isEmpty(channelItemEntity.getChannelStatistics())) {
                    YunXinDepend.getInstance().setClickEvent(channelItemEntity.getChannelStatistics());
                }
            }

            // The custom event is sent only when all three codes are present. They are joined with
            // "$@$", the separator of the field names, e.g. "p$@$b$@$e".
            if (!TextUtils.isEmpty(channelItemEntity.getPageCode())
                    && !TextUtils.isEmpty(channelItemEntity.getBlockCode())
                    && !TextUtils.isEmpty(channelItemEntity.getElementCode())) {
                String keyValues = channelItemEntity.getPageCode() + "$@$" + channelItemEntity.getBlockCode() + "$@$" + channelItemEntity.getElementCode();
                SuningLog.i(TAG, "_fun#onAfterSaleItemClick:values=" + keyValues);
                YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid$@$targeturl", keyValues);
            }
        }
        String navModel = mChannelItemEntity.getNavModel();
        String navOpenSelect = mChannelItemEntity.getNavOpenSelect();
        //判断是否有订单
        if (hasOrder) {
            if ("1".equals(navModel)) {
                goChat("", selectedChannelId, "", "", "", "", "", "", "");
            } else if ("2".equals(navModel)) {
                if ("2".equals(navOpenSelect)) {
                    if(isSuper){
                        goChat(channelItemEntity.getNavServiceCode(), selectedChannelId, "", "", "", "", "", "", "");
                    }else {
                        goChat(channelItemEntity.getNavServiceCode(), "", "", "", "", "", "", "", "");
                    }
                } else if ("1".equals(navOpenSelect)) {
                    order(null, true, false, "", "", "");
                } else {
                    goChat("", selectedChannelId, "", "", "", "", "", "", "");
                }
            } else {
                goChat("", selectedChannelId, "", "", "", "", "", "", "");
            }
        } else {
            goChat("", selectedChannelId, "", "", "", "", "", "", "");
        }
    }

    /**
     * 显示售后列表框
     */
    private void showAfterSaleBusinessMsg() {
        if (mMsgList != null && mAdapter != null && mAfterSaleListEntity != null) {
            // Adds mAfterSaleListEntity as a list row. If it has not been set, nothing is added.
            mMsgList.add(mAfterSaleListEntity);
            mAdapter.notifyDataSetChanged();
            jumpToBottom(true);
        }
    }

    @Override
    public void onDestroyView() {
        EventNotifier.getInstance().unregisterMessageEventListener(listener);
        super.onDestroyView();
    }

    public void getData() {//设置基础数据
        mConversation = new ConversationEntity();
        if (that.getIntent() != null) {
            mConversation.setChartType("1");
            mConversation.setContactType("1");
            mConversation.setContactName("示例客服");
            mConversation.setAppcode(YunXinConfig.getInstance().getAppCode());
        }
        // Item 4 of the more-chat menu is disabled on this page.
        mBottomView.getMoreChatItemMgr().initData(that, mConversation.getContactType());
        mBottomView.getMoreChatItemMgr().setItemEnable(4, false);
        setCurrentConversation();
        // Login info is fetched only when no login is needed. Otherwise the login flow supplies
        // the user info.
        boolean needLogin = checkNeedLogin();
        if (!needLogin) {
            getLoginInfo();
        }

        //未查询渠道导航之前，设置快捷键
        saleAfterShowLabel("");
        //查询渠道导航
        getAfterSaleChannelList();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void initView(View view) {
        super.initView(view);
        mTitleView.setText("示例客服");
    }

    /**
     * Replaces the shared chatLabels only when the lookup returns a non-empty list. An empty
     * lookup keeps the labels already shown.
     */
    protected void saleAfterShowLabel(String channelId) {
        if (that != null && mConversation != null && mUserInfo != null) {
            List<ChatLabelEntity> newChatLabel = ChatLabelManager.getInstance().getChatLabel(that, mConversation.getContactType(), mUserInfo.custNum, channelId);
            if (chatLabels != null) {
                if (newChatLabel != null && !newChatLabel.isEmpty()) {
                    chatLabels.clear();
                    chatLabels.addAll(newChatLabel);
                }
            }
        }

        // Skips the refresh when the label list or its views are not ready.
        if (canNotUpdateLabelView(chatLabels, mCommentLabelView, mShortcutView)) {
            return;
        }

        SuningLog.i(TAG, "_fun#showLabel:" + chatLabels);
        if (shortcutBtnAdapter != null) {
            shortcutBtnAdapter.notifyDataSetChanged();
        }
    }

    private String mCustNo;

    public SaleAfterChannelFragment() {
    }


    @Override
    public YXChatPresenter createPresenter() {
        return new YXChatPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        // Both branches call super.onPause. The first only logs that another fragment is current.
        if (mActivity != null && mActivity instanceof IChatActivityHandleFragment) {
            if (!(((IChatActivityHandleFragment) mActivity).getCurrentFragment() instanceof ChatFragment)) {
                SuningLog.i(TAG, "_fun#onPause:onPause is not chat fragment");
                super.onPause();
                return;
            }
        }
        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_chat, container, false);
        if (mActivity == null) {
            SuningLog.i(TAG, "_fun#onCreateView:mActivity is null");
            if (getActivity() != null) {
                getActivity().finish();
            }
        }

        if (mActivity != null) {
            initView(view);
        }

        // Registered even when mActivity is null. Events forwarded in that state are dropped by
        // the handler's finishing check.
        EventNotifier.getInstance().registerMessageEventListener(MsgAction.ACTION_COMMODITY_PROJECTION_MSG, listener);

        if (mActivity != null) {
            getData();
        }

        return view;
    }

    /**
     * Forwards goods-projection events to `handler`, so list changes run on that handler's thread
     * rather than the notifier's.
     */
    private MessageEventListener listener = new MessageEventListener() {
        @Override
        public void onEvent(MessageEvent messageEvent) {
            Message message = new Message();
            if (messageEvent.getAction() == MsgAction.ACTION_COMMODITY_PROJECTION_MSG) {
                message.what = 524375;
                message.obj = messageEvent;
                handler.sendMessage(message);
            }
        }
    };


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message ms) {
            super.handleMessage(ms);
            if (mActivity == null || that == null || mActivity.isFinishing() || that.isFinishing()) {
                return;
            }
            int msTag = ms.what;
            switch (msTag) {
                // Goods-projection update. Every message with the same id takes the new content
                // and type in place; nothing new is added.
                case 524375: {
                    ReceiveMsgEvent msgEvent = (ReceiveMsgEvent) ms.obj;
                    //收到商品阴影模型
                    MsgEntity msgEntity = msgEvent.getMsgEntity();
                    int size = mMsgList.size();
                    for (int i = 0; i < size; i++) {
                        MsgEntity msg = mMsgList.get(i);
                        if (msg == null)
                            continue;
                        if (msg.getMsgId().equals(msgEntity.getMsgId())) {
                            msg.setMsgContent(msgEntity.getMsgContent());
                            msg.setMsgType(msgEntity.getMsgType());
                            msg.setMsgContent1(msgEntity.getMsgContent1());
                        }
                    }
                    // Scrolls only if the last message was on screen, so reading older messages is
                    // not interrupted.
                    boolean lastMsgIsShow = lastMsgIsShow();
                    jumpToBottom(lastMsgIsShow);
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onActivityResultForOrderSelect(Intent data) {
        super.onActivityResultForOrderSelect(data);
        // Returning from order selection shows the after-sale card again, debounced the same way
        // as sends.
        mHandler.removeMessages(HANDLER_WHAT_SHOW_SALE_AFTER_LIST);
        mHandler.sendEmptyMessageDelayed(HANDLER_WHAT_SHOW_SALE_AFTER_LIST, 500);
    }

    @Override
    protected void onActivityResultForImageSelect(Intent data) {
        super.onActivityResultForImageSelect(data);
        //显示售后列表框效果
        mHandler.removeMessages(HANDLER_WHAT_SHOW_SALE_AFTER_LIST);
        mHandler.sendEmptyMessageDelayed(HANDLER_WHAT_SHOW_SALE_AFTER_LIST, 500);
    }

    @Override
    protected void onActivityForResultForVideoComplete(File file, String videoPath) {
        // A cancelled recording returns no file and is ignored before the base class sees it.
        if (file == null) {
            return;
        }
        super.onActivityForResultForVideoComplete(file, videoPath);
        // Scrolls after 1000 ms so the new video row exists first.
        mHandler.sendEmptyMessageDelayed(HANDLER_WHAT_SCROLL_BOTTOM, 1000);
    }

    @Override
    protected void onActivityResultForCamera(Intent data, int requestCode, int resultCode) {
        SystemPhotoSelector.getInstance().handlePhotoSelect(that, requestCode, resultCode, data, new SystemPhotoSelector.PhotoSelectCallback() {
            @Override
            public void handleResult(File file) {
                // A null file means nothing was taken, so no event, message or card follows.
                if (file != null) {
                    YunXinDepend.getInstance().setClickEvent("1430220");
                    sendMessage(1, "", file, "");
                    //显示售后列表框
                    mHandler.removeMessages(HANDLER_WHAT_SHOW_SALE_AFTER_LIST);
                    // The card is added at 500 ms and the scroll runs at 1000 ms, so the scroll
                    // lands below the card.
                    mHandler.sendEmptyMessageDelayed(HANDLER_WHAT_SHOW_SALE_AFTER_LIST, 500);
                    mHandler.sendEmptyMessageDelayed(HANDLER_WHAT_SCROLL_BOTTOM, 1000);
                }
            }
        });
    }

    @Override
    public void onPictureFail() {
        displayToast("发送失败，请重试");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown again, the super title styling and status bar are reset. Data is reloaded,
        // and the listener is re-registered only if back or view destruction removed it, so it is
        // never added twice.
        if (!hidden) {
            initTitleView();
            mTitleView.setText("示例客服");
            revertNormalStatusBar();
            ViewUtils.setViewVisibility(mTitleIcon, View.GONE);

            getData();

            if (!EventNotifier.getInstance().checkMessageEventListenerExist(listener)) {
                EventNotifier.getInstance().registerMessageEventListener(MsgAction.ACTION_COMMODITY_PROJECTION_MSG, listener);
            }
        } else {
            // Hiding clears the messages, so the next show starts from an empty list.
            if (mMsgList != null) {
                mMsgList.clear();
            }
        }
    }


    @Override
    public void doRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.doRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    public boolean isNormalTalk() {
        return false;
    }

    @Override
    public ConversationEntity getCurConversation() {
        return null;
    }

    @Override
    public String getStatisticsTitle() {
        return "云信消息-人工会话";
    }

    @Override
    public String getPagerStatistics() {
        return "云信消息-人工会话";//埋点类型
    }

    private void loadLabel(final String channelId, final String companyId) {
        if (that == null || mUserInfo == null || mConversation == null) {
            return;
        }
        // The cache key is per user and channel, so each channel's labels have their own refresh
        // time.
        final String queueMsgKey = YunxinPreferenceUtil.getQueueMsgKey(mUserInfo.custNum, channelId, "channel_nav_load");
        long lastUpdateTime = YunxinPreferenceUtil.getLastRobotFirstUpdate(that, queueMsgKey);
        List<ChatLabelEntity> existed = DataBaseManager.queryChatLabel(that, mUserInfo.custNum, channelId);
        //半小时内已加载过且本地有标签时，不再请求接口
        if (existed != null && existed.size() > 0 && DataUtils.isInHalfHour(lastUpdateTime)) {
            saleAfterShowLabel(channelId);
            return;
        }
        // Offline, nothing more happens here and the labels already shown stay.
        if (NetworkUtil.isNetworkAvailable(that)) {
            SaleAfterLoadLabelProcessor saleAfterLoadLabelProcessor = new SaleAfterLoadLabelProcessor(that, new SaleAfterLoadLabelProcessor.OnLoadLabelListener() {
                @Override
                public void onResult(RobotFirstLoadResult result, boolean isSuccess) {
                    if (isSuccess) {
                        // The refresh time is saved and old labels deleted before the new ones are
                        // stored. A later empty result therefore leaves none stored for this
                        // channel.
                        YunxinPreferenceUtil.saveLastRobotFirstUpdate(that, queueMsgKey);
                        DataBaseManager.deleteChatLabel(that, channelId);
                        List<ChatLabelEntity> labelEntityList = null;
                        if (result != null) {
                            labelEntityList = result.getLabelEntityList();
                        }
                        if (labelEntityList == null || labelEntityList.isEmpty()) {
                            saleAfterShowLabel(channelId);
                        } else {
                            final List<ChatLabelEntity> labels = labelEntityList;
                            // Database inserts run off the handler thread. Display is posted back
                            // to mHandler after all inserts, even if one of them throws.
                            TaskManager.execute(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        for (ChatLabelEntity label : labels) {
                                            DataBaseManager.insertChatLabel(that, mUserInfo.custNum, label);
                                        }
                                    } catch (Exception e) {

                                    }
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            saleAfterShowLabel(channelId);
                                        }
                                    });
                                }
                            });
                        }

                    } else {
                        // On failure, whatever is stored locally is shown.
                        saleAfterShowLabel(channelId);
                    }
                }
            });

            String snUserType = ChatUtils.getSnUserType(mConversation);
            saleAfterLoadLabelProcessor.post(orderCode, channelId, mUserInfo.custNum, companyId, snUserType, mConversation.getSubChannelId());
        }
    }

    @Override
    public String getNavServiceCode() {
        return mChannelItemEntity==null ? "" : mChannelItemEntity.getNavServiceCode();
    }

    @Override
    public String getNeededChannelId(String channelId, String companyId) {
        // An empty channel marks this as a channel query. Super navigation with an empty company
        // id or "0000000000" uses the channel the user clicked instead.
        if (TextUtils.isEmpty(channelId)) {//渠道为空时，根据是否已查单情况，进行处理
            mIsQueryChannel = true;
            if (isSuper && (TextUtils.isEmpty(companyId) || "0000000000".equals(companyId))) {
                return selectedChannelId;
            }
            return channelId;
        }
        // A given channel is used as is, and the channel-query flag is cleared.
        mIsQueryChannel = false;
        return channelId;
    }
}
