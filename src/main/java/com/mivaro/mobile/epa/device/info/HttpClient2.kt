package com.mivaro.mobile.epa.device.info

import android.annotation.SuppressLint
import android.os.AsyncTask
import android.text.TextUtils
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.zip.GZIPInputStream

object HttpClient2 {

    @JvmField
    val instance: HttpClient2 = this

    interface HttpCallback2 {
        fun onResponse(headers: Map<String, List<String>>?, body: String?)
    }

    fun postAsync(url: String, headers: Map<String, String>?,
                  params: Map<String, String>?, onResponse: HttpCallback2) {
        PostTask(url, params, headers, onResponse).execute()
    }

    /**
     * Decompresses only when Content-Encoding is exactly lowercase "gzip". A null stream, such as
     * an error response with no body, yields null.
     */
    private fun readBody(`is`: InputStream?, contentEncoding: String): String? {
        if (`is` == null) return null
        val read: BufferedReader
        if ("gzip" == contentEncoding) {
            read = BufferedReader(InputStreamReader(GZIPInputStream(`is`), "utf-8"))
        } else {
            read = BufferedReader(InputStreamReader(`is`, "utf-8"))
        }
        val result = StringBuilder()
        // Reading stops at the first empty line.
        var lineStr = read.readLine()
        while (!TextUtils.isEmpty(lineStr)) {
            result.append(lineStr)
            lineStr = read.readLine()
        }
        try {
            `is`.close()
            read.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return result.toString()
    }

    @SuppressLint("StaticFieldLeak")
    private class PostTask(private val url: String?, private val params: Map<String, String>?,
                           private val headers: Map<String, String>?,
                           private val callback: HttpCallback2) : AsyncTask<Void, Void, String>() {

        private var responseHeaders: Map<String, List<String>>? = null

        override fun doInBackground(vararg urls: Void): String? {
            var body: String? = null
            var `is`: InputStream? = null
            var urlConnection: HttpURLConnection? = null
            try {
                val url = URL(this.url)
                urlConnection = url.openConnection() as HttpURLConnection
                // Both limits are in milliseconds, so a stalled connect or read fails after 5
                // seconds and the body stays null.
                urlConnection.readTimeout = 5000
                urlConnection.connectTimeout = 5000
                urlConnection.requestMethod = "POST"
                urlConnection.setRequestProperty("accept", "*/*")
                urlConnection.setRequestProperty("connection", "Keep-Alive")
                urlConnection.setRequestProperty(
                    "Content-Type",
                    "application/json; charset=UTF-8"
                )
                urlConnection.setRequestProperty("charset", "utf-8")
                urlConnection.setRequestProperty("Accept-Encoding", "gzip")
                // Both maps end up as request headers. Entries from headers are set after params,
                // so they replace a params entry with the same key.
                if (params != null && !params.isEmpty()) {
                    for (key in params.keys) {
                        urlConnection.setRequestProperty(key, params[key])
                    }
                }

                if (headers != null && !headers.isEmpty()) {
                    for (key in headers.keys)
                        urlConnection.setRequestProperty(key, headers[key])
                }
                // Any status other than 200 reads the error stream, so callers get the error body
                // rather than null.
                `is` = if (urlConnection.responseCode == HttpURLConnection.HTTP_OK) {
                    urlConnection.inputStream
                } else {
                    urlConnection.errorStream
                }

                // Stored here and read in onPostExecute. AsyncTask runs that after doInBackground
                // returns, on the main thread.
                responseHeaders = urlConnection.headerFields
                val encoding = urlConnection.contentEncoding ?: ""
                body = readBody(`is`, encoding)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                urlConnection?.disconnect()
            }
            return body
        }

        /**
         * On failure, result is null and the headers may be null too.
         */
        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
            callback.onResponse(responseHeaders, result)
        }
    }
}
