package com.mivaro.mobile.epa.unionpay.code.qrcode

import android.text.TextUtils
import com.mivaro.mobile.epa.kits.common.Environment_Config

/**
 * 描述：Url配置
 */
class UrlConfig private constructor(){
    /** 银联协议 */
    var unionPayProtocolUrl: String = ""
        private set

    /** 银行服务协议 */
    var bankServiceProtocolUrl: String = ""
        private set

    /** 联系客服接口地址 */
    var helpCenterUrl: String = ""
        private set

    /** 更改二维码状态接口地址 */
    var updateQrStatusUrl: String = ""
        private set

    /** 申请绑卡接口地址 */
    var applyQrCodeUrl: String = ""
        private set

    /** 开通中通知接口地址 */
    var bindCardUrl: String = ""
        private set

    /** 获取绑卡申请信息的接口地址 */
    var queryApplyUrl: String = ""
        private set

    /** 申请验证信息的接口地址 */
    var applyAuthenticationUrl: String = ""
        private set

    /** 查询二维码状态接口地址 */
    var queryQrStatusUrl: String = ""
        private set

    /** 查询配置列表接口地址 */
    var advertUrl: String = ""
        private set

    /** 查询配置详情接口地址 */
    var advertNewUrl: String = ""
        private set

    /** 查询用户勾选的卡类型数据 */
    var queryPayTypesUrl: String = ""
        private set

    /** 保存用户选择的卡类型数据 */
    var definePayTypesUrl: String = ""
        private set

    private var successUrlPrefix: String = ""


    /**
     * Returns "" rather than null for null or empty acqid. Otherwise acqid is appended unescaped,
     * so "123" yields a URL ending "acqId=123".
     */
    fun buildSuccessUrl(acqid: String?): String? {
        if (TextUtils.isEmpty(acqid)) {
            return ""
        }
        return StringBuilder().apply {
            append(successUrlPrefix)
            append(acqid)
        }.toString()
    }

    /**
     * Runs once, on first access to instance, so later changes to Environment_Config.mNetType are
     * not picked up.
     */
    init {
        // Only successUrlPrefix differs per environment; the protocol URLs are identical in every
        // branch.
        when (Environment_Config.mNetType) {
            Environment_Config.NetType.PRD -> {
                successUrlPrefix = "https://sffs.example/sffs/success.htm?acqId="
                unionPayProtocolUrl = "https://oss.example/eppsoms/protocol/UnionPayPaymentCodeProtocol.html"
                bankServiceProtocolUrl = "https://oss.example/eppsoms/protocol/BankServiceProtocol.html"
            }

            Environment_Config.NetType.PREXG -> {
                successUrlPrefix = "https://sffs-xgpre.example/sffs/success.htm?acqId="
                unionPayProtocolUrl = "https://oss.example/eppsoms/protocol/UnionPayPaymentCodeProtocol.html"
                bankServiceProtocolUrl = "https://oss.example/eppsoms/protocol/BankServiceProtocol.html"
            }

            Environment_Config.NetType.SIT -> {
                successUrlPrefix = "https://sffs-sit.example/sffs/success.htm?acqId="
                unionPayProtocolUrl = "https://oss.example/eppsoms/protocol/UnionPayPaymentCodeProtocol.html"
                bankServiceProtocolUrl = "https://oss.example/eppsoms/protocol/BankServiceProtocol.html"
            }
            Environment_Config.NetType.PRE, Environment_Config.NetType.PREJB -> {
                successUrlPrefix = "https://sffs-pre.example/sffs/success.htm?acqId="
                unionPayProtocolUrl = "https://oss.example/eppsoms/protocol/UnionPayPaymentCodeProtocol.html"
                bankServiceProtocolUrl = "https://oss.example/eppsoms/protocol/BankServiceProtocol.html"
            }
            else -> {
                // Environments not listed above fall back to the PRD prefix.
                successUrlPrefix = "https://sffs.example/sffs/success.htm?acqId="
                unionPayProtocolUrl = "https://oss.example/eppsoms/protocol/UnionPayPaymentCodeProtocol.html"
                bankServiceProtocolUrl = "https://oss.example/eppsoms/protocol/BankServiceProtocol.html"
            }
        }

        //联系客服地址
        val helpUrl = Environment_Config.getInstance().helpCenterUrl
        // The parameters are appended without a separator, so helpUrl must already end where a
        // query parameter can begin.
        helpCenterUrl = helpUrl + "chnCd=ylewm&sndCatCd=ylewm"

        //trade-ftis2
        val nioUrl = Environment_Config.getInstance().getFTIS2Url(true, Environment_Config.FTIS2ServerName.trade)

        //basic-ftis2
        val commonUrl = Environment_Config.getInstance().getFTIS2Url(true, Environment_Config.FTIS2ServerName.basic)

        //查询二维码状态的接口地址
        queryQrStatusUrl = nioUrl + "unionpay/queryUnionpayQrStatus?data="
        //更改二维码状态接口地址
        updateQrStatusUrl = nioUrl + "unionpay/updateQrStatus?data="

        //申请验证信息的接口地址
        applyAuthenticationUrl = nioUrl + "unionpay/applyAuthentication?data="
        //申请绑卡接口地址
        applyQrCodeUrl = nioUrl + "unionpay/applyQrCode?data="
        //获取绑卡申请信息的接口地址
        queryApplyUrl = nioUrl + "unionpay/queryApply?data="
        //开通中通知接口地址
        bindCardUrl = nioUrl + "unionpay/bindCard?data="

        val bindCardUrlFmt = "${nioUrl}unionpay/bindCard?data="
        val simpleValidateUrlFmt = "${commonUrl}validatePaymentPassword/validateRsaSimplePaymentPassword?data="
        val validateUrlFmt = "${commonUrl}validatePaymentPassword/validateRsaPaymentPassword?data="

        // Like the unionpay URLs, these end in "data=" and expect the encoded payload to be
        // appended.
        advertUrl = "${commonUrl}advert/getAdvertNew.do?data="
        advertNewUrl = commonUrl + "advert/getAdvertNew.do?data="
        // Ends with "&" instead of "data=", so callers append whole parameters rather than just a
        // data value.
        queryPayTypesUrl = nioUrl + "paytype/queryUserPayTypes.do?service=queryUserPayTypes&"
        definePayTypesUrl = nioUrl + "paytype/defineUserPayTypes.do?service=defineUserPayTypes&data="

    }

    /**
     * The JVM initializes SingletonHolder on the first read of instance, once and thread-safely.
     */
    companion object UrlConfigFactory {
        val instance: UrlConfig
            get() = SingletonHolder.instance
    }

    private object SingletonHolder {
        val instance = UrlConfig()
    }
}
