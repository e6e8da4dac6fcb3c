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
import com.mivaro.service.ebuy.service.location.dao.CityDao;
import com.mivaro.service.ebuy.service.location.model.City;
import com.mivaro.service.ebuy.service.location.model.Province;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *
 * 获取市区的任务
 *
 */
public class CityTask extends SuningJsonTask implements Runnable {
private Province province;
private String mVersion;
private CityDao cityDao;
private Handler mHandler;

public CityTask(Province province)
{
    this.province=province;
}

public void execute(DatabaseHelper storageService,Handler handler)
{
    cityDao=new CityDao(storageService);
    mHandler=handler;

    new Thread(this).start();
}
public void setVersion(String version)
{
    mVersion=version;
}
@Override
public String getUrl() {

    String version="";

    if (!TextUtils.isEmpty(mVersion))
    {
        version=mVersion;
    }

    StringBuffer sb=new StringBuffer();
    sb.append(SuningUrl.IPSERVICE_SUNING_COM);
    sb.append("app/getAllCityDataByCode_");
    sb.append(province.getB2cCode());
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
    if (json!=null)
    {
        JSONArray cityArray=json.optJSONArray("data");

        if(cityArray!=null)
        {
            List<City> cityList=new ArrayList<City>();
            long updateTime=System.currentTimeMillis();
            for (int cityIdx=0;cityIdx<cityArray.length();cityIdx++)
            {
                City city=new City(province,cityArray.optJSONObject(cityIdx), updateTime);
                cityList.add(city);
            }

            cityDao.deleteAll(province.getB2cCode());
            cityDao.insertCityList(cityList);

            return new BasicNetResult(true,cityList);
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
    List<City> cityList= cityDao.queryCityList(province);

    if (cityList==null||cityList.isEmpty())
    {
        execute();
    }
    else
    {
        mHandler.post(new CallbackRunnable(cityList));
    }
}

private class CallbackRunnable implements Runnable
{
    final List<City> cityList;

    CallbackRunnable(List<City> city)
    {
        cityList=city;
    }

    @Override
    public void run() {
        if(getTag()==null)
        {
            return;
        }

        if (getTag() instanceof LocationService.QueryCityCallback)
        {
            ((LocationService.QueryCityCallback) getTag()).onQueryResult(cityList);
        }
    }
}
}
