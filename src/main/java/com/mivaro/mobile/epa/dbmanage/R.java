package com.mivaro.mobile.epa.dbmanage;

/**
 *
 * ClassName: R
 */
public final class R {

    private R() {
        // do nothing
    }

    public final static class string {
        private string() {
            // do nothing
        }

        public static final int app_name = 0x7f110134;
    }

}
