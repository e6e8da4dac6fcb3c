package com.mivaro.mobile.epa.paymentcode.main

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.support.annotation.RequiresApi
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager
import com.mivaro.mobile.epa.kits.EpaKitsApplication
import com.mivaro.mobile.epa.kits.utils.ResUtil
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog
import com.mivaro.mobile.epa.paymentcode.R
import com.mivaro.mobile.epa.paymentcode.collectmoney.CollectMoneyQrCodeActivity
import com.mivaro.mobile.epa.paymentcode.fingerprint.ModuleSwitchCache
import com.mivaro.mobile.epa.paymentcode.fingerprint.PaymentAuthStore
import com.mivaro.mobile.epa.paymentcode.fingerprint.PaymentCodeStatistics
import com.mivaro.mobile.epa.paymentcode.PaymentManager.ModuleRouter
import java.util.Timer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import text.CommonUtils2

/**
 * 付款码 主页
 */
class PaymentCodeMainActivity : Activity() {

    /**
     * Request code checked in onActivityResult. Any result for it, whatever the resultCode, posts
     * event "06".
     */
    private val collectRequestCode = 200

    /**
     * Delivered on the main thread even when posted from a Timer thread, so views can be touched
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEvent(event: PaymentEvent) {
        // Key "01" toggles the top "more" button, but only under the main package. Key "05"
        // forwards the value to the module callback, and other keys are ignored.
        if (event.key == "01") {
            if (isEpaPackage()) {
                val morePayment = findViewById<View>(R.id.payment_code_head_more)
                // Only the exact string "true" shows it. Any other value hides it with INVISIBLE,
                // which keeps its layout space.
                if (event.value == "true") {
                    morePayment.visibility = View.VISIBLE
                    morePayment.setOnClickListener(PaytopMoreClickListener)
                } else {
                    morePayment.visibility = View.INVISIBLE
                }
            }
        } else if (event.key == "05") {
            ModuleRouter.getModuleCallback()?.dispatch(event.value)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Event "06" is posted before the super call, whether the result was OK or cancelled.
        if (requestCode == collectRequestCode) {
            EventBus.getDefault().post(PaymentEvent("06", ""))
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    @SuppressLint("NewApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated instance closes itself instead of rebuilding. Returning here also skips
        // adding the fragment and registering with EventBus.
        if (savedInstanceState != null) {
            finish()
            return
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        // Brightness is a 0 to 1 fraction of full, so 0.8f asks for 80% while this window is
        // shown.
        window.attributes.screenBrightness = 0.8f

        setContentView(R.layout.activity_payment_code_main)

        val paymentBack = findViewById<View>(R.id.payment_code_head_back) as ImageView
        paymentBack.setOnClickListener(BackClickListener(this))

        val tvPayCode = findViewById<View>(R.id.payment_code_title_pay) as TextView
        val tvCollect = findViewById<View>(R.id.payment_code_title_collect)

        // Outside the main package the collect tab is removed and the pay title becomes a plain
        // white 18sp heading.
        if (isEpaPackage()) {
            tvCollect.setOnClickListener(GatheringClickListener(this))

        } else {
            tvCollect.visibility = View.GONE
            findViewById<View>(R.id.payment_title).setBackgroundResource(R.color.transparent)
            tvPayCode.setBackgroundResource(R.color.transparent)
            tvPayCode.text = "付款码"
            tvPayCode.setTextColor(ResUtil.getColor(this, R.color.white))
            tvPayCode.textSize = 18f
        }

        // setupTabs runs only after the switch refresh reports back, so every tab stays hidden
        // until then.
        ModuleSwitchCache.refreshModuleSwitches(this, ModuleRouter.getSwitchParams(), object : ModuleSwitchCache.SwitchResultListener {
            override fun onSwitchResult() {
                setupTabs()
            }

        })

        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.add(R.id.fl_payment, PaymentCodeMainFragment())
        // Does not throw if state was already saved, but the add may then be lost.
        fragmentTransaction.commitAllowingStateLoss()

        // Registered only after the fragment is added. onDestroy unregisters.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (fragmentManager.findFragmentById(R.id.fl_payment) != null) {
            val fragment = fragmentManager.findFragmentById(R.id.fl_payment) as PaymentCodeMainFragment
            val payResult = PaymentAuthStore.isOrderQueryEnabled()
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>?,
                                            grantResults: IntArray?) {
        // For 1003 only a grant does anything: "06" is posted 50 ms later from a Timer thread. A
        // denial or empty result is ignored.
        if (requestCode == 1003) {
            if (grantResults != null && grantResults!!.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Timer().schedule(ResumeEventTask(), 50L)
            }
        }
        // For 10006 a grant posts "08" and anything else posts "09", each 60 ms later from a Timer
        // thread.
        if (requestCode == 10006) {
            if (grantResults!!.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Timer().schedule(PermissionGrantedTask(), 60L)
            } else {
                Timer().schedule(PermissionDeniedTask(), 60L)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // isActive is a shared static flag. It is set true whenever this screen resumes and false
        // just before it opens another screen.
        isActive = true
    }

    /**
     * 余额开通状态查询结果回调
     */
    private class PayResultCallback(private val activity: PaymentCodeMainActivity) : Function1<String?, Unit> {
        /**
         * "1" asks the user to open the balance and "error" shows a network toast. Every other
         * code, including empty, goes on to checkWith.
         */
        override fun invoke(code: String?) {
            when (code) {
                "1" -> showOpenBalanceDialog(activity)

                "error" -> ToastUtil.showMessage("网络不给力,请稍后再试")

                else -> ModuleRouter.getModuleCallback()?.checkWith(activity, AccountStatusCallback(activity))
            }
        }
    }

    /**
     * The query result arrives in PayResultCallback.
     */
    internal fun handleStatusCheck() {
        queryOcrIdCardStatus(PayResultCallback(this))
    }

    /**
     * 余额收付款界面
     */
    internal fun openCollectMoney() {
        startActivity(Intent(this, CollectMoneyQrCodeActivity::class.java))
        // Cleared after the launch, so the next onResume sets it back to true.
        isActive = false
    }

    /**
     * 余额收付款业务
     */
    private class IdentityVerifyCallback(private val activity: PaymentCodeMainActivity) : (Boolean) -> Unit {
        /**
         * The Boolean is ignored; the identity dialog is always shown.
         */
        override fun invoke(value: Boolean) {
            showIdentityDialog(activity)
        }

    }

    internal fun checkIdentityVerify() {
        ModuleRouter.getModuleCallback()?.checkWith(this, IdentityVerifyCallback(this))
    }

    /**
     * 是否运行在主应用包名下
     */
    private fun isEpaPackage(): Boolean {
        // Exact match on the host app's package name, logged on every call.
        val packageName = EpaKitsApplication.getInstance().packageName
        Log.d("packageName=====>", packageName)
        return "com.mivaro.mobile.epa" == packageName
    }

    /**
     * 功能入口tab
     */
    private fun setupTabs() {
        // Tabs are only revealed here, never hidden. The switch key depends on the package. The
        // second argument is true for the metro and card tabs and false for the staff and UnionPay
        // tabs.
        if (ModuleSwitchCache.isModuleOpen(if (isEpaPackage()) "metroSwtich" else "ygmetroSwtich", true)) {
            val metroContainer = findViewById<View>(R.id.ll_tab_metro)
            metroContainer.visibility = View.VISIBLE
            val metroButton = findViewById<TextView>(R.id.btn_tab_metro)
            metroButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // A tap within 500 ms of the last one that passed is ignored. The other
                    // tab listeners have no such check.
                    if (!CommonUtils2.isFastClick()) {
                        PaymentCodeStatistics.reportClick("QyZr", "payicon", "payicon01")
                        isActive = false
                        ModuleRouter.getModuleCallback()?.initAndStartDefault(this@PaymentCodeMainActivity)
                    }
                }
            })
        }
        if (ModuleSwitchCache.isModuleOpen("ygSwitch", false) && isEpaPackage()) {
            // 员工码
            val staffIdUserId = PaymentAuthStore.userId
            // The staff tab needs a non-blank userId. Null, empty or whitespace-only keeps it
            // hidden.
            if (staffIdUserId != null && !staffIdUserId.isBlank()) {
                val staffContainer = findViewById<View>(R.id.ll_tab_staff)
                staffContainer.visibility = View.VISIBLE
                val staffButton = findViewById<TextView>(R.id.btn_tab_staff)
                staffButton.setOnClickListener(StaffClickListener)
            }
        }
        val custNo = RandomPassManager.getCurrentInfo()?.custNo
        // Needs both a non-blank custNo and the package-specific switch to be open.
        if (custNo != null && !custNo.isBlank() && ModuleSwitchCache.isModuleOpen(if (isEpaPackage()) "sncardSwitch" else "ygsncardSwitch", true)) {
            val snCardContainer = findViewById<View>(R.id.ll_tab_sncard)
            snCardContainer.visibility = View.VISIBLE
            val snCardButton = findViewById<TextView>(R.id.btn_tab_sncard)
            snCardButton.setOnClickListener(SnCardClickListener)
        }

        if (ModuleSwitchCache.isModuleOpen("UnionPay", false) && isEpaPackage()) {
            val unionPayContainer = findViewById<View>(R.id.ll_tab_unionPay)
            unionPayContainer.visibility = View.VISIBLE
            val unionPayButton = findViewById<TextView>(R.id.btn_tab_unionPay)
            unionPayButton.setOnClickListener(UnionPayClickListener)
        }
    }

    companion object {
        /**
         * The JvmName annotations keep the Java accessors isActive() and setActive().
         */
        var isActive = true
            @JvmName("isActive")
            get
            @JvmName("setActive")
            set

        /**
         * Shown for result "1" of the balance status query.
         */
        fun showOpenBalanceDialog(activity: PaymentCodeMainActivity) {
            CustomAlertDialog.showNoTitleTwoBtn(activity.fragmentManager, "根据监管要求，需要您开通余额功能后才能正常使用余额收付款服务，请点击下方按钮开通余额功能。", "取消", NoopClickListener, "开通余额", OpenAccountClickListener(activity), false)
        }

        fun showIdentityDialog(activity: PaymentCodeMainActivity) {
            CustomAlertDialog.showNoTitleTwoBtn(activity.fragmentManager, "根据监管要求，需要您完成身份验证后才能使用余额收付款服务，请点击下方按钮进行身份验证。", "取消", EmptyClickListener, "上传证件", ActivityClickListener(activity), false)
        }
    }

}
