package com.mivaro.mobile.epa.rxdplatformloansdk;

public final class R {
	private R() {}
    public static final class styleable {
        private styleable() {}

        public static final int[] CommEdit = {
            0x7f0400e8, 0x7f0400e9, 0x7f0400ed, 0x7f040109,
            0x7f04017e, 0x7f0401a8, 0x7f0401ed, 0x7f04026b,
            0x7f0402c8, 0x7f0402c9, 0x7f0402ca, 0x7f0402cb,
            0x7f0402e6, 0x7f0402e7, 0x7f0402e8, 0x7f0402e9,
            0x7f0402ea, 0x7f0402eb, 0x7f0402ec, 0x7f0402ed,
            0x7f0402ee, 0x7f0402ef, 0x7f0402f0, 0x7f0402f1,
            0x7f0402f2, 0x7f0402f3, 0x7f0403ae, 0x7f0403ba,
            0x7f04045d, 0x7f04045e, 0x7f040463, 0x7f040464
        };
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
        public static final int[] EpaKitCircularProgressView = {
            0x7f04011b, 0x7f04011c, 0x7f04011d, 0x7f04011e,
            0x7f04011f, 0x7f040120, 0x7f040125, 0x7f040127,
            0x7f04012f, 0x7f040131, 0x7f040132
        };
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
        public static final int[] EpaKitEarthMoonSystem = {
            0x7f040121, 0x7f040122, 0x7f040123, 0x7f040124,
            0x7f040126, 0x7f040128, 0x7f040129, 0x7f04012a,
            0x7f04012b, 0x7f04012c, 0x7f04012d, 0x7f04012e,
            0x7f040130
        };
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
        public static final int[] EpaKitPagerSlidingTabStrip = {
            0x7f04010e, 0x7f04010f, 0x7f040110, 0x7f040111,
            0x7f040112, 0x7f040113, 0x7f040114, 0x7f040115,
            0x7f040116, 0x7f040117, 0x7f040118, 0x7f040119,
            0x7f04011a
        };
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
        public static final int[] ImageViewCheckBox = {
            0x7f040092, 0x7f040093, 0x7f0400e7, 0x7f04049f
        };
        public static final int ImageViewCheckBox_checked_bkg = 0;
        public static final int ImageViewCheckBox_checked_disabled = 1;
        public static final int ImageViewCheckBox_default_state = 2;
        public static final int ImageViewCheckBox_unchecked_bkg = 3;
        public static final int[] KitRoundImageView = {
            0x7f0401d4, 0x7f0401d5
        };
        public static final int KitRoundImageView_kitBorderRadius = 0;
        public static final int KitRoundImageView_kitType = 1;
        public static final int[] NewSafeEditText = {
            0x7f0402c0
        };
        public static final int NewSafeEditText_myKeyboardType = 0;
        public static final int[] PaysdkCircleProgressBar = {
            0x7f040293, 0x7f040294, 0x7f040295, 0x7f040296,
            0x7f040297, 0x7f040298, 0x7f040299, 0x7f04029a,
            0x7f04029b, 0x7f04029c, 0x7f04029d, 0x7f04029e,
            0x7f04029f
        };
        public static final int PaysdkCircleProgressBar_mlpb_arrow_height = 0;
        public static final int PaysdkCircleProgressBar_mlpb_arrow_width = 1;
        public static final int PaysdkCircleProgressBar_mlpb_background_color = 2;
        public static final int PaysdkCircleProgressBar_mlpb_enable_circle_background = 3;
        public static final int PaysdkCircleProgressBar_mlpb_inner_radius = 4;
        public static final int PaysdkCircleProgressBar_mlpb_max = 5;
        public static final int PaysdkCircleProgressBar_mlpb_progress = 6;
        public static final int PaysdkCircleProgressBar_mlpb_progress_color = 7;
        public static final int PaysdkCircleProgressBar_mlpb_progress_stoke_width = 8;
        public static final int PaysdkCircleProgressBar_mlpb_progress_text_color = 9;
        public static final int PaysdkCircleProgressBar_mlpb_progress_text_size = 10;
        public static final int PaysdkCircleProgressBar_mlpb_progress_text_visibility = 11;
        public static final int PaysdkCircleProgressBar_mlpb_show_arrow = 12;
        public static final int[] PaysdkMarqueeViewStyle = {
            0x7f0402ba, 0x7f0402bb, 0x7f0402bc, 0x7f0402bd,
            0x7f0402be, 0x7f0402bf
        };
        public static final int PaysdkMarqueeViewStyle_mvAnimDuration = 0;
        public static final int PaysdkMarqueeViewStyle_mvBackground = 1;
        public static final int PaysdkMarqueeViewStyle_mvGravity = 2;
        public static final int PaysdkMarqueeViewStyle_mvInterval = 3;
        public static final int PaysdkMarqueeViewStyle_mvTextColor = 4;
        public static final int PaysdkMarqueeViewStyle_mvTextSize = 5;
        public static final int[] pickerview = {
            0x7f0402f5, 0x7f0402f6, 0x7f0402f7, 0x7f0402f8,
            0x7f0402f9, 0x7f0402fa
        };
        public static final int pickerview_pickerview_dividerColor = 0;
        public static final int pickerview_pickerview_gravity = 1;
        public static final int pickerview_pickerview_lineSpacingMultiplier = 2;
        public static final int pickerview_pickerview_textColorCenter = 3;
        public static final int pickerview_pickerview_textColorOut = 4;
        public static final int pickerview_pickerview_textSize = 5;
        public static final int[] slidingButtonLoginLayout = {
            0x7f04024a, 0x7f04024b, 0x7f04024c, 0x7f04024d,
            0x7f04024e, 0x7f04024f, 0x7f040250, 0x7f040251,
            0x7f040252, 0x7f040253, 0x7f040254, 0x7f040255,
            0x7f040256, 0x7f040257, 0x7f040258
        };
        public static final int slidingButtonLoginLayout_login_appCode = 0;
        public static final int slidingButtonLoginLayout_login_drag_flag = 1;
        public static final int slidingButtonLoginLayout_login_imageview_background = 2;
        public static final int slidingButtonLoginLayout_login_imageview_backgroundColor = 3;
        public static final int slidingButtonLoginLayout_login_imageview_dragfinish_background = 4;
        public static final int slidingButtonLoginLayout_login_imageview_dragfinish_backgroundColor = 5;
        public static final int slidingButtonLoginLayout_login_imageview_slider_guide = 6;
        public static final int slidingButtonLoginLayout_login_imageview_width = 7;
        public static final int slidingButtonLoginLayout_login_margin_left = 8;
        public static final int slidingButtonLoginLayout_login_progessbar_drawable = 9;
        public static final int slidingButtonLoginLayout_login_textview_dragfinish_text = 10;
        public static final int slidingButtonLoginLayout_login_textview_dragfinish_textcolor = 11;
        public static final int slidingButtonLoginLayout_login_textview_text = 12;
        public static final int slidingButtonLoginLayout_login_textview_text_size = 13;
        public static final int slidingButtonLoginLayout_login_textview_textcolor = 14;
    }

    public static final class style {
        private style() {}

        public static final int AppBaseTheme = 0x7f12000c;
        public static final int AppTheme = 0x7f12000e;
        public static final int PaySDK_Theme_PrepareCashierActivity = 0x7f1200d8;
        public static final int PayStyle_Channel = 0x7f1200da;
        public static final int TranslucentTheme = 0x7f120186;
        public static final int advanced_auth_Translucent = 0x7f1201e6;
        public static final int commEdit_img_style = 0x7f1201f3;
        public static final int custom_dialog2 = 0x7f12020b;
        public static final int dialog_fullscreen;
        public static final int dialog_rxd = 0x7f120216;
        public static final int kits_dialog = 0x7f120255;
        public static final int load_progress_style = 0x7f12025d;
        public static final int pay_common_hm_vm = 0x7f120285;
        public static final int pay_common_hm_vo = 0x7f120286;
        public static final int pay_common_hm_vw = 0x7f120287;
        public static final int pay_common_ho_vm = 0x7f120288;
        public static final int pay_common_ho_vw = 0x7f120289;
        public static final int pay_common_hw_vm = 0x7f12028a;
        public static final int pay_common_hw_vo = 0x7f12028b;
        public static final int pay_common_hw_vw = 0x7f12028c;
        public static final int paysdk_base_btn_blue = 0x7f120292;
        public static final int paysdk_base_btn_gray = 0x7f120293;
        public static final int paysdk_base_btn_red = 0x7f120294;
        public static final int paysdk_dialog = 0x7f120296;
        public static final int paysdk_dialog_txt_size = 0x7f120297;
        public static final int paysdk_dialog_view = 0x7f120298;
        public static final int paysdk_edittext_style = 0x7f120299;
        public static final int paysdk_init_progress_style = 0x7f12029a;
        public static final int paysdk_load_progress_style = 0x7f12029b;
        public static final int paysdk_pop_progress_style = 0x7f12029c;
        public static final int paysdk_popwindow_style = 0x7f12029d;
        public static final int paysdk_text_little_black = 0x7f12029e;
        public static final int paysdk_text_little_blue = 0x7f12029f;
        public static final int paysdk_text_little_gray = 0x7f1202a0;
        public static final int picker_dialog_animation = 0x7f1202a1;
        public static final int pickerview_dialogAnim = 0x7f1202a2;
        public static final int popup_window_btn_theme = 0x7f1202a5;
        public static final int ppm_sdk_Translucent = 0x7f1202a6;
        public static final int ppm_sdk_common_hm_vm = 0x7f1202a7;
        public static final int ppm_sdk_common_hm_vo = 0x7f1202a8;
        public static final int ppm_sdk_common_hm_vw = 0x7f1202a9;
        public static final int ppm_sdk_common_ho_vm = 0x7f1202aa;
        public static final int ppm_sdk_common_ho_vw = 0x7f1202ab;
        public static final int ppm_sdk_common_hw_vm = 0x7f1202ac;
        public static final int ppm_sdk_common_hw_vw = 0x7f1202ad;
        public static final int ppm_sdk_dialog = 0x7f1202ae;
        public static final int ppm_sdk_load_progress_style = 0x7f1202af;
        public static final int ppwdiv_dialog_fullscreen = 0x7f1202b0;
        public static final int ppwdiv_sdk_common_hm_vm = 0x7f1202b1;
        public static final int ppwdiv_sdk_common_hm_vo = 0x7f1202b2;
        public static final int ppwdiv_sdk_common_hm_vw = 0x7f1202b3;
        public static final int ppwdiv_sdk_common_ho_vm = 0x7f1202b4;
        public static final int ppwdiv_sdk_common_ho_vw = 0x7f1202b5;
        public static final int ppwdiv_sdk_common_hw_vm = 0x7f1202b6;
        public static final int ppwdiv_sdk_common_hw_vo = 0x7f1202b7;
        public static final int ppwdiv_sdk_common_hw_vw = 0x7f1202b8;
        public static final int prn_sdk_add_bank_card_fragment_bottom = 0x7f1202bb;
        public static final int prn_sdk_anim_bottom = 0x7f1202bc;
        public static final int prn_sdk_dialog = 0x7f1202bd;
        public static final int prn_sdk_text_24 = 0x7f1202be;
        public static final int rcm_animBottom = 0x7f1202c4;
        public static final int rcm_sdk_Translucent = 0x7f1202c5;
        public static final int rcm_sdk_bank_card_bottom_text = 0x7f1202c6;
        public static final int rcm_sdk_base_btn_blue = 0x7f1202c7;
        public static final int rcm_sdk_comm_btn_long_style = 0x7f1202c8;
        public static final int rcm_sdk_common_hm_vm = 0x7f1202c9;
        public static final int rcm_sdk_common_hm_vw = 0x7f1202ca;
        public static final int rcm_sdk_common_ho_vm = 0x7f1202cb;
        public static final int rcm_sdk_common_hw_vm = 0x7f1202cc;
        public static final int rcm_sdk_common_hw_vw = 0x7f1202cd;
        public static final int rcm_sdk_dialog = 0x7f1202ce;
        public static final int rcm_sdk_load_progress_style = 0x7f1202cf;
        public static final int rcm_sdk_logon_img_style = 0x7f1202d0;
        public static final int sdk_simple_button_style = 0x7f1202dd;
        public static final int sdk_text_23 = 0x7f1202de;
        public static final int sdk_text_24 = 0x7f1202df;
        public static final int sdk_text_30 = 0x7f1202e0;
        public static final int sdk_text_light_gray_24 = 0x7f1202e1;
        public static final int sdk_text_white_30 = 0x7f1202e4;
        public static final int text_22 = 0x7f1202f1;
        public static final int text_28 = 0x7f1202f5;
        public static final int text_white_28 = 0x7f120305;

        static {
            dialog_fullscreen = 0x7f120215;
        }
    }

    public static final class string {
        public static final int action_settings = 0x7f1100b5;
        public static final int add_bankcard = 0x7f1100ba;
        public static final int add_bankcard_help = 0x7f1100bb;
        public static final int advanced_auth_idno = 0x7f1100f1;
        public static final int advanced_auth_idvalidity = 0x7f1100f2;
        public static final int advanced_auth_tip_blank = 0x7f1100f3;
        public static final int app_name = 0x7f110134;
        public static final int bank_manager_phone_explain = 0x7f110150;
        public static final int bank_manager_support_banklist_loan = 0x7f110152;
        public static final int bank_serve_treaty_new = 0x7f110156;
        public static final int bills_rxd_all_repay_amount = 0x7f1101bc;
        public static final int bills_rxd_check_all_repay_plan = 0x7f1101bd;
        public static final int bills_rxd_no_plan = 0x7f1101be;
        public static final int bofcredit_protocol = 0x7f1101c1;
        public static final int bottom_frequently_asked_questions = 0x7f1101c2;
        public static final int bottom_guarantee_your_info_security = 0x7f1101c3;
        public static final int bottom_sponsors = 0x7f1101c5;
        public static final int card_info_phonenum = 0x7f110250;
        public static final int card_info_phonenum_hint = 0x7f110252;
        public static final int card_sms_get_verify;
        public static final int cardinfo_verify_phonenum_point = 0x7f110260;
        public static final int click_refresh = 0x7f1102a5;
        public static final int click_screen_reload = 0x7f1102a6;
        public static final int comp_list_retry_text = 0x7f1102ed;
        public static final int customsecurity_keyboard_enter_text = 0x7f110368;
        public static final int customsecurity_keyboard_space_tetx = 0x7f110369;
        public static final int customsecurity_keyboard_top_text = 0x7f11036a;
        public static final int eppcredit_protocol = 0x7f1103d6;
        public static final int generic_server_error = 0x7f1104c9;
        public static final int hello_world = 0x7f1104fa;
        public static final int input_card_hold_info = 0x7f1105d5;
        public static final int kits_app_name = 0x7f1105e5;
        public static final int kits_keyboard_enter_text = 0x7f1105e7;
        public static final int kits_keyboard_space_tetx = 0x7f1105e8;
        public static final int kits_keyboard_top_text = 0x7f1105e9;
        public static final int kits_pub_cancel = 0x7f1105ec;
        public static final int kits_pub_confirm = 0x7f1105ed;
        public static final int kits_zxing_toast_cancel = 0x7f1105ef;
        public static final int list_rxd_no_loan_record = 0x7f11062c;
        public static final int list_rxd_no_more_record = 0x7f11062d;
        public static final int list_rxd_no_repay_record = 0x7f11062e;
        public static final int loan_agreement_text = 0x7f110636;
        public static final int loan_detail_amount;
        public static final int loan_detail_corpus_cap_hint = 0x7f110638;
        public static final int loan_detail_current_amount_error;
        public static final int loan_detail_current_cap_hint;
        public static final int loan_detail_head_repayway_current = 0x7f11063b;
        public static final int loan_detail_head_repayway_installment = 0x7f11063c;
        public static final int loan_detail_item_normal_desc;
        public static final int loan_detail_item_normal_part_desc;
        public static final int loan_detail_item_overdue_desc;
        public static final int loan_detail_item_overdue_part_desc;
        public static final int loan_money_amount_hint = 0x7f110641;
        public static final int loan_money_amount_max_hint = 0x7f110642;
        public static final int loan_money_desc_all = 0x7f110643;
        public static final int loan_money_desc_current = 0x7f110644;
        public static final int loan_money_desc_installment = 0x7f110645;
        public static final int loan_money_result_desc = 0x7f110646;
        public static final int loan_money_result_title;
        public static final int loan_money_see_more_rule = 0x7f110648;
        public static final int loan_money_simplepwd_fogot = 0x7f110649;
        public static final int loan_money_simplepwd_verify = 0x7f11064a;
        public static final int loan_money_sms_verify_title;
        public static final int loan_purpose_items = 0x7f11064c;
        public static final int netWorkTimeOut = 0x7f1109ad;
        public static final int network_error = 0x7f1109ba;
        public static final int network_response_parse_error = 0x7f1109be;
        public static final int networkerror = 0x7f1109bf;
        public static final int no_internet = 0x7f110a23;
        public static final int no_network = 0x7f110a2b;
        public static final int open_success_agreen = 0x7f110a54;
        public static final int overseas_protocol_name = 0x7f110a67;
        public static final int overseasprotocol = 0x7f110a68;
        public static final int payment_failure = 0x7f110ac1;
        public static final int paysdk2_1_installment = 0x7f110ae0;
        public static final int paysdk2_any_day = 0x7f110ae1;
        public static final int paysdk2_borken_protcol_tip = 0x7f110ae3;
        public static final int paysdk2_borkenmoney_protol = 0x7f110ae4;
        public static final int paysdk2_bracket = 0x7f110ae5;
        public static final int paysdk2_change_installment = 0x7f110ae6;
        public static final int paysdk2_channel_bottom_tip = 0x7f110ae7;
        public static final int paysdk2_confirm_pay = 0x7f110ae8;
        public static final int paysdk2_confirm_pay_with_protocol = 0x7f110ae9;
        public static final int paysdk2_credit_card_installment = 0x7f110aea;
        public static final int paysdk2_credit_change_installment = 0x7f110aeb;
        public static final int paysdk2_dense_pay_tip = 0x7f110aec;
        public static final int paysdk2_ebuy_statistics_finger_lead_cancel = 0x7f110aed;
        public static final int paysdk2_ebuy_statistics_finger_lead_open = 0x7f110aee;
        public static final int paysdk2_ebuy_statistics_finger_pwd_code = 0x7f110aef;
        public static final int paysdk2_ebuy_statistics_getsms_code = 0x7f110af0;
        public static final int paysdk2_ebuy_statistics_nopwd_lead_cancel = 0x7f110af1;
        public static final int paysdk2_ebuy_statistics_nopwd_lead_open = 0x7f110af2;
        public static final int paysdk2_ebuy_statistics_standard_finger_pwd_code = 0x7f110af4;
        public static final int paysdk2_ebuy_statistics_standard_getsms_code = 0x7f110af5;
        public static final int paysdk2_ebuy_statistics_standard_pay_code = 0x7f110af6;
        public static final int paysdk2_head_title_pay = 0x7f110b00;
        public static final int paysdk2_installment_confirm = 0x7f110b01;
        public static final int paysdk2_installment_detail = 0x7f110b02;
        public static final int paysdk2_installment_info = 0x7f110b03;
        public static final int paysdk2_installment_pay_tips = 0x7f110b04;
        public static final int paysdk2_installment_payment = 0x7f110b05;
        public static final int paysdk2_installment_paymoney = 0x7f110b06;
        public static final int paysdk2_installment_title = 0x7f110b07;
        public static final int paysdk2_installments_each = 0x7f110b08;
        public static final int paysdk2_installments_each_new = 0x7f110b09;
        public static final int paysdk2_installments_each_new_money = 0x7f110b0a;
        public static final int paysdk2_installments_each_rxf_new = 0x7f110b0b;
        public static final int paysdk2_loan_change_installment = 0x7f110b0c;
        public static final int paysdk2_no_sms_str = 0x7f110b0d;
        public static final int paysdk2_num_installment = 0x7f110b0e;
        public static final int paysdk2_overseas_account_nonactivated_dialog = 0x7f110b10;
        public static final int paysdk2_overseas_account_norealname_dialog = 0x7f110b11;
        public static final int paysdk2_overseas_account_visitant_dialog = 0x7f110b12;
    }
}
