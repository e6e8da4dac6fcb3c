package com.mivaro.mobile.epa.mpc.util

import android.content.Context
import com.mivaro.mobile.epa.mpc.MpcConfig
import com.mivaro.mobile.epa.switchmodule.SwitchProxy
import com.mivaro.mobile.epa.switchmodule.bean.ModuleSwitchBean
import java.util.HashMap
import org.json.JSONArray
import org.json.JSONObject

object SwitchCache {
    interface FinishedListener {
        fun onFinished()
    }
    private val switchMap: MutableMap<String, Boolean> = HashMap()

    fun loadSwitches(context: Context, listener: FinishedListener?) {
        switchMap.put("metro-jk", true)
        val multiData = JSONArray()
        val queryData1 = JSONObject()
        queryData1.put("functionKey", "metro-jk")
        queryData1.put("functionVersion", "1.0")
        multiData.put(queryData1)
        SwitchProxy.queryModuleSwitchWithVersion(MpcConfig.channel.toString(), MpcConfig.sourceType, MpcConfig.version, multiData, context,
                object : SwitchProxy.SwitchCallback {
                    override fun onResult(resultCode: SwitchProxy.ResultCode2?, map: Map<String, List<ModuleSwitchBean>>, message: String?) {
                        resultCode?.let {
                            when(resultCode) {
                                SwitchProxy.ResultCode2.SUCCESS -> {
                                    if (!map.isEmpty()) {
                                        val list = map["metro-jk"]
                                        if (list != null && list.size > 0) {
                                            list.forEach {
                                                switchMap[it.key] = ("open" == it.status)
                                            }
                                        }
                                    }
                                }
                                else -> {
                                    //ignore
                                }
                            }
                        }
                        listener?.onFinished()
                    }
                })
    }

    fun isSwitchOpen(key: String, currentSwitch: Boolean): Boolean {
        return switchMap[key] ?: currentSwitch
    }

}
