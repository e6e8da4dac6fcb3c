package com.mivaro.mobile.yunxin.groupchat.groupvoucher.couponlistmvp.present;

import android.content.Context;
import android.net.NetworkInfo;

import com.mivaro.mobile.yunxin.groupchat.groupvoucher.bean.CouponListEntity;
import com.mivaro.mobile.yunxin.groupchat.groupvoucher.couponlistmvp.contract.CouponListPageContract;
import com.mivaro.mobile.yunxin.groupchat.groupvoucher.couponlistmvp.model.CouponListPageModel;
import com.mivaro.mobile.yunxin.ui.utils.common.NetworkUtil;

/**
 * Presenter that checks connectivity before asking the model to load. It forwards model callbacks
 * to the view and ignores them once destory has cleared the view.
 */
public class CouponListPagePresentImp implements CouponListPageContract.ICouponListPagePresent, CouponListPageContract.RequestCallBack{

    private CouponListPageContract.ICouponListPageView mCouponListPageView;
    private CouponListPageModel model = null;

    public CouponListPagePresentImp(CouponListPageContract.ICouponListPageView view){
        mCouponListPageView = view;
        model = new CouponListPageModel(this);
    }


    /**
     * 判断当前是否有可用的网络连接
     */
    public static boolean isNetConnect(Context context){

        // A null context counts as no connection.
        if(context != null){
            NetworkInfo networkInfo = NetworkUtil.getActiveNetwork(context);
            if(networkInfo != null && networkInfo.isConnected()){
                return true;
            }
        }
        return false;
    }

    @Override
    public void destory() {
        model.onDestory();
        if(model != null){
            model = null;
        }
        if(mCouponListPageView != null){
            mCouponListPageView = null;
        }
    }

    @Override
    public void onComplete() {
        if(mCouponListPageView != null){
            mCouponListPageView.closeLoadView();
        }
    }

    @Override
    public void onFailed() {
        // A null entity tells the view the load failed. refreshCouponListPage treats null the same
        // as an empty coupon list.
        if(mCouponListPageView != null){
            mCouponListPageView.refreshCouponListPage(null);
        }
    }

    @Override
    public void onSuccess(CouponListEntity couponListEntity) {
        if(mCouponListPageView != null){
            mCouponListPageView.refreshCouponListPage(couponListEntity);
        }
    }

    @Override
    public void requestData(Context context, String groupId) {

        // With no connection, no request is sent and the loading view is never shown; only the
        // network error is reported.
        if(isNetConnect(context)){
            mCouponListPageView.showLoadView();
            model.requestData(context,groupId);
        }
        else{
            mCouponListPageView.netWorkError();
        }
    }
}
