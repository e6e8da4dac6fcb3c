package com.mivaro.service.ebuy.service.system;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.mivaro.mobile.task.TaskCallback;
import com.mivaro.service.ebuy.SNApplication;
import com.mivaro.service.ebuy.service.base.SuningService;
import com.mivaro.service.ebuy.utils.chanelUtil.ChannelUtils;

/**
 * The app's version and channel, read when the application is created, and the screen's size.
 */
public class DeviceInfoService implements SuningService {

    public String versionName = "";

    /** CHANNEL_ID of assets/config_channel.txt, null without it. */
    public String channelID;

    @Override
    public void onApplicationCreate(SNApplication application) {
        Context context = application.getApplication();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (Exception e) {
            versionName = "";
        }
        channelID = ChannelUtils.getChannelID(ChannelUtils.getChannelJson(context));
    }

    @Override
    public void onApplicationDestroy(SNApplication application) {
    }

    @Override
    public void onApplicationExit(SNApplication application) {
    }

    @Override
    public boolean serve(Context context, String actionCode, Bundle bundle) {
        return false;
    }

    @Override
    public boolean serve(Context context, String actionCode, Bundle bundle, TaskCallback task) {
        return false;
    }

    public int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
