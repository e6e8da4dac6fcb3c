package com.mivaro.epa_plugin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mivaro.mobile.epa.webview.H5UCBaseActivity;

/**
 * EPA插件：从其他宿主打开EPA的页面
 */
public class EPAFusionProxy {

    /**
     * 调用方来源
     */
    public enum EPAFusionSourceType {
        EBUY_ANDROID
    }

    /**
     * 调用的服务
     */
    public enum CallServiceType {
        /**
         * 打开h5页面，地址在参数bundle的"url"中
         */
        COMMONH5EBUY
    }

    /**
     * 调用结果的监听
     */
    public interface EPAFusionListener {
    }

    /**
     * Opens the service's page with the caller's bundle as extras. The context may be the
     * application, so the page is started in a new task.
     */
    public static void gotoEPA(Context context, EPAFusionSourceType sourceType, CallServiceType serviceType,
                               Bundle bundle, EPAFusionListener listener) {
        if (CallServiceType.COMMONH5EBUY.equals(serviceType)) {
            Intent intent = new Intent(context, H5UCBaseActivity.class);
            intent.putExtras(bundle);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
