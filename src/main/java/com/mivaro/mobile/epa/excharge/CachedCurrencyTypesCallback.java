package com.mivaro.mobile.epa.excharge;

import com.mivaro.mobile.epa.config2.CommonPrefs;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;

import org.json.JSONArray;

/**
 * 切换页先显示存过的货币列表，同时取新列表：新列表只存下，下次打开时显示。
 */
class CachedCurrencyTypesCallback implements UpdateCallback {

    final ExchargeSwitchActivity activity;

    CachedCurrencyTypesCallback(ExchargeSwitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdate(Object responseData) {
        ApiResponse response = (ApiResponse) responseData;
        if (ActivityLifeCycleUtil.isActivityDestory(activity) || response == null
                || response.getJSONObjectData() == null) {
            return;
        }
        JSONArray array = response.getJSONObjectData().optJSONArray("currencyList");
        if (array != null) {
            new CommonPrefs(activity).setCurrencyList(array.toString());
        }
    }
}
