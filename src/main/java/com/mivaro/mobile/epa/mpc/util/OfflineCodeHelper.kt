package com.mivaro.mobile.epa.mpc.util

import android.app.Activity
import android.content.Context
import com.mivaro.mobile.epa.NetworkKits.net.util.SyncServerTimeUtil
import com.mivaro.mobile.epa.mpc.MpcConfig
import com.mivaro.mobile.epa.mpc.home.OfflineCache
import com.mivaro.mobile.epa.mpc.logging.MpcLogger
import org.apache.http.util.TextUtils

object OfflineCodeHelper {
    /**
     * 离线单是否可用
     */
    fun isOfflineCodeValid(offlineCode: OfflineCache?):Boolean {
        offlineCode ?: let {
            MpcLogger.logError("离线码无效 为空")
            return false
        }
        offlineCode.offlineNum.let {
            if (it <= 0) {
                MpcLogger.logError("离线码无效 次数过期："+ it)
                return false
            }
        }
        SyncServerTimeUtil.getSyncServerTime().let {
            val dura = it.time-offlineCode.dataTime
            // Minutes to milliseconds, e.g. offlineTime 30 gives 1,800,000 ms.
            val validTime =  offlineCode.offlineTime*60000L
            // An elapsed time exactly equal to the limit still counts as valid.
            if (dura > validTime) {
                MpcLogger.logError("离线码无效 时间过期：${it.time} - ${offlineCode.dataTime}")
                return false
            }
        }

        MpcLogger.logError("离线码有效")
        return true
    }

    /**
     * 默认路由处理
     */
    fun openRoute(context: Context, url:String?){
        if (!TextUtils.isEmpty(url)) {
            MpcConfig.listener?.onResult(context, url!!)
        }
    }

    /**
     * 默认页面路由处理
     */
    fun openPage(activity: Activity, url:String?){
        MpcLogger.logError("openUrlByPageRouter1："+url)
        if (!TextUtils.isEmpty(url)) {
            // In the Epa channel the url goes to errorHandler, otherwise to listener. If that
            // handler is null, nothing happens.
            if(MpcConfig.isEpaChannel) {
                MpcLogger.logError("pageRouter："+url)
                MpcConfig.errorHandler?.onResult(activity, url!!)
            }else{
                MpcLogger.logError("openUrl："+url)

                openRoute(activity, url)
            }
        }
    }
}
