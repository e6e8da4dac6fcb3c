package com.mivaro.mobile.epa.pagerouter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.common.SourceConfig;
import com.mivaro.mobile.epa.pagerouter.connector.ICallBack;
import com.mivaro.mobile.epa.pagerouter.connector.LogonExternalListener;
import com.mivaro.mobile.epa.pagerouter.connector.PageRouterExternalListener;
import com.mivaro.mobile.epa.pagerouter.rule.PageRouterConfig;
import com.mivaro.mobile.epa.pagerouter.rule.PageRouterDispatcher;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A static front over PageRouterDispatcher. init() creates the singleton and returns the one
 * Build, whose setters write into the shared PageRouterConfig.
 */
public class PageRouterProxy {
    private static volatile PageRouterProxy instance;
    private static Build sBuild;
    private static boolean isInit = false;

    private PageRouterProxy() {
        // The constructor runs once through getInstance, so init() always returns this same Build
        // object.
        sBuild = new Build();
    }

    /**
     * 注册 PageRouterKey 与 跳转实现类
     *
     * @param routerKey 路由key
     * @param iParam    跳转实现类
     * @return 是否注册成功
     */
    public static boolean PageRouterRegister(String routerKey, IPageRouterInitParam iParam) {
        // An empty key or a null param returns false without registering. Otherwise this returns
        // true whatever the dispatcher does with the entry.
        if (TextUtils.isEmpty(routerKey) || iParam == null) {
            return false;
        }
        PageRouterDispatcher.registerRouter(routerKey, iParam);
        return true;
    }

    public static PageRouterProxy getInstance() {
        // Double-checked locking. The instance field is volatile, so other threads never see a
        // partly built object.
        if (instance == null) {
            synchronized (PageRouterProxy.class) {
                if (instance == null) {
                    instance = new PageRouterProxy();
                }
            }
        }
        return instance;
    }

    /**
     * 构造跳转H5页面的PageRouter协议(包含url信息)
     *
     * @param url H5地址
     * @return 为空时返回空字符串
     */
    public static String getPageRouterUrl(String url) {
        // A null or empty url yields "" rather than a route.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        Map<String, String> params = new HashMap<>();
        params.put("url", url);
        // Wraps the H5 url as the "url" parameter of a "web" route.
        return PageRouterDispatcher.buildRouteUrl("web", params);
    }

    public static String getQueryParameter(String router, String param) {
        return PageRouterDispatcher.getQueryParam(router, param);
    }

    /**
     * 初始化，必须调用,获取Build对象
     */
    public static Build init() {
        // Makes sure the singleton exists, so the returned Build is non-null. Repeated calls
        // return the same Build.
        PageRouterProxy.getInstance();
        isInit = true;
        return sBuild;
    }

    /**
     * 判断是否支持跳转
     *
     * @param url
     */
    public static boolean isMatchPageRouterRule(String url) {
        return PageRouterDispatcher.isValidRouteUrl(url);
    }

    /**
     * 判断是否小程序PageRouter二次跳转
     *
     * @param params
     */
    public static boolean isMiniProgramPageRouterUrl(String params) {
        return PageRouterDispatcher.isMiniProgramRouteUrl(params);
    }

    /**
     * 判断是否为原生实现
     *
     * @param url
     */
    public static boolean isNativeApp(String url) {
        return PageRouterDispatcher.isRouteWithKey(url);
    }

    /**
     * 是否含有已知前缀
     *
     * @param url
     */
    public static boolean isPageRouterKey(String url) {
        return PageRouterDispatcher.isKnownRoute(url);
    }

    /**
     * 设置网络协议
     *
     * @param type 网络类型，详见：Environment_Config.NetType
     */
    public static void setNetEv(Environment_Config.NetType type) {
        // A null type leaves the current network environment unchanged.
        if (type != null) {
            Environment_Config.initNetWord(type);
        }
    }

    /**
     * 页面路由
     * 注意单依赖调用，Build实例的跳转即为此方法必须初始化后才能使用
     *
     * @param activity 当前Activity
     * @param router   协议，任意指定或约定
     * @param listener 结果回调，@see PageRouterResult
     */
    public void gotoPageRouter(Activity activity, String router, PageRouterResultListener listener) {
        // This overload always checks login.
        gotoPageRouter(activity, router, true, listener);
    }

    /**
     * 初始化白名单，传入null时不处理
     *
     * @param allowedHosts
     */
    public void initWhiteList(List<String> allowedHosts) {
        // Null leaves the existing list in place, while an empty list replaces it.
        // Build.setWhiteList, by contrast, passes null straight through.
        if (allowedHosts != null) {
            PageRouterConfig.getInstance().setAllowedHosts(allowedHosts);
        }
    }

    /**
     * 页面路由
     * 注意：Build实例的跳转即为此方法必须初始化后才能使用
     *
     * @param activity     当前activity
     * @param router       协议，任意指定或约定
     * @param isCheckLogin 是否检验登录
     * @param listener     结果回调，@see PageRouterResult
     */
    public void gotoPageRouter(Activity activity, String router, boolean isCheckLogin, PageRouterResultListener listener) {
        PageRouterDispatcher.doPageJump(activity, router, isCheckLogin, listener);
    }

    /**
     * 页面路由(需绑定自己域名/主机)
     * 注意：Build实例的跳转 即为此方法，必须初始化后才能使用
     *
     * @param activity 当前Activity
     * @param host     路由主机名
     * @param params   其他参数
     * @param listener 结果回调，@see PageRouterResult
     */
    public void gotoPageRouter(Activity activity, String host, Map<String, String> params, PageRouterResultListener listener) {
        // Routes built from a host and params always check login.
        String routerUrl = PageRouterDispatcher.buildRouteUrl(host, params);
        gotoPageRouter(activity, routerUrl, true, listener);
    }

    /**
     * PageRouter对外的结果监听
     */
    public interface PageRouterResultListener {

        /**
         * 跳转结果回调，共三种
         *
         * @param result   结果参数，成功，失败，取消
         * @param callback 参数回调
         */
        void callBack(PageRouterResult result, ICallBack callback);
    }

    /**
     * 参数初始化接口
     */
    public interface IPageRouterInitParam {

        /**
         * 扩展参数
         */
        Map<String, Object> getExtInfo();

        /**
         * 页面路由key
         *
         * @return @see PageRouterDispatcher
         */
        String getKey();

        /**
         * 获取PageRouter跳转实现类
         */
        IPageRouterRegister getPageRouterRegister();

        /**
         * 获取该应用实名认证的来源
         */
        String getRealNameSource();

        /**
         * 判断是否需要登陆
         *
         * @return true，需要登录，false不要登录
         */
        boolean isNeedLogin();

        /**
         * 判断是否需要实名认证
         *
         * @return true，需要，false不要
         */
        boolean isNeedRealName();
    }

    /**
     * IPageRouterRegister:business实现此接口，在pageJump中实现路由到相应有bussiness的页面
     */
    public interface IPageRouterRegister {

        /**
         * 页面路由跳转接口
         *
         * @param context      当前context，然后转型为Activity即可
         * @param sourceType   不为空的话可能走不同的页面
         * @param pageKey      页面key
         * @param pageUrl      页面地址
         * @param extras       扩展参数，针对于某些跳转页面需要额外的参数
         * @param ResultRouter 路由结果回调
         */
        void pageJump(Context context, SourceConfig.SourceType sourceType, String pageKey, String pageUrl,
                      Bundle extras, PageRouterResultListener ResultRouter);
    }


    /**
     * PageRouter配置对象
     */
    public static class Build {
        private String mAppId;
        private String mAppVersion;
        private List<String> mWhiteList;
        private LogonExternalListener mLogonExternalListener;
        private String mMerchantInfo;
        private PageRouterConfig mModuleUtil;
        private SourceConfig.SourceType mSourceType;
        private PageRouterExternalListener mPageRouterExternalListener;

        public Build() {
            mModuleUtil = PageRouterConfig.getInstance();
        }

        /**
         * 页面路由跳转
         * 注意：Build实例直接调用
         *
         * @param activity 当前Activity
         * @param url      url 或url的key
         * @param listener PageRouter的结果回调
         */
        public void gotoPageRouter(Activity activity, String url, PageRouterResultListener listener) {
            // This does nothing until getInstance or init has run. A Build created directly with
            // new before then drops the jump without calling the listener.
            if (null != instance) {
                instance.gotoPageRouter(activity, url, listener);
            }

        }

        /**
         * Every Build shares the same PageRouterConfig, so setters on any Build change global
         * routing config, and the last write wins.
         */
        public Build setAppId(String appId) {
            mAppId = appId;
            mModuleUtil.setAppId(appId);
            return this;
        }

        public Build setAppVersion(String appVersion) {
            mAppVersion = appVersion;
            // The version is handed to PageRouterConfig through setSessionId.
            mModuleUtil.setSessionId(appVersion);
            return this;
        }

        public Build setLogonExternalListener(LogonExternalListener logonExternalListener) {
            mLogonExternalListener = logonExternalListener;
            mModuleUtil.setLogonListener(logonExternalListener);
            return this;
        }

        public Build setMerchantInfo(String merchantInfo) {
            mMerchantInfo = merchantInfo;
            // The merchant info is handed to PageRouterConfig through setToken.
            mModuleUtil.setToken(merchantInfo);
            return this;
        }

        /**
         * Same rule as the static setNetEv: null is ignored.
         */
        public Build setNetEv(Environment_Config.NetType type) {
            if (type != null) {
                Environment_Config.initNetWord(type);
            }
            return this;
        }

        public Build setPageRouterExternalListener(PageRouterExternalListener routerExternalLisensetr) {
            mPageRouterExternalListener = routerExternalLisensetr;
            mModuleUtil.setExternalListener(routerExternalLisensetr);
            return this;
        }

        public Build setSourceType(SourceConfig.SourceType type) {
            mSourceType = type;
            // A null type is kept in the field but not pushed, so the config keeps its previous
            // source type.
            if (type != null) {
                mModuleUtil.setSourceType(type);
            }
            return this;
        }

        public Build setWhiteList(List<String> whiteList) {
            this.mWhiteList = whiteList;
            // Null is passed through here, unlike initWhiteList.
            mModuleUtil.setAllowedHosts(whiteList);
            return this;
        }
    }

    /**
     * PageRouter跳转结果
     */
    public enum PageRouterResult {
        /**
         * toString returns the lower-case string ("success", "fail", "cancel"), not the constant
         * name, so editing a string changes what callers see.
         */
        SUCCESS("success"),

        FAIL("fail"),

        CANCEL("cancel");
        private String result;

        PageRouterResult(String r) {
            this.result = r;
        }

        public String getResult() {
            return result;
        }

        @Override
        public String toString() {
            return result;
        }
    }
}
