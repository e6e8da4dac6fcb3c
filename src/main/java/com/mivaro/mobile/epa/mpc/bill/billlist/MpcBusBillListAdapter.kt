package com.mivaro.mobile.epa.mpc.bill.billlist

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.mivaro.mobile.epa.mpc.R
import com.mivaro.mobile.epa.mpc.TransitType
import com.mivaro.mobile.epa.mpc.billinfo.data.OrderItem
import com.mivaro.mobile.epa.mpc.status.RefundStatusMap
import com.mivaro.mobile.epa.mpc.util.ImageLoader2

/**
 * 乘车记录列表：每组一个下单月份，每行一条行程；点击交给 ItemClickListener。
 */
class MpcBusBillListAdapter(val activity: Activity?, private val tripType: String?, cityNo: String?) : MpcBillListBaseAdapter<OrderItem>(activity) {

    interface ItemClickListener {
        fun onBillClick(data: OrderItem)
    }

    private var itemClickListener: ItemClickListener? = null

    fun setOnItemClickListener(listener: ItemClickListener) {
        itemClickListener = listener
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, convertView: View?, parent: ViewGroup): View {
        val row: View
        val holder: MpcBillListMetroAdapter.ItemHolder
        if (convertView == null) {
            row = inflater.inflate(R.layout.mpc_item_bill_list_item_metro, parent, false)
            holder = MpcBillListMetroAdapter.ItemHolder(row)
            row.tag = holder
        } else {
            row = convertView
            holder = convertView.tag as MpcBillListMetroAdapter.ItemHolder
        }
        val order = groups[groupPosition].items[childPosition]
        holder.titleStartText.text = order.title
        holder.titleEndText.visibility = View.INVISIBLE
        holder.arrowImg.visibility = View.INVISIBLE
        holder.titleRightText.text = RefundStatusMap.getStatusMap()[order.orderStatus] ?: order.orderStatus
        holder.hintLeftText.text = order.orderAmount
        holder.hintRightText.text = "${order.date} ${order.time}"
        val placeholder = if (TransitType.METRO.typeCode == tripType) R.drawable.mpc_icon_train else R.drawable.mpc_icon_bus
        ImageLoader2.loadWithPlaceholder(order.iconUrl, placeholder, holder.iconImg)
        holder.itemView.setOnClickListener { itemClickListener?.onBillClick(order) }
        return row
    }
}
