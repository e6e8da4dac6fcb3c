package com.mivaro.mobile.epa.housingloan.calc

import android.os.AsyncTask
import com.mivaro.mobile.epa.NetworkKits.net.toolbox.DownLoadConnection
import com.mivaro.mobile.epa.housingloan.model.InterestResponse
import com.mivaro.mobile.epa.housingloan.presenter.InterestResultListener
import com.mivaro.mobile.epa.kits.utils.LogUtils
import org.json.JSONObject
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

class InterestLoadTask(private val callBack: InterestLoadTask.Callback2)
    : AsyncTask<Void, Void, InterestResponse?>() {

    override fun doInBackground(vararg params: Void?): InterestResponse? {
        var result: InterestResponse? = null
        var inputStream: InputStream? = null
        var reader: BufferedReader? = null
        try {

            DownLoadConnection(InterestConfig.getInstance().urlInterest).let {
                inputStream = it.getResponseContent(DownLoadConnection.Method.GET, null, 0x3a98, "", null)
                inputStream?.let {
                    reader = BufferedReader(InputStreamReader(it))

                    val sb = StringBuffer()

                    var tmp: String? = ""
                    tmp = reader!!.readLine()
                    while (tmp != null) {
                        sb.append(tmp)
                        tmp = reader!!.readLine()
                    }

                    result = InterestResponse(JSONObject(sb.toString()))
                }
                it.closeConnect()
            }


        } catch (e: Exception) {
            LogUtils.e(InterestLoadTask::class.java, e)
        } finally {
            try {
                if (reader != null) {
                    reader!!.close()
                }
            } catch (e: IOException) {
                LogUtils.e(InterestLoadTask::class.java, e)
            }

            try {
                if (inputStream != null) {
                    inputStream!!.close()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }

        return result
    }

    override fun onPostExecute(result: InterestResponse?) {
        super.onPostExecute(result)
        (callBack as InterestResultListener).onResult(result)
    }

    interface Callback2

}
