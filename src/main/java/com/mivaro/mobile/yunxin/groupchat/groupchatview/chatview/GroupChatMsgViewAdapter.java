package com.mivaro.mobile.yunxin.groupchat.groupchatview.chatview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.commoditycard.BaseCommodityCardMessageView;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.commoditycard.LeftCommodityCardMessage;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.commoditycard.RightCommodityCardMessage;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.coupon.BaseCouponGetMessageView;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.coupon.GroupCouponLeftMessageView;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.coupon.GroupCouponRightMessageView;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.groupimage.BaseGroupImageMessageView;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.groupimage.GroupImageLeftMessageView;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.groupimage.GroupImageRightMessageView;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.grouprafflecard.LeftRaffleCardMessageView;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.grouptext.BaseGroupTextMessageView;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.grouptext.GroupTextLeftMessageView;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.grouptext.GroupTextRightMessageView;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.grouptext.GroupUnrecognizedMessageView;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.informationcard.LeftInformationCardMessageView;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.materialshare.LeftMaterialMessageView;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.redpacket.BaseRedPacketMessageView;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.redpacket.LeftRedPacketMessageView;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.redpacket.RightRedPacketMessageView;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.redpacketrain.LeftRedPacketRainView;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.shareproductview.BaseGroupShareProductView;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.shareproductview.LeftGroupShareProductView;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.shareproductview.RigthtGroupShareProductView;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.shopproductview.LeftGroupShopProductView;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.softshare.LeftPicAndTextMessageView;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.tip.GroupChatNoticeMessageView;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.tip.GroupHideMessageView;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.video.BaseGroupVideoMessageView;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.video.GroupVideoLeftMessageView;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.video.GroupVideoRightMessageView;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.voice.BaseGroupVoiceMessageView;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.voice.GroupVoiceLeftMessageView;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.voice.GroupVoiceRightMessageView;
import com.mivaro.mobile.yunxin.ui.activity.adapter.BaseChatMsgAdapter;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.base.YXChatPresenter;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.GifResourseEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupChatMsgViewAdapter extends BaseChatMsgAdapter {
    /**
     * setGifresMap replaces this map as a whole. It is passed only to the text, unrecognized and
     * information card views.
     */
    private HashMap<String, GifResourseEntity> gifresMap = new HashMap<String, GifResourseEntity>();
    private SuningBaseActivity mActivity;
    private Context ctx;
    private List<MsgEntity> coll;
    private ConversationEntity mCurConversation;
    /**
     * This stays null until putExtraInfo receives a Map, and views are given it as it is.
     */
    private Map<String, GroupMemberEntity> gruopMembers;
    private GroupMemberEntity currentMember;
    private YXChatPresenter mPresenter;
    /**
     * This stays 0 until setCurGroupType is called. Only the commodity, coupon, material and text
     * views receive it.
     */
    private int mGroupType;

    public GroupChatMsgViewAdapter(SuningBaseActivity activity, List<MsgEntity> coll1, ConversationEntity bean,
                                   YXChatPresenter presenter) {
        mActivity = activity;
        // Views are constructed with activity.that, while showMessage receives mActivity.
        ctx = activity.that;
        coll = coll1;
        mCurConversation = bean;
        mPresenter = presenter;
    }

    /**
     * Only views bound after this call see the new group type.
     */
    public void setCurGroupType(int groupType) {
        mGroupType = groupType;
    }

    @Override
    public int getCount() {
        // A null list counts as empty. getItem and getItemViewType index coll directly, so they
        // rely on the list being non-null whenever the count is above zero.
        return coll == null ? 0 : coll.size();
    }

    @Override
    public Object getItem(int position) {
        return coll.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so a row's id changes when messages are inserted above it.
        return position;
    }

    /**
     * 获得消息类型数目
     */
    @Override
    public int getViewTypeCount() {
        // ListView needs every value from getItemViewType to lie in 0..getViewTypeCount()-1.
        // IMsgViewType runs from 0 to 15, so 16 covers it exactly. A new view type must raise this
        // count too, or the list can throw when it recycles views.
        return 16;
    }

    /**
     * 获取消息的数据类型
     */
    @Override
    public int getItemViewType(int position) {
        // This maps the string message type to a view type, and several codes share one type. For
        // example, "400", "10008" and "10009" all render as a group notice, and "412" and "413"
        // both render as an information card.
        MsgEntity entity = coll.get(position);
        if (entity == null) {
            // A null entry is treated as text, and createTextMessageView returns an empty View for
            // it. So null entries never reach the builders that have no null check of their own.
            return GroupChatMsgViewAdapter.IMsgViewType.IMVT_TEXT;
        }

        if ("100".equals(entity.getMsgType()) || "123".equals(entity.getMsgType())) {

            return GroupChatMsgViewAdapter.IMsgViewType.IMVT_TEXT;

        } else if ("101".equals(entity.getMsgType())) {
            return GroupChatMsgViewAdapter.IMsgViewType.IMVT_IMAGE;
        } else if ("400".equals(entity.getMsgType()) ||
                "10008".equals(entity.getMsgType()) ||
                "10009".equals(entity.getMsgType())) {
            return GroupChatMsgViewAdapter.IMsgViewType.IMVT_GROUP_NOTICE_MSG;
        } else if ("401".equals(entity.getMsgType()) ||
                "418".equals(entity.getMsgType())) {
            return GroupChatMsgViewAdapter.IMsgViewType.IMVT_GROUP_COUPON;
        } else if ("122".equals(entity.getMsgType())) {
            return GroupChatMsgViewAdapter.IMsgViewType.IMVT_GROUP_VIDEO;
        } else if ("121".equals(entity.getMsgType())) {
            return GroupChatMsgViewAdapter.IMsgViewType.IMVT_GROUP_VOICE;
        } else if ("405".equals(entity.getMsgType())) {
            return GroupChatMsgViewAdapter.IMsgViewType.IMVT_COMMODITY_CARD;
        } else if ("406".equals(entity.getMsgType())) {
            return GroupChatMsgViewAdapter.IMsgViewType.IMVT_SOFT_SHARE;
        } else if ("409".equals(entity.getMsgType())) {
            return GroupChatMsgViewAdapter.IMsgViewType.IMVT_MATERIAL_SHARE;
        } else if ("410".equals(entity.getMsgType())) {
            return IMsgViewType.IMVT_RED_PACKET;
        } else if ("414".equals(entity.getMsgType())) {
            return IMsgViewType.SHOP_PRODUCTS;
        } else if ("416".equals(entity.getMsgType())) {
            return IMsgViewType.RED_PACKET_RAIN;
        } else if ("413".equals(entity.getMsgType()) || "412".equals(entity.getMsgType())) {
            return IMsgViewType.INFORMATION_CARD;
        } else if ("411".equals(entity.getMsgType()) || "415".equals(entity.getMsgType())) {
            return IMsgViewType.SHARE_PRODUCTS;
        } else if ("417".equals(entity.getMsgType())) {
            return IMsgViewType.RAFFLE_CARD;
        } else {
            // An unknown code with isShowTip 1 gets the unrecognized-message view. Any other
            // unknown code falls back to plain text.
            if (1 == entity.getIsShowTip()) {
                return GroupChatMsgViewAdapter.IMsgViewType.IMVT_NOT_RECOGNIZE;
            }
            return GroupChatMsgViewAdapter.IMsgViewType.IMVT_TEXT;
        }


    }

    @Override
    public void putExtraInfo(Object obj) {
        // The argument's type decides the target. A Map replaces the member map, a
        // GroupMemberEntity replaces the current member, and anything else, null included, is
        // ignored. The Map cast is unchecked.
        if (obj instanceof Map) {
            gruopMembers = (Map<String, GroupMemberEntity>) obj;
        } else if (obj instanceof GroupMemberEntity) {
            currentMember = (GroupMemberEntity) obj;
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MsgEntity entity = coll.get(position);

        // Left and right variants share one view type, so convertView may be an instance of the
        // other side's class. Each builder checks with instanceof and creates a new view when the
        // class does not match.
        int itemType = getItemViewType(position);
        switch (itemType) {
            case GroupChatMsgViewAdapter.IMsgViewType.IMVT_TEXT:
                convertView = createTextMessageView(convertView, entity, position);
                break;
            case GroupChatMsgViewAdapter.IMsgViewType.IMVT_IMAGE:
                convertView = createImageMessageView(convertView, entity, position);
                break;
            case GroupChatMsgViewAdapter.IMsgViewType.IMVT_GROUP_COUPON:
                convertView = createCouponView(convertView, entity, position);
                break;
            case GroupChatMsgViewAdapter.IMsgViewType.IMVT_GROUP_NOTICE_MSG:
                convertView = createGroupNoticeMessageView(convertView, entity, position);
                break;
            case GroupChatMsgViewAdapter.IMsgViewType.IMVT_GROUP_VIDEO:
                convertView = createVideoMessageView(convertView, entity, position);
                break;
            case GroupChatMsgViewAdapter.IMsgViewType.IMVT_GROUP_VOICE:
                convertView = createVoiceMessageView(convertView, entity, position);
                break;
            case GroupChatMsgViewAdapter.IMsgViewType.IMVT_COMMODITY_CARD:
                convertView = createCommodityCardMessageView(convertView, entity, position);
                break;
            case GroupChatMsgViewAdapter.IMsgViewType.IMVT_SOFT_SHARE:
                convertView = createSoftTextShareMessageView(convertView, entity, position);
                break;
            case GroupChatMsgViewAdapter.IMsgViewType.IMVT_MATERIAL_SHARE:
                convertView = createMaterialShareMessageView(convertView, entity, position);
                break;
            case GroupChatMsgViewAdapter.IMsgViewType.IMVT_NOT_RECOGNIZE:
                convertView = createNotRecognizeMessageView(convertView, entity, position);
                break;
            case GroupChatMsgViewAdapter.IMsgViewType.IMVT_RED_PACKET:
                convertView = createRedPacketMessageView(convertView, entity, position);
                break;
            case IMsgViewType.INFORMATION_CARD:
                convertView = createInformationCardMessageView(convertView, entity, position);
                break;
            case IMsgViewType.SHARE_PRODUCTS:
                convertView = createShareProductsMessageView(convertView, entity, position);
                break;
            case IMsgViewType.SHOP_PRODUCTS:
                convertView = createShopProductCardMessageView(convertView, entity, position);
                break;
            case IMsgViewType.RED_PACKET_RAIN:
                convertView = createRedPacketRainMessageView(convertView, entity, position);
                break;
            case IMsgViewType.RAFFLE_CARD:
                convertView = createRaffleCardMessageView(convertView, entity, position);
                break;
            default:
                convertView = createTextMessageView(convertView, entity, position);
        }
        return convertView;
    }


    /**
     * Builds or reuses the commodity card view for type "405". msgEntity must be non-null here;
     * getView only passes non-null entries, since null ones are routed to the text builder.
     */
    private View createCommodityCardMessageView(View view, MsgEntity msgEntity, int position) {
        BaseCommodityCardMessageView leftView = null;
        // Received messages use the left layout and sent ones use the right layout.
        if (msgEntity.isReceiveMsg()) {
            if (view instanceof LeftCommodityCardMessage) {
                leftView = (LeftCommodityCardMessage) view;
            } else {
                leftView = new LeftCommodityCardMessage(ctx);
            }
        } else {
            if (view instanceof RightCommodityCardMessage) {
                leftView = (RightCommodityCardMessage) view;
            } else {
                leftView = new RightCommodityCardMessage(ctx);
            }
        }
        // Every bind sets the presenter, members and group type again before showMessage, because
        // a recycled view still holds whatever the row it last showed set on it.
        leftView.setPresenter(mPresenter);
        leftView.setCurrentMember(currentMember);
        leftView.setGroupMembers(gruopMembers);
        leftView.setGroupType(mGroupType);
        leftView.showMessage(mActivity, msgEntity, mCurConversation, coll, position);
        return leftView;
    }

    /**
     * Coupon view for types "401" and "418", split by direction like the commodity card.
     */
    private View createCouponView(View view, MsgEntity msgEntity, int position) {
        BaseCouponGetMessageView leftView = null;
        if (msgEntity.isReceiveMsg()) {
            if (view instanceof GroupCouponLeftMessageView) {
                leftView = (GroupCouponLeftMessageView) view;
            } else {
                leftView = new GroupCouponLeftMessageView(ctx);
            }
        } else {
            if (view instanceof GroupCouponRightMessageView) {
                leftView = (GroupCouponRightMessageView) view;
            } else {
                leftView = new GroupCouponRightMessageView(ctx);
            }
        }
        leftView.setPresenter(mPresenter);
        leftView.setCurrentMember(currentMember);
        leftView.setGroupType(mGroupType);
        leftView.setGroupMembers(gruopMembers);
        leftView.showMessage(mActivity, msgEntity, mCurConversation, coll, position);
        return leftView;
    }

    /**
     * Material share "409" has only a left layout, so sent and received messages look the same.
     */
    private View createMaterialShareMessageView(View view, MsgEntity msgEntity, int position) {
        LeftMaterialMessageView leftView = null;
        if (view instanceof LeftMaterialMessageView) {
            leftView = (LeftMaterialMessageView) view;
        } else {
            leftView = new LeftMaterialMessageView(ctx);
        }
        leftView.setPresenter(mPresenter);
        leftView.setCurrentMember(currentMember);
        leftView.setGroupMembers(gruopMembers);
        leftView.setGroupType(mGroupType);
        leftView.showMessage(mActivity, msgEntity, mCurConversation, coll, position);
        return leftView;
    }

    /**
     * Soft share "406" uses one layout for both directions. Unlike the commodity, coupon, material
     * and text builders, it passes no group type.
     */
    private View createSoftTextShareMessageView(View view, MsgEntity msgEntity, int position) {
        LeftPicAndTextMessageView leftView = null;
        if (view instanceof LeftPicAndTextMessageView) {
            leftView = (LeftPicAndTextMessageView) view;
        } else {
            leftView = new LeftPicAndTextMessageView(ctx);
        }
        leftView.setPresenter(mPresenter);

        leftView.setCurrentMember(currentMember);
        leftView.setGroupMembers(gruopMembers);
        leftView.showMessage(mActivity, msgEntity, mCurConversation, coll, position);
        return leftView;
    }

    /**
     * create not recognize message view
     *
     * @param msgEntity
     * @return
     */
    private View createNotRecognizeMessageView(View view, MsgEntity msgEntity, int position) {
        // A null entry gets a bare View with nothing set on it.
        if (msgEntity == null) {
            return new View(ctx);
        }

        GroupUnrecognizedMessageView msgView = null;
        if (view != null && view instanceof GroupUnrecognizedMessageView) {
            msgView = (GroupUnrecognizedMessageView) view;
        } else {
            msgView = new GroupUnrecognizedMessageView(ctx);
        }
        msgView.setPresenter(mPresenter);

        msgView.setGroupMembers(gruopMembers);
        msgView.setCurrentMember(currentMember);
        // This showMessage overload takes the entity first and also receives gifresMap.
        msgView.showMessage(msgEntity, mActivity, gifresMap, mCurConversation, coll, position);
        return msgView;
    }

    /**
     * create redpacket message view
     *
     * @param msgEntity
     * @return
     */
    private View createRedPacketMessageView(View view, MsgEntity msgEntity, int position) {
        // Red packet view for type "410", split into left and right by direction.
        if (msgEntity == null) {
            return new View(ctx);
        }
        BaseRedPacketMessageView msgView = null;
        if (msgEntity.isReceiveMsg()) {
            if (view instanceof LeftRedPacketMessageView) {
                msgView = (LeftRedPacketMessageView) view;
            } else {
                msgView = new LeftRedPacketMessageView(ctx);
            }
        } else {
            if (view instanceof RightRedPacketMessageView) {
                msgView = (RightRedPacketMessageView) view;
            } else {
                msgView = new RightRedPacketMessageView(ctx);
            }
        }
        msgView.setPresenter(mPresenter);

        msgView.setGroupMembers(gruopMembers);
        msgView.setCurrentMember(currentMember);
        msgView.showMessage(mActivity, msgEntity, mCurConversation, coll, position);
        return msgView;
    }

    /***
     * create redpacket rain message view
     * @param convertView
     * @param entity
     * @param position
     * @return
     */
    private View createRedPacketRainMessageView(View convertView, MsgEntity entity, int position) {
        // Red packet rain view for type "416", with a single left layout for both directions.
        if (null == entity) {
            return new View(ctx);
        }
        LeftRedPacketRainView msgView = null;
        if (convertView instanceof LeftRedPacketRainView) {
            msgView = (LeftRedPacketRainView) convertView;
        } else {
            msgView = new LeftRedPacketRainView(ctx);
        }
        msgView.setPresenter(mPresenter);
        msgView.setGroupMembers(gruopMembers);
        msgView.setCurrentMember(currentMember);
        msgView.showMessage(mActivity, entity, mCurConversation, coll, position);
        return msgView;
    }

    /***
     * create information card message view
     * @param msgEntity
     * @return
     */
    private View createInformationCardMessageView(View view, MsgEntity msgEntity, int position) {
        // Information card view for types "412" and "413", left layout only. Like the text view,
        // it receives gifresMap.
        if (msgEntity == null) {
            return new View(ctx);
        }

        LeftInformationCardMessageView msgView = null;
        if (view != null && view instanceof LeftInformationCardMessageView) {
            msgView = (LeftInformationCardMessageView) view;
        } else {
            msgView = new LeftInformationCardMessageView(ctx);
        }

        msgView.setPresenter(mPresenter);
        msgView.setGroupMembers(gruopMembers);
        msgView.setCurrentMember(currentMember);
        msgView.showMessage(msgEntity, mActivity, gifresMap, mCurConversation, coll, position);
        return msgView;
    }

    /***
     * create raffle card message view
     * @param convertView
     * @param entity
     * @param position
     * @return
     */
    private View createRaffleCardMessageView(View convertView, MsgEntity entity, int position) {
        // Raffle card view for type "417", left layout only.
        if (null == entity) {
            return new View(ctx);
        }
        LeftRaffleCardMessageView msgView = null;
        if (null != convertView && convertView instanceof LeftRaffleCardMessageView) {
            msgView = (LeftRaffleCardMessageView) convertView;
        } else {
            msgView = new LeftRaffleCardMessageView(ctx);
        }

        msgView.setPresenter(mPresenter);
        msgView.setGroupMembers(gruopMembers);
        msgView.setCurrentMember(currentMember);
        msgView.showMessage(mActivity, entity, mCurConversation, coll, position);
        return msgView;
    }

    /**
     * create share products message view
     *
     * @param msgEntity
     * @return
     */
    private View createShareProductsMessageView(View view, MsgEntity msgEntity, int position) {
        // Share products view for types "411" and "415", split into left and right by direction.
        if (msgEntity == null) {
            return new View(ctx);
        }

        BaseGroupShareProductView msgView = null;
        if (msgEntity.isReceiveMsg()) {
            if (view != null && view instanceof LeftGroupShareProductView) {
                msgView = (LeftGroupShareProductView) view;
            } else {
                msgView = new LeftGroupShareProductView(ctx);
            }
        } else {
            if (view != null && view instanceof RigthtGroupShareProductView) {
                msgView = (RigthtGroupShareProductView) view;
            } else {
                msgView = new RigthtGroupShareProductView(ctx);
            }
        }
        msgView.setPresenter(mPresenter);
        msgView.setGroupMembers(gruopMembers);
        msgView.setCurrentMember(currentMember);
        msgView.showMessage(mActivity, msgEntity, mCurConversation, coll, position);
        return msgView;
    }

    /**
     * create shop product card message view
     *
     * @param msgEntity
     * @return
     */
    private View createShopProductCardMessageView(View view, MsgEntity msgEntity, int position) {
        // Shop product card view for type "414", left layout only.
        if (msgEntity == null) {
            return new View(ctx);
        }

        LeftGroupShopProductView msgView = null;
        if (view instanceof LeftGroupShopProductView) {
            msgView = (LeftGroupShopProductView) view;
        } else {
            msgView = new LeftGroupShopProductView(ctx);
        }
        msgView.setPresenter(mPresenter);
        msgView.setGroupMembers(gruopMembers);
        msgView.setCurrentMember(currentMember);
        msgView.showMessage(mActivity, msgEntity, mCurConversation, coll, position);
        return msgView;
    }

    /**
     * create group video message view
     *
     * @param msgEntity
     * @return
     */
    private View createVideoMessageView(View view, MsgEntity msgEntity, int position) {
        // Video view for type "122". It has no null check, so msgEntity must be non-null.
        BaseGroupVideoMessageView msgView = null;
        if (msgEntity.isReceiveMsg()) {
            if (view != null && view instanceof GroupVideoLeftMessageView) {
                msgView = (GroupVideoLeftMessageView) view;
            } else {
                msgView = new GroupVideoLeftMessageView(ctx);
            }
        } else {
            if (view != null && view instanceof GroupVideoRightMessageView) {
                msgView = (GroupVideoRightMessageView) view;
            } else {
                msgView = new GroupVideoRightMessageView(ctx);
            }
        }
        msgView.setPresenter(mPresenter);
        msgView.setCurrentMember(currentMember);
        msgView.setGroupMembers(gruopMembers);
        msgView.showMessage(mActivity, msgEntity, mCurConversation, coll, position);
        return msgView;
    }

    /**
     * create group voice message view
     *
     * @param msgEntity
     * @return
     */
    private View createVoiceMessageView(View view, MsgEntity msgEntity, int position) {
        // Voice view for type "121". It has no null check, so msgEntity must be non-null.
        BaseGroupVoiceMessageView msgView = null;
        if (msgEntity.isReceiveMsg()) {
            if (view != null && view instanceof GroupVoiceLeftMessageView) {
                msgView = (GroupVoiceLeftMessageView) view;
            } else {
                msgView = new GroupVoiceLeftMessageView(ctx);
            }
        } else {
            if (view != null && view instanceof GroupVoiceRightMessageView) {
                msgView = (GroupVoiceRightMessageView) view;
            } else {
                msgView = new GroupVoiceRightMessageView(ctx);
            }
        }
        msgView.setPresenter(mPresenter);
        msgView.setCurrentMember(currentMember);
        msgView.setGroupMembers(gruopMembers);
        msgView.showMessage(mActivity, msgEntity, mCurConversation, coll, position);
        return msgView;
    }

    /**
     * create group notice(add group, exit group, etc...) message view
     *
     * @param msgEntity
     * @return
     */
    private View createGroupNoticeMessageView(View view, MsgEntity msgEntity, int position) {
        // Group notice view for "400", "10008" and "10009". Only the member map is set here; no
        // presenter or current member is passed.
        GroupChatNoticeMessageView msgView = null;
        if (view == null || !(view instanceof GroupChatNoticeMessageView)) {
            msgView = new GroupChatNoticeMessageView(ctx);
        } else {
            msgView = (GroupChatNoticeMessageView) view;
        }
        msgView.setGroupMembers(gruopMembers);
        msgView.showMessage(mActivity, msgEntity, mCurConversation, coll, position);
        return msgView;
    }

    /**
     * create image message view
     *
     * @param msgEntity
     * @return
     */
    private View createImageMessageView(View view, MsgEntity msgEntity, int position) {
        BaseGroupImageMessageView msgView = null;
        if (msgEntity.isReceiveMsg()) {
            if (view != null && view instanceof GroupImageLeftMessageView) {
                msgView = (GroupImageLeftMessageView) view;
            } else {
                msgView = new GroupImageLeftMessageView(ctx);
            }
        } else {
            if (view != null && view instanceof GroupImageRightMessageView) {
                msgView = (GroupImageRightMessageView) view;
            } else {
                msgView = new GroupImageRightMessageView(ctx);
            }
        }

        msgView.setPresenter(mPresenter);
        msgView.setGroupMembers(gruopMembers);
        msgView.setCurrentMember(currentMember);
        msgView.showMessage(mActivity, msgEntity, mCurConversation, coll, position);
        return msgView;
    }

    /**
     * create hide message view
     *
     * @param msgEntity
     * @return
     */
    private View createHideMessageView(View view, MsgEntity msgEntity, int position) {
        // Only the message data is passed to this view; no presenter or member information is set.
        GroupHideMessageView msgView = null;
        if (view == null || !(view instanceof GroupHideMessageView)) {
            msgView = new GroupHideMessageView(ctx);
        } else {
            msgView = (GroupHideMessageView) view;
        }
        msgView.showMessage(mActivity, msgEntity, mCurConversation, coll, position);
        return msgView;
    }

    /**
     * create text message view
     *
     * @param msgEntity
     * @return
     */
    private View createTextMessageView(View view, MsgEntity msgEntity, int position) {
        // Text view for "100" and "123", for unknown codes without the tip flag, and for null
        // entries.
        if (msgEntity == null) {
            return new View(ctx);
        }

        BaseGroupTextMessageView msgView = null;
        if (msgEntity.isReceiveMsg()) {
            if (view != null && view instanceof GroupTextLeftMessageView) {
                msgView = (GroupTextLeftMessageView) view;
            } else {
                msgView = new GroupTextLeftMessageView(ctx);
            }
        } else {
            if (view != null && view instanceof GroupTextRightMessageView) {
                msgView = (GroupTextRightMessageView) view;
            } else {
                msgView = new GroupTextRightMessageView(ctx);
            }
        }

        msgView.setPresenter(mPresenter);
        msgView.setGroupMembers(gruopMembers);
        msgView.setCurrentMember(currentMember);
        // The group type stays 0 until setCurGroupType is called.
        msgView.setGroupType(mGroupType);
        msgView.showMessage(msgEntity, mActivity, gifresMap, mCurConversation, coll, position);
        return msgView;
    }

    /**
     * This is true for a "10008" message, matched by subBiz or msgType, that is not received.
     * isDeleteHideMsg covers the received case, so every such message matches exactly one of the
     * two.
     */
    private boolean isDeleteDisplayMsg(MsgEntity entity) {
        if (("10008".equals(entity.getSubBiz()) ||
                "10008".equals(entity.getMsgType())) && !entity.isReceiveMsg()) {
            return true;
        } else
            return false;
    }

    /**
     * This is the received counterpart of isDeleteDisplayMsg, with the same "10008" match on
     * subBiz or msgType.
     */
    private boolean isDeleteHideMsg(MsgEntity entity) {
        if (("10008".equals(entity.getSubBiz()) ||
                "10008".equals(entity.getMsgType())) && entity.isReceiveMsg()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setCurConversation(ConversationEntity conversationBean) {
        // The new conversation is passed to views on their next bind; views already shown keep the
        // old one until they are bound again.
        mCurConversation = conversationBean;
    }

    @Override
    public void setMsgList(List<MsgEntity> events) {
        // The list is held by reference, not copied, so later changes to it show up on the next
        // getView.
        coll = events;
    }

    @Override
    public void setGifresMap(HashMap<String, GifResourseEntity> map) {
        // The map is held by reference, not copied.
        gifresMap = map;
    }

    /************************* inner type **************************/
    public interface IMsgViewType {
        /**
         * 消息类型：文本
         */
        int IMVT_TEXT = 0;
        /**
         * 消息类型：图片
         */
        int IMVT_IMAGE = 1;
        /**
         * 消息类型：群消息
         */
        int IMVT_GROUP_NOTICE_MSG = 2;
        /**
         * 消息类型：群组优惠券
         */
        int IMVT_GROUP_COUPON = 3;
        /**
         * 消息类型：群组视频
         */
        int IMVT_GROUP_VIDEO = 4;
        /**
         * 消息类型：群组语音
         */
        int IMVT_GROUP_VOICE = 5;
        /**
         * 消息类型：商品卡
         */
        int IMVT_COMMODITY_CARD = 6;
        /**
         * 消息类型：无法识别
         */
        int IMVT_NOT_RECOGNIZE = 7;
        /**
         * 消息类型：软文分享
         */
        int IMVT_SOFT_SHARE = 8;
        /**
         * 消息类型：商品分享
         */
        int IMVT_MATERIAL_SHARE = 9;
        /**
         * 消息类型：红包
         */
        int IMVT_RED_PACKET = 10;
        /**
         * 资讯卡片
         */
        int INFORMATION_CARD = 11;
        /**
         * 拼友分享
         */
        int SHARE_PRODUCTS = 12;
        /**
         * 店铺推荐卡片
         */
        int SHOP_PRODUCTS = 13;
        /**
         * 红包雨 14
         */
        int RED_PACKET_RAIN = 14;
        /**
         * 好礼卡片 15
         */
        int RAFFLE_CARD = 15;
    }
}
