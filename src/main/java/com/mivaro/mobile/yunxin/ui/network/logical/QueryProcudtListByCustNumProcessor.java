package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask.OnResultListener;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.ProductListDTO;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.network.task.QueryProductListByCustNumTask;

/**
 * Results can go to a Handler or a listener. Each constructor sets one of them and leaves the
 * other null, so only that one receives results.
 */
public class QueryProcudtListByCustNumProcessor {

    private static final String TAG = "QueryCrmOrderListByCustNumProcessor";
    private Context context;
    private Handler handler;
    private OnCrmOrderListQueryListener listener;

    public QueryProcudtListByCustNumProcessor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public interface OnCrmOrderListQueryListener {
        void onResult(ProductListDTO productListDTO);
    }

    public QueryProcudtListByCustNumProcessor(Context context, OnCrmOrderListQueryListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Success reports 458791 with the ProductListDTO. A null or failed result reports 458792 with
     * null.
     */
    private OnResultListener onResultListener = new OnResultListener() {

        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult suningNetResult) {
            if (suningNetResult != null && suningNetResult.isSuccess()) {
                CommonNetResult result = (CommonNetResult) suningNetResult;
                ProductListDTO crmOrderListInfo = (ProductListDTO) result.getData();
                notifyResult(458791, crmOrderListInfo);
            } else {
                SuningLog.w(TAG, "_fun#onResult:suningNetResult is null");
                notifyResult(458792, null);
            }
        }
    };

    /**
     * Always sends a full Message, even when o is null, so msg.obj may be null under either code.
     * The handler is notified before the listener.
     */
    private void notifyResult(int resultCode, ProductListDTO o) {
        if (handler != null) {
            Message msg = new Message();
            msg.what = resultCode;
            msg.obj = o;
            handler.sendMessage(msg);
        }
        if (listener != null) {
            listener.onResult(o);
        }
    }

    /**
     * setParams receives userId, pageSize, pageNo, which is not the order of this method's own
     * parameters.
     */
    public void get(String userId, String pageNo, String pageSize) {
        QueryProductListByCustNumTask task = new QueryProductListByCustNumTask(context);
        task.setOnResultListener(onResultListener);
        task.setParams(userId, pageSize, pageNo);
        SuningLog.i(TAG, "_fun#post:task = " + task);
        task.execute();
    }

}
