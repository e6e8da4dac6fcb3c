package com.mivaro.mobile.epa.mpc.util

import android.app.Activity
import android.content.Context
import android.os.Build
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.util.Util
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
        Glide.with(target.context)
                .load(url)
                .into(target)
    }

     fun loadWithOptions(url: String?, options: RequestOptions, target: ImageView) {
        if(!isContextValid(target.context)){
            return
        }
        Glide.with(target.context).load(url)
                .apply(options
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(target)
    }

    fun loadWithOption(url: String?, option: RequestOptions, target: ImageView){
        val context = target.context
        if(!isContextValid(context)){
            return
        }
        Glide.with(context).load(url)
                .apply(option)
                .into(target)
    }

    fun  loadWithPlaceholder(url: String?,placeholder : Int,target: ImageView){
        val context = target.context
        if(!isContextValid(context)){
            return
        }
        CommonUtils2.loadImageSized(placeholder,Glide.with(context).load(url),target)

    }

    /**
     * Returns false for a null context. Returns false for an Activity that is destroyed (API 17+)
     * or finishing (older APIs), but only when Util.isOnMainThread() is true. Any other
     * context passes.
     */
    fun isContextValid(context: Context?):Boolean{
        context?:return false
        if(Util.isOnMainThread()&& context is Activity){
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
