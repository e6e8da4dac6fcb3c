package com.bigkoo.pickerview_new;

public final class R {
    private R() {
    }

    public static final class anim {
        private anim() {
        }

        public static final int pickerview_new_dialog_scale_in = 2130772071;
        public static final int pickerview_new_dialog_scale_out = 2130772072;
        public static final int pickerview_new_slide_in_bottom = 2130772073;
        public static final int pickerview_new_slide_out_bottom = 2130772074;
    }

    public static final class attr {
        private attr() {
        }

        public static final int pickerview_dividerColor = 2130969333;
        public static final int pickerview_gravity = 2130969334;
        public static final int pickerview_lineSpacingMultiplier = 2130969335;
        public static final int pickerview_textColorCenter = 2130969336;
        public static final int pickerview_textColorOut = 2130969337;
        public static final int pickerview_textSize = 2130969338;
    }

    public static final class color {
        private color() {
        }

        public static final int pickerview_bgColor_default = 2131100593;
        public static final int pickerview_bgColor_overlay = 2131100594;
        public static final int pickerview_bg_topbar = 2131100595;
        public static final int pickerview_timebtn_nor = 2131100596;
        public static final int pickerview_timebtn_pre = 2131100597;
        public static final int pickerview_topbar_title = 2131100598;
        public static final int pickerview_wheelview_textcolor_center = 2131100599;
        public static final int pickerview_wheelview_textcolor_divider = 2131100600;
        public static final int pickerview_wheelview_textcolor_out = 2131100601;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int pickerview_textsize = 2131165793;
        public static final int pickerview_topbar_btn_textsize = 2131165794;
        public static final int pickerview_topbar_height = 2131165795;
        public static final int pickerview_topbar_padding = 2131165796;
        public static final int pickerview_topbar_title_textsize = 2131165799;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int selector_pickerview_new_btn = 2131234580;
    }

    public static final class id {
        private id() {
        }

        public static final int btnCancel = 2131362296;
        public static final int btnSubmit = 2131362315;
        public static final int center = 2131362733;
        public static final int content_container = 2131363115;
        public static final int day = 2131363334;
        public static final int hour = 2131364640;
        public static final int left = 2131365524;
        public static final int min = 2131366297;
        public static final int month = 2131366359;
        public static final int options1 = 2131366816;
        public static final int options2 = 2131366817;
        public static final int options3 = 2131366818;
        public static final int optionspicker = 2131366819;
        public static final int outmost_container = 2131366875;
        public static final int right = 2131367928;
        public static final int rv_topbar = 2131368140;
        public static final int second = 2131368391;
        public static final int timepicker = 2131369230;
        public static final int tvTitle = 2131369533;
        public static final int year = 2131370616;
    }

    public static final class integer {
        private integer() {
        }

        public static final int animation_default_duration = 2131427330;
    }

    public static final class layout {
        private layout() {
        }

        public static final int include_pickerview_new_topbar = 2131493710;
        public static final int layout_basepickerview_new = 2131493934;
        public static final int pickerview_new_options = 2131494547;
        public static final int pickerview_new_time = 2131494548;
    }

    public static final class string {
        private string() {
        }

        public static final int pickerview_cancel = 2131823860;
        public static final int pickerview_day = 2131823861;
        public static final int pickerview_hours = 2131823862;
        public static final int pickerview_minutes = 2131823863;
        public static final int pickerview_month = 2131823864;
        public static final int pickerview_seconds = 2131823865;
        public static final int pickerview_submit = 2131823866;
        public static final int pickerview_year = 2131823867;
    }

    public static final class style {
        private style() {
        }

        public static final int custom_dialog2 = 2131886603;
        public static final int pickerview_dialogAnim = 2131886754;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] pickerview = {2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338};
        public static final int pickerview_pickerview_dividerColor = 0;
        public static final int pickerview_pickerview_gravity = 1;
        public static final int pickerview_pickerview_lineSpacingMultiplier = 2;
        public static final int pickerview_pickerview_textColorCenter = 3;
        public static final int pickerview_pickerview_textColorOut = 4;
        public static final int pickerview_pickerview_textSize = 5;
    }
}
