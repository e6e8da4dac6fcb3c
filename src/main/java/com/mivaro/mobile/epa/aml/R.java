package com.mivaro.mobile.epa.aml;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static final int aml_app_name = 0x7f11011a;
        public static final int aml_confirm = 0x7f11011b;
        public static final int aml_pending_tip = 0x7f11011c;
        public static final int aml_penging_info = 0x7f11011d;
        public static final int aml_remain_info = 0x7f11011e;
        public static final int aml_remain_tip = 0x7f11011f;
        public static final int aml_success_info = 0x7f110120;
        public static final int app_name = 0x7f110134;
        public static final int st_id_error_camera = 0x7f111409;
        public static final int st_id_error_package_name = 0x7f11140a;
        public static final int st_id_license_expire = 0x7f11140b;
        public static final int st_id_scan_success = 0x7f11140c;
        public static final int st_id_scan_tip = 0x7f11140d;
        public static final int st_id_scan_tip_auto = 0x7f11140e;
        public static final int st_id_scan_tip_back = 0x7f11140f;
        public static final int st_id_scan_tip_front = 0x7f111410;
        public static final int st_id_tip = 0x7f111411;
        public static final int st_id_tip2 = 0x7f111412;
        public static final int st_it_capability_not_supported = 0x7f111413;
        public static final int st_it_error_api_key_secret = 0x7f111414;
        public static final int st_it_error_server = 0x7f111415;
        public static final int st_it_error_wrong_state = 0x7f111416;
        public static final int st_it_invalid_arguments = 0x7f111417;
        public static final int st_it_license_file_not_found = 0x7f111418;
        public static final int st_it_license_invalid = 0x7f111419;
        public static final int st_it_license_mismatch = 0x7f11141a;
        public static final int st_it_license_platform_not_support = 0x7f11141b;
        public static final int st_it_model_expire = 0x7f11141c;
        public static final int st_it_model_fail = 0x7f11141d;
        public static final int st_it_model_not_found = 0x7f11141e;
        public static final int st_it_network_timeout = 0x7f11141f;
        public static final int st_it_source_unknown = 0x7f111420;
        public static final int st_it_timeout = 0x7f111421;
    }

    public static final class layout {
        private layout() {
        }

        public static final int activity_st_id_card = 0x7f0c00c3;
        public static final int aml_activity_result = 0x7f0c00e7;
        public static final int aml_fragment_pending = 0x7f0c00e8;
        public static final int aml_fragment_remain = 0x7f0c00e9;
        public static final int aml_fragment_success = 0x7f0c00ea;
    }

    public static final class id {
        private id() {
        }

        public static final int aml_confirm = 0x7f0a00d5;
        public static final int aml_img_back = 0x7f0a00d6;
        public static final int aml_layout_frament = 0x7f0a00d7;
        public static final int aml_title = 0x7f0a00d8;
        public static final int camera_preview = 0x7f0a02bd;
        public static final int img_back = 0x7f0a0bd5;
        public static final int layout_header = 0x7f0a0e61;
        public static final int overlay = 0x7f0a13e0;
        public static final int pb_loading = 0x7f0a14f7;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int aml_btn_blue = 0x7f080098;
        public static final int aml_fragment_remain = 0x7f080099;
        public static final int aml_fragment_success = 0x7f08009a;
        public static final int aml_icon_back = 0x7f08009b;
        public static final int st_id_ic_back = 0x7f08105a;
        public static final int st_id_icon_safe = 0x7f08105b;
    }
}
