package com.mivaro.mobile.epa.bankcard.view.card;

import android.view.View;
import android.widget.ImageView;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.bankcard.R;

class CardNumFocusListener implements View.OnFocusChangeListener {
    final AddBankcardFragment owner;
    final ImageView focusIcon;

    CardNumFocusListener(AddBankcardFragment owner, ImageView focusIcon) {
        this.owner = owner;
        this.focusIcon = focusIcon;

    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!view.hasFocus()) {
            focusIcon.setVisibility(View.GONE);
        } else {
            EpaCommonUtils.trackClick(
                owner.getString(R.string.bc_sa_add_pageId),
                owner.getString(R.string.bc_sa_add_modid),
                owner.getString(R.string.bc_sa_add_eleid2));
            if (owner.cardNumEdit.length() > 0) {
                focusIcon.setVisibility(View.VISIBLE);
            }
        }
    }
}
