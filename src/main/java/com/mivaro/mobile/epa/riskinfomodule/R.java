package com.mivaro.mobile.epa.riskinfomodule;

public final class R {

    public static final class id {

        public static final int risk_check_progress = 2131367945;

        public static final int img_check_result = 2131364828;

        public static final int lv_check_permission = 2131365979;

        public static final int risk_title_bar = 2131367947;

        public static final int risk_content_fragment = 2131367946;

        public static final int rl_risk_title_bar = 2131368032;

        public static final int btn_agree = 2131362328;

        public static final int btn_complete = 2131362343;

        public static final int btn_refuse = 2131362411;

        public static final int tv_check_permission = 2131369643;

        public static final int tv_check_result = 2131369644;

        public static final int tv_check_result_hint = 2131369645;

        private id() {
        }
    }

    public static final class color {

        public static final int risk_info_color_33000000 = 2131100740;

        public static final int risk_info_color_353D44 = 2131100742;

        public static final int risk_info_color_FFFFFF = 2131100744;

        public static final int risk_info_color_F5F7FA = 2131100743;

        public static final int risk_info_color_000000 = 2131100738;

        public static final int risk_info_color_247CF0 = 2131100739;

        public static final int risk_info_color_333333 = 2131100741;

        public static final int risk_info_color_transparent = 2131100745;

        private color() {
        }
    }

    public static final class drawable {

        public static final int risk_info_white_button = 2131234322;

        public static final int risk_info_check_item_oval = 2131234316;

        public static final int risk_info_big_circle = 2131234314;

        public static final int risk_info_blue_button = 2131234315;

        public static final int risk_info_complete_button_bg = 2131234317;

        public static final int risk_info_pass_icon = 2131234320;

        public static final int risk_info_mid_circle = 2131234318;

        public static final int risk_info_no_pass_icon = 2131234319;

        public static final int risk_info_safe_shield = 2131234321;

        private drawable() {
        }
    }

    public static final class layout {

        public static final int risk_info_check_result_layout = 2131494733;

        public static final int riskinfo_activity_base = 2131494735;

        public static final int risk_info_mian_check_layout = 2131494734;

        public static final int risk_info_check_list_item = 2131494732;

        private layout() {
        }
    }

    public static final class string {

        public static final int risk_info_permission_storage = 2131824647;

        public static final int risk_info_check_result_no_pass = 2131824640;

        public static final int risk_info_account_checking = 2131824635;

        public static final int app_name = 2131820852;

        public static final int risk_info_permission_app_list = 2131824644;

        public static final int risk_info_check_title = 2131824643;

        public static final int risk_info_check_complete = 2131824637;

        public static final int risk_info_check_refuse = 2131824639;

        public static final int risk_info_check_agree = 2131824636;

        public static final int risk_info_safe_hint_content = 2131824648;

        public static final int risk_info_check_content = 2131824638;

        public static final int risk_info_check_result_pass = 2131824642;

        public static final int risk_info_check_result_no_pass_hint = 2131824641;

        public static final int risk_info_permission_location = 2131824645;

        public static final int risk_info_permission_phone_state = 2131824646;

        private string() {
        }
    }

    public static final class style {

        public static final int risk_info_Translucent = 2131886803;

        public static final int risk_info_activity_translucent = 2131886804;

        private style() {
        }
    }

    private R() {
    }
}
