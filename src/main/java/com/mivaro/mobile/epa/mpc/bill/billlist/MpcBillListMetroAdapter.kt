package com.mivaro.mobile.epa.mpc.bill.billlist

import android.app.Activity
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.mivaro.mobile.epa.kits.EpaKitsApplication
import com.mivaro.mobile.epa.kits.utils.ResUtil
import com.mivaro.mobile.epa.mpc.R
import com.mivaro.mobile.epa.mpc.bill.billdetail.MpcBillDetailActivity
import com.mivaro.mobile.epa.mpc.billinfo.data.BillList
import com.mivaro.mobile.epa.mpc.util.ImageLoader2

class MpcBillListMetroAdapter(val activity: Activity?) : MpcBillListBaseAdapter<BillList.Order>(activity) {
    /**
     * Used as the request code when opening the detail screen, so the result must be matched
     * against 9999.
     */
    private val maxCount = 9999

    override fun getChildView(groupPosition: Int, childPosition: Int, convertView: View?, parent: ViewGroup): View {
        val row: View
        val holder: ItemHolder
        if (convertView == null) {
            row = inflater.inflate(R.layout.mpc_item_bill_list_item_metro, parent, false)
            holder = ItemHolder(row)
            row.tag = holder
        } else {
            row = convertView
            holder = convertView.tag as ItemHolder
        }
        // Rows are recycled, so every view below is set on each bind. A skipped field would show
        // values from another order.
        val order = groups[groupPosition].items[childPosition]
        val extra = order.extra
        holder.titleRightText.text = extra.message
        val isCancelOrDelay = extra.showBadge
        val rightText = holder.titleRightText
        // Highlighted titles are orange and bold. The else branch must reset both colour and
        // typeface for reused rows.
        if (isCancelOrDelay) {
            rightText.setTextColor(ResUtil.getColor(EpaKitsApplication.getInstance(), R.color.color_FF8000))
            rightText.typeface = Typeface.DEFAULT_BOLD
        } else {
            rightText.setTextColor(ResUtil.getColor(EpaKitsApplication.getInstance(), R.color.color_666666))
            rightText.typeface = Typeface.DEFAULT
        }
        holder.titleStartText.text = extra.iconUrl
        // INVISIBLE rather than GONE keeps the space of the end title and arrow, so the row layout
        // does not shift when there is no end title.
        if (TextUtils.isEmpty(extra.linkUrl)) {
            holder.titleEndText.visibility = View.INVISIBLE
            holder.arrowImg.visibility = View.INVISIBLE
        } else {
            holder.titleEndText.visibility = View.VISIBLE
            holder.arrowImg.visibility = View.VISIBLE
            holder.titleEndText.text = extra.linkUrl
        }
        holder.hintLeftText.text = extra.code
        holder.hintRightText.text = extra.tag
        // Rows with status "15" hide the right hint. Other rows show it again, undoing the hiding
        // on a recycled row.
        if (("15" == order.status)) {
            holder.hintRightText.visibility = View.GONE
        } else {
            holder.hintRightText.visibility = View.VISIBLE
        }

        // orderNo is the image source. The train icon is the placeholder.
        ImageLoader2.loadWithPlaceholder(order.orderNo, R.drawable.mpc_icon_train, holder.iconImg)

        // A new listener is set on each bind so the click uses this row's order, not one from an
        // earlier use of the view.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                MpcBillDetailActivity.startForResult(activity, "00", order.orderId, maxCount)
            }

        })
        return row
    }

    class ItemHolder(val itemView: View) {
        val iconImg: ImageView = itemView.findViewById(R.id.mBillItemIconImg)
        val titleStartText: TextView = itemView.findViewById(R.id.mBillItemTitleStartText)
        val titleEndText: TextView = itemView.findViewById(R.id.mBillItemTitleEndText)
        val arrowImg: ImageView = itemView.findViewById(R.id.mBillItemArrowImg)
        val titleRightText: TextView = itemView.findViewById(R.id.mBillItemTitleRightText)
        val hintLeftText: TextView = itemView.findViewById(R.id.mBillItemHintLeftText)
        val hintRightText: TextView = itemView.findViewById(R.id.mBillItemHintRightText)
    }
}
