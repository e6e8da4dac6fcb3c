package com.mivaro.mobile.epa.cityswitch;

import com.mivaro.mobile.epa.cityswitch.view.CitySideLetterBar;

class SideLetterListener implements CitySideLetterBar.OnLetterChangedListener {

    private final CitySwitchActivity activity;

    SideLetterListener(CitySwitchActivity activity) {
        this.activity = activity;
    }

    /**
     * Jumps to the first row of the tapped letter. A letter with no index entry passes -1 to
     * setSelection.
     */
    @Override
    public void onLetterChanged(String letter) {
        Integer position = activity.allCityAdapter.cityIndex.get(letter);
        if (position == null) {
            position = -1;
        }
        activity.allCityList.setSelection(position);
    }
}
