package com.mivaro.service.ebuy.service.location.task;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.database.DatabaseHelper;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.location.LocationService;
import com.mivaro.service.ebuy.service.location.dao.CityDao;
import com.mivaro.service.ebuy.service.location.dao.DistrictDao;
import com.mivaro.service.ebuy.service.location.dao.ProvinceDao;
import com.mivaro.service.ebuy.service.location.model.City;
import com.mivaro.service.ebuy.service.location.model.Province;
import com.mivaro.service.ebuy.service.location.model.SNAddress;
import com.mivaro.service.ebuy.service.location.util.LocationUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取全量城市任务
 *
 */
public class AllCityTask extends SuningJsonTask implements Runnable {

    private Context mContext;
    private String mVersion;
    private String mCityCode;
    private String mCityName;
    private ProvinceDao provinceDao;
    private CityDao cityDao;
    private DistrictDao districtDao;
    private Handler mHandler;

    public AllCityTask(Context context,
            DatabaseHelper storageService) {
        mContext = context;
        provinceDao = new ProvinceDao(storageService);
        cityDao = new CityDao(storageService);
        districtDao = new DistrictDao(storageService);
    }

    public void setVersion(String version) {
        mVersion = version;
    }

    public void executeCityCode(String cityCode, Handler handler) {

        mCityCode = cityCode;
        mCityName = null;

        mHandler = handler;

        new Thread(this).start();
    }

    public void executeCityName(String cityName, Handler handler) {

        mCityName = cityName;
        mCityCode = null;

        mHandler = handler;

        new Thread(this).start();
    }

    @Override
    public String getUrl() {
        String version = "";

        if (!TextUtils.isEmpty(mVersion)) {
            version = mVersion;
        }

        StringBuffer sb = new StringBuffer();
        sb.append(SuningUrl.IPSERVICE_SUNING_COM);
        sb.append("app/getAllCityData_");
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
            JSONArray allCityJson = json.optJSONArray("data");

            SuningNetResult result = handleData(allCityJson);

            if (result.isSuccess()){
                return result;
            }
        }

        // 内部请求失败
        JSONArray allCityJson = getLocalAllCityData(mContext,"allcity.txt");
        SuningNetResult result = handleData(allCityJson);
        return result;
    }

    private SuningNetResult handleData(JSONArray allCityJson)
    {
        if (allCityJson == null) {

            return new BasicNetResult(false);
        }
        boolean b2cCodeValid = !TextUtils.isEmpty(mCityCode);
        boolean cityNameValid = !TextUtils.isEmpty(mCityName);

        List<Province> provinceList = new ArrayList<Province>();
        List<City> cityList = new ArrayList<City>();

        City selectedCity = null;

        long updateTime = System.currentTimeMillis();

        for (int rootIdx = 0; rootIdx < allCityJson.length(); rootIdx++) {
            JSONObject provinceObj = allCityJson.optJSONObject(rootIdx);

            Province province = new Province(provinceObj, updateTime);
            if (provinceList.size() > 0) {

                boolean flag = false;

                for (Province nProvince : provinceList) {
                    if (nProvince.getB2cCode().equals(
                            province.getB2cCode())) {
                        flag = true;
                        break;
                    }
                }

                if (flag == false) {
                    provinceList.add(province);
                }
            } else {
                provinceList.add(province);
            }

            // 创建城市
            City city = new City(province, provinceObj, updateTime);

            if (selectedCity == null) {
                if (b2cCodeValid && city.getB2cCode().equals(mCityCode)) {
                    selectedCity = city;
                } else if (cityNameValid && LocationUtil.isAddressNameEquals(mCityName,
                        city.getName())) {
                    selectedCity = city;
                }
            }

            cityList.add(city);
        }

        boolean success = !provinceList.isEmpty() && !cityList.isEmpty();

        if (selectedCity == null && success) {

            provinceDao.deleteAll();
            provinceDao.insertProvinceList(provinceList);
            SuningLog.d(this, "insert province list : " + provinceList.size());

            cityDao.deleteAll();
            cityDao.insertCityList(cityList);
            SuningLog.d(this, "insert city list : " + cityList.size());

            districtDao.deleteAll();
        }

        // 没有初始化查询，查询结果才会返回城市列表
        if (success && !b2cCodeValid && !cityNameValid) {
            return new BasicNetResult(true, cityList);
        }
        else if (selectedCity != null) {
            return new BasicNetResult(true, selectedCity);
        }
        else {
            return new BasicNetResult(false);
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        JSONArray allCityJson = getLocalAllCityData(mContext,"allcity.txt");
        SuningNetResult result = handleData(allCityJson);
        return result;
    }

    @Override
    public void run() {
        City city = null;

        if (!TextUtils.isEmpty(mCityCode)) {
            if (mCityCode.length() >= 4) {
                city = cityDao.queryCityByCode(mCityCode);
            }
            else if (mCityCode.length() == 3) {
                city = cityDao.queryCityBypdCode(mCityCode);
            }
        } else if (!TextUtils.isEmpty(mCityName)) {
            city = cityDao.queryCityByName(mCityName);
        }

        if (city != null) {
            mHandler.post(new CallbackRunnable(city));
        } else {
            execute();
        }
    }

    private static JSONArray getLocalAllCityData(Context ctx,String fileName) {
        SuningLog.d("AllCityTask","getLocalAllCityData");
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buff = new byte[8 * 1024];
        JSONArray cityList = null;
        InputStream is = null;
        try {
            is = ctx.getAssets().open(fileName);
            while (true) {
                int len = is.read(buff);
                if (len == -1) {
                    break;
                }
                baos.write(buff, 0, len);
            }
            JSONObject localData = new JSONObject(baos.toString());

            cityList = localData.optJSONArray("data");
        }
        catch (IOException e) {
            SuningLog.e("getLocalAllCityData",e);
        } catch (JSONException e) {
            SuningLog.e("getLocalAllCityData",e);
        } finally {
            try {
                baos.close();
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                SuningLog.e("getAssetsFileContent",e);
            }
        }

        return cityList;

    }

    private class CallbackRunnable implements Runnable {
        final City city;

        CallbackRunnable(City city) {
            this.city = city;
        }

        @Override
        public void run() {
            if (getTag() == null) {
                return;
            }

            if (city == null) {
                return;
            }

            if (getTag() instanceof LocationService.QueryAddressCallback) {
                ((LocationService.QueryAddressCallback) getTag())
                        .onQueryResult(new SNAddress(city));
            }
        }

    }
}
