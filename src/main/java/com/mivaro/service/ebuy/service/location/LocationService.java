package com.mivaro.service.ebuy.service.location;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.mivaro.mobile.task.TaskCallback;
import com.mivaro.mobile.ebuy.snsdk.database.SuningDBHelper;
import com.mivaro.mobile.ebuy.snsdk.database.SuningDBWatcher;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.SuningCaller;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.ormlite.support.ConnectionSource;
import com.mivaro.ormlite.table.TableUtils;
import com.mivaro.service.ebuy.SNApplication;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.base.SuningService;
import com.mivaro.service.ebuy.service.location.localization.EBuyLocation;
import com.mivaro.service.ebuy.service.location.model.City;
import com.mivaro.service.ebuy.service.location.model.District;
import com.mivaro.service.ebuy.service.location.model.Province;
import com.mivaro.service.ebuy.service.location.model.SNAddress;
import com.mivaro.service.ebuy.service.location.model.Store;
import com.mivaro.service.ebuy.service.location.model.Town;
import com.mivaro.service.ebuy.service.location.task.AllCityTask;
import com.mivaro.service.ebuy.service.location.task.CityTask;
import com.mivaro.service.ebuy.service.location.task.DistrictTask;
import com.mivaro.service.ebuy.service.location.task.ProvinceTask;
import com.mivaro.service.ebuy.service.location.task.StoreTask;
import com.mivaro.service.ebuy.service.location.task.TownTask;
import com.mivaro.service.ebuy.service.location.util.LocationUtil;

import java.net.URI;
import java.net.URISyntaxException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 功能描述：定位与地址服务。<br>
 */
public class LocationService implements SuningService, SuningNetTask.OnResultListener {

    // 最新地址版本号
    private static final String KEY_LATEST_ADDRESS_VERSION = "latest_address_version";

    // 最新地址城市详情
    private static final String KEY_LATEST_ADDRESS_V2 = "latest_address_v2";

    // 省任务
    private static final int TASK_QUERY_PROVINCE = 1;

    // 城市任务
    private static final int TASK_QUERY_CITY = 2;

    // 区县任务
    private static final int TASK_QUERY_DISTRICT = 3;

    // 乡镇任务
    private static final int TASK_QUERY_TOWN = 4;

    // 门店
    private static final int TASK_QUERY_STORE = 5;

    // 全量db
    private static final int TASK_QUERY_ALL_CITY = 6;

    private Context mContext;

    private SuningDBHelper mDBHelper;

    private EBuyLocation mLocation;

    private List<QueryProvinceCallback> mQueryProvinceCallbacks = new ArrayList<QueryProvinceCallback>();

    private boolean hasUpdate;

    private SNAddress mAddress;

    /** 地址改变监听 */
    private ArrayList<CityWatcher> mCityListeners;

    private ArrayList<EnterAppLocationListener> mLocationListeners;

    private boolean isEnterAppLocationCompleted = false;

    private SuningDBWatcher mDBWatcher = new SuningDBWatcher() {

        @Override
        public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
            try {
                // createTableIfNotExists lets onCreate run again safely from onUpgrade. A
                // SQLException stops the remaining tables and is only logged.
                TableUtils.createTableIfNotExists(connectionSource, Province.class);
                TableUtils.createTableIfNotExists(connectionSource, City.class);
                TableUtils.createTableIfNotExists(connectionSource, District.class);
                TableUtils.createTableIfNotExists(connectionSource, Town.class);
                TableUtils.createTableIfNotExists(connectionSource, Store.class);
            } catch (SQLException e) {
                SuningLog.e(this, e);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource,
                int oldVersion, int newVersion) {
            try {
                // Any schema version change drops all five tables, discarding cached rows, then
                // recreates them through onCreate.
                TableUtils.dropTable(connectionSource, Province.class, true);
                TableUtils.dropTable(connectionSource, City.class, true);
                TableUtils.dropTable(connectionSource, District.class, true);
                TableUtils.dropTable(connectionSource, Town.class, true);
                TableUtils.dropTable(connectionSource, Store.class, true);
                onCreate(db, connectionSource);
            } catch (SQLException e) {
                SuningLog.e(this, e);
            }
        }
    };

    private Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {

            // 1 equals TASK_QUERY_PROVINCE's value. obj must be a List of Province, and any other
            // what is ignored.
            if (msg.what == 1) {
                List<Province> list = (List<Province>) msg.obj;
                callQueryProvinceResult(list);
            }
        }
    };

    public LocationService() {
        // The address and cookies are ready as soon as the service exists. Network and DB work
        // waits for onApplicationCreate.
        initAddress();
    }

    /**
     * 调用获取省列表的回调.
     *
     * @param list
     */
    private void callQueryProvinceResult(final List<Province> list) {

        // Every waiting callback gets the same list, then the list is cleared. The next
        // queryProvinceList call therefore starts a new task instead of joining a finished one.
        synchronized (mQueryProvinceCallbacks) {
            if (!mQueryProvinceCallbacks.isEmpty()) {
                final Iterator<QueryProvinceCallback> it = mQueryProvinceCallbacks.iterator();

                while (it.hasNext()) {
                    QueryProvinceCallback callback = it.next();
                    callback.onQueryResult(list);
                }
                mQueryProvinceCallbacks.clear();
            }
        }
    }

    /**
     * 将请求回调添加进数组，如果该回调已经存在，则不再添加.
     *
     * @param callback
     */
    private void addQueryProvinceCallback(QueryProvinceCallback callback) {
        if (callback != null) {
            synchronized (mQueryProvinceCallbacks) {
                // A null callback is ignored. One already present by equals is not added again, so
                // it is called once per result.
                if (!mQueryProvinceCallbacks.contains(callback)) {
                    mQueryProvinceCallbacks.add(callback);
                }
            }
        }
    }

    /**
     * 功能：修正Address(增加缺失信息)
     */
    private void correctAddress(SNAddress address) {

        // The first missing code picks the repair. A missing province needs a name-based lookup. A
        // missing city takes the province's first city, then its first district. Missing district
        // codes take the city's first district.
        if (TextUtils.isEmpty(address.getProvinceB2CCode())) {
            String correctAddressMsg = "correct address with no province b2c code ";
            correctAddress(address, new QueryAddressCallback() {

                @Override
                public void onQueryResult(SNAddress snAddress) {
                    if (snAddress != null) {
                        // Unlike the city and district branches, this name-based result is adopted
                        // without comparing against the address that was current when the
                        // correction started.
                        SNAddress oldAddress = mAddress;
                        mAddress = snAddress;
                        sendCityChanged(mAddress, oldAddress);
                        SuningLog.d("updateAddress", correctAddressMsg + "success.");
                    } else {
                        SuningLog.e("updateAddress", correctAddressMsg + "fail.");
                    }
                }
            });
        } else if (TextUtils.isEmpty(address.getCityB2CCode())) {
            String correctAddressMsg = "city b2c code is empty, ";
            SuningLog.e("updateAddress", correctAddressMsg + "set first city of province.");
            final Province province = new Province(address.getProvinceName(),
                    address.getProvinceB2CCode(), address.getProvincePDCode(),
                    address.getProvinceMDMCode(), System.currentTimeMillis());

            // 异步执行correctDistrict
            final SNAddress latestAddress = mAddress;
            queryCityList(province, false, new QueryCityCallback() {

                @Override
                public void onQueryResult(List<City> result) {
                    // Captured before the async city query. If mAddress was replaced while it ran,
                    // this result comes from an older correction and is dropped, so it can never
                    // overwrite a newer address.
                    if (!latestAddress.equals(mAddress)) {
                        return;
                    }
                    String correctCityMsg = "correct city ";
                    if (result != null && !result.isEmpty()) {
                        SuningLog.d("updateAddress", correctCityMsg + "success.");
                        // Substitutes the first city returned. That city has no district yet, so
                        // correctDistrict fills it.
                        SNAddress tempAddress = new SNAddress(result.get(0));
                        correctDistrict(tempAddress);
                    } else {
                        SuningLog.e("updateAddress", correctCityMsg + "fail.");
                    }
                }
            });
        } else if (TextUtils.isEmpty(address.getDistrictB2CCode())
                || TextUtils.isEmpty(address.getDistrictlesCode())) {
            correctDistrict(address);
        }
    }

    /**
     * 功能：修正Address(增加缺失地址信息)
     */
    private void correctDistrict(final SNAddress address) {
        // Needs both province and city B2C codes to build the City for the district query.
        // Otherwise the correction only logs and mAddress is kept.
        if (!TextUtils.isEmpty(address.getProvinceB2CCode())
                && !TextUtils.isEmpty(address.getCityB2CCode())) {
            String correctCityMsg = "district b2c code is empty, ";
            SuningLog.e("updateAddress", correctCityMsg + "set first district of city.");

            final long currentTimeMillis = System.currentTimeMillis();
            Province province = new Province(address.getProvinceName(),
                    address.getProvinceB2CCode(), address.getProvincePDCode(),
                    address.getProvinceMDMCode(), currentTimeMillis);
            City city = new City(province, address.getCityName(), address.getCityB2CCode(),
                    address.getCityPDCode(), address.getCityMDMCode(), currentTimeMillis);
            final SNAddress latestAddress = mAddress;
            queryDistrictList(city, false, new QueryDistrictCallback() {

                @Override
                public void onQueryResult(List<District> result) {
                    // Same staleness guard as the city step. The district result is adopted only
                    // if mAddress is still the one seen when the query started, and that address
                    // is then reported as the old one.
                    if (!latestAddress.equals(mAddress)) {
                        return;
                    }
                    if (result != null && !result.isEmpty()) {
                        SuningLog.d("updateAddress", "correct district success.");
                        // The first district of the city is taken, not one matched by name.
                        mAddress = new SNAddress(result.get(0));
                        sendCityChanged(mAddress, latestAddress);
                    }
                }
            });
        } else {
            SuningLog.e("correctDistrict", "province b2c code & city b2c code are empty, correct fail.");
        }
    }

    /**
     * 功能：获取默认的地址
     *
     * @return SNAddress
     */
    public static final SNAddress getDefaultAddress() {
        long time = System.currentTimeMillis();
        // Builds new objects with a fresh timestamp on each call.
        Province province = new Province("江苏", "100", "", "", time);
        City city = new City(province, "南京", "9173", "025", "1000173", time);
        District district = new District(city, "玄武区", "11365", "0250199", "", time);
        return new SNAddress(district);
    }

    /**
     * 功能：获取最后一次用户设置的地址
     *
     * @return SNAddress
     */
    private SNAddress getLatestAddress() {
        return SNAddress.getSNAddress(SuningSP.getInstance().getPreferencesVal(KEY_LATEST_ADDRESS_V2, ""));
    }

    /**
     * 功能：初始化当前地址
     */
    private void initAddress() {
        this.mAddress = getLatestAddress();

        if (this.mAddress == null) {
            this.mAddress = getDefaultAddress();
            // false only when no saved address exists. queryAddressNotDefault then prefers the
            // located city over this default.
            hasUpdate = false;
        } else {
            // This runs from the constructor, before onApplicationCreate assigns mContext and
            // mDBHelper. An incomplete saved address starts its correction at that point.
            if (isIllegalAddress(mAddress)) {
                correctAddress(mAddress);
            }
            hasUpdate = true;
        }
        synchronizeCookie(this.mAddress);
    }

    /**
     * 功能：判断地址信息是否不完整
     *
     * @param address 地址
     * @return boolean
     */
    private boolean isIllegalAddress(SNAddress address) {
        // Any one empty code among the four makes the address incomplete.
        return TextUtils.isEmpty(address.getProvinceB2CCode())
                || TextUtils.isEmpty(address.getCityB2CCode())
                || TextUtils.isEmpty(address.getDistrictB2CCode())
                || TextUtils.isEmpty(address.getDistrictlesCode());
    }

    /**
     * 功能：保存用户设置的地址
     *
     * @param address 地址
     */
    private void saveAddress(SNAddress address) {
        if (address == null) {
            return;
        }
        SuningSP.getInstance().putPreferencesVal(KEY_LATEST_ADDRESS_V2, address.toJSONString());
    }

    /**
     * 功能：发送地址改变事件，同步Cookie、保存地址并回调监听器
     *
     * @param newAddress 新地址
     * @param oldAddress 原地址
     */
    private void sendCityChanged(SNAddress newAddress, SNAddress oldAddress) {
        // 当地址改变时，需要同步Cookie
        synchronizeCookie(newAddress);
        // 当地址发生改变时，保存地址
        saveAddress(newAddress);
        // callback
        if (mCityListeners != null) {
            // Listeners run after the cookie sync and the save above, so they already see the new
            // cookies. N is read once before the loop.
            final int N = mCityListeners.size();
            for (int i = 0; i < N; i++) {
                mCityListeners.get(i).onCityChanged(newAddress, oldAddress);
            }
        }
    }

    /**
     * sendCityChangedExclude:发送地址改变事件. <br/>
     *
     * @param newAddress
     * @param oldAddress
     * @param excluded   不回调该监听器
     */
    private void sendCityChangedExclude(SNAddress newAddress, SNAddress oldAddress, CityWatcher excluded) {
        // 当地址改变时，需要同步Cookie
        synchronizeCookie(newAddress);
        // 当地址发生改变时，保存地址
        saveAddress(newAddress);
        // callback
        if (mCityListeners != null) {
            final int N = mCityListeners.size();
            for (int i = 0; i < N; i++) {
                CityWatcher listener = mCityListeners.get(i);
                // Compared by identity, so only that exact watcher instance is skipped.
                if (listener != excluded) {
                    listener.onCityChanged(newAddress, oldAddress);
                }
            }
        }
    }

    private void synchronizeCookie(SNAddress address) {
        // A null address leaves the existing cookies untouched.
        if (address == null) {
            return;
        }

        URI uri = null;
        try {
            uri = new URI(SuningUrl.WWW_SUNING_COM);
        } catch (URISyntaxException e) {
            SuningLog.e("setLoginCookie", e);
            return;
        }
        String domain = EpaCommonUtils.getSimpleClassName(uri.getHost());

        SuningCaller.getInstance().addPublicCookie("cityId", address.getCityB2CCode(), domain);
        SuningCaller.getInstance().addPublicCookie("districtId", address.getDistrictB2CCode(), domain);

        // Cookie value is PD, MDM and B2C city codes joined by "_". With getDefaultAddress() it is
        // "025_1000173_9173". getCityPDCode() must not be null, because the StringBuffer(String)
        // constructor throws on null.
        StringBuffer sb = new StringBuffer(address.getCityPDCode());
        sb.append("_").append(address.getCityMDMCode()).append("_").append(address.getCityB2CCode());
        SuningCaller.getInstance().addPublicCookie("newCity", sb.toString(), domain);
        SuningCaller.getInstance().addPublicCookie("district_pd_code", address.getDistrictPDCode(), domain);
    }

    /**
     * 功能：添加城市改变监听
     *
     * @param watcher 监听器
     */
    public void addCityChangedListener(CityWatcher watcher) {
        // The list is created lazily. Duplicates are not filtered, so a watcher added twice is
        // called twice.
        if (mCityListeners == null) {
            mCityListeners = new ArrayList<CityWatcher>();
        }
        mCityListeners.add(watcher);
    }

    /**
     * 添加app定位完成监听器
     */
    public void addEnterAppLocationListener(EnterAppLocationListener listener) {
        // Guarded by the class lock, the same one onEnterAppLocationCompleted takes. A listener is
        // therefore either queued before completion and notified there, or called right here,
        // never missed.
        synchronized (LocationService.class) {
            if (isEnterAppLocationCompleted) {
                // Late listeners get mLocation. Queued listeners instead get the location passed
                // to onEnterAppLocationCompleted.
                if (listener != null) {
                    listener.onEnterAppLocationCompleted(mLocation);
                }
            } else {
                if (mLocationListeners == null) {
                    mLocationListeners = new ArrayList<EnterAppLocationListener>();
                }
                mLocationListeners.add(listener);
            }
        }
    }

    /**
     * 功能：获取当前地址
     *
     * @return SNAddress
     */
    public SNAddress getAddress() {
        return this.mAddress;
    }

    /** 获取省地址B2C编码 */
    public String getProvinceB2CCode() {
        return mAddress.getProvinceB2CCode();
    }

    /** 获取省名称 */
    public String getProvinceName() {
        return mAddress.getProvinceName();
    }

    /** 获取市地址B2C编码 */
    public String getCityB2CCode() {
        return mAddress.getCityB2CCode();
    }

    /** 获取市地址MDM编码 */
    public String getCityMDMCode() {
        return mAddress.getCityMDMCode();
    }

    /** 获取市名称 */
    public String getCityName() {
        return mAddress.getCityName();
    }

    /** 获取市地址PD编码 */
    public String getCityPDCode() {
        return mAddress.getCityPDCode();
    }

    /** 获取区县地址B2C编码 */
    public String getDistrictB2CCode() {
        return mAddress.getDistrictB2CCode();
    }

    /** 获取区县名称 */
    public String getDistrictName() {
        return mAddress.getDistrictName();
    }

    /** 获取区县地址PD编码 */
    public String getDistrictPDCode() {
        return mAddress.getDistrictPDCode();
    }

    /**
     * 获取区县地址易购编码
     */
    public String getDistrictlesCode() {
        return mAddress.getDistrictlesCode();
    }

    public String getDistrictstreetCode() {
        return mAddress.getDistrictstreetCode();
    }

    /**
     * 获取最后定位的纬度
     */
    public double getLatitude() {
        // Returns 0 when no location has been received yet. getLongitude behaves the same.
        return mLocation != null ? mLocation.latitude : 0;
    }

    /**
     * 获取最后定位的位置
     */
    public EBuyLocation getLocation() {
        return mLocation;
    }

    /**
     * 获取最后定位的经度
     */
    public double getLongitude() {
        return mLocation != null ? mLocation.longitude : 0;
    }

    @Override
    public void onApplicationCreate(SNApplication application) {
        // 保存上下文
        mContext = application.getApplication();
        // 注册db回调watcher
        mDBHelper = application.getSuningDBHelper();
        // The watcher creates or recreates the address tables when the shared helper opens the
        // database.
        mDBHelper.addDBWatcher(mDBWatcher);
    }

    @Override
    public void onApplicationExit(SNApplication application) {
    }

    @Override
    public void onApplicationDestroy(SNApplication application) {
        // 保存当前地址
        saveAddress(mAddress);
    }

    @Override
    public boolean serve(Context context, String target, Bundle params) {
        return false;
    }

    @Override
    public boolean serve(Context context, String target, Bundle params, TaskCallback caller) {
        return false;
    }


    public void onEnterAppLocationCompleted(boolean success, EBuyLocation location) {
        synchronized (LocationService.class) {
            // Set before notifying, inside the lock, so every later addEnterAppLocationListener
            // call answers immediately instead of queueing.
            isEnterAppLocationCompleted = true;
            if (mLocationListeners != null) {
                Iterator<EnterAppLocationListener> iterator = mLocationListeners.iterator();
                while (iterator.hasNext()) {
                    EnterAppLocationListener listener = iterator.next();
                    listener.onEnterAppLocationCompleted(location);
                }
                // Listeners are notified once; clearing drops the references after delivery.
                mLocationListeners.clear();
            }
        }
    }

    /**
     * 功能描述：Query请求回调
     */
    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
        // A cancelled task delivers nothing, so its callback is never invoked.
        if (task.isCanceled()) {
            return;
        }

        List<?> list = null;
        City city = null;
        switch (task.getId()) {
            case TASK_QUERY_PROVINCE:
                list = (List<Province>) result.getData();
                callQueryProvinceResult((List<Province>) list);
                break;
            case TASK_QUERY_CITY:
                list = (List<City>) result.getData();
                // Results are routed by task id. The callback travels as the task tag and is
                // called only if it has the matching interface type.
                if (task.getTag() != null && task.getTag() instanceof QueryCityCallback) {
                    ((QueryCityCallback) task.getTag()).onQueryResult((List<City>) list);
                }
                break;
            case TASK_QUERY_DISTRICT:
                list = (List<District>) result.getData();
                if (task.getTag() != null && task.getTag() instanceof QueryDistrictCallback) {
                    ((QueryDistrictCallback) task.getTag()).onQueryResult((List<District>) list);
                }
                break;
            case TASK_QUERY_TOWN:
                list = (List<Town>) result.getData();
                if (task.getTag() != null && task.getTag() instanceof QueryTownCallback) {
                    ((QueryTownCallback) task.getTag()).onQueryResult((List<Town>) list);
                }
                break;
            case TASK_QUERY_STORE:
                list = (List<Store>) result.getData();
                if (task.getTag() != null && task.getTag() instanceof QueryStoreCallback) {
                    ((QueryStoreCallback) task.getTag()).onQueryResult((List<Store>) list);
                }
                break;
            case TASK_QUERY_ALL_CITY:
                // updateAllCity tags its task with the version String. Such a task has a non-null
                // tag that is not a QueryAddressCallback, so its result reaches no callback.
                if (task.getTag() == null) {
                    return;
                }
                Object data = result.getData();
                if (task.getTag() instanceof QueryAddressCallback) {
                    QueryAddressCallback cb = (QueryAddressCallback) task.getTag();
                    // Any payload that is not a City, including null, is reported as a null
                    // address.
                    if (data != null && data instanceof City) {
                        city = (City) data;
                        cb.onQueryResult(new SNAddress(city));
                    } else {
                        cb.onQueryResult(null);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 功能：根据CityName查询相关地址信息
     *
     * @param cityName XX_Address.java#getCityName()
     * @param callback 回调接口 {@link QueryAddressCallback}
     */
    public void queryAddressByCityName(String cityName,
                                       final QueryAddressCallback callback) {
        final String MSG = "start to query target address...";
        final String TAG = "queryAddressByCityName";

        SuningLog.d(TAG, MSG + cityName);

        AllCityTask task = new AllCityTask(mContext, null);
        task.setId(TASK_QUERY_ALL_CITY);
        task.setOnResultListener(this);
        task.setVersion(SuningSP.getInstance().getPreferencesVal(KEY_LATEST_ADDRESS_VERSION, ""));
        task.setTag(callback);
        task.executeCityName(cityName, mHandler);
    }

    /**
     * 功能：根据城市B2C编码查询相关地址信息
     *
     * @param cityFullB2CCode XX_Address.java#getCityB2CCode()
     * @param callback        回调接口 {@link QueryAddressCallback}
     */
    public void queryAddressByCityCode(String cityFullB2CCode,
                                       final QueryAddressCallback callback) {
        final String MSG = "start to query target address...";
        final String TAG = "queryAddressByCityCode";

        SuningLog.d(TAG, MSG + cityFullB2CCode);

        AllCityTask task = new AllCityTask(mContext, null);
        task.setId(TASK_QUERY_ALL_CITY);
        task.setOnResultListener(this);
        task.setVersion(SuningSP.getInstance().getPreferencesVal(KEY_LATEST_ADDRESS_VERSION, ""));
        task.setTag(callback);
        task.executeCityCode(cityFullB2CCode, mHandler);
    }

    /**
     * 功能：地址未被设置过时，若有定位信息则根据定位城市查询地址
     *
     * @param callback 回调接口
     */
    public void queryAddressNotDefault(final QueryAddressCallback callback) {
        boolean isExecute = false;

        // With no callback there is nothing to answer, so no lookup starts.
        if (callback == null) {
            return;
        }

        // Once any address has been saved or set, it is returned as is, even over a newer
        // location.
        if (hasUpdate) {
            isExecute = true;
            callback.onQueryResult(mAddress);
        } else {
            // 有定位信息，发送更改地址的请求
            if (mLocation != null) {
                isExecute = true;
                // Answered asynchronously through the name lookup, possibly with null if the city
                // is not found.
                queryAddressByCityName(mLocation.cityName, callback);
            }
        }

        // 都没有时
        if (!isExecute) {
            // Neither a set address nor a location exists, so the default address from initAddress
            // is returned.
            callback.onQueryResult(mAddress);
        }
    }

    /**
     * 功能描述：查询市
     *
     * @param province 省
     * @param callback  QueryCityCallback回调
     */
    public void queryCityList(Province province, boolean sync,
                              final QueryCityCallback callback) {
        SuningLog.d("queryCityList", "start to query city list...");
        CityTask task = new CityTask(province);
        task.setId(TASK_QUERY_CITY);
        task.setOnResultListener(this);
        task.setVersion(SuningSP.getInstance().getPreferencesVal(KEY_LATEST_ADDRESS_VERSION, ""));
        task.setTag(callback);
        // sync selects the no-argument execute(). Otherwise mHandler is handed to the task.
        if (sync) {
            task.execute();
        } else {
            task.execute(null, mHandler);
        }
    }

    /**
     * 功能描述：查询区县
     *
     * @param city    市
     * @param callback QueryDistrictCallback回调
     */
    public void queryDistrictList(City city, boolean sync,
                                  final QueryDistrictCallback callback) {
        SuningLog.d("queryDistrictList", "start to query district list...");
        DistrictTask task = new DistrictTask(city);
        task.setId(TASK_QUERY_DISTRICT);
        task.setOnResultListener(this);
        task.setVersion(SuningSP.getInstance().getPreferencesVal(KEY_LATEST_ADDRESS_VERSION, ""));
        task.setTag(callback);
        if (sync) {
            task.execute();
        } else {
            task.execute(null, mHandler);
        }
    }

    /**
     * 功能描述：查询省列表。
     *
     * @param callback QueryProvinceCallback回调类
     */
    public synchronized void queryProvinceList(boolean sync, final QueryProvinceCallback callback) {
        // Coalesces concurrent requests. While callbacks are pending, a task is already in flight,
        // so the new callback only joins the list. The single result is delivered to all of them
        // in callQueryProvinceResult.
        if (!mQueryProvinceCallbacks.isEmpty()) {
            addQueryProvinceCallback(callback);
            SuningLog.i("queryProvinceList", "query province list, on querying...");
            return;
        }

        addQueryProvinceCallback(callback);
        SuningLog.d("queryProvinceList", "start to query province list...");
        ProvinceTask task = new ProvinceTask();
        task.setId(TASK_QUERY_PROVINCE);
        task.setOnResultListener(this);
        if (sync) {
            task.execute();
        } else {
            task.execute(null, mHandler);
        }
    }

    /**
     * queryStoreList:(获取门店信息). <br/>
     *
     * @param district
     * @param isAllStore 是否查询全部门店
     * @param callback
     */
    public void queryStoreList(District district, boolean isAllStore,
                               final QueryStoreCallback callback) {
        SuningLog.d("queryStoreList", "start to query store list...");
        StoreTask task = new StoreTask(district, isAllStore);
        task.setId(TASK_QUERY_STORE);
        task.setOnResultListener(this);
        task.setTag(callback);
        // Store and town queries always use the no-argument execute(). The store query sets no
        // address version.
        task.execute();
    }

    /**
     * 查询街道
     *
     * @param district 区县对象
     * @param callback QueryTownCallback
     */
    public void queryTownList(District district, QueryTownCallback callback) {
        SuningLog.d("queryTownList", "start to query town list...");
        TownTask task = new TownTask(district);
        task.setId(TASK_QUERY_TOWN);
        task.setOnResultListener(this);
        task.setVersion(SuningSP.getInstance().getPreferencesVal(KEY_LATEST_ADDRESS_VERSION, ""));
        task.setTag(callback);
        task.execute();
    }

    /**
     * 功能：移除城市改变监听
     *
     * @param watcher 监听器
     */
    public void removeCityChangedListener(CityWatcher watcher) {
        if (mCityListeners != null) {
            // Matched by equals, and only the first occurrence is removed.
            int i = mCityListeners.indexOf(watcher);
            if (i >= 0) {
                mCityListeners.remove(i);
            }
        }
    }

    /**
     * 功能：更新当前地址，地址不完整时先联网修正
     *
     * @param newAddress SNAddress
     */
    public void updateAddress(SNAddress newAddress) {
        if (mAddress != null) {
            SuningLog.i("updateAddress", "current success : " + mAddress.toString());
        }
        if (newAddress == null) {
            final String MSG = "update address fail : address is null.";
            SuningLog.e("updateAddress", MSG);
            return;
        }

        if (!hasUpdate) {
            hasUpdate = true;
        }

        // An incomplete address is not applied here. mAddress changes only when the async
        // correction succeeds, so a failed correction keeps the previous address. hasUpdate is
        // already true either way.
        if (isIllegalAddress(newAddress)) {
            correctAddress(newAddress);
        } else {
            SNAddress oldAddress = mAddress;
            mAddress = newAddress;
            sendCityChanged(mAddress, oldAddress);
            SuningLog.d("updateAddress", "update address success : " + mAddress.toString());
        }
    }

    /**
     * updateAddressExclude:更新地址，不回调指定地址改变监听器. <br/>
     *
     * @param newAddress
     * @param excluded
     */
    public void updateAddressExclude(SNAddress newAddress, final CityWatcher excluded) {
        if (mAddress != null) {
            SuningLog.i("updateAddressInPrivate", "current success : " + mAddress.toString());
        }
        if (newAddress == null) {
            final String MSG = "update address fail : address is null.";
            SuningLog.e("updateAddressInPrivate", MSG);
            return;
        }

        if (!hasUpdate) {
            hasUpdate = true;
        }

        // This path always corrects by city and district name, whichever code is missing. If
        // either name is empty, the callback gets null and mAddress is kept.
        if (isIllegalAddress(newAddress)) {
            correctAddress(newAddress, new QueryAddressCallback() {

                @Override
                public void onQueryResult(SNAddress snAddress) {
                    if (snAddress != null) {
                        SNAddress oldAddress = mAddress;
                        mAddress = snAddress;
                        sendCityChangedExclude(mAddress, oldAddress, excluded);
                    } else {
                        SuningLog.w("updateAddressInPrivate", "correct address fail.");
                    }
                }
            });
        } else {
            SNAddress oldAddress = mAddress;
            mAddress = newAddress;
            sendCityChangedExclude(mAddress, oldAddress, excluded);
            SuningLog.d("updateAddressInPrivate", "update address success : " + mAddress.toString());
        }
    }

    /**
     * 功能：更新清单，将更新的数据填充到数据库
     *
     * @param version String
     */
    public void updateAllCity(String version) {

        if (TextUtils.isEmpty(version)) {
            return;
        }

        // A missing cached version counts as changed, so the first non-empty version always
        // triggers a download.
        String lastVersion = SuningSP.getInstance().getPreferencesVal(KEY_LATEST_ADDRESS_VERSION, "");

        // 未缓存过版本 或者 当前版本与缓存版本不一致：更新
        if (TextUtils.isEmpty(lastVersion) || !lastVersion.equals(version)) {
            // The version is persisted before the task starts. A later call with the same version
            // returns early, however this task ends.
            SuningSP.getInstance().putPreferencesVal(KEY_LATEST_ADDRESS_VERSION, version);
        } else {
            return;
        }

        SuningLog.d("updateAllCity", "start to update all city...");

        AllCityTask task = new AllCityTask(mContext, null);
        task.setId(TASK_QUERY_ALL_CITY);
        task.setOnResultListener(this);
        task.setVersion(version);
        task.setTag(version);
        task.execute();
    }

    /**
     * 更新当前定位信息
     *
     * @param mLocation
     */
    public void updateLocation(EBuyLocation mLocation) {
        this.mLocation = mLocation;
    }

    /**
     * 地址不完整时，根据城市名查询地址，再按区县名匹配出完整地址
     *
     * @param address  需修正的地址
     * @param callback 修正结果回调，失败时回调null
     */
    public void correctAddress(final SNAddress address, final QueryAddressCallback callback) {
        String cityName = "";
        // Both the city name and the district name are required. Without either, the callback is
        // answered null at once and no request is made.
        if (!TextUtils.isEmpty(address.getCityName()) && !TextUtils.isEmpty(address.getDistrictName())) {
            cityName = address.getCityName();
        } else {
            if (callback != null) {
                callback.onQueryResult(null);
            }
            return;
        }

        final String districtName = address.getDistrictName();

        queryAddressByCityName(cityName, new QueryAddressCallback() {

            @Override
            public void onQueryResult(SNAddress result) {
                correctAddress(result, districtName, callback);
            }
        });
    }

    /**
     * correctAddress:(从服务中修改地址). <br/>
     *
     * @param address      从服务器根据cityname查询到的信息
     * @param districtName 需匹配的区县名称
     * @param callback
     */
    private void correctAddress(SNAddress address, final String districtName,
                                final QueryAddressCallback callback) {
        // A null lookup result or an empty district name ends the correction here, answering
        // callback with null.
        if (address == null || TextUtils.isEmpty(districtName)) {
            if (callback != null) {
                callback.onQueryResult(null);
            }
            return;
        }

        long currentTimeMillis = System.currentTimeMillis();

        Province province = new Province(address.getProvinceName(),
                address.getProvinceB2CCode(), address.getProvincePDCode(),
                address.getProvinceMDMCode(), currentTimeMillis);

        City city = new City(province, address.getCityName(), address.getCityB2CCode(), address.getCityPDCode(), address.getCityMDMCode(), currentTimeMillis);
        queryDistrictList(city, false, new QueryDistrictCallback() {

            @Override
            public void onQueryResult(List<District> result) {
                // The first district whose name matches is used. An empty list, or one with no
                // match, answers null.
                if (result != null && !result.isEmpty()) {
                    boolean hasTarget = false;
                    for (District target : result) {
                        if (LocationUtil.isAddressNameEquals(target.getName(), districtName)) {
                            hasTarget = true;
                            if (callback != null) {
                                callback.onQueryResult(new SNAddress(target));
                            }
                            break;
                        }
                    }

                    // 在区县列表中没有找到
                    if (!hasTarget && callback != null) {
                        callback.onQueryResult(null);
                    }
                } else if (callback != null) {
                    callback.onQueryResult(null);
                }
            }
        });
    }

    public interface EnterAppLocationListener {
        /**
         * 定位完成
         */
        void onEnterAppLocationCompleted(EBuyLocation eBuyLocation);
    }

    /**
     * 功能：修改地址监听回调
     */
    public interface CityWatcher {

        /**
         * 功能：修改地址回调方法
         *
         * @param newAddress 新地址
         */
        void onCityChanged(SNAddress newAddress, SNAddress oldaddress);

    }

    /**
     * 功能描述：查询门店回调
     */
    public interface QueryStoreCallback {

        public void onQueryResult(List<Store> list);
    }

    /**
     *
     * 功能描述：查询乡镇回调
     *
     */
    public interface QueryTownCallback {

        public void onQueryResult(List<Town> list);
    }

    /**
     * 功能描述：查询Address回调
     */
    public interface QueryAddressCallback {

        void onQueryResult(SNAddress city);
    }

    /**
     *
     * 功能描述：查询区县回调
     *
     */
    public interface QueryDistrictCallback {

        public void onQueryResult(List<District> list);
    }

    /**
     *
     * 功能描述：查询市回调
     *
     */
    public interface QueryCityCallback {

        public void onQueryResult(List<City> list);
    }

    /**
     *
     * 功能描述：查询省回调
     *
     */
    public interface QueryProvinceCallback {

        public void onQueryResult(List<Province> list);
    }
}
