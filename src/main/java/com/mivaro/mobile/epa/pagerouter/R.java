package com.mivaro.mobile.epa.pagerouter;

public final class R {
    public static final class string {
        public static final int app_name = 2131820852;

        private string() {
        }
    }

    private R() {
    }
}
