package com.mivaro.mobile.epa.rxdplatformloansdk;

public final class R {

    public static final class array {
        public static final int account_job_array = 0x7f030000;

        public static final int paysdk_keyboard_row1_abc_shift_up = 0x7f030041;
        public static final int paysdk_keyboard_row1_num_shift_up = 0x7f030042;
        public static final int paysdk_keyboard_row2_abc_shift_up = 0x7f030043;
        public static final int paysdk_keyboard_row2_num_shift_down = 0x7f030044;
        public static final int paysdk_keyboard_row2_num_shift_up = 0x7f030045;
        public static final int paysdk_keyboard_row3_abc_shift_up = 0x7f030046;
        public static final int paysdk_keyboard_row3_num_shift_down = 0x7f030047;
        public static final int paysdk_keyboard_row3_num_shift_up = 0x7f030048;

        public static final int paysdk_sign_row1_array = 0x7f030049;
        public static final int paysdk_sign_row2_array = 0x7f03004a;
        public static final int paysdk_sign_row3_array = 0x7f03004b;

        public static final int paysdk_uppercase_letters = 0x7f03004c;

        public static final int paysdk_week_change_format = 0x7f03004e;
        public static final int date = 0x7f03001b;

        public static final int keyboard_row1_abc_shift_up = 0x7f030027;
        public static final int keyboard_row1_num_shift_up = 0x7f030028;
        public static final int keyboard_row2_abc_shift_up = 0x7f030029;
        public static final int keyboard_row2_num_shift_down = 0x7f03002a;
        public static final int keyboard_row2_num_shift_up = 0x7f03002b;
        public static final int keyboard_row3_abc_shift_up = 0x7f03002c;
        public static final int keyboard_row3_num_shift_down = 0x7f03002d;
        public static final int keyboard_row3_num_shift_up = 0x7f03002e;

        public static final int sign_row1_array = 0x7f030065;
        public static final int sign_row2_array = 0x7f030066;
        public static final int sign_row3_array = 0x7f030067;

        public static final int week_change_format = 0x7f030075;

        public static final int kits_keyboard_row1_abc_shift_up = 0x7f03002f;
        public static final int kits_keyboard_row1_num_shift_up = 0x7f030030;
        public static final int kits_keyboard_row2_abc_shift_up = 0x7f030031;
        public static final int kits_keyboard_row2_num_shift_down = 0x7f030032;
        public static final int kits_keyboard_row2_num_shift_up = 0x7f030033;
        public static final int kits_keyboard_row3_abc_shift_up = 0x7f030034;
        public static final int kits_keyboard_row3_num_shift_down = 0x7f030035;
        public static final int kits_keyboard_row3_num_shift_up = 0x7f030036;

        public static final int kits_sign_row1_array = 0x7f030037;
        public static final int kits_sign_row2_array = 0x7f030038;
        public static final int kits_sign_row3_array = 0x7f030039;

        public static final int red_packet_search_type = 0x7f03005a;
        public static final int loan_use_key = 0x7f03003a;
        public static final int loan_use_values = 0x7f03003b;

        public static final int customsecurity_keyboard_row1_abc_shift_up = 0x7f030010;
        public static final int customsecurity_keyboard_row1_num_shift_up = 0x7f030011;
        public static final int customsecurity_keyboard_row2_abc_shift_up = 0x7f030012;
        public static final int customsecurity_keyboard_row2_num_shift_down = 0x7f030013;
        public static final int customsecurity_keyboard_row2_num_shift_up = 0x7f030014;
        public static final int customsecurity_keyboard_row3_abc_shift_up = 0x7f030015;
        public static final int customsecurity_keyboard_row3_num_shift_down = 0x7f030016;
        public static final int customsecurity_keyboard_row3_num_shift_up = 0x7f030017;

        public static final int customsecurity_keyboard_sign_row1_array = 0x7f030018;
        public static final int customsecurity_keyboard_sign_row2_array = 0x7f030019;
        public static final int customsecurity_keyboard_sign_row3_array = 0x7f03001a;

        public static final int paysdk_bank_array = 0x7f03003e;

        public static final int paysdk_jobs_arry = 0x7f030040;
        public static final int js_api_complete_method = 0x7f030023;
        public static final int js_api_complete_method_finance = 0x7f030024;
        public static final int js_api_complete_method_info = 0x7f030025;
        private array() {}
    }

    public static final class anim {
        public static final int customsecurity_keyboard_push_down_out = 0x7f010028;
        public static final int customsecurity_keyboard_push_up_in = 0x7f010029;
        public static final int kits_keyboard_popwindow_in = 0x7f01003f;
        public static final int kits_keyboard_popwindow_out = 0x7f010040;
        public static final int kits_push_down_out = 0x7f010041;
        public static final int kits_push_up_in = 0x7f010042;

        public static final int rcm_push_bottom_in = 0x7f01007a;
        public static final int rcm_push_bottom_out = 0x7f01007b;
        public static final int paysdk_down_up = 0x7f01005f;
        public static final int paysdk_marquee_in = 0x7f010061;
        public static final int paysdk_marquee_out = 0x7f010062;
        public static final int paysdk_push_bottom_in = 0x7f010063;
        public static final int paysdk_push_bottom_out = 0x7f010064;
        public static final int paysdk_push_down_out = 0x7f010065;
        public static final int paysdk_push_up_in = 0x7f010066;
        public static final int pickerview_new_dialog_scale_in = 0x7f010067;
        public static final int pickerview_new_dialog_scale_out = 0x7f010068;
        public static final int pickerview_new_slide_in_bottom = 0x7f010069;
        public static final int pickerview_new_slide_out_bottom = 0x7f01006a;
        public static final int popup_enter = 0x7f01006b;
        public static final int popup_exit = 0x7f01006c;
        public static final int prn_sdk_push_bottom_in = 0x7f01006d;
        public static final int prn_sdk_push_bottom_out = 0x7f01006e;

        public static final int sheet_pay_horizontal_left_in = 0x7f010089;
        public static final int sheet_pay_horizontal_left_out = 0x7f01008a;
        public static final int sheet_pay_horizontal_right_in = 0x7f01008b;
        public static final int sheet_pay_horizontal_right_out = 0x7f01008c;
        public static final int sheet_pay_sdk_alpha = 0x7f01008d;
        public static final int sheet_pay_sdk_scale = 0x7f01008e;
        private anim() {}
    }
}
