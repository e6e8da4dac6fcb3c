package com.mivaro.mobile.epa.redpacket;

public final class R {

    public static final class anim {
        public static final int kits_keyboard_popwindow_in = 2130772031;
        public static final int kits_keyboard_popwindow_out = 2130772032;
        public static final int kits_push_down_out = 2130772033;
        public static final int kits_push_up_in = 2130772034;
        public static final int paysdk_down_up = 2130772063;
        public static final int paysdk_marquee_in = 2130772065;
        public static final int paysdk_marquee_out = 2130772066;
        public static final int paysdk_push_bottom_in = 2130772067;
        public static final int paysdk_push_bottom_out = 2130772068;
        public static final int paysdk_push_down_out = 2130772069;
        public static final int paysdk_push_up_in = 2130772070;
        public static final int sheet_pay_horizontal_left_in = 2130772105;
        public static final int sheet_pay_horizontal_left_out = 2130772106;
        public static final int sheet_pay_horizontal_right_in = 2130772107;
        public static final int sheet_pay_horizontal_right_out = 2130772108;
        public static final int sheet_pay_sdk_alpha = 2130772109;
        public static final int sheet_pay_sdk_scale = 2130772110;
        public static final int slide_in_bottom = 2130772113;
        public static final int slide_out_bottom = 2130772115;

        private anim() {
        }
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
        public static final int paysdk_bank_array = 2130903102;
        public static final int paysdk_jobs_arry = 2130903104;
        public static final int paysdk_keyboard_row1_abc_shift_up = 2130903105;
        public static final int paysdk_keyboard_row1_num_shift_up = 2130903106;
        public static final int paysdk_keyboard_row2_abc_shift_up = 2130903107;
        public static final int paysdk_keyboard_row2_num_shift_down = 2130903108;
        public static final int paysdk_keyboard_row2_num_shift_up = 2130903109;
        public static final int paysdk_keyboard_row3_abc_shift_up = 2130903110;
        public static final int paysdk_keyboard_row3_num_shift_down = 2130903111;
        public static final int paysdk_keyboard_row3_num_shift_up = 2130903112;
        public static final int paysdk_sign_row1_array = 2130903113;
        public static final int paysdk_sign_row2_array = 2130903114;
        public static final int paysdk_sign_row3_array = 2130903115;
        public static final int paysdk_uppercase_letters = 2130903116;
        public static final int paysdk_week_change_format = 2130903118;
        public static final int red_packet_search_type;

        static {
            red_packet_search_type = 2130903130;
        }

        private array() {
        }
    }

    public static final class attr {
        public static final int checked_bkg = 2130968722;
        public static final int checked_disabled = 2130968723;
        public static final int default_state = 2130968807;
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
        public static final int font = 2130968915;
        public static final int fontProviderAuthority = 2130968917;
        public static final int fontProviderCerts = 2130968918;
        public static final int fontProviderFetchStrategy = 2130968919;
        public static final int fontProviderFetchTimeout = 2130968920;
        public static final int fontProviderPackage = 2130968921;
        public static final int fontProviderQuery = 2130968922;
        public static final int fontStyle = 2130968923;
        public static final int fontWeight = 2130968924;
        public static final int hint_txt = 2130968958;
        public static final int inputType = 2130969000;
        public static final int kitBorderRadius = 2130969044;
        public static final int kitType = 2130969045;
        public static final int layout_bg = 2130969069;
        public static final int login_appCode = 2130969162;
        public static final int login_drag_flag = 2130969163;
        public static final int login_imageview_background = 2130969164;
        public static final int login_imageview_backgroundColor = 2130969165;
        public static final int login_imageview_dragfinish_background = 2130969166;
        public static final int login_imageview_dragfinish_backgroundColor = 2130969167;
        public static final int login_imageview_slider_guide = 2130969168;
        public static final int login_imageview_width = 2130969169;
        public static final int login_margin_left = 2130969170;
        public static final int login_progessbar_drawable = 2130969171;
        public static final int login_textview_dragfinish_text = 2130969172;
        public static final int login_textview_dragfinish_textcolor = 2130969173;
        public static final int login_textview_text = 2130969174;
        public static final int login_textview_text_size = 2130969175;
        public static final int login_textview_textcolor = 2130969176;
        public static final int maxLenth = 2130969195;
        public static final int mlpb_arrow_height = 2130969235;
        public static final int mlpb_arrow_width = 2130969236;
        public static final int mlpb_background_color = 2130969237;
        public static final int mlpb_enable_circle_background = 2130969238;
        public static final int mlpb_inner_radius = 2130969239;
        public static final int mlpb_max = 2130969240;
        public static final int mlpb_progress = 2130969241;
        public static final int mlpb_progress_color = 2130969242;
        public static final int mlpb_progress_stoke_width = 2130969243;
        public static final int mlpb_progress_text_color = 2130969244;
        public static final int mlpb_progress_text_size = 2130969245;
        public static final int mlpb_progress_text_visibility = 2130969246;
        public static final int mlpb_show_arrow = 2130969247;
        public static final int mvAnimDuration = 2130969274;
        public static final int mvInterval = 2130969277;
        public static final int mvTextColor = 2130969278;
        public static final int mvTextSize = 2130969279;
        public static final int myKeyboardType = 2130969280;
        public static final int noti_img = 2130969288;
        public static final int noti_txt = 2130969289;
        public static final int noti_txt_color = 2130969290;
        public static final int noti_txt_size = 2130969291;
        public static final int pickViewGravity = 2130969332;
        public static final int ptr_content = 2130969396;
        public static final int ptr_duration_to_close = 2130969397;
        public static final int ptr_duration_to_close_header = 2130969398;
        public static final int ptr_header = 2130969399;
        public static final int ptr_keep_header_when_refresh = 2130969400;
        public static final int ptr_pull_to_fresh = 2130969401;
        public static final int ptr_ratio_of_header_height_to_refresh = 2130969402;
        public static final int ptr_resistance = 2130969403;
        public static final int ptr_rotate_ani_time = 2130969404;
        public static final int show_img = 2130969518;
        public static final int sn_textColor = 2130969530;
        public static final int textHintColor = 2130969693;
        public static final int textHintSize = 2130969694;
        public static final int text_Size = 2130969699;
        public static final int text_color_type = 2130969700;
        public static final int unchecked_bkg = 2130969759;

        private attr() {
        }
    }
}
