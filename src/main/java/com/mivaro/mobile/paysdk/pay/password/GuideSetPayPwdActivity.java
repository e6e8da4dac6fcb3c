/*
 * Offers to set a payment password, with three exits: back, set and skip. Three analytics maps are
 * built up front, and the exposure map is reported once on creation. Each exit reports a click
 * map, ends the SDK through PayResultUtils.exitSdk with SUCCESS, and finishes this activity. The
 * set button first opens the retrieve-pay-password flow and does all of this only when that flow
 * reports a status.
 */
package com.mivaro.mobile.paysdk.pay.password;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.StatusCallback;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Description 引导设置支付密码页
 *
 */
public class GuideSetPayPwdActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paysdk2_activity_guide_set_pwd);
        // Final so the listeners below can capture them; each map holds the page, module and
        // element IDs of one tracked element.
        final Map backMap = new HashMap();
        backMap.put("pageid", "JR010101003100090012");
        backMap.put("modid", "div20200623141927906");
        backMap.put("eleid", "pit20200623142541293");

        final Map exposureMap = new HashMap();
        exposureMap.put("pageid", "JR010101003100090012");
        exposureMap.put("modid", "div20200623141927906");
        exposureMap.put("eleid", "pit20200623142511424");

        final Map skipMap = new HashMap();
        skipMap.put("pageid", "JR010101003100090012");
        skipMap.put("modid", "div20200623141927906");
        skipMap.put("eleid", "pit20200623142511424");

        // Reported on every onCreate, so a recreated activity reports exposure again.
        DeviceStatisticsUtil.reportExposure(exposureMap);

        TextView pwd_title = (TextView) findViewById(R.id.title);
        pwd_title.setText("\u8bbe\u7f6e\u652f\u4ed8\u5bc6\u7801");
        ((ImageView) findViewById(R.id.btn_back1)).setVisibility(View.VISIBLE);
        ((ImageView) findViewById(R.id.btn_back1)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceStatisticsUtil.reportClickMap(backMap);
                // Backing out reports SUCCESS to the SDK caller, the same result as setting or
                // skipping.
                PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);
                finish();
            }
        });
        ((Button) findViewById(R.id.btn_set)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceStatisticsUtil.openRetrievePayPwd(GuideSetPayPwdActivity.this, new StatusCallback() {
                    @Override
                    public void onStatus(KernelConfig.PayResult payResult) {
                        DeviceStatisticsUtil.reportClickMap(exposureMap);
                        PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);
                        finish();
                    }
                });
            }
        });
        //暂不设置
        ((TextView) findViewById(R.id.tv_skip)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceStatisticsUtil.reportClickMap(skipMap);
                PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);
                finish();
            }
        });
    }
}
