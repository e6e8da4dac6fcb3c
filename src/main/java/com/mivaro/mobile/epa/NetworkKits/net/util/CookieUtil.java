package com.mivaro.mobile.epa.NetworkKits.net.util;

import android.text.TextUtils;

import com.mivaro.mobile.epa.NetworkKits.net.EpaHurlCookieStr;
import com.mivaro.mobile.epa.NetworkKits.net.other.LogUtils;

import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * HttpURLConnection 使用的cookie管理，基于java的CookieManager实现
 */
public class CookieUtil implements CookieStore {

    /**
     * One shared instance, reached through getInstance, backs all cookie handling.
     */
    private static CookieUtil instance;

    private CookieManager mCookieManager;//cookie同步器
    private CookieUtil(){
        // A null store makes CookieManager use its own in-memory store, and ACCEPT_ALL keeps
        // cookies from any host.
        mCookieManager = new CookieManager(null, CookiePolicy.ACCEPT_ALL);
    }

    //==============================================================================
    // 工具方法
    //==============================================================================
    public static HttpCookie cookieStr2HttpCookie(String cookie){
        if(TextUtils.isEmpty(cookie)){
            return null;
        }
        else{
            EpaHurlCookieStr epaCookie = new EpaHurlCookieStr(cookie);
            return epaCookie.toHttpCookie();
        }
    }

    public static String httpCookie2CookieStr(HttpCookie cookie){
        if(cookie == null){
            return "";
        }

        EpaHurlCookieStr epaCookie = new EpaHurlCookieStr(cookie);
        return epaCookie.toCookieStr();
    }

    public static URI toURI(String uri){
        if(TextUtils.isEmpty(uri)){
            return null;
        }
        // An empty string gives null, which get treats as no cookies and add as a cookie with no
        // URI. A malformed string makes URI.create throw IllegalArgumentException.
        return URI.create(uri);
    }

    //==============================================================================
    // 单例
    //==============================================================================
    public static CookieUtil getInstance(){
        // Created lazily on first call; the synchronized re-check keeps two threads from building
        // two instances.
        if(instance == null){
            synchronized (CookieUtil.class){
                if(instance == null){
                    instance = new CookieUtil();
                }
            }
        }
        return instance;
    }

    //==============================================================================
    // CookieStore 接口实现
    //==============================================================================

    /**
     * Adds a cookie to the store.  This is called for every incoming HTTP
     * response.
     * <p/>
     * A cookie to store may or may not be associated with an URI. If it
     * is not associated with an URI, the cookie's domain and path attribute
     * will indicate where it comes from. If it is associated with an URI and
     * its domain and path attribute are not specified, given URI will indicate
     * where this cookie comes from.
     * <p/>
     * If a cookie corresponding to the given URI already exists,
     * then it is replaced with the new one.
     *
     * @param uri    the {@code URI} this cookie associated with.
     *               if {@code null}, this cookie will not be associated
     *               with an URI
     * @param cookie the cookie to add.
     */
    @Override
    public synchronized void add(URI uri, HttpCookie cookie) {
        // The manager is only set in the constructor. Each method recreates it when null instead
        // of failing.
        if(mCookieManager == null){
            mCookieManager = new CookieManager(null, CookiePolicy.ACCEPT_ALL);
        }
        mCookieManager.getCookieStore().add(uri, cookie);
    }

    /**
     * Get all the cookies for a specific URI in the cookie store.
     * <p>
     * A cookie to store may or may not be associated with an URI. When it
     * is not associated with an URI, the cookie's domain and path attribute
     * will indicate where it comes from. Cookies associated with an URI will
     * be returned with this method when given URI matches the URI the cookie
     * associated with. And cookies not associated with an URI will be returned
     * as long as they are not expired.
     *
     * @param uri the {@code URI} associated with the cookies to be returned.
     *            if {@code null}, an empty list is returned
     * @return an immutable list of HttpCookie, return empty list if no cookies
     * match the given URI
     */
    @Override
    public synchronized List<HttpCookie> get(URI uri) {
        if(uri == null){
            return new ArrayList<>();
        }
        if(mCookieManager == null){
            mCookieManager = new CookieManager(null, CookiePolicy.ACCEPT_ALL);
            // A freshly recreated manager holds no cookies, so an empty list is returned directly.
            return new ArrayList<>();
        }
        return mCookieManager.getCookieStore().get(uri);
    }

    /**
     * Get all cookies in cookie store.
     *
     * @return an immutable list of cookies, return empty list if there's no
     * cookie in store.
     */
    @Override
    public List<HttpCookie> getCookies() {
        if(mCookieManager == null){
            mCookieManager = new CookieManager(null, CookiePolicy.ACCEPT_ALL);
        }
        List<HttpCookie> cookies = mCookieManager.getCookieStore().getCookies();
        if(cookies == null){
            // Returns an empty list rather than null.
            return new ArrayList<>();
        }
        return cookies;
    }

    /**
     * Get all URIs which identify the cookies in this cookie store.
     *
     * @return an immutable list of URIs. return empty list if no cookie in
     * this cookie store is associated with an URI
     */
    @Override
    public synchronized  List<URI> getURIs() {
        if(mCookieManager == null){
            mCookieManager = new CookieManager(null, CookiePolicy.ACCEPT_ALL);
        }
        return mCookieManager.getCookieStore().getURIs();
    }

    /**
     * Remove a cookie from store.
     *
     * @param uri    the {@code URI} this cookie associated with.
     *               if {@code null}, this cookie will not be associated
     *               with an URI, and it might be removed
     *               even if it is associated with an URI.
     * @param cookie the cookie to remove.
     * @return {@code true} if this store contained the specified cookie
     */
    @Override
    public synchronized boolean remove(URI uri, HttpCookie cookie) {
        if(mCookieManager == null){
            mCookieManager = new CookieManager(null, CookiePolicy.ACCEPT_ALL);
            // Reports true when the manager had to be recreated.
            return true;
        }
        return mCookieManager.getCookieStore().remove(uri, cookie);
    }

    /**
     * Remove all cookies in this cookie store.
     *
     * @return {@code true} if this store changed as a result of the call
     */
    @Override
    public synchronized boolean removeAll() {
        if(mCookieManager == null){
            mCookieManager = new CookieManager(null, CookiePolicy.ACCEPT_ALL);
            return true;
        }
        return mCookieManager.getCookieStore().removeAll();
    }

    public synchronized void addList(URI uri, List<HttpCookie> cookies){
        if(mCookieManager == null){
            mCookieManager = new CookieManager(null, CookiePolicy.ACCEPT_ALL);
        }

        if(cookies != null && !cookies.isEmpty()){
            for(HttpCookie cookie : cookies){
                if(cookie != null){
                    mCookieManager.getCookieStore().add(uri, cookie);
                }
            }
        }
        // 真正的去更新原生cookie
        createOrUpdateCookieStore(uri, cookies);
    }



    //==============================================================================
    // 扩展方法
    //==============================================================================

    public CookieStore getCookieStore(){
        if(mCookieManager == null){
            mCookieManager = new CookieManager(null, CookiePolicy.ACCEPT_ALL);
        }
        return mCookieManager.getCookieStore();
    }

    public synchronized void add(String uri, HttpCookie cookie) {
        add(toURI(uri), cookie);
    }

    public synchronized List<HttpCookie> get(String uri) {
        return get(toURI(uri));
    }

    public synchronized void addList(String uri, List<HttpCookie> cookies){
        addList(toURI(uri), cookies);
    }

    public synchronized boolean remove(String uri, HttpCookie cookie) {
        return remove(toURI(uri), cookie);
    }

    public synchronized void add(URI uri, String cookie) {
        if(TextUtils.isEmpty(cookie)){
            return;
        }
        // A string that EpaHurlCookieStr cannot turn into a cookie is dropped without notice.
        HttpCookie cookieObj = new EpaHurlCookieStr(cookie).toHttpCookie();
        if (cookieObj != null) {
            add(uri, cookieObj);
        }
    }
    public synchronized void add(String uri, String cookie) {
        add(toURI(uri), cookie);
    }

    public synchronized Map<String, List<String>> get(String uri, Map<String, List<String>> requestHeaders) throws IOException {
        if(mCookieManager == null){
            mCookieManager = new CookieManager(null, CookiePolicy.ACCEPT_ALL);
        }
        // Returns null for an empty uri or null headers, otherwise a map holding at most the
        // "Cookie" entry. The given headers are not copied into it, so the caller merges the
        // result.
        if(TextUtils.isEmpty(uri) || requestHeaders == null){
            return null;
        }

        Map<String, List<String>> tmpparams = new HashMap<>();
        Map<String, List<String>> bwheader =  mCookieManager.get(URI.create(uri),requestHeaders);
        if(bwheader != null&&!bwheader.isEmpty()) {
            tmpparams.put("Cookie",bwheader.get("Cookie"));
        }
        return tmpparams;
    }

    /**
     * 获取URL对应的CookieList 用；分割
     * @param uri ：即接口URL
     * @return
     */
    public synchronized String getCookieList(String uri)throws IOException{
        if(mCookieManager == null){
            mCookieManager = new CookieManager(null, CookiePolicy.ACCEPT_ALL);
        }
        if(TextUtils.isEmpty(uri)){
            return null;
        }

        Map<String, List<String>> requestHeaders = new HashMap<>();
        Map<String, List<String>> bwheader =  mCookieManager.get(URI.create(uri),requestHeaders);
        StringBuilder tmpStr = new StringBuilder();
        if(bwheader != null&&!bwheader.isEmpty()) {
            List<String> cookieList =  bwheader.get("Cookie");
            for(String cookie: cookieList){
                if(tmpStr.length() != 0){
                    // Cookies are joined by ";" with no space, e.g. "a=1" and "b=2" give
                    // "a=1;b=2".
                    tmpStr.append(";");
                }
                tmpStr.append(cookie);
            }
        }
        // Returns "" when nothing matched; null is returned only for an empty uri.
        return tmpStr.toString();
    }

    /**
     * 更新HttpURLConnection 的CookieStore
     * @param uri
     * @param responseHeaders
     */
    public synchronized void put(String uri, Map<String, List<String>> responseHeaders) throws IOException {
        if(mCookieManager == null){
            mCookieManager = new CookieManager(null, CookiePolicy.ACCEPT_ALL);
        }
        if(TextUtils.isEmpty(uri)){
            return;
        }
        try {
            // Malformed Set-Cookie headers or a malformed uri are logged and swallowed, so the
            // caller continues without an exception.
            mCookieManager.put(URI.create(uri),responseHeaders);
        }
        catch ( Exception e) {
            LogUtils.logException(e);
        }
    }

    //==============================================================================
    // 工具方法
    //==============================================================================

    /**
     * 将cookie去重后同步到EpaHttpUrlConnection的CookieStore
     * @param uri
     * @param httpCookieses
     */
    private static synchronized void createOrUpdateCookieStore(URI uri, List<HttpCookie> httpCookieses){

        if (httpCookieses != null && !httpCookieses.isEmpty()){
            // url stays null when uri is null and is passed on as null.
            String url = null;
            if(uri != null){
                url = uri.toString();
            }
            //用来去重
            List<String> cookies = new ArrayList<>();
            // Locks the caller's list while iterating, so other code locking the same list cannot
            // change it mid-loop.
            synchronized (httpCookieses){
                EpaHurlCookieStr epaHttpCookieStr;
                for( HttpCookie temp : httpCookieses){
                    epaHttpCookieStr =new EpaHurlCookieStr(temp);
                    String cookie = epaHttpCookieStr.toCookieStr();
                    // Duplicates are detected by their serialized form, keeping the first
                    // occurrence and input order. For example, two identical "a=1" cookies give
                    // one entry.
                    if(!TextUtils.isEmpty(cookie) && !cookies.contains(cookie)){//str不为空且cookies不包含str
                        cookies.add(cookie);
                    }
                }
            }

            EpaHttpUrlConnection.createOrUpdateCookieStore(cookies, url);
        }
    }
}
