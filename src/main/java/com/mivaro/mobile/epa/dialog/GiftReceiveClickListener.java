package com.mivaro.mobile.epa.dialog;

import android.view.View;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;

class GiftReceiveClickListener implements View.OnClickListener {
    final GiftDialog dialog;

    GiftReceiveClickListener(GiftDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (this.dialog.gift != null && this.dialog.gift.isDeepLink()) {
            CommonUtils2.trackCommonClick(this.dialog.gift.getPageid(), this.dialog.gift.getModid(), "", null, "", this.dialog.gift.getContent(), null);
        }
        this.dialog.dismiss();
        this.dialog.callback.doReceive(this.dialog.gift != null ? this.dialog.gift.getPageUrl() : null);
    }
}
