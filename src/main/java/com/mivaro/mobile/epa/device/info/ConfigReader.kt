package com.mivaro.mobile.epa.device.info

import android.content.Context
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

object ConfigReader {

    @JvmField
    val instance: ConfigReader = this
    /**
     * Lines are joined with no separator, so "a\nb" comes back as "ab". Returns null if the asset
     * is missing or any read fails.
     */
    fun readAsset(context: Context, fileName: String): String? {
        var result: String? = null
        var isr: InputStreamReader? = null
        var br: BufferedReader? = null
        try {
            val assets = context.resources.assets
            val `is` = assets.open(fileName)
            isr = InputStreamReader(`is`)
            br = BufferedReader(isr)
            var text = ""
            var line = br.readLine()
            while (line != null) {
                text += line
                line = br.readLine()
            }
            result = text
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                br?.close()
                isr?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        return result
    }
}
