package com.mivaro.mobile.epa.mpc.order.presenter

/**
 * Marker interface with no members; OrderListPresenter implements it.
 */
interface Presenter
