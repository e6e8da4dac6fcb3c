package com.mivaro.mobile.yunxin.ui.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.base.YXChatPresenter;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.GifResourseEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.view.message.aftersale.AlterationInfoLeftMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.aftersale.BaseAlterationInfoLeftMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.appointcard.AppointCardLeftMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.appointcard.AppointCardRightMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.appointcard.BaseAppointCardMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.coupon.BaseCouponMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.coupon.CouponRightMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.coupon.RelevantCouponLeftMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.delay.BaseDelayDeliveryMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.delay.DelayDeliveryLeftMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.evaluate.BaseInvitationEvaluateMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.evaluate.EvaluateSuccessMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.evaluate.InvitationEvaluateLeftMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.marketing.BaseSingleChatMainGoodsMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.marketing.LeftSingleChatMainGoodsMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.ordercard.BaseOrderCardMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.ordercard.OrderCardLeftMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.ordercard.OrderCardRightMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.ordercard.OrderCheckMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.oto.BaseOTOMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.oto.OTOLeftMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.oto.OTORightMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.picturechain.PictureChainMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.product.BaseProductProjectionMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.product.CardFromProductMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.product.ProductProjectionLeftMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.product.ProductProjectionRightMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.reminder.YXLeftReminderMsgView;
import com.mivaro.mobile.yunxin.ui.view.message.richtext.RobotRichTextMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.robot.NewRobotGoodsMessage;
import com.mivaro.mobile.yunxin.ui.view.message.robot.NewRobotMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.robot.SxyRobotMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.robot.firstask.RobotFirstAskMsgView;
import com.mivaro.mobile.yunxin.ui.view.message.robot.presale.RobotPreSaleMsgView;
import com.mivaro.mobile.yunxin.ui.view.message.robot.textintention.RobotTextIntentionMsgView;
import com.mivaro.mobile.yunxin.ui.view.message.selectchannel.ChannelNavigationMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.tansferselfsupport.BaseClickableTextMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.tansferselfsupport.TransferSelfSupportMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.template.TenthTemplateMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.text.BaseTextMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.text.NotRecognizeMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.text.TextLeftMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.text.TextRightMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.tip.TipMessageWithTimeView;
import com.mivaro.mobile.yunxin.ui.view.message.tip.TipMessageWithoutTimeView;
import com.mivaro.mobile.yunxin.ui.view.message.video.BaseVideoMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.video.VideoLeftMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.video.VideoRightMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.voice.BaseVoiceMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.voice.VoiceLeftMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.voice.VoiceRightMessageView;
import com.mivaro.mobile.yunxin.ui.view.message.voicetext.VoiceTextMessageView;

import java.util.HashMap;
import java.util.List;

/**
 * 在线客服和好友聊天的消息列表：按消息类型选出行视图，收到的消息用左侧样式，
 * 发出的用右侧样式（只有一种样式的类型左右共用）。不认识的类型按文字显示；
 * 标了 isShowTip 的显示为“暂不支持的消息”。
 */
public class ChatMsgViewAdapter extends BaseChatMsgAdapter {

    /** 文字消息（也是不认识的类型）的视图类型 */
    private static final int TYPE_TEXT = 30;
    private static final int TYPE_NOT_RECOGNIZE = 31;
    private static final int TYPE_EMPTY = 32;

    private final SuningBaseActivity mActivity;
    private final Context ctx;
    private List<MsgEntity> coll;
    private ConversationEntity mCurConversation;
    private final YXChatPresenter mPresenter;
    private HashMap<String, GifResourseEntity> gifresMap = new HashMap<String, GifResourseEntity>();

    public ChatMsgViewAdapter(SuningBaseActivity activity, List<MsgEntity> coll, ConversationEntity conversation, YXChatPresenter presenter) {
        mActivity = activity;
        ctx = activity.that;
        this.coll = coll;
        mCurConversation = conversation;
        mPresenter = presenter;
    }

    @Override
    public void setCurConversation(ConversationEntity conversation) {
        mCurConversation = conversation;
    }

    @Override
    public void setMsgList(List<MsgEntity> msgList) {
        coll = msgList;
    }

    @Override
    public void setGifresMap(HashMap<String, GifResourseEntity> gifResMap) {
        gifresMap = gifResMap;
    }

    @Override
    public int getCount() {
        return coll == null ? 0 : coll.size();
    }

    @Override
    public Object getItem(int position) {
        return coll.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_EMPTY + 1;
    }

    @Override
    public int getItemViewType(int position) {
        MsgEntity msg = coll.get(position);
        if (msg == null) {
            return TYPE_EMPTY;
        }
        if (msg.isChannelNavigationViewMsg()) {
            return 0;
        }
        if (msg.isTipMsgWithTime()) {
            return 1;
        }
        if (msg.isTipMsgWithoutTime()) {
            return 2;
        }
        if (msg.isRichTextMsg()) {
            return 3;
        }
        if (msg.isSxyRobotMsg()) {
            return 4;
        }
        if (msg.isRobotFirstAskMsg()) {
            return 5;
        }
        if (msg.isRobotIntentionMsg()) {
            return 6;
        }
        if (msg.isNewRobotMsg()) {
            return 7;
        }
        if (msg.isNewRobotGoodsMsg()) {
            return 8;
        }
        if (msg.isRobot2Msg()) {
            return 9;
        }
        if (msg.isAppointCardMsg()) {
            return 10;
        }
        if (msg.isOTOMsg()) {
            return 11;
        }
        if (msg.isTransferSelfSupportMsg()) {
            return 12;
        }
        if (msg.isTenthTemplateMsg()) {
            return 13;
        }
        if (msg.isDelayDelivery()) {
            return 14;
        }
        if (msg.isEvaluateSuccessMsg()) {
            return 15;
        }
        if (msg.isInvitationEvaluate()) {
            return 16;
        }
        if (msg.isOrderCheckMsg()) {
            return 17;
        }
        if (msg.isOrderConfirmMsg()) {
            return 18;
        }
        if (msg.isRobotCoupon()) {
            return 19;
        }
        if (msg.isRelevantCouponMessage()) {
            return 20;
        }
        if (msg.isAlterationApplySuccess()) {
            return 21;
        }
        if (msg.isProductProjectionMsg()) {
            return 22;
        }
        if (msg.isSingleChatMainGoodsMsg()) {
            return 23;
        }
        if (msg.isReminderMsg()) {
            return 24;
        }
        if (msg.isPictureChainMsg()) {
            return 25;
        }
        if (msg.isVoiceTextMsg()) {
            return 26;
        }
        if (msg.isVoiceMsg()) {
            return 27;
        }
        if (msg.isVideoMsg()) {
            return 28;
        }
        if (msg.isGoodsMsg()) {
            return 29;
        }
        if (msg.isTextMsg()) {
            return TYPE_TEXT;
        }
        return msg.getIsShowTip() == 1 ? TYPE_NOT_RECOGNIZE : TYPE_TEXT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MsgEntity msg = coll.get(position);
        switch (getItemViewType(position)) {
            case 0: {
                ChannelNavigationMessageView view = (convertView instanceof ChannelNavigationMessageView) ? (ChannelNavigationMessageView) convertView : new ChannelNavigationMessageView(ctx);
                view.setPresenter(mPresenter);
                view.showMessage(mActivity, msg, mCurConversation, coll, position);
                return view;
            }
            case 1: {
                TipMessageWithTimeView view = (convertView instanceof TipMessageWithTimeView) ? (TipMessageWithTimeView) convertView : new TipMessageWithTimeView(ctx);
                view.setPresenter(mPresenter);
                view.showMessage(mActivity, msg, mCurConversation, coll, position);
                return view;
            }
            case 2: {
                TipMessageWithoutTimeView view = (convertView instanceof TipMessageWithoutTimeView) ? (TipMessageWithoutTimeView) convertView : new TipMessageWithoutTimeView(ctx);
                view.setPresenter(mPresenter);
                view.showMessage(mActivity, msg, mCurConversation, coll, position);
                return view;
            }
            case 3: {
                RobotRichTextMessageView view = (convertView instanceof RobotRichTextMessageView) ? (RobotRichTextMessageView) convertView : new RobotRichTextMessageView(ctx);
                view.setPresenter(mPresenter);
                view.showMessage(mActivity, msg, mCurConversation, coll, position);
                return view;
            }
            case 4: {
                SxyRobotMessageView view = (convertView instanceof SxyRobotMessageView) ? (SxyRobotMessageView) convertView : new SxyRobotMessageView(ctx);
                view.setPresenter(mPresenter);
                view.showMessage(mActivity, msg, mCurConversation, coll, position);
                return view;
            }
            case 5: {
                RobotFirstAskMsgView view = (convertView instanceof RobotFirstAskMsgView) ? (RobotFirstAskMsgView) convertView : new RobotFirstAskMsgView(ctx);
                view.setPresenter(mPresenter);
                view.showMessage(mActivity, msg, mCurConversation, coll, position);
                return view;
            }
            case 6: {
                RobotTextIntentionMsgView view = (convertView instanceof RobotTextIntentionMsgView) ? (RobotTextIntentionMsgView) convertView : new RobotTextIntentionMsgView(ctx);
                view.setPresenter(mPresenter);
                view.showMessage(mActivity, msg, mCurConversation, coll, position);
                return view;
            }
            case 7: {
                NewRobotMessageView view = (convertView instanceof NewRobotMessageView) ? (NewRobotMessageView) convertView : new NewRobotMessageView(ctx);
                view.setPresenter(mPresenter);
                view.showMessage(mActivity, msg, mCurConversation, coll, position);
                return view;
            }
            case 8: {
                NewRobotGoodsMessage view = (convertView instanceof NewRobotGoodsMessage) ? (NewRobotGoodsMessage) convertView : new NewRobotGoodsMessage(ctx);
                view.setPresenter(mPresenter);
                view.showMessage(mActivity, msg, mCurConversation, coll, position);
                return view;
            }
            case 9: {
                RobotPreSaleMsgView view = (convertView instanceof RobotPreSaleMsgView) ? (RobotPreSaleMsgView) convertView : new RobotPreSaleMsgView(ctx);
                view.setPresenter(mPresenter);
                view.showMessage(mActivity, msg, mCurConversation, coll, position);
                return view;
            }
            case 10: {
                BaseAppointCardMessageView view = (msg.isReceiveMsg() ? convertView instanceof AppointCardLeftMessageView : convertView instanceof AppointCardRightMessageView) ? (BaseAppointCardMessageView) convertView : msg.isReceiveMsg() ? (BaseAppointCardMessageView) new AppointCardLeftMessageView(ctx) : new AppointCardRightMessageView(ctx);
                view.setPresenter(mPresenter);
                view.showMessage(mActivity, msg, mCurConversation, coll, position);
                return view;
            }
            case 11: {
                BaseOTOMessageView view = (msg.isReceiveMsg() ? convertView instanceof OTOLeftMessageView : convertView instanceof OTORightMessageView) ? (BaseOTOMessageView) convertView : msg.isReceiveMsg() ? (BaseOTOMessageView) new OTOLeftMessageView(ctx) : new OTORightMessageView(ctx);
                view.setPresenter(mPresenter);
                view.showMessage(mActivity, msg, mCurConversation, coll, position);
                return view;
            }
            case 12: {
                BaseClickableTextMessageView view = (convertView instanceof TransferSelfSupportMessageView) ? (BaseClickableTextMessageView) convertView : new TransferSelfSupportMessageView(ctx);
                view.setPresenter(mPresenter);
                view.showMessage(mActivity, msg, mCurConversation, coll, position);
                return view;
            }
            case 13: {
                TenthTemplateMessageView view = (convertView instanceof TenthTemplateMessageView) ? (TenthTemplateMessageView) convertView : new TenthTemplateMessageView(ctx);
                view.setPresenter(mPresenter);
                view.showMessage(mActivity, msg, mCurConversation, coll, position);
                return view;
            }
            case 14: {
                BaseDelayDeliveryMessageView view = (convertView instanceof DelayDeliveryLeftMessageView) ? (BaseDelayDeliveryMessageView) convertView : new DelayDeliveryLeftMessageView(ctx);
                view.setPresenter(mPresenter);
                view.showMessage(mActivity, msg, mCurConversation, coll, position);
                return view;
            }
            case 15: {
                EvaluateSuccessMessageView view = (convertView instanceof EvaluateSuccessMessageView) ? (EvaluateSuccessMessageView) convertView : new EvaluateSuccessMessageView(ctx);
                view.setPresenter(mPresenter);
                view.showMessage(mActivity, msg, mCurConversation, coll, position);
                return view;
            }
            case 16: {
                BaseInvitationEvaluateMessageView view = (convertView instanceof InvitationEvaluateLeftMessageView) ? (BaseInvitationEvaluateMessageView) convertView : new InvitationEvaluateLeftMessageView(ctx);
                view.setPresenter(mPresenter);
                view.showMessage(mActivity, msg, mCurConversation, coll, position);
                return view;
            }
            case 17: {
                OrderCheckMessageView view = (convertView instanceof OrderCheckMessageView) ? (OrderCheckMessageView) convertView : new OrderCheckMessageView(ctx);
                view.setPresenter(mPresenter);
                view.showMessage(mActivity, msg, mCurConversation, coll, position);
                return view;
            }
            case 18: {
                BaseOrderCardMessageView view = (msg.isReceiveMsg() ? convertView instanceof OrderCardLeftMessageView : convertView instanceof OrderCardRightMessageView) ? (BaseOrderCardMessageView) convertView : msg.isReceiveMsg() ? (BaseOrderCardMessageView) new OrderCardLeftMessageView(ctx) : new OrderCardRightMessageView(ctx);
                view.setPresenter(mPresenter);
                view.showMessage(mActivity, msg, mCurConversation, coll, position);
                return view;
            }
            case 19: {
                BaseCouponMessageView view = (convertView instanceof CouponRightMessageView) ? (BaseCouponMessageView) convertView : new CouponRightMessageView(ctx);
                view.setPresenter(mPresenter);
                view.showMessage(mActivity, msg, mCurConversation, coll, position);
                return view;
            }
            case 20: {
                RelevantCouponLeftMessageView view = (convertView instanceof RelevantCouponLeftMessageView) ? (RelevantCouponLeftMessageView) convertView : new RelevantCouponLeftMessageView(ctx);
                view.setPresenter(mPresenter);
                view.showMessage(mActivity, msg, mCurConversation, coll, position);
                return view;
            }
            case 21: {
                BaseAlterationInfoLeftMessageView view = (convertView instanceof AlterationInfoLeftMessageView) ? (BaseAlterationInfoLeftMessageView) convertView : new AlterationInfoLeftMessageView(ctx);
                view.setPresenter(mPresenter);
                view.showMessage(mActivity, msg, mCurConversation, coll, position);
                return view;
            }
            case 22: {
                BaseProductProjectionMessageView view = (msg.isReceiveMsg() ? convertView instanceof ProductProjectionLeftMessageView : convertView instanceof ProductProjectionRightMessageView) ? (BaseProductProjectionMessageView) convertView : msg.isReceiveMsg() ? (BaseProductProjectionMessageView) new ProductProjectionLeftMessageView(ctx) : new ProductProjectionRightMessageView(ctx);
                view.setPresenter(mPresenter);
                view.showMessage(mActivity, msg, mCurConversation, coll, position);
                return view;
            }
            case 23: {
                BaseSingleChatMainGoodsMessageView view = (convertView instanceof LeftSingleChatMainGoodsMessageView) ? (BaseSingleChatMainGoodsMessageView) convertView : new LeftSingleChatMainGoodsMessageView(ctx);
                view.setPresenter(mPresenter);
                view.showMessage(mActivity, msg, mCurConversation, coll, position);
                return view;
            }
            case 24: {
                YXLeftReminderMsgView view = (convertView instanceof YXLeftReminderMsgView) ? (YXLeftReminderMsgView) convertView : new YXLeftReminderMsgView(ctx);
                view.setPresenter(mPresenter);
                view.showMessage(mActivity, msg, mCurConversation, coll, position);
                return view;
            }
            case 25: {
                PictureChainMessageView view = (convertView instanceof PictureChainMessageView) ? (PictureChainMessageView) convertView : new PictureChainMessageView(ctx);
                view.setPresenter(mPresenter);
                view.showMessage(mActivity, msg, mCurConversation, coll, position);
                return view;
            }
            case 26: {
                VoiceTextMessageView view = (convertView instanceof VoiceTextMessageView) ? (VoiceTextMessageView) convertView : new VoiceTextMessageView(ctx);
                view.setPresenter(mPresenter);
                view.showMessage(mActivity, msg, mCurConversation, coll, position);
                return view;
            }
            case 27: {
                BaseVoiceMessageView view = (msg.isReceiveMsg() ? convertView instanceof VoiceLeftMessageView : convertView instanceof VoiceRightMessageView) ? (BaseVoiceMessageView) convertView : msg.isReceiveMsg() ? (BaseVoiceMessageView) new VoiceLeftMessageView(ctx) : new VoiceRightMessageView(ctx);
                view.setPresenter(mPresenter);
                view.showMessage(mActivity, msg, mCurConversation, coll, position);
                return view;
            }
            case 28: {
                BaseVideoMessageView view = (msg.isReceiveMsg() ? convertView instanceof VideoLeftMessageView : convertView instanceof VideoRightMessageView) ? (BaseVideoMessageView) convertView : msg.isReceiveMsg() ? (BaseVideoMessageView) new VideoLeftMessageView(ctx) : new VideoRightMessageView(ctx);
                view.setPresenter(mPresenter);
                view.showMessage(mActivity, msg, mCurConversation, coll, position);
                return view;
            }
            case 29: {
                CardFromProductMessageView view = (convertView instanceof CardFromProductMessageView) ? (CardFromProductMessageView) convertView : new CardFromProductMessageView(ctx);
                view.setPresenter(mPresenter);
                view.showMessage(mActivity, msg, mCurConversation, coll, position);
                return view;
            }
            case TYPE_EMPTY:
                return convertView instanceof EmptyView ? convertView : new EmptyView(ctx);
            case TYPE_NOT_RECOGNIZE: {
                BaseTextMessageView view = convertView instanceof NotRecognizeMessageView
                        ? (BaseTextMessageView) convertView : new NotRecognizeMessageView(ctx);
                return showText(view, msg, position);
            }
            default: {
                BaseTextMessageView view;
                if (msg.isReceiveMsg()) {
                    view = convertView instanceof TextLeftMessageView && !(convertView instanceof NotRecognizeMessageView)
                            ? (BaseTextMessageView) convertView : new TextLeftMessageView(ctx);
                } else {
                    view = convertView instanceof TextRightMessageView ? (BaseTextMessageView) convertView : new TextRightMessageView(ctx);
                }
                return showText(view, msg, position);
            }
        }
    }

    private View showText(BaseTextMessageView view, MsgEntity msg, int position) {
        view.setPresenter(mPresenter);
        view.showMessage(msg, mActivity, gifresMap, mCurConversation, coll, position);
        return view;
    }

    /** 空行（列表里为 null 的消息） */
    private static class EmptyView extends View {
        EmptyView(Context context) {
            super(context);
        }
    }
}
