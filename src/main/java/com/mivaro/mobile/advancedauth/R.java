package com.mivaro.mobile.advancedauth;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int ratio = 2130969446;

        private attr() {
        }
    }

    public static final class color {
        public static final int advanced_color_333333 = 2131099677;
        public static final int advanced_color_353d44 = 2131099678;
        public static final int advanced_color_transparent = 2131099679;

        private color() {
        }
    }

    public static final class drawable {
        public static final int advanced_auth_album_add = 2131230828;
        public static final int advanced_auth_album_addflag = 2131230829;
        public static final int advanced_auth_album_bg_back = 2131230830;
        public static final int advanced_auth_album_bg_front = 2131230831;
        public static final int advanced_auth_album_btn = 2131230832;
        public static final int advanced_auth_album_tip = 2131230833;
        public static final int advanced_auth_arrow_left = 2131230834;
        public static final int advanced_auth_bangka_icon = 2131230835;
        public static final int advanced_auth_btn = 2131230836;
        public static final int advanced_auth_btn_blue = 2131230837;
        public static final int advanced_auth_btn_grey = 2131230838;
        public static final int advanced_auth_btn_white = 2131230839;
        public static final int advanced_auth_capture = 2131230840;
        public static final int advanced_auth_checkbox_bg = 2131230841;
        public static final int advanced_auth_checked = 2131230842;
        public static final int advanced_auth_dialog_buttom = 2131230843;
        public static final int advanced_auth_dialog_img = 2131230844;
        public static final int advanced_auth_dialog_title = 2131230845;
        public static final int advanced_auth_fragment_checking = 2131230846;
        public static final int advanced_auth_fragment_success = 2131230847;
        public static final int advanced_auth_idcard_fail = 2131230848;
        public static final int advanced_auth_lock_tip = 2131230849;
        public static final int advanced_auth_not = 2131230850;
        public static final int advanced_auth_shualian_icon = 2131230851;
        public static final int advanced_auth_status_dark = 2131230852;
        public static final int advanced_auth_status_light = 2131230853;
        public static final int advanced_auth_status_line = 2131230854;
        public static final int advanced_auth_tip = 2131230855;
        public static final int advanced_auth_toubu = 2131230856;
        public static final int advanced_auth_unchecked = 2131230857;
        public static final int advanced_auth_yes = 2131230858;
        public static final int advanced_auth_zhengjian_icon = 2131230859;

        private drawable() {
        }
    }

    public static final class id {
        public static final int advan_album_back = 2131361904;
        public static final int advan_album_front = 2131361905;
        public static final int advan_album_item_add = 2131361906;
        public static final int advan_album_item_addflag = 2131361907;
        public static final int advan_album_ratiolayout = 2131361908;
        public static final int advan_card_auth = 2131361909;
        public static final int advan_checking_tip = 2131361910;
        public static final int advan_face_auth = 2131361911;
        public static final int advan_id_auth = 2131361912;
        public static final int advan_protocal = 2131361913;
        public static final int advan_status_flag = 2131361914;
        public static final int advan_title = 2131361915;
        public static final int advan_toOcr = 2131361916;
        public static final int advan_toalbum = 2131361917;
        public static final int advan_vertify = 2131361918;
        public static final int advanced_auth_cert_result = 2131361919;
        public static final int advanced_auth_id_result = 2131361920;
        public static final int advanced_auth_item_status = 2131361921;
        public static final int advanced_auth_item_tip = 2131361922;
        public static final int advanced_auth_status_dark = 2131361923;
        public static final int advanced_auth_status_leftbuff = 2131361924;
        public static final int advanced_auth_status_light = 2131361925;
        public static final int advanced_auth_status_rightbuff = 2131361926;
        public static final int btn_back = 2131362329;
        public static final int cause = 2131362716;
        public static final int checkBox = 2131362846;
        public static final int confirm = 2131363081;
        public static final int frame = 2131364228;
        public static final int id_image_back = 2131364735;
        public static final int id_image_front = 2131364736;
        public static final int image = 2131364779;
        public static final int layout1 = 2131365425;
        public static final int layout_frament = 2131365468;
        public static final int layout_header = 2131365473;
        public static final int reCapture = 2131367709;
        public static final int tip = 2131369231;
        public static final int to_face_live = 2131369299;
        public static final int webView = 2131370540;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_advanced_auth = 2131492897;
        public static final int activity_advanced_auth_treaty = 2131492898;
        public static final int advanced_auth_buttom_tip = 2131493078;
        public static final int advanced_auth_fragment_checking = 2131493079;
        public static final int advanced_auth_fragment_fail = 2131493080;
        public static final int advanced_auth_fragment_id_result = 2131493081;
        public static final int advanced_auth_fragment_idbyalbum = 2131493082;
        public static final int advanced_auth_fragment_success = 2131493083;
        public static final int advanced_auth_idcard_fail = 2131493084;
        public static final int advanced_auth_idocr_pickdialog = 2131493085;
        public static final int advanced_auth_status = 2131493086;
        public static final int advanced_auth_statusbar = 2131493087;
        public static final int advanced_status_item = 2131493088;
        public static final int advaned_auth_album_add_item = 2131493089;

        private layout() {
        }
    }

    public static final class string {
        public static final int advan_auth_eventcode01 = 2131820733;
        public static final int advan_auth_eventcode02 = 2131820734;
        public static final int advan_auth_eventcode03 = 2131820735;
        public static final int advan_auth_eventcode04 = 2131820736;
        public static final int advan_auth_eventcode05 = 2131820737;
        public static final int advan_auth_eventcode06 = 2131820738;
        public static final int advan_auth_eventcode07 = 2131820739;
        public static final int advan_auth_eventcode08 = 2131820740;
        public static final int advan_auth_pagecode01 = 2131820741;
        public static final int advan_auth_pagecode02 = 2131820742;
        public static final int advan_auth_pagecode03 = 2131820743;
        public static final int advan_auth_pagecode04 = 2131820744;
        public static final int advan_auth_pagecode05 = 2131820745;
        public static final int advan_auth_pagecode06 = 2131820746;
        public static final int advan_auth_pagecode07 = 2131820747;
        public static final int advan_auth_pagecode08 = 2131820748;
        public static final int advan_auth_pagecode09 = 2131820749;
        public static final int advan_auth_sa_eleid_albumback = 2131820750;
        public static final int advan_auth_sa_eleid_albumfront = 2131820751;
        public static final int advan_auth_sa_eleid_albumsubmit = 2131820752;
        public static final int advan_auth_sa_eleid_checking = 2131820753;
        public static final int advan_auth_sa_eleid_fail = 2131820754;
        public static final int advan_auth_sa_eleid_status = 2131820755;
        public static final int advan_auth_sa_eleid_status_albumupload = 2131820756;
        public static final int advan_auth_sa_eleid_status_sdkupload = 2131820757;
        public static final int advan_auth_sa_eleid_success = 2131820758;
        public static final int advan_auth_sa_eleid_toId = 2131820759;
        public static final int advan_auth_sa_eleid_toface = 2131820760;
        public static final int advan_auth_sa_modid_album = 2131820761;
        public static final int advan_auth_sa_modid_checking = 2131820762;
        public static final int advan_auth_sa_modid_fail = 2131820763;
        public static final int advan_auth_sa_modid_idresult = 2131820764;
        public static final int advan_auth_sa_modid_status = 2131820765;
        public static final int advan_auth_sa_modid_success = 2131820766;
        public static final int advan_auth_sa_pageid_album = 2131820767;
        public static final int advan_auth_sa_pageid_checking = 2131820768;
        public static final int advan_auth_sa_pageid_fail = 2131820769;
        public static final int advan_auth_sa_pageid_idresult = 2131820770;
        public static final int advan_auth_sa_pageid_status = 2131820771;
        public static final int advan_auth_sa_pageid_success = 2131820772;
        public static final int advan_auth_sa_pagetitle_album = 2131820773;
        public static final int advan_auth_sa_pagetitle_checking = 2131820774;
        public static final int advan_auth_sa_pagetitle_fail = 2131820775;
        public static final int advan_auth_sa_pagetitle_idresult = 2131820776;
        public static final int advan_auth_sa_pagetitle_status = 2131820777;
        public static final int advan_auth_sa_pagetitle_success = 2131820778;
        public static final int advan_buttom_tip = 2131820779;
        public static final int advan_checking_tip = 2131820780;
        public static final int advan_confirm = 2131820781;
        public static final int advan_primary_success = 2131820782;
        public static final int advanced_auth_id_upload = 2131820784;
        public static final int advanced_auth_idno = 2131820785;
        public static final int advanced_auth_idvalidity = 2131820786;
        public static final int advanced_auth_tip_blank = 2131820787;
        public static final int advanced_permission_storage_explain = 2131820788;
        public static final int advanced_permission_storage_explain_rejection = 2131820789;
        public static final int advanced_permission_storage_tip = 2131820790;
        public static final int advanced_storage_explain_rejection_head = 2131820793;

        private string() {
        }
    }

    public static final class style {
        public static final int advanced_auth_Translucent = 2131886566;
        public static final int idocr_pickdialog = 2131886672;

        private style() {
        }
    }

    public static final class styleable {
        public static final int AdvancedAuthRatioRelativeLayout_ratio = 0;
        public static final int[] AdvancedAuthRatioRelativeLayout = {2130969446};

        private styleable() {
        }
    }
}
