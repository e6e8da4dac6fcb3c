package com.mivaro.mobile.epa.gov.business.home

import com.mivaro.mobile.epa.gov.business.presenter.ResultCallback

//结果无需处理
    internal class NoOpDataCallback : ResultCallback<Any?> {
        /**
         * Both success and failure are dropped, so no toast or state change follows.
         */
        override fun onResult(data: Any?, success: Boolean, retCode: String, errMsg: String) {
        }

    }
