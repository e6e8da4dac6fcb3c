package com.mivaro.mobile.epa.redpacket;

public final class R {

    public static final class ResId {
        private ResId() {
        }

        public static final int account = 2131361822;

        public static final int back_btn = 2131362072;

        public static final int banner = 2131362133;

        public static final int btnCopy = 2131362302;

        public static final int btnGo = 2131362303;

        public static final int btnProtocal = 2131362309;

        public static final int btnSina = 2131362314;

        public static final int btnTask = 2131362317;

        public static final int btnWeixinCircle = 2131362322;

        public static final int btnWeixinFriend = 2131362323;

        public static final int btn_active = 2131362325;

        public static final int btn_close = 2131362341;

        public static final int btn_commit = 2131362342;

        public static final int btn_createAgain = 2131362348;

        public static final int btn_detail = 2131362355;

        public static final int btn_fail_operation = 2131362361;

        public static final int btn_gouxuan = 2131362369;

        public static final int btn_help = 2131362370;

        public static final int btn_join = 2131362371;

        public static final int btn_open_no_pwd = 2131362392;

        public static final int btn_protocal = 2131362405;

        public static final int btn_publish = 2131362406;

        public static final int btn_right = 2131362412;

        public static final int btn_rob = 2131362416;

        public static final int btn_room = 2131362417;

        public static final int btn_share = 2131362423;

        public static final int btn_success_operation = 2131362427;

        public static final int btn_time_active = 2131362433;

        public static final int btn_try = 2131362435;

        public static final int canGet = 2131362588;

        public static final int check = 2131362845;

        public static final int cipherLay = 2131362907;

        public static final int compute_money = 2131363074;

        public static final int content = 2131363108;

        public static final int detail_time_unit = 2131363409;

        public static final int detail_unit = 2131363411;

        public static final int dialog_confirm = 2131363426;

        public static final int dialog_content = 2131363431;

        public static final int dialog_title = 2131363503;

        public static final int editMoney = 2131363671;

        public static final int editPeople = 2131363672;

        public static final int editSignal = 2131363673;

        public static final int editTheme = 2131363675;

        public static final int error = 2131363746;

        public static final int error_lab_content = 2131363758;

        public static final int error_lab_tip = 2131363759;

        public static final int fail_tip = 2131363949;

        public static final int fail_tip1 = 2131363950;

        public static final int failedImg = 2131363951;

        public static final int firstLayout = 2131364104;

        public static final int footer_content = 2131364162;

        public static final int footer_hint_textview = 2131364164;

        public static final int footer_progressbar = 2131364167;

        public static final int forthLayout = 2131364172;

        public static final int get_money = 2131364289;

        public static final int get_money_time_tip = 2131364290;

        public static final int get_money_tip = 2131364291;

        public static final int honor_stamp = 2131364618;

        public static final int icon_lay = 2131364720;

        public static final int imgArrow = 2131364815;

        public static final int img_btn_publish = 2131364824;

        public static final int img_close = 2131364829;

        public static final int img_created = 2131364832;

        public static final int img_joined = 2131364838;

        public static final int img_unjoined = 2131364858;

        public static final int introduce = 2131364903;

        public static final int lab_content = 2131365400;

        public static final int lab_publish_tip = 2131365401;

        public static final int lab_time = 2131365402;

        public static final int lab_time_content = 2131365403;

        public static final int lab_time_lab = 2131365404;

        public static final int lab_time_tip = 2131365405;

        public static final int lab_tip = 2131365406;

        public static final int layout_ads = 2131365429;

        public static final int layout_created = 2131365456;

        public static final int layout_frame = 2131365467;

        public static final int layout_frament = 2131365468;

        public static final int layout_joined = 2131365478;

        public static final int layout_unjoined = 2131365521;

        public static final int left_statistics = 2131365532;

        public static final int limitLay = 2131365550;

        public static final int member_best_icon = 2131366227;

        public static final int member_list = 2131366229;

        public static final int member_me = 2131366230;

        public static final int member_photo = 2131366231;

        public static final int member_photo_best = 2131366232;

        public static final int money = 2131366349;

        public static final int money_describe = 2131366351;

        public static final int money_unit = 2131366358;

        public static final int my_red_packet_number = 2131366457;

        public static final int my_redpacket_search_type = 2131366458;

        public static final int mypackets_list = 2131366463;

        public static final int name = 2131366474;

        public static final int net_ok_lay = 2131366494;

        public static final int no_data_tip_view = 2131366703;

        public static final int no_data_tip_view_content = 2131366704;

        public static final int no_network_layout = 2131366710;

        public static final int nodata_layout = 2131366719;

        public static final int normalTask = 2131366722;

        public static final int numberLay = 2131366773;

        public static final int pager_banner = 2131366886;

        public static final int pay_money = 2131366928;

        public static final int people_name = 2131367261;

        public static final int protacalLay = 2131367533;

        public static final int ptr_classic_header_rotate_view = 2131367547;

        public static final int ptr_classic_header_rotate_view_header_last_update = 2131367548;

        public static final int ptr_classic_header_rotate_view_header_title = 2131367550;

        public static final int ptr_classic_header_rotate_view_progressbar = 2131367551;

        public static final int ptr_empty_layout_frame = 2131367552;

        public static final int ptr_layout_frame = 2131367553;

        public static final int ptr_list_view_frame = 2131367554;

        public static final int publish = 2131367555;

        public static final int publish_person_text = 2131367556;

        public static final int publish_time_text = 2131367557;

        public static final int pull_loading = 2131367568;

        public static final int redPackets_publish_time_btn_commit = 2131367767;

        public static final int redPackets_publish_time_check = 2131367768;

        public static final int redPackets_publish_time_inputTime_edit = 2131367769;

        public static final int redPackets_publish_time_inputTime_question = 2131367770;

        public static final int redPackets_publish_time_money_edit = 2131367772;

        public static final int redPackets_publish_time_money_unit = 2131367774;

        public static final int redPackets_publish_time_packetNum_change_button = 2131367775;

        public static final int redPackets_publish_time_packetNum_change_text = 2131367776;

        public static final int redPackets_publish_time_packetNum_default = 2131367777;

        public static final int redPackets_publish_time_packetNum_edit = 2131367778;

        public static final int redPackets_publish_time_packetNum_edit_unit = 2131367779;

        public static final int redPackets_publish_time_theme_edit = 2131367781;

        public static final int redpacket_h5_base = 2131367790;

        public static final int redpacket_join_success_countersign = 2131367792;

        public static final int redpacket_join_success_goto_detail_button = 2131367793;

        public static final int redpacket_publish_success_countersign = 2131367794;

        public static final int redpackets_agreement_content = 2131367795;

        public static final int redpackets_detail_number_content = 2131367797;

        public static final int redpackets_detail_time_content = 2131367798;

        public static final int redpackets_publish_or_join_success_shard_two_countersign = 2131367800;

        public static final int redpackets_publish_or_join_success_shard_two_countersign_layout = 2131367801;

        public static final int redpackets_publish_or_join_success_shard_two_fuzhilianjie = 2131367802;

        public static final int redpackets_publish_or_join_success_shard_two_content = 2131367799;

        public static final int secondLayout = 2131368392;

        public static final int share_lab = 2131368495;

        public static final int share_lab_1 = 2131368496;

        public static final int share_lab_2 = 2131368497;

        public static final int single_lab_content = 2131368624;

        public static final int sortLay = 2131368856;

        public static final int sort_content = 2131368857;

        public static final int successImg = 2131368976;

        public static final int success_icon = 2131368977;

        public static final int success_lab_1 = 2131368978;

        public static final int success_lab_2 = 2131368979;

        public static final int success_tip = 2131368981;

        public static final int success_tip_2 = 2131368982;

        public static final int task_action_img = 2131369078;

        public static final int task_action_stamp = 2131369079;

        public static final int task_hide_img = 2131369081;

        public static final int task_max_money = 2131369085;

        public static final int task_name = 2131369088;

        public static final int task_per_money = 2131369089;

        public static final int task_progress = 2131369090;

        public static final int task_type_lab = 2131369091;

        public static final int text_cipher = 2131369132;

        public static final int text_progress = 2131369142;

        public static final int text_time_lab = 2131369151;

        public static final int thirdLayout = 2131369193;

        public static final int time = 2131369212;

        public static final int timeLay = 2131369214;

        public static final int timeTask = 2131369215;

        public static final int time_check = 2131369218;

        public static final int time_protacalLay = 2131369222;

        public static final int time_pull_loading = 2131369223;

        public static final int tipBtn = 2131369235;

        public static final int title = 2131369244;

        public static final int titleDetailImg = 2131369245;

        public static final int titleImg = 2131369247;

        public static final int viewFlipper = 2131370352;

        public static final int viewGroup = 2131370354;

        public static final int win_fail_unit = 2131370559;

        public static final int win_or_fail_img = 2131370560;

        public static final int unit_2 = 2131370257;

        public static final int txt_detail_line = 2131370129;

        public static final int tv_unjoined = 2131370073;

        public static final int tv_joined = 2131369785;

        public static final int tv_created = 2131369662;

        public static final int toast = 2131369314;
        public static final int toggle_realname = 2131369321;
        public static final int toggle_is_in_hall = 2131369318;

        public static final int textView = 2131369103;
        public static final int yearView = 2131370617;

        public static final int retry = 2131367917;

        public static final int view_space = 2131370391;

        public static final int tv_forever_close = 2131369702;

        public static final int tv_pay_success_tip = 2131369886;

        public static final int space_view = 2131368870;
        public static final int sheet_success_pay_txt = 2131368595;

        public static final int tv_installment_info = 2131369763;

        public static final int switchlistview = 2131369011;
        public static final int textPassword = 2131369100;
        public static final int textVisiblePassword = 2131369124;
        public static final int wapview = 2131370436;

        public static final int timepicker = 2131369230;

        public static final int visible = 2131370409;

        public static final int smsTab = 2131368676;
        public static final int tvTitle = 2131369533;
        public static final int tab_content = 2131369033;
        public static final int skd_pwd_set_edit = 2131368653;

        public static final int text = 2131369096;
        public static final int text2 = 2131369098;
        public static final int text_share_1 = 2131369145;
        public static final int text_share_2 = 2131369146;
        public static final int text_share_3 = 2131369147;
        public static final int text_share_4 = 2131369148;
        public static final int theme = 2131369191;
        public static final int time_agree_tag = 2131369216;
        public static final int time_btnProtocal = 2131369217;
        public static final int top = 2131369333;
        public static final int sms_phone_lab = 2131368684;
        public static final int sms_phone_tip = 2131368685;
        public static final int sms_no_phone_tip = 2131368683;
        public static final int user_name = 2131370289;

        public static final int topImg = 2131369334;

        public static final int slider_guide = 2131368657;
        public static final int tv_pay_success = 2131369885;

        public static final int tv_sales = 2131369988;

        public static final int sheet_pay_dense_loading = 2131368514;
        public static final int sheet_pay_simple_loading = 2131368586;
        public static final int sheet_success_pay_img = 2131368594;
        public static final int sheet_success_pay_comp = 2131368593;
        public static final int status_bar_latest_event_content = 2131368917;

        public static final int uppercase_letter = 2131370276;
        public static final int viewfinder_view = 2131370398;

        public static final int year = 2131370616;
        public static final int year_container = 2131370618;
        public static final int year_display = 2131370619;
        public static final int year_minus = 2131370620;
        public static final int year_plus = 2131370621;

        public static final int sheet_layout_base = 2131368501;

        public static final int sdk_setting_titlebar = 2131368291;
        public static final int sheet_pay_wapview_title_tv = 2131368592;
        public static final int sheet_pay_salse_item_title =2131368581;
        public static final int sheet_pay_salse_item_val = 2131368582;
        public static final int sheet_pay_salse_arrow = 2131368579;
        public static final int sheet_pay_salse_container = 2131368580;
        public static final int sheet_pay_salse_linear = 2131368583;
        public static final int sheet_pay_salse_titlebar = 2131368584;

        public static final int sdk_wv_pop_sdk = 2131368292;

        public static final int sheet_pay_pwdtip_tv = 2131368574;
        public static final int switch_lay = 2131369008;

        public static final int sheet_pay_init_pb = 2131368520;
        public static final int sheet_pay_marquee = 2131368549;

        public static final int sheet_pay_success_titlebar = 2131368588;

        public static final int sheet_pay_main_protoltv_rxf = 2131368546;
        public static final int sheet_pay_main_protoltv_rxd = 2131368545;
        public static final int sheet_pay_main_protoltv_lqd = 2131368544;
        public static final int sheet_pay_main_protoltv_hwg = 2131368543;
        public static final int sheet_pay_main_salse_line= 2131368547;
        public static final int sheet_pay_main_titlebar = 2131368548;

        public static final int sheet_pay_bottom_line = 2131368505;
        public static final int sheet_pay_base_container = 2131368504;
        public static final int sheet_pay_title_iv = 2131368589;
        public static final int sheet_pay_title_tv = 2131368591;
        public static final int sheet_pay_channel_listView=2131368506;
        public static final int sheet_pay_channel_titlebar = 2131368507;
        public static final int sheet_pay_install_titlebar=2131368523;

        public static final int sheet_pay_title_right =  2131368590;
        public static final int sheet_pay_install_listView =  2131368522;

        public static final int sheet_pay_dense_edit = 2131368511;
        public static final int sheet_pay_simple_titlebar = 2131368587;
        public static final int sheet_pay_foreign_container = 2131368516;
        public static final int sheet_pay_foreign_desc_line = 2131368517;
        public static final int sheet_pay_foreign_desc_linear = 2131368518;
        public static final int sheet_pay_iffa_tip = 2131368519;
        public static final int sheet_pay_dense_titlebar = 2131368515;

        public static final int sheet_pay_main_orignal_money_tv = 2131368542;
        public static final int sheet_pay_main_money_tv= 2131368541;
        public static final int sheet_pay_main_account_layout = 2131368526;
        public static final int sheet_pay_main_account_line = 2131368527;
        public static final int sheet_pay_main_account_name_tv = 2131368528;
        public static final int sheet_pay_main_btn = 2131368529;

        public static final int sheet_pay_main_fastpayerror_lab = 2131368538;
        public static final int sheet_pay_main_changeChannel_ll = 2131368536;
        public static final int sheet_pay_main_changeChannel_name_tv = 2131368537;

        public static final int sheet_pay_dense_btn= 2131368510;

        public static final int sheet_pay_simple_edit= 2131368585;

        // Ids declared with the rest of this class.
        static {
            redpackets_publish_or_join_success_shard_two_title = 2131367803;
            redpackets_publish_or_join_success_shard_two_weixin = 2131367804;
            redpackets_publish_or_join_success_shard_two_weixin_friend = 2131367805;
            redpackets_publish_or_join_success_shard_two_weixin_friend_circle = 2131367806;
            redpackets_publish_or_join_success_shard_two_weixin_shard_picture = 2131367807;
            redpackets_publish_or_join_success_shard_two_xinlangweibo = 2131367808;
            redpackets_title = 2131367809;
            refresh_listview = 2131367818;
            right_statistics = 2131367941;
            rp_load = 2131368118;
        }

    }
}
