package com.mivaro.mobile.yunxin.ui.view.template;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.bean.Template2MsgEntity;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.biz.CouponUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.StringUtils;

import text.CommonUtils2;

/**
 * 抽象出来的优惠券View
 *
 */

public class ListCouponView extends LinearLayout implements View.OnClickListener {
    private static final String TAG = "ListCouponView";
    private TextView mPriceTagLeft;
    private TextView mPriceTagRight;
    private TextView mPriceTv;
    private TextView mPriceDesTv;
    private TextView mTypeTv;
    private TextView mContentTv;
    private TextView mEndTimeTv;
    private TextView mUseTv;
    private TextView mSendTv;
    private Template2MsgEntity.CouponObj mCouponEntity;
    private CouponSelectCallBack mCouponSelectCallBack;
    private TextView mReceiveTv;

    public ListCouponView(Context context) {
        this(context,null);
    }

    public ListCouponView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ListCouponView(Context context, @Nullable AttributeSet attrs,
                      int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        // Inflated with this as root, so the layout is attached directly and view refers to this.
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_coupon_view, this);
        mPriceTagLeft=(TextView)view.findViewById(R.id.price_tag_left);
        mPriceTagRight=(TextView)view.findViewById(R.id.price_tag_right);
        mPriceTv=(TextView)view.findViewById(R.id.price_tv);
        mPriceDesTv=(TextView)view.findViewById(R.id.price_des_tv);
        mTypeTv=(TextView)view.findViewById(R.id.type_tv);
        mContentTv=(TextView)view.findViewById(R.id.content_tv);
        mEndTimeTv=(TextView)view.findViewById(R.id.end_time_tv);
        mUseTv=(TextView)view.findViewById(R.id.use_tv);
        mSendTv=(TextView)view.findViewById(R.id.send_tv);
        mReceiveTv=(TextView)view.findViewById(R.id.receive_tv);
        mUseTv.setOnClickListener(this);
        mSendTv.setOnClickListener(this);
        mReceiveTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored until both a callback and a coupon have been set, and also after
        // setData(null).
        if(mCouponSelectCallBack!=null&&mCouponEntity!=null){
            int viewId=view.getId();
            if(viewId == R.id.use_tv){
                mCouponSelectCallBack.onUseCoupon(mCouponEntity);
            }else if(viewId == R.id.send_tv){
                mCouponSelectCallBack.onSendCoupon(mCouponEntity);
            }else if(viewId == R.id.receive_tv){
                mCouponSelectCallBack.onReceiveCoupon(mCouponEntity);
            }
        }
    }

    public interface CouponSelectCallBack{
        public void onUseCoupon(Template2MsgEntity.CouponObj couponEntity);
        public void onReceiveCoupon(Template2MsgEntity.CouponObj couponEntity);
        public void onSendCoupon(Template2MsgEntity.CouponObj couponEntity);
    }

    /**
     * Compared with equals in setBtnStatus. Any other value, including null, hides all three
     * buttons.
     */
    public interface IBUTTONSTYLE {
        public static final String BTN_STYLE_1 = "show_use_send";
        public static final String BTN_STYLE_2 = "show_only_receive";
    }

    public void setBtnCallBack(CouponSelectCallBack callback){
        this.mCouponSelectCallBack=callback;
    }

    public void setBtnStatus(String btnStatus){
        if (IBUTTONSTYLE.BTN_STYLE_1.equals(btnStatus)) {
            //显示使用和赠送按钮，隐藏领取按钮
            ViewUtils.setViewVisibility(mUseTv,View.VISIBLE);
            ViewUtils.setViewVisibility(mSendTv,View.VISIBLE);
            ViewUtils.setViewVisibility(mReceiveTv,View.GONE);
        } else if (IBUTTONSTYLE.BTN_STYLE_2.equals(btnStatus)) {
            //只显示领取按钮
            ViewUtils.setViewVisibility(mUseTv,View.GONE);
            ViewUtils.setViewVisibility(mSendTv,View.GONE);
            ViewUtils.setViewVisibility(mReceiveTv,View.VISIBLE);
        }else {
            ViewUtils.setViewVisibility(mUseTv,View.GONE);
            ViewUtils.setViewVisibility(mSendTv,View.GONE);
            ViewUtils.setViewVisibility(mReceiveTv,View.GONE);
        }
    }

    /**
     * A null entity is stored, which turns clicks into no-ops, but the views keep their previous
     * texts.
     */
    public void setData(Template2MsgEntity.CouponObj couponEntity){
        this.mCouponEntity=couponEntity;
        if(mCouponEntity!=null){
            StringUtils.setPriceTextView(getContext(),mPriceTv,27, couponEntity.getCouponValue());
            // Show type "2" puts "折" after the value. Any other type puts a full-width yen sign
            // (U+FFE5) before it, while CouponView uses U+00A5.
            if("2".equals(couponEntity.getCouponShowType())){
                ViewUtils.setViewText(mPriceTagLeft,"");
                ViewUtils.setViewText(mPriceTagRight,"折");
            }else {
                ViewUtils.setViewText(mPriceTagLeft,"\uffe5");
                ViewUtils.setViewText(mPriceTagRight,"");
            }
            ViewUtils.setViewText(mPriceDesTv,couponEntity.getCouponRulesName());
            // Rendered as the coupon type name in square brackets, for example "[" + name + "]".
            ViewUtils.setViewText(mTypeTv, CommonUtils2.newBuilderString("[").append(CouponUtils.getCouponName(couponEntity.getCouponTypeNumber())).append("]").toString());
            // Always cleared, so content from an earlier binding is never shown.
            ViewUtils.setViewText(mContentTv,"");
            ViewUtils.setViewText(mEndTimeTv,getContext().getString(R.string.coupon_dead_time, couponEntity.getCouponEndTime()));
        }
    }
}
