package com.mivaro.mobile.epa.unionpay.code.home

/**
 * 银联二维码首页与接口请求之间的约定
 */
interface HomeContract {

    /**
     * 接口返回的公共事件（如 5015）交给首页处理
     */
    interface PresenterCallback {
        fun onResult(responseCode: String, responseMsg: String)
    }
}
