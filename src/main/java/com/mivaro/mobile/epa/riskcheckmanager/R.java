package com.mivaro.mobile.epa.riskcheckmanager;

@SuppressWarnings("all")
public final class R {
    private R() {
    }

    public static final class anim {
        private anim() {
        }

        public static final int rcm_push_bottom_in = 2130772090;
        public static final int rcm_push_bottom_out = 2130772091;
    }

    public static final class attr {
        private attr() {
        }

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
    }

    public static final class color {
        private color() {
        }

        public static final int rcm_sdk_bg_whole_gray = 2131100694;
        public static final int rcm_sdk_black = 2131100695;
        public static final int rcm_sdk_colorBlack = 2131100696;
        public static final int rcm_sdk_color_228fff = 2131100697;
        public static final int rcm_sdk_color_333333 = 2131100698;
        public static final int rcm_sdk_color_353D44 = 2131100699;
        public static final int rcm_sdk_color_353d44 = 2131100700;
        public static final int rcm_sdk_color_666666 = 2131100701;
        public static final int rcm_sdk_color_CACACA = 2131100702;
        public static final int rcm_sdk_color_FFD600 = 2131100703;
        public static final int rcm_sdk_color_e8e8e8 = 2131100704;
        public static final int rcm_sdk_colorprotocal = 2131100705;
        public static final int rcm_sdk_comm_edit_blue_bg_hint_txt_color = 2131100706;
        public static final int rcm_sdk_comm_edit_blue_bg_txt_color = 2131100707;
        public static final int rcm_sdk_letter_item = 2131100708;
        public static final int rcm_sdk_letter_list_pressed = 2131100709;
        public static final int rcm_sdk_light_gray = 2131100710;
        public static final int rcm_sdk_my_account_btn_unclick_color = 2131100711;
        public static final int rcm_sdk_selectpopwin_text_blue = 2131100712;
        public static final int rcm_sdk_title_blue = 2131100713;
        public static final int rcm_sdk_transparent = 2131100714;
        public static final int rcm_sdk_white = 2131100715;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int rcm_sdk_account_recharge_top_margin = 2131165839;
        public static final int rcm_sdk_comm_padding_size_2 = 2131165840;
        public static final int rcm_sdk_comm_padding_size_6 = 2131165841;
        public static final int rcm_sdk_comm_padding_size_8 = 2131165842;
        public static final int rcm_sdk_comm_padding_size_9 = 2131165843;
        public static final int rcm_sdk_home_default_side_margin = 2131165844;
        public static final int rcm_sdk_text_16sp = 2131165845;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int faceid_check_icon_first = 2131232111;
        public static final int faceid_check_icon_fourth = 2131232112;
        public static final int faceid_check_icon_second = 2131232113;
        public static final int faceid_check_icon_third = 2131232114;
        public static final int faceid_check_start_bg = 2131232115;
        public static final int logon_sdk_pwd_invisible = 2131232908;
        public static final int logon_sdk_pwd_visible = 2131232909;
        public static final int rcm_face_checkbox_bg = 2131234030;
        public static final int rcm_face_checked = 2131234031;
        public static final int rcm_face_unchecked = 2131234032;
        public static final int rcm_sdk_accountvert_hcn_next_access = 2131234033;
        public static final int rcm_sdk_bank_default = 2131234034;
        public static final int rcm_sdk_bank_expiry = 2131234035;
        public static final int rcm_sdk_bank_manager_phone_detail = 2131234036;
        public static final int rcm_sdk_bank_manager_safe_green = 2131234037;
        public static final int rcm_sdk_bank_safe = 2131234038;
        public static final int rcm_sdk_base_btnbg_normal = 2131234039;
        public static final int rcm_sdk_base_btnbg_press = 2131234040;
        public static final int rcm_sdk_base_btnbg_unclick = 2131234041;
        public static final int rcm_sdk_base_btnblue_background = 2131234042;
        public static final int rcm_sdk_bg_del_edit_input = 2131234043;
        public static final int rcm_sdk_bg_rectangle_with_corners_white = 2131234044;
        public static final int rcm_sdk_bg_sms_digits_rect_corners_white = 2131234045;
        public static final int rcm_sdk_btn_blue = 2131234046;
        public static final int rcm_sdk_btn_selectpopwin_cancel = 2131234047;
        public static final int rcm_sdk_btn_selectpopwin_center = 2131234048;
        public static final int rcm_sdk_btn_selectpopwin_down = 2131234049;
        public static final int rcm_sdk_btn_selectpopwin_up = 2131234050;
        public static final int rcm_sdk_circle_icon = 2131234051;
        public static final int rcm_sdk_comm_edit_bg = 2131234052;
        public static final int rcm_sdk_del_edit_input_normal = 2131234053;
        public static final int rcm_sdk_del_edit_input_press = 2131234054;
        public static final int rcm_sdk_dialog_bg = 2131234055;
        public static final int rcm_sdk_dialog_btn = 2131234056;
        public static final int rcm_sdk_dialog_btn_left = 2131234057;
        public static final int rcm_sdk_dialog_btn_normal = 2131234058;
        public static final int rcm_sdk_dialog_btn_press = 2131234059;
        public static final int rcm_sdk_dialog_btn_right = 2131234060;
        public static final int rcm_sdk_dialog_leftbtn_normal = 2131234061;
        public static final int rcm_sdk_dialog_leftbtn_press = 2131234062;
        public static final int rcm_sdk_dialog_rightbtn_normal = 2131234063;
        public static final int rcm_sdk_dialog_rightbtn_press = 2131234064;
        public static final int rcm_sdk_epaplugin_tab_left = 2131234065;
        public static final int rcm_sdk_epaplugin_tab_left_selected = 2131234066;
        public static final int rcm_sdk_epaplugin_tab_left_x = 2131234067;
        public static final int rcm_sdk_epaplugin_tab_right = 2131234068;
        public static final int rcm_sdk_epaplugin_tab_right_selected = 2131234069;
        public static final int rcm_sdk_epaplugin_tab_right_x = 2131234070;
        public static final int rcm_sdk_face_check_guide = 2131234071;
        public static final int rcm_sdk_face_id_close = 2131234072;
        public static final int rcm_sdk_id_check = 2131234073;
        public static final int rcm_sdk_load_progressbar = 2131234074;
        public static final int rcm_sdk_logon_account = 2131234075;
        public static final int rcm_sdk_logon_del_edit_input = 2131234076;
        public static final int rcm_sdk_logon_del_edit_input_normal = 2131234077;
        public static final int rcm_sdk_logon_del_edit_input_press = 2131234078;
        public static final int rcm_sdk_logon_edit_text_bg = 2131234079;
        public static final int rcm_sdk_logon_pwd_invisible = 2131234080;
        public static final int rcm_sdk_logon_pwd_visible = 2131234081;
        public static final int rcm_sdk_logon_select_normal = 2131234082;
        public static final int rcm_sdk_numberpicker_down_btn = 2131234083;
        public static final int rcm_sdk_numberpicker_down_disabled = 2131234084;
        public static final int rcm_sdk_numberpicker_down_disabled_focused = 2131234085;
        public static final int rcm_sdk_numberpicker_down_normal = 2131234086;
        public static final int rcm_sdk_numberpicker_down_pressed = 2131234087;
        public static final int rcm_sdk_numberpicker_down_selected = 2131234088;
        public static final int rcm_sdk_numberpicker_input = 2131234089;
        public static final int rcm_sdk_numberpicker_input_disabled = 2131234090;
        public static final int rcm_sdk_numberpicker_input_normal = 2131234091;
        public static final int rcm_sdk_numberpicker_input_pressed = 2131234092;
        public static final int rcm_sdk_numberpicker_input_selected = 2131234093;
        public static final int rcm_sdk_numberpicker_up_btn = 2131234094;
        public static final int rcm_sdk_numberpicker_up_disabled = 2131234095;
        public static final int rcm_sdk_numberpicker_up_disabled_focused = 2131234096;
        public static final int rcm_sdk_numberpicker_up_normal = 2131234097;
        public static final int rcm_sdk_numberpicker_up_pressed = 2131234098;
        public static final int rcm_sdk_numberpicker_up_selected = 2131234099;
        public static final int rcm_sdk_ocr_icon = 2131234100;
        public static final int rcm_sdk_progressbar_security = 2131234101;
        public static final int rcm_sdk_pwd_check = 2131234102;
        public static final int rcm_sdk_red_envelope_disable_btn = 2131234103;
        public static final int rcm_sdk_red_envolope_enable_btn = 2131234104;
        public static final int rcm_sdk_round_blue = 2131234105;
        public static final int rcm_sdk_selectpopwin_add_icon = 2131234106;
        public static final int rcm_sdk_selectpopwin_cancel = 2131234107;
        public static final int rcm_sdk_selectpopwin_cancel_press = 2131234108;
        public static final int rcm_sdk_selectpopwin_center = 2131234109;
        public static final int rcm_sdk_selectpopwin_center_press = 2131234110;
        public static final int rcm_sdk_selectpopwin_down = 2131234111;
        public static final int rcm_sdk_selectpopwin_down_press = 2131234112;
        public static final int rcm_sdk_selectpopwin_up = 2131234113;
        public static final int rcm_sdk_selectpopwin_up_press = 2131234114;
        public static final int rcm_sdk_simple_pwd_input = 2131234115;
        public static final int rcm_sdk_simple_pwd_line = 2131234116;
        public static final int rcm_sdk_sms_verify = 2131234117;
        public static final int rcm_sdk_sms_verify_disable = 2131234118;
        public static final int rcm_sdk_sms_verify_enable = 2131234119;
        public static final int rcm_sdk_text_view_bg = 2131234120;
        public static final int rcm_sdk_text_view_bg_bottom = 2131234121;
        public static final int rcm_sdk_text_view_bg_top = 2131234122;
        public static final int rcm_sdk_title_back = 2131234123;
        public static final int rcm_sdk_toast_bg = 2131234124;
        public static final int video = 2131235280;
    }

    public static final class id {
        private id() {
        }

        public static final int back_icon = 2131362074;
        public static final int bank_card_num_layout = 2131362082;
        public static final int bank_check_list = 2131362086;
        public static final int bank_credit_list = 2131362087;
        public static final int bank_debit_credit = 2131362088;
        public static final int bank_debit_list = 2131362089;
        public static final int bank_holder_layout = 2131362092;
        public static final int bank_icon = 2131362093;
        public static final int bank_layout = 2131362095;
        public static final int bank_list = 2131362096;
        public static final int bank_mobile = 2131362099;
        public static final int bank_only_debit_list = 2131362102;
        public static final int bankcard_holder_name = 2131362111;
        public static final int bankcardnum = 2131362127;
        public static final int bankicon = 2131362128;
        public static final int bankinfo = 2131362129;
        public static final int bankname = 2131362131;
        public static final int banktip = 2131362132;
        public static final int btnCardScan = 2131362297;
        public static final int btnIDScan = 2131362304;
        public static final int btnScan = 2131362313;
        public static final int btn_right = 2131362412;
        public static final int card_info_relative = 2131362637;
        public static final int cardinfo_bankname = 2131362661;
        public static final int cardinfo_credit_edit = 2131362663;
        public static final int cardinfo_credit_linear = 2131362664;
        public static final int cardinfo_cvv2_edit = 2131362665;
        public static final int cardinfo_cvv2_linear = 2131362666;
        public static final int cardinfo_link_content = 2131362667;
        public static final int cardinfo_next = 2131362671;
        public static final int cardinfo_phonenum_edit = 2131362673;
        public static final int cardinfo_phonenum_linear = 2131362674;
        public static final int cardinfo_type_edit = 2131362675;
        public static final int cardinfo_type_img = 2131362676;
        public static final int category = 2131362708;
        public static final int change_check_method = 2131362752;
        public static final int code_check = 2131362962;
        public static final int comm_del_input_img = 2131363028;
        public static final int comm_input_edit_layout = 2131363029;
        public static final int comm_input_txt = 2131363030;
        public static final int comm_noti_img = 2131363032;
        public static final int comm_noti_input_txt = 2131363033;
        public static final int comm_show_img = 2131363037;
        public static final int date_container = 2131363323;
        public static final int date_display = 2131363324;
        public static final int date_minus = 2131363328;
        public static final int date_plus = 2131363330;
        public static final int dialog_leftbtn = 2131363457;
        public static final int dialog_myhint_content = 2131363467;
        public static final int dialog_myhint_title = 2131363468;
        public static final int dialog_rightbtn = 2131363489;
        public static final int expiry_explain = 2131363910;
        public static final int faceid_check_icon_first = 2131363938;
        public static final int faceid_check_icon_fourth = 2131363939;
        public static final int faceid_check_icon_second = 2131363940;
        public static final int faceid_check_icon_third = 2131363941;
        public static final int faceid_check_safe_icon = 2131363942;
        public static final int faceid_check_start = 2131363943;
        public static final int faceid_check_video = 2131363944;
        public static final int find_IDCard_no = 2131364090;
        public static final int fragment_carbin_container = 2131364223;
        public static final int get_sms = 2131364295;
        public static final int h5_webview = 2131364480;
        public static final int head_image_help = 2131364500;
        public static final int id_No = 2131364728;
        public static final int id_layout = 2131364740;
        public static final int idno_digit_four = 2131364757;
        public static final int idno_digit_one = 2131364758;
        public static final int idno_digit_three = 2131364759;
        public static final int idno_digit_two = 2131364760;
        public static final int idno_hide_digits = 2131364761;
        public static final int idno_last4_ll = 2131364762;
        public static final int image_bank_icon = 2131364795;
        public static final int layout_bank_check_item = 2131365436;
        public static final int layout_base = 2131365439;
        public static final int layout_frament = 2131365468;
        public static final int layout_header = 2131365473;
        public static final int letterlistview = 2131365539;
        public static final int line = 2131365553;
        public static final int ll_content = 2131365678;
        public static final int ll_letter = 2131365720;
        public static final int ll_phone_number_info = 2131365760;
        public static final int mSNSafeEditText = 2131366064;
        public static final int month_container = 2131366360;
        public static final int month_display = 2131366361;
        public static final int month_minus = 2131366363;
        public static final int month_plus = 2131366364;
        public static final int name_check = 2131366476;
        public static final int next_btn = 2131366687;
        public static final int normal_pwd = 2131366725;
        public static final int not_receive_sms = 2131366729;
        public static final int ok = 2131366776;
        public static final int paypwd_reset_sms_retry = 2131367006;
        public static final int paypwd_reset_sms_retry_get = 2131367007;
        public static final int paypwd_reset_sms_time = 2131367008;
        public static final int paypwd_reset_sms_time_count = 2131367009;
        public static final int phone_explain = 2131367304;
        public static final int phone_num = 2131367306;
        public static final int pop_btn_cancel = 2131367345;
        public static final int pop_btn_first = 2131367346;
        public static final int pop_btn_first_img = 2131367347;
        public static final int pop_btn_first_txt = 2131367348;
        public static final int pop_btn_forth = 2131367349;
        public static final int pop_btn_forth_img = 2131367350;
        public static final int pop_btn_forth_txt = 2131367351;
        public static final int pop_btn_second = 2131367352;
        public static final int pop_btn_second_img = 2131367353;
        public static final int pop_btn_second_txt = 2131367354;
        public static final int pop_btn_third = 2131367355;
        public static final int pop_btn_third_img = 2131367356;
        public static final int pop_btn_third_txt = 2131367357;
        public static final int pop_layout = 2131367362;
        public static final int pop_linear_layout = 2131367363;
        public static final int progress_txt = 2131367516;
        public static final int pwd_edit_simple = 2131367610;
        public static final int pwd_five_img = 2131367611;
        public static final int pwd_four_img = 2131367612;
        public static final int pwd_one_img = 2131367613;
        public static final int pwd_six_img = 2131367617;
        public static final int pwd_three_img = 2131367618;
        public static final int pwd_two_img = 2131367620;
        public static final int pwd_visiable = 2131367621;
        public static final int rcm_error_tip1 = 2131367703;
        public static final int rcm_error_tip2 = 2131367704;
        public static final int rcm_face_checkBox = 2131367705;
        public static final int rcm_face_protocal = 2131367706;
        public static final int rcm_sms_title = 2131367707;
        public static final int sdk_datePicker = 2131368277;
        public static final int simple_pwd_edit = 2131368619;
        public static final int sms_digits = 2131368678;
        public static final int sms_hide_digits = 2131368680;
        public static final int snbc_sms_digit_five = 2131368755;
        public static final int snbc_sms_digit_four = 2131368756;
        public static final int snbc_sms_digit_one = 2131368757;
        public static final int snbc_sms_digit_six = 2131368758;
        public static final int snbc_sms_digit_three = 2131368759;
        public static final int snbc_sms_digit_two = 2131368760;
        public static final int submit_btn = 2131368941;
        public static final int supportBank = 2131368990;
        public static final int supportBankLayout = 2131368991;
        public static final int support_verify_bank = 2131368992;
        public static final int textView = 2131369103;
        public static final int text_card_holder_title = 2131369130;
        public static final int text_cardno_title = 2131369131;
        public static final int text_expiry_title = 2131369135;
        public static final int text_phone_title = 2131369141;
        public static final int text_vv2_title = 2131369153;
        public static final int textview_id_tip = 2131369177;
        public static final int textview_mobile_change_phone_title = 2131369183;
        public static final int tip = 2131369231;
        public static final int tip2 = 2131369233;
        public static final int title = 2131369244;
        public static final int toast = 2131369314;
        public static final int tv_phone_number_info = 2131369904;
        public static final int user_name = 2131370289;
        public static final int vv2_explain = 2131370433;
        public static final int year_container = 2131370618;
        public static final int year_display = 2131370619;
        public static final int year_minus = 2131370620;
        public static final int year_plus = 2131370621;
        public static final int yifubao_title = 2131370627;
    }

    public static final class layout {
        private layout() {
        }

        public static final int activity_rcm_bank_card_id_no = 2131493021;
        public static final int activity_rcm_bank_check = 2131493022;
        public static final int activity_rcm_bank_check_list = 2131493023;
        public static final int activity_rcm_base = 2131493024;
        public static final int activity_rcm_faceid_check = 2131493025;
        public static final int activity_rcm_idno_check = 2131493026;
        public static final int activity_rcm_idno_last4_check = 2131493027;
        public static final int activity_rcm_pwd_check = 2131493028;
        public static final int activity_rcm_sms_check = 2131493029;
        public static final int activity_rcm_webview = 2131493030;
        public static final int fragment_rcm_add_bankcard = 2131493589;
        public static final int fragment_rcm_add_bankcard_sms_verify = 2131493590;
        public static final int fragment_rcm_banklist_layout = 2131493591;
        public static final int fragment_rcm_idno_check = 2131493592;
        public static final int fragment_rcm_idno_last4 = 2131493593;
        public static final int fragment_rcm_normalpwd_check = 2131493594;
        public static final int fragment_rcm_normalpwd_check_new = 2131493595;
        public static final int fragment_rcm_shortcut_info = 2131493596;
        public static final int fragment_rcm_simplepwd_check = 2131493597;
        public static final int fragment_rcm_simplepwd_check_new = 2131493598;
        public static final int fragment_rcm_sms_check = 2131493599;
        public static final int rcm_comm_input_edit_layout = 2131494639;
        public static final int rcm_datepicker = 2131494640;
        public static final int rcm_datepicker_dialog_view = 2131494641;
        public static final int rcm_layout_face_jiagua = 2131494642;
        public static final int rcm_letter_list_container = 2131494643;
        public static final int rcm_letter_list_position = 2131494644;
        public static final int rcm_popup_window_select = 2131494645;
        public static final int rcm_sdk_adapter_bank_check_item = 2131494646;
        public static final int rcm_sdk_bankcard_list = 2131494647;
        public static final int rcm_sdk_change_check_method = 2131494648;
        public static final int rcm_sdk_dialog_bankcard_phone_explain = 2131494649;
        public static final int rcm_sdk_dialog_bankcard_safe_explain = 2131494650;
        public static final int rcm_sdk_dialog_hot_line = 2131494651;
        public static final int rcm_sdk_dialog_progress = 2131494652;
        public static final int rcm_sdk_simple_pwd_widget = 2131494653;
        public static final int rcm_sdk_toast = 2131494654;
        public static final int rcm_sdk_util_activity_title = 2131494655;
        public static final int rcm_sms_verify_digits_line = 2131494656;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131820852;
        public static final int rcm_sdk_about_help_center = 2131824239;
        public static final int rcm_sdk_account_locked_info_simple = 2131824240;
        public static final int rcm_sdk_add_bankcard_title = 2131824241;
        public static final int rcm_sdk_bank_check_tip = 2131824242;
        public static final int rcm_sdk_bank_check_tip2 = 2131824243;
        public static final int rcm_sdk_bank_check_tip3 = 2131824244;
        public static final int rcm_sdk_bank_check_tip4 = 2131824245;
        public static final int rcm_sdk_bank_expiry_explain = 2131824246;
        public static final int rcm_sdk_bank_manager_support_banklist = 2131824247;
        public static final int rcm_sdk_bank_safe_explain = 2131824248;
        public static final int rcm_sdk_bank_safe_explain_title = 2131824249;
        public static final int rcm_sdk_bank_serve_treaty_new = 2131824250;
        public static final int rcm_sdk_bankcard_phone_explain = 2131824251;
        public static final int rcm_sdk_cancel = 2131824252;
        public static final int rcm_sdk_card_info_credit = 2131824253;
        public static final int rcm_sdk_card_info_credit_hint = 2131824254;
        public static final int rcm_sdk_card_info_cvv2_hint = 2131824255;
        public static final int rcm_sdk_card_info_phonenum = 2131824256;
        public static final int rcm_sdk_card_info_phonenum_hint = 2131824257;
        public static final int rcm_sdk_cardinfo_verify_cvvnum_point = 2131824258;
        public static final int rcm_sdk_cardinfo_verify_phonenum_point = 2131824259;
        public static final int rcm_sdk_complete_bank_info = 2131824260;
        public static final int rcm_sdk_credit_safe_code = 2131824261;
        public static final int rcm_sdk_datepicker_title = 2131824262;
        public static final int rcm_sdk_dialog_call = 2131824263;
        public static final int rcm_sdk_dialog_cancel = 2131824264;
        public static final int rcm_sdk_error_input_id_card = 2131824265;
        public static final int rcm_sdk_face_jiagua = 2131824266;
        public static final int rcm_sdk_faceid_change_check_method = 2131824267;
        public static final int rcm_sdk_faceid_check_bottom_text = 2131824268;
        public static final int rcm_sdk_faceid_check_icon_intro_first = 2131824269;
        public static final int rcm_sdk_faceid_check_icon_intro_fourth = 2131824270;
        public static final int rcm_sdk_faceid_check_icon_intro_second = 2131824271;
        public static final int rcm_sdk_faceid_check_icon_intro_third = 2131824272;
        public static final int rcm_sdk_faceid_check_notice = 2131824273;
        public static final int rcm_sdk_faceid_check_start = 2131824274;
        public static final int rcm_sdk_faceid_check_title = 2131824275;
        public static final int rcm_sdk_idno_name = 2131824276;
        public static final int rcm_sdk_idno_number = 2131824277;
        public static final int rcm_sdk_idno_othertype = 2131824278;
        public static final int rcm_sdk_input_card_hold_info = 2131824279;
        public static final int rcm_sdk_my_bankcard = 2131824280;
        public static final int rcm_sdk_ok = 2131824281;
        public static final int rcm_sdk_open_success_agreen = 2131824282;
        public static final int rcm_sdk_register_get_verify_code = 2131824283;
        public static final int rcm_sdk_register_get_verify_code_again = 2131824284;
        public static final int rcm_sdk_register_sms_code = 2131824285;
        public static final int rcm_sdk_register_submit = 2131824286;
        public static final int rcm_sdk_serve_treaty = 2131824287;
        public static final int rcm_sdk_shortcut_put_card_num = 2131824288;
        public static final int rcm_sdk_sms_text_info = 2131824289;
        public static final int rcm_sdk_sms_tips_sent = 2131824290;
        public static final int rcm_sdk_sms_title = 2131824291;
        public static final int rcm_sdk_verify_sms_code_info = 2131824292;
        public static final int rcm_sdk_yifb_shortcut_treaty = 2131824293;
    }

    public static final class style {
        private style() {
        }

        public static final int rcm_animBottom = 2131886788;
        public static final int rcm_sdk_Translucent = 2131886789;
        public static final int rcm_sdk_bank_card_bottom_text = 2131886790;
        public static final int rcm_sdk_base_btn_blue = 2131886791;
        public static final int rcm_sdk_comm_btn_long_style = 2131886792;
        public static final int rcm_sdk_common_hm_vm = 2131886793;
        public static final int rcm_sdk_common_hm_vw = 2131886794;
        public static final int rcm_sdk_common_ho_vm = 2131886795;
        public static final int rcm_sdk_common_hw_vm = 2131886796;
        public static final int rcm_sdk_common_hw_vw = 2131886797;
        public static final int rcm_sdk_dialog = 2131886798;
        public static final int rcm_sdk_load_progress_style = 2131886799;
        public static final int rcm_sdk_logon_img_style = 2131886800;
    }

    public static final class styleable {
        private styleable() {
        }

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
        public static final int[] CommEdit = {
            2130968808, R.attr.del_img_type, R.attr.digits, R.attr.edit_type,
            R.attr.hint_txt, R.attr.inputType, R.attr.layout_bg, R.attr.maxLenth,
            R.attr.noti_img, R.attr.noti_txt, R.attr.noti_txt_color, R.attr.noti_txt_size,
            2130969318, 2130969319, 2130969320, 2130969321,
            2130969322, 2130969323, 2130969324, 2130969325,
            2130969326, 2130969327, 2130969328, 2130969329,
            2130969330, 2130969331, R.attr.show_img, R.attr.sn_textColor,
            R.attr.textHintColor, R.attr.textHintSize, R.attr.text_Size, R.attr.text_color_type
        };
    }
}
