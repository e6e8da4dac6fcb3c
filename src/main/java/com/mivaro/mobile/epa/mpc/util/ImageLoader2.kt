package com.mivaro.mobile.epa.mpc.util

import android.app.Activity
import android.content.Context
import android.os.Build
import android.widget.ImageView
import com.mivaro.mobile.epa.kits.utils.LogUtils
import text.CommonUtils2

object ImageLoader2 {
    fun load(url: String?,target: ImageView) {
        // A rejected context skips the load entirely, so the view keeps whatever it showed before.
        if(!isContextValid(target.context)){
            LogUtils.e("ImageLoader","context check")
            return
        }
        LogUtils.e("ImageLoader","load:"+url)
        e.c.a.e_2.e(target.context)
                .a(url)
                .a(target)
    }

     fun loadWithOptions(url: String?, options: e.c.a.s.d_2, target: ImageView) {
        if(!isContextValid(target.context)){
            return
        }
        e.c.a.e_2.e(target.context).a(url)
                .a(options
                        .a(true)
                        .a(e.c.a.o.n.h_2.b))
                .a(target)
    }

    fun loadWithOption(url: String?, option: e.c.a.s.d_2, target: ImageView){
        val context = target.context
        if(!isContextValid(context)){
            return
        }
        e.c.a.e_2.e(context).a(url)
                .a(option)
                .a(target)
    }

    fun  loadWithPlaceholder(url: String?,placeholder : Int,target: ImageView){
        val context = target.context
        if(!isContextValid(context)){
            return
        }
        CommonUtils2.loadImageSized(placeholder,e.c.a.e_2.e(context).a(url),target)

    }

    /**
     * Returns false for a null context. Returns false for an Activity that is destroyed (API 17+)
     * or finishing (older APIs), but only when com.bumptech.glide.util.h_2.c() is true. Any other
     * context passes.
     */
    fun isContextValid(context: Context?):Boolean{
        context?:return false
        if(com.bumptech.glide.util.h_2.c()&& context is Activity){
            if (Build.VERSION.SDK_INT >= 17) {
                    if( (context as Activity).isDestroyed){
                        return false
                    }
            }
            else {
               if((context as Activity).isFinishing){
                   return false
               }
            }
        }

        return true
    }
}
