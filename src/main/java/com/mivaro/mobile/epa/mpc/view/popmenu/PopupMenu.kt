package com.mivaro.mobile.epa.mpc.view.popmenu

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import com.mivaro.mobile.epa.mpc.R
import com.mivaro.mobile.epa.mpc.home.MpcHomeMenuListener

class PopupMenu(private val context: Context) {
    private val inflater: LayoutInflater
    private val windowManager: WindowManager
    private var widthDp = 120
    private var listView: ListView?
    private val popupWindow: PopupWindow?
    private val items: MutableList<PopMenuItem>
    private var listener: OnItemSelectListener? = null

    init {
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        items = ArrayList()
        windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        val scale = dm.scaledDensity
        popupWindow = PopupWindow(context)
        val menuView = inflater.inflate(R.layout.mpc_home_popup_menu, null)
        listView = menuView.findViewById<View>(R.id.items) as ListView
        popupWindow!!.contentView = menuView
    }

    /**
     * Copies into the menu's own list. Passing null just clears it.
     */
    fun setItems(list: List<PopMenuItem>?) {
        items.clear()
        if (list != null) {
            items.addAll(list)
        }
    }

    fun show(view: View?) {
        // Showing with no items throws instead of opening an empty popup.
        if (items.size == 0) {
            throw IllegalStateException("PopupMenu#add was not called with a menu item to display.")
        }
        if (context is Activity) {
            // Dims the activity window to half alpha while the popup is open. dismiss() restores
            // it.
            setWindowAlpha(context, 0.5f)
        }
        val resources = context.resources
        val scale = resources.displayMetrics.density
        // Converts dp to px and rounds. For example, 120dp at density 3.0 gives 360.5, which
        // becomes 360px.
        val widthPx = (widthDp * scale + 0.5f).toInt()
        popupWindow!!.width = widthPx
        popupWindow.height = LinearLayout.LayoutParams.WRAP_CONTENT
        popupWindow.isTouchable = true
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val adapter: ArrayAdapter<PopMenuItem> = PopupMenuAdapter(context, items)
        listView!!.adapter = adapter
        listView!!.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                // The listener must implement MpcHomeMenuListener or the cast throws. The popup
                // closes even when no listener is set.
                if (listener != null) {
                    val item = items[position]
                    (listener as MpcHomeMenuListener).onMenuItemSelected(item)
                }
                dismiss()
            }
        }
        // With no anchor, the context must be an Activity. The popup is pinned 60px in from the
        // top-right corner of the decor view.
        if (view == null) {
            val contentView = (context as Activity).window.decorView
            popupWindow.setOnDismissListener { if (context is Activity && !context.isFinishing) setWindowAlpha(context, 1f) }
            popupWindow!!.showAtLocation(contentView, Gravity.TOP or Gravity.RIGHT, 60, 60)
        } else {
            val height = view.width
            val dmgwidth = view.measuredHeight / 3
            // MeasureSpec 0 means UNSPECIFIED, so the content reports its natural width before it
            // is shown.
            popupWindow!!.contentView.measure(0, 0)
            val mScreenWidth = popupWindow!!.contentView.measuredWidth
            popupWindow.contentView.setOnKeyListener(object : View.OnKeyListener {
                override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                    if (KeyEvent.KEYCODE_BACK == keyCode) {
                        dismiss()
                        // Returning true consumes the back key so the popup closes instead of the
                        // activity.
                        return true
                    }
                    return false
                }
            })
            popupWindow.setOnDismissListener(object : PopupWindow.OnDismissListener {
                override fun onDismiss() {
                    // Skips restoring alpha when the activity is already finishing.
                    if (context is Activity && !context.isFinishing()) {
                        setWindowAlpha(context, 1f)
                    }
                }
            })
            // The x offset places the popup's right edge 6px past the anchor's left edge. The y
            // offset lifts it by a third of the anchor's height, for example 30px for a 90px
            // anchor.
            popupWindow!!.showAsDropDown(view, -mScreenWidth + 6, -dmgwidth)
        }
    }

    fun setWindowAlpha(context: Activity, alpha: Float) {
        val layoutParams = context.window.attributes
        layoutParams.alpha = alpha
        // FLAG_DIM_BEHIND is added on every call, including the one that restores alpha to 1.
        context.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        context.window.attributes = layoutParams
    }

    fun dismiss() {
        if (popupWindow != null && popupWindow.isShowing) {
            popupWindow.dismiss()
        }
        if (context is Activity) {
            setWindowAlpha(context, 1f)
        }
    }

    fun setOnItemSelectListener(listener: OnItemSelectListener) {
        this.listener = listener
    }

    interface OnItemSelectListener {
    }

    internal class ItemViewHolder {
        var title: TextView? = null
    }

    /**
     * Passing 0 as the resource is fine because getView inflates its own row layout. Rows are
     * reused, with the holder kept in the view tag.
     */
    private inner class PopupMenuAdapter(context: Context, objects: List<PopMenuItem>) : ArrayAdapter<PopMenuItem>(context, 0, objects) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var convertView = convertView
            val viewHolder: ItemViewHolder
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.mpc_home_pop_menu_list_item, null)
                viewHolder = ItemViewHolder()
                viewHolder.title = convertView.findViewById<View>(R.id.title) as TextView
                convertView.tag = viewHolder
            } else {
                viewHolder = convertView.tag as ItemViewHolder
            }
            val item = getItem(position)
            viewHolder.title!!.text = item!!.label
            return convertView
        }
    }

}
