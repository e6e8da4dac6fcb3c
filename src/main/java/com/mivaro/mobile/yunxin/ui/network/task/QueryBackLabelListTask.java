package com.mivaro.mobile.yunxin.ui.network.task;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.ui.bean.ChatLabelEntity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.robot.RobotMsgTemplate;
import com.mivaro.mobile.yunxin.ui.bean.robot.RobotServiceMsgTemplate;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.network.http.result.RobotFirstLoadResult;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 标签列表请求接口.
 */
public class QueryBackLabelListTask extends SuningJsonTask {

	private static final String TAG = "QueryBackLabelListTask";

	private String channelId;

	private String companyId;

	private String shopCode;

	private String customerCode;

	private String bizSeq;

	private String bizCode;

	/**
	 * The session id is taken when the task is constructed, not when the request is sent.
	 */
	private String sessionId = ConnectionManager.getInstance().getSessionId();

	private Context context;

	public QueryBackLabelListTask(Context context) {
		this.context = context;
	}

	@Override
	public List<NameValuePair> getRequestBody() {
		List<NameValuePair> formparams = new ArrayList<NameValuePair>();
		formparams.add(new BasicNameValuePair("channelId", channelId));
		formparams.add(new BasicNameValuePair("sessionId", sessionId));
		formparams.add(new BasicNameValuePair("companyId", companyId));
		formparams.add(new BasicNameValuePair("shopCode", shopCode));
		// Channel "9" and the app code are added to every request, whatever setParams received.
		formparams.add(new BasicNameValuePair("channel", "9"));
		formparams.add(new BasicNameValuePair("appCode", YunXinConfig.getInstance().getAppCode()));
		formparams.add(new BasicNameValuePair("bizSeq", bizSeq));
		formparams.add(new BasicNameValuePair("bizCode", bizCode));
        SuningLog.i(TAG, "_fun#onNetResponse" + formparams);
		return formparams;
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public String getUrl() {
		// The application context is passed to the config lookup rather than the caller's context.
		return YunxinChatConfig.getInstance(context.getApplicationContext()).getChatTimelyYunXinChatGetBackLabelListUrl();
	}

	@Override
	public SuningNetResult onNetResponse(JSONObject jsonObject) {
		// A JSONObject's text is never empty (at least "{}"), so in practice only null reaches the
		// else branch.
		if (jsonObject != null && !TextUtils.isEmpty(jsonObject.toString())) {
			SuningLog.i(TAG, "_fun#onNetResponse" + jsonObject);
			RobotFirstLoadResult result = new RobotFirstLoadResult(true);
			String strJson;
			List<ChatLabelEntity> onceModels = new ArrayList<ChatLabelEntity>();
			try {
				strJson = jsonObject.toString();
				// There are two response shapes. The label-list path needs isRobotModel "0" and
				// both key names appearing anywhere in the serialized text. Everything else is
				// parsed as a robot template.
				if ("0".equals(jsonObject.optString("isRobotModel")) && strJson.contains("labelName") && strJson.contains("labelCode")) {
					String label = jsonObject.optString("label");
					// optString returns the JSON text of an array value, which is parsed again
					// here. A non-object element makes the cast throw, and the whole response
					// becomes null.
					JSONArray mJsonArray = new JSONArray(label);
					for (int i = 0; i < mJsonArray.length(); i++) {
						JSONObject object = (JSONObject) mJsonArray.get(i);
						if (object != null) {
							ChatLabelEntity entity = new ChatLabelEntity();
							entity.setChannelId(channelId);// 手动加入ChannelId
							entity.setUserId(customerCode);// 手动加入UserId
							entity.setLabels(object.optString("labelName"));
							entity.setActionType(object.optString("labelType"));
							entity.setActionCode(object.optString("labelCode"));
							entity.setActionParams(object.optString("labelRouterParameter"));
							// Label attribute 2 marks label-list entries, and 1 marks robot menu
							// entries.
							entity.setLabelAttr(2); // 标签特征
							String pageCode = object.optString("pageCode");
							String blockCode = object.optString("blockCode");
							String elementCode = object.optString("elementCode");
							// The tracking value is set only when all three codes are present. For
							// example, "p1", "b2" and "e3" give "p1$@$b2$@$e3".
							if (!TextUtils.isEmpty(pageCode) && !TextUtils.isEmpty(blockCode) && !TextUtils.isEmpty(elementCode)) {
								entity.setBuryPointValue(pageCode + "$@$" + blockCode + "$@$" + elementCode);
							}
							onceModels.add(entity);
						}
					}
					result.setLabelEntityList(onceModels);
					return result;
				}
				// Gson returns null for a null template string. The template object is then read
				// back through the getter before use.
				RobotServiceMsgTemplate robotServiceMsgTemplate = new Gson().fromJson(jsonObject.toString(), RobotServiceMsgTemplate.class);
				result.setRobotServiceMsg(robotServiceMsgTemplate);
				String template = robotServiceMsgTemplate.getTemplate();
				Gson gson = new Gson();
				RobotMsgTemplate robotMsgTemplate = gson.fromJson(template, RobotMsgTemplate.class);
				robotServiceMsgTemplate.setTemplateObj(robotMsgTemplate);
				robotMsgTemplate = robotServiceMsgTemplate.getTemplateObj();
				if (robotMsgTemplate != null) {
					RobotMsgTemplate.Dialog dialog = robotMsgTemplate.getDialog();
					if (dialog != null) {
						List<RobotMsgTemplate.SMenu> msmenuList = dialog.getsMenuList();
						// With no menu items, no label list is set on the result, yet the result
						// is still returned with the robot service message.
						if (msmenuList != null && msmenuList.size() > 0) {
							for (RobotMsgTemplate.SMenu smenu : msmenuList) {
								if (smenu == null) {
									continue;
								}
								ChatLabelEntity entity = new ChatLabelEntity();
								entity.setChannelId(channelId); // 手动加入ChannelId
								entity.setUserId(customerCode);// 手动加入UserId
								entity.setLabels(smenu.getText());
								entity.setLabelAttr(1); // 标签特征
								RobotMsgTemplate.EventObj event = smenu.getEvent();
								if (event != null) {
									// The channel id is written into the event before it is
									// serialized, so the stored event JSON carries it.
									event.setChannelId(channelId); // 手动设置渠道ID
									entity.setRobotEvent(new Gson().toJson(event));
									entity.setActionType(event.getType());
									entity.setActionCode(event.getAdTypeCode());
									// Action params are filled only for "url" events, matched
									// ignoring case.
									if ("url".equalsIgnoreCase(event.getType())) {
										entity.setActionParams(event.getUrl());// SM 动作参数
									}
								}
								onceModels.add(entity);
							}
							result.setLabelEntityList(onceModels);
						}
					}
				}
				return result;
			} catch (Exception e) {
				SuningLog.w(TAG, "_fun#onNetResponse fromJson() exception");
				return null;
			}
		} else {
			SuningLog.w(TAG, "_fun#onNetResponse:response is null");
			// The database lookup only adds shop code and contact name to the failure log.
			ConversationEntity conversationEntity = DataBaseManager.queryChannelNameAndShopCodeByChannelId(context, channelId);
			if (conversationEntity != null) {
				LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面", getUrl(), LogStatisticsUtils.getLogCode("apptag", "2102"),
						"接口成功数据为空,店铺编码：" + conversationEntity.getShopCode() + "_通道名称：" + conversationEntity.getContactName() + "_通道ID：" + channelId,
						QueryBackLabelListTask.class);
			} else {
				LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面", getUrl(), LogStatisticsUtils.getLogCode("apptag", "2102"),
						"接口成功数据为空,通道ID：" + channelId, QueryBackLabelListTask.class);
			}
		}
		return null;
	}

	@Override
	public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
		SuningLog.w(TAG, "_fun#onNetErrorResponse");
		return null;
	}

	/**
	 * 设置参数
	 * @param channelId 通道ID
	 * @param companyId 公司编码
	 * @param shopCode 店铺编码
	 * @param customerCode 客户编码
	 * @param bizSeq 业务序号
	 * @param bizCode 业务编码
	 */
	public void setParams(String channelId, String companyId, String shopCode, String customerCode, String bizSeq, String bizCode) {
		// Null or empty inputs become "", so no form value is ever null and the label entities get
		// "" ids.
		this.channelId = TextUtils.isEmpty(channelId) ? "" : channelId;
		this.companyId = TextUtils.isEmpty(companyId) ? "" : companyId;
		this.shopCode = TextUtils.isEmpty(shopCode) ? "" : shopCode;
		this.customerCode = TextUtils.isEmpty(customerCode) ? "" : customerCode;
		this.bizSeq = TextUtils.isEmpty(bizSeq) ? "" : bizSeq;
		this.bizCode = TextUtils.isEmpty(bizCode) ? "" : bizCode;
	}

	@Override
	public String toString() {
        final StringBuilder sb = CommonUtils2.newBuilderString("RobotCommandTask{channelId='");
        CommonUtils2.appendStrCharStr(sb, channelId, '\'', ", companyId='");
        CommonUtils2.appendStrCharStr(sb, companyId, '\'', ", shopCode='");
        CommonUtils2.appendStrCharStr(sb, shopCode, '\'', ", bizSeq='");
        CommonUtils2.appendStrCharStr(sb, bizSeq, '\'', ", bizCode='");
        CommonUtils2.appendStrCharStr(sb, bizCode, '\'', ", context=");
		sb.append(context);
		sb.append('}');
		return sb.toString();
	}
}
