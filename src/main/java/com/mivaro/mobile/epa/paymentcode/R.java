package com.mivaro.mobile.epa.paymentcode;

public final class R {
    private R() {
    }

    public static final class dimen {
        public static final int common_button_height = 2131165342;
        public static final int common_margins = 2131165346;
        public static final int common_radius = 2131165348;
        public static final int text_size_12sp = 2131165939;
        public static final int text_size_13sp = 2131165940;
        public static final int text_size_14sp = 2131165942;
        public static final int text_size_15sp = 2131165943;
        public static final int text_size_16sp = 2131165944;
        public static final int text_size_17sp = 2131165945;
        public static final int text_size_18sp = 2131165946;
        public static final int text_size_24sp = 2131165950;
        public static final int text_size_28sp = 2131165951;

        private dimen() {
        }
    }

    public static final class string {
        public static final int btn_cancel = 2131821013;
        public static final int btn_open = 2131821015;
        public static final int btn_save = 2131821016;
        public static final int collect_money_history_count = 2131821233;
        public static final int collect_money_history_count_total = 2131821234;
        public static final int collect_money_history_footer = 2131821235;
        public static final int collect_money_introduction_cash = 2131821236;
        public static final int collect_money_introduction_cash_hint = 2131821237;
        public static final int collect_money_introduction_help = 2131821238;
        public static final int collect_money_introduction_notice = 2131821239;
        public static final int collect_money_introduction_notice_hint = 2131821240;
        public static final int collect_money_introduction_receive = 2131821241;
        public static final int collect_money_introduction_receive_hint = 2131821242;
        public static final int collect_money_introduction_statistic = 2131821243;
        public static final int collect_money_introduction_statistic_hint = 2131821244;
        public static final int collect_money_introduction_title = 2131821245;
        public static final int collect_money_introduction_welcome = 2131821246;
        public static final int collect_money_introduction_welcome_code = 2131821247;
        public static final int collect_money_pay_instruction = 2131821248;
        public static final int collect_money_pay_record = 2131821249;
        public static final int collect_money_pay_remind_close = 2131821250;
        public static final int collect_money_pay_remind_open = 2131821251;
        public static final int collect_money_permingssion_text = 2131821252;
        public static final int collect_money_qrcode_save_contact = 2131821253;
        public static final int collect_money_qrcode_save_guide = 2131821254;
        public static final int collect_money_qrcode_save_notice = 2131821255;
        public static final int collect_money_qrcode_save_reason = 2131821256;
        public static final int collect_money_qrcode_save_title = 2131821257;
        public static final int payment_SMS_verify_text = 2131823254;
        public static final int payment_barcode_click_view = 2131823255;
        public static final int payment_click_refresh = 2131823258;
        public static final int payment_code_shortcut = 2131823272;
        public static final int payment_code_sms_tips_sent = 2131823273;
        public static final int payment_face_text = 2131823296;
        public static final int payment_freeze_text = 2131823299;
        public static final int payment_freeze_text_to_eap = 2131823300;
        public static final int payment_loaction_permingssion_text = 2131823302;
        public static final int payment_method_description = 2131823303;
        public static final int payment_no_network = 2131823307;
        public static final int payment_no_network_remind = 2131823308;
        public static final int payment_refresh_minute = 2131823312;
        public static final int payment_shortcut_permingssion_text = 2131823314;
        public static final int payment_statistics_collect = 2131823315;
        public static final int payment_statistics_collect_history = 2131823316;
        public static final int payment_statistics_collect_info = 2131823317;
        public static final int payment_statistics_collect_set = 2131823318;
        public static final int payment_statistics_home = 2131823319;
        public static final int payment_statistics_open = 2131823320;
        public static final int payment_title_charge = 2131823322;
        public static final int payment_title_pay = 2131823323;
        public static final int payment_update_success = 2131823324;
        public static final int payment_verify_hint = 2131823325;
        public static final int server_bussy_please_try_later = 2131825179;
        public static final int transfer_efubao_weijihuo = 2131826427;
        public static final int xrefreshview_footer_hint_click = 2131826780;
        public static final int xrefreshview_footer_hint_complete = 2131826781;
        public static final int xrefreshview_footer_hint_fail = 2131826782;
        public static final int xrefreshview_footer_hint_normal = 2131826783;
        public static final int xrefreshview_footer_hint_ready = 2131826784;
        public static final int xrefreshview_footer_hint_release = 2131826785;
        public static final int xrefreshview_header_hint_loaded = 2131826786;
        public static final int xrefreshview_header_hint_loaded_fail = 2131826787;
        public static final int xrefreshview_header_hint_loading = 2131826788;
        public static final int xrefreshview_header_hint_normal = 2131826789;
        public static final int xrefreshview_header_hint_ready = 2131826790;
        public static final int xrefreshview_header_hint_refreshing = 2131826791;
        public static final int xrefreshview_header_last_time = 2131826792;
        public static final int xrefreshview_never_refresh = 2131826793;
        public static final int xrefreshview_refresh_days_ago = 2131826794;
        public static final int xrefreshview_refresh_hours_ago = 2131826795;
        public static final int xrefreshview_refresh_justnow = 2131826796;
        public static final int xrefreshview_refresh_minutes_ago = 2131826797;

        private string() {
        }
    }

    public static final class layout {
        public static final int activity_payment_code_big = 2131492998;
        public static final int activity_payment_code_coupon = 2131492999;
        public static final int activity_payment_code_main = 2131493000;
        public static final int activity_payment_code_open = 2131493001;
        public static final int activity_payment_collect_code_introduction = 2131493002;
        public static final int activity_payment_collect_code_introduction_header = 2131493003;
        public static final int activity_payment_collect_code_introduction_item = 2131493004;
        public static final int activity_payment_collect_history_day = 2131493005;
        public static final int activity_payment_collect_history_day_item = 2131493006;
        public static final int activity_payment_collect_history_footer = 2131493007;
        public static final int activity_payment_collect_history_month = 2131493008;
        public static final int activity_payment_collect_history_month_item = 2131493009;
        public static final int activity_payment_collect_history_month_splitor = 2131493010;
        public static final int activity_payment_collect_history_statistic = 2131493011;
        public static final int activity_payment_collect_money = 2131493012;
        public static final int activity_payment_collect_set_amount = 2131493013;
        public static final int activity_payment_notice = 2131493014;
        public static final int activity_payment_sms_verify = 2131493015;
        public static final int dialog_payment_agreement = 2131493399;
        public static final int fragment_payment_code_main = 2131493578;
        public static final int fragment_payment_collect_money_qrcode = 2131493579;
        public static final int fragment_payment_collect_qrcode_save = 2131493580;
        public static final int item_payment_code_method = 2131493868;
        public static final int item_payment_collect_money_list = 2131493869;
        public static final int layout_payment_collect_money_success = 2131494030;
        public static final int payment_activity_title = 2131494439;
        public static final int payment_dialog_confirm = 2131494441;
        public static final int payment_dialog_information = 2131494442;
        public static final int payment_xrefreshview_footer = 2131494443;
        public static final int payment_xrefreshview_header = 2131494444;
        public static final int popup_window_payment_code = 2131494559;
        public static final int popup_window_payment_code_method = 2131494560;

        private layout() {
        }
    }

    public static final class ViewIds {
        public static final int addBankCard = 2131361888;
        public static final int add_reason_layout = 2131361898;
        public static final int advert_icon = 2131361929;
        public static final int advert_layout = 2131361930;
        public static final int advert_text = 2131361931;
        public static final int amount_del_input_img = 2131362010;
        public static final int back_btn = 2131362072;
        public static final int bar_code_click = 2131362160;
        public static final int bar_code_number = 2131362162;
        public static final int bottom_tab = 2131362262;
        public static final int bt_virtual_ticket_restitution_finish = 2131362287;
        public static final int btn_back = 2131362329;
        public static final int btn_right = 2131362412;
        public static final int btn_tab_metro = 2131362428;
        public static final int btn_tab_payment = 2131362429;
        public static final int btn_tab_sncard = 2131362430;
        public static final int btn_tab_staff = 2131362431;
        public static final int btn_tab_unionPay = 2131362432;
        public static final int cancel = 2131362590;
        public static final int collect_money_amount = 2131362964;
        public static final int collect_money_amount_text = 2131362965;
        public static final int collect_money_amount_textview = 2131362966;
        public static final int collect_money_code_head_img = 2131362967;
        public static final int collect_money_code_introduction_header_welcome = 2131362968;
        public static final int collect_money_code_introduction_header_welcome_code = 2131362969;
        public static final int collect_money_code_introduction_help = 2131362970;
        public static final int collect_money_code_introduction_item_hint = 2131362971;
        public static final int collect_money_code_introduction_item_icon = 2131362972;
        public static final int collect_money_code_introduction_item_title = 2131362973;
        public static final int collect_money_code_introduction_recyclerView = 2131362974;
        public static final int collect_money_head_img = 2131362976;
        public static final int collect_money_history_day_item_amount = 2131362977;
        public static final int collect_money_history_day_item_date = 2131362978;
        public static final int collect_money_history_day_item_head = 2131362979;
        public static final int collect_money_history_day_item_name = 2131362980;
        public static final int collect_money_history_day_recyclerView = 2131362981;
        public static final int collect_money_history_day_refreshView = 2131362982;
        public static final int collect_money_history_month_emptyView = 2131362983;
        public static final int collect_money_history_month_empty_text = 2131362984;
        public static final int collect_money_history_month_item_amount = 2131362985;
        public static final int collect_money_history_month_item_arrow = 2131362986;
        public static final int collect_money_history_month_item_count = 2131362987;
        public static final int collect_money_history_month_item_date = 2131362988;
        public static final int collect_money_history_month_recyclerView = 2131362989;
        public static final int collect_money_history_month_refreshView = 2131362990;
        public static final int collect_money_history_statistic_amount = 2131362991;
        public static final int collect_money_history_statistic_count = 2131362992;
        public static final int collect_money_history_statistic_date = 2131362993;
        public static final int collect_money_history_text = 2131362994;
        public static final int collect_money_list = 2131362995;
        public static final int collect_money_name_text = 2131362996;
        public static final int collect_money_reanson = 2131363003;
        public static final int collect_money_reason_layout = 2131363004;
        public static final int collect_money_reason_text = 2131363005;
        public static final int collect_money_reason_textview = 2131363006;
        public static final int collect_money_save_amount_text = 2131363007;
        public static final int collect_money_save_layout = 2131363008;
        public static final int collect_money_save_name_text = 2131363009;
        public static final int collect_money_save_phone_text = 2131363010;
        public static final int collect_money_save_qrcode_head_img = 2131363011;
        public static final int collect_money_save_qrcode_img = 2131363012;
        public static final int collect_money_save_qrcode_textview = 2131363013;
        public static final int collect_money_save_reason_text = 2131363014;
        public static final int collect_money_set_amount_textview = 2131363015;
        public static final int contentpage = 2131363122;
        public static final int dialog_confirm_btn_left_text = 2131363427;
        public static final int dialog_confirm_btn_line = 2131363428;
        public static final int dialog_confirm_btn_right_text = 2131363429;
        public static final int dialog_confirm_content_text = 2131363430;
        public static final int dialog_information_img = 2131363451;
        public static final int dialog_information_text = 2131363452;
        public static final int face_check_layout = 2131363920;
        public static final int fill_info = 2131363998;
        public static final int first = 2131364103;
        public static final int fl_payment = 2131364142;
        public static final int fourth = 2131364176;
        public static final int fourth_layout = 2131364177;
        public static final int getSms = 2131364284;
        public static final int head_image = 2131364499;
        public static final int head_image_help = 2131364500;
        public static final int header_layout = 2131364525;
        public static final int icon_delete = 2131364712;
        public static final int kits_dialog_title = 2131365391;
        public static final int last = 2131365417;
        public static final int layout_base = 2131365439;
        public static final int layout_header = 2131365473;
        public static final int left_images = 2131365530;
        public static final int line = 2131365553;
        public static final int line2 = 2131365555;
        public static final int linearlayout_collect_success = 2131365594;
        public static final int ll_tab_metro = 2131365824;
        public static final int ll_tab_payment = 2131365825;
        public static final int ll_tab_sncard = 2131365826;
        public static final int ll_tab_staff = 2131365827;
        public static final int ll_tab_unionPay = 2131365828;
        public static final int more_btn = 2131366371;
        public static final int name = 2131366474;
        public static final int network_error = 2131366503;
        public static final int not_receive_sms = 2131366729;
        public static final int notice_content = 2131366742;
        public static final int notice_title = 2131366746;
        public static final int open_face_checkbox = 2131366808;
        public static final int pay_checked = 2131366913;
        public static final int pay_description = 2131366917;
        public static final int pay_img = 2131366919;
        public static final int pay_info = 2131366920;
        public static final int pay_list = 2131366922;
        public static final int pay_name = 2131366929;
        public static final int paylist_layout = 2131366939;
        public static final int payment_agreement = 2131366944;
        public static final int payment_bar_layout = 2131366946;
        public static final int payment_bar_view = 2131366947;
        public static final int payment_code_head_back = 2131366953;
        public static final int payment_code_head_more = 2131366954;
        public static final int payment_code_img = 2131366955;
        public static final int payment_code_refresh = 2131366956;
        public static final int payment_code_title_collect = 2131366958;
        public static final int payment_code_title_pay = 2131366959;
        public static final int payment_code_txt = 2131366960;
        public static final int payment_code_update_success = 2131366961;
        public static final int payment_code_view = 2131366963;
        public static final int payment_consent = 2131366965;
        public static final int payment_dialog_btn = 2131366966;
        public static final int payment_dialog_checkbox = 2131366967;
        public static final int payment_dialog_content = 2131366968;
        public static final int payment_freeze_button = 2131366970;
        public static final int payment_freeze_layout = 2131366971;
        public static final int payment_freeze_text = 2131366972;
        public static final int payment_main_layout = 2131366977;
        public static final int payment_method = 2131366979;
        public static final int payment_method_icon = 2131366980;
        public static final int payment_method_info = 2131366981;
        public static final int payment_method_name = 2131366982;
        public static final int payment_notice_close = 2131366984;
        public static final int payment_notice_layout = 2131366985;
        public static final int payment_notice_speaker = 2131366986;
        public static final int payment_notice_text = 2131366987;
        public static final int payment_open_button = 2131366989;
        public static final int payment_open_layout = 2131366990;
        public static final int payment_pop_middle_layout = 2131366991;
        public static final int payment_qr_view = 2131366992;
        public static final int payment_qrcode = 2131366993;
        public static final int payment_quit = 2131366994;
        public static final int payment_title = 2131367003;
        public static final int paystatus = 2131367155;
        public static final int phoneNum = 2131367301;
        public static final int primary_button = 2131367430;
        public static final int primary_layout = 2131367431;
        public static final int reason_del_input_img = 2131367713;
        public static final int refresh = 2131367810;
        public static final int right_text = 2131367942;
        public static final int root = 2131368102;
        public static final int root_view = 2131368108;
        public static final int rxf_icon = 2131368159;
        public static final int rxf_layout = 2131368160;
        public static final int rxf_set = 2131368167;
        public static final int rxf_text = 2131368168;
        public static final int second = 2131368391;
        public static final int set_amount_btn = 2131368473;
        public static final int smsCode = 2131368675;
        public static final int success = 2131368975;
        public static final int third = 2131369192;
        public static final int third_layout = 2131369199;
        public static final int tip = 2131369231;
        public static final int title = 2131369244;
        public static final int title_divide_line = 2131369273;
        public static final int title_lay = 2131369275;
        public static final int tv_virtual_ticket_restitution_coupon_amount = 2131370087;
        public static final int tv_virtual_ticket_restitution_coupon_name = 2131370088;
        public static final int verifySms = 2131370318;
        public static final int wholepage = 2131370557;
        public static final int xrefreshview_footer_click_textview = 2131370607;
        public static final int xrefreshview_footer_content = 2131370608;
        public static final int xrefreshview_footer_hint_textview = 2131370609;
        public static final int xrefreshview_footer_progressbar = 2131370610;
        public static final int xrefreshview_header_arrow = 2131370611;
        public static final int xrefreshview_header_hint_textview = 2131370612;
        public static final int xrefreshview_header_progressbar = 2131370613;
        public static final int xrefreshview_header_text = 2131370614;
        public static final int xrefreshview_header_time = 2131370615;
        public static final int yifubao_title = 2131370627;

        private ViewIds() {
        }
    }

    public static final class color {
        public static final int color_1172D2 = 2131099862;
        public static final int color_1F86ED = 2131099867;
        public static final int color_247CF0 = 2131099872;
        public static final int color_333333 = 2131099878;
        public static final int color_3399FF = 2131099879;
        public static final int color_353d44 = 2131099882;
        public static final int color_4FB7E0 = 2131099892;
        public static final int color_666666 = 2131099902;
        public static final int color_999999 = 2131099912;
        public static final int color_CACACA = 2131099923;
        public static final int color_E0E0E0 = 2131099928;
        public static final int color_E8E8E8 = 2131099930;
        public static final int color_EDEDED = 2131099934;
        public static final int color_F9F9F9 = 2131099946;
        public static final int color_FF1111 = 2131099948;
        public static final int color_FF8000 = 2131099953;
        public static final int color_FFECCC = 2131099958;
        public static final int payment_first_lever_item = 2131100500;
        public static final int payment_lucency = 2131100501;
        public static final int payment_other_lever_item = 2131100502;
        public static final int transparent = 2131100862;
        public static final int transparent_30 = 2131100863;
        public static final int white = 2131100917;
        public static final int white70 = 2131100918;

        private color() {
        }
    }

    public static final class style {
        public static final int SampleTheme_Light = 2131886337;
        public static final int payment_common_btn_style = 2131886734;
        public static final int payment_dialog = 2131886735;

        private style() {
        }
    }

    public static final class drawable {
        public static final int bt_enabled_false = 2131231431;
        public static final int bt_enabled_true = 2131231432;
        public static final int payment_add_bank_card = 2131233488;
        public static final int payment_advert_bg = 2131233489;
        public static final int payment_background = 2131233490;
        public static final int payment_bank_default = 2131233491;
        public static final int payment_bg_del_edit_input = 2131233492;
        public static final int payment_bg_round_bottom_white = 2131233493;
        public static final int payment_bg_round_corner_black_half = 2131233494;
        public static final int payment_bg_round_corner_white = 2131233495;
        public static final int payment_bg_round_top_white = 2131233496;
        public static final int payment_bill_list_no_record_icon = 2131233497;
        public static final int payment_button_background = 2131233498;
        public static final int payment_check_box_button = 2131233499;
        public static final int payment_checked = 2131233500;
        public static final int payment_code_arrow_right = 2131233501;
        public static final int payment_code_checked = 2131233503;
        public static final int payment_code_close = 2131233504;
        public static final int payment_code_coupon_background = 2131233505;
        public static final int payment_code_coupon_bottom_frame_bg = 2131233506;
        public static final int payment_code_coupon_name_bg = 2131233507;
        public static final int payment_code_coupon_ticket_bg = 2131233508;
        public static final int payment_code_coupon_top_frame_bg = 2131233509;
        public static final int payment_code_coupon_yellow_btn_bg = 2131233510;
        public static final int payment_code_refresh = 2131233511;
        public static final int payment_code_rxf = 2131233512;
        public static final int payment_code_rxf_quit = 2131233513;
        public static final int payment_code_save_bg = 2131233514;
        public static final int payment_code_shortcut = 2131233515;
        public static final int payment_code_update_success = 2131233516;
        public static final int payment_collect_code_introduction_crash = 2131233517;
        public static final int payment_collect_code_introduction_header = 2131233518;
        public static final int payment_collect_code_introduction_notice = 2131233519;
        public static final int payment_collect_code_introduction_receive = 2131233520;
        public static final int payment_collect_code_introduction_statistic = 2131233521;
        public static final int payment_collect_money_pay_success = 2131233522;
        public static final int payment_collect_money_success = 2131233523;
        public static final int payment_del_edit_input_normal = 2131233524;
        public static final int payment_del_edit_input_press = 2131233525;
        public static final int payment_dialog_bg = 2131233526;
        public static final int payment_edit_bg = 2131233527;
        public static final int payment_face_close = 2131233528;
        public static final int payment_face_loudspeaker = 2131233529;
        public static final int payment_freeze = 2131233530;
        public static final int payment_head_portrait = 2131233531;
        public static final int payment_icon_delete = 2131233532;
        public static final int payment_metro_tab_normal_bg = 2131233533;
        public static final int payment_metro_tab_pre_bg = 2131233534;
        public static final int payment_more = 2131233535;
        public static final int payment_need_primary_real_name = 2131233536;
        public static final int payment_no_network = 2131233537;
        public static final int payment_no_network_remind = 2131233538;
        public static final int payment_open = 2131233539;
        public static final int payment_open_icon = 2131233540;
        public static final int payment_pop_bottom_background = 2131233542;
        public static final int payment_pop_button_background = 2131233543;
        public static final int payment_pop_middle_background = 2131233544;
        public static final int payment_pop_top_background = 2131233545;
        public static final int payment_refresh_background = 2131233548;
        public static final int payment_right_skip = 2131233550;
        public static final int payment_rxf_bg = 2131233551;
        public static final int payment_rxf_bt_bg = 2131233552;
        public static final int payment_rxf_confirm = 2131233553;
        public static final int payment_scan_tab_normal_bg = 2131233554;
        public static final int payment_scan_tab_pre_bg = 2131233555;
        public static final int payment_sncard_code_normal_bg = 2131233556;
        public static final int payment_sncard_code_pre_bg = 2131233557;
        public static final int payment_staff_code_normal_bg = 2131233558;
        public static final int payment_staff_code_pre_bg = 2131233559;
        public static final int payment_suning_icon = 2131233560;
        public static final int payment_tab_bg = 2131233561;
        public static final int payment_tab_metro_bg = 2131233563;
        public static final int payment_tab_scan_bg = 2131233566;
        public static final int payment_tab_sncard_bg = 2131233567;
        public static final int payment_tab_staff_bg = 2131233568;
        public static final int payment_tab_text = 2131233569;
        public static final int payment_tab_union_bg = 2131233570;
        public static final int payment_title_back_icon = 2131233571;
        public static final int payment_title_back_icon_black = 2131233572;
        public static final int payment_title_background = 2131233573;
        public static final int payment_title_left_background = 2131233575;
        public static final int payment_unchecked = 2131233576;
        public static final int payment_union_code_pre_bg = 2131233577;
        public static final int payment_union_code_pre_normal_bg = 2131233578;
        public static final int payment_view_background = 2131233579;
        public static final int payment_white_arrow = 2131233581;
        public static final int payment_xlistview_arrow = 2131233582;
        public static final int verify_sms_selector = 2131235271;
        public static final int verify_sms_selector_bg = 2131235272;

        private drawable() {
        }
    }

    public static final class attr {
        public static final int autoLoadMore = 2130968650;
        public static final int autoRefresh = 2130968652;
        public static final int dividerColor = 2130968818;
        public static final int dividerHeight = 2130968822;
        public static final int dividerOffsetEnd = 2130968824;
        public static final int dividerOffsetStart = 2130968825;
        public static final int isHeightMatchParent = 2130969004;
        public static final int isWidthMatchParent = 2130969007;
        public static final int numColumns = 2130969292;
        public static final int orientate = 2130969296;
        public static final int viewMode = 2130969766;

        private attr() {
        }
    }

    public static final class styleable {
        public static final int[] PaymentRecyclerView = new int[]{R.attr.dividerColor, R.attr.dividerHeight, R.attr.dividerOffsetEnd, R.attr.dividerOffsetStart, R.attr.numColumns, R.attr.orientate, R.attr.viewMode};
        public static final int PaymentRecyclerView_dividerColor = 0;
        public static final int PaymentRecyclerView_dividerHeight = 1;
        public static final int PaymentRecyclerView_dividerOffsetEnd = 2;
        public static final int PaymentRecyclerView_dividerOffsetStart = 3;
        public static final int PaymentRecyclerView_numColumns = 4;
        public static final int PaymentRecyclerView_orientate = 5;
        public static final int PaymentRecyclerView_viewMode = 6;
        public static final int[] PaymentRefreshView = new int[]{R.attr.autoLoadMore, R.attr.autoRefresh, R.attr.isHeightMatchParent, R.attr.isWidthMatchParent};
        public static final int PaymentRefreshView_autoLoadMore = 0;
        public static final int PaymentRefreshView_autoRefresh = 1;
        public static final int PaymentRefreshView_isHeightMatchParent = 2;
        public static final int PaymentRefreshView_isWidthMatchParent = 3;

        private styleable() {
        }
    }
}
