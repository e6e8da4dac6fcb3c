package com.mivaro.mobile.epa.excharge;

import com.mivaro.mobile.epa.excharge.common.CurrencyInfoRepository;
import com.mivaro.mobile.epa.excharge.model.CurrencyItemGroups;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;

import org.json.JSONArray;
import org.json.JSONObject;

class CurrencyListCallback implements UpdateCallback {

    final ExchargeDetailActivity activity;

    CurrencyListCallback(ExchargeDetailActivity exchargeDetailActivity) {
        activity = exchargeDetailActivity;
    }

    @Override
    public void onUpdate(Object responseData) {
        ApiResponse response = (ApiResponse) responseData;
        ProgressDialogManager.getInstance().dismissProgress();
        if (!ActivityLifeCycleUtil.isActivityDestory(this.activity)) {
            if (response != null && "0000".equals(response.getResponseCode())) {
                JSONObject data = response.getJSONObjectData();
                JSONArray array = null;
                try {
                    array = data.getJSONArray("currencyList");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                CurrencyItemGroups currencyGroups = CurrencyInfoRepository.parseCurrencyGroups(array);
                CurrencyInfoRepository.cachedCurrencies = currencyGroups.hotCurrencies;
                activity.refreshCurrencyViews();
            }
        }
    }
}
