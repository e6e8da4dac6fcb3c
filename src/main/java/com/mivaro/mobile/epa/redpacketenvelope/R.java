package com.mivaro.mobile.epa.redpacketenvelope;

public final class R {
    private R() {
    }

    public static final class style {
        private style() {
        }
        public static final int comm_btn_blue_bg_long_style = 2131886580;
        public static final int dialog;
        public static final int ppwdiv_dialog_fullscreen = 2131886768;
        public static final int ppwdiv_sdk_common_hm_vm = 2131886769;
        public static final int ppwdiv_sdk_common_hm_vo = 2131886770;
        public static final int ppwdiv_sdk_common_hm_vw = 2131886771;
        public static final int ppwdiv_sdk_common_ho_vm = 2131886772;
        public static final int ppwdiv_sdk_common_ho_vw = 2131886773;
        public static final int ppwdiv_sdk_common_hw_vm = 2131886774;
        public static final int ppwdiv_sdk_common_hw_vo = 2131886775;
        public static final int ppwdiv_sdk_common_hw_vw = 2131886776;
        public static final int text_26 = 2131886836;

        // Assigned here rather than inline so the value is not a compile-time constant
        static {
            dialog = 2131886606;
        }
    }

    public static final class string {
        private string() {
        }
        public static final int account_fill_immedialely = 2131820639;
        public static final int account_fill_info = 2131820640;
        public static final int account_fill_later = 2131820641;
        public static final int app_name = 2131820852;
        public static final int back_button = 2131820875;
        public static final int bad_network = 2131820876;
        public static final int btn_ok = 2131821014;
        public static final int cancel = 2131821123;
        public static final int check_instant = 2131821207;
        public static final int check_red_envelope = 2131821211;
        public static final int click_screen_reload = 2131821222;
        public static final int congratulation = 2131821303;
        public static final int convert_success;
        public static final int convert_text;
        public static final int convert_text_default = 2131821325;
        public static final int convert_tips = 2131821326;
        public static final int customsecurity_keyboard_enter_text = 2131821416;
        public static final int customsecurity_keyboard_space_tetx = 2131821417;
        public static final int customsecurity_keyboard_top_text = 2131821418;
        public static final int dialog_call = 2131821437;
        public static final int dialog_cancel = 2131821438;
        public static final int dialog_confirm = 2131821440;
        public static final int dialog_convert_content;
        public static final int dialog_verify = 2131821453;
        public static final int dialog_withdraw_content;
        public static final int get_sms_first;
        public static final int img_description = 2131822025;
        public static final int loading;
        public static final int my_credits_no_more;
        public static final int my_credits_no_records = 2131822993;
        public static final int my_credits_title = 2131822994;
        public static final int my_red_envelope;
        public static final int network_not_normal = 2131823036;
        public static final int not_find_page = 2131823153;
        public static final int operation_has_been_cancelled = 2131823193;
        public static final int pay_bill = 2131823230;
        public static final int pay_pwd_dialog_content;
        public static final int pay_pwd_dialog_left_btn;
        public static final int pay_pwd_dialog_right_btn;
        public static final int pay_pwd_dialog_title;
        public static final int payment_failure = 2131823297;
        public static final int please_check_mobile_network = 2131823903;
        public static final int ppwdiv_check_text = 2131823969;
        public static final int ppwdiv_forget_pwd = 2131823970;
        public static final int ppwdiv_normal_pwd_submit = 2131823971;
        public static final int ppwdiv_pwd_input_title = 2131823972;
        public static final int ppwdiv_simple_pwd_input_title = 2131823973;
        public static final int query_tip = 2131824187;
        public static final int raffle_chance = 2131824188;
        public static final int raffle_now = 2131824189;
        public static final int recharge_share_info = 2131824311;
        public static final int recharge_share_title = 2131824312;
        public static final int red_envelope_detail;
        public static final int red_envelope_home;
        public static final int red_envelope_withdraw_success;
        public static final int red_package = 2131824331;
        public static final int resume = 2131824628;
        public static final int service_not_normal = 2131825181;
        public static final int set_later = 2131825184;
        public static final int settingsrexianNumber = 2131825251;
        public static final int share_info = 2131825252;
        public static final int share_title = 2131825267;
        public static final int snatch_red_envelope = 2131825346;
        public static final int so_sorry = 2131825531;
        public static final int statistics_red_envelope_check;
        public static final int statistics_red_envelope_convert;
        public static final int statistics_red_envelope_dialog_realname;
        public static final int statistics_red_envelope_realname;
        public static final int statistics_red_envelope_snatch;
        public static final int statistics_red_envelope_success_finish;
        public static final int statistics_red_envelope_withdraw;
        public static final int statistics_red_envelope_withdraw_check;
        public static final int statistics_withdraw_confirm_simple;
        public static final int ticketCode_0 = 2131826351;
        public static final int ticketCode_1 = 2131826352;
        public static final int ticketCode_15 = 2131826353;
        public static final int ticketCode_16 = 2131826354;
        public static final int ticketCode_2_ = 2131826355;
        public static final int ticketCode_3 = 2131826356;
        public static final int ticketCode_8 = 2131826357;
        public static final int ticketCode_other = 2131826358;
        public static final int to_get_red_package = 2131826385;
        public static final int total_amount_red_envelope = 2131826388;
        public static final int update_idcard_guild = 2131826547;
        public static final int update_setteing = 2131826552;
        public static final int win_info = 2131826762;
        public static final int withdraw_tips = 2131826767;

        static {
            convert_success = 2131821323;
            convert_text = 2131821324;
            dialog_convert_content = 2131821443;
            dialog_withdraw_content = 2131821455;
            get_sms_first = 2131821778;
            loading = 2131822133;
            my_credits_no_more = 2131822992;
            my_red_envelope = 2131822997;
            pay_pwd_dialog_content = 2131823240;
            pay_pwd_dialog_left_btn = 2131823241;
            pay_pwd_dialog_right_btn = 2131823242;
            pay_pwd_dialog_title = 2131823243;
            red_envelope_detail = 2131824328;
            red_envelope_home = 2131824329;
            red_envelope_withdraw_success = 2131824330;
            statistics_red_envelope_check = 2131826096;
            statistics_red_envelope_convert = 2131826097;
            statistics_red_envelope_dialog_realname = 2131826098;
            statistics_red_envelope_realname = 2131826099;
            statistics_red_envelope_snatch = 2131826100;
            statistics_red_envelope_success_finish = 2131826101;
            statistics_red_envelope_withdraw = 2131826102;
            statistics_red_envelope_withdraw_check = 2131826103;
            statistics_withdraw_confirm_simple = 2131826302;
        }
    }

    public static final class mipmap {
        private mipmap() {
        }
        public static final int ic_launcher = 2131623996;
    }

    public static final class layout {
        private layout() {
        }
        public static final int customsecurity_keyboard_new_layout = 2131493296;
        public static final int customsecurity_keyboard_number_style_layout = 2131493297;
        public static final int customsecurity_keyboard_sign_style_layout = 2131493298;
        public static final int ppsdiv_sdk_pwd_input_titlebar = 2131494576;
        public static final int ppwdiv_sdk_fragment_pay_pwd_input = 2131494577;
        public static final int ppwdiv_sdk_fragment_simple_password = 2131494578;
        public static final int ppwdiv_sdk_loading_view = 2131494579;
        public static final int ppwdiv_sdk_simple_pwd_widget = 2131494580;
        public static final int red_envelope_activity;
        public static final int red_envelope_base_activity;
        public static final int red_envelope_finish_fragment;
        public static final int red_envelope_item;
        public static final int red_envelope_main_fragment;
        public static final int red_envelope_my_fragment;
        public static final int red_envelope_neterror = 2131494664;
        public static final int red_envelope_repayment_dialog_hot_line;
        public static final int red_envelope_result_activity = 2131494666;
        public static final int red_envelope_section_layout;
        public static final int red_envelope_sms_activity;
        public static final int red_envelope_sms_verify_digits_line;
        public static final int red_envelope_title = 2131494670;
        public static final int red_envelope_trans_title = 2131494671;
        public static final int red_envelope_util_activity_title = 2131494672;
        public static final int red_envelope_withdraw_finish_fragment;

        static {
            red_envelope_activity = 2131494658;
            red_envelope_base_activity = 2131494659;
            red_envelope_finish_fragment = 2131494660;
            red_envelope_item = 2131494661;
            red_envelope_main_fragment = 2131494662;
            red_envelope_my_fragment = 2131494663;
            red_envelope_repayment_dialog_hot_line = 2131494665;
            red_envelope_section_layout = 2131494667;
            red_envelope_sms_activity = 2131494668;
            red_envelope_sms_verify_digits_line = 2131494669;
            red_envelope_withdraw_finish_fragment = 2131494673;
        }
    }

    public static final class ViewIds {
        private ViewIds() {
        }
        public static final int amount = 2131362009;
        public static final int btn_back;
        public static final int btn_right;
        public static final int circle = 2131362908;
        public static final int click2check_amount;
        public static final int click2check_ticket;
        public static final int convert_text;
        public static final int dialog_leftbtn;
        public static final int dialog_myhint_content;
        public static final int dialog_myhint_title;
        public static final int dialog_rightbtn;
        public static final int fail_info = 2131363946;
        public static final int fail_layout = 2131363948;
        public static final int fp_sdk_pwd_one_img = 2131364207;
        public static final int go2my_red_envelope;
        public static final int head_image_help = 2131364500;
        public static final int head_image_red_envelope;
        public static final int item_my_envelope_layout;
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
        public static final int layout_base;
        public static final int layout_frament;
        public static final int layout_header = 2131365473;
        public static final int ll_key_area = 2131365717;
        public static final int main_layout = 2131366073;
        public static final int my_red_envelope_amount;
        public static final int my_red_envelope_date;
        public static final int my_red_envelope_img;
        public static final int my_red_envelope_name;
        public static final int my_red_envelope_remain;
        public static final int my_red_envelope_type;
        public static final int neterror_layout;
        public static final int newkeyboard = 2131366641;
        public static final int no_datalayout;
        public static final int no_dataview = 2131366706;
        public static final int pinnedListView;
        public static final int ppwdiv_sdk_pwd_container = 2131367398;
        public static final int ppwdiv_sdk_pwd_edit = 2131367399;
        public static final int ppwdiv_sdk_pwd_edit_simple = 2131367400;
        public static final int ppwdiv_sdk_pwd_five_img = 2131367401;
        public static final int ppwdiv_sdk_pwd_four_img = 2131367402;
        public static final int ppwdiv_sdk_pwd_input_title_left = 2131367403;
        public static final int ppwdiv_sdk_pwd_input_title_right = 2131367404;
        public static final int ppwdiv_sdk_pwd_input_title_text = 2131367405;
        public static final int ppwdiv_sdk_pwd_loading = 2131367406;
        public static final int ppwdiv_sdk_pwd_six_img = 2131367408;
        public static final int ppwdiv_sdk_pwd_three_img = 2131367409;
        public static final int ppwdiv_sdk_pwd_titlebar = 2131367410;
        public static final int ppwdiv_sdk_pwd_two_img = 2131367411;
        public static final int ppwdiv_sdk_simple_container = 2131367412;
        public static final int ppwdiv_sdk_simple_edit = 2131367413;
        public static final int ppwdiv_sdk_simple_loading = 2131367414;
        public static final int ppwdiv_sdk_simple_titlebar = 2131367415;
        public static final int ppwdiv_sdk_submit_btn = 2131367416;
        public static final int redenvelope_amount;
        public static final int round = 2131368110;
        public static final int row1_frame = 2131368114;
        public static final int row2_frame = 2131368115;
        public static final int row3_frame = 2131368116;
        public static final int safeNote = 2131368175;
        public static final int sms_help;
        public static final int sms_hide_digits;
        public static final int sms_resend;
        public static final int sms_resend_count_down_frame;
        public static final int sms_resend_frame;
        public static final int sms_resend_second_count_down;
        public static final int sms_send_hint = 2131368697;
        public static final int sms_send_phone_num;
        public static final int sms_send_phone_num_frame = 2131368699;
        public static final int sms_six_digit_num;
        public static final int snatch_red_envelope;
        public static final int snbc_sms_digit_five;
        public static final int snbc_sms_digit_four;
        public static final int snbc_sms_digit_one;
        public static final int snbc_sms_digit_six;
        public static final int snbc_sms_digit_three;
        public static final int snbc_sms_digit_two;
        public static final int sorry = 2131368855;
        public static final int spark = 2131368872;
        public static final int success_layout = 2131368980;
        public static final int title;
        public static final int to_bill = 2131369293;
        public static final int to_share = 2131369313;
        public static final int top_bg = 2131369339;
        public static final int tv_tips = 2131370059;
        public static final int voice_sms;
        public static final int yifubao_title;

        static {
            btn_back = 2131362329;
            btn_right = 2131362412;
            click2check_amount = 2131362941;
            click2check_ticket = 2131362942;
            convert_text = 2131363133;
            dialog_leftbtn = 2131363457;
            dialog_myhint_content = 2131363467;
            dialog_myhint_title = 2131363468;
            dialog_rightbtn = 2131363489;
            go2my_red_envelope = 2131364300;
            head_image_red_envelope = 2131364501;
            item_my_envelope_layout = 2131364978;
            layout_base = 2131365439;
            layout_frament = 2131365468;
            my_red_envelope_amount = 2131366451;
            my_red_envelope_date = 2131366452;
            my_red_envelope_img = 2131366453;
            my_red_envelope_name = 2131366454;
            my_red_envelope_remain = 2131366455;
            my_red_envelope_type = 2131366456;
            neterror_layout = 2131366495;
            no_datalayout = 2131366705;
            pinnedListView = 2131367320;
            redenvelope_amount = 2131367789;
            sms_help = 2131368679;
            sms_hide_digits = 2131368680;
            sms_resend = 2131368686;
            sms_resend_count_down_frame = 2131368687;
            sms_resend_frame = 2131368688;
            sms_resend_second_count_down = 2131368689;
            sms_send_phone_num = 2131368698;
            sms_six_digit_num = 2131368700;
            snatch_red_envelope = 2131368735;
            snbc_sms_digit_five = 2131368755;
            snbc_sms_digit_four = 2131368756;
            snbc_sms_digit_one = 2131368757;
            snbc_sms_digit_six = 2131368758;
            snbc_sms_digit_three = 2131368759;
            snbc_sms_digit_two = 2131368760;
            title = 2131369244;
            voice_sms = 2131370421;
            yifubao_title = 2131370627;
        }
    }

    public static final class drawable {
        private drawable() {
        }
        public static final int bg_sms_digits_rect_corners_white = 2131231372;
        public static final int customsecurity_keyboard_character_delete_botton = 2131231832;
        public static final int customsecurity_keyboard_character_enter = 2131231833;
        public static final int customsecurity_keyboard_character_enter_bg_style = 2131231834;
        public static final int customsecurity_keyboard_character_larger_button = 2131231835;
        public static final int customsecurity_keyboard_character_small_button = 2131231836;
        public static final int customsecurity_keyboard_enter_textcolor_style = 2131231837;
        public static final int customsecurity_keyboard_item_bg = 2131231838;
        public static final int customsecurity_keyboard_item_bg_down = 2131231839;
        public static final int customsecurity_keyboard_key_bg = 2131231840;
        public static final int customsecurity_keyboard_new_bg = 2131231841;
        public static final int customsecurity_keyboard_new_pop_show = 2131231842;
        public static final int customsecurity_keyboard_num_bg = 2131231843;
        public static final int customsecurity_keyboard_num_bg_hover = 2131231844;
        public static final int customsecurity_keyboard_num_bg_style = 2131231845;
        public static final int customsecurity_keyboard_num_delete_bg_style = 2131231846;
        public static final int customsecurity_keyboard_num_delete_botton = 2131231847;
        public static final int customsecurity_keyboard_num_enter_bg_style = 2131231848;
        public static final int customsecurity_keyboard_top_text_bg = 2131231849;
        public static final int ppwdiv_sdk_btn_rectangle_bg = 2131233832;
        public static final int ppwdiv_sdk_circle_icon = 2131233833;
        public static final int ppwdiv_sdk_close = 2131233834;
        public static final int ppwdiv_sdk_rectangle_bg = 2131233835;
        public static final int ppwdiv_sdk_rectangle_bg_enabled = 2131233836;
        public static final int ppwdiv_sdk_rectangle_bg_unenabled = 2131233837;
        public static final int ppwdiv_sdk_refresh_progress_anim = 2131233840;
        public static final int ppwdiv_sdk_refresh_progress_p = 2131233841;
        public static final int ppwdiv_sdk_simple_pwd_bg = 2131233842;
        public static final int rp_base_btn_blue_bg = 2131234404;
        public static final int rp_bg_rectangle_with_corners_white = 2131234405;
        public static final int rp_btn_bule_bg_normal = 2131234406;
        public static final int rp_btn_bule_bg_press = 2131234407;
        public static final int rp_btn_bule_bg_unclick = 2131234408;
        public static final int rp_btn_webview_back;
        public static final int rp_dialog_btn;
        public static final int rp_dialog_btn_left = 2131234411;
        public static final int rp_dialog_btn_normal = 2131234412;
        public static final int rp_dialog_btn_press = 2131234413;
        public static final int rp_dialog_btn_right = 2131234414;
        public static final int rp_dialog_leftbtn_normal = 2131234415;
        public static final int rp_dialog_leftbtn_press = 2131234416;
        public static final int rp_dialog_rightbtn_normal = 2131234417;
        public static final int rp_dialog_rightbtn_press = 2131234418;
        public static final int rp_disable_btn;
        public static final int rp_enable_btn;
        public static final int rp_frame_1 = 2131234421;
        public static final int rp_frame_2 = 2131234422;
        public static final int rp_frame_3 = 2131234423;
        public static final int rp_frame_animation = 2131234424;
        public static final int rp_home_headimg_default;
        public static final int rp_ic_account_red;
        public static final int rp_ic_convert;
        public static final int rp_ic_head_portrait = 2131234428;
        public static final int rp_ic_item_red_envelope;
        public static final int rp_ic_no_red_envelope = 2131234430;
        public static final int rp_ic_success = 2131234431;
        public static final int rp_ic_transfer_yfb;
        public static final int rp_left_img = 2131234433;
        public static final int rp_lost_prize = 2131234434;
        public static final int rp_net_error = 2131234435;
        public static final int rp_raffle_order = 2131234436;
        public static final int rp_right_img = 2131234437;
        public static final int rp_share_button = 2131234438;
        public static final int rp_top_img = 2131234439;

        static {
            rp_btn_webview_back = 2131234409;
            rp_dialog_btn = 2131234410;
            rp_disable_btn = 2131234419;
            rp_enable_btn = 2131234420;
            rp_home_headimg_default = 2131234425;
            rp_ic_account_red = 2131234426;
            rp_ic_convert = 2131234427;
            rp_ic_item_red_envelope = 2131234429;
            rp_ic_transfer_yfb = 2131234432;
        }
    }

    public static final class dimen {
        private dimen() {
        }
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
        public static final int comm_padding_size_list_line_height = 2131165338;
        public static final int customsecurity_safe_keyboard_bottom_text_size = 2131165392;
        public static final int customsecurity_safe_keyboard_character_text_size = 2131165393;
        public static final int customsecurity_safe_keyboard_num_text_size = 2131165394;
        public static final int customsecurity_safe_keyboard_text_size = 2131165395;
        public static final int customsecurity_safe_keyboard_top_text_size = 2131165396;
        public static final int customsecurity_text_18sp = 2131165397;
        public static final int default_border_margin = 2131165398;
        public static final int default_left_margin = 2131165404;
        public static final int default_right_margin = 2131165405;
        public static final int default_top_margin = 2131165406;
        public static final int item_height = 2131165554;
        public static final int ppwdiv_sdk_comm_padding_size_1 = 2131165801;
        public static final int ppwdiv_sdk_comm_padding_size_2 = 2131165802;
        public static final int ppwdiv_sdk_comm_padding_size_3 = 2131165803;
        public static final int ppwdiv_sdk_comm_padding_size_4 = 2131165804;
        public static final int ppwdiv_sdk_comm_padding_size_5 = 2131165805;
        public static final int ppwdiv_sdk_comm_padding_size_6 = 2131165806;
        public static final int ppwdiv_sdk_comm_padding_size_7 = 2131165807;
        public static final int ppwdiv_sdk_comm_padding_size_8 = 2131165808;
        public static final int ppwdiv_sdk_comm_padding_size_9 = 2131165809;
        public static final int ppwdiv_sdk_pwd_check_title_height = 2131165810;
        public static final int ppwdiv_sdk_title_bar_height = 2131165811;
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
        public static final int title_height = 2131165966;
        public static final int title_left_margin = 2131165967;
        public static final int title_right_margin = 2131165968;
    }

    public static final class color {
        private color() {
        }
        public static final int bg_light_gray = 2131099755;
        public static final int bg_title_blue = 2131099757;
        public static final int bg_transparent_light_gray = 2131099760;
        public static final int bg_whole_gray = 2131099762;
        public static final int broken_money_title_color;
        public static final int btn_blue_default = 2131099781;
        public static final int btn_blue_no = 2131099782;
        public static final int btn_blue_press = 2131099783;
        public static final int color_000000 = 2131099851;
        public static final int color_00ca47 = 2131099857;
        public static final int color_151515 = 2131099863;
        public static final int color_19BDCF = 2131099866;
        public static final int color_1F86ED = 2131099867;
        public static final int color_1bcf39 = 2131099868;
        public static final int color_228fff = 2131099871;
        public static final int color_2689E9 = 2131099874;
        public static final int color_333333 = 2131099878;
        public static final int color_3399FF = 2131099879;
        public static final int color_3399ff = 2131099880;
        public static final int color_353D44;
        public static final int color_353d44 = 2131099882;
        public static final int color_35CCC5 = 2131099884;
        public static final int color_54CBF2 = 2131099896;
        public static final int color_555B61 = 2131099897;
        public static final int color_5b5b5b = 2131099899;
        public static final int color_666666;
        public static final int color_909090 = 2131099910;
        public static final int color_999999 = 2131099912;
        public static final int color_AAAAAA = 2131099915;
        public static final int color_BLACK;
        public static final int color_C3C3C3 = 2131099921;
        public static final int color_CACACA = 2131099923;
        public static final int color_CCCCCC = 2131099924;
        public static final int color_D8D8D8 = 2131099925;
        public static final int color_E8E8E8 = 2131099930;
        public static final int color_EFEFEF = 2131099936;
        public static final int color_F2F2F2 = 2131099938;
        public static final int color_F2F9FF = 2131099939;
        public static final int color_F3F3F3 = 2131099940;
        public static final int color_FF5A00 = 2131099950;
        public static final int color_FF5E5E = 2131099951;
        public static final int color_FFD25D = 2131099956;
        public static final int color_FFD600;
        public static final int color_FFF2D0 = 2131099960;
        public static final int color_WHITE = 2131099964;
        public static final int color_cccccc = 2131099978;
        public static final int color_cee3ff = 2131099979;
        public static final int color_f2b100 = 2131100003;
        public static final int color_ff3535 = 2131100005;
        public static final int color_ffa500 = 2131100009;
        public static final int color_ffffff = 2131100012;
        public static final int color_histroy_tab_unselected = 2131100015;
        public static final int colorprotocal;
        public static final int customsecurity_keyboard_T_black = 2131100112;
        public static final int customsecurity_keyboard_enter_text_color = 2131100113;
        public static final int customsecurity_keyboard_text_color = 2131100114;
        public static final int customsecurity_keyboard_top_text_color = 2131100115;
        public static final int dark_orange = 2131100116;
        public static final int line_deliver = 2131100310;
        public static final int my_account_item_time_color = 2131100448;
        public static final int my_account_item_type = 2131100449;
        public static final int no_transparent_white = 2131100490;
        public static final int ppwdiv_deep_gray = 2131100621;
        public static final int ppwdiv_sdk_colorLightGray = 2131100622;
        public static final int ppwdiv_sdk_colorWhite = 2131100623;
        public static final int ppwdiv_sdk_color_black = 2131100624;
        public static final int ppwdiv_sdk_color_cacaca = 2131100625;
        public static final int ppwdiv_sdk_color_line = 2131100627;
        public static final int ppwdiv_sdk_color_little_gray = 2131100628;
        public static final int ppwdiv_sdk_color_pwd_line = 2131100629;
        public static final int ppwdiv_sdk_half_transparent = 2131100630;
        public static final int ppwdiv_sdk_install_text_color = 2131100631;
        public static final int ppwdiv_sdk_transparent = 2131100632;
        public static final int redpackets_title_color = 2131100730;
        public static final int selectpopwin_text_blue;
        public static final int tab_title_blue = 2131100827;
        public static final int transparent = 2131100862;
        public static final int white = 2131100917;

        static {
            broken_money_title_color = 2131099778;
            color_353D44 = 2131099881;
            color_666666 = 2131099902;
            color_BLACK = 2131099917;
            color_FFD600 = 2131099957;
            colorprotocal = 2131100027;
            selectpopwin_text_blue = 2131100788;
        }
    }

    public static final class attr {
        private attr() {
        }
        public static final int type = 2130969757;
    }

    public static final class array {
        private array() {
        }
        public static final int customsecurity_keyboard_row1_abc_shift_up = 2130903056;
        public static final int customsecurity_keyboard_row1_num_shift_up = 2130903057;
        public static final int customsecurity_keyboard_row2_abc_shift_up = 2130903058;
        public static final int customsecurity_keyboard_row2_num_shift_down = 2130903059;
        public static final int customsecurity_keyboard_row2_num_shift_up = 2130903060;
        public static final int customsecurity_keyboard_row3_abc_shift_up = 2130903061;
        public static final int customsecurity_keyboard_row3_num_shift_down = 2130903062;
        public static final int customsecurity_keyboard_row3_num_shift_up = 2130903063;
        public static final int date = 2130903067;
        public static final int kits_sign_row1_array = 2130903095;
        public static final int kits_sign_row2_array = 2130903096;
        public static final int kits_sign_row3_array = 2130903097;
    }

    public static final class anim {
        private anim() {
        }
        public static final int customsecurity_keyboard_push_down_out = 2130772008;
        public static final int customsecurity_keyboard_push_up_in = 2130772009;
    }
}
