package com.mivaro.mobile.epa.mpc.paytype

import com.mivaro.mobile.epa.mpc.base.BaseView

interface PayTypeView : BaseView<PayTypeTag>
