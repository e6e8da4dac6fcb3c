package com.mivaro.mobile.epa.NetworkKits.net;

public final class R {
    private R(){

    }

    public static final class string {
        private string(){

        }

        public static final int app_name;
        public static final int generic_server_error;
        public static final int network_response_parse_error;
        public static final int networkerror;

        static {
            generic_server_error = 2131821769;
            networkerror = 2131823039;
            network_response_parse_error = 2131823038;
            app_name = 2131820852;
        }

        public static final int click_refresh;
        public static final int netWorkTimeOut;
        public static final int no_internet;
        public static final int no_network;
        public static final int slow_network_speed;

        static {
            slow_network_speed = 2131825304;
            no_network = 2131823147;
            click_refresh = 2131821221;
            netWorkTimeOut = 2131823021;
            no_internet = 2131823139;
        }
    }
}
