package com.mivaro.mobile.epa.register;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int rm_push_bottom_in = 2130772092;
        public static final int rm_push_bottom_out = 2130772093;

        private anim() {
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

        private attr() {
        }
    }

    public static final class color {
        public static final int color_353d44 = 2131099882;
        public static final int color_666666 = 2131099902;
        public static final int color_70b8ff = 2131099904;
        public static final int color_999999 = 2131099912;
        public static final int color_BLACK = 2131099917;
        public static final int color_ffffff = 2131100012;
        public static final int colorprotocal = 2131100027;
        public static final int whitee = 2131100919;

        private color() {
        }
    }

    public static final class dimen {
        public static final int account_top_padding = 2131165259;
        public static final int comm_padding_size_1 = 2131165316;
        public static final int comm_padding_size_1_2 = 2131165327;
        public static final int comm_padding_size_2 = 2131165328;
        public static final int comm_padding_size_3 = 2131165330;
        public static final int comm_padding_size_4 = 2131165332;
        public static final int comm_padding_size_5 = 2131165333;
        public static final int comm_padding_size_6 = 2131165334;
        public static final int comm_padding_size_8 = 2131165336;
        public static final int comm_padding_size_9 = 2131165337;
        public static final int default_left_margin = 2131165404;
        public static final int default_right_margin = 2131165405;
        public static final int default_top_margin = 2131165406;
        public static final int item_height = 2131165554;
        public static final int prn_sdk_padding_size_50 = 2131165823;
        public static final int text_13sp = 2131165926;
        public static final int text_14sp = 2131165927;
        public static final int text_16sp = 2131165929;
        public static final int text_17sp = 2131165930;
        public static final int title_height = 2131165966;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int icon_popupwindow_close = 2131232540;
        public static final int rm_back_icon = 2131234344;
        public static final int rm_bg_blue_radio = 2131234345;
        public static final int rm_bg_rectangle_with_corners_white = 2131234346;
        public static final int rm_bg_register_protocol_bottom = 2131234347;
        public static final int rm_bg_register_protocol_content = 2131234348;
        public static final int rm_bg_sms_digits_rect_corners_white = 2131234349;
        public static final int rm_bg_white_radio = 2131234350;
        public static final int rm_btn_camp_selpopwin_center = 2131234351;
        public static final int rm_btn_selectpopwin_cancel = 2131234352;
        public static final int rm_btn_selectpopwin_down = 2131234353;
        public static final int rm_btn_selectpopwin_up = 2131234354;
        public static final int rm_camp_pop_center = 2131234355;
        public static final int rm_camp_pop_center_press = 2131234356;
        public static final int rm_checked = 2131234357;
        public static final int rm_dialog_btn = 2131234358;
        public static final int rm_dialog_btn_left = 2131234359;
        public static final int rm_dialog_btn_normal = 2131234360;
        public static final int rm_dialog_btn_press = 2131234361;
        public static final int rm_dialog_btn_right = 2131234362;
        public static final int rm_dialog_leftbtn_normal = 2131234363;
        public static final int rm_dialog_leftbtn_press = 2131234364;
        public static final int rm_dialog_rightbtn_normal = 2131234365;
        public static final int rm_dialog_rightbtn_press = 2131234366;
        public static final int rm_efb = 2131234367;
        public static final int rm_eg = 2131234368;
        public static final int rm_head_add = 2131234369;
        public static final int rm_head_select_capture = 2131234370;
        public static final int rm_head_select_photo = 2131234371;
        public static final int rm_ic_head_portrait = 2131234372;
        public static final int rm_logon_edit_text_bg = 2131234373;
        public static final int rm_logon_pwd_invisible = 2131234374;
        public static final int rm_logon_pwd_visible = 2131234375;
        public static final int rm_register_btn_bg = 2131234376;
        public static final int rm_register_complete = 2131234377;
        public static final int rm_right_icon = 2131234378;
        public static final int rm_selected = 2131234379;
        public static final int rm_selectpopwin_cancel = 2131234380;
        public static final int rm_selectpopwin_cancel_press = 2131234381;
        public static final int rm_selectpopwin_down = 2131234382;
        public static final int rm_selectpopwin_down_press = 2131234383;
        public static final int rm_selectpopwin_up = 2131234384;
        public static final int rm_selectpopwin_up_press = 2131234385;
        public static final int rm_text_view_bg_bottom = 2131234386;
        public static final int rm_text_view_bg_top = 2131234387;
        public static final int rm_unchecked = 2131234388;

        private drawable() {
        }
    }

    public static final class id {
        public static final int btn_back = 2131362329;
        public static final int btn_right = 2131362412;
        public static final int btn_right_text = 2131362415;
        public static final int buttom = 2131362473;
        public static final int dialog_leftbtn = 2131363457;
        public static final int dialog_myhint_content = 2131363467;
        public static final int dialog_myhint_title = 2131363468;
        public static final int dialog_rightbtn = 2131363489;
        public static final int et_pwd_logon_input_pwd_SnSafe = 2131363784;
        public static final int head_add = 2131364493;
        public static final int head_image_help = 2131364500;
        public static final int head_right_image = 2131364507;
        public static final int head_select_capture = 2131364509;
        public static final int head_select_gridview = 2131364510;
        public static final int head_select_photo = 2131364511;
        public static final int head_selected_icon = 2131364512;
        public static final int image_head = 2131364801;
        public static final int image_head_text = 2131364802;
        public static final int info = 2131364867;
        public static final int iv_close = 2131365100;
        public static final int layout_header = 2131365473;
        public static final int layout_menu_content = 2131365487;
        public static final int ll_pwd_logon_input_pwd = 2131365784;
        public static final int ll_pwd_logon_input_pwd_SnSafe = 2131365785;
        public static final int ll_root = 2131365801;
        public static final int logon_name = 2131365951;
        public static final int logon_pwd = 2131365959;
        public static final int pwd_visiable = 2131367621;
        public static final int register_bind_card = 2131367838;
        public static final int register_btn = 2131367839;
        public static final int register_complete_toast_txt = 2131367840;
        public static final int register_skip_txt = 2131367842;
        public static final int rl_rm_register_protocol_btn = 2131368033;
        public static final int rm_activity_title = 2131368057;
        public static final int rm_layout_frament = 2131368058;
        public static final int scroll_protocol_content = 2131368243;
        public static final int set_psw_hint = 2131368474;
        public static final int sms_hide_digits = 2131368680;
        public static final int sms_resend = 2131368686;
        public static final int sms_resend_count_down_frame = 2131368687;
        public static final int sms_resend_frame = 2131368688;
        public static final int sms_resend_second_count_down = 2131368689;
        public static final int sms_send_hint = 2131368697;
        public static final int sms_send_phone_num = 2131368698;
        public static final int sms_send_phone_num_frame = 2131368699;
        public static final int sms_six_digit_num = 2131368700;
        public static final int sms_yy_resend = 2131368702;
        public static final int snbc_sms_digit_five = 2131368755;
        public static final int snbc_sms_digit_four = 2131368756;
        public static final int snbc_sms_digit_one = 2131368757;
        public static final int snbc_sms_digit_six = 2131368758;
        public static final int snbc_sms_digit_three = 2131368759;
        public static final int snbc_sms_digit_two = 2131368760;
        public static final int title = 2131369244;
        public static final int tv_rm_register_epause_protocol = 2131369978;
        public static final int tv_rm_register_privacy_protocol = 2131369979;
        public static final int tv_rm_register_protocol_content_1 = 2131369980;
        public static final int tv_rm_register_protocol_content_2 = 2131369981;
        public static final int tv_rm_register_service_protocol = 2131369982;
        public static final int tv_rm_register_snapp_protocol = 2131369983;

        private id() {
        }
    }

    public static final class layout {
        public static final int rm_activity_base = 2131494746;
        public static final int rm_activity_register = 2131494747;
        public static final int rm_activity_register_grid_sms = 2131494748;
        public static final int rm_dialog_hot_line = 2131494749;
        public static final int rm_dialog_register_protocol = 2131494750;
        public static final int rm_layout_activity_title = 2131494751;
        public static final int rm_layout_pop_head_protrait_selection = 2131494752;
        public static final int rm_layout_pop_head_protrait_selection_item = 2131494753;
        public static final int rm_register_complete = 2131494754;
        public static final int rm_sms_verify_digits_line = 2131494755;
        public static final int rm_title_view_layout = 2131494756;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131820852;
        public static final int rm_account_register_complete = 2131824656;
        public static final int rm_back_button = 2131824657;
        public static final int rm_btn_ok = 2131824658;
        public static final int rm_cancel = 2131824659;
        public static final int rm_dialog_call = 2131824660;
        public static final int rm_dialog_cancel = 2131824661;
        public static final int rm_image_type_not_pass = 2131824662;
        public static final int rm_img_description = 2131824663;
        public static final int rm_loading = 2131824664;
        public static final int rm_main_eleid = 2131824665;
        public static final int rm_main_eleid_dl = 2131824666;
        public static final int rm_main_eleid_qx = 2131824667;
        public static final int rm_main_modid = 2131824668;
        public static final int rm_main_pageid = 2131824669;
        public static final int rm_main_pagetitle = 2131824670;
        public static final int rm_ok_logon = 2131824671;
        public static final int rm_permission_camera_explain = 2131824672;
        public static final int rm_permission_camera_explain_rejection = 2131824673;
        public static final int rm_permission_camera_explain_rejection_register = 2131824674;
        public static final int rm_permission_camera_tip = 2131824675;
        public static final int rm_permission_storage_explain = 2131824676;
        public static final int rm_permission_storage_explain_rejection = 2131824677;
        public static final int rm_permission_storage_explain_rejection_register = 2131824678;
        public static final int rm_permission_storage_tip = 2131824679;
        public static final int rm_photo_not_pass_1m = 2131824680;
        public static final int rm_protocal_eleid = 2131824681;
        public static final int rm_protocal_modid = 2131824682;
        public static final int rm_protocal_pageid = 2131824683;
        public static final int rm_protocal_pagetitle = 2131824684;
        public static final int rm_pwd_format_wrong = 2131824685;
        public static final int rm_receive_sms_tip = 2131824686;
        public static final int rm_register_account = 2131824687;
        public static final int rm_register_account_exist = 2131824688;
        public static final int rm_register_btmpop_jinrong = 2131824689;
        public static final int rm_register_btmpop_rule = 2131824690;
        public static final int rm_register_btmpop_yigou = 2131824691;
        public static final int rm_register_complete_success = 2131824692;
        public static final int rm_register_complete_success_account = 2131824693;
        public static final int rm_register_epause_protocol = 2131824694;
        public static final int rm_register_name = 2131824695;
        public static final int rm_register_not_receive_sms = 2131824696;
        public static final int rm_register_privacy_protocol = 2131824697;
        public static final int rm_register_pwd = 2131824698;
        public static final int rm_register_pwd_hint = 2131824699;
        public static final int rm_register_serve_protocal = 2131824700;
        public static final int rm_register_service_protocol = 2131824701;
        public static final int rm_register_snapp_protocol = 2131824702;
        public static final int rm_register_success = 2131824703;
        public static final int rm_register_wait_sms = 2131824704;
        public static final int rm_register_yg_protocal = 2131824705;
        public static final int rm_sdk_not_find_page = 2131824706;
        public static final int rm_settings_head_image = 2131824707;
        public static final int rm_settings_head_image_msg = 2131824708;
        public static final int rm_settingsrexianNumber = 2131824709;
        public static final int rm_sms_tips_sent = 2131824710;
        public static final int rm_uploading_img = 2131824711;
        public static final int rm_vertify_sms_eleid = 2131824712;
        public static final int rm_vertify_sms_eleid_cg = 2131824713;
        public static final int rm_vertify_sms_eleid_pf = 2131824714;
        public static final int rm_vertify_sms_modid = 2131824715;
        public static final int rm_vertify_sms_pageid = 2131824716;
        public static final int rm_vertify_sms_pagetitle = 2131824717;
        public static final int set_psw_hint = 2131825187;

        private string() {
        }
    }

    public static final class style {
        public static final int AnimBottom = 2131886085;
        public static final int card_padding = 2131886575;
        public static final int dialog = 2131886606;
        public static final int dialog_2 = 2131886607;
        public static final int text_18 = 2131886831;
        public static final int text_24 = 2131886835;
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
        public static final int CommEdit_paysdk_text_Size = 24;
        public static final int CommEdit_paysdk_text_color_type = 25;
        public static final int CommEdit_show_img = 26;
        public static final int CommEdit_sn_textColor = 27;
        public static final int CommEdit_textHintColor = 28;
        public static final int CommEdit_textHintSize = 29;
        public static final int CommEdit_text_Size = 30;
        public static final int CommEdit_text_color_type = 31;
        public static final int[] CommEdit = new int[]{2130968808, 2130968809, 2130968813, 2130968841, 2130968958, 2130969000,
                2130969069, 2130969195, 2130969288, 2130969289, 2130969290, 2130969291, 2130969318, 2130969319,
                2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327,
                2130969328, 2130969329, 2130969330, 2130969331, 2130969518, 2130969530, 2130969693, 2130969694,
                2130969699, 2130969700};

        private styleable() {
        }
    }
}
