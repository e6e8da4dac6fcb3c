package com.mivaro.mobile.epa.ebuy.snsdk.permission;

/** aapt-generated file to provide strong-typed access to resource IDs. */

public final class R {
  private R() {}

  public static final class drawable {
    private drawable() {}

    public static final int snsdk_draw_background_bottom = 0x7f08102b;
    public static final int snsdk_draw_background_top_gray = 0x7f08102c;
    public static final int snsdk_draw_background_top_yellow = 0x7f08102d;
    public static final int snsdk_img_permisson_double = 0x7f08102e;
    public static final int snsdk_img_permisson_lion = 0x7f08102f;
    public static final int snsdk_img_permisson_lock = 0x7f081030;
    public static final int snsdk_img_permisson_set = 0x7f081031;
  }

  public static final class dimen {
    private dimen() {}

    public static final int search_sdk_common_10 = 0x7f0702a4;
    public static final int search_sdk_common_11 = 0x7f0702a5;
    public static final int search_sdk_common_12 = 0x7f0702a6;
    public static final int search_sdk_common_13 = 0x7f0702a7;
    public static final int search_sdk_common_14 = 0x7f0702a8;
    public static final int search_sdk_common_15 = 0x7f0702a9;
    public static final int search_sdk_common_16 = 0x7f0702aa;
    public static final int search_sdk_common_17 = 0x7f0702ab;
    public static final int search_sdk_common_18 = 0x7f0702ac;
    public static final int search_sdk_common_19 = 0x7f0702ad;
    public static final int search_sdk_common_2 = 0x7f0702ae;
    public static final int search_sdk_common_20 = 0x7f0702af;
    public static final int search_sdk_common_21 = 0x7f0702b0;
    public static final int search_sdk_common_22 = 0x7f0702b1;
    public static final int search_sdk_common_24 = 0x7f0702b2;
    public static final int search_sdk_common_25 = 0x7f0702b3;
    public static final int search_sdk_common_28 = 0x7f0702b4;
    public static final int search_sdk_common_36 = 0x7f0702b5;
    public static final int search_sdk_common_4 = 0x7f0702b6;
    public static final int search_sdk_common_40 = 0x7f0702b7;
    public static final int search_sdk_common_44 = 0x7f0702b8;
    public static final int search_sdk_common_5 = 0x7f0702b9;
    public static final int search_sdk_common_6 = 0x7f0702ba;
    public static final int search_sdk_common_7 = 0x7f0702bb;
    public static final int search_sdk_common_8 = 0x7f0702bc;
    public static final int search_sdk_common_line_height = 0x7f0702bd;
    public static final int search_sdk_common_text_10 = 0x7f0702be;
    public static final int search_sdk_common_text_11 = 0x7f0702bf;
    public static final int search_sdk_common_text_12 = 0x7f0702c0;
    public static final int search_sdk_common_text_13 = 0x7f0702c1;
    public static final int search_sdk_common_text_14 = 0x7f0702c2;
    public static final int search_sdk_common_text_15 = 0x7f0702c3;
    public static final int search_sdk_common_text_16 = 0x7f0702c4;
    public static final int search_sdk_common_text_17 = 0x7f0702c5;
    public static final int search_sdk_common_text_18 = 0x7f0702c6;
    public static final int search_sdk_common_text_19 = 0x7f0702c7;
    public static final int search_sdk_common_text_20 = 0x7f0702c8;
    public static final int search_sdk_common_text_22 = 0x7f0702c9;
    public static final int search_sdk_common_text_24 = 0x7f0702ca;
    public static final int search_sdk_common_text_28 = 0x7f0702cb;
    public static final int search_sdk_common_text_36 = 0x7f0702cc;
    public static final int search_sdk_common_text_40 = 0x7f0702cd;
  }

  public static final class color {
    private color() {}

    public static final int search_sdk_color_black = 0x7f060457;
    public static final int search_sdk_color_blue_00ca74 = 0x7f060458;
    public static final int search_sdk_color_blue_3399ff = 0x7f060459;
    public static final int search_sdk_color_gray_151515 = 0x7f06045a;
    public static final int search_sdk_color_gray_333333 = 0x7f06045b;
    public static final int search_sdk_color_gray_666666 = 0x7f06045c;
    public static final int search_sdk_color_gray_999999 = 0x7f06045d;
    public static final int search_sdk_color_gray_cacaca = 0x7f06045e;
    public static final int search_sdk_color_gray_dddddd = 0x7f06045f;
    public static final int search_sdk_color_gray_e8e8e8 = 0x7f060460;
    public static final int search_sdk_color_gray_ecedf0 = 0x7f060461;
    public static final int search_sdk_color_gray_ededed = 0x7f060462;
    public static final int search_sdk_color_gray_efefef = 0x7f060463;
    public static final int search_sdk_color_gray_f5f4f9 = 0x7f060464;
    public static final int search_sdk_color_gray_fff2d0 = 0x7f060465;
    public static final int search_sdk_color_orange_ff5a00 = 0x7f060466;
    public static final int search_sdk_color_orange_ff8000 = 0x7f060467;
    public static final int search_sdk_color_transparent = 0x7f060468;
    public static final int search_sdk_color_white = 0x7f060469;
  }

  public static final class id {
    private id() {}

    public static final int line = 0x7f0a0eb1;
    public static final int tv_service_permission_content = 0x7f0a200f;
    public static final int tv_service_permission_help = 0x7f0a2010;
    public static final int tv_service_permission_nice = 0x7f0a2011;
    public static final int tv_service_permission_tip = 0x7f0a2013;
  }

  public static final class layout {
    private layout() {}

    public static final int cpt_layout_suning_permission = 0x7f0c0172;
  }

  public static final class string {
    private string() {}

    public static final int app_name = 0x7f110134;
    public static final int snsdk_create_shortcut = 0x7f111373;
    public static final int snsdk_i_see = 0x7f111374;
    public static final int snsdk_string_permisson_allow = 0x7f111375;
    public static final int snsdk_string_permisson_help = 0x7f111376;
    public static final int snsdk_string_permisson_set = 0x7f111377;
  }
}
