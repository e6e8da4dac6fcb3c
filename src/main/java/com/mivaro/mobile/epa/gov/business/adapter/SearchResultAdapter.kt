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

class SearchResultAdapter(private val context: Context) : BaseAdapter() {

    private var dataList = ArrayList<AppInfo>()

    /**
     * Items are copied into the adapter's own list, so later changes to the passed list appear
     * only after another call.
     */
    fun setDataList(list: ArrayList<AppInfo>?){
        // A null list clears the results, the same as an empty list.
        dataList.clear()
        if (list!=null)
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
        val holder : ListViewHolder = if(convertView==null) ListViewHolder(context, parent, R.layout.gov_business_item_search_result)
                                        else convertView.tag as ListViewHolder
        val appInfo = dataList[position]
        val title : TextView? = holder.findView(R.id.gov_business_menu_item_title)
        title ?.text = appInfo.appName
        val desc: TextView? = holder.findView(R.id.gov_business_menu_item_desc)
        desc ?.text = appInfo.unitName

        // A recycled icon keeps its previous image until this request returns. It shows the
        // default drawable only on error.
        VolleyRequestController.getInstance().imageLoader.get(appInfo.icon,
            ImageLoader.getImageListener(holder.findView(R.id.gov_business_menu_item_icon),
                0, R.drawable.gov_business_menu_default))
        return holder.itemView
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the current results.
     */
    fun getResultItem(position: Int) = dataList[position]
}
