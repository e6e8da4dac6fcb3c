package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.robot.RobotMsgTemplate;
import com.mivaro.mobile.yunxin.ui.bean.robot.RobotServiceMsgTemplate;
import com.mivaro.mobile.yunxin.ui.network.http.result.RobotFirstLoadResult;
import com.mivaro.mobile.yunxin.ui.network.task.RobotFirstLoadTask;
import com.mivaro.mobile.yunxin.ui.utils.YunxinPreferenceUtil;
import com.mivaro.mobile.yunxin.ui.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DataUtils;

import java.util.List;

/**
 * Sends the robot first-load (chat label) query of a channel and turns a successful response
 * into a robot MsgEntity, which it hands to the OnRobotFirstLoadListener together with the result.
 */
public class RobotFirstLoadProcessor {
    private static final String TAG = "RobotFirstLoadProcessor";

    /**
     * Told the result (null on failure), whether the query succeeded, and the robot message built
     * from it (null when the template had nothing to show).
     */
    public interface OnRobotFirstLoadListener {
        void onResult(RobotFirstLoadResult result, boolean firstSdkFlag, MsgEntity msgEntity);
    }

    private Context context;

    private String mChannelId;
    private String mCustNum;
    private OnRobotFirstLoadListener listener;

    public RobotFirstLoadProcessor(Context context, OnRobotFirstLoadListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void post(String orderId, String channelId, String customerCode, String companyId,
                     String isSnUser, String subChannelId, String bizSeq, String bizCode) {
        mChannelId = TextUtils.isEmpty(channelId) ? "" : channelId;
        mCustNum = TextUtils.isEmpty(customerCode) ? "" : customerCode;

        RobotFirstLoadTask task = new RobotFirstLoadTask(context);
        task.setParams(orderId, channelId, customerCode, companyId, isSnUser, subChannelId, bizSeq, bizCode);
        task.setOnResultListener(onResultListener);
        SuningLog.i(TAG, "_fun#post task = " + task);
        task.execute();
    }


    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {

        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {

            MsgEntity robotEntity = null;
            // A successful result that is not a RobotFirstLoadResult takes the failure branch, so
            // the listener gets (null, false, null).
            if (result != null && result.isSuccess() && result instanceof RobotFirstLoadResult) {
                RobotFirstLoadResult resultBean = (RobotFirstLoadResult) result;
                RobotServiceMsgTemplate responseObj = resultBean.getRobotServiceMsg();

                // The stored ids are read when the callback runs, so a second post() before this
                // response arrives changes the key used here.
                String msgId = YunxinPreferenceUtil.getQueueMsgKey(mCustNum, mChannelId, "robot_first_load");

                if (responseObj != null){
                    RobotMsgTemplate templateObj = responseObj.getTemplateObj();
                    if (templateObj != null){
                        RobotMsgTemplate.Dialog dialog = templateObj.getDialog();
                        if (dialog != null){

                            // 判空
                            List<RobotMsgTemplate.StrObj> contentList = dialog.getContent();
                            List<RobotMsgTemplate.StrObj> hintList = dialog.getHint();
                            List<RobotMsgTemplate.TabObj> linkList = dialog.getTabList();
                            // An entity is built only if at least one of content, hint or tab list
                            // has entries. Otherwise robotEntity stays null, but the listener is
                            // still told success is true.
                            if (!MessageUtils.isRobotStrObjListEmpty(contentList)
                                    || !MessageUtils.isRobotStrObjListEmpty(hintList)
                                    || (linkList != null && linkList.size() > 0)){
                                robotEntity = new MsgEntity();
                                robotEntity.setMsgId(msgId);

                                // 设置消息内容
                                try {
                                    // If serialization throws, msgContent stays unset and the
                                    // remaining fields are still filled in.
                                    robotEntity.setMsgContent(new Gson().toJson(templateObj));
                                } catch (Exception e) {
                                    SuningLog.w(TAG, "_fun#onResult: MalformedJsonException");
                                }

                                robotEntity.setMsgContent1("您收到了一条消息");
                                robotEntity.setMsgTime(DataUtils.getStepMessageTime());
                                robotEntity.setChannelId(mChannelId);
                                robotEntity.setMsgType("140");
                                robotEntity.setRobotMsgTemplate(templateObj);
                                robotEntity.setAppCode(YunXinConfig.getInstance().getAppCode());
                            }
                        }

                        // 设置客服头像
                        String headUrl = responseObj.getUserPic();
                        // The head URL is applied only when an entity was actually created above.
                        if (!TextUtils.isEmpty(headUrl) && robotEntity != null){
                            robotEntity.setMsgHeaderUrl(headUrl);
                        }
                    }
                }

                if (listener != null){
                    listener.onResult(resultBean, true, robotEntity);
                }
            } else {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                if (listener != null){
                    listener.onResult(null, false, null);
                }
            }

        }
    };
}
