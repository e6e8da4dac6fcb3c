package com.mivaro.service.ebuy.service.base;

import android.content.Context;
import android.os.Bundle;

import com.mivaro.mobile.task.TaskCallback;
import com.mivaro.service.ebuy.SNApplication;

/**
 * The string constants are service names. SALE is upper case while the others are lower case, so
 * lookups by these names must match case exactly.
 */
public interface SuningService {

    public static final String USER = "user";
    
    public static final String LOCATION = "location";
    
    public static final String NET_CONNECT = "net_connect";
    
    public static final String DEVICE_INFO = "device_info";
    
    public static final String SHOP_CART = "shop_cart";
    
    public static final String SALE = "SALE";
    public void onApplicationCreate(SNApplication application);
    
    public void onApplicationDestroy(SNApplication application);
    
    public void onApplicationExit(SNApplication application);

    public boolean serve(Context context, String actionCode, Bundle bundle);

    /**
     * Same inputs as the three-argument serve, plus a TaskCallback.
     */
    boolean serve(Context context, String actionCode, Bundle bundle, TaskCallback task);
}
