package com.mivaro.mobile.epa.mobilerecharge.contract;

import com.mivaro.mobile.epa.mobilerecharge.presenter2.Presenter;

/**
 * Marker contract with no methods; OrderPresenterImpl supplies the calls.
 */
public interface OrderPresenter extends Presenter<OrderView> {

}
