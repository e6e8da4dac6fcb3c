package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.commoditycard;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.BaseGroupStateMessageView;
import com.mivaro.mobile.yunxin.groupchat.groupmember.GroupMemberCheckHelper;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.utils.ActivityJumpUtils;
import com.mivaro.mobile.yunxin.ui.utils.ChatUtils;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.biz.GoodsUrlUtil;
import com.mivaro.mobile.yunxin.ui.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DimenUtils;
import com.mivaro.mobile.yunxin.ui.utils.imageloader.YXImageUtils;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public abstract class BaseCommodityCardMessageView extends BaseGroupStateMessageView {
    public static final String TAG = "BaseCommodityCardMessageView";

    private TextView mTvName;
    private TextView mTvRole;
    private TextView mCommodityCardDescription;
    private ImageView mCommodityCardContentUrl;
    private TextView mCommodityCardPrice;
    private TextView mCommodityCardHot;
    private GroupMemberEntity mMessageFrom;
    private int mGroupType;


    public BaseCommodityCardMessageView(Context context) {
        this(context, null);
    }

    public BaseCommodityCardMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void findView() {
        super.findView();
        mTvName = (TextView) findViewById(R.id.item_name);
        mTvRole = (TextView) findViewById(R.id.item_role);
        mCommodityCardDescription = (TextView) findViewById(R.id.commodity_card_content_description);
        mCommodityCardContentUrl = (ImageView) findViewById(R.id.commodity_card_content_img);
        mCommodityCardPrice = (TextView) findViewById(R.id.product_price_TV);
        mCommodityCardHot = (TextView) findViewById(R.id.commodity_card_hot);
    }

    @Override
    protected void onAvatarClick() {
        executeClickAvatar(mMessageFrom);
    }

    @Override
    protected int getDefaultHeaderRes() {
        if (mBaseView != null) {
            return mBaseView.getDefaultHeadRes();
        } else {
            return R.drawable.icon_default_contact_head;
        }
    }

    @Override
    protected void onAvatarLongClick() {
        if (!isServerMsg()) {
            return;
        }
        executeClickAvatar(mMessageFrom);
    }

    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity message, ConversationEntity conversation, List<MsgEntity> messageList, int position) {
        super.showMessage(activity, message, conversation, messageList, position);
        mMessageFrom = handleNameAndAvatar(message, mTvName, mTvRole, mHeaderView);
        if (null == mActivity || null == mMessage || context == null) {
            hideMsgItemView();
            return;
        }
        String msgContent = mMessage.getMsgContent();
        SuningLog.i(TAG, msgContent + "");
        if (TextUtils.isEmpty(msgContent)) {
            hideMsgItemView();
        }
        String desc = "";
        String url = "";
        String price = "";
        String hot = "";
        String eventType = "";
        String eventUrl = "";
        try {
            mLayoutView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showMenu();
                    return true;
                }
            });
            JSONObject jsonObject = new JSONObject(msgContent);
            JSONObject contentObject = jsonObject.optJSONObject("content");
            if (contentObject != null) {
                desc = contentObject.optString("productDesc");
                url = contentObject.optString("productUrl");
                price = contentObject.optString("productPrice");
                hot = contentObject.optString("productHot");
            }
            mCommodityCardDescription.setText(desc);
            YXImageUtils.loadImageWithDefault(context, mCommodityCardContentUrl, url, R.drawable.default_background_band_edge_small);
            String showPrice = ChatUtils.getGroupGoodsPrice(price);
            if (!TextUtils.isEmpty(showPrice)) {
                SpannableString spanPrice = new SpannableString(showPrice);
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DimenUtils.sp2px(context, 16));
                spanPrice.setSpan(sizeSpan, 1, showPrice.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mCommodityCardPrice.setText(spanPrice);
            } else {
                mCommodityCardPrice.setText("");
            }
            mCommodityCardHot.setText(hot);
            JSONObject eventJsonObject = jsonObject.optJSONObject("XDEvent");
            if (eventJsonObject != null) {
                eventType = eventJsonObject.optString("type");
                eventUrl = eventJsonObject.optString("url");
            }
            if (TextUtils.isEmpty(eventType) || TextUtils.isEmpty(eventUrl)) {
                mLayoutView.setOnClickListener(null);
            } else {
                final String xdEventUrl = eventUrl;
                final String xdEventType = eventType;
                mLayoutView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String shopCd = null;
                        String prdId = "";
                        ArrayList<String> goodsData = GoodsUrlUtil.pcOrWapDetailUrl(xdEventUrl);

                        SuningLog.w(TAG, "goodsData = " + goodsData);
                        if (goodsData != null && goodsData.size() > 1) {
                            if (goodsData.size() == 2) {
                                prdId = goodsData.get(1);
                            }
                            if (goodsData.size() == 3) {
                                shopCd = goodsData.get(1);
                                prdId = goodsData.get(2);
                            }
                        }

                        if (YunXinConfig.getInstance().getAppCode().equals("")) {
                            YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid$@$eletp$@$prdid$@$shopid$@$groupid$@$targeturl", CommonUtils2.buildQuint("", shopCd, "", prdId, "").append(mMessage.getGroupId()).append("$@$").append(xdEventUrl).toString());
                        } else {
                            YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid", "");
                        }
                        if ("1".equals(xdEventType)) {

                            ActivityJumpUtils.pageRouter(context, 0, "1002", xdEventUrl, null);
                        } else if ("2".equals(xdEventType)) {
                            HashMap<String, String> map = analyzeUrl(xdEventUrl);

                            if (map == null) {
                                return;
                            } else if (!TextUtils.isEmpty(map.get("adTypeCode")) && !TextUtils.isEmpty(map.get(""))) {
                                ActivityJumpUtils.pageRouter(context, 0,
                                        map.get("adTypeCode"), map.get(""), null);
                            }
                        }
                    }
                });

                //群曝光埋点
                if (!message.isExposeured() && mGroupType == 2) {
                    String partId = "";
                    String shopId = null;
                    ArrayList<String> goodsData = GoodsUrlUtil.pcOrWapDetailUrl(eventUrl);

                    if (goodsData != null && goodsData.size() > 1) {
                        if (goodsData.size() == 2) {
                            partId = goodsData.get(1);
                        }
                        if (goodsData.size() == 3) {
                            shopId = goodsData.get(1);
                            partId = goodsData.get(2);
                        }
                    }

                    if (!TextUtils.isEmpty(partId)) {
                        YunXinDepend.getInstance().setCustomEvent("exposure", "pageid$@$modid$@$eleid$@$eletp$@$prdid$@$shopid$@$groupid$@$targeturl", shopId + "$@$" + partId + "$@$" + mMessage.getGroupId() + "$@$" + eventUrl);
                    }
                    message.setExposeured(true);
                }
            }
        } catch (Throwable throwable) {
        }

    }

    private void hideMsgItemView() {
        ViewUtils.setViewsVisibility(View.GONE, mTimeView);
        ViewUtils.setViewsVisibility(View.GONE, mHeaderView);
        hideChatLayout();
    }

    @Override
    protected void confirmDelete() {
        executeDeleteMsg();
    }

    @Override
    protected void forceDelete() {
        executeForceDeleteMsg();
    }

    @Override
    protected void cancel() {
        executeCancelMsg();
    }


    @Override
    public int[] getMenuItems() {
        if (null != mMessage) {
            if (!isServerMsg()) {
                if (MessageUtils.isShowCancelOption(mMessage)) {
                    return new int[]{2, 1};
                } else {
                    return new int[]{1};
                }
            } else {
                boolean isManager = GroupMemberCheckHelper.userIsManager(currentMember);
                if (isManager) {
                    return new int[]{1, 5};
                } else {
                    return new int[]{1};
                }
            }
        } else {
            return null;
        }
    }

    private HashMap<String, String> analyzeUrl(String url) {

        try {
            if (!url.startsWith("http")) {
                return null;
            }
            String[] params = url.substring(url.indexOf("?") + 1).split("&");

            HashMap<String, String> map = new HashMap<String, String>(4);
            for (String param : params) {
                String[] p = param.split("=");
                map.put(p[0], p[1]);
            }
            return map;
        } catch (Throwable e) {
            return null;
        }
    }

    public void setGroupType(int mGroupType) {
        this.mGroupType = mGroupType;
    }
}
