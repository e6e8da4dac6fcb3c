package com.mivaro.mobile.epa.mpc.bill.billdetail

import java.util.ArrayList

/**
 * 账单详情页数据源
 */
class BillDetailData {
    private var title: String? = ""          // 标题
    private var subtitle: String = ""       // 子标题
    private var amount: String = ""         // 金额
    private var status: String = ""        // 状态
    private var billNo: String = ""         // 订单号
    private var remark: String? = null  // 备注
    private var extraInfo: String = ""      // 额外信息
    private var totalAmount: String = ""    // 合计
    private var createTime: String = ""        // 下单时间

    private var tradeTime: String = ""          // 交易时间
    private var merchantName: String? = ""       // 商户名称
    private var discountText: String? = ""      // 优惠
    private var couponText: String = ""        // 优惠券
    private var payStatusText: String = ""      // 支付状态
    private var cardNo: String = ""             // 付款卡
    private var bankName: String? = ""          // 付款银行
    private var payType: String = ""            // 支付方式

    private var detailItems: ArrayList<CheckedKeyValuePair> = ArrayList() // 明细
    private var keyValueItems: ArrayList<KeyValuePair> = ArrayList()
    private var refundItems: ArrayList<KeyValuePair> = ArrayList() // 退款信息

    fun getTitle(): String? {
        return title
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    fun getSubtitle(): String {
        return subtitle
    }

    fun setSubtitle(subtitle: String) {
        this.subtitle = subtitle
    }

    fun getAmount(): String {
        return amount
    }

    fun setAmount(amount: String) {
        this.amount = amount
    }

    fun getStatus(): String {
        return status
    }

    fun setStatus(status: String) {
        this.status = status
    }

    fun getBillNo(): String {
        return billNo
    }

    fun setBillNo(billNo: String) {
        this.billNo = billNo
    }

    fun getRemark(): String? {
        return remark
    }

    fun setRemark(remark: String?) {
        this.remark = remark
    }

    fun getExtraInfo(): String {
        return extraInfo
    }

    fun setExtraInfo(extraInfo: String) {
        this.extraInfo = extraInfo
    }

    fun getTotalAmount(): String {
        return totalAmount
    }

    fun setTotalAmount(totalAmount: String) {
        this.totalAmount = totalAmount
    }

    fun getCreateTime(): String {
        return createTime
    }

    fun setCreateTime(createTime: String) {
        this.createTime = createTime
    }

    fun getTradeTime(): String {
        return tradeTime
    }

    fun setTradeTime(tradeTime: String) {
        this.tradeTime = tradeTime
    }

    fun getMerchantName(): String? {
        return merchantName
    }

    fun setMerchantName(merchantName: String?) {
        this.merchantName = merchantName
    }

    fun getDiscountText(): String? {
        return discountText
    }

    fun setDiscountText(discountText: String?) {
        this.discountText = discountText
    }

    fun getCouponText(): String {
        return couponText
    }

    fun setCouponText(couponText: String) {
        this.couponText = couponText
    }

    fun getPayStatusText(): String {
        return payStatusText
    }

    fun setPayStatusText(payStatusText: String) {
        this.payStatusText = payStatusText
    }

    fun getCardNo(): String {
        return cardNo
    }

    fun setCardNo(cardNo: String) {
        this.cardNo = cardNo
    }

    fun getBankName(): String? {
        return bankName
    }

    fun setBankName(bankName: String?) {
        this.bankName = bankName
    }

    fun getPayType(): String {
        return payType
    }

    fun setPayType(payType: String) {
        this.payType = payType
    }

    fun getDetailItems(): ArrayList<CheckedKeyValuePair> {
        return detailItems
    }

    fun getKeyValueItems(): ArrayList<KeyValuePair> {
        return keyValueItems
    }

    fun getRefundItems(): ArrayList<KeyValuePair> {
        return refundItems
    }

    class KeyValuePair {
        private var key = ""
        private var value = ""

        constructor(key: String, value: String) {
            this.key = key
            this.value = value
        }

        constructor() {}

        /**
         * Gets key.
         *
         * @return Value of key.
         */
        fun getKey(): String {
            return key
        }

        /**
         * Gets value.
         *
         * @return Value of value.
         */
        fun getValue(): String {
            return value
        }
    }

    class CheckedKeyValuePair {
        private var isChecked: Boolean = false
        private var key: String = ""
        private var value: String = ""

        constructor(key: String, value: String, isChecked: Boolean) {
            this.key = key
            this.value = value
            this.isChecked = isChecked
        }

        constructor() {}

        /**
         * Gets isChecked.
         *
         * @return Value of isChecked.
         */
        fun isChecked(): Boolean {
            return isChecked
        }

        /**
         * Gets key.
         *
         * @return Value of key.
         */
        fun getKey(): String {
            return key
        }

        /**
         * Gets value.
         *
         * @return Value of value.
         */
        fun getValue(): String {
            return value
        }
    }

    companion object {
        /**
         * 支付类型转换值
         */
        private val PAY_TYPE_DRAW = mapOf(
            "" to "",
            "REMITTANCE_DHZF" to "",
            "PUBLICACCOUNT_PUBLICPAYMENT" to "",
            "PUBLICACCOUNT_INTWH" to "",
            "PREPAID_RECHARGE" to "",
            "OTHER_THIRDPARTY" to "",
            "OTHER_QUICKPAYMENT" to "",
            "" to "",
            "EPP_PROMOTION" to "",
            "EPP_PRELICENSING" to "",
            "EPP_LOANPAYMENT" to "",
            "" to "",
            "EPP_CREDITPAYMENT" to "",
            "EPP_COUPONST" to "",
            "EPP_COUPONS" to "",
            "EPP_BALANCE" to "",
            "DEBIT_YBCOLLPAY" to "",
            "DEBIT_QUICKPAYMENT" to "",
            "DEBIT_PLCOLLPAY" to "",
            "DEBIT_NETPAY" to "",
            "DEBIT_FUNDPAYMENT" to "",
            "DEBIT_COLLPAY" to "",
            "DEBIT_B2B" to "",
            "DEBITCREDIT_NETPAY" to "\u501f\u8d37\u6df7\u5408\u4e2a\u4eba\u7f51\u94f6",
            "CREDIT_QUICKPAYMENT" to "",
            "CREDIT_QUICKPAYINSTALLMENT" to ""
        )
    }
}
