package com.mivaro.service.ebuy.service.location.task;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.location.model.District;
import com.mivaro.service.ebuy.service.location.model.Town;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取乡镇的任务
 *
 */
public class TownTask extends SuningJsonTask {

	private String mVersion;
	private District district;

	public TownTask(District district) {
		this.district = district;
	}

	@Override
	public String getUrl() {
		String version = "";

		if (!TextUtils.isEmpty(mVersion)) {
			version = mVersion;
		}

		StringBuffer sb = new StringBuffer();

		sb.append(SuningUrl.IPSERVICE_SUNING_COM);
		sb.append("app/getAllStreetDataByCode_");
		sb.append(district.getB2cCode());
		sb.append("_");
		sb.append(version);

		return sb.toString();
	}

    @Override
    public int getMethod() {
        return 0;
    }

	@Override
	public List<NameValuePair> getRequestBody() {
		return null;
	}

	@Override
	public SuningNetResult onNetResponse(JSONObject json) {
		if (json != null) {
			JSONArray townArray = json.optJSONArray("data");

			if (townArray != null) {
				List<Town> townList = new ArrayList<Town>();
				long updateTime = System.currentTimeMillis();

				for (int townIdx = 0; townIdx < townArray.length(); townIdx++) {
					Town town = new Town(district,
							townArray.optJSONObject(townIdx), updateTime);
					townList.add(town);
				}

				return new BasicNetResult(true, townList);
			}
		}

		return new BasicNetResult(false);
	}

	@Override
	public SuningNetResult onNetErrorResponse(SuningNetError error) {
		return new BasicNetResult(false);
	}

	public void setVersion(String version) {
		mVersion = version;
	}

}
