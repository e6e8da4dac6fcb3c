package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.qpayfirst.model.BankInfo;

import java.util.ArrayList;

/**
 * The recommended banks above the bank list: one row per bank, its name and card type. The header
 * is added to the list once and stays empty while there is nothing to recommend.
 */
class BankRecommendView {
    private final Activity activity;
    private final LinearLayout header;

    BankRecommendView(Activity activity, ListView listView) {
        this.activity = activity;
        header = new LinearLayout(activity);
        header.setOrientation(LinearLayout.VERTICAL);
        header.setLayoutParams(new ListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (listView != null) {
            listView.addHeaderView(header, null, false);
        }
    }

    void setBanks(ArrayList<BankInfo> banks) {
        header.removeAllViews();
        if (banks == null) {
            return;
        }
        for (BankInfo bank : banks) {
            TextView row = new TextView(activity);
            String type = bank.getCardTypeName() == null ? "" : " " + bank.getCardTypeName();
            row.setText(bank.getBankRescName() + type);
            header.addView(row);
        }
    }
}
