package com.mivaro.mobile.epa.mpc.billinfo.data

import java.util.Date

/**
 * 账单列表
 */

class BillList {
    //账单集合
    var orders: ArrayList<Order> = arrayListOf()
        set

    /**
     * Most text fields default to "" rather than null. date, address, phone and detail start as
     * null.
     */
    class Order {
        var orderId: String = ""//支付订单号
        var orderNo :String? = ""//商户订单号
        var title: String = ""//标题
        var shopName:String = ""//商户名
        var merchantId:String = ""//商户ID
        var payStatus :String = ""//支付状态
        var subtitle: String? = ""//消费场景
        var date: Date? = null//交易时间
        var status: String? = "" // 交易状态
        // 退款状态
        var refundStatus: String? = ""
        var payMethod: String? = ""//支付方式
        var amount: String? = ""//交易金额
        var logo: String?  = ""//商户图标
        var remark: String?  = ""//订单全名（备注）
        var address: String? = null
        var phone: String? = null
        // 详细信息
        var detail: OrderDetail? = null//交易单位

        // 订单详情跳转链接
        var redirectUrl: String? = ""
        var buttonText: String? = ""
        // 订单详细内容
        var items: ArrayList<OrderItem> = arrayListOf()

        var products: ArrayList<OrderProduct>  = arrayListOf()

        // 订单扩展信息
        var extra: OrderExtra = OrderExtra()

        class OrderDetail {
            // 标签
            var label: String = ""
            // 标签值
            var value: String? = null
            // 金额单位
            var unit: String = ""
            // 标签提示
            var hint: String? = null
        }

        class OrderItem {
            var name: String = ""
            var content: String = ""
        }

        class OrderProduct {
            var productName: String = ""
            var productId: String = ""
            var selected: Boolean = false
        }

        class OrderExtra {
            public var showBadge: Boolean = false
            public var iconUrl: String? = ""
            public var linkUrl: String? = ""
            public var badge: String? = ""
            var code: String = ""
            var message: String = ""
            var tag: String? = ""
        }

    }
}
