package com.mivaro.mobile.epa.mpc.paytype

import com.mivaro.mobile.epa.mpc.base.BaseView

/**
 * The page side of the metro pay type query.
 */
interface PayTypeView : BaseView<PayTypeTag> {
    fun showPayTypes(info: PayTypeInfo)

    fun showNoPayTypes()

    fun showNetError()

    fun showError(message: String)
}
