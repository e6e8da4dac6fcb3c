package com.mivaro.mobile.epa.campus.ui;

import android.content.Intent;

import com.mivaro.mobile.epa.ui.view.CommonBottomLayout;

/**
 * Bottom-bar "other card" handler. It starts CampusFirstActivity from the list fragment's host
 * activity.
 */
class CampusFirstNavListener implements CommonBottomLayout.OnBottomClickListener {
    final CampusSecondFragment fragment;
    CampusFirstNavListener(CampusSecondFragment baseBillFragment) {
        this.fragment = baseBillFragment;
    }
    @Override
    public void onClick() {
        Intent i = new Intent(fragment.activity,CampusFirstActivity.class);
        fragment.startActivity(i);
    }
}
