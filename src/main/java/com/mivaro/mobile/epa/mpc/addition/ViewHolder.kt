package com.mivaro.mobile.epa.mpc.addition

import android.content.Context
import android.support.annotation.IdRes
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class ViewHolder(context: Context, group: ViewGroup?, layoutId: Int) {
    lateinit var itemView: View
    private val views: SparseArray<View>

    init {
        itemView = LayoutInflater.from(context).inflate(layoutId, group, false)
        // The holder is stored in the view's tag so it can be recovered from the inflated view.
        itemView.tag = this
        views = SparseArray()
    }

    /**
     * Found views are cached by id, but misses are not, so a missing id is searched again on every
     * call. The cast is unchecked.
     */
    fun <T : View> findView(@IdRes viewId: Int): T? {
        var view: View? = views[viewId]
        if (view == null) {
            view = itemView.findViewById(viewId)
            if (view != null) {
                views.put(viewId, view)
            }
        }
        return view as T?
    }
}
