package com.mivaro.mobile.epa.mpc.station

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mivaro.mobile.epa.mpc.R
import com.mivaro.mobile.epa.mpc.logging.MpcLogger

/**
 * 账单详情的周边线路：每行一条出站口到目的地的线路，末行的切换行在收起与全部之间切换，
 * 由 callback 决定显示哪份列表。
 */
class SurroundingAdapter(items: List<SurroundingItem>) : RecyclerView.Adapter<SurroundingAdapter.RouteHolder>() {

    private var items: List<SurroundingItem> = items

    var callback: Callback2? = null

    fun showCollapsedItems(list: List<SurroundingItem>) {
        items = list
        notifyDataSetChanged()
    }

    fun showExpandedItems(list: List<SurroundingItem>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RouteHolder {
        return RouteHolder(LayoutInflater.from(parent.context).inflate(R.layout.mpc_item_surrounding, parent, false))
    }

    override fun onBindViewHolder(holder: RouteHolder, position: Int) {
        val item = items[position]
        if (item.viewType == 2) {
            holder.origin.text = item.origin
            holder.destination.visibility = View.GONE
            holder.itemView.setOnClickListener {
                if (item.expanded) callback?.showCollapsed() else callback?.showExpanded()
            }
        } else {
            holder.origin.text = item.origin
            holder.destination.visibility = View.VISIBLE
            holder.destination.text = item.destination
            holder.itemView.setOnClickListener(null)
        }
    }

    class RouteHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val origin: TextView = itemView.findViewById(R.id.tvSurroundingOrigin)
        val destination: TextView = itemView.findViewById(R.id.tvSurroundingDestination)
    }

    /**
     * Switches the list between its collapsed and its full form.
     */
    interface Callback2 {
        fun showCollapsed()

        fun showExpanded()
    }

    companion object {
        /**
         * Logs each route found for the surroundings list.
         */
        fun reportRoute() {
            MpcLogger.logError("周边线路")
        }
    }
}
