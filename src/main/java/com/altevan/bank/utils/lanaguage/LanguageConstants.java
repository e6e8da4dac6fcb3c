package com.altevan.bank.utils.lanaguage;

/**
 * 所支持的国家语言
 */
public class LanguageConstants {
    /**
     * 英语
     */
    public static final String ENGLISH = "en";

    /**
     * 德语
     */
    public static final String GERMAN = "de";

    /**
     * 法语
     */
    public static final String FRANCE = "fr";

    /**
     * 意大利语
     */
    public static final String ITALIAN = "it";

    /**
     * 简体中文
     */
    public static final String SIMPLIFIED_CHINESE = "zh";

    /**
     * 繁体中文
     */
    public static final String TRADITIONAL_CHINESE = "zh-hant";

    /**
     * 日语
     */
    public static final String JAPAN = "ja";

}
