package com.mivaro.mobile.epa.creditcard.reminder;

import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.creditcard.base.BaseResponseListener;
import com.mivaro.mobile.epa.creditcard.config.UrlConfig;
import com.mivaro.mobile.epa.creditcard.model.BaseModel;
import com.mivaro.mobile.epa.creditcard.model.CreateTaskModel;
import com.mivaro.mobile.epa.creditcard.model.CreateTaskParamModel;
import com.mivaro.mobile.epa.creditcard.model.verifyDeleteModel;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import text.CommonUtils2;

import org.json.JSONObject;

/**
 * Creates and deletes scheduled repayment tasks. Deletion happens in two calls: a verify step,
 * then a step that carries the pay password.
 */
public class RepayTaskRequest implements RepayTaskApi {

    /**
     * 创建还款任务
     *
     * @param createTaskParamModel
     * @param callback
     */
    public void createRepayTask(CreateTaskParamModel createTaskParamModel, final ResultCallback<CreateTaskModel> callback) {
        // Stays empty if any step throws, including a null createTaskParamModel. The request is
        // still queued either way.
        String sign = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("remindId", createTaskParamModel.remindId);
            jsonObject.put("repayAmount", createTaskParamModel.repayAmount);
            // taskType is numeric in the model and is sent in string form, so 2 becomes "2".
            jsonObject.put("taskType", createTaskParamModel.taskType + "");
            jsonObject.put("repayMonth", createTaskParamModel.repayMonth);
            jsonObject.put("repayDay", createTaskParamModel.repayDay);
            // A task of type 1 always covers exactly one period. totalPeriods is overwritten with
            // "1" on the caller's own model, so the caller sees that change after this call.
            if (1 == createTaskParamModel.taskType) {
                createTaskParamModel.totalPeriods = "1";
            }
            jsonObject.put("totalPeriods", createTaskParamModel.totalPeriods);
            sign = EpaEncrypt.pbeLocalEncrypt(jsonObject.toString());
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        String url = CommonUtils2.appendTwoReturn(new StringBuilder(), UrlConfig.getInstance().createReserveRepayTaskUrl, sign);
        BaseResponseListener cBaseResponseListener = new BaseResponseListener<CreateTaskModel>(CreateTaskModel.class) {
            @Override
            public void handleResult(CreateTaskModel result, String code, String msg) {
                callback.onResult(result, code, msg);
            }
        };
        NetworkBeanRequest networkRequest = new NetworkBeanRequest(url, cBaseResponseListener, cBaseResponseListener);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(networkRequest, this);
    }

    /**
     * 删除定时还款任务
     *
     * @param taskNo
     * @param callback
     */
    public void deleteRepayTask(String taskNo, final ResultCallback<verifyDeleteModel> callback) {
        // This only verifies the deletion. deleteRepayTaskWithPassword removes the task.
        String sign = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("taskNo", taskNo);
            sign = EpaEncrypt.pbeLocalEncrypt(jsonObject.toString());
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        String url = CommonUtils2.appendTwoReturn(new StringBuilder(), UrlConfig.getInstance().verifyReserveRepayTaskIsDeleteUrl, sign);
        BaseResponseListener cBaseResponseListener = new BaseResponseListener<verifyDeleteModel>(verifyDeleteModel.class) {
            @Override
            public void handleResult(verifyDeleteModel result, String code, String msg) {
                callback.onResult(result, code, msg);
            }
        };
        NetworkBeanRequest networkRequest = new NetworkBeanRequest(url, cBaseResponseListener, cBaseResponseListener);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(networkRequest, this);
    }

    /**
     * 执行删除定时还款
     *
     * @param taskNo
     * @param payPassword
     * @param sign
     * @param callback
     */
    public void deleteRepayTaskWithPassword(String taskNo, String payPassword, boolean sign, final ResultCallback<BaseModel> callback) {
        // Named sig so it does not clash with the boolean parameter sign.
        String sig = "";
        try {
            JSONObject jsonObject = new JSONObject();
            // The pay password travels only inside the encrypted sign.
            jsonObject.put("payPassword", payPassword);
            jsonObject.put("taskNo", taskNo);
            sig = EpaEncrypt.pbeLocalEncrypt(jsonObject.toString());
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        String url = CommonUtils2.appendTwoReturn(new StringBuilder(), UrlConfig.getInstance().deleteReserveRepayTaskUrl, sig);
        BaseResponseListener cBaseResponseListener = new BaseResponseListener<BaseModel>(BaseModel.class) {
            @Override
            public void handleResult(BaseModel result, String code, String msg) {
                callback.onResult(result, code, msg);
            }
        };
        NetworkBeanRequest networkRequest = new NetworkBeanRequest(url, cBaseResponseListener, cBaseResponseListener);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(networkRequest, this);
    }
}
