package com.mivaro.mobile.epa.rxdplcommonsdk.utils.liveness

import com.mivaro.mobile.epa.oss.OssManager

/**
 * Uploads the liveness check's best image and keeps the address the upload gave it, under the
 * image's file name ("imageBestLive.png"), until the face detection request has read it.
 */
object LivenessImageUploader {

    private const val BEST_IMAGE = "imageBestLive.png"

    var imageMap: HashMap<String, String> = HashMap()
        private set

    fun upload(imageBytes: ByteArray, listener: LivenessImageListener) {
        val bytesMap = HashMap<String, ByteArray>()
        bytesMap[BEST_IMAGE] = imageBytes
        OssManager.getInstance().uploadBatch("loanFaceUpload", arrayListOf(".png"), bytesMap,
            object : OssManager.MapCallback {
                override fun success(urls: Map<String, String>?) {
                    imageMap = HashMap(urls ?: emptyMap())
                    listener.onSuccess()
                }
            },
            object : OssManager.FailCallback {
                override fun fail(msg: String?) {
                    clear()
                    listener.onFailure()
                }
            })
    }

    /** Forgets the uploaded image once its request is queued. */
    fun reset() {
        imageMap.clear()
    }

    /** Forgets the uploaded image once it has been read. */
    fun clear() {
        imageMap.clear()
    }

    interface LivenessImageListener {
        fun onSuccess()

        fun onFailure()
    }
}
