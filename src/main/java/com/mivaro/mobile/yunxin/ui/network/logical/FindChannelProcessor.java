package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.ChannelBizInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.ChannelInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.ProductsInfoEntity;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.network.task.FindChannelTask;

/**
 * Runs the channel lookup task and reports its outcome to the handler. Which message code is used
 * depends on whether channel navigation mode was set.
 */
public class FindChannelProcessor {

    private static final String TAG = "FindChannelProcessor";
    private Context context;
    private Handler handler;
    /**
     * Caller-supplied entity that a successful lookup fills in. It is created here when null, so
     * on success the handler always receives a non-null entity.
     */
    private ChannelBizInfoEntity mChannelBizInfoEntity;
    private boolean mChannelNavigationFlag = false;

    public FindChannelProcessor(Context context, Handler handler, ChannelBizInfoEntity channelBizInfoEntity) {
        this.context = context;
        this.handler = handler;
        this.mChannelBizInfoEntity = channelBizInfoEntity;
    }


    /**
     * With a null entity, only an empty message carrying the given code is sent. Nothing is sent
     * when no handler was given.
     */
    private void notifyResult(int what, ChannelBizInfoEntity channelBizInfoEntity) {
        if (null != handler) {
            if (channelBizInfoEntity != null) {
                Message msg = handler.obtainMessage();
                msg.what = what;
                msg.obj = channelBizInfoEntity;
                handler.sendMessage(msg);
            } else {
                handler.sendEmptyMessage(what);
            }
        }
    }

    /**
     *@param ordersNumber, 订单编号
     *@param ordersDate, 订单创建日期
     *@param shopId, 门店id
     *@param productsInfoEntity, 商品信息
     *@param customWeChattag, 客服微信标签
     *@param customToken, 客服系统标签
     *@param wechatGroup, 客服微信标签
     *@param userSystemCode, 应用编号^系统代码
     *@param saleOrg, 销售组织
     *@param territoryCode, 片区编码
     *@param storeCode, 购物编码
     *@param channelCode, 服务渠道
     *@param companyAffiliateCode,公司代码
     *@param messageSource, 消息来源
     */
    public void get(String ordersNumber, String ordersDate, String shopId, ProductsInfoEntity productsInfoEntity,
                    String customWeChattag, String customToken, String wechatGroup, String userSystemCode,
                    String saleOrg, String territoryCode, String storeCode, String channelCode, String companyAffiliateCode,
                    String messageSource) {
        // A new task is built on every call, so repeated calls run independent requests that all
        // report through the same listener.
        SuningNetTask findChannelTask = new FindChannelTask(context);
        ((FindChannelTask) findChannelTask).setParams(ordersNumber, ordersDate, shopId, productsInfoEntity, customWeChattag,
                customToken, wechatGroup, userSystemCode, saleOrg, territoryCode, storeCode, channelCode, companyAffiliateCode,
                messageSource);

        findChannelTask.setOnResultListener(onResultListener);
        SuningLog.i(TAG, "_fun#post task = " + findChannelTask);
        findChannelTask.execute();
    }

    public void post(String ordersNumber, String ordersDate) {
        get(ordersNumber, ordersDate, "", null, "", "", "", "", "", "", "", "", "", "");
    }

    /**
     * Returns this so it can be chained after the constructor. It must be set before the result
     * arrives, because the listener reads it at that point.
     */
    public FindChannelProcessor setChannelNavigationFlag(boolean channelNavigationFlag) {
        mChannelNavigationFlag = channelNavigationFlag;
        return this;
    }

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            // A null or unsuccessful result sends an empty message, and navigation mode selects
            // the other failure code.
            if ((null == result || !result.isSuccess())) {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                if (mChannelNavigationFlag) {
                    notifyResult(589860, null);
                } else {
                    notifyResult(458756, null);
                }

            } else {
                ChannelInfoEntity channelInfo = ((CommonNetResult<ChannelInfoEntity>) result).getData();
                SuningLog.i(TAG, "_fun#onResult:result success , channelInfo " + channelInfo);
                if (null == mChannelBizInfoEntity) {
                    mChannelBizInfoEntity = new ChannelBizInfoEntity();
                }
                mChannelBizInfoEntity.setChannelInfoEntity(channelInfo);
                // channelInfo is dereferenced here, so a successful result must carry non-null
                // data.
                mChannelBizInfoEntity.setTraceId(channelInfo.traceId);
                if (mChannelNavigationFlag) {
                    notifyResult(589859, mChannelBizInfoEntity);
                } else {
                    notifyResult(458755, mChannelBizInfoEntity);
                }
            }
        }
    };
}
