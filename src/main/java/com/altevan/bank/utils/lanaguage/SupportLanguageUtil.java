package com.altevan.bank.utils.lanaguage;

import android.content.res.Resources;
import android.os.Build;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Maps the codes of LanguageConstants to their locales.
 */
public class SupportLanguageUtil {

    private static final Map<String, Locale> SUPPORT_LANGUAGES = new HashMap<String, Locale>();

    static {
        SUPPORT_LANGUAGES.put(LanguageConstants.ENGLISH, Locale.ENGLISH);
        SUPPORT_LANGUAGES.put(LanguageConstants.GERMAN, Locale.GERMANY);
        SUPPORT_LANGUAGES.put(LanguageConstants.FRANCE, Locale.FRANCE);
        SUPPORT_LANGUAGES.put(LanguageConstants.ITALIAN, Locale.ITALY);
        SUPPORT_LANGUAGES.put(LanguageConstants.SIMPLIFIED_CHINESE, Locale.SIMPLIFIED_CHINESE);
        SUPPORT_LANGUAGES.put(LanguageConstants.TRADITIONAL_CHINESE, Locale.TRADITIONAL_CHINESE);
        SUPPORT_LANGUAGES.put(LanguageConstants.JAPAN, Locale.JAPAN);
    }

    /**
     * The locale of a supported code; any other code gives the system preferred locale.
     */
    public static Locale getSupportLanguage(String language) {
        Locale locale = language == null ? null : SUPPORT_LANGUAGES.get(language);
        return locale != null ? locale : getSystemPreferredLanguage();
    }

    /**
     * The first locale of the system's list.
     */
    public static Locale getSystemPreferredLanguage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Resources.getSystem().getConfiguration().getLocales().get(0);
        }
        return Locale.getDefault();
    }
}
