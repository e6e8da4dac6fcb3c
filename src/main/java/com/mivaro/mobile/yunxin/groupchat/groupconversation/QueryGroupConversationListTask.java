package com.mivaro.mobile.yunxin.groupchat.groupconversation;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.groupchat.YXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.groupchat.grouputils.GroupMessageUtils;
import com.mivaro.mobile.yunxin.ui.bean.group.GroupConversationInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.group.GroupConversationInfoEntity.MessageInfo;
import com.mivaro.mobile.yunxin.ui.bean.group.GroupConversationInfoEntity.SessionProperty;
import com.mivaro.mobile.yunxin.ui.bean.group.GroupConversationInfoEntity.UserRole;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.service.YXBaseChatService;
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.StringUtils;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 查询群会话列表
 */

public class QueryGroupConversationListTask extends SuningJsonTask{
	private static final String TAG = "QueryGroupConversationListTask";
	private Context context;
	private String sessionId = "";
	private String lastModifyTime = "";

	/**
	 * The context is kept for the URL config, the local update-time lookup, the banned-state write
	 * and failure logging; getUrl uses its application context.
	 */
	public QueryGroupConversationListTask(Context context){
		this.context = context;
	}

	/**
	 * Builds the form parameters. sessionId and lastModifyTime are always sent, as "" when
	 * setParams was not called or was given empty values. startFlag is read from
	 * YXBaseChatService.mIsStartFlag each time the body is built, not when the task is created.
	 */
	@Override
	public List<NameValuePair> getRequestBody(){
		List<NameValuePair> urlParameters = new ArrayList<>();
		urlParameters.add(new BasicNameValuePair("sessionId", sessionId));
		urlParameters.add(new BasicNameValuePair("lastModifyTime", lastModifyTime));
		urlParameters.add(new BasicNameValuePair("sessionAppCode", YunXinConfig.getInstance().getAppCode()));
		// startFlag 取自服务的启动标记：1-是，0-否
		if(YXBaseChatService.mIsStartFlag){
			urlParameters.add(new BasicNameValuePair("startFlag", "1"));
		}else{
			urlParameters.add(new BasicNameValuePair("startFlag", "0"));
		}
		return urlParameters;
	}

	@Override
	public String getUrl(){
		return YunxinChatConfig.getInstance(context.getApplicationContext()).getChatTimelyYunXinGetGroupConversationListUrl();
	}

	@Override
	public int getMethod(){
		return 0;
	}

	@Override
	public SuningNetResult onNetResponse(JSONObject json){

		CommonUtils2.logJsonInfo("_fun#onNetResponse:jsonObject = ", json, TAG);
		// A null response is logged under code 2102 and returns null, so the listener gets no
		// result.
		if(json == null){
			LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信消息中心", getUrl()
					, LogStatisticsUtils.getLogCode("appgroupconversation", "2102"), "接口成功数据为空(消息中心群聊数据为空或者没有更新)："
									+ LogStatisticsUtils.getCustNum(context) + "," + sessionId + "," + lastModifyTime
					, QueryGroupConversationListTask.class);
			SuningLog.w(TAG, "_fun#onNetResponse:response is null");
			return null;
		}

		try{
			String body = json.optString("body");
			// A missing or empty "body" string is treated like a null response: it is logged under
			// 2102 and returns null.
			if(TextUtils.isEmpty(body)){
				LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信消息中心", getUrl()
						, LogStatisticsUtils.getLogCode("appgroupconversation", "2102"), "接口成功数据中的BODY为空(消息中心群聊数据为空或者没有更新)："
										+ LogStatisticsUtils.getCustNum(context) + "," + sessionId + "," + lastModifyTime
						, getClass());
				return null;
			}
			JSONObject responseObj = new JSONObject(body);
			String returnCode = responseObj.optString("returnCode");
			String conversationStr = responseObj.optString("conversations");
			// Only a "Y" returnCode (in any case) with non-empty conversations text gives a
			// result. An empty array, another code, or no conversations all reach the final return
			// null rather than an empty list.
			if("Y".equalsIgnoreCase(returnCode) && !TextUtils.isEmpty(conversationStr)){
				JSONArray conversationsArray = new JSONArray(conversationStr);
				if(conversationsArray.length() > 0){
					List<GroupConversationInfoEntity> conversationInfoList = new ArrayList<>();
					for(int i = 0; i < conversationsArray.length(); i++){
						JSONObject conversationObj = conversationsArray.optJSONObject(i);
						if(conversationObj != null){
							GroupConversationInfoEntity entity = new GroupConversationInfoEntity();
							String conversationId = conversationObj.optString("conversationId");
							if(!TextUtils.isEmpty(conversationId)){
								// One leading "G" is removed only for the local lookup; the entity
								// below still stores the raw id. For example, "G123" is looked up
								// as "123" but stored as "G123".
								if(conversationId.startsWith("G")){
									conversationId = conversationId.replaceFirst("G", "");
								}
								String groupLastModifyTime = conversationObj.optString("lastModifyTime");
								long localModifyTime = YXGroupChatDataBaseManager.queryGroupUpdateTime(context, conversationId);
								//groupLastModifyTime和localModifyTime相等的时候跳过该群，不加入结果列表
								if(!TextUtils.isEmpty(groupLastModifyTime) && Long.parseLong(groupLastModifyTime) == localModifyTime){
									continue;
								}
								// The raw server id, with any "G" prefix, is what callers receive.
								entity.setConversationId(conversationObj.optString("conversationId"));
								entity.setLastModifyTime(conversationObj.optString("lastModifyTime"));
								entity.setSessionName(conversationObj.optString("sessionName"));
								entity.setSessionImage(conversationObj.optString("sessionImage"));
								entity.setSessionUserNum(conversationObj.optString("sessionUserNum"));
								entity.setUserReadSeq(conversationObj.optString("userReadSeq"));
								entity.setCurrentMessageSeq(conversationObj.optString("currentMessageSeq"));
								entity.setUnReadNum(conversationObj.optString("unReadNum"));
								entity.setGroupType(conversationObj.optString("groupType"));
								entity.setCatalogId(conversationObj.optString("catalogId"));
								entity.setCompanyCode(conversationObj.optString("companyCode"));
								entity.setGroupNote(conversationObj.optString("groupNote"));
								entity.setHistorySwitch(conversationObj.optString("historySwitch"));

								//消息解析
								String lastMessageInfoStr = conversationObj.optString("lastMessageInfo");
								// lastMessageInfo, sessionProperty and specialUsers are each
								// optional. When one is absent, its field on the entity is left
								// unset.
								if(!TextUtils.isEmpty(lastMessageInfoStr)){
									JSONObject jsonObject = new JSONObject(lastMessageInfoStr);
									MessageInfo entity2 = new MessageInfo();
									String userId = jsonObject.optString("userId");
									entity2.setUserId(userId);
									entity2.setSendTime(jsonObject.optString("sendTime"));
									String nickName = jsonObject.optString("nickName");
									entity2.setNickName(nickName);
									entity2.setMessageSeq(jsonObject.optString("messageSeq"));
									entity2.setMsgType(jsonObject.optString("msgType"));
									String content = jsonObject.optString("content");
									//判断是否包含需要特殊处理的文本
									content = GroupMessageUtils.replaceContentHasSpecialStr(context, content, userId, nickName);
									entity2.setContent(content);
									entity2.setShowType(jsonObject.optString("showType"));
									entity2.setShowTips(jsonObject.optString("showTips"));
									entity.setLastMessageInfo(entity2);
								}
								//        "sessionProperty":{"isTop":"0","disturb":"0","hasAt":"0","role":"0","isForbiddenTalk":"1","isQuit":"0","isDismiss":"0","minViewSeq":"15","maxViewSeq":"17"}
								String sessionPropertyStr = conversationObj.optString("sessionProperty");
								if(!TextUtils.isEmpty(sessionPropertyStr)){
									JSONObject jsonObject = new JSONObject(sessionPropertyStr);
									SessionProperty property = new SessionProperty();
									property.setIsDismiss(jsonObject.optString("isDismiss"));
									// Parsing this block also writes the banned state for the
									// current login id, keyed by the id with "G" removed. That
									// write has already happened if a later step throws and the
									// list is discarded.
									property.setIsGroupForbiddenTalk(jsonObject.optString("isGroupForbiddenTalk"));
									//保存群禁言状态到数据库中
									YXGroupChatDataBaseManager.updateGroupMemberBannedState(context, jsonObject.optString("isForbiddenTalk"), entity.
											getConversationId().replace("G", ""), DataBaseManager.getLoginId(context), null);
									property.setDisturb(jsonObject.optString("disturb"));
									property.setIsTop(jsonObject.optString("isTop"));
									property.setHasAt(jsonObject.optString("hasAt"));
									property.setIsQuit(jsonObject.optString("isQuit"));
									property.setMaxViewSeq(jsonObject.optString("maxViewSeq"));
									property.setMinViewSeq(jsonObject.optString("minViewSeq"));
									// role is the only property turned into an int; all other
									// properties stay strings.
									property.setRole(StringUtils.parseIntValue(jsonObject.optString("role")));
									entity.setSessionProperty(property);
								}
								//"specialUsers":[{"userId":"...","userRole":"...","appCode":"..."}]
								String specialUsersStr = conversationObj.optString("specialUsers");
								if(!TextUtils.isEmpty(specialUsersStr)){
									JSONArray specialUsersJsonArray = new JSONArray(specialUsersStr);
									if(specialUsersJsonArray.length() > 0){
										List<UserRole> specialUsersList = new ArrayList<>();
										for(int j = 0; j < specialUsersJsonArray.length(); j++){
											JSONObject specialUserObj = specialUsersJsonArray.optJSONObject(j);
											UserRole userRole = new UserRole();
											userRole.setUserId(specialUserObj.optString("userId"));
											userRole.setUserRole(specialUserObj.optString("userRole"));
											userRole.setAppCode(specialUserObj.optString("appCode"));
											specialUsersList.add(userRole);
										}
										entity.setSpecialUsers(specialUsersList);
									}
								}
								// Entities keep server order. Groups that were skipped or have an
								// empty id are left out.
								conversationInfoList.add(entity);
							}
						}
					}
					// This is a success even when every group was skipped, so the list can be
					// empty.
					return new CommonNetResult<>(true, conversationInfoList);
				}
			}
		}catch(Exception e){
			// Any parse failure discards every group parsed so far and returns null after logging.
			LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信消息中心", getUrl()
					, LogStatisticsUtils.getLogCode("appgroupconversation", "2102"), "接口成功数据解析异常(消息中心群聊数据为空或者没有更新)："
									+ LogStatisticsUtils.getCustNum(context) + "," + sessionId + "," + lastModifyTime
					, QueryGroupConversationListTask.class);
			SuningLog.e(TAG, "_fun#onNetResponse:response parse occurred exception");
		}

		return null;
	}

	@Override
	public SuningNetResult onNetErrorResponse(SuningNetError suningNetError){

		SuningLog.w(TAG, "_fun#onNetErrorResponse");
		// Network errors return null with only a warning. Unlike the parse paths, they add no
		// statistics log.
		return null;
	}

	/**
	 * Null or empty arguments are stored as "", so getRequestBody never sends null values.
	 */
	public void setParams(String aSessionId,String aLastModifyTime){

		this.sessionId = TextUtils.isEmpty(aSessionId) ? "" : aSessionId;
		this.lastModifyTime = TextUtils.isEmpty(aLastModifyTime) ? "" : aLastModifyTime;
	}

	@Override
	public String toString(){
		return "GetNewNavChannelTask{" +
				"context=" + context +
				", sessionId='" + sessionId + '\'' +
				", lastModifyTime='" + lastModifyTime + '\'' +
				'}';
	}
}
