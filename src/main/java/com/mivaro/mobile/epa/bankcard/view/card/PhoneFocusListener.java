package com.mivaro.mobile.epa.bankcard.view.card;

import android.view.View;
import android.widget.ImageView;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.bankcard.R;

/**
 * Every focus gain on the phone field records a tracking event. The clear icon appears only if the
 * field has text and is hidden on focus loss.
 */
class PhoneFocusListener implements View.OnFocusChangeListener {
    final CardInfoFragment fragment;
    final ImageView clearIcon;

    PhoneFocusListener(CardInfoFragment fragment, ImageView imageview) {
        this.fragment = fragment;
        this.clearIcon = imageview;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(!v.hasFocus()) {
            clearIcon.setVisibility(View.GONE);
        } else {
            EpaCommonUtils.trackClick(fragment.getString(R.string.bc_sa_add_pageId),fragment.getString(R.string.bc_sa_add_modid),fragment.getString(R.string.bc_sa_add_eleid4));
            if(fragment.phoneEdit.length() > 0)
                clearIcon.setVisibility(View.VISIBLE);
        }
    }
}
