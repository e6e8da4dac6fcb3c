package com.mivaro.mobile.yunxin.ui.service.biz.impl;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.depend.impl.YunXinSwitch;
import com.mivaro.mobile.yunxin.ui.bean.ChannelInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.ContactEntity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.CustomerInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.GoodsShadowResultEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.YXUserInfo;
import com.mivaro.mobile.yunxin.ui.bean.robot.RobotMsgTemplate;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.helper.MsgHasReadHelper;
import com.mivaro.mobile.yunxin.ui.helper.switcher.YxSwitchManager;
import com.mivaro.mobile.yunxin.ui.network.logical.ChannelAndCustomerInfoQueryProcessor;
import com.mivaro.mobile.yunxin.ui.network.logical.GetInfoByParProcessor;
import com.mivaro.mobile.yunxin.ui.service.helper.MsgCancelHelper;
import com.mivaro.mobile.yunxin.ui.service.helper.TemplateMsgHelper;
import com.mivaro.mobile.yunxin.ui.service.im.event.ChannelAndChatEvent;
import com.mivaro.mobile.yunxin.ui.service.im.event.EvaluationEvent;
import com.mivaro.mobile.yunxin.ui.service.im.event.EventNotifier;
import com.mivaro.mobile.yunxin.ui.service.im.event.MsgAction;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ChatManager;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Header;
import com.mivaro.mobile.yunxin.ui.service.runnable.GetGoodsShadowMsgRunnable;
import com.mivaro.mobile.yunxin.ui.service.runnable.TaskManager;
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.ui.utils.YunxinPreferenceUtil;
import com.mivaro.mobile.yunxin.ui.utils.biz.ContactUtils;
import com.mivaro.mobile.yunxin.ui.utils.biz.ConversationUtils;
import com.mivaro.mobile.yunxin.ui.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.AESOperator;
import com.mivaro.mobile.yunxin.ui.utils.common.DataUtils;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONException;
import org.json.JSONObject;

/** 
 * Handles messages of biz type 0050.
 */
public class NewMessage0050Business extends BaseMessageBusiness {
    private static final String TAG ="NewMessageBusiness";

    public NewMessage0050Business(Context context,YXUserService imUserService) {
        super(context, imUserService);
    }

    @Override
    protected void prepareBuilding(Map<String, ?> body) {
    }

    /**
     * A message is dropped when its feature switch is off: 140 with the new robot closed, rich
     * text with rich text closed, or 142 and 143 with templates closed.
     */
    @Override
    protected boolean isUselessMsg(MsgEntity mEntity) {
        if("140".equals(mEntity.getMsgType()) && YxSwitchManager.getInstance().isNewRobotSwitchClosed(context)){
            return true;
        }

        if(!YxSwitchManager.getInstance().getNeedYXRichTextSwitch(context) && mEntity.isRichTextMsg()){
            return true;
        }

        if(TemplateMsgHelper.isTemplateSwitchClosed(context)
                && ("142".equals(mEntity.getMsgType()) || "143".equals(mEntity.getMsgType()))){
            return true;
        }

        return false;
    }

    @Override
    protected MsgEntity buildMsgFromBody(Header header, Map<String, ?> body) {
    	try{
	        String msgType = (String) body.get("msgType");
	        String showType = (String) body.get("showType");
	        // 311 is ignored unless the second robot is enabled.
	        if(!YunxinPreferenceUtil.isYxRobot2Open(context) && "311".equals(msgType)){
	            return null;
	        }
	
	        // Only 502 is always built. Any other type is built only when showType asks for it, so
	        // older clients can show a placeholder tip.
	        boolean isRecognizeMsg = "502".equals(msgType);
	        if(!isRecognizeMsg){
	        	SuningLog.i(TAG, "_fun#buildMsgFromBody: invalid msgType = "+msgType);
	        	if(!showNotRecognizeMsg(showType)) {
	        		return null;
	        	}
	        }
	
	        MsgEntity mEntity = commonBuild(header, body);
	        // The tip flag repeats the showType check. When the body has no tip text, a fixed
	        // upgrade notice is used.
	        mEntity.setIsShowTip(showNotRecognizeMsg(showType) ? 1 : 0);
	        mEntity.setShowTip(TextUtils.isEmpty((String) body.get("showTips"))
	        		? "[由于当前版本过低无法查看此消息，请升级至新版后查看]"
	        		: (String) body.get("showTips"));
	        // The body key is read as "msgCentent".
	        mEntity.setMsgContent((String) body.get("msgCentent"));
	        return mEntity;
    	}catch(Exception e){
    		LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信连接", "", LogStatisticsUtils.getLogCode("appsocket", "2100023"), "消息报文有误 body = " + body.toString());
    		SuningLog.printStackTrace(TAG, "_fun#buildMsgFromBody: ", e);
    	}

    	return null;
    }

    @Override
    public String getBizType() {
        return "0050";
    }

    @Override
    protected void handleMsg(MsgEntity mEntity) {
        // Special messages are handled first; chat type "3" goes to the point flow, everything
        // else to the chat flow.
        if(handleSpecialMsg(mEntity)){
            return;
        }

        if("3".equals(mEntity.getChatType())){
            doNewPointMsgBusiness(mEntity);
            return;
        }

        doNewMsgBusiness(mEntity);
    }

    private void doNewPointMsgBusiness(MsgEntity msgEntity) {
        SuningLog.i(TAG, "_fun#doNewPointMsgBusiness:msgEntity = "+msgEntity);
        // A point message needs a sender; the duplicate check below is by msgId.
        if(msgEntity == null ||TextUtils.isEmpty(msgEntity.getFrom())){
        	SuningLog.w(TAG, "_fun#doNewPointMsgBusiness:invalid msg!");
            return;
        }

        boolean existMsg = DataBaseManager.existPointMsgByMsgId(context,msgEntity.getMsgId());
        SuningLog.i(TAG, "_fun#doNewPointMsgBusiness:local msg exist = "+existMsg);
        if(existMsg){
            return;
        }

        String contactId = msgEntity.getContactNo();
        SuningLog.i(TAG, "_fun#response:doNewPointMsgBusiness local contactId = "+contactId);
        ContactEntity contact = DataBaseManager.queryContactById(context,contactId);
        SuningLog.i(TAG, "_fun#response:doNewPointMsgBusiness local contact = "+contact);
        if(contact == null){
            SuningLog.i(TAG, "_fun#doNewPointMsgBusiness:local contact info not exist");

            // While a contact query is in flight, later messages for the same contact only join
            // its queue, so one query serves them all. Point messages are keyed by contactId
            // alone; chat messages use getQueryInfoCacheKey.
            if (queueWhileQuerying(contactId, msgEntity)) {
                return;
            }

            // Contacts with appCode "SNMD" are queried by QueryStoreContactInfoRunnable, others by
            // QueryContactInfoRunnable, each on its own thread.
            if("SNMD".equals(msgEntity.getAppCode())) {
            	new Thread(new QueryStoreContactInfoRunnable(contactId,msgEntity.getAppCode())).start();
            }else {
            	new Thread(new QueryContactInfoRunnable(contactId,msgEntity.getAppCode())).start();
            }
            return;
        }else{
        	SuningLog.i(TAG, "_fun#doNewPointMsgBusiness:local contact info exist");

            // A 143 updates a stored template instead of adding a message, and does not change the
            // last message or unread count of an existing conversation.
            if(!"143".equals(msgEntity.getMsgType())) {
            	DataBaseManager.insertPointMessage(context, msgEntity);
            } else {
            	TemplateMsgHelper.updateTemplateInDB(context, msgEntity);
            }

            ConversationEntity conversation = DataBaseManager.queryPointConversationByContactId(context, contactId);
            SuningLog.i(TAG, "_fun#response: local converstation = "+conversation);
            if(conversation == null){
            	conversation = new ConversationEntity();
            	conversation.setContactNo(contactId);
            	conversation.setChartType("3");
            	conversation.setContactName(ContactUtils.getDisplayName(contact));
            	conversation.setContactId(contactId);
            	conversation.setAppcode(contact.getAppCode());
            	conversation.setContactUrl(contact.getPortraitUrl());
            	conversation.setLastMsgEntity(msgEntity);
            	// Only incoming (direct 1) unread (readState 0) messages count as unread. A new
            	// conversation starts at 1 or at the default.
            	if(msgEntity.getMsgDirect() == 1
            			&& msgEntity.getReadState() == 0){
            		conversation.setUnreadMsgCount(1);
            	}

            	DataBaseManager.insertPointConversation(context, conversation);
            }else{
            	int unReadCount = conversation.getUnreadMsgCount();
            	if(msgEntity.getMsgDirect() == 1
            			&& msgEntity.getReadState() == 0){
            		unReadCount += 1;
            	}

            	SuningLog.i(TAG, "_fun#response: local update msgEntity = "+msgEntity);
            	if(!"143".equals(msgEntity.getMsgType())) {
            		DataBaseManager.updatePointConversationLastMsgAndMsgCount(context, msgEntity, unReadCount);
            	}
            }

            doReciveMsgNotify(MsgAction.ACTION_IN_NEW_MSG,msgEntity.getMsgId(),msgEntity);
            SuningLog.i(TAG, "_fun#response: local update contact.getIsMute() = "+contact.getIsMute());
            if(1 == msgEntity.getMsgDirect()
            		&& msgEntity.getReadState() == 0){
                sendHandleMessage(1002, 1000L,contactId);
            }
        }
    }
    
    private void doNewMsgBusiness(MsgEntity mEntity) {
        if(mEntity == null){
        	return;
        }
        boolean isCancelMsg = false;
        // Type 150 recalls an earlier message whose id is the "msgID" field of the JSON content.
        // Empty content, bad JSON or a missing id does nothing, and the 150 itself is never
        // stored.
        isCancelMsg = "150".equals(mEntity.getMsgType());

        if(isCancelMsg){
            if(!TextUtils.isEmpty(mEntity.getMsgContent())){
                JSONObject jObj;
                String cancelMsgId = "";
                try {
                    jObj = new JSONObject(mEntity.getMsgContent());
                    cancelMsgId = jObj.optString("msgID");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if(!TextUtils.isEmpty(cancelMsgId)){
                    MsgCancelHelper.syncCancelMsg(context, mEntity.getMsgId(), cancelMsgId);
                }
            }

            return;
        }
        
        boolean isMsgReadMsg = "151".equals(mEntity.getMsgType());
        if(isMsgReadMsg) {
        	// Direction 0 passes only channel id and raw content; any other direction hands over
        	// the whole entity.
        	if(0 == mEntity.getMsgDirect()) {
        		MsgHasReadHelper.receiveSelfReadMsg(context,mEntity.getChannelId(),mEntity.getMsgContent());
        	}else {
        		MsgHasReadHelper.receiveOtherReadMsg(context, mEntity);
        	}
        	return;
        }

        // The channel and chat event is sent before the duplicate check, so it also fires for
        // messages already stored.
        if(!TextUtils.isEmpty(mEntity.getSubChannelId())){
            ChannelAndChatEvent event = new ChannelAndChatEvent(MsgAction.ACTION_CHANNEL_AND_CHAT_MSG, "");
              event.setChannelGroup(mEntity.getChannelId());
              event.setChannelId(mEntity.getSubChannelId());
              event.setChatId(mEntity.getChatId());
              EventNotifier.getInstance().notifyEvent(event);
         }
          
          // A 204 is rewritten to its old channel and chat before the duplicate check, so
          // localExistMsg and everything below see the old ids. An oldChatFlag of "3" drops it.
          if("204".equals(mEntity.getMsgType())){
        	  if("3".equals(mEntity.getOldChatFlag())){
                  return;
              }
        	  
        	  String newChannelId = mEntity.getOldChannelId();
              String newChatId = mEntity.getOldChatId();
              mEntity.setChannelId(newChannelId);
              mEntity.setChatId(newChatId);
              
              ConversationEntity conversation = DataBaseManager.queryConversationByChannelId(context, newChannelId);
              if(conversation != null){
                  mEntity.setFrom(conversation.getContactNo());
                  mEntity.setContactNo(conversation.getContactNo());
              }
          }
          
          // Runs before the duplicate check, so a repeated 104 still deletes the start-transfer
          // message of the old channel.
          if("104".equals(mEntity.getMsgType())){
              DataBaseManager.deleteStartTransferMessage(context,mEntity.getOldChannelId());
          }

        if(localExistMsg(mEntity)){
        	return;
        }

        ConversationEntity conversation = getConversationFromMsg(mEntity);
        SuningLog.i(TAG, "_fun#doNewMsgBusiness:receive new message = "+mEntity);
        SuningLog.i(TAG, "_fun#doNewMsgBusiness:receive new conversation = "+conversation);

        // The customer is the other party: the sender for an incoming message (direct 1), else the
        // receiver.
        String customerId = 1 == mEntity.getMsgDirect()
                ? mEntity.getFrom() : mEntity.getTo();
          if("102".equals(mEntity.getMsgType())){
        	  // An evaluation request older than 24 hours, or one for a channel or chat that
        	  // already has an evaluation, is dropped.
        	  if(DataUtils.isMsgTime24HoursLater(context, mEntity.getMsgTime())) {
        		  return;
        	  }
        	  
        	  boolean hasEvaluation = DataBaseManager.queryHasEvaluation(context,mEntity.getChannelId(),mEntity.getContactNo())
              		|| DataBaseManager.hasEvaluationMsgByChatId(context,mEntity.getChatId());
              if(hasEvaluation){
            	  SuningLog.w(TAG, "_fun#hasEvaluation:"+hasEvaluation);
              		return;
              }
          }
        boolean isXiaoBing = MessageUtils.isXiaoBingMsg(mEntity);

        if("104".equals(mEntity.getMsgType())){
            // A 104 already marked read is not transferred again. The old channel's shop code is
            // copied first so the moved conversation keeps it.
            if(mEntity.getReadState() != 1){
                ConversationEntity oldChannel = DataBaseManager.queryConversationByChannelId(context,mEntity.getOldChannelId());
                if(oldChannel != null && !TextUtils.isEmpty(oldChannel.getShopCode())){
                	conversation.setShopCode(oldChannel.getShopCode());
                }

                TaskManager.execute(new TransferMsgRunnable(conversation,mEntity));
            }
            return;
        }
        // Set after the 102 check and before every customer lookup and cache key below, so all 306
        // messages share one customer entry per channel.
        if("306".equals(mEntity.getMsgType())){
        	customerId = "orderCheck";
		}

        // Any real reply ends queuing for the channel. XiaoBing and robot types 140 and 141 leave
        // the queue state in place.
        if(!isXiaoBing && !"140".equals(mEntity.getMsgType())
        		&& !"141".equals(mEntity.getMsgType())){
        	clearQueuingMsg(getUserId(), conversation.getChannelId());
        }

        ConversationEntity existChannel = DataBaseManager.queryConversationByChannelId(context,conversation.getChannelId());
        if(existChannel != null){
        	conversation.setShopCode(existChannel.getShopCode());
        	conversation.setContactType(existChannel.getContactType());
        }

        CustomerInfoEntity existCustome = null;
        if(!isXiaoBing){
        	existCustome = DataBaseManager.queryCustomerByUserId(context, conversation.getChannelId(), customerId);
        }else{
        	existCustome = getXiaoBingCustomerInfo(conversation.getChannelId());
        }

        SuningLog.i(TAG, "_fun#doNewMsgBusiness: existCustome = "+existCustome);
        SuningLog.i(TAG, "_fun#doNewMsgBusiness: existChannel = "+existChannel);
        
        // A 309 always takes this branch. Other types take it only when the channel is known and
        // either no customer is stored or the type is 308 or 306. The message is then shown as the
        // service assistant with the channel's icon.
        if((existChannel != null && (existCustome == null || "308".equals(mEntity.getMsgType()) 
        		|| "306".equals(mEntity.getMsgType())))
                || "309".equals(mEntity.getMsgType())){
            mEntity.setNickName("服务助手");
            mEntity.setMsgHeaderUrl(existChannel != null ? existChannel.getContactUrl() : conversation.getContactUrl());
            
            if(doNewRobotMessage(mEntity)) {
            	return;
            }
            
        	saveMessage(mEntity);
        	launchPopMessage(existChannel,mEntity);
            doReciveMsgNotify(MsgAction.ACTION_IN_NEW_MSG,mEntity.getMsgId(),mEntity);

            if(1 == mEntity.getMsgDirect()){
                sendHandleMessage(1001, 1000L,
                		mEntity.getChannelId());
            }
            
            getCommodityProjectionMsg(mEntity);
        }else if(existChannel != null && existCustome != null){
        	SuningLog.i(TAG, "_fun#doNewMsgBusiness:recive new message and the channel and customer id is exist ");
            // Chat id tracking and service tips are skipped for XiaoBing and for 102, which are
            // not tied to a live session.
            if(!isXiaoBing && !"102".equals(mEntity.getMsgType())){
            	boolean differentChatId = TextUtils.isEmpty(existCustome.getChatId())
                		|| !existCustome.getChatId().equals(mEntity.getChatId());
                boolean isSameCustomer = !TextUtils.isEmpty(customerId) && customerId.equals(existChannel.getContactNo());
                SuningLog.i(TAG, "_fun#doNewMsgBusiness:customerId = "+customerId
                		+",existChannel.getContactId() = "+existChannel.getContactId()+" isSameCustomer:"+isSameCustomer);
                
                // An incoming message with a new chat id means a new session. The stored chat id
                // is replaced, evaluation is allowed again, and the evaluation messages of the
                // channel are deleted.
                if(differentChatId && 1 == mEntity.getMsgDirect()){
                	DataBaseManager.updateCustomerChatId(context,conversation.getChannelId(),customerId,mEntity.getChatId(),
                			"1",0);
                	
                	doEvaluationNotify(MsgAction.ACTION_EVALUATION_STATUS_CHANGED,mEntity.getChannelId(),true);
                	DataBaseManager.deleteEvaluationMsgByChannelId(context,existChannel.getChannelId());
                }

                if(1 == mEntity.getMsgDirect()){
                	if(!isSameCustomer){
                		// The service tip is stamped one before the message it introduces, so it
                		// sorts just above it. Example: msgTime 5000 gives 4999.
                		MsgEntity customerSaverMsg  = buildCustomerServerMsg(existChannel.getChannelId(), existChannel.getSubChannelId(),
                				existChannel.getContactName(), existCustome.getNickName(), mEntity.getFrom(), 
                				mEntity.getTo(),mEntity.getCompanyId(), mEntity.getChatId(),
                				existCustome.getCustomerCardImg(), mEntity.getMsgTime() - 1, mEntity.getReadState());
                		
                		saveMessage(customerSaverMsg);
                		SuningLog.i(TAG, "_fun#doNewMsgBusiness:customerServerMsg = "+customerSaverMsg);
                		doReciveMsgNotify(MsgAction.ACTION_IN_NEW_MSG,mEntity.getMsgId(),customerSaverMsg);
                	}else{
                		String lastMsgCustomerId = DataBaseManager.getLastCustomerServerMsgByChannelId(context,existChannel.getChannelId());
                		SuningLog.i(TAG, "_fun#doNewMsgBusiness:lastMsgCustomerId = "+lastMsgCustomerId);
                		// On the same customer, the tip is added only when the last service tip in
                		// the channel named a different customer, so repeated messages do not
                		// repeat it.
                		if(TextUtils.isEmpty(lastMsgCustomerId) || !lastMsgCustomerId.equals(customerId)){
                			MsgEntity customerSaverMsg  = buildCustomerServerMsg(existChannel.getChannelId(), existChannel.getSubChannelId(),
                					existChannel.getContactName(), existCustome.getNickName(), mEntity.getFrom(), 
                					mEntity.getTo(),mEntity.getCompanyId(), mEntity.getChatId(), 
                					existCustome.getCustomerCardImg(), mEntity.getMsgTime() - 1, mEntity.getReadState());
                			
                			saveMessage(customerSaverMsg);
                			SuningLog.i(TAG, "_fun#doNewMsgBusiness:customerServerMsg = "+customerSaverMsg);
                			doReciveMsgNotify(MsgAction.ACTION_IN_NEW_MSG,mEntity.getMsgId(),customerSaverMsg);
                		}
                	}
                }
                
                DataBaseManager.updateConversationWithMsg(context, conversation); //conversation need update in db
            }
            if(1 == mEntity.getMsgDirect()){
            	mEntity.setMsgHeaderUrl(existCustome.getCustomerCardImg());
            }else{
            	YXUserInfo user = getUserInfo();
            	mEntity.setMsgHeaderUrl(user == null ? "" : user.headImageUrl);
            }
            
            if(doNewRobotMessage(mEntity)) {
            	return;
            }

            saveMessage(mEntity);
            launchPopMessage(existChannel,mEntity);
            doReciveMsgNotify(MsgAction.ACTION_IN_NEW_MSG,mEntity.getMsgId(),mEntity);
            if(1 == mEntity.getMsgDirect()){
                sendHandleMessage(1001, 1000L,
                		mEntity.getChannelId());
            }
            
            getCommodityProjectionMsg(mEntity);
        }else{
        	SuningLog.i(TAG, "_fun#response:recive new message and the channel id is not exist "+" customerId = "+customerId);

            String cacheRequestKey = getQueryInfoCacheKey(conversation.getChannelId(), customerId);
            // Only the first message for an unknown channel and customer pair starts
            // QueryChannelAndCustomerInfo. The rest are queued under the same key and handled when
            // that query finishes.
            if(queueWhileQuerying(cacheRequestKey, mEntity)){
            	return;
            }

            TaskManager.execute(new QueryChannelAndCustomerInfo(conversation,existCustome,customerId));
        }
    }

    /**
     * Returns true when the message must not be saved or shown: an empty robot message, after its
     * read confirm is sent, or an already read openDialog template. Template 1007 gets a read
     * confirm but is still shown. Any type other than 140 returns false.
     */
    private boolean doNewRobotMessage(MsgEntity mEntity) {
    	boolean status = false;
    	if(mEntity != null && "140".equals(mEntity.getMsgType())) {
			MessageUtils.handleNewRobotMsg(mEntity);

			RobotMsgTemplate robotMsgTemplate = mEntity.getRobotMsgTemplate();
    		if(robotMsgTemplate != null && robotMsgTemplate.isUpOrDownAble()) {
    			// Templates that allow rating are stored with robot state 3.
    			mEntity.setRobotState(3);
    		}
    		
    		if(MessageUtils.isEmptyRobotMsg(mEntity)) {
    			ChatManager.getInstance().sendReadedMsgVersionConfirm(YunxinChatConfig.getInstance(context).getUserInfo(), mEntity);
    			status = true;
    		}else {
    			if(1 == mEntity.getReadState() && robotMsgTemplate != null && "openDialog".equals(robotMsgTemplate.getInit())) {
    				status = true;
    			}else if(robotMsgTemplate != null && "1007".equals(robotMsgTemplate.getTemplateCode())) {
    				ChatManager.getInstance().sendReadedMsgVersionConfirm(YunxinChatConfig.getInstance(context).getUserInfo(), mEntity);
    			}
    		}
    	}

    	return status;
    }

    /**
     * Only for type 100 with the product shadow switch on. The lookup runs on its own thread, and
     * exceptions here are only logged.
     */
    private void getCommodityProjectionMsg(MsgEntity mEntity) {
    	try {
    		if(mEntity != null && "100".equals(mEntity.getMsgType())
    				&& YunXinSwitch.getConfigProductShadowSwitch(context)) {
    			List<GoodsShadowResultEntity> goodsSrcList = MessageUtils.getGoodHttps(mEntity.getMsgContent());
    			if(goodsSrcList == null || goodsSrcList.size() == 0) {
    				return;
    			}
    			Runnable thread = new GetGoodsShadowMsgRunnable(context,goodsSrcList,mEntity);
        		new Thread(thread).start();
    		}
    	}catch(Exception e) {
    		SuningLog.e(TAG, "_fun#getCommodityProjectionMsg:occurred exception");
    	}
	}

	private void doEvaluationNotify(MsgAction action, String channelId ,boolean flag) {
        EvaluationEvent event = new EvaluationEvent(action,UUID.randomUUID().toString());
        event.setChannelId(channelId);
        event.setCanEvaluation(flag);
        EventNotifier.getInstance().notifyEvent(event);
    }

    /**
     * Both the queue key and the lineup key are cleared together; an empty user or channel does
     * nothing.
     */
    private void clearQueuingMsg(String userId,String channelId){
    	if(TextUtils.isEmpty(userId) || TextUtils.isEmpty(channelId)){
    		return;
    	}

    	String queuingKey = YunxinPreferenceUtil.getMsgKey(userId, channelId, "queue");
    	String customerLineupKey = YunxinPreferenceUtil.getQueueMsgKey(userId, channelId, "chat_lineup");
    	YunxinPreferenceUtil.clearQueueMsg(context, queuingKey, customerLineupKey);
    }

    /**
     * XiaoBing has no stored customer record. This one is built in memory with an empty chat id
     * and evaluation off.
     */
    private CustomerInfoEntity getXiaoBingCustomerInfo(String channelId) {
        CustomerInfoEntity customer = new CustomerInfoEntity();
        customer.setChatId("");
        customer.setChannelId(channelId);
        customer.setCanEvaluation("0");
        customer.setNickName("Sunny");
        customer.setXiaoBing(true);
        return customer;
    }

    /**
     * Builds a 211 service line shown as incoming and already sent (status 3). No msgId is set
     * here.
     */
    private MsgEntity buildCustomerServerMsg(String channelId, String subChannelId, String channelName, String nickName,
    		String from, String to, String companyId,
            String chatId, String cardImg, long msgTime, int readState) {
        MsgEntity entity = new MsgEntity();
        entity.setMsgTime(msgTime);
        entity.setContactNo(from);
        entity.setMsgContent(channelName);
        entity.setMsgContent1(nickName + "为您服务");
        entity.setChatId(chatId);
        entity.setChannelId(channelId);
        entity.setSubChannelId(subChannelId);
        entity.setChatType("1");
        entity.setFrom(from);
        entity.setTo(to);
        entity.setMsgType("211");
        entity.setReadState(readState);
        entity.setMsgStatus(3);
        entity.setCompanyId(companyId);
        entity.setMsgHeaderUrl(cardImg);
        entity.setMsgDirect(1);
        return entity;
    }

    public class QueryChannelAndCustomerInfo implements Runnable{
    	private ConversationEntity msgConversationInfo;
    	private CustomerInfoEntity existCustomerInfo;
    	private String userId;

    	public QueryChannelAndCustomerInfo(ConversationEntity channelInfoEntity,CustomerInfoEntity customerInfoEntity,
    			String customerId){
    		super();
    		this.msgConversationInfo = channelInfoEntity;
    		this.existCustomerInfo = customerInfoEntity;
    		this.userId = customerId;
    	}

    	@Override
    	public void run() {
    		doQueryChannelAndCustomerInfo(new ChannelAndCustomerInfoQueryProcessor.OnChannelAndCustomerInfoQueryListener() {

    			@Override
    			public void onSuccess(ChannelInfoEntity channelInfo,CustomerInfoEntity customerInfo) {
    				SuningLog.i(TAG, "_class#QueryChannelAndCustomerInfo:query channel info :"+channelInfo);
    				SuningLog.i(TAG, "_class#QueryChannelAndCustomerInfo:query customer info :"+customerInfo);
    				doMsgWhenChannelInfoAndCustomerInfo(channelInfo,customerInfo);
    			}

    			@Override
    			public void onFailed(int errorType) {
    				SuningLog.e(TAG, "_class#QueryChannelInfo:query channel info failed errorCode = "+errorType);
    				doMsgWhenChannelInfoAndCustomerInfo(null, null);
    			}
    		});
    	}

    	/**
    	 * With no channel id neither callback runs, so the queued messages are not drained by this
    	 * call.
    	 */
    	public void doQueryChannelAndCustomerInfo(ChannelAndCustomerInfoQueryProcessor.OnChannelAndCustomerInfoQueryListener listener){
    		if(msgConversationInfo == null || TextUtils.isEmpty(msgConversationInfo.getChannelId())){
    			SuningLog.w(TAG, "_class#QueryChannelAndCustomerInfo:invalid params");
    			return;
    		}

    		ChannelAndCustomerInfoQueryProcessor processor = new ChannelAndCustomerInfoQueryProcessor(context, listener);
    		// The sub-channel id is queried in place of the channel id when present.
    		if(TextUtils.isEmpty(msgConversationInfo.getSubChannelId())){
    			processor.post(msgConversationInfo.getChannelId(), userId);
    		}else{
    			processor.post(msgConversationInfo.getSubChannelId(), userId);
    		}
    	}

    	/**
    	 * Runs on success and on failure. On failure both arguments are null: the conversation is
    	 * still stored with the fields it had, and customer data falls back to existCustomerInfo.
    	 */
    	public void doMsgWhenChannelInfoAndCustomerInfo(ChannelInfoEntity channelInfo,CustomerInfoEntity customerInfo){
    		MsgEntity lastCustome = null;
    		// The key is built before the query result overwrites the channel id at 592. It must
    		// match the key the queue was stored under in doNewMsgBusiness, or the queue would not
    		// be found at 614 or removed at 709.
    		String cacheRequestKey = getQueryInfoCacheKey(msgConversationInfo.getChannelId(), userId);

    		if(channelInfo != null){
    			msgConversationInfo.setChannelId(channelInfo.getChannelId());
    			msgConversationInfo.setSubChannelId(channelInfo.getSubChannelId());
    			msgConversationInfo.setChannelState(channelInfo.getDirect());
    			msgConversationInfo.setContactName(channelInfo.getChannelName());
    			msgConversationInfo.setContactUrl(channelInfo.getChannelLogo());
    			msgConversationInfo.setCompanyID(channelInfo.getCompanyId());
    			msgConversationInfo.setContactType(ConversationUtils.getConversationContactType(channelInfo.getCompanyType()));
    			msgConversationInfo.setShopCode(channelInfo.getSupplierCode());
    			msgConversationInfo.setChannelType(channelInfo.getChannelType());
    			msgConversationInfo.setChannelChildType(channelInfo.getChannelChildType());
    			msgConversationInfo.setIntelligenceAssociate(channelInfo.getIntelligenceAssociate());
    			msgConversationInfo.setChannelTitleAnim(channelInfo.getChannelTitleAnim());
    			msgConversationInfo.setBusinessNavSwitch(channelInfo.getBusinessNavSwitch());
    		}

    		// The server returns a relative card image, so the configured prefix is prepended.
    		// When it has none, the whole result is replaced by the customer that was known before
    		// the query, which may be null.
    		if(customerInfo != null && !TextUtils.isEmpty(customerInfo.getCustomerCardImg())){
    			customerInfo.setCustomerCardImg(YunxinChatConfig.getInstance(context).
    					getChatTimelyYunXinCustomerHeadImagPrefixUrl() + customerInfo.getCustomerCardImg());
    		}else{
    			customerInfo = existCustomerInfo;
    		}

    		ConcurrentLinkedQueue<MsgEntity> cacheMsgs = queryingChannelsAndCustomersCaches.get(cacheRequestKey);
    		boolean isSendHandleMsg = false;
    		if(cacheMsgs != null && !cacheMsgs.isEmpty()){
    			boolean isSendCustomPro = false;
    			MsgEntity msgEntity;
    			// Polls until the queue is empty, so a message offered by the receive thread while
    			// this loop runs is still handled in this pass.
    			while(true){
    				msgEntity = cacheMsgs.poll();
    				if(msgEntity == null){
    					break;
    				}

    				if(msgEntity.getMsgDirect() == 1){
    					msgEntity.setMsgHeaderUrl(customerInfo == null ? "" : customerInfo.getCustomerCardImg());
    				}else{
    					YXUserInfo user = getUserInfo();
    	        		msgEntity.setMsgHeaderUrl(user == null ? "" : user.headImageUrl);
    				}

    				if(!MessageUtils.isXiaoBingMsg(msgEntity)){
    					if(1 == msgEntity.getMsgDirect()){
    						if(!isSendCustomPro && customerInfo != null && !"102".equals(msgEntity.getMsgType())){
    							isSendCustomPro = true;
    							// Only the first incoming, non-102 message in the drained queue
    							// gets a service tip. It is stamped 10 before that message, so it
    							// sorts above it even when queued messages are close together.
    							MsgEntity saveMsg  = buildCustomerServerMsg(msgConversationInfo.getChannelId(), msgConversationInfo.getSubChannelId(),
    									msgConversationInfo.getContactName(), customerInfo.getNickName(), msgEntity.getFrom(), 
    									msgEntity.getTo(), msgEntity.getCompanyId(), msgEntity.getChatId(),
    									customerInfo.getCustomerCardImg(), msgEntity.getMsgTime() - 10, msgEntity.getReadState());
    							
    							saveMessage(saveMsg);
    							doReciveMsgNotify(MsgAction.ACTION_IN_NEW_MSG,saveMsg.getMsgId(),saveMsg);
    							isSendHandleMsg = true;
    						}

    						if(!isSendHandleMsg){
    							isSendHandleMsg = true;
    						}
    					}
    				}
    				
    				// A message for which doNewRobotMessage returns true is neither saved nor
    				// notified. It still becomes lastCustome, so it can set the conversation's
    				// chat id and contact below.
    				if(!doNewRobotMessage(msgEntity)) {
    					// Guards against a second copy when the same message id was already
    					// stored. The notify and the goods lookup still run for existing messages.
    					boolean isExist = DataBaseManager.existMessageByMsgId(context, msgEntity.getMsgId());
    					SuningLog.i(TAG, "_class#QueryChannelInfo:query channel info isExist = "+isExist);
    					if(!isExist){
    						launchPopMessage(msgConversationInfo,msgEntity);
    						saveMessage(msgEntity);
    					}

    					doReciveMsgNotify(MsgAction.ACTION_IN_NEW_MSG,msgEntity.getMsgId(),msgEntity);
    					getCommodityProjectionMsg(msgEntity);
    				}

    				lastCustome = msgEntity;
    			}
    		}

    		// The conversation takes chat type, chat id and contact from the last drained message,
    		// not the first. With an empty queue these keep the values from the original message.
    		if(lastCustome != null){
    			msgConversationInfo.setChartType(lastCustome.getChatType());
    			msgConversationInfo.setChatId(lastCustome.getChatId());
    			msgConversationInfo.setContactId(lastCustome.getContactNo());
    			msgConversationInfo.setContactNo(lastCustome.getContactNo());
    		}

    		DataBaseManager.addConversation(context, msgConversationInfo,false);
    		YunxinPreferenceUtil.saveLastupdate(context, msgConversationInfo.getChannelId());

    		// For a known non-XiaoBing customer, a chat id different from the stored one starts a
    		// new session. Evaluation is enabled again and the old evaluation messages are
    		// deleted; otherwise the stored evaluation flag is kept.
    		if(existCustomerInfo != null){
    			if(!existCustomerInfo.isXiaoBing() && customerInfo != null){
    				if(!msgConversationInfo.getChatId().equals(existCustomerInfo.getChatId())){
    					customerInfo.setCanEvaluation("1");
    					doEvaluationNotify(MsgAction.ACTION_EVALUATION_STATUS_CHANGED,msgConversationInfo.getChannelId(),true);
    					DataBaseManager.deleteEvaluationMsgByChannelId(context,msgConversationInfo.getChannelId());
    				}else{
    					customerInfo.setCanEvaluation(existCustomerInfo.getCanEvaluation());
    				}

    				customerInfo.setChatId(msgConversationInfo.getChatId());
    				customerInfo.setLoginId(getUserId());
    				customerInfo.setChannelId(msgConversationInfo.getChannelId());
    				DataBaseManager.updateCustomerInfo(context, customerInfo);
    			}
    		}else{
    			if(customerInfo != null){
    				customerInfo.setChatId(msgConversationInfo.getChatId());
    				customerInfo.setLoginId(getUserId());
    				customerInfo.setChannelId(msgConversationInfo.getChannelId());
    				customerInfo.setCanEvaluation("1");
    				DataBaseManager.insertCustomerInfo(context, customerInfo);
    				doEvaluationNotify(MsgAction.ACTION_EVALUATION_STATUS_CHANGED,msgConversationInfo.getChannelId(),true);
            	}
    		}

    		if(isSendHandleMsg){
    			sendHandleMessage(1001, 1000L,
    					msgConversationInfo.getChannelId());
    		}

    		removeQueryingChannelByCustomerId(cacheRequestKey);
    		// Messages queued after the drain are handled now that the channel is stored.
    		MsgEntity lateMsg;
    		while(cacheMsgs != null && (lateMsg = cacheMsgs.poll()) != null){
    			doNewMsgBusiness(lateMsg);
    		}
    	}
    }
    
    /**
     * True only when showType is JSON with "capp" equal to 1. Example: {"capp":1} and {"capp":"1"}
     * give true; an empty, malformed or capp-less value gives false.
     */
    private boolean showNotRecognizeMsg(String showType){
    	if(TextUtils.isEmpty(showType)) {
    		return false;
    	}
    	
		try {
			JSONObject showTypeJsonObj = new JSONObject(showType);
			if(showTypeJsonObj.has("capp")){
				return showTypeJsonObj.optInt("capp") == 1;
			}
		}catch(Throwable tr){}
		return false;
    }
    
    private class QueryContactInfoRunnable implements Runnable{
        private String contactId;
        private String appCode;
        public QueryContactInfoRunnable(String contactId,String appCode) {
            super();
            this.contactId = contactId;
            this.appCode = appCode;
        }
        
        private GetInfoByParProcessor.OnGetInfoParListener listener = new GetInfoByParProcessor.OnGetInfoParListener() {
            
            @Override
            public void onSuccess(ContactEntity info) {
            	SuningLog.i(TAG, "_fun#QueryContactInfoRunnable: onSuccess info = "+info);
                doGetContactInfo(contactId,info,appCode);
            }
            
            @Override
            public void onFailed() {
            	SuningLog.i(TAG, "_fun#QueryContactInfoRunnable: onFailed contactId = "+contactId);
                doGetContactInfo(contactId,null,appCode);
            }
        };
        
            private void doQueryContactInfo(){
                GetInfoByParProcessor processor = new GetInfoByParProcessor(context, null);
                processor.setResultlistener(listener);
                String jidTemp = "";
                // A contact id of exactly 10 characters is encrypted with AESOperator before it is
                // posted; other ids are posted as they are.
                if(contactId.length() == 10) {
                		try {
                			jidTemp = AESOperator.encryByPubKey(contactId, context);
                			processor.post(jidTemp, "2", ConnectionManager.getInstance().getSessionId());
    					} catch (Exception e) {
    					}
                }else {
                	processor.post(contactId, "2", ConnectionManager.getInstance().getSessionId());
                }
    
            }
    
            @Override
            public void run() {
                doQueryContactInfo();
            }
    }
    
    /**
     * Moves a conversation for a 104. The target channel is the message's channel id, the customer
     * its sender, and the customer nickname its content.
     */
    public class TransferMsgRunnable implements Runnable{
        private ConversationEntity conversation;
        private MsgEntity transferMsg;
        private ConversationEntity toChannelInfo;
        private CustomerInfoEntity toCustomerInfo;
        
        public TransferMsgRunnable(ConversationEntity conversation,MsgEntity transferMsg) {
            super();
            this.conversation = conversation;
            this.transferMsg = transferMsg;
        }
        
        private MsgEntity buildMsg(String channelId, String subChannelId,String msgContent,
                long msgTime,String cardImg,long msgVersion){
        	MsgEntity mEntity = new MsgEntity();
            mEntity.setMsgId(transferMsg.getMsgId());
            mEntity.setChannelId(channelId);
            mEntity.setSubChannelId(subChannelId);
            mEntity.setChatId(transferMsg.getChatId());
            mEntity.setCompanyId(transferMsg.getCompanyId());
            mEntity.setContactNo(transferMsg.getContactNo());
            mEntity.setChatType(transferMsg.getChatType());
            mEntity.setDeviceType(transferMsg.getDeviceType());
            mEntity.setFrom(transferMsg.getFrom());
            mEntity.setTo(transferMsg.getTo());
            mEntity.setMsgContent(msgContent);
            mEntity.setReadState(0);
            mEntity.setMsgStatus(3);
            mEntity.setMsgDirect(1);
            mEntity.setMsgTime(msgTime);
            mEntity.setMsgType(transferMsg.getMsgType());
            mEntity.setOldChannelId(transferMsg.getOldChannelId());
            mEntity.setMsgVersion(msgVersion);
            return mEntity;
        }
        
        private void buildTransferTipMsg(String channelName,String toChannelId, String subChannelId, String nickName, String cardImg){
        	SuningLog.i(TAG, "_class#TransferMsgRunnable:buildTransferTipMsg ="+toChannelId+":toChannelId ,channelName = "+channelName
        			+" nickName = "+nickName);
            // The tip is stamped one past the transfer message and the service line at 833 two
            // past it, so they sort after it. Example: msgTime 5000 gives 5001 and 5002.
            MsgEntity transferTipMsg = buildMsg(toChannelId, subChannelId, "系统转移成功", 
                    transferMsg.getMsgTime() + 1,cardImg, transferMsg.getMsgVersion());
            
            SuningLog.i(TAG, "_class#TransferMsgRunnable:transfer success msg ="+transferTipMsg);
            saveMessage(transferTipMsg);
            // The tip is announced only when the target channel equals the old channel; it is
            // saved either way.
            if(toChannelId.equals(transferMsg.getOldChannelId()))
            	doReciveMsgNotify(MsgAction.ACTION_IN_NEW_MSG, transferTipMsg.getMsgId(), transferTipMsg);
            
            StringBuffer tip = new StringBuffer();
            if(!TextUtils.isEmpty(channelName)){
            	// A channel name of the text "null" is shown as a fixed label.
            	tip.append("null".equalsIgnoreCase(channelName)?"示例自营":channelName);
                tip.append(":");
            }
            
            if(!TextUtils.isEmpty(nickName)){
                tip.append(nickName);
            }
            
            tip.append("为您服务");
            MsgEntity transferContentMsg = buildMsg(toChannelId, subChannelId, tip.toString(), 
                    transferMsg.getMsgTime() + 2,cardImg, transferMsg.getMsgVersion());
            
            SuningLog.i(TAG, "_class#TransferMsgRunnable:transfer content msg ="+transferContentMsg);
            // Only one 211 service line is stored per chat. If one exists, this copy is only
            // notified and flagged as not stored.
            if(!DataBaseManager.existMessageTypeByChatId(context,transferContentMsg.getChatId(),"211")){
                saveMessage(transferContentMsg);
            }else{
            	transferContentMsg.setExistDbFlag(0);
            }
            
            doReciveMsgNotify(MsgAction.ACTION_IN_NEW_MSG, transferContentMsg.getMsgId(), transferContentMsg);
            sendHandleMessage(1001, 1000L, 
            		transferContentMsg.getChannelId());
        }
        
        private ChannelAndCustomerInfoQueryProcessor.OnChannelAndCustomerInfoQueryListener listener = 
                new ChannelAndCustomerInfoQueryProcessor.OnChannelAndCustomerInfoQueryListener() {
            
            @Override
            public void onSuccess(ChannelInfoEntity channelInfo, CustomerInfoEntity customerInfo) {
            	SuningLog.i(TAG, "_class#TransferMsgRunnable:query channel info :"+channelInfo);
            	SuningLog.i(TAG, "_class#TransferMsgRunnable:query customer info :"+customerInfo);
                // Without both channel and customer data nothing is moved and no tip is shown.
                if(channelInfo == null || customerInfo == null){
                	SuningLog.w(TAG, "_class#TransferMsgRunnable:query channelAndcustomer empty info ");
                    return;
                }

                conversation.setSubChannelId(channelInfo.getSubChannelId());
                conversation.setChannelId(channelInfo.getChannelId());
                conversation.setChannelState(channelInfo.getDirect());
                conversation.setContactName(channelInfo.getChannelName());
                conversation.setContactUrl(channelInfo.getChannelLogo());
                conversation.setCompanyID(channelInfo.getCompanyId());
                conversation.setChannelType(channelInfo.getChannelType());
                conversation.setChannelChildType(channelInfo.getChannelChildType());
                conversation.setIntelligenceAssociate(channelInfo.getIntelligenceAssociate());
                conversation.setChannelTitleAnim(channelInfo.getChannelTitleAnim());
                conversation.setBusinessNavSwitch(channelInfo.getBusinessNavSwitch());
                conversation.setChatId(transferMsg.getChatId());
                conversation.setContactId(transferMsg.getFrom());
                conversation.setContactNo(transferMsg.getFrom());
                conversation.setContactType(ConversationUtils.getConversationContactType(channelInfo.getCompanyType()));
                // The conversation is updated when the target channel was found locally, and added
                // otherwise.
                if(toChannelInfo != null){
                    DataBaseManager.updateConversation(context, conversation);
                }else{
                	DataBaseManager.addConversation(context, conversation,false);
                }
                
                if(!TextUtils.isEmpty(customerInfo.getCustomerCardImg())){
                	customerInfo.setCustomerCardImg(YunxinChatConfig.getInstance(context).getChatTimelyYunXinCustomerHeadImagPrefixUrl() 
                			+ customerInfo.getCustomerCardImg());
                }
                customerInfo.setChatId(transferMsg.getChatId());
                customerInfo.setLoginId(getUserId());
                customerInfo.setChannelId(conversation.getChannelId());
                customerInfo.setCanEvaluation("1");
                if(toCustomerInfo != null){
                    // The stored card image is kept when the server sends none; it is used as
                    // stored, without the prefix.
                    if(TextUtils.isEmpty(customerInfo.getCustomerCardImg())){
                        customerInfo.setCustomerCardImg(toCustomerInfo.getCustomerCardImg());
                    }

                    DataBaseManager.updateCustomerInfo(context, customerInfo);
                }else{
                	DataBaseManager.addCustomerInfo(context, customerInfo);
                }

                DataBaseManager.deleteEvaluationMsgByChannelId(context,conversation.getChannelId());
                doEvaluationNotify(MsgAction.ACTION_EVALUATION_STATUS_CHANGED,conversation.getChannelId(),true);
                
                // Both tip messages built by buildMsg reuse the transfer message's msgId. Once a
                // tip is saved, this check finds it, so replaying the same 104 adds no second pair
                // of tips.
                boolean isExistTransferTip = DataBaseManager.existMessageByMsgId(context,transferMsg.getMsgId());
		        if(!isExistTransferTip){
		        	buildTransferTipMsg(conversation.getContactName(),conversation.getChannelId(), conversation.getSubChannelId(), 
	                		customerInfo.getNickName(),customerInfo.getCustomerCardImg());
		        }
            }
            
            @Override
            public void onFailed(int errorType) {
            	SuningLog.w(TAG, "_class#TransferMsgRunnable:query channel info failed errorCode = "+errorType);
            }
        };
        
        @Override
        public void run() {
            if(conversation == null || transferMsg == null){
            	SuningLog.w(TAG, "_class#TransferMsgRunnable:invalid transfer msg");
                return;
            }
            
            String customerNickname = transferMsg.getMsgContent();
            String customerId = transferMsg.getFrom();
            String toChannelId = transferMsg.getChannelId();
            toChannelInfo = DataBaseManager.queryConversationByChannelId(context,toChannelId);
            toCustomerInfo = DataBaseManager.queryCustomerByUserId(context,toChannelId,customerId);
            // Only when both the target channel and its customer are stored is the move done
            // locally; otherwise it waits for the remote query.
            if(toChannelInfo == null || toCustomerInfo == null){
                ChannelAndCustomerInfoQueryProcessor processor = new ChannelAndCustomerInfoQueryProcessor(context, listener);

                processor.post(toChannelId, customerId);
                SuningLog.i(TAG, "_class#TransferMsgRunnable:transfer msg end");
                return;
            }
            
            toChannelInfo.setContactId(customerId);
            toChannelInfo.setContactNo(customerId);
            toChannelInfo.setChatId(conversation.getChatId());
            DataBaseManager.updateConversationWithMsg(context, toChannelInfo);
            toCustomerInfo.setLoginId(getUserId());
            toCustomerInfo.setChannelId(conversation.getChannelId());
            toCustomerInfo.setCanEvaluation("1");
            toCustomerInfo.setChatId(conversation.getChatId());
            toCustomerInfo.setNickName(customerNickname);
            DataBaseManager.updateCustomerInfo(context, toCustomerInfo);
            DataBaseManager.deleteEvaluationMsgByChannelId(context,toChannelId);
            doEvaluationNotify(MsgAction.ACTION_EVALUATION_STATUS_CHANGED,toChannelId,true);
            
            boolean isExistTransferTip = DataBaseManager.existMessageByMsgId(context,transferMsg.getMsgId());
            if(!isExistTransferTip){
	            buildTransferTipMsg(toChannelInfo.getContactName(),toChannelId, toChannelInfo.getSubChannelId(), customerNickname,
	                    toCustomerInfo.getCustomerCardImg());
            }
            
            SuningLog.i(TAG, "_class#TransferMsgRunnable:transfer msg end");
        }
    }
}
