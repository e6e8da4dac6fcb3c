package com.mivaro.mobile.epa.unionpay.code.home

import com.mivaro.mobile.epa.unionpay.code.ActionCallback
import com.mivaro.mobile.epa.unionpay.code.response.SortedPayTypesResponse
import com.mivaro.mobile.epa.unionpay.code.widget.PayMethodDialog

/**
 * 付款方式弹框的事件
 */
interface PayMethodController : PayMethodDialog.PayMethodListener {

    fun onMethodSelected(position: Int, item: SortedPayTypesResponse.PayTypeItem?, callback: ActionCallback)

    fun onClose()

    fun onAddMethod()
}
