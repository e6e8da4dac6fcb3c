package com.mivaro.mobile.epa.mpc.util

import android.graphics.Bitmap
import android.text.TextUtils
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.mivaro.mobile.epa.NetworkKits.net.util.SyncServerTimeUtil
import com.mivaro.mobile.epa.kits.utils.RSAandPBECoderUtil
import com.mivaro.mobile.epa.kits.utils.TimeUtil
import com.mivaro.mobile.epa.mpc.encode.MpcPaymentCode
import com.mivaro.mobile.epa.mpc.home.OfflineCache
import com.mivaro.mobile.epa.mpc.logging.MpcLogger
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy
import java.io.UnsupportedEncodingException
import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.Locale

object QrCodeHelper {
    private var WHITE = 0xFFFFFFFFL.toInt()
    private val BLACK = 0xFF000000L.toInt()

    /**
     * 生成地铁离线码
     */
    fun createMetroOfflineCode(data: OfflineCache): String? {
        // The pattern gives a 12-digit timestamp. It is placed between userDataStart and
        // userDataEnd in the signed payload.
        val sdf = SimpleDateFormat("yyMMddHHmmss",Locale.CHINESE)
        // One server-synced instant feeds both the code and the logged time, so the two always
        // agree.
        val nowTime = SyncServerTimeUtil.getSyncServerTime()
        val pc = MpcPaymentCode()
        val userData = (data.userDataStart+TimeUtil.formatDateToChineseTimeZone(sdf,nowTime)+data.userDataEnd)
        val code = pc.createMpcCode(data.metroData, userData, data.privateKey)

        val map = hashMapOf("emodule" to "地铁码离线生成")
        val sdf2 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE)
        val dateString = sdf2.format(nowTime)
        map["time"] = dateString
        map["userData"] = userData
        map["metroData"] = data.metroData
        // A null code is logged as an empty string, but null is still returned to the caller.
        map["code"] = code?:""
        CustomStatisticsProxy.setCustomData("IPCC", "SNmobile4", map, true)

        return code
    }

    /**
     * 生成公交离线码
     */
    fun createBusOfflineCode(data: OfflineCache):String?{
        MpcLogger.logError("createBusOfflineCode:${data.toJson()}")
        val nowTime = SyncServerTimeUtil.getSyncServerTime()
        // Seconds since the epoch in uppercase hex, e.g. 1,700,000,000 s gives "6553F100".
        val dataTimeS = (nowTime.time/1000).toString(16).toUpperCase()
        val pc = MpcPaymentCode()
        val code = pc.createMpcBusCode(data.metroData, dataTimeS, data.privateKey)
        val map = HashMap<String, String>()
        return code
    }

    /**
     * 生成二维码图片
     */
    @JvmOverloads
    fun createQrBitmap(content: String?, qrWidth: Int, qrHeight: Int, level: ErrorCorrectionLevel = ErrorCorrectionLevel.H): Bitmap? {
        // content must be hex text. Null or empty input and a null hex2byte result both return
        // null.
        if (TextUtils.isEmpty(content)) {
            return null
        }
        val bytes = RSAandPBECoderUtil.hex2byte(content)
        if(bytes!=null) {
            val code = try {
                String(bytes, Charsets.ISO_8859_1)
            } catch (e: UnsupportedEncodingException) {
                return null
            }
            val hints = HashMap<EncodeHintType, Any>().apply {
                put(EncodeHintType.CHARACTER_SET, "iso8859-1") //内容所使用字符集
                /* 设置二维码的纠错级别
                * L = ~7%  纠错级别，二维码可以被覆盖或涂改的百分比  水印不能太大
                * M = ~15%
                * Q = ~25%
                * H = ~30%  */
                put(EncodeHintType.ERROR_CORRECTION, level)
                // With margin 0 and the crop below, the bitmap has no quiet zone, so any white
                // border must come from the caller.
                put(EncodeHintType.MARGIN, 0)
            }
            // The writer scales modules to fit qrWidth by qrHeight and pads any leftover space.
            // The crop drops that padding, so the result can be smaller than requested.
            val matrix = QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, qrWidth, qrHeight, hints)
            val rect = matrix.enclosingRectangle
            val cropW = rect[2]
            val cropH = rect[3]
            // m2 is the matrix shifted so the enclosing rectangle's top-left corner becomes (0,0).
            val m2 = BitMatrix(cropW, cropH)
            m2.clear()
            for (x in 0 until cropW) {
                for (y in 0 until cropH) {
                    if (matrix.get(rect[0] + x, rect[1] + y)) {//只有rect[0]和rect[1]不是x和y轴0开始
                        m2.set(x, y)
                    }
                }
            }
            val width = m2.width
            val height = m2.height

            // Row-major layout, index y*width+x. This matches the stride of width passed to
            // setPixels.
            val pixels = IntArray(width * height)
            for (y in 0 until height) {
                val yOff = y * width
                for (x in 0 until width) {
                    pixels[yOff + x] = if (m2.get(x, y)) BLACK else WHITE
                }
            }
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
            return bitmap
        }else{
            return null
        }
    }
}
