package com.mivaro.mobile.yunxin.ui.view.message.coupon;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.ebuy.transaction.service.model.GetEbuyCouponResult;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.activity.adapter.RelevantCouponAdapter;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.RelevantCouponEntity;
import com.mivaro.mobile.yunxin.ui.bean.Template2MsgEntity;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.service.helper.Template2MsgHelper;
import com.mivaro.mobile.yunxin.ui.utils.ListUtil;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.ui.view.message.BaseHeaderMessageView;
import com.mivaro.mobile.yunxin.ui.view.template.CouponView;
import com.mivaro.mobile.yunxin.ui.view.template.ProductItemView;
import com.mivaro.mobile.yunxin.ui.view.textview.EmojiTextView;

import java.util.List;

/**
 * @title：贴片优惠券消息气泡-左侧
 */
public class RelevantCouponLeftMessageView extends BaseHeaderMessageView implements View.OnClickListener {

    protected static final String TAG = "RelevantCouponLeftMessageView";

    private ProductItemView mProductView;
    private EmojiTextView mContentTv;
    private RelativeLayout mRecyclerViewLayout;
    private RecyclerView mCouponsRecyclerView;
    private RelativeLayout mCtrlLayout;
    private TextView mCtrlTv;
    private ImageView mCtrlIv;

    /**
     * Created in findView; later uses check it for null.
     */
    private RelevantCouponAdapter adapter;

    public RelevantCouponLeftMessageView(Context context) {
        this(context, null);
    }

    public RelevantCouponLeftMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_relevant_coupon_left_view;
    }

    @Override
    protected boolean isServerMsg() {
        return true;
    }

    @Override
    protected void findView() {
        super.findView();
        mProductView = (ProductItemView) findViewById(R.id.product_view);
        mContentTv = (EmojiTextView) findViewById(R.id.content_tv);

        mRecyclerViewLayout = (RelativeLayout) findViewById(R.id.recycler_view_layout);
        mCouponsRecyclerView = (RecyclerView) findViewById(R.id.coupons_recycler_view);
        mCtrlLayout = (RelativeLayout) findViewById(R.id.ctrl_layout);
        mCtrlTv = (TextView) findViewById(R.id.ctrl_tv);
        mCtrlIv = (ImageView) findViewById(R.id.ctrl_iv);

        mProductView.setOnClickListener(this);
        mCtrlLayout.setOnClickListener(this);

        adapter = new RelevantCouponAdapter(getContext(), new RelevantCouponAdapter.ClickCallBackListener() {
            @Override
            public void onClick(CouponView couponView, final Template2MsgEntity.CouponObj codeObj) {
                // mActivity is set when a message is shown, so clicks before that are ignored.
                if (mActivity == null) {
                    return;
                }
                SuningLog.i(TAG, "CouponsClick：" + codeObj.getCouponName());
                couponView.getCoupon(codeObj, mActivity, new CouponView.OnGetCouponCallback() {
                    @Override
                    public void onResult(GetEbuyCouponResult result) {
                        String resultCode = result.getResultCode();
                        // Success stores status "1" and sold-out stores "2", then the list is
                        // refreshed to show it. Other codes leave the status unchanged.
                        if ("0".equals(resultCode)) {
                            saveGetCouponMsgEntity("1",codeObj);
                            mActivity.displayToast("领取成功,请前往\"我的优惠券\"查看");
                            SuningLog.d(TAG, "易购领券成功-> ");
                            adapter.notifyDataSetChanged();
                        } else if ("4".equals(resultCode)
                                || "4003".equals(resultCode)) {
                            saveGetCouponMsgEntity("2",codeObj);
                            mActivity.displayToast("好遗憾，券被抢光了！");
                            SuningLog.d(TAG, "易购领券失败-> " + result.getResultMsg());
                            SuningLog.d(TAG, "易购领券失败手机号-> " + result.getMobileNum());
                            adapter.notifyDataSetChanged();
                        } else {
                            mActivity.displayToast(result.getResultMsg());
                        }
                    }
                });
            }
        });

        // Vertical scrolling is disabled so drags go to the enclosing chat list instead of this
        // inner list.
        LinearLayoutManager manager = new LinearLayoutManager(mActivity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mCouponsRecyclerView.setLayoutManager(manager);
        mCouponsRecyclerView.setAdapter(adapter);
    }


    private void bindData(MsgEntity msg) {
        // The content is parsed again on every bind. If parsing returns null, nothing below is
        // rebound.
        mMsgContent = Template2MsgHelper.relevantCouponFromJsonStr(msg.getMsgContent());
        if (mMsgContent != null) {
            Template2MsgEntity.ProductObj product = mMsgContent.getProductObj();
            if (product != null) {
                ViewUtils.setViewVisibility(mProductView, View.VISIBLE);
                mProductView.setPrrceTextSize(16);
                mProductView.setData(mMsgContent.getProductObj());
            } else {
                ViewUtils.setViewVisibility(mProductView, View.GONE);
            }
            mContentTv.setRobotText(mMsgContent.getContent(), mPresenter);
            adapter.setData(mMsgContent.getCouponList());
            // A null or empty coupon list hides the whole coupon area.
            ViewUtils.setViewVisibility(mRecyclerViewLayout, ListUtil.isEmpty(mMsgContent.getCouponList()) ? View.GONE : View.VISIBLE);
            // The expand control appears only when there are more coupons than getMaxItem(). For
            // example, with a maximum of 2, three coupons show the control and two hide it.
            ViewUtils.setViewVisibility(mCtrlLayout, adapter.getDataSize() <= adapter.getMaxItem() ? View.GONE : View.VISIBLE);
            // The expanded state is read from the stored message content, so it survives
            // rebinding.
            showAllItem(mMsgContent.isShowAll());
        }
    }

    /**
     * Parsed content of the bound message. Coupon claims and the expand toggle both modify it and
     * write it back.
     */
    private RelevantCouponEntity mMsgContent;

    /**
     * Saves a new coupon status into both the in-memory message and its database row. Nothing
     * happens unless the message, the coupon and the content are all present. A serialisation
     * error leaves both unchanged.
     */
    private void saveGetCouponMsgEntity(String couponStatus, Template2MsgEntity.CouponObj codeObj) {
        if (mMessage != null && codeObj != null && mMsgContent != null) {
            codeObj.setCouponStatus(couponStatus);
            try {
                // 重新保存消息
                String jsonStr = new Gson().toJson(mMsgContent);
                mMessage.setMsgContent(jsonStr);
                DataBaseManager.updateMessageContent(context,jsonStr, "", mMessage.getMsgId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only the label, the arrow and the adapter flag change here. The adapter decides how many
     * rows are shown.
     */
    private void showAllItem(boolean showAll) {
        if (showAll) {
            ViewUtils.setViewText(mCtrlTv, "收起");
            mCtrlIv.setImageResource(R.drawable.icon_up_arrow);
        } else {
            ViewUtils.setViewText(mCtrlTv, "展开");
            mCtrlIv.setImageResource(R.drawable.icon_down_arrow);
        }

        if (adapter != null) {
            adapter.setIsShowAll(showAll);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ctrl_layout) {
            if (adapter == null || mMsgContent == null) {
                return;
            }
            // The flag is flipped in the content and passed on through updateMessage. showAllItem
            // is not called here.
            updateMessage(!mMsgContent.isShowAll());
        } else if (id == R.id.product_view) {
            // The product opens only when it carries a click event.
            if (mMsgContent != null && mMsgContent.getProductObj() != null && mMsgContent.getProductObj().getEvent() != null) {
                SuningLog.i(TAG, "ProductClickUrl：" + mMsgContent.getProductObj().getEvent());
                mPresenter.doRobotClickEvent(null, mMsgContent.getProductObj().getEvent(), "");
            }
        }
    }

    private void updateMessage(boolean isShowAll) {
        if (mMessage != null && mMsgContent != null) {
            mMsgContent.setShowAll(isShowAll);
            String result = null;
            try {
                // If serialisation fails or yields empty text, the message is left as it was.
                result = new Gson().toJson(mMsgContent,RelevantCouponEntity.class);
            } catch (Exception e) {
                SuningLog.e(TAG, "_fun#updateMessage e = " + e);
            }
            if (!TextUtils.isEmpty(result)) {
                mMessage.setMsgContent(result);
                mPresenter.updateMessage(mMessage);
            }
        }
    }

    @Override
    public int[] getMenuItems() {
        // This bubble offers no menu items; an empty array is returned rather than null.
        return new int[0];
    }

    @Override
    protected void showHeaderImageView(final SuningBaseActivity activity, MsgEntity msg) {
        // The avatar comes from the current conversation rather than from msg, with the robot icon
        // as placeholder.
        Meteor.with(activity).loadImage(mCurConversation.getContactUrl(), mHeaderView, R.drawable.ic_conversation_robot);
    }

    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity msg, ConversationEntity curConversation, List<MsgEntity> msgList, int position) {
        super.showMessage(activity, msg, curConversation, msgList, position);
        // Content is bound only when the list and position pass checkMsgListParams.
        if (msg != null && MessageUtils.checkMsgListParams(msgList, position)) {
            bindData(msg);
        }
    }

}
