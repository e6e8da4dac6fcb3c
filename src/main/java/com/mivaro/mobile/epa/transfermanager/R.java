package com.mivaro.mobile.epa.transfermanager;

public final class R {
	private R() {
		
	}

	public static final class anim {
		private anim() {
		
		}

		public static final int transfer_manager_push_bottom_in = 2130772139;
		public static final int transfer_manager_push_bottom_out = 2130772140;
	}


	public static final class array {
		private array() {
		
		}

		public static final int share_content = 2130903140;


	}


	public static final class attr {
		private attr() {
		
		}

		public static final int BillpstsDividerColor = 2130968576;

		public static final int BillpstsDividerPadding = 2130968577;

		public static final int BillpstsIndicatorColor = 2130968578;

		public static final int BillpstsIndicatorHeight = 2130968579;

		public static final int BillpstsPadding = 2130968580;

		public static final int BillpstsScrollOffset = 2130968581;

		public static final int BillpstsShouldExpand = 2130968582;

		public static final int BillpstsTabBackground = 2130968583;

		public static final int BillpstsTabPaddingLeftRight = 2130968584;

		public static final int BillpstsTextAllCaps = 2130968585;

		public static final int BillpstsUnderlineColor = 2130968586;

		public static final int BillpstsUnderlineHeight = 2130968587;

		public static final int BillselectedTabTextColor = 2130968588;

		public static final int adapterViewBackground = 2130968626;

		public static final int allowSingleTap = 2130968639;

		public static final int animateOnClick = 2130968644;

		public static final int animationDuration = 2130968645;

		public static final int autoLoadMore = 2130968650;

		public static final int autoRefresh = 2130968652;

		public static final int backButtonBgIcon = 2130968659;

		public static final int backButtonIcon = 2130968660;

		public static final int backText = 2130968661;

		public static final int backgroudColor = 2130968662;

		public static final int beginSpeakingView = 2130968677;

		public static final int borderRadius = 2130968683;

		public static final int bottomEdgeSwipeOffset = 2130968691;

		public static final int bottomOffset = 2130968692;

		public static final int circleColor = 2130968724;

		public static final int circle_arrow_height = 2130968728;

		public static final int circle_arrow_width = 2130968729;

		public static final int circle_background_color = 2130968730;

		public static final int circle_enable_circle_background = 2130968731;

		public static final int circle_inner_radius = 2130968732;

		public static final int circle_max = 2130968733;

		public static final int circle_progress = 2130968734;

		public static final int circle_progress_color = 2130968735;

		public static final int circle_progress_stoke_width = 2130968736;

		public static final int circle_progress_text_color = 2130968737;

		public static final int circle_progress_text_size = 2130968738;

		public static final int circle_progress_text_visibility = 2130968739;

		public static final int circle_show_arrow = 2130968740;

		public static final int clickToClose = 2130968742;

		public static final int columns = 2130968766;

		public static final int content = 2130968771;

		public static final int cpv_animAutostart = 2130968792;

		public static final int cpv_animDuration = 2130968793;

		public static final int cpv_animSteps = 2130968794;

		public static final int cpv_animSwoopDuration = 2130968795;

		public static final int cpv_animSyncDuration = 2130968796;

		public static final int cpv_color = 2130968797;

		public static final int cpv_indeterminate = 2130968798;

		public static final int cpv_maxProgress = 2130968799;

		public static final int cpv_progress = 2130968800;

		public static final int cpv_startAngle = 2130968801;

		public static final int cpv_thickness = 2130968802;

		public static final int del_img_type = 2130968809;

		public static final int digits = 2130968813;

		public static final int dividerColor = 2130968818;

		public static final int dividerHeight = 2130968822;

		public static final int dividerOffsetEnd = 2130968824;

		public static final int dividerOffsetStart = 2130968825;

		public static final int dotRadius = 2130968829;

		public static final int drag_edge = 2130968830;

		public static final int edit_type = 2130968841;

		public static final int entries = 2130968845;

		public static final int genericButtonBgIcon = 2130968933;

		public static final int genericButtonIcon = 2130968934;

		public static final int genericButtonText = 2130968935;

		public static final int gravity = 2130968940;

		public static final int guideView = 2130968945;

		public static final int handle = 2130968946;

		public static final int headerBackground = 2130968949;

		public static final int headerTextColor = 2130968951;

		public static final int hint_txt = 2130968958;

		public static final int horizontalSpace = 2130968961;

		public static final int indicatorHeight = 2130968984;

		public static final int indicatorWidth = 2130968988;

		public static final int inputType = 2130969000;

		public static final int isHeightMatchParent = 2130969004;

		public static final int isWidthMatchParent = 2130969007;

		public static final int layout_bg = 2130969069;

		public static final int leftEdgeSwipeOffset = 2130969139;

		public static final int max = 2130969191;

		public static final int maxLenth = 2130969195;

		public static final int mode = 2130969248;

		public static final int model = 2130969249;

		public static final int moreView = 2130969250;

		public static final int myKeyboardType = 2130969280;

		public static final int needTrans = 2130969285;

		public static final int needZoom = 2130969286;

		public static final int noNetWorkView = 2130969287;

		public static final int noti_img = 2130969288;

		public static final int noti_txt = 2130969289;

		public static final int noti_txt_color = 2130969290;

		public static final int noti_txt_size = 2130969291;

		public static final int numColumns = 2130969292;

		public static final int offset = 2130969294;

		public static final int orientation = 2130969297;

		public static final int progress = 2130969351;

		public static final int progressColor = 2130969357;

		public static final int progressIndicator = 2130969359;

		public static final int pstsDividerColor = 2130969363;

		public static final int pstsDividerPadding = 2130969364;

		public static final int pstsIndicatorColor = 2130969365;

		public static final int pstsIndicatorHeight = 2130969366;

		public static final int pstsPadding = 2130969367;

		public static final int pstsScrollOffset = 2130969368;

		public static final int pstsShouldExpand = 2130969369;

		public static final int pstsTabBackground = 2130969370;

		public static final int pstsTabPaddingLeftRight = 2130969371;

		public static final int pstsTextAllCaps = 2130969372;

		public static final int pstsTextColor = 2130969373;

		public static final int pstsUnderlineColor = 2130969375;

		public static final int pstsUnderlineHeight = 2130969376;

		public static final int reboundGalleryStyle = 2130969458;

		public static final int reboundSpinnerStyle = 2130969459;

		public static final int recordColor = 2130969460;

		public static final int recordDuration = 2130969461;

		public static final int recordRadius = 2130969462;

		public static final int recordRippleNums = 2130969463;

		public static final int recordScale = 2130969464;

		public static final int recordStrokeWidth = 2130969465;

		public static final int rightEdgeSwipeOffset = 2130969469;

		public static final int ringColor = 2130969472;

		public static final int rows = 2130969489;

		public static final int selectedTabTextColor = 2130969503;

		public static final int showBackButton = 2130969505;

		public static final int showGenericButton = 2130969512;

		public static final int show_img = 2130969518;

		public static final int show_mode = 2130969519;

		public static final int sn_radius = 2130969527;

		public static final int sn_textColor = 2130969530;

		public static final int spacing = 2130969533;

		public static final int strokeWidth = 2130969634;

		public static final int tab_backgrounds = 2130969664;

		public static final int tab_dividerColor = 2130969665;

		public static final int tab_indicatorColor = 2130969666;

		public static final int tab_indicatorHeight = 2130969667;

		public static final int tab_paddingLeftRight = 2130969668;

		public static final int tab_pst_dividerPadding = 2130969669;

		public static final int tab_pst_textAllCaps = 2130969670;

		public static final int tab_sameLine = 2130969671;

		public static final int tab_scrollOffset = 2130969672;

		public static final int tab_textColor = 2130969674;

		public static final int tab_textSize = 2130969675;

		public static final int tab_textStyle = 2130969676;

		public static final int tab_underlineColor = 2130969677;

		public static final int tab_underlineHeight = 2130969678;

		public static final int textAlign = 2130969679;

		public static final int textColor = 2130969689;

		public static final int textHintColor = 2130969693;

		public static final int textHintSize = 2130969694;

		public static final int textSize = 2130969697;

		public static final int textStyle = 2130969698;

		public static final int text_Size = 2130969699;

		public static final int text_color_type = 2130969700;

		public static final int titleIcon = 2130969726;

		public static final int titleText = 2130969733;

		public static final int titleTxt = 2130969737;

		public static final int topEdgeSwipeOffset = 2130969749;

		public static final int topOffset = 2130969750;

		public static final int type = 2130969757;

		public static final int unHeardView = 2130969758;

		public static final int unselectedAlpha = 2130969760;

		public static final int verticalSpace = 2130969763;


	}

	public static final class bool {
		private bool() {
		
		}

		public static final int cpv_default_anim_autostart = 2131034117;

		public static final int cpv_default_is_indeterminate = 2131034118;


	}


	public static final class color {
		private color() {
		
		}

		public static final int B_black = 2131099648;

		public static final int C_white = 2131099649;

		public static final int T_black = 2131099650;

		public static final int app_titlebar_bg_color = 2131099680;

		public static final int asset_balance_money_text_color = 2131099681;

		public static final int asset_logon_button_text_color = 2131099682;

		public static final int asset_money_text_color = 2131099683;

		public static final int asset_refresh_bg_color = 2131099684;

		public static final int assets_analysis_bg = 2131099685;

		public static final int assets_analysis_ling_color = 2131099686;

		public static final int assets_analysis_pie_blue_color = 2131099687;

		public static final int assets_analysis_pie_green_color = 2131099700;

		public static final int assets_analysis_pie_orange_color = 2131099701;

		public static final int assets_analysis_pie_pink_color = 2131099702;

		public static final int assets_analysis_pie_purple_color = 2131099703;

		public static final int assets_analysis_pie_yellow_color = 2131099704;

		public static final int assets_core_products_content_color = 2131099705;

		public static final int assets_core_products_title_color = 2131099706;

		public static final int assets_divider_color = 2131099707;

		public static final int background_blue = 2131099713;

		public static final int background_gray = 2131099716;

		public static final int background_light_gray = 2131099717;

		public static final int background_tab_pressed = 2131099720;

		public static final int base_btn_unclick = 2131099722;

		public static final int base_title_text = 2131099723;

		public static final int bcm_black = 2131099751;

		public static final int bg_body = 2131099753;

		public static final int bg_light_gray = 2131099755;

		public static final int bg_statement = 2131099756;

		public static final int bg_title_blue = 2131099757;

		public static final int bg_title_red = 2131099758;

		public static final int bg_title_white = 2131099759;

		public static final int bg_transparent_light_gray = 2131099760;

		public static final int bg_webview = 2131099761;

		public static final int bg_whole_gray = 2131099762;

		public static final int black_text = 2131099765;

		public static final int blue_ball = 2131099767;

		public static final int blue_money = 2131099768;

		public static final int blue_text_un = 2131099769;

		public static final int broken_money_title_color = 2131099778;

		public static final int btn_bg_statement_accept_color = 2131099779;

		public static final int btn_bg_statement_refuse_color = 2131099780;

		public static final int btn_blue_default = 2131099781;

		public static final int btn_blue_no = 2131099782;

		public static final int btn_blue_press = 2131099783;

		public static final int btn_disable_text = 2131099801;

		public static final int btn_font_blue = 2131099802;

		public static final int c_1f86ed = 2131099817;

		public static final int c_2e8fdd = 2131099818;

		public static final int c_909090 = 2131099819;

		public static final int c_b2b2b2 = 2131099820;

		public static final int c_cacaca = 2131099821;

		public static final int c_d5d5d5 = 2131099822;

		public static final int c_dddddd = 2131099823;

		public static final int c_ff5b45 = 2131099824;

		public static final int campus_pay_fail = 2131099825;

		public static final int campus_pay_suc = 2131099826;

		public static final int campus_pay_wait = 2131099827;

		public static final int card_add_blue = 2131099828;

		public static final int card_add_head = 2131099829;

		public static final int collect_money_popwindow = 2131099837;

		public static final int collect_money_popwindow_select = 2131099838;

		public static final int colorBlack = 2131099840;

		public static final int colorBlue = 2131099841;

		public static final int colorDarkBlue = 2131099842;

		public static final int colorGray = 2131099843;

		public static final int colorGreen = 2131099844;

		public static final int colorOrange = 2131099846;

		public static final int colorWhite = 2131099850;

		public static final int color_000000 = 2131099851;

		public static final int color_00ca47 = 2131099857;

		public static final int color_0a000000 = 2131099859;

		public static final int color_151515 = 2131099863;

		public static final int color_19BDCF = 2131099866;

		public static final int color_1F86ED = 2131099867;

		public static final int color_1bcf39 = 2131099868;

		public static final int color_1f86ed = 2131099869;

		public static final int color_247cf0 = 2131099873;

		public static final int color_2689E9 = 2131099874;

		public static final int color_333333 = 2131099878;

		public static final int color_35CCC5 = 2131099884;

		public static final int color_3c93e1 = 2131099888;

		public static final int color_4de82222 = 2131099894;

		public static final int color_54CBF2 = 2131099896;

		public static final int color_555B61 = 2131099897;

		public static final int color_573ee7 = 2131099898;

		public static final int color_5b5b5b = 2131099899;

		public static final int color_70b8ff = 2131099904;

		public static final int color_909090 = 2131099910;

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

		public static final int color_F7F7F7 = 2131099943;

		public static final int color_F9FAFB = 2131099947;

		public static final int color_FF5A00 = 2131099950;

		public static final int color_FF5E5E = 2131099951;

		public static final int color_FFD25D = 2131099956;

		public static final int color_FFD600 = 2131099957;

		public static final int color_FFF2D0 = 2131099960;

		public static final int color_WHITE = 2131099964;

		public static final int color_bbbbbb = 2131099969;

		public static final int color_cccccc = 2131099978;

		public static final int color_cee3ff = 2131099979;

		public static final int color_credits_chart_1 = 2131099981;

		public static final int color_credits_chart_10 = 2131099982;

		public static final int color_credits_chart_2 = 2131099983;

		public static final int color_credits_chart_3 = 2131099984;

		public static final int color_credits_chart_4 = 2131099985;

		public static final int color_credits_chart_5 = 2131099986;

		public static final int color_credits_chart_6 = 2131099987;

		public static final int color_credits_chart_7 = 2131099988;

		public static final int color_credits_chart_8 = 2131099989;

		public static final int color_credits_chart_9 = 2131099990;

		public static final int color_credits_total = 2131099991;

		public static final int color_d3e5fc = 2131099992;

		public static final int color_dfdfdf = 2131099994;

		public static final int color_disable = 2131099995;

		public static final int color_e8e8e8 = 2131099998;

		public static final int color_f2b100 = 2131100003;

		public static final int color_ff9000 = 2131100008;

		public static final int color_ffa500 = 2131100009;

		public static final int color_ffd259 = 2131100010;

		public static final int color_ffffff = 2131100012;

		public static final int color_histroy_chart_line = 2131100013;

		public static final int color_histroy_tab_selected = 2131100014;

		public static final int color_histroy_tab_unselected = 2131100015;

		public static final int color_line = 2131100016;

		public static final int color_rights_bg = 2131100017;

		public static final int color_rights_white = 2131100018;

		public static final int colorccc = 2131100023;

		public static final int colorhelpbg = 2131100024;

		public static final int colorhelptext = 2131100025;

		public static final int colorhomebg = 2131100026;

		public static final int comm_edit_blue_bg_txt_color = 2131100029;

		public static final int comm_edit_normal_hint_txt_color = 2131100030;

		public static final int comm_edit_normal_txt_color = 2131100031;

		public static final int common_btn_bg_disabled = 2131100032;

		public static final int common_btn_bg_pressed = 2131100033;

		public static final int common_btn_bg_released = 2131100034;

		public static final int common_btn_stroke = 2131100035;

		public static final int common_tag_bg_checked = 2131100047;

		public static final int common_tag_bg_disabled = 2131100048;

		public static final int common_tag_bg_unchecked = 2131100049;

		public static final int common_tag_stroke = 2131100050;

		public static final int common_tag_tx_checked = 2131100052;

		public static final int common_tag_tx_disabled = 2131100053;

		public static final int common_tag_tx_unchecked = 2131100054;

		public static final int contents_text = 2131100055;

		public static final int cp_909090 = 2131100056;

		public static final int cp_alpha_gray = 2131100057;

		public static final int cp_blue = 2131100058;

		public static final int cp_colorAccent = 2131100059;

		public static final int cp_colorPrimary = 2131100060;

		public static final int cp_colorPrimaryDark = 2131100061;

		public static final int cp_common_bg = 2131100062;

		public static final int cp_content_bg = 2131100063;

		public static final int cp_divider = 2131100070;

		public static final int cp_f2f2f2 = 2131100071;

		public static final int cp_gray = 2131100072;

		public static final int cp_gray_deep = 2131100073;

		public static final int cp_shadow = 2131100078;

		public static final int cp_theme_gray = 2131100079;

		public static final int dark_orange = 2131100116;

		public static final int dark_white = 2131100117;

		public static final int deep_gray = 2131100118;

		public static final int detail_fail_color = 2131100133;

		public static final int detail_gray = 2131100134;

		public static final int discovery_back_color = 2131100143;

		public static final int divider_gray = 2131100144;

		public static final int encode_view = 2131100174;

		public static final int first_lever_item = 2131100204;

		public static final int fund_selected_text = 2131100219;

		public static final int fund_unselected_text = 2131100220;

		public static final int gray = 2131100221;

		public static final int gray_f8 = 2131100222;

		public static final int gray_transparent = 2131100223;

		public static final int graycolor = 2131100224;

		public static final int half_translucent = 2131100226;

		public static final int hall_bg = 2131100227;

		public static final int home_launcher_item_line_bg = 2131100235;

		public static final int indicator_blue = 2131100261;

		public static final int indicator_gray = 2131100262;

		public static final int key_bg = 2131100266;

		public static final int key_cashier = 2131100267;

		public static final int key_del_bg = 2131100268;

		public static final int key_line = 2131100269;

		public static final int keyboard_enter_text_color = 2131100270;

		public static final int keyboard_text_color = 2131100271;

		public static final int keyboard_top_text_color = 2131100272;

		public static final int layout_background_light_gray = 2131100299;

		public static final int light_black = 2131100306;

		public static final int light_blue = 2131100307;

		public static final int lightwhite = 2131100309;

		public static final int line_deliver = 2131100310;

		public static final int line_fe7500 = 2131100311;

		public static final int line_indicator_off = 2131100312;

		public static final int line_indicator_on = 2131100313;

		public static final int link_blue = 2131100314;

		public static final int list_divider_color = 2131100315;

		public static final int loan_text_fea600 = 2131100316;

		public static final int logon_account_color = 2131100317;

		public static final int logon_account_hint_color = 2131100318;

		public static final int logon_bg = 2131100319;

		public static final int logon_bottom_txt_color = 2131100320;

		public static final int logon_btn_color = 2131100321;

		public static final int logon_modify_pwd_txt = 2131100322;

		public static final int logon_switch_color = 2131100351;

		public static final int mc_home_sign_day_current = 2131100370;

		public static final int mc_home_sign_day_normal = 2131100371;

		public static final int my_account_btn_unclick_color = 2131100444;

		public static final int my_account_item_money_color = 2131100445;

		public static final int my_account_item_time_color = 2131100448;

		public static final int my_account_item_type = 2131100449;

		public static final int my_bill_detail_bg_color = 2131100450;

		public static final int my_bill_detail_content_content = 2131100451;

		public static final int my_bill_detail_content_title = 2131100452;

		public static final int my_bill_detail_fee_color = 2131100453;

		public static final int my_bill_list_create_time_text_color = 2131100455;

		public static final int my_bill_list_group_text_color = 2131100458;

		public static final int my_bill_list_money_text_color = 2131100459;

		public static final int my_bill_list_title_text_color = 2131100460;

		public static final int my_bill_state_wait_pay_success = 2131100463;

		public static final int myredpackets_list_time_color = 2131100464;

		public static final int myredpackets_money_color = 2131100465;

		public static final int myredpackets_money_des_color = 2131100466;

		public static final int myredpackets_top_color = 2131100467;

		public static final int myredpackets_top_statistics_color = 2131100468;

		public static final int myredpackets_top_time_color = 2131100469;

		public static final int name = 2131100470;

		public static final int new_bottom_bar_bg = 2131100483;

		public static final int new_bottom_halving_bg = 2131100484;

		public static final int new_halving_line_bg = 2131100485;

		public static final int new_service_gridview_item_subtitle = 2131100486;

		public static final int new_service_gridview_item_title = 2131100487;

		public static final int new_title_bg = 2131100488;

		public static final int new_top_bar_bg = 2131100489;

		public static final int no_transparent_white = 2131100490;

		public static final int notice_backgrand = 2131100491;

		public static final int notice_bg = 2131100492;

		public static final int notice_text = 2131100493;

		public static final int other_lever_item = 2131100499;

		public static final int payment_simple_color_line = 2131100503;

		public static final int percent_10_transparent_white = 2131100592;

		public static final int pop_window_light_blue = 2131100608;

		public static final int popular_gray = 2131100609;

		public static final int possible_result_points = 2131100610;

		public static final int recharge_bule = 2131100716;

		public static final int record_image_textcolor = 2131100717;

		public static final int red = 2131100718;

		public static final int redpackets_detail_bg_color = 2131100719;

		public static final int redpackets_detail_body_color = 2131100720;

		public static final int redpackets_detail_content_tip_color = 2131100721;

		public static final int redpackets_detail_line_color = 2131100722;

		public static final int redpackets_detail_time_color = 2131100723;

		public static final int redpackets_icon_text_color = 2131100724;

		public static final int redpackets_line_gray_color = 2131100725;

		public static final int redpackets_open_text_color = 2131100726;

		public static final int redpackets_playhelp_bg_color = 2131100727;

		public static final int redpackets_publish_edit_color = 2131100728;

		public static final int redpackets_setting_txt_color = 2131100729;

		public static final int redpackets_title_color = 2131100730;

		public static final int result_minor_text = 2131100732;

		public static final int result_view = 2131100735;

		public static final int semitransparent = 2131100789;

		public static final int shallow_grey = 2131100790;

		public static final int silvery = 2131100793;

		public static final int skip_color = 2131100794;

		public static final int staff_code_home_title_color = 2131100816;

		public static final int tab_bg_press = 2131100823;

		public static final int tab_home_name_textColor_normal = 2131100824;

		public static final int tab_home_name_textColor_select = 2131100825;

		public static final int tab_text_normal = 2131100826;

		public static final int tab_title_blue = 2131100827;

		public static final int text_black = 2131100832;

		public static final int text_blue = 2131100833;

		public static final int text_color_hint = 2131100835;

		public static final int text_color_hint_auth = 2131100836;

		public static final int text_gray = 2131100839;

		public static final int text_toast = 2131100840;

		public static final int title_background = 2131100849;

		public static final int title_bar_bg_color = 2131100850;

		public static final int title_btn = 2131100852;

		public static final int title_headline = 2131100853;

		public static final int title_text = 2131100854;

		public static final int translucent = 2131100861;

		public static final int transparent = 2131100862;

		public static final int transparent_background = 2131100865;

		public static final int tready_font = 2131100866;

		public static final int version_name_color = 2131100879;

		public static final int viewfinder_mask = 2131100882;

		public static final int whole_bg_color = 2131100920;

		public static final int withdraw_bankcard_list_backcolor = 2131100921;

		public static final int bar_grgray = 2131099721;

		public static final int black = 2131099764;

		public static final int blue_txt = 2131099770;

		public static final int broken_money_edit_4_color = 2131099777;

		public static final int btn_disable_light_blue = 2131099800;

		public static final int colorLightGray = 2131099845;

		public static final int color_228fff = 2131099871;

		public static final int color_3399FF = 2131099879;

		public static final int color_3399ff = 2131099880;

		public static final int color_353D44 = 2131099881;

		public static final int color_353d44 = 2131099882;

		public static final int color_666666 = 2131099902;

		public static final int color_999999 = 2131099912;

		public static final int color_BLACK = 2131099917;

		public static final int color_ff3535 = 2131100005;

		public static final int colorprotocal = 2131100027;

		public static final int comm_edit_blue_bg_hint_txt_color = 2131100028;

		public static final int cpv_default_color = 2131100105;

		public static final int letter_item = 2131100303;

		public static final int letter_list_pressed = 2131100304;

		public static final int light_grey = 2131100308;

		public static final int my_bill_discount_amount_color = 2131100454;

		public static final int my_bill_list_group_bg_color = 2131100457;

		public static final int my_bill_state_wait_pay_close = 2131100461;

		public static final int my_bill_state_wait_pay_color = 2131100462;

		public static final int orange = 2131100497;

		public static final int orange_transfer = 2131100498;

		public static final int selectpopwin_text_blue = 2131100788;

		public static final int white = 2131100917;


	}


	public static final class dimen {
		private dimen() {
		
		}

		public static final int account_recharge_top_margin = 2131165258;

		public static final int account_top_padding = 2131165259;

		public static final int account_top_padding_10 = 2131165260;

		public static final int add_credit_card_drawable_padding = 2131165266;

		public static final int add_credit_card_height = 2131165267;

		public static final int broken_money_btn_height = 2131165289;

		public static final int broken_money_btn_margin = 2131165290;

		public static final int broken_money_margin = 2131165291;

		public static final int broken_money_top = 2131165292;

		public static final int broken_money_top_bottom_padding = 2131165293;

		public static final int btn_for_screenshot_pop_window_corner_radius = 2131165301;

		public static final int btn_for_screenshot_pop_window_stroke_width = 2131165302;

		public static final int btn_statement_padding = 2131165309;

		public static final int city_text_size = 2131165314;

		public static final int comm_padding_size_0_5 = 2131165315;

		public static final int comm_padding_size_1 = 2131165316;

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

		public static final int comm_text_size_1 = 2131165339;

		public static final int common_btn_corner_radius = 2131165340;

		public static final int common_btn_stroke_width = 2131165341;

		public static final int common_dot_size = 2131165343;

		public static final int common_elevation = 2131165344;

		public static final int common_line_height = 2131165345;

		public static final int common_tag_corner_radius = 2131165349;

		public static final int common_tag_stroke_width = 2131165350;

		public static final int default_border_margin = 2131165398;

		public static final int default_bottom_margin = 2131165399;

		public static final int default_bottom_scroll = 2131165400;

		public static final int default_indicator_height = 2131165403;

		public static final int default_left_margin = 2131165404;

		public static final int default_right_margin = 2131165405;

		public static final int default_top_margin = 2131165406;

		public static final int dialog_btn_min_width = 2131165445;

		public static final int dialog_popup_left_margin = 2131165447;

		public static final int dialog_popup_right_margin = 2131165448;

		public static final int discovery_icon_margin = 2131165452;

		public static final int discovery_icon_size = 2131165453;

		public static final int discovery_info_item_margin = 2131165455;

		public static final int dp_10 = 2131165456;

		public static final int dp_12 = 2131165457;

		public static final int dp_50 = 2131165458;

		public static final int fund_switch_margin = 2131165476;

		public static final int gudie_home_margin = 2131165484;

		public static final int gudie_home_top = 2131165485;

		public static final int guest_home_top_height = 2131165486;

		public static final int guest_home_top_width = 2131165487;

		public static final int home_default_side_margin = 2131165495;

		public static final int home_item_height = 2131165496;

		public static final int home_service_head_btn_height = 2131165497;

		public static final int home_service_item_flag_height = 2131165498;

		public static final int home_service_item_flag_width = 2131165499;

		public static final int home_service_item_icon_width = 2131165500;

		public static final int home_servie_icon_layout_width = 2131165501;

		public static final int home_tab_abnormal_item_height = 2131165502;

		public static final int home_tab_abnormal_item_width = 2131165503;

		public static final int home_tab_item_width = 2131165504;

		public static final int info_bottom_margin = 2131165546;

		public static final int item_app_home_height = 2131165552;

		public static final int item_double_height = 2131165553;

		public static final int item_layout_height = 2131165555;

		public static final int item_padding = 2131165556;

		public static final int item_padding_top = 2131165557;

		public static final int left_border_margin = 2131165578;

		public static final int margin_top = 2131165626;

		public static final int my_page_title_height = 2131165729;

		public static final int my_page_top_head_hight = 2131165730;

		public static final int my_page_top_head_width = 2131165731;

		public static final int my_page_top_height = 2131165732;

		public static final int padding_large = 2131165749;

		public static final int padding_medium = 2131165751;

		public static final int padding_small = 2131165753;

		public static final int pulldown_auto_incremental = 2131165832;

		public static final int pulldown_headerview_height = 2131165833;

		public static final int record_image_button_size = 2131165851;

		public static final int right_border_margin = 2131165852;

		public static final int safe_keyboard_bottom_text_size = 2131165855;

		public static final int safe_keyboard_character_text_size = 2131165856;

		public static final int safe_keyboard_num_text_size = 2131165857;

		public static final int safe_keyboard_text_size = 2131165858;

		public static final int safe_keyboard_top_text_size = 2131165859;

		public static final int side_letter_bar_letter_size = 2131165903;

		public static final int side_letter_bar_width = 2131165904;

		public static final int side_margin_default = 2131165905;

		public static final int standard_padding = 2131165923;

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

		public static final int title_bar_icon_height = 2131165960;

		public static final int title_bar_icon_margin_right = 2131165961;

		public static final int title_bar_icon_separate = 2131165962;

		public static final int title_bar_icon_width = 2131165963;

		public static final int title_btn_text_size = 2131165964;

		public static final int title_headline_text_size = 2131165965;

		public static final int title_height = 2131165966;

		public static final int title_left_margin = 2131165967;

		public static final int title_right_margin = 2131165968;

		public static final int title_statement_marginTop = 2131165969;

		public static final int transfer_to_type_height = 2131165978;

		public static final int txt_statement_paddingBottom = 2131165984;

		public static final int txt_statement_paddingLeft = 2131165985;

		public static final int txt_statement_paddingRight = 2131165986;

		public static final int txt_statement_paddingTop = 2131165987;

		public static final int txt_updateinfo_choose_text_size = 2131165988;

		public static final int txt_updateinfo_versioncode_text_size = 2131165989;

		public static final int voice_more_icon_width = 2131165999;

		public static final int zero_elevation = 2131166235;

		public static final int comm_padding_size_10 = 2131165317;

		public static final int cpv_default_thickness = 2131165386;

		public static final int item_height = 2131165554;

		public static final int pulldown_move_deviation = 2131165834;


	}


	public static final class drawable {
		private drawable() {
		
		}

		public static final int list_selected_drawable = 2131232809;

		public static final int transfer_manager_about_right_icon_new = 2131235007;

		public static final int transfer_manager_acc_check = 2131235008;

		public static final int transfer_manager_account_gray = 2131235009;

		public static final int transfer_manager_account_icon = 2131235010;

		public static final int transfer_manager_account_item_black_line = 2131235011;

		public static final int transfer_manager_account_vertical_line = 2131235012;

		public static final int transfer_manager_act_bubble_default = 2131235013;

		public static final int transfer_manager_addressbook = 2131235014;

		public static final int transfer_manager_addressbook_head = 2131235015;

		public static final int transfer_manager_addressbook_yi_log = 2131235016;

		public static final int transfer_manager_adressbook_search = 2131235017;

		public static final int transfer_manager_appicon = 2131235018;

		public static final int transfer_manager_arrow = 2131235019;

		public static final int transfer_manager_arrow_right = 2131235020;

		public static final int transfer_manager_arrow_right_t_more = 2131235021;

		public static final int transfer_manager_back_icon = 2131235022;

		public static final int transfer_manager_bank_default = 2131235023;

		public static final int transfer_manager_base_btnbg_normal = 2131235024;

		public static final int transfer_manager_base_btnbg_press = 2131235025;

		public static final int transfer_manager_base_btnbg_unclick = 2131235026;

		public static final int transfer_manager_base_btnred_background = 2131235027;

		public static final int transfer_manager_bg_btn_card_holder_icon = 2131235028;

		public static final int transfer_manager_bg_del_edit_input = 2131235029;

		public static final int transfer_manager_bg_dlg_account_picker = 2131235030;

		public static final int transfer_manager_bg_dlg_confirm_simple = 2131235031;

		public static final int transfer_manager_bg_dotted_line = 2131235032;

		public static final int transfer_manager_bg_item_bottom = 2131235033;

		public static final int transfer_manager_bg_item_center = 2131235034;

		public static final int transfer_manager_bg_item_selected = 2131235035;

		public static final int transfer_manager_bg_item_top = 2131235036;

		public static final int transfer_manager_bg_list_item_select = 2131235037;

		public static final int transfer_manager_bg_pop_menu = 2131235038;

		public static final int transfer_manager_bg_rect_round_grey = 2131235039;

		public static final int transfer_manager_bg_rectangle_with_corners_white = 2131235040;

		public static final int transfer_manager_bg_round_corner_black = 2131235041;

		public static final int transfer_manager_bg_round_corner_white = 2131235042;

		public static final int transfer_manager_bg_title_blue = 2131235043;

		public static final int transfer_manager_bg_transfer_red_packets_amount_selected = 2131235044;

		public static final int transfer_manager_bg_transfer_red_packets_button = 2131235045;

		public static final int transfer_manager_bg_transfer_red_packets_send = 2131235046;

		public static final int transfer_manager_bg_transfer_red_packets_send_disabled = 2131235047;

		public static final int transfer_manager_bg_up = 2131235048;

		public static final int transfer_manager_bill_detail_bandcard_new = 2131235049;

		public static final int transfer_manager_bill_list_no_record_icon = 2131235050;

		public static final int transfer_manager_broadband_tri_btn_left = 2131235051;

		public static final int transfer_manager_btn_camp_selpopwin_center = 2131235052;

		public static final int transfer_manager_btn_card_scan_icon = 2131235053;

		public static final int transfer_manager_btn_contacts = 2131235054;

		public static final int transfer_manager_btn_contacts_normal = 2131235055;

		public static final int transfer_manager_btn_contacts_pressed = 2131235056;

		public static final int transfer_manager_btn_normal_left = 2131235057;

		public static final int transfer_manager_btn_normal_right = 2131235058;

		public static final int transfer_manager_btn_press_left = 2131235059;

		public static final int transfer_manager_btn_press_right = 2131235060;

		public static final int transfer_manager_btn_selectpopwin_cancel = 2131235061;

		public static final int transfer_manager_btn_selectpopwin_down = 2131235062;

		public static final int transfer_manager_btn_selectpopwin_up = 2131235063;

		public static final int transfer_manager_btn_t_contacts_normal = 2131235064;

		public static final int transfer_manager_btn_t_contacts_pressed = 2131235065;

		public static final int transfer_manager_btn_transfer_contacts = 2131235066;

		public static final int transfer_manager_btn_webview_back = 2131235067;

		public static final int transfer_manager_camp_pop_center = 2131235068;

		public static final int transfer_manager_camp_pop_center_press = 2131235069;

		public static final int transfer_manager_card_content_bg = 2131235070;

		public static final int transfer_manager_card_details_more = 2131235071;

		public static final int transfer_manager_check_acc_normal = 2131235072;

		public static final int transfer_manager_check_acc_selected = 2131235073;

		public static final int transfer_manager_close = 2131235074;

		public static final int transfer_manager_coll_money_pay_success = 2131235075;

		public static final int transfer_manager_collect_money_company = 2131235076;

		public static final int transfer_manager_collect_money_preson = 2131235077;

		public static final int transfer_manager_del_edit_input_normal = 2131235078;

		public static final int transfer_manager_del_edit_input_press = 2131235079;

		public static final int transfer_manager_detail_gray = 2131235080;

		public static final int transfer_manager_detail_green = 2131235081;

		public static final int transfer_manager_dialog_bg = 2131235082;

		public static final int transfer_manager_dialog_btn = 2131235083;

		public static final int transfer_manager_dialog_btn_left = 2131235084;

		public static final int transfer_manager_dialog_btn_normal = 2131235085;

		public static final int transfer_manager_dialog_btn_press = 2131235086;

		public static final int transfer_manager_dialog_btn_right = 2131235087;

		public static final int transfer_manager_dialog_leftbtn_normal = 2131235088;

		public static final int transfer_manager_dialog_leftbtn_press = 2131235089;

		public static final int transfer_manager_dialog_rightbtn_normal = 2131235090;

		public static final int transfer_manager_dialog_rightbtn_press = 2131235091;

		public static final int transfer_manager_error = 2131235092;

		public static final int transfer_manager_frame_bg = 2131235093;

		public static final int transfer_manager_help_center_icon = 2131235094;

		public static final int transfer_manager_hint_icon = 2131235095;

		public static final int transfer_manager_home_bills_default = 2131235096;

		public static final int transfer_manager_hotel_sort_font_color = 2131235097;

		public static final int transfer_manager_hotel_sort_star = 2131235098;

		public static final int transfer_manager_ic_bill_share = 2131235099;

		public static final int transfer_manager_ic_head_portrait = 2131235100;

		public static final int transfer_manager_ic_transfer_export_data_divider = 2131235101;

		public static final int transfer_manager_ic_transfer_fee_help = 2131235102;

		public static final int transfer_manager_ic_yifubao_logo = 2131235103;

		public static final int transfer_manager_icon_bill_share = 2131235104;

		public static final int transfer_manager_icon_delete = 2131235105;

		public static final int transfer_manager_icon_name_unverified = 2131235106;

		public static final int transfer_manager_icon_name_verified = 2131235107;

		public static final int transfer_manager_item_bg_home_bottom = 2131235108;

		public static final int transfer_manager_item_bg_home_center = 2131235109;

		public static final int transfer_manager_item_bg_home_top = 2131235110;

		public static final int transfer_manager_line = 2131235111;

		public static final int transfer_manager_line_grey = 2131235112;

		public static final int transfer_manager_my_bill_btn_pay_bg = 2131235113;

		public static final int transfer_manager_my_bill_detail_all_new = 2131235114;

		public static final int transfer_manager_my_bill_detail_efb_new = 2131235115;

		public static final int transfer_manager_my_bill_no_order = 2131235116;

		public static final int transfer_manager_my_bill_process_fail = 2131235117;

		public static final int transfer_manager_my_bill_process_sucess = 2131235118;

		public static final int transfer_manager_mybill_right_icon = 2131235119;

		public static final int transfer_manager_no_net_work_gray = 2131235120;

		public static final int transfer_manager_notice_close = 2131235121;

		public static final int transfer_manager_notice_loudspeaker = 2131235122;

		public static final int transfer_manager_popupwindow_close = 2131235123;

		public static final int transfer_manager_popwin_cancel_press = 2131235124;

		public static final int transfer_manager_product_loading = 2131235125;

		public static final int transfer_manager_qq = 2131235126;

		public static final int transfer_manager_red_envelope_disable_btn = 2131235127;

		public static final int transfer_manager_red_envolope_enable_btn = 2131235128;

		public static final int transfer_manager_redpacket_thanks_head = 2131235129;

		public static final int transfer_manager_redpacket_thk_mid_bg = 2131235130;

		public static final int transfer_manager_refresh = 2131235131;

		public static final int transfer_manager_regular_transfer = 2131235132;

		public static final int transfer_manager_sdk_bg_dialog = 2131235133;

		public static final int transfer_manager_sdm_checkbox_bg = 2131235134;

		public static final int transfer_manager_sdm_tready_checked = 2131235135;

		public static final int transfer_manager_sdm_tready_unchecked = 2131235136;

		public static final int transfer_manager_selectpopwin_cancel = 2131235137;

		public static final int transfer_manager_selectpopwin_down = 2131235138;

		public static final int transfer_manager_selectpopwin_down_press = 2131235139;

		public static final int transfer_manager_selectpopwin_up = 2131235140;

		public static final int transfer_manager_selectpopwin_up_press = 2131235141;

		public static final int transfer_manager_sina_weibo = 2131235142;

		public static final int transfer_manager_sms = 2131235143;

		public static final int transfer_manager_text_edit = 2131235144;

		public static final int transfer_manager_text_edit_focused = 2131235145;

		public static final int transfer_manager_text_edit_normal = 2131235146;

		public static final int transfer_manager_text_view_bg = 2131235147;

		public static final int transfer_manager_text_view_bg_mid = 2131235148;

		public static final int transfer_manager_text_view_bg_top = 2131235149;

		public static final int transfer_manager_title_back = 2131235150;

		public static final int transfer_manager_tobankcard = 2131235151;

		public static final int transfer_manager_trans_to_card_sms = 2131235152;

		public static final int transfer_manager_transfer_addressbook = 2131235153;

		public static final int transfer_manager_weixin_friend = 2131235154;

		public static final int transfer_manager_weixin_friend_circle = 2131235155;

		public static final int transfer_question = 2131235156;

		public static final int transfer_share_sucess = 2131235157;

		public static final int transfer_to_efb_list_default_headimg = 2131235158;

		public static final int transfer_toefb_success = 2131235159;

		public static final int transfer_type_selected = 2131235160;

		public static final int transfer_yi_log = 2131235161;


	}


	public static final class id {
		private id() {
		
		}

		public static final int account = 2131361822;

		public static final int account_Head_img = 2131361824;

		public static final int account_limit_desc1_textview = 2131361831;

		public static final int account_limit_desc2_textview = 2131361832;

		public static final int account_limit_name_textview = 2131361834;

		public static final int account_limit_title1_textview = 2131361835;

		public static final int account_limit_title2_textview = 2131361836;

		public static final int account_lv = 2131361837;

		public static final int account_name = 2131361838;

		public static final int account_name_no_auth = 2131361839;

		public static final int account_name_verify_iv = 2131361840;

		public static final int account_tv = 2131361843;

		public static final int amount_del_input_img = 2131362010;

		public static final int auth_service_agreement_content = 2131362056;

		public static final int bank_card_icon = 2131362081;

		public static final int bank_card_scan = 2131362085;

		public static final int bank_icon = 2131362093;

		public static final int bank_icon_layout = 2131362094;

		public static final int bank_logo_img = 2131362098;

		public static final int bank_name = 2131362100;

		public static final int bankcardnum = 2131362127;

		public static final int bill_bar_code = 2131362202;

		public static final int bill_code_content = 2131362203;

		public static final int bill_code_view = 2131362204;

		public static final int bill_group_name = 2131362207;

		public static final int btnBillSina = 2131362293;

		public static final int btnBillWeixinCircle = 2131362294;

		public static final int btnBillWeixinFriend = 2131362295;

		public static final int btn_WeixinFriend = 2131362324;

		public static final int btn_back = 2131362329;

		public static final int btn_lay = 2131362372;

		public static final int btn_pay_imme = 2131362393;

		public static final int btn_qq_friend = 2131362409;

		public static final int btn_right = 2131362412;

		public static final int btn_sms = 2131362424;

		public static final int camp_pop_cancle = 2131362549;

		public static final int card_use_detail_container = 2131362653;

		public static final int card_use_detail_txt = 2131362654;

		public static final int card_use_detail_txt_hint = 2131362655;

		public static final int choose_transfer_notice = 2131362879;

		public static final int choose_transfer_type = 2131362880;

		public static final int circle = 2131362908;

		public static final int circularprogressview = 2131362912;

		public static final int city_item = 2131362921;

		public static final int city_name = 2131362924;

		public static final int collect_money_head_image = 2131362975;

		public static final int collect_money_pay_account_textview = 2131362997;

		public static final int collect_money_pay_amount_edt = 2131362998;

		public static final int collect_money_pay_amount_textview = 2131362999;

		public static final int collect_money_pay_name_textview = 2131363000;

		public static final int collect_money_pay_remark_edt = 2131363001;

		public static final int collect_money_pay_remark_textview = 2131363002;

		public static final int collect_money_success_amount = 2131363016;

		public static final int collect_money_success_information = 2131363017;

		public static final int collect_pay_has_amount_layout = 2131363018;

		public static final int collect_pay_no_amount_layout = 2131363019;

		public static final int comm_bottom_popwindow_layout = 2131363027;

		public static final int comm_del_input_img = 2131363028;

		public static final int comm_layout = 2131363031;

		public static final int comm_popwindow_item_layout = 2131363034;

		public static final int comm_popwindow_item_txt = 2131363035;

		public static final int company_choose = 2131363069;

		public static final int conent_sv = 2131363078;

		public static final int confirm = 2131363081;

		public static final int contact_layout = 2131363101;

		public static final int contacts = 2131363104;

		public static final int cvv_layout = 2131363312;

		public static final int dd_left = 2131363343;

		public static final int dd_right = 2131363344;

		public static final int delete = 2131363373;

		public static final int dialog_cancel = 2131363415;

		public static final int dialog_confirm = 2131363426;

		public static final int dialog_confirm_btn_left_text = 2131363427;

		public static final int dialog_confirm_btn_line = 2131363428;

		public static final int dialog_confirm_btn_right_text = 2131363429;

		public static final int dialog_confirm_content_text = 2131363430;

		public static final int dialog_content = 2131363431;

		public static final int dialog_first_name_et = 2131363437;

		public static final int dialog_left_btn = 2131363456;

		public static final int dialog_leftbtn = 2131363457;

		public static final int dialog_myhint_content = 2131363467;

		public static final int dialog_myhint_title = 2131363468;

		public static final int dialog_payhint_content = 2131363481;

		public static final int dialog_rightbtn = 2131363489;

		public static final int dialog_second_name_tv = 2131363490;

		public static final int dialog_title = 2131363503;

		public static final int dialog_title_tv = 2131363504;

		public static final int dialog_transfer_time_tip1 = 2131363506;

		public static final int dialog_transfer_time_tip2 = 2131363507;

		public static final int dialog_transfer_time_tip3 = 2131363508;

		public static final int divider = 2131363609;

		public static final int dlg_close_iv = 2131363620;

		public static final int dlg_content_tv = 2131363621;

		public static final int dlg_continue_btn = 2131363622;

		public static final int dlg_toef_btn = 2131363623;

		public static final int dlg_transfer_amount_tv = 2131363624;

		public static final int dlg_transfer_fee_tv = 2131363625;

		public static final int dlg_transfer_last_tv = 2131363626;

		public static final int edit = 2131363670;

		public static final int email_container = 2131363688;

		public static final int email_r_arrow = 2131363689;

		public static final int email_usedetail_container = 2131363690;

		public static final int empty = 2131363691;

		public static final int et_share_content = 2131363791;

		public static final int fill_info = 2131363998;

		public static final int fillinfo_account = 2131364000;

		public static final int fillinfo_mobile_no = 2131364001;

		public static final int fillinfo_money = 2131364002;

		public static final int fillinfo_noti_txt = 2131364003;

		public static final int fragment_base_layout = 2131364222;

		public static final int fragment_container = 2131364224;

		public static final int fragment_layout = 2131364227;

		public static final int head = 2131364491;

		public static final int head_image = 2131364499;

		public static final int head_image_help = 2131364500;

		public static final int history_bank_card = 2131364541;

		public static final int history_bank_card_listview = 2131364542;

		public static final int holder = 2131364548;

		public static final int holder_name = 2131364549;

		public static final int horizontal = 2131364619;

		public static final int icon = 2131364710;

		public static final int id_delete = 2131364734;

		public static final int image_first_line = 2131364798;

		public static final int image_right = 2131364806;

		public static final int image_right_icon = 2131364807;

		public static final int img_divider = 2131364833;

		public static final int img_transfer_addressbook = 2131364857;

		public static final int invisible = 2131364904;

		public static final int isbind = 2131364913;

		public static final int item = 2131364916;

		public static final int item_layout = 2131364968;

		public static final int items = 2131365040;

		public static final int last_num = 2131365419;

		public static final int lay_down = 2131365423;

		public static final int layout_agreement = 2131365431;

		public static final int layout_base = 2131365439;

		public static final int layout_bill_bar_code = 2131365441;

		public static final int layout_bottom_pay = 2131365443;

		public static final int layout_content = 2131365452;

		public static final int layout_dialog_header = 2131365459;

		public static final int layout_discount = 2131365460;

		public static final int layout_frament = 2131365468;

		public static final int layout_header = 2131365473;

		public static final int layout_info = 2131365475;

		public static final int layout_infos = 2131365476;

		public static final int layout_message = 2131365488;

		public static final int layout_tansfer_addressbook_name = 2131365511;

		public static final int layout_tansfer_addressbook_tel = 2131365512;

		public static final int layout_tmp_right = 2131365516;

		public static final int layout_to_addressBook = 2131365517;

		public static final int layout_to_regular_transfer = 2131365518;

		public static final int layout_wait_back_money_detail = 2131365522;

		public static final int letterlistview = 2131365539;

		public static final int limit_data1_textview = 2131365551;

		public static final int limit_data2_textview = 2131365552;

		public static final int line = 2131365553;

		public static final int line_layout = 2131365569;

		public static final int linearlayout_circularprogressview = 2131365593;

		public static final int list_item_layout = 2131365607;

		public static final int list_transfer_time_type = 2131365610;

		public static final int ll_contacts_container = 2131365675;

		public static final int ll_content = 2131365678;

		public static final int ll_letter = 2131365720;

		public static final int llv_contacts = 2131365849;

		public static final int logo = 2131365944;

		public static final int message = 2131366261;

		public static final int mobile_layout_line = 2131366329;

		public static final int mobile_sms_layout = 2131366334;

		public static final int mobile_sms_notice_checkbox = 2131366335;

		public static final int mobile_sms_notice_layout = 2131366336;

		public static final int mobileline = 2131366339;

		public static final int month_line = 2131366362;

		public static final int my_bank_card = 2131366438;

		public static final int my_bank_card_listview = 2131366439;

		public static final int my_bills_detail_transfer_toefb_desc = 2131366444;

		public static final int my_transfer_history_main_layout = 2131366459;

		public static final int name_text = 2131366481;

		public static final int name_tv = 2131366483;

		public static final int neterror_layout = 2131366495;

		public static final int next_btn = 2131366687;

		public static final int no_datalayout = 2131366705;

		public static final int no_dataview = 2131366706;

		public static final int no_network_layout = 2131366710;

		public static final int no_network_noti_view = 2131366711;

		public static final int no_network_view = 2131366712;

		public static final int order_cash = 2131366825;

		public static final int order_status = 2131366856;

		public static final int order_time = 2131366859;

		public static final int phone_num = 2131367306;

		public static final int phone_num_layout = 2131367307;

		public static final int phone_rechage_reminder = 2131367309;

		public static final int pinnedListView = 2131367320;

		public static final int progress_txt = 2131367516;

		public static final int pull_out = 2131367569;

		public static final int pulldown_footer_loading = 2131367579;

		public static final int pulldown_footer_text = 2131367580;

		public static final int refresh_listview = 2131367818;

		public static final int refund_point_layout = 2131367822;

		public static final int refund_process_layout = 2131367824;

		public static final int register_layout = 2131367841;

		public static final int remark_del_input_img = 2131367855;

		public static final int round = 2131368110;

		public static final int second_main_layout = 2131368395;

		public static final int select_agreement_cb = 2131368427;

		public static final int select_cb = 2131368431;

		public static final int select_to_account_time = 2131368440;

		public static final int select_to_limit = 2131368441;

		public static final int send_email_txt = 2131368448;

		public static final int send_email_txt_hint = 2131368449;

		public static final int service_agreement_tv = 2131368461;

		public static final int switchlistview = 2131369011;

		public static final int switchviewgroup = 2131369012;

		public static final int tansfer_addressbook_name = 2131369070;

		public static final int tansfer_addressbook_tel = 2131369071;

		public static final int tel_text = 2131369093;

		public static final int text = 2131369096;

		public static final int textView12 = 2131369107;

		public static final int text_share_1 = 2131369145;

		public static final int text_share_2 = 2131369146;

		public static final int text_share_3 = 2131369147;

		public static final int textview_hint = 2131369176;

		public static final int textview_notice = 2131369187;

		public static final int title = 2131369244;

		public static final int title_content = 2131369265;

		public static final int title_content_detail_type = 2131369266;

		public static final int title_content_discount_Amount = 2131369267;

		public static final int title_content_discount_Amount_desc = 2131369268;

		public static final int title_content_discount_Amount_layout = 2131369269;

		public static final int title_content_icon = 2131369270;

		public static final int title_content_relativelayout = 2131369272;

		public static final int to_addressBook = 2131369289;

		public static final int to_bankCard = 2131369291;

		public static final int to_bankCard_layout = 2131369292;

		public static final int to_efb = 2131369297;

		public static final int to_efb_layout = 2131369298;

		public static final int to_regular_transfer = 2131369312;

		public static final int tohelp_text = 2131369328;

		public static final int tohelp_text_container = 2131369329;

		public static final int top = 2131369333;

		public static final int transfer_account = 2131369409;

		public static final int transfer_account_bank_hint = 2131369410;

		public static final int transfer_account_bank_name = 2131369411;

		public static final int transfer_account_bank_name_info = 2131369412;

		public static final int transfer_account_card_holdname = 2131369413;

		public static final int transfer_account_detail_info_layout = 2131369414;

		public static final int transfer_addressbook_commit_btn = 2131369415;

		public static final int transfer_addressbook_next_btn = 2131369416;

		public static final int transfer_addressbook_question = 2131369417;

		public static final int transfer_config = 2131369419;

		public static final int transfer_container_layout = 2131369420;

		public static final int transfer_content = 2131369421;

		public static final int transfer_data_layout = 2131369422;

		public static final int transfer_detail_first_img = 2131369423;

		public static final int transfer_detail_first_layout = 2131369424;

		public static final int transfer_detail_second_img = 2131369425;

		public static final int transfer_detail_second_layout = 2131369426;

		public static final int transfer_detail_third_img = 2131369427;

		public static final int transfer_detail_third_layout = 2131369428;

		public static final int transfer_fee = 2131369429;

		public static final int transfer_fee_intro_tv = 2131369430;

		public static final int transfer_fee_layout = 2131369431;

		public static final int transfer_fee_tip_iv = 2131369432;

		public static final int transfer_fee_tv = 2131369433;

		public static final int transfer_history_back_img = 2131369434;

		public static final int transfer_history_back_info = 2131369435;

		public static final int transfer_history_detail_noti_layout = 2131369436;

		public static final int transfer_history_detail_phone = 2131369437;

		public static final int transfer_history_detail_time = 2131369438;

		public static final int transfer_history_detail_type = 2131369439;

		public static final int transfer_history_pay_failed = 2131369440;

		public static final int transfer_history_user_name = 2131369441;

		public static final int transfer_input_layout = 2131369442;

		public static final int transfer_loading_layout = 2131369443;

		public static final int transfer_more_tv = 2131369447;

		public static final int transfer_red_packets_amount_input = 2131369449;

		public static final int transfer_red_packets_amount_unit = 2131369450;

		public static final int transfer_red_packets_grid = 2131369451;

		public static final int transfer_red_packets_head = 2131369452;

		public static final int transfer_red_packets_name = 2131369453;

		public static final int transfer_red_packets_phone = 2131369454;

		public static final int transfer_red_packets_send = 2131369455;

		public static final int transfer_right_arrow_icon = 2131369456;

		public static final int transfer_safe_tip = 2131369457;

		public static final int transfer_safe_tip_2 = 2131369458;

		public static final int transfer_share_button = 2131369459;

		public static final int transfer_share_orderType_text = 2131369460;

		public static final int transfer_share_order_text = 2131369461;

		public static final int transfer_share_payType_text = 2131369462;

		public static final int transfer_share_payeeAccount_text = 2131369463;

		public static final int transfer_share_payeeName_text = 2131369464;

		public static final int transfer_share_qrcode_img = 2131369465;

		public static final int transfer_share_time_text = 2131369466;

		public static final int transfer_share_transferAmount_text = 2131369467;

		public static final int transfer_title_divider_v = 2131369468;

		public static final int transfer_title_layout = 2131369469;

		public static final int transfer_title_tv = 2131369470;

		public static final int transfer_to_account_view = 2131369471;

		public static final int transfer_to_bankcard_head_layout = 2131369472;

		public static final int transfer_toaccount_type_name = 2131369473;

		public static final int transfer_type_selected = 2131369474;

		public static final int transfet_account_num = 2131369475;

		public static final int transfet_ordertype = 2131369476;

		public static final int tv_cancel = 2131369611;

		public static final int tv_change_content = 2131369625;

		public static final int tv_contacts_name = 2131369649;

		public static final int tv_contacts_number = 2131369650;

		public static final int tv_cp_content = 2131369661;

		public static final int tv_discount_line = 2131369685;

		public static final int tv_phone_name = 2131369902;

		public static final int tv_phone_number = 2131369903;

		public static final int tv_send = 2131369997;

		public static final int tv_transfer_hint = 2131370070;

		public static final int txt_content = 2131370125;

		public static final int txt_cost_detail_state = 2131370127;

		public static final int txt_cost_detil_money = 2131370128;

		public static final int txt_goto_repayment = 2131370132;

		public static final int txt_hold_name = 2131370133;

		public static final int txt_title = 2131370151;

		public static final int txt_transfer_number = 2131370152;

		public static final int txt_transfer_status = 2131370153;

		public static final int txt_transfer_time = 2131370154;

		public static final int use_detail_r_arrow = 2131370282;

		public static final int verification_code_btn = 2131370314;

		public static final int vertical = 2131370332;

		public static final int view_contacts_divider = 2131370367;

		public static final int view_content = 2131370368;

		public static final int view_divider = 2131370372;

		public static final int view_pager_process = 2131370386;

		public static final int visible = 2131370409;

		public static final int wait_back_money_detail = 2131370434;

		public static final int yifubao_title = 2131370627;


	}


	public static final class integer {
		private integer() {
		
		}

		public static final int cpv_default_anim_duration = 2131427335;

		public static final int cpv_default_anim_steps = 2131427336;

		public static final int cpv_default_anim_swoop_duration = 2131427337;

		public static final int cpv_default_anim_sync_duration = 2131427338;

		public static final int cpv_default_max_progress = 2131427339;

		public static final int cpv_default_progress = 2131427340;

		public static final int cpv_default_start_angle = 2131427341;


	}


	public static final class layout {
		private layout() {
		
		}

		public static final int transfer_manager_activity_base = 2131494937;

		public static final int transfer_manager_activity_collect_pay_succ = 2131494938;

		public static final int transfer_manager_activity_contacts_comm = 2131494939;

		public static final int transfer_manager_activity_t_result_efb = 2131494940;

		public static final int transfer_manager_activity_t_share = 2131494941;

		public static final int transfer_manager_bills_detail_item_new = 2131494942;

		public static final int transfer_manager_bills_detail_right_icon = 2131494943;

		public static final int transfer_manager_bills_main_gpname_item = 2131494944;

		public static final int transfer_manager_city_list_item = 2131494945;

		public static final int transfer_manager_comm_bottom_popwindow = 2131494946;

		public static final int transfer_manager_comm_bottom_popwindow_item = 2131494947;

		public static final int transfer_manager_contact_view = 2131494948;

		public static final int transfer_manager_dialog_address_book_share = 2131494949;

		public static final int transfer_manager_dialog_balance_limit = 2131494950;

		public static final int transfer_manager_dialog_bill_detail_share = 2131494951;

		public static final int transfer_manager_dialog_confirm = 2131494952;

		public static final int transfer_manager_dialog_confirm_fullname = 2131494953;

		public static final int transfer_manager_dialog_confirm_simple = 2131494954;

		public static final int transfer_manager_dialog_cross_progress = 2131494955;

		public static final int transfer_manager_dialog_efb_list = 2131494956;

		public static final int transfer_manager_dialog_fee_tip = 2131494957;

		public static final int transfer_manager_dialog_hot_line = 2131494958;

		public static final int transfer_manager_dialog_progress = 2131494959;

		public static final int transfer_manager_dialog_share_content = 2131494960;

		public static final int transfer_manager_dlg_t_time_type_list = 2131494961;

		public static final int transfer_manager_export_account_bankinfo_item = 2131494962;

		public static final int transfer_manager_export_comp_container_layout = 2131494963;

		public static final int transfer_manager_frag_auth_service_agreement = 2131494964;

		public static final int transfer_manager_frag_base_refresh = 2131494965;

		public static final int transfer_manager_frag_collect_pay = 2131494966;

		public static final int transfer_manager_frag_history_card_num = 2131494967;

		public static final int transfer_manager_frag_refresh_new = 2131494968;

		public static final int transfer_manager_frag_t_account_fill_info = 2131494969;

		public static final int transfer_manager_frag_t_account_validation = 2131494970;

		public static final int transfer_manager_frag_t_addrbook_comfirm = 2131494971;

		public static final int transfer_manager_frag_transfer_addressbook = 2131494972;

		public static final int transfer_manager_frag_transfer_redpackets = 2131494973;

		public static final int transfer_manager_frag_transfer_to_card_history = 2131494974;

		public static final int transfer_manager_item_account_limit = 2131494975;

		public static final int transfer_manager_item_efb_account = 2131494976;

		public static final int transfer_manager_layout_h5_neterror = 2131494977;

		public static final int transfer_manager_layout_t_toefb_histroy_head = 2131494978;

		public static final int transfer_manager_letter_list_container = 2131494979;

		public static final int transfer_manager_letter_list_position = 2131494980;

		public static final int transfer_manager_list_item_address_book = 2131494981;

		public static final int transfer_manager_list_item_letter = 2131494982;

		public static final int transfer_manager_list_item_t_type_choose = 2131494983;

		public static final int transfer_manager_list_position = 2131494984;

		public static final int transfer_manager_menu_list_item = 2131494985;

		public static final int transfer_manager_my_bills_detail_head_info = 2131494986;

		public static final int transfer_manager_my_bills_detail_info_bar = 2131494987;

		public static final int transfer_manager_my_bills_detail_info_item = 2131494988;

		public static final int transfer_manager_my_bills_detail_info_new = 2131494989;

		public static final int transfer_manager_my_bills_main_layout = 2131494990;

		public static final int transfer_manager_popup_menu = 2131494991;

		public static final int transfer_manager_pulldown_footer = 2131494992;

		public static final int transfer_manager_simple_contact_item = 2131494993;

		public static final int transfer_manager_simple_refresh_scroll_head_new = 2131494994;

		public static final int transfer_manager_switch_view = 2131494995;

		public static final int transfer_manager_switch_view_bar_item = 2131494996;

		public static final int transfer_manager_t_account_bankinfo_item = 2131494997;

		public static final int transfer_manager_t_account_headview = 2131494998;

		public static final int transfer_manager_t_account_slide_item = 2131494999;

		public static final int transfer_manager_t_to_bankcard_detail = 2131495000;

		public static final int transfer_manager_t_to_bankcard_detail_item = 2131495001;

		public static final int transfer_manager_t_to_bankcard_headview = 2131495002;

		public static final int transfer_manager_t_to_bankcard_history = 2131495003;

		public static final int transfer_manager_t_to_bankcard_progress = 2131495004;

		public static final int transfer_manager_t_to_card_his_list_item = 2131495005;

		public static final int transfer_manager_t_to_efb_check = 2131495006;

		public static final int transfer_manager_t_to_efb_fillinfo = 2131495007;

		public static final int transfer_manager_t_to_efb_item = 2131495008;

		public static final int transfer_manager_t_toefb_list_item = 2131495009;

		public static final int transfer_manager_util_activity_title = 2131495010;

		public static final int transfer_manager_view_notice = 2131495011;

		public static final int transfer_manager_view_select_transferto_time = 2131495012;


	}


	public static final class string {
		private string() {
		
		}

		public static final int account_agree = 2131820623;

		public static final int account_id = 2131820642;

		public static final int account_msg_id = 2131820665;

		public static final int account_msg_name = 2131820666;

		public static final int account_next = 2131820667;

		public static final int account_real_name = 2131820680;

		public static final int add = 2131820728;

		public static final int app_name = 2131820852;

		public static final int app_transfer_card = 2131820853;

		public static final int app_transfer_transfertocard = 2131820854;

		public static final int app_transfer_transfertoefb = 2131820855;

		public static final int back_button = 2131820875;

		public static final int bill_share = 2131820985;

		public static final int bill_share_content = 2131820986;

		public static final int bill_share_title = 2131820987;

		public static final int blue_treaty = 2131820992;

		public static final int btn_ok = 2131821014;

		public static final int camp_balance_query = 2131821053;

		public static final int camp_cancle = 2131821054;

		public static final int camp_charge_record = 2131821067;

		public static final int camp_common_question = 2131821074;

		public static final int cancel = 2131821123;

		public static final int cannot_find_contact = 2131821126;

		public static final int change_share_content = 2131821185;

		public static final int check_net_refresh = 2131821208;

		public static final int click_screen_reload = 2131821222;

		public static final int confirm_transfer_info = 2131821299;

		public static final int couldntConnectMessage = 2131821329;

		public static final int debit_card_history = 2131821425;

		public static final int dialog_call = 2131821437;

		public static final int dialog_cancel = 2131821438;

		public static final int dialog_confirm = 2131821440;

		public static final int dialog_confirm_to_credit = 2131821441;

		public static final int dialog_known = 2131821445;

		public static final int dialog_verify = 2131821453;

		public static final int dialog_wait = 2131821454;

		public static final int dilaog_share_infomation = 2131821456;

		public static final int discount_amount = 2131821457;

		public static final int download_invitation = 2131821478;

		public static final int error_input_right_realname = 2131821529;

		public static final int error_input_right_realname_new = 2131821530;

		public static final int error_sms_code_error = 2131821538;

		public static final int error_sms_code_input_three_times = 2131821539;

		public static final int error_sms_code_invalid = 2131821540;

		public static final int error_sms_send_error = 2131821541;

		public static final int fail_display_addressbook = 2131821570;

		public static final int fail_get_addressbook = 2131821571;

		public static final int fail_to_load_please_try_again_later = 2131821572;

		public static final int find_back_pwd = 2131821666;

		public static final int from_search_transfer = 2131821764;

		public static final int function_pop_help = 2131821765;

		public static final int get_operator_fail = 2131821775;

		public static final int goods_detail_group_info_privilege = 2131821788;

		public static final int has_refund = 2131821813;

		public static final int img_description = 2131822025;

		public static final int invitation_register = 2131822041;

		public static final int jsonerror = 2131822047;

		public static final int load_done = 2131822127;

		public static final int load_more = 2131822128;

		public static final int loading = 2131822133;

		public static final int message_wait = 2131822482;

		public static final int my_bill_cfedit_inprocess = 2131822887;

		public static final int my_bill_credit_submit_bank = 2131822889;

		public static final int my_bill_credit_sucessful = 2131822890;

		public static final int my_bill_detail_bulk_transfer_title = 2131822891;

		public static final int my_bill_detail_businessName = 2131822892;

		public static final int my_bill_detail_businessOrderNo = 2131822893;

		public static final int my_bill_detail_createdTime = 2131822894;

		public static final int my_bill_detail_discountAmount = 2131822895;

		public static final int my_bill_detail_fail_reason = 2131822896;

		public static final int my_bill_detail_fee = 2131822897;

		public static final int my_bill_detail_goodsName = 2131822898;

		public static final int my_bill_detail_orderAmount = 2131822899;

		public static final int my_bill_detail_payChannelName = 2131822900;

		public static final int my_bill_detail_payTime = 2131822901;

		public static final int my_bill_detail_pay_type = 2131822902;

		public static final int my_bill_detail_refundAmount = 2131822903;

		public static final int my_bill_detail_tradingPartner = 2131822904;

		public static final int my_bill_life_order_detail_pay_success = 2131822920;

		public static final int my_bill_life_order_detail_wait_pay = 2131822929;

		public static final int my_bill_menu_shopping = 2131822930;

		public static final int my_bill_state_pay_close_tips = 2131822951;

		public static final int my_bills = 2131822953;

		public static final int my_bills_actual_payment_name = 2131822954;

		public static final int my_bills_credit_refund_desc = 2131822955;

		public static final int my_bills_detail_amount_prefix = 2131822956;

		public static final int my_bills_detail_cancel = 2131822957;

		public static final int my_bills_detail_close = 2131822958;

		public static final int my_bills_detail_pay_imme = 2131822959;

		public static final int my_bills_detail_success = 2131822960;

		public static final int my_bills_detail_title_1 = 2131822961;

		public static final int my_bills_internet_connect_out_time = 2131822962;

		public static final int my_bills_list_goodType_for_empty = 2131822963;

		public static final int my_bills_list_over = 2131822964;

		public static final int my_bills_menu_all = 2131822965;

		public static final int my_bills_menu_campus_card = 2131822966;

		public static final int my_bills_menu_comm_fee = 2131822967;

		public static final int my_bills_menu_credit_card = 2131822968;

		public static final int my_bills_menu_credit_carde_progress = 2131822969;

		public static final int my_bills_menu_life_fee = 2131822970;

		public static final int my_bills_menu_phone_fee = 2131822971;

		public static final int my_bills_menu_pos = 2131822972;

		public static final int my_bills_menu_red_packet = 2131822973;

		public static final int my_bills_menu_shopping = 2131822974;

		public static final int my_bills_menu_transfer_efb = 2131822975;

		public static final int my_bills_menu_transfer_fee = 2131822976;

		public static final int my_bills_ninety_no_date = 2131822977;

		public static final int my_bills_no_internet_connect = 2131822979;

		public static final int my_bills_title = 2131822980;

		public static final int my_bills_title_campus = 2131822981;

		public static final int my_bills_title_life = 2131822982;

		public static final int my_bills_title_phone = 2131822983;

		public static final int my_bills_transfer_progress = 2131822984;

		public static final int my_bills_transfer_toefb_remind = 2131822985;

		public static final int mybill_transfer_refund_remind = 2131823005;

		public static final int mybills_list_bottom_remind = 2131823008;

		public static final int native_phone = 2131823020;

		public static final int network_error = 2131823034;

		public static final int network_error_str = 2131823035;

		public static final int network_not_normal = 2131823036;

		public static final int network_response_error = 2131823037;

		public static final int networkerror = 2131823039;

		public static final int next = 2131823123;

		public static final int nick_email_mobile = 2131823125;

		public static final int no_history_card = 2131823138;

		public static final int not_find_page = 2131823153;

		public static final int ok = 2131823169;

		public static final int ok_logon = 2131823170;

		public static final int open_success_agreen = 2131823188;

		public static final int open_success_finish = 2131823189;

		public static final int operation_has_been_cancelled = 2131823193;

		public static final int payment_failure = 2131823297;

		public static final int pcc_order_close = 2131823777;

		public static final int pcc_order_info_failure = 2131823780;

		public static final int phone_dialog_content = 2131823845;

		public static final int phone_null_function = 2131823846;

		public static final int phone_sim_disabled = 2131823848;

		public static final int please_check_mobile_network = 2131823903;

		public static final int please_enter_login_password = 2131823904;

		public static final int please_serach_contact = 2131823907;

		public static final int pub_cancel = 2131824165;

		public static final int pub_confirm = 2131824166;

		public static final int redpacket_transfer_thank = 2131824570;

		public static final int refund_amount = 2131824575;

		public static final int refund_detail = 2131824576;

		public static final int refund_detail_info = 2131824577;

		public static final int refund_fail = 2131824578;

		public static final int refund_handling = 2131824579;

		public static final int refund_info = 2131824580;

		public static final int refund_no = 2131824581;

		public static final int refund_order = 2131824582;

		public static final int refund_remark = 2131824583;

		public static final int refund_status = 2131824584;

		public static final int refund_success = 2131824585;

		public static final int refund_time = 2131824586;

		public static final int register_everyday_time = 2131824596;

		public static final int say_something = 2131825014;

		public static final int server_bussy_please_try_later = 2131825179;

		public static final int server_error = 2131825180;

		public static final int service_not_normal = 2131825181;

		public static final int settingsrexianNumber = 2131825251;

		public static final int skip = 2131825301;

		public static final int skip_all = 2131825302;

		public static final int statistics_all_transfer = 2131825807;

		public static final int statistics_collect_money_history = 2131825877;

		public static final int statistics_collect_money_history_before = 2131825878;

		public static final int statistics_collect_money_history_month_item = 2131825879;

		public static final int statistics_collect_money_history_month_item_detail = 2131825880;

		public static final int statistics_collect_money_history_order_detail = 2131825881;

		public static final int statistics_collect_money_more = 2131825882;

		public static final int statistics_collect_money_more_cancel = 2131825883;

		public static final int statistics_collect_money_more_history = 2131825884;

		public static final int statistics_collect_money_more_introduction = 2131825885;

		public static final int statistics_collect_money_more_introduction_help = 2131825886;

		public static final int statistics_collect_money_more_notice_close = 2131825887;

		public static final int statistics_collect_money_more_notice_open = 2131825888;

		public static final int statistics_collect_money_qrcode_save = 2131825889;

		public static final int statistics_collect_money_set_amount = 2131825890;

		public static final int statistics_collect_money_set_amount_back = 2131825891;

		public static final int statistics_collect_money_set_amount_note = 2131825892;

		public static final int statistics_collect_money_set_amount_submit = 2131825893;

		public static final int statistics_collect_money_transfer_amount = 2131825894;

		public static final int statistics_collect_money_transfer_back = 2131825895;

		public static final int statistics_collect_money_transfer_finished = 2131825896;

		public static final int statistics_collect_money_transfer_note = 2131825897;

		public static final int statistics_collect_money_transfer_submit = 2131825898;

		public static final int statistics_collect_money_transfer_success = 2131825899;

		public static final int statistics_home_home_transfer = 2131826000;

		public static final int statistics_limit_transfer_to_address_book = 2131826037;

		public static final int statistics_limit_transfer_to_card = 2131826038;

		public static final int statistics_limit_transfer_to_credit_card = 2131826039;

		public static final int statistics_limit_transfer_to_efb = 2131826040;

		public static final int statistics_notice_transfer = 2131826049;

		public static final int statistics_order_phonecharge = 2131826058;

		public static final int statistics_transfer = 2131826237;

		public static final int statistics_transfer_act = 2131826238;

		public static final int statistics_transfer_fee_pop = 2131826239;

		public static final int statistics_transfer_help = 2131826240;

		public static final int statistics_transfer_record = 2131826241;

		public static final int statistics_transfer_to_address_book = 2131826242;

		public static final int statistics_transfer_to_addressbook_commit = 2131826243;

		public static final int statistics_transfer_to_addressbook_contacts = 2131826244;

		public static final int statistics_transfer_to_addressbook_next = 2131826245;

		public static final int statistics_transfer_to_addressbook_paytime = 2131826246;

		public static final int statistics_transfer_to_card = 2131826247;

		public static final int statistics_transfer_to_card_commit = 2131826248;

		public static final int statistics_transfer_to_card_history = 2131826249;

		public static final int statistics_transfer_to_card_next = 2131826250;

		public static final int statistics_transfer_to_card_paytime = 2131826251;

		public static final int statistics_transfer_to_card_qcr = 2131826252;

		public static final int statistics_transfer_to_card_select_history = 2131826253;

		public static final int statistics_transfer_to_efb = 2131826254;

		public static final int statistics_transfer_to_efb_addressbook = 2131826255;

		public static final int statistics_transfer_to_efb_commit = 2131826256;

		public static final int statistics_transfer_to_efb_commit_from_list = 2131826257;

		public static final int statistics_transfer_to_efb_history = 2131826258;

		public static final int statistics_transfer_to_efb_name_verify = 2131826259;

		public static final int statistics_transfer_to_efb_next = 2131826260;

		public static final int statistics_transfer_to_efb_paytime = 2131826261;

		public static final int statistics_transfer_to_efb_paytime_from_list = 2131826262;

		public static final int statistics_transfer_to_efb_record = 2131826263;

		public static final int statistics_transfer_to_regular = 2131826264;

		public static final int text_share_1 = 2131826340;

		public static final int text_share_2 = 2131826341;

		public static final int text_share_2_bill = 2131826342;

		public static final int text_share_3 = 2131826343;

		public static final int text_share_4 = 2131826344;

		public static final int text_share_qq = 2131826345;

		public static final int text_share_qzone = 2131826346;

		public static final int text_share_sms = 2131826347;

		public static final int transfer_account_bank = 2131826399;

		public static final int transfer_account_detail = 2131826400;

		public static final int transfer_account_info = 2131826401;

		public static final int transfer_account_name = 2131826402;

		public static final int transfer_account_order = 2131826403;

		public static final int transfer_account_order_intoaccount_time = 2131826405;

		public static final int transfer_account_order_no = 2131826406;

		public static final int transfer_account_order_pay_time = 2131826407;

		public static final int transfer_account_order_pay_type = 2131826408;

		public static final int transfer_account_order_time = 2131826409;

		public static final int transfer_account_order_type = 2131826410;

		public static final int transfer_account_reason = 2131826411;

		public static final int transfer_account_remark = 2131826412;

		public static final int transfer_account_title = 2131826413;

		public static final int transfer_account_to_account = 2131826414;

		public static final int transfer_account_to_account_rechage = 2131826415;

		public static final int transfer_account_to_bankcard_order_pay_type = 2131826416;

		public static final int transfer_account_transfer_note = 2131826417;

		public static final int transfer_efubao = 2131826418;

		public static final int transfer_efubao_balance = 2131826419;

		public static final int transfer_efubao_balance_hint = 2131826420;

		public static final int transfer_efubao_freezon = 2131826421;

		public static final int transfer_efubao_mobile = 2131826422;

		public static final int transfer_efubao_mobile_hint = 2131826423;

		public static final int transfer_efubao_self = 2131826424;

		public static final int transfer_efubao_tip_new = 2131826426;

		public static final int transfer_efubao_weijihuo = 2131826427;

		public static final int transfer_get = 2131826428;

		public static final int transfer_histroy_order_info = 2131826431;

		public static final int transfer_histroy_timeline = 2131826432;

		public static final int transfer_histroy_tocard = 2131826433;

		public static final int transfer_homepage_histroy = 2131826434;

		public static final int transfer_info_card_hold_name = 2131826436;

		public static final int transfer_info_card_no = 2131826437;

		public static final int transfer_manager_efb_not_auth = 2131826438;

		public static final int transfer_manager_fee_has_quote_tip = 2131826439;

		public static final int transfer_manager_fee_intro_auth = 2131826440;

		public static final int transfer_manager_fee_intro_task = 2131826441;

		public static final int transfer_manager_fee_no_quote_tip = 2131826442;

		public static final int transfer_manager_fee_un_auth_tip = 2131826443;

		public static final int transfer_manager_transfer_limit = 2131826444;

		public static final int transfer_manager_transfer_tobank_not_company = 2131826445;

		public static final int transfer_pay = 2131826446;

		public static final int transfer_permission_explain = 2131826453;

		public static final int transfer_permission_explain_all = 2131826454;

		public static final int transfer_permission_explain_all_camera = 2131826455;

		public static final int transfer_permission_explain_camera = 2131826456;

		public static final int transfer_permission_tip = 2131826457;

		public static final int transfer_pop_record = 2131826458;

		public static final int transfer_product_permission_key_camera = 2131826459;

		public static final int transfer_product_permission_key_contact = 2131826460;

		public static final int transfer_red_packets_accounts = 2131826461;

		public static final int transfer_red_packets_amount_null = 2131826462;

		public static final int transfer_red_packets_amount_zero = 2131826463;

		public static final int transfer_red_packets_freezon = 2131826464;

		public static final int transfer_red_packets_limit_200 = 2131826465;

		public static final int transfer_red_packets_not_auth = 2131826466;

		public static final int transfer_red_packets_not_auth_merchant = 2131826467;

		public static final int transfer_red_packets_not_found = 2131826468;

		public static final int transfer_red_packets_signature_error = 2131826469;

		public static final int transfer_red_packets_success = 2131826470;

		public static final int transfer_scaner = 2131826471;

		public static final int transfer_to_account_title = 2131826472;

		public static final int transfer_to_addressbook_hint = 2131826474;

		public static final int transfer_to_card_help_center = 2131826475;

		public static final int transfer_to_card_history_list = 2131826476;

		public static final int transfer_to_efb_account_name = 2131826477;

		public static final int transfer_to_efb_confirm = 2131826478;

		public static final int transfer_to_efb_fill_account = 2131826479;

		public static final int transfer_to_efb_fill_account_hint = 2131826480;

		public static final int transfer_to_efb_fill_commit_transfer = 2131826481;

		public static final int transfer_to_efb_fill_mobile_no = 2131826482;

		public static final int transfer_to_efb_fill_mobile_no_hint = 2131826483;

		public static final int transfer_to_efb_fill_money = 2131826484;

		public static final int transfer_to_efb_fill_money_hint = 2131826485;

		public static final int transfer_to_efb_fill_name = 2131826486;

		public static final int transfer_to_efb_fill_next_btn = 2131826487;

		public static final int transfer_to_efb_fill_noti_txt = 2131826488;

		public static final int transfer_to_efb_fill_noti_txt_hint = 2131826489;

		public static final int transfer_to_efb_fill_toaccounttime = 2131826490;

		public static final int transfer_to_efb_info = 2131826491;

		public static final int transfer_to_efb_pay_info = 2131826492;

		public static final int transfer_to_efb_success = 2131826493;

		public static final int transfer_toaccount_fill_information = 2131826494;

		public static final int transfer_tocard_cardhistroy = 2131826495;

		public static final int transfer_tocard_confirm_information = 2131826496;

		public static final int transfer_tocard_fill_information = 2131826497;

		public static final int transfer_tocard_mycard = 2131826498;

		public static final int waitforloading = 2131826665;

		public static final int yuan = 2131826808;


	}


	public static final class style {
		private style() {
		
		}

		public static final int AnimBottom = 2131886085;

		public static final int Dialog_Fullscreen = 2131886282;

		public static final int anim_dialog = 2131886568;

		public static final int base_btn_red = 2131886570;

		public static final int broken_money_text = 2131886574;

		public static final int card_padding = 2131886575;

		public static final int comm_btn_long_style = 2131886581;

		public static final int comm_layout_bg_padding_little_style = 2131886582;

		public static final int comm_layout_bg_padding_style = 2131886583;

		public static final int cross_dialog = 2131886602;

		public static final int dark_dialog = 2131886605;

		public static final int dialog = 2131886606;

		public static final int edit_transfer = 2131886617;

		public static final int logon_img_style = 2131886686;

		public static final int main_fragmenttab_text = 2131886701;

		public static final int repay_card_no_text = 2131886802;

		public static final int sdk_dialog_txt_size = 2131886811;

		public static final int sdk_dialog_view = 2131886812;

		public static final int sdk_text_little_gray = 2131886818;

		public static final int text_20 = 2131886832;

		public static final int text_22 = 2131886833;

		public static final int text_23 = 2131886834;

		public static final int text_24 = 2131886835;

		public static final int text_gray_22 = 2131886843;

		public static final int text_transfer = 2131886851;

		public static final int transfer_safe_tip = 2131886856;


	}


	public static final class styleable {
		private styleable() {
		
		}

		public static final int BillTabSlidingStrip_BillpstsDividerColor = 0;
		public static final int BillTabSlidingStrip_BillpstsDividerPadding = 1;
		public static final int BillTabSlidingStrip_BillpstsIndicatorColor = 2;
		public static final int BillTabSlidingStrip_BillpstsIndicatorHeight = 3;
		public static final int BillTabSlidingStrip_BillpstsPadding = 4;
		public static final int BillTabSlidingStrip_BillpstsScrollOffset = 5;
		public static final int BillTabSlidingStrip_BillpstsShouldExpand = 6;
		public static final int BillTabSlidingStrip_BillpstsTabBackground = 7;
		public static final int BillTabSlidingStrip_BillpstsTabPaddingLeftRight = 8;
		public static final int BillTabSlidingStrip_BillpstsTextAllCaps = 9;
		public static final int BillTabSlidingStrip_BillpstsUnderlineColor = 10;
		public static final int BillTabSlidingStrip_BillpstsUnderlineHeight = 11;
		public static final int BillTabSlidingStrip_BillselectedTabTextColor = 12;

		public static final int CarouselView_indicatorHeight = 0;
		public static final int CarouselView_indicatorWidth = 1;

		public static final int CircularProgressView_cpv_animAutostart = 0;
		public static final int CircularProgressView_cpv_animDuration = 1;
		public static final int CircularProgressView_cpv_animSteps = 2;
		public static final int CircularProgressView_cpv_animSwoopDuration = 3;
		public static final int CircularProgressView_cpv_animSyncDuration = 4;
		public static final int CircularProgressView_cpv_color = 5;
		public static final int CircularProgressView_cpv_indeterminate = 6;
		public static final int CircularProgressView_cpv_maxProgress = 7;
		public static final int CircularProgressView_cpv_progress = 8;
		public static final int CircularProgressView_cpv_startAngle = 9;
		public static final int CircularProgressView_cpv_thickness = 10;
		public static final int CircularProgressView_srl_animAutostart = 11;
		public static final int CircularProgressView_srl_animDuration = 12;
		public static final int CircularProgressView_srl_animSteps = 13;
		public static final int CircularProgressView_srl_animSwoopDuration = 14;
		public static final int CircularProgressView_srl_animSyncDuration = 15;
		public static final int CircularProgressView_srl_color = 16;
		public static final int CircularProgressView_srl_indeterminate = 17;
		public static final int CircularProgressView_srl_maxProgress = 18;
		public static final int CircularProgressView_srl_progress = 19;
		public static final int CircularProgressView_srl_startAngle = 20;
		public static final int CircularProgressView_srl_thickness = 21;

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

		public static final int DotIndicator_dotRadius = 0;

		public static final int DoubleWaveView_backgroudColor = 0;
		public static final int DoubleWaveView_max = 1;
		public static final int DoubleWaveView_progress = 2;
		public static final int DoubleWaveView_progressColor = 3;

		public static final int EpaCircleProgressBar_circle_arrow_height = 0;
		public static final int EpaCircleProgressBar_circle_arrow_width = 1;
		public static final int EpaCircleProgressBar_circle_background_color = 2;
		public static final int EpaCircleProgressBar_circle_enable_circle_background = 3;
		public static final int EpaCircleProgressBar_circle_inner_radius = 4;
		public static final int EpaCircleProgressBar_circle_max = 5;
		public static final int EpaCircleProgressBar_circle_progress = 6;
		public static final int EpaCircleProgressBar_circle_progress_color = 7;
		public static final int EpaCircleProgressBar_circle_progress_stoke_width = 8;
		public static final int EpaCircleProgressBar_circle_progress_text_color = 9;
		public static final int EpaCircleProgressBar_circle_progress_text_size = 10;
		public static final int EpaCircleProgressBar_circle_progress_text_visibility = 11;
		public static final int EpaCircleProgressBar_circle_show_arrow = 12;

		public static final int GalleryStyle_needTrans = 0;
		public static final int GalleryStyle_needZoom = 1;

		public static final int GridLinearLayout_columns = 0;
		public static final int GridLinearLayout_horizontalSpace = 1;
		public static final int GridLinearLayout_rows = 2;
		public static final int GridLinearLayout_verticalSpace = 3;

		public static final int MRecyclerView_dividerColor = 0;
		public static final int MRecyclerView_dividerHeight = 1;
		public static final int MRecyclerView_dividerOffsetEnd = 2;
		public static final int MRecyclerView_dividerOffsetStart = 3;
		public static final int MRecyclerView_mode = 4;
		public static final int MRecyclerView_numColumns = 5;
		public static final int MRecyclerView_orientation = 6;

		public static final int MRefreshView_autoLoadMore = 0;
		public static final int MRefreshView_autoRefresh = 1;
		public static final int MRefreshView_isHeightMatchParent = 2;
		public static final int MRefreshView_isWidthMatchParent = 3;

		public static final int MySlidingDrawer_allowSingleTap = 0;
		public static final int MySlidingDrawer_animateOnClick = 1;
		public static final int MySlidingDrawer_bottomOffset = 2;
		public static final int MySlidingDrawer_content = 3;
		public static final int MySlidingDrawer_handle = 4;
		public static final int MySlidingDrawer_orientation = 5;
		public static final int MySlidingDrawer_topOffset = 6;

		public static final int NewSafeEditText_myKeyboardType = 0;

		public static final int PagerSlidingTabStrip_pstsDividerColor = 0;
		public static final int PagerSlidingTabStrip_pstsDividerPadding = 1;
		public static final int PagerSlidingTabStrip_pstsIndicatorColor = 2;
		public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 3;
		public static final int PagerSlidingTabStrip_pstsPadding = 4;
		public static final int PagerSlidingTabStrip_pstsScrollOffset = 5;
		public static final int PagerSlidingTabStrip_pstsShouldExpand = 6;
		public static final int PagerSlidingTabStrip_pstsTabBackground = 7;
		public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 8;
		public static final int PagerSlidingTabStrip_pstsTextAllCaps = 9;
		public static final int PagerSlidingTabStrip_pstsTextColor = 10;
		public static final int PagerSlidingTabStrip_pstsTextShowSpacing = 11;
		public static final int PagerSlidingTabStrip_pstsUnderlineColor = 12;
		public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 13;
		public static final int PagerSlidingTabStrip_selectedTabTextColor = 14;

		public static final int PagerSlidingTab_tab_backgrounds = 0;
		public static final int PagerSlidingTab_tab_dividerColor = 1;
		public static final int PagerSlidingTab_tab_indicatorColor = 2;
		public static final int PagerSlidingTab_tab_indicatorHeight = 3;
		public static final int PagerSlidingTab_tab_paddingLeftRight = 4;
		public static final int PagerSlidingTab_tab_pst_dividerPadding = 5;
		public static final int PagerSlidingTab_tab_pst_textAllCaps = 6;
		public static final int PagerSlidingTab_tab_sameLine = 7;
		public static final int PagerSlidingTab_tab_scrollOffset = 8;
		public static final int PagerSlidingTab_tab_selecttextSize = 9;
		public static final int PagerSlidingTab_tab_textColor = 10;
		public static final int PagerSlidingTab_tab_textSize = 11;
		public static final int PagerSlidingTab_tab_textStyle = 12;
		public static final int PagerSlidingTab_tab_underlineColor = 13;
		public static final int PagerSlidingTab_tab_underlineHeight = 14;

		public static final int PhoneSelectView_titleTxt = 0;

		public static final int ProgressBarView_circleColor = 0;
		public static final int ProgressBarView_ringColor = 1;
		public static final int ProgressBarView_sn_radius = 2;
		public static final int ProgressBarView_strokeWidth = 3;

		public static final int PullToRefresh_adapterViewBackground = 0;
		public static final int PullToRefresh_headerBackground = 1;
		public static final int PullToRefresh_headerTextColor = 2;
		public static final int PullToRefresh_model = 3;
		public static final int PullToRefresh_ptrAdapterViewBackground = 4;
		public static final int PullToRefresh_ptrAnimationStyle = 5;
		public static final int PullToRefresh_ptrDrawable = 6;
		public static final int PullToRefresh_ptrDrawableBottom = 7;
		public static final int PullToRefresh_ptrDrawableEnd = 8;
		public static final int PullToRefresh_ptrDrawableStart = 9;
		public static final int PullToRefresh_ptrDrawableTop = 10;
		public static final int PullToRefresh_ptrHeaderBackground = 11;
		public static final int PullToRefresh_ptrHeaderSubTextColor = 12;
		public static final int PullToRefresh_ptrHeaderTextAppearance = 13;
		public static final int PullToRefresh_ptrHeaderTextColor = 14;
		public static final int PullToRefresh_ptrListViewExtrasEnabled = 15;
		public static final int PullToRefresh_ptrMode = 16;
		public static final int PullToRefresh_ptrOverScroll = 17;
		public static final int PullToRefresh_ptrRefreshableViewBackground = 18;
		public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 19;
		public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 20;
		public static final int PullToRefresh_ptrShowIndicator = 21;
		public static final int PullToRefresh_ptrSubHeaderTextAppearance = 22;

		public static final int ReboundAbsSpinner_entries = 0;

		public static final int ReboundGallery_animationDuration = 0;
		public static final int ReboundGallery_gravity = 1;
		public static final int ReboundGallery_spacing = 2;
		public static final int ReboundGallery_unselectedAlpha = 3;

		public static final int RippleLayout_recordColor = 0;
		public static final int RippleLayout_recordDuration = 1;
		public static final int RippleLayout_recordRadius = 2;
		public static final int RippleLayout_recordRippleNums = 3;
		public static final int RippleLayout_recordScale = 4;
		public static final int RippleLayout_recordStrokeWidth = 5;

		public static final int RoundImageView_borderRadius = 0;
		public static final int RoundImageView_type = 1;
		public static final int RoundImageView_yxType = 2;

		public static final int SaundProgressBar_offset = 0;
		public static final int SaundProgressBar_progressIndicator = 1;
		public static final int SaundProgressBar_textAlign = 2;
		public static final int SaundProgressBar_textColor = 3;
		public static final int SaundProgressBar_textSize = 4;
		public static final int SaundProgressBar_textStyle = 5;

		public static final int SwipeLayout_bottomEdgeSwipeOffset = 0;
		public static final int SwipeLayout_clickToClose = 1;
		public static final int SwipeLayout_drag_edge = 2;
		public static final int SwipeLayout_leftEdgeSwipeOffset = 3;
		public static final int SwipeLayout_rightEdgeSwipeOffset = 4;
		public static final int SwipeLayout_show_mode = 5;
		public static final int SwipeLayout_topEdgeSwipeOffset = 6;

		public static final int Theme_entries = 0;
		public static final int Theme_gravity = 1;
		public static final int Theme_reboundGalleryStyle = 2;
		public static final int Theme_reboundSpinnerStyle = 3;

		public static final int TitleBar_backButtonBgIcon = 0;
		public static final int TitleBar_backButtonIcon = 1;
		public static final int TitleBar_backText = 2;
		public static final int TitleBar_genericButtonBgIcon = 3;
		public static final int TitleBar_genericButtonIcon = 4;
		public static final int TitleBar_genericButtonText = 5;
		public static final int TitleBar_showBackButton = 6;
		public static final int TitleBar_showGenericButton = 7;
		public static final int TitleBar_titleIcon = 8;
		public static final int TitleBar_titleText = 9;

		public static final int VoiceHomeLayout_beginSpeakingView = 0;
		public static final int VoiceHomeLayout_guideView = 1;
		public static final int VoiceHomeLayout_moreView = 2;
		public static final int VoiceHomeLayout_noNetWorkView = 3;
		public static final int VoiceHomeLayout_unHeardView = 4;

		public static final int[] BillTabSlidingStrip = { 2130968576, 2130968577, 2130968578, 2130968579,
				2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587,
				2130968588 };

		public static final int[] CarouselView = { 2130968984, 2130968988 };

		public static final int[] CircularProgressView = { 2130968792, 2130968793, 2130968794, 2130968795,
				2130968796, 2130968797, 2130968798, 2130968799, 2130968800, 2130968801, 2130968802, 2130969599,
				2130969600, 2130969601, 2130969602, 2130969603, 2130969604, 2130969605, 2130969606, 2130969607,
				2130969608, 2130969609 };

		public static final int[] CommEdit = { 2130968808, 2130968809, 2130968813, 2130968841, 2130968958,
				2130969000, 2130969069, 2130969195, 2130969288, 2130969289, 2130969290, 2130969291, 2130969318,
				2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326,
				2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969518, 2130969530, 2130969693,
				2130969694, 2130969699, 2130969700 };

		public static final int[] DotIndicator = { 2130968829 };

		public static final int[] DoubleWaveView = { 2130968662, 2130969191, 2130969351, 2130969357 };

		public static final int[] EpaCircleProgressBar = { 2130968728, 2130968729, 2130968730, 2130968731,
				2130968732, 2130968733, 2130968734, 2130968735, 2130968736, 2130968737, 2130968738, 2130968739,
				2130968740 };

		public static final int[] GalleryStyle = { 2130969285, 2130969286 };

		public static final int[] GridLinearLayout = { 2130968766, 2130968961, 2130969489, 2130969763 };

		public static final int[] MRecyclerView = { 2130968818, 2130968822, 2130968824, 2130968825, 2130969248,
				2130969292, 2130969297 };

		public static final int[] MRefreshView = { 2130968650, 2130968652, 2130969004, 2130969007 };

		public static final int[] MySlidingDrawer = { 2130968639, 2130968644, 2130968692, 2130968771, 2130968946,
				2130969297, 2130969750 };

		public static final int[] NewSafeEditText = { 2130969280 };

		public static final int[] PagerSlidingTab = { 2130969664, 2130969665, 2130969666, 2130969667, 2130969668,
				2130969669, 2130969670, 2130969671, 2130969672, 2130969673, 2130969674, 2130969675, 2130969676,
				2130969677, 2130969678 };

		public static final int[] PagerSlidingTabStrip = { 2130969363, 2130969364, 2130969365, 2130969366,
				2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374,
				2130969375, 2130969376, 2130969503 };

		public static final int[] PhoneSelectView = { 2130969737 };

		public static final int[] ProgressBarView = { 2130968724, 2130969472, 2130969527, 2130969634 };

		public static final int[] PullToRefresh = { 2130968626, 2130968949, 2130968951, 2130969249, 2130969377,
				2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385,
				2130969386, 2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393,
				2130969394, 2130969395 };

		public static final int[] ReboundAbsSpinner = { 2130968845 };

		public static final int[] ReboundGallery = { 2130968645, 2130968940, 2130969533, 2130969760 };

		public static final int[] RippleLayout = { 2130969460, 2130969461, 2130969462, 2130969463, 2130969464,
				2130969465 };

		public static final int[] RoundImageView = { 2130968683, 2130969757, 2130969795 };

		public static final int[] SaundProgressBar = { 2130969294, 2130969359, 2130969679, 2130969689, 2130969697,
				2130969698 };

		public static final int[] SwipeLayout = { 2130968691, 2130968742, 2130968830, 2130969139, 2130969469,
				2130969519, 2130969749 };

		public static final int[] Theme = { 2130968845, 2130968940, 2130969458, 2130969459 };

		public static final int[] TitleBar = { 2130968659, 2130968660, 2130968661, 2130968933, 2130968934,
				2130968935, 2130969505, 2130969512, 2130969726, 2130969733 };

		public static final int[] VoiceHomeLayout = { 2130968677, 2130968945, 2130969250, 2130969287,
				2130969758 };


	}
}
