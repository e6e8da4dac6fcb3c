package com.mivaro.mobile.epa.mpc.open

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.mpc.MpcConfig
import com.mivaro.mobile.epa.mpc.R
import com.mivaro.mobile.epa.mpc.TransitType
import com.mivaro.mobile.epa.mpc.home.MpcHomeV2Activity
import com.mivaro.mobile.epa.mpc.model.CityTripInfo
import com.mivaro.mobile.epa.mpc.model.TripAgreements
import com.mivaro.mobile.epa.mpc.offline.CityStatus
import com.mivaro.mobile.epa.mpc.util.MpcPrefs
import org.json.JSONObject

/**
 * 开通乘车码：展示城市的乘车协议（启动参数 "ts"），用户勾选同意后校验支付密码并开通，
 * 开通成功进入该城市的乘车码首页。
 * 启动参数：cityNo、cityName、tripType、logo、ts。
 */
class MpcOpenActivity : FragmentActivity() {

    private var cityNo = ""
    private var cityName = ""
    private var tripType = ""
    private var logo = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mpc_activity_open)
        cityNo = intent.getStringExtra("cityNo") ?: ""
        cityName = intent.getStringExtra("cityName") ?: ""
        tripType = intent.getStringExtra("tripType") ?: ""
        logo = intent.getStringExtra("logo") ?: ""

        findViewById<View>(R.id.mLeftBtn).setOnClickListener { finish() }
        findViewById<TextView>(R.id.mpc_open_title).text = cityName

        @Suppress("UNCHECKED_CAST")
        val agreements = intent.getSerializableExtra("ts") as ArrayList<TripAgreements.TripAgreement>?
        val list = findViewById<LinearLayout>(R.id.mpc_open_agreements)
        agreements?.forEach {
            val item = TextView(this)
            item.text = "《" + (it.title ?: "") + "》"
            item.setTextColor(0xFF247CF0.toInt())
            item.setPadding(0, 8, 0, 8)
            val url = it.url
            if (!TextUtils.isEmpty(url)) {
                item.setOnClickListener { MpcConfig.listener?.onResult(this, url!!) }
            }
            list.addView(item)
        }

        findViewById<View>(R.id.mpc_open_button).setOnClickListener {
            if (!findViewById<CheckBox>(R.id.mpc_open_agree).isChecked) {
                ToastUtil.showMessage("请先阅读并同意乘车协议")
                return@setOnClickListener
            }
            open()
        }
    }

    /**
     * MpcOpenUtil checks and verifies the pay password and opens the trip code; on success the
     * city's home screen opens.
     */
    private fun open() {
        MpcOpenUtil.setOpenParams(cityNo, cityName, tripType)
        MpcOpenUtil.openDefault(this) { success, msg ->
            if (success) {
                MpcPrefs.saveCityCard(cityNo, tripType, cityName, logo)
                val userStatus = CityTripInfo(JSONObject())
                userStatus.userSts = "1"
                userStatus.cityNo = cityNo
                val cityStatus = CityStatus(cityNo, cityName,
                        TransitType.METRO.typeCode == tripType, TransitType.TRANSIT.typeCode == tripType)
                val intent = Intent(this, MpcHomeV2Activity::class.java)
                intent.putExtra("userStatus", userStatus)
                intent.putExtra("CityStatus", cityStatus)
                startActivity(intent)
                finish()
            } else if (!TextUtils.isEmpty(msg)) {
                ToastUtil.showMessage(msg)
            }
        }
    }
}
