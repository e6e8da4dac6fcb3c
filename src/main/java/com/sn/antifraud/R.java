package com.sn.antifraud;

public final class R {

    private R() {
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int FontFamilyFont_font = 0;
        public static final int FontFamilyFont_fontStyle = 1;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamily = new int[]{2130968917, 2130968918, 2130968919, 2130968920, 2130968921, 2130968922};
        public static final int[] FontFamilyFont = new int[]{2130968915, 2130968923, 2130968924};
    }

    public static final class style {
        private style() {
        }

        public static final int TextAppearance_Compat_Notification = 2131886400;
        public static final int TextAppearance_Compat_Notification_Info = 2131886401;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131886402;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131886403;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131886404;
        public static final int TextAppearance_Compat_Notification_Media = 2131886405;
        public static final int TextAppearance_Compat_Notification_Time = 2131886406;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131886407;
        public static final int TextAppearance_Compat_Notification_Title = 2131886408;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131886409;
        public static final int Widget_Compat_NotificationActionContainer = 2131886545;
        public static final int Widget_Compat_NotificationActionText = 2131886546;
    }

    public static final class string {
        private string() {
        }

        public static final int common_google_play_services_unknown_issue = 2131821267;
        public static final int status_bar_notification_info_overflow = 2131826310;
    }

    public static final class layout {
        private layout() {
        }

        public static final int notification_action = 2131494389;
        public static final int notification_action_tombstone = 2131494390;
        public static final int notification_media_action = 2131494391;
        public static final int notification_media_cancel_action = 2131494392;
        public static final int notification_template_big_media = 2131494394;
        public static final int notification_template_big_media_custom = 2131494395;
        public static final int notification_template_big_media_narrow = 2131494396;
        public static final int notification_template_big_media_narrow_custom = 2131494397;
        public static final int notification_template_custom_big = 2131494398;
        public static final int notification_template_icon_group = 2131494399;
        public static final int notification_template_lines_media = 2131494400;
        public static final int notification_template_media = 2131494401;
        public static final int notification_template_media_custom = 2131494402;
        public static final int notification_template_part_chronometer = 2131494403;
        public static final int notification_template_part_time = 2131494404;
    }

    public static final class integer {
        private integer() {
        }

        public static final int cancel_button_image_alpha = 2131427333;
        public static final int google_play_services_version = 2131427351;
        public static final int status_bar_notification_info_maxnum = 2131427376;
    }

    public static final class ViewId {
        private ViewId() {
        }

        public static final int action0 = 2131361847;
        public static final int action_container = 2131361855;
        public static final int action_divider = 2131361857;
        public static final int action_image = 2131361858;
        public static final int action_text = 2131361865;
        public static final int actions = 2131361866;
        public static final int async = 2131362049;
        public static final int blocking = 2131362225;
        public static final int cancel_action = 2131362594;
        public static final int chronometer = 2131362906;
        public static final int end_padder = 2131363708;
        public static final int forever = 2131364168;
        public static final int icon = 2131364710;
        public static final int icon_group = 2131364715;
        public static final int info = 2131364867;
        public static final int italic = 2131364915;
        public static final int line1 = 2131365554;
        public static final int line3 = 2131365556;
        public static final int media_actions = 2131366225;
        public static final int normal = 2131366721;
        public static final int notification_background = 2131366750;
        public static final int notification_main_column = 2131366754;
        public static final int notification_main_column_container = 2131366755;
        public static final int right_icon = 2131367936;
        public static final int right_side = 2131367940;
        public static final int status_bar_latest_event_content = 2131368917;
        public static final int text = 2131369096;
        public static final int text2 = 2131369098;
        public static final int time = 2131369212;
        public static final int title = 2131369244;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int notification_action_background = 2131233438;
        public static final int notification_bg = 2131233440;
        public static final int notification_bg_low = 2131233441;
        public static final int notification_bg_low_normal = 2131233442;
        public static final int notification_bg_low_pressed = 2131233443;
        public static final int notification_bg_normal = 2131233444;
        public static final int notification_bg_normal_pressed = 2131233445;
        public static final int notification_icon_background = 2131233447;
        public static final int notification_template_icon_bg = 2131233454;
        public static final int notification_template_icon_low_bg = 2131233455;
        public static final int notification_tile_bg = 2131233456;
        public static final int notify_panel_notification_icon_bg = 2131233458;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int compat_button_inset_horizontal_material = 2131165351;
        public static final int compat_button_inset_vertical_material = 2131165352;
        public static final int compat_button_padding_horizontal_material = 2131165353;
        public static final int compat_button_padding_vertical_material = 2131165354;
        public static final int compat_control_corner_material = 2131165355;
        public static final int notification_action_icon_size = 2131165733;
        public static final int notification_action_text_size = 2131165734;
        public static final int notification_big_circle_margin = 2131165735;
        public static final int notification_content_margin_start = 2131165736;
        public static final int notification_large_icon_height = 2131165737;
        public static final int notification_large_icon_width = 2131165738;
        public static final int notification_main_column_padding_top = 2131165739;
        public static final int notification_media_narrow_margin = 2131165740;
        public static final int notification_right_icon_size = 2131165741;
        public static final int notification_right_side_padding_top = 2131165742;
        public static final int notification_small_icon_background_padding = 2131165743;
        public static final int notification_small_icon_size_as_large = 2131165744;
        public static final int notification_subtext_size = 2131165745;
        public static final int notification_top_pad = 2131165746;
        public static final int notification_top_pad_large_text = 2131165747;
    }

    public static final class color {
        private color() {
        }

        public static final int notification_action_color_filter = 2131100494;
        public static final int notification_icon_bg_color = 2131100495;
        public static final int notification_material_background_media_default_color = 2131100496;
        public static final int primary_text_default_material_dark = 2131100639;
        public static final int ripple_material_light = 2131100737;
        public static final int secondary_text_default_material_dark = 2131100780;
        public static final int secondary_text_default_material_light = 2131100781;
    }

    public static final class bool {
        private bool() {
        }

        public static final int abc_action_bar_embed_tabs = 2131034112;
    }

    public static final class attr {
        private attr() {
        }

        public static final int font = 2130968915;
        public static final int fontProviderAuthority = 2130968917;
        public static final int fontProviderCerts = 2130968918;
        public static final int fontProviderFetchStrategy = 2130968919;
        public static final int fontProviderFetchTimeout = 2130968920;
        public static final int fontProviderPackage = 2130968921;
        public static final int fontProviderQuery = 2130968922;
        public static final int fontStyle = 2130968923;
        public static final int fontWeight = 2130968924;
    }
}
