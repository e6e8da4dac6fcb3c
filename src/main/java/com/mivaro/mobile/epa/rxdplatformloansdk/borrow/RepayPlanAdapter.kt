package com.mivaro.mobile.epa.rxdplatformloansdk.borrow

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.mivaro.mobile.epa.rxdplatformloansdk.R

internal class RepayPlanAdapter(ctx: Context) : BaseAdapter() {
    private val items = ArrayList<RepayPlanItem>()
    private var inflater: LayoutInflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    /**
     * Copies the elements, so later changes to the caller's list do not reach the adapter.
     */
    fun setItems(list: ArrayList<RepayPlanItem>) {
        items.clear()
        items.addAll(list)
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Any? {
        // Out-of-range positions return null instead of throwing.
        if (items.size <= position || position < 0)
            return null

        return items[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, view: View?, parent: ViewGroup): View? {
        val count = items.size
        // Out-of-range positions hand back the recycled view untouched, which may be null.
        if (count == 0 || position < 0 || position > count - 1)
            return view


        val item = items[position]
        var convertView = view

        if (null == convertView) {
            convertView = inflater.inflate(R.layout.listview_rxdpl_borrow_repay_trial_item, parent, false)
        }
        // Views are looked up again on every call; no holder is cached on the row
        val vh = ViewHolder(convertView!!)

        // Serial numbers are 1-based, so position 0 shows "1".
        vh.tvSerNo.setText((position + 1).toString())
        vh.tvDate.setText(item.repayDate)
        vh.tvAmount.setText(item.totalAmount)

        // Connector lines join neighbouring rows, so the first row hides its upper line and the
        // last row hides its lower one. With a count of 3, row 0 shows only the lower line, row 1
        // shows both, and row 2 shows only the upper line. A single row hides both.
        if (position == 0) {
            vh.tvLineUp.setVisibility(View.GONE)
            if (count == 1)
                vh.tvLineDown.setVisibility(View.GONE)
            else
                vh.tvLineDown.setVisibility(View.VISIBLE)
        } else if (position == count - 1) {
            vh.tvLineUp.setVisibility(View.VISIBLE)
            vh.tvLineDown.setVisibility(View.GONE)
        } else {
            vh.tvLineUp.setVisibility(View.VISIBLE)
            vh.tvLineDown.setVisibility(View.VISIBLE)
        }

        return convertView
    }

    private inner class ViewHolder(view: View) {
        internal var tvSerNo: TextView = view.findViewById(R.id.repayplan_id) as TextView
        internal var tvDate: TextView = view.findViewById(R.id.repayplan_date) as TextView
        internal var tvAmount: TextView = view.findViewById(R.id.repayplan_amount) as TextView
        internal var tvLineUp: TextView = view.findViewById(R.id.repayplan_up_line) as TextView
        internal var tvLineDown: TextView = view.findViewById(R.id.repayplan_down_line) as TextView
    }
}
