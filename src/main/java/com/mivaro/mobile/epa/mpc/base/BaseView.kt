package com.mivaro.mobile.epa.mpc.base

/**
 * mpc 页面一侧的接口：presenter 建好后把自己交给页面。
 */
interface BaseView<T> {
    fun setPresenter(presenter: T)
}
