package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.CategoryDirEntity;
import com.mivaro.mobile.yunxin.ui.bean.CategorySwitchEntity;
import com.mivaro.mobile.yunxin.ui.bean.NightDisturbEntity;
import com.mivaro.mobile.yunxin.ui.network.task.GetCategoryDirTask;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ConnectionManager;

import java.util.ArrayList;
import java.util.List;

/***
 * @desc 获取消息列表目录信息，并同步免打扰设置
 */
public class GetCategoryDirProcessor {

    /**
     * Fetches the category directory and reports the do-not-disturb setting. It then chains a
     * switch query for a single fixed chat category.
     */
    private static final String TAG = "GetCategoryDirProcessor";
    private Context context;
    private Handler handler;

    public GetCategoryDirProcessor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void post(String encode, String sessionId) {
        SuningNetTask categoryDirTask = new GetCategoryDirTask(context);
        ((GetCategoryDirTask) categoryDirTask).setParams(encode, sessionId);
        SuningLog.i(TAG, "_fun#post:task = " + categoryDirTask);
        categoryDirTask.setOnResultListener(listener);
        categoryDirTask.execute();
    }

    private void notifyResult(int what, List<CategorySwitchEntity> switchEntityList) {
        if (null != handler) {
            if (switchEntityList != null) {
                Message msg = new Message();
                msg.obj = switchEntityList;
                handler.sendMessage(msg);
            } else {
                handler.sendEmptyMessage(what);
            }
        }
    }

    /**
     * Reports the do-not-disturb entity under a fixed code. arg1 is 1 when a directory was
     * received and 0 otherwise. obj may be null in either case.
     */
    private void notifyResult(NightDisturbEntity nightDisturbEntity, int callBackType) {
        if (null != handler) {
            Message msg = new Message();
            msg.what = 589878;
            msg.obj = nightDisturbEntity;
            msg.arg1 = callBackType;
            handler.sendMessage(msg);
        }
    }

    private SuningNetTask.OnResultListener listener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            // On failure, both the empty failure code and a do-not-disturb message with arg1 0 are
            // sent, so handlers for either code hear of it.
            if (null == result || !result.isSuccess()) {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                notifyResult(589832, null);
                notifyResult(null, 0);
            } else {
                SuningLog.w(TAG, "_fun#onResult:result success , result = " + result.getData());
                if (result.getData() != null && result.getData() instanceof CategoryDirEntity) {
                    CategoryDirEntity categoryDirEntity = (CategoryDirEntity) result.getData();
                    if (categoryDirEntity != null) {
                        // 设置免打扰值
                        NightDisturbEntity nightDisturbEntity = categoryDirEntity.getNightDisturbEntity();
                        // The do-not-disturb message goes out before the switch query starts, so
                        // the handler sees it first.
                        notifyResult(nightDisturbEntity, 1);
                        // The switch query covers only one category, code M001. Its result returns
                        // to this same handler through GetCategoryDirSwitchProcessor.
                        List<CategorySwitchEntity> categorySwitchEntityList = new ArrayList<>();
                        CategorySwitchEntity entity = new CategorySwitchEntity();
                        entity.setCategoryCode("M001");
                        entity.setCategoryName("聊天消息提醒");
                        categorySwitchEntityList.add(entity);
                        // 免打扰开关查询
                        new GetCategoryDirSwitchProcessor(context, handler).post(ConnectionManager.getInstance().getSessionId(), categorySwitchEntityList);
                    } else {
                        notifyResult(null, 0);
                    }
                } else {
                    notifyResult(589832, null);
                    notifyResult(null, 0);
                }
            }
        }
    };
}
