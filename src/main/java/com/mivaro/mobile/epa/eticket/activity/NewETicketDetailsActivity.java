package com.mivaro.mobile.epa.eticket.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.eticket.ETicketProxy;
import com.mivaro.mobile.epa.eticket.R;
import com.mivaro.mobile.epa.eticket.model.NewETicketBean;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

/**
 * 优惠券详情
 */
public class NewETicketDetailsActivity extends Activity {

    private Button mUseBtn;
    private TextView mValueTV;
    private TextView mCouponsNameInfo;
    private TextView mTimeDuration;
    private TextView mCouponsNoTV;
    private TextView mCouponTerminalTV;
    private TextView mCouponsValueInfoTV;
    private TextView mCouponsTypeTV;
    private TextView mCouponsRangeTV;
    private TextView mCouponRuleTV;
    private TextView mCouponInvestLimitTV;
    private TextView mCouponInvestLimitLeftTV;
    private TextView mCouponBenefitTV;
    private TextView mPeriodTV;
    private TextView mReductionType;
    private TextView mReductionPeriodNum;
    /**
     * The mL views are the labels of the matching value views. Each label is shown or hidden
     * together with its value.
     */
    private TextView mLCouponsNoTV;
    private TextView mLCouponTerminalTV;
    private TextView mLCouponsValueInfoTV;
    private TextView mLCouponsTypeTV;
    private TextView mLCouponsRangeTV;
    private TextView mLCouponRuleTV;
    private TextView mLCouponInvestLimitTV;
    private TextView mLCouponInvestLimitLeftTV;
    private TextView mLCouponBenefitTV;
    private TextView mLPeriodTV;
    private TextView mLReductionType;
    private TextView mLReductionPeriodNum;
    private LinearLayout mLeftPart;

    private TextView mHintTV;

    /**
     * Read from the "bean" entry of the intent's "data" bundle. If either is missing it stays null
     * and the page keeps its layout defaults.
     */
    private NewETicketBean bean;

    private void initListener(){
        findViewById(R.id.eticket_back_arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击返回button
                NewETicketDetailsActivity.this.finish();
            }
        });
        mUseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击立即使用button
                CustomStatisticsProxy.setCustomEventOnClick("clickno", "301001");
                // Hands the coupon's yfbLink to the listener stored by ETicketProxy.goToEticket.
                // The button is only made visible when yfbLink is non-empty.
                ETicketProxy.listener.ticketUse(bean.yfbLink);
            }
        });
    }
    /**
     * 初始化布局
     */
    private void initView() {
        mUseBtn = (Button) findViewById(R.id.eticket_use_it_id);
        mValueTV = (TextView) findViewById(R.id.eticket_quanzhi_id);
        mLeftPart = (LinearLayout) findViewById(R.id.eticket_left_icon);
        mCouponsNameInfo = (TextView) findViewById(R.id.eticket_quan_name_info_id);
        mTimeDuration = (TextView) findViewById(R.id.eticket_quan_time_duration_id);
        mCouponsNoTV = (TextView) findViewById(R.id.eticket_coupons_no_id);
        mCouponsValueInfoTV = (TextView) findViewById(R.id.eticket_coupons_value_id);
        mCouponsTypeTV = (TextView) findViewById(R.id.eticket_coupons_type_id);
        mCouponsRangeTV = (TextView) findViewById(R.id.eticket_coupons_range_id);
        mCouponRuleTV = (TextView) findViewById(R.id.eticket_coupons_rule_id);
        mCouponInvestLimitTV = (TextView) findViewById(R.id.eticket_coupons_invest_limit_id);
        mCouponInvestLimitLeftTV = (TextView) findViewById(R.id.eticket_coupons_left_invest_limit_id);
        mCouponTerminalTV = (TextView) findViewById(R.id.eticket_coupons_terminal_id);
        mCouponBenefitTV = (TextView) findViewById(R.id.eticket_coupons_youhui_id);
        mPeriodTV = (TextView)findViewById(R.id.eticket_period_id);
        mReductionType = (TextView)findViewById(R.id.eticket_reductionType_id);
        mReductionPeriodNum = (TextView)findViewById(R.id.eticket_reductionPeriodNum_id);
        mLCouponsNoTV = (TextView) findViewById(R.id.eticket_coupons_no);
        mLCouponsValueInfoTV = (TextView) findViewById(R.id.eticket_coupons_value);
        mLCouponsTypeTV = (TextView) findViewById(R.id.eticket_coupons_type);
        mLCouponsRangeTV = (TextView) findViewById(R.id.eticket_coupons_range);
        mLCouponRuleTV = (TextView) findViewById(R.id.eticket_coupons_rule);
        mLCouponInvestLimitTV = (TextView) findViewById(R.id.eticket_coupons_invest_limit);
        mLCouponInvestLimitLeftTV = (TextView) findViewById(R.id.eticket_coupons_left_invest_limit);
        mLCouponTerminalTV = (TextView) findViewById(R.id.eticket_coupons_terminal);
        mLCouponBenefitTV = (TextView) findViewById(R.id.eticket_coupons_youhui);
        mLPeriodTV = (TextView)findViewById(R.id.eticket_period);
        mLReductionType = (TextView)findViewById(R.id.eticket_reductionType);
        mLReductionPeriodNum = (TextView)findViewById(R.id.eticket_reductionPeriodNum);

        mHintTV = (TextView)findViewById(R.id.eticket_hint_tv_id);
        Bundle bundle = null;
        Intent intent = getIntent();
        if (intent != null){
            bundle = intent.getBundleExtra("data");
        }
        if (bundle != null){
            bean = (NewETicketBean) bundle.get("bean");
        }
        //有优惠券详情时填充页面
        if (bean != null) {
            //有跳转链接且券状态为"2"时显示立即使用
            if (!TextUtils.isEmpty(bean.yfbLink) && bean.couponStatuss.equals("2")) {
                // Nothing here hides the button, so otherwise the layout's own visibility applies.
                mUseBtn.setVisibility(View.VISIBLE);
            }

            //左侧图片
            if ("1".equals(bean.couponTypeCode) || "10".equals(bean.couponTypeCode) || "11".equals(bean.couponTypeCode)
                    ||"001".equals(bean.couponTypeCode) || "000".equals(bean.couponTypeCode) || "002".equals(bean.couponTypeCode) || "003".equals(bean.couponTypeCode)) {
                // Exact string match: "1", "10", "11", "000" to "003" get yellow. Any other code,
                // such as "01", gets blue.
                mLeftPart.setBackgroundResource(R.drawable.eticket_icon_yellow);
            } else {
                mLeftPart.setBackgroundResource(R.drawable.eticket_icon_blue);
            }

            //优惠额度
            if (!TextUtils.isEmpty(bean.couponListAmount)) {
                mValueTV.setText(bean.couponListAmount);
            } else {
                // Set to empty so any text from the layout is cleared.
                mValueTV.setText("");
            }
            //优惠金额说明
            if (!TextUtils.isEmpty(bean.couponAmountDesc)) {
                mCouponsValueInfoTV.setVisibility(View.VISIBLE);
                mLCouponsValueInfoTV.setVisibility(View.VISIBLE);
                // Only the value view gets text; its label is just made visible.
                mCouponsValueInfoTV.setText(bean.couponAmountDesc);
            } else {
                mCouponsValueInfoTV.setVisibility(View.GONE);
                mLCouponsValueInfoTV.setVisibility(View.GONE);
            }

            //优惠券名称
            if (!TextUtils.isEmpty(bean.couponName)) {
                mCouponsNameInfo.setText(bean.couponName);
            } else {
                mCouponsNameInfo.setText("");
            }

            //有效期
            if (TextUtils.isEmpty(bean.useBeginDate)) {
                // Empty or null dates become "" so "null" never appears. With both empty the line
                // reads "有效期：-".
                bean.useBeginDate = "";
            }
            if (TextUtils.isEmpty(bean.useEndDate)) {
                bean.useEndDate = "";
            }
            mTimeDuration.setText("有效期：" + bean.useBeginDate + "-" + bean.useEndDate);

            //券号
            if (!TextUtils.isEmpty(bean.couponNo)) {
                mCouponsNoTV.setText(bean.couponNo);
            } else {
                mCouponsNoTV.setText("");
            }

            //标签
            if (!TextUtils.isEmpty(bean.couponType)) {
                mCouponsTypeTV.setText(bean.couponType);
            } else {
                mCouponsTypeTV.setText("");
            }

            //促销规则标签
            if (!TextUtils.isEmpty(bean.promotionLabel)) {
                mCouponRuleTV.setText(bean.promotionLabel);
            } else {
                mCouponRuleTV.setText("");
            }

            // 可用终端
            if (!TextUtils.isEmpty(bean.terminalType)) {
                // Label and value are toggled as a pair. Each optional row below follows the same
                // pattern.
                mLCouponTerminalTV.setVisibility(View.VISIBLE);
                mCouponTerminalTV.setVisibility(View.VISIBLE);
                mCouponTerminalTV.setText(bean.terminalType);
            } else {
                mLCouponTerminalTV.setVisibility(View.GONE);
                mCouponTerminalTV.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(bean.terminalType)) {
                mLCouponTerminalTV.setVisibility(View.VISIBLE);
                mCouponTerminalTV.setVisibility(View.VISIBLE);
                mCouponTerminalTV.setText(bean.terminalType);
            } else {
                mLCouponTerminalTV.setVisibility(View.GONE);
                mCouponTerminalTV.setVisibility(View.GONE);
            }

            //优惠信息
            if(!TextUtils.isEmpty(bean.discountDetailDesc)){
                mCouponBenefitTV.setVisibility(View.VISIBLE);
                mLCouponBenefitTV.setVisibility(View.VISIBLE);
                mCouponBenefitTV.setText(bean.discountDetailDesc);
            }else{
                mCouponBenefitTV.setVisibility(View.GONE);
                mLCouponBenefitTV.setVisibility(View.GONE);
            }

            //优惠周期
            if (!TextUtils.isEmpty(bean.period)){
                mPeriodTV.setText(bean.period);
                mPeriodTV.setVisibility(View.VISIBLE);
                mLPeriodTV.setVisibility(View.VISIBLE);
            }else{
                mPeriodTV.setVisibility(View.GONE);
                mLPeriodTV.setVisibility(View.GONE);
            }
            //优惠类型
            if (!TextUtils.isEmpty(bean.reductionType)){
                mReductionType.setText(bean.reductionType);
                mReductionType.setVisibility(View.VISIBLE);
                mLReductionType.setVisibility(View.VISIBLE);
            }else{
                mReductionType.setVisibility(View.GONE);
                mLReductionType.setVisibility(View.GONE);
            }
            //减免期数
            if (!TextUtils.isEmpty(bean.reductionPeriodNum)){
                mReductionPeriodNum.setText(bean.reductionPeriodNum);
                mReductionPeriodNum.setVisibility(View.VISIBLE);
                mLReductionPeriodNum.setVisibility(View.VISIBLE);
            }else{
                mLReductionPeriodNum.setVisibility(View.GONE);
                mReductionPeriodNum.setVisibility(View.GONE);
            }

            // 投资额度和 剩余额度
            if (bean.category != null && bean.category.equals("3")) {

                if (!TextUtils.isEmpty(bean.quota)) {
                    mCouponInvestLimitTV.setVisibility(View.VISIBLE);
                    mLCouponInvestLimitTV.setVisibility(View.VISIBLE);
                    mCouponInvestLimitTV.setText(bean.quota);
                } else {
                    mCouponInvestLimitTV.setVisibility(View.GONE);
                    mLCouponInvestLimitTV.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(bean.couponBalance)) {
                    mCouponInvestLimitLeftTV.setVisibility(View.VISIBLE);
                    mLCouponInvestLimitLeftTV.setVisibility(View.VISIBLE);
                    mCouponInvestLimitLeftTV.setText(bean.couponBalance);
                } else {
                    mCouponInvestLimitLeftTV.setVisibility(View.GONE);
                    mLCouponInvestLimitLeftTV.setVisibility(View.GONE);
                }

            }

            // Only makes the hint visible; its text is not set from couponDesc here, and it is
            // never hidden.
            if (!TextUtils.isEmpty(bean.couponDesc)) {
                mHintTV.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.eticket_detail_layout);
        TextView title = (TextView) findViewById(R.id.eticket_title);
        title.setText("我的优惠券");
        // initView must run before initListener, because initListener uses mUseBtn, which initView
        // assigns.
        initView();
        initListener();

    }

}
