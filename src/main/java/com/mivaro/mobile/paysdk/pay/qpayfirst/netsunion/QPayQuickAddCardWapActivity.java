package com.mivaro.mobile.paysdk.pay.qpayfirst.netsunion;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.NoCardRcsList;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.OrderInfoBean;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;

/**
 * 快捷绑卡WAP界面
 */
public class QPayQuickAddCardWapActivity extends BaseActivity {
    /**
     * WAP的URL
     */
    private String pageUrl;
    /**
     * 返回地址
     */
    private String backUrl;
    /**
     * 页面HTML数据
     */
    private String htmlData;
    /**
     * 延迟查询时间
     */
    private String delayQueryTime;
    /**
     * 订单信息
     */
    private OrderInfoBean orderInfo;
    /**
     * 选择的卡信息
     */
    private NoCardRcsList selectCardInfo;
    /**
     * 签约银行名称
     */
    private String cardsignBankName;
    /**
     * 用户ID
     */
    private String userId;
    private NetSunionWebFragment fragment;
    /**
     * 是否是前台收银绑卡
     */
    boolean frontCashier;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = null;
        // Saved state wins over the launching intent, so a recreated screen reuses the values
        // stored in onSaveInstanceState.
        if (savedInstanceState == null) {
            bundle = getIntent().getExtras();
        } else {
            bundle = savedInstanceState;
        }
        pageUrl = bundle.getString("url");
        backUrl = bundle.getString("backUrl");
        htmlData = bundle.getString("htmlData");
        delayQueryTime = bundle.getString("delayQueryTime");
        orderInfo = bundle.getParcelable("payOrderInfo");
        selectCardInfo = bundle.getParcelable("selectCardInfo");
        cardsignBankName = bundle.getString("cardsignBankNameValue");
        userId = bundle.getString("userIdValue");
        frontCashier = bundle.getBoolean("isFrontCashier",false);

        fragment = new NetSunionWebFragment();
        // The fragment receives the same bundle, so it sees the same keys this activity read.
        fragment.setArguments(bundle);
        initFragment(fragment, "QPayQuickAddCardWapFragment");
        setHeadLeftBtn(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity finishes only when the fragment returns true.
                if (fragment.handleBackPress()) {
                    QPayQuickAddCardWapActivity.this.finish();
                }
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys must match those read in onCreate. Empty or null values are skipped, so they read
        // back as null.
        if (!TextUtils.isEmpty(pageUrl)) {
            outState.putString("url", pageUrl);
        }
        if (!TextUtils.isEmpty(backUrl)) {
            outState.putString("backUrl", backUrl);
        }
        if (!TextUtils.isEmpty(htmlData)) {
            outState.putString("htmlData", htmlData);
        }
        if (!TextUtils.isEmpty(delayQueryTime)) {
            outState.putString("delayQueryTime", delayQueryTime);
        }
        if (orderInfo != null) {
            outState.putParcelable("payOrderInfo", orderInfo);
        }
        if (selectCardInfo != null) {
            outState.putParcelable("selectCardInfo", selectCardInfo);
        }
        if (!TextUtils.isEmpty(cardsignBankName)) {
            outState.putString("cardsignBankNameValue", cardsignBankName);
        }
        if (!TextUtils.isEmpty(userId)) {
            outState.putString("userIdValue", userId);
        }
        // Only true is stored. When the key is absent, onCreate falls back to false, which gives
        // the same result.
        if(frontCashier){
            outState.putBoolean("isFrontCashier",frontCashier);
        }
    }

}
