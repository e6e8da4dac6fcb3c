package com.mivaro.mobile.epa.mpc.billinfo

import com.mivaro.mobile.epa.mpc.base.BaseView
import com.mivaro.mobile.epa.mpc.billinfo.data.BillList

/**
 * Views receive their presenter through the setPresenter call inherited from BaseView, and the
 * bill list query's outcome through the members below.
 */
public interface BillInfoView : BaseView<BillInfoPresenter> {
    fun showBillList(billList: BillList)

    fun onNoData()

    fun onNetworkError()

    fun showError(message: String)
}
