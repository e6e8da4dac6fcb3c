package com.mivaro.mobile.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mivaro.dl.ebuy.dynamicload.internal.DLIntent;
import com.mivaro.dl.ebuy.dynamicload.internal.DLPluginManager;

class PluginRouter {
    protected int source, code;
    protected Bundle extras;
    private Context context;

    PluginRouter(Context context) {
        this.context = context;
    }

    /**
     * Only code 9001 is mapped; any other code returns false so the caller shows the
     * page-not-found message. The ad keys are removed from the caller's own Bundle before it is
     * copied.
     */
    protected boolean launchForCode(int code) {
        DLIntent dlIntent = new DLIntent();
        dlIntent.putExtra("source", source);
        if (extras != null) {
            extras.remove("adTypeCode");
            extras.remove("adId");
            dlIntent.putExtras(extras);
        }
        boolean result = true;
        switch (code) {
            case 9001:// 云信插件页面
                dlIntent.setPluginPackage("com.mivaro.mobile.yunxin");
                dlIntent.setPluginClass("com.mivaro.mobile.yunxin.activity.NewsListActivity");
                startPlugin(dlIntent, "libcom_suning_ebuy_yunxin.apk");
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    public void startPlugin(com.mivaro.dl.ebuy.dynamicload.internal.DLIntent intent, String pluginName) {
        // Starting an activity from a non-Activity context requires a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        DLPluginManager manager = DLPluginManager.getInstance(context);
        manager.launchPlugin(context, intent, pluginName);
    }
}
