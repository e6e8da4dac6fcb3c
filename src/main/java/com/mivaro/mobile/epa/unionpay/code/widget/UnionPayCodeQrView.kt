package com.mivaro.mobile.epa.unionpay.code.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.android.volley.toolbox.ImageLoader
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.kits.utils.ResUtil
import com.mivaro.mobile.epa.unionpay.code.R
import com.mivaro.mobile.epa.unionpay.code.home.QrCodeCallback
import com.mivaro.mobile.epa.unionpay.code.qrcode.BarcodeEncoder
import com.mivaro.mobile.epa.unionpay.code.response.SortedPayTypesResponse

/**
 * Draws the bar code and QR code for one code string and reports taps to the listener. The
 * listener must also implement QrCodeCallback, or each cast throws ClassCastException.
 */
class UnionPayCodeQrView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, style: Int = 0) :
        FrameLayout(context, attributeSet, style), View.OnClickListener {

    private var listener: QrActionListener? = null
    private var barCodeBitmap: Bitmap? = null
    private var qrCodeBitmap: Bitmap? = null
    private var barWidth = 0
    private var barHeight = 0
    private var qrSize = 0
    private var bankList: ArrayList<SortedPayTypesResponse.PayTypeItem>? = null
    private var codeText: String? = ""

    init {
        setupViews()
        codeText = ""
    }

    private fun setupViews() {
        inflate(context, R.layout.union_pay_code_qr, this)

        // Sizes scale with the screen, and multiplying before dividing keeps the fraction. On a
        // 1080 x 1920 screen: bar 878 x 175, QR 524 x 524.
        barWidth = resources.displayMetrics.widthPixels * 305 / 375
        barHeight = resources.displayMetrics.heightPixels * 61 / 667
        qrSize = resources.displayMetrics.widthPixels * 182 / 375

        findViewById<ImageView>(R.id.unionPayCode_home_bar_img).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.unionPayCode_home_bar_desc).setOnClickListener(this)
        findViewById<ImageView>(R.id.unionPayCode_home_qr_img).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.unionPayCode_home_qr_refresh).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.unionPayCode_home_bank).setOnClickListener(this)

        findViewById<LinearLayout>(R.id.unionPayCode_home_qr_refresh).setOnClickListener(this)

        updateBankView()
        // codeText is still empty here, so this only clears both images and hides the description.
        showCode(codeText, false, false)
    }

    /**
     * Only the first bank in the list is shown. A null or empty list hides the row.
     */
    private fun updateBankView() {
        findViewById<LinearLayout>(R.id.unionPayCode_home_bank)?.let {
            if (bankList?.isNotEmpty() == true) {
                findViewById<LinearLayout>(R.id.unionPayCode_home_bank).visibility = View.VISIBLE
                showBankInfo(bankList?.get(0))
            } else {
                findViewById<LinearLayout>(R.id.unionPayCode_home_bank).visibility = View.GONE
            }
        }
    }


    /**
     * An empty or null code clears both images but keeps codeText and the bitmap fields as they
     * were.
     */
    fun showCode(code: String?, barNeedRefresh: Boolean, qrNeedRefresh: Boolean) {
        findViewById<LinearLayout>(R.id.unionPayCode_home_bank) ?: return

        if (TextUtils.isEmpty(code)) {
            findViewById<LinearLayout>(R.id.unionPayCode_home_bar_desc).visibility = View.INVISIBLE
            findViewById<ImageView>(R.id.unionPayCode_home_bar_img).setImageBitmap(null)
            findViewById<ImageView>(R.id.unionPayCode_home_qr_img).setImageBitmap(null)
            return
        } else {
            // The value is non-null here, because isEmpty is true for null.
            this.codeText = code!!
        }

        val tempQrBitmap = qrCodeBitmap
        barCodeBitmap = BarcodeEncoder.createBarcode(code, barWidth, barHeight)
        barCodeBitmap?.let { bitmap ->
            findViewById<ImageView>(R.id.unionPayCode_home_bar_img).setImageBitmap(bitmap)
            // At most the first four characters are shown, followed by a mask. Codes shorter than
            // four show only the mask.
            findViewById<TextView>(R.id.unionPayCode_home_bar_code).text =
                    if (code.length < 4) {
                        "******"
                    } else {
                        "${code.substring(0, 4)} ******"
                    }
            if (tempQrBitmap != barCodeBitmap) {
                recycleBitmap(tempQrBitmap)
            }
            // The first flag comes from the caller. Taps in onClick always pass true with false.
            listener?.let {
                (it as QrCodeCallback).showBarCode(barNeedRefresh, true, codeText, bitmap)
            }
        }

        val previousQrBitmap = qrCodeBitmap
        qrCodeBitmap = BarcodeEncoder.createQrCode(code, qrSize, qrSize)
        if (qrCodeBitmap != null) {
            val logoBitmap = BitmapFactory.decodeResource(resources, R.drawable.union_pay_code_union_logo)?.let {
                val m = it.width
                val n = it.height
                // At density 3.0 the logo becomes 120 x 76 px. At density 2.0 it becomes about 80
                // x 51 px.
                val densityScale = context.resources.displayMetrics.density / 3
                val matrix = Matrix()
                matrix.postScale(120f / m * densityScale, 76f / n * densityScale)
                Bitmap.createBitmap(it, 0, 0, m, n, matrix, true)
            }
            // If the logo fails to decode, the plain QR bitmap is shown as it is.
            logoBitmap?.let { logo ->
                qrCodeBitmap = qrCodeBitmap?.let {
                    val bmpWidth = it.width
                    val bmpHeight = it.height
                    val logoWidth = logo.width
                    val logoHeight = logo.height
                    val bmp = Bitmap.createBitmap(bmpWidth, bmpHeight,
                            Bitmap.Config.ARGB_8888)

                    val canvas = Canvas(bmp)
                    val paint = Paint()
                    paint.color = ResUtil.getColor(context, R.color.color_3399ff)
                    canvas.drawBitmap(it, 0f, 0f, paint)
                    // The logo is centered. For a 524 px QR and a 120 px logo, its left edge is at
                    // 262 - 60 = 202.
                    canvas.drawBitmap(logo, ((bmpWidth / 2) - (logoWidth / 2)).toFloat(), ((bmpHeight / 2) - (logoHeight / 2)).toFloat(), paint)
                    canvas.save(Canvas.ALL_SAVE_FLAG)
                    canvas.restore()
                    bmp
                }
            }
            findViewById<ImageView>(R.id.unionPayCode_home_qr_img).setImageBitmap(qrCodeBitmap)
            if (previousQrBitmap != barCodeBitmap) {
                recycleBitmap(previousQrBitmap)
            }
            listener?.let {
                (it as QrCodeCallback).showQrCode(qrNeedRefresh, true, codeText, qrCodeBitmap!!)
            }
        }

        findViewById<LinearLayout>(R.id.unionPayCode_home_bar_desc).visibility = View.VISIBLE
        // The refresh row stays unclickable while it shows the updated state. The task posted
        // below runs 3 seconds later on that row's handler.
        findViewById<LinearLayout>(R.id.unionPayCode_home_qr_refresh).isClickable = false
        findViewById<ImageView>(R.id.unionPayCode_home_qr_refresh_icon).setImageResource(R.drawable.union_pay_code_update_success)
        findViewById<TextView>(R.id.unionPayCode_home_qr_refresh_text).text = "已更新"

        findViewById<LinearLayout>(R.id.unionPayCode_home_qr_refresh).postDelayed(QrRefreshTask(this@UnionPayCodeQrView), 3000L)
        LogUtils.e("UnionPayCodeQrView ******** ${barCodeBitmap?.byteCount} / ${qrCodeBitmap?.byteCount} ")
    }

    fun requestRefresh() {
        listener?.let { (it as QrCodeCallback).requestRefresh() }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The bar image and its description share one action. Nothing happens until a bar code
            // has been drawn.
            R.id.unionPayCode_home_bar_img,
            R.id.unionPayCode_home_bar_desc -> {
                barCodeBitmap?.let { bitmap -> listener?.let { it -> (it as QrCodeCallback).showBarCode(true, false, codeText, bitmap) } }
            }
            R.id.unionPayCode_home_qr_img -> {
                qrCodeBitmap?.let { bitmap -> listener?.let { it -> (it as QrCodeCallback).showQrCode(true, false, codeText, bitmap) } }
            }
            R.id.unionPayCode_home_qr_refresh -> {
                requestRefresh()
            }
            R.id.unionPayCode_home_bank -> {
                // bankList may be null here.
                listener?.let { (it as QrCodeCallback).showBankList(bankList) }
            }
        }
    }

    fun getCodeText() = codeText

    fun setBankList(bankList: ArrayList<SortedPayTypesResponse.PayTypeItem>?) {
        this.bankList = bankList
        updateBankView()
    }

    fun showBankInfo(bankItem: SortedPayTypesResponse.PayTypeItem?) {
        bankItem?.let {
            findViewById<TextView>(R.id.unionPayCode_home_bank_name).text = it.name

            findViewById<TextView>(R.id.unionPayCode_home_bank_no).text = it.cardSuffix

            VolleyRequestController.getInstance().imageLoader.get(it.iconUrl, ImageLoader.getImageListener(findViewById<ImageView>(R.id.unionPayCode_home_bank_logo),
                    0, R.drawable.union_pay_code_bank_default))
        }
    }

    /**
     * Already-recycled or null bitmaps are skipped, so calling this twice is harmless.
     */
    private fun recycleBitmap(bmp: Bitmap?) {
        if (bmp != null && !bmp.isRecycled) {
            bmp.recycle()
        }
    }

    fun setListener(listener: QrActionListener) {
        this.listener = listener
    }

    interface QrActionListener {

    }

}
