package com.mivaro.mobile.epa.sncard.home;

import android.view.View;

import com.mivaro.mobile.epa.sncard.barcode.ServerUrls;
import com.mivaro.mobile.epa.sncard.util.SnCardUtils;

/**
 * Opens HomeFragment's dialog with two actions: the first opens myCardListUrl, the second helpUrl.
 * The listener order follows the parameters of show.
 */
class DualActionClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    DualActionClickListener(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dialogHelper.show(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SnCardUtils.sendGotoHost(fragment.getActivity(), ServerUrls.getInstance().myCardListUrl);
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SnCardUtils.sendGotoHost(fragment.getActivity(), ServerUrls.getInstance().helpUrl);
                    }
                });
    }
}
