package com.mivaro.mobile.epa.gov.business.adapter

import android.content.Context
import android.support.annotation.IdRes
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class ListViewHolder(context : Context, parent : ViewGroup?, layoutId: Int) {
    lateinit var itemView: View
    init {
        itemView = LayoutInflater.from(context).inflate(layoutId, parent, false)
        // The holder is stored as the tag so getView can get it back from a recycled convertView.
        itemView.tag = this
    }
    private val views = SparseArray<View>()

    // Caches looked-up child views by id
    fun <T : View> findView(@IdRes id : Int) : T?{
        var view = views[id]
        // Ids not found are not cached and are searched again on each call.
        if(view == null){
            view = itemView.findViewById(id)
            if (view != null)
                views.put(id, view)
        }
        // The cast is unchecked, so a wrong T fails at the caller's assignment.
        return view as T?
    }
}
