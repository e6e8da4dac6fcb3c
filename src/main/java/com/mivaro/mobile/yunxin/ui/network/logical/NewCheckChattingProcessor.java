package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.ChannelBizInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.ChannelInfoEntity;
import com.mivaro.mobile.yunxin.ui.network.task.NewCheckChattingTask;

/**
 * 查询是否进入会话、渠道营销确认窗接口processor
 */
public class NewCheckChattingProcessor {

    /**
     * Each outcome is reported to the handler as a message code. Some codes are sent with and
     * without the entity, so receivers must check msg.obj.
     */
    private static final String TAG = "NewCheckChattingProcessor";
    private Context context;
    private Handler handler;

    public NewCheckChattingProcessor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * 通知异步任务结果给handler
     *
     * @param what 返回码
     */
    private void notifyResult(int what, ChannelBizInfoEntity obj) {
        if (handler != null) {
            if (obj != null) {
                Message msg = handler.obtainMessage();
                msg.what = what;
                msg.obj = obj;
                handler.sendMessage(msg);
            } else {
                handler.sendEmptyMessage(what);
            }
        }
    }

    /**
     * 查询是否进入会话
     */
    public void post(String custNum, String channelID) {
        SuningNetTask task = new NewCheckChattingTask(context);
        ((NewCheckChattingTask) task).setParams(custNum, channelID);
        task.setOnResultListener(onResultListener);
        SuningLog.i(TAG, "_fun#post task = " + task);
        task.execute();
    }

    /**
     * 异步请求任务返回结果监听器
     */
    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @SuppressWarnings({"rawtypes", "unchecked"})
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (result == null || !result.isSuccess()) { //返回为空 或者服务请求异常
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                notifyResult(458837, null);
                return;
            }


            // The data is cast straight to ChannelBizInfoEntity, so the task must produce that
            // type.
            ChannelBizInfoEntity channelBizInfoEntity = (ChannelBizInfoEntity) result.getData();


            SuningLog.i(TAG, "_fun#onResult:result success , ChannelBizInfo" + channelBizInfoEntity);

            if (channelBizInfoEntity == null) {
                notifyResult(458837, null);
            } else {
                // 营销开关
                String promoteSwitch = channelBizInfoEntity.getPromoteSwitch();
                // The promote switch is checked first, so a value of "0" sends 589906 even when
                // the channel info is missing.
                if ("0".equals(promoteSwitch)) {
                    notifyResult(589906, channelBizInfoEntity);
                    return;
                }

                ChannelInfoEntity channelInfo = channelBizInfoEntity.getChannelInfoEntity();
                // A missing channel info sends the same code as a reset switch that is not "0",
                // but with a null obj.
                if (channelInfo == null) {
                    notifyResult(458837, null);
                    return;
                }
                // 会话窗口重新弹出营销窗口开关
                String resetSwitch = channelInfo.getResetSwitch();
                // Only the exact string "0" counts as off. A null or any other value falls through
                // to 458837 with the entity.
                if ("0".equals(resetSwitch)) {
                    notifyResult(458838, channelBizInfoEntity);
                } else {
                    notifyResult(458837, channelBizInfoEntity);
                }
            }
        }

    };
}
