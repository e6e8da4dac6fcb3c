package com.example.slidingdraglayout;

public final class R {

    private R() {}

    public static final class ViewIds {

        private ViewIds() {}

        public static final int parent_group = 0x7f0a13eb;

        public static final int progressbar = 0x7f0a165d;

        public static final int content_textview = 0x7f0a0530;

        public static final int drag_button = 0x7f0a0742;
    }

    public static final class layout {

        private layout() {}

        public static final int sliding_layout = 0x7f0c07b6;
    }

    public static final class string {

        private string() {}

        public static final int app_name = 0x7f110134;
    }

    /**
     * Provide mapping from XML attributes to their corresponding value
     * indices (used to extract the attributes from the XML file)
     */
    public static final class styleable {

        private styleable() {}

        public static final int slidingButtonLayout_imageview_backgroundColor = 3;

        public static final int slidingButtonLayout_imageview_dragfinish_backgroundColor = 6;

        public static final int slidingButtonLayout_textview_text_size = 21;

        public static final int slidingButtonLayout_textview_text = 20;

        public static final int slidingButtonLayout_imageview_dragfinish_background2 = 5;

        public static final int slidingButtonLayout_progessbar_drawable = 9;

        public static final int slidingButtonLayout_drag_flag = 1;

        public static final int slidingButtonLayout_textview_dragfinish_backgroundColor2 = 15;

        public static final int slidingButtonLayout_imageview_dragfinish_background = 4;

        public static final int slidingButtonLayout_imageview_background = 2;

        public static final int slidingButtonLayout_imageview_width = 8;

        public static final int slidingButtonLayout_textview_dragfinish_text = 18;

        public static final int slidingButtonLayout_textview_dragfinish_backgroundColor = 14;

        public static final int slidingButtonLayout_slide_guider_margin_left = 11;

        public static final int slidingButtonLayout_textview_dragfinish_backgroundDrawable = 16;

        public static final int slidingButtonLayout_textview_backgroundDrawable = 13;

        public static final int slidingButtonLayout_textview_textcolor = 22;

        public static final int[] slidingButtonLayout = {
                0x7f040046, 0x7f0400ff, 0x7f04018d, 0x7f04018e,
                0x7f04018f, 0x7f040190, 0x7f040191, 0x7f040192,
                0x7f040193, 0x7f040306, 0x7f0403b1, 0x7f0403b2,
                0x7f040465, 0x7f040466, 0x7f040467, 0x7f040468,
                0x7f040469, 0x7f04046a, 0x7f04046b, 0x7f04046c,
                0x7f04046d, 0x7f04046e, 0x7f04046f
        };

        public static final int slidingButtonLayout_appCode = 0;

        public static final int slidingButtonLayout_slide_guider_enable = 10;

        public static final int slidingButtonLayout_textview_dragfinish_textcolor = 19;

        public static final int slidingButtonLayout_textview_dragfinish_backgroundDrawable2 = 17;

        public static final int slidingButtonLayout_imageview_slider_guider = 7;

        public static final int slidingButtonLayout_textview_backgroundColor = 12;
    }

    public static final class attr {

        private attr() {}

        public static final int imageview_backgroundColor = 0x7f04018e;

        public static final int imageview_dragfinish_backgroundColor = 0x7f040191;

        public static final int textview_text_size = 0x7f04046e;

        public static final int textview_text = 0x7f04046d;

        public static final int imageview_dragfinish_background2 = 0x7f040190;

        public static final int progessbar_drawable = 0x7f040306;

        public static final int drag_flag = 0x7f0400ff;

        public static final int textview_dragfinish_backgroundColor2 = 0x7f040468;

        public static final int imageview_dragfinish_background = 0x7f04018f;

        public static final int imageview_background = 0x7f04018d;

        public static final int imageview_width = 0x7f040193;

        public static final int textview_dragfinish_text = 0x7f04046b;

        public static final int textview_backgroundColor = 0x7f040465;

        public static final int textview_dragfinish_backgroundDrawable = 0x7f040469;

        public static final int textview_backgroundDrawable = 0x7f040466;

        public static final int textview_textcolor = 0x7f04046f;

        public static final int appCode = 0x7f040046;

        public static final int textview_dragfinish_textcolor =
                0x7f04046c;

        public static final int textview_dragfinish_backgroundColor =
                0x7f040467;

        public static final int textview_dragfinish_backgroundDrawable2 =
                0x7f04046a;
    }
}
