package com.mivaro.mobile.epa.riskcheckmanager.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.mivaro.mobile.epa.riskcheckmanager.model.BankCardInfo3;

class BankCheckListItemClickListener implements AdapterView.OnItemClickListener {

    final RcmBankCheckListActivity activity;

    BankCheckListItemClickListener(RcmBankCheckListActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // position indexes bankItems directly, so the list must match the adapter's rows. Only a
        // bank with an empty or null sectionTitle (not a group header) is returned as "selectedBank" with RESULT_OK.
        // Other rows do nothing.
        BankCardInfo3 item = activity.bankItems.get(position);
        if (TextUtils.isEmpty((item).sectionTitle)) {
            Intent intent = new Intent();
            intent.putExtra("selectedBank", item);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
