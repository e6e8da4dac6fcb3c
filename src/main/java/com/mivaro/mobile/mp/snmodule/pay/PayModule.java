package com.mivaro.mobile.mp.snmodule.pay;

import android.app.Activity;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.mivaro.mobile.mp.snmodule.SBaseModule;
import com.mivaro.mobile.mp.snmodule.pay.callback.PayCallback;
import com.mivaro.mobile.mp.util.SMPLog;

/**
 * <p>
 * 类说明：支付对接路由表
 */
@ReactModule(name = "PayModule")
public class PayModule extends SBaseModule {


    private PayInterface payInterface;

    public PayModule(ReactApplicationContext context, PayInterface payInterface) {
        super(context);
        this.payInterface = payInterface;
    }

    /**
     * Logs and returns true when no PayInterface was registered. The pay methods then return
     * without invoking the callback.
     */
    private boolean absenceInterface() {
        if (payInterface == null) {
            SMPLog.e("PayModule", "before invoke, by SMPManager, register interface first");
            return true;
        }
        return false;
    }

    @ReactMethod
    public void aliPay(String orderInfo, boolean isShowLoading, Callback callback) {
        if (absenceInterface()) return;
        // One map is shared by all outcomes. React Native callbacks permit a single invocation, so
        // the PayInterface should report at most one of cancel, fail or success.
        WritableMap writableMap = Arguments.createMap();//统一作为回调参数
        Activity activity = getCurrentActivity();
        if (activity == null) {
            // No activity is reported as "fail" with an empty "msg". Cancel and success results
            // carry no "msg" key.
            writableMap.putString("result", "fail");
            writableMap.putString("msg", "");
            callback.invoke(writableMap);
            return;
        }
        payInterface.aliPay(activity, orderInfo, isShowLoading, new PayCallback() {
            @Override
            public void cancel() {
                writableMap.putString("result", "cancel");
                callback.invoke(writableMap);
            }

            @Override
            public void fail(String msg) {
                writableMap.putString("result", "fail");
                writableMap.putString("msg", msg);
                callback.invoke(writableMap);
            }

            @Override
            public void success() {
                writableMap.putString("result", "success");
                callback.invoke(writableMap);
            }
        });
    }

    @ReactMethod
    public void wxPay(ReadableMap readableMap, Callback callback) {
        if (absenceInterface()) return;
        WritableMap writableMap = Arguments.createMap();//统一作为回调参数
        Activity activity = getCurrentActivity();
        if (activity == null) {
            writableMap.putString("result", "fail");
            writableMap.putString("msg", "");
            callback.invoke(writableMap);
            return;
        }
        // The JS params are passed on as a Bundle built from the ReadableMap.
        payInterface.wxPay(activity, Arguments.toBundle(readableMap), new PayCallback() {
            @Override
            public void cancel() {
                writableMap.putString("result", "cancel");
                callback.invoke(writableMap);
            }

            @Override
            public void fail(String msg) {
                writableMap.putString("result", "fail");
                writableMap.putString("msg", msg);
                callback.invoke(writableMap);
            }

            @Override
            public void success() {
                writableMap.putString("result", "success");
                callback.invoke(writableMap);
            }
        });
    }

    @ReactMethod
    public void renbeNix(final ReadableMap parms, final Callback callback) {
        if (absenceInterface()) return;
        WritableMap writableMap = Arguments.createMap();//统一作为回调参数
        final Activity activity = getCurrentActivity();
        if (activity == null) {
            writableMap.putString("result", "fail");
            writableMap.putString("msg", "");
            callback.invoke(writableMap);
            return;
        }
        // Unlike aliPay and wxPay, the renbeNix call is made on the UI thread. "orderInfo" is read
        // from the params only when the runnable runs.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                payInterface.renbeNix(activity, parms.getString("orderInfo"), new PayCallback() {
                    @Override
                    public void cancel() {
                        writableMap.putString("result", "cancel");
                        callback.invoke(writableMap);
                    }

                    @Override
                    public void fail(String msg) {
                        writableMap.putString("result", "fail");
                        writableMap.putString("msg", msg);
                        callback.invoke(writableMap);
                    }

                    @Override
                    public void success() {
                        writableMap.putString("result", "success");
                        callback.invoke(writableMap);
                    }
                });
            }
        });
    }

    @Override
    public String getName() {
        return "PayModule";
    }

}
