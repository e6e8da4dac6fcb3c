package com.mivaro.mobile.epa.unionpay.code.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.android.volley.toolbox.ImageLoader
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.unionpay.code.R
import com.mivaro.mobile.epa.unionpay.code.response.SortedPayTypesResponse

/**
 * 付款方式列表；列表按服务端排好的顺序，第一项是当前使用的付款方式
 */
class PayMethodAdapter(private val context: Context) : BaseAdapter() {

    private val methods = ArrayList<SortedPayTypesResponse.PayTypeItem>()

    fun setData(data: List<SortedPayTypesResponse.PayTypeItem>?) {
        methods.clear()
        if (data != null) {
            methods.addAll(data)
        }
        notifyDataSetChanged()
    }

    override fun getCount(): Int = methods.size

    override fun getItem(position: Int): SortedPayTypesResponse.PayTypeItem = methods[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.union_pay_code_pay_method_item, parent, false)
        val item = methods[position]
        view.findViewById<TextView>(R.id.unionPayCode_method_name).text = item.name
        view.findViewById<TextView>(R.id.unionPayCode_method_info).text = item.cardSuffix
        view.findViewById<ImageView>(R.id.unionPayCode_method_checked).visibility = if (position == 0) View.VISIBLE else View.INVISIBLE
        VolleyRequestController.getInstance().imageLoader.get(item.iconUrl, ImageLoader.getImageListener(
                view.findViewById<ImageView>(R.id.unionPayCode_method_icon), 0, R.drawable.union_pay_code_bank_default))
        return view
    }
}
