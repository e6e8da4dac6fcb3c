package com.mivaro.mobile.epa.ebuyredpacket;

public final class R {

    public static final class anim {
        public static final int customsecurity_keyboard_push_down_out = 2130772008;
        public static final int customsecurity_keyboard_push_up_in = 2130772009;

        private anim() {
        }
    }

    public static final class array {
        public static final int customsecurity_keyboard_row1_abc_shift_up = 2130903056;
        public static final int customsecurity_keyboard_row1_num_shift_up = 2130903057;
        public static final int customsecurity_keyboard_row2_abc_shift_up = 2130903058;
        public static final int customsecurity_keyboard_row2_num_shift_down = 2130903059;
        public static final int customsecurity_keyboard_row2_num_shift_up = 2130903060;
        public static final int customsecurity_keyboard_row3_abc_shift_up = 2130903061;
        public static final int customsecurity_keyboard_row3_num_shift_down = 2130903062;
        public static final int customsecurity_keyboard_row3_num_shift_up = 2130903063;
        public static final int date = 2130903067;
        public static final int kits_sign_row1_array = 2130903095;
        public static final int kits_sign_row2_array = 2130903096;
        public static final int kits_sign_row3_array = 2130903097;

        private array() {
        }
    }

    public static final class attr {
        public static final int del_img_type = 2130968809;
        public static final int digits = 2130968813;
        public static final int edit_type = 2130968841;
        public static final int hint_txt = 2130968958;
        public static final int inputType = 2130969000;
        public static final int layout_bg = 2130969069;
        public static final int maxLenth = 2130969195;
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
        public static final int type = 2130969757;

        private attr() {
        }
    }

    public static final class color {
        public static final int bg_gold = 2131099754;
        public static final int bg_light_gray = 2131099755;
        public static final int bg_title_blue = 2131099757;
        public static final int bg_transparent_light_gray = 2131099760;
        public static final int bg_whole_gray = 2131099762;
        public static final int btn_blue_default = 2131099781;
        public static final int btn_blue_no = 2131099782;
        public static final int btn_blue_press = 2131099783;
        public static final int c_cacaca = 2131099821;
        public static final int color_000000 = 2131099851;
        public static final int color_00ca47 = 2131099857;
        public static final int color_151515 = 2131099863;
        public static final int color_19BDCF = 2131099866;
        public static final int color_1F86ED = 2131099867;
        public static final int color_1bcf39 = 2131099868;
        public static final int color_228fff = 2131099871;
        public static final int color_2689E9 = 2131099874;
        public static final int color_333333 = 2131099878;
        public static final int color_3399FF = 2131099879;
        public static final int color_3399ff = 2131099880;
        public static final int color_353d44 = 2131099882;
        public static final int color_35CCC5 = 2131099884;
        public static final int color_54CBF2 = 2131099896;
        public static final int color_555B61 = 2131099897;
        public static final int color_5b5b5b = 2131099899;
        public static final int color_666666 = 2131099902;
        public static final int color_909090 = 2131099910;
        public static final int color_999999 = 2131099912;
        public static final int color_AAAAAA = 2131099915;
        public static final int color_C3C3C3 = 2131099921;
        public static final int color_CACACA = 2131099923;
        public static final int color_CCCCCC = 2131099924;
        public static final int color_D8D8D8 = 2131099925;
        public static final int color_E8E8E8 = 2131099930;
        public static final int color_EFEFEF = 2131099936;
        public static final int color_F2F2F2 = 2131099938;
        public static final int color_F2F9FF = 2131099939;
        public static final int color_F3F3F3 = 2131099940;
        public static final int color_FF5A00 = 2131099950;
        public static final int color_FF5E5E = 2131099951;
        public static final int color_FFD25D = 2131099956;
        public static final int color_FFD600 = 2131099957;
        public static final int color_FFF2D0 = 2131099960;
        public static final int color_WHITE = 2131099964;
        public static final int color_cccccc = 2131099978;
        public static final int color_cee3ff = 2131099979;
        public static final int color_f2b100 = 2131100003;
        public static final int color_ff3535 = 2131100005;
        public static final int color_ffa500 = 2131100009;
        public static final int color_ffffff = 2131100012;
        public static final int color_histroy_tab_unselected = 2131100015;
        public static final int cp_f2f2f2 = 2131100071;
        public static final int customsecurity_keyboard_T_black = 2131100112;
        public static final int customsecurity_keyboard_enter_text_color = 2131100113;
        public static final int customsecurity_keyboard_text_color = 2131100114;
        public static final int customsecurity_keyboard_top_text_color = 2131100115;
        public static final int dark_orange = 2131100116;
        public static final int head_bg_color_golden = 2131100228;
        public static final int line_deliver = 2131100310;
        public static final int logon_account_color = 2131100317;
        public static final int my_account_item_time_color = 2131100448;
        public static final int my_account_item_type = 2131100449;
        public static final int no_transparent_white = 2131100490;
        public static final int ppwdiv_deep_gray = 2131100621;
        public static final int ppwdiv_sdk_colorLightGray = 2131100622;
        public static final int ppwdiv_sdk_colorWhite = 2131100623;
        public static final int ppwdiv_sdk_color_black = 2131100624;
        public static final int ppwdiv_sdk_color_cacaca = 2131100625;
        public static final int ppwdiv_sdk_color_line = 2131100627;
        public static final int ppwdiv_sdk_color_little_gray = 2131100628;
        public static final int ppwdiv_sdk_color_pwd_line = 2131100629;
        public static final int ppwdiv_sdk_half_transparent = 2131100630;
        public static final int ppwdiv_sdk_install_text_color = 2131100631;
        public static final int ppwdiv_sdk_transparent = 2131100632;
        public static final int redpackets_title_color = 2131100730;
        public static final int tab_title_blue = 2131100827;
        public static final int text_gold = 2131100838;
        public static final int transparent = 2131100862;
        public static final int broken_money_title_color = 2131099778;
        public static final int comm_edit_blue_bg_txt_color = 2131100029;
        public static final int comm_edit_blue_bg_hint_txt_color = 2131100028;
        public static final int colorprotocal = 2131100027;
        public static final int selectpopwin_text_blue = 2131100788;
        public static final int color_353D44 = 2131099881;
        public static final int color_BLACK = 2131099917;
        public static final int new_bottom_halving_bg = 2131100484;
        public static final int white = 2131100917;

        private color() {
        }
    }

    public static final class dimen {
        public static final int comm_padding_size_0_5 = 2131165315;
        public static final int comm_padding_size_1 = 2131165316;
        public static final int comm_padding_size_10 = 2131165317;
        public static final int comm_padding_size_100dp = 2131165318;
        public static final int comm_padding_size_11 = 2131165319;
        public static final int comm_padding_size_12 = 2131165320;
        public static final int comm_padding_size_14 = 2131165321;
        public static final int comm_padding_size_14dp = 2131165322;
        public static final int comm_padding_size_15 = 2131165323;
        public static final int comm_padding_size_16 = 2131165324;
        public static final int comm_padding_size_16dp = 2131165325;
        public static final int comm_padding_size_17 = 2131165326;
        public static final int comm_padding_size_1_2 = 2131165327;
        public static final int comm_padding_size_2 = 2131165328;
        public static final int comm_padding_size_2_3 = 2131165329;
        public static final int comm_padding_size_3 = 2131165330;
        public static final int comm_padding_size_3_5 = 2131165331;
        public static final int comm_padding_size_4 = 2131165332;
        public static final int comm_padding_size_5 = 2131165333;
        public static final int comm_padding_size_6 = 2131165334;
        public static final int comm_padding_size_7 = 2131165335;
        public static final int comm_padding_size_8 = 2131165336;
        public static final int comm_padding_size_9 = 2131165337;
        public static final int comm_padding_size_list_line_height = 2131165338;
        public static final int customsecurity_safe_keyboard_bottom_text_size = 2131165392;
        public static final int customsecurity_safe_keyboard_character_text_size = 2131165393;
        public static final int customsecurity_safe_keyboard_num_text_size = 2131165394;
        public static final int customsecurity_safe_keyboard_text_size = 2131165395;
        public static final int customsecurity_safe_keyboard_top_text_size = 2131165396;
        public static final int customsecurity_text_18sp = 2131165397;
        public static final int default_border_margin = 2131165398;
        public static final int default_left_margin = 2131165404;
        public static final int default_right_margin = 2131165405;
        public static final int default_top_margin = 2131165406;
        public static final int item_height = 2131165554;
        public static final int ppwdiv_sdk_comm_padding_size_1 = 2131165801;
        public static final int ppwdiv_sdk_comm_padding_size_2 = 2131165802;
        public static final int ppwdiv_sdk_comm_padding_size_3 = 2131165803;
        public static final int ppwdiv_sdk_comm_padding_size_4 = 2131165804;
        public static final int ppwdiv_sdk_comm_padding_size_5 = 2131165805;
        public static final int ppwdiv_sdk_comm_padding_size_6 = 2131165806;
        public static final int ppwdiv_sdk_comm_padding_size_7 = 2131165807;
        public static final int ppwdiv_sdk_comm_padding_size_8 = 2131165808;
        public static final int ppwdiv_sdk_comm_padding_size_9 = 2131165809;
        public static final int ppwdiv_sdk_pwd_check_title_height = 2131165810;
        public static final int ppwdiv_sdk_title_bar_height = 2131165811;
        public static final int text_13_3sp = 2131165925;
        public static final int text_13sp = 2131165926;
        public static final int text_14sp = 2131165927;
        public static final int text_15sp = 2131165928;
        public static final int text_16sp = 2131165929;
        public static final int text_17sp = 2131165930;
        public static final int text_18sp = 2131165931;
        public static final int text_20sp = 2131165932;
        public static final int text_24sp = 2131165933;
        public static final int text_25sp = 2131165934;
        public static final int text_30sp = 2131165936;
        public static final int text_size_10sp = 2131165937;
        public static final int text_size_11sp = 2131165938;
        public static final int text_size_12sp = 2131165939;
        public static final int text_size_13sp = 2131165940;
        public static final int text_size_14sp = 2131165942;
        public static final int text_size_15sp = 2131165943;
        public static final int text_size_16sp = 2131165944;
        public static final int text_size_17sp = 2131165945;
        public static final int text_size_18sp = 2131165946;
        public static final int text_size_19sp = 2131165947;
        public static final int text_size_20sp = 2131165948;
        public static final int text_size_22sp = 2131165949;
        public static final int text_size_24sp = 2131165950;
        public static final int text_size_40sp = 2131165953;
        public static final int text_size_huge = 2131165955;
        public static final int text_size_large = 2131165956;
        public static final int text_size_medium = 2131165957;
        public static final int text_size_micro = 2131165958;
        public static final int text_size_small = 2131165959;
        public static final int title_height = 2131165966;
        public static final int title_left_margin = 2131165967;
        public static final int title_right_margin = 2131165968;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int customsecurity_keyboard_character_delete_botton = 2131231832;
        public static final int customsecurity_keyboard_character_enter = 2131231833;
        public static final int customsecurity_keyboard_character_enter_bg_style = 2131231834;
        public static final int customsecurity_keyboard_character_larger_button = 2131231835;
        public static final int customsecurity_keyboard_character_small_button = 2131231836;
        public static final int customsecurity_keyboard_enter_textcolor_style = 2131231837;
        public static final int customsecurity_keyboard_item_bg = 2131231838;
        public static final int customsecurity_keyboard_item_bg_down = 2131231839;
        public static final int customsecurity_keyboard_key_bg = 2131231840;
        public static final int customsecurity_keyboard_new_bg = 2131231841;
        public static final int customsecurity_keyboard_new_pop_show = 2131231842;
        public static final int customsecurity_keyboard_num_bg = 2131231843;
        public static final int customsecurity_keyboard_num_bg_hover = 2131231844;
        public static final int customsecurity_keyboard_num_bg_style = 2131231845;
        public static final int customsecurity_keyboard_num_delete_bg_style = 2131231846;
        public static final int customsecurity_keyboard_num_delete_botton = 2131231847;
        public static final int customsecurity_keyboard_num_enter_bg_style = 2131231848;
        public static final int customsecurity_keyboard_top_text_bg = 2131231849;
        public static final int erp_base_btn_blue_bg = 2131232005;
        public static final int erp_bg_del_edit_input = 2131232006;
        public static final int erp_bg_new_redpacket_radio_disable = 2131232007;
        public static final int erp_bg_new_redpacket_radio_enable = 2131232008;
        public static final int erp_bg_rectangle_with_corners_white = 2131232009;
        public static final int erp_bg_sms_digits_rectangle_with_corners_white = 2131232010;
        public static final int erp_btn_bule_bg_normal = 2131232011;
        public static final int erp_btn_bule_bg_press = 2131232012;
        public static final int erp_btn_bule_bg_unclick = 2131232013;
        public static final int erp_btn_webview_back = 2131232014;
        public static final int erp_comm_edit_bg = 2131232015;
        public static final int erp_dialog_btn = 2131232016;
        public static final int erp_dialog_btn_left = 2131232017;
        public static final int erp_dialog_btn_normal = 2131232018;
        public static final int erp_dialog_btn_press = 2131232019;
        public static final int erp_dialog_btn_right = 2131232020;
        public static final int erp_dialog_leftbtn_normal = 2131232021;
        public static final int erp_dialog_leftbtn_press = 2131232022;
        public static final int erp_dialog_rightbtn_normal = 2131232023;
        public static final int erp_dialog_rightbtn_press = 2131232024;
        public static final int erp_disable_btn = 2131232025;
        public static final int erp_draw_confirm_btn_normal = 2131232026;
        public static final int erp_draw_confirm_btn_pressed = 2131232027;
        public static final int erp_enable_btn = 2131232028;
        public static final int erp_feedback_submit_succeed = 2131232029;
        public static final int erp_frame_1 = 2131232030;
        public static final int erp_frame_2 = 2131232031;
        public static final int erp_frame_3 = 2131232032;
        public static final int erp_frame_animation = 2131232033;
        public static final int erp_home_headimg_default = 2131232034;
        public static final int erp_ic_account_red = 2131232035;
        public static final int erp_ic_convert = 2131232036;
        public static final int erp_ic_del_edit_input_normal = 2131232037;
        public static final int erp_ic_del_edit_input_press = 2131232038;
        public static final int erp_ic_head_portrait = 2131232039;
        public static final int erp_ic_item_red_envelope = 2131232040;
        public static final int erp_ic_no_red_envelope = 2131232041;
        public static final int erp_ic_success = 2131232042;
        public static final int erp_ic_transfer_yfb = 2131232043;
        public static final int erp_left_img = 2131232044;
        public static final int erp_logon_account = 2131232045;
        public static final int erp_logon_del_edit_input = 2131232046;
        public static final int erp_logon_del_edit_input_normal = 2131232047;
        public static final int erp_logon_del_edit_input_press = 2131232048;
        public static final int erp_logon_edit_text_bg = 2131232049;
        public static final int erp_logon_select_normal = 2131232050;
        public static final int erp_lost_prize = 2131232051;
        public static final int erp_net_error = 2131232052;
        public static final int erp_new_redpacket_detail_duihuan = 2131232053;
        public static final int erp_new_redpacket_detail_hongbao = 2131232054;
        public static final int erp_new_redpacket_detail_zhuanchu = 2131232055;
        public static final int erp_new_redpacket_draw_confirm_btn_bg = 2131232056;
        public static final int erp_new_redpacket_no_detail = 2131232057;
        public static final int erp_new_redpacket_rect_corners_bg = 2131232058;
        public static final int erp_new_redpkg_submit_icon_disable = 2131232059;
        public static final int erp_new_redpkg_submit_icon_enable = 2131232060;
        public static final int erp_raffle_order = 2131232061;
        public static final int erp_right_img = 2131232062;
        public static final int erp_share_button = 2131232063;
        public static final int erp_top_img = 2131232064;
        public static final int ppwdiv_sdk_btn_rectangle_bg = 2131233832;
        public static final int ppwdiv_sdk_circle_icon = 2131233833;
        public static final int ppwdiv_sdk_close = 2131233834;
        public static final int ppwdiv_sdk_rectangle_bg = 2131233835;
        public static final int ppwdiv_sdk_rectangle_bg_enabled = 2131233836;
        public static final int ppwdiv_sdk_rectangle_bg_unenabled = 2131233837;
        public static final int ppwdiv_sdk_refresh_progress_anim = 2131233840;
        public static final int ppwdiv_sdk_refresh_progress_p = 2131233841;
        public static final int ppwdiv_sdk_simple_pwd_bg = 2131233842;

        private drawable() {
        }
    }

    public static final class id_2 {
        public static final int back_icon = 2131362074;
        public static final int btn_back = 2131362329;
        public static final int btn_right = 2131362412;
        public static final int btn_submit_to_confirm = 2131362426;
        public static final int btn_withdraw_view_balance = 2131362442;
        public static final int circle = 2131362908;
        public static final int comm_del_input_img = 2131363028;
        public static final int comm_input_edit_layout = 2131363029;
        public static final int comm_input_txt = 2131363030;
        public static final int comm_noti_img = 2131363032;
        public static final int comm_noti_input_txt = 2131363033;
        public static final int comm_safe_input_txt = 2131363036;
        public static final int comm_show_img = 2131363037;
        public static final int dialog_leftbtn = 2131363457;
        public static final int dialog_myhint_content = 2131363467;
        public static final int dialog_myhint_title = 2131363468;
        public static final int dialog_rightbtn = 2131363489;
        public static final int fp_sdk_pwd_one_img = 2131364207;
        public static final int head_image_help = 2131364500;
        public static final int head_right = 2131364506;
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
        public static final int layout_base = 2131365439;
        public static final int layout_frament = 2131365468;
        public static final int layout_header = 2131365473;
        public static final int ll_key_area = 2131365717;
        public static final int new_redpgk_detail_item_line = 2131366569;
        public static final int new_redpkg_detail_amount = 2131366570;
        public static final int new_redpkg_detail_balamount = 2131366571;
        public static final int new_redpkg_detail_date = 2131366572;
        public static final int new_redpkg_detail_error_txt = 2131366573;
        public static final int new_redpkg_detail_group_name = 2131366574;
        public static final int new_redpkg_detail_img = 2131366575;
        public static final int new_redpkg_detail_list_container = 2131366576;
        public static final int new_redpkg_detail_network_error_layout = 2131366577;
        public static final int new_redpkg_detail_no_datalayout = 2131366578;
        public static final int new_redpkg_detail_ordertype = 2131366579;
        public static final int new_redpkg_detail_pinnedListView = 2131366580;
        public static final int new_redpkg_detail_pkgtype = 2131366581;
        public static final int new_redpkg_pwdcheck_container = 2131366582;
        public static final int new_redpkg_sms_digits = 2131366583;
        public static final int new_redpkg_sms_hide_digits = 2131366584;
        public static final int new_redpkg_sms_not_receive = 2131366585;
        public static final int new_redpkg_sms_phoneno = 2131366586;
        public static final int new_redpkg_sms_retry_get = 2131366587;
        public static final int new_redpkg_sms_time = 2131366588;
        public static final int new_redpkg_sms_time_count = 2131366589;
        public static final int new_redpkg_sms_tips = 2131366590;
        public static final int new_redpkg_sms_wrong_notice = 2131366591;
        public static final int new_redpkg_submit_icon_left = 2131366592;
        public static final int new_redpkg_submit_icon_right = 2131366593;
        public static final int new_redpkg_withdraw_all = 2131366594;
        public static final int new_redpkg_withdraw_amount = 2131366595;
        public static final int new_redpkg_withdraw_container = 2131366596;
        public static final int new_redpkg_withdraw_max_error = 2131366597;
        public static final int newkeyboard = 2131366641;
        public static final int ppwdiv_sdk_pwd_container = 2131367398;
        public static final int ppwdiv_sdk_pwd_edit = 2131367399;
        public static final int ppwdiv_sdk_pwd_edit_simple = 2131367400;
        public static final int ppwdiv_sdk_pwd_five_img = 2131367401;
        public static final int ppwdiv_sdk_pwd_four_img = 2131367402;
        public static final int ppwdiv_sdk_pwd_input_title_left = 2131367403;
        public static final int ppwdiv_sdk_pwd_input_title_right = 2131367404;
        public static final int ppwdiv_sdk_pwd_input_title_text = 2131367405;
        public static final int ppwdiv_sdk_pwd_loading = 2131367406;
        public static final int ppwdiv_sdk_pwd_six_img = 2131367408;
        public static final int ppwdiv_sdk_pwd_three_img = 2131367409;
        public static final int ppwdiv_sdk_pwd_titlebar = 2131367410;
        public static final int ppwdiv_sdk_pwd_two_img = 2131367411;
        public static final int ppwdiv_sdk_simple_container = 2131367412;
        public static final int ppwdiv_sdk_simple_edit = 2131367413;
        public static final int ppwdiv_sdk_simple_loading = 2131367414;
        public static final int ppwdiv_sdk_simple_titlebar = 2131367415;
        public static final int ppwdiv_sdk_submit_btn = 2131367416;
        public static final int redpacket_head_title = 2131367791;
        public static final int round = 2131368110;
        public static final int row1_frame = 2131368114;
        public static final int row2_frame = 2131368115;
        public static final int row3_frame = 2131368116;
        public static final int safeNote = 2131368175;
        public static final int snbc_sms_digit_five = 2131368755;
        public static final int snbc_sms_digit_four = 2131368756;
        public static final int snbc_sms_digit_one = 2131368757;
        public static final int snbc_sms_digit_six = 2131368758;
        public static final int snbc_sms_digit_three = 2131368759;
        public static final int snbc_sms_digit_two = 2131368760;
        public static final int title = 2131369244;
        public static final int tv_tips = 2131370059;
        public static final int txt_submit = 2131370149;
        public static final int yifubao_title = 2131370627;

        private id_2() {
        }
    }

    public static final class layout {
        public static final int customsecurity_keyboard_new_layout = 2131493296;
        public static final int customsecurity_keyboard_number_style_layout = 2131493297;
        public static final int customsecurity_keyboard_sign_style_layout = 2131493298;
        public static final int erp_activity_redpacket_detail_list = 2131493461;
        public static final int erp_activity_redpacket_pwdcheck = 2131493462;
        public static final int erp_activity_redpacket_withdraw = 2131493463;
        public static final int erp_base_activity = 2131493464;
        public static final int erp_comm_input_edit_layout_new = 2131493465;
        public static final int erp_detail_group_head = 2131493466;
        public static final int erp_dialog_hot_line = 2131493467;
        public static final int erp_fragment_redpacket_detail_list = 2131493468;
        public static final int erp_fragment_redpacket_smscode_check = 2131493469;
        public static final int erp_fragment_redpacket_withdraw = 2131493470;
        public static final int erp_fragment_redpacket_withdraw_success = 2131493471;
        public static final int erp_item_redpacket_detail = 2131493472;
        public static final int erp_redpacket_head_title = 2131493473;
        public static final int erp_sms_verify_digits_line = 2131493474;
        public static final int erp_util_activity_title = 2131493475;
        public static final int ppsdiv_sdk_pwd_input_titlebar = 2131494576;
        public static final int ppwdiv_sdk_fragment_pay_pwd_input = 2131494577;
        public static final int ppwdiv_sdk_fragment_simple_password = 2131494578;
        public static final int ppwdiv_sdk_loading_view = 2131494579;
        public static final int ppwdiv_sdk_simple_pwd_widget = 2131494580;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131623996;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int account_fill_immedialely = 2131820639;
        public static final int account_fill_info = 2131820640;
        public static final int account_fill_later = 2131820641;
        public static final int app_name = 2131820852;
        public static final int back_button = 2131820875;
        public static final int bad_network = 2131820876;
        public static final int btn_ok = 2131821014;
        public static final int cancel = 2131821123;
        public static final int check_instant = 2131821207;
        public static final int check_red_envelope = 2131821211;
        public static final int click_screen_reload = 2131821222;
        public static final int congratulation = 2131821303;
        public static final int convert_success = 2131821323;
        public static final int convert_text = 2131821324;
        public static final int convert_text_default = 2131821325;
        public static final int convert_tips = 2131821326;
        public static final int customsecurity_keyboard_enter_text = 2131821416;
        public static final int customsecurity_keyboard_space_tetx = 2131821417;
        public static final int customsecurity_keyboard_top_text = 2131821418;
        public static final int dialog_call = 2131821437;
        public static final int dialog_cancel = 2131821438;
        public static final int dialog_confirm = 2131821440;
        public static final int dialog_convert_content = 2131821443;
        public static final int dialog_verify = 2131821453;
        public static final int dialog_withdraw_content = 2131821455;
        public static final int get_sms_first = 2131821778;
        public static final int img_description = 2131822025;
        public static final int loading = 2131822133;
        public static final int my_credits_no_more = 2131822992;
        public static final int my_credits_no_records = 2131822993;
        public static final int my_credits_title = 2131822994;
        public static final int my_red_envelope = 2131822997;
        public static final int network_not_normal = 2131823036;
        public static final int new_redpkg_all_transfer = 2131823078;
        public static final int new_redpkg_detail_error_guide = 2131823082;
        public static final int new_redpkg_detail_error_tips = 2131823083;
        public static final int new_redpkg_detail_no_data_guide = 2131823085;
        public static final int new_redpkg_detail_no_data_tips = 2131823086;
        public static final int new_redpkg_immediately_check = 2131823088;
        public static final int new_redpkg_sms_retry_sent = 2131823090;
        public static final int new_redpkg_transfer_account_tip = 2131823098;
        public static final int new_redpkg_transfer_amount = 2131823099;
        public static final int new_redpkg_transfer_friendly_tip = 2131823100;
        public static final int new_redpkg_withdraw_notice = 2131823104;
        public static final int new_redpkg_withdraw_now = 2131823105;
        public static final int new_redpkg_withdraw_time = 2131823106;
        public static final int not_find_page = 2131823153;
        public static final int operation_has_been_cancelled = 2131823193;
        public static final int pay_bill = 2131823230;
        public static final int payment_failure = 2131823297;
        public static final int please_check_mobile_network = 2131823903;
        public static final int ppwdiv_check_text = 2131823969;
        public static final int ppwdiv_forget_pwd = 2131823970;
        public static final int ppwdiv_normal_pwd_submit = 2131823971;
        public static final int ppwdiv_pwd_input_title = 2131823972;
        public static final int ppwdiv_simple_pwd_input_title = 2131823973;
        public static final int query_tip = 2131824187;
        public static final int raffle_chance = 2131824188;
        public static final int raffle_now = 2131824189;
        public static final int recharge_share_info = 2131824311;
        public static final int recharge_share_title = 2131824312;
        public static final int red_envelope_detail = 2131824328;
        public static final int red_envelope_home = 2131824329;
        public static final int red_envelope_withdraw_success = 2131824330;
        public static final int red_package = 2131824331;
        public static final int resume = 2131824628;
        public static final int service_not_normal = 2131825181;
        public static final int set_later = 2131825184;
        public static final int settingsrexianNumber = 2131825251;
        public static final int share_info = 2131825252;
        public static final int share_title = 2131825267;
        public static final int snatch_red_envelope = 2131825346;
        public static final int so_sorry = 2131825531;
        public static final int statistics_red_envelope_check = 2131826096;
        public static final int statistics_red_envelope_convert = 2131826097;
        public static final int statistics_red_envelope_dialog_realname = 2131826098;
        public static final int statistics_red_envelope_realname = 2131826099;
        public static final int statistics_red_envelope_snatch = 2131826100;
        public static final int statistics_red_envelope_success_finish = 2131826101;
        public static final int statistics_red_envelope_withdraw = 2131826102;
        public static final int statistics_red_envelope_withdraw_check = 2131826103;
        public static final int statistics_withdraw_confirm_simple = 2131826302;
        public static final int ticketCode_0 = 2131826351;
        public static final int ticketCode_1 = 2131826352;
        public static final int ticketCode_15 = 2131826353;
        public static final int ticketCode_16 = 2131826354;
        public static final int ticketCode_2_ = 2131826355;
        public static final int ticketCode_3 = 2131826356;
        public static final int ticketCode_8 = 2131826357;
        public static final int ticketCode_other = 2131826358;
        public static final int to_get_red_package = 2131826385;
        public static final int total_amount_red_envelope = 2131826388;
        public static final int update_idcard_guild = 2131826547;
        public static final int update_setteing = 2131826552;
        public static final int win_info = 2131826762;
        public static final int withdraw_tips = 2131826767;
        public static final int new_redpkg_detail_balamount = 2131823081;
        public static final int networkerror = 2131823039;
        public static final int snbc_sms_verify_phoneno = 2131825356;
        public static final int new_redpkg_detail_list_nomore = 2131823084;
        public static final int statistics_ebuy_redpkg_findpwd = 2131825978;
        public static final int statistics_ebuy_redpkg_check = 2131825976;
        public static final int statistics_ebuy_redpkg_transfer_all = 2131825979;
        public static final int statistics_ebuy_redpkg_transfer_now = 2131825980;
        public static final int statistics_ebuy_redpkg_done = 2131825977;
        public static final int pay_pwd_dialog_title = 2131823243;
        public static final int pay_pwd_dialog_content = 2131823240;
        public static final int pay_pwd_dialog_left_btn = 2131823241;
        public static final int pay_pwd_dialog_right_btn = 2131823242;
        public static final int new_redpkg_findpwd = 2131823087;
        public static final int new_redpkg_cancel = 2131823079;
        public static final int new_redpkg_confirm = 2131823080;
        public static final int new_redpkg_retry = 2131823089;
        public static final int new_redpkg_sms_verify_fail = 2131823091;
        public static final int new_redpkg_sms_verify_tips_sent = 2131823092;
        public static final int new_redpkg_title_detail = 2131823093;
        public static final int new_redpkg_title_done = 2131823094;
        public static final int new_redpkg_title_sms_check = 2131823095;
        public static final int new_redpkg_title_withdraw = 2131823096;
        public static final int new_redpkg_title_withdraw_success = 2131823097;
        public static final int new_redpkg_withdraw_hint_amount = 2131823101;
        public static final int new_redpkg_withdraw_hint_noamount = 2131823102;
        public static final int new_redpkg_withdraw_max_error = 2131823103;
        public static final int page_ebuy_redpkg_detail = 2131823210;
        public static final int page_ebuy_redpkg_withdraw = 2131823211;
        public static final int page_ebuy_redpkg_withdraw_result = 2131823212;

        private string() {
        }
    }

    public static final class style {
        public static final int comm_btn_blue_bg_long_style = 2131886580;
        public static final int dialog = 2131886606;
        public static final int logon_img_style = 2131886686;
        public static final int ppwdiv_dialog_fullscreen = 2131886768;
        public static final int ppwdiv_sdk_common_hm_vm = 2131886769;
        public static final int ppwdiv_sdk_common_hm_vo = 2131886770;
        public static final int ppwdiv_sdk_common_hm_vw = 2131886771;
        public static final int ppwdiv_sdk_common_ho_vm = 2131886772;
        public static final int ppwdiv_sdk_common_ho_vw = 2131886773;
        public static final int ppwdiv_sdk_common_hw_vm = 2131886774;
        public static final int ppwdiv_sdk_common_hw_vo = 2131886775;
        public static final int ppwdiv_sdk_common_hw_vw = 2131886776;
        public static final int text_20 = 2131886832;
        public static final int text_26 = 2131886836;

        private style() {
        }
    }

    public static final class styleable {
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
        public static final int CommEdit_textHintSize = 29;
        public static final int CommEdit_paysdk_text_Size = 24;
        public static final int CommEdit_paysdk_text_color_type = 25;
        public static final int CommEdit_show_img = 26;
        public static final int CommEdit_sn_textColor = 27;
        public static final int CommEdit_textHintColor = 28;
        public static final int CommEdit_text_Size = 30;
        public static final int CommEdit_text_color_type = 31;
        public static final int[] CommEdit = {2130968808, 2130968809, 2130968813, 2130968841, 2130968958, 2130969000, 2130969069, 2130969195, 2130969288, 2130969289, 2130969290, 2130969291, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969518, 2130969530, 2130969693, 2130969694, 2130969699, 2130969700};

        private styleable() {
        }
    }

    private R() {
    }
}
