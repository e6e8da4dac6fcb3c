package com.mivaro.mobile.epa.excharge;

import com.mivaro.mobile.epa.excharge.common.CurrencyInfoRepository;
import com.mivaro.mobile.epa.excharge.model.CurrencyItemGroups;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;

import org.json.JSONArray;

/**
 * 首页取到货币配置：存下列表，缓存热门货币，刷新两侧的币种名称和图标。
 */
class CurrencyTypesCallback implements UpdateCallback {

    final ExchargeHomeActivity activity;

    CurrencyTypesCallback(ExchargeHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdate(Object responseData) {
        ApiResponse response = (ApiResponse) responseData;
        ProgressDialogManager.getInstance().dismissProgress();
        if (ActivityLifeCycleUtil.isActivityDestory(activity) || response == null
                || response.getJSONObjectData() == null) {
            return;
        }
        JSONArray array = response.getJSONObjectData().optJSONArray("currencyList");
        if (array != null) {
            activity.preferences.setCurrencyList(array.toString());
        }
        CurrencyItemGroups currencyGroups = CurrencyInfoRepository.parseCurrencyGroups(array);
        CurrencyInfoRepository.cachedCurrencies = currencyGroups.hotCurrencies;
        activity.refreshCurrencyViews();
    }
}
