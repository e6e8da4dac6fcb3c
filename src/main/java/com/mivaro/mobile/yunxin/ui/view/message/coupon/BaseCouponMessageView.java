package com.mivaro.mobile.yunxin.ui.view.message.coupon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.transaction.service.model.GetEbuyCouponResult;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.Template2MsgEntity;
import com.mivaro.mobile.yunxin.ui.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.ui.view.message.BaseStateMessageView;
import com.mivaro.mobile.yunxin.ui.view.template.CouponView;

import java.util.List;

/**
 * @title：优惠券消息气泡
 */

public class BaseCouponMessageView extends BaseStateMessageView {


    private CouponView mCouponView;
    protected Template2MsgEntity.CouponObj mActInfo;


    public BaseCouponMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        // Subclasses override this with their bubble layout. That layout must contain a CouponView
        // with id coupon_view, because findView casts it and uses it.
        return 0;
    }

    @Override
    protected boolean isServerMsg() {
        return false;
    }

    @Override
    protected void findView() {
        super.findView();
        mCouponView = (CouponView) findViewById(R.id.coupon_view);
        // A long press opens the message menu. Returning true consumes the event, so a normal
        // click does not also fire.
        mCouponView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showMenu();
                return true;
            }
        });
    }

    private void onCouponClick() {
        mCouponView.getCoupon(mActivity, new CouponView.OnGetCouponCallback() {
            @Override
            public void onResult(GetEbuyCouponResult result) {
                // Result code "0" means the coupon was claimed and "4" or "4003" means none are
                // left. Any other code shows the server's own message.
                String resultCode = result.getResultCode();
                if ("0".equals(resultCode)) {
                    mActivity.displayToast("领取成功,请前往\"我的优惠券\"查看");
                } else if ("4".equals(resultCode)
                        || "4003".equals(resultCode)) {
                    mActivity.displayToast("好遗憾，券被抢光了！");
                } else {
                    mActivity.displayToast(result.getResultMsg());
                }
            }
        });
    }

    @Override
    public int[] getMenuItems() {
        // Menu items are built only once a message is bound; with no message the result is null.
        // Item 2 is offered only in the chat fragment when the cancel option applies and chat type
        // is "1".
        if (mMessage != null) {
            if (isChatFragment()) {
                boolean isCancelOption = MessageUtils.isShowCancelOption(mMessage);
                if (isCancelOption && "1".equals(mMessage.getChatType())) {
                    return new int[]{2};
                } else {
                    return new int[]{1};
                }
            } else {
                return new int[]{1};
            }
        }
        return null;
    }

    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity msg, ConversationEntity curConversation, List<MsgEntity> msgList, int position) {
        super.showMessage(activity, msg, curConversation, msgList, position);
        // Coupon bubbles never show the crown badge.
        if (mSuperCrownIV != null) {
            mSuperCrownIV.setVisibility(View.GONE);
        }
        if (msg != null) {
            String msgContent = msg.getMsgContent();
            try {
                // The message content is expected to be the JSON of a single CouponObj. A parse
                // error is only printed.
                mActInfo = new Gson().fromJson(msgContent, Template2MsgEntity.CouponObj.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The coupon view is initialised only when a coupon object is available.
            if (mActInfo != null) {
                mCouponView.init(mActInfo, false);
            }
        }
    }

}
