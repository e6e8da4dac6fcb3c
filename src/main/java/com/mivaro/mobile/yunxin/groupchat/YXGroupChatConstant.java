package com.mivaro.mobile.yunxin.groupchat;

public class YXGroupChatConstant {
	/**
	 * Business codes are compared as strings, so the leading zero matters: "0402", not "402".
	 */
	public class BizType{
		//type
		public static final String GROUP_CHAT_GROUP_INFO_CHANGE = "0402";//群消息版本变更
		public static final String UPLOAD_GROUP_CHAT_READED_MSG_VERSION = "0403";//消息版本上传
		public static final String UPLOAD_USER_GROUP_VERSION = "0404";//信息版本上传
		public static final String GROUP_CHAT_NEW_MSG_NOTICE = "0405";//新群消息通知
		public static final String GROUP_CHAT_NEW_MSG_LIST = "0406";//新群消息列表
		public static final String GET_GROUP_CHANGE_MSG = "0407";//群消息版本接口
		public static final String TYPE_GROUP_SEND_MSG = "0400";// 新群聊消息接口
	}
	
	/**
	 * Notify types are single-digit strings; a new one needs a value not used below.
	 */
	public class NotifyType{
		//notify
		public static final String UPDATE_SINGLE_GROUP_CONVERSATION = "1";//更新单群会话
		public static final String UPDATE_ALL_GROUP_CONVERSATION = "2";//更新所有群会话
		public static final String DELETE_SINGLE_GROUP_CONVERSATION = "3";//删除单群会话
		public static final String GROUP_CHAT_CONVERSATION_DISMISS = "4";//群会话解散
		public static final String GROUP_CHAT_CONVERSATION_QUIT = "5";//退出群会话
		public static final String GROUP_CHAT_NEW_GROUP_MSG = "6";//新群消息
		public static final String GROUP_CHAT_NEW_GROUP_MSG_LIST = "7";//新群消息列表
	}
	
	/**
	 * These values are framework drawable resource IDs, which differ from one another. A new
	 * action needs a drawable not yet used in this list.
	 */
	public static final int MSG_ACTION_GROUP_MSG_CANCEL =  android.R.drawable.arrow_up_float;//群聊消息撤销
	public static final int MSG_ACTION_GROUP_MSG_FROCE_DELETE =  android.R.drawable.arrow_down_float;//群聊消息强制删除
	public static final int MSG_ACTION_GROUP_CHAT_NEW_MSG = android.R.drawable.btn_default;//新群消息通知
	public static final int MSG_ACTION_GROUP_INFO = android.R.drawable.checkbox_on_background;//群消息信息
	public static final int MSG_ACTION_GROUP_HISTOURY_MSG = android.R.drawable.btn_default_small;//群历史消息
	public static final int MSG_ACTION_GROUP_MEMBER_CHANGE = android.R.drawable.btn_minus;//群人员变动
	public static final int MSG_ACTION_GROUP_CONVERSATION_UPDATE = android.R.drawable.alert_light_frame;//更新群会话
	public static final int MSG_ACTION_GROUP_MEMBER_ROLE_CHANGE = android.R.drawable.divider_horizontal_textfield;//群成员权限更改
	public static final int MSG_ACTION_GROUP_MEMBER_NICKNAME = android.R.drawable.btn_radio ;//群成员昵称更改
	public static final int MSG_ACTION_GROUP_MEMBER_UPDATE = android.R.drawable.divider_horizontal_bright ;//群成员更新
	public static final int MSG_ACTION_PERSON_FORBIDDEN_CHANGE = android.R.drawable.dialog_frame ;//个人禁言解禁
	public static final int MSG_ACTION_GROUP_NEW_NOTICE = android.R.drawable.btn_plus ;//群新公告
	public static final int MSG_ACTION_GROUP_FORBIDDEN_NOTICE = android.R.drawable.btn_dropdown ;//群禁言解禁
	public static final int MSG_ACTION_GROUP_RED_PACKET_RAIN = android.R.drawable.divider_horizontal_dark ;//红包雨
	/**
	 * Message types are a separate set of codes from BizType. "400" here is the notice message,
	 * not the "0400" send-message business code.
	 */
	public class MsgType{



		//消息type

		public static final String GROUP_FORCE_DELETE_HISTORY = "403";//强制删除开始

		/**
		 * "400" to "403" and "123" mark special messages. The 10000-and-up codes are group event
		 * messages.
		 */
		public static final String GROUP_CHAT_NOTICE_MSG = "400";//公告消息
		public static final String GROUP_CHAT_AT_MSG = "123";//@消息
		public static final String GROUP_CHAT_ENTER_GROUP_MSG = "10000";//入群消息

		public static final String GROUP_CHAT_QUIT_GROUP_MSG = "10001";//退群消息
		public static final String GROUP_CHAT_MODIFY_GROUP_INFO_MSG = "10002";//更新群资料（群名称群头像等）
		public static final String GROUP_CHAT_MODIFT_GROUP_NOTICE_MSG = "10003";//修改群公告
		public static final String GROUP_CHAT_GROUP_DISSOLVE_MSG ="10004";//群解散消息
		public static final String GROUP_CHAT_GROUP_FORBIDDEN_MSG = "10005";//群禁言消息
		public static final String GROUP_CHAT_SET_MANAGER_MSG = "10006";//设置群管理员消息
		public static final String GROUP_CHAT_MODIFT_GROUP_NAME_MSG = "10007";//更新群名称
		public static final String GROUP_CHAT_FORCE_DELETE_MSG = "10008";//强制删除消息
		public static final String GROUP_CHAT_CANCEL_MSG = "10009";//群聊消息撤销
		public static final String GROUP_CHAT_CANCEL_FORBIDDEN_MSG = "10010";//解除群禁言消息
		public static final String GROUP_CHAT_PERSON_FORBIDDEN_MSG ="10011";//设置成员禁言消息
		public static final String GROUP_CHAT_PERSON_CANCEL_FORBIDDEN_MSG = "10012";//解除成员禁言消息
		public static final String GROUP_CHAT_GROUP_INTRO = "10014";//群介绍修改
		public static final String GROUP_CHAT_RED_PACKET_RAIN_MSG = "10016";//红包雨
	}

	//消息内部code
	public class MsgInnerCode{
		/**
		 * Inner codes of a sent group message. They are a separate set of codes from the "0000"
		 * response code used elsewhere.
		 */
		public static final String CODE_SEND_MSG_SUCCESS = "1000";//发送成功
		public static final String CODE_SEND_MSG_INVALID_LINK = "103";//聊天ws断开
		public static final String CODE_SEND_MSG_GROUP_DISMISS = "111";//群聊不存在（包括群解散）
		public static final String CODE_SEND_MSG_FLUID_CONTROL= "112";//群聊流控
	}


	public class AtConstant {
		/**
		 * Matched as an exact, case-sensitive string.
		 */
		public static final String AT_ALL_USER = "AllUser";
	}
}
