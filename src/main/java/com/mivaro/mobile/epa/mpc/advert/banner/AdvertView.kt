package com.mivaro.mobile.epa.mpc.advert.banner

import com.mivaro.mobile.epa.mpc.base.BaseView

interface AdvertView : BaseView<AdvertContract> {

}
