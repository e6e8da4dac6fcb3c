package com.mivaro.mobile.epa.bankcard.view.card;

import android.content.Intent;
import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.bankcard.R;
import com.mivaro.mobile.epa.bankcard.model.BankCardBean;
import com.mivaro.mobile.epa.bankcard.request.CardBinService;
import com.mivaro.mobile.epa.bankcard.util.UrlConfig;
import com.mivaro.mobile.epa.bankcard.view.activity.BCH5Activity;

class TiedCardCallback implements CardBinService.CardBinCallback {
    final AddBankcardFragment owner;

    TiedCardCallback(AddBankcardFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(BankCardBean cardBean) {
        owner.quickSignReady = true;
        owner.quickSignLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EpaCommonUtils.trackClick(
                    owner.getString(R.string.bc_sa_add_pageId),
                    owner.getString(R.string.bc_sa_add_modid),
                    owner.getString(R.string.bc_sa_add_eleid8));
                Intent intent = new Intent(owner.getActivity(), BCH5Activity.class);
                intent.putExtra("url", UrlConfig.getCardListUrl());
                owner.startActivityForResult(intent, 2);
            }
        });

        owner.quickSignLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFail(String code, String desc) {
        owner.quickSignReady = false;
    }
}
