package com.mivaro.mobile.epa.cityswitch;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchFocusListener implements View.OnFocusChangeListener {

    private final CitySwitchActivity activity;

    SearchFocusListener(CitySwitchActivity activity) {
        this.activity = activity;
    }

    /**
     * The cancel button and keyboard hide only when focus is lost with an empty field. Any other
     * change, including losing focus with text present, shows cancel and logs an event.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (!hasFocus && TextUtils.isEmpty(activity.searchInput.getText())) {
            activity.cancelSearchView.setVisibility(View.GONE);
            imm.hideSoftInputFromWindow(activity.searchInput.getWindowToken(), 0);
        } else {
            activity.trackClick("quit", "RjDG", "locationinter");
            activity.cancelSearchView.setVisibility(View.VISIBLE);
        }
    }

}
