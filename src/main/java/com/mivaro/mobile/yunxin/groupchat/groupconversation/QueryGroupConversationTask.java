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
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.StringUtils;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 查询群会话信息
 */

public class QueryGroupConversationTask extends SuningJsonTask{
	private static final String TAG = "QueryGroupConversationTask";
	/**
	 * The context is used for the URL config, the banned-state write and failure logging.
	 */
	private Context context;
	private String sessionId = "";
	private String conversationId = "";

	public QueryGroupConversationTask(Context context){
		this.context = context;
	}

	/**
	 * sessionId and conversationId are always sent, as "" when they were not set.
	 */
	@Override
	public List<NameValuePair> getRequestBody(){
		List<NameValuePair> urlParameters = new ArrayList<>();
		urlParameters.add(new BasicNameValuePair("sessionId", sessionId));
		urlParameters.add(new BasicNameValuePair("conversationId", conversationId));
		urlParameters.add(new BasicNameValuePair("sessionAppCode", YunXinConfig.getInstance().getAppCode()));
		return urlParameters;
	}

	@Override
	public String getUrl(){
		return YunxinChatConfig.getInstance(context.getApplicationContext()).getChatTimelyYunXinGetGroupConversationUrl();
	}

	@Override
	public int getMethod(){
		return 0;
	}

	@Override
	public SuningNetResult onNetResponse(JSONObject json){

		CommonUtils2.logJsonInfo("_fun#onNetResponse:jsonObject = ", json, TAG);
		// A null response is logged under code 2102 and returns null, which the processor reports
		// as 589872.
		if(json == null){

			LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信消息中心", getUrl()
					, LogStatisticsUtils.getLogCode("appgroupconversation", "2102"), "接口成功数据为空(消息中心群聊数据为空或者没有更新)："
									+ LogStatisticsUtils.getCustNum(context) + "," + sessionId + "," + conversationId
					, QueryGroupConversationTask.class);
			SuningLog.w(TAG, "_fun#onNetResponse:response is null");
			return null;
		}

		try{
			String body = json.optString("body");
			// A missing or empty "body" string is logged under 2102 and returns null.
			if(TextUtils.isEmpty(body)){
				LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信消息中心", getUrl()
						, LogStatisticsUtils.getLogCode("appgroupconversation", "2102"), "接口成功数据中的BODY为空(消息中心群聊数据为空或者没有更新)："
										+ LogStatisticsUtils.getCustNum(context) + "," + sessionId + "," + conversationId
						, getClass());
				return null;
			}
			JSONObject responseObj = new JSONObject(body);
			String returnCode = responseObj.optString("returnCode");
			String conversationStr = responseObj.optString("conversation");
			// Only a "Y" returnCode (in any case) with a non-empty "conversation" object yields an
			// entity. Anything else reaches the final return null without logging.
			if("Y".equalsIgnoreCase(returnCode) && !TextUtils.isEmpty(conversationStr)){
				JSONObject conversationObj = new JSONObject(conversationStr);
				GroupConversationInfoEntity entity = new GroupConversationInfoEntity();
				String conversationId = conversationObj.optString("conversationId");
				// A conversation without an id returns null with no statistics log, unlike the
				// other failure paths.
				if(TextUtils.isEmpty(conversationId)){
					return null;
				}
				// The raw id is stored unchanged, including any "G" prefix.
				entity.setConversationId(conversationObj.optString("conversationId"));
				entity.setLastModifyTime(conversationObj.optString("lastModifyTime"));
				entity.setSessionName(conversationObj.optString("sessionName"));
				entity.setSessionImage(conversationObj.optString("sessionImage"));
				entity.setSessionUserNum(conversationObj.optString("sessionUserNum"));
				entity.setUserReadSeq(conversationObj.optString("userReadSeq"));
				entity.setCurrentMessageSeq(conversationObj.optString("currentMessageSeq"));
				entity.setUnReadNum(conversationObj.optString("unReadNum"));
				entity.setGroupType(conversationObj.optString("groupType"));
				entity.setCompanyCode(conversationObj.optString("companyCode"));
				entity.setGroupNote(conversationObj.optString("groupNote"));
				entity.setCatalogId(conversationObj.optString("catalogId"));
				entity.setHistorySwitch(conversationObj.optString("historySwitch"));

				//消息解析
				String lastMessageInfoStr = conversationObj.optString("lastMessageInfo");
				// lastMessageInfo, sessionProperty and specialUsers are optional. When one is
				// absent, its field on the entity is left unset.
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
				//sessionProperty  {"isTop":"0","disturb":"0","hasAt":"0","role":"0","isForbiddenTalk":"1","isQuit":"0","isDismiss":"0","minViewSeq":"15","maxViewSeq":"17"}
				String sessionPropertyStr = conversationObj.optString("sessionProperty");
				if(!TextUtils.isEmpty(sessionPropertyStr)){
					JSONObject jsonObject = new JSONObject(sessionPropertyStr);
					SessionProperty property = new SessionProperty();
					// Parsing this block also writes the banned state for the current login id,
					// keyed by the id with "G" removed. That write remains even if a later step
					// throws and null is returned.
					property.setIsDismiss(jsonObject.optString("isDismiss"));
					property.setIsForbiddenTalk(jsonObject.optString("isGroupForbiddenTalk"));
					//保存群禁言状态到数据库中
					YXGroupChatDataBaseManager.updateGroupMemberBannedState(context, jsonObject.optString("isForbiddenTalk"), entity.
							getConversationId().replace("G", ""), DataBaseManager.getLoginId(context), null);
					property.setDisturb(jsonObject.optString("disturb"));
					property.setIsTop(jsonObject.optString("isTop"));
					property.setHasAt(jsonObject.optString("hasAt"));
					property.setIsQuit(jsonObject.optString("isQuit"));
					property.setMaxViewSeq(jsonObject.optString("maxViewSeq"));
					property.setMinViewSeq(jsonObject.optString("minViewSeq"));
					// role is the only property converted to an int; the rest stay strings.
					property.setRole(StringUtils.parseIntValue(jsonObject.optString("role")));
					entity.setSessionProperty(property);
				}
				//"specialUsers":[{"userId":"...","userRole":"...","appCode":"..."}]
				String specialUsersStr = conversationObj.optString("specialUsers");
				if(!TextUtils.isEmpty(specialUsersStr)){
					JSONArray specialUsersJsonArray = new JSONArray(specialUsersStr);
					if(specialUsersJsonArray.length() > 0){
						List<UserRole> specialUsersList = new ArrayList<>();
						for(int i = 0; i < specialUsersJsonArray.length(); i++){
							JSONObject specialUserObj = specialUsersJsonArray.optJSONObject(i);
							UserRole userRole = new UserRole();
							userRole.setUserId(specialUserObj.optString("userId"));
							userRole.setUserRole(specialUserObj.optString("userRole"));
							userRole.setAppCode(specialUserObj.optString("appCode"));
							specialUsersList.add(userRole);
						}
						entity.setSpecialUsers(specialUsersList);
					}
				}

				// Success always carries one entity, which the processor casts to
				// GroupConversationInfoEntity.
				return new CommonNetResult<>(true, entity);
			}
		}catch(Exception e){
			// Any parse exception is logged under 2102 and returns null, which the processor
			// reports as 589872.
			LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信消息中心", getUrl()
					, LogStatisticsUtils.getLogCode("appgroupconversation", "2102"), "接口成功数据解析异常(消息中心群聊数据为空或者没有更新)："
									+ LogStatisticsUtils.getCustNum(context) + "," + sessionId + "," + conversationId
					, QueryGroupConversationTask.class);
			SuningLog.e(TAG, "_fun#onNetResponse:response parse occurred exception");
		}

		return null;
	}

	@Override
	public SuningNetResult onNetErrorResponse(SuningNetError suningNetError){

		// Network errors return null with only a warning and no statistics log.
		SuningLog.w(TAG, "_fun#onNetErrorResponse");
		return null;
	}

	/**
	 * Null or empty arguments become "", so the request never carries null values.
	 */
	public void setParams(String aSessionId,String aConversationId){

		this.sessionId = TextUtils.isEmpty(aSessionId) ? "" : aSessionId;
		this.conversationId = TextUtils.isEmpty(aConversationId) ? "" : aConversationId;
	}

	@Override
	public String toString(){
		return "GetNewNavChannelTask{" +
				"context=" + context +
				", sessionId='" + sessionId + '\'' +
				", conversationId='" + conversationId + '\'' +
				'}';
	}
}
