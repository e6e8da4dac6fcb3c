package com.mivaro.mobile.epa.coupon2

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.mivaro.mobile.epa.R
import com.mivaro.mobile.epa.billpay.RxdInfo.RxdCoupon

/**
 * 卡券列表RecyclerView的适配器
 */
class CouponAdapter(private val dataList: List<RxdCoupon>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var selectedPosition: Int = -1
    private var itemClickListener: OnCouponClickListener? = null

    /**
     * If several items are marked selected, the last one wins.
     */
    init {
        dataList.indices
                .filter { dataList[it].isSelected }
                .forEach { selectedPosition = it }
    }

    /**
     * 点击事件监听接口
     */
    interface OnCouponClickListener{
        fun onItemClick(view: View,pos: Int)
    }
    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as CouponViewHolder
        val item = dataList[position]
        viewHolder.titleView.text = item.couponName
        // Shows "使用日期：" followed by the begin date, "-" and the end date, each as year.month.day.
        viewHolder.contentView.text = StringBuilder("使用日期：").append(formatDate(item.couponBeginDate))
                .append("-").append(formatDate(item.couponEndDate)).toString()
        // Only the selected row shows the check image. Other rows hide it completely.
        viewHolder.checkView.isSelected = item.isSelected
        if (item.isSelected){
            viewHolder.checkView.visibility = View.VISIBLE
        }else{
            viewHolder.checkView.visibility = View.GONE
        }

        viewHolder.itemView.setOnClickListener {
            // 未选中任何项时默认视为第一项已选中
            if (selectedPosition == -1) {
                selectedPosition = 0
            }
            // Clicking the row that is already selected changes nothing and fires no callback.
            // With nothing selected, clicking row 0 also does nothing.
            if (selectedPosition != position) {
                // Both the old and the new row are refreshed, so only one row keeps the check
                // mark.
                dataList[selectedPosition].isSelected = false
                notifyItemChanged(selectedPosition)
                selectedPosition = position
                dataList[selectedPosition].isSelected = true
                notifyItemChanged(selectedPosition)
                itemClickListener?.onItemClick(viewHolder.itemView, position)
            }
        }

    }

    /**
     * 时间格式YYYYMMDD转YYYY.MM.DD
     */
    private fun formatDate(time: String): String{
        // Characters 0-3, 4-5 and 6-7 become year, month and day. Anything after index 8 is
        // dropped. Input shorter than 8 characters throws.
        val year = time.substring(0, 4)
        val month = time.substring(4, 6)
        val day = time.substring(6, 8)
        return "$year.$month.$day"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.wayward_pay_coupons_item, parent, false)
        return CouponViewHolder(view)
    }

    fun setOnItemClickListener(onItemClickListener: OnCouponClickListener){
        this.itemClickListener = onItemClickListener
    }
    inner class CouponViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView = view.findViewById<View>(R.id.tvTitle) as TextView
        val contentView = view.findViewById<View>(R.id.tvContent) as TextView
        val checkView = view.findViewById<View>(R.id.ivSingle) as ImageView

    }
}
