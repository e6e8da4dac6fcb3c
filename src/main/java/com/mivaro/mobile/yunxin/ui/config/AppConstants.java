package com.mivaro.mobile.yunxin.ui.config;

/**
 * Plain string values grouped by purpose. The three nested tables are linked only by matching
 * field names.
 */
public class AppConstants {
    public static class AppCode {
        public static final String SUNING_ESTM = "ESTM";
        public static final String SUNING_YWQ = "YWQ";
        public static final String SUNING_STORE = "SNMD";
        public static final String SUNING_PPTV = "PPTV";
        public static final String SUNING_GROUPER = "SNTZ";
        public static final String SUNING_SNYG = "SNYG";
        public static final String SUNING_SNXDGK = "SNXDGK";
        public static final String SUNING_SNXDDZ = "SNXDDZ";
        public static final String SUNING_SNYFB = "SNYFB";
        public static final String SUNING_SNHL = "SNHL";
        public static final String SUNING_SNYT = "SNYT";
    }

    public static class AppVariant {
        /**
         * For SNXDGK and SNXDDZ this value equals the AppMode one. Only SNYG differs: client-gcm
         * here, client-mobile there.
         */
        public static final String SUNING_SNYG = "client-gcm";
        public static final String SUNING_SNXDGK = "xshop-gcm";
        public static final String SUNING_SNXDDZ = "xshopdz-gcm";

    }

    public static class AppMode {
        public static final String SUNING_SNYG = "client-mobile";
        public static final String SUNING_SNXDGK = "xshop-gcm";
        public static final String SUNING_SNXDDZ = "xshopdz-gcm";
    }
}
