package com.mivaro.mobile.epa.lifepaycost.activity;

import com.mivaro.mobile.epa.cityswitch.view.CitySideLetterBar;

class SideLetterCallback implements CitySideLetterBar.OnLetterChangedListener {
    final CitySwitchActivity activity;
    SideLetterCallback(CitySwitchActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onLetterChanged(String letter) {
        //根据字母查询列表索引
        int position = activity.cityAdapter.getPositionForLetter(letter);
        // Scrolls the city list to the position the adapter reports for the touched index letter.
        activity.cityListView.setSelection(position);
    }
};
