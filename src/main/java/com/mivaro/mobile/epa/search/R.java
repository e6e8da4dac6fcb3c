package com.mivaro.mobile.epa.search;

/**
 * 常量
 */
public final class R
{
	private R()
	{
	}

	public static final class styleable
	{
		public static final int[] SearchProgressWheel = new int[]{2130968671, 2130968673, 2130968674, 2130968727, 2130968912, 2130969142,
				2130969358, 2130969470, 2130969471, 2130969539};
		public static final int SearchProgressWheel_barColor = 0;
		public static final int SearchProgressWheel_barSpinCycleTime = 1;
		public static final int SearchProgressWheel_barWidth = 2;
		public static final int SearchProgressWheel_circleRadius = 3;
		public static final int SearchProgressWheel_fillRadius = 4;
		public static final int SearchProgressWheel_linearProgress = 5;
		public static final int SearchProgressWheel_progressIndeterminate = 6;
		public static final int SearchProgressWheel_rimColor = 7;
		public static final int SearchProgressWheel_rimWidth = 8;
		public static final int SearchProgressWheel_spinSpeed = 9;

		private styleable()
		{

		}
	}

	public static final class string
	{
		public static final int search_sdk_home_main_hint = 2131825118;// 输入框提示
		public static final int search_sdk_home_main_hostorysearch = 2131825119;// 历史搜索
		public static final int search_sdk_home_main_hotsearch = 2131825120;// 热门搜索
		public static final int search_sdk_home_main_recommend_search = 2131825121;// 推荐搜索
		public static final int search_sdk_home_main_voice = 2131825122;// 语音搜索
		public static final int search_sdk_home_result_finance_title = 2131825123;// 金融搜索结果
		public static final int search_sdk_insurance_unit = 2131825124;// 搜索结果保险单位
		public static final int search_sdk_name = 2131825125;// 搜索
		public static final int search_sdk_net_error = 2131825126;// 网络错误
		public static final int search_sdk_phonecharges_text = 2131825127;//话费充值
		public static final int search_sdk_pull_to_refresh = 2131825128;// 下拉刷新
		public static final int search_sdk_refreshing = 2131825129;// 正在刷新...
		public static final int search_sdk_release_to_refresh = 2131825130;// 释放立即刷新
		public static final int search_sdk_remind_dialog = 2131825131;// 提醒弹窗
		public static final int search_sdk_searching = 2131825132;// 正在查询

		public static final int search_sdk_service_update = 2131825133;// 服务更新
		public static final int search_sdk_statistics_cancel = 2131825134;// "取消搜索"，统计
		public static final int search_sdk_statistics_cancel_more  = 2131825135;// "取消搜索"，统计
		public static final int search_sdk_statistics_clear_history = 2131825136;// "清除搜索历史"，统计
		public static final int search_sdk_statistics_edittext  = 2131825137;// "输入框"，统计
		public static final int search_sdk_statistics_edittext_more  = 2131825138;// "输入框"，统计
		public static final int search_sdk_statistics_fragment_list  = 2131825139;// "搜索列表"，统计
		public static final int search_sdk_statistics_fragment_main  = 2131825140;// "搜索主页"，统计
		public static final int search_sdk_statistics_fragment_result  = 2131825141;// "搜索结果页"，统计
		public static final int search_sdk_statistics_modid_activity  = 2131825142;// "搜索列表-活动"，统计
		public static final int search_sdk_statistics_modid_app  = 2131825143;// "搜索列表-APP"，统计
		public static final int search_sdk_statistics_modid_finance  = 2131825144;// "搜索列表-金融"，统计
		public static final int search_sdk_statistics_modid_help  = 2131825145;// "搜索列表-帮助"，统计
		public static final int search_sdk_statistics_modid_history  = 2131825146;// "搜索主页搜索历史"，统计
		public static final int search_sdk_statistics_modid_hot  = 2131825147;// "搜索主页热词"，统计
		public static final int search_sdk_statistics_modid_info  = 2131825148;// "搜索列表-资讯"，统计
		public static final int search_sdk_statistics_modid_input  = 2131825149;// "输入框"，统计
		public static final int search_sdk_statistics_modid_input_more  = 2131825150;// "输入框"，统计
		public static final int search_sdk_statistics_modid_insurance  = 2131825151;// "搜索列表-保险"，统计
		public static final int search_sdk_statistics_modid_list_more  = 2131825152;// "搜索列表-更多"，统计
		public static final int search_sdk_statistics_modid_voice  = 2131825153;// "语音"，统计
		public static final int search_sdk_statistics_more_activity  = 2131825154;// "搜索列表-活动"，统计
		public static final int search_sdk_statistics_more_app  = 2131825155;// "搜索列表-APP"，统计
		public static final int search_sdk_statistics_more_finance  = 2131825156;// "搜索列表-金融"，统计
		public static final int search_sdk_statistics_more_help  = 2131825157;// "搜索列表-帮助"，统计
		public static final int search_sdk_statistics_more_insurance  = 2131825158;// "搜索列表-保险"，统计
		public static final int search_sdk_statistics_pageid_main  = 2131825159;// "搜索主页"，统计
		public static final int search_sdk_statistics_pageid_more  = 2131825160;// "搜索列表"，统计
		public static final int search_sdk_statistics_pageid_result  = 2131825161;// "搜索结果页"，统计
		public static final int search_sdk_statistics_search  = 2131825162;// "搜索"，统计
		public static final int search_sdk_statistics_search_more  = 2131825163;// "搜索"，统计
		public static final int search_sdk_statistics_voice  = 2131825164;// "语音录入"，统计

		public static final int search_sdk_test = 2131825165;// 短文本
		public static final int search_sdk_test_long = 2131825166;// 长文本

		public static final int search_sdk_empty_data = 2131825117;// 暂无数据
		public static final int search_sdk_common_see_more = 2131825116;// 查看更多

		private string()
		{
		}
	}

	public static final class layout
	{
		public static final int search_sdk_activity_home = 2131494765;// 主页面
		public static final int search_sdk_activity_launcher = 2131494766;// 启动页
		public static final int search_sdk_activity_more = 2131494767;// 更多结果
		public static final int search_sdk_common_gray_line = 2131494768;// 灰色横线
		public static final int search_sdk_empty_data_layout = 2131494769;// 空数据
		public static final int search_sdk_fragment_home_main = 2131494770;// 主页
		public static final int search_sdk_fragment_home_result = 2131494771;// 搜索结果页
		public static final int search_sdk_fragment_home_result_tab = 2131494772;// 搜索结果页Tab
		public static final int search_sdk_fragment_more_result = 2131494773;// 搜索结果页
		public static final int search_sdk_item_layout_refresh_head = 2131494774;// 下拉刷新VH
		public static final int search_sdk_item_layout_result_activity = 2131494775;// 搜索 - 活动VH
		public static final int search_sdk_item_layout_result_app = 2131494776;// 搜索 - APPVH
		public static final int search_sdk_item_layout_result_info = 2131494780;// 搜索 - 资讯VH
		public static final int search_sdk_item_layout_result_error = 2131494777;// 错误页面
		public static final int search_sdk_item_layout_result_financial = 2131494778;// 搜索 - 金融VH
		public static final int search_sdk_item_layout_result_help = 2131494779;// 搜索 - 帮助VH
		public static final int search_sdk_item_layout_result_insurance = 2131494781;// 搜索 - 保险VH
		public static final int search_sdk_item_layout_result_load_more = 2131494782;// 加载更多
		public static final int search_sdk_item_layout_result_no_data = 2131494783;// 暂无结果
		public static final int search_sdk_item_layout_result_recharge = 2131494784;// 搜索 - 话费VH
		public static final int search_sdk_item_layout_result_see_more = 2131494785;// 查看更多
		public static final int search_sdk_item_layout_result_seize = 2131494786;// 搜索 - 热搜抢占VH
		
		
		public static final int search_sdk_item_layout_result_service_update = 2131494787;// 搜索 - 服务更新VH
		
		
		public static final int search_sdk_item_layout_result_title = 2131494788;// 搜索 - 标题头VH
		public static final int search_sdk_item_layout_result_transfer = 2131494789;// 搜索 - 热搜转场VH
		public static final int search_sdk_layout_home_result_split_line = 2131494790;// 搜索结果之间的分割线
		public static final int search_sdk_layout_home_top = 2131494791;// 搜索结果顶部
		public static final int search_sdk_layout_input = 2131494792;// 输入框
		public static final int search_sdk_layout_result_list_line = 2131494793;// 搜索结果 - 列表间分隔线
		public static final int search_sdk_layout_result_space = 2131494794;// 搜索结果 - 列表间距
		public static final int search_sdk_loading_layout = 2131494795;
		public static final int search_sdk_net_error_layout = 2131494796;

		private layout()
		{
		}
	}

	public static final class Id
	{
		public static final int include = 2131364860;
		public static final int search_sdk_et_top_input = 2131368324;// 输入框
		public static final int search_sdk_iv_top_back = 2131368345;// 返回
		public static final int search_sdk_iv_top_search = 2131368346;// 搜索
		public static final int search_sdk_btn_top_cancel = 2131368322;// 取消按钮
		public static final int search_sdk_empty_data_tv = 2131368323;// 暂无数据
		public static final int search_sdk_main_view = 2131368360;// 查询主页面
		public static final int search_sdk_Hot_words = 2131368321;// 热词
		public static final int search_sdk_iv_clear_history = 2131368343;// 历史查询 - 删除按钮
		public static final int search_sdk_flow_history_words = 2131368329;// 历史查询
		public static final int search_sdk_flow_hot_words = 2131368330;// 热门搜索
		public static final int search_sdk_flow_recommend_words = 2131368331;// 推荐搜索
		public static final int search_sdk_fl_container = 2131368325;
		public static final int search_sdk_fl_home_container = 2131368326;
		public static final int search_sdk_fl_more_container = 2131368327;
		public static final int search_sdk_fl_refresh_container = 2131368328;
		public static final int search_sdk_input_layout = 2131368332;// 搜索输入框
		public static final int search_sdk_item_container_result_activity = 2131368333;// 主页运营活动搜索结果模块
		public static final int search_sdk_item_container_result_app = 2131368334;// 主页应用搜索结果模块
		public static final int search_sdk_item_container_result_financial = 2131368335;// 主页金融产品搜索结果模块
		public static final int search_sdk_item_container_result_help = 2131368336;// 主页帮助搜索结果模块
		public static final int search_sdk_item_container_result_info = 2131368337;// 主页资讯搜索结果模块
		public static final int search_sdk_item_container_result_insurance = 2131368338;// 保险搜索结果
		public static final int search_sdk_item_container_result_no_data = 2131368339;// 暂无数据
		public static final int search_sdk_item_container_result_see_more = 2131368340;// 查看更多搜索结果
		public static final int search_sdk_iv_activity_title = 2131368341;// 运营活动标题图标
		public static final int search_sdk_iv_app_title = 2131368342;// 应用标题图标
		public static final int search_sdk_iv_info_title = 2131368344;// 资讯标题图标
		public static final int search_sdk_ktv_activity_title = 2131368347;// 运营活动内容标题
		public static final int search_sdk_ktv_app_title = 2131368348;// 应用内容标题
		public static final int search_sdk_ktv_financial_title = 2131368349;// 金融产品标题
		public static final int search_sdk_ktv_info_detail = 2131368350;// 资讯
		public static final int search_sdk_ktv_info_title = 2131368351;// 资讯标题内容
		public static final int search_sdk_ll_container = 2131368352;// 内容容器
		public static final int search_sdk_ll_load_more = 2131368353;// 加载更多
		public static final int search_sdk_ll_main_container = 2131368354;// 主容器
		public static final int search_sdk_ll_main_viewstub = 2131368355;// 查询主页背景
		public static final int search_sdk_ll_search_area = 2131368357;// 搜索区域
		public static final int search_sdk_ll_recommend_keywords = 2131368356;// 推荐热词
		public static final int search_sdk_loading_layout = 2131368358;
		public static final int search_sdk_loading_layout_progress = 2131368359;
		public static final int search_sdk_net_error_tv = 2131368361;
		public static final int search_sdk_result_insurance_iv = 2131368362;// 保险图标
		public static final int search_sdk_result_insurance_price = 2131368363;// 保险价格
		public static final int search_sdk_result_insurance_price_unit = 2131368364;// 保险单位
		public static final int search_sdk_result_insurance_title = 2131368365;// 保险标题
		public static final int search_sdk_result_insurance_type = 2131368366;// 保险类型
		public static final int search_sdk_result_main_view = 2131368367;// 搜索结果页面
		public static final int search_sdk_result_more_view = 2131368368;// 更多搜索结果页面
		public static final int search_sdk_result_voice_view = 2131368370;// 语音容器
		public static final int search_sdk_result_more_voice_view = 2131368369;// 更多搜索结果语音容器
		public static final int search_sdk_rl_history = 2131368371;// 历史查询
		public static final int search_sdk_rl_pull_load_more = 2131368373;
		public static final int search_sdk_rl_no_more = 2131368372;
		public static final int search_sdk_rv_result = 2131368374;// 搜索结果展示列表
		public static final int search_sdk_tv_financial_describe = 2131368375;// 金融产品描述
		public static final int search_sdk_tv_financial_flag = 2131368376;// 金融产品界别描述
		public static final int search_sdk_tv_financial_identifier = 2131368377;// 金融产品标识
		public static final int search_sdk_tv_financial_num = 2131368378;// 金融产品数量
		public static final int search_sdk_tv_floor_title = 2131368379;// 楼层标题
		public static final int search_sdk_tv_help_title = 2131368380;// 帮助标题
		public static final int search_sdk_tv_info_createtime = 2131368381;// 资讯发布时间
		public static final int search_sdk_tv_info_source = 2131368382;// 资讯来源
		public static final int search_sdk_tv_no_more = 2131368383;
		public static final int search_sdk_tv_pull_load_more = 2131368384;
		public static final int search_sdk_tv_see_more = 2131368385;// 查看更多搜索结果
		public static final int search_sdk_voice_view = 2131368386;// 语音输入
		public static final int search_sdk_vp_result = 2131368387;// 搜索结果

		private Id()
		{
		}
	}

	public static final class drawable
	{
		public static final int search_sdk_activity_blue = 2131234526;// 蓝色标识
		public static final int search_sdk_activity_orange = 2131234527;// 橙色标识
		public static final int search_sdk_activity_red = 2131234528;// 红色标识
		public static final int search_sdk_bg_white_no_solid = 2131234529;// 白色空心背景
		public static final int search_sdk_border_3399ff = 2131234530;// 蓝色边框
		public static final int search_sdk_common_app_icon = 2131234531;
		public static final int search_sdk_common_white_click_bg = 2131234532;// 白色点击背景
		public static final int search_sdk_empty_data_image = 2131234533;// 暂无数据默认图片
		public static final int search_sdk_h5_bg_net_error = 2131234534;// h5网络异常时错误提示文字背景
		public static final int search_sdk_h5_net_error = 2131234535;// h5网络异常时错误提示文字图片
		public static final int search_sdk_home_main_clear = 2131234536;// 删除按钮icon
		public static final int search_sdk_home_main_editdelete = 2131234537;
		public static final int search_sdk_home_main_flow_item_bg = 2131234538;// 热词背景
		public static final int search_sdk_home_main_voice = 2131234539;// 语音icon
		public static final int search_sdk_home_search = 2131234540;// 搜索icon
		public static final int search_sdk_home_search_input_bg = 2131234541;// 搜索输入框背景
		public static final int search_sdk_hotword_change_bg = 2131234542;// 选中热词背景
		public static final int search_sdk_icon_back = 2131234543;// 返回箭头icon
		public static final int search_sdk_icon_default_img = 2131234544;
		public static final int search_sdk_icon_more_functions = 2131234545;// 更多功能icon
		public static final int search_sdk_net_error_image = 2131234546;// 网络异常默认图片
		public static final int search_sdk_pull_icon_big = 2131234547;// 下拉图标
		public static final int search_sdk_refresh_failed = 2131234548;// 刷新失败
		public static final int search_sdk_refresh_succeed = 2131234549;// 刷新成功
		public static final int search_sdk_refreshing = 2131234550;// 正在刷新
		public static final int search_sdk_voice_icon = 2131234551;// 语音导入icon

		private drawable()
		{
		}
	}

	public static final class dimen
	{
		public static final int search_sdk_common_10 = 2131165860;// 10dp
		public static final int search_sdk_common_11 = 2131165861;// 11dp
		public static final int search_sdk_common_12 = 2131165862;// 12dp
		public static final int search_sdk_common_13 = 2131165863;// 13dp
		public static final int search_sdk_common_14 = 2131165864;// 14dp
		public static final int search_sdk_common_15 = 2131165865;// 15dp
		public static final int search_sdk_common_16 = 2131165866;// 16dp
		public static final int search_sdk_common_17 = 2131165867;// 17dp
		public static final int search_sdk_common_18 = 2131165868;// 18dp
		public static final int search_sdk_common_19 = 2131165869;// 19dp
		public static final int search_sdk_common_2 = 2131165870;// 2dp
		public static final int search_sdk_common_20 = 2131165871;// 20dp
		public static final int search_sdk_common_21 = 2131165872;// 21dp
		public static final int search_sdk_common_22 = 2131165873;// 22dp
		public static final int search_sdk_common_24 = 2131165874;// 24dp
		public static final int search_sdk_common_25 = 2131165875;// 25dp
		public static final int search_sdk_common_28 = 2131165876;// 28dp
		public static final int search_sdk_common_36 = 2131165877;// 36dp
		public static final int search_sdk_common_4 = 2131165878;// 4dp
		public static final int search_sdk_common_40 = 2131165879;// 40dp
		public static final int search_sdk_common_44 = 2131165880;// 44dp
		public static final int search_sdk_common_5 = 2131165881;// 5dp
		public static final int search_sdk_common_6 = 2131165882;// 6dp
		public static final int search_sdk_common_7 = 2131165883;// 7dp
		public static final int search_sdk_common_8 = 2131165884;// 8dp
		public static final int search_sdk_common_line_height = 2131165885;// 线高
		public static final int search_sdk_common_text_10 = 2131165886;// 10sp
		public static final int search_sdk_common_text_11 = 2131165887;// 11sp
		public static final int search_sdk_common_text_12 = 2131165888;// 12sp
		public static final int search_sdk_common_text_13 = 2131165889;// 13sp
		public static final int search_sdk_common_text_14 = 2131165890;// 14sp
		public static final int search_sdk_common_text_15 = 2131165891;// 15sp
		public static final int search_sdk_common_text_16 = 2131165892;// 16sp
		public static final int search_sdk_common_text_17 = 2131165893;// 17sp
		public static final int search_sdk_common_text_18 = 2131165894;// 18sp
		public static final int search_sdk_common_text_19 = 2131165895;// 19sp
		public static final int search_sdk_common_text_20 = 2131165896;// 20sp
		public static final int search_sdk_common_text_22 = 2131165897;// 22sp
		public static final int search_sdk_common_text_24 = 2131165898;// 24sp
		public static final int search_sdk_common_text_28 = 2131165899;// 28sp
		public static final int search_sdk_common_text_36 = 2131165900;// 36sp
		public static final int search_sdk_common_text_40 = 2131165901;// 40sp

		private dimen()
		{
		}
	}

	public static final class color
	{
		public static final int search_sdk_color_black = 2131100759;// 黑色
		public static final int search_sdk_color_blue_00ca74 = 2131100760;// 00ca74
		public static final int search_sdk_color_blue_3399ff = 2131100761;// 蓝色 - 3399ff
		public static final int search_sdk_color_gray_151515 = 2131100762;// 灰色 - 151515
		public static final int search_sdk_color_gray_333333 = 2131100763;// 灰色 - 333333
		public static final int search_sdk_color_gray_666666 = 2131100764;// 灰色 - 666666
		public static final int search_sdk_color_gray_999999 = 2131100765;// 灰色 - 999999
		public static final int search_sdk_color_gray_cacaca = 2131100766;// 灰色 - cacaca
		public static final int search_sdk_color_gray_dddddd = 2131100767;// 灰色 - dddddd
		public static final int search_sdk_color_gray_e8e8e8 = 2131100768;// 灰色 - e8e8e8
		public static final int search_sdk_color_gray_ecedf0 = 2131100769;// 灰色 - ecedf0
		public static final int search_sdk_color_gray_ededed = 2131100770;// 灰色 - ededed
		public static final int search_sdk_color_gray_efefef = 2131100771;// 灰色 - efefef
		public static final int search_sdk_color_gray_f5f4f9 = 2131100772;// 灰色 - f5f4f9
		public static final int search_sdk_color_gray_fff2d0 = 2131100773;// 灰色 - fff2d0
		public static final int search_sdk_color_orange_ff5a00 = 2131100774;// 橙色 - ff5a00
		public static final int search_sdk_color_orange_ff8000 = 2131100775;// 橙色 - ff8000
		public static final int search_sdk_color_transparent = 2131100776;// 透明
		public static final int search_sdk_color_white = 2131100777;// 白色

		private color()
		{
		}
	}

	public static final class attr
	{
		public static final int barColor = 0x7f04005f;
		public static final int barSpinCycleTime = 0x7f040061;
		public static final int barWidth = 0x7f040062;
		public static final int circleRadius = 0x7f040097;
		public static final int fillRadius = 0x7f040150;
		public static final int linearProgress = 0x7f040236;
		public static final int progressIndeterminate = 0x7f04030e;
		public static final int rimColor = 0x7f04037e;
		public static final int rimWidth = 0x7f04037f;
		public static final int spinSpeed = 0x7f0403c3;

		private attr()
		{
		}
	}

	public static final class array
	{
		public static final int search_sdk_statistics_activity_arrays = 2130903131;// 活动
		public static final int search_sdk_statistics_app_arrays = 2130903132;// app
		public static final int search_sdk_statistics_finance_arrays = 2130903133;// 金融
		public static final int search_sdk_statistics_help_arrays = 2130903134;// 帮助
		public static final int search_sdk_statistics_history_word_arrays = 2130903135;// 搜索历史
		public static final int search_sdk_statistics_hot_word_arrays = 2130903136;// 热搜词
		public static final int search_sdk_statistics_info_arrays = 2130903137;// 资讯
		public static final int search_sdk_statistics_insurance_arrays = 2130903138;// 保险
		public static final int search_sdk_statistics_more_arrays = 2130903139;// 更多

		private array()
		{
		}
	}

	public static final class anim {
		public static final int search_sdk_common_fade_in = 2130772100;
		public static final int search_sdk_common_fade_out = 2130772101;
		public static final int search_sdk_reverse_anim = 2130772102;
		public static final int search_sdk_rotating = 2130772103;

		private anim() {
		}

	}

}
