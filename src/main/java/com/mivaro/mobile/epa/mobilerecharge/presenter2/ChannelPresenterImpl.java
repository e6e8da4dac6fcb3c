package com.mivaro.mobile.epa.mobilerecharge.presenter2;

import com.mivaro.mobile.epa.mobilerecharge.contract.ChannelView;

/**
 * Only binds the view; this presenter sends no requests.
 */
public class ChannelPresenterImpl extends BasePresenter<ChannelView> implements Presenter<ChannelView> {
    public ChannelPresenterImpl(ChannelView view) {
        super(view);
    }
}
