package com.mivaro.mobile.yunxin.ui.view.template;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.ebuy.transaction.service.model.GetEbuyCouponResult;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.CouponActInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.Template2MsgEntity;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.biz.CouponUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.StringUtils;

/**
 * 抽象出来的优惠券View
 *
 */

public class CouponView extends LinearLayout{
    private static final String TAG = "CouponView";
    private TextView mSymbolTV;//货币符号
    private TextView mCouponValue;
    private TextView mCouponName;
    private TextView mCouponRule;
    private TextView mCouponText;
    private TextView mCouponDate;
    private TextView mCouponDeadTime;
    private TextView mCouponGetText;
    private RelativeLayout mCouponIconLayout;
    protected View mCouponLayout;
    private CouponActInfoEntity mActInfo;
    private View mUnClickLayerView;

    public CouponView(Context context) {
        this(context,null);
    }

    public CouponView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CouponView(Context context, @Nullable AttributeSet attrs,
                      int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflated with no parent, so the root's layout_ attributes from XML are not applied; addView
     * then gives it this LinearLayout's default params.
     */
    private void initView(Context context){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_chat_coupon_view, null);
        mCouponLayout=view.findViewById(R.id.couponLayout);

        mSymbolTV=(TextView)view.findViewById(R.id.symbol_TV);
        mCouponValue=(TextView)view.findViewById(R.id.couponValue);
        mCouponName=(TextView)view.findViewById(R.id.couponName);
        mCouponRule=(TextView)view.findViewById(R.id.couponRule);
        mCouponText=(TextView)view.findViewById(R.id.couponText);
        mCouponGetText=(TextView)view.findViewById(R.id.couponGetText);
        mCouponDeadTime=(TextView)view.findViewById(R.id.couponDeadTime);
        mUnClickLayerView=view.findViewById(R.id.unClickLayerView);
        mCouponIconLayout=(RelativeLayout)view.findViewById(R.id.couponIconLayout);
        addView(view);
    }

    /**
     * Acts on the entity stored by init(CouponActInfoEntity). Does nothing but log if that was
     * never called or was given null.
     */
    public void getCoupon(SuningBaseActivity activity, final OnGetCouponCallback callback){
        if(mActInfo == null){
            SuningLog.d(TAG,"mActInfo is null");
            return;
        }
        // Claimable coupons are requested. Already claimed ones open the use page. Any other state
        // is only logged.
        if(CouponUtils.isCanCoupon(mActInfo.getCouponState())){
            CouponUtils.getCommonCoupon(mActInfo.getActivityId(), mActInfo.getActivitySecretKey(), activity, callback);
        }else if(CouponUtils.hasGetCoupon(mActInfo.getCouponState())){
            CouponUtils.goCouponUsePage(getContext(),mActInfo.getActivityId());
        }else {
            SuningLog.d(TAG, " no coupon");
        }
    }

    public void init(Template2MsgEntity.CouponObj couponObj) {
        init(couponObj, true);
    }

    /**
     * A null couponObj leaves every view showing what it showed before. This overload never sets
     * mActInfo, so getCoupon(activity, callback) still targets the last CouponActInfoEntity.
     */
    public void init(Template2MsgEntity.CouponObj couponObj, boolean showIcon) {
        if (couponObj != null) {
            // Every branch sets the text size of both views, so rebinding a reused view never
            // keeps sizes from a previous coupon.
            if("2".equals(couponObj.getCouponShowType())){
                mSymbolTV.setTextSize(24);
                mSymbolTV.setText(couponObj.getCouponValue());
                mCouponValue.setTextSize(15);
                mCouponValue.setText("折");
            }else {
                mSymbolTV.setTextSize(15);
                mSymbolTV.setText("\u00a5");
                mCouponValue.setTextSize(15);
                StringUtils.setPriceTextView(getContext(), mCouponValue, 24, couponObj.getCouponValue());
            }
            // Which field fills the rule line depends on whether a coupon name exists. The rule
            // colour (0xFFFF5500 or 0xFF101010) follows that choice.
            if(TextUtils.isEmpty(couponObj.getCouponName())){
                mCouponName.setText("");
                mCouponRule.setText(CouponUtils.generateRuleText(CouponUtils.getCouponName(couponObj.getCouponTypeNumber()), couponObj.getCouponRulesName(), 0xFFFF5500));
            }else {
                mCouponName.setText(couponObj.getCouponRulesName());
                mCouponRule.setText(CouponUtils.generateRuleText(CouponUtils.getCouponName(couponObj.getCouponTypeNumber()), couponObj.getCouponName(), 0xFF101010));
            }
            mCouponRule.setSingleLine();
            mCouponDeadTime.setText(getContext().getString(R.string.coupon_dead_time, couponObj.getCouponEndTime()));
            mCouponDeadTime.setVisibility(View.VISIBLE);
            // With showIcon false, the status texts and the unclickable layer are left untouched.
            // Only the icon layout is hidden.
            if(showIcon) {
                ViewUtils.setViewVisibility(mCouponIconLayout, View.VISIBLE);
                CouponUtils.setCouponText(mUnClickLayerView,this.mCouponText, this.mCouponGetText, couponObj.getCouponStatus());
            }else {
                ViewUtils.setViewVisibility(mCouponIconLayout, View.GONE);
            }
        }
    }

    /**
     * Same dispatch as the other getCoupon, but it reads status, id and key from the given
     * couponObj rather than mActInfo.
     */
    public void getCoupon(Template2MsgEntity.CouponObj couponObj, SuningBaseActivity activity, final OnGetCouponCallback callback){
        if(couponObj == null){
            SuningLog.d(TAG,"mActInfo is null");
            return;
        }

        if(CouponUtils.isCanCoupon(couponObj.getCouponStatus())){
            CouponUtils.getCommonCoupon(couponObj.getActivityId(), couponObj.getActivityKey(), activity, callback);
        }else if(CouponUtils.hasGetCoupon(couponObj.getCouponStatus())){
            CouponUtils.goCouponUsePage(getContext(),couponObj.getActivityId());
        }else {
            SuningLog.d(TAG, " no coupon");
        }
    }

    /**
     * Stored before the null check, so init(null) clears the target of getCoupon while the views
     * keep their old content.
     */
    public void init(CouponActInfoEntity actInfo) {
        this.mActInfo = actInfo;
        if (actInfo != null) {

            if("2".equals(actInfo.getPreferentialType())) {
                mSymbolTV.setTextSize(24);
                mSymbolTV.setText(actInfo.getCouponValue());
                mCouponValue.setTextSize(15);
                mCouponValue.setText("折");
            }else {
                mSymbolTV.setTextSize(15);
                mSymbolTV.setText("\u00a5");
                mCouponValue.setTextSize(15);
                StringUtils.setPriceTextView(getContext(), mCouponValue, 24, actInfo.getCouponValue());
            }

            String couponType = actInfo.getCouponType();
            String couponRuleName = actInfo.getCouponRuleName();
            // An empty promotion label leaves the name blank and puts the rule name in the rule
            // line. Otherwise the name shows the rule name and the rule line shows the label.
            if(TextUtils.isEmpty(actInfo.getPromotionLabel())){
                mCouponName.setText("");
                mCouponRule.setText(CouponUtils.generateRuleText(couponType, couponRuleName, 0xFFFF5500));
            }else {
                mCouponName.setText(couponRuleName);
                mCouponRule.setText(CouponUtils.generateRuleText(couponType, actInfo.getPromotionLabel(), 0xFF101010));
            }
            mCouponRule.setSingleLine();
            mCouponDeadTime.setText(getContext().getString(R.string.coupon_dead_time, actInfo.getCouponEndTime()));
            mCouponDeadTime.setVisibility(View.VISIBLE);
            // Unlike the CouponObj overload, the status texts are always refreshed here, and the
            // icon layout's visibility is never changed.
            CouponUtils.setCouponText(mUnClickLayerView,this.mCouponText, this.mCouponGetText, actInfo.getCouponState());
        }
    }

    public interface OnGetCouponCallback{
        public void onResult(GetEbuyCouponResult result);
    }
}
