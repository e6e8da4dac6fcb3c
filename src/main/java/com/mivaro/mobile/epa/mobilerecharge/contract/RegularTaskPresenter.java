package com.mivaro.mobile.epa.mobilerecharge.contract;

import com.mivaro.mobile.epa.mobilerecharge.presenter2.Presenter;

/**
 * Marker contract that ties a presenter to RegularTaskView.
 */
public interface RegularTaskPresenter extends Presenter<RegularTaskView> {
}
