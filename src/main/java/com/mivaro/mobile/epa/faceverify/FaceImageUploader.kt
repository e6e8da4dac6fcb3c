package com.mivaro.mobile.epa.faceverify

import android.text.TextUtils
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.oss.OssManager
import java.util.ArrayList
import java.util.HashMap

/**
 * 上传人脸图片并缓存上传结果
 */
object FaceImageUploader {
    /**
     * Shared between the upload callback and FaceDetectionHelper. It is cleared after a submit is
     * queued or after an upload fails.
     */
    var resultMap: HashMap<String, String> = HashMap()
        private set

    fun clearResults() {
        resultMap.clear()
    }


    fun upload(imageLive: ByteArray, listener: UploadListener) {
        val suffixes = ArrayList<String>()
        val bytesMap = HashMap<String, ByteArray>()
        // The "bestImg" key here is the same key FaceDetectionHelper reads back from resultMap.
        bytesMap.put("bestImg", imageLive)
        suffixes.add(".png")

        OssManager.getInstance().uploadBatch("loanFaceUpload", suffixes, bytesMap,
                UploadSuccessCallback(listener),
                UploadFailCallback(listener))
    }


    private class UploadSuccessCallback(val listener: UploadListener) : OssManager.MapCallback {
        override fun success(urls: Map<String, String>?) {
            // The whole map is replaced. A null result, or a map that is not a HashMap, makes this
            // cast throw before onSuccess is called.
            FaceImageUploader.resultMap = urls as HashMap<String, String>
            listener.onSuccess()
        }
    }

    private class UploadFailCallback(val listener: UploadListener) : OssManager.FailCallback {
        override fun fail(msg: String?) {
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.showMessage(msg)
            }
            // Clears old results so a later submit cannot pick up a previous image.
            FaceImageUploader.clearResults()
            listener.onFailed()
        }
    }

    interface UploadListener {
        fun onSuccess()

        fun onFailed()
    }
}
