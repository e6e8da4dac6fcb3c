package com.mivaro.mobile.epa.mpc.billinfo

import com.mivaro.mobile.epa.mpc.base.BaseView

/**
 * Views receive their presenter through the setPresenter call inherited from BaseView.
 */
public interface BillInfoView : BaseView<BillInfoPresenter> {

}
