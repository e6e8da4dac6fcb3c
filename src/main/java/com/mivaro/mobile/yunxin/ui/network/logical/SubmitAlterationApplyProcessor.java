package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.Template2MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.robot.AlterationApplyParm;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.network.task.SubmitAlterationApplyTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交申请处理
 */

public class SubmitAlterationApplyProcessor {

    private static final String TAG = "SubmitAlterationApplyProcessor";
    private Context mContext;
    private AlterationApplyParm mAlterationApplyParm;
    SuningNetTask.OnResultListener listener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            // Without a callback the response is dropped and nothing else happens.
            if ( mApplyProcessorBack == null) {
                return;
            }
            // A null result is reported as an error with all three fields null.
            if (result == null) {
                mApplyProcessorBack.error(null, null, null);
                return;
            }
            // The payload is taken as a raw JSON string. Both branches read the same three keys,
            // and optString gives "" for a missing key.
            String data = (String) ((CommonNetResult) result).getData();
            try {
                JSONObject jsonObject = new JSONObject(data);
                String code = jsonObject.optString("errorCode");
                String msg = jsonObject.optString("errorMsg");
                String showMsg = jsonObject.optString("showMsg");

                if (result.isSuccess()) {
                    String robotMsg = getApplyRobotMsg(jsonObject);
                    mApplyProcessorBack.success(robotMsg, code, msg, showMsg);

                } else {
                    mApplyProcessorBack.error(code, msg, showMsg);
                }
            } catch (JSONException e) {
                SuningLog.e(TAG, "_fun#new JSONObject e = " + e);
                mApplyProcessorBack.error(null, null, null);
            }

        }
    };
    private ApplyProcessorBack mApplyProcessorBack;
    private Template2MsgEntity msgContentBean;

    public SubmitAlterationApplyProcessor(Context context, Template2MsgEntity msgContentBean, AlterationApplyParm parm, ApplyProcessorBack applyProcessorBack) {
        this.mContext = context;
        this.mAlterationApplyParm = parm;
        this.mApplyProcessorBack = applyProcessorBack;
        this.msgContentBean = msgContentBean;
    }

    public void post() {
        SubmitAlterationApplyTask task = new SubmitAlterationApplyTask(mContext);
        task.setParams(mAlterationApplyParm);
        task.setOnResultListener(listener);
        task.execute();
    }

    /**
     * 提交成功后，用应答刷新消息内容并序列化为JSON
     */
    private String getApplyRobotMsg(JSONObject jsonBean) {
        //contentDialog的数据要更新
        String msg = "";
        // This changes the entity passed to the constructor in place, so the caller's object shows
        // the new values too.
        msgContentBean.getDialog().getEventCardObj().setReturnDesc(mAlterationApplyParm.getReturnDesc());
        msgContentBean.getDialog().getEventCardObj().setRetReasonCode(mAlterationApplyParm.getRetReasonCode());

        // The old content is replaced by a single text entry that holds the response's showMsg.
        msgContentBean.getDialog().getContent().clear();
        Template2MsgEntity.StrObj strObj = new Template2MsgEntity.StrObj();
        strObj.setText(jsonBean.optString("showMsg"));
        msgContentBean.getDialog().getContent().add(strObj);
        msgContentBean.getDialog().getBtnList().clear();
        //加数据，按钮
        List<Template2MsgEntity.BtnObj> btnList = new ArrayList<>();
        Gson gson = new Gson();
        JSONArray jsonArray = jsonBean.optJSONArray("btnList");
        int length = jsonArray == null ? 0 : jsonArray.length();
        try {
            for (int i = 0; i < length; i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                Template2MsgEntity.BtnObj btnObj = gson.fromJson(jsonObject.toString(), Template2MsgEntity.BtnObj.class);
                btnList.add(btnObj);
            }
            msgContentBean.getDialog().setBtnList(btnList);
            // If this fails, "" is returned, but the content and button list have already been
            // changed by then.
            msg = gson.toJson(msgContentBean, Template2MsgEntity.class);
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#Gson().fromJson and toJson e = " + e);
            msg = "";
        }
        return msg;
    }

    /**
     * success receives the serialized entity, or "" if serialization failed.
     */
    public interface ApplyProcessorBack {
        void success(String robotMsg, String errorCode, String errorMsg, String showMsg);

        void error(String errorCode, String errorMsg, String showMsg);
    }
}
