package com.mivaro.mobile.epa.mpc.advert.banner

interface AdvertContract {

}
