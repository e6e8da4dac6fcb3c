package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.Template2MsgEntity;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.network.task.RushDeliverTask;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the rush-delivery request of an order (the reason's service code, whether it is the first
 * reason, and the delivery the robot card names). On success the robot's answer dialog, when the
 * response carries one, is handed on to be sent in the chat; the response's returnMsg goes to
 * success or failure.
 */
public class RushDeliverProcessor {
    private static final String TAG = "RushDeliverProcessor";

    private Context mContext;
    private RushDeliverBack mBack;

    public RushDeliverProcessor(Context context, RushDeliverBack back) {
        mContext = context;
        mBack = back;
    }

    public void post(String memberId, String serviceCode, String urgeType, Template2MsgEntity.UrgeLogisticObj urge) {
        Map<String, String> params = new HashMap<>();
        params.put("memberCode", memberId);
        params.put("serviceCode", serviceCode);
        params.put("urgeType", urgeType);
        params.put("deliveryId", urge.getDeliveryId());
        params.put("omsOrderItemId", urge.getOmsOrderItemId());
        params.put("b2cOrderId", urge.getB2cOrderId());
        params.put("customerName", urge.getCustomerName());
        params.put("customerMobileNum", urge.getCustomerMobileNum());
        params.put("address", urge.getAddress());
        params.put("property", urge.getProperty());
        RushDeliverTask task = new RushDeliverTask(mContext);
        task.setParams(params);
        task.setOnResultListener(listener);
        task.execute();
    }

    private SuningNetTask.OnResultListener listener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (mBack == null) {
                return;
            }
            JSONObject response = result instanceof CommonNetResult ? (JSONObject) ((CommonNetResult) result).getData() : null;
            String msg = response == null ? "" : response.optString("returnMsg");
            if (result == null || !result.isSuccess()) {
                mBack.failure(msg);
                return;
            }
            JSONObject dialog = response == null ? null : response.optJSONObject("dialog");
            if (dialog != null) {
                try {
                    mBack.sendRobotMsg(new Gson().fromJson(dialog.toString(), Template2MsgEntity.Dialog.class));
                } catch (Exception e) {
                    SuningLog.e(TAG, "_fun#onResult: dialog e = " + e);
                }
            }
            mBack.success(msg);
        }
    };

    /**
     * Told the outcome of the request.
     */
    public interface RushDeliverBack {
        void success(String msg);

        void failure(String msg);

        void sendRobotMsg(Template2MsgEntity.Dialog body);
    }
}
