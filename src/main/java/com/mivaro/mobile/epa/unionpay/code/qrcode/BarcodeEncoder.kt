package com.mivaro.mobile.epa.unionpay.code.qrcode

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.text.TextUtils
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import java.util.EnumMap
import java.util.Hashtable

/**
 * Encodes barcodes.
 */

class BarcodeEncoder(intent: Intent, private val dimensionWidth: Int, private val dimensionHeight: Int) {
    private var backgroundColor: Int = Color.WHITE

    /**
     * Stays null when ENCODE_FORMAT is absent or names no BarcodeFormat, and a null format is then
     * treated as QR_CODE.
     */
    private var format: BarcodeFormat? = null
    /**
     * Only ever set to a non-empty string, and both renderers return null while it is null.
     */
    private var data: String? = null
    init { run init@{
        val formatString = intent.getStringExtra("ENCODE_FORMAT")
        if (formatString != null) {
            try {
                format = BarcodeFormat.valueOf(formatString)
            } catch (e: IllegalArgumentException) {
                LogUtils.e(e)
            }

        }
        val noFormat = format == null
        // A missing format counts as QR. Such an intent needs a non-empty ENCODE_TYPE, or the
        // return below leaves data null and the encoder renders nothing.
        val hasQrFormat = noFormat || format == BarcodeFormat.QR_CODE

        // Default to QR_CODE if no format is given.
        if (hasQrFormat && TextUtils.isEmpty(intent.getStringExtra("ENCODE_TYPE"))) return@init
        if (hasQrFormat) {
            // QR encoders get a light grey background, while other formats keep white.
            // renderQrCode does not use this color and paints white itself.
            backgroundColor = 0xF8F8F8.toInt()
            format = BarcodeFormat.QR_CODE
        }
        val dataString = intent.getStringExtra("ENCODE_DATA")
        if (!TextUtils.isEmpty(dataString)) {
            data = dataString
        }
        if (TextUtils.isEmpty(data)) return@init
    } }

    companion object Factory {

        private fun renderBarcode(encoder: BarcodeEncoder): Bitmap? {
            // Data is null after empty input, or after a QR intent with no ENCODE_TYPE.
            val data = encoder.data ?:return null
            // Hints are passed only for text beyond ISO-8859-1; otherwise null hints leave the
            // writer's default charset.
            val encoding = needsUtf8Hint(data)
            var hints: MutableMap<EncodeHintType, Any>? = null

            if (encoding != null) {
                hints = EnumMap(EncodeHintType::class.java)
                hints[EncodeHintType.CHARACTER_SET] = encoding
            }
            var result: BitMatrix
            try {
                // A WriterException is not caught here and reaches createBarcode.
                result = MultiFormatWriter().encode(data, encoder.format!!, encoder.dimensionWidth, encoder.dimensionHeight, hints)
            } catch (iae: IllegalArgumentException) {
                // Unsupported format
                LogUtils.d("com.mivaro.mobile.epa.unionpay.code.c.a", "Unsupported format")
                return null
            }

            val width = result.width
            val height = result.height
            // Row-major order: 300×100 gives 30,000 pixels, and pixel (x, y) sits at y*300+x.
            val pixels = IntArray(width * height)
            for (y in 0 until height) {
                val offset = y * width
                for (x in 0 until width) {
                    pixels[offset + x] = if (result.get(x, y)) Color.BLACK else encoder.backgroundColor
                }
            }

            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
            return bitmap
        }


        /**
         * Always encodes with a UTF-8 character set hint and paints opaque black on opaque white.
         */
        private fun renderQrCode(encoder: BarcodeEncoder): Bitmap? {
            if (TextUtils.isEmpty(encoder.data)) {
                return null
            }
            val hs = Hashtable<EncodeHintType, String>()
            hs[EncodeHintType.CHARACTER_SET] = "utf-8"

            val qrWriter = QRCodeWriter()
            // Data is non-empty after the check above, so !! cannot throw here. A WriterException
            // goes on to createQrCode.
            val result = qrWriter.encode(encoder.data!!, BarcodeFormat.QR_CODE, encoder.dimensionWidth, encoder.dimensionHeight, hs)
            val width = encoder.dimensionWidth
            val height = encoder.dimensionHeight
            val pixels = IntArray(width * height)
            for (y in 0 until height) {
                for (x in 0 until width) {
                    if (result.get(x, y)) {
                        pixels[y * width + x] = 0xff000000.toInt()
                    } else {
                        pixels[y * width + x] = 0xffffffff.toInt()
                    }
                }
            }
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
            return bitmap
        }

        /**
         * @param sequence
         * @return "UTF-8" if the CharSequence contains a code point outside ISO-8859-1, else null
         */
        private fun needsUtf8Hint(sequence: CharSequence): String? {
            // Compares UTF-16 units: "abc" and "é" (0xE9) give null, "中" (0x4E2D) gives "UTF-8",
            // and a surrogate pair also triggers it.
            val length = sequence.length
            for (i in 0 until length) {
                val c = sequence[i]
                if (c.toInt() > 0xFF) {
                    return "UTF-8"
                }
            }
            return null
        }

        /**
         * 创建二维码图片
         *
         * @param data   二维码数据
         * @param width  二维码宽度
         * @param height 二维码高度
         * @return 图片
         */
        fun createQrCode(data: String, width: Int, height: Int): Bitmap? {
            // The intent is never started and only carries the extras the constructor reads.
            val intent = Intent("com.google.zxing.client.android.ENCODE")
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET)
            // Required, because without a non-empty ENCODE_TYPE a QR encoder never reads
            // ENCODE_DATA.
            intent.putExtra("ENCODE_TYPE", "TEXT_TYPE")
            intent.putExtra("ENCODE_DATA", data)
            intent.putExtra("ENCODE_FORMAT", BarcodeFormat.QR_CODE.toString())

            // Empty data is not rejected here, but renderQrCode returns null for it.
            val encoder = BarcodeEncoder(intent, width, height)
            var bitmap: Bitmap? = null
            try {
                bitmap = renderQrCode(encoder)
            } catch (e: WriterException) {
                ToastUtil.showMessage("QRcode wrong")
                LogUtils.e(e)
            }
            return bitmap
        }

        /**
         * 创建条形码
         *
         * @param data   条形码数据
         * @param width  条形码宽度
         * @param height 条形码高度
         * @return 图片
         */
        fun createBarcode(data: String, width: Int, height: Int): Bitmap? {
            // CODE_128 skips the ENCODE_TYPE check, so this is the only guard against empty input.
            if (TextUtils.isEmpty(data)) {
                return null
            }
            var bitmap: Bitmap? = null
            val intent = Intent("com.google.zxing.client.android.ENCODE")
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET)
            intent.putExtra("ENCODE_TYPE", "TEXT_TYPE")
            intent.putExtra("ENCODE_DATA", data)
            intent.putExtra("ENCODE_FORMAT", BarcodeFormat.CODE_128.toString())
            val encoder = BarcodeEncoder(intent, width, height)
            try {
                bitmap = renderBarcode(encoder)
            } catch (e: WriterException) {
                ToastUtil.showMessage("barcode wrong")
                e.printStackTrace()
            }

            return bitmap
        }
    }
}
