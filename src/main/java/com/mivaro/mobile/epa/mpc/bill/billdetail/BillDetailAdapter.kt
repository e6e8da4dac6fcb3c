package com.mivaro.mobile.epa.mpc.bill.billdetail

import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.support.v7.widget.RecyclerView
import com.mivaro.mobile.epa.kits.EpaKitsApplication
import com.mivaro.mobile.epa.kits.utils.ResUtil
import com.mivaro.mobile.epa.mpc.R

class BillDetailAdapter(dataList: List<BillDetailItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items = dataList

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val item = items[i]
        val viewHolder = holder as BillDetailViewHolder
        if (TextUtils.isEmpty(item.getTitle()) && TextUtils.isEmpty(item.getContent())) {
            //标题/内容都为空时隐藏
            viewHolder.titleView.visibility = View.GONE
            viewHolder.contentView.visibility = View.GONE
        } else {
            viewHolder.titleView.visibility = View.VISIBLE
            viewHolder.contentView.visibility = View.VISIBLE
        }
        viewHolder.titleView.text = item.getTitle()
        viewHolder.contentView.text = item.getContent()
        if (item.getContent().contains("")) {
            viewHolder.contentView.maxLines = 3
        } else {
            viewHolder.contentView.maxLines = 1
        }
        //检测是否需要高亮
        val v = viewHolder.contentView
        if (item.isHighlighted) {
            v.setTextColor(ResUtil.getColor(EpaKitsApplication.getInstance(), R.color.color_FF8000))
            v.typeface = Typeface.DEFAULT_BOLD
        } else {
            v.setTextColor(ResUtil.getColor(EpaKitsApplication.getInstance(), R.color.color_666666))
            v.typeface = Typeface.DEFAULT
        }

        // 为当前的item设置tag
        viewHolder.itemView.tag = i
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.mpc_item_bill_detail_item, parent, false)
        return BillDetailViewHolder(view)
    }

    fun setData(dataList: List<BillDetailItem>) {
        items = dataList
        notifyDataSetChanged()
    }

    class BillDetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.tvBillDetailTitle)
        val contentView: TextView = itemView.findViewById(R.id.tvBillDetailContent)
    }
}
