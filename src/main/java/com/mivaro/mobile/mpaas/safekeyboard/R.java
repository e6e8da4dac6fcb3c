package com.mivaro.mobile.mpaas.safekeyboard;

public final class R {
	private R() {
	}

	public static final class anim {
		private anim() {
		}

		public static final int snsecurity_keyboard_push_down_out = 2130772131;
		public static final int snsecurity_keyboard_push_up_in = 2130772132;
	}

	public static final class array {
		private array() {
		}

		public static final int snsecurity_keyboard_row1_abc_shift_up = 2130903144;
		public static final int snsecurity_keyboard_row1_num_shift_up = 2130903145;
		public static final int snsecurity_keyboard_row2_abc_shift_up = 2130903146;
		public static final int snsecurity_keyboard_row2_num_shift_down = 2130903147;
		public static final int snsecurity_keyboard_row2_num_shift_up = 2130903148;
		public static final int snsecurity_keyboard_row3_abc_shift_up = 2130903149;
		public static final int snsecurity_keyboard_row3_num_shift_down = 2130903150;
		public static final int snsecurity_keyboard_row3_num_shift_up = 2130903151;
		public static final int snsecurity_keyboard_sign_row1_array = 2130903152;
		public static final int snsecurity_keyboard_sign_row2_array = 2130903153;
		public static final int snsecurity_keyboard_sign_row3_array = 2130903154;
	}

	public static final class attr {
		private attr() {
		}

		public static final int clearIcon = 2130968741;
		public static final int inputLengthLimit = 2130968999;
		public static final int invisibleDrawable = 2130969002;
		public static final int isDisOrder = 2130969003;
		public static final int keyboardType = 2130969042;
		public static final int onConfirmClick = 2130969295;
		public static final int placeholder = 2130969339;
		public static final int showDeleteBtn = 2130969507;
		public static final int showOriginalData = 2130969514;
		public static final int thirdEncryptMode = 2130969714;
		public static final int visibleDrawable = 2130969767;
	}

	public static final class color {
		private color() {
		}

		public static final int snsecurity_keyboard_T_black = 2131100811;
		public static final int snsecurity_keyboard_enter_text_color = 2131100812;
		public static final int snsecurity_keyboard_text_color = 2131100813;
		public static final int snsecurity_keyboard_top_text_color = 2131100814;
	}

	public static final class dimen {
		private dimen() {
		}

		public static final int snsecurity_safe_keyboard_bottom_text_size = 2131165916;
		public static final int snsecurity_safe_keyboard_character_text_size = 2131165917;
		public static final int snsecurity_safe_keyboard_num_text_size = 2131165918;
		public static final int snsecurity_safe_keyboard_text_size = 2131165919;
		public static final int snsecurity_safe_keyboard_top_text_size = 2131165920;
		public static final int snsecurity_text_18sp = 2131165921;
	}

	public static final class drawable {
		private drawable() {
		}

		public static final int snsecurity_keyboard_character_delete_botton = 2131234866;
		public static final int snsecurity_keyboard_character_enter = 2131234867;
		public static final int snsecurity_keyboard_character_enter_bg_style = 2131234868;
		public static final int snsecurity_keyboard_character_larger_button = 2131234869;
		public static final int snsecurity_keyboard_character_small_button = 2131234870;
		public static final int snsecurity_keyboard_delete_icon = 2131234871;
		public static final int snsecurity_keyboard_enter_textcolor_style = 2131234872;
		public static final int snsecurity_keyboard_input_invisible = 2131234873;
		public static final int snsecurity_keyboard_input_visible = 2131234874;
		public static final int snsecurity_keyboard_item_bg = 2131234875;
		public static final int snsecurity_keyboard_item_bg_down = 2131234876;
		public static final int snsecurity_keyboard_key_bg = 2131234877;
		public static final int snsecurity_keyboard_new_bg = 2131234878;
		public static final int snsecurity_keyboard_new_pop_show = 2131234879;
		public static final int snsecurity_keyboard_num_bg = 2131234880;
		public static final int snsecurity_keyboard_num_bg_hover = 2131234881;
		public static final int snsecurity_keyboard_num_bg_style = 2131234882;
		public static final int snsecurity_keyboard_num_delete_bg_style = 2131234883;
		public static final int snsecurity_keyboard_num_delete_botton = 2131234884;
		public static final int snsecurity_keyboard_num_enter_bg_style = 2131234885;
		public static final int snsecurity_keyboard_top_text_bg = 2131234886;
	}

	public static final class id {
		private id() {
		}

		public static final int cardId = 2131362604;
		public static final int character = 2131362776;
		public static final int hidden = 2131364536;
		public static final int key_123 = 2131365290;
		public static final int key_ABC = 2131365291;
		public static final int key_a = 2131365292;
		public static final int key_b = 2131365293;
		public static final int key_bottom = 2131365294;
		public static final int key_c = 2131365295;
		public static final int key_d = 2131365296;
		public static final int key_del1 = 2131365297;
		public static final int key_del1_linearlayout = 2131365298;
		public static final int key_e = 2131365299;
		public static final int key_enter = 2131365300;
		public static final int key_f = 2131365301;
		public static final int key_g = 2131365302;
		public static final int key_h = 2131365303;
		public static final int key_i = 2131365304;
		public static final int key_j = 2131365305;
		public static final int key_k = 2131365306;
		public static final int key_l = 2131365307;
		public static final int key_m = 2131365308;
		public static final int key_n = 2131365309;
		public static final int key_o = 2131365310;
		public static final int key_p = 2131365311;
		public static final int key_q = 2131365312;
		public static final int key_r = 2131365313;
		public static final int key_s = 2131365314;
		public static final int key_space = 2131365315;
		public static final int key_t = 2131365316;
		public static final int key_u = 2131365317;
		public static final int key_v = 2131365318;
		public static final int key_w = 2131365319;
		public static final int key_x = 2131365320;
		public static final int key_y = 2131365321;
		public static final int key_z = 2131365322;
		public static final int keyboard_charerter_layout = 2131365323;
		public static final int keyboard_charerter_sign_ll_key_area = 2131365324;
		public static final int keyboard_dianhao = 2131365325;
		public static final int keyboard_douhao = 2131365326;
		public static final int keyboard_goto_sign = 2131365327;
		public static final int keyboard_number_button_delete = 2131365328;
		public static final int keyboard_number_button_enter = 2131365329;
		public static final int keyboard_number_row_four = 2131365330;
		public static final int keyboard_number_row_one = 2131365331;
		public static final int keyboard_number_row_three = 2131365332;
		public static final int keyboard_number_row_two = 2131365333;
		public static final int keyboard_number_style_layout = 2131365334;
		public static final int keyboard_number_text_character = 2131365335;
		public static final int keyboard_number_text_eight = 2131365336;
		public static final int keyboard_number_text_fine = 2131365337;
		public static final int keyboard_number_text_four = 2131365338;
		public static final int keyboard_number_text_nine = 2131365339;
		public static final int keyboard_number_text_one = 2131365340;
		public static final int keyboard_number_text_seven = 2131365341;
		public static final int keyboard_number_text_sign = 2131365342;
		public static final int keyboard_number_text_six = 2131365343;
		public static final int keyboard_number_text_three = 2131365344;
		public static final int keyboard_number_text_two = 2131365345;
		public static final int keyboard_number_text_zero = 2131365346;
		public static final int keyboard_sign_aitehao = 2131365347;
		public static final int keyboard_sign_andhao = 2131365348;
		public static final int keyboard_sign_baifenhao = 2131365349;
		public static final int keyboard_sign_bolanghao = 2131365350;
		public static final int keyboard_sign_del_button = 2131365351;
		public static final int keyboard_sign_dengyuhao = 2131365352;
		public static final int keyboard_sign_dianhao = 2131365353;
		public static final int keyboard_sign_dingjiaohao = 2131365354;
		public static final int keyboard_sign_dollor = 2131365355;
		public static final int keyboard_sign_douhao = 2131365356;
		public static final int keyboard_sign_fenhao = 2131365357;
		public static final int keyboard_sign_gantanhao = 2131365358;
		public static final int keyboard_sign_jiahao = 2131365359;
		public static final int keyboard_sign_jianhao = 2131365360;
		public static final int keyboard_sign_jinhao = 2131365361;
		public static final int keyboard_sign_layout = 2131365362;
		public static final int keyboard_sign_maohao = 2131365363;
		public static final int keyboard_sign_row1 = 2131365364;
		public static final int keyboard_sign_row2 = 2131365365;
		public static final int keyboard_sign_row3 = 2131365366;
		public static final int keyboard_sign_shuhao = 2131365367;
		public static final int keyboard_sign_wenhao = 2131365368;
		public static final int keyboard_sign_xiahuaxianhao = 2131365369;
		public static final int keyboard_sign_xinghao = 2131365370;
		public static final int keyboard_sign_youdakuohao = 2131365371;
		public static final int keyboard_sign_youjianjiaohao = 2131365372;
		public static final int keyboard_sign_youkuohao = 2131365373;
		public static final int keyboard_sign_youzhongkuohao = 2131365374;
		public static final int keyboard_sign_zuodakuohao = 2131365375;
		public static final int keyboard_sign_zuojianjiaohao = 2131365376;
		public static final int keyboard_sign_zuokuohao = 2131365377;
		public static final int keyboard_sign_zuozhongkuohao = 2131365378;
		public static final int ll_key_area = 2131365717;
		public static final int md5 = 2131366211;
		public static final int md5AndRsa = 2131366212;
		public static final int newkeyboard = 2131366641;
		public static final int number = 2131366772;
		public static final int numberPriority = 2131366774;
		public static final int pointNumber = 2131367341;
		public static final int row1_frame = 2131368114;
		public static final int row2_frame = 2131368115;
		public static final int row3_frame = 2131368116;
		public static final int rsa = 2131368119;
		public static final int safeNote = 2131368175;
	}

	public static final class layout {
		private layout() {
		}

		public static final int snsecurity_keyboard_new_layout = 2131494916;
		public static final int snsecurity_keyboard_number_style_layout = 2131494917;
		public static final int snsecurity_keyboard_sign_style_layout = 2131494918;
	}

	public static final class string {
		private string() {
		}

		public static final int snsecurity_keyboard_enter_text = 2131825528;
		public static final int snsecurity_keyboard_space_tetx = 2131825529;
		public static final int snsecurity_keyboard_top_text = 2131825530;
	}

	public static final class styleable {
		private styleable() {
		}

		public static final int[] SNSafeEditText = new int[] {};
		public static final int SNSafeEditText_clearIcon = 0;
		public static final int SNSafeEditText_inputLengthLimit = 1;
		public static final int SNSafeEditText_invisibleDrawable = 2;
		public static final int SNSafeEditText_isDisOrder = 3;
		public static final int SNSafeEditText_keyboardType = 4;
		public static final int SNSafeEditText_onConfirmClick = 5;
		public static final int SNSafeEditText_placeholder = 6;
		public static final int SNSafeEditText_showDeleteBtn = 7;
		public static final int SNSafeEditText_showOriginalData = 8;
		public static final int SNSafeEditText_thirdEncryptMode = 9;
		public static final int SNSafeEditText_visibleDrawable = 10;
	}
}
