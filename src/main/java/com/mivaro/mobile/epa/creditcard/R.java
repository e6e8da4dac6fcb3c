package com.mivaro.mobile.epa.creditcard;

public final class R {

	public final static class string {

		public static final int statistics_creditcard;

		public static final int statistics_creditcard_scan;
		public static final int statistics_creditcard_commitr;

		public static final int statistics_creditcard_help;
		public static final int statistics_creditcard_pay_record;

		public static final int statistics_creditcard_commit_add;

		public static final int statistics_all_credit_repay;
		public static final int statistics_home_repayment_creditcard;
		public static final int statistics_limit_transfer_to_credit_card;
		public static final int statistics_notice_creditcard;

		public static final int statistics_creditcard_add = 2131825904;
		public static final int statistics_creditcard_apply_online = 2131825905;

		public static final int statistics_creditcard_manager = 2131825911;

		public static final int statistics_creditcard_history_list;
		public static final int statistics_creditcard_manage;

		public static final int statistics_creditcard_sms_query;

		public static final int snsdk_string_permisson_allow = 2131825525;
		public static final int snsdk_string_permisson_set = 2131825527;
		public static final int snsdk_string_permisson_help = 2131825526;
		public static final int snsdk_i_see = 2131825524;
		public static final int snsdk_create_shortcut = 2131825523;
		public static final int rcm_sdk_dialog_cancel = 2131824264;
		public static final int rcm_sdk_dialog_call = 2131824263;

		public static final int ppm_face_shoot_start = 2131823923;
		public static final int ppm_face_shoot_notice = 2131823922;
		public static final int ppm_face_shoot_title = 2131823924;
		public static final int ppm_face_shoot_icon_intro_third = 2131823921;
		public static final int ppm_sdk_confirm_simple_pwd_suggest_1 = 2131823931;
		public static final int ppm_sdk_confirm_simple_pwd_suggest_2 = 2131823932;
		public static final int ppm_sdk_confirm_simple_pwd_suggest_3 = 2131823933;
		public static final int ppm_sdk_simple_pwd_suggest = 2131823940;
		public static final int ppm_sdk_set_simple_pwd_hint_first = 2131823938;
		public static final int ppm_sdk_set_simple_pwd_hint_second = 2131823939;
		public static final int ppm_later = 2131823930;
		public static final int ppm_sdk_needlogon = 2131823936;
		public static final int ppm_fp_pay_description = 2131823925;
		public static final int ppm_fp_pay_open = 2131823926;
		public static final int ppm_fp_pay_open_fail = 2131823928;
		public static final int ppm_fp_pay_open_success = 2131823929;
		public static final int ppm_fp_pay_open_confirm = 2131823927;

		public static final int ppwdiv_simple_pwd_input_title = 2131823973;
		public static final int ppwdiv_forget_pwd = 2131823970;
		public static final int ppwdiv_check_text = 2131823969;
		public static final int ppwdiv_normal_pwd_submit = 2131823971;
		public static final int ppwdiv_pwd_input_title = 2131823972;

		public static final int xlistview_footer_hint_ready = 2131826775;
		public static final int xlistview_footer_hint_normal = 2131826774;
		public static final int xlistview_header_hint_ready = 2131826778;
		public static final int xlistview_header_hint_loading = 2131826776;
		public static final int xlistview_header_hint_normal = 2131826777;

		public static final int ppm_sdk_dialog_cancel = 2131823935;
		public static final int ppm_sdk_ok = 2131823937;
		public static final int ppm_sdk_dialog_call = 2131823934;
		public static final int repay_result_title = 2131824614;
		public static final int repay_day_info = 2131824612;
		public static final int repay_result_info = 2131824613;
		public static final int repayment_add_card_name = 2131824615;
		public static final int repayment_addcard_cardnoinfo = 2131824616;
		public static final int repayment_cardmanage_cardmanagement = 2131824617;
		public static final int repayment_cardmanage_repayment_record = 2131824618;
		public static final int repayment_homepage = 2131824619;
		public static final int repayment_homepage_histroy = 2131824620;
		public static final int repayment_repay_repayment = 2131824621;
		public static final int repayment_repay_result = 2131824622;
		public static final int repayment_repay_sure = 2131824623;
		public static final int xlistview_header_last_time = 2131826779;

		public final static int sdk_static_pay_addcard_idfy = 2131825078;
		public final static int sdk_static_pay_addcard_no = 2131825079;
		public final static int sdk_static_pay_addcard_promotion = 2131825080;
		public final static int sdk_static_pay_addcard_sms = 2131825081;
		public final static int sdk_static_pay_cardlist = 2131825082;
		public final static int sdk_static_pay_fastpay_guide = 2131825084;
		public final static int sdk_static_pay_findpwd_card = 2131825085;
		public final static int sdk_static_pay_findpwd_msg = 2131825086;
		public final static int sdk_static_pay_fir_activate = 2131825087;
		public final static int sdk_static_pay_fir_pwdguide = 2131825089;
		public final static int sdk_static_pay_home = 2131825091;
		public final static int sdk_static_pay_input = 2131825092;
		public final static int sdk_static_pay_rxf = 2131825093;
		public final static int sdk_static_pay_salse = 2131825094;
		public final static int sdk_static_pay_sec_activate = 2131825095;
		public final static int sdk_static_pay_sec_pwdguide = 2131825097;
		public final static int sdk_static_pay_select = 2131825099;
		public final static int sdk_static_pay_simplepwd_one = 2131825100;
		public final static int sdk_static_pay_simplepwd_two = 2131825101;
		public final static int sdk_static_pay_ticket = 2131825102;

		public final static int sheet_pay_salse_tip = 2131825282;
		public final static int sheet_pay_salse_tip2 = 2131825283;
		public final static int sheet_pay_salse_detail_money = 2131825281;
		public final static int sheet_salse_item_name = 2131825284;

		public static final int str_sheet_loading_transfer = 2131826312;
		public static final int str_sheet_title_channel = 2131826313;
		public static final int str_sheet_title_pay = 2131826314;

		public final static int recharge_sdk_static_pay_addcard_no = 2131824304;
		public final static int recharge_sdk_static_pay_bank_input = 2131824305;
		public final static int recharge_sdk_static_pay_bank_list = 2131824306;
		public final static int recharge_sdk_static_pay_home = 2131824307;
		public final static int recharge_sdk_static_pay_input_indify = 2131824308;
		public final static int recharge_sdk_static_pay_input_sms = 2131824309;
		public final static int recharge_sdk_static_pay_select = 2131824310;

		public static final int transdk_static_pay_addcard_no = 2131826392;
		public static final int transdk_static_pay_bank_input = 2131826393;
		public static final int transdk_static_pay_bank_list = 2131826394;
		public static final int transdk_static_pay_home = 2131826395;
		public static final int transdk_static_pay_input_indify = 2131826396;
		public static final int transdk_static_pay_input_sms = 2131826397;
		public static final int transdk_static_pay_select = 2131826398;

		public static final int transfer_head_title_pay_phone = 2131826430;
		public static final int transfer_head_title_pay = 2131826429;

		public static final int transfer_to_account_title = 2131826472;
		public static final int transfer_account_name = 2131826402;
		public static final int transfer_account_to_account = 2131826414;
		public static final int transfer_account_bank = 2131826399;

		public static final int transfer_account_to_account_rechage = 2131826415;
		public static final int transfer_account_order = 2131826403;
		public static final int transfer_account_order_no = 2131826406;
		public static final int transfer_account_order_type = 2131826410;
		public static final int transfer_account_order_time = 2131826409;

		public static final int transfer_account_order_pay_time = 2131826407;
		public static final int transfer_account_order_pay_type = 2131826408;
		public static final int transfer_account_to_bankcard_order_pay_type = 2131826416;
		public static final int transfer_account_order_intoaccount_time = 2131826405;
		public static final int transfer_account_transfer_note = 2131826417;

		public static final int transfer_account_remark = 2131826412;
		public static final int transfer_account_reason = 2131826411;
		public static final int transfer_account_info = 2131826401;
		public static final int transfer_account_title = 2131826413;

		public static final int transfer_to_efb_account_name = 2131826477;
		public static final int transfer_to_efb_pay_info = 2131826492;

		public final static int trail_number = 2131826391;

		public static final int transfer_paysdk_support_bank_list = 2131826452;
		public static final int transfer_pay_dense_hint = 2131826447;
		public static final int transfer_paysdk2_str_format_tail = 2131826449;
		public static final int transfer_paysdk2_str_format_tail_new = 2131826450;
		public static final int transfer_paysdk2_str_pay_tip_new = 2131826451;
		public static final int transfer_paysdk2_pay_change_str = 2131826448;
		public static final int prn_sdk_snbank_protocol = 2131824148;
		public static final int prn_sdk_snbank_agree = 2131824147;
		public static final int prn_bankcard_info = 2131824003;
		public static final int prn_bankcard_num = 2131824004;
		public static final int prn_bankcard_num_hint = 2131824005;

		public static final int prn_confirm_commit = 2131824013;
		public static final int prn_next_step = 2131824024;
		public static final int prn_full_name = 2131824014;
		public static final int prn_full_name_hint = 2131824015;
		public static final int prn_id_card_num = 2131824016;
		public static final int prn_id_card_num_hint = 2131824017;
		public static final int prn_bottom_icon_title_1 = 2131824006;
		public static final int prn_bottom_icon_title_2 = 2131824007;
		public static final int prn_bottom_icon_title_3 = 2131824008;
		public static final int prn_read_agree = 2131824028;
		public static final int prn_real_name = 2131824029;

		public static final int prn_protocol_service = 2131824027;
		public static final int prn_change_identity_info = 2131824011;
		public static final int prn_verify_mobile = 2131824158;
		public static final int prn_mobile_phone = 2131824020;
		public static final int prn_mobile_phone_hint = 2131824021;
		public static final int prn_mobile_phone_prefix = 2131824022;
		public static final int prn_verify_bankcard = 2131824157;
		public static final int prn_input_bankcard_tip = 2131824018;
		public static final int prn_send_sms_code = 2131824151;

		public static final int prn_sms_code = 2131824153;
		public static final int prn_sms_code_hint = 2131824154;
		public static final int prn_confirm = 2131824012;
		public static final int prn_cancel = 2131824009;
		public static final int prn_sms_code_will_send_to = 2131824155;
		public static final int prn_cant_get_sms_code = 2131824010;

		public static final int prn_support_bankcard_list = 2131824156;

		public static final int prn_sdk_auth_success = 2131824092;
		public static final int prn_sdk_already_remain_info_and_finish_advance_auth = 2131824091;
		public static final int prn_sdk_real_name_auth_success_to_advance = 2131824143;
		public static final int prn_sdk_real_name_version_5point6_success = 2131824144;
		public static final int rechargepaysdk_str_limit_second_stamp = 2131824315;
		public static final int prn_sdk_kefu_tip = 2131824117;
		public static final int prn_sdk_date_picker_title = 2131824105;
		public static final int prn_sdk_photo_type_error = 2131824138;
		public static final int prn_sdk_photo_data_error = 2131824137;
		public static final int prn_sdk_need_finish_advance_for_wealth_locked = 2131824127;
		public static final int prn_set_pay_password = 2131824152;
		public static final int prn_no_pwd = 2131824025;
		public static final int prn_input_six_password = 2131824019;
		public static final int prn_password_limit = 2131824026;
		public static final int prn_sdk_error_tip = 2131824110;
		public static final int prn_sdk_credit_validate_date = 2131824104;
		public static final int prn_sdk_i_agree = 2131824116;
		public static final int prn_sdk_fp_protocol = 2131824113;
		public static final int prn_sdk_lqb_fp_protocol = 2131824118;
		public static final int prn_sdk_fp_pay_description = 2131824111;
		public static final int prn_sdk_fp_pay_open_success = 2131824112;
		public static final int prn_sdk_pay_open_fail = 2131824130;
		public static final int prn_sdk_not_find_page = 2131824128;
		public static final int prn_sdk_dialog_call = 2131824108;
		public static final int prn_sdk_dialog_cancel = 2131824109;
		public static final int prn_sdk_ok = 2131824129;

		public final static int rechargepaysdk_str_limit_first_stamp = 2131824314;
		public final static int prn_sdk_security_code_explain = 2131824145;
		public final static int prn_sdk_security_code_explain_title = 2131824146;
		public final static int prn_sdk_bank_security_code_explain_title = 2131824096;
		public final static int prn_sdk_bank_validity_date_explain = 2131824097;
		public final static int prn_sdk_bank_validity_date_explain_content = 2131824098;
		public final static int prn_sdk_permission_camera_explain = 2131824131;
		public final static int prn_sdk_permission_camera_explain_rejection = 2131824132;
		public final static int prn_sdk_permission_camera_tip = 2131824133;
		public final static int prn_sdk_permission_storage_explain = 2131824134;
		public final static int prn_sdk_permission_storage_explain_rejection = 2131824135;
		public final static int prn_sdk_permission_storage_tip = 2131824136;
		public final static int prn_sdk_bank_list = 2131824095;
		public final static int prn_sdk_bank_card_phone_binded_explain = 2131824094;
		public final static int prn_sdk_goto_advance_hint = 2131824114;
		public final static int prn_sdk_goto_advance_real_name = 2131824115;
		public final static int prn_sdk_pwd_id_error_tips = 2131824139;
		public final static int prn_sdk_pwd_server_rule_error_tips = 2131824141;
		public final static int prn_sdk_pwd_iphone_no_error_tips = 2131824140;
		public final static int prn_sdk_name_explain_dialog_ok = 2131824126;
		public final static int prn_sdk_real_name_auth_success = 2131824142;
		public final static int prn_sdk_complete = 2131824100;
		public final static int prn_sdk_activate_online_service_tel = 2131824089;
		public final static int prn_sdk_activate_online_service_tips = 2131824090;
		public final static int prn_sdk_activate_id_info_under_review = 2131824088;
		public final static int prn_sdk_activate_id_info_cannot_verify = 2131824083;
		public final static int prn_sdk_activate_id_info_submit_finish = 2131824084;
		public final static int prn_sdk_activate_id_info_submit_finish_tips1 = 2131824085;
		public final static int prn_sdk_activate_id_info_submit_finish_tips2 = 2131824086;
		public final static int prn_sdk_activate_id_info = 2131824082;
		public final static int prn_sdk_activate_id_info_submit_tips = 2131824087;
		public final static int rcm_sdk_complete_bank_info = 2131824260;
		public final static int rcm_sdk_faceid_change_check_method = 2131824267;
		public final static int rcm_sdk_faceid_check_start = 2131824274;
		public final static int rcm_sdk_faceid_check_notice = 2131824273;
		public final static int rcm_sdk_faceid_check_icon_intro_third = 2131824272;
		public final static int rcm_sdk_faceid_check_title = 2131824275;
		public final static int rcm_sdk_faceid_check_bottom_text = 2131824268;
		public final static int rcm_sdk_faceid_check_icon_intro_first = 2131824269;
		public final static int rcm_sdk_faceid_check_icon_intro_second = 2131824271;
		public final static int rcm_sdk_faceid_check_icon_intro_fourth = 2131824270;
		public static final int prn_name_tip_content = 2131824023;

		public static final int transfersdk_dialog_tip_text = 2131826503;
		public static final int transfersdk_phonestate_permission_tip_text = 2131826508;
		public static final int transfersdk_setting_text = 2131826509;
		public static final int transfersdk_keyboard_top_text = 2131826507;
		public static final int transfersdk_keyboard_enter_text = 2131826505;
		public static final int transfersdk_keyboard_space_tetx = 2131826506;
		public static final int transfersdk_add_sec_tip = 2131826499;
		public static final int transfersdk_first_protal = 2131826504;

		public static final int rechargesdk_dialog_tip_text = 2131824316;
		public static final int rechargesdk_phonestate_permission_tip_text = 2131824318;
		public static final int rechargesdk_fingerprint_topwd_text = 2131824317;
		public static final int rechargesdk_setting_text = 2131824319;
		public static final int rechargesdk_sms_phone_text = 2131824320;

		public static final int transfersdk_sign_sec_tip = 2131826510;
		public static final int transfersdk_smscode_dialog_title = 2131826512;
		public static final int transfersdk_sms_phone_text = 2131826511;

		public static final int rechargesdk_smscode_dialog_title = 2131824321;

		public static final int transfersdk_dense_pay_protol_pay = 2131826501;
		public static final int transfersdk_dense_pay_tip = 2131826502;
		public static final int transfersdk_auth_indentify = 2131826500;

		public static final int prn_sdk_cancel = 2131824099;
		public static final int rcm_sdk_error_input_id_card = 2131824265;

		public static final int setting_pay_etic = 2131825204;
		public static final int setting_pay_yi_etic = 2131825205;
		public static final int setting_pay_yi_tips = 2131825206;
		public static final int settingsrexianNumber = 2131825251;

		public static final int status_bar_notification_info_overflow = 2131826310;

		public static final int service_not_normal = 2131825181;
		public static final int title_activity_main = 2131826361;

		public static final int tickets_full_charge_error = 2131826359;

		public static final int recharge_paysdk_support_bank_list = 2131824303;
		public static final int slow_network_speed = 2131825304;
		public static final int rcm_sdk_card_info_phonenum = 2131824256;
		public static final int rcm_sdk_card_info_credit = 2131824253;
		public static final int rcm_sdk_card_info_phonenum_hint = 2131824257;
		public static final int rcm_sdk_card_info_credit_hint = 2131824254;
		public static final int rcm_sdk_card_info_cvv2_hint = 2131824255;

		public static final int rcm_sdk_bank_check_tip = 2131824242;
		public static final int rcm_sdk_bank_check_tip2 = 2131824243;
		public static final int rcm_sdk_bank_check_tip3 = 2131824244;
		public static final int rcm_sdk_bank_check_tip4 = 2131824245;
		public static final int rcm_sdk_sms_text_info = 2131824289;
		public static final int rcm_sdk_verify_sms_code_info = 2131824292;
		public static final int rcm_sdk_sms_tips_sent = 2131824290;

		public static final int rcm_sdk_idno_name = 2131824276;
		public static final int rcm_sdk_idno_number = 2131824277;
		public static final int rcm_sdk_serve_treaty = 2131824287;
		public static final int rcm_sdk_open_success_agreen = 2131824282;
		public static final int rcm_sdk_bank_expiry_explain = 2131824246;
		public static final int rcm_sdk_idno_othertype = 2131824278;
		public static final int rcm_sdk_bank_safe_explain = 2131824248;
		public static final int rcm_sdk_bank_safe_explain_title = 2131824249;

		public static final int rcm_sdk_yifb_shortcut_treaty = 2131824293;

		public static final int rcm_sdk_add_bankcard_title = 2131824241;
		public static final int rcm_sdk_shortcut_put_card_num = 2131824288;
		public static final int rcm_sdk_bank_serve_treaty_new = 2131824250;
		public static final int rcm_sdk_input_card_hold_info = 2131824279;
		public static final int rcm_sdk_register_get_verify_code = 2131824283;
		public static final int rcm_sdk_register_get_verify_code_again = 2131824284;
		public static final int rcm_sdk_register_sms_code = 2131824285;
		public static final int rcm_sdk_register_submit = 2131824286;

		public static final int prn_sdk_credit_cvv2_hint = 2131824102;
		public static final int prn_sdk_credit_safe_code = 2131824103;
		public static final int prn_sdk_debit_card = 2131824106;
		public static final int prn_sdk_credit_card = 2131824101;
		public static final int prn_sdk_with_camera = 2131824150;
		public static final int prn_sdk_with_album = 2131824149;
		public static final int prn_sdk_deposit_card = 2131824107;
		public static final int rcm_sdk_about_help_center = 2131824239;
		public static final int rcm_sdk_bank_manager_support_banklist = 2131824247;

		public static final int rcm_sdk_cardinfo_verify_phonenum_point = 2131824259;
		public static final int rcm_sdk_cardinfo_verify_cvvnum_point = 2131824258;
		public static final int rcm_sdk_credit_safe_code = 2131824261;
		public static final int rcm_sdk_datepicker_title = 2131824262;
		public static final int rcm_sdk_cancel = 2131824252;
		public static final int rcm_sdk_my_bankcard = 2131824280;

		public static final int rcm_sdk_account_locked_info_simple = 2131824240;
		public static final int rcm_sdk_sms_title = 2131824291;
		public static final int rcm_sdk_ok = 2131824281;

		public static final int rcm_sdk_bankcard_phone_explain = 2131824251;
	}

}
