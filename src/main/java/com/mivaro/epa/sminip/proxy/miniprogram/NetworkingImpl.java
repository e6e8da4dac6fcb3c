package com.mivaro.epa.sminip.proxy.miniprogram;

import android.text.TextUtils;

import com.facebook.react.modules.network.NetworkInterceptorCreator;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.util.EpaHttpUrlConnection;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.mp.snmodule.network.AbstractNetworking;
import com.mivaro.mobile.mp.snmodule.network.NewCall;
import com.mivaro.mobile.mp.snmodule.network.ResponseListener;

import text.CommonUtils2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;

/**
 * Networking hooks: a pass-through interceptor, a login-cookie check, and a response listener that
 * resends requests.
 */
public class NetworkingImpl extends AbstractNetworking {
    private static final String TAG = "NetworkingImpl";

    private NetworkInterceptorCreator networkInterceptorCreator = new NetworkInterceptorCreator() {
        @Override
        public Interceptor create() {
            // Forwards every request unchanged.
            Interceptor interceptor = new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    boolean http = request.url().isHttps();
                    return chain.proceed(request);
                }
            };
            return interceptor;
        }
    };

    /**
     * Counts non-empty, unexpired cookies named EPPTGC or ids_epp_r_me, and stops at 2. Null
     * entries are skipped. Two valid cookies with the same name also count as 2.
     */
    private int getMatchedCookieNum(List<Cookie> cookies){
        int num = 0;
        for(Cookie cookie : cookies){
            if(cookie == null){
                continue;
            }
            if(cookie.getName().equals("EPPTGC") || cookie.getName().equals("ids_epp_r_me")){
                if(!TextUtils.isEmpty(cookie.getValue()) && cookie.isExpired(new Date()) == false){
                    num += 1;
                }
            }
            if(num >= 2){
                break;
            }
        }
        return num;
    }
    public boolean checkToken(){
        CookieStore cookieStore = VolleyRequestController.getInstance().getCookieStore();
        // Iterates over a copy, so the loop never walks the store's own list.
        List<Cookie> cookies = new ArrayList<Cookie>(cookieStore.getCookies());
        // The token check passes only when at least two matching cookies are found.
        if(getMatchedCookieNum(cookies) < 2) {
            LogUtils.d(TAG, "checkToken fail");
            return false;
        }
        return true;
    }
    @Override
    public String userAgent() {
        return EpaHttpUrlConnection.getUserAgent();
    }

    @Override
    public ResponseListener getResponseListener() {
        // The first response is discarded and the request is sent again. After that retry
        // succeeds, a third send is made, and only the third result reaches the original callback.
        // A failure at either resend goes straight to callback.onFailure.
        return new ResponseListener() {
            @Override
            public void onResponse(final Request request, Response response, final Callback callback, final Call call, final NewCall newCall) throws IOException {
                //重发原请求，成功后再请求一次，把最后的结果交给原回调
                newCall.build(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call retryCall, IOException e) {
                        CommonUtils2.newBuilder("登录失败，请手动登录：").append(e.getMessage()).toString();
                        callback.onFailure(retryCall, e);
                    }

                    @Override
                    public void onResponse(Call retryCall, Response retryResponse) throws IOException {
                        CommonUtils2.newBuilder("二次请求成功：").append(retryResponse.toString()).toString();
                        retryResponse.close();
                        newCall.build(request).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call thirdCall, IOException e) {
                                CommonUtils2.newBuilder("三次请求失败：").append(e.getMessage()).toString();
                                callback.onFailure(thirdCall, e);
                            }

                            @Override
                            public void onResponse(Call thirdCall, Response thirdResponse) throws IOException {
                                CommonUtils2.newBuilder("三次请求成功：").append(thirdResponse.toString()).toString();
                                callback.onResponse(thirdCall, thirdResponse);
                            }
                        });
                    }
                });
            }
        };
    }
}
