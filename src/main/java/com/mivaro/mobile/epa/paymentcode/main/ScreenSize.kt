package com.mivaro.mobile.epa.paymentcode.main

import com.mivaro.mobile.epa.kits.EpaKitsApplication

object ScreenSize {

    /**
     * Both values are read once, on first access. Later size changes such as rotation are not
     * reflected.
     */
    private val heightPixels =
        EpaKitsApplication.getInstance().resources.displayMetrics.heightPixels

    private val widthPixels = EpaKitsApplication.getInstance().resources.displayMetrics.widthPixels

    fun getHeightPixels(): Int {
        return heightPixels
    }

    fun getWidthPixels(): Int {
        return widthPixels
    }

}
