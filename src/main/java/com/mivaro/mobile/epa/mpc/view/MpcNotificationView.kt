package com.mivaro.mobile.epa.mpc.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.mivaro.mobile.epa.mpc.R
import kotlinx.android.synthetic.main.mpc_view_notification.view.*

class MpcNotificationView : RelativeLayout {

    // Only the attribute-set constructor exists, so this view is meant to be inflated from XML.
    constructor(context: Context, attrs: AttributeSet)
            : super(context, attrs) {
        View.inflate(context, R.layout.mpc_view_notification, this)
        // The default close action hides the whole bar; setCloseListener replaces it.
        close.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                visibility = View.GONE
            }
        })
    }

    fun showNotification(text: String, listener: View.OnClickListener?) {
        visibility = View.VISIBLE
        textView.text = text
        // A null listener clears earlier handlers, so a reused bar does not fire the previous
        // action.
        if (listener != null) {
            textView.setOnClickListener(listener)
            loudSpeaker.setOnClickListener(listener)
        } else {
            textView.setOnClickListener(null)
            loudSpeaker.setOnClickListener(null)
        }
    }

    fun setCloseListener(listener: View.OnClickListener?) {
        // A null listener keeps the current close handler, including the default hide.
        if (listener != null) {
            close.setOnClickListener(listener)
        }
    }

}
