package com.mivaro.mobile.epa.paymentcode.collectmoney;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.mivaro.mobile.epa.paymentcode.PaymentManager;
import com.mivaro.mobile.epa.paymentcode.R;
import com.mivaro.mobile.epa.paymentcode.collectmoney.recyclerview.PaymentAdapter;
import com.mivaro.mobile.epa.paymentcode.collectmoney.recyclerview.PaymentRecyclerView;
import com.mivaro.mobile.epa.paymentcode.network.FipUrlConfig;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * Static page listing what the collect code offers, as a header plus one row per feature. share()
 * opens a web page built from the configured base URL.
 */
public class CollectMoneyCodeIntroductionActivity extends Activity {
    private List<IntroItem> items;

    private PaymentAdapter adapter;

    private String pageName = CustomStatisticsProxy.getSANewPageName("JR010505002100120002",
            "收款码说明", null);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_collect_code_introduction);
        // Each row is a drawable plus a title and a hint string resource. The rows appear in the
        // order they are added here.
        items = new ArrayList<IntroItem>(4);
        items.add(new IntroItem(R.drawable.payment_collect_code_introduction_receive,
                R.string.collect_money_introduction_receive,
                R.string.collect_money_introduction_receive_hint));
        items.add(new IntroItem(R.drawable.payment_collect_code_introduction_notice,
                R.string.collect_money_introduction_notice,
                R.string.collect_money_introduction_notice_hint));
        items.add(new IntroItem(R.drawable.payment_collect_code_introduction_statistic,
                R.string.collect_money_introduction_statistic,
                R.string.collect_money_introduction_statistic_hint));

        TextView titleView = (TextView) findViewById(R.id.title);
        titleView.setText(R.string.collect_money_introduction_title);
        findViewById(R.id.btn_back).setOnClickListener(new IntroBackClickListener(this));
        PaymentRecyclerView recyclerView = (PaymentRecyclerView) findViewById(
                R.id.collect_money_code_introduction_recyclerView);
        adapter = new PaymentAdapter();
        recyclerView.setAdapter(adapter);
        adapter.addItemType(R.layout.activity_payment_collect_code_introduction_header);
        adapter.addItems(R.layout.activity_payment_collect_code_introduction_item,
                new CollectMoneyIntroItemBinder(this), items);

        TextView helpView = (TextView) findViewById(R.id.collect_money_code_introduction_help);
        helpView.setOnClickListener(new IntroHelpClickListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPause and onResume pass the same label and pageName so the statistics proxy can pair
        // the two calls for this page.
        CustomStatisticsProxy.onPauseForSA(this, getString(R.string.payment_statistics_collect_info), "",
                pageName, "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        CustomStatisticsProxy.onResumeForSA(this, getString(R.string.payment_statistics_collect_info),
                pageName, null);
    }

    final void share() {
        // "skm" is appended as is, so the base URL must end with a path separator. A base ending
        // in "/" gives ".../skm".
        String url = FipUrlConfig.Companion.getInstance().getBaseUrl() + "skm";
        // With no H5 router registered, sharing silently does nothing.
        if (PaymentManager.ModuleRouter.getH5Router() != null) {
            PaymentManager.ModuleRouter.getH5Router().gotoH5WebVIew(this, url, "");
        }
    }

    /**
     * Holds only resource ids. Text and images are looked up when the row is bound.
     */
    class IntroItem {
        int iconRes, titleRes, hintRes;

        public IntroItem(int iconRes, int titleRes, int hintRes) {
            this.iconRes = iconRes;
            this.titleRes = titleRes;
            this.hintRes = hintRes;
        }
    }

}
