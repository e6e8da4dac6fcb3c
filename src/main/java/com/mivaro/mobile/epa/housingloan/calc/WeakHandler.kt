package com.mivaro.mobile.epa.housingloan.calc

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference

class WeakHandler<T>(o: T, iHandler: WeakHandler.MessageListener) : Handler() {
    private val weakReference: WeakReference<T>
    private val listener: MessageListener

    init {
        Looper.getMainLooper()
        this.weakReference = WeakReference(o)
        this.listener = iHandler
    }
    override fun handleMessage(msg: Message?) {
        super.handleMessage(msg)
        if (this.weakReference.get() != null) {
            listener.handleMessage(msg!!)
        }
    }

    interface MessageListener {
        fun handleMessage(msg: Message)
    }
}
