package com.mivaro.mobile.epa.unionpay.code;

/**
 * Resource ids of the union pay code module.
 */
public final class R {

    // Class definition
    // ==================================================

    private R() {
        //nothing to do
    }
    // Public inner classes
    // ==================================================

    /**
     * Styles attribute.
     */
    public static final class style {

        /** Dialog picker list theme. */
        public static final int union_pay_code_dialog_picker_list = 0x7f12030f;

        private style() {
            //nothing to do
        }

        public static final int union_pay_code_anim_from_bottom = 2131886858;
        public static final int union_pay_code_anim_from_center = 2131886859;
        public static final int union_pay_code_dialog = 2131886860;
        public static final int union_pay_code_dialog_fullscreen = 2131886861;
        public static final int union_pay_code_dialog_not_dim = 2131886862;
    }
    public static final class string {

        private string() {
            //nothing to do
        }

        public static final int union_pay_code_notice_agreement = 2131826519;

        public static final int union_pay_code_sms_count = 2131826520;

        public static final int union_pay_code_sms_get = 2131826521;

        public static final int union_pay_code_sms_not_receive = 2131826522;

        public static final int union_pay_code_tip_bind_card = 2131826523;

    }
    public static final class layout {
        private layout() {
            //nothing to do
        }

        // CHECKSTYLE IGNORE 13 LINE
        public static final int union_pay_code_activity_base = 2131495023;
        public static final int union_pay_code_activity_title = 2131495024;
        public static final int union_pay_code_agreement_dialog=2131495025;
        public static final int union_pay_code_home=2131495026;
        public static final int union_pay_code_home_more=2131495027;
        public static final int union_pay_code_home_title=2131495028;
        public static final int union_pay_code_message_notice=2131495029;
        public static final int union_pay_code_mseeage_dialog=2131495030;
        public static final int union_pay_code_notice=2131495031;
        public static final int union_pay_code_pay_method=2131495032;
        public static final int union_pay_code_pay_method_item=2131495033;
        public static final int union_pay_code_process=2131495034;
        public static final int union_pay_code_process_apply=2131495035;
        public static final int union_pay_code_qr=2131495036;
        public static final int union_pay_code_scan_bar=2131495037;
        public static final int union_pay_code_scan_qr=2131495038;
        public static final int union_pay_code_sms_verify=2131495039;
        public static final int union_pay_code_switch_notice=2131495040;
        public static final int union_pay_code_view_home_float=2131495041;
    }

    public static final class ViewIds {
        private ViewIds() {
            //nothing to do
        }

        // CHECKSTYLE IGNORE 13 LINE
        public static final int textview_notice = 2131369187;

        public static final int content = 2131363108;

        public static final int delete = 2131363373;

        public static final int mBaseRoot = 2131365994;

        public static final int mLeftBtn = 2131366056;

        public static final int mRightBtn = 2131366062;

        public static final int mRightImg = 2131366063;

        public static final int mTitleText = 2131366066;

        public static final int mTitleView = 2131366067;

        public static final int unionPayCode_agreement_bank = 2131370190;

        public static final int unionPayCode_agreement_cancel = 2131370191;

        public static final int unionPayCode_agreement_epa = 2131370192;

        public static final int unionPayCode_code_layout = 2131370193;

        public static final int unionPayCode_code_store = 2131370194;

        public static final int unionPayCode_code_store_arrow = 2131370195;

        public static final int unionPayCode_code_store_desc = 2131370196;

        public static final int unionPayCode_code_store_icon = 2131370197;

        public static final int unionPayCode_code_tips = 2131370198;

        public static final int unionPayCode_code_title = 2131370199;

        public static final int unionPayCode_content_layout = 2131370200;

        public static final int unionPayCode_home_bank = 2131370201;

        public static final int unionPayCode_home_bank_arrow = 2131370202;

        public static final int unionPayCode_home_bank_logo = 2131370203;

        public static final int unionPayCode_home_bank_name = 2131370204;

        public static final int unionPayCode_home_bank_no = 2131370205;

        public static final int unionPayCode_home_bank_tip = 2131370206;

        public static final int unionPayCode_home_bar_all = 2131370207;

        public static final int unionPayCode_home_bar_code = 2131370208;

        public static final int unionPayCode_home_bar_desc = 2131370209;

        public static final int unionPayCode_home_bar_img = 2131370210;

        public static final int unionPayCode_home_qr_img = 2131370211;

        public static final int unionPayCode_home_qr_refresh = 2131370212;

        public static final int unionPayCode_home_qr_refresh_icon = 2131370213;

        public static final int unionPayCode_home_qr_refresh_text = 2131370214;

        public static final int unionPayCode_message_btn = 2131370215;

        public static final int unionPayCode_message_content = 2131370216;

        public static final int unionPayCode_message_notice_text = 2131370217;

        public static final int unionPayCode_method_add = 2131370218;

        public static final int unionPayCode_method_checked = 2131370219;

        public static final int unionPayCode_method_close = 2131370220;

        public static final int unionPayCode_method_icon = 2131370221;

        public static final int unionPayCode_method_info = 2131370222;

        public static final int unionPayCode_method_listView = 2131370223;

        public static final int unionPayCode_method_name = 2131370224;

        public static final int unionPayCode_method_tip = 2131370225;

        public static final int unionPayCode_method_title = 2131370226;

        public static final int unionPayCode_more_cancel = 2131370227;

        public static final int unionPayCode_more_feedback = 2131370228;

        public static final int unionPayCode_more_help = 2131370229;

        public static final int unionPayCode_more_line2 = 2131370230;

        public static final int unionPayCode_more_line3 = 2131370231;

        public static final int unionPayCode_more_line4 = 2131370232;

        public static final int unionPayCode_more_refresh = 2131370233;

        public static final int unionPayCode_more_switch = 2131370234;

        public static final int unionPayCode_process_apply_agreement = 2131370235;

        public static final int unionPayCode_process_apply_check = 2131370236;

        public static final int unionPayCode_process_btn = 2131370237;

        public static final int unionPayCode_process_img = 2131370238;

        public static final int unionPayCode_process_text = 2131370239;

        public static final int unionPayCode_sms = 2131370240;

        public static final int unionPayCode_sms_close = 2131370241;

        public static final int unionPayCode_sms_code = 2131370242;

        public static final int unionPayCode_sms_get = 2131370243;

        public static final int unionPayCode_sms_notice = 2131370244;

        public static final int unionPayCode_sms_receive_no = 2131370245;

        public static final int unionPayCode_sms_submit = 2131370246;

        public static final int unionPayCode_sms_submit_img = 2131370247;

        public static final int unionPayCode_sms_submit_text = 2131370248;

        public static final int unionPayCode_switch_notice_img = 2131370249;

        public static final int unionPayCode_switch_notice_text = 2131370250;

        public static final int unionPayCode_title_back = 2131370251;

        public static final int unionPayCode_title_more = 2131370252;

        public static final int unionPayCode_title_text = 2131370253;

        public static final int union_pay_code_close = 2131370254;

        public static final int union_pay_code_image = 2131370255;

        public static final int union_pay_code_maskView = 2131370256;

        public static final int dialog_code_scan_img = 2131363421;

        public static final int dialog_code_scan_layout = 2131363422;

        public static final int dialog_code_scan_root = 2131363423;

        public static final int dialog_code_scan_text = 2131363424;

    }

    /**
     * Drawable.
     */
    public static final class drawable {

        private drawable() {
            //nothing to do
        }

        public static final int union_pay_code_app_icon = 2131235179;

        public static final int union_pay_code_add_bank_card = 2131235178;

        public static final int union_pay_code_bank_default = 2131235180;

        public static final int union_pay_code_bg_btn = 2131235181;

        /** Blue button background. */
        public static final int union_pay_code_bg_btn_blue = 2131235182;

        public static final int union_pay_code_bg_btn_radius = 2131235183;

        public static final int union_pay_code_bg_btn_radius_bottom = 2131235184;

        public static final int union_pay_code_bg_btn_radius_top = 2131235185;

        public static final int union_pay_code_bg_check = 2131235186;

        public static final int union_pay_code_bg_dialog_more = 2131235187;

        public static final int union_pay_code_bg_home = 2131235188;

        public static final int union_pay_code_bg_home_code = 2131235189;

        public static final int union_pay_code_bg_home_store = 2131235190;

        public static final int union_pay_code_bg_message_notice = 2131235191;

        public static final int union_pay_code_bg_sms_code = 2131235192;

        public static final int union_pay_code_bg_switch_notice = 2131235193;

        public static final int union_pay_code_dialog_close = 2131235194;

        public static final int union_pay_code_home_bank_logo = 2131235195;

        public static final int union_pay_code_home_bar = 2131235196;

        public static final int union_pay_code_home_qr = 2131235197;

        public static final int union_pay_code_home_refresh = 2131235198;

        public static final int union_pay_code_home_right_arrow = 2131235199;

        public static final int union_pay_code_icon_quick_small = 2131235200;

        public static final int union_pay_code_icon_union_small = 2131235201;

        public static final int union_pay_code_keyboard_done_bg = 2131235202;

        public static final int union_pay_code_keyboard_item_bg = 2131235203;

        public static final int union_pay_code_loading = 2131235204;

        public static final int union_pay_code_method_checked = 2131235205;

        public static final int union_pay_code_no_network = 2131235206;

        public static final int union_pay_code_notice_close = 2131235207;

        public static final int union_pay_code_notice_loudspeaker = 2131235208;

        public static final int union_pay_code_process_apply = 2131235209;

        public static final int union_pay_code_process_auth = 2131235210;

        public static final int union_pay_code_process_bind_card = 2131235211;

        public static final int union_pay_code_process_open = 2131235212;

        public static final int union_pay_code_process_set_password = 2131235213;

        public static final int union_pay_code_right_arrow_white = 2131235214;

        public static final int union_pay_code_select_false = 2131235215;

        public static final int union_pay_code_select_true = 2131235216;

        public static final int union_pay_code_store = 2131235217;

        public static final int union_pay_code_switch_success = 2131235218;

        public static final int union_pay_code_title_back = 2131235219;

        public static final int union_pay_code_title_back_white = 2131235220;

        public static final int union_pay_code_title_more = 2131235221;

        public static final int union_pay_code_union_logo = 2131235222;

        public static final int union_pay_code_update_success = 2131235223;

        public static final int union_pay_code_wheel_bg = 2131235224;

        public static final int union_pay_code_wheel_shadow_center = 2131235225;

        public static final int union_pay_code_wheel_shadow_down = 2131235226;

        public static final int union_pay_code_wheel_shadow_up = 2131235227;

        public static final int union_home_float_default_v2 = 2131235177;

        public static final int union_home_float_close = 2131235176;

    }

    /**
     *  Dimens attribute.
     */
    public static final class dimen {

        public static final int account_recharge_top_margin = 2131165258;

        public static final int account_top_padding = 2131165259;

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

        public static final int comm_text_size_1 = 2131165339;

        public static final int default_border_margin = 2131165398;

        public static final int default_bottom_margin = 2131165399;

        public static final int default_bottom_scroll = 2131165400;

        public static final int default_left_margin = 2131165404;

        public static final int default_right_margin = 2131165405;

        // CHECKSTYLE IGNORE 13 LINE
        public static final int default_top_margin = 2131165406;

        // CHECKSTYLE IGNORE 13 LINE
        public static final int dp_12 = 2131165457;

        // CHECKSTYLE IGNORE 13 LINE
        public static final int home_default_side_margin = 2131165495;

        // CHECKSTYLE IGNORE 13 LINE
        public static final int item_height = 2131165554;

        public static final int item_padding = 2131165556;

        public static final int item_padding_top = 2131165557;

        public static final int left_border_margin = 2131165578;

        public static final int pulldown_auto_incremental = 2131165832;

        public static final int right_border_margin = 2131165852;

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

        public static final int text_size_huge = 2131165955;

        public static final int text_size_medium = 2131165957;

        public static final int text_size_micro = 2131165958;

        public static final int title_height = 2131165966;

        public static final int union_pay_code_default_margin = 2131165990;

        public static final int union_pay_code_default_margin_left = 2131165991;

        public static final int union_pay_code_default_margin_right = 2131165992;

        public static final int union_pay_code_dialog_notice_radius = 2131165993;

        /** Number keyboard divider width. */
        public static final int union_pay_code_keyboard_divider = 2131165994;

        public static final int union_pay_code_more_margin = 2131165995;

        public static final int union_pay_code_title_height = 2131165996;
        private dimen() {
            //nothing to do
        }
    }

    /**
     * 颜色属性
     *
     */
    public static final class color {
        public static final int black = 2131099764;

        public static final int color_ffffff = 2131100012;

        public static final int color_cccccc = 2131099978;

        public static final int color_999999 = 2131099912;

        public static final int color_333333 = 2131099878;

        public static final int color_cee3ff = 2131099979;

        public static final int color_3399ff = 2131099880;

        public static final int color_ff3535 = 2131100005;

        public static final int logon_bg = 2131100319;

        public static final int logon_bottom_txt_color = 2131100320;

        public static final int color_00ca47 = 2131099857;

        public static final int background_gray = 2131099716;

        public static final int white = 2131100917;

        public static final int color_ffa500 = 2131100009;

        public static final int color_f2b100 = 2131100003;

        public static final int color_1bcf39 = 2131099868;

        public static final int detail_gray = 2131100134;

        public static final int colorccc = 2131100023;

        public static final int colorprotocal = 2131100027;

        public static final int comm_edit_blue_bg_txt_color = 2131100029;

        public static final int comm_edit_blue_bg_hint_txt_color = 2131100028;

        public static final int comm_edit_normal_txt_color = 2131100031;

        public static final int comm_edit_normal_hint_txt_color = 2131100030;

        public static final int colorWhite = 2131099850;

        public static final int colorBlack = 2131099840;

        public static final int color_EAEAEA = 2131099931;

        public static final int gray = 2131100221;

        public static final int silvery = 2131100793;

        public static final int color_FF5A00 = 2131099950;

        public static final int color_0a000000 = 2131099859;

        public static final int color_FFF2D0 = 2131099960;

        public static final int color_909090 = 2131099910;

        public static final int color_228fff = 2131099871;

        public static final int colorLightGray = 2131099845;

        public static final int colorGray = 2131099843;

        public static final int color_666666 = 2131099902;

        public static final int color_353d44 = 2131099882;

        public static final int color_555B61 = 2131099897;

        public static final int c_1f86ed = 2131099817;

        public static final int text_color_hint = 2131100835;

        public static final int color_F7F7F7 = 2131099943;

        public static final int color_BLACK = 2131099917;

        public static final int B_black = 2131099648;

        public static final int C_white = 2131099649;

        public static final int T_black = 2131099650;

        public static final int deep_gray = 2131100118;

        public static final int first_lever_item = 2131100204;

        public static final int union_pay_code_F24949 = 2131100868;

        public static final int union_pay_code_CACACA = 2131100867;

        public static final int color_1F86ED = 2131099867;

        public static final int union_pay_code_keyboard_item_bg = 2131100873;

        public static final int app_titlebar_bg_color = 2131099680;

        public static final int bar_grgray = 2131099721;

        public static final int base_btn_unclick = 2131099722;

        public static final int base_title_text = 2131099723;

        public static final int bcm_black = 2131099751;

        public static final int bg_title_blue = 2131099757;

        public static final int bg_title_white = 2131099759;

        public static final int bg_webview = 2131099761;

        public static final int bg_whole_gray = 2131099762;

        public static final int black_text = 2131099765;

        public static final int blue_ball = 2131099767;

        public static final int blue_money = 2131099768;

        public static final int blue_text_un = 2131099769;

        public static final int blue_txt = 2131099770;

        public static final int broken_money_edit_4_color = 2131099777;

        public static final int broken_money_title_color = 2131099778;

        public static final int btn_blue_default = 2131099781;

        public static final int btn_blue_no = 2131099782;

        public static final int btn_blue_press = 2131099783;

        public static final int btn_disable_text = 2131099801;

        public static final int btn_font_blue = 2131099802;

        public static final int card_add_blue = 2131099828;

        public static final int card_add_head = 2131099829;

        public static final int colorBlue = 2131099841;

        public static final int colorDarkBlue = 2131099842;

        public static final int colorGreen = 2131099844;

        public static final int colorOrange = 2131099846;

        public static final int color_353D44 = 2131099881;

        public static final int color_line = 2131100016;

        public static final int dark_orange = 2131100116;

        public static final int dark_white = 2131100117;

        public static final int divider_gray = 2131100144;

        public static final int fund_selected_text = 2131100219;

        public static final int fund_unselected_text = 2131100220;

        public static final int gray_f8 = 2131100222;

        public static final int gray_transparent = 2131100223;

        public static final int graycolor = 2131100224;

        public static final int home_launcher_item_line_bg = 2131100235;

        public static final int letter_item = 2131100303;

        public static final int letter_list_pressed = 2131100304;

        public static final int light_black = 2131100306;

        public static final int light_blue = 2131100307;

        public static final int light_grey = 2131100308;

        public static final int lightwhite = 2131100309;

        public static final int line_deliver = 2131100310;

        public static final int link_blue = 2131100314;

        public static final int list_divider_color = 2131100315;

        public static final int logon_account_color = 2131100317;

        public static final int logon_account_hint_color = 2131100318;

        public static final int logon_btn_color = 2131100321;

        public static final int logon_modify_pwd_txt = 2131100322;

        public static final int logon_switch_color = 2131100351;

        public static final int name = 2131100470;

        public static final int no_transparent_white = 2131100490;

        public static final int notice_bg = 2131100492;

        public static final int orange = 2131100497;

        public static final int orange_transfer = 2131100498;

        public static final int other_lever_item = 2131100499;

        public static final int percent_10_transparent_white = 2131100592;

        public static final int pop_window_light_blue = 2131100608;

        public static final int popular_gray = 2131100609;

        public static final int red = 2131100718;

        public static final int selectpopwin_text_blue = 2131100788;

        public static final int semitransparent = 2131100789;

        public static final int shallow_grey = 2131100790;

        public static final int skip_color = 2131100794;

        public static final int tab_bg_press = 2131100823;

        public static final int tab_text_normal = 2131100826;

        public static final int tab_title_blue = 2131100827;

        public static final int text_black = 2131100832;

        public static final int text_blue = 2131100833;

        public static final int text_gray = 2131100839;

        public static final int text_toast = 2131100840;

        public static final int title_bar_bg_color = 2131100850;

        public static final int title_text = 2131100854;

        public static final int translucent = 2131100861;

        public static final int transparent = 2131100862;

        public static final int tready_font = 2131100866;

        public static final int union_pay_code_blue_end = 2131100869;

        public static final int union_pay_code_blue_pressed = 2131100870;

        public static final int union_pay_code_blue_start = 2131100871;

        public static final int union_pay_code_keyboard_bg = 2131100872;

        public static final int union_pay_code_sms_get = 2131100874;

        public static final int version_name_color = 2131100879;

        public static final int whole_bg_color = 2131100920;
        private color() {
            //nothing to do
        }
    }

    /**
     * Anim.
     */
    public static final class anim {

        private anim() {
            //nothing to do
        }

        public static final int union_pay_code_in_from_bottom = 2130772142;

        public static final int union_pay_code_in_from_center = 2130772143;

        public static final int union_pay_code_out_to_bottom = 2130772144;

        public static final int union_pay_code_out_to_center = 2130772145;


    }


}
