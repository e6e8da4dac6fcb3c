package com.mivaro.mobile.epa.rxdplcommonsdk.base

/**
 * Presenter side of the loan SDK's screens: the page hands itself over with attachView, and later
 * replies are reported to the view given last.
 */
interface BasePresenter<V> {
    fun attachView(iView: V)
}
