package com.mivaro.mobile.epa.mobilerecharge.regular.ui.task;

import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.mobilerecharge.listeners.AbstractFragment;

public abstract class RegularTaskBaseFragment extends AbstractFragment {

    /**
     * Back-press hook for subclasses, since onBackPressed below does nothing.
     */
    public abstract boolean handleBackPress();

    /**
     * The dialog is a shared singleton, so hideLoading dismisses whichever progress dialog is
     * showing.
     */
    public void showLoading() {
        ProgressViewDialog.getInstance().showProgressDialog(getActivity());
    }

    public void hideLoading() {
        ProgressViewDialog.getInstance().dismissProgressDialog();
    }

    @Override
    public void onBackPressed() {

    }
}
