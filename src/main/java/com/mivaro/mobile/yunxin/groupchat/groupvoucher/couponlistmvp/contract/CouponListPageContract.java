package com.mivaro.mobile.yunxin.groupchat.groupvoucher.couponlistmvp.contract;

import android.content.Context;

import com.mivaro.mobile.yunxin.groupchat.groupvoucher.bean.CouponListEntity;

/**
 * 群优惠券列表: the screen, its presenter, and the model's answer to the presenter.
 */
public interface CouponListPageContract {

    interface ICouponListPageView {
        void showLoadView();

        void closeLoadView();

        void netWorkError();

        /** null when the list could not be had */
        void refreshCouponListPage(CouponListEntity couponListEntity);
    }

    interface ICouponListPagePresent {
        void requestData(Context context, String groupId);

        void destory();
    }

    interface RequestCallBack {
        void onComplete();

        void onSuccess(CouponListEntity couponListEntity);

        void onFailed();
    }
}
