package com.mivaro.mobile.epa.bankcard.view.card;

import android.content.Intent;
import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.bankcard.R;
import com.mivaro.mobile.epa.bankcard.view.activity.BCBankListActivity;

class SupportBankClickListener implements View.OnClickListener {
    final AddBankcardFragment owner;

    SupportBankClickListener(AddBankcardFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {

        EpaCommonUtils.trackClick(
            owner.getString(R.string.bc_sa_add_pageId),
            owner.getString(R.string.bc_sa_add_modid),
            owner.getString(R.string.bc_sa_add_eleid6));
        if ("withdraw".equals(owner.businessType)) {
            Intent intent = new Intent(owner.getActivity(), BCBankListActivity.class);
            intent.putExtra("onlyDebit", true);
            intent.putExtra("businessType", owner.businessType);
            owner.getActivity().startActivity(intent);
        } else {
            Intent intent = new Intent(owner.getActivity(), BCBankListActivity.class);
            intent.putExtra("businessType", owner.businessType);
            owner.getActivity().startActivity(intent);
        }
    }
}
