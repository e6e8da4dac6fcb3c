package com.mivaro.epa.abtest;

@SuppressWarnings("all")
public final class R {

    private R() { }

    public static final class string {

        public static final int app_name=0x7f110134;

        private string() { }

    }

}
