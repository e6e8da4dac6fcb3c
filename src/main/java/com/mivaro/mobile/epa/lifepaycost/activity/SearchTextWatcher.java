package com.mivaro.mobile.epa.lifepaycost.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.mivaro.mobile.epa.lifepaycost.model.CostOption;

import java.util.List;

class SearchTextWatcher implements TextWatcher {
    final CitySwitchActivity activity;
    SearchTextWatcher(CitySwitchActivity activity) {
        this.activity = activity;
    }
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String searchText = editable.toString();
        // Empty text hides the clear button, the empty view and the search result list.
        if(TextUtils.isEmpty(searchText)) {
            activity.clearSearchButton.setVisibility(View.GONE);
            activity.emptyView.setVisibility(View.GONE);
            activity.searchResultListView.setVisibility(View.GONE);
        }else {
            activity.clearSearchButton.setVisibility(View.VISIBLE);
            activity.searchResultListView.setVisibility(View.VISIBLE);
           List<CostOption> cityDtos = activity.searchCities(searchText);
            // For a null or empty result, the empty view is shown and the adapter keeps its
            // previous items.
            if(cityDtos == null || cityDtos.size() == 0) {
                activity.emptyView.setVisibility(View.VISIBLE);
            }else {
                activity.emptyView.setVisibility(View.GONE);
                activity.searchAdapter.setItems(cityDtos);
            }
        }
    }
}
