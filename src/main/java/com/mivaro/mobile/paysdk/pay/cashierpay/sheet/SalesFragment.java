package com.mivaro.mobile.paysdk.pay.cashierpay.sheet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PayChannelInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.Promotion;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.SalesModeBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.salse.CoupondsSalse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.ticket.EppCombPayInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.ticket.VirtualTicketBean;
import com.mivaro.mobile.paysdk.pay.common.result.AmountFormatter;
import com.mivaro.mobile.paysdk.pay.common.result.FunctionUtils2;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

import java.util.ArrayList;
import java.util.List;

public class SalesFragment extends BaseSheetFragment {

    private String salesFormat;
    private View rootView;
    private SheetPayTitleBar titleBar;
    private LinearLayout container;
    private LayoutInflater inflater;
    /**
     * 具体支付方式的信息
     **/
    private PayChannelInfoBean channelInfo;
    private CashierResponseInfoBean cashierInfo;
    private Promotion promotion;
    private int checkedModel;
    private String installments;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflater = sheetActivity.getLayoutInflater();
        cashierInfo = getArguments().getParcelable(
                "cashierPrepaResponseInfoBean");
        checkedModel = getArguments().getInt("checkedModel");
        installments = getArguments().getString("mInstallments");
        channelInfo = cashierInfo.getPayModeStamp().get(checkedModel);
        if (channelInfo.getPromotion() != null) {
            promotion = channelInfo.getPromotion();
        }
        if (FunctionUtils2.isCreditOrLoanPayment(channelInfo.getPayTypeCode())) {
            if (null != channelInfo.getRxfPromotion()) {
                promotion = channelInfo.getRxfPromotion();
            }
        }
        String unit = VoiceUtils.getPayString(R.string.paysdk_money_rmb);
        salesFormat = VoiceUtils.getPayString(R.string
                .sheet_pay_salse_detail_money);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.sheet_pay_salse_fragment, null);
        interceptViewClickListener(rootView);
        titleBar = (SheetPayTitleBar) rootView
                .findViewById(R.id.sheet_pay_salse_titlebar);
        this.container = (LinearLayout) rootView
                .findViewById(R.id.sheet_pay_salse_container);
        titleBar.setTitleBar(R.string.sheet_pay_salse_tip2,
                R.drawable.paysdk2_back, 1001);
        titleBar.setOnTitleBarListener(new SalesTitleBarListener(this));
        if (promotion != null) {
            if (promotion.getCouponInfos() != null
                    && promotion.getCouponInfos().size() > 0) {
                CoupondsSalse coupone = (CoupondsSalse) promotion
                        .getCouponInfos().get(0);
                addPlainRow(coupone.getCouponTypeName(),
                        coupone.getCouponName());
            }

            if (promotion.getInterestDiscount() != null) {
                addPlainRow(promotion.getInterestDiscount().getActivityLable(),
                        promotion.getInterestDiscount().getActivityName());
            }
            if (promotion.getEppCombPayInfo() != null
                    && promotion.getEppCombPayInfo().size() > 0) {
                for (EppCombPayInfo eppCombPayInfo : promotion.getEppCombPayInfo()) {
                    if ("EPP_TONGBAN".equals(eppCombPayInfo.getPayTypeCode())) {
                        addSalesRow(eppCombPayInfo.getActivityName(),
                                eppCombPayInfo.getAvailableAmount());
                        break;
                    }
                }
            }
            if (promotion.getEppCombPayInfo() != null
                    && promotion.getEppCombPayInfo().size() > 0) {
                for (EppCombPayInfo eppCombPayInfo : promotion.getEppCombPayInfo()) {
                    if ("EPP_REWARD".equals(eppCombPayInfo.getPayTypeCode())) {
                        addSalesRow(eppCombPayInfo.getActivityName(),
                                eppCombPayInfo.getAvailableAmount());
                        break;
                    }
                }
            }
            if (promotion.getEppSalesInfoV2() != null || promotion.getEppCouponsInfo() != null) {
                if (promotion.getEppCouponsInfo() != null) {
                    List<VirtualTicketBean> couponsInfos = promotion.getEppCouponsInfo().getCouponsInfo();
                    for (VirtualTicketBean couponsInfoBean : couponsInfos) {
                        addSalesRow(couponsInfoBean.getCouponName(), couponsInfoBean.getShowAmount());
                    }
                }
                ArrayList<SalesModeBean> models = FunctionUtils2.filterSalesModes(promotion.getEppSalesInfoV2(),
                        installments);
                int len = models.size();
                for (int i = 0; i < len; i++) {
                    SalesModeBean model = models.get(i);
                    addSalesRow(model.getActivityName(),
                            model.getOrderSaleAmount());
                }
            }
            if (promotion.getChannelRandomSales() != null
                    && promotion.getChannelRandomSales().isIsChannelRandomSales()) {
                addSalesRow(promotion.getChannelRandomSales().getActivityName(),
                        "");
            }
            if (cashierInfo.getOrderRandomSales() != null && cashierInfo.getOrderRandomSales().isIsOrderRandomSales()
                    && promotion != null && promotion.isHasOrderRandomSales()) {
                addSalesRow(cashierInfo.getOrderRandomSales().getActivityName(), "");
            }
        }
        return rootView;
    }

    @Override
    public void onPause() {
        DeviceStatisticsUtil.pauseFragment(SalesFragment.this, VoiceUtils
                .getPayString(R.string.sdk_static_pay_salse),
                "NewPaySalseFragment");
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        DeviceStatisticsUtil.onFragmentResume(SalesFragment.this,
                VoiceUtils.getPayString(R.string.sdk_static_pay_salse));
    }

    /**
     * 填充制定优惠数据
     *
     * @param typeLable 优惠类型
     * @param Salsemoney 优惠金额
     */
    private void addSalesRow(String typeLable, String Salsemoney) {
        View mView = inflater.inflate(R.layout.sheet_salse_item, null);
        TextView typeView = (TextView) mView
                .findViewById(R.id.sheet_pay_salse_item_title);
        TextView valView = (TextView) mView
                .findViewById(R.id.sheet_pay_salse_item_val);
        typeView.setText(typeLable);
        if (TextUtils.isEmpty(Salsemoney)) {
            valView.setText("");
        } else {
            String money = String.format(salesFormat, AmountFormatter.fenToYuan(Salsemoney));
            valView.setText(money);
        }
        container.addView(mView);

    }

    /**
     * 填充制定优惠数据
     *
     * @param lableName 优惠类型
     * @param decripString 优惠名称
     */
    private void addPlainRow(String lableName, String decripString) {
        View mView = inflater.inflate(R.layout.sheet_salse_item, null);
        TextView typeView = (TextView) mView
                .findViewById(R.id.sheet_pay_salse_item_title);
        TextView valView = (TextView) mView
                .findViewById(R.id.sheet_pay_salse_item_val);
        typeView.setText(lableName);
        valView.setText(decripString);
        container.addView(mView);
    }
}
