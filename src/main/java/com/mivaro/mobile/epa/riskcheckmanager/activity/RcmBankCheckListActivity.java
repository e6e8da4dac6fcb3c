package com.mivaro.mobile.epa.riskcheckmanager.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.riskcheckmanager.R;
import com.mivaro.mobile.epa.riskcheckmanager.adapter.BankCheckAdapter;
import com.mivaro.mobile.epa.riskcheckmanager.model.BankCardInfo3;

import java.util.ArrayList;

import org.json.JSONObject;

public class RcmBankCheckListActivity extends Activity {

    private ListView bankListView;
    ArrayList<BankCardInfo3> bankItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rcm_bank_check_list);

        ((TextView) findViewById(R.id.title)).setText(RechargeUtil.getStringResource(R.string.rcm_sdk_my_bankcard));

        ArrayList<BankCardInfo3> usableBanks = getIntent().getParcelableArrayListExtra("Usable");
        ArrayList<BankCardInfo3> unusableBanks = getIntent().getParcelableArrayListExtra("UnUsable");

        bankItems = new ArrayList<>();

        // A group is added only when its list is non-empty. Each group is preceded by a header
        // entry, built from an empty JSON object, that carries only sectionTitle. Because of the
        // headers, list positions are shifted from the input lists.
        if (usableBanks != null && usableBanks.size() != 0) {
            BankCardInfo3 headerInfo = new BankCardInfo3(new JSONObject());
            headerInfo.sectionTitle = "选择一张常用银行卡";
            bankItems.add(headerInfo);
            bankItems.addAll(usableBanks);
        }
        if (unusableBanks != null && unusableBanks.size() != 0) {
            BankCardInfo3 headerInfo = new BankCardInfo3(new JSONObject());
            headerInfo.sectionTitle = "不支持验证身份";
            bankItems.add(headerInfo);
            bankItems.addAll(unusableBanks);
        }

        findViewById(R.id.back_icon).setOnClickListener(new BankCheckListBackListener(RcmBankCheckListActivity.this));

        BankCheckAdapter bankAdapter = new BankCheckAdapter(this, bankItems);

        bankListView = (ListView) findViewById(R.id.bank_list);
        bankListView.setAdapter(bankAdapter);
        bankListView.setOnItemClickListener(new BankCheckListItemClickListener(RcmBankCheckListActivity.this));

    }

}
