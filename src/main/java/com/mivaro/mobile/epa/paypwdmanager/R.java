package com.mivaro.mobile.epa.paypwdmanager;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int pay_pwd_advanced_auth_shenfengzheng = 2131233483;
        public static final int pay_pwd_safe_ic = 2131233484;
        public static final int pay_pwd_submit_finish = 2131233485;
        public static final int pay_pwd_under_review = 2131233486;
        public static final int ppm_bg_btn_shade = 2131233795;
        public static final int ppm_bg_img_shade = 2131233796;
        public static final int ppm_close = 2131233797;
        public static final int ppm_face_shoot_bg = 2131233798;
        public static final int ppm_face_shoot_icon_first = 2131233799;
        public static final int ppm_face_shoot_icon_fourth = 2131233800;
        public static final int ppm_face_shoot_icon_second = 2131233801;
        public static final int ppm_face_shoot_icon_third = 2131233802;
        public static final int ppm_face_shoot_start_bg = 2131233803;
        public static final int ppm_fp_open = 2131233804;
        public static final int ppm_not_passed = 2131233805;
        public static final int ppm_photo = 2131233806;
        public static final int ppm_sdk_active_jot_checked = 2131233807;
        public static final int ppm_sdk_active_jot_unchecked = 2131233808;
        public static final int ppm_sdk_arrow_right = 2131233809;
        public static final int ppm_sdk_back = 2131233810;
        public static final int ppm_sdk_bg_rectangle_with_corners_white = 2131233811;
        public static final int ppm_sdk_cannot_setpwd = 2131233812;
        public static final int ppm_sdk_card_content_bg = 2131233813;
        public static final int ppm_sdk_circle_icon = 2131233814;
        public static final int ppm_sdk_dialog_btn = 2131233815;
        public static final int ppm_sdk_dialog_btn_left = 2131233816;
        public static final int ppm_sdk_dialog_btn_normal = 2131233817;
        public static final int ppm_sdk_dialog_btn_press = 2131233818;
        public static final int ppm_sdk_dialog_btn_right = 2131233819;
        public static final int ppm_sdk_dialog_leftbtn_normal = 2131233820;
        public static final int ppm_sdk_dialog_leftbtn_press = 2131233821;
        public static final int ppm_sdk_dialog_rightbtn_normal = 2131233822;
        public static final int ppm_sdk_dialog_rightbtn_press = 2131233823;
        public static final int ppm_sdk_load_progressbar = 2131233824;
        public static final int ppm_sdk_progressbar_security = 2131233825;
        public static final int ppm_sdk_round_blue = 2131233826;
        public static final int ppm_sdk_security_check_bg = 2131233827;
        public static final int ppm_sdk_simple_pwd_input = 2131233828;
        public static final int ppm_sdk_simple_pwd_line = 2131233829;
        public static final int ppm_sdk_toast_bg = 2131233830;
        public static final int ppm_selector_btn_bg = 2131233831;
        public static final int video = 2131235280;


    }

    public static final class layout {
        private layout() {
        }

        public static final int activity_face_shoot_guide = 2131492932;
        public static final int activity_id_upload_fail = 2131492953;
        public static final int activity_id_upload_success = 2131492954;
        public static final int activity_manual_review_status = 2131492963;
        public static final int activity_pay_pwd_fp_open = 2131492991;
        public static final int activity_pay_pwd_manager = 2131492992;
        public static final int activity_pay_pwd_riskcheck_home = 2131492993;
        public static final int activity_pay_pwd_set = 2131492994;
        public static final int activity_pay_pwd_set_new = 2131492995;
        public static final int activity_shoot_guide = 2131493052;
        public static final int activity_sms_verify = 2131493057;
        public static final int activity_submit_success = 2131493061;
        public static final int ppm_activity_no_method = 2131494569;
        public static final int ppm_item_pay_pwd_riskcheck = 2131494570;
        public static final int ppm_sdk_dialog_hot_line = 2131494571;
        public static final int ppm_sdk_dialog_progress = 2131494572;
        public static final int ppm_sdk_toast = 2131494573;
        public static final int ppm_setpwd_home = 2131494574;
        public static final int ppm_simple_pwd_widget = 2131494575;
    }




    public static final class dimen {
        private dimen() {
        }

        public static final int pay_pwd_default_left_margin = 2131165754;
        public static final int pay_pwd_default_right_margin = 2131165755;
        public static final int pay_pwd_text_size_10sp = 2131165756;
        public static final int pay_pwd_text_size_11sp = 2131165757;
        public static final int pay_pwd_text_size_12sp = 2131165758;
        public static final int pay_pwd_text_size_13sp = 2131165759;
        public static final int pay_pwd_text_size_14sp = 2131165760;
        public static final int pay_pwd_text_size_15sp = 2131165761;
        public static final int pay_pwd_text_size_16sp = 2131165762;
        public static final int pay_pwd_text_size_17sp = 2131165763;
        public static final int pay_pwd_text_size_18sp = 2131165764;
        public static final int pay_pwd_text_size_19sp = 2131165765;
        public static final int pay_pwd_text_size_20sp = 2131165766;
        public static final int pay_pwd_text_size_22sp = 2131165767;
        public static final int pay_pwd_text_size_24sp = 2131165768;
        public static final int pay_pwd_text_size_40sp = 2131165769;
    }


    /**
     * Id
     */
    public static final class IdResources {
        private IdResources() {
        }

        public static final int frame_count_down = 2131364232;
        public static final int mSNSafeEditText = 2131366064;
        public static final int mSNSafeEditTextConfirmPwd = 2131366065;

        public static final int get_sms = 2131364295;
        public static final int checked_jot = 2131362860;
        public static final int cause = 2131362716;
        public static final int next_btn = 2131366687;
        public static final int tip = 2131369231;
        public static final int dialog_myhint_title = 2131363468;
        public static final int dialog_leftbtn = 2131363457;
        public static final int dialog_rightbtn = 2131363489;
        public static final int dialog_myhint_content = 2131363467;
        public static final int confirm_btn = 2131363083;
        public static final int title = 2131369244;
        public static final int toast = 2131369314;
        public static final int img2 = 2131364814;
        public static final int list_tips = 2131365609;
        public static final int hint_text = 2131364540;
        public static final int submit_success__btn = 2131368943;
        public static final int jot_layout = 2131365287;

        public static final int ppm_setpaypwd_hint = 2131367393;

        public static final int manual_review_account_tips = 2131366085;
        public static final int manual_review_confirm_btn = 2131366086;


        public static final int pwd_edit_simple = 2131367610;
        public static final int dots = 2131363636;
        public static final int simple_pwd_edit = 2131368619;
        public static final int progress = 2131367506;
        public static final int mobile_no = 2131366331;
        public static final int code_check = 2131362962;
        public static final int count_tv = 2131363143;

        public static final int change_method = 2131362759;
        public static final int security_check_layout = 2131368402;
        public static final int manual_layout = 2131366084;
        public static final int manual_tips = 2131366087;
        public static final int progress_txt = 2131367516;
        public static final int later = 2131365420;
        public static final int riskcheck_list = 2131367948;
        public static final int suggest_info_2 = 2131368984;
        public static final int suggest_info_1 = 2131368983;
        public static final int ppm_face_shoot_safe_icon = 2131367387;
        public static final int ppm_face_shoot_icon_first = 2131367383;
        public static final int ppm_face_shoot_icon_second = 2131367385;
        public static final int ppm_face_shoot_icon_third = 2131367386;
        public static final int ppm_face_shoot_icon_fourth = 2131367384;
        public static final int ppm_face_shoot_start = 2131367388;
        public static final int ppm_face_shoot_video = 2131367389;
        public static final int ppm_img_back = 2131367390;
        public static final int ppm_img_front = 2131367391;
        public static final int ll1 = 2131365633;
        public static final int shoot_again = 2131368597;
        public static final int shoot_btn = 2131368598;
        public static final int image = 2131364779;
        public static final int pwd_one_img = 2131367613;
        public static final int pwd_two_img = 2131367620;
        public static final int pwd_three_img = 2131367618;
        public static final int pwd_four_img = 2131367612;
        public static final int pwd_five_img = 2131367611;
        public static final int pwd_six_img = 2131367617;
        public static final int textView5 = 2131369112;
        public static final int layout_base = 2131365439;
        public static final int back_icon = 2131362074;
        public static final int outer = 2131366873;
        public static final int ppm_sdk_back_icon = 2131367392;
        public static final int text1 = 2131369097;
    }


    public static final class style {
        private style() {
        }

        public static final int ppm_sdk_Translucent = 2131886758;
        public static final int ppm_sdk_common_hm_vm = 2131886759;
        public static final int ppm_sdk_common_hm_vo = 2131886760;
        public static final int ppm_sdk_common_hm_vw = 2131886761;
        public static final int ppm_sdk_common_ho_vm = 2131886762;
        public static final int ppm_sdk_common_ho_vw = 2131886763;
        public static final int ppm_sdk_common_hw_vm = 2131886764;
        public static final int ppm_sdk_common_hw_vw = 2131886765;
        public static final int ppm_sdk_dialog = 2131886766;
        public static final int ppm_sdk_load_progress_style = 2131886767;
    }

    public static final class color {
        private color() {
        }

        public static final int colorWhite = 2131099850;
        public static final int ppm_sdk_black = 2131100611;
        public static final int ppm_sdk_color_333333 = 2131100612;
        public static final int ppm_sdk_color_353D44 = 2131100613;
        public static final int ppm_sdk_color_666666 = 2131100614;
        public static final int ppm_sdk_color_e8e8e8 = 2131100615;
        public static final int ppm_sdk_color_ff8000 = 2131100616;
        public static final int ppm_sdk_light_gray = 2131100617;
        public static final int ppm_sdk_title_blue = 2131100618;
        public static final int ppm_sdk_transparent = 2131100619;
        public static final int ppm_sdk_white = 2131100620;
    }

    public static final class string {
        private string() {
        }

        public static final int ppm_face_shoot_bottom_text = 2131823916;
        public static final int ppm_face_shoot_change_check_method = 2131823917;
        public static final int ppm_face_shoot_icon_intro_first = 2131823918;
        public static final int ppm_face_shoot_icon_intro_fourth = 2131823919;
        public static final int ppm_face_shoot_icon_intro_second = 2131823920;
        public static final int ppm_face_shoot_icon_intro_third = 2131823921;
        public static final int ppm_face_shoot_notice = 2131823922;
        public static final int ppm_face_shoot_start = 2131823923;
        public static final int ppm_face_shoot_title = 2131823924;
        public static final int ppm_fp_pay_description = 2131823925;
        public static final int ppm_fp_pay_open = 2131823926;
        public static final int ppm_fp_pay_open_confirm = 2131823927;
        public static final int ppm_fp_pay_open_fail = 2131823928;
        public static final int ppm_fp_pay_open_success = 2131823929;
        public static final int ppm_later = 2131823930;
        public static final int ppm_sdk_confirm_simple_pwd_suggest_1 = 2131823931;
        public static final int ppm_sdk_confirm_simple_pwd_suggest_2 = 2131823932;
        public static final int ppm_sdk_confirm_simple_pwd_suggest_3 = 2131823933;
        public static final int ppm_sdk_dialog_call = 2131823934;
        public static final int ppm_sdk_dialog_cancel = 2131823935;
        public static final int ppm_sdk_needlogon = 2131823936;
        public static final int ppm_sdk_ok = 2131823937;
        public static final int ppm_sdk_set_simple_pwd_hint_first = 2131823938;
        public static final int ppm_sdk_set_simple_pwd_hint_second = 2131823939;
        public static final int ppm_sdk_simple_pwd_suggest = 2131823940;
        public static final int ppm_statics_page_rengong_sms_eleid = 2131823941;
        public static final int ppm_statics_page_rengong_sms_modeid = 2131823942;
        public static final int ppm_statics_page_rengong_sms_pageTitle = 2131823943;
        public static final int ppm_statics_page_rengong_sms_pageid = 2131823944;
        public static final int ppm_statics_page_rengong_success_eleid = 2131823945;
        public static final int ppm_statics_page_rengong_success_modeid = 2131823946;
        public static final int ppm_statics_page_rengong_success_pageTitle = 2131823947;
        public static final int ppm_statics_page_rengong_success_pageid = 2131823948;
        public static final int ppm_statics_page_resetmethods_eleid1 = 2131823949;
        public static final int ppm_statics_page_resetmethods_eleid2 = 2131823950;
        public static final int ppm_statics_page_resetmethods_eleid3 = 2131823951;
        public static final int ppm_statics_page_resetmethods_eleid4 = 2131823952;
        public static final int ppm_statics_page_resetmethods_eleid5 = 2131823953;
        public static final int ppm_statics_page_resetmethods_eleid6 = 2131823954;
        public static final int ppm_statics_page_resetmethods_modeid = 2131823955;
        public static final int ppm_statics_page_resetmethods_pageTitle = 2131823956;
        public static final int ppm_statics_page_resetmethods_pageid = 2131823957;
        public static final int ppm_statics_page_setmethods_eleid1 = 2131823958;
        public static final int ppm_statics_page_setmethods_eleid2 = 2131823959;
        public static final int ppm_statics_page_setmethods_modeid = 2131823960;
        public static final int ppm_statics_page_setmethods_pageTitle = 2131823961;
        public static final int ppm_statics_page_setmethods_pageid = 2131823962;
        public static final int ppm_statics_page_setpwd_confirm_eleid = 2131823963;
        public static final int ppm_statics_page_setpwd_confirm_modeid = 2131823964;
        public static final int ppm_statics_page_setpwd_eleidid = 2131823965;
        public static final int ppm_statics_page_setpwd_modeid = 2131823966;
        public static final int ppm_statics_page_setpwd_pageTitle = 2131823967;
        public static final int ppm_statics_page_setpwd_pageid = 2131823968;

        public static final int app_name = 2131820852;
    }

    }
