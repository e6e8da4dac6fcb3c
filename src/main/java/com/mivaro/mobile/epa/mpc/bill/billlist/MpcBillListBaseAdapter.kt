package com.mivaro.mobile.epa.mpc.bill.billlist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pal.oa.nzl.util.ui.taskmodel.GroupedListAdapter
import com.mivaro.mobile.epa.mpc.R
import com.mivaro.mobile.epa.mpc.billinfo.data.LabeledList

/**
 * Two-level list: each LabeledList is a group and its items are the children. Subclasses supply
 * the child views.
 */
abstract class MpcBillListBaseAdapter<T>(ctx: Context?) : GroupedListAdapter() {
    protected val inflater: LayoutInflater = LayoutInflater.from(ctx)
    protected val groups = ArrayList<LabeledList<T>>()

    class GroupHolder(itemView: View) {
        val nameText: TextView = itemView.findViewById(R.id.mBillGroupNameText)
        val amountText: TextView = itemView.findViewById(R.id.mBillGroupAmountText)
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any? {
        // Both positions must be in range, or the list lookup throws.
        return groups[groupPosition].items[childPosition]
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return groups[groupPosition].items.size
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return 0
    }

    override fun getGroupCount(): Int {
        return groups.size
    }

    override fun getGroupView(groupPosition: Int, convertView: View?, parent: ViewGroup): View {
        val row: View
        val holder: GroupHolder
        if (convertView == null) {
            row = inflater.inflate(R.layout.mpc_item_bill_list_group, parent, false)
            holder = GroupHolder(row)
            // The holder is kept in the row tag so recycled rows skip findViewById. A recycled
            // group row must carry a GroupHolder tag, or the cast below fails.
            row.tag = holder
        } else {
            row = convertView
            holder = convertView.tag as GroupHolder
        }
        val group = groups[groupPosition]
        holder.nameText.text = group.label
        return row
    }

    /**
     * Replaces all groups rather than merging. Entries are copied into this adapter's own list,
     * and an empty input leaves zero groups.
     */
    fun setData(dataList: List<LabeledList<T>>) {
        groups.clear()
        groups.addAll(dataList)
        this.notifyDataSetChanged()
    }
}
