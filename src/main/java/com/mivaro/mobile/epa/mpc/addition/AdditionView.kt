package com.mivaro.mobile.epa.mpc.addition

import com.mivaro.mobile.epa.mpc.base.BaseView

/**
 * BaseView fixed to AdditionItem, so implementers receive addition items.
 */
interface AdditionView : BaseView<AdditionItem>
