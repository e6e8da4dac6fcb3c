package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.network.task.DelayDeliveryConfirmTask;
import com.mivaro.mobile.yunxin.ui.utils.ToastUtils;

import text.CommonUtils2;

import java.util.Map;

import org.json.JSONObject;

public class DelayDeliveryConfirmProcessor {
    private static final String TAG = DelayDeliveryConfirmProcessor.class.getSimpleName();
    /**
     * These are compared with the IsSelected field of a failed response.
     */
    public static final String USER_DISAGREE = "1";
    public static final String USER_CONSENT = "0";
    private Context mContext;
    private DelayDeliveryConfirmBack mDelayDeliveryConfirmBack;

    public DelayDeliveryConfirmProcessor(Context context, DelayDeliveryConfirmBack cb) {
        mContext = context;
        mDelayDeliveryConfirmBack = cb;
    }

    /**
     * This runs only when a callback is set and a result arrived. A null data object reports
     * nothing.
     */
    SuningNetTask.OnResultListener listener = new SuningNetTask.OnResultListener() {

        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {

            if (mDelayDeliveryConfirmBack != null && result != null) {
                // The result must be a CommonNetResult; this cast sits outside the try.
                CommonNetResult commonNetResult = (CommonNetResult) result;
                // Exceptions from the data cast or from the callback are logged and swallowed.
                try {
                    JSONObject jsonObject = (JSONObject) commonNetResult.getData();
                    if (jsonObject != null) {
                        // On failure, returnMsg is toasted, and the callback still fires when
                        // IsSelected is "1". So a failed response can still deliver a selection.
                        if (!result.isSuccess()) {
                            ToastUtils.showToast(mContext, jsonObject.optString("returnMsg"));
                            if (USER_DISAGREE.equals(jsonObject.optString("IsSelected"))) {
                                mDelayDeliveryConfirmBack.success(jsonObject.optString("userSelect"), jsonObject.optString("msgCentent"));
                            }
                        } else {
                            // The first argument is the userSelect field, whatever the interface
                            // parameter is named.
                            mDelayDeliveryConfirmBack.success(jsonObject.optString("userSelect"), jsonObject.optString("msgCentent"));

                        }
                    }
                } catch (Exception e) {
                    CommonUtils2.logException("_fun#new JSONObject e = ", e, TAG);
                }


            }
        }
    };

    /**
     * Parameter names differ from the keys they fill. The keys are what gets sent:
     * serviceId→sessionId, molecule→orderId, denominator→reportNo, companyId→companyCode,
     * costBefor→userSelect, satisfaction→seatId, barterNumType→companyId, barterCondition→chatId.
     */
    public void post(String serviceId, String molecule, String denominator, String companyId, String costBefor,
                     String satisfaction, String barterNumType, String barterCondition, String deliveryTime) {
        Map map = CommonUtils2.newMap("sessionId", serviceId, "orderId", molecule);
        map.put("reportNo", denominator);
        map.put("companyCode", companyId);
        map.put("userSelect", costBefor);
        map.put("seatId", satisfaction);
        map.put("companyId", barterNumType);
        map.put("chatId", barterCondition);
        map.put("deliveryTime", deliveryTime);
        post(map);
    }

    private void post(Map<String, String> params) {
        DelayDeliveryConfirmTask task = new DelayDeliveryConfirmTask(mContext);
        task.setParams(params);
        task.setOnResultListener(listener);
        task.execute();
    }

    /**
     * 延迟发货确认返回结果
     */
    public interface DelayDeliveryConfirmBack {
        void success(String IsSelected, String mMsgCentent);
    }
}
