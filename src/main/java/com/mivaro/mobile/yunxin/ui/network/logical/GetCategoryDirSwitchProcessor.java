package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.CategorySwitchEntity;
import com.mivaro.mobile.yunxin.ui.network.task.GetCategoryDirSwitchTask;

import java.util.List;

/***
 * @desc 获取消息列表各个目录的是否打开接受消息的开关
 */
public class GetCategoryDirSwitchProcessor {

    private static final String TAG = "GetCategoryDirSwitchProcessor";
    private Context context;
    private Handler handler;

    public GetCategoryDirSwitchProcessor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * encode is sent together with the categories to query. The handler receives 589831 on success
     * and 589832 on failure.
     */
    public void post(String encode, List<CategorySwitchEntity> categorySwitchEntityList) {
        SuningNetTask categoryDirSwitchTask = new GetCategoryDirSwitchTask(context);
        ((GetCategoryDirSwitchTask) categoryDirSwitchTask).setParams(encode, categorySwitchEntityList);
        SuningLog.i(TAG, "_fun#post:task = " + categoryDirSwitchTask);
        categoryDirSwitchTask.setOnResultListener(listener);
        categoryDirSwitchTask.execute();
    }

    private void notifyResult(int what, List<CategorySwitchEntity> switchEntityList) {
        if (null != handler) {
            if (switchEntityList != null) {
                // Unlike the empty-message path, this message carries the list as obj.
                Message msg = new Message();
                msg.obj = switchEntityList;
                msg.what = what;
                handler.sendMessage(msg);
            } else {
                handler.sendEmptyMessage(what);
            }
        }
    }

    private SuningNetTask.OnResultListener listener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (null == result || !result.isSuccess()) {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                // Failure and non-list data share one code and are sent as an empty message.
                notifyResult(589832, null);
            } else {
                SuningLog.w(TAG, "_fun#onResult:result is=" + result);
                // Only the List type is checked. The element type is unchecked, so the cast
                // assumes the items are CategorySwitchEntity.
                if (result.getData() != null && result.getData() instanceof List<?>) {
                    List<CategorySwitchEntity> categoryDirEntityList = (List<CategorySwitchEntity>) result.getData();
                    notifyResult(589831, categoryDirEntityList);
                } else {
                    notifyResult(589832, null);
                }
            }
        }
    };
}
