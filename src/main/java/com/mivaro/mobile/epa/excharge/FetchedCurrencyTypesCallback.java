package com.mivaro.mobile.epa.excharge;

import com.mivaro.mobile.epa.config2.CommonPrefs;
import com.mivaro.mobile.epa.excharge.adapter.CurrencyListAdapter;
import com.mivaro.mobile.epa.excharge.common.CurrencyInfoRepository;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;

import org.json.JSONArray;

/**
 * 切换页没有存过货币列表时，取到的列表存下并显示出来。
 */
class FetchedCurrencyTypesCallback implements UpdateCallback {

    final ExchargeSwitchActivity activity;

    FetchedCurrencyTypesCallback(ExchargeSwitchActivity activity) {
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
        if (array == null) {
            return;
        }
        new CommonPrefs(activity).setCurrencyList(array.toString());
        activity.currencyList = CurrencyInfoRepository.parseCurrencyGroups(array);
        activity.adapter = new CurrencyListAdapter(activity, activity.currencyList.allCurrencies,
                activity.currencyList.hotCurrencies, activity.selectedCode);
        activity.adapter.setOnCurrencySelectedListener(new CurrencySelectionListener(activity));
        activity.listView.setAdapter(activity.adapter);
    }
}
