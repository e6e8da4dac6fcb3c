package com.altevan.bank.utils.lanaguage;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

/**
 * 描述:提供语言配置的相关方法
 */
public class LanguageUtil {
    /**
     * 更换语言
     *
     * @param context  上下文
     * @param language 指定的语言
     */
    public static void applyLanguage(Context context, String language) {
        // Below Android 7.0 this changes the shared Resources configuration in place. From 7.0 it
        // only sets the locale on the returned Configuration and never calls updateConfiguration.
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale targetLocale = SupportLanguageUtil.getSupportLanguage(language);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(targetLocale);
        } else {
            configuration.locale = targetLocale;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }

    /**
     * 根据指定的语言,获取正确的上下文
     *
     * @param context  上下文
     * @param language 指定的语言
     * @return 配置被替换后的新的上下文
     */
    public static Context attachBaseContext(Context context, String language) {
        // From Android 7.0 the caller must use the returned context. Below that, the same context
        // comes back with its resources already changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createConfigurationResources(context, language);
        } else {
            //Android7.0以下 直接替换Configuration
            applyLanguage(context, language);
        }
        return context;
    }

    /**
     * 替换上下文的Configuration
     *
     * @param context  上下文
     * @param language 指定的语言
     * @return 配置被替换后的新的上下文
     */
    @TargetApi(Build.VERSION_CODES.N)
    private static Context createConfigurationResources(Context context, String language) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        // A null or empty language falls back to the system preferred locale. applyLanguage does
        // not make this check.
        Locale targetLocale = TextUtils.isEmpty(language) ? SupportLanguageUtil.getSystemPreferredLanguage() :
                SupportLanguageUtil.getSupportLanguage(language);
        configuration.setLocale(targetLocale);
        return context.createConfigurationContext(configuration);
    }
}
