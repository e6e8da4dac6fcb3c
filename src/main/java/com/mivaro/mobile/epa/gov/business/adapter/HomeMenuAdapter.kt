package com.mivaro.mobile.epa.gov.business.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.android.volley.toolbox.ImageLoader
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.gov.business.R
import com.mivaro.mobile.epa.gov.business.model.AppInfo

class HomeMenuAdapter(private val context: Context) : BaseAdapter() {

    private val dataList = ArrayList<AppInfo>()
    fun setDataList(list: MutableList<AppInfo>?) {
        // A null list clears the menu, the same as an empty list.
        dataList.clear()
        if (list != null)
            dataList.addAll(list)
        notifyDataSetChanged()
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
        val holder = if (convertView == null) ListViewHolder(context, parent, R.layout.gov_business_home_menu_item)
        else convertView.tag as ListViewHolder
        val ai = dataList[position]
        val title: TextView? = holder.findView(R.id.gov_business_menu_item_title)
        title?.text = ai.appName
        // "-1" marks the "more" entry, which uses a local icon
        if ("-1" == ai.id) {
            val icon: ImageView? = holder.findView(R.id.gov_business_menu_item_icon)
            icon?.setImageResource(R.drawable.gov_business_menu_more)
        } else
            VolleyRequestController.getInstance().imageLoader.get(ai.icon, ImageLoader.getImageListener(holder.findView(R.id.gov_business_menu_item_icon),
                0, R.drawable.gov_business_menu_default))
        return holder.itemView
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the current list.
     */
    fun getMenuItem(position: Int) = dataList[position]
}
