package com.mivaro.mobile.epa.mpc.billinfo

/**
 * An empty type: BillInfoPresenterImpl implements it and registers itself with the view.
 */
public interface BillInfoPresenter {

}
