package com.mivaro.mobile.heshenloan;

public final class R {

    private R() {
    }

    public static final class attr {
        public static final int ratio = 0x7f040366;

        private attr() {
        }
    }

    public static final class color {
        public static final int hsloan_333333 = 0x7f060261;
        public static final int hsloan_353d44 = 0x7f060262;
        public static final int hsloan_999999 = 0x7f060263;
        public static final int hsloan_transparent = 0x7f060264;

        private color() {
        }
    }

    public static final class drawable {
        public static final int advanced_auth_album_bg_back = 0x7f08006e;
        public static final int advanced_auth_album_bg_front = 0x7f08006f;
        public static final int advanced_auth_dialog_img = 0x7f08007c;
        public static final int hsloan_album_add = 0x7f08063d;
        public static final int hsloan_album_addflag = 0x7f08063e;
        public static final int hsloan_album_btn = 0x7f08063f;
        public static final int hsloan_album_tip = 0x7f080640;
        public static final int hsloan_arrow_left = 0x7f080641;
        public static final int hsloan_auth_checked = 0x7f080642;
        public static final int hsloan_auth_unchecked = 0x7f080643;
        public static final int hsloan_btn = 0x7f080644;
        public static final int hsloan_btn_blue = 0x7f080645;
        public static final int hsloan_btn_grey = 0x7f080646;
        public static final int hsloan_capture = 0x7f080647;
        public static final int hsloan_checkbox_bg = 0x7f080648;
        public static final int hsloan_del_edit = 0x7f080649;
        public static final int hsloan_dialog_btn_blue = 0x7f08064a;
        public static final int hsloan_dialog_btn_white = 0x7f08064b;
        public static final int hsloan_dialog_buttom = 0x7f08064c;
        public static final int hsloan_dialog_img = 0x7f08064d;
        public static final int hsloan_dialog_title = 0x7f08064e;
        public static final int hsloan_fragment_checking = 0x7f08064f;
        public static final int hsloan_fragment_success = 0x7f080650;
        public static final int hsloan_icon_gxhs = 0x7f080651;
        public static final int hsloan_icon_jlhs = 0x7f080652;
        public static final int hsloan_icon_lbwzd = 0x7f080653;
        public static final int hsloan_icon_zmpm = 0x7f080654;
        public static final int hsloan_lock_tip = 0x7f080655;
        public static final int hsloan_realman = 0x7f080656;
        public static final int hsloan_shenfengzheng = 0x7f080657;
        public static final int hsloan_status_dark = 0x7f080658;
        public static final int hsloan_status_light = 0x7f080659;

        private drawable() {
        }
    }

    public static final class id {
        public static final int advan_album_back = 0x7f0a0070;
        public static final int advan_album_front = 0x7f0a0071;
        public static final int advan_album_item_add = 0x7f0a0072;
        public static final int advan_album_item_addflag = 0x7f0a0073;
        public static final int advan_album_ratiolayout = 0x7f0a0074;
        public static final int advan_toOcr = 0x7f0a007c;
        public static final int advan_toalbum = 0x7f0a007d;
        public static final int advan_vertify = 0x7f0a007e;
        public static final int advanced_auth_cert_result = 0x7f0a007f;
        public static final int btn_back = 0x7f0a0219;
        public static final int checkBox = 0x7f0a041e;
        public static final int confirm = 0x7f0a0509;
        public static final int hsloan_OCR = 0x7f0a0b4b;
        public static final int hsloan_edit_del1 = 0x7f0a0b4c;
        public static final int hsloan_edit_del2 = 0x7f0a0b4d;
        public static final int hsloan_edit_id = 0x7f0a0b4e;
        public static final int hsloan_edit_name = 0x7f0a0b4f;
        public static final int hsloan_fillinfo = 0x7f0a0b50;
        public static final int hsloan_id_result = 0x7f0a0b51;
        public static final int hsloan_status_dark = 0x7f0a0b52;
        public static final int hsloan_status_leftbuff = 0x7f0a0b53;
        public static final int hsloan_status_light = 0x7f0a0b54;
        public static final int hsloan_status_line = 0x7f0a0b55;
        public static final int hsloan_status_rightbuff = 0x7f0a0b56;
        public static final int id_image_back = 0x7f0a0b7f;
        public static final int id_image_front = 0x7f0a0b80;
        public static final int img2 = 0x7f0a0bce;
        public static final int layout_frament = 0x7f0a0e5c;
        public static final int layout_header = 0x7f0a0e61;
        public static final int reCapture = 0x7f0a171d;
        public static final int text1 = 0x7f0a1c89;
        public static final int toCardId = 0x7f0a1d47;
        public static final int to_face_live = 0x7f0a1d53;
        public static final int treaty = 0x7f0a1e0b;
        public static final int webView = 0x7f0a222c;

        private id() {
        }
    }

    public static final class layout {
        public static final int heloan_fragment_fill_info = 0x7f0c0329;
        public static final int hsloan_album_add_item = 0x7f0c033c;
        public static final int hsloan_fragment_checking = 0x7f0c033d;
        public static final int hsloan_fragment_id_result = 0x7f0c033e;
        public static final int hsloan_fragment_idbyalbum = 0x7f0c033f;
        public static final int hsloan_fragment_idchecked = 0x7f0c0340;
        public static final int hsloan_fragment_nonechecked = 0x7f0c0341;
        public static final int hsloan_fragment_realmanchecked = 0x7f0c0342;
        public static final int hsloan_fragment_success = 0x7f0c0343;
        public static final int hsloan_idocr_pickdialog = 0x7f0c0344;
        public static final int hsloan_layout_tip = 0x7f0c0345;
        public static final int hsloan_main = 0x7f0c0346;
        public static final int hsloan_statusbar = 0x7f0c0347;
        public static final int hsloan_treaty = 0x7f0c0348;

        private layout() {
        }
    }

    public static final class string {
        public static final int heshen_eventcode01 = 0x7f1104fc;
        public static final int heshen_eventcode02 = 0x7f1104fd;
        public static final int heshen_eventcode03 = 0x7f1104fe;
        public static final int heshen_eventcode04 = 0x7f1104ff;
        public static final int hsloan_agree = 0x7f110576;
        public static final int hsloan_agreement = 0x7f110577;
        public static final int hsloan_click_album_submit = 0x7f110578;
        public static final int hsloan_click_guohui = 0x7f110579;
        public static final int hsloan_click_page_checking = 0x7f11057a;
        public static final int hsloan_click_page_fillInfo = 0x7f11057b;
        public static final int hsloan_click_page_fillInfo_ocr = 0x7f11057c;
        public static final int hsloan_click_page_id_checked = 0x7f11057d;
        public static final int hsloan_click_page_id_result = 0x7f11057e;
        public static final int hsloan_click_page_none_checked = 0x7f11057f;
        public static final int hsloan_click_page_real_man_checked = 0x7f110580;
        public static final int hsloan_click_page_success = 0x7f110581;
        public static final int hsloan_click_touxiang = 0x7f110582;
        public static final int hsloan_confirm = 0x7f110583;
        public static final int hsloan_dialog_page_none_checked01 = 0x7f110584;
        public static final int hsloan_dialog_page_none_checked02 = 0x7f110585;
        public static final int hsloan_dialog_page_real_man_checked01 = 0x7f110586;
        public static final int hsloan_dialog_page_real_man_checked02 = 0x7f110587;
        public static final int hsloan_idNo = 0x7f110588;
        public static final int hsloan_id_info = 0x7f110589;
        public static final int hsloan_idno = 0x7f11058a;
        public static final int hsloan_idvalidity = 0x7f11058b;
        public static final int hsloan_modid_album = 0x7f11058c;
        public static final int hsloan_modid_checking = 0x7f11058d;
        public static final int hsloan_modid_fillInfo = 0x7f11058e;
        public static final int hsloan_modid_id_checked = 0x7f11058f;
        public static final int hsloan_modid_id_result = 0x7f110590;
        public static final int hsloan_modid_none_checked = 0x7f110591;
        public static final int hsloan_modid_real_man_checked = 0x7f110592;
        public static final int hsloan_modid_success = 0x7f110593;
        public static final int hsloan_name = 0x7f110594;
        public static final int hsloan_permission_storage_explain = 0x7f110595;
        public static final int hsloan_permission_storage_explain_rejection = 0x7f110596;
        public static final int hsloan_permission_storage_tip = 0x7f110597;
        public static final int hsloan_safe_tip = 0x7f110598;
        public static final int hsloan_statistics_page_album = 0x7f110599;
        public static final int hsloan_statistics_page_album_title = 0x7f11059a;
        public static final int hsloan_statistics_page_checking = 0x7f11059b;
        public static final int hsloan_statistics_page_checking_title = 0x7f11059c;
        public static final int hsloan_statistics_page_fillInfo = 0x7f11059d;
        public static final int hsloan_statistics_page_fillInfo_title = 0x7f11059e;
        public static final int hsloan_statistics_page_id_checked = 0x7f11059f;
        public static final int hsloan_statistics_page_id_checked_title = 0x7f1105a0;
        public static final int hsloan_statistics_page_id_result = 0x7f1105a1;
        public static final int hsloan_statistics_page_id_result_title = 0x7f1105a2;
        public static final int hsloan_statistics_page_none_checked = 0x7f1105a3;
        public static final int hsloan_statistics_page_none_checked_title = 0x7f1105a4;
        public static final int hsloan_statistics_page_real_man_checked = 0x7f1105a5;
        public static final int hsloan_statistics_page_real_man_checked_title = 0x7f1105a6;
        public static final int hsloan_statistics_page_success = 0x7f1105a7;
        public static final int hsloan_statistics_page_success_title = 0x7f1105a8;
        public static final int hsloan_storage_explain_rejection_head = 0x7f1105a9;
        public static final int hsloan_success = 0x7f1105aa;
        public static final int hsloan_tip = 0x7f1105ab;
        public static final int hsloan_tip_blank = 0x7f1105ac;
        public static final int hsloan_title = 0x7f1105ad;
        public static final int hsloan_upload = 0x7f1105ae;
        public static final int identityverify_pagecode01 = 0x7f1105ba;
        public static final int identityverify_pagecode02 = 0x7f1105bb;
        public static final int identityverify_pagecode03 = 0x7f1105bc;
        public static final int identityverify_pagecode04 = 0x7f1105bd;
        public static final int identityverify_pagecode05 = 0x7f1105be;
        public static final int identityverify_pagecode06 = 0x7f1105bf;
        public static final int identityverify_pagecode07 = 0x7f1105c0;
        public static final int identityverify_pagecode08 = 0x7f1105c1;
        public static final int identityverify_pagecode09 = 0x7f1105c2;
        public static final int identityverify_pagecode10 = 0x7f1105c3;

        private string() {
        }
    }

    public static final class style {
        public static final int hsloan_Translucent = 0x7f12024e;
        public static final int hsloan_icon_tip = 0x7f12024f;
        public static final int idocr_pickdialog = 0x7f120250;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] HSLoanRatioRelativeLayout = {
                R.attr.ratio
        };
        public static final int HSLoanRatioRelativeLayout_ratio = 0;

        private styleable() {
        }
    }
}
