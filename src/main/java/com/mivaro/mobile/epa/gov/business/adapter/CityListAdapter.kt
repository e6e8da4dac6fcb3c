package com.mivaro.mobile.epa.gov.business.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.mivaro.mobile.epa.gov.business.R
import com.mivaro.mobile.epa.gov.business.model.CityInfo

class CityListAdapter(private val context: Context) : BaseAdapter() {

    private val dataList = ArrayList<CityInfo>()

    /**
     * Starts at 0, so the first city shows as selected until setSelectedPosition is called;
     * replacing the list does not reset it.
     */
    private var selectedPosition = 0

    fun setDataList(list: List<CityInfo>?){
        // A null list is ignored and the current cities stay; an empty list clears them.
        list?.let {
            dataList.clear()
            dataList.addAll(it)
            notifyDataSetChanged()
        }
    }

    override fun getCount(): Int {
        return dataList.size
    }

    override fun getItem(position: Int): Any {
        return dataList[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder: ListViewHolder = if (convertView == null){
            ListViewHolder(context, parent, R.layout.gov_business_dialog_city_item)
        }else{
            convertView.tag as ListViewHolder
        }
        val cityInfo = dataList[position]
        val cityName: TextView? = holder.findView(R.id.gov_business_dialog_city_name)
        cityName?.text = cityInfo.cityName
        // Both colours are set on every bind because a recycled row keeps the colour of the row it
        // last showed.
        cityName?.setTextColor(Color.parseColor(
                    if (selectedPosition == position) "#137AEF" else "#A1A1A1"
                ))
        return holder.itemView
    }

    fun setSelectedPosition(position: Int){
        this.selectedPosition = position
        notifyDataSetChanged()
    }
}
