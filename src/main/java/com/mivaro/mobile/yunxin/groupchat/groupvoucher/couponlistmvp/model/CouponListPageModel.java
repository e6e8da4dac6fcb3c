package com.mivaro.mobile.yunxin.groupchat.groupvoucher.couponlistmvp.model;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.yunxin.groupchat.groupvoucher.bean.CouponListEntity;
import com.mivaro.mobile.yunxin.groupchat.groupvoucher.couponlistmvp.contract.CouponListPageContract;
import com.mivaro.mobile.yunxin.groupchat.groupvoucher.network.CouponListProcessor;

/**
 * Model half of the coupon list page. Each requestData call starts one CouponListProcessor
 * request, and results are reported through the contract callback.
 */
public class CouponListPageModel implements SuningNetTask.OnResultListener{

    CouponListPageContract.RequestCallBack requestCallBack;
    private CouponListProcessor mCouponListProcessor;

    public CouponListPageModel(CouponListPageContract.RequestCallBack requestCallBack) {
        this.requestCallBack = requestCallBack;
    }

    /**
     * Only a running request is cancelled. When none is running, the processor and callback
     * references are left as they are.
     */
    public void onDestory(){
        if(mCouponListProcessor != null && mCouponListProcessor.isRunning()){
            mCouponListProcessor.cancel();
            mCouponListProcessor = null;
            requestCallBack = null;
        }
    }

    @Override
    public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult suningNetResult) {
        // Once onDestory has cleared the callback, a late result is dropped with no notification.
        if(requestCallBack != null) {
            // onComplete fires before onSuccess or onFailed, so the loading view closes first
            // whatever the outcome.
            requestCallBack.onComplete();

            if(suningNetResult != null && suningNetResult.isSuccess()){
                Object obj = suningNetResult.getData();
                if(obj != null && obj instanceof CouponListEntity){
                    CouponListEntity couponListEntity = (CouponListEntity) obj;
                    requestCallBack.onSuccess(couponListEntity);
                    return;
                }
            }
            // Reached on a null or unsuccessful result, and also when the data is not a
            // CouponListEntity.
            requestCallBack.onFailed();
        }
    }


    public void requestData(Context context, String groupId){
        mCouponListProcessor = new CouponListProcessor(context,this);
        mCouponListProcessor.post(groupId);
    }



}
