package com.mivaro.mobile.epa.mpc.addition

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.mivaro.mobile.epa.mpc.R

/**
 * 站点选择弹窗的列表适配器：每行显示一个站点名，选中行高亮。
 */
class LoanDetailCommonModel(private val context: Context) : BaseAdapter() {

    private val items = ArrayList<LineStation>()

    private var selectedIndex = 0

    fun setItems(list: List<LineStation>?) {
        // A null list keeps the current stations.
        list?.let {
            items.clear()
            items.addAll(it)
            notifyDataSetChanged()
        }
    }

    fun setSelectedIndex(index: Int) {
        selectedIndex = index
        notifyDataSetChanged()
    }

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Any = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder: ViewHolder = if (convertView == null) {
            ViewHolder(context, parent, R.layout.mpc_addition_dialog_site_item)
        } else {
            convertView.tag as ViewHolder
        }
        val name: TextView? = holder.findView(R.id.mpc_site_name)
        name?.text = items[position].name
        name?.setTextColor(Color.parseColor(if (selectedIndex == position) "#137AEF" else "#A1A1A1"))
        return holder.itemView
    }
}
