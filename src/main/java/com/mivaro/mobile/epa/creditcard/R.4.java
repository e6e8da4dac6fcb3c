package com.mivaro.mobile.epa.creditcard;

public final class R {

    public static final class ViewIds {

        private ViewIds() {
        }


        public static final int add_credit_card = 2131361895;

        public static final int add_credit_card_layout = 2131361896;

        public static final int apply_credit_card_layout = 2131362016;

        public static final int bank_holder = 2131362091;

        public static final int bank_icon = 2131362093;

        public static final int bank_name = 2131362100;

        public static final int bill_group_name = 2131362207;

        public static final int btnScan = 2131362313;

        public static final int btn_back = 2131362329;

        public static final int btn_credit_bill = 2131362349;

        public static final int btn_credit_now = 2131362350;

        public static final int btn_right = 2131362412;

        public static final int cancel = 2131362590;

        public static final int city_name = 2131362924;

        public static final int comm_del_input_img = 2131363028;

        public static final int credit_appoint_agreement_checkbox = 2131363188;

        public static final int credit_appoint_agreement_link = 2131363190;

        public static final int credit_appoint_bank_holder = 2131363191;

        public static final int credit_appoint_bank_icon = 2131363192;

        public static final int credit_appoint_bank_name = 2131363193;

        public static final int credit_appoint_btn_credit_bill = 2131363194;

        public static final int credit_appoint_card_repay_amount = 2131363195;

        public static final int credit_appoint_card_repay_date = 2131363196;

        public static final int credit_appoint_confirm_btn = 2131363197;

        public static final int credit_appoint_content_layout = 2131363198;

        public static final int credit_appoint_credit_repaylayout = 2131363199;

        public static final int credit_appoint_fee_free = 2131363200;

        public static final int credit_appoint_fee_tip = 2131363201;

        public static final int credit_appoint_fee_tip_layout = 2131363202;

        public static final int credit_appoint_limit = 2131363203;

        public static final int credit_appoint_repay_amount = 2131363204;

        public static final int credit_appoint_repay_date = 2131363205;

        public static final int credit_appoint_repay_date_first = 2131363206;

        public static final int credit_appoint_repay_period = 2131363207;

        public static final int credit_appoint_repay_period_num = 2131363208;

        public static final int credit_appoint_repay_period_num_layout = 2131363209;

        public static final int credit_card_content_layout = 2131363211;

        public static final int credit_card_dialog_announcement_confirm = 2131363212;

        public static final int credit_card_dialog_announcement_content = 2131363213;

        public static final int credit_card_dialog_announcement_title = 2131363214;

        public static final int credit_card_dialog_bar_left = 2131363216;

        public static final int credit_card_dialog_bar_right = 2131363217;

        public static final int credit_card_dialog_bar_title = 2131363218;

        public static final int credit_card_dialog_cancel = 2131363219;

        public static final int credit_card_dialog_delete = 2131363220;

        public static final int credit_card_dialog_fee_close = 2131363221;

        public static final int credit_card_dialog_fee_confirm = 2131363222;

        public static final int credit_card_dialog_fee_fee = 2131363223;

        public static final int credit_card_dialog_fee_repay = 2131363224;

        public static final int credit_card_dialog_fee_total = 2131363225;

        public static final int credit_card_dialog_update_close = 2131363226;

        public static final int credit_card_dialog_update_confirm = 2131363227;

        public static final int credit_card_dialog_update_content = 2131363228;

        public static final int credit_card_dialog_wheel_1 = 2131363230;

        public static final int credit_card_dialog_wheel_2 = 2131363231;

        public static final int credit_card_dialog_wheel_3 = 2131363232;

        public static final int credit_card_item = 2131363235;

        public static final int credit_card_list = 2131363236;

        public static final int credit_card_picker_cancel = 2131363237;

        public static final int credit_card_picker_every_month = 2131363238;

        public static final int credit_card_picker_one_time = 2131363239;

        public static final int credit_card_repayment_charge_fee_tip = 2131363240;

        public static final int credit_card_repayment_charge_fee_tip_img = 2131363241;

        public static final int credit_card_repayment_fee_tip = 2131363242;

        public static final int credit_content_ll = 2131363246;

        public static final int credit_repaylayout = 2131363250;

        public static final int credit_repayment_charge_fee = 2131363251;

        public static final int credit_repayment_charge_layout = 2131363252;

        public static final int credit_repayment_charge_pay = 2131363253;

        public static final int credit_repayment_layout = 2131363254;

        public static final int credit_repayment_tip_bottom_text = 2131363255;

        public static final int data_picker = 2131363321;

        public static final int delete = 2131363373;

        public static final int dialog_cancel = 2131363415;

        public static final int dialog_confirm = 2131363426;

        public static final int dialog_content = 2131363431;

        public static final int dialog_leftbtn = 2131363457;

        public static final int dialog_myhint_content = 2131363467;

        public static final int dialog_myhint_title = 2131363468;

        public static final int dialog_rightbtn = 2131363489;

        public static final int dialog_title = 2131363503;

        public static final int divider = 2131363609;

        public static final int head_image_help = 2131364500;

        public static final int icon = 2131364710;

        public static final int item = 2131364916;

        public static final int items = 2131365040;

        public static final int layout_agreement = 2131365431;

        public static final int layout_base = 2131365439;

        public static final int layout_frament = 2131365468;

        public static final int letterlistview = 2131365539;

        public static final int ll_content = 2131365678;

        public static final int ll_letter = 2131365720;

        public static final int logo = 2131365944;

        public static final int neterror_layout = 2131366495;

        public static final int no_datalayout = 2131366705;

        public static final int pcc_add_card_name = 2131367170;

        public static final int pcc_add_confirm_btn = 2131367171;

        public static final int pcc_add_more_bank_tv = 2131367173;

        public static final int pcc_add_off = 2131367174;

        public static final int pcc_add_on = 2131367175;

        public static final int pcc_add_relative = 2131367176;

        public static final int pcc_add_reminddate = 2131367177;

        public static final int pcc_manage_appoint_amount = 2131367195;

        public static final int pcc_manage_appoint_cancel = 2131367196;

        public static final int pcc_manage_appoint_date = 2131367197;

        public static final int pcc_manage_appoint_date_regular = 2131367198;

        public static final int pcc_manage_appoint_first_date = 2131367199;

        public static final int pcc_manage_appoint_layout = 2131367200;

        public static final int pcc_manage_appoint_one_time = 2131367201;

        public static final int pcc_manage_appoint_period = 2131367202;

        public static final int pcc_manage_appoint_regular = 2131367203;

        public static final int pcc_manage_appoint_type = 2131367204;

        public static final int pcc_manage_appoint_type_view = 2131367205;

        public static final int pcc_manage_bankicon = 2131367206;

        public static final int pcc_manage_bankname = 2131367207;

        public static final int pcc_manage_cardNo = 2131367209;

        public static final int pcc_manage_off = 2131367210;

        public static final int pcc_manage_on = 2131367211;

        public static final int pcc_manage_payment_history, pcc_manage_relative, pcc_manage_userInfo, pcc_num_edit,
                pcc_repayment_appoint_btn, pcc_repayment_checkbox, pcc_repayment_confirm_btn, pcc_repayment_edit,
                pcc_repayment_edit_unit, pcc_repayment_finish_btn, pcc_repayment_hint, pcc_repayment_treaty_link,
                pcc_repayment_viewPager, pcc_status_repayment_content, pcc_status_repayment_hint_linear,
                pcc_status_repayment_img, pcc_status_repayment_title, pcc_support_cardlist, pinnedListView;

        // Ids whose fields are declared just above, and from protocol_webview on in the other parts of this class
        static {
            pcc_manage_payment_history = 2131367212;
            pcc_manage_relative = 2131367213;
            pcc_manage_userInfo = 2131367215;
            pcc_num_edit = 2131367217;
            pcc_repayment_appoint_btn = 2131367219;
            pcc_repayment_checkbox = 2131367220;
            pcc_repayment_confirm_btn = 2131367221;
            pcc_repayment_edit = 2131367222;
            pcc_repayment_edit_unit = 2131367223;
            pcc_repayment_finish_btn = 2131367224;
            pcc_repayment_hint = 2131367226;
            pcc_repayment_treaty_link = 2131367229;
            pcc_repayment_viewPager = 2131367230;
            pcc_status_repayment_content = 2131367233;
            pcc_status_repayment_hint_linear = 2131367234;
            pcc_status_repayment_img = 2131367235;
            pcc_status_repayment_title = 2131367236;
            pcc_support_cardlist = 2131367237;
            pinnedListView = 2131367320;
            protocol_webview = 2131367544;
            repay_amount = 2131367881;
            repay_content = 2131367883;
            repay_day = 2131367885;
            repay_info = 2131367886;
            repay_layout_content = 2131367888;
            repay_main_layout = 2131367889;
            repay_now = 2131367890;
            select_to_limit = 2131368441;
            submit = 2131368939;
            switchlistview = 2131369011;
            textview_notice = 2131369187;
            title = 2131369244;
            transfer_account_bank_hint = 2131369410;
            transfer_account_bank_name = 2131369411;
            transfer_account_bank_name_info = 2131369412;
            transfer_right_arrow_icon = 2131369456;
            txt_cost = 2131370126;
            txt_name = 2131370143;
            txt_status = 2131370148;
            txt_time = 2131370150;
        }

    }

    public static final class drawable {

        public static final int advanced_auth_arrow_left = 2131230834;

        public static final int advanced_auth_btn = 2131230836;

        public static final int advanced_auth_btn_blue = 2131230837;

        public static final int advanced_auth_btn_grey = 2131230838;

        public static final int advanced_auth_capture = 2131230840;

        public static final int advanced_auth_checkbox_bg = 2131230841;

        public static final int advanced_auth_checked = 2131230842;

        public static final int advanced_auth_fragment_checking = 2131230846;

        public static final int advanced_auth_fragment_success = 2131230847;

        public static final int advanced_auth_idcard_fail = 2131230848;

        public static final int advanced_auth_lock_tip = 2131230849;

        public static final int advanced_auth_status_dark = 2131230852;

        public static final int advanced_auth_status_light = 2131230853;

        public static final int advanced_auth_unchecked = 2131230857;

        public static final int anim_circle_128 = 2131230877;

        public static final int anim_circle_128_0 = 2131230878;

        public static final int anim_circle_128_1 = 2131230879;

        public static final int anim_circle_128_10 = 2131230880;

        public static final int anim_circle_128_11 = 2131230881;

        public static final int anim_circle_128_2 = 2131230882;

        public static final int anim_circle_128_3 = 2131230883;

        public static final int anim_circle_128_4 = 2131230884;

        public static final int anim_circle_128_5 = 2131230885;

        public static final int anim_circle_128_6 = 2131230886;

        public static final int anim_circle_128_7 = 2131230887;

        public static final int anim_circle_128_8 = 2131230888;

        public static final int anim_circle_128_9 = 2131230889;

        public static final int btn_selectpopwin_cancel = 2131231487;

        public static final int creditcard_repayment_about_right_icon = 2131231719;

        public static final int creditcard_repayment_add_credit_card_bg = 2131231720;

        public static final int creditcard_repayment_base_btnbg_normal = 2131231722;

        public static final int creditcard_repayment_base_btnbg_press = 2131231723;

        public static final int creditcard_repayment_base_btnbg_unclick = 2131231724;

        public static final int creditcard_repayment_base_btnred_background = 2131231725;

        public static final int creditcard_repayment_bg_btn_credit = 2131231726;

        public static final int creditcard_repayment_bg_del_edit_input = 2131231727;

        public static final int creditcard_repayment_bg_delete_success = 2131231728;

        public static final int creditcard_repayment_bg_dlg_confirm_simple = 2131231729;

        public static final int creditcard_repayment_bg_item_bottom = 2131231730;

        public static final int creditcard_repayment_bg_item_center = 2131231731;

        public static final int creditcard_repayment_bg_item_selected = 2131231732;

        public static final int creditcard_repayment_bg_item_top = 2131231733;

        public static final int creditcard_repayment_bg_picker_repay_period = 2131231734;

        public static final int creditcard_repayment_bg_pop_menu = 2131231735;

        public static final int creditcard_repayment_bg_rectangle_with_corners_white = 2131231736;

        public static final int creditcard_repayment_bg_title_blue;

        public static final int creditcard_repayment_btn_camp_selpopwin_center = 2131231738;

        public static final int creditcard_repayment_btn_clear = 2131231739;

        public static final int creditcard_repayment_btn_clear_pressed = 2131231740;

        public static final int creditcard_repayment_btn_selectpopwin_cancel = 2131231741;

        public static final int creditcard_repayment_btn_selectpopwin_down = 2131231742;

        public static final int creditcard_repayment_btn_selectpopwin_up = 2131231743;

        public static final int creditcard_repayment_btn_text_clear = 2131231744;

        public static final int creditcard_repayment_btn_webview_back = 2131231745;

        public static final int creditcard_repayment_camp_pop_center = 2131231746;

        public static final int creditcard_repayment_camp_pop_center_press = 2131231747;

        public static final int creditcard_repayment_card_content_bg = 2131231748;

        public static final int creditcard_repayment_card_details_more;

        public static final int creditcard_repayment_credit_btn_appoint = 2131231750;

        public static final int creditcard_repayment_credit_card_apply = 2131231751;

        public static final int creditcard_repayment_credit_card_bg_apply = 2131231752;

        public static final int creditcard_repayment_credit_card_bg_blue;

        public static final int creditcard_repayment_credit_card_bg_bottom = 2131231754;

        public static final int creditcard_repayment_credit_card_bg_btn_bill = 2131231755;

        public static final int creditcard_repayment_credit_card_bg_default;

        public static final int creditcard_repayment_credit_card_bg_gray = 2131231757;

        public static final int creditcard_repayment_credit_card_bg_green;

        public static final int creditcard_repayment_credit_card_bg_red;

        public static final int creditcard_repayment_credit_card_logo_bg = 2131231760;

        public static final int creditcard_repayment_delete_success = 2131231761;

        public static final int creditcard_repayment_dialog_btn;

        public static final int creditcard_repayment_dialog_btn_left = 2131231763;

        public static final int creditcard_repayment_dialog_btn_normal = 2131231764;

        public static final int creditcard_repayment_dialog_btn_press = 2131231765;

        public static final int creditcard_repayment_dialog_btn_right = 2131231766;

        public static final int creditcard_repayment_dialog_close = 2131231767;

        public static final int creditcard_repayment_dialog_leftbtn_normal = 2131231768;

        public static final int creditcard_repayment_dialog_leftbtn_press = 2131231769;

        public static final int creditcard_repayment_dialog_rightbtn_normal = 2131231770;

        public static final int creditcard_repayment_dialog_rightbtn_press = 2131231771;

        public static final int creditcard_repayment_dialog_update = 2131231772;

        public static final int creditcard_repayment_error = 2131231773;

        public static final int creditcard_repayment_fee_tip = 2131231774;

        public static final int creditcard_repayment_heel_bg;

        public static final int creditcard_repayment_help_center_icon;

        public static final int creditcard_repayment_hint_icon = 2131231777;

        public static final int creditcard_repayment_home_bills_default;

        public static final int creditcard_repayment_ic_del_edit_input_normal = 2131231779;

        public static final int creditcard_repayment_ic_del_edit_input_press = 2131231780;

        public static final int creditcard_repayment_icon_add_credit = 2131231781;

        public static final int creditcard_repayment_item_bg_home_bottom;

        public static final int creditcard_repayment_item_bg_home_center;

        public static final int creditcard_repayment_item_bg_home_top;

        public static final int creditcard_repayment_line = 2131231785;

        public static final int creditcard_repayment_my_bill_detail_all_new = 2131231786;

        public static final int creditcard_repayment_my_bill_detail_btn_pay_bg = 2131231787;

        public static final int creditcard_repayment_no_record = 2131231788;

        public static final int creditcard_repayment_notice_close = 2131231789;

        public static final int creditcard_repayment_notice_loudspeaker = 2131231790;

        public static final int creditcard_repayment_off = 2131231791;

        public static final int creditcard_repayment_on = 2131231792;

        public static final int creditcard_repayment_order_arrow = 2131231793;

        public static final int creditcard_repayment_picker_dialog_shadow_center;

        public static final int creditcard_repayment_picker_dialog_shadow_down;

        public static final int creditcard_repayment_picker_dialog_shadow_up;

        public static final int creditcard_repayment_proclamation_bg = 2131231797;

        public static final int creditcard_repayment_refresh;

        public static final int creditcard_repayment_repay_result_status_bg = 2131231799;

        public static final int creditcard_repayment_repay_status_ing;

        public static final int creditcard_repayment_repay_status_success = 2131231801;

        public static final int creditcard_repayment_repay_success;

        public static final int creditcard_repayment_sdm_checkbox_bg = 2131231803;

        public static final int creditcard_repayment_sdm_tready_checked = 2131231804;

        public static final int creditcard_repayment_sdm_tready_unchecked = 2131231805;

        public static final int creditcard_repayment_selectpopwin_add_icon = 2131231806;

        public static final int creditcard_repayment_selectpopwin_cancel = 2131231807;

        public static final int creditcard_repayment_selectpopwin_cancel_press = 2131231808;

        public static final int creditcard_repayment_selectpopwin_down = 2131231809;

        public static final int creditcard_repayment_selectpopwin_down_press = 2131231810;

        public static final int creditcard_repayment_selectpopwin_up = 2131231811;

        public static final int creditcard_repayment_selectpopwin_up_press = 2131231812;

        public static final int creditcard_repayment_take_photo = 2131231813;

        public static final int creditcard_repayment_text_view_bg = 2131231814;

        public static final int creditcard_repayment_text_view_bg_bottom = 2131231815;

        public static final int creditcard_repayment_text_view_bg_mid = 2131231816;

        public static final int creditcard_repayment_text_view_bg_top = 2131231817;

        public static final int creditcard_repayment_text_view_bg_top1 = 2131231818;

        public static final int creditcard_repayment_title_back;

        public static final int creditcard_repayment_transfer_account_gray = 2131231820;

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

        public static final int faceid_check_icon_first = 2131232111;

        public static final int faceid_check_icon_fourth = 2131232112;



        public static final int creditcard_repayment_bank_default;

    }
}
