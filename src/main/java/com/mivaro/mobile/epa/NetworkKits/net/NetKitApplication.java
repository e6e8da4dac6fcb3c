package com.mivaro.mobile.epa.NetworkKits.net;

import android.app.Application;
import android.util.DisplayMetrics;

import com.mivaro.mobile.epa.NetworkKits.net.basic.UserBean;
import com.mivaro.mobile.epa.NetworkKits.net.bidirectionauth.HttpClientSslHelper;
import com.mivaro.mobile.epa.NetworkKits.net.imagecache.ImageFetcher;
import com.mivaro.mobile.epa.NetworkKits.net.imagecache.ImageLruCache;
import com.mivaro.mobile.epa.NetworkKits.net.imagecache.ImageWorker;
import com.mivaro.mobile.epa.NetworkKits.net.network.NetworkRequestFactory;
import com.mivaro.mobile.epa.NetworkKits.net.other.LogUtils;
import com.mivaro.mobile.epa.NetworkKits.net.other.NetkitConfig;
import com.mivaro.mobile.epa.NetworkKits.net.util.CheckSignInterfaceUtil;

/**
 * Process-wide holder for the application context, screen metrics, image loader and image cache.
 */
public class NetKitApplication {

	public  static final String NET_SSL_MODE = "NET_SSL_MODE";
	public  static final String NET_LOG_MODE = "NET_LOG_MODE";
	public static final String NET_NOIOE_MODE = "NET_NOIOE_MODE";
    /**
     * Static and set once by setContext, shared by every caller.
     */
    private static Application mContext;// 进程执行的上下文
    private String mIsPrd;
	private ImageWorker mImageLoader;// 图片下载加载控制器
	public ImageLruCache mImageLruCache;// 图片缓存管理器
	private DisplayMetrics mDisplayMetrics;// 设备屏幕参数
	private boolean mIsBiDirectionAuth = false;
	private static NetKitApplication instance;// 单例

	private static final String SSL_PRD = "PRD";//网络环境
	
	private NetKitApplication() { }

	/**
	 * 单例
	 */
	public static NetKitApplication getInstance() {
		if(instance == null){
			instance = new NetKitApplication();
		}
		return instance;
	}

	/**
	 * 进程commponent
	 */
	public static synchronized Application getContext(){
		return mContext;
	}
	/**
	 *
	 * @deprecated 此接口已废弃
	 */
	@Deprecated
	public static synchronized Application getmContext(){
		return mContext;
	}

	public static synchronized void initCallback(INetKitCallback callback){
		NetkitConfig.getConfigNetwork().setNetKitCallback(callback);
	}
	/**
	 * 设置初始化进程上下文
	 * @param context
	 */
	public synchronized void setContext(Application context) {
		// Only the first non-null context is kept, and later calls are ignored.
		if (context != null && mContext == null){
			mContext = context;
            if (mContext != null) {
                // 获取并保存设备屏幕信息
                mDisplayMetrics = mContext.getResources().getDisplayMetrics();
            }
		}
	}
	/**
	 * 设置初始化进程上下文
	 * @param context
     * @deprecated 此接口己废弃
	 */
	@Deprecated
	public synchronized void setmContext(Application context) {
		setContext(context);
	}

	/**
	 *
	 * @deprecated 此接口已废弃
     */
	@Deprecated
	public synchronized void setUser(UserBean user){

	}


    public DisplayMetrics getDisplayMetrics() {
        return mDisplayMetrics;
    }
	
	/**
	 * 获取Image loader
	 * 
	 * @return
	 */
	public synchronized ImageWorker getImageLoader() {
		// Returns null until setContext has supplied a context.
		if (mImageLoader == null && mContext != null) {
			if(mDisplayMetrics == null){
				mDisplayMetrics = mContext.getResources().getDisplayMetrics();
			}
			// The longer screen side is used: 1080x2340 passes 2340.
			int longest = (mDisplayMetrics.heightPixels > mDisplayMetrics.widthPixels) ? mDisplayMetrics.heightPixels
					: mDisplayMetrics.widthPixels;
			mImageLoader = new ImageFetcher(mContext, longest);
			if (mImageLruCache == null) {
				getImageLruCache();
			}

			// The cache may still be null here if its creation failed.
			mImageLoader.setImageCache(mImageLruCache);
		}
		return mImageLoader;
	}

	/**
	 * 设置网络环境，首次调用时初始化双向认证
	 * @param env
	 */
	public void setEnv(String env) {
		mIsPrd = env;
		// Requires setContext first, because mContext is dereferenced. The SSL helper is
		// initialised at most once per instance, while env is stored on every call.
		if(!mIsBiDirectionAuth) {
			HttpClientSslHelper.init(mContext.getResources());
			mIsBiDirectionAuth = true;
		}
	}

	/**
	 * 获取网络运行环境
	 * @return
	 *
	 */
	public String getEnv() {
		return mIsPrd;
	}

	/**
	 * @deprecated 此接口不再提供
	 */
	@Deprecated
	public void clearCookies(){
	}

	public void readConfigFile(){	
		LogUtils.d("NetKitApplication", "readConfigFile");
		CheckSignInterfaceUtil netStateUtil = new CheckSignInterfaceUtil();
		netStateUtil.readSignInterfaceConfig();  
	}



	/***
	 * 设置是否同意设备类型权限信息
	 * @param status
	 */
	public void setAgreeDevicePermission(boolean status){
		NetkitConfig.getConfigNetwork().setAgreeDevicePermission(status);
	}

	/**
	 *
	 * @deprecated 此接口已废弃
     */
	@Deprecated
	public void resetUser(boolean newUser) {
	}

	public synchronized ImageLruCache getImageLruCache() {// 获取图片缓存容器
		if (mImageLruCache == null && mContext != null) {
			try {
				// A failure is logged and null is returned. The next call tries again because the
				// field is still null.
				mImageLruCache = ImageLruCache.findOrCreateCache(mContext, "images");
			} catch (Exception e) {
				LogUtils.logException(e);
			}
		}
		return mImageLruCache;
	}

	public static void syncCloseHeadSecSwitch(boolean setHeadersecure) {
		NetworkRequestFactory.syncCloseHeadSecSwitch(setHeadersecure);
	}

	public void syncOKHttpSwitch(boolean setOKhttp) {
		NetworkRequestFactory.setOKHttpOpen(setOKhttp);
	}

	public synchronized void setImageLruCache(ImageLruCache lruCache) {
		// A loader that already exists keeps the cache it was given earlier.
		mImageLruCache = lruCache;
	}

	public interface INetKitCallback {
		/***
		 *
		 * @param statusCode  状态码
		 * @param statusMessage 状态信息
		 */
		void onMsgUpdate(String statusCode, String statusMessage);

		void onUomUpdate(String orgID, String appID, String serviceID, String actionID, String actionLabel, String msg);
	}

}
