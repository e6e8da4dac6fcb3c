package com.mivaro.mobile.epa.cityswitch;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Typing swaps the full city list for the search results; clearing the field swaps it back.
 */
class SearchTextWatcher implements TextWatcher {

    private final CitySwitchActivity activity;

    SearchTextWatcher(CitySwitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * The result list's empty view shows itself when nothing matches.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        String word = editable.toString();
        if (TextUtils.isEmpty(word)) {
            activity.clearSearchButton.setVisibility(View.GONE);
            activity.searchResultParent.setVisibility(View.GONE);
            activity.allCityParent.setVisibility(View.VISIBLE);
        } else {
            activity.clearSearchButton.setVisibility(View.VISIBLE);
            activity.searchResultParent.setVisibility(View.VISIBLE);
            activity.allCityParent.setVisibility(View.GONE);
            activity.searchAdapter.updateCities(activity.searchCities(word));
        }
    }
}
