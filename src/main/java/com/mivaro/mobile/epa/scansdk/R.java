package com.mivaro.mobile.epa.scansdk;

public final class R {
    private R() {
    }

    public static final class array {
        public static final int kits_keyboard_row1_abc_shift_up = 2130903087;
        public static final int kits_keyboard_row1_num_shift_up = 2130903088;
        public static final int kits_keyboard_row2_abc_shift_up = 2130903089;
        public static final int kits_keyboard_row2_num_shift_down = 2130903090;
        public static final int kits_keyboard_row2_num_shift_up = 2130903091;
        public static final int kits_keyboard_row3_abc_shift_up = 2130903092;
        public static final int kits_keyboard_row3_num_shift_down = 2130903093;
        public static final int kits_keyboard_row3_num_shift_up = 2130903094;
        public static final int kits_sign_row1_array = 2130903095;
        public static final int kits_sign_row2_array = 2130903096;
        public static final int kits_sign_row3_array = 2130903097;

        private array() {
        }
    }

    public static final class dimen {
        public static final int epakit_default_thickness = 2131165461;
        public static final int kits_safe_keyboard_bottom_text_size = 2131165566;
        public static final int kits_safe_keyboard_character_text_size = 2131165567;
        public static final int kits_safe_keyboard_num_text_size = 2131165568;
        public static final int kits_safe_keyboard_text_size = 2131165569;
        public static final int kits_safe_keyboard_top_text_size = 2131165570;
        public static final int kits_text_18sp = 2131165571;
        public static final int kits_title_bar_content_size = 2131165572;
        public static final int kits_title_bar_left_content_size = 2131165573;
        public static final int kits_title_bar_left_padding = 2131165574;
        public static final int kits_title_bar_right_content_size = 2131165575;
        public static final int kits_title_bar_right_padding = 2131165576;
        public static final int kits_title_height = 2131165577;
        public static final int search_sdk_common_10 = 2131165860;
        public static final int search_sdk_common_11 = 2131165861;
        public static final int search_sdk_common_12 = 2131165862;
        public static final int search_sdk_common_13 = 2131165863;
        public static final int search_sdk_common_14 = 2131165864;
        public static final int search_sdk_common_15 = 2131165865;
        public static final int search_sdk_common_16 = 2131165866;
        public static final int search_sdk_common_17 = 2131165867;
        public static final int search_sdk_common_18 = 2131165868;
        public static final int search_sdk_common_19 = 2131165869;
        public static final int search_sdk_common_2 = 2131165870;
        public static final int search_sdk_common_20 = 2131165871;
        public static final int search_sdk_common_21 = 2131165872;
        public static final int search_sdk_common_22 = 2131165873;
        public static final int search_sdk_common_24 = 2131165874;
        public static final int search_sdk_common_25 = 2131165875;
        public static final int search_sdk_common_28 = 2131165876;
        public static final int search_sdk_common_36 = 2131165877;
        public static final int search_sdk_common_4 = 2131165878;
        public static final int search_sdk_common_40 = 2131165879;
        public static final int search_sdk_common_44 = 2131165880;
        public static final int search_sdk_common_5 = 2131165881;
        public static final int search_sdk_common_6 = 2131165882;
        public static final int search_sdk_common_7 = 2131165883;
        public static final int search_sdk_common_8 = 2131165884;
        public static final int search_sdk_common_line_height = 2131165885;
        public static final int search_sdk_common_text_10 = 2131165886;
        public static final int search_sdk_common_text_11 = 2131165887;
        public static final int search_sdk_common_text_12 = 2131165888;
        public static final int search_sdk_common_text_13 = 2131165889;
        public static final int search_sdk_common_text_14 = 2131165890;
        public static final int search_sdk_common_text_15 = 2131165891;
        public static final int search_sdk_common_text_16 = 2131165892;
        public static final int search_sdk_common_text_17 = 2131165893;
        public static final int search_sdk_common_text_18 = 2131165894;
        public static final int search_sdk_common_text_19 = 2131165895;
        public static final int search_sdk_common_text_20 = 2131165896;
        public static final int search_sdk_common_text_22 = 2131165897;
        public static final int search_sdk_common_text_24 = 2131165898;
        public static final int search_sdk_common_text_28 = 2131165899;
        public static final int search_sdk_common_text_36 = 2131165900;
        public static final int search_sdk_common_text_40 = 2131165901;

        private dimen() {
        }
    }

    public static final class bool {
        public static final int epakit_default_anim_autostart = 2131034121;
        public static final int epakit_default_is_indeterminate = 2131034122;

        private bool() {
        }
    }

    public static final class drawable {
        public static final int kits_bg_del_edit_input = 2131232641;
        public static final int kits_bg_round_corner_black = 2131232642;
        public static final int kits_comm_edit_bg = 2131232643;
        public static final int kits_dialog_bg = 2131232644;
        public static final int kits_dialog_btn = 2131232645;
        public static final int kits_dialog_btn_left = 2131232646;
        public static final int kits_dialog_btn_normal = 2131232647;
        public static final int kits_dialog_btn_press = 2131232648;
        public static final int kits_dialog_btn_right = 2131232649;
        public static final int kits_dialog_leftbtn_normal = 2131232650;
        public static final int kits_dialog_leftbtn_press = 2131232651;
        public static final int kits_dialog_rightbtn_normal = 2131232652;
        public static final int kits_dialog_rightbtn_press = 2131232653;
        public static final int kits_ic_del_edit_input_normal = 2131232654;
        public static final int kits_ic_del_edit_input_press = 2131232655;
        public static final int kits_key_bg = 2131232657;
        public static final int kits_keyboard_character_delete_botton = 2131232658;
        public static final int kits_keyboard_character_enter = 2131232659;
        public static final int kits_keyboard_character_enter_bg_style = 2131232660;
        public static final int kits_keyboard_character_larger_button = 2131232661;
        public static final int kits_keyboard_character_small_button = 2131232662;
        public static final int kits_keyboard_enter_textcolor_style = 2131232663;
        public static final int kits_keyboard_item_bg = 2131232664;
        public static final int kits_keyboard_item_bg_down = 2131232665;
        public static final int kits_keyboard_new_bg = 2131232666;
        public static final int kits_keyboard_new_pop_show = 2131232667;
        public static final int kits_keyboard_num_bg = 2131232668;
        public static final int kits_keyboard_num_bg_hover = 2131232669;
        public static final int kits_keyboard_num_bg_style = 2131232670;
        public static final int kits_keyboard_num_delete_bg_style = 2131232671;
        public static final int kits_keyboard_num_delete_botton = 2131232672;
        public static final int kits_keyboard_num_enter_bg_style = 2131232673;
        public static final int kits_keyboard_top_text_bg = 2131232674;
        public static final int kits_load_progressbar = 2131232675;
        public static final int kits_navbar = 2131232676;
        public static final int kits_title_bar_back = 2131232677;
        public static final int kits_title_bar_close = 2131232678;
        public static final int kits_toast = 2131232679;
        public static final int sc_aimingbox_ld = 2131234491;
        public static final int sc_aimingbox_lu = 2131234492;
        public static final int sc_aimingbox_rd = 2131234493;
        public static final int sc_aimingbox_ru = 2131234494;
        public static final int sc_ray = 2131234498;
        public static final int sc_scan_line = 2131234499;
        public static final int sc_torch_off = 2131234500;
        public static final int sc_torch_on = 2131234501;
        public static final int snsdk_draw_background_bottom = 2131234859;
        public static final int snsdk_draw_background_top_gray = 2131234860;
        public static final int snsdk_draw_background_top_yellow = 2131234861;
        public static final int snsdk_img_permisson_double = 2131234862;
        public static final int snsdk_img_permisson_lion = 2131234863;
        public static final int snsdk_img_permisson_lock = 2131234864;
        public static final int snsdk_img_permisson_set = 2131234865;

        private drawable() {
        }
    }

    public static final class color {
        public static final int T_black = 2131099650;
        public static final int colorWhite = 2131099850;
        public static final int epakit_default_color = 2131100175;
        public static final int kits_black = 2131100273;
        public static final int kits_color_353d44 = 2131100274;
        public static final int kits_color_deep_gray = 2131100275;
        public static final int kits_comm_edit_blue_bg_hint_txt_color = 2131100276;
        public static final int kits_comm_edit_blue_bg_txt_color = 2131100277;
        public static final int kits_comm_edit_normal_hint_txt_color = 2131100278;
        public static final int kits_comm_edit_normal_txt_color = 2131100279;
        public static final int kits_contents_text = 2131100280;
        public static final int kits_encode_view = 2131100281;
        public static final int kits_half_translucent = 2131100282;
        public static final int kits_keyboard_enter_text_color = 2131100283;
        public static final int kits_keyboard_text_color = 2131100284;
        public static final int kits_keyboard_top_text_color = 2131100285;
        public static final int kits_possible_result_points = 2131100286;
        public static final int kits_recharge_bule = 2131100287;
        public static final int kits_red = 2131100288;
        public static final int kits_result_minor_text = 2131100289;
        public static final int kits_result_view = 2131100290;
        public static final int kits_title_bar_bg_color = 2131100291;
        public static final int kits_title_bar_content_color = 2131100292;
        public static final int kits_title_bar_left_content_color = 2131100293;
        public static final int kits_title_bar_line_color = 2131100294;
        public static final int kits_title_bar_right_content_color = 2131100295;
        public static final int kits_transparent = 2131100296;
        public static final int kits_transparent_background = 2131100297;
        public static final int kits_viewfinder_mask = 2131100298;
        public static final int sc_possible_result_points = 2131100755;
        public static final int sc_result_view = 2131100756;
        public static final int sc_viewfinder_mask = 2131100757;
        public static final int sc_white = 2131100758;
        public static final int search_sdk_color_black = 2131100759;
        public static final int search_sdk_color_blue_00ca74 = 2131100760;
        public static final int search_sdk_color_blue_3399ff = 2131100761;
        public static final int search_sdk_color_gray_151515 = 2131100762;
        public static final int search_sdk_color_gray_333333 = 2131100763;
        public static final int search_sdk_color_gray_666666 = 2131100764;
        public static final int search_sdk_color_gray_999999 = 2131100765;
        public static final int search_sdk_color_gray_cacaca = 2131100766;
        public static final int search_sdk_color_gray_dddddd = 2131100767;
        public static final int search_sdk_color_gray_e8e8e8 = 2131100768;
        public static final int search_sdk_color_gray_ecedf0 = 2131100769;
        public static final int search_sdk_color_gray_ededed = 2131100770;
        public static final int search_sdk_color_gray_efefef = 2131100771;
        public static final int search_sdk_color_gray_f5f4f9 = 2131100772;
        public static final int search_sdk_color_gray_fff2d0 = 2131100773;
        public static final int search_sdk_color_orange_ff5a00 = 2131100774;
        public static final int search_sdk_color_orange_ff8000 = 2131100775;
        public static final int search_sdk_color_transparent = 2131100776;
        public static final int search_sdk_color_white = 2131100777;
        public static final int semitransparent = 2131100789;

        private color() {
        }
    }

    public static final class id {
        public static final int btn_cancel_scan = 2131362336;
        public static final int circle = 2131362908;
        public static final int comm_del_input_img = 2131363028;
        public static final int comm_input_edit_layout = 2131363029;
        public static final int comm_input_txt = 2131363030;
        public static final int comm_noti_img = 2131363032;
        public static final int comm_noti_input_txt = 2131363033;
        public static final int comm_safe_input_txt = 2131363036;
        public static final int comm_show_img = 2131363037;
        public static final int img = 2131364813;
        public static final int iv_kit_title_bar_back = 2131365153;
        public static final int iv_kit_title_bar_exit = 2131365154;
        public static final int iv_kit_title_bar_right = 2131365155;
        public static final int key_123 = 2131365290;
        public static final int key_ABC = 2131365291;
        public static final int key_a = 2131365292;
        public static final int key_b = 2131365293;
        public static final int key_bottom = 2131365294;
        public static final int key_c = 2131365295;
        public static final int key_d = 2131365296;
        public static final int key_del1 = 2131365297;
        public static final int key_del1_linearlayout = 2131365298;
        public static final int key_e = 2131365299;
        public static final int key_enter = 2131365300;
        public static final int key_f = 2131365301;
        public static final int key_g = 2131365302;
        public static final int key_h = 2131365303;
        public static final int key_i = 2131365304;
        public static final int key_j = 2131365305;
        public static final int key_k = 2131365306;
        public static final int key_l = 2131365307;
        public static final int key_m = 2131365308;
        public static final int key_n = 2131365309;
        public static final int key_o = 2131365310;
        public static final int key_p = 2131365311;
        public static final int key_q = 2131365312;
        public static final int key_r = 2131365313;
        public static final int key_s = 2131365314;
        public static final int key_space = 2131365315;
        public static final int key_t = 2131365316;
        public static final int key_u = 2131365317;
        public static final int key_v = 2131365318;
        public static final int key_w = 2131365319;
        public static final int key_x = 2131365320;
        public static final int key_y = 2131365321;
        public static final int key_z = 2131365322;
        public static final int keyboard_charerter_layout = 2131365323;
        public static final int keyboard_charerter_sign_ll_key_area = 2131365324;
        public static final int keyboard_dianhao = 2131365325;
        public static final int keyboard_douhao = 2131365326;
        public static final int keyboard_goto_sign = 2131365327;
        public static final int keyboard_number_button_delete = 2131365328;
        public static final int keyboard_number_button_enter = 2131365329;
        public static final int keyboard_number_row_four = 2131365330;
        public static final int keyboard_number_row_one = 2131365331;
        public static final int keyboard_number_row_three = 2131365332;
        public static final int keyboard_number_row_two = 2131365333;
        public static final int keyboard_number_style_layout = 2131365334;
        public static final int keyboard_number_text_character = 2131365335;
        public static final int keyboard_number_text_eight = 2131365336;
        public static final int keyboard_number_text_fine = 2131365337;
        public static final int keyboard_number_text_four = 2131365338;
        public static final int keyboard_number_text_nine = 2131365339;
        public static final int keyboard_number_text_one = 2131365340;
        public static final int keyboard_number_text_seven = 2131365341;
        public static final int keyboard_number_text_sign = 2131365342;
        public static final int keyboard_number_text_six = 2131365343;
        public static final int keyboard_number_text_three = 2131365344;
        public static final int keyboard_number_text_two = 2131365345;
        public static final int keyboard_number_text_zero = 2131365346;
        public static final int keyboard_sign_aitehao = 2131365347;
        public static final int keyboard_sign_andhao = 2131365348;
        public static final int keyboard_sign_baifenhao = 2131365349;
        public static final int keyboard_sign_bolanghao = 2131365350;
        public static final int keyboard_sign_del_button = 2131365351;
        public static final int keyboard_sign_dengyuhao = 2131365352;
        public static final int keyboard_sign_dianhao = 2131365353;
        public static final int keyboard_sign_dingjiaohao = 2131365354;
        public static final int keyboard_sign_dollor = 2131365355;
        public static final int keyboard_sign_douhao = 2131365356;
        public static final int keyboard_sign_fenhao = 2131365357;
        public static final int keyboard_sign_gantanhao = 2131365358;
        public static final int keyboard_sign_jiahao = 2131365359;
        public static final int keyboard_sign_jianhao = 2131365360;
        public static final int keyboard_sign_jinhao = 2131365361;
        public static final int keyboard_sign_layout = 2131365362;
        public static final int keyboard_sign_maohao = 2131365363;
        public static final int keyboard_sign_row1 = 2131365364;
        public static final int keyboard_sign_row2 = 2131365365;
        public static final int keyboard_sign_row3 = 2131365366;
        public static final int keyboard_sign_shuhao = 2131365367;
        public static final int keyboard_sign_wenhao = 2131365368;
        public static final int keyboard_sign_xiahuaxianhao = 2131365369;
        public static final int keyboard_sign_xinghao = 2131365370;
        public static final int keyboard_sign_youdakuohao = 2131365371;
        public static final int keyboard_sign_youjianjiaohao = 2131365372;
        public static final int keyboard_sign_youkuohao = 2131365373;
        public static final int keyboard_sign_youzhongkuohao = 2131365374;
        public static final int keyboard_sign_zuodakuohao = 2131365375;
        public static final int keyboard_sign_zuojianjiaohao = 2131365376;
        public static final int keyboard_sign_zuokuohao = 2131365377;
        public static final int keyboard_sign_zuozhongkuohao = 2131365378;
        public static final int kit_title_bar_line = 2131365379;
        public static final int kits_auto_focus = 2131365380;
        public static final int kits_decode = 2131365381;
        public static final int kits_decode_failed = 2131365382;
        public static final int kits_decode_pause = 2131365383;
        public static final int kits_decode_succeeded = 2131365384;
        public static final int kits_dialog_content = 2131365386;
        public static final int kits_dialog_large_content = 2131365387;
        public static final int kits_dialog_left_btn = 2131365388;
        public static final int kits_dialog_right_btn = 2131365389;
        public static final int kits_dialog_small_content = 2131365390;
        public static final int kits_dialog_title = 2131365391;
        public static final int kits_encode_failed = 2131365392;
        public static final int kits_encode_succeeded = 2131365393;
        public static final int kits_launch_product_query = 2131365394;
        public static final int kits_quit = 2131365395;
        public static final int kits_restart_preview = 2131365396;
        public static final int kits_return_scan_result = 2131365397;
        public static final int line = 2131365553;
        public static final int ll_content = 2131365678;
        public static final int ll_key_area = 2131365717;
        public static final int main_container = 2131366069;
        public static final int newkeyboard = 2131366641;
        public static final int preview_view = 2131367420;
        public static final int progress_txt = 2131367516;
        public static final int rl_kit_title_bar = 2131367997;
        public static final int rl_kit_title_bar_back = 2131367998;
        public static final int round = 2131368110;
        public static final int row1_frame = 2131368114;
        public static final int row2_frame = 2131368115;
        public static final int row3_frame = 2131368116;
        public static final int safeNote = 2131368175;
        public static final int sc_auto_focus = 2131368194;
        public static final int sc_decode = 2131368197;
        public static final int sc_decode_failed = 2131368198;
        public static final int sc_decode_pause = 2131368199;
        public static final int sc_decode_succeeded = 2131368200;
        public static final int sc_decode_succeeded_hehe = 2131368201;
        public static final int sc_encode_failed = 2131368202;
        public static final int sc_encode_succeeded = 2131368203;
        public static final int sc_launch_product_query = 2131368205;
        public static final int sc_quit = 2131368208;
        public static final int sc_restart_preview = 2131368209;
        public static final int sc_return_scan_result = 2131368210;
        public static final int sc_search_book_contents_failed = 2131368211;
        public static final int sc_search_book_contents_succeeded = 2131368212;
        public static final int sc_title_bar = 2131368215;
        public static final int scale_finder_view = 2131368220;
        public static final int scan_ray_view = 2131368222;
        public static final int sv_preview = 2131369001;
        public static final int text = 2131369096;
        public static final int toast = 2131369314;
        public static final int torch_image_view = 2131369362;
        public static final int torch_tips_view = 2131369363;
        public static final int tv_kit_title_bar_back = 2131369788;
        public static final int tv_kit_title_bar_content = 2131369789;
        public static final int tv_kit_title_bar_right = 2131369790;
        public static final int tv_service_permission_content = 2131369999;
        public static final int tv_service_permission_help = 2131370000;
        public static final int tv_service_permission_nice = 2131370001;
        public static final int tv_service_permission_tip = 2131370003;
        public static final int txt_qr_barcode_tip = 2131370146;
        public static final int viewfinder_view = 2131370398;

        private id() {
        }
    }

    public static final class integer {
        public static final int epakit_default_anim_duration = 2131427344;
        public static final int epakit_default_anim_steps = 2131427345;
        public static final int epakit_default_anim_swoop_duration = 2131427346;
        public static final int epakit_default_anim_sync_duration = 2131427347;
        public static final int epakit_default_max_progress = 2131427348;
        public static final int epakit_default_progress = 2131427349;
        public static final int epakit_default_start_angle = 2131427350;

        private integer() {
        }
    }

    public static final class layout {
        public static final int activity_main = 2131492961;
        public static final int cpt_layout_suning_permission = 2131493234;
        public static final int kits_camera = 2131493919;
        public static final int kits_comm_input_edit_layout = 2131493920;
        public static final int kits_dialog_custom_alert = 2131493921;
        public static final int kits_dialog_progress = 2131493922;
        public static final int kits_keyboard_new_layout = 2131493923;
        public static final int kits_keyboard_number_style_layout = 2131493924;
        public static final int kits_keyboard_sign_style_layout = 2131493925;
        public static final int kits_title_bar_view_layout = 2131493926;
        public static final int kits_toast = 2131493927;
        public static final int sc_activity_scbase = 2131494762;
        public static final int sc_torch_layout = 2131494763;
        public static final int sc_view_ma_tool_top = 2131494764;

        private layout() {
        }
    }

    public static final class raw {
        public static final int beep = 2131755008;
        public static final int kits_beep = 2131755011;
        public static final int reqdata = 2131755012;
        public static final int saoma = 2131755013;

        private raw() {
        }
    }

    public static final class string {
        public static final int app_name = 2131820852;
        public static final int comp_list_retry_text = 2131821293;
        public static final int kits_app_name = 2131822053;
        public static final int kits_keyboard_enter_text = 2131822055;
        public static final int kits_keyboard_space_tetx = 2131822056;
        public static final int kits_keyboard_top_text = 2131822057;
        public static final int kits_permission_cancel = 2131822058;
        public static final int kits_permission_confirm = 2131822059;
        public static final int kits_pub_cancel = 2131822060;
        public static final int kits_pub_confirm = 2131822061;
        public static final int kits_title_bar_left_content = 2131822062;
        public static final int kits_zxing_toast_cancel = 2131822063;
        public static final int networkerror = 2131823039;
        public static final int sc_button_ok = 2131825017;
        public static final int sc_camera_no_permission = 2131825018;
        public static final int sc_camera_open_error = 2131825019;
        public static final int sc_choose_qrcode = 2131825020;
        public static final int sc_close_torch = 2131825021;
        public static final int sc_code = 2131825022;
        public static final int sc_contents_text = 2131825023;
        public static final int sc_dummy_facepay_scan_tip = 2131825024;
        public static final int sc_msg_camera_framework_bug = 2131825037;
        public static final int sc_msg_encode_contents_failed = 2131825038;
        public static final int sc_msg_intent_failed = 2131825039;
        public static final int sc_msg_unmount_usb = 2131825040;
        public static final int sc_no_code = 2131825041;
        public static final int sc_no_picture = 2131825042;
        public static final int sc_ok = 2131825043;
        public static final int sc_open_camera_fail_prompt = 2131825044;
        public static final int sc_open_torch = 2131825045;
        public static final int sc_photo_scan_fail = 2131825046;
        public static final int sc_photo_scan_no_code = 2131825047;
        public static final int sc_scan_net_work_error = 2131825048;
        public static final int sc_scan_tips = 2131825049;
        public static final int sc_scan_url_tips = 2131825050;
        public static final int snsdk_create_shortcut = 2131825523;
        public static final int snsdk_i_see = 2131825524;
        public static final int snsdk_string_permisson_allow = 2131825525;
        public static final int snsdk_string_permisson_help = 2131825526;
        public static final int snsdk_string_permisson_set = 2131825527;

        private string() {
        }
    }

    public static final class style {
        public static final int commEdit_img_style = 2131886579;
        public static final int kits_dialog = 2131886677;
        public static final int load_progress_style = 2131886685;
        public static final int text_22 = 2131886833;
        public static final int text_28 = 2131886837;
        public static final int text_white_28 = 2131886853;

        private style() {
        }
    }

    public static final class anim {
        public static final int kits_keyboard_popwindow_in = 2130772031;
        public static final int kits_keyboard_popwindow_out = 2130772032;
        public static final int kits_push_down_out = 2130772033;
        public static final int kits_push_up_in = 2130772034;

        private anim() {
        }
    }

    public static final class xml {
        public static final int epakits_file_paths = 2132017154;

        private xml() {
        }
    }

    public static final class attr {
        public static final int del_img = 2130968808;
        public static final int del_img_type = 2130968809;
        public static final int digits = 2130968813;
        public static final int edit_type = 2130968841;
        public static final int epakitPstsDividerColor = 2130968846;
        public static final int epakitPstsDividerPadding = 2130968847;
        public static final int epakitPstsIndicatorColor = 2130968848;
        public static final int epakitPstsIndicatorHeight = 2130968849;
        public static final int epakitPstsPadding = 2130968850;
        public static final int epakitPstsScrollOffset = 2130968851;
        public static final int epakitPstsShouldExpand = 2130968852;
        public static final int epakitPstsTabBackground = 2130968853;
        public static final int epakitPstsTabPaddingLeftRight = 2130968854;
        public static final int epakitPstsTextAllCaps = 2130968855;
        public static final int epakitPstsUnderlineColor = 2130968856;
        public static final int epakitPstsUnderlineHeight = 2130968857;
        public static final int epakitSelectedTabTextColor = 2130968858;
        public static final int epakit_animAutostart = 2130968859;
        public static final int epakit_animDuration = 2130968860;
        public static final int epakit_animSteps = 2130968861;
        public static final int epakit_animSwoopDuration = 2130968862;
        public static final int epakit_animSyncDuration = 2130968863;
        public static final int epakit_color = 2130968864;
        public static final int epakit_earthDiameter = 2130968865;
        public static final int epakit_earthSurfaceBgColor = 2130968866;
        public static final int epakit_earthSurfaceProgressBgColor = 2130968867;
        public static final int epakit_earthSurfaceThickness = 2130968868;
        public static final int epakit_indeterminate = 2130968869;
        public static final int epakit_maxAngle = 2130968870;
        public static final int epakit_maxProgress = 2130968871;
        public static final int epakit_maxSplitNumber = 2130968872;
        public static final int epakit_moonBgColor = 2130968873;
        public static final int epakit_moonDiameter = 2130968874;
        public static final int epakit_orbitBgColor = 2130968875;
        public static final int epakit_orbitDiameter = 2130968876;
        public static final int epakit_orbitProgressBgColor = 2130968877;
        public static final int epakit_orbitThickness = 2130968878;
        public static final int epakit_progress = 2130968879;
        public static final int epakit_splitLineAngle = 2130968880;
        public static final int epakit_startAngle = 2130968881;
        public static final int epakit_thickness = 2130968882;
        public static final int hint_txt = 2130968958;
        public static final int inputType = 2130969000;
        public static final int kitBorderRadius = 2130969044;
        public static final int kitType = 2130969045;
        public static final int kit_backType = 2130969046;
        public static final int kit_bg = 2130969047;
        public static final int kit_lContentText = 2130969048;
        public static final int kit_lContentTextColor = 2130969049;
        public static final int kit_lContentTextSize = 2130969050;
        public static final int kit_mContentText = 2130969051;
        public static final int kit_mContentTextColor = 2130969052;
        public static final int kit_mContentTextSize = 2130969053;
        public static final int kit_rContentText = 2130969054;
        public static final int kit_rContentTextColor = 2130969055;
        public static final int kit_rContentTextSize = 2130969056;
        public static final int kit_rImg = 2130969057;
        public static final int kit_rightType = 2130969058;
        public static final int kit_showBack = 2130969059;
        public static final int kit_showExit = 2130969060;
        public static final int kit_showLine = 2130969061;
        public static final int kit_showRight = 2130969062;
        public static final int layout_bg = 2130969069;
        public static final int maxLenth = 2130969195;
        public static final int myKeyboardType = 2130969280;
        public static final int noti_img = 2130969288;
        public static final int noti_txt = 2130969289;
        public static final int noti_txt_color = 2130969290;
        public static final int noti_txt_size = 2130969291;
        public static final int show_img = 2130969518;
        public static final int sn_textColor = 2130969530;
        public static final int textHintColor = 2130969693;
        public static final int textHintSize = 2130969694;
        public static final int text_Size = 2130969699;
        public static final int text_color_type = 2130969700;

        private attr() {
        }
    }

    public static final class styleable {
        public static final int[] CommEdit = {2130968808, 2130968809, 2130968813, 2130968841, 2130968958, 2130969000, 2130969069, 2130969195, 2130969288, 2130969289, 2130969290, 2130969291, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969518, 2130969530, 2130969693, 2130969694, 2130969699, 2130969700};
        public static final int CommEdit_del_img = 0;
        public static final int CommEdit_del_img_type = 1;
        public static final int CommEdit_digits = 2;
        public static final int CommEdit_edit_type = 3;
        public static final int CommEdit_hint_txt = 4;
        public static final int CommEdit_inputType = 5;
        public static final int CommEdit_layout_bg = 6;
        public static final int CommEdit_maxLenth = 7;
        public static final int CommEdit_noti_img = 8;
        public static final int CommEdit_noti_txt = 9;
        public static final int CommEdit_noti_txt_color = 10;
        public static final int CommEdit_noti_txt_size = 11;
        public static final int CommEdit_paysdk_del_img_type = 12;
        public static final int CommEdit_paysdk_digits = 13;
        public static final int CommEdit_paysdk_edit_type = 14;
        public static final int CommEdit_paysdk_hint_txt = 15;
        public static final int CommEdit_paysdk_inputType = 16;
        public static final int CommEdit_paysdk_layout_bg = 17;
        public static final int CommEdit_paysdk_maxLenth = 18;
        public static final int CommEdit_paysdk_noti_img = 19;
        public static final int CommEdit_paysdk_noti_txt = 20;
        public static final int CommEdit_paysdk_show_img = 21;
        public static final int CommEdit_paysdk_sn_textColor = 22;
        public static final int CommEdit_paysdk_textHintColor = 23;
        public static final int CommEdit_paysdk_text_Size = 24;
        public static final int CommEdit_paysdk_text_color_type = 25;
        public static final int CommEdit_show_img = 26;
        public static final int CommEdit_sn_textColor = 27;
        public static final int CommEdit_textHintColor = 28;
        public static final int CommEdit_textHintSize = 29;
        public static final int CommEdit_text_Size = 30;
        public static final int CommEdit_text_color_type = 31;
        public static final int[] EpaKitCircularProgressView = {R.attr.epakit_animAutostart, R.attr.epakit_animDuration, R.attr.epakit_animSteps, R.attr.epakit_animSwoopDuration, R.attr.epakit_animSyncDuration, R.attr.epakit_color, R.attr.epakit_indeterminate, R.attr.epakit_maxProgress, R.attr.epakit_progress, R.attr.epakit_startAngle, R.attr.epakit_thickness};
        public static final int EpaKitCircularProgressView_epakit_animAutostart = 0;
        public static final int EpaKitCircularProgressView_epakit_animDuration = 1;
        public static final int EpaKitCircularProgressView_epakit_animSteps = 2;
        public static final int EpaKitCircularProgressView_epakit_animSwoopDuration = 3;
        public static final int EpaKitCircularProgressView_epakit_animSyncDuration = 4;
        public static final int EpaKitCircularProgressView_epakit_color = 5;
        public static final int EpaKitCircularProgressView_epakit_indeterminate = 6;
        public static final int EpaKitCircularProgressView_epakit_maxProgress = 7;
        public static final int EpaKitCircularProgressView_epakit_progress = 8;
        public static final int EpaKitCircularProgressView_epakit_startAngle = 9;
        public static final int EpaKitCircularProgressView_epakit_thickness = 10;
        public static final int[] EpaKitEarthMoonSystem = {R.attr.epakit_earthDiameter, R.attr.epakit_earthSurfaceBgColor, R.attr.epakit_earthSurfaceProgressBgColor, R.attr.epakit_earthSurfaceThickness, R.attr.epakit_maxAngle, R.attr.epakit_maxSplitNumber, R.attr.epakit_moonBgColor, R.attr.epakit_moonDiameter, R.attr.epakit_orbitBgColor, R.attr.epakit_orbitDiameter, R.attr.epakit_orbitProgressBgColor, R.attr.epakit_orbitThickness, R.attr.epakit_splitLineAngle};
        public static final int EpaKitEarthMoonSystem_epakit_earthDiameter = 0;
        public static final int EpaKitEarthMoonSystem_epakit_earthSurfaceBgColor = 1;
        public static final int EpaKitEarthMoonSystem_epakit_earthSurfaceProgressBgColor = 2;
        public static final int EpaKitEarthMoonSystem_epakit_earthSurfaceThickness = 3;
        public static final int EpaKitEarthMoonSystem_epakit_maxAngle = 4;
        public static final int EpaKitEarthMoonSystem_epakit_maxSplitNumber = 5;
        public static final int EpaKitEarthMoonSystem_epakit_moonBgColor = 6;
        public static final int EpaKitEarthMoonSystem_epakit_moonDiameter = 7;
        public static final int EpaKitEarthMoonSystem_epakit_orbitBgColor = 8;
        public static final int EpaKitEarthMoonSystem_epakit_orbitDiameter = 9;
        public static final int EpaKitEarthMoonSystem_epakit_orbitProgressBgColor = 10;
        public static final int EpaKitEarthMoonSystem_epakit_orbitThickness = 11;
        public static final int EpaKitEarthMoonSystem_epakit_splitLineAngle = 12;
        public static final int[] EpaKitPagerSlidingTabStrip = {R.attr.epakitPstsDividerColor, R.attr.epakitPstsDividerPadding, R.attr.epakitPstsIndicatorColor, R.attr.epakitPstsIndicatorHeight, R.attr.epakitPstsPadding, R.attr.epakitPstsScrollOffset, R.attr.epakitPstsShouldExpand, R.attr.epakitPstsTabBackground, R.attr.epakitPstsTabPaddingLeftRight, R.attr.epakitPstsTextAllCaps, R.attr.epakitPstsUnderlineColor, R.attr.epakitPstsUnderlineHeight, R.attr.epakitSelectedTabTextColor};
        public static final int EpaKitPagerSlidingTabStrip_epakitPstsDividerColor = 0;
        public static final int EpaKitPagerSlidingTabStrip_epakitPstsDividerPadding = 1;
        public static final int EpaKitPagerSlidingTabStrip_epakitPstsIndicatorColor = 2;
        public static final int EpaKitPagerSlidingTabStrip_epakitPstsIndicatorHeight = 3;
        public static final int EpaKitPagerSlidingTabStrip_epakitPstsPadding = 4;
        public static final int EpaKitPagerSlidingTabStrip_epakitPstsScrollOffset = 5;
        public static final int EpaKitPagerSlidingTabStrip_epakitPstsShouldExpand = 6;
        public static final int EpaKitPagerSlidingTabStrip_epakitPstsTabBackground = 7;
        public static final int EpaKitPagerSlidingTabStrip_epakitPstsTabPaddingLeftRight = 8;
        public static final int EpaKitPagerSlidingTabStrip_epakitPstsTextAllCaps = 9;
        public static final int EpaKitPagerSlidingTabStrip_epakitPstsUnderlineColor = 10;
        public static final int EpaKitPagerSlidingTabStrip_epakitPstsUnderlineHeight = 11;
        public static final int EpaKitPagerSlidingTabStrip_epakitSelectedTabTextColor = 12;
        public static final int[] KitRoundImageView = {R.attr.kitBorderRadius, R.attr.kitType};
        public static final int KitRoundImageView_kitBorderRadius = 0;
        public static final int KitRoundImageView_kitType = 1;
        public static final int[] KitTitleBar = {R.attr.kit_backType, R.attr.kit_bg, R.attr.kit_lContentText, R.attr.kit_lContentTextColor, R.attr.kit_lContentTextSize, R.attr.kit_mContentText, R.attr.kit_mContentTextColor, R.attr.kit_mContentTextSize, R.attr.kit_rContentText, R.attr.kit_rContentTextColor, R.attr.kit_rContentTextSize, R.attr.kit_rImg, R.attr.kit_rightType, R.attr.kit_showBack, R.attr.kit_showExit, R.attr.kit_showLine, R.attr.kit_showRight};
        public static final int KitTitleBar_kit_backType = 0;
        public static final int KitTitleBar_kit_bg = 1;
        public static final int KitTitleBar_kit_lContentText = 2;
        public static final int KitTitleBar_kit_lContentTextColor = 3;
        public static final int KitTitleBar_kit_lContentTextSize = 4;
        public static final int KitTitleBar_kit_mContentText = 5;
        public static final int KitTitleBar_kit_mContentTextColor = 6;
        public static final int KitTitleBar_kit_mContentTextSize = 7;
        public static final int KitTitleBar_kit_rContentText = 8;
        public static final int KitTitleBar_kit_rContentTextColor = 9;
        public static final int KitTitleBar_kit_rContentTextSize = 10;
        public static final int KitTitleBar_kit_rImg = 11;
        public static final int KitTitleBar_kit_rightType = 12;
        public static final int KitTitleBar_kit_showBack = 13;
        public static final int KitTitleBar_kit_showExit = 14;
        public static final int KitTitleBar_kit_showLine = 15;
        public static final int KitTitleBar_kit_showRight = 16;
        public static final int[] NewSafeEditText = {R.attr.myKeyboardType};
        public static final int NewSafeEditText_myKeyboardType = 0;

        private styleable() {
        }
    }
}
