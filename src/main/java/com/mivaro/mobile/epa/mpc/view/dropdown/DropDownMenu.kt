package com.mivaro.mobile.epa.mpc.view.dropdown

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.ViewFlipper
import com.mivaro.mobile.epa.kits.EpaKitsApplication
import com.mivaro.mobile.epa.kits.utils.ResUtil
import com.mivaro.mobile.epa.mpc.R

/**
 * @Description: 下拉menu
 */
class DropDownMenu(private val currentStatus: String, private val context: Context, private val dataList: MutableList<DropDownItem>, menuStyle: Int = 0, private val onDataUpdateListener: OnDataUpdateListener):
        PopupWindow(context) {
    private var contentView: View? = LayoutInflater.from(context).inflate(R.layout.mpc_view_drop_down_menu, null)
    private var recyclerView: RecyclerView? = null
    private var adapter: MenuAdapter? = null

    init {
        val viewFlipper = ViewFlipper(context)
        viewFlipper.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        viewFlipper.addView(contentView)
        // Adding the content as the flipper's only child keeps it on screen whatever the flip
        // interval is.
        viewFlipper.flipInterval = 6000000
        setContentView(viewFlipper)
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setFocusable(true)
        // A transparent background lets only the inflated layout show.
        setBackgroundDrawable(ColorDrawable(0))
        update()


        recyclerView = contentView?.findViewById(R.id.recyclerViewStatusList)
        recyclerView?.run {
            layoutManager = LinearLayoutManager(context)
        }
        // The adapter holds the same list object as the menu, so changes made in selectItem show
        // after a redraw.
        adapter = MenuAdapter(currentStatus, dataList)
        adapter?.setListener(DropDownSelectListener(this))
        recyclerView?.run {
            adapter = this@DropDownMenu.adapter
        }
    }

    /**
     * Keeps single selection: every item is cleared, then only the item at position is marked. A
     * position outside dataList throws IndexOutOfBoundsException before any listener is called.
     */
    fun selectItem(position: Int) {
        for (item in dataList) {
            item.selected = false
        }
        dataList[position].apply {
            selected = true
        }
        adapter?.setData(dataList)
        // The listener runs after the adapter redraw, so it sees the new selection.
        onDataUpdateListener.onItemSelected(dataList[position])
    }

    class MenuAdapter(currentStatus: String, private var dataList: MutableList<DropDownItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

        private var listener: OnMenuClickListener? = null

        fun setListener(listener: OnMenuClickListener) {
            this.listener = listener
        }

        override fun getItemCount(): Int = dataList.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as MenuViewHolder).apply {
                val selectedItem = dataList[position]
                // The click listener is set again on every bind because holders are recycled
                // across rows.
                itemView.setOnClickListener(this@MenuAdapter)
                menuText.setText(selectedItem.itemContent)
                selectedItem.run {
                    if (selected) {
                        menuText.setTextColor(ResUtil.getColor(EpaKitsApplication.getInstance(), R.color.color_1F86ED))
                        menuIcon.visibility = View.VISIBLE
                    } else {
                        menuText.setTextColor(ResUtil.getColor(EpaKitsApplication.getInstance(), R.color.color_333333))
                        menuIcon.visibility = View.GONE
                    }
                }
                // The tag holds the position at bind time, and onClick reads it back to find the
                // item.
                itemView.tag = position
            }
        }

        /**
         * Does nothing until setListener is called. The listener must be a DropDownSelectListener,
         * or the cast throws ClassCastException.
         */
        override fun onClick(v: View) {
            listener?.run {
                val position = v.tag as Int
                val menu = (this as DropDownSelectListener).menu
                menu.selectItem(position)
                menu.dismiss()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.mpc_item_drop_down_menu_item, parent, false)
            return MenuViewHolder(view)
        }

        fun setData(dataList: MutableList<DropDownItem>) {
            this.dataList = dataList
            notifyDataSetChanged()
        }

        interface OnMenuClickListener

        class MenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val menuText: TextView = itemView.findViewById(R.id.tvDropDownMenu)
            val menuIcon: ImageView = itemView.findViewById(R.id.tvDropDownIcon)

        }
    }

    interface OnDataUpdateListener {
        fun onItemSelected(selectedItem: DropDownItem)
    }
}
