package com.mivaro.mobile.epa.paymentcode.fingerprint

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.text.TextUtils
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.mivaro.mobile.epa.kits.EpaKitsApplication
import com.mivaro.mobile.epa.kits.utils.ResUtil
import com.mivaro.mobile.epa.paymentcode.R
import com.mivaro.mobile.epa.paymentcode.encode.PayCodeThreeJNI

object QrCodeUtil {

    /**
     * Opaque ARGB pixel values used by drawCanvas.
     */
    private val WHITE = 0xFFFFFFFF.toInt()
    private val BLACK = 0xFF000000.toInt()

    /**
     * 生成付款码
     */
    fun createPayCode(
        id: String, time: String, key: String,
    ): String {
        // An empty id yields an empty string without calling the native encoder.
        if (TextUtils.isEmpty(id)) {
            return ""
        }
        // The result is always "8" followed by the native output.
        val pId = "8"
        val threeJNI = PayCodeThreeJNI()
        return pId + threeJNI.createpaycode(time, id, key)
    }


    fun createQrCode(data: String, canvasWidth: Int, canvasHeight: Int): Bitmap? {
        if (TextUtils.isEmpty(data)) {
            return null
        }
        val hints = HashMap<EncodeHintType, Any>()
        hints[EncodeHintType.CHARACTER_SET] = "UTF-8"
        // H recovers the most damaged modules, which leaves room for a logo drawn by overlayLogo.
        hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
        // No quiet zone, so the symbol fills the whole bitmap and any margin must come from the
        // caller.
        hints[EncodeHintType.MARGIN] = 0
        val bitMatrix = QRCodeWriter().encode(
            data,
            BarcodeFormat.QR_CODE,
            canvasWidth,
            canvasHeight,
            hints,
        )
        return drawCanvas(bitMatrix, canvasWidth, canvasHeight)
    }


    fun createBarCode(data: String, canvasWidth: Int, canvasHeight: Int): Bitmap? {
        if (TextUtils.isEmpty(data)) {
            return null
        }
        val hints = HashMap<EncodeHintType, Any>()
        var needsUTF8 = false
        // UTF-8 is hinted only when a char lies above 0xFF. E.g. "A1" is encoded with no hints.
        for (ch in data) {
            if ( ch.code > 0xFF) {//有中文
                needsUTF8 = true
                break
            }
        }
        if (needsUTF8) {
            hints[EncodeHintType.CHARACTER_SET] = "UTF-8"
            hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
        }
        val bitMatrix = MultiFormatWriter().encode(
            data,
            BarcodeFormat.CODE_128,
            canvasWidth,
            canvasHeight,
            hints,
        )
        return drawCanvas(bitMatrix, canvasWidth, canvasHeight)
    }

    /**
     * 将位图矩阵转换为Bitmap
     */
    private fun drawCanvas(bitMatrix: BitMatrix, canvasWidth: Int, canvasHeight: Int): Bitmap? {
        // One ARGB int per pixel in row-major order. At width 300, pixel (5, 2) sits at index 605.
        // The matrix is read at the same size the encoder was asked for.
        val pixels: IntArray? = IntArray(canvasWidth * canvasHeight)
        for (y: Int in 0..<canvasHeight) {
            for (x: Int in 0..<canvasWidth) {
                pixels!![y * canvasWidth + x] = if (bitMatrix[x, y]) BLACK else WHITE
            }
        }

        val bitmap: Bitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, canvasWidth, 0, 0, canvasWidth, canvasHeight)
        return bitmap
    }

    /**
     * 覆盖logo图
     *
     * @param source 源图片
     * @param logo  水印
     */
    fun overlayLogo(
        source: Bitmap?,
        logo: Bitmap?,
    ): Bitmap? {
        // If either bitmap is null, the result is null.
        if (source == null || logo == null) {
            return null
        }
        val width = source.width
        val height = source.height
        val height2 = logo.height
        val width2 = logo.width
        val bitmap = Bitmap.createBitmap(
            width,
            height, Bitmap.Config.ARGB_8888,
        )
        val canvas = Canvas(bitmap)
        val paint = Paint()
        val bgColor = ResUtil.getColor(
            EpaKitsApplication.getInstance(),
            R.color.color_3399FF,
        )
        paint.setColor(bgColor)
        canvas.drawBitmap(source, 0f, 0f, paint)
        // Centered with integer division. E.g. a 300-wide source and a 60-wide logo give a left
        // edge of 120.
        canvas.drawBitmap(
            logo,
            (width / 2 - width2 / 2).toFloat(),
            (height / 2 - height2 / 2).toFloat(),
            paint,
        )
        canvas.save(Canvas.ALL_SAVE_FLAG)
        canvas.restore()
        return bitmap
    }

    fun scaleBitmap(source: Bitmap?, width: Int, height: Int): Bitmap? {
        if (source == null) {
            return null
        }
        val bm_width = source.width
        val bm_height = source.height
        val app: Application? = EpaKitsApplication.getInstance()
        // Requires the application instance; the !! throws if there is none.
        val res = app!!.resources
        // The requested size is reached exactly at density 3.0. E.g. at density 2.0, a 300×300
        // request yields about 200×200.
        val scaleRatio = res.displayMetrics.density / 3.0f
        val scale_width = width.toFloat() / bm_width.toFloat()
        val scale_height = height.toFloat() / bm_height.toFloat()
        val matrix = Matrix()
        val dp_ratio = scaleRatio
        matrix.postScale(scale_width * dp_ratio, scale_height * dp_ratio)
        return Bitmap.createBitmap(
            source,
            0,
            0,
            bm_width,
            bm_height,
            matrix,
            true,
        )
    }
}
