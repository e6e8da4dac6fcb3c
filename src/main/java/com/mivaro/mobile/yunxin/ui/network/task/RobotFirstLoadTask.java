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
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.ui.utils.RuntimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 机器人标签首次加载
 *
 */
public class RobotFirstLoadTask extends SuningJsonTask {
    private static final String TAG = "RobotFirstLoadTask";

    private String orderId;         // 订单id
    private String channelId;       // 通道id
    private String customerCode;    // 用户唯一标志Id
    private String companyId;       // 通道companyId
    private String isSnUser;        // 是否苏宁用户
    private String subChannelId;  // 子通道id
    private String bizSeq;
    private String bizCode;

    private Context context;

    /**
     * The context must be non-null: getUrl, the database lookup and the failure logging all use
     * it.
     */
    public RobotFirstLoadTask(Context context){
        this.context = context;
    }

    @Override
    public String getUrl() {
        // The config is looked up with the application context, not the context passed in.
        return YunxinChatConfig.getInstance(context.getApplicationContext()).getChatTimelyYunXinChatLabelQueryUrl();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // Every value below comes from setParams, which turns null or empty into "", so no
        // parameter goes out as null; if setParams is never called, they stay null.
        List<NameValuePair>formparams =new  ArrayList<NameValuePair>();
        formparams.add(new BasicNameValuePair("orderId", orderId));
        // With a sub-channel, channelId is sent as newAChannelGroup and the sub-channel takes the
        // channelId key. When subChannelId is "", only channelId is sent, under channelId.
        if(!TextUtils.isEmpty(subChannelId)&&subChannelId!=null) {
            formparams.add(new BasicNameValuePair("newAChannelGroup", channelId));//母通道
            formparams.add(new BasicNameValuePair("channelId", subChannelId));//子通道
        }else{
            formparams.add(new BasicNameValuePair("channelId", channelId));
        }
        formparams.add(new BasicNameValuePair("customerCode", customerCode));
        formparams.add(new BasicNameValuePair("companyId", companyId));
        formparams.add(new BasicNameValuePair("terminalType","APP"));
        formparams.add(new BasicNameValuePair("appVersionNo",RuntimeUtils.getAppVersion()));
        formparams.add(new BasicNameValuePair("isSnUser", isSnUser));
        formparams.add(new BasicNameValuePair("appCode", YunXinConfig.getInstance().getAppCode()));
        formparams.add(new BasicNameValuePair("bizSeq", bizSeq));
        formparams.add(new BasicNameValuePair("bizCode", bizCode));
        SuningLog.i(TAG,"_fun#onNetResponse"+formparams);
        return formparams;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        // An empty response is reported under log code 2102. The message includes the shop code
        // and contact name when a conversation is stored for channelId, otherwise only the channel
        // id. The caller then gets no result.
        if (response == null || TextUtils.isEmpty(response.toString())) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            ConversationEntity conversationEntity = DataBaseManager.queryChannelNameAndShopCodeByChannelId(context,channelId);
            if(conversationEntity!= null){
                LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context,"云信会话页面",getUrl(),
                        LogStatisticsUtils.getLogCode("apptag","2102"),"接口成功数据为空,店铺编码："+conversationEntity.getShopCode()+"_通道名称："+conversationEntity.getContactName()+"_通道ID："+channelId, RobotFirstLoadTask.class);
            }else {
                LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context,"云信会话页面",getUrl(),
                        LogStatisticsUtils.getLogCode("apptag","2102"),"接口成功数据为空,通道ID："+channelId, RobotFirstLoadTask.class);
            }
            return null;
        }
        SuningLog.i(TAG,"_fun#onNetResponse"+response);
        // The result is marked successful before parsing; any exception below discards it and
        // returns null instead.
        RobotFirstLoadResult result = new RobotFirstLoadResult(true);
        List<ChatLabelEntity>labelEntityList=new ArrayList<ChatLabelEntity>();
        try {
            String string=response.toString();
            // The label branch needs isRobotModel to be exactly "0" and both key names to appear
            // somewhere in the raw text. A missing isRobotModel reads as "" and falls to the
            // template branch.
            if("0".equals(response.optString("isRobotModel"))&&(string.contains("labelName")&&string.contains("labelCode"))){


                String label=response.optString("label");
                // This throws if label is missing or not a JSON array, which ends in the catch and
                // a null result.
                JSONArray jsonArray=new JSONArray(label);
                for (int i=0;i<jsonArray.length();i++){
                         // A non-object element throws ClassCastException, so one bad entry drops
                         // the whole response.
                         JSONObject jsonObject=(JSONObject) jsonArray.get(i);
                        if (jsonObject!=null){
                            ChatLabelEntity chatLabelEntity=new ChatLabelEntity();
                            chatLabelEntity.setChannelId(channelId);
                            chatLabelEntity.setUserId(customerCode);
                            chatLabelEntity.setLabels(jsonObject.optString("labelName"));//标签名字
                            chatLabelEntity.setActionType(jsonObject.optString("labelType"));
                            chatLabelEntity.setActionCode(jsonObject.optString("labelCode"));
                         chatLabelEntity.setActionParams(jsonObject.optString("labelRouterParameter"));
                          // Entries from the label branch carry attribute 2; entries from template
                          // menus carry 1.
                          chatLabelEntity.setLabelAttr(2);
                          String pageCode=jsonObject.optString("pageCode");
                          String blockCode=jsonObject.optString("blockCode");
                          String elementCode=jsonObject.optString("elementCode");
                          // The tracking value is set only when all three codes are non-empty; for
                          // example "p1", "b2" and "e3" give "p1$@$b2$@$e3".
                          if(!TextUtils.isEmpty(pageCode)&&!TextUtils.isEmpty(blockCode)&&!TextUtils.isEmpty(elementCode)){
                              chatLabelEntity.setBuryPointValue(pageCode+"$@$"+blockCode+"$@$"+elementCode);//埋点
                          }
                            labelEntityList.add(chatLabelEntity);
                        }
                }

                result.setLabelEntityList(labelEntityList);
            }else {
                // Gson maps the whole response here; the nested template is a JSON string that is
                // parsed on its own next.
                RobotServiceMsgTemplate robotServiceMsgTemplate  = new Gson().fromJson(response.toString(), RobotServiceMsgTemplate.class);
                // The template is attached before its events are stamped below. The stamps still
                // reach the caller because the same objects are shared.
                result.setRobotServiceMsg(robotServiceMsgTemplate);
                String templateRobot = robotServiceMsgTemplate.getTemplate();
                // A null or empty template string makes Gson return null, so templateObj is null
                // and no labels are set.
                robotServiceMsgTemplate.setTemplateObj(new Gson().fromJson(templateRobot, RobotMsgTemplate.class));
                RobotMsgTemplate templateObj = robotServiceMsgTemplate.getTemplateObj();
                if (templateObj != null) {
                    RobotMsgTemplate.Dialog dialog = templateObj.getDialog();
                    if (dialog != null) {
                        List<RobotMsgTemplate.SMenu> sMenus = dialog.getsMenuList();//标签页列表
                        if (sMenus != null && sMenus.size() > 0) {

                            for (RobotMsgTemplate.SMenu sMenu : sMenus) {
                                if (sMenu == null) {
                                    continue;
                                }
                                ChatLabelEntity chatLabelEntity = new ChatLabelEntity();
                                chatLabelEntity.setChannelId(channelId);
                                chatLabelEntity.setUserId(customerCode);
                                chatLabelEntity.setLabels(sMenu.getText());
                                chatLabelEntity.setLabelAttr(1);
                                RobotMsgTemplate.EventObj eventObj = sMenu.getEvent();
                                if (eventObj != null) {
                                    // channelId is stamped before serializing so the stored
                                    // robotEvent JSON carries it.
                                    eventObj.setChannelId(channelId);
                                    Gson gson = new Gson();
                                    chatLabelEntity.setRobotEvent(gson.toJson(eventObj));
                                    chatLabelEntity.setActionType(eventObj.getType());
                                    chatLabelEntity.setActionCode(eventObj.getAdTypeCode());
                                    // Only url events, matched case-insensitively, fill
                                    // actionParams.
                                    if ("url".equalsIgnoreCase(eventObj.getType())) {
                                        chatLabelEntity.setActionParams(eventObj.getUrl());
                                    }
                                }

                                labelEntityList.add(chatLabelEntity);
                            }

                            // The list is set only when the menu list is non-empty. Null menus are
                            // skipped, so an all-null list still sets an empty list.
                            result.setLabelEntityList(labelEntityList);
                        }

                        // Tabs and icons add no labels; their events only get channelId stamped
                        // inside the returned template.
                        List<RobotMsgTemplate.TabObj> mTabObjs = dialog.getTabList();
                        if (mTabObjs != null && mTabObjs.size() > 0) {
                            for (RobotMsgTemplate.TabObj tabObj : mTabObjs) {
                                if (tabObj != null) {
                                    if (tabObj.getButton() != null) {
                                        RobotMsgTemplate.EventObj eventObj = tabObj.getButton().getEvent();
                                        if (eventObj != null) {
                                            eventObj.setChannelId(channelId);
                                        }
                                    }
                                }
                            }
                        }

                        List<RobotMsgTemplate.IconList> mIconList = dialog.getIconList();
                        if (mIconList != null && mIconList.size() > 0) {
                            for (RobotMsgTemplate.IconList iconList : mIconList) {
                                if (iconList != null) {
                                    if (iconList.getEvent() != null) {
                                        RobotMsgTemplate.EventObj eventObj = iconList.getEvent();
                                        if (eventObj != null) {
                                            eventObj.setChannelId(channelId);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            SuningLog.w(TAG, "_fun#onNetResponse fromJson() exception");
            return null;
        }
        return result;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    public void setParams(String orderId, String channelId, String customerCode, String companyId,
                          String isSnUser, String subchannelId, String bizSeq, String bizCode) {
        // Null or empty inputs become "", so the request never carries null, and an empty
        // subchannelId selects the single-channel form.
        this.orderId = TextUtils.isEmpty(orderId) ? "" : orderId;
        this.channelId = TextUtils.isEmpty(channelId) ? "" : channelId;
        this.customerCode = TextUtils.isEmpty(customerCode) ? "" : customerCode;
        this.companyId = TextUtils.isEmpty(companyId) ? "" : companyId;
        this.isSnUser = TextUtils.isEmpty(isSnUser) ? "" : isSnUser;
        this.subChannelId = TextUtils.isEmpty(subchannelId) ? "" : subchannelId;
        this.bizSeq = TextUtils.isEmpty(bizSeq) ? "" : bizSeq;
        this.bizCode = TextUtils.isEmpty(bizCode) ? "" : bizCode;
    }

    @Override
    public String toString() {
        return "RobotCommandTask{" +
                "channelId='" + channelId + '\'' +
                ", companyId='" + companyId + '\'' +
                ", isSnUser='" + isSnUser + '\'' +
                ", customerCode='" + customerCode + '\'' +
                ", context=" + context +
                ", bizSeq='" + bizSeq + '\'' +
                ", bizCode='" + bizCode + '\'' +
                ", subchannelId=" + subChannelId +
                '}';
    }
}
