package com.mivaro.mobile.epa.creditcard.view;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.epa.creditcard.R;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import text.CommonUtils2;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class CardRemindUtils {
    /**
     * Only days 01 to 28 are offered, matching the cap in getSafeDayOfMonth, so every chosen day
     * exists in every month.
     */
    public static String[] dayOptions = {"01", "02", "03", "04", "05", "06","07","08", "09","10", "11","12", "13","14", "15","16","17","18","19", "20","21", "22","23","24", "25","26", "27","28"};
    /**
     * Placeholder texts that isValidInput rejects after trimming.
     */
    public static List<String> invalidValues = Arrays.asList("nil", "NSLL", "null", "(null)");

    /**
     * Removes every occurrence of the month and day labels. value must not be null.
     */
    public static String stripRemindLabels(Context context, String value){
        value = value.replace(ResUtil.getString(context, R.string.card_remind_month), "");
        value = value.replace(ResUtil.getString(context,R.string.card_remind_daytime), "");
        return value;
    }

    public static boolean isValidInput(String input) {
        if (TextUtils.isEmpty(input)) {
            return false;
        } else {
            int len = input.length();
            // Length is checked on the untrimmed text, so 1 to 32 characters are allowed, spaces
            // included.
            if (len <= 0 || len > 32) {
                return false;
            }
        }
        String tempStr = input.trim();
        if (invalidValues.contains(tempStr)) {
            return false;
        }
        // Whitespace-only text is rejected here. For example, "  null " fails on the list check,
        // and "   " trims to length 0.
        return tempStr.length() <= 0 ? false : true;
    }

    /**
     * 获取安全日期(不超过28)
     */
    public static int getSafeDayOfMonth(){
        Calendar calendar = Calendar.getInstance();
        int date = calendar.get(Calendar.DAY_OF_MONTH);
        // Days 29 to 31 become 28.
        if(date > 28){
            date = 28;
        }
        return date;
    }

    /**
     * 判断文本是否包含中文，是返回true，否返回false
     */
    public static boolean containsChinese(String content){
        // Basic CJK Unified Ideographs range.
        String ChineseIdoler = "[\u4e00-\u9fa5]";
        return CommonUtils2.findPattern(ChineseIdoler, content);
    }

}
