package com.mivaro.mobile.epa.mpc.util

import android.text.TextUtils

import java.text.SimpleDateFormat
import java.util.Date

/**
 * Every method catches all exceptions and returns null or "" in place of throwing. The formatters
 * use the default locale and time zone.
 */
object DateUtil {
    private val sdfYearMonthCn = SimpleDateFormat("yyyy年M月")
    private val sdfTimestamp = SimpleDateFormat("yyyyMMddHHmmssSSS")
    private val sdfDay = SimpleDateFormat("yyyyMMdd")
    private val sdfYearMonth = SimpleDateFormat("yyyyMM")
    private val sdfMonthDay = SimpleDateFormat("MM月dd日")
    private val sdfTime = SimpleDateFormat("HH:mm")
    private val sdfDateTime = SimpleDateFormat("yyyy-MM-dd HH:mm")
    private val sdfDateTime2 = SimpleDateFormat("yyyy-MM-dd hh:mm:ss")

    /**
     * 解析一个格式为yyyyMM的字符串，转换成时间类型
     */
    fun parseYearMonth(dateString: String): Date? {
        try {
            // Only a string of exactly six characters (yyyyMM) is parsed. Any other length returns
            // null without parsing. The parsed Date falls on the first day of the month at
            // midnight.
            return (if (!TextUtils.isEmpty(dateString) && dateString.length == 6)
                sdfYearMonth.parse(dateString) else null)
        } catch (exception: Exception) {
        }

        return null
    }

    /**
     * 解析一个时间戳（时间类型为yyyyMMddHHmmssSSS），转换成时间类型
     */
    fun parseTimestamp(dateString: String): Date? {
        try {
            // 17 is the length of yyyyMMddHHmmssSSS: 4+2+2+2+2+2+3.
            return (if (!TextUtils.isEmpty(dateString) && dateString.length == 17) sdfTimestamp.parse(dateString) else null)
        } catch (exception: Exception) {
        }

        return null
    }

    /**
     * 格式化一个时间对象，转换成yyyy年M月格式的中文字符串
     */
    fun formatYearMonthCn(date: Date?): String {
        try {
            // A null date gives "" rather than an exception.
            return (if (date != null) sdfYearMonthCn.format(date) else "")
        } catch (exception: Exception) {
        }

        return ""
    }

    /**
     * 格式化一个时间对象，转换成yyyyMM格式的字符串
     */
    fun formatYearMonth(date: Date?): String {
        try {
            return (if (date != null) sdfYearMonth.format(date) else "")
        } catch (exception: Exception) {
        }

        return ""
    }

    /**
     * Formats as yyyyMMdd. A null date gives "".
     */
    fun formatDay(date: Date?): String {
        try {
            return (if (date != null) sdfDay.format(date) else "")
        } catch (exception: Exception) {
        }

        return ""
    }
}
