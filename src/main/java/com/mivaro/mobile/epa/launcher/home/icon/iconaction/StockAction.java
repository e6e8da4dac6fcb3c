/*
 * Handles a tap on the stock and fund icon. It records a click statistic. Only when
 * DensityUtils.checkInstalled accepts the activity and key does it build a CRLF-separated
 * key=value message with the user's account number, name and bound mobile, and hand it to d.a with
 * this object as listener. Replies come back through OnNotifyData: one containing the key=1903
 * line opens FinanceActivity on the configured finance URL, using the activity saved in
 * gotoTargetActivity.
 */
package com.mivaro.mobile.epa.launcher.home.icon.iconaction;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.billfinance.ui.FinanceActivity;
import com.mivaro.mobile.epa.config.AppConfig;
import com.mivaro.mobile.epa.utils.DensityUtils;
import com.mivaro.mobile.epa.utils.ResourceUtils;
import com.mivaro.mobile.epa.utils.statistics.StatisticsUtils;
import com.zalravel.android.simple.c.a.a_2;
import com.zalravel.android.simple.c.a.d;

/**
 * Class 股票基金入口
 */
public class StockAction extends BaseIconAction implements a_2 {

    private Activity activity;
    private a_2 listener;

    private static final String TO_FINANCE = "key=1903\r\n";

    /**
     * 处理页面跳转
     */
    @Override
    public void gotoTargetActivity(FragmentActivity activity, String key, String statisticsValue) {
        StatisticsUtils.onEvent("clickno", ResourceUtils.getString(R.string.statistics_stock));

        //判断底软是否存在
        if (DensityUtils.checkInstalled(activity, key)) {
            this.activity = activity;
            this.listener = this;
            String AccountInfo =
                    "YiFuBaoAccount=" + EPApp.getInstance().getUserInfo().getAccountNo() + "\r\n" +
                            "YiFuBaoName=" + EPApp.getInstance().getUserInfo().getUserName() + "\r\n" +
                            "PhoneNum=" + EPApp.getInstance().getUserInfo().getBindMobile() + "\r\n";
            d.a("key=3400\r\n" + AccountInfo, listener, this.activity);
        }

    }

    @Override
    public void OnNotifyData(String value, int type) {
        // A null or empty value is ignored, and a non-empty value without the key=1903 line has no
        // effect either.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        if (value.contains(TO_FINANCE)) {
            // activity is set only after the installed check has passed, so a reply arriving
            // before that opens nothing.
            if (activity != null) {
                Intent intent = new Intent(activity, FinanceActivity.class);
                intent.putExtra("url", AppConfig.getInstance().financeUrl);
                activity.startActivity(intent);
            }
        }
    }


}
