package com.mivaro.mobile.epa.excharge;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.excharge.adapter.ExchangeHistoryPagerAdapter;
import com.mivaro.mobile.epa.excharge.common.CurrencyInfoRepository;
import com.mivaro.mobile.epa.excharge.common.HackyViewPager;
import com.mivaro.mobile.epa.excharge.common.ResultCallback;
import com.mivaro.mobile.epa.excharge.common.TabPageIndicator;
import com.mivaro.mobile.epa.excharge.model.CurrencyItemInfo;
import com.mivaro.mobile.epa.excharge.r.ExchangeRateRequest;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;

public class ExchargeDetailActivity extends BaseActivity implements ResultCallback {

    String exchargeCode;
    String targetCode;
    ExchangeHistoryPagerAdapter pagerAdapter;
    ExchangeRateRequest rateLoader;
    private HackyViewPager viewPager;
    private ImageView exchargeImage;
    private TextView exchargeCodeText;
    private TextView exchargeNameText;
    private TextView exchangeRateText;
    private TextView targetCodeText;
    private ImageView targetImage;
    private TextView targetNameText;
    private ImageView changeButton;
    private ImageView backButton;
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_excharge_detail);
        setHeadTitle("");
        if(savedInstanceState == null){
            savedInstanceState = getIntent().getExtras();
        }
        if(savedInstanceState != null){
            exchargeCode = savedInstanceState.getString("exchargeCode");
            targetCode = savedInstanceState.getString("targetCode");
            viewPager = (HackyViewPager) findViewById(R.id.viewPager);
            viewPager.setLocked(true);
            exchangeRateText = (TextView) findViewById(R.id.exchangeRateText);
            backButton = (ImageView)findViewById(R.id.btn_back);
            backButton.setOnClickListener(backClickListener);

            exchargeCodeText = (TextView) findViewById(R.id.exchargeCode);
            exchargeImage = (ImageView) findViewById(R.id.exchargeImage);
            exchargeNameText = (TextView) findViewById(R.id.exchargeName);
            targetCodeText = (TextView) findViewById(R.id.targetCode);
            targetImage = (ImageView) findViewById(R.id.targetImage);
            targetNameText = (TextView) findViewById(R.id.targetName);
            changeButton = (ImageView) findViewById(R.id.detail_change);
            rateLoader = new ExchangeRateRequest();
            if (CurrencyInfoRepository.cachedCurrencies.size() != 0) {
                refreshCurrencyViews();
            } else {
                rateLoader.setCurrencyTypesCallback(new CurrencyListCallback(this));
                rateLoader.requestCurrencyTypes();
                ProgressDialogManager.getInstance().showProgressDialog(this, -1, true);
            }

            pagerAdapter = new ExchangeHistoryPagerAdapter(getSupportFragmentManager(), exchargeCode, targetCode);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setOffscreenPageLimit(3);
            TabPageIndicator titleIndicator = (TabPageIndicator) findViewById(R.id.indicator);
            titleIndicator.setViewPager(viewPager);
            titleIndicator.setCurrentItem(0);
            rateLoader.setDetailCallback(new DetailUpdateCallback(this));
            rateLoader.requestDetail(exchargeCode, targetCode);
            ProgressDialogManager.getInstance().showProgressDialog(this, -1, true);
            changeButton.setOnClickListener(new BackClickListener(this));

        }
    }

    // 交换源币种与目标币种后重新查询汇率
    static void swapCurrencies(ExchargeDetailActivity activity) {
        String temp = activity.exchargeCode;
        activity.exchargeCode = activity.targetCode;
        activity.targetCode = temp;
        ExchangeHistoryPagerAdapter adapter = activity.pagerAdapter;
        adapter.currencyCode = activity.exchargeCode;
        adapter.currencyName = activity.targetCode;
        adapter.notifyDataSetChanged();
        activity.rateLoader = new ExchangeRateRequest();
        activity.rateLoader.setDetailCallback(new DetailRefreshCallback(activity));
        activity.rateLoader.requestDetail(activity.exchargeCode, activity.targetCode);
        ProgressDialogManager.getInstance().showProgressDialog(activity, -1, true);
    }

    final void refreshCurrencyViews() {
        CurrencyItemInfo currenyInfo = CurrencyInfoRepository.findCurrency(exchargeCode);
        if (currenyInfo != null) {
            exchargeCodeText.setText(currenyInfo.currencyCode);
            exchargeNameText.setText(currenyInfo.currencyName);
            RequestManager.getInstance().getImageLoader().get(currenyInfo.imageUrl, ImageLoader.getImageListener(exchargeImage,
                    R.drawable.currency_cny, R.drawable.currency_cny));
        }
        CurrencyItemInfo targeCurrencyInfo = CurrencyInfoRepository.findCurrency(targetCode);
        if (targeCurrencyInfo != null) {
            targetCodeText.setText(targeCurrencyInfo.currencyCode);
            targetNameText.setText(targeCurrencyInfo.currencyName);
            RequestManager.getInstance().getImageLoader().get(targeCurrencyInfo.imageUrl, ImageLoader.getImageListener(targetImage,
                    R.drawable.currency_cny, R.drawable.currency_cny));
        }
    }

    @Override
    public void onResult(String response) {
        if (!TextUtils.isEmpty(response)) {
            TextView textview = this.exchangeRateText;
            StringBuilder ruleText = new StringBuilder("1 ");
            ruleText.append(exchargeCode);
            ruleText.append("").append(response);
            ruleText.append("");
            ruleText.append(targetCode);
            textview.setText(ruleText.toString());
        }
    }
}
