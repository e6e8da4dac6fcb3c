package com.mivaro.mobile.yunxin.ui.helper;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.depend.impl.YunXinSwitch;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.base.YXBaseChatFragment;
import com.mivaro.mobile.yunxin.ui.bean.ChatLabelEntity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.robot.RobotMsgTemplate;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.helper.switcher.YxSwitchManager;
import com.mivaro.mobile.yunxin.ui.network.http.result.RobotFirstLoadResult;
import com.mivaro.mobile.yunxin.ui.network.logical.RobotFirstLoadProcessor;
import com.mivaro.mobile.yunxin.ui.service.im.event.EventNotifier;
import com.mivaro.mobile.yunxin.ui.service.im.event.MessageEvent;
import com.mivaro.mobile.yunxin.ui.service.im.event.MsgAction;
import com.mivaro.mobile.yunxin.ui.service.im.event.RefreshChatLabelEvent;
import com.mivaro.mobile.yunxin.ui.service.runnable.TaskManager;
import com.mivaro.mobile.yunxin.ui.utils.ActivityJumpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton that supplies the chat labels, refreshes them from the robot service and handles taps
 * on them. The cached default lists live on this single instance.
 */
public class ChatLabelManager {
    private static final String TAG = "ChatLabelManager";
    private static ChatLabelManager instance;

    /**
     * Built on the first getLocalLabel call for a non-"2" type and reused after that. Later calls
     * get this same list, carrying the channelId and custNo of that first call.
     */
    private List<ChatLabelEntity> zyLabels;
    /**
     * The same one-time cache, used for cmmdtyType "2".
     */
    private List<ChatLabelEntity> shLabels;

    /**
     * Double-checked lazy creation: the lock is taken only while instance is still null.
     */
    public static ChatLabelManager getInstance() {
        if (instance == null) {
            synchronized (ChatLabelManager.class) {
                if (instance == null) {
                    instance = new ChatLabelManager();
                }
            }
        }
        return instance;
    }

    /**
     * Sends a label refresh for chat type "1" with an empty payload, so listeners must re-read the
     * labels from the database.
     */
    private void notifyChat() {
        MessageEvent messageEvent = new RefreshChatLabelEvent(MsgAction.ACTION_REFRESH_CHAT_LABEL, "");
        messageEvent.setChatType("1");
        EventNotifier.getInstance().notifyEvent(messageEvent);
    }

    /**
     * Handles a label tap according to labelAttr. A value of 0 routes to a URL or an action code
     * and reports clicks on the known default labels. A value of 2 reports the label's own bury
     * value and then routes by actionType. Any other value is parsed as a robot event for the
     * fragment. A null activity or label does nothing.
     */
    public void clickChatLabel(SuningBaseActivity activity, YXBaseChatFragment fragment, ChatLabelEntity label) {
        if (activity == null || label == null) {
            return;
        }

        // A channel id adds one "$@$" field to both the keys and the values, so the two stay the
        // same length. For example, the keys become "pageid$@$modid$@$eleid$@$passid" and the
        // values gain "$@$" + channelId.
        String paramsPv = "";
        String pvStr = "pageid$@$modid$@$eleid";
        if (!TextUtils.isEmpty(label.getChannelId())) {
            paramsPv = new StringBuilder("$@$").append(label.getChannelId()).toString();
            pvStr = pvStr + "$@$passid";
        }

        if (label.getLabelAttr() == 0) {
            // Params starting with "http" are opened under route "1002". Otherwise actionCode
            // itself is the route, with empty params.
            if (!TextUtils.isEmpty(label.getActionParams()) && label.getActionParams().startsWith("http")) {
                ActivityJumpUtils.pageRouter(activity.that, 0, "1002", label.getActionParams(), null);
            } else {
                if (!TextUtils.isEmpty(label.getActionCode())) {
                    ActivityJumpUtils.pageRouter(activity.that, 0, label.getActionCode(), "", null);
                } else {
                    activity.displayToast("跳转页面路由失败");
                }
            }
            // Only these six label texts report a click, and they must match the texts built in
            // the default lists. Any other text under labelAttr 0 still routes but reports
            // nothing.
            if ("贵就赔".equals(label.getLabels())) {
                YunXinDepend.getInstance().setCustomEvent("comclick", pvStr, "14306$@$1430605$@$143060501" + paramsPv);// 埋点
            } else if ("修改订单".equals(label.getLabels())) {
                YunXinDepend.getInstance().setCustomEvent("comclick", pvStr, "14306$@$1430605$@$143060502" + paramsPv);// 埋点
            } else if ("物流查询".equals(label.getLabels())) {
                YunXinDepend.getInstance().setCustomEvent("comclick", pvStr, "14306$@$1430605$@$143060503" + paramsPv);// 埋点
            } else if ("退换货".equals(label.getLabels())) {
                YunXinDepend.getInstance().setCustomEvent("comclick", pvStr, "14306$@$1430605$@$143060504" + paramsPv);// 埋点
            } else if ("维修安装".equals(label.getLabels())) {
                YunXinDepend.getInstance().setCustomEvent("comclick", pvStr, "14306$@$1430605$@$143060505" + paramsPv);// 埋点
            } else if ("交易纠纷".equals(label.getLabels())) {
                YunXinDepend.getInstance().setCustomEvent("comclick", pvStr, "14306$@$1430605$@$143060506" + paramsPv);// 埋点
            }
        } else if (label.getLabelAttr() == 2) {
            // The click is reported before the action fields are checked, so it is sent even when
            // the label leads nowhere.
            if (!TextUtils.isEmpty(label.getBuryPointValue())) {// 埋点
                String bury = label.getBuryPointValue() + paramsPv;
                YunXinDepend.getInstance().setCustomEvent("comclick", pvStr, bury);// 埋点
            }
            String actionType = label.getActionType();
            String actionCode = label.getActionCode();
            // Every branch below needs both fields; if either is missing, the tap only sends the
            // report above.
            if (TextUtils.isEmpty(actionType) || TextUtils.isEmpty(actionCode)) {
                return;
            }
            // actionType "0" opens actionCode under route "1002". "1" opens it in the fragment's
            // web view. "2" does nothing. "3" uses actionCode as the route with actionParams. Any
            // other value is ignored.
            if ("0".equals(actionType)) {
                if (activity.that != null) {
                    ActivityJumpUtils.pageRouter(activity.that, 0, "1002", actionCode, null);
                }
            } else if ("1".equals(actionType)) {// webview
                if (fragment != null) {
                    fragment.goWebView(actionCode);
                }
            } else if ("2".equals(actionType)) {
                // 不处理
            } else if ("3".equals(actionType)) {
                if (activity.that != null) {
                    ActivityJumpUtils.pageRouter(activity.that, 0, actionCode, label.getActionParams(), null);

                }
            }
        } else {// 机器人 请求
            // robotEvent holds JSON for an EventObj. Any exception thrown here, whether from
            // parsing or from the fragment call, is only logged.
            String eventObj = label.getRobotEvent();
            try {
                Gson gson = new Gson();
                RobotMsgTemplate.EventObj event = gson.fromJson(eventObj, RobotMsgTemplate.EventObj.class);
                fragment.doRobotClickEvent(event, label.getLabels());
            } catch (Exception e) {
                SuningLog.w(TAG, "_fun#clickChatLabel fromJson() exception");
            }
        }

    }

    /**
     * Returns the labels stored for this channel and customer. If none are stored, the cached
     * defaults are returned only when isSNYG is true. Returns null for a null context, when the
     * show-label config is off, or when there is nothing to show.
     */
    public List<ChatLabelEntity> getChatLabel(Context context, String cmmdtyType, String channelId, String custNo) {
        if (context == null) {
            return null;
        }

        if (!YunXinSwitch.getConfigNeedShowRobotLabel(context)) {
            return null;
        }

        List<ChatLabelEntity> labels = DataBaseManager.queryChatLabel(context, custNo, channelId);
        SuningLog.w(TAG, "fun#getChatLabel :" + labels);
        if (labels != null && labels.size() > 0) {//优先拉取数据
            return labels;
        } else {//无数据 拉取本地数据
            if (!YunXinSwitch.isSNYG()) {
                return null;
            } else {
                return getLocalLabel(context, cmmdtyType, channelId, custNo);
            }
        }
    }

    /**
     * Builds a new list on every call, unlike getLocalLabel, so each entry carries the channelId
     * and custNo passed in. Type "2" drops "贵就赔" and adds "交易纠纷" at the end.
     */
    public List<ChatLabelEntity> getLocalLabelForH5Dialog(Context context, String cmmdtyType, String channelId, String custNo) {
        SuningLog.w(TAG, "fun#getLocalLabel type:" + cmmdtyType);
        List<ChatLabelEntity> datas = new ArrayList<>();
        if (!isCShop(cmmdtyType)) {
            datas.add(new ChatLabelEntity(channelId, custNo, "贵就赔", "", "", YunxinChatConfig.getInstance(context).getGjpUrl(), "", 0));
            datas.add(new ChatLabelEntity(channelId, custNo, "修改订单", "", "1034", "", "", 0));
            datas.add(new ChatLabelEntity(channelId, custNo, "物流查询", "", "1034", "", "", 0));
            datas.add(new ChatLabelEntity(channelId, custNo, "退换货", "", "", YunxinChatConfig.getInstance(context).getThhUrl(), "", 0));
            datas.add(new ChatLabelEntity(channelId, custNo, "维修安装", "", "", YunxinChatConfig.getInstance(context).getWxazUrl(), "", 0));
        } else {
            datas.add(new ChatLabelEntity(channelId, custNo, "修改订单", "", "1034", "", "", 0));
            datas.add(new ChatLabelEntity(channelId, custNo, "物流查询", "", "1034", "", "", 0));
            datas.add(new ChatLabelEntity(channelId, custNo, "退换货", "", "", YunxinChatConfig.getInstance(context).getThhUrl(), "", 0));
            datas.add(new ChatLabelEntity(channelId, custNo, "维修安装", "", "", YunxinChatConfig.getInstance(context).getWxazUrl(), "", 0));
            datas.add(new ChatLabelEntity(channelId, custNo, "交易纠纷", "", "", YunxinChatConfig.getInstance(context).getJyjfUrl(), "", 0));
        }
        return datas;
    }

    /**
     * The cached lists keep the config URLs from their first build, and every caller shares the
     * same mutable list.
     */
    private List<ChatLabelEntity> getLocalLabel(Context context, String cmmdtyType, String channelId, String custNo) {
        SuningLog.w(TAG, "fun#getLocalLabel type:" + cmmdtyType);
        if (!isCShop(cmmdtyType)) {
            if (zyLabels == null) {
                zyLabels = new ArrayList<>();
                zyLabels.add(new ChatLabelEntity(channelId, custNo, "贵就赔", "", "", YunxinChatConfig.getInstance(context).getGjpUrl(), "", 0));
                zyLabels.add(new ChatLabelEntity(channelId, custNo, "修改订单", "", "1034", "", "", 0));
                zyLabels.add(new ChatLabelEntity(channelId, custNo, "物流查询", "", "1034", "", "", 0));
                zyLabels.add(new ChatLabelEntity(channelId, custNo, "退换货", "", "", YunxinChatConfig.getInstance(context).getThhUrl(), "", 0));
                zyLabels.add(new ChatLabelEntity(channelId, custNo, "维修安装", "", "", YunxinChatConfig.getInstance(context).getWxazUrl(), "", 0));
            }
            return zyLabels;
        } else {
            if (shLabels == null) {
                shLabels = new ArrayList<>();
                shLabels.add(new ChatLabelEntity(channelId, custNo, "修改订单", "", "1034", "", "", 0));
                shLabels.add(new ChatLabelEntity(channelId, custNo, "物流查询", "", "1034", "", "", 0));
                shLabels.add(new ChatLabelEntity(channelId, custNo, "退换货", "", "", YunxinChatConfig.getInstance(context).getThhUrl(), "", 0));
                shLabels.add(new ChatLabelEntity(channelId, custNo, "维修安装", "", "", YunxinChatConfig.getInstance(context).getWxazUrl(), "", 0));
                shLabels.add(new ChatLabelEntity(channelId, custNo, "交易纠纷", "", "", YunxinChatConfig.getInstance(context).getJyjfUrl(), "", 0));
            }
            return shLabels;
        }
    }

    /**
     * Only "2" counts; null and every other value get the non-"2" label set.
     */
    private boolean isCShop(String cmmdtyType) {
        return "2".equals(cmmdtyType);
    }

    public void pullChatLabel(Context context, ConversationInfoEntity conversation, String cmmdtyType) {
        if (context == null || conversation == null) {
            return;
        }
        SuningLog.e(TAG, new StringBuilder("fun#pullChatLabel flag :").append(conversation.getChatFlag()).toString());

        doQueryRobotLabels(context, conversation, cmmdtyType);
    }

    /**
     * Fetches labels from the robot first-load service and replaces this channel's stored labels
     * with them. Nothing happens without a channel id or when the new-robot switch is closed.
     */
    public void doQueryRobotLabels(Context context, final ConversationInfoEntity conversation, String cmmdtyType) {
        if (context == null || conversation == null || TextUtils.isEmpty(conversation.getChannelId())
                || YxSwitchManager.getInstance().isNewRobotSwitchClosed(context)) {
            SuningLog.w(TAG, "_class#QueryChannelInfoRunnable:invalid params");
            return;
        }

        // Maps cmmdtyType to the request channel type: empty or "1" gives "0", "2" gives "1", and
        // "3" gives "2". Any other value stays "0".
        String channelType = "0";
        if (TextUtils.isEmpty(cmmdtyType) || "1".equals(cmmdtyType)) {
            channelType = "0";
        } else if ("2".equals(cmmdtyType)) {
            channelType = "1";
        } else if ("3".equals(cmmdtyType)) {
            channelType = "2";
        }

        RobotFirstLoadProcessor processor = new RobotFirstLoadProcessor(context, new RobotFirstLoadProcessor.OnRobotFirstLoadListener() {
            @Override
            public void onResult(RobotFirstLoadResult result, boolean isFaceToDate, MsgEntity faceMsg) {
                // Stored labels are removed before the result is checked, so a null or empty
                // result leaves the channel with none, and getChatLabel then falls back to the
                // defaults.
                DataBaseManager.deleteChatLabel(context, conversation.getChannelId());
                if (result != null && result.getLabelEntityList() != null && !result.getLabelEntityList().isEmpty()) {
                    // Inserts run on a background task, and the refresh fires only after all of
                    // them. An exception stops the loop, and then no refresh is sent.
                    TaskManager.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                List<ChatLabelEntity> labelList = result.getLabelEntityList();
                                SuningLog.w(TAG, "_class#getLabelEntityList:" + labelList);
                                for (ChatLabelEntity entity : labelList) {
                                    DataBaseManager.insertChatLabel(context, conversation.getCustNo(), entity);
                                }
                                notifyChat();
                            } catch (Exception e) {

                            }

                        }
                    });

                } else {
                    // With nothing to insert, the refresh fires at once so the chat drops its old
                    // labels.
                    notifyChat();
                }
            }
        });
        String utdId = "";
        // utdId and the last two arguments are always sent empty.
        processor.post(utdId, conversation.getChannelId(), conversation.getCustNo(), conversation.getCompanyId(),
                channelType, conversation.getSubChannelId(), "", "");

    }

    /**
     * Same replace-then-refresh flow for labels already in hand. It is gated by the show-label
     * config instead of the new-robot switch, and the delete runs on the caller's thread.
     */
    public void doQueryRobotLabels(final Context context, final String userId, final String channelId, final List<ChatLabelEntity> labelList) {
        if (context == null) {
            return;
        }

        if (!YunXinSwitch.getConfigNeedShowRobotLabel(context)) {
            return;
        }
        DataBaseManager.deleteChatLabel(context, channelId);
        if (labelList != null && !labelList.isEmpty()) {
            TaskManager.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        for (ChatLabelEntity entity : labelList) {
                            DataBaseManager.insertChatLabel(context, userId, entity);
                        }
                        notifyChat();
                    } catch (Exception e) {

                    }
                }
            });
        } else {
            notifyChat();
        }
    }

}
