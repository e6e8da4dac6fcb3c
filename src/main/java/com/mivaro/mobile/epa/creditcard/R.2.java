package com.mivaro.mobile.epa.creditcard;

/**
 * Generated resource identifier constants for strings, raw resources, mipmaps, menus,
 * layouts, integers and view ids.
 */
public final class R {

    public static final class string {
        public static final int bank_list;
        public static final int cancel;
        public static final int card_add_new_credit_card;
        public static final int card_pay_title;
        public static final int card_remind_date;
        public static final int card_remind_daytime;
        public static final int card_remind_month;
        public static final int cardinfo_verify_name_point_new;
        public static final int credit_pop_record;
        public static final int creditcard_repay_limit;
        public static final int dialog_verify;
        public static final int fail_to_load_please_try_again_later;
        public static final int function_pop_help;
        public static final int network_not_normal;
        public static final int no_credit_card;
        public static final int operation_has_been_cancelled;
        public static final int payment_failure;
        public static final int pcc_alter_remindDate_hint;
        public static final int pcc_card_detail;
        public static final int pcc_card_manage;
        public static final int pcc_close_remindDate_hint;
        public static final int pcc_open_remindDate_hint;
        public static final int pcc_payment_history;
        public static final int pcc_status_refund_bank;
        public static final int repay_result_title;
        public static final int statistics_all_credit_repay;
        public static final int statistics_creditcard;
        public static final int statistics_creditcard_commit_add;
        public static final int statistics_creditcard_commitr;
        public static final int statistics_creditcard_help;
        public static final int statistics_creditcard_history_list;
        public static final int statistics_creditcard_manage;
        public static final int statistics_creditcard_pay_record;
        public static final int statistics_creditcard_scan;
        public static final int statistics_creditcard_sms_query;
        public static final int statistics_home_repayment_creditcard;
        public static final int statistics_limit_transfer_to_credit_card;
        public static final int statistics_notice_creditcard;

        static {
            bank_list = 2131820879;
            cancel = 2131821123;
            card_add_new_credit_card = 2131821127;
            card_pay_title = 2131821142;
            card_remind_date = 2131821143;
            card_remind_daytime = 2131821144;
            card_remind_month = 2131821145;
            cardinfo_verify_name_point_new = 2131821151;
            credit_pop_record = 2131821392;
            creditcard_repay_limit = 2131821394;
            dialog_verify = 2131821453;
            fail_to_load_please_try_again_later = 2131821572;
            function_pop_help = 2131821765;
            network_not_normal = 2131823036;
            no_credit_card = 2131823136;
            operation_has_been_cancelled = 2131823193;
            payment_failure = 2131823297;
            pcc_alter_remindDate_hint = 2131823757;
            pcc_card_detail = 2131823760;
            pcc_card_manage = 2131823761;
            pcc_close_remindDate_hint = 2131823772;
            pcc_open_remindDate_hint = 2131823776;
            pcc_payment_history = 2131823787;
            pcc_status_refund_bank = 2131823798;
            repay_result_title = 2131824614;
            statistics_all_credit_repay = 2131825782;
            statistics_creditcard = 2131825903;
            statistics_creditcard_commit_add = 2131825906;
            statistics_creditcard_commitr = 2131825907;
            statistics_creditcard_help = 2131825908;
            statistics_creditcard_history_list = 2131825909;
            statistics_creditcard_manage = 2131825910;
            statistics_creditcard_pay_record = 2131825912;
            statistics_creditcard_scan = 2131825913;
            statistics_creditcard_sms_query = 2131825914;
            statistics_home_repayment_creditcard = 2131826013;
            statistics_limit_transfer_to_credit_card = 2131826039;
            statistics_notice_creditcard = 2131826045;
        }

        private string() {
        }
    }

    public static final class raw {
        public static final int kits_beep = 2131755011;

        private raw() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131623996;

        private mipmap() {
        }
    }

    public static final class menu {
        public static final int activity_main = 2131558400;
        public static final int menu_main = 2131558401;

        private menu() {
        }
    }

    public static final class layout {
        public static final int activity_advanced_auth = 2131492897;
        public static final int activity_advanced_auth_treaty = 2131492898;
        public static final int activity_face_shoot_guide = 2131492932;
        public static final int activity_id_upload_fail = 2131492953;
        public static final int activity_id_upload_success = 2131492954;
        public static final int activity_main = 2131492961;
        public static final int activity_manual_review_status = 2131492963;
        public static final int activity_pay_pwd_fp_open = 2131492991;
        public static final int activity_pay_pwd_manager = 2131492992;
        public static final int activity_pay_pwd_riskcheck_home = 2131492993;
        public static final int activity_pay_pwd_set = 2131492994;
        public static final int activity_rcm_bank_card_id_no = 2131493021;
        public static final int activity_rcm_bank_check = 2131493022;
        public static final int activity_rcm_bank_check_list = 2131493023;
        public static final int activity_rcm_base = 2131493024;
        public static final int activity_rcm_faceid_check = 2131493025;
        public static final int activity_rcm_idno_check = 2131493026;
        public static final int activity_rcm_pwd_check = 2131493028;
        public static final int activity_rcm_sms_check = 2131493029;
        public static final int activity_rcm_webview = 2131493030;
        public static final int activity_shoot_guide = 2131493052;
        public static final int activity_sms_verify = 2131493057;
        public static final int activity_submit_success = 2131493061;
        public static final int advanced_auth_fragment_checking = 2131493079;
        public static final int advanced_auth_fragment_fail = 2131493080;
        public static final int advanced_auth_fragment_id_result = 2131493081;
        public static final int advanced_auth_fragment_success = 2131493083;
        public static final int advanced_auth_idcard_fail = 2131493084;
        public static final int advanced_auth_statusbar = 2131493087;
        public static final int cpt_layout_suning_permission = 2131493234;
        public static final int creditcard_repayment_activity_base;
        public static final int creditcard_repayment_activity_with_notice = 2131493251;
        public static final int creditcard_repayment_apply_creditcard_online = 2131493252;
        public static final int creditcard_repayment_city_list_item;
        public static final int creditcard_repayment_dialog_announcement;
        public static final int creditcard_repayment_dialog_confirm_simple;
        public static final int creditcard_repayment_dialog_delete;
        public static final int creditcard_repayment_dialog_delete_success = 2131493257;
        public static final int creditcard_repayment_dialog_fee_confirm;
        public static final int creditcard_repayment_dialog_hot_line;
        public static final int creditcard_repayment_dialog_normal_picker;
        public static final int creditcard_repayment_dialog_update;
        public static final int creditcard_repayment_frag_local_protocol;
        public static final int creditcard_repayment_fragment_add_credit_card;
        public static final int creditcard_repayment_fragment_add_creditcard = 2131493264;
        public static final int creditcard_repayment_fragment_credit_card_record;
        public static final int creditcard_repayment_fragment_creditcard_home;
        public static final int creditcard_repayment_fragment_creditcard_manage;
        public static final int creditcard_repayment_fragment_repay_appoint;
        public static final int creditcard_repayment_fragment_repay_result;
        public static final int creditcard_repayment_fragment_repayment;
        public static final int creditcard_repayment_layout_h5_neterror = 2131493271;
        public static final int creditcard_repayment_layout_repay_norecord;
        public static final int creditcard_repayment_letter_list_container;
        public static final int creditcard_repayment_letter_list_position;
        public static final int creditcard_repayment_list_item_creditcard;
        public static final int creditcard_repayment_list_item_repay_record;
        public static final int creditcard_repayment_list_position;
        public static final int creditcard_repayment_menu_list_item;
        public static final int creditcard_repayment_my_bills_main_groupname_item;
        public static final int creditcard_repayment_my_bills_main_layout = 2131493280;
        public static final int creditcard_repayment_pager_item;
        public static final int creditcard_repayment_picker_list;
        public static final int creditcard_repayment_picker_repay_period;
        public static final int creditcard_repayment_popup_menu;
        public static final int creditcard_repayment_popup_window_select = 2131493285;
        public static final int creditcard_repayment_switch_view;
        public static final int creditcard_repayment_switch_view_bar_item;
        public static final int creditcard_repayment_util_activity_title = 2131493288;
        public static final int creditcard_repayment_view_notice;
        public static final int customsecurity_keyboard_new_layout = 2131493296;
        public static final int customsecurity_keyboard_number_style_layout = 2131493297;
        public static final int customsecurity_keyboard_sign_style_layout = 2131493298;
        public static final int fragment_rcm_add_bankcard = 2131493589;
        public static final int fragment_rcm_add_bankcard_sms_verify = 2131493590;
        public static final int fragment_rcm_banklist_layout = 2131493591;
        public static final int fragment_rcm_idno_check = 2131493592;
        public static final int fragment_rcm_normalpwd_check = 2131493594;
        public static final int fragment_rcm_shortcut_info = 2131493596;
        public static final int fragment_rcm_simplepwd_check = 2131493597;
        public static final int fragment_rcm_sms_check = 2131493599;
        public static final int include_pickerview_topbar = 2131493711;
        public static final int kits_camera = 2131493919;
        public static final int kits_comm_input_edit_layout = 2131493920;
        public static final int kits_dialog_custom_alert = 2131493921;
        public static final int kits_dialog_progress = 2131493922;
        public static final int kits_keyboard_new_layout = 2131493923;
        public static final int kits_keyboard_number_style_layout = 2131493924;
        public static final int kits_keyboard_sign_style_layout = 2131493925;
        public static final int kits_title_bar_view_layout = 2131493926;
        public static final int kits_toast = 2131493927;
        public static final int layout_basepickerview = 2131493933;
        public static final int notification_action = 2131494389;
        public static final int notification_action_tombstone = 2131494390;
        public static final int notification_media_action = 2131494391;
        public static final int notification_media_cancel_action = 2131494392;
        public static final int notification_template_big_media = 2131494394;
        public static final int notification_template_big_media_custom = 2131494395;
        public static final int notification_template_big_media_narrow = 2131494396;
        public static final int notification_template_big_media_narrow_custom = 2131494397;
        public static final int notification_template_custom_big = 2131494398;
        public static final int notification_template_icon_group = 2131494399;
        public static final int notification_template_lines_media = 2131494400;
        public static final int notification_template_media = 2131494401;
        public static final int notification_template_media_custom = 2131494402;
        public static final int notification_template_part_chronometer = 2131494403;
        public static final int notification_template_part_time = 2131494404;
        public static final int oa_nal_header = 2131494405;
        public static final int oa_nzl_main_view_task_model_item_header = 2131494406;
        public static final int oa_nzl_main_view_task_model_list_item_view = 2131494407;
        public static final int oa_nzl_main_view_taskmodel = 2131494408;
        public static final int pay_vip_up_moredata = 2131494438;
        public static final int paysdk2_bank_bottom = 2131494447;
        public static final int paysdk2_bank_msg_item = 2131494448;
        public static final int paysdk2_channel_checked_msg_item = 2131494450;
        public static final int paysdk2_channel_item_rxf_sale = 2131494451;
        public static final int paysdk2_credit_card_install = 2131494452;
        public static final int paysdk2_fastpay_success_fragment = 2131494454;
        public static final int paysdk2_fragment_epp_changephone_layout = 2131494456;
        public static final int paysdk2_fragment_fastpay_guide = 2131494457;
        public static final int paysdk2_fragment_fingerprint_guide = 2131494458;
        public static final int paysdk2_fragment_jotpay = 2131494459;
        public static final int paysdk2_fragment_qpay_delegate_guide = 2131494460;
        public static final int paysdk2_fragment_transparent = 2131494461;
        public static final int paysdk2_list_item_installment = 2131494462;
        public static final int paysdk2_login_tab_item = 2131494463;
        public static final int paysdk2_pay_setting = 2131494464;
        public static final int paysdk2_protocol_item = 2131494466;
        public static final int paysdk2_protocol_pop = 2131494467;
        public static final int paysdk2_pwd_login_fragment = 2131494468;
        public static final int paysdk2_salse_item = 2131494469;
        public static final int paysdk2_simple_pwd_widget = 2131494470;
        public static final int paysdk2_sms_login_fragment = 2131494471;
        public static final int paysdk2_sms_pop_fragment = 2131494472;
        public static final int paysdk2_tab_login_fragment = 2131494474;
        public static final int paysdk_activity_prepare = 2131494477;
        public static final int paysdk_activity_sdk_base = 2131494478;
        public static final int paysdk_activity_title = 2131494479;
        public static final int paysdk_bank_list_item = 2131494481;
        public static final int paysdk_comm_bottompop = 2131494482;
        public static final int paysdk_comm_subtitle_with_wave_line = 2131494483;
        public static final int paysdk_comm_webview = 2131494484;
        public static final int paysdk_dialog_progress = 2131494488;
        public static final int paysdk_dialog_toast = 2131494492;
        public static final int paysdk_fastpay_dense_fragment = 2131494493;
        public static final int paysdk_fastpay_simple_fragment = 2131494498;
        public static final int paysdk_fragment_addcard_smscheck_layout = 2131494499;
        public static final int paysdk_fragment_banklist_layout = 2131494500;
        public static final int paysdk_fragment_bankrecommond_layout = 2131494501;
        public static final int paysdk_fragment_epp_sec_smscheck_layout = 2131494502;
        public static final int paysdk_fragment_eppbindphone_layout = 2131494503;
        public static final int paysdk_fragment_eppsetpassword_layout = 2131494504;
        public static final int paysdk_fragment_eppsmscheck_layout = 2131494505;
        public static final int paysdk_fragment_fastpayguide = 2131494509;
        public static final int paysdk_fragment_paysuccess_layout = 2131494513;
        public static final int paysdk_fragment_qpaycredit_layout = 2131494518;
        public static final int paysdk_fragment_retrieve_paypwd_sms = 2131494523;
        public static final int paysdk_fragment_scap_layout = 2131494524;
        public static final int paysdk_loaderror = 2131494528;
        public static final int paysdk_loading = 2131494529;
        public static final int paysdk_login_paysuccess_layout = 2131494530;
        public static final int paysdk_mobile_pwd_entery = 2131494531;
        public static final int paysdk_mobile_pwd_input = 2131494532;
        public static final int paysdk_new_bank_list_item = 2131494533;
        public static final int paysdk_pop_progress = 2131494538;
        public static final int paysdk_progress_button = 2131494539;
        public static final int pickerview_options = 2131494549;
        public static final int pickerview_time = 2131494550;
        public static final int ppm_activity_no_method = 2131494569;
        public static final int ppm_item_pay_pwd_riskcheck = 2131494570;
        public static final int ppm_sdk_dialog_hot_line = 2131494571;
        public static final int ppm_sdk_dialog_progress = 2131494572;
        public static final int ppm_sdk_toast = 2131494573;
        public static final int ppm_simple_pwd_widget = 2131494575;
        public static final int ppsdiv_sdk_pwd_input_titlebar = 2131494576;
        public static final int ppwdiv_sdk_fragment_pay_pwd_input = 2131494577;
        public static final int ppwdiv_sdk_fragment_simple_password = 2131494578;
        public static final int ppwdiv_sdk_loading_view = 2131494579;
        public static final int ppwdiv_sdk_simple_pwd_widget = 2131494580;
        public static final int ppwdiv_sdk_simple_pwd_widget_with_space = 2131494581;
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
        public static final int prn_sdk_fragment_sms_auth_success = 2131494598;
        public static final int prn_sdk_fragment_verify_mobile_phone = 2131494599;
        public static final int prn_sdk_id_info_submit_finish_fragment = 2131494600;
        public static final int prn_sdk_id_info_submit_fragment = 2131494601;
        public static final int prn_sdk_letter_list_container = 2131494602;
        public static final int prn_sdk_letter_list_position = 2131494603;
        public static final int prn_sdk_popup_window_select = 2131494605;
        public static final int prn_sdk_title_view_layout = 2131494606;
        public static final int rcm_comm_input_edit_layout = 2131494639;
        public static final int rcm_datepicker = 2131494640;
        public static final int rcm_datepicker_dialog_view = 2131494641;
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
        public static final int recharge_dialog_progress = 2131494657;
        public static final int sheet_main_salse = 2131494806;
        public static final int sheet_pay_activity_base = 2131494807;
        public static final int sheet_pay_channel = 2131494808;
        public static final int sheet_pay_credit_main_fragment = 2131494809;
        public static final int sheet_pay_dense_fragment = 2131494810;
        public static final int sheet_pay_install = 2131494811;
        public static final int sheet_pay_loading_view = 2131494812;
        public static final int sheet_pay_main_fragment = 2131494813;
        public static final int sheet_pay_salse_fragment = 2131494820;
        public static final int sheet_pay_simple_fragment = 2131494821;
        public static final int sheet_pay_success_fragment = 2131494822;
        public static final int sheet_pay_titlebar = 2131494823;
        public static final int sheet_paysdk_promotion = 2131494824;
        public static final int sheet_salse_item = 2131494827;
        public static final int sheet_salse_marquee = 2131494828;
        public static final int transfer_dialog_progress = 2131494936;
        public static final int xlistview_footer = 2131495128;
        public static final int xlistview_header = 2131495129;

        static {
            creditcard_repayment_activity_base = 2131493250;
            creditcard_repayment_city_list_item = 2131493253;
            creditcard_repayment_dialog_announcement = 2131493254;
            creditcard_repayment_dialog_confirm_simple = 2131493255;
            creditcard_repayment_dialog_delete = 2131493256;
            creditcard_repayment_dialog_fee_confirm = 2131493258;
            creditcard_repayment_dialog_hot_line = 2131493259;
            creditcard_repayment_dialog_normal_picker = 2131493260;
            creditcard_repayment_dialog_update = 2131493261;
            creditcard_repayment_frag_local_protocol = 2131493262;
            creditcard_repayment_fragment_add_credit_card = 2131493263;
            creditcard_repayment_fragment_credit_card_record = 2131493265;
            creditcard_repayment_fragment_creditcard_home = 2131493266;
            creditcard_repayment_fragment_creditcard_manage = 2131493267;
            creditcard_repayment_fragment_repay_appoint = 2131493268;
            creditcard_repayment_fragment_repay_result = 2131493269;
            creditcard_repayment_fragment_repayment = 2131493270;
            creditcard_repayment_layout_repay_norecord = 2131493272;
            creditcard_repayment_letter_list_container = 2131493273;
            creditcard_repayment_letter_list_position = 2131493274;
            creditcard_repayment_list_item_creditcard = 2131493275;
            creditcard_repayment_list_item_repay_record = 2131493276;
            creditcard_repayment_list_position = 2131493277;
            creditcard_repayment_menu_list_item = 2131493278;
            creditcard_repayment_my_bills_main_groupname_item = 2131493279;
            creditcard_repayment_pager_item = 2131493281;
            creditcard_repayment_picker_list = 2131493282;
            creditcard_repayment_picker_repay_period = 2131493283;
            creditcard_repayment_popup_menu = 2131493284;
            creditcard_repayment_switch_view = 2131493286;
            creditcard_repayment_switch_view_bar_item = 2131493287;
            creditcard_repayment_view_notice = 2131493289;
        }

        private layout() {
        }
    }

    public static final class integer {
        public static final int animation_default_duration = 2131427330;
        public static final int cancel_button_image_alpha = 2131427333;
        public static final int epakit_default_anim_duration = 2131427344;
        public static final int epakit_default_anim_steps = 2131427345;
        public static final int epakit_default_anim_swoop_duration = 2131427346;
        public static final int epakit_default_anim_sync_duration = 2131427347;
        public static final int epakit_default_max_progress = 2131427348;
        public static final int epakit_default_progress = 2131427349;
        public static final int epakit_default_start_angle = 2131427350;
        public static final int status_bar_notification_info_maxnum = 2131427376;
        public static final int text_height_ = 2131427377;

        private integer() {
        }
    }

    public static final class ViewIds {
        public static final int AllNum = 2131361793;
        public static final int BlankNum = 2131361794;
        public static final int CharacterType = 2131361796;
        public static final int IDCardNo = 2131361803;
        public static final int IDCardNum = 2131361804;
        public static final int PhoneNum = 2131361808;
        public static final int PointNum = 2131361809;
        public static final int Prn_sdk_h5_base_layout = 2131361810;
        public static final int account_problem = 2131361841;
        public static final int action0 = 2131361847;
        public static final int action_container = 2131361855;
        public static final int action_divider = 2131361857;
        public static final int action_image = 2131361858;
        public static final int action_settings = 2131361864;
        public static final int action_text = 2131361865;
        public static final int actions = 2131361866;
        public static final int add_bank_card = 2131361890;
        public static final int add_bank_card_inlinear = 2131361891;
        public static final int add_bankcard_linear_in_scroll = 2131361892;
        public static final int add_credit_card;
    }
}
