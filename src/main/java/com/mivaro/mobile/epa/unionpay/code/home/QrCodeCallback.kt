package com.mivaro.mobile.epa.unionpay.code.home

import android.graphics.Bitmap
import com.mivaro.mobile.epa.unionpay.code.response.SortedPayTypesResponse
import com.mivaro.mobile.epa.unionpay.code.widget.UnionPayCodeQrView

/**
 * 码视图的点击与刷新事件
 */
interface QrCodeCallback : UnionPayCodeQrView.QrActionListener {

    /**
     * show 为 false 时不处理；isUpdate 为 true 时只刷新已打开的大图
     */
    fun showBarCode(show: Boolean, isUpdate: Boolean, code: String?, bitmap: Bitmap)

    fun showQrCode(show: Boolean, isUpdate: Boolean, code: String?, bitmap: Bitmap)

    fun requestRefresh()

    fun showBankList(bankList: ArrayList<SortedPayTypesResponse.PayTypeItem>?)
}
