package com.mivaro.mobile.epa.mobilerecharge.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.exchangerandomnum.ExchangeRandomNumUtils;
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo;
import com.mivaro.mobile.epa.mobilerecharge.R;
import com.mivaro.mobile.epa.mobilerecharge.adapter.IconAdapter;
import com.mivaro.mobile.epa.mobilerecharge.common.ChargeHelper;
import com.mivaro.mobile.epa.mobilerecharge.coupon.GroupChargeApi;
import com.mivaro.mobile.epa.mobilerecharge.model.AppIcon;
import com.mivaro.mobile.epa.mobilerecharge.model.BannerInfo2;
import com.mivaro.mobile.epa.mobilerecharge.model.IconRepository;
import com.mivaro.mobile.epa.mobilerecharge.model.ProtocolInfo;

import java.util.ArrayList;

/**
 * 充话费页面：号码输入、面额和下单由 FastPayActivity2 的视图完成；本页加上功能图标、充值协议和卡片信息。
 */
public class MobileChargeActivity extends MrBaseActivity {

    BannerInfo2 cardInfo;
    final ArrayList<AppIcon> iconItems = new ArrayList<AppIcon>();
    IconAdapter iconAdapter;
    View iconTitleView;
    ProtocolInfo agreementInfo;
    View agreementView;
    RandomPassInfo randomNumHelper;

    private FastPayActivity2 rechargeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mobile_charge_activity_mobile_charge);
        setHeadTitle(R.string.mobile_charge_title);
        setHeadLeftBtn(R.drawable.mobile_charge_btn_webview_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "");
        hideHeadRightBtn();

        rechargeView = new FastPayActivity2(this);
        ((FrameLayout) findViewById(R.id.mobile_charge_content)).addView(rechargeView.buildView());

        iconTitleView = findViewById(R.id.mobile_charge_icon_title);
        RecyclerView iconList = (RecyclerView) findViewById(R.id.mobile_charge_icon_list);
        iconList.setLayoutManager(new GridLayoutManager(this, 4));
        iconAdapter = new IconAdapter(this, iconItems);
        iconList.setAdapter(iconAdapter);

        agreementView = findViewById(R.id.mobile_charge_agreement);
        agreementView.setVisibility(View.GONE);
        agreementView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (agreementInfo != null) {
                    ChargeHelper.routeToPage(MobileChargeActivity.this, agreementInfo.protocolUrl);
                }
            }
        });

        // The icons come from the shared icon cache; an empty cache hides their title.
        new ChargeListCallback(this).onUpdate(IconRepository.getInstance().getIcons());
        GroupChargeApi api = new GroupChargeApi(this);
        api.getBannerInfo(new ChargeInfoCallback(this));
        api.getUserProtocol("1", new ChargeNumberCallback(this));
        ExchangeRandomNumUtils.sendExchangeRequest("", ExchangeRandomNumUtils.PlatformType.EPP_ANDROID, "1.0.0", "", this,
                VolleyRequestController.getInstance().getCookieStore(), new RandomNumCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        rechargeView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        rechargeView.reportExposure();
        super.onDestroy();
    }
}
