package com.mivaro.mobile.epa.logonpwdmanager;

/**
 * 登录密码管理SDK资源类
 */

public final class R {
	private R() {
	}

	public static final class attr {
		private attr() {
		}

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
	}

	public static final class styleable {
		private styleable() {
		}

		public static final int[] CommEdit = {
				2130968808, 2130968809, 2130968813, 2130968841, 2130968958,
				2130969000, 2130969069, 2130969195, 2130969288, 2130969289,
				2130969290, 2130969291, 2130969318, 2130969319, 2130969320,
				2130969321, 2130969322, 2130969323, 2130969324, 2130969325,
				2130969326, 2130969327, 2130969328, 2130969329, 2130969330,
				2130969331, 2130969518, 2130969530, 2130969693, 2130969694,
				2130969699, 2130969700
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
	}

	public static final class drawable {
		private drawable() {
		}

		public static final int logon_sdk_pwd_invisible = 2131232908;
		public static final int logon_sdk_pwd_visible = 2131232909;
		public static final int rlp_sdk_arrow_right = 2131234323;
		public static final int rlp_sdk_arrow_right_black = 2131234324;
		public static final int  rlp_sdk_btn_bg = 2131234325;
		public static final int  rlp_sdk_cannot_setpwd = 2131234326;
		public static final int rlp_sdk_comm_edit_bg = 2131234327;
		public static final int rlp_sdk_eye_visible = 2131234328;
		public static final int  rlp_sdk_img_back = 2131234329;
        public static final int  rlp_sdk_img_delete = 2131234330;
		public static final int rlp_sdk_progressbar_secure = 2131234331;
		public static final int  rlp_sdk_pwd_invisible = 2131234332;
		public static final int rlp_sdk_pwd_visible = 2131234333;
		public static final int rlp_sdk_round_blue = 2131234334;
		public static final int rlp_sdk_secure = 2131234335;
		public static final int rlp_sdk_security_center = 2131234336;
		public static final int rlp_sdk_slider_arrow = 2131234337;
		public static final int rlp_sdk_slider_arrow_fail = 2131234338;
		public static final int rlp_sdk_slider_fail = 2131234339;
		public static final int rlp_sdk_slider_finish_bg = 2131234340;
		public static final int rlp_sdk_slider_sliding_bg = 2131234341;
		public static final int rlp_sdk_slider_success = 2131234342;
		public static final int rlp_sdk_toast_bg = 2131234343;
	}

	public static final class color {
		private color() {
		}

		public static final int rlp_sdk_c333333 = 2131100746;
		public static final int rlp_sdk_c353d44 = 2131100747;
		public static final int rlp_sdk_c666666 = 2131100748;
		public static final int rlp_sdk_c999999 = 2131100749;
		public static final int rlp_sdk_e8e8e8 = 2131100750;
		public static final int rlp_sdk_light_gray = 2131100751;
		public static final int rlp_sdk_title_blue = 2131100752;
		public static final int rlp_sdk_transparent = 2131100753;
		public static final int rlp_sdk_white = 2131100754;
	}

	public static final class dimen {
		private dimen() {
		}

		public static final int logon_sdk_padding_10 = 2131165580;
		public static final int logon_sdk_padding_15 = 2131165586;
		public static final int logon_sdk_padding_16 = 2131165587;
		public static final int logon_sdk_padding_20 = 2131165592;
		public static final int logon_sdk_padding_4 = 2131165602;
		public static final int logon_sdk_padding_8 = 2131165612;
		public static final int logon_sdk_size_14 = 2131165616;
		public static final int logon_sdk_size_16 = 2131165618;
		public static final int rlp_sdk_dimen_2 = 2131165853;
	}

	public static final class id {
		private id() {
		}

		public static final int comm_del_input_img = 2131363028;
		public static final int comm_input_edit_layout = 2131363029;
		public static final int comm_input_txt = 2131363030;
		public static final int comm_noti_img = 2131363032;
		public static final int comm_noti_input_txt = 2131363033;
		public static final int comm_show_img = 2131363037;
		public static final int dots = 2131363636;
		public static final int et_rlp_new_pwd_keyboard = 2131363786;
		public static final int et_rlp_old_pwd_keyboard = 2131363787;
		public static final int hint_text = 2131364540;
		public static final int layout_header = 2131365473;
		public static final int ll1 = 2131365633;
		public static final int ll_rlp_new_pwd_keyboard = 2131365799;
		public static final int ll_rlp_old_pwd_keyboard = 2131365800;
		public static final int outer = 2131366873;
		public static final int progress = 2131367506;
		public static final int sc_progressbar = 2131368206;
		public static final int sc_progressbg = 2131368207;
		public static final int security_check_layout = 2131368402;
		public static final int title = 2131369244;
		public static final int toast = 2131369314;
		public static final int rlp_pwd_tip = 2131368051;
		public static final int rlp_old_pwd = 2131368050;
		public static final int rlp_new_pwd = 2131368049;
		public static final int rlp_img_back = 2131368048;
		public static final int rlp_activity_title = 2131368047;
		public static final int rlp_sdk_account = 2131368052;
		public static final int rlp_sdk_checklist = 2131368055;
		public static final int rlp_sdk_account_del = 2131368054;
		public static final int rlp_sdk_confirm = 2131368056;
		public static final int rlp_sdk_account_confirm = 2131368053;
	}

	public static final class layout {
		private layout() {
		}

		public static final int rlp_activity_no_method = 2131494736;
		public static final int rlp_comm_input_edit_layout = 2131494737;
		public static final int rlp_sdk_activity_account = 2131494738;
		public static final int rlp_sdk_activity_manager = 2131494739;
		public static final int rlp_sdk_activity_methods = 2131494740;
		public static final int rlp_sdk_activity_newpwd = 2131494741;
		public static final int rlp_sdk_activity_title = 2131494742;
		public static final int rlp_sdk_check_item = 2131494743;
		public static final int rlp_sdk_security_center = 2131494744;
		public static final int rlp_sdk_toast = 2131494745;
	}

	public static final class string {
		private string() {
		}

		public static final int app_name = 2131820852;
		public static final int rlp_new_tip = 2131824649;
		public static final int rlp_new_tip2 = 2131824650;
		public static final int rlp_new_tip3 = 2131824651;
		public static final int rlp_no_change = 2131824652;
		public static final int rlp_ok = 2131824653;
		public static final int rlp_old_tip = 2131824654;
		public static final int rlp_pwd_tip = 2131824655;
	}
	
	public static final class style {
		private style() {
		}

		public static final int rlp_sdk_logon_img_style = 2131886805;

	}
}
