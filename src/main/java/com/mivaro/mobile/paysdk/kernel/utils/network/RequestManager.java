package com.mivaro.mobile.paysdk.kernel.utils.network;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.Volley;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.channel.SdkType;

public class RequestManager {

    private static RequestManager instance = null;
    private RequestQueue paysdkQueue;

    private RequestQueue authQueue;

    private RequestQueue pwdQueue;

    private RequestQueue ifaaQueue;

    private RequestQueue unfreezeQueue;

    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
            VolleyLog.DEBUG = KernelConfig.isDebugEnabled();
        }
        return instance;
    }

    public RequestQueue getPaysdkQueue() {
        if (paysdkQueue == null) {
            if (PayKernelApplication.isEpa()) {
                paysdkQueue = VolleyRequestController.getInstance().getRequestQueue();
            } else {
                paysdkQueue = Volley.newRequestQueue(PayKernelApplication.getApplication(),
                        new UrlConnectionStack(SdkType.PAYSDK));
            }


        }
        return paysdkQueue;
    }

    public <T> void addPwdRequest(Request<T> request, Object tag) {
        request.setTag(tag);
        request.setShouldCache(false);
        if (pwdQueue == null) {
            if (PayKernelApplication.isEpa()) {
                pwdQueue = VolleyRequestController.getInstance().getRequestQueue();
            } else {
                pwdQueue = Volley.newRequestQueue(PayKernelApplication.getApplication(),
                        new UrlConnectionStack(SdkType.PWDSDK));

            }
        }
        pwdQueue.add(request);
    }

    public <T> void addUnfreezeRequest(Request<T> request, Object tag) {
        request.setTag(tag);
        request.setShouldCache(false);
        if (unfreezeQueue == null) {
            if (PayKernelApplication.isEpa()) {
                unfreezeQueue = VolleyRequestController.getInstance().getRequestQueue();
            } else {
                unfreezeQueue = Volley.newRequestQueue(PayKernelApplication.getApplication(),
                        new UrlConnectionStack(SdkType.UNFREEZESDK));
            }
        }
        unfreezeQueue.add(request);
    }


    public <T> void addIfaaRequest(Request<T> request, Object tag) {
        request.setTag(tag);
        request.setShouldCache(false);
        if (ifaaQueue == null) {
            if (PayKernelApplication.isEpa()) {
                ifaaQueue = VolleyRequestController.getInstance().getRequestQueue();
            } else {
                ifaaQueue = Volley.newRequestQueue(PayKernelApplication.getApplication(),
                        new UrlConnectionStack(SdkType.IFAASDK));

            }
        }
        ifaaQueue.add(request);
    }

    /**
     * 增加请求到队列中
     *
     * @param request
     * @param tag
     * @param shouldCache
     */
    public <T> void addRequest(Request<T> request, Object tag, boolean shouldCache) {
        request.setTag(tag);
        request.setShouldCache(shouldCache);
        getPaysdkQueue().add(request);
    }

    public <T> void addAuthRequest(Request<T> request, Object tag) {
        request.setTag(tag);
        request.setShouldCache(false);
        if (authQueue == null) {
            if (PayKernelApplication.isEpa()) {
                authQueue = VolleyRequestController.getInstance().getRequestQueue();
            } else {
                authQueue = Volley.newRequestQueue(PayKernelApplication.getApplication(),
                        new UrlConnectionStack(SdkType.AUTHSDK));
            }
        }
        authQueue.add(request);
    }

    /**
     * 根据tag取消对应请求
     *
     * @param tag
     */
    public void cancelAll(Object tag) {
        if (paysdkQueue != null) {
            paysdkQueue.cancelAll(tag);
        }
    }


}
