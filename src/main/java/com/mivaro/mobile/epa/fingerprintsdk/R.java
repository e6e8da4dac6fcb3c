package com.mivaro.mobile.epa.fingerprintsdk;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int fp_sdk_btn_rectangle_bg = 2131232154;
        public static final int fp_sdk_circle_icon = 2131232155;
        public static final int fp_sdk_close = 2131232156;
        public static final int fp_sdk_dialog_bg = 2131232157;
        public static final int fp_sdk_dialog_btn = 2131232158;
        public static final int fp_sdk_dialog_fingerprint_top = 2131232163;
        public static final int fp_sdk_dialog_leftbtn_normal = 2131232164;
        public static final int fp_sdk_dialog_leftbtn_press = 2131232165;
        public static final int fp_sdk_dialog_rightbtn_normal = 2131232166;
        public static final int fp_sdk_dialog_rightbtn_press = 2131232167;
        public static final int fp_sdk_load_progressbar = 2131232169;
        public static final int fp_sdk_rectangle_bg = 2131232170;
        public static final int fp_sdk_rectangle_bg_enabled = 2131232171;
        public static final int fp_sdk_rectangle_bg_unenabled = 2131232172;
        public static final int fp_sdk_refresh_progress = 2131232173;
        public static final int fp_sdk_refresh_progress_icon = 2131232174;
        public static final int fp_sdk_simple_pwd_bg = 2131232175;
        public static final int fp_sdk_dialog_btn_right;
        public static final int fp_sdk_dialog_btn_left;
        public static final int fp_sdk_dialog_btn_normal;
        public static final int fp_sdk_dialog_btn_press = 2131232161;
        public static final int fp_sdk_edit_text_bg = 2131232168;

        static {
            fp_sdk_dialog_btn_left = 2131232159;
            fp_sdk_dialog_btn_normal = 2131232160;
            fp_sdk_dialog_btn_right = 2131232162;
        }

        private drawable() {
        }
    }

    public static final class style {
        public static final int fp_dialog_fullscreen;
        public static final int fp_load_progress_style = 2131886635;
        public static final int fp_sk_dialog;
        public static final int fp_sdk_Translucent = 2131886636;
        public static final int fp_sdk_common_hm_vm = 2131886637;
        public static final int fp_sdk_common_hm_vo = 2131886638;
        public static final int fp_sdk_common_hm_vw = 2131886639;
        public static final int fp_sdk_common_ho_vm = 2131886640;
        public static final int fp_sdk_common_ho_vw = 2131886641;
        public static final int fp_sdk_common_hw_vm = 2131886642;
        public static final int fp_sdk_common_hw_vo = 2131886643;
        public static final int fp_sdk_common_hw_vw = 2131886644;

        static {
            fp_dialog_fullscreen = 2131886634;
            fp_sk_dialog = 2131886645;
        }

        private style() {
        }
    }

    public static final class layout {
        public static final int fp_sdk_activity;
        public static final int fp_sdk_dialog_fingerprint;
        public static final int fp_sdk_dialog_progress;
        public static final int fp_sdk_fragment_pay_pwd_input;
        public static final int fp_sdk_fragment_simple_password;
        public static final int fp_sdk_kernel_simple_pwd_widget;
        public static final int fp_sdk_loading_view;
        public static final int fp_sdk_new_fragment_complex_password;
        public static final int fp_sdk_new_fragment_simple_password;
        public static final int fp_sdk_pwd_input_titlebar;

        static {
            fp_sdk_activity = 2131493504;
            fp_sdk_dialog_fingerprint = 2131493505;
            fp_sdk_dialog_progress = 2131493506;
            fp_sdk_fragment_pay_pwd_input = 2131493507;
            fp_sdk_fragment_simple_password = 2131493508;
            fp_sdk_kernel_simple_pwd_widget = 2131493509;
            fp_sdk_loading_view = 2131493510;
            fp_sdk_new_fragment_complex_password = 2131493511;
            fp_sdk_new_fragment_simple_password = 2131493512;
            fp_sdk_pwd_input_titlebar = 2131493513;
        }

        private layout() {
        }
    }

    public static final class id {
        public static final int fp_sdk_pwd_container = 2131364198;
        public static final int fp_sdk_pwd_edit;
        public static final int fp_sdk_pwd_edit_simple;
        public static final int fp_sdk_pwd_five_img;
        public static final int fp_sdk_pwd_four_img;
        public static final int fp_sdk_pwd_input_title_left;
        public static final int fp_sdk_pwd_input_title_right;
        public static final int fp_sdk_pwd_input_title_text;
        public static final int fp_sdk_pwd_loading;
        public static final int fp_sdk_pwd_one_img;
        public static final int fp_sdk_pwd_six_img;
        public static final int fp_sdk_pwd_three_img;
        public static final int fp_sdk_pwd_title_bar;
        public static final int fp_sdk_pwd_titlebar;
        public static final int fp_sdk_pwd_two_img;
        public static final int fp_sdk_simple_container = 2131364213;
        public static final int fp_sdk_simple_edit;
        public static final int fp_sdk_simple_loading;
        public static final int fp_sdk_simple_title_bar;
        public static final int fp_sdk_simple_titlebar;
        public static final int fp_sdk_submit_btn;
        public static final int progress_txt;
        public static final int snf_safe_keyboard_complex;
        public static final int snf_safe_keyboard_simple;
        public static final int fp_dialog_content;
        public static final int fp_dialog_large_content;
        public static final int fp_dialog_left_btn;
        public static final int fp_dialog_right_btn;
        public static final int fp_dialog_small_content;
        public static final int fp_dialog_small_content_left;
        public static final int fp_dialog_title;
        public static final int fp_dialog_top_img;

        static {
            fp_dialog_content = 2131364180;
            fp_dialog_large_content = 2131364183;
            fp_dialog_left_btn = 2131364185;
            fp_dialog_right_btn = 2131364187;
            fp_dialog_small_content = 2131364188;
            fp_dialog_small_content_left = 2131364189;
            fp_dialog_title = 2131364190;
            fp_dialog_top_img = 2131364191;
            fp_sdk_pwd_edit = 2131364199;
            fp_sdk_pwd_edit_simple = 2131364200;
            fp_sdk_pwd_five_img = 2131364201;
            fp_sdk_pwd_four_img = 2131364202;
            fp_sdk_pwd_input_title_left = 2131364203;
            fp_sdk_pwd_input_title_right = 2131364204;
            fp_sdk_pwd_input_title_text = 2131364205;
            fp_sdk_pwd_loading = 2131364206;
            fp_sdk_pwd_one_img = 2131364207;
            fp_sdk_pwd_six_img = 2131364208;
            fp_sdk_pwd_three_img = 2131364209;
            fp_sdk_pwd_title_bar = 2131364210;
            fp_sdk_pwd_titlebar = 2131364211;
            fp_sdk_pwd_two_img = 2131364212;
            fp_sdk_simple_edit = 2131364214;
            fp_sdk_simple_loading = 2131364215;
            fp_sdk_simple_title_bar = 2131364216;
            fp_sdk_simple_titlebar = 2131364217;
            fp_sdk_submit_btn = 2131364218;
            progress_txt = 2131367516;
            snf_safe_keyboard_complex = 2131368853;
            snf_safe_keyboard_simple = 2131368854;
        }

        private id() {
        }

    }

    public static final class string {
        public static final int app_name = 2131820852;
        public static final int fp_check_text = 2131821683;
        public static final int fp_dialog_cancel;
        public static final int fp_dialog_close;
        public static final int fp_dialog_know;
        public static final int fp_forget_pwd = 2131821719;
        public static final int fp_no_enrolled_dialog_btn = 2131821720;
        public static final int fp_no_enrolled_dialog_content;
        public static final int fp_no_enrolled_dialog_title = 2131821722;
        public static final int fp_pwd_input_title;
        public static final int fp_server_error_default;
        public static final int fp_simple_pwd_input_title;
        public static final int fp_verify_dialog_small_content;
        public static final int fp_verify_dialog_title;
        public static final int fp_verify_dialog_try_again;
        public static final int fp_verify_dialog_try_again_btn;
        public static final int fp_verify_error_default;
        public static final int fp_verify_find_pwd_text;
        public static final int fp_verify_open_dialog_small_content;
        public static final int fp_verify_open_dialog_title;
        public static final int fp_verify_resume_input_pwd;
        public static final int fp_verify_success_submit;
        public static final int fp_verify_system_block;

        static {
            fp_dialog_cancel = 2131821691;
            fp_dialog_close = 2131821692;
            fp_dialog_know = 2131821712;
            fp_no_enrolled_dialog_content = 2131821721;
            fp_pwd_input_title = 2131821723;
            fp_server_error_default = 2131821724;
            fp_simple_pwd_input_title = 2131821725;
            fp_verify_dialog_small_content = 2131821742;
            fp_verify_dialog_title = 2131821743;
            fp_verify_dialog_try_again = 2131821744;
            fp_verify_dialog_try_again_btn = 2131821745;
            fp_verify_error_default = 2131821746;
            fp_verify_find_pwd_text = 2131821747;
            fp_verify_open_dialog_small_content = 2131821748;
            fp_verify_open_dialog_title = 2131821749;
            fp_verify_resume_input_pwd = 2131821750;
            fp_verify_success_submit = 2131821751;
            fp_verify_system_block = 2131821752;
        }

        private string() {
        }
    }

    public static final class color {
        public static final int fp_deep_blue = 2131100207;
        public static final int fp_deep_gray = 2131100208;
        public static final int fp_sdk_colorLightGray = 2131100209;
        public static final int fp_sdk_colorWhite = 2131100210;
        public static final int fp_sdk_color_black = 2131100211;
        public static final int fp_sdk_color_cacaca = 2131100212;
        public static final int fp_sdk_color_line = 2131100213;
        public static final int fp_sdk_color_little_gray = 2131100214;
        public static final int fp_sdk_color_pwd_line = 2131100215;
        public static final int fp_sdk_half_transparent = 2131100216;
        public static final int fp_sdk_install_text_color = 2131100217;
        public static final int fp_sdk_transparent = 2131100218;

        private color() {
        }
    }

    public static final class dimen {
        public static final int fp_sdk_comm_padding_size_1 = 2131165465;
        public static final int fp_sdk_comm_padding_size_2 = 2131165466;
        public static final int fp_sdk_comm_padding_size_3 = 2131165467;
        public static final int fp_sdk_comm_padding_size_4 = 2131165468;
        public static final int fp_sdk_comm_padding_size_5 = 2131165469;
        public static final int fp_sdk_comm_padding_size_6 = 2131165470;
        public static final int fp_sdk_comm_padding_size_7 = 2131165471;
        public static final int fp_sdk_comm_padding_size_8 = 2131165472;
        public static final int fp_sdk_comm_padding_size_9 = 2131165473;
        public static final int fp_sdk_pwd_check_title_height = 2131165474;
        public static final int fp_sdk_title_bar_height = 2131165475;

        private dimen() {
        }
    }
}
