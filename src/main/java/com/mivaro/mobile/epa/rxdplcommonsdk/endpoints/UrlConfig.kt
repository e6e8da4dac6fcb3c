package com.mivaro.mobile.epa.rxdplcommonsdk.endpoints

import com.mivaro.mobile.epa.kits.common.Environment_Config

/**
 * Single shared holder of environment-specific URLs. The private constructor means the only way to
 * get one is through instance, so the fields are filled once, from the environment active at first
 * access.
 */
class UrlConfig private constructor() {
    lateinit var epayAppUrl: String
    lateinit var newHelpCenterUrlHead: String

    lateinit var protocolRhsqUrl: String
    lateinit var loanContractInfoUrl: String


    init {
        // The environment is read only here, during construction. If mNetType changes after
        // instance is first used, the fields keep the earlier environment's URLs.
        when (Environment_Config.mNetType) {
            Environment_Config.NetType.PRD //生产环境
            -> {
                epayAppUrl = epayAppUrlPrd
                newHelpCenterUrlHead = helpCenterUrlPrd
                loanContractInfoUrl = loanContractInfoUrlPrd
                protocolRhsqUrl = protocolRhsqUrlPrd
            }
            Environment_Config.NetType.PRE // 预发布环境
            -> {
                epayAppUrl = epayAppUrlPre
                newHelpCenterUrlHead = helpCenterUrlPre
                loanContractInfoUrl = loanContractInfoUrlPre
                protocolRhsqUrl = protocolRhsqUrlPre
            }
            // PREJB uses exactly the same URLs as PRE. Only PREXG has its own hosts among the
            // pre-release variants.
            Environment_Config.NetType.PREJB // 预发布环境(机标)
            -> {
                epayAppUrl = epayAppUrlPre
                newHelpCenterUrlHead = helpCenterUrlPre
                loanContractInfoUrl = loanContractInfoUrlPre
                protocolRhsqUrl = protocolRhsqUrlPre
            }
            Environment_Config.NetType.PREXG // 预发布现网环境
            -> {
                epayAppUrl = epayAppUrlPrexg
                newHelpCenterUrlHead = helpCenterUrlPrexg
                loanContractInfoUrl = loanContractInfoUrlPrexg
                protocolRhsqUrl = protocolRhsqUrlPrexg
            }
            Environment_Config.NetType.SIT // SIT 环境
            -> {
                epayAppUrl = epayAppUrlSit
                newHelpCenterUrlHead = helpCenterUrlSit
                loanContractInfoUrl = loanContractInfoUrlSit
                protocolRhsqUrl = protocolRhsqUrlSit
            }
            // The lateinit fields stay unassigned in DEV, so reading any of them in this
            // environment throws UninitializedPropertyAccessException.
            Environment_Config.NetType.DEV //开发联调环境
            -> {
                // URLs are left unset in this environment
            }
            // SDB has no URLs of its own either: the fields stay unassigned, as in DEV.
            Environment_Config.NetType.SDB -> {
            }
        }
    }

    /**
     * ftis2，basic环境
     */
    val ftis2BasicUrl: String get() {
        // Unlike the fields, this is resolved on every call, so it follows the current
        // Environment_Config state rather than the one at construction.
        return Environment_Config.getInstance().getFTIS2Url(true, Environment_Config.FTIS2ServerName.basic)
    }

    /**
     * ftis2，trade环境
     */
    val ftis2TradeUrl: String get() {
        return Environment_Config.getInstance().getFTIS2Url(true, Environment_Config.FTIS2ServerName.trade)
    }

    /**
     * ftis环境
     */
    val ftisUrl: String get() {
        // This is also resolved per call from Environment_Config, not fixed at construction.
        return Environment_Config.getInstance().ftisUrl
    }

    companion object {
        /**
         * by lazy uses the default synchronized mode, so concurrent first accesses still build
         * only one UrlConfig. The when in init runs exactly once.
         */
        val instance: UrlConfig by lazy { UrlConfig() }

        /**
         * These base URLs end with "/", so callers append a relative path directly, for example
         * "x.htm" becomes ".../eppClientApp/x.htm".
         */
        private const val epayAppUrlPrd = "https://respay.payhost.example/eppClientApp/"
        private const val epayAppUrlPre = "https://respaypre.payhost.example/eppClientApp/"
        private const val epayAppUrlPrexg = "https://resappprexg.payhost-cn.example/eppClientApp/"
        private const val epayAppUrlSit = "https://respaysit.payhost.example/eppClientApp/"

        /**
         * All four environments point to the same help-center host. The trailing "?" lets callers
         * append "key=value" pairs without adding a separator.
         */
        private const val helpCenterUrlPrd = "https://fipinfo.payhost.example/fipces/help/route.htm?"
        private const val helpCenterUrlPre = "https://fipinfo.payhost.example/fipces/help/route.htm?"
        private const val helpCenterUrlPrexg = "https://fipinfo.payhost.example/fipces/help/route.htm?"
        private const val helpCenterUrlSit = "https://fipinfo.payhost.example/fipces/help/route.htm?"

        /**
         * 支付密码找回url
         */
        private const val payPwdRetrieveUrlPrd = "https://mpay.payhost.example/epwm/retrievePayPwd/init.htm"
        private const val payPwdRetrieveUrlPre = "https://mpaypre.payhost-cn.example/epwm/retrievePayPwd/init.htm"
        private const val payPwdRetrieveUrlPrejb = "https://mpaypre.payhost-cn.example/epwm/retrievePayPwd/init.htm"
        private const val payPwdRetrieveUrlSit = "https://mpaysit.payhost-cn.example/epwm/retrievePayPwd/init.htm"

        private const val quotaSignRecordUrlPrd = "https://plportal.payhost.example/plpps/contract/query-quota-sign-record.html?signType="
        private const val quotaSignRecordUrlPre = "https://plportalpre.payhost-cn.example/plpps/contract/query-quota-sign-record.html?signType="
        private const val quotaSignRecordUrlPrexg = "https://plportalprexg.payhost-cn.example/plpps/contract/query-quota-sign-record.html?signType="
        private const val quotaSignRecordUrlSit = "https://plportalsit.payhost-cn.example/plpps/contract/query-quota-sign-record.html?signType="
        /**
         * This ends with "?", so the query string is appended as is, for example "a=1" becomes
         * "...info.html?a=1".
         */
        private const val loanContractInfoUrlPrd = "https://plportal.payhost.example/plpps/contract/query-loan-contract-info.html?"
        private const val loanContractInfoUrlPre = "https://plportalpre.payhost-cn.example/plpps/contract/query-loan-contract-info.html?"
        private const val loanContractInfoUrlPrexg = "https://plportalprexg.payhost-cn.example/plpps/contract/query-loan-contract-info.html?"
        private const val loanContractInfoUrlSit = "https://plportalsit.payhost-cn.example/plpps/contract/query-loan-contract-info.html?"
        private const val consumerLoanIndexUrlPrd = "https://plportal.payhost.example/plpps/consumerloan/index.html"
        private const val consumerLoanIndexUrlPre = "https://plportalpre.payhost-cn.example/plpps/consumerloan/index.html"
        private const val consumerLoanIndexUrlPrexg = "https://plportalprexg.payhost-cn.example/plpps/consumerloan/index.html"
        private const val consumerLoanIndexUrlSit = "https://plportalsit.payhost-cn.example/plpps/consumerloan/index.html"
        private const val loanContractUrlPrd = "https://plportal.payhost.example/plpps/contract/loan-contract.html"
        private const val loanContractUrlPre = "https://plportalpre.payhost-cn.example/plpps/contract/loan-contract.html"
        private const val loanContractUrlPrexg = "https://plportalprexg.payhost-cn.example/plpps/contract/loan-contract.html"
        private const val loanContractUrlPrePrejb = "https://plportalpre.payhost-cn.example/plpps/contract/loan-contract.html"
        private const val protocolZhsqUrlPrd = "https://plportal.payhost.example/plpps/contract/protocol-zhsq.html"
        private const val protocolZhsqUrlPre = "https://plportalpre.payhost-cn.example/plpps/contract/protocol-zhsq.html"
        private const val protocolZhsqUrlPrexg = "https://plportalprexg.payhost-cn.example/plpps/contract/protocol-zhsq.html"
        private const val protocolZhsqUrlSit = "https://plportalsit.payhost-cn.example/plpps/contract/protocol-zhsq.html"
        private const val loanAgreementUrlPrd = "https://plportal.payhost.example/plpps/contract/notLoggedIn/loan-agreement.html"
        private const val loanAgreementUrlPre = "https://plportalpre.payhost-cn.example/plpps/contract/notLoggedIn/loan-agreement.html"
        private const val loanAgreementUrlPrexg = "https://plportalprexg.payhost-cn.example/plpps/contract/notLoggedIn/loan-agreement.html"
        private const val loanAgreementUrlSit = "https://plportalsit.payhost-cn.example/plpps/contract/notLoggedIn/loan-agreement.html"

        /**
         * Unlike the loan contract info URLs, these have no trailing "?". Any parameters must be
         * added with their own separator.
         */
        private const val protocolRhsqUrlPrd = "https://plportal.payhost.example/plpps/contract/protocol-rhsq.html"
        private const val protocolRhsqUrlPre = "https://plportalpre.payhost-cn.example/plpps/contract/protocol-rhsq.html"
        private const val protocolRhsqUrlPrexg = "https://plportalprexg.payhost-cn.example/plpps/contract/protocol-rhsq.html"
        private const val protocolRhsqUrlSit = "https://plportalsit.payhost-cn.example/plpps/contract/protocol-rhsq.html"
        private const val leaseholdStateUrlPrd = "https://plportal.payhost.example/plpps/mobileLeasehold/queryLeaseholdState.html"
        private const val leaseholdStateUrlPre = "https://plportalpre.payhost-cn.example/plpps/mobileLeasehold/queryLeaseholdState.html"
        private const val leaseholdStateUrlPrexg = "https://plportalprexg.payhost-cn.example/plpps/mobileLeasehold/queryLeaseholdState.html"
        private const val leaseholdStateUrlSit = "https://plportalsit.payhost-cn.example/plpps/mobileLeasehold/queryLeaseholdState.html"
        private const val leaseholdAmountListUrlPrd = "https://plportal.payhost.example/plpps/mobileLeasehold/queryLeaseholdAmountAndList.html"
        private const val leaseholdAmountListUrlPre = "https://plportalpre.payhost-cn.example/plpps/mobileLeasehold/queryLeaseholdAmountAndList.html"
        private const val leaseholdAmountListUrlPrexg = "https://plportalprexg.payhost-cn.example/plpps/mobileLeasehold/queryLeaseholdAmountAndList.html"
        private const val leaseholdAmountListUrlSit = "https://plportalsit.payhost-cn.example/plpps/mobileLeasehold/queryLeaseholdAmountAndList.html"
        private const val plportalBaseUrlPrd = "https://plportal.payhost.example/plpps/"
        private const val plportalBaseUrlPre = "https://plportalpre.payhost.example/plpps/"
        private const val plportalBaseUrlPrexg = "https://plportalprexg.payhost.example/plpps/"
        private const val plportalBaseUrlSit = "https://plportalsit.payhost.example/plpps/"
    }
}
