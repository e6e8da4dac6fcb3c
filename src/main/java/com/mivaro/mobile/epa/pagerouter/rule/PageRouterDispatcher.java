package com.mivaro.mobile.epa.pagerouter.rule;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.StringUtil;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy;
import com.mivaro.mobile.epa.pagerouter.connector.ICallBack;
import com.mivaro.mobile.epa.pagerouter.handler.PageRouteHandler;
import com.mivaro.mobile.epa.pagerouter.handler.BasePageRouteHandler;
import com.mivaro.mobile.epa.pagerouter.result.RouterResult;
import text.CommonUtils2;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Static routing entry point. It sorts a route URL into one of three kinds: an H5 page, a page
 * from the configured status map, or a page registered through registerRouter. The outcome goes to
 * the caller's listener where one is given.
 */
public class PageRouterDispatcher {

    /**
     * 是否是可用的路由地址
     */
    public static boolean isValidRouteUrl(String url) {
        // Two shapes are accepted: http/https with a non-empty host, or the app scheme with a
        // non-empty "key" parameter. For the app scheme the host is not checked. A parse exception
        // counts as invalid.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            Uri mUri = Uri.parse(url);
            String mScheme = mUri.getScheme();
            String mHost = mUri.getHost();
            String mKey = mUri.getQueryParameter("key");
            if (("http".equals(mScheme) || "https".equals(mScheme)) && !TextUtils.isEmpty(mHost)) {
                return true;
            } else if (!TextUtils.isEmpty(mScheme) && !TextUtils.isEmpty(mKey) && "com.example.app".equals(mScheme)) {
                return true;
            }
            return false;
        } catch (Exception e) {
            LogUtils.logException(e);
            return false;
        }
    }

    public static native boolean isMiniProgramRouteUrl(String url);

    public static native boolean f(String url);

    /**
     * 是否带key路由地址
     */
    public static boolean isRouteWithKey(String url) {
        // This accepts fewer schemes than isValidRouteUrl: https never qualifies here, and http
        // qualifies only when it carries a key.
        if (!TextUtils.isEmpty(url)) {
            try {
                Uri mUri = Uri.parse(url);
                String mScheme = mUri.getScheme();
                String mKey = mUri.getQueryParameter("key");
                return !TextUtils.isEmpty(mScheme) && !TextUtils.isEmpty(mKey) && ("com.example.app".equals(mScheme) || "http".equals(mScheme));
            } catch (Exception e) {
                LogUtils.e(e);
            }
        }
        return false;
    }

    /**
     * 是否是已知的有效路由
     */
    public static boolean isKnownRoute(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        // "web" always counts as known even though it is in neither map, because doPageJump
        // handles it in its own branch.
        return "web".equals(key) || PageRouterConfig.getInstance().getPageStatusMap().containsKey(key) || customRouters.containsKey(key);
    }

    /**
     * 是否是域名白名单
     */
    public static  boolean isWhitelistedHost(String url) {
        List<String> list = PageRouterConfig.getInstance().getAllowedHosts();
        if (url == null || "".equals(url)) {
            return false;
        }
        Uri uri;
        String host;
        try {
            uri = Uri.parse(url);
            host = uri.getHost();
            // Only exact host matches count, so a subdomain of an allowed host is not matched.
            if (!TextUtils.isEmpty(host) && list.contains(host)) {
                return true;
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        return false;
    }

    /**
     * 解析 URL
     */
    public static Uri parseUri(String url) {
        // Returns null for an empty URL or when parsing throws. doPageJump relies on that null to
        // report a failure.
        Uri uri = null;
        try {
            if (!TextUtils.isEmpty(url)) {
                uri = Uri.parse(url);
            }
        } catch (Exception e) {
        }
        return uri;
    }

    /**
     * 获取 URL 参数
     */
    public static String getQueryParam(String url, String param) {
        // Returns "" rather than null when an argument is empty, the parameter is absent or empty,
        // or parsing fails.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(param)) {
            return "";
        }
        try {
            Uri uri = Uri.parse(url);
            String value = uri.getQueryParameter(param);
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return "";
    }

    /**
     * Maps a route key to the object given to registerRouter. doPageJump casts each value to
     * PageRouterProxy.IPageRouterInitParam.
     */
    public static Map<String, Object> customRouters = new HashMap<>();

    /**
     * 执行页面跳转
     */
    public static void doPageJump(final Activity activity, String url, boolean hasResult, PageRouterProxy.PageRouterResultListener pageRouterResultListener) {
        // The listener may be null. A destroyed activity or a blank URL fails at once with a
        // message.
        if (ActivityLifeCycleUtil.isActivityDestory(activity) || TextUtils.isEmpty(url) || TextUtils.isEmpty(url.trim())) {
            if (pageRouterResultListener != null) {
                pageRouterResultListener.callBack(PageRouterProxy.PageRouterResult.FAIL, new RouterResult("", "入参不完整"));
            }
            LogUtils.i("PageRouterRuleUtil", "入参不完整");
            return;
        }
        // The URL is trimmed before parsing so surrounding whitespace does not end up in the
        // scheme or in query values.
        url = url.trim();
        LogUtils.i("PageRouterRuleUtil", "doPageJump url:" + url + " ,isInnerRouter: " + hasResult);
        final Uri uri = PageRouterDispatcher.parseUri(url);
        if (uri == null) {
            if (pageRouterResultListener != null) {
                pageRouterResultListener.callBack(PageRouterProxy.PageRouterResult.FAIL, new RouterResult("", "Uri入参不完整"));
            }
            LogUtils.i("PageRouterRuleUtil", "Uri入参不完整");
            return;
        }
        String key = uri.getQueryParameter("key");
        String scheme = uri.getScheme();
        String host = uri.getHost();
        // The H5 branch covers three cases: the app scheme with key=web; an http/https URL with a
        // host when hasResult is set; or, when hasResult is not set, a URL without a key for which
        // f(url) is true.
        if (("web".equals(key) && "com.example.app".equals(scheme))
                || (hasResult && ("http".equals(scheme) || "https".equals(scheme)) && !TextUtils.isEmpty(host))
                || (!hasResult && TextUtils.isEmpty(key) && f(url))) {
            // H5单独处理
            String h5url = url;
            Bundle bundle = null;
            if ("web".equals(key)) {
                h5url = uri.getQueryParameter("url");
                try {
                    if (!TextUtils.isEmpty(h5url)
                            && (h5url.toLowerCase().startsWith("https%3a%2f%2f") || h5url.toLowerCase().startsWith("http%3a%2f%2f"))) {
                        h5url = URLDecoder.decode(h5url, "UTF-8");
                        LogUtils.i("PageRouterRuleUtil", "doPageJump h5Url:" + h5url);
                    }
                } catch (UnsupportedEncodingException e) {
                    LogUtils.logException(e);
                }
                // 除key和url外的其它参数放入bundle
                bundle = new Bundle();
                Set<String> keys = uri.getQueryParameterNames();
                if (keys != null && !keys.isEmpty()) {
                    for (String k : keys) {
                        if (!StringUtil.isEmptyOrNull(k) && !"key".equals(k) && !"url".equals(k)) {
                            String v = uri.getQueryParameter(k);
                            if (!StringUtil.isEmptyOrNull(v)) {
                                bundle.putString(k, v);
                            }
                        }
                    }
                }
            }
            final String realUrl = h5url;
            BasePageRouteHandler handler = (BasePageRouteHandler) PageRouterFactory.createRouteAction("web");
            // 内部半路由不处理白名单,其它情况需白名单
            if (handler != null && (hasResult || isWhitelistedHost(h5url))) {
                handler.navigateWithBundle(activity, realUrl, pageRouterResultListener, bundle);
            } else if (pageRouterResultListener != null) {
                CommonUtils2.dispatchRouteResult(pageRouterResultListener, PageRouterProxy.PageRouterResult.FAIL);
            }
        } else if (("com.example.app".equals(scheme) || (("http".equals(scheme) || "https".equals(scheme))
                && "t.app.example".equals(host))) && !TextUtils.isEmpty(key)) {
            // 正常的页面路由
            boolean status;
            Map<String, Boolean> pageStatusMap = PageRouterConfig.getInstance().getPageStatusMap();
            // Keys in the status map take precedence over customRouters. A key mapped to false
            // hands the raw URL to the external listener, and pageRouterResultListener is not
            // called.
            if (pageStatusMap.containsKey(key)) {
                status = pageStatusMap.get(key);
                if (status) { // 本地正常的页面跳转
                    final PageRouteHandler handler = PageRouterFactory.createRouteAction(key);
                    // Tab pages route directly; every other page passes the logon check first.
                    if (PageRouterConfig.getInstance().getTabPageNames().contains(key)) {
                        handler.route(activity, url, pageRouterResultListener);
                    } else {// 其它页面需先校验登录
                        final String handlerUrl = url;
                        PageRouterLogonChecker.checkLogonAndRoute(activity, url, new PageRouterLogonChecker.LogonCheckCallback() {
                            @Override
                            public void onResult(boolean status, String result) {
                                // The activity is checked again inside the callback in case it was
                                // destroyed before the logon check reported back.
                                if (status && handler != null && !ActivityLifeCycleUtil.isActivityDestory(activity)) {
                                    handler.route(activity, handlerUrl, pageRouterResultListener);
                                } else {
                                    if (pageRouterResultListener != null) {
                                        CommonUtils2.dispatchRouteResult(pageRouterResultListener, PageRouterProxy.PageRouterResult.FAIL);
                                    }
                                }
                            }
                        });
                    }
                } else { // 交由外部监听处理跳转
                    jumpByCustomRouter(activity, url);
                }
            } else {
                if (customRouters.containsKey(key)) {
                    final PageRouterProxy.IPageRouterInitParam param = (PageRouterProxy.IPageRouterInitParam) customRouters.get(key);
                    final Uri mUri = uri;
                    // The real-name dialog is shown only when the registration asks for it and the
                    // current user's info is incomplete.
                    if (param.isNeedLogin()) {
                        PageRouterLogonChecker.checkLogonAndRoute(activity, url, new PageRouterLogonChecker.LogonCheckCallback() {
                            @Override
                            public void onResult(boolean status, String result) {
                                // A failed logon check ends here without a callback to the
                                // listener.
                                if (status) {
                                    if (param.isNeedRealName() && PayPwdDialogHelper.getInstance().needRealNameAuth()) {
                                        PayPwdDialogHelper.getInstance().showRealNameDialog(activity, param.getRealNameSource(), new PayPwdDialogHelper.DialogCancelListener() {
                                            @Override
                                            public void onCancel() {
                                                if (pageRouterResultListener != null) {
                                                    CommonUtils2.dispatchRouteResult(pageRouterResultListener, PageRouterProxy.PageRouterResult.CANCEL);
                                                }
                                            }
                                        }, new PayPwdDialogHelper.DialogResultListener() {
                                            @Override
                                            public void onSuccess() {
                                                jumpToPage(activity, mUri, param, pageRouterResultListener);
                                            }

                                            @Override
                                            public void onFailure(String reason, String msg) {
                                                if (pageRouterResultListener != null) {
                                                    CommonUtils2.dispatchRouteResult(pageRouterResultListener, PageRouterProxy.PageRouterResult.FAIL);
                                                }
                                            }

                                            @Override
                                            public void onUserCancel() {
                                                if (pageRouterResultListener != null) {
                                                    CommonUtils2.dispatchRouteResult(pageRouterResultListener, PageRouterProxy.PageRouterResult.CANCEL);
                                                }
                                            }
                                        });
                                    } else {
                                        jumpToPage(activity, mUri, param, pageRouterResultListener);
                                    }
                                }
                            }
                        });
                    } else {
                        jumpToPage(activity, mUri, param, pageRouterResultListener);
                    }
                } else {
                    // The key is in neither the status map nor customRouters.
                    if (pageRouterResultListener != null) {
                        pageRouterResultListener.callBack(PageRouterProxy.PageRouterResult.FAIL, new RouterResult("", "不能识别的路由"));
                    }
                    LogUtils.i("PageRouterRuleUtil", "不能识别的路由");
                }
            }
        } else {
            // The URL matches neither the H5 shape nor the regular route shape.
            if (pageRouterResultListener != null) {
                CommonUtils2.dispatchRouteResult(pageRouterResultListener, PageRouterProxy.PageRouterResult.FAIL);
            }
            LogUtils.i("PageRouterRuleUtil", "没有跳转的参数");
        }

    }

    /**
     * Copies every non-empty query parameter name into the bundle, "key" included, before handing
     * off to the registered page. Only SUCCESS, FAIL and CANCEL results are forwarded to the
     * caller.
     */
    private static void jumpToPage(Activity activity, Uri uri, PageRouterProxy.IPageRouterInitParam param, final PageRouterProxy.PageRouterResultListener pageRouterResultListener) {
        Set<String> sets = uri.getQueryParameterNames();
        Bundle bundle = new Bundle();
        if (sets != null && !sets.isEmpty()) {
            for (String k : sets) {
                if (!StringUtil.isEmptyOrNull(k)) {
                    String v = uri.getQueryParameter(k);
                    // Unlike the web branch, empty values are kept here.
                    bundle.putString(k, v);
                }
            }
        }
        param.getPageRouterRegister().pageJump(activity, PageRouterConfig.getInstance().getSourceType(),
                PageRouterConfig.getInstance().getAppId(), PageRouterConfig.getInstance().getSessionId(), bundle, new PageRouterProxy.PageRouterResultListener() {
                    @Override
                    public void callBack(PageRouterProxy.PageRouterResult result, ICallBack data) {
                        if (PageRouterProxy.PageRouterResult.SUCCESS.equals(result)) {
                            if (pageRouterResultListener != null) {
                                CommonUtils2.dispatchRouteResult(pageRouterResultListener, PageRouterProxy.PageRouterResult.SUCCESS);
                            }
                        } else if (PageRouterProxy.PageRouterResult.FAIL.equals(result)) {
                            if (pageRouterResultListener != null) {
                                CommonUtils2.dispatchRouteResult(pageRouterResultListener, PageRouterProxy.PageRouterResult.FAIL);
                            }
                        } else if (PageRouterProxy.PageRouterResult.CANCEL.equals(result)) {
                            if (pageRouterResultListener != null) {
                                CommonUtils2.dispatchRouteResult(pageRouterResultListener, PageRouterProxy.PageRouterResult.CANCEL);
                            }
                        }
                    }
                });
    }

    private static void jumpByCustomRouter(Activity activity, String url) {
        // This is a no-op when no external listener is configured.
        if (PageRouterConfig.getInstance().getExternalListener() != null) {
            PageRouterConfig.getInstance().getExternalListener().pageJump(activity, url);
        }
    }

    /**
     * 公共方法，构建路由地址
     */
    public static String buildRouteUrl(String key, Map<String, String> params) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        StringBuilder sb = CommonUtils2.buildQuint("com.example.app", "://", "t.app.example", "?", "key");
        sb.append("=").append(key);
        if (params != null && !params.isEmpty()) {
            Set<String> keys = params.keySet();
            Iterator<String> it = keys.iterator();
            if (it != null) {
                String mkey = "";
                String value = "";
                while (it.hasNext()) {
                    mkey = it.next();
                    value = params.get(mkey);
                    if ("url".equals(mkey)) {
                        try {
                            value = URLEncoder.encode(value, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            LogUtils.logException(e);
                            e.printStackTrace();
                        }
                    }

                    if (!TextUtils.isEmpty(mkey)) {
                        CommonUtils2.appendFourStrings(sb, "&", mkey, "=", value);
                    }
                }
            }
        }
        String result = sb.toString();
        String tag = "result:";
        String clasTag = "PageRouterRuleUtil";
        CommonUtils2.logInfoTagged(tag, result, clasTag);
        return result;

    }

    /**
     * 需自定义跳转
     */
    public static void registerRouter(String key, Object iPageRouterInitParam) {
        // Registering an existing key replaces the earlier entry. A key that is also in the page
        // status map never reaches this entry, because the status map is checked first.
        customRouters.put(key, iPageRouterInitParam);
    }
}
