package com.mivaro.mobile.epa.mpc.api

import com.mivaro.mobile.epa.mpc.net.ApiConfig

/**
 * MPC API URL 构建器
 * 集中管理所有 URL 生成
 */
object MpcUrls {

    /**
     * Each URL is built once, when this object is first used, from the environment at that moment.
     * A later environment switch is not picked up. Entries ending in "?" serve as prefixes for
     * RequestParams.encodeUrl or encryptUrl, which append "data=...".
     */
    private val validateOpenStatusByUserNoUrl: String =
        ApiConfig.environment.mpcBaseUrl + "trip/validateChannelAndQueryOpenStsByUserNo?"

    private val validateOpenStatusByCustNoUrl: String =
        ApiConfig.environment.mpcBaseUrl + "trip/validateChannelAndQueryOpenStsByCustNo?"

    private val tripCityConfigUrl: String =
        ApiConfig.environment.mpcBaseUrl + "trip/queryTripCityConfigUrl?"

    private val verifyPayPwdRegTripCodeUrl: String =
        ApiConfig.environment.mpcBaseUrl + "trip/verifyPayPwdRegTripCode?"

    private val verifyCustNoPayPwdRegTripCodeUrl: String =
        ApiConfig.environment.mpcBaseUrl + "trip/verifyCustNoPayPwdRegTripCode?"

    private val verifyBindCardRegTripCodeUrl: String =
        ApiConfig.environment.mpcBaseUrl + "trip/verifyBindCardRegTripCode?"

    private val verifyCustNoBindCardRegTripCodeUrl: String =
        ApiConfig.environment.mpcBaseUrl + "trip/verifyCustNoBindCardRegTripCode?"

    private val cancelUserTripCodeUrl: String =
        ApiConfig.environment.mpcBaseUrl + "trip/cancelUserTripCode?"

    private val cancelCancellingUserTripCodeUrl: String =
        ApiConfig.environment.mpcBaseUrl + "trip/cancelCancellingUserTripCode?"

    private val generateQrCodeUrl: String =
        ApiConfig.environment.mpcBaseUrl + "trip/generateQrCode?"

    private val verifyPayPwdGenerateQrCodeUrl: String =
        ApiConfig.environment.mpcBaseUrl + "trip/verifyPayPwdGenerateQrCode?"

    /**
     * This one is built on baseUrl rather than mpcBaseUrl.
     */
    private val queryTradeOrderUrl: String =
        ApiConfig.environment.baseUrl + "orderAggregation/queryTradeOrderWithoutCount.do?"

    private val queryByPlanCodeUrl: String =
        ApiConfig.environment.mpcBaseUrl + "fipcds/queryByPlanCodeVerrify?"

    private val tripAgreementUrl: String =
        ApiConfig.environment.mpcBaseUrl + "trip/queryTripAgreement?"

    private val queryExtensionUrl: String =
        ApiConfig.environment.mpcBaseUrl + "order/queryExtension?"

    private val receiveAwardUrl: String =
        ApiConfig.environment.mpcBaseUrl + "sffs/receiveAward?"

    /**
     * This one has no trailing "?", so any query string added to it must bring its own separator.
     */
    private val findAccountAuthInfoUrl: String =
        ApiConfig.environment.mpcBaseUrl + "realAuth/findAccountAuthInfo"

    /**
     * The getters return the cached strings and never rebuild them.
     */
    fun getCancelCancellingUserTripCodeUrl(): String = cancelCancellingUserTripCodeUrl

    fun getValidateOpenStatusByCustNoUrl(): String = validateOpenStatusByCustNoUrl

    fun getValidateOpenStatusByUserNoUrl(): String = validateOpenStatusByUserNoUrl

    fun getCancelUserTripCodeUrl(): String = cancelUserTripCodeUrl

    fun getTripCityConfigUrl(): String = tripCityConfigUrl

    fun getGenerateQrCodeUrl(): String = generateQrCodeUrl

    fun getVerifyPayPwdGenerateQrCodeUrl(): String = verifyPayPwdGenerateQrCodeUrl

    fun getQueryTradeOrderUrl(): String = queryTradeOrderUrl

    fun getVerifyPayPwdRegTripCodeUrl(): String = verifyPayPwdRegTripCodeUrl

    fun getVerifyCustNoPayPwdRegTripCodeUrl(): String = verifyCustNoPayPwdRegTripCodeUrl

    fun getVerifyBindCardRegTripCodeUrl(): String = verifyBindCardRegTripCodeUrl

    fun getVerifyCustNoBindCardRegTripCodeUrl(): String = verifyCustNoBindCardRegTripCodeUrl

    fun getQueryByPlanCodeUrl(): String = queryByPlanCodeUrl

    fun getTripAgreementUrl(): String = tripAgreementUrl

    fun getQueryExtensionUrl(): String = queryExtensionUrl

    fun getReceiveAwardUrl(): String = receiveAwardUrl

    fun getFindAccountAuthInfoUrl(): String = findAccountAuthInfoUrl
}
