package com.mivaro.mobile.epa.mpc.card

import com.mivaro.mobile.epa.mpc.MpcConfig
import java.net.URLEncoder

/**
 * 乘车码会话参数：拼在发票小程序地址后，带上当前乘车码会话（MpcConfig.token），
 * 其后接调用方编码好的业务参数。
 */
object CardSessionHelper {

    @JvmStatic
    fun getPath(): String {
        return "?token=" + URLEncoder.encode(MpcConfig.token, "UTF-8") + "&params="
    }
}
