package com.mivaro.mobile.epa.logon;

public final class R {

    private R() {
    }

    public static final class anim {

        public static final int logon_sdk_push_bottom_in = 2130772040;

        public static final int logon_sdk_push_bottom_out = 2130772041;

        public static final int rckba_dialog_bottom_enter = 2130772084;

        public static final int rckba_dialog_bottom_exit = 2130772085;

        public static final int rckba_slide_left_in = 2130772086;

        public static final int rckba_slide_left_out = 2130772087;

        public static final int rckba_slide_right_in = 2130772088;

        public static final int rckba_slide_right_out = 2130772089;

        private anim() {
        }
    }

    public static final class array {

        public static final int logon_sdk_logon_path_register = 2130903101;

        public static final int logon_sdk_logon_more_way;

        static {
            logon_sdk_logon_more_way = 2130903100;
        }

        private array() {
        }
    }

    public static final class attr {

        public static final int appCode = 2130968646;

        public static final int drag_flag = 2130968831;

        public static final int fastScrollEnabled = 2130968905;

        public static final int fastScrollHorizontalThumbDrawable = 2130968906;

        public static final int fastScrollHorizontalTrackDrawable = 2130968907;

        public static final int fastScrollVerticalThumbDrawable = 2130968908;

        public static final int fastScrollVerticalTrackDrawable = 2130968909;

        public static final int font = 2130968915;

        public static final int fontProviderAuthority = 2130968917;

        public static final int fontProviderCerts = 2130968918;

        public static final int fontProviderFetchStrategy = 2130968919;

        public static final int fontProviderFetchTimeout = 2130968920;

        public static final int fontProviderPackage = 2130968921;

        public static final int fontProviderQuery = 2130968922;

        public static final int fontStyle = 2130968923;

        public static final int fontWeight = 2130968924;

        public static final int imageview_background = 2130968973;

        public static final int imageview_backgroundColor = 2130968974;

        public static final int imageview_dragfinish_background = 2130968975;

        public static final int imageview_dragfinish_background2 = 2130968976;

        public static final int imageview_dragfinish_backgroundColor = 2130968977;

        public static final int imageview_width = 2130968979;

        public static final int layoutManager = 2130969064;

        public static final int logon_border_radius = 2130969179;

        public static final int logon_type = 2130969180;

        public static final int progessbar_drawable = 2130969350;

        public static final int rckba_animAutostart = 2130969447;

        public static final int rckba_animDuration = 2130969448;

        public static final int rckba_animSteps = 2130969449;

        public static final int rckba_animSwoopDuration = 2130969450;

        public static final int rckba_animSyncDuration = 2130969451;

        public static final int rckba_color = 2130969452;

        public static final int rckba_indeterminate = 2130969453;

        public static final int rckba_maxProgress = 2130969454;

        public static final int rckba_progress = 2130969455;

        public static final int rckba_startAngle = 2130969456;

        public static final int rckba_thickness = 2130969457;

        public static final int reverseLayout = 2130969468;

        public static final int spanCount = 2130969534;

        public static final int stackFromEnd = 2130969610;

        public static final int textview_backgroundColor = 2130969701;

        public static final int textview_backgroundDrawable = 2130969702;

        public static final int textview_dragfinish_backgroundColor = 2130969703;

        public static final int textview_dragfinish_backgroundColor2 = 2130969704;

        public static final int textview_dragfinish_backgroundDrawable = 2130969705;

        public static final int textview_dragfinish_backgroundDrawable2 = 2130969706;

        public static final int textview_dragfinish_text = 2130969707;

        public static final int textview_dragfinish_textcolor = 2130969708;

        public static final int textview_text = 2130969709;

        public static final int textview_text_size = 2130969710;

        public static final int textview_textcolor = 2130969711;

        private attr() {
        }
    }

    public static final class bool {

        public static final int abc_action_bar_embed_tabs = 2131034112;

        public static final int rckba_default_anim_autostart = 2131034127;

        public static final int rckba_default_is_indeterminate = 2131034128;

        private bool() {
        }
    }

    public static final class color {

        public static final int logon_sdk_color_151515 = 2131100323;

        public static final int logon_sdk_color_1E232B = 2131100324;

        public static final int logon_sdk_color_1F86ED;

        public static final int logon_sdk_color_216CD5 = 2131100326;

        public static final int logon_sdk_color_228FFF;

        public static final int logon_sdk_color_247CF0;

        public static final int logon_sdk_color_2E8FFD = 2131100329;

        public static final int logon_sdk_color_333333;

        public static final int logon_sdk_color_3399FF = 2131100331;

        public static final int logon_sdk_color_353D44 = 2131100332;

        public static final int logon_sdk_color_4284DF;

        public static final int logon_sdk_color_666666 = 2131100334;

        public static final int logon_sdk_color_999999;

        public static final int logon_sdk_color_A9A9A9 = 2131100336;

        public static final int logon_sdk_color_CACACA = 2131100337;

        public static final int logon_sdk_color_CCCCCC = 2131100338;

        public static final int logon_sdk_color_D5D5D5 = 2131100339;

        public static final int logon_sdk_color_E8E8E8 = 2131100340;

        public static final int logon_sdk_color_EDEDED = 2131100341;

        public static final int logon_sdk_color_F2F2F2 = 2131100342;

        public static final int logon_sdk_color_F5F7FA = 2131100343;

        public static final int logon_sdk_color_black;

        public static final int logon_sdk_color_half_transparent = 2131100345;

        public static final int logon_sdk_color_transparent = 2131100346;

        public static final int logon_sdk_color_white;

        public static final int logon_sdk_color_white1 = 2131100348;

        public static final int logon_sdk_color_white2 = 2131100349;

        public static final int logon_sdk_sms_code_count_down = 2131100350;

        public static final int notification_action_color_filter = 2131100494;

        public static final int notification_icon_bg_color = 2131100495;

        public static final int notification_material_background_media_default_color = 2131100496;

        public static final int primary_text_default_material_dark = 2131100639;

        public static final int rckba_button_disable = 2131100680;

        public static final int rckba_color_00c29e = 2131100681;

        public static final int rckba_color_2261e0 = 2131100682;

        public static final int rckba_color_247cf0 = 2131100683;

        public static final int rckba_color_333333 = 2131100684;

        public static final int rckba_color_3f3f3f = 2131100685;

        public static final int rckba_color_666666 = 2131100686;

        public static final int rckba_color_999999 = 2131100687;

        public static final int rckba_color_cccccc = 2131100688;

        public static final int rckba_color_e8e8e8 = 2131100689;

        public static final int rckba_color_f24949 = 2131100690;

        public static final int rckba_color_f5f6f9 = 2131100691;

        public static final int rckba_color_transparent = 2131100692;

        public static final int rckba_color_white = 2131100693;

        public static final int ripple_material_light = 2131100737;

        public static final int secondary_text_default_material_dark = 2131100780;

        public static final int secondary_text_default_material_light = 2131100781;

        static {
            logon_sdk_color_1F86ED = 2131100325;
            logon_sdk_color_228FFF = 2131100327;
            logon_sdk_color_247CF0 = 2131100328;
            logon_sdk_color_333333 = 2131100330;
            logon_sdk_color_4284DF = 2131100333;
            logon_sdk_color_999999 = 2131100335;
            logon_sdk_color_black = 2131100344;
            logon_sdk_color_white = 2131100347;
        }

        private color() {
        }
    }

    public static final class dimen {

        public static final int compat_button_inset_horizontal_material = 2131165351;

        public static final int compat_button_inset_vertical_material = 2131165352;

        public static final int compat_button_padding_horizontal_material = 2131165353;

        public static final int compat_button_padding_vertical_material = 2131165354;

        public static final int compat_control_corner_material = 2131165355;

        public static final int fastscroll_default_thickness = 2131165462;

        public static final int fastscroll_margin = 2131165463;

        public static final int fastscroll_minimum_range = 2131165464;

        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165558;

        public static final int item_touch_helper_swipe_escape_max_velocity = 2131165559;

        public static final int item_touch_helper_swipe_escape_velocity = 2131165560;

        public static final int logon_sdk_padding_1 = 2131165579;

        public static final int logon_sdk_padding_10 = 2131165580;

        public static final int logon_sdk_padding_100 = 2131165581;

        public static final int logon_sdk_padding_11 = 2131165582;

        public static final int logon_sdk_padding_12 = 2131165583;

        public static final int logon_sdk_padding_13 = 2131165584;

        public static final int logon_sdk_padding_14 = 2131165585;

        public static final int logon_sdk_padding_15 = 2131165586;

        public static final int logon_sdk_padding_16 = 2131165587;

        public static final int logon_sdk_padding_17 = 2131165588;

        public static final int logon_sdk_padding_18 = 2131165589;

        public static final int logon_sdk_padding_19 = 2131165590;

        public static final int logon_sdk_padding_2 = 2131165591;

        public static final int logon_sdk_padding_20 = 2131165592;

        public static final int logon_sdk_padding_24 = 2131165593;

        public static final int logon_sdk_padding_25 = 2131165594;

        public static final int logon_sdk_padding_28 = 2131165595;

        public static final int logon_sdk_padding_3 = 2131165596;

        public static final int logon_sdk_padding_30 = 2131165597;

        public static final int logon_sdk_padding_32 = 2131165598;

        public static final int logon_sdk_padding_35 = 2131165599;

        public static final int logon_sdk_padding_36 = 2131165600;

        public static final int logon_sdk_padding_37 = 2131165601;

        public static final int logon_sdk_padding_4 = 2131165602;

        public static final int logon_sdk_padding_40 = 2131165603;

        public static final int logon_sdk_padding_45 = 2131165604;

        public static final int logon_sdk_padding_47 = 2131165605;

        public static final int logon_sdk_padding_48 = 2131165606;

        public static final int logon_sdk_padding_5 = 2131165607;

        public static final int logon_sdk_padding_50 = 2131165608;

        public static final int logon_sdk_padding_64 = 2131165609;

        public static final int logon_sdk_padding_70 = 2131165610;

        public static final int logon_sdk_padding_76 = 2131165611;

        public static final int logon_sdk_padding_8 = 2131165612;

        public static final int logon_sdk_padding_80 = 2131165613;

        public static final int logon_sdk_size_12 = 2131165614;

        public static final int logon_sdk_size_13 = 2131165615;

        public static final int logon_sdk_size_14 = 2131165616;

        public static final int logon_sdk_size_15 = 2131165617;

        public static final int logon_sdk_size_16 = 2131165618;

        public static final int logon_sdk_size_17 = 2131165619;

        public static final int logon_sdk_size_18 = 2131165620;

        public static final int logon_sdk_size_20 = 2131165621;

        public static final int logon_sdk_size_24 = 2131165622;

        public static final int logon_sdk_size_25 = 2131165623;

        public static final int notification_action_icon_size = 2131165733;

        public static final int notification_action_text_size = 2131165734;

        public static final int notification_big_circle_margin = 2131165735;

        public static final int notification_content_margin_start = 2131165736;

        public static final int notification_large_icon_height = 2131165737;

        public static final int notification_large_icon_width = 2131165738;

        public static final int notification_main_column_padding_top = 2131165739;

        public static final int notification_media_narrow_margin = 2131165740;

        public static final int notification_right_icon_size = 2131165741;

        public static final int notification_right_side_padding_top = 2131165742;

        public static final int notification_small_icon_background_padding = 2131165743;

        public static final int notification_small_icon_size_as_large = 2131165744;

        public static final int notification_subtext_size = 2131165745;

        public static final int notification_top_pad = 2131165746;

        public static final int notification_top_pad_large_text = 2131165747;

        public static final int rckba_default_thickness = 2131165835;

        public static final int rckba_dialog_radius = 2131165836;

        public static final int rckba_none = 2131165837;

        public static final int rckba_question_option_padding = 2131165838;

        private dimen() {
        }
    }

    public static final class drawable {

        public static final int logon_sdk_bind_ebuy_logon_top = 2131232849;

        public static final int logon_sdk_blue_button = 2131232850;

        public static final int logon_sdk_blue_close_button = 2131232851;

        public static final int logon_sdk_btn_gradient_toright;

        public static final int logon_sdk_btn_popwin_camp_select_center;

        public static final int logon_sdk_btn_popwin_select_down;

        public static final int logon_sdk_btn_popwin_select_up;

        public static final int logon_sdk_btn_selector = 2131232856;

        public static final int logon_sdk_button_bg = 2131232857;

        public static final int logon_sdk_cancel_select_pop_window;

        public static final int logon_sdk_cancel_select_pop_window_bg = 2131232859;

        public static final int logon_sdk_cancel_select_pop_window_press_bg = 2131232860;

        public static final int logon_sdk_checkbox;

        public static final int logon_sdk_close = 2131232862;

        public static final int logon_sdk_ct_account_brand_logo = 2131232863;

        public static final int logon_sdk_ct_account_dialog_cancel_selector = 2131232864;

        public static final int logon_sdk_ct_account_dialog_confirm_selector = 2131232865;

        public static final int logon_sdk_ct_account_dialog_conner_bg;

        public static final int logon_sdk_ct_account_progressbar_gradient = 2131232867;

        public static final int logon_sdk_default_portrait;

        public static final int logon_sdk_delete_icon = 2131232869;

        public static final int logon_sdk_ebuy_logon_icon = 2131232870;

        public static final int logon_sdk_ebuy_logon_picture;

        public static final int logon_sdk_edit_text_bg = 2131232872;

        public static final int logon_sdk_end_select_pop_window;

        public static final int logon_sdk_end_select_pop_window_bg = 2131232874;

        public static final int logon_sdk_end_select_pop_window_press_bg = 2131232875;

        public static final int logon_sdk_head_select_pop_window;

        public static final int logon_sdk_head_select_pop_window_bg = 2131232877;

        public static final int logon_sdk_head_select_pop_window_press_bg = 2131232878;

        public static final int logon_sdk_home_refresh_bg = 2131232879;

        public static final int logon_sdk_home_refresh_progress = 2131232880;

        public static final int logon_sdk_icon_back;

        public static final int logon_sdk_long_btn_bg;

        public static final int logon_sdk_long_btn_enable_bg = 2131232883;

        public static final int logon_sdk_long_btn_unable_bg = 2131232884;

        public static final int logon_sdk_middle_select_pop_window;

        public static final int logon_sdk_middle_select_pop_window_bg = 2131232886;

        public static final int logon_sdk_middle_select_pop_window_press_bg = 2131232887;

        public static final int logon_sdk_no_pwd_logon_icon = 2131232888;

        public static final int logon_sdk_no_pwd_logon_picture;

        public static final int logon_sdk_no_pwd_logon_suning_logo = 2131232890;

        public static final int logon_sdk_other_logo_line_bg = 2131232891;

        public static final int logon_sdk_pop_window_item_divider;

        public static final int logon_sdk_pop_window_item_shadow;

        public static final int logon_sdk_popup_window_select_bg = 2131232894;

        public static final int logon_sdk_popwin_btn_select_cancel = 2131232895;

        public static final int logon_sdk_popwin_camp_center = 2131232896;

        public static final int logon_sdk_popwin_camp_press = 2131232897;

        public static final int logon_sdk_popwin_select_cancel = 2131232898;

        public static final int logon_sdk_popwin_select_down = 2131232899;

        public static final int logon_sdk_popwin_select_down_press = 2131232900;

        public static final int logon_sdk_popwin_select_press = 2131232901;

        public static final int logon_sdk_popwin_select_up = 2131232902;

        public static final int logon_sdk_popwin_select_up_press = 2131232903;

        public static final int logon_sdk_pre_check_face_encryption_icon = 2131232904;

        public static final int logon_sdk_pre_check_face_model_head = 2131232905;

        public static final int logon_sdk_pull_down_close_arrow;

        public static final int logon_sdk_pull_down_open_arrow;

        public static final int logon_sdk_pwd_invisible;

        public static final int logon_sdk_pwd_visible;

        public static final int logon_sdk_refresh_verify_code = 2131232910;

        public static final int logon_sdk_register_protocol_bottom = 2131232911;

        public static final int logon_sdk_register_protocol_content = 2131232912;

        public static final int logon_sdk_right_arrow = 2131232913;

        public static final int logon_sdk_select_pop_window_add_icon = 2131232914;

        public static final int logon_sdk_selected_checkbox = 2131232915;

        public static final int logon_sdk_share_raffle = 2131232916;

        public static final int logon_sdk_slider_arrow = 2131232917;

        public static final int logon_sdk_slider_arrow_fail = 2131232918;

        public static final int logon_sdk_slider_fail = 2131232919;

        public static final int logon_sdk_slider_finish_bg = 2131232920;

        public static final int logon_sdk_slider_sliding_bg = 2131232921;

        public static final int logon_sdk_slider_success = 2131232922;

        public static final int logon_sdk_sms_code_edit_cursor = 2131232923;

        public static final int logon_sdk_sms_digits_rect_corners_white_bg = 2131232924;

        public static final int logon_sdk_sms_verification = 2131232925;

        public static final int logon_sdk_sms_verification_disable = 2131232926;

        public static final int logon_sdk_sms_verification_enable = 2131232927;

        public static final int logon_sdk_three_app_bind_lock = 2131232928;

        public static final int logon_sdk_unicom_auth_bg = 2131232929;

        public static final int logon_sdk_unselected_checkbox = 2131232930;

        public static final int logon_sdk_wx_autn_logon = 2131232931;

        public static final int logon_sdk_wx_bind;

        public static final int logon_sdk_yifubao_logo;

        public static final int notification_action_background = 2131233438;

        public static final int notification_bg = 2131233440;

        public static final int notification_bg_low = 2131233441;

        public static final int notification_bg_low_normal = 2131233442;

        public static final int notification_bg_low_pressed = 2131233443;

        public static final int notification_bg_normal = 2131233444;

        public static final int notification_bg_normal_pressed = 2131233445;

        public static final int notification_icon_background = 2131233447;

        public static final int notification_template_icon_bg = 2131233454;

        public static final int notification_template_icon_low_bg = 2131233455;

        public static final int notification_tile_bg = 2131233456;

        public static final int notify_panel_notification_icon_bg = 2131233458;

        public static final int rckba__slider_finish_bg = 2131233986;

        public static final int rckba_back_icon = 2131233987;

        public static final int rckba_background = 2131233988;

        public static final int rckba_bg_black_corner = 2131233991;

        public static final int rckba_bg_select_gray = 2131233992;

        public static final int rckba_bg_white_corner = 2131233993;

        public static final int rckba_button_bg_solid_blue = 2131233994;

        public static final int rckba_button_bg_stroke_blue = 2131233995;

        public static final int rckba_checked_icon = 2131233996;

        public static final int rckba_checking_icon = 2131233997;

        public static final int rckba_dialog_bg_bottom_left = 2131233998;

        public static final int rckba_dialog_bg_bottom_right = 2131233999;

        public static final int rckba_dialog_bg_top_left_right = 2131234000;

        public static final int rckba_face_icon = 2131234001;

        public static final int rckba_fail_icon = 2131234002;

        public static final int rckba_forward_icon = 2131234004;

        public static final int rckba_next_button = 2131234019;

        public static final int rckba_next_button_selector = 2131234020;

        public static final int rckba_refresh_icon = 2131234021;

        public static final int rckba_server_failure_icon = 2131234022;

        public static final int rckba_slider_arrow = 2131234023;

        public static final int rckba_slider_arrow_fail = 2131234024;

        public static final int rckba_slider_fail = 2131234025;

        public static final int rckba_slider_sliding_bg = 2131234026;

        public static final int rckba_slider_success = 2131234027;

        public static final int rckba_success_icon = 2131234028;

        public static final int rckba_uncheck_icon = 2131234029;

        public static final int st_live_bg_title = 2131234908;

        public static final int st_live_close = 2131234909;

        public static final int st_live_closeto = 2131234910;

        public static final int st_live_detection = 2131234911;

        public static final int st_live_faraway = 2131234912;

        public static final int st_live_notice = 2131234913;

        static {
            logon_sdk_btn_gradient_toright = 2131232852;
            logon_sdk_btn_popwin_camp_select_center = 2131232853;
            logon_sdk_btn_popwin_select_down = 2131232854;
            logon_sdk_btn_popwin_select_up = 2131232855;
            logon_sdk_cancel_select_pop_window = 2131232858;
            logon_sdk_checkbox = 2131232861;
            logon_sdk_ct_account_dialog_conner_bg = 2131232866;
            logon_sdk_default_portrait = 2131232868;
            logon_sdk_ebuy_logon_picture = 2131232871;
            logon_sdk_end_select_pop_window = 2131232873;
            logon_sdk_head_select_pop_window = 2131232876;
            logon_sdk_icon_back = 2131232881;
            logon_sdk_long_btn_bg = 2131232882;
            logon_sdk_middle_select_pop_window = 2131232885;
            logon_sdk_no_pwd_logon_picture = 2131232889;
            logon_sdk_pop_window_item_divider = 2131232892;
            logon_sdk_pop_window_item_shadow = 2131232893;
            logon_sdk_pull_down_close_arrow = 2131232906;
            logon_sdk_pull_down_open_arrow = 2131232907;
            logon_sdk_pwd_invisible = 2131232908;
            logon_sdk_pwd_visible = 2131232909;
            logon_sdk_wx_bind = 2131232932;
            logon_sdk_yifubao_logo = 2131232933;
        }

        private drawable() {
        }
    }

    public static final class id {

        public static final int action0 = 2131361847;

        public static final int action_container = 2131361855;

        public static final int action_divider = 2131361857;

        public static final int action_image = 2131361858;

        public static final int action_text = 2131361865;

        public static final int actions = 2131361866;

        public static final int announcement_text;

        public static final int async = 2131362049;

        public static final int back_icon = 2131362074;

        public static final int blocking = 2131362225;

        public static final int btn_bind_get_code;

        public static final int btn_bind_ok;

        public static final int btn_free_pwd_logon;

        public static final int btn_logon_sdk_next;

        public static final int btn_submit_to_confirm;

        public static final int button = 2131362475;

        public static final int camera_preview = 2131362493;

        public static final int cancel;

        public static final int cancel_action = 2131362594;

        public static final int cannot_receive_sms;

        public static final int ce_enter_sms_code;

        public static final int check_img = 2131362850;

        public static final int checkbox_bind_protocol;

        public static final int chronometer = 2131362906;

        public static final int circle = 2131362908;

        public static final int code_check;

        public static final int comm_popwindow_item_layout;

        public static final int comm_popwindow_item_txt;

        public static final int content = 2131363108;

        public static final int content_textview = 2131363120;

        public static final int ct_account_app_logo;

        public static final int ct_account_brand_view;

        public static final int ct_account_desensphone;

        public static final int ct_account_dialog_cancel;

        public static final int ct_account_dialog_confirm;

        public static final int ct_account_dialog_layout;

        public static final int ct_account_dialog_privacy_dynamic;

        public static final int ct_account_login_btn;

        public static final int ct_account_login_loading;

        public static final int ct_account_login_text;

        public static final int ct_account_nav_goback;

        public static final int ct_account_nav_layout;

        public static final int ct_account_nav_title;

        public static final int ct_account_other_login_way;

        public static final int ct_account_progressbar_gradient;

        public static final int ct_account_webview;

        public static final int ct_account_webview_goback;

        public static final int ct_account_webview_nav_layout;

        public static final int ct_account_webview_nav_title;

        public static final int ct_auth_privacy_checkbox;

        public static final int ct_auth_privacy_layout;

        public static final int ct_auth_privacy_text_dynamic;

        public static final int ct_verify_sms_code;

        public static final int dataBinding = 2131363319;

        public static final int day_pv = 2131363336;

        public static final int digits_layout;

        public static final int drag_button = 2131363650;

        public static final int edit_image_code;

        public static final int edit_logon_phone_num;

        public static final int end_padder = 2131363708;

        public static final int et_id_card_hide_digits;

        public static final int et_input_account;

        public static final int et_input_phone_num;

        public static final int et_pwd_logon_input_account;

        public static final int et_pwd_logon_input_pwd;

        public static final int et_pwd_logon_input_pwd_SnSafe;

        public static final int et_sms_code;

        public static final int execute_btn;

        public static final int fl_h5_tile = 2131364129;

        public static final int forever = 2131364168;

        public static final int forget_pwd;

        public static final int get_sms;

        public static final int hour_pv = 2131364641;

        public static final int icon = 2131364710;

        public static final int icon_group = 2131364715;

        public static final int id_card_digit_four;

        public static final int id_card_digit_one;

        public static final int id_card_digit_three;

        public static final int id_card_digit_two;

        public static final int id_card_four_digits;

        public static final int imageView3 = 2131364782;

        public static final int img_close = 2131364829;

        public static final int img_content = 2131364831;

        public static final int img_snf_app_icon = 2131364855;

        public static final int img_three_app_icon;

        public static final int info = 2131364867;

        public static final int italic = 2131364915;

        public static final int item_touch_helper_previous_elevation = 2131365031;

        public static final int iv_close;

        public static final int iv_free_pwd_protocol_select;

        public static final int iv_head_img = 2131365136;

        public static final int iv_input_account_portrait;

        public static final int iv_line;

        public static final int iv_logon_portrait;

        public static final int iv_pwd_logon_portrait;

        public static final int iv_user_account;

        public static final int l_other_logon_method = 2131365399;

        public static final int layout_fragment;

        public static final int layout_h5_web;

        public static final int layout_header = 2131365473;

        public static final int layout_input_account_pwd = 2131365477;

        public static final int layout_logon_sdk_base_activity = 2131365484;

        public static final int layout_pop_windows;

        public static final int layout_popup_window;

        public static final int layout_pwd_logon_root_layout;

        public static final int layout_select_pop_windows = 2131365507;

        public static final int line1 = 2131365554;

        public static final int line3 = 2131365556;

        public static final int linear_image_code;

        public static final int linkface_txt_note = 2131365596;

        public static final int ll_base_fragment_root_layout;

        public static final int ll_container;

        public static final int ll_logon_bottom = 2131365723;

        public static final int ll_logon_ebuy;

        public static final int ll_logon_no_pwd;

        public static final int ll_logon_quick_way = 2131365726;

        public static final int ll_logon_wx;

        public static final int ll_other_methods;

        public static final int ll_phone_number_info;

        public static final int ll_pwd_logon_input_pwd_SnSafe;

        public static final int ll_sms_logon_bottom = 2131365815;

        public static final int ll_snf_app = 2131365817;

        public static final int ll_three_app = 2131365830;

        public static final int logon_account_id_edit;

        public static final int logon_can_not_get_sms;

        public static final int logon_pop_memu_im;

        public static final int logon_pop_memu_tv;

        public static final int logon_pwd_id_edit;

        public static final int logon_register_account_id_edit;

        public static final int logon_register_pwd_id_edit;

        public static final int logon_sdk_slider;

        public static final int logon_sdk_slider_view = 2131365969;

        public static final int logon_with_sms_verification_code;

        public static final int lv_csi_check_way;

        public static final int media_actions = 2131366225;

        public static final int minute_pv = 2131366300;

        public static final int month_pv = 2131366365;

        public static final int normal = 2131366721;

        public static final int not_receive_sms;

        public static final int notification_background = 2131366750;

        public static final int notification_main_column = 2131366754;

        public static final int notification_main_column_container = 2131366755;

        public static final int onAttachStateChangeListener = 2131366782;

        public static final int onDateChanged = 2131366783;

        public static final int parent_group = 2131366891;

        public static final int pb_loading = 2131367159;

        public static final int phone_num;

        public static final int pop_window_btn_cancel;

        public static final int pop_window_layout;

        public static final int popup_window_account_name_tv;

        public static final int popup_window_account_portrait_img;

        public static final int popup_window_del_img;

        public static final int progressbar = 2131367517;

        public static final int pwd_visible;

        public static final int quesion_rv = 2131367656;

        public static final int question_title = 2131367658;

        public static final int question_view_pager = 2131367659;

        public static final int rckba_bt_back = 2131367675;

        public static final int rckba_bt_dialog_left = 2131367676;

        public static final int rckba_bt_dialog_right = 2131367677;

        public static final int rckba_bt_finish = 2131367678;

        public static final int rckba_bt_retry = 2131367679;

        public static final int rckba_bt_start_brush_face = 2131367680;

        public static final int rckba_fl_content = 2131367681;

        public static final int rckba_ib_refresh = 2131367682;

        public static final int rckba_iv_back_icon = 2131367683;

        public static final int rckba_iv_error = 2131367684;

        public static final int rckba_iv_error_head = 2131367685;

        public static final int rckba_iv_head = 2131367687;

        public static final int rckba_iv_success = 2131367688;

        public static final int rckba_iv_test_header = 2131367689;

        public static final int rckba_server_failure = 2131367690;

        public static final int rckba_sl_slide_verify = 2131367691;

        public static final int rckba_tv_customer_service = 2131367692;

        public static final int rckba_tv_dialog_content = 2131367693;

        public static final int rckba_tv_environment_testing = 2131367694;

        public static final int rckba_tv_finish_description = 2131367695;

        public static final int rckba_tv_precautions = 2131367696;

        public static final int rckba_tv_precautions_content = 2131367697;

        public static final int rckba_tv_puzzle_verify = 2131367698;

        public static final int rckba_tv_rckba_verify_fail = 2131367699;

        public static final int rckba_tv_slide_verify = 2131367700;

        public static final int rckba_tv_title = 2131367701;

        public static final int rckba_tv_verify_success = 2131367702;

        public static final int right_icon = 2131367936;

        public static final int right_side = 2131367940;

        public static final int rl_other_logon_line;

        public static final int rl_rm_register_protocol_btn;

        public static final int round = 2131368110;

        public static final int scroll_protocol_content;

        public static final int sms_digits;

        public static final int sms_hide_digits;

        public static final int sms_logon_sms_send_to;

        public static final int sms_tag_text;

        public static final int snbc_sms_digit_five;

        public static final int snbc_sms_digit_four;

        public static final int snbc_sms_digit_one;

        public static final int snbc_sms_digit_six;

        public static final int snbc_sms_digit_three;

        public static final int snbc_sms_digit_two;

        public static final int status_bar_latest_event_content = 2131368917;

        public static final int submit_btn;

        public static final int text = 2131369096;

        public static final int text2 = 2131369098;

        public static final int textView4 = 2131369111;

        public static final int textWatcher = 2131369125;

        public static final int time = 2131369212;

        public static final int title = 2131369244;

        public static final int title_bar_three_app_bind;

        public static final int title_close;

        public static final int title_content;

        public static final int title_return;

        public static final int to_bind_logon;

        public static final int to_bind_register;

        public static final int to_logonbypwd;

        public static final int to_other;

        public static final int top_text = 2131369349;

        public static final int tv_bind_protocol;

        public static final int tv_bind_success;

        public static final int tv_cancle = 2131369612;

        public static final int tv_cannot_receive_sms_code;

        public static final int tv_check_face;

        public static final int tv_csi_check_item;

        public static final int tv_free_pwd_hint;

        public static final int tv_logon;

        public static final int tv_logon_more_way;

        public static final int tv_password_logon_way;

        public static final int tv_phone_number_info;

        public static final int tv_privacy_protocol;

        public static final int tv_pwd_logon_face;

        public static final int tv_pwd_logon_forget_pwd;

        public static final int tv_pwd_logon_more_way;

        public static final int tv_pwd_logon_sms;

        public static final int tv_register_account;

        public static final int tv_request_sms_code;

        public static final int tv_rm_register_epause_protocol;

        public static final int tv_rm_register_privacy_protocol;

        public static final int tv_rm_register_protocol_content_1;

        public static final int tv_rm_register_protocol_content_2;

        public static final int tv_rm_register_service_protocol;

        public static final int tv_rm_register_snapp_protocol;

        public static final int tv_select = 2131369996;

        public static final int tv_sms_code_retry;

        public static final int tv_sms_code_timer;

        public static final int tv_sms_code_title = 2131370021;

        public static final int tv_snf_app_name = 2131370022;

        public static final int tv_switch_account;

        public static final int tv_three_app_name;

        public static final int tv_title = 2131370060;

        public static final int tv_title_content;

        public static final int tv_title_right_text;

        public static final int tv_to_question;

        public static final int tv_verify_code_logon;

        public static final int tv_verify_help;

        public static final int tv_verify_phone_num;

        public static final int tv_verify_sms_code_retry;

        public static final int tv_verify_sms_code_timer;

        public static final int verify_code_img;

        public static final int verify_code_img_loading;

        public static final int view_logon_way_separation;

        public static final int view_pwd_logon_way_separation;

        public static final int year_pv = 2131370622;

        static {
            announcement_text = 2131362012;
            btn_bind_get_code = 2131362332;
            btn_bind_ok = 2131362333;
            btn_free_pwd_logon = 2131362364;
            btn_logon_sdk_next = 2131362379;
            btn_submit_to_confirm = 2131362426;
            cancel = 2131362590;
            cannot_receive_sms = 2131362601;
            ce_enter_sms_code = 2131362727;
            checkbox_bind_protocol = 2131362858;
            code_check = 2131362962;
            comm_popwindow_item_layout = 2131363034;
            comm_popwindow_item_txt = 2131363035;
            ct_account_app_logo = 2131363263;
            ct_account_brand_view = 2131363264;
            ct_account_desensphone = 2131363265;
            ct_account_dialog_cancel = 2131363266;
            ct_account_dialog_confirm = 2131363267;
            ct_account_dialog_layout = 2131363268;
            ct_account_dialog_privacy_dynamic = 2131363269;
            ct_account_login_btn = 2131363270;
            ct_account_login_loading = 2131363271;
            ct_account_login_text = 2131363272;
            ct_account_nav_goback = 2131363273;
            ct_account_nav_layout = 2131363274;
            ct_account_nav_title = 2131363275;
            ct_account_other_login_way = 2131363276;
            ct_account_progressbar_gradient = 2131363277;
            ct_account_webview = 2131363278;
            ct_account_webview_goback = 2131363279;
            ct_account_webview_nav_layout = 2131363280;
            ct_account_webview_nav_title = 2131363281;
            ct_auth_privacy_checkbox = 2131363282;
            ct_auth_privacy_layout = 2131363283;
            ct_auth_privacy_text_dynamic = 2131363284;
            ct_verify_sms_code = 2131363285;
            digits_layout = 2131363521;
            edit_image_code = 2131363678;
            edit_logon_phone_num = 2131363680;
            et_id_card_hide_digits = 2131363773;
            et_input_account = 2131363774;
            et_input_phone_num = 2131363775;
            et_pwd_logon_input_account = 2131363782;
            et_pwd_logon_input_pwd = 2131363783;
            et_pwd_logon_input_pwd_SnSafe = 2131363784;
            et_sms_code = 2131363792;
            execute_btn = 2131363905;
            forget_pwd = 2131364170;
            get_sms = 2131364295;
            id_card_digit_four = 2131364729;
            id_card_digit_one = 2131364730;
            id_card_digit_three = 2131364731;
            id_card_digit_two = 2131364732;
            id_card_four_digits = 2131364733;
            img_three_app_icon = 2131364856;
            iv_close = 2131365100;
            iv_free_pwd_protocol_select = 2131365125;
            iv_input_account_portrait = 2131365142;
            iv_line = 2131365158;
            iv_logon_portrait = 2131365164;
            iv_pwd_logon_portrait = 2131365237;
            iv_user_account = 2131365276;
            layout_fragment = 2131365465;
            layout_h5_web = 2131365472;
            layout_pop_windows = 2131365498;
            layout_popup_window = 2131365499;
            layout_pwd_logon_root_layout = 2131365502;
            linear_image_code = 2131365590;
            ll_base_fragment_root_layout = 2131365664;
            ll_container = 2131365676;
            ll_logon_ebuy = 2131365724;
            ll_logon_no_pwd = 2131365725;
            ll_logon_wx = 2131365727;
            ll_other_methods = 2131365751;
            ll_phone_number_info = 2131365760;
            ll_pwd_logon_input_pwd_SnSafe = 2131365785;
            logon_account_id_edit = 2131365946;
            logon_can_not_get_sms = 2131365948;
            logon_pop_memu_im = 2131365957;
            logon_pop_memu_tv = 2131365958;
            logon_pwd_id_edit = 2131365962;
            logon_register_account_id_edit = 2131365965;
            logon_register_pwd_id_edit = 2131365967;
            logon_sdk_slider = 2131365968;
            logon_with_sms_verification_code = 2131365970;
            lv_csi_check_way = 2131365986;
            not_receive_sms = 2131366729;
            phone_num = 2131367306;
            pop_window_btn_cancel = 2131367371;
            pop_window_layout = 2131367372;
            popup_window_account_name_tv = 2131367374;
            popup_window_account_portrait_img = 2131367375;
            popup_window_del_img = 2131367376;
            pwd_visible = 2131367622;
            rl_other_logon_line = 2131368013;
            rl_rm_register_protocol_btn = 2131368033;
            scroll_protocol_content = 2131368243;
            sms_digits = 2131368678;
            sms_hide_digits = 2131368680;
            sms_logon_sms_send_to = 2131368681;
            sms_tag_text = 2131368701;
            snbc_sms_digit_five = 2131368755;
            snbc_sms_digit_four = 2131368756;
            snbc_sms_digit_one = 2131368757;
            snbc_sms_digit_six = 2131368758;
            snbc_sms_digit_three = 2131368759;
            snbc_sms_digit_two = 2131368760;
            submit_btn = 2131368941;
            title_bar_three_app_bind = 2131369262;
            title_close = 2131369264;
            title_content = 2131369265;
            title_return = 2131369278;
            to_bind_logon = 2131369294;
            to_bind_register = 2131369295;
            to_logonbypwd = 2131369301;
            to_other = 2131369309;
            tv_bind_protocol = 2131369600;
            tv_bind_success = 2131369601;
            tv_cannot_receive_sms_code = 2131369613;
            tv_check_face = 2131369641;
            tv_csi_check_item = 2131369664;
            tv_free_pwd_hint = 2131369705;
            tv_logon = 2131369809;
            tv_logon_more_way = 2131369810;
            tv_password_logon_way = 2131369879;
            tv_phone_number_info = 2131369904;
            tv_privacy_protocol = 2131369916;
            tv_pwd_logon_face = 2131369946;
            tv_pwd_logon_forget_pwd = 2131369947;
            tv_pwd_logon_more_way = 2131369948;
            tv_pwd_logon_sms = 2131369949;
            tv_register_account = 2131369963;
            tv_request_sms_code = 2131369970;
            tv_rm_register_epause_protocol = 2131369978;
            tv_rm_register_privacy_protocol = 2131369979;
            tv_rm_register_protocol_content_1 = 2131369980;
            tv_rm_register_protocol_content_2 = 2131369981;
            tv_rm_register_service_protocol = 2131369982;
            tv_rm_register_snapp_protocol = 2131369983;
            tv_sms_code_retry = 2131370019;
            tv_sms_code_timer = 2131370020;
            tv_switch_account = 2131370046;
            tv_three_app_name = 2131370052;
            tv_title_content = 2131370063;
            tv_title_right_text = 2131370064;
            tv_to_question = 2131370065;
            tv_verify_code_logon = 2131370078;
            tv_verify_help = 2131370079;
            tv_verify_phone_num = 2131370080;
            tv_verify_sms_code_retry = 2131370081;
            tv_verify_sms_code_timer = 2131370082;
            verify_code_img = 2131370319;
            verify_code_img_loading = 2131370320;
            view_logon_way_separation = 2131370377;
            view_pwd_logon_way_separation = 2131370388;
        }

        private id() {
        }
    }

    public static final class integer {

        public static final int cancel_button_image_alpha = 2131427333;

        public static final int rckba_default_anim_duration = 2131427360;

        public static final int rckba_default_anim_steps = 2131427361;

        public static final int rckba_default_anim_swoop_duration = 2131427362;

        public static final int rckba_default_anim_sync_duration = 2131427363;

        public static final int rckba_default_max_progress = 2131427364;

        public static final int rckba_default_progress = 2131427365;

        public static final int rckba_default_start_angle = 2131427366;

        public static final int rckba_fragment_slide_time = 2131427367;

        public static final int status_bar_notification_info_maxnum = 2131427376;

        private integer() {
        }
    }

    public static final class layout {

        public static final int logon_sdk_activity_bind_three_app;

        public static final int logon_sdk_activity_csi_check_list;

        public static final int logon_sdk_activity_id_card_verification;

        public static final int logon_sdk_activity_pre_face_recognition;

        public static final int logon_sdk_activity_registersms_vertify;

        public static final int logon_sdk_base_activity;

        public static final int logon_sdk_bind_activity = 2131494150;

        public static final int logon_sdk_bind_logon;

        public static final int logon_sdk_bind_register;

        public static final int logon_sdk_comm_bottom_pop_window;

        public static final int logon_sdk_comm_bottom_pop_window_item;

        public static final int logon_sdk_csi_check_list_item;

        public static final int logon_sdk_csi_sms_check_activity;

        public static final int logon_sdk_ct_account_auth_activity_dynamic;

        public static final int logon_sdk_ct_account_privacy_dialog_dynamic;

        public static final int logon_sdk_ct_account_privacy_webview_activity;

        public static final int logon_sdk_dialog_register_protocol;

        public static final int logon_sdk_ebuy_bind_top = 2131494161;

        public static final int logon_sdk_fragment_and_register;

        public static final int logon_sdk_fragment_bind_three_app_input_account;

        public static final int logon_sdk_fragment_bind_three_app_success;

        public static final int logon_sdk_fragment_verify_phone_sms;

        public static final int logon_sdk_free_pwd_logon_fragment;

        public static final int logon_sdk_h5_activity;

        public static final int logon_sdk_input_account_fragment;

        public static final int logon_sdk_input_verification_code = 2131494169;

        public static final int logon_sdk_layout_id_card_four_digits;

        public static final int logon_sdk_layout_other_logon = 2131494171;

        public static final int logon_sdk_layout_title = 2131494172;

        public static final int logon_sdk_logon_base_fragment;

        public static final int logon_sdk_logon_content_layout;

        public static final int logon_sdk_logon_sms_code_verify_activity;

        public static final int logon_sdk_main_fragment_activity;

        public static final int logon_sdk_pop_menu;

        public static final int logon_sdk_popup_window_item;

        public static final int logon_sdk_pwd_logon_fragment;

        public static final int logon_sdk_select_popup_window;

        public static final int logon_sdk_sliding_view = 2131494181;

        public static final int logon_sdk_sms_code_activity = 2131494182;

        public static final int logon_sdk_sms_code_fragment;

        public static final int logon_sdk_sms_verify_code_six_digits;

        public static final int logon_sdk_trust_ticket_fragment;

        public static final int logon_sdk_verify_code_img = 2131494186;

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

        public static final int rckba_activity_kba_task = 2131494623;

        public static final int rckba_dialog = 2131494624;

        public static final int rckba_fragment_brush_face = 2131494625;

        public static final int rckba_fragment_environment_test = 2131494627;

        public static final int rckba_fragment_environment_test_success = 2131494628;

        public static final int rckba_fragment_puzzle = 2131494629;

        public static final int rckba_fragment_questions = 2131494630;

        public static final int rckba_fragment_server_failure = 2131494631;

        public static final int rckba_fragment_slide_verification = 2131494632;

        public static final int rckba_fragment_test_fail = 2131494633;

        public static final int rckba_progress_view = 2131494634;

        public static final int rckba_question_input_layout = 2131494635;

        public static final int rckba_question_pager_item = 2131494636;

        public static final int rckba_question_recycler_item = 2131494637;

        public static final int rckba_view_datepicker = 2131494638;

        public static final int sliding_layout = 2131494838;

        public static final int st_live_activity_liveness = 2131494922;

        static {
            logon_sdk_activity_bind_three_app = 2131494144;
            logon_sdk_activity_csi_check_list = 2131494145;
            logon_sdk_activity_id_card_verification = 2131494146;
            logon_sdk_activity_pre_face_recognition = 2131494147;
            logon_sdk_activity_registersms_vertify = 2131494148;
            logon_sdk_base_activity = 2131494149;
            logon_sdk_bind_logon = 2131494151;
            logon_sdk_bind_register = 2131494152;
            logon_sdk_comm_bottom_pop_window = 2131494153;
            logon_sdk_comm_bottom_pop_window_item = 2131494154;
            logon_sdk_csi_check_list_item = 2131494155;
            logon_sdk_csi_sms_check_activity = 2131494156;
            logon_sdk_ct_account_auth_activity_dynamic = 2131494157;
            logon_sdk_ct_account_privacy_dialog_dynamic = 2131494158;
            logon_sdk_ct_account_privacy_webview_activity = 2131494159;
            logon_sdk_dialog_register_protocol = 2131494160;
            logon_sdk_fragment_and_register = 2131494162;
            logon_sdk_fragment_bind_three_app_input_account = 2131494163;
            logon_sdk_fragment_bind_three_app_success = 2131494164;
            logon_sdk_fragment_verify_phone_sms = 2131494165;
            logon_sdk_free_pwd_logon_fragment = 2131494166;
            logon_sdk_h5_activity = 2131494167;
            logon_sdk_input_account_fragment = 2131494168;
            logon_sdk_layout_id_card_four_digits = 2131494170;
            logon_sdk_logon_base_fragment = 2131494173;
            logon_sdk_logon_content_layout = 2131494174;
            logon_sdk_logon_sms_code_verify_activity = 2131494175;
            logon_sdk_main_fragment_activity = 2131494176;
            logon_sdk_pop_menu = 2131494177;
            logon_sdk_popup_window_item = 2131494178;
            logon_sdk_pwd_logon_fragment = 2131494179;
            logon_sdk_select_popup_window = 2131494180;
            logon_sdk_sms_code_fragment = 2131494183;
            logon_sdk_sms_verify_code_six_digits = 2131494184;
            logon_sdk_trust_ticket_fragment = 2131494185;
        }

        private layout() {
        }
    }

    public static final class mipmap {

        public static final int attention = 2131623936;

        public static final int delete_icon = 2131623942;

        public static final int icon_back = 2131624001;

        public static final int icon_default = 2131624002;

        public static final int input_invisible = 2131624003;

        public static final int input_visible = 2131624004;

        public static final int invisible = 2131624005;

        public static final int merchant = 2131624006;

        private mipmap() {
        }
    }

    public static final class string {

        public static final int app_name = 2131820852;
        public static final int logon_sdk_can_not_use_no_psd = 2131822192;
        public static final int logon_sdk_ct_account_brand_text = 2131822193;
        public static final int logon_sdk_logon_input_account_page = 2131822194;
        public static final int logon_sdk_logon_input_account_pwd_page = 2131822195;
        public static final int logon_sdk_logon_input_id_card_page = 2131822196;
        public static final int logon_sdk_logon_input_sms_page = 2131822197;
        public static final int logon_sdk_no_psd_not_opera_net = 2131822198;
        public static final int logon_sdk_permission_camera_explain;
        public static final int logon_sdk_permission_camera_explain_rejection;
        public static final int logon_sdk_permission_deny_tip;
        public static final int logon_sdk_permission_phone_state_explain = 2131822202;
        public static final int logon_sdk_permission_phone_state_explain_rejection = 2131822203;
        public static final int logon_sdk_register_epause_protocol = 2131822204;
        public static final int logon_sdk_register_privacy_protocol = 2131822205;
        public static final int logon_sdk_register_service_protocol = 2131822206;
        public static final int logon_sdk_register_snapp_protocol = 2131822207;
        public static final int logon_sdk_sn_captcha_hint1;
        public static final int logon_sdk_sn_captcha_hint2;
        public static final int logon_sdk_sn_captcha_load_error;
        public static final int logon_sdk_str_account_logon = 2131822211;
        public static final int logon_sdk_str_account_name = 2131822212;
        public static final int logon_sdk_str_account_name_hint = 2131822213;
        public static final int logon_sdk_str_account_quick_logon_check = 2131822214;
        public static final int logon_sdk_str_account_quick_logon_id_card = 2131822215;
        public static final int logon_sdk_str_account_text = 2131822216;
        public static final int logon_sdk_str_already_logon;
        public static final int logon_sdk_str_app_name = 2131822218;
        public static final int logon_sdk_str_bind_ebuy_logon = 2131822219;
        public static final int logon_sdk_str_bind_register = 2131822220;
        public static final int logon_sdk_str_bind_register_sms = 2131822221;
        public static final int logon_sdk_str_can_not_get_web;
        public static final int logon_sdk_str_can_not_receive_sms = 2131822223;
        public static final int logon_sdk_str_cancel;
        public static final int logon_sdk_str_commit = 2131822225;
        public static final int logon_sdk_str_csi_list_hint = 2131822226;
        public static final int logon_sdk_str_csi_list_title;
        public static final int logon_sdk_str_email_or_mobile;
        public static final int logon_sdk_str_email_or_mobile1;
        public static final int logon_sdk_str_forget_psw = 2131822230;
        public static final int logon_sdk_str_free_pwd_logon;
        public static final int logon_sdk_str_free_pwd_logon_declare = 2131822232;
        public static final int logon_sdk_str_free_pwd_logon_declare_end;
        public static final int logon_sdk_str_free_pwd_logon_declare_start;
        public static final int logon_sdk_str_free_pwd_logon_hint = 2131822235;
        public static final int logon_sdk_str_free_pwd_logon_no_agree;
        public static final int logon_sdk_str_get_sms_verification_code;
        public static final int logon_sdk_str_help = 2131822238;
        public static final int logon_sdk_str_input_account = 2131822239;
        public static final int logon_sdk_str_input_account_not_correct;
        public static final int logon_sdk_str_input_account_password = 2131822241;
        public static final int logon_sdk_str_input_correct_account = 2131822242;
        public static final int logon_sdk_str_input_correct_phone_num = 2131822243;
        public static final int logon_sdk_str_input_login_password_hint = 2131822244;
        public static final int logon_sdk_str_input_mobile_phone = 2131822245;
        public static final int logon_sdk_str_input_phone_num = 2131822246;
        public static final int logon_sdk_str_input_right_mobile_num;
        public static final int logon_sdk_str_input_sms_verification_code;
        public static final int logon_sdk_str_input_verify_code_hint = 2131822249;
        public static final int logon_sdk_str_logon = 2131822250;
        public static final int logon_sdk_str_logon_by_sliding = 2131822251;
        public static final int logon_sdk_str_logon_ebuy_authorization = 2131822252;
        public static final int logon_sdk_str_logon_fail_account_dangerous;
        public static final int logon_sdk_str_logon_fail_change_pwd;
        public static final int logon_sdk_str_logon_failed_freeze_status;
        public static final int logon_sdk_str_logon_failed_public_security_msg;
        public static final int logon_sdk_str_logon_no_pwd;
        public static final int logon_sdk_str_logon_other_account = 2131822258;
        public static final int logon_sdk_str_logon_other_logon = 2131822259;
        public static final int logon_sdk_str_logon_register;
        public static final int logon_sdk_str_logon_with_account_pwd = 2131822261;
        public static final int logon_sdk_str_logon_with_ebuy;
        public static final int logon_sdk_str_logon_with_face = 2131822263;
        public static final int logon_sdk_str_logon_with_pwd = 2131822264;
        public static final int logon_sdk_str_logon_with_sms = 2131822265;
        public static final int logon_sdk_str_logon_without_pwd;
        public static final int logon_sdk_str_logon_wx = 2131822267;
        public static final int logon_sdk_str_more = 2131822268;
        public static final int logon_sdk_str_net_error_try_later = 2131822269;
        public static final int logon_sdk_str_next = 2131822270;
        public static final int logon_sdk_str_ok;
        public static final int logon_sdk_str_other_logon_method = 2131822272;
        public static final int logon_sdk_str_please_input_account;
        public static final int logon_sdk_str_please_input_password;
        public static final int logon_sdk_str_privacy_protocol = 2131822275;
        public static final int logon_sdk_str_pwd_is_not_strong;
        public static final int logon_sdk_str_pwd_len_exceed;
        public static final int logon_sdk_str_question_help = 2131822278;
        public static final int logon_sdk_str_register = 2131822279;
        public static final int logon_sdk_str_register_account = 2131822280;
        public static final int logon_sdk_str_register_account_exist;
        public static final int logon_sdk_str_register_btmpop_jinrong;
        public static final int logon_sdk_str_register_btmpop_rule;
        public static final int logon_sdk_str_register_btmpop_yigou;
        public static final int logon_sdk_str_register_guide = 2131822285;
        public static final int logon_sdk_str_reset_logon_pwd_guide = 2131822286;
        public static final int logon_sdk_str_reset_pwd = 2131822287;
        public static final int logon_sdk_str_retrieve_pwd = 2131822288;
        public static final int logon_sdk_str_retrieve_pwd_account_not_bind_phone_num = 2131822289;
        public static final int logon_sdk_str_retrieve_pwd_account_not_exist = 2131822290;
        public static final int logon_sdk_str_retrieve_pwd_by_pc;
        public static final int logon_sdk_str_retrieve_pwd_not_bind_phone_num = 2131822292;
        public static final int logon_sdk_str_retrieve_sms_verification_code;
        public static final int logon_sdk_str_return = 2131822294;
        public static final int logon_sdk_str_server_busy_please_try_later;
        public static final int logon_sdk_str_sms_logon_question_help = 2131822296;
        public static final int logon_sdk_str_sms_logon_send_to;
        public static final int logon_sdk_str_sms_logon_sms_send_to = 2131822298;
        public static final int logon_sdk_str_sms_logon_title = 2131822299;
        public static final int logon_sdk_str_sms_send_error;
        public static final int logon_sdk_str_sms_send_to = 2131822301;
        public static final int logon_sdk_str_sms_verification_code = 2131822302;
        public static final int logon_sdk_str_sms_verification_code_send_to = 2131822303;
        public static final int logon_sdk_str_three_app_bind_big_text = 2131822304;
        public static final int logon_sdk_str_three_app_bind_get_code = 2131822305;
        public static final int logon_sdk_str_three_app_bind_input_mobile_phone = 2131822306;
        public static final int logon_sdk_str_three_app_bind_protocol;
        public static final int logon_sdk_str_three_app_bind_success;
        public static final int logon_sdk_str_three_app_bind_success_ok;
        public static final int logon_sdk_str_three_app_bind_text = 2131822310;
        public static final int logon_sdk_str_three_app_bind_title_text;
        public static final int logon_sdk_str_unfreeze_account_auditing = 2131822312;
        public static final int logon_sdk_str_unfreeze_audit_reject_need_add_info = 2131822313;
        public static final int logon_sdk_str_unfreeze_audit_reject_need_add_pic = 2131822314;
        public static final int logon_sdk_str_user_account_text = 2131822315;
        public static final int logon_sdk_str_user_pwd_text = 2131822316;
        public static final int logon_sdk_str_verify_phone_country_code = 2131822317;
        public static final int logon_sdk_str_verify_phone_get_code = 2131822318;
        public static final int logon_sdk_str_verify_phone_hint_content = 2131822319;
        public static final int logon_sdk_str_verify_phone_sms_content = 2131822320;
        public static final int logon_sdk_str_verify_phone_sms_title;
        public static final int logon_sdk_str_wx_name;
        public static final int logon_sdk_try_again = 2131822323;
        public static final int logon_sdk_user_unauthorized = 2131822324;
        public static final int logon_statistics_ebuy_face_logon;
        public static final int logon_statistics_ebuy_logon;
        public static final int logon_statistics_ebuy_more_logon;
        public static final int logon_statistics_ebuy_no_pwd_logon;
        public static final int logon_statistics_ebuy_pwd_logon;
        public static final int logon_statistics_ebuy_question;
        public static final int logon_statistics_ebuy_register;
        public static final int logon_statistics_ebuy_sms_logon;
        public static final int logon_statistics_ebuy_switch;
        public static final int logon_statistics_face_delete = 2131822334;
        public static final int logon_statistics_face_ebuy_logon;
        public static final int logon_statistics_face_logon;
        public static final int logon_statistics_face_more_logon;
        public static final int logon_statistics_face_no_pwd_logon;
        public static final int logon_statistics_face_pull_down;
        public static final int logon_statistics_face_pwd_logon;
        public static final int logon_statistics_face_question;
        public static final int logon_statistics_face_register;
        public static final int logon_statistics_face_sms_logon;
        public static final int logon_statistics_face_switch;
        public static final int logon_statistics_input_delete = 2131822345;
        public static final int logon_statistics_input_ebuy_logon;
        public static final int logon_statistics_input_next;
        public static final int logon_statistics_input_no_pwd_logon;
        public static final int logon_statistics_input_oldlogin_pageid;
        public static final int logon_statistics_input_oldlogin_pgtitle;
        public static final int logon_statistics_input_oldlogin_wechat_logon_eleid;
        public static final int logon_statistics_input_oldlogin_wechat_logon_modid;
        public static final int logon_statistics_input_oldlogin_ysxy_eleid;
        public static final int logon_statistics_input_oldlogin_ysxy_modid;
        public static final int logon_statistics_input_pull_down;
        public static final int logon_statistics_input_register;
        public static final int logon_statistics_no_pwd_ebuy_logon;
        public static final int logon_statistics_no_pwd_face_logon;
        public static final int logon_statistics_no_pwd_logon = 2131822359;
        public static final int logon_statistics_no_pwd_more_logon;
        public static final int logon_statistics_no_pwd_pwd_logon;
        public static final int logon_statistics_no_pwd_question;
        public static final int logon_statistics_no_pwd_register;
        public static final int logon_statistics_no_pwd_sms_logon;
        public static final int logon_statistics_no_pwd_switch;
        public static final int logon_statistics_other_logon_bind_wechat_input_phone_num_getcode_eleid;
        public static final int logon_statistics_other_logon_bind_wechat_input_phone_num_getcode_modid;
        public static final int logon_statistics_other_logon_bind_wechat_input_phone_num_gxxy_eleid;
        public static final int logon_statistics_other_logon_bind_wechat_input_phone_num_gxxy_modid;
        public static final int logon_statistics_other_logon_bind_wechat_input_phone_num_pageid;
        public static final int logon_statistics_other_logon_bind_wechat_input_phone_num_pgtitle;
        public static final int logon_statistics_other_logon_bind_wechat_success_confirm_eleid;
        public static final int logon_statistics_other_logon_bind_wechat_success_confirm_modid;
        public static final int logon_statistics_other_logon_bind_wechat_success_pageid;
        public static final int logon_statistics_other_logon_bind_wechat_success_pgtitle;
        public static final int logon_statistics_other_logon_bind_wechat_verify_phone_num_getcode_eleid;
        public static final int logon_statistics_other_logon_bind_wechat_verify_phone_num_getcode_modid;
        public static final int logon_statistics_other_logon_bind_wechat_verify_phone_num_nosms_eleid;
        public static final int logon_statistics_other_logon_bind_wechat_verify_phone_num_nosms_modid;
        public static final int logon_statistics_other_logon_bind_wechat_verify_phone_num_pageid;
        public static final int logon_statistics_other_logon_bind_wechat_verify_phone_num_pgtitle;
        public static final int logon_statistics_other_logon_bind_wechat_verify_phone_num_submit_eleid;
        public static final int logon_statistics_other_logon_bind_wechat_verify_phone_num_submit_modid;
        public static final int logon_statistics_pwd_cancel;
        public static final int logon_statistics_pwd_delete = 2131822385;
        public static final int logon_statistics_pwd_ebuy_logon;
        public static final int logon_statistics_pwd_face_logon;
        public static final int logon_statistics_pwd_forget_pwd;
        public static final int logon_statistics_pwd_more_logon;
        public static final int logon_statistics_pwd_no_pwd_logon;
        public static final int logon_statistics_pwd_pull_down;
        public static final int logon_statistics_pwd_question;
        public static final int logon_statistics_pwd_register;
        public static final int logon_statistics_pwd_slide_logon;
        public static final int logon_statistics_pwd_sms_logon;
        public static final int logon_statistics_pwd_switch;
        public static final int logon_statistics_risk_check_face;
        public static final int logon_statistics_risk_check_id_card;
        public static final int logon_statistics_risk_check_kba;
        public static final int logon_statistics_risk_check_return;
        public static final int logon_statistics_risk_check_sms;
        public static final int logon_statistics_sms_cancel = 2131822402;
        public static final int logon_statistics_sms_delete = 2131822403;
        public static final int logon_statistics_sms_ebuy_logon = 2131822404;
        public static final int logon_statistics_sms_face_logon = 2131822405;
        public static final int logon_statistics_sms_get_sms = 2131822406;
        public static final int logon_statistics_sms_logon;
        public static final int logon_statistics_sms_more_logon = 2131822408;
        public static final int logon_statistics_sms_no_pwd_logon = 2131822409;
        public static final int logon_statistics_sms_not_revive_sms;
        public static final int logon_statistics_sms_pull_down = 2131822411;
        public static final int logon_statistics_sms_pwd_logon = 2131822412;
        public static final int logon_statistics_sms_question = 2131822413;
        public static final int logon_statistics_sms_register = 2131822414;
        public static final int logon_statistics_sms_retrieve_sms;
        public static final int logon_statistics_sms_switch = 2131822416;
        public static final int logon_statistics_verify_face_cancel;
        public static final int logon_statistics_verify_face_retry;
        public static final int rckba_back = 2131824190;
        public static final int rckba_cancel = 2131824191;
        public static final int rckba_complete_verification = 2131824192;
        public static final int rckba_confirm = 2131824193;
        public static final int rckba_customer_service = 2131824195;
        public static final int rckba_ele_id_answer = 2131824196;
        public static final int rckba_ele_id_back = 2131824197;
        public static final int rckba_ele_id_cancel = 2131824198;
        public static final int rckba_ele_id_faceScan = 2131824199;
        public static final int rckba_ele_id_finish = 2131824200;
        public static final int rckba_ele_id_next = 2131824201;
        public static final int rckba_ele_id_retry = 2131824202;
        public static final int rckba_ele_id_slide = 2131824203;
        public static final int rckba_ele_id_terminate = 2131824204;
        public static final int rckba_end_verify = 2131824205;
        public static final int rckba_environment_testing = 2131824206;
        public static final int rckba_finish = 2131824207;
        public static final int rckba_finish_description = 2131824208;
        public static final int rckba_finish_question = 2131824209;
        public static final int rckba_live_detection = 2131824210;
        public static final int rckba_mod_id_ec = 2131824211;
        public static final int rckba_mod_id_error = 2131824212;
        public static final int rckba_mod_id_faceScan = 2131824213;
        public static final int rckba_mod_id_fail = 2131824214;
        public static final int rckba_mod_id_question1 = 2131824215;
        public static final int rckba_mod_id_question2 = 2131824216;
        public static final int rckba_mod_id_question3 = 2131824217;
        public static final int rckba_mod_id_slide = 2131824218;
        public static final int rckba_mod_id_success = 2131824219;
        public static final int rckba_next_question = 2131824220;
        public static final int rckba_page_id = 2131824221;
        public static final int rckba_please_select = 2131824222;
        public static final int rckba_precautions = 2131824223;
        public static final int rckba_precautions_content = 2131824224;
        public static final int rckba_puzzle_verify = 2131824225;
        public static final int rckba_question_title = 2131824226;
        public static final int rckba_retry = 2131824227;
        public static final int rckba_safe_test = 2131824228;
        public static final int rckba_server_failure = 2131824229;
        public static final int rckba_slide_right = 2131824230;
        public static final int rckba_slide_verify = 2131824231;
        public static final int rckba_start_brush_face = 2131824232;
        public static final int rckba_submit = 2131824233;
        public static final int rckba_test_result = 2131824234;
        public static final int rckba_tip_cancle = 2131824235;
        public static final int rckba_verify_fail = 2131824236;
        public static final int rckba_verify_finished = 2131824237;
        public static final int rckba_verify_success = 2131824238;
        public static final int sa_logon_with_register_account_eleid_1Click;
        public static final int sa_logon_with_register_account_eleid_egou;
        public static final int sa_logon_with_register_account_eleid_start;
        public static final int sa_logon_with_register_account_eleid_wechat;
        public static final int sa_logon_with_register_account_eleid_yysy;
        public static final int sa_logon_with_register_account_modid_1Click;
        public static final int sa_logon_with_register_account_modid_egou;
        public static final int sa_logon_with_register_account_modid_start;
        public static final int sa_logon_with_register_account_modid_wechat;
        public static final int sa_logon_with_register_account_modid_yysy;
        public static final int sa_logon_with_register_account_pageid;
        public static final int sa_logon_with_register_account_pagetitle;
        public static final int sa_logon_with_register_mobile_eleid_1Click;
        public static final int sa_logon_with_register_mobile_eleid_egou;
        public static final int sa_logon_with_register_mobile_eleid_getCode;
        public static final int sa_logon_with_register_mobile_eleid_regCancel;
        public static final int sa_logon_with_register_mobile_eleid_regConfirm;
        public static final int sa_logon_with_register_mobile_eleid_wechat;
        public static final int sa_logon_with_register_mobile_eleid_yyxy;
        public static final int sa_logon_with_register_mobile_eleid_zmdl;
        public static final int sa_logon_with_register_mobile_modid_1Click;
        public static final int sa_logon_with_register_mobile_modid_egou;
        public static final int sa_logon_with_register_mobile_modid_getCode;
        public static final int sa_logon_with_register_mobile_modid_regCancel;
        public static final int sa_logon_with_register_mobile_modid_regConfirm;
        public static final int sa_logon_with_register_mobile_modid_wechat;
        public static final int sa_logon_with_register_mobile_modid_yyxy;
        public static final int sa_logon_with_register_mobile_modid_zmdl;
        public static final int sa_logon_with_register_mobile_pageid;
        public static final int sa_logon_with_register_mobile_pagetitle;
        public static final int sa_logon_with_register_vertify_eleid_getCode;
        public static final int sa_logon_with_register_vertify_eleid_nosms;
        public static final int sa_logon_with_register_vertify_eleid_submit;
        public static final int sa_logon_with_register_vertify_modid_getCode;
        public static final int sa_logon_with_register_vertify_modid_nosms;
        public static final int sa_logon_with_register_vertify_modid_submit;
        public static final int sa_logon_with_register_vertify_pageid;
        public static final int sa_logon_with_register_vertify_pagetitle;
        public static final int st_live_app_name = 2131825698;
        public static final int st_live_app_title = 2131825699;
        public static final int st_live_detecting = 2131825700;
        public static final int st_live_error_api_key_secret = 2131825701;
        public static final int st_live_error_camera = 2131825702;
        public static final int st_live_error_server = 2131825703;
        public static final int st_live_face_too_close = 2131825704;
        public static final int st_live_face_too_far = 2131825705;
        public static final int st_live_invalid_arguments = 2131825706;
        public static final int st_live_model_expire = 2131825707;
        public static final int st_live_tip = 2131825708;
        public static final int st_live_tracking_covered = 2131825710;
        public static final int st_live_tracking_covered_brow = 2131825711;
        public static final int st_live_tracking_covered_eye = 2131825712;
        public static final int st_live_tracking_covered_mouth = 2131825713;
        public static final int st_live_tracking_covered_nose = 2131825714;
        public static final int st_live_tracking_missed = 2131825715;
        public static final int st_live_tracking_out_of_bound = 2131825716;
        public static final int st_live_txt_back = 2131825717;
        public static final int st_live_txt_copyright = 2131825718;
        public static final int st_live_txt_detect_again = 2131825719;
        public static final int st_live_txt_detect_fail = 2131825720;
        public static final int st_live_txt_detect_success = 2131825721;
        public static final int st_live_txt_error_canceled = 2131825722;
        public static final int st_live_txt_error_config = 2131825723;
        public static final int st_live_txt_error_license = 2131825724;
        public static final int st_live_txt_error_license_expire = 2131825725;
        public static final int st_live_txt_error_license_not_found = 2131825726;
        public static final int st_live_txt_error_license_package_name = 2131825727;
        public static final int st_live_txt_error_model = 2131825728;
        public static final int st_live_txt_error_model_not_found = 2131825729;
        public static final int st_live_txt_error_network_timeout = 2131825730;
        public static final int st_live_txt_error_permission = 2131825731;
        public static final int st_live_txt_error_state = 2131825732;
        public static final int st_live_txt_error_timeout = 2131825733;
        public static final int st_live_txt_start_detect = 2131825734;
        public static final int status_bar_notification_info_overflow = 2131826310;

        static {
            logon_sdk_permission_camera_explain = 2131822199;
            logon_sdk_permission_camera_explain_rejection = 2131822200;
            logon_sdk_permission_deny_tip = 2131822201;
            logon_sdk_sn_captcha_hint1 = 2131822208;
            logon_sdk_sn_captcha_hint2 = 2131822209;
            logon_sdk_sn_captcha_load_error = 2131822210;
            logon_sdk_str_already_logon = 2131822217;
            logon_sdk_str_can_not_get_web = 2131822222;
            logon_sdk_str_cancel = 2131822224;
            logon_sdk_str_csi_list_title = 2131822227;
            logon_sdk_str_email_or_mobile = 2131822228;
            logon_sdk_str_email_or_mobile1 = 2131822229;
            logon_sdk_str_free_pwd_logon = 2131822231;
            logon_sdk_str_free_pwd_logon_declare_end = 2131822233;
            logon_sdk_str_free_pwd_logon_declare_start = 2131822234;
            logon_sdk_str_free_pwd_logon_no_agree = 2131822236;
            logon_sdk_str_get_sms_verification_code = 2131822237;
            logon_sdk_str_input_account_not_correct = 2131822240;
            logon_sdk_str_input_right_mobile_num = 2131822247;
            logon_sdk_str_input_sms_verification_code = 2131822248;
            logon_sdk_str_logon_fail_account_dangerous = 2131822253;
            logon_sdk_str_logon_fail_change_pwd = 2131822254;
            logon_sdk_str_logon_failed_freeze_status = 2131822255;
            logon_sdk_str_logon_failed_public_security_msg = 2131822256;
            logon_sdk_str_logon_no_pwd = 2131822257;
            logon_sdk_str_logon_register = 2131822260;
            logon_sdk_str_logon_with_ebuy = 2131822262;
            logon_sdk_str_logon_without_pwd = 2131822266;
            logon_sdk_str_ok = 2131822271;
            logon_sdk_str_please_input_account = 2131822273;
            logon_sdk_str_please_input_password = 2131822274;
            logon_sdk_str_pwd_is_not_strong = 2131822276;
            logon_sdk_str_pwd_len_exceed = 2131822277;
            logon_sdk_str_register_account_exist = 2131822281;
            logon_sdk_str_register_btmpop_jinrong = 2131822282;
            logon_sdk_str_register_btmpop_rule = 2131822283;
            logon_sdk_str_register_btmpop_yigou = 2131822284;
            logon_sdk_str_retrieve_pwd_by_pc = 2131822291;
            logon_sdk_str_retrieve_sms_verification_code = 2131822293;
            logon_sdk_str_server_busy_please_try_later = 2131822295;
            logon_sdk_str_sms_logon_send_to = 2131822297;
            logon_sdk_str_sms_send_error = 2131822300;
            logon_sdk_str_three_app_bind_protocol = 2131822307;
            logon_sdk_str_three_app_bind_success = 2131822308;
            logon_sdk_str_three_app_bind_success_ok = 2131822309;
            logon_sdk_str_three_app_bind_title_text = 2131822311;
            logon_sdk_str_verify_phone_sms_title = 2131822321;
            logon_sdk_str_wx_name = 2131822322;
            logon_statistics_ebuy_face_logon = 2131822325;
            logon_statistics_ebuy_logon = 2131822326;
            logon_statistics_ebuy_more_logon = 2131822327;
            logon_statistics_ebuy_no_pwd_logon = 2131822328;
            logon_statistics_ebuy_pwd_logon = 2131822329;
            logon_statistics_ebuy_question = 2131822330;
            logon_statistics_ebuy_register = 2131822331;
            logon_statistics_ebuy_sms_logon = 2131822332;
            logon_statistics_ebuy_switch = 2131822333;
            logon_statistics_face_ebuy_logon = 2131822335;
            logon_statistics_face_logon = 2131822336;
            logon_statistics_face_more_logon = 2131822337;
            logon_statistics_face_no_pwd_logon = 2131822338;
            logon_statistics_face_pull_down = 2131822339;
            logon_statistics_face_pwd_logon = 2131822340;
            logon_statistics_face_question = 2131822341;
            logon_statistics_face_register = 2131822342;
            logon_statistics_face_sms_logon = 2131822343;
            logon_statistics_face_switch = 2131822344;
            logon_statistics_input_ebuy_logon = 2131822346;
            logon_statistics_input_next = 2131822347;
            logon_statistics_input_no_pwd_logon = 2131822348;
            logon_statistics_input_oldlogin_pageid = 2131822349;
            logon_statistics_input_oldlogin_pgtitle = 2131822350;
            logon_statistics_input_oldlogin_wechat_logon_eleid = 2131822351;
            logon_statistics_input_oldlogin_wechat_logon_modid = 2131822352;
            logon_statistics_input_oldlogin_ysxy_eleid = 2131822353;
            logon_statistics_input_oldlogin_ysxy_modid = 2131822354;
            logon_statistics_input_pull_down = 2131822355;
            logon_statistics_input_register = 2131822356;
            logon_statistics_no_pwd_ebuy_logon = 2131822357;
            logon_statistics_no_pwd_face_logon = 2131822358;
            logon_statistics_no_pwd_more_logon = 2131822360;
            logon_statistics_no_pwd_pwd_logon = 2131822361;
            logon_statistics_no_pwd_question = 2131822362;
            logon_statistics_no_pwd_register = 2131822363;
            logon_statistics_no_pwd_sms_logon = 2131822364;
            logon_statistics_no_pwd_switch = 2131822365;
            logon_statistics_other_logon_bind_wechat_input_phone_num_getcode_eleid = 2131822366;
            logon_statistics_other_logon_bind_wechat_input_phone_num_getcode_modid = 2131822367;
            logon_statistics_other_logon_bind_wechat_input_phone_num_gxxy_eleid = 2131822368;
            logon_statistics_other_logon_bind_wechat_input_phone_num_gxxy_modid = 2131822369;
            logon_statistics_other_logon_bind_wechat_input_phone_num_pageid = 2131822370;
            logon_statistics_other_logon_bind_wechat_input_phone_num_pgtitle = 2131822371;
            logon_statistics_other_logon_bind_wechat_success_confirm_eleid = 2131822372;
            logon_statistics_other_logon_bind_wechat_success_confirm_modid = 2131822373;
            logon_statistics_other_logon_bind_wechat_success_pageid = 2131822374;
            logon_statistics_other_logon_bind_wechat_success_pgtitle = 2131822375;
            logon_statistics_other_logon_bind_wechat_verify_phone_num_getcode_eleid = 2131822376;
            logon_statistics_other_logon_bind_wechat_verify_phone_num_getcode_modid = 2131822377;
            logon_statistics_other_logon_bind_wechat_verify_phone_num_nosms_eleid = 2131822378;
            logon_statistics_other_logon_bind_wechat_verify_phone_num_nosms_modid = 2131822379;
            logon_statistics_other_logon_bind_wechat_verify_phone_num_pageid = 2131822380;
            logon_statistics_other_logon_bind_wechat_verify_phone_num_pgtitle = 2131822381;
            logon_statistics_other_logon_bind_wechat_verify_phone_num_submit_eleid = 2131822382;
            logon_statistics_other_logon_bind_wechat_verify_phone_num_submit_modid = 2131822383;
            logon_statistics_pwd_cancel = 2131822384;
            logon_statistics_pwd_ebuy_logon = 2131822386;
            logon_statistics_pwd_face_logon = 2131822387;
            logon_statistics_pwd_forget_pwd = 2131822388;
            logon_statistics_pwd_more_logon = 2131822389;
            logon_statistics_pwd_no_pwd_logon = 2131822390;
            logon_statistics_pwd_pull_down = 2131822391;
            logon_statistics_pwd_question = 2131822392;
            logon_statistics_pwd_register = 2131822393;
            logon_statistics_pwd_slide_logon = 2131822394;
            logon_statistics_pwd_sms_logon = 2131822395;
            logon_statistics_pwd_switch = 2131822396;
            logon_statistics_risk_check_face = 2131822397;
            logon_statistics_risk_check_id_card = 2131822398;
            logon_statistics_risk_check_kba = 2131822399;
            logon_statistics_risk_check_return = 2131822400;
            logon_statistics_risk_check_sms = 2131822401;
            logon_statistics_sms_logon = 2131822407;
            logon_statistics_sms_not_revive_sms = 2131822410;
            logon_statistics_sms_retrieve_sms = 2131822415;
            logon_statistics_verify_face_cancel = 2131822417;
            logon_statistics_verify_face_retry = 2131822418;
            sa_logon_with_register_account_eleid_1Click = 2131824947;
            sa_logon_with_register_account_eleid_egou = 2131824948;
            sa_logon_with_register_account_eleid_start = 2131824949;
            sa_logon_with_register_account_eleid_wechat = 2131824950;
            sa_logon_with_register_account_eleid_yysy = 2131824951;
            sa_logon_with_register_account_modid_1Click = 2131824952;
            sa_logon_with_register_account_modid_egou = 2131824953;
            sa_logon_with_register_account_modid_start = 2131824954;
            sa_logon_with_register_account_modid_wechat = 2131824955;
            sa_logon_with_register_account_modid_yysy = 2131824956;
            sa_logon_with_register_account_pageid = 2131824957;
            sa_logon_with_register_account_pagetitle = 2131824958;
            sa_logon_with_register_mobile_eleid_1Click = 2131824959;
            sa_logon_with_register_mobile_eleid_egou = 2131824960;
            sa_logon_with_register_mobile_eleid_getCode = 2131824961;
            sa_logon_with_register_mobile_eleid_regCancel = 2131824962;
            sa_logon_with_register_mobile_eleid_regConfirm = 2131824963;
            sa_logon_with_register_mobile_eleid_wechat = 2131824964;
            sa_logon_with_register_mobile_eleid_yyxy = 2131824965;
            sa_logon_with_register_mobile_eleid_zmdl = 2131824966;
            sa_logon_with_register_mobile_modid_1Click = 2131824967;
            sa_logon_with_register_mobile_modid_egou = 2131824968;
            sa_logon_with_register_mobile_modid_getCode = 2131824969;
            sa_logon_with_register_mobile_modid_regCancel = 2131824970;
            sa_logon_with_register_mobile_modid_regConfirm = 2131824971;
            sa_logon_with_register_mobile_modid_wechat = 2131824972;
            sa_logon_with_register_mobile_modid_yyxy = 2131824973;
            sa_logon_with_register_mobile_modid_zmdl = 2131824974;
            sa_logon_with_register_mobile_pageid = 2131824975;
            sa_logon_with_register_mobile_pagetitle = 2131824976;
            sa_logon_with_register_vertify_eleid_getCode = 2131824977;
            sa_logon_with_register_vertify_eleid_nosms = 2131824978;
            sa_logon_with_register_vertify_eleid_submit = 2131824979;
            sa_logon_with_register_vertify_modid_getCode = 2131824980;
            sa_logon_with_register_vertify_modid_nosms = 2131824981;
            sa_logon_with_register_vertify_modid_submit = 2131824982;
            sa_logon_with_register_vertify_pageid = 2131824983;
            sa_logon_with_register_vertify_pagetitle = 2131824984;
        }

        private string() {
        }
    }

    public static final class style {

        public static final int RCKba_Dialog = 2131886318;
        public static final int RCKba_ProgressDialog = 2131886319;
        public static final int RCKba_Time_Dialog = 2131886320;
        public static final int RCKba_Time_DialogStyle = 2131886321;
        public static final int TextAppearance_Compat_Notification = 2131886400;
        public static final int TextAppearance_Compat_Notification_Info = 2131886401;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131886402;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131886403;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131886404;
        public static final int TextAppearance_Compat_Notification_Media = 2131886405;
        public static final int TextAppearance_Compat_Notification_Time = 2131886406;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131886407;
        public static final int TextAppearance_Compat_Notification_Title = 2131886408;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131886409;
        public static final int Widget_Compat_NotificationActionContainer = 2131886545;
        public static final int Widget_Compat_NotificationActionText = 2131886546;
        public static final int activity_translucent = 2131886565;
        public static final int dialog_2;
        public static final int logon_sdk_anim_bottom;
        public static final int logon_sdk_btn_gradient_toright = 2131886689;
        public static final int logon_sdk_long_btn_style = 2131886690;
        public static final int logon_sdk_pop_window_item_img_style = 2131886691;
        public static final int logon_sdk_popup_window_account_style = 2131886692;
        public static final int logon_sdk_popup_window_img_style = 2131886693;
        public static final int logon_sdk_simple_button_style = 2131886694;
        public static final int logon_sdk_text_15 = 2131886695;
        public static final int logon_sdk_text_16 = 2131886696;
        public static final int logon_sdk_text_17 = 2131886697;
        public static final int logon_sdk_text_20 = 2131886698;
        public static final int logon_sdk_text_light_gray_16 = 2131886699;
        public static final int logon_sdk_text_white_20 = 2131886700;

        static {
            dialog_2 = 2131886607;
            logon_sdk_anim_bottom = 2131886688;
        }

        private style() {
        }
    }

    public static final class styleable {

        public static final int FontFamilyFont_font = 0;
        public static final int FontFamilyFont_fontStyle = 1;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 2;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;
        public static final int RecyclerView_layoutManager = 7;
        public static final int RecyclerView_reverseLayout = 8;
        public static final int RecyclerView_spanCount = 9;
        public static final int RecyclerView_stackFromEnd = 10;
        public static final int logon_sdk_round_image_view_logon_border_radius = 0;
        public static final int logon_sdk_round_image_view_logon_type = 1;
        public static final int rckbaProgressView_rckba_animAutostart = 0;
        public static final int rckbaProgressView_rckba_animDuration = 1;
        public static final int rckbaProgressView_rckba_animSteps = 2;
        public static final int rckbaProgressView_rckba_animSwoopDuration = 3;
        public static final int rckbaProgressView_rckba_animSyncDuration = 4;
        public static final int rckbaProgressView_rckba_color = 5;
        public static final int rckbaProgressView_rckba_indeterminate = 6;
        public static final int rckbaProgressView_rckba_maxProgress = 7;
        public static final int rckbaProgressView_rckba_progress = 8;
        public static final int rckbaProgressView_rckba_startAngle = 9;
        public static final int rckbaProgressView_rckba_thickness = 10;
        public static final int slidingButtonLayout_appCode = 0;
        public static final int slidingButtonLayout_drag_flag = 1;
        public static final int slidingButtonLayout_imageview_background = 2;
        public static final int slidingButtonLayout_imageview_backgroundColor = 3;
        public static final int slidingButtonLayout_imageview_dragfinish_background = 4;
        public static final int slidingButtonLayout_imageview_dragfinish_background2 = 5;
        public static final int slidingButtonLayout_imageview_dragfinish_backgroundColor = 6;
        public static final int slidingButtonLayout_imageview_slider_guider = 7;
        public static final int slidingButtonLayout_imageview_width = 8;
        public static final int slidingButtonLayout_progessbar_drawable = 9;
        public static final int slidingButtonLayout_slide_guider_enable = 10;
        public static final int slidingButtonLayout_slide_guider_margin_left = 11;
        public static final int slidingButtonLayout_textview_backgroundColor = 12;
        public static final int slidingButtonLayout_textview_backgroundDrawable = 13;
        public static final int slidingButtonLayout_textview_dragfinish_backgroundColor = 14;
        public static final int slidingButtonLayout_textview_dragfinish_backgroundColor2 = 15;
        public static final int slidingButtonLayout_textview_dragfinish_backgroundDrawable = 16;
        public static final int slidingButtonLayout_textview_dragfinish_backgroundDrawable2 = 17;
        public static final int slidingButtonLayout_textview_dragfinish_text = 18;
        public static final int slidingButtonLayout_textview_dragfinish_textcolor = 19;
        public static final int slidingButtonLayout_textview_text = 20;
        public static final int slidingButtonLayout_textview_text_size = 21;
        public static final int slidingButtonLayout_textview_textcolor = 22;

        public static final int[] FontFamily = {2130968917, 2130968918, 2130968919, 2130968920, 2130968921, 2130968922};

        public static final int[] FontFamilyFont = {2130968915, 2130968923, 2130968924};

        public static final int[] RecyclerView = {16842948, 16842993, 2130968905, 2130968906, 2130968907, 2130968908,
                2130968909, 2130969064, 2130969468, 2130969534, 2130969610};

        public static final int[] logon_sdk_round_image_view = {2130969179, 2130969180};

        public static final int[] rckbaProgressView = {2130969447, 2130969448, 2130969449, 2130969450, 2130969451,
                2130969452, 2130969453, 2130969454, 2130969455, 2130969456, 2130969457};

        public static final int[] slidingButtonLayout = {2130968646, 2130968831, 2130968973, 2130968974, 2130968975,
                2130968976, 2130968977, 2130968978, 2130968979, 2130969350, 2130969521, 2130969522, 2130969701,
                2130969702, 2130969703, 2130969704, 2130969705, 2130969706, 2130969707, 2130969708, 2130969709,
                2130969710, 2130969711};

        private styleable() {
        }
    }
}
