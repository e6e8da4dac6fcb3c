package com.mivaro.mobile.epa.unionpay.code.callback

/**
 * 打开银联二维码首页时由调用方传入的回调
 */
interface HomePageCallback
