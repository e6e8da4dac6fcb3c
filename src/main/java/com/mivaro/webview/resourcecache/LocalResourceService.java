package com.mivaro.webview.resourcecache;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.transfermanager.util.NetworkUtils;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 本地静态资源文件更新管理器
 */
@SuppressWarnings("ALL")
public class LocalResourceService extends Service {

    private ConnectivityManager connectivityManager;
    private NetworkInfo networkInfo;
    private String networkType;//记录网络类型

    private String cacheDir;//本地资源缓存路径

    private ResourceQueryHelper queryHelper = null;
    private VersionCheckListener versionListener = null;
    private ResourceUpdateListener resourceListener = null;

    private ResourceCacheManager resourceStore = null;
    private ResourceDownloadManager downloader = null;
    private DownloadResultHandler downloadResultHandler = null;

    private NetworkChangeReceiver networkReceiver = null;//网络变化广播

    /**
     * Created on the thread that creates the service, so store writes from download callbacks are
     * handled one at a time here. what 0 stores a finished resource, 1 deletes the record whose id
     * is in arg1, 2 registers the connectivity receiver.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {//新纪录添加到数据库
                    Object obj = msg.obj;
                    if (obj == null || !(obj instanceof ResourceInfo)) {
                        break;
                    }
                    ResourceInfo info = (ResourceInfo) obj;
                    if (resourceStore != null && info != null) {
                        // An existing record for this id goes through clearAll with the new info;
                        // only a new id goes through saveResource.
                        ResourceInfo local = resourceStore.findById(info.getSourceId());
                        if (local != null) {
                            resourceStore.clearAll(info);
                        } else {
                            resourceStore.saveResource(info);
                        }
                    }
                    break;
                }
                case 1: {//移除数据库指定记录
                    int sourceId = msg.arg1;
                    // Negative ids are ignored.
                    if (sourceId >= 0) {
                        if (resourceStore == null) {
                            resourceStore = ResourceCacheManager.getInstance();
                        }
                        if (resourceStore != null) {
                            ResourceInfo info = resourceStore.findById(sourceId);
                            if (info != null) {
                                resourceStore.deleteResource(info);
                            }
                        }
                    }
                    break;
                }
                case 2: {//注册网络切换监听广播
                    // Registers at most once; onDestroy unregisters it.
                    if (networkReceiver == null) {
                        networkReceiver = new NetworkChangeReceiver();
                        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
                    }
                    break;
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 资源下载完成回调
     */
    class DownloadResultHandler implements ResourceDownloadManager.ResourceCallback {

        /**
         * Sends finished resources to the handler, so the store is written only on the handler's
         * thread, whichever thread the download manager calls back on.
         */
        @Override
        public void onResourceReady(ResourceInfo info) {
            //资源准备完成，存储数据记录
            if (info != null && handler != null) {
                Message newMsg = handler.obtainMessage();
                newMsg.what = 0;
                newMsg.obj = info;
                handler.sendMessage(newMsg);
            }
        }

        /** Skipped downloads wait for a network change: the handler registers its receiver. */
        @Override
        public void onSkippedPrepared() {
            if (handler != null) {
                handler.sendEmptyMessage(2);
            }
        }

        /** The handler removes the record of the failed resource. */
        @Override
        public void onTmMsgResourceFailed(int id) {
            if (handler != null) {
                handler.sendMessage(handler.obtainMessage(1, id, 0));
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * The downloader gets its callback, cache directory and network type here, before
     * onStartCommand starts the first version check that can lead to an enqueue.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        //初始化功能模块
        resourceStore = ResourceCacheManager.getInstance();
        downloader = ResourceDownloadManager.getInstance();
        downloadResultHandler = new DownloadResultHandler();
        networkType = detectNetworkType();
        cacheDir = this.getDir("resourceCache", MODE_PRIVATE).toString();
        //绑定回调，设定参数
        downloader.setCallback(downloadResultHandler);
        downloader.setCacheDir(cacheDir);
        // Passes the current network type ("wifi", "3g", "4g" or "2g") as the download filter
        // keyword; NetworkChangeReceiver updates it and then calls requeueSkipped.
        downloader.setFilterKeyword(networkType);//设置下载等级
    }

    @Override
    public void onDestroy() {
        //停止下载管理器
        if (downloader != null) {
            downloader.stop();
        }
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; it is logged so super.onDestroy still runs.
        try {
            //注销网络切换监听广播
            if (networkReceiver != null) {
                this.unregisterReceiver(networkReceiver);
            }
        }catch (IllegalArgumentException ex){
            LogUtils.e(ex.getMessage());
        }
        super.onDestroy();
    }

    /**
     * Every start command sends a fresh version list query; the helper and listener are reused
     * across starts.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (queryHelper == null) {
            queryHelper = new ResourceQueryHelper();
        }
        if (versionListener == null) {
            versionListener = new VersionCheckListener();
        }
        //启动离线更新版本查询流程
        queryHelper.queryVersionList(versionListener);
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 添加更新记录到队列中
     */
    private void saveResource(ResourceInfo info) {
        if (info == null) return;
        if (downloader != null) {
            downloader.enqueue(info);
        }
    }


    /**
     * 监听网络切换
     */
    private class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Acts only while a network is connected; losing connectivity keeps the last network
            // type.
            if (intent != null && !TextUtils.isEmpty(intent.getAction())
                    && ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                //判断网络是否可用
                if (NetworkUtils.isNetworkConnected()) {
                    networkType = detectNetworkType();
                    if (downloader != null) {
                        downloader.setFilterKeyword(networkType);
                        downloader.requeueSkipped();
                    }
                }
            }
        }
    }

    /**
     * 网络请求监听，查找版本
     */
    private class VersionCheckListener implements NetDataListener {
        @Override
        public void onUpdate(Object obj) {
            // Null means the request failed or returned a nonzero error code; nothing is changed
            // then.
            if (obj == null) return;
            EPABean response = (EPABean) obj;

            JSONObject result = response.getJSONObjectData();
            if (result == null || !result.has("data")) return;

            JSONArray data = VoiceUtils.optJsonArray(result, "data");//拿到版本数据列表集合
            if (data != null) {
                int amount = 0;
                String ids = null;
                // A JSONException from any entry ends the loop and skips setIds; queries already
                // sent stay in flight.
                try {
                    // For each entry, enableRce "0" deletes the local record. Otherwise a missing
                    // local record, or a lower local version, sends a static resource query with
                    // the local version, or 0 when there is none.
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject obj2 = data.getJSONObject(i);
                        if (obj2 == null) continue;
                        // A missing sourceId reads as 0.
                        int id = obj2.optInt("sourceId");
                        int version = obj2.optInt("version", 0);
                        String enableRce = obj2.optString("enableRce", "1");//”1“开启静态资源，”0”关闭静态资源，默认值为1
                        if (ids == null) {
                            ids = String.valueOf(id);
                        } else {
                            // Ids are prepended, so server order 98, 99, 100 is stored as
                            // "100,99,98"; ids stays null when the list is empty.
                            ids = String.valueOf(id).concat(",").concat(ids);
                        }
                        if ("0".equals(enableRce)) {
                            if (resourceStore == null) {
                                resourceStore = ResourceCacheManager.getInstance();
                            }
                            if (resourceStore != null) {
                                ResourceInfo deleteInfo = resourceStore.findById(id);
                                if (deleteInfo != null) {
                                    resourceStore.deleteResource(deleteInfo);
                                }
                            }
                        } else {
                            if (resourceStore == null) {
                                resourceStore = ResourceCacheManager.getInstance();
                            }
                            if (resourceStore != null) {
                                //查找是否存在资源记录
                                ResourceInfo info = resourceStore.findById(id);
                                if (info != null) {//本地存在资源，对比版本号
                                    int local = info.getMaxVersion();
                                    // Already up to date: skipped and not counted.
                                    if (local >= version) {
                                        continue;
                                    }
                                    //本地存在数据，但不是最新版本
                                    if (queryHelper == null) {
                                        queryHelper = new ResourceQueryHelper();
                                    }
                                    if (resourceListener == null) {
                                        resourceListener = new ResourceUpdateListener();
                                    }
                                    queryHelper.queryStaticResource(resourceListener, id, local);
                                } else {//本地不存在资源，直接走下载逻辑
                                    if (queryHelper == null) {
                                        queryHelper = new ResourceQueryHelper();
                                    }
                                    if (resourceListener == null) {
                                        resourceListener = new ResourceUpdateListener();
                                    }
                                    /**
                                     * 本地不存在资源，开始下载最新资源包
                                     */
                                    queryHelper.queryStaticResource(resourceListener, id, 0);
                                }
                                // Counts the static resource queries sent in this pass.
                                amount++;
                            }
                        }
                    }
                    //存储本次更新的资源ID，格式：100,99,98
                    if (resourceStore != null) {
                        resourceStore.cleanupExcept(ids);
                    }
                    LogUtils.d("LocalResourceService", "need download res count = " + amount);
                } catch (JSONException e) {
                }
            }
        }
    }

    /**
     * 查询资源地址
     */
    private class ResourceUpdateListener implements NetDataListener {
        @Override
        public void onUpdate(Object obj) {
            if (obj == null) return;
            EPABean response = (EPABean) obj;
            JSONObject result = response.getJSONObjectData();
            if (result == null || !result.has("data")) return;
            try {
                JSONObject data = result.getJSONObject("data");
                if (data != null) {
                    int sourceId = data.optInt("sourceId", -1);
                    if (sourceId >= 0) {
                        String address = data.optString("resourceAddress");//资源地址
                        String type = data.optString("packageType");//资源打包类型
                        String flag = data.optString("sourceForceFlag");//数据安装标记
                        String key = data.optString("md5Key");//md5Key
                        // This response uses the lowercase key "maxversion", while the version
                        // list uses "version".
                        int version = data.optInt("maxversion");//最大版本号
                        String downLimit = data.optString("downLimit");//离线可下载版本

                        //拼接urlList，分割符“;”
                        StringBuilder sb = new StringBuilder();
                        JSONArray list = data.optJSONArray("urlList");
                        if (list != null) {
                            for (int j = 0; j < list.length(); j++) {
                                JSONObject urlData = list.optJSONObject(j);
                                String url = urlData.optString("resourceUrl");
                                // Empty URLs are left out.
                                if (!TextUtils.isEmpty(url)) {
                                    sb.append(url);
                                    sb.append(";");
                                }
                            }
                        }
                        ResourceInfo info = new ResourceInfo();
                        info.setSourceId(sourceId);
                        info.setResourceAddress(address);
                        info.setMaxVersion(version);
                        info.setUrlList(sb.toString());
                        info.setDownLimit(downLimit);
                        info.setForceFlag(flag);
                        info.setPackageType(type);
                        info.setMd5Key(key);
                        saveResource(info);
                    }
                }
            } catch (JSONException e) {
            }
        }
    }

    /**
     * 探测当前网络类型，非移动网络时返回wifi
     */
    @SuppressWarnings("deprecation")
    private String detectNetworkType() {
        //返回网络类型
        String resultantType = "";
        connectivityManager = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);
        networkInfo = connectivityManager.getActiveNetworkInfo();

        // No active network, or one that is not available, is reported as "wifi", as is any type
        // other than mobile.
        if (networkInfo == null || !networkInfo.isAvailable()) {
            resultantType = "wifi";
        } else {
            int type = networkInfo.getType();
            if (type == ConnectivityManager.TYPE_WIFI) {
                //网络类型为wifi
                resultantType = "wifi";
            } else if (type == ConnectivityManager.TYPE_MOBILE) {
                int subType = networkInfo.getSubtype();
                switch (subType) {
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:

                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:     //电信的3G过度技术，并非4G
                    {
                        //网络类型为：3G网络
                        resultantType = "3g";
                        break;
                    }
                    case TelephonyManager.NETWORK_TYPE_LTE: {
                        //网络类型为：4G网络
                        resultantType = "4g";
                        break;
                    }
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_IDEN: {
                        //网络类型为：2G网络
                        resultantType = "2g";
                        break;
                    }
                    // Mobile subtypes not listed above count as "2g".
                    default: {
                        resultantType = "2g";
                        break;
                    }
                }
            } else {
                resultantType = "wifi";
            }
        }
        return resultantType;
    }
}
