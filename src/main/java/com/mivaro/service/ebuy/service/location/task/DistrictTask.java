package com.mivaro.service.ebuy.service.location.task;

import android.os.Handler;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.database.DatabaseHelper;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.location.LocationService;
import com.mivaro.service.ebuy.service.location.dao.DistrictDao;
import com.mivaro.service.ebuy.service.location.model.City;
import com.mivaro.service.ebuy.service.location.model.District;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 区县任务
 *
 */
public class DistrictTask extends SuningJsonTask implements Runnable {
    private City city;
    private String mVersion;
    private DistrictDao districtDao;
    private Handler mHandler;

    public DistrictTask(City city) {
        this.city = city;
    }

    public void execute(DatabaseHelper storageService, Handler handler) {
        districtDao = new DistrictDao(storageService);
        mHandler = handler;
        new Thread(this).start();
    }

    public void setVersion(String version) {
        mVersion = version;
    }

    @Override
    public String getUrl() {

        String version = "";

        if (!TextUtils.isEmpty(mVersion)) {
            version = mVersion;
        }

        StringBuffer sb = new StringBuffer();
        sb.append(SuningUrl.IPSERVICE_SUNING_COM);
        sb.append("app/getAllDistrict_");
        sb.append(city.getB2cCode());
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
            JSONArray districtArray = json.optJSONArray("data");

            if (districtArray != null) {
                List<District> districtList = new ArrayList<District>();
                long updateTime = System.currentTimeMillis();

                for (int districtIdx = 0; districtIdx < districtArray.length(); districtIdx++) {
                    District district = new District(
                            city, districtArray.optJSONObject(districtIdx),
                            updateTime);
                    districtList.add(district);
                }

                districtDao.deleteAll(city.getB2cCode());
                districtDao.insertDistrictList(districtList);

                return new BasicNetResult(true, districtList);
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
        List<District> districtList = districtDao.queryDistrictList(city);

        if (districtList == null || districtList.isEmpty()) {
            // 数据库未查到数据
            execute();
        } else {
            // 数据库已经保存，直接使用数据库里面的数据
            mHandler.post(new CallbackRunnable(districtList));
        }
    }

    private class CallbackRunnable implements Runnable {
        final List<District> districtList;

        CallbackRunnable(List<District> districts) {
            districtList = districts;
        }

        @Override
        public void run() {
            if (getTag() == null) {
                return;
            }

            if (getTag() instanceof LocationService.QueryDistrictCallback) {
                ((LocationService.QueryDistrictCallback) getTag())
                        .onQueryResult(districtList);
            }
        }

    }
}
