package com.mivaro.mobile.yunxin.ui.base;

import android.content.Context;

import com.mivaro.mobile.ucwv.ui.BusyWebView;
import com.mivaro.mobile.yunxin.ui.bean.ChannelBizInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.ChannelInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.ChannelItemEntity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.EvaluationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MarketingRecommendEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.ProductsInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.Template2MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.TemplateMsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.YXUserInfo;
import com.mivaro.mobile.yunxin.ui.bean.robot.RobotMsgTemplate;

import java.io.File;

/**
 * Groups the view interfaces for the chat screen.
 */
public class YXChatContract {

    /**
     * Calls a chat presenter makes back into its view. A YXBaseFragment whose V is this interface
     * attaches itself as that view.
     */
    public interface BaseChatView {

        SuningBaseActivity getSuningActivity();

        Context getThat();

        boolean isNormalTalk();

        ConversationEntity getCurConversation();

        /**
         * hasOrderNo, hasOrder and hasOrderCode are separate checks, and one being true implies
         * nothing about the others.
         */
        boolean hasOrderNo();

        boolean hasOrder();

        boolean hasOrderCode();

        boolean isSuper();

        YXUserInfo getUserInfo();

        void calculationUnReadMessage(int count);

        void refreshChatFragment();

        void displayToast(String msg);

        void updateGoodsOrderMsg(ProductsInfoEntity goodsOrderInfo);

        void sendSuggestQuestion(String question);

        void sendGoodsLinkMsg(String content);

        void sendMessage(int msgType, String content, File file, String fileType);

        void sendLocalMsg(String content, String videoUrl);

        void closeWebView();

        void goWebView(String url);

        /**
         * Variant that also hands a YunXinCallBack to the web view.
         */
        void goWebView(String url, BusyWebView.YunXinCallBack jsCallback);

        void hideKeyboard();

        void displayInnerLoadView();

        void hideInnerLoadView();

        void changeFocus(boolean requestFocus);

        void sendCancelMessage(MsgEntity msg);

        void evaluation();

        void bindCustomerManager();

        void goLogisticsProgressDialog(Template2MsgEntity chatMsgEntity);

        void updateChannelInfo(ChannelBizInfoEntity channelBizInfo);

        void updateConversationInfo(ChannelInfoEntity channelInfo);

        void createOrderCheckTipMsg(MsgEntity msg);

        void updateMessage(MsgEntity msg);

        void assignServerTag(boolean isServiceTag);

        void changeToSelectChannel();

        void changeToTransferOtherChannel(String data, boolean flag);

        /**
         * This overload takes no flag; the implementation decides what applies without one.
         */
        void changeToTransferOtherChannel(String data);

        void showProductList(ChannelItemEntity channelItem, String pageSource, String pageKey, String platSource);

        void order(ChannelItemEntity channelItem, boolean isRefreshOrder, boolean isChangeOrder, String pageSource, String inputgoids, String pageKey);

        void showAddNickNameDialog();

        void dismissAddNickNameDialog();

        void onSelectToPosition(int index);

        void onSelectToBottom();

        void back();

        void handleEvaluateResult(boolean isSetServiceAttitude, EvaluationEntity evaluationEntity);

        void doRobotPreSaleClickEvent(Template2MsgEntity chatMsgEntity, Template2MsgEntity.EventObj event, String displayTypeOne);

        void createMarketingRecommendMsg(MarketingRecommendEntity recommendEntity);

        void doRobotClickEvent(RobotMsgTemplate.EventObj itemsObj, String status);

        void appoint(TemplateMsgEntity.EventObj event);

        /**
         * Both the list position and the entity are passed, and they are expected to refer to the
         * same message.
         */
        void deleteMessage(int position, MsgEntity msgEntity);

        void onResendMessage(int position, MsgEntity msgEntity);
    }
}
