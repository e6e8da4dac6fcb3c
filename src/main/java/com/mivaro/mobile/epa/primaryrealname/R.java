package com.mivaro.mobile.epa.primaryrealname;

public final class R {
    private R() {
    }

    public static final class style {
        public static final int prn_common_button_style = 2131886777;
        public static final int prn_common_textview_tip = 2131886778;
        public static final int prn_sdk_add_bank_card_fragment_bottom = 2131886779;
        public static final int prn_sdk_anim_bottom = 2131886780;
        public static final int prn_sdk_dialog = 2131886781;
        public static final int prn_sdk_text_24 = 2131886782;

        private style() {
        }
    }

    public static final class string {
        public static final int app_name = 2131820852;
        public static final int prn_bankcard_info = 2131824003;
        public static final int prn_bankcard_num = 2131824004;
        public static final int prn_bankcard_num_hint = 2131824005;
        public static final int prn_bottom_icon_title_1 = 2131824006;
        public static final int prn_bottom_icon_title_2 = 2131824007;
        public static final int prn_bottom_icon_title_3 = 2131824008;
        public static final int prn_cancel = 2131824009;
        public static final int prn_cant_get_sms_code = 2131824010;
        public static final int prn_change_identity_info = 2131824011;
        public static final int prn_confirm = 2131824012;
        public static final int prn_confirm_commit = 2131824013;
        public static final int prn_full_name = 2131824014;
        public static final int prn_full_name_hint = 2131824015;
        public static final int prn_id_card_num = 2131824016;
        public static final int prn_id_card_num_hint = 2131824017;
        public static final int prn_input_bankcard_tip = 2131824018;
        public static final int prn_input_six_password = 2131824019;
        public static final int prn_mobile_phone = 2131824020;
        public static final int prn_mobile_phone_hint = 2131824021;
        public static final int prn_mobile_phone_prefix = 2131824022;
        public static final int prn_name_tip_content = 2131824023;
        public static final int prn_next_step = 2131824024;
        public static final int prn_no_pwd = 2131824025;
        public static final int prn_password_limit = 2131824026;
        public static final int prn_protocol_service = 2131824027;
        public static final int prn_read_agree = 2131824028;
        public static final int prn_real_name = 2131824029;
        public static final int prn_sa_eleid_10year_noted = 2131824030;
        public static final int prn_sa_eleid_14year_cancel = 2131824031;
        public static final int prn_sa_eleid_14year_noted = 2131824032;
        public static final int prn_sa_eleid_info_back = 2131824033;
        public static final int prn_sa_eleid_info_bankprotocal = 2131824034;
        public static final int prn_sa_eleid_info_confirm = 2131824035;
        public static final int prn_sa_eleid_info_cvv2 = 2131824036;
        public static final int prn_sa_eleid_info_date = 2131824037;
        public static final int prn_sa_eleid_info_mobilebinded = 2131824038;
        public static final int prn_sa_eleid_info_mobiletip = 2131824039;
        public static final int prn_sa_eleid_info_ocr = 2131824040;
        public static final int prn_sa_eleid_input_back = 2131824041;
        public static final int prn_sa_eleid_input_change = 2131824042;
        public static final int prn_sa_eleid_input_confirm = 2131824043;
        public static final int prn_sa_eleid_input_list = 2131824044;
        public static final int prn_sa_eleid_input_ocr = 2131824045;
        public static final int prn_sa_eleid_paypwd_back = 2131824046;
        public static final int prn_sa_eleid_paypwd_smallfree = 2131824047;
        public static final int prn_sa_eleid_smscheck_back = 2131824048;
        public static final int prn_sa_eleid_smscheck_confirm = 2131824049;
        public static final int prn_sa_eleid_smscheck_getsms = 2131824050;
        public static final int prn_sa_eleid_smscheck_nosms = 2131824051;
        public static final int prn_sa_eleid_success_back = 2131824052;
        public static final int prn_sa_eleid_success_checkbox = 2131824053;
        public static final int prn_sa_eleid_success_confirm = 2131824054;
        public static final int prn_sa_eleid_success_facepay = 2131824055;
        public static final int prn_sa_eleid_success_snbank = 2131824056;
        public static final int prn_sa_eleid_success_toadvan = 2131824057;
        public static final int prn_sa_eleid_success_yuebao = 2131824058;
        public static final int prn_sa_eleid_upload = 2131824059;
        public static final int prn_sa_eleid_upload_checking = 2131824060;
        public static final int prn_sa_modid_info = 2131824061;
        public static final int prn_sa_modid_input = 2131824062;
        public static final int prn_sa_modid_paypwd = 2131824063;
        public static final int prn_sa_modid_smscheck = 2131824064;
        public static final int prn_sa_modid_success = 2131824065;
        public static final int prn_sa_modid_upload = 2131824066;
        public static final int prn_sa_modid_upload_checking = 2131824067;
        public static final int prn_sa_pageid_info = 2131824068;
        public static final int prn_sa_pageid_input = 2131824069;
        public static final int prn_sa_pageid_paypwd = 2131824070;
        public static final int prn_sa_pageid_smscheck = 2131824071;
        public static final int prn_sa_pageid_success = 2131824072;
        public static final int prn_sa_pageid_upload = 2131824073;
        public static final int prn_sa_pageid_upload_checking = 2131824074;
        public static final int prn_sa_pagetitle_info = 2131824075;
        public static final int prn_sa_pagetitle_input = 2131824076;
        public static final int prn_sa_pagetitle_paypwd = 2131824077;
        public static final int prn_sa_pagetitle_smscheck = 2131824078;
        public static final int prn_sa_pagetitle_success = 2131824079;
        public static final int prn_sa_pagetitle_upload = 2131824080;
        public static final int prn_sa_pagetitle_upload_checking = 2131824081;
        public static final int prn_sdk_activate_id_info = 2131824082;
        public static final int prn_sdk_activate_id_info_cannot_verify = 2131824083;
        public static final int prn_sdk_activate_id_info_submit_finish = 2131824084;
        public static final int prn_sdk_activate_id_info_submit_finish_tips1 = 2131824085;
        public static final int prn_sdk_activate_id_info_submit_finish_tips2 = 2131824086;
        public static final int prn_sdk_activate_id_info_submit_tips = 2131824087;
        public static final int prn_sdk_activate_id_info_under_review = 2131824088;
        public static final int prn_sdk_activate_online_service_tel = 2131824089;
        public static final int prn_sdk_activate_online_service_tips = 2131824090;
        public static final int prn_sdk_already_remain_info_and_finish_advance_auth = 2131824091;
        public static final int prn_sdk_auth_success = 2131824092;
        public static final int prn_sdk_authlimit = 2131824093;
        public static final int prn_sdk_bank_card_phone_binded_explain = 2131824094;
        public static final int prn_sdk_bank_list = 2131824095;
        public static final int prn_sdk_bank_security_code_explain_title = 2131824096;
        public static final int prn_sdk_bank_validity_date_explain = 2131824097;
        public static final int prn_sdk_bank_validity_date_explain_content = 2131824098;
        public static final int prn_sdk_cancel = 2131824099;
        public static final int prn_sdk_complete = 2131824100;
        public static final int prn_sdk_credit_card = 2131824101;
        public static final int prn_sdk_credit_cvv2_hint = 2131824102;
        public static final int prn_sdk_credit_safe_code = 2131824103;
        public static final int prn_sdk_credit_validate_date = 2131824104;
        public static final int prn_sdk_date_picker_title = 2131824105;
        public static final int prn_sdk_debit_card = 2131824106;
        public static final int prn_sdk_deposit_card = 2131824107;
        public static final int prn_sdk_dialog_call = 2131824108;
        public static final int prn_sdk_dialog_cancel = 2131824109;
        public static final int prn_sdk_error_tip = 2131824110;
        public static final int prn_sdk_fp_pay_description = 2131824111;
        public static final int prn_sdk_fp_pay_open_success = 2131824112;
        public static final int prn_sdk_fp_protocol = 2131824113;
        public static final int prn_sdk_goto_advance_hint = 2131824114;
        public static final int prn_sdk_goto_advance_real_name = 2131824115;
        public static final int prn_sdk_i_agree = 2131824116;
        public static final int prn_sdk_kefu_tip = 2131824117;
        public static final int prn_sdk_lqb_fp_protocol = 2131824118;
        public static final int prn_sdk_msg1 = 2131824119;
        public static final int prn_sdk_msg2 = 2131824120;
        public static final int prn_sdk_msg3 = 2131824121;
        public static final int prn_sdk_msg4 = 2131824122;
        public static final int prn_sdk_msg5 = 2131824123;
        public static final int prn_sdk_msg6 = 2131824124;
        public static final int prn_sdk_msg7 = 2131824125;
        public static final int prn_sdk_name_explain_dialog_ok = 2131824126;
        public static final int prn_sdk_need_finish_advance_for_wealth_locked = 2131824127;
        public static final int prn_sdk_not_find_page = 2131824128;
        public static final int prn_sdk_ok = 2131824129;
        public static final int prn_sdk_pay_open_fail = 2131824130;
        public static final int prn_sdk_permission_camera_explain = 2131824131;
        public static final int prn_sdk_permission_camera_explain_rejection = 2131824132;
        public static final int prn_sdk_permission_camera_tip = 2131824133;
        public static final int prn_sdk_permission_storage_explain = 2131824134;
        public static final int prn_sdk_permission_storage_explain_rejection = 2131824135;
        public static final int prn_sdk_permission_storage_tip = 2131824136;
        public static final int prn_sdk_photo_data_error = 2131824137;
        public static final int prn_sdk_photo_type_error = 2131824138;
        public static final int prn_sdk_pwd_id_error_tips = 2131824139;
        public static final int prn_sdk_pwd_iphone_no_error_tips = 2131824140;
        public static final int prn_sdk_pwd_server_rule_error_tips = 2131824141;
        public static final int prn_sdk_real_name_auth_success = 2131824142;
        public static final int prn_sdk_real_name_auth_success_to_advance = 2131824143;
        public static final int prn_sdk_real_name_version_5point6_success = 2131824144;
        public static final int prn_sdk_security_code_explain = 2131824145;
        public static final int prn_sdk_security_code_explain_title = 2131824146;
        public static final int prn_sdk_snbank_agree = 2131824147;
        public static final int prn_sdk_snbank_protocol = 2131824148;
        public static final int prn_sdk_with_album = 2131824149;
        public static final int prn_sdk_with_camera = 2131824150;
        public static final int prn_send_sms_code = 2131824151;
        public static final int prn_set_pay_password = 2131824152;
        public static final int prn_sms_code = 2131824153;
        public static final int prn_sms_code_hint = 2131824154;
        public static final int prn_sms_code_will_send_to = 2131824155;
        public static final int prn_support_bankcard_list = 2131824156;
        public static final int prn_verify_bankcard = 2131824157;
        public static final int prn_verify_mobile = 2131824158;

        private string() {
        }
    }

    public static final class layout {
        public static final int prn_sdk_activity_bank_list = 2131494582;
        public static final int prn_sdk_activity_fp_open = 2131494583;
        public static final int prn_sdk_activity_fragment_base = 2131494584;
        public static final int prn_sdk_activity_guide = 2131494585;
        public static final int prn_sdk_activity_h5 = 2131494586;
        public static final int prn_sdk_activity_photo_upload = 2131494587;
        public static final int prn_sdk_bank_card_list = 2131494588;
        public static final int prn_sdk_date_picker = 2131494589;
        public static final int prn_sdk_date_picker_dialog_view = 2131494590;
        public static final int prn_sdk_dialog_bank_manager = 2131494591;
        public static final int prn_sdk_dialog_bankcard_phone_explain = 2131494592;
        public static final int prn_sdk_fragment_bankcard_info = 2131494593;
        public static final int prn_sdk_fragment_bankcard_input = 2131494594;
        public static final int prn_sdk_fragment_id_info_under_review = 2131494595;
        public static final int prn_sdk_fragment_set_pay_password = 2131494596;
        public static final int prn_sdk_fragment_set_pay_password_new = 2131494597;
        public static final int prn_sdk_fragment_sms_auth_success = 2131494598;
        public static final int prn_sdk_fragment_verify_mobile_phone = 2131494599;
        public static final int prn_sdk_id_info_submit_finish_fragment = 2131494600;
        public static final int prn_sdk_id_info_submit_fragment = 2131494601;
        public static final int prn_sdk_letter_list_container = 2131494602;
        public static final int prn_sdk_letter_list_position = 2131494603;
        public static final int prn_sdk_nocard_sign = 2131494604;
        public static final int prn_sdk_popup_window_select = 2131494605;
        public static final int prn_sdk_title_view_layout = 2131494606;

        private layout() {
        }
    }

    public static final class ViewIds {
        public static final int Prn_sdk_h5_base_layout = 2131361810;
        public static final int agree_protocol = 2131361978;
        public static final int auth_confirm = 2131362052;
        public static final int auth_result_area_advance = 2131362054;
        public static final int auth_result_area_no_advance = 2131362055;
        public static final int bank_layout = 2131362095;
        public static final int bankicon = 2131362128;
        public static final int bankname = 2131362131;
        public static final int banktip = 2131362132;
        public static final int btn_back = 2131362329;
        public static final int btn_prn_confirm_commit = 2131362402;
        public static final int btn_prn_next_step = 2131362403;
        public static final int btn_prn_verify_bankcard = 2131362404;
        public static final int btn_right = 2131362412;
        public static final int btn_right_text = 2131362415;
        public static final int category = 2131362708;
        public static final int cb_prn_jot_pay = 2131362723;
        public static final int cet_prn_bankcard_num = 2131362743;
        public static final int cet_prn_cvv = 2131362744;
        public static final int cet_prn_mobile_phone = 2131362745;
        public static final int cet_prn_sms_code = 2131362746;
        public static final int confirm_btn = 2131363083;
        public static final int date_container = 2131363323;
        public static final int date_display = 2131363324;
        public static final int date_minus = 2131363328;
        public static final int date_plus = 2131363330;
        public static final int dialog_hint_content = 2131363442;
        public static final int dialog_hint_title = 2131363443;
        public static final int dialog_left_btn = 2131363456;
        public static final int dialog_myhint_content = 2131363467;
        public static final int dialog_myhint_title = 2131363468;
        public static final int dialog_right_btn = 2131363488;
        public static final int dialog_rightbtn = 2131363489;
        public static final int et_prn_account_phone = 2131363778;
        public static final int et_prn_bankcard_num = 2131363779;
        public static final int et_prn_id_card_name = 2131363780;
        public static final int et_prn_id_card_num = 2131363781;
        public static final int fl_prn_main_content = 2131364144;
        public static final int goto_advanced_auth = 2131364322;
        public static final int head_image_help = 2131364500;
        public static final int head_right_image = 2131364507;
        public static final int id_info_confirm = 2131364737;
        public static final int id_info_finish = 2131364738;
        public static final int id_info_submit = 2131364739;
        public static final int imageView_backToPreviousPage = 2131364786;
        public static final int imageView_exitWebView = 2131364789;
        public static final int image_bank_security_code = 2131364796;
        public static final int img_pop_btn_first = 2131364846;
        public static final int img_pop_btn_second = 2131364847;
        public static final int img_pop_btn_third = 2131364848;
        public static final int iv_prn_bankcard_logo = 2131365219;
        public static final int iv_prn_bankcard_ocr = 2131365220;
        public static final int iv_prn_cvv_tip = 2131365221;
        public static final int iv_prn_id_card_name_clear = 2131365222;
        public static final int iv_prn_id_card_num_clear = 2131365223;
        public static final int iv_prn_id_card_ocr = 2131365224;
        public static final int iv_prn_mobile_phone_tip = 2131365225;
        public static final int iv_prn_name_tip = 2131365226;
        public static final int iv_prn_valid_date_tip = 2131365227;
        public static final int later = 2131365420;
        public static final int layout_header = 2131365473;
        public static final int layout_prn_web = 2131365501;
        public static final int letter_list_view = 2131365538;
        public static final int line = 2131365553;
        public static final int ll_bank_card = 2131365663;
        public static final int ll_content = 2131365678;
        public static final int ll_letter = 2131365720;
        public static final int ll_prn_id_card_info = 2131365773;
        public static final int ll_prn_open_jot_pay = 2131365774;
        public static final int month_container = 2131366360;
        public static final int month_display = 2131366361;
        public static final int month_minus = 2131366363;
        public static final int month_plus = 2131366364;
        public static final int point = 2131367339;
        public static final int point2 = 2131367340;
        public static final int pop_btn_cancel = 2131367345;
        public static final int pop_btn_first = 2131367346;
        public static final int pop_btn_forth = 2131367349;
        public static final int pop_btn_forth_img = 2131367350;
        public static final int pop_btn_forth_txt = 2131367351;
        public static final int pop_btn_second = 2131367352;
        public static final int pop_btn_third = 2131367355;
        public static final int pop_btn_third_txt = 2131367357;
        public static final int pop_layout = 2131367362;
        public static final int pop_linear_layout = 2131367363;
        public static final int ppwdiv_sdk_pwd_edit_simple = 2131367400;
        public static final int ppwdiv_sdk_pwd_five_img = 2131367401;
        public static final int ppwdiv_sdk_pwd_four_img = 2131367402;
        public static final int ppwdiv_sdk_pwd_one_img = 2131367407;
        public static final int ppwdiv_sdk_pwd_six_img = 2131367408;
        public static final int ppwdiv_sdk_pwd_three_img = 2131367409;
        public static final int ppwdiv_sdk_pwd_two_img = 2131367411;
        public static final int prn_nocard_sign = 2131367450;
        public static final int prn_protocal_ck = 2131367451;
        public static final int prn_rlv = 2131367452;
        public static final int prn_sdk_confirm = 2131367453;
        public static final int prn_sdk_kefu_tip = 2131367454;
        public static final int prn_sdk_layout_error = 2131367455;
        public static final int prn_sdk_layout_guide = 2131367456;
        public static final int prn_sdk_photo = 2131367457;
        public static final int prn_sdk_reselect = 2131367458;
        public static final int prn_sdk_select = 2131367459;
        public static final int prn_sdk_tips = 2131367460;
        public static final int prn_sdk_towap_change = 2131367461;
        public static final int prn_sdk_towap_help = 2131367462;
        public static final int prn_view_title = 2131367463;
        public static final int protocol_area = 2131367536;
        public static final int protocol_content = 2131367540;
        public static final int rl_prn_account_phone = 2131368020;
        public static final int rl_prn_active_name = 2131368021;
        public static final int rl_prn_bankcard_phone = 2131368022;
        public static final int rl_prn_cvv_date = 2131368023;
        public static final int rl_prn_valid_date = 2131368024;
        public static final int sdk_date_Picker = 2131368278;
        public static final int simple_pwd_edit = 2131368619;
        public static final int snbank_ad_img = 2131368736;
        public static final int snbank_ad_rl = 2131368737;
        public static final int snbank_agree_protocol = 2131368738;
        public static final int snbank_protocol_content = 2131368739;
        public static final int submit_online_tel = 2131368942;
        public static final int text_advanced_auth_desc = 2131369128;
        public static final int tip1 = 2131369232;
        public static final int tip2 = 2131369233;
        public static final int tip3 = 2131369234;
        public static final int title = 2131369244;
        public static final int title_view = 2131369286;
        public static final int tv_credit_card_list = 2131369663;
        public static final int tv_debit_card_list = 2131369666;
        public static final int tv_only_debit_card_list = 2131369871;
        public static final int tv_pop_btn_first = 2131369911;
        public static final int tv_pop_btn_second = 2131369912;
        public static final int tv_prn_bank_card_name = 2131369917;
        public static final int tv_prn_bankcard_num = 2131369918;
        public static final int tv_prn_bankcard_num_title = 2131369919;
        public static final int tv_prn_bankcard_type = 2131369920;
        public static final int tv_prn_cvv_title = 2131369921;
        public static final int tv_prn_id_card_name_title = 2131369922;
        public static final int tv_prn_id_card_num = 2131369923;
        public static final int tv_prn_mobile_phone = 2131369924;
        public static final int tv_prn_protocol_service = 2131369925;
        public static final int tv_prn_short_name = 2131369926;
        public static final int tv_prn_sms_code_resend = 2131369927;
        public static final int tv_prn_sms_code_title = 2131369928;
        public static final int tv_prn_sms_help = 2131369929;
        public static final int tv_prn_sms_seconds = 2131369930;
        public static final int tv_prn_support_bankcard_list = 2131369931;
        public static final int tv_prn_valid_date = 2131369932;
        public static final int tv_prn_valid_date_title = 2131369933;
        public static final int under_review_online_tel = 2131370168;
        public static final int year_container = 2131370618;
        public static final int year_display = 2131370619;
        public static final int year_minus = 2131370620;
        public static final int year_plus = 2131370621;

        private ViewIds() {
        }
    }

    public static final class drawable {
        public static final int pay_sdk_number_picker_input_normal = 2131233487;
        public static final int prn_common_button = 2131233844;
        public static final int prn_common_button_disable = 2131233845;
        public static final int prn_common_button_enable = 2131233846;
        public static final int prn_layout_nocard_sign = 2131233847;
        public static final int prn_sdk_arrow_right = 2131233848;
        public static final int prn_sdk_back_icon = 2131233849;
        public static final int prn_sdk_bank_logo = 2131233850;
        public static final int prn_sdk_bank_safe_guard = 2131233851;
        public static final int prn_sdk_bank_security_code_bg = 2131233852;
        public static final int prn_sdk_bank_validity_expiration = 2131233853;
        public static final int prn_sdk_bankcard_ocr_camera = 2131233854;
        public static final int prn_sdk_blue_radio_bg = 2131233855;
        public static final int prn_sdk_bottom_icon_1 = 2131233856;
        public static final int prn_sdk_bottom_icon_2 = 2131233857;
        public static final int prn_sdk_bottom_icon_3 = 2131233858;
        public static final int prn_sdk_btn_sms_code_selector = 2131233859;
        public static final int prn_sdk_button_bg_normal = 2131233860;
        public static final int prn_sdk_button_camp_select_popup_window_center = 2131233861;
        public static final int prn_sdk_button_select_popup_window = 2131233862;
        public static final int prn_sdk_button_select_popup_window_down = 2131233863;
        public static final int prn_sdk_checkbox = 2131233864;
        public static final int prn_sdk_default_bank_icon = 2131233865;
        public static final int prn_sdk_dialog_bg = 2131233866;
        public static final int prn_sdk_dialog_btn = 2131233867;
        public static final int prn_sdk_dialog_btn_left = 2131233868;
        public static final int prn_sdk_dialog_btn_normal = 2131233869;
        public static final int prn_sdk_dialog_btn_press = 2131233870;
        public static final int prn_sdk_dialog_btn_right = 2131233871;
        public static final int prn_sdk_dialog_left_btn_normal = 2131233872;
        public static final int prn_sdk_dialog_left_btn_press = 2131233873;
        public static final int prn_sdk_dialog_right_btn_normal = 2131233874;
        public static final int prn_sdk_dialog_right_btn_press = 2131233875;
        public static final int prn_sdk_do_success = 2131233876;
        public static final int prn_sdk_edit_text_bg = 2131233877;
        public static final int prn_sdk_error = 2131233878;
        public static final int prn_sdk_exclamation = 2131233879;
        public static final int prn_sdk_fp_open = 2131233880;
        public static final int prn_sdk_goto_advance_info_img = 2131233881;
        public static final int prn_sdk_grey_dot = 2131233882;
        public static final int prn_sdk_guide = 2131233883;
        public static final int prn_sdk_h5_close = 2131233884;
        public static final int prn_sdk_ic_not_pass = 2131233885;
        public static final int prn_sdk_ic_submit_finish = 2131233886;
        public static final int prn_sdk_ic_under_review = 2131233887;
        public static final int prn_sdk_icon_edit_clear = 2131233888;
        public static final int prn_sdk_nocard_sign = 2131233889;
        public static final int prn_sdk_number_picker_down_btn = 2131233890;
        public static final int prn_sdk_number_picker_down_disabled = 2131233891;
        public static final int prn_sdk_number_picker_down_disabled_focused = 2131233892;
        public static final int prn_sdk_number_picker_down_normal = 2131233893;
        public static final int prn_sdk_number_picker_down_pressed = 2131233894;
        public static final int prn_sdk_number_picker_down_selected = 2131233895;
        public static final int prn_sdk_number_picker_input = 2131233896;
        public static final int prn_sdk_number_picker_input_disabled = 2131233897;
        public static final int prn_sdk_number_picker_input_pressed = 2131233898;
        public static final int prn_sdk_number_picker_input_selected = 2131233899;
        public static final int prn_sdk_number_picker_up_btn = 2131233900;
        public static final int prn_sdk_number_picker_up_disabled = 2131233901;
        public static final int prn_sdk_number_picker_up_disabled_focused = 2131233902;
        public static final int prn_sdk_number_picker_up_normal = 2131233903;
        public static final int prn_sdk_number_picker_up_pressed = 2131233904;
        public static final int prn_sdk_number_picker_up_selected = 2131233905;
        public static final int prn_sdk_protocol_checkbox_bg = 2131233906;
        public static final int prn_sdk_rectangle_background = 2131233907;
        public static final int prn_sdk_rectangle_background_normal = 2131233908;
        public static final int prn_sdk_rectangle_background_press = 2131233909;
        public static final int prn_sdk_rectangle_background_unclick = 2131233910;
        public static final int prn_sdk_register_complete = 2131233911;
        public static final int prn_sdk_select_popup_window = 2131233912;
        public static final int prn_sdk_select_popup_window_add_icon = 2131233913;
        public static final int prn_sdk_select_popup_window_cancel = 2131233914;
        public static final int prn_sdk_select_popup_window_down = 2131233915;
        public static final int prn_sdk_select_popup_window_down_press = 2131233916;
        public static final int prn_sdk_select_popup_window_press = 2131233917;
        public static final int prn_sdk_snbank_ad_placeholder_img = 2131233918;
        public static final int prn_sdk_tab_left = 2131233919;
        public static final int prn_sdk_tab_left_selected = 2131233920;
        public static final int prn_sdk_tab_left_unselect = 2131233921;
        public static final int prn_sdk_tab_right = 2131233922;
        public static final int prn_sdk_tab_right_selected = 2131233923;
        public static final int prn_sdk_tab_right_unselect = 2131233924;
        public static final int prn_state_checked = 2131233925;
        public static final int prn_state_unchecked = 2131233926;

        private drawable() {
        }
    }

    public static final class dimen {
        public static final int prn_sdk_padding_size_10 = 2131165812;
        public static final int prn_sdk_padding_size_13 = 2131165813;
        public static final int prn_sdk_padding_size_14 = 2131165814;
        public static final int prn_sdk_padding_size_15 = 2131165815;
        public static final int prn_sdk_padding_size_18 = 2131165816;
        public static final int prn_sdk_padding_size_20 = 2131165817;
        public static final int prn_sdk_padding_size_25 = 2131165818;
        public static final int prn_sdk_padding_size_30 = 2131165819;
        public static final int prn_sdk_padding_size_40 = 2131165820;
        public static final int prn_sdk_padding_size_45 = 2131165821;
        public static final int prn_sdk_padding_size_5 = 2131165822;
        public static final int prn_sdk_padding_size_50 = 2131165823;
        public static final int prn_sdk_padding_size_7_5 = 2131165824;
        public static final int prn_sdk_text_size_12 = 2131165825;
        public static final int prn_sdk_text_size_13 = 2131165826;
        public static final int prn_sdk_text_size_14 = 2131165827;
        public static final int prn_sdk_text_size_15 = 2131165828;
        public static final int prn_sdk_text_size_16 = 2131165829;
        public static final int prn_sdk_text_size_17 = 2131165830;
        public static final int prn_sdk_text_size_24 = 2131165831;

        private dimen() {
        }
    }

    public static final class color {
        public static final int prn_sdk_bg_whole_gray = 2131100643;
        public static final int prn_sdk_black = 2131100644;
        public static final int prn_sdk_blue = 2131100645;
        public static final int prn_sdk_color_000000 = 2131100647;
        public static final int prn_sdk_color_00A1E6 = 2131100648;
        public static final int prn_sdk_color_0000 = 2131100646;
        public static final int prn_sdk_color_170000 = 2131100649;
        public static final int prn_sdk_color_228FFF = 2131100650;
        public static final int prn_sdk_color_247CF0 = 2131100651;
        public static final int prn_sdk_color_333333 = 2131100652;
        public static final int prn_sdk_color_353D44 = 2131100653;
        public static final int prn_sdk_color_4284DF = 2131100654;
        public static final int prn_sdk_color_666666 = 2131100655;
        public static final int prn_sdk_color_909090 = 2131100656;
        public static final int prn_sdk_color_959595 = 2131100657;
        public static final int prn_sdk_color_999999 = 2131100658;
        public static final int prn_sdk_color_C3C3C3 = 2131100659;
        public static final int prn_sdk_color_CCCCCC = 2131100660;
        public static final int prn_sdk_color_D8D8D8 = 2131100661;
        public static final int prn_sdk_color_DDDDDD = 2131100662;
        public static final int prn_sdk_color_E8E8E8 = 2131100663;
        public static final int prn_sdk_color_F2F2F2 = 2131100664;
        public static final int prn_sdk_color_F5F7FA = 2131100665;
        public static final int prn_sdk_color_FF5A00 = 2131100666;
        public static final int prn_sdk_color_FFFFFF = 2131100667;
        public static final int prn_sdk_gray = 2131100668;
        public static final int prn_sdk_transparent = 2131100669;
        public static final int prn_sdk_white = 2131100670;

        private color() {
        }
    }

    public static final class anim {
        public static final int prn_sdk_push_bottom_in = 2130772077;
        public static final int prn_sdk_push_bottom_out = 2130772078;

        private anim() {
        }
    }
}
