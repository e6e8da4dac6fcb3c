package com.mivaro.mobile.magina;

public final class R {

	private R() {}

	public static final class attr {
		public static final int alphaOffsetStep = 2130968642;
		public static final int appCode = 2130968646;

		public static final int autoMatchBlockWidth = 2130968651;

		public static final int column_count = 2130968763;
		public static final int column_count_landscape = 2130968764;
		public static final int column_count_portrait = 2130968765;
		public static final int dividerWidth = 2130968828;
		public static final int drag_flag = 2130968831;
		public static final int fill = 2130968910;
		public static final int fillColor = 2130968911;

		public static final int grid_paddingBottom = 2130968941;
		public static final int grid_paddingLeft = 2130968942;


		public static final int grid_paddingRight = 2130968943;

		public static final int grid_paddingTop = 2130968944;

		public static final int horizontalSpacing = 2130968962;
		public static final int imageview_background = 2130968973;
		public static final int imageview_backgroundColor = 2130968974;


		public static final int imageview_dragfinish_background = 2130968975;
		public static final int imageview_dragfinish_backgroundColor = 2130968977;
		public static final int imageview_slider_guider = 2130968978;
		public static final int imageview_width = 2130968979;
		public static final int item_margin = 2130969017;
		public static final int naturalColors = 2130969281;
		public static final int needTrans = 2130969285;
		public static final int needZoom = 2130969286;
		public static final int pathColor = 2130969315;
		public static final int pathWidth = 2130969316;

		public static final int progessbar_drawable = 2130969350;
		public static final int scaleOffsetStep = 2130969490;
		public static final int slide_guider_enable = 2130969521;
		public static final int slide_guider_margin_left = 2130969522;
		public static final int svg = 2130969643;
		public static final int textview_dragfinish_text = 2130969707;
		public static final int textview_dragfinish_textcolor = 2130969708;
		public static final int textview_text = 2130969709;
		public static final int textview_text_size = 2130969710;
		public static final int textview_textcolor = 2130969711;
		public static final int verticalSpacing = 2130969764;
		public static final int yOffsetStep = 2130969788;

		private attr() {}
	}

	public static final class drawable {
		public static final int cpt_bg_suning_toast = 2131231671;
		public static final int snsdk_draw_background_bottom = 2131234859;
		public static final int snsdk_draw_background_top_gray = 2131234860;
		public static final int snsdk_draw_background_top_yellow = 2131234861;
		public static final int snsdk_img_permisson_double = 2131234862;
		public static final int snsdk_img_permisson_lion = 2131234863;
		public static final int snsdk_img_permisson_lock = 2131234864;

		public static final int snsdk_img_permisson_set = 2131234865;

		private drawable() {}
	}

	public static final class layout {
		public static final int activity_main = 2131492961;
		public static final int cpt_layout_suning_permission = 2131493234;
		private layout() {}
	}

	public static final class mipmap {
		public static final int ic_launcher = 2131623996;
		public static final int ic_launcher_round = 2131623997;
		private mipmap() {}
	}

	public static final class ViewId {
		public static final int fl_suning_toast_tick = 2131364147;
		public static final int pv_suning_toast_ring = 2131367604;

		public static final int pv_suning_toast_tick = 2131367605;

		public static final int tag_layout_helper_bg = 2131369050;
		public static final int tv_service_permission_content = 2131369999;

		public static final int tv_service_permission_nice = 2131370001;

		public static final int tv_service_permission_tip = 2131370003;
		public static final int tv_suning_toast = 2131370043;

		private ViewId() {}
	}

	public static final class string {
		public static final int app_name = 2131820852;
		public static final int snsdk_string_permisson_allow = 2131825525;

		public static final int snsdk_string_permisson_set = 2131825527;

		private string() {}
	}

	public static final class raw {
		public static final int cpt_toast_ring = 2131755009;
		public static final int cpt_toast_tick = 2131755010;
		private raw() {}
	}

	public static final class styleable {
		public static final int[] BlockView = {2130968651, 2130968962, 2130969764};
		public static final int BlockView_autoMatchBlockWidth = 0;
		public static final int BlockView_horizontalSpacing = 1;
		public static final int BlockView_verticalSpacing = 2;

		public static final int[] GalleryStyle = {2130969285, 2130969286};
		public static final int GalleryStyle_needTrans = 0;
		public static final int GalleryStyle_needZoom = 1;

		public static final int[] HorizontalListView = {16842976, 16843049, 16843685, 2130968828};
		public static final int HorizontalListView_android_divider = 1;
		// All attributes from Android
		public static final int HorizontalListView_android_fadingEdgeLength = 0;
		public static final int HorizontalListView_android_requiresFadingEdge = 2;
		// Custom attributes
		public static final int HorizontalListView_dividerWidth = 3;

		public static final int[] PathView = {2130968910, 2130968911, 2130969281, 2130969315, 2130969316, 2130969643};
		public static final int PathView_fill = 0;
		public static final int PathView_fillColor = 1;
		public static final int PathView_naturalColors = 2;
		public static final int PathView_pathColor = 3;
		public static final int PathView_pathWidth = 4;
		public static final int PathView_svg = 5;

		public static final int[] StaggeredGridView = {2130968763, 2130968764, 2130968765, 2130968941, 2130968942,
				2130968943, 2130968944, 2130969017};
		public static final int StaggeredGridView_column_count = 0;
		public static final int StaggeredGridView_column_count_landscape = 1;
		public static final int StaggeredGridView_column_count_portrait = 2;
		public static final int StaggeredGridView_grid_paddingBottom = 3;
		public static final int StaggeredGridView_grid_paddingLeft = 4;
		public static final int StaggeredGridView_grid_paddingRight = 5;
		public static final int StaggeredGridView_grid_paddingTop = 6;
		public static final int StaggeredGridView_item_margin = 7;


		public static final int[] SwipCardsView = {2130968642, 2130969490, 2130969788};
		public static final int SwipCardsView_alphaOffsetStep = 0;

		public static final int SwipCardsView_scaleOffsetStep = 1;
		public static final int SwipCardsView_yOffsetStep = 2;

		public static final int[] slidingButtonLayout = {2130968646, 2130968831, 2130968973, 2130968974, 2130968975,
				2130968976, 2130968977, 2130968978, 2130968979, 2130969350, 2130969521, 2130969522, 2130969701,
				2130969702, 2130969703, 2130969704, 2130969705, 2130969706, 2130969707, 2130969708, 2130969709,
				2130969710, 2130969711};
		public static final int slidingButtonLayout_appCode = 0;
		public static final int slidingButtonLayout_drag_flag = 1;

		public static final int slidingButtonLayout_imageview_background = 2;
		public static final int slidingButtonLayout_imageview_backgroundColor = 3;
		public static final int slidingButtonLayout_imageview_dragfinish_background = 4;
		public static final int slidingButtonLayout_imageview_dragfinish_background2 = 5;
		public static final int slidingButtonLayout_imageview_dragfinish_backgroundColor = 6;
		public static final int slidingButtonLayout_imageview_slider_guider = 7;
		public static final int slidingButtonLayout_imageview_width = 8;
		public static final int slidingButtonLayout_progessbar_drawable = 9;
		public static final int slidingButtonLayout_slide_guider_enable = 10;
		public static final int slidingButtonLayout_slide_guider_margin_left = 11;
		public static final int slidingButtonLayout_textview_backgroundColor = 12;
		public static final int slidingButtonLayout_textview_backgroundDrawable = 13;
		public static final int slidingButtonLayout_textview_dragfinish_backgroundColor = 14;
		public static final int slidingButtonLayout_textview_dragfinish_backgroundColor2 = 15;
		public static final int slidingButtonLayout_textview_dragfinish_backgroundDrawable = 16;
		public static final int slidingButtonLayout_textview_dragfinish_backgroundDrawable2 = 17;
		public static final int slidingButtonLayout_textview_dragfinish_text = 18;
		public static final int slidingButtonLayout_textview_dragfinish_textcolor = 19;
		public static final int slidingButtonLayout_textview_text = 20;
		public static final int slidingButtonLayout_textview_text_size = 21;
		public static final int slidingButtonLayout_textview_textcolor = 22;
		private styleable() {}
	}
}
