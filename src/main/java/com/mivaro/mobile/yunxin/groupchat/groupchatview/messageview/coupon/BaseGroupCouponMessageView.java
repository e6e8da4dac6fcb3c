package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.coupon;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.BaseGroupStateMessageView;
import com.mivaro.mobile.yunxin.groupchat.grouputils.InterestGroupHidePointUtils;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.CouponActInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.utils.biz.CouponUtils;
import com.mivaro.mobile.yunxin.ui.utils.biz.MessageUtils;

import java.util.List;

/**
 * Description:优惠券的消息基类，展示优惠券信息和领取功能
 * 子类实现isServerMsg控制
 */
public abstract class BaseGroupCouponMessageView extends BaseGroupStateMessageView {

    private TextView mSymbolTV, mCouponText, mCouponGetText, mCouponValue, mCouponName, mCouponRule, mTvName, mTvRole;
    protected View mCouponLayout;
    private View mUnClickLayerView;
    /**
     * 优惠券详情实体
     */
    protected CouponActInfoEntity mActInfo;
    /**
     * 信息发送者的群成员实体
     */
    private GroupMemberEntity mMessageFrom;

    protected int mGroupType;

    public BaseGroupCouponMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void findView() {
        super.findView();
        mTvName = (TextView) findViewById(R.id.item_name);
        mTvRole = (TextView) findViewById(R.id.item_role);
        mSymbolTV = (TextView) findViewById(R.id.symbol_TV);
        mCouponText = (TextView) findViewById(R.id.couponText);
        mCouponGetText = (TextView) findViewById(R.id.couponGetText);
        mCouponValue = (TextView) findViewById(R.id.couponValue);
        mCouponName = (TextView) findViewById(R.id.couponName);
        mCouponRule = (TextView) findViewById(R.id.couponRule);
        mCouponLayout = findViewById(R.id.couponLayout);
        mUnClickLayerView = findViewById(R.id.unClickLayerView);
        // Returning true consumes the long press, so the subclass click listener does not also
        // start a claim.
        mCouponLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showMenu();
                return true;
            }
        });
    }

    @Override
    public int[] getMenuItems() {
        // Without a message there is no menu. Server messages get only item 1. Other messages get
        // 2 before 1 only when MessageUtils.isShowCancelOption allows it.
        if (mMessage != null) {
            if (!isServerMsg()) {
                if (MessageUtils.isShowCancelOption(mMessage)) {
                    return new int[]{2, 1};
                } else {
                   return new int[]{1};
                }
            }else {
                return new int[]{1};
            }
        }
        return null;
    }

    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity message, ConversationEntity conversation, List<MsgEntity> msgList, int position) {
        super.showMessage(activity, message, conversation, msgList, position);
        if (mSuperCrownIV != null) {
            mSuperCrownIV.setVisibility(GONE);
        }
        // Name and avatar are handled before the null check below.
        mMessageFrom = handleNameAndAvatar(message, mTvName, mTvRole, mHeaderView);
        if (message == null || mCurConversation == null) {
            return;
        }
        String value = message.getMsgContent();
        try {
            // The content is the JSON form of CouponActInfoEntity, the same form
            // saveGetCouponMsgEntity writes back.
            mActInfo = new Gson().fromJson(value, CouponActInfoEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mActInfo != null) {
            // Type "2" shows the value large in the symbol slot, followed by 折. Any other type
            // shows ¥ before the large value. For example, "8.5" reads "8.5折" and "10" reads
            // "¥10".
            if ("2".equals(mActInfo.getPreferentialType())) {
                int padding = getResources().getDimensionPixelSize(R.dimen.yx_android_public_text_size_50px);
                mSymbolTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, padding);
                mSymbolTV.setText(mActInfo.getCouponValue());
                mCouponValue.setText("折");
            } else {
                mSymbolTV.setText("¥");
                // This size is in sp, while the large size is applied in raw pixels from the
                // dimension.
                mSymbolTV.setTextSize(18);
                int padding = getResources().getDimensionPixelSize(R.dimen.yx_android_public_text_size_50px);
                mCouponValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, padding);
                mCouponValue.setText(mActInfo.getCouponValue());
            }
            mCouponName.setText(mActInfo.getPromotionLabel());
            mCouponRule.setText(generateRuleText(mActInfo.getCouponType(), mActInfo.getCouponRuleName()));
            //状态处理
            CouponUtils.setCouponText(mUnClickLayerView,mCouponText, mCouponGetText, mActInfo.getCouponState());
        }
        //曝光埋点
        if(!message.isExposeured() && mGroupType == 2) {
            // The exposure point fires only for group type 2, and only once per message object
            // because of the exposeured flag.
            InterestGroupHidePointUtils.exposureHidePoints(10, message.getGroupId(), mCurConversation.getGroupCatalogId());
            message.setExposeured(true);
        }
    }

    @Override
    protected void confirmDelete() {
        executeDeleteMsg();
    }

    @Override
    protected void cancel() {
        executeCancelMsg();
    }

    @Override
    protected void onAvatarLongClick() {
        // Avatar long press acts only on server messages.
        if(!isServerMsg()){
            return;
        }
        executeLongClickAvatar(mMessageFrom);
    }

    @Override
    protected void onAvatarClick() {
        executeClickAvatar(mMessageFrom);
    }

    /**
     * Builds "[keyWord]intro" and colours only the intro part. Either part is left out when empty.
     * For example, "满减" and "满100减10" give "[满减]满100减10" with the last 7 characters coloured.
     */
    private CharSequence generateRuleText(String keyWord, String intro) {
        SpannableStringBuilder strBuilder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(keyWord)) {
            strBuilder.append("[").append(keyWord).append("]");
        }
        if (!TextUtils.isEmpty(intro)) {
            int len = strBuilder.length();
            strBuilder.append(intro);
            strBuilder.setSpan(new ForegroundColorSpan(0xff101010), len, strBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return strBuilder;
    }

    /**
     * Both showMessage and a tap read this value, so set it before them. Unset, it stays 0, which
     * is neither type 2 nor type 3.
     */
    public void setGroupType(int groupType) {
        this.mGroupType = groupType;
    }
}
