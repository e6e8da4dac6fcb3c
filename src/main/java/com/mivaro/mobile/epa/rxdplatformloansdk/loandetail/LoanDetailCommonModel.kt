package com.mivaro.mobile.epa.rxdplatformloansdk.loandetail

import java.io.Serializable

/**
 * 借据通用信息
 */
class LoanDetailCommonModel : Serializable {

    /**
     * 借据编号
     */
    lateinit var loanNo: String

    /**
     * 借据总金额
     */
    lateinit var loanAmount: String

    /**
     * 借据种类
     */
    lateinit var loanType: String

    /**
     * 借据还款方式
     */
    lateinit var repayWay: String

    /**
     * 借据利率
     */
    lateinit var loanRate: String

    /**
     * 借据来源
     */
    lateinit var loanSource: String

    /**
     * 借据时限
     */
    lateinit var loanTerm: String
}
