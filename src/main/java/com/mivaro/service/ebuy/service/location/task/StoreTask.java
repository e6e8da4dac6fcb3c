package com.mivaro.service.ebuy.service.location.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.location.model.District;
import com.mivaro.service.ebuy.service.location.model.Store;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取门店的任务
 *
 */
public class StoreTask extends SuningJsonTask {
	private District district;
	private boolean supportCShop;

	public StoreTask(District district, boolean support) {
		this.district = district;
		supportCShop = support;
	}

	@Override
	public String getUrl() {
		StringBuilder sb = new StringBuilder();
		sb.append(SuningUrl.WWW_SUNING_COM);
		sb.append("webapp/wcs/stores/servlet/SNiPhoneAppGetShopsView");

		return sb.toString();
	}

    @Override
    public int getMethod() {
        return 0;
    }

	@Override
	public List<NameValuePair> getRequestBody() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("storeId", "10052"));
		params.add(new BasicNameValuePair("districtCode", district.getB2cCode()));
		params.add(new BasicNameValuePair("cityCode", district.getCity()
				.getB2cCode()));

		if (supportCShop) {
			params.add(new BasicNameValuePair("", "1"));
		}

		return params;
	}

	@Override
	public SuningNetResult onNetResponse(JSONObject json) {
		if (json != null) {
			JSONArray storeArray = json.optJSONArray("shop");

			if (storeArray != null) {
				List<Store> storeList = new ArrayList<Store>();
				long updateTime = System.currentTimeMillis();

				for (int storeIdx = 0; storeIdx < storeArray.length(); storeIdx++) {

					Store store = new Store(district,
							storeArray.optJSONObject(storeIdx), updateTime);
					storeList.add(store);
				}

				return new BasicNetResult(true, storeList);
			}
		}

		return new BasicNetResult(false);
	}

	@Override
	public SuningNetResult onNetErrorResponse(SuningNetError error) {
		return new BasicNetResult(false);
	}

}
