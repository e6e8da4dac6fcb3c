package com.mivaro.mobile.epa.mobilerecharge.contract;

import com.mivaro.mobile.epa.mobilerecharge.presenter2.Presenter;

/**
 * Marker contract that ties a presenter to RegularListView.
 */
public interface RegularListPresenter extends Presenter<RegularListView> {

}
