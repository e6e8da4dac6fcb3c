package com.mivaro.mobile.epa.bankcard.view.card;

import android.content.Intent;
import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.bankcard.R;

class ScanClickListener implements View.OnClickListener {
    final AddBankcardFragment owner;

    ScanClickListener(AddBankcardFragment owner ) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        EpaCommonUtils.trackClick(
            owner.getString(R.string.bc_sa_add_pageId),
            owner.getString(R.string.bc_sa_add_modid),
            owner.getString(R.string.bc_sa_add_eleid3));
        if (owner.quickSignEnabled) {
            e.k.ocr.OcrManager.getInstance().start(owner.getActivity(), new OcrResultCallback(owner));
        }
        else {
            Intent intent = new Intent();
            intent.setClassName(owner.getActivity(), "com.mivaro.mobile.epa.ui.ocr.SDKOcrTransferActivity");
            intent.putExtra("", true);
            owner.startActivityForResult(intent, 1);
        }
    }
}
