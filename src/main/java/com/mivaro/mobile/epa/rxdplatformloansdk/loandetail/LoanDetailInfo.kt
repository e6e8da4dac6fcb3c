package com.mivaro.mobile.epa.rxdplatformloansdk.loandetail

import android.text.TextUtils
import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil
import org.json.JSONObject
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

/**
 * Built from a gateway response. responseCode and responseMsg come from the top level; every
 * business field is read from the nested responseData object.
 */
class LoanDetailInfo(jsonObject: JSONObject) : Serializable {

    val responseCode: String          // 0000 是成功
    val responseMsg: String  // 错误信息
    private val responseData: JSONObject?

    //借据号
    val loanNo: String

    //申请金额
    val loanAmount: Double
    val repayWay: String //还款方式

    // 贷款利率
    val loanRate: Double

    //贷款期限
    val loanTerm: Int
    var startDate: String = ""
        private set
    var endDate: String = ""
        private set

    //已还本金
    val paidPrincipal: Double

    //未还本金
    val unpaidPrincipal: Double

    val status: String?


    val transDisburseNo: String?

    val showContract: Boolean
    val loanDetailItems: MutableList<LoanDetailItem> = ArrayList()
    var repayWayName: String? = null
        private set

    init {
        responseCode = GetJsonAttributeUtil.getString(jsonObject, "responseCode")
        responseMsg = GetJsonAttributeUtil.getString(jsonObject, "responseMsg")
        responseData = GetJsonAttributeUtil.getJSONObject(jsonObject, "responseData")
        loanNo = GetJsonAttributeUtil.getString(responseData, "loanNo")
        GetJsonAttributeUtil.getString(responseData, "contractNo")
        loanAmount = GetJsonAttributeUtil.getDouble(responseData, "loanAmount")
        repayWay = GetJsonAttributeUtil.getString(responseData, "repayWay")
        loanRate = GetJsonAttributeUtil.getDouble(responseData, "loanRate")
        loanTerm = GetJsonAttributeUtil.getInt(responseData, "loanTerm")
        paidPrincipal = GetJsonAttributeUtil.getDouble(responseData, "paidPrincipal")
        unpaidPrincipal = GetJsonAttributeUtil.getDouble(responseData, "unpaidPrincipal")
        status = GetJsonAttributeUtil.getString(responseData, "status")
        GetJsonAttributeUtil.getString(responseData, "channel")
        transDisburseNo = GetJsonAttributeUtil.getString(responseData, "transDisburseNo")
        val isShowContract = GetJsonAttributeUtil.getString(responseData, "isShowContract")
        // True only when isShowContract is exactly "02"; any other value, or no value, hides the
        // loan contract.
        showContract = "02" == isShowContract //是否显示借款合同

        // Only these five codes get a name; any other repayWay leaves repayWayName null.
        when(repayWay){
            "R9925"-> repayWayName = "等本等息"
            "R9926"-> repayWayName = "等额本息"
            "R9927"-> repayWayName = "等额本金"
            "R9928"-> repayWayName = "随借随还"
            "R9929"-> repayWayName = "按月付息,到期还本"
        }

        val jsonArray = GetJsonAttributeUtil.getJSONArray(responseData, "loanDetailList")
        if (null != jsonArray && jsonArray.length() > 0) {
            for (i in 0..jsonArray.length() - 1) {
                val itemJson = jsonArray.getJSONObject(i)
                val loanDetailItem = LoanDetailItem(itemJson)
                // For R9928 (随借随还) only items whose type is "3" are kept. Every other repay way
                // keeps all items in the order the server sent them.
                if (repayWay == "R9928") {
                    if (loanDetailItem.type == "3") {
                        loanDetailItems.add(loanDetailItem)
                    }
                } else {
                    loanDetailItems.add(loanDetailItem)
                }
            }
        }
        // Dates arrive as yyyy-MM-dd and are shown as yyyy年MM月dd日. An absent or empty value leaves
        // the field as "". A value in any other form makes parse throw out of the constructor.
        var srcDateFomat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE)
        var tarDateFormat = SimpleDateFormat("yyyy年MM月dd日", Locale.CHINESE)
        var startDateStr = GetJsonAttributeUtil.getString(responseData, "startDateStr")
        if (!TextUtils.isEmpty(startDateStr)) {
            startDate = tarDateFormat.format(srcDateFomat.parse(startDateStr))
        }
        var endDateStr = GetJsonAttributeUtil.getString(responseData, "endDateStr")
        if (!TextUtils.isEmpty(endDateStr)) {
            endDate = tarDateFormat.format(srcDateFomat.parse(endDateStr))
        }


    }

    /**
     * One entry of loanDetailList. It is an inner class, so each item holds a reference to its
     * LoanDetailInfo.
     */
    inner class LoanDetailItem(jsonObject: JSONObject) {
        val totalAmount: Double         // 列表当期还款金额
        val type: String?
        val prinAmt: Double
        val intAmt: Double
        val fintAmt: Double
        var repayDate: String = ""
            private set
        var repayDateCompact: String = ""
            private set


        init {
            totalAmount = GetJsonAttributeUtil.getDouble(jsonObject, "totalAmount")
            type = GetJsonAttributeUtil.getString(jsonObject, "type")
            prinAmt = GetJsonAttributeUtil.getDouble(jsonObject, "prinAmt")
            intAmt = GetJsonAttributeUtil.getDouble(jsonObject, "intAmt")
            fintAmt = GetJsonAttributeUtil.getDouble(jsonObject, "fintAmt")


            // The parsed date is kept in two forms: yyyyMMdd in repayDateCompact and yyyy年MM月dd日
            // in repayDate. Both stay "" when repayDateStr is empty.
            val dateStr = GetJsonAttributeUtil.getString(jsonObject, "repayDateStr")
            if (!TextUtils.isEmpty(dateStr)) {
                var dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE)
                val date: Date = dateFormat.parse(dateStr)
                dateFormat = SimpleDateFormat("yyyyMMdd", Locale.CHINESE)
                repayDateCompact = dateFormat.format(date)

                dateFormat = SimpleDateFormat("yyyy年MM月dd日", Locale.CHINESE)
                repayDate = dateFormat.format(date)
            }


        }
    }
}
