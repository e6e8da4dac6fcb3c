package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.ui.base.listener.OnRobotResultListener;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.robot.RobotMsgTemplate;
import com.mivaro.mobile.yunxin.ui.bean.robot.RobotServiceMsgTemplate;
import com.mivaro.mobile.yunxin.ui.network.http.result.RobotServiceResult;
import com.mivaro.mobile.yunxin.ui.network.task.RobotCommandTask;
import com.mivaro.mobile.yunxin.ui.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DataUtils;

/**
 * Sends one robot command and turns a successful reply into a MsgEntity of type "140" for the
 * channel given to post. The listener gets either (template, true, entity) or (null, false, null).
 */
public class RobotCommandProcessor {
    private static final String TAG = "RobotCommandProcessor";
    private Context context;
    private OnRobotResultListener listener;

    public RobotCommandProcessor(Context context,OnRobotResultListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Written on each post and read when the result arrives, so overlapping posts can tag a reply
     * with the later channel id.
     */
    private String mChannelId;
    public void post(RobotMsgTemplate.Command command, String channelId) {
        mChannelId = channelId;
        RobotCommandTask task = new RobotCommandTask(context);
        task.setParams(command);
        task.setOnResultListener(onResultListener);
        SuningLog.i(TAG, "_fun#post task = " + task);
        task.execute();
    }

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (result != null && result.isSuccess()) {
                if (result instanceof RobotServiceResult) {
                    RobotServiceResult robotServiceResult = (RobotServiceResult) result;
                    RobotServiceMsgTemplate robotServiceMsgTemplate = robotServiceResult.getRobotServiceMsg();
                    MsgEntity msgEntity = null;
                    if (robotServiceMsgTemplate != null) {
                        RobotMsgTemplate robotMsgTemplate = robotServiceMsgTemplate.getTemplateObj();
                        if (robotMsgTemplate != null) {
                            msgEntity = new MsgEntity();
                            msgEntity.setRobotMsgTemplate(robotMsgTemplate);
                            // An empty robot message still yields a non-null entity. It is passed
                            // on with success true, but without content, time, channel or type set
                            // here.
                            if (!MessageUtils.isEmptyRobotMsg(msgEntity)) {
                                try {
                                    Gson gson = new Gson();
                                    String msg = gson.toJson(robotMsgTemplate);
                                    msgEntity.setMsgContent(msg);
                                } catch (Exception e) {
                                    // 序列化异常时避免崩溃
                                    SuningLog.w(TAG, "_fun#onResult: MalformedJsonException");
                                }
                                MessageUtils.handleNewRobotMsg(msgEntity);
                                msgEntity.setMsgTime(DataUtils.getStepMessageTime());
                                msgEntity.setChannelId(mChannelId);
                                msgEntity.setMsgType("140");
                                msgEntity.setRobotMsgTemplate(robotMsgTemplate);
                                msgEntity.setAppCode(YunXinConfig.getInstance().getAppCode());
                            }
                        }
                    }
                    if(listener!=null) {
                        // A null context reports failure even when a message entity was built.
                        if(msgEntity!=null && context != null) {
                            listener.onResult(robotServiceMsgTemplate, true, msgEntity);
                        } else {
                            listener.onResult(null, false, null);
                        }
                    }
                } else {
                    if(listener!=null) {
                        listener.onResult(null, false, null);
                    }
                }
            } else {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                if(listener!=null) {
                    listener.onResult(null, false, null);
                }
            }
        }
    };
}
