package com.mivaro.mobile.epa.messagecenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import text.CommonUtils2;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;
import com.mivaro.mobile.epa.messagecenter.l.MessageListRequest;
import com.mivaro.mobile.epa.model.notification.Message;
import com.mivaro.mobile.epa.mpcstart.MpcInitializer;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.storage.LocalDataStore;
import com.mivaro.mobile.epa.transfer.tocard.TransferToCardDetailActivity;
import com.mivaro.mobile.epa.utils.ActivityStack;
import com.mivaro.mobile.epa.utils.DateUtils;
import com.mivaro.mobile.epa.utils.PageRouterUtil;
import com.mivaro.mobile.epa.webview.H5UCBaseActivity;
import com.mivaro.mobile.yunxin.depend.YunxinChatManager;

import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Loads stored messages, formats their times, routes message clicks and reports statistics.
 */
public class MessageManager {
    
    private static MessageManager sInstance;
    
    public List<Message> getMessages(int iAppType) {
        // A logged-out user gets an empty immutable list.
        if (LogonUserInfoUtil.getUserLogonInfo() != null) {
            return LocalDataStore.getInstance().queryMessages(LogonUserInfoUtil.getUserLogonInfo().getLogonId(), iAppType);
        } else {
            return Collections.emptyList();
        }
    }
    
    public static MessageManager getInstance() {
        // Created lazily on the first call.
        if (sInstance == null) sInstance = new MessageManager();
        return sInstance;
    }
    
    public String formatTime(Message message) {
        if (message == null) return "";
        
        String dateStr = message.pubTime;
        long dateTime = DateUtils.parseDateTimeMillis(dateStr);
        long currentTime = new Date().getTime();
        
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(dateTime);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(currentTime);
        
        boolean isYear = false;
        boolean isMonth = false;
        boolean isDay = false;
        
        // Year, month and day are compared separately. A message from today shows only
        // hour:minute, while one from yesterday shows month, day and time.
        if (c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)) isYear = true;
        if (c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH)) isMonth = true;
        if (c1.get(Calendar.DAY_OF_MONTH) == c2.get(Calendar.DAY_OF_MONTH)) isDay = true;
        
        if (isYear && isMonth && isDay) {
            return DateUtils.formatHourMinute(dateTime);
        } else {
            return DateUtils.convertToMonthDayTime(dateStr);
        }
    }

    public void onMessageClick(final Activity activity, final Message message){

        // Expired messages ignore clicks completely and are not even marked read.
        if(message.expired == 1){
            return;
        }

        // Only unread messages notify the server, and the request is fire-and-forget. Errors while
        // building or sending it are swallowed.
        if(message.read == 0) {
            MessageListRequest req = new MessageListRequest();
            int messageId = message.messageId;
            List<NameValuePair> nvps = new ArrayList<NameValuePair>();
            try {
                JSONObject jsonObj = new JSONObject();
                // The id is sent as a JSON string inside the "data" parameter, e.g.
                // {"messageId":"123"}.
                jsonObj.put("messageId", "" + messageId);
                nvps.add(new BasicNameValuePair("data", jsonObj.toString()));
            } catch (Exception e) {

            }

            StringBuffer urlBuffer = new StringBuffer(EndpointConfig.getInstance().tradeFtisUrl);
            urlBuffer.append("messageService/readMessage.do");

            try {
                EpaBeanRequest2 msgRequest = new EpaBeanRequest2(urlBuffer.toString(),nvps,null,req);
                msgRequest.setUomParams("xxzx", "EV89V", ActivityStack.getInstance().getSessionId(),true);
                RequestManager.getInstance().send(msgRequest, req, false);
            } catch (Exception e) {
            }
        }

        // The message is marked read locally whatever the server request did.
        message.read = 1;
        try{
            LocalDataStore.getInstance().updateMessage(message);
        } catch (Exception e){
        }
        // Routing order is webview, then the module cases (order detail, metro pay, native route),
        // then the chat list, then the detail page. A module message matching none of these falls
        // through to the detail page.
        if(Message.MessageType.WEBVIEW.code.equals(message.optType)){ //webview
                if(!TextUtils.isEmpty(message.optContent)){
                    Intent intent = new Intent(activity,H5UCBaseActivity.class);
                    Bundle data = new Bundle();
                    data.putString("url",message.optContent);
                    intent.putExtras(data);
                    activity.startActivity(intent);
            }
        } else {
            if(Message.MessageType.MODULE.code.equals(message.optType) && !TextUtils.isEmpty(message.optContent)){
               if(message.optContent.startsWith("ddxq")){
                   try{
                       // The order number is the text after the first '#'. "ddxq#A123" gives
                       // "A123". With no '#', indexOf returns -1 and the whole string is used.
                       String orderNo = message.optContent.substring(message.optContent.indexOf("#")+1);
                       // Content ending in '#' gives an empty order number and stops without
                       // navigating.
                       if(TextUtils.isEmpty(orderNo)){
                           return;
                       }
                       Intent intent = new Intent(activity, TransferToCardDetailActivity.class);
                       Bundle bundle = new Bundle();
                       bundle.putString("fragment","efb");
                       ExchangeRmdNumBean exchangeRmdNumBean = (ExchangeRmdNumBean) RandomPassManager.getCurrentInfo();
                       bundle.putString("payerUserNo", exchangeRmdNumBean.getAccountNo());
                       bundle.putString("orderNo", orderNo);
                       intent.putExtras(bundle);
                       activity.startActivity(intent);
                       // On an exception the code falls through to the native-route check below.
                       return;
                   } catch (Exception e){
                   }
               } else if(message.optContent.contains("key=metroPayCode")){
                   try{
                       Uri uri = Uri.parse(message.optContent);
                       Set<String> parameterNames = uri.getQueryParameterNames();
                       HashMap<String, String> params = new HashMap<>();
                       for(String name : parameterNames){
                           // Every query parameter is copied into the map. A repeated name keeps
                           // only its first value.
                           params.put(name,Uri.parse(message.optContent).getQueryParameter(name));
                       }
                       MpcInitializer.initAndStartWithParams(activity, params);
                       return;
                   } catch (Exception e){
                   }
               }
               // Any other module content is opened only if the page router recognises it as a
               // native page.
               if(PageRouterProxy.isNativeApp(message.optContent)){
                   PageRouterUtil.getInstance().gotoPageWithFlag(activity, message.optContent, true);
                   return;
               }
            }
            if(Message.MessageType.YUNXIN_CONVERSATION_LIST.code.equals(message.optType)){  //跳转至云信，先登录

                try{
                    HashMap<String,String> hashMap = new HashMap<>();
                    ExchangeRmdNumBean exchangeRmdNumBean = (ExchangeRmdNumBean) RandomPassManager.getCurrentInfo();
                    // The customer number is the user id, with the account number as fallback when
                    // it is empty. Any failure returns without showing the detail page.
                    String showUserId = exchangeRmdNumBean.getCustNo();
                    if(TextUtils.isEmpty(showUserId)){
                        showUserId = ((ExchangeRmdNumBean)RandomPassManager.getCurrentInfo()).getAccountNo();
                    }
                    hashMap.put("userId", showUserId);
                    hashMap.put("userName", ((ExchangeRmdNumBean)RandomPassManager.getCurrentInfo()).getUserName());
                    hashMap.put("nickName", ((ExchangeRmdNumBean)RandomPassManager.getCurrentInfo()).getUserName());
                    hashMap.put("userIcon", ((ExchangeRmdNumBean)RandomPassManager.getCurrentInfo()).getUserIconUrl());
                    Map<String, String> ext = new HashMap<>();
                    ext.put("terminalType", "0");
                    YunxinChatManager.getInstance().login(activity, true, null, hashMap,ext);
                    return;
                }catch (Exception e){
                    return;
                }

            }
            // Same condition the adapter uses to hide the details link.
            if(TextUtils.isEmpty(message.messageContent)&& Message.MessageType.APP.code.equals(message.optType)){
                return;
            }
            String pubTime = message.pubTime;
            Date date = null;
            try{
                // Cuts the fractional seconds off pubTime. If parsing fails, the original string
                // is passed on unchanged.
                SimpleDateFormat fom=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
                date = fom.parse(pubTime);
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                pubTime = dateFormat.format(date);
            }catch(ParseException e) {
            }

            Bundle data = CommonUtils2.createSingleBundle("pubtime", pubTime);
            data.putString("messagetitle", message.messageTitle);
            data.putString("messagecontent", message.messageContent);
            data.putString("messageImage", message.imgName);
            Intent detailIntent = new Intent(activity, MessageDetailActivity.class);
            detailIntent.putExtras(data);
            activity.startActivity(detailIntent);
        }
    }

    /**
     * contentid and text are added only when non-empty. Text is URL-encoded as UTF-8, and is sent
     * raw if encoding fails.
     */
    public void reportStatistic(String type, String pageId, String modId, String eleId, String contentId, String text) {
        Map<String, String> customerData = CommonUtils2.twoEntryMap("pageid", pageId, "modid", modId);
        customerData.put("eleid", eleId);
        if (!TextUtils.isEmpty(contentId)) customerData.put("contentid", contentId);
        if (!TextUtils.isEmpty(text)) {
            try {
                text = URLEncoder.encode(text, "UTF-8");
            } catch (Exception e) {
            }
            customerData.put("text", text);
        }
        CustomStatisticsProxy.setCustomEvent(type, customerData);
    }
}
