package com.mivaro.mobile.epa.mpc.home

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.mivaro.mobile.epa.mpc.MpcConfig
import com.mivaro.mobile.epa.mpc.R
import com.mivaro.mobile.epa.mpc.TransitType
import com.mivaro.mobile.epa.mpc.api.RequestCallback2
import com.mivaro.mobile.epa.mpc.api.TripApi
import com.mivaro.mobile.epa.mpc.bill.billlist.MpcBillListActivity
import com.mivaro.mobile.epa.mpc.model.AccountInfo
import com.mivaro.mobile.epa.mpc.model.CityTripInfo
import com.mivaro.mobile.epa.mpc.model.HomeConfig
import com.mivaro.mobile.epa.mpc.offline.CityStatus
import com.mivaro.mobile.epa.mpc.util.NotificationChecker
import com.mivaro.mobile.epa.mpc.util.QrCodeHelper

/**
 * 乘车码首页。MpcEntry 与城市卡片带着 "CityStatus"（城市与开通状态）、"userStatus"、"orderId" 启动它；
 * 每次回到前台按城市生成乘车码。有欠费时按钮弹出底部面板，去乘车记录补缴。
 */
class MpcHomeV2Activity : Activity() {

    private var cityStatus: CityStatus? = null
    private var userStatus: CityTripInfo? = null
    private var orderId: String? = null
    private var homeConfig: HomeConfig? = null
    private var hasArrears = false
    private val helper = HomeActivityHelper()

    var bottomSheetDialog: Dialog? = null

    /**
     * 本城有已开通的乘车方式时为 true，此时乘车提醒要靠通知。
     */
    val isHomeEnable: Boolean
        get() = cityStatus?.metroStatus == true || cityStatus?.busStatus == true

    fun getCityStatus(): CityStatus? = cityStatus

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mpc_activity_home_v2)
        readExtras(intent)
        bShowCardInPhone = true
        findViewById<View>(R.id.mpc_home_retry)!!.setOnClickListener(HomeRetryClickListener(helper))
        findViewById<View>(R.id.mpc_home_code)!!.setOnClickListener(HomeRefreshClickListener(helper))
        setBtnListener()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.hasExtra("CityStatus")) {
            readExtras(intent)
        }
    }

    private fun readExtras(intent: Intent) {
        cityStatus = intent.getSerializableExtra("CityStatus") as CityStatus?
        userStatus = intent.getSerializableExtra("userStatus") as CityTripInfo?
        orderId = intent.getStringExtra("orderId")
        findViewById<TextView>(R.id.mpc_home_city)!!.text = cityStatus?.cityName ?: ""
        hasArrears = userStatus?.arrearsCnt ?: 0 > 0
    }

    override fun onResume() {
        super.onResume()
        helper.refresh()
    }

    override fun onDestroy() {
        bottomSheetDialog?.dismiss()
        bShowCardInPhone = false
        super.onDestroy()
    }

    private fun tripType(): String =
            if (cityStatus?.metroStatus == true) TransitType.METRO.typeCode else TransitType.TRANSIT.typeCode

    /**
     * 按钮点后先摘掉监听，面板关掉或取消时由 setBtnListener 装回，防止连点弹出多个面板。
     */
    fun onButtonClick() {
        val button = findViewById<Button>(R.id.mpc_home_button)!!
        button.setOnClickListener(null)
        if (!hasArrears) {
            openFacedPage()
            setBtnListener()
            return
        }
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.mpc_dialog_home_v2)
        dialog.findViewById<View>(R.id.mpc_home_dialog_open)!!.setOnClickListener(HomeV2DialogClickListener(this))
        dialog.findViewById<View>(R.id.mpc_home_dialog_close)!!.setOnClickListener(HomeV2DialogDismissClickListener(this))
        dialog.setOnDismissListener(HomeV2DismissListener(this))
        dialog.setOnCancelListener(HomeV2CancelListener(this))
        bottomSheetDialog = dialog
        dialog.show()
    }

    fun setBtnListener() {
        findViewById<Button>(R.id.mpc_home_button)!!.setOnClickListener(HomeV2ButtonClickListener(this))
    }

    /**
     * 乘车记录（欠费在这里补缴）。
     */
    fun openFacedPage() {
        val city = cityStatus ?: return
        MpcBillListActivity.start(this, MpcConfig.bizCode, "", city.cityCode, tripType())
    }

    /**
     * 不补缴就不能乘车：离开乘车码首页。
     */
    fun exitQuery() {
        finish()
    }

    fun toSettingNotification() {
        val intent = Intent()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
        } else {
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.fromParts("package", packageName, null)
        }
        startActivity(intent)
    }

    private fun showCode(info: AccountInfo) {
        val code = findViewById<ImageView>(R.id.mpc_home_code)!!
        val size = resources.getDimensionPixelSize(R.dimen.mpc_home_code_size)
        code.setImageBitmap(QrCodeHelper.createQrBitmap(info.qrCode, size, size))
        code.visibility = if (info.qrCode.isEmpty()) View.INVISIBLE else View.VISIBLE
    }

    /**
     * 首页的请求与刷新：生成乘车码，再把结果（首页配置、欠费）放到页面上。
     */
    inner class HomeActivityHelper {

        fun refresh() {
            val city = cityStatus ?: return
            findViewById<View>(R.id.mpc_home_retry)!!.visibility = View.GONE
            val home = HomeCallback(this)
            TripApi.checkAndGenerateQrCode(this@MpcHomeV2Activity, city.cityCode, tripType(), object : RequestCallback2 {
                override fun onSuccess(responseCode: String, result: Any) {
                    home.onSuccess(responseCode, result)
                    if (result is AccountInfo && !hasArrears) {
                        showCode(result)
                    }
                }

                override fun onPartialResult(key: String, value: Any) {
                    home.onPartialResult(key, value)
                }

                override fun onFail(errorCode: String, message: String) {
                    home.onFail(errorCode, message)
                    showStatus(message)
                }

                override fun onError(error: Any, message: String) {
                    home.onError(error, message)
                    showStatus(message)
                }

                override fun onFinish() {
                    home.onFinish()
                }
            })
        }

        private fun showStatus(msg: String) {
            findViewById<TextView>(R.id.mpc_home_status)!!.text = msg
            findViewById<View>(R.id.mpc_home_retry)!!.visibility = View.VISIBLE
        }

        fun updateHomeConfig(config: HomeConfig?) {
            homeConfig = config
        }

        fun updateArrearsState(arrears: Boolean) {
            hasArrears = arrears
            findViewById<Button>(R.id.mpc_home_button)!!.setText(
                    if (arrears) R.string.mpc_home_pay_arrears else R.string.mpc_home_records)
            findViewById<TextView>(R.id.mpc_home_status)!!.setText(
                    if (arrears) R.string.mpc_home_arrears else R.string.mpc_home_ready)
            if (arrears) {
                findViewById<ImageView>(R.id.mpc_home_code)!!.visibility = View.INVISIBLE
            }
        }
    }

    companion object {
        /**
         * 乘车码首页在手机上开着（建了还没销毁）。
         */
        @JvmStatic
        var bShowCardInPhone = false
            private set

        @JvmStatic
        fun isRunning(): Boolean = bShowCardInPhone
    }
}
