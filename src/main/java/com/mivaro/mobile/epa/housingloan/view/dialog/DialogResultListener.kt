package com.mivaro.mobile.epa.housingloan.view.dialog

/**
 * 类描述： 对话框点击结果监听
 */
interface DialogResultListener {
    /**
     * 回调
     * @param data 数据集合
     * @param whichBtn 点击的按钮
     */
    fun onResult(data: Map<String, String>, whichBtn: Int)
}
