package com.mivaro.mobile.yunxin.groupchat.groupqrcode.network;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.groupchat.groupqrcode.bean.BaseGroupEntity;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;

import text.CommonUtils2;

import org.json.JSONObject;

public abstract class BaseGroupJsonTask<T extends BaseGroupEntity> extends SuningJsonTask {
    protected static String TAG = "";

    public BaseGroupJsonTask() {
        TAG = this.getClass().getSimpleName();
    }

    protected abstract Class<T> getModuleClass();

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        SuningLog.w(TAG, "");
        return null;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        CommonUtils2.logJsonInfo("", jsonObject, TAG);
        if (jsonObject == null) {
            SuningLog.w(TAG, "");
            return null;
        }

        try {
            String content = jsonObject.optString("");
            if (TextUtils.isEmpty(content)) {
                return null;
            }
            T result = new Gson().fromJson(content, getModuleClass());
            return new CommonNetResult<>(true, result);
        } catch (Exception e) {
            CommonUtils2.logExceptionWithPrefix("", e, TAG);
        }
        return null;
    }

    @Override
    public int getMethod() {
        return 0;
    }
}
