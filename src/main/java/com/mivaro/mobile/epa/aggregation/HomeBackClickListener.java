package com.mivaro.mobile.epa.aggregation;

import android.view.View;

class HomeBackClickListener implements View.OnClickListener {
    final AggregationHomeFragment fragment;

    HomeBackClickListener(AggregationHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().finish();
    }
}
