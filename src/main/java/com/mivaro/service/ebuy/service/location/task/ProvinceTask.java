package com.mivaro.service.ebuy.service.location.task;

import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.ebuy.snsdk.database.DatabaseHelper;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.location.dao.ProvinceDao;
import com.mivaro.service.ebuy.service.location.model.Province;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取省份任务
 *
 */
public class ProvinceTask extends SuningJsonTask implements Runnable {
	private ProvinceDao provinceDao;
	private Handler mHandler;

	public ProvinceTask() {
	}

	public void execute(DatabaseHelper storageService,Handler handler) {
		provinceDao = new ProvinceDao(storageService);
		mHandler = handler;

		new Thread(this).start();
	}

	@Override
	public String getUrl() {
		StringBuilder sb = new StringBuilder();
		sb.append(SuningUrl.IPSERVICE_SUNING_COM);
		sb.append("provinceList.json");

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

		return params;
	}

	@Override
	public SuningNetResult onNetResponse(JSONObject json) {
		if (json != null) {
			JSONArray provinceArray = json.optJSONArray("provinceList");

			if (provinceArray != null) {
				List<Province> provinceList = new ArrayList<Province>();
				long updateTime = System.currentTimeMillis();

				for (int provinceIndex = 0; provinceIndex < provinceArray
						.length(); provinceIndex++) {

					Province province = new Province(
							provinceArray.optJSONObject(provinceIndex),
							updateTime);
					provinceList.add(province);
				}

				provinceDao.deleteAll();
				provinceDao.insertProvinceList(provinceList);

				return new BasicNetResult(true, provinceList);
			}
		}

		return new BasicNetResult(false);
	}

	@Override
	public SuningNetResult onNetErrorResponse(SuningNetError error) {
		return new BasicNetResult(false);
	}

	@Override
	public void run() {
		List<Province> provinceList = provinceDao.queryAll();

		if (provinceList == null || provinceList.isEmpty()) {
			// 数据库未查到数据
			execute();
		} else {
			// 数据库已经保存，直接使用数据库里面的数据
			Message msg=mHandler.obtainMessage();
			msg.what=getId();
			msg.obj=provinceList;
			mHandler.sendMessage(msg);
		}
	}

}
