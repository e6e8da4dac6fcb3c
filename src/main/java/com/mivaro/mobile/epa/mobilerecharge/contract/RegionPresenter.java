package com.mivaro.mobile.epa.mobilerecharge.contract;

import com.mivaro.mobile.epa.mobilerecharge.presenter2.Presenter;

/**
 * Marker contract with no methods; the calls live in RegionPresenterImpl.
 */
public interface RegionPresenter extends Presenter<RegionView> {

}
