package com.mivaro.mobile.epa.device

import android.app.Application
import android.content.Context
import android.text.TextUtils
import com.mivaro.mobile.epa.device.config.ServerConfig
import com.mivaro.mobile.epa.device.info.DeviceInfo2
import com.mivaro.mobile.epa.device.info.HttpClient2
import com.mivaro.mobile.epa.device.report.ConfigFetcher
import com.mivaro.mobile.epa.device.report.ReportJsonBuilder
import com.mivaro.mobile.epa.device.session.SessionState
import org.json.JSONObject

/**
 * The device-information SDK: keeps the session (start, user, ids), builds each report with
 * ReportJsonBuilder, keeps them until the server configuration says reporting is on, and then
 * sends them to ServerConfig's report address.
 */
class DeviceManager private constructor() : StartupListener, ConfigFetcher.ConfigResponseHandler {

    lateinit var context: Context

    private val sessionState = SessionState()
    private val opts = Opts()
    private val jsonBuilder = ReportJsonBuilder()
    private val pending = ArrayList<JSONObject>()

    /** What init was given. */
    class Opts {
        lateinit var context: Context
        var fingerPrint: String = ""
        var logEnabled: Boolean = false
    }

    class Settings {
        var channelName: String = ""
    }

    /** Values the app sets for the reports to carry. */
    class Tracker {
        var eventType: Int = 0
        var pageType: Int = 0
        var supportFingerPrint: Int = 0

        fun setPreviousVersionName(previousVersionName: String?) {
            instance.sessionState.earlyVersion = previousVersionName ?: ""
        }

        fun setOaId(oaId: String?) {
            instance.sessionState.oaid = oaId ?: ""
        }

        fun setEnvironment(environment: Int) {
            instance.sessionState.environment = environment
        }
    }

    fun getSessionState(): SessionState = sessionState

    fun getOpts(): Opts = opts

    /**
     * Starts a session for the application. The finger print is the app's key with this SDK: it
     * signs the configuration fetch.
     */
    fun init(application: Application, fingerPrint: String?, isLogger: Boolean) {
        context = application
        opts.context = application
        opts.fingerPrint = fingerPrint ?: ""
        opts.logEnabled = isLogger
        sessionState.appKey = opts.fingerPrint
        sessionState.debugMode = isLogger
        sessionState.launchTime = DeviceInfo2.getCurrentTime()
        sessionState.appStartTime = sessionState.launchTime
        add(jsonBuilder.buildLaunchJson())
        fetchConfig(this)
    }

    override fun onFetchComplete(success: Boolean) {
        if (success) {
            uploadPending()
        }
    }

    fun reportEvent(eventName: String?, eventParam: String?) {
        add(jsonBuilder.buildEventJson(eventName, eventParam))
    }

    fun reportEventWithLabel(eventName: String?, label: String?) {
        add(jsonBuilder.buildEventJson(eventName, label))
    }

    fun reportPageView(page: String?) {
        val now = DeviceInfo2.getCurrentTime()
        add(jsonBuilder.buildPageJson(page, "", now, now, "", ""))
    }

    fun reportSessionEvent(pageName: String?, refererName: String?, pageStartTime: Long, pageEndTime: Long,
                           param1: String?, param2: String?) {
        add(jsonBuilder.buildPageJson(pageName, refererName, pageStartTime, pageEndTime, param1, param2))
    }

    fun reportFullEvent(pageName: String?, refererName: String?, pageStartTime: Long, pageEndTime: Long,
                        param1: String?, param2: String?, p6: String?, p7: String?) {
        add(jsonBuilder.buildPageJsonWithNames(pageName, refererName, pageStartTime, pageEndTime, param1, param2, p6, p7))
    }

    /** Ends the session: the launch report with its end time and the device data. */
    fun reportDeviceInfo() {
        sessionState.appEndTime = DeviceInfo2.getCurrentTime()
        sessionState.sessionDuration = (sessionState.appEndTime - sessionState.appStartTime) / 1000
        add(jsonBuilder.buildLaunchJson())
        if (this::context.isInitialized) {
            add(jsonBuilder.buildSysDataJson(context))
        }
    }

    fun setMemberId(memberId: String?) {
        sessionState.uid = memberId ?: ""
    }

    /** A null value leaves that field as it is; "" clears it. */
    fun updateUserInfo(loginName: String?, uid: String?) {
        if (loginName != null) {
            sessionState.loginName = loginName
        }
        if (uid != null) {
            sessionState.uid = uid
        }
    }

    /** Drops the reports not sent yet. */
    @Synchronized
    fun resetStore() {
        pending.clear()
    }

    /** Fetches the server configuration again. */
    fun refresh() {
        fetchConfig(this)
    }

    /** Sends every kept report when reporting is on and an address is set. */
    fun uploadPending() {
        val config = ServerConfig.instance
        if (!config.enabled || TextUtils.isEmpty(config.reportUrl)) {
            return
        }
        val reports: List<JSONObject>
        synchronized(this) {
            reports = ArrayList(pending)
            pending.clear()
        }
        for (report in reports) {
            val params = HashMap<String, String>()
            params["appId"] = sessionState.appKey
            params["sid"] = sessionState.sessionId
            params["data"] = report.toString()
            HttpClient2.postAsync(config.reportUrl, null, params, object : HttpClient2.HttpCallback2 {
                override fun onResponse(headers: Map<String, List<String>>?, body: String?) {
                }
            })
        }
    }

    @Synchronized
    private fun add(report: JSONObject) {
        pending.add(report)
    }

    companion object {
        @JvmField
        val instance = DeviceManager()

        private val tracker = Tracker()
        private val settings = Settings()

        fun getInstance(): DeviceManager = instance

        fun getManager(): DeviceManager = instance

        fun getTracker(): Tracker = tracker

        fun getSettings(): Settings = settings

        /**
         * Fetches the configuration for the manager's app key; the answer comes to its
         * onFetchComplete. Without a key or an address nothing is fetched.
         */
        @JvmStatic
        fun fetchConfig(manager: DeviceManager) {
            val config = ServerConfig.instance
            if (TextUtils.isEmpty(manager.sessionState.appKey) || TextUtils.isEmpty(config.configUrl)
                    || TextUtils.isEmpty(config.publicKey)) {
                return
            }
            ConfigFetcher().requestConfig(manager.sessionState.appKey, manager)
        }
    }
}
