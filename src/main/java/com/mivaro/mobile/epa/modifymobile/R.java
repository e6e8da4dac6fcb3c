package com.mivaro.mobile.epa.modifymobile;

public final class R {

	private R() {}

	public static final class string {
		public static final int mm_sdk_error_input_right_mobile_no = 0x7f1107aa;
		public static final int mm_sdk_account_logon_bind = 0x7f1107a4;
		public static final int mm_sdk_person_info_mobile_modify = 0x7f1107ae;
		public static final int app_name = 0x7f110134;
		public static final int mm_sdk_statistics_account_mobile_unavailable = 0x7f1107b1;
		public static final int mm_sdk_statistics_account_mobile_available = 0x7f1107b0;
		public static final int mm_sdk_change_phone = 0x7f1107a9;
		public static final int mm_sdk_statistics_email_bind_mobile_getsms = 0x7f1107b4;
		public static final int mm_sdk_statistics_email_bind_mobile_getSmsCode = 0x7f1107b3;
		public static final int mm_sdk_statistics_email_bind_mobile_bind = 0x7f1107b2;
		public static final int mm_sdk_btn_ok = 0x7f1107a6;
		public static final int mm_sdk_change_mobile_bind_remind = 0x7f1107a8;
		public static final int mm_sdk_no_bind = 0x7f1107ab;
		public static final int mm_sdk_account_phone_nochange = 0x7f1107a5;
		public static final int mm_sdk_nochange_content = 0x7f1107ac;
		public static final int mm_sdk_register_sms_code = 0x7f1107af;
		public static final int mm_sdk_person_info_mobile = 0x7f1107ad;
		public static final int mm_sdk_card_sms_get_verify = 0x7f1107a7;

		private string() {}
	}


	public static final class style {
		public static final int AppTheme = 0x7f12000e;

		public static final int mm_sdk_comm_btn_long_style = 0x7f12026e;

		private style() {}
	}

	public static final class styleable {
		public static final int[] TitleView = { 0x7f04047b };

		public static final int TitleView_title = 0;

		private styleable() {}
	}

	public static final class attr {
		public static final int title = 0x7f04047b;

		private attr() {}
	}


	public static final class drawable {
		public static final int mm_sdk_base_btnbg_normal = 0x7f0808ec;
		public static final int mm_sdk_base_btnbg_press = 0x7f0808ed;
		public static final int mm_sdk_base_btnbg_unclick = 0x7f0808ee;
		public static final int mm_sdk_base_btnred_background = 0x7f0808ef;
		public static final int dialog_btn_press = 0x7f080483;
		public static final int dialog_btn_normal = 0x7f080482;

		private drawable() {}
	}

	public static final class layout {
		public static final int mm_sdk_activity_change_mobile_binded = 0x7f0c053d;
		public static final int mm_sdk_activity_mobile_no_bind = 0x7f0c0540;
		public static final int mm_sdk_activity_title = 0x7f0c0541;
		public static final int mm_sdk_activity_mobile_binded = 0x7f0c053f;
		public static final int mm_sdk_adapter_check_method_item = 0x7f0c0542;
		public static final int mm_sdk_activity_mobile_bind_new = 0x7f0c053e;
		public static final int mm_sdk_layout_check_method = 0x7f0c0543;

		private layout() {}
	}

	public static final class mipmap {
		public static final int mm_sdk_nochange_activity = 0x7f0e004e;
		public static final int mm_sdk_text_view_bg_top = 0x7f0e0052;
		public static final int mm_sdk_text_view_bg_bottom = 0x7f0e0051;
		public static final int ic_launcher = 0x7f0e003c;
		public static final int mm_sdk_arrow_right = 0x7f0e0048;
		public static final int mm_sdk_red_envelope_disable_btn = 0x7f0e004f;
		public static final int mm_sdk_about_right_icon = 0x7f0e0047;
		public static final int mm_sdk_icon_back = 0x7f0e0049;
		public static final int mm_sdk_red_envolope_enable_btn = 0x7f0e0050;
		public static final int ic_launcher_round = 0x7f0e003d;
		public static final int mm_sdk_logon_edit_text_bg = 0x7f0e004a;
		public static final int mm_sdk_mobile_bind = 0x7f0e004b;
		public static final int mm_sdk_mobile_change = 0x7f0e004c;
		public static final int mm_sdk_mobile_new = 0x7f0e004d;

		private mipmap() {}
	}

	public static final class color {
		public static final int mm_sdk_bg_whole_gray = 0x7f0602de;
		public static final int mm_sdk_comm_edit_blue_bg_hint_txt_color = 0x7f0602e8;
		public static final int mm_sdk_color_C3C3C3 = 0x7f0602e4;
		public static final int mm_sdk_color_FFD600 = 0x7f0602e6;
		public static final int mm_sdk_color_F2F2F2 = 0x7f0602e5;
		public static final int mm_sdk_color_1F86ED = 0x7f0602e0;
		public static final int mm_sdk_white = 0x7f0602ed;
		public static final int mm_sdk_colorBlack = 0x7f0602df;
		public static final int mm_sdk_transparent = 0x7f0602ec;
		public static final int mm_sdk_list_divider_color = 0x7f0602ea;
		public static final int mm_sdk_my_account_btn_unclick_color = 0x7f0602eb;
		public static final int mm_sdk_bg_light_gray = 0x7f0602dd;
		public static final int mm_sdk_color_353d44 = 0x7f0602e1;
		public static final int mm_sdk_color_666666 = 0x7f0602e2;
		public static final int mm_sdk_color_909090 = 0x7f0602e3;
		public static final int mm_sdk_color_cacaca = 0x7f0602e7;
		public static final int mm_sdk_e8e8e8e = 0x7f0602e9;

		private color() {}
	}

	public static final class id {
		public static final int mm_sdk_mobie_new = 0x7f0a119f;
		public static final int image_tip = 0x7f0a0bc9;
		public static final int tip2 = 0x7f0a1d11;
		public static final int tip1 = 0x7f0a1d10;
		public static final int mm_sdk_ok = 0x7f0a11a0;
		public static final int rengong = 0x7f0a17bb;
		public static final int to_ok = 0x7f0a1d56;
		public static final int tv_content = 0x7f0a1eb3;
		public static final int eticket_btn_back = 0x7f0a07d8;
		public static final int change_mobile = 0x7f0a03c8;
		public static final int mm_sdk_get_sms = 0x7f0a119e;
		public static final int mm_sdk_voice_sms = 0x7f0a11a1;
		public static final int mm_sdk_code_check = 0x7f0a119d;
		public static final int mobile_nouse = 0x7f0a11bc;
		public static final int title = 0x7f0a1d1c;
		public static final int mobile_use = 0x7f0a11c1;
		public static final int check_method_line = 0x7f0a0425;
		public static final int mobileNum = 0x7f0a11a2;
		public static final int check_method = 0x7f0a0424;
		public static final int check_methods = 0x7f0a0426;
		public static final int back_icon = 0x7f0a011a;

		private id() {}
	}

	public static final class dimen {
		public static final int mm_sdk_comm_padding_size_3 = 0x7f0701e6;
		public static final int mm_sdk_comm_padding_size_4 = 0x7f0701e7;
		public static final int mm_sdk_comm_padding_size_9 = 0x7f0701e9;
		public static final int mm_sdk_comm_padding_size_8 = 0x7f0701e8;
		public static final int mm_sdk_title_height = 0x7f0701f0;
		public static final int mm_sdk_comm_padding_size_2 = 0x7f0701e5;
		public static final int mm_sdk_text_14sp = 0x7f0701ed;
		public static final int mm_sdk_text_15sp = 0x7f0701ee;
		public static final int mm_sdk_item_height = 0x7f0701eb;
		public static final int mm_sdk_home_default_side_margin = 0x7f0701ea;
		public static final int mm_sdk_text_16sp = 0x7f0701ef;
		public static final int mm_sdk_ok = 0x7f0701ec;

		private dimen() {}
	}
}
