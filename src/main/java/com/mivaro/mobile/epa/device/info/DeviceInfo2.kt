package com.mivaro.mobile.epa.device.info

import android.Manifest
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.Build
import android.os.Environment
import android.os.SystemClock
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.text.format.Formatter
import android.util.Base64
import android.util.DisplayMetrics
import android.view.WindowManager
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileReader
import java.io.InputStreamReader
import java.net.Inet6Address
import java.net.NetworkInterface
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Scanner
import java.util.TimeZone
import java.util.regex.Pattern
import org.json.JSONObject

object DeviceInfo2 {

    @JvmField
    val instance: DeviceInfo2 = this

    private var deviceIdCache: String = ""

    @SuppressLint("MissingPermission", "Not Use")
    fun getDeviceId(context: Context): String {
        // A non-empty cache short-circuits the lookup. An empty result is never cached, so later
        // calls try again.
        if (!TextUtils.isEmpty(deviceIdCache)) {
            return deviceIdCache
        }
        try {
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val permission = context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                // READ_PHONE_STATE is checked at runtime from M onward, and without it the IMEI
                // step yields empty and the ID falls back.
                deviceIdCache = if (PackageManager.PERMISSION_GRANTED == permission) {
                    telephonyManager.deviceId
                } else {
                    ""
                }
            } else {
                deviceIdCache = telephonyManager.deviceId
            }

            if (!isValidId(deviceIdCache)) {
                deviceIdCache = getUniqueId(context)
            }

        } catch (e: Exception) {
            deviceIdCache = ""
        }

        // This second fallback also covers the exception path, so this method returns getUniqueId
        // when the telephony lookup throws.
        if (TextUtils.isEmpty(deviceIdCache) || "null" == deviceIdCache) {
            deviceIdCache = getUniqueId(context)
        }
        return deviceIdCache
    }

    @SuppressLint("MissingPermission", "Not Use")
    fun getCachedDeviceId(context: Context): String {
        if (!TextUtils.isEmpty(deviceIdCache)) {
            return deviceIdCache
        }
        try {
            val telephonyManager = context
                    .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val permission = context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                deviceIdCache = if (PackageManager.PERMISSION_GRANTED == permission) {
                    telephonyManager.deviceId
                } else {
                    ""
                }
            } else {
                deviceIdCache = telephonyManager.deviceId
            }

            if (!isValidId(deviceIdCache)) {
                deviceIdCache = getUniqueId(context)
            }
        } catch (e: Exception) {
            deviceIdCache = ""
        }
        return deviceIdCache
    }

    fun getAndroidId(context: Context): String {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        return androidId ?: ""
    }

    fun getWifiSsidBase64(context: Context): String? {
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        return if (!TextUtils.isEmpty(wifiManager.connectionInfo.ssid)) {
            val str = wifiManager.connectionInfo.ssid
            // NO_WRAP keeps the encoding on one line; "ab" encodes to "YWI=". An empty or null
            // SSID returns an empty string.
            Base64.encodeToString(str.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
        } else {
            ""
        }
    }

    fun getWifiBssid(context: Context): String? {
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        return wifiManager.connectionInfo.bssid
    }

    fun getBatteryLevel(context: Context): String {
        val intent = context.applicationContext.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        return (intent!!.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0)).toString() + "%"
    }

    fun getScreenResolution(context: Context): String {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        // Height comes first in the result.
        return "${metrics.heightPixels}x${metrics.widthPixels}"
    }

    fun getSimOperatorName(context: Context): String {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val simOperator = telephonyManager.simOperator
        if (simOperator != null) {
            // 46000 and 46002 map to the same name, and any other code returns empty.
            if ("46000" == simOperator || "46002" == simOperator) {
                return "\u4e2d\u56fd\u79fb\u52a8"
            }
            if ("46001" == simOperator) {
                return "\u4e2d\u56fd\u8054\u901a"
            }
            if ("46003" == simOperator) {
                return "\u4e2d\u56fd\u7535\u4fe1"
            }
            return ""
        }
        return ""
    }

    fun getDeviceModel(): String {
        // Brand and model are joined with no separator.
        return Build.BRAND + Build.MODEL
    }

    fun getOsVersion(): String {
        return "Android " + Build.VERSION.RELEASE
    }

    fun isRooted(): Boolean {
        // Only these two su paths are checked.
        return File("/system/bin/su").exists() || File("/system/xbin/su").exists()
    }

    fun getAppVersionName(context: Context): String {
        val versionName = context
                .packageManager
                .getPackageInfo(context.packageName, 0)
                .versionName

        return versionName ?: ""

    }

    fun getAppVersionCode(context: Context): Int {
        return context.packageManager.getPackageInfo(context.packageName, 0).versionCode
    }

    fun getAppName(context: Context): String {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        val labelRes = packageInfo.applicationInfo!!.labelRes
        return context.resources.getString(labelRes)
    }

    fun getPackageName(context: Context): String {
        return context.packageName
    }

    fun getAvailMemory(context: Context): String {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val mi = ActivityManager.MemoryInfo()
        am.getMemoryInfo(mi)
        return Formatter.formatFileSize(context, mi.availMem)
    }

    fun getTotalMemory(context: Context): String {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val mi = ActivityManager.MemoryInfo()
        am.getMemoryInfo(mi)

        val memSize = mi.totalMem
        return Formatter.formatFileSize(context, memSize)
    }

    fun getExternalFreeStorage(context: Context): String {
        return Formatter.formatFileSize(context, Environment.getExternalStorageDirectory().freeSpace)
    }

    fun getExternalTotalStorage(context: Context): String {
        return Formatter.formatFileSize(context, Environment.getExternalStorageDirectory().totalSpace)
    }

    fun getCpuMaxFreq(): String {
        val maxFrequency: String
        try {
            val cmd = arrayOf("/system/bin/cat", "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq")
            val pb = ProcessBuilder(listOf(*cmd))
            val process = pb.start()

            val `is` = process.inputStream
            val builder = StringBuilder()
            val sc = Scanner(`is`)
            while (sc.hasNextLine()) {
                builder.append(sc.nextLine())
            }

            val value = builder.toString()
            // The file value is divided by 1024 twice, so 1800000 gives "1.72GHZ". String.format
            // uses the default locale, so the decimal separator may be a comma. Unreadable or
            // non-integer content yields "0GHZ".
            val frequency = Integer.parseInt(value).toDouble() / 1024.0 / 1024.0
            maxFrequency = StringBuilder().append(String.format("%.2f", frequency)).append("GHZ").toString()
        } catch (e: Exception) {
            e.printStackTrace()
            return "0GHZ"
        }

        return maxFrequency
    }

    fun getCpuHardware(): String {
        var cpuInfo = ""
        try {
            val fileReader = FileReader("/proc/cpuinfo")
            val bufferedReader = BufferedReader(fileReader)
            var line = bufferedReader.readLine()
            while (line != null) {
                if (line.contains("Hardware")) {
                    // The text after the first colon is kept with its leading space. A matching
                    // line without a colon throws, and the result stays empty.
                    cpuInfo = line.split(":").toTypedArray()[1]
                    break
                }
                line = bufferedReader.readLine()
            }
            bufferedReader.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return cpuInfo
    }

    fun getCpuUsage(): String {
        val cpuValue: Long
        try {
            val cpuStat = CpuStat()
            val oldTotal = updateCpuStat(cpuStat)
            val cpuOldTotal = oldTotal - cpuStat.idle
            // The two samples must be taken apart in time, or both read the same counters.
            Thread.sleep(30)
            val total = updateCpuStat(cpuStat)
            // Busy time is the change in non-idle jiffies over the change in total jiffies. For
            // example, a total rising 200 with non-idle rising 50 gives 25. A zero total change
            // throws ArithmeticException, which the catch turns into "0%".
            cpuValue = (total - cpuStat.idle - cpuOldTotal) * 100 / (total - oldTotal)
        } catch (e: Exception) {
            e.printStackTrace()
            return "0%"
        }

        return StringBuilder().append(cpuValue).append("%").toString()
    }

    // Reads the first line of /proc/stat into cpuStat and returns the summed jiffies
    fun updateCpuStat(cpuStat: CpuStat): Long {

        var cpuInfos: Array<String>?

        try {
            val fs = FileInputStream("/proc/stat")
            val isr = InputStreamReader(fs)
            val bsr = BufferedReader(isr, 1000)
            val line = bsr.readLine()
            bsr.close()

            // The first line of /proc/stat starts with "cpu" followed by two spaces, so splitting
            // on a single space leaves an empty field at index 1 and the counters start at index
            // 2.
            cpuInfos = line.split(" ").dropLastWhile { it.isEmpty() }.toTypedArray()
        } catch (e: Exception) {
            e.printStackTrace()
            cpuInfos = null
        }

        // When the read fails or the line is too short, cpuStat keeps its previous values and the
        // returned total is stale.
        if (cpuInfos != null && cpuInfos.size > 8) {
            cpuStat.user = java.lang.Long.parseLong(cpuInfos[2])
            cpuStat.nice = java.lang.Long.parseLong(cpuInfos[3])
            cpuStat.system = java.lang.Long.parseLong(cpuInfos[4])
            cpuStat.idle = java.lang.Long.parseLong(cpuInfos[5])
            cpuStat.iowait = java.lang.Long.parseLong(cpuInfos[6])
            cpuStat.irq = java.lang.Long.parseLong(cpuInfos[7])
            cpuStat.softirq = java.lang.Long.parseLong(cpuInfos[8])
        }

        return cpuStat.total()
    }

    fun getBootTime(): String {
        var bootTimestamp: Long = 0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            bootTimestamp = SystemClock.elapsedRealtime()
        } else {
            try {
                val inputReader = BufferedReader(InputStreamReader(FileInputStream("/proc/stat")), 1000)
                var line = inputReader.readLine()
                while (line != null) {
                    if (line.contains("btime")) {
                        line = line.replace("btime", "").trim { it <= ' ' }
                        bootTimestamp = java.lang.Long.parseLong(line)
                        break
                    }
                    line = inputReader.readLine()
                }
                inputReader.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        // From LOLLIPOP_MR1 onward, elapsed time since boot is subtracted from the current time to
        // give the boot moment.
        return formatTimestamp(getCurrentTime() - bootTimestamp)
    }

    fun getTimestamp(): String = formatTime(getCurrentTime(), "yyyyMMddHHmmssSSS")

    fun formatTimestamp(timestamp: Long): String {
        return formatTime(timestamp, "yyyyMMddHHmmssSSS")
    }

    fun getNetworkType(context: Context): String {
        var netType = ""

        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val nInfo = manager.activeNetworkInfo
        // No active or available network, or a type other than Wi-Fi or mobile, yields an empty
        // string.
        if (nInfo != null && nInfo.isAvailable) {
            if (nInfo.type == ConnectivityManager.TYPE_WIFI) {
                return "WIFI"
            } else if (nInfo.type == ConnectivityManager.TYPE_MOBILE) {

                val subTypeName = nInfo.subtypeName
                // Subtypes outside these lists fall through to the name checks, and unrecognised
                // names are returned as reported.
                when (nInfo.subtype) {
                    TelephonyManager.NETWORK_TYPE_GPRS
                    , TelephonyManager.NETWORK_TYPE_CDMA
                    , TelephonyManager.NETWORK_TYPE_EDGE
                    , TelephonyManager.NETWORK_TYPE_1xRTT
                    , TelephonyManager.NETWORK_TYPE_IDEN -> return "2G"
                    TelephonyManager.NETWORK_TYPE_UMTS
                    , TelephonyManager.NETWORK_TYPE_HSDPA
                    , TelephonyManager.NETWORK_TYPE_HSPA
                    , TelephonyManager.NETWORK_TYPE_HSUPA
                    , TelephonyManager.NETWORK_TYPE_EVDO_0
                    , TelephonyManager.NETWORK_TYPE_EVDO_A
                    , TelephonyManager.NETWORK_TYPE_EVDO_B
                    , TelephonyManager.NETWORK_TYPE_HSPAP
                    , TelephonyManager.NETWORK_TYPE_EHRPD
                -> return "3G"
                    TelephonyManager.NETWORK_TYPE_LTE
                -> return "4G"
                    else -> if (subTypeName.equals("TD-SCDMA", ignoreCase = true)
                            || subTypeName.equals("WCDMA", ignoreCase = true)
                            || subTypeName.equals("CDMA2000", ignoreCase = true)) {
                        netType = "3G"
                    } else {
                        netType = subTypeName
                    }
                }
            }
        }

        return netType
    }

    fun getIpAddress(): String {
        // This is returned when no other IPv4 address is found or enumeration throws.
        var ipAddress = "127.0.0.1"

        try {
            val enNetI = NetworkInterface
                    .getNetworkInterfaces()
            while (enNetI.hasMoreElements()) {
                val netInterface = enNetI.nextElement()
                val inetAddresses = netInterface.inetAddresses
                while (inetAddresses.hasMoreElements()) {
                    val inetAddress = inetAddresses.nextElement()
                    // IPv6 addresses, loopback addresses and the value already held are skipped.
                    // The break ends only the inner loop, so the last interface with another
                    // IPv4 address wins.
                    if (inetAddress is Inet6Address || inetAddress.isLoopbackAddress || ipAddress == inetAddress.hostAddress) {
                        continue
                    }
                    ipAddress = inetAddress.hostAddress
                    break
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ipAddress
    }

    fun getTimeZoneAndLocale(context: Context): String {
        val tz = TimeZone.getDefault()
        val timeZone = tz.getDisplayName(false, TimeZone.SHORT)

        val configuration = context.resources.configuration
        val locale = configuration.locale

        val locales = locale.language + "_" + locale.country

        return "$timeZone,$locales"
    }

    fun getChannelId(context: Context): String? {
        var channelId: String? = null

        try {
            val packageManager = context.packageManager

            // The manifest meta-data is tried first. Bundle.getString returns null for a
            // non-string value, which also sends the lookup to the asset file.
            val applicationInfo = packageManager.getApplicationInfo(getPackageName(context), PackageManager.GET_META_DATA)
            val metaData = applicationInfo.metaData
            if (metaData != null) {
                channelId = metaData.getString("CHANNEL_ID")
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (TextUtils.isEmpty(channelId)) {
            try {
                val result = ConfigReader.instance.readAsset(context, "config_channel.txt")
                val jsonObject = JSONObject(result)
                channelId = jsonObject.getString("CHANNEL_ID")
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        // Null when neither the meta-data nor config_channel.txt provides a CHANNEL_ID.
        return channelId
    }

    // Returns the Android ID, or an MD5 over build properties when it is missing
    fun getUniqueId(context: Context): String {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        // An Android ID that is null, empty or the text "null" counts as missing and triggers the
        // hash fallback.
        if (androidId != null && "" != androidId && "null" != androidId) {
            return androidId
        }

        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        @Suppress("DEPRECATION")
        val serialNumber = Build.SERIAL

        // Each term is a length modulo 10, so it lies in 0 to 9 and the sum lies in 0 to 117. A
        // BOARD of length 12 adds 2, for example.
        val concatString = ("" + androidId + serialNumber + StringBuilder()
                .append("35")
                .append(Build.BOARD.length % 10 + Build.BRAND.length % 10 + Build.CPU_ABI.length % 10 + Build.DEVICE.length % 10 + Build.DISPLAY.length % 10 + Build.HOST.length % 10 + Build.ID.length % 10 + Build.MANUFACTURER.length % 10 + Build.MODEL.length % 10 + Build.PRODUCT.length % 10 + Build.TAGS.length % 10 + Build.TYPE.length % 10 + Build.USER.length % 10)
                .toString())
        var messageDigest: MessageDigest? = null
        try {
            messageDigest = MessageDigest.getInstance("MD5")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val concatBytes = concatString.toByteArray(Charsets.UTF_8)
        messageDigest!!.update(concatBytes, 0, concatString.length)
        val digestBytes = messageDigest.digest()
        var uniqueDeviceId = ""
        var digestHex: String
        // Each byte is masked to 0 to 255 and padded to two hex digits, so 0x0A becomes "0a". The
        // uppercased result is always 32 characters.
        for (digestByte in digestBytes) {
            digestHex = Integer.toHexString(digestByte.toInt() and 0xFF)
            if (Integer.parseInt(digestHex, 16) <= 15) {
                uniqueDeviceId += "0"
            }
            uniqueDeviceId += digestHex
        }
        return uniqueDeviceId.toUpperCase()
    }

    fun formatTime(time: Long, format: String): String {
        // A fixed locale keeps the digits stable regardless of device settings. The pattern used
        // here yields 17 digits.
        val sp = SimpleDateFormat(format, Locale.CHINA)
        return sp.format(Date(time))
    }

    fun getCurrentTime(): Long {
        val offset = timeOffset
        // A positive offset ties the result to elapsedRealtime, which keeps counting even if the
        // wall clock is changed. For example, an offset of 999,600 at elapsed 1,400 gives
        // 1,001,000. A zero or negative offset falls back to the local clock.
        return if (offset > 0) SystemClock.elapsedRealtime() + offset else System.currentTimeMillis()
    }

    private fun isValidId(id: String?): Boolean {
        // Null, empty and "null" are rejected. Strings that match the repeated-digit pattern are
        // rejected, and every other string passes.
        if (null == id || "" == id || "null" == id) {
            return false
        }
        if (!TextUtils.isEmpty(id)) {
            val pattern = Pattern.compile("([\\d])\\1{1,20}")
            return !pattern.matcher(id).matches()
        }
        return true
    }

    /**
     * Jiffy counters from the first /proc/stat line; total() sums all seven fields.
     */
    class CpuStat {
        var user: Long = 0
        var nice: Long = 0
        var system: Long = 0
        var idle: Long = 0
        var iowait: Long = 0
        var irq: Long = 0
        var softirq: Long = 0

        fun total(): Long {
            return user + nice + system + idle +
                    iowait + irq + softirq
        }

    }

    // Stores the offset between the given time (or the local clock when not positive) and elapsed realtime
    fun setTimeOffset(time: Long) {
        var serverTime = time
        if (serverTime <= 0) {
            serverTime = System.currentTimeMillis()
        }
        // The offset is computed so that elapsedRealtime plus the offset equals serverTime at this
        // moment; getCurrentTime relies on that.
        timeOffset = serverTime - SystemClock.elapsedRealtime()
    }

    private var timeOffset: Long = 0

    fun setSensorX(x: String) {
        sensorValues.put("sensorX", x)
    }

    fun setSensorY(y: String) {
        sensorValues.put("sensorY", y)
    }

    fun setSensorZ(z: String) {
        sensorValues.put("sensorZ", z)
    }

    fun getSensorData(): String {
        val builder = StringBuilder()
        // A missing or empty axis defaults to "0.0", so the result always has three
        // comma-separated values, such as "1.2,0.0,0.0".
        builder.append(if (TextUtils.isEmpty(sensorValues["sensorX"])) "0.0" else sensorValues["sensorX"]).append(",")
        builder.append(if (TextUtils.isEmpty(sensorValues["sensorY"])) "0.0" else sensorValues["sensorY"]).append(",")
        builder.append(if (TextUtils.isEmpty(sensorValues["sensorZ"])) "0.0" else sensorValues["sensorZ"])
        return builder.toString()
    }

    private val sensorValues = mutableMapOf<String, String>()

}
