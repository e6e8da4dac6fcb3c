package com.mivaro.mobile.epa.gov.business.home

import com.mivaro.mobile.epa.gov.business.presenter.ResultCallback
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.kits.utils.ToastUtil

//加载结果回调
    internal class RequestCallback2(private val owner: HomeFragment) : ResultCallback<Any?> {
        override fun onResult(data: Any?, success: Boolean, retCode: String, errMsg: String) {
            //页面已销毁时不处理
            if (ActivityLifeCycleUtil.isFragmentDestory(owner.activity, owner))
                return

            // Failure shows errMsg and then finishes the host; only success refreshes the home
            // data.
            if (!success) {
                ToastUtil.showMessage(errMsg)
                HomeFragment.finishHost(owner)
            } else {
                HomeFragment.refreshHomeData(owner)
            }
        }

    }
