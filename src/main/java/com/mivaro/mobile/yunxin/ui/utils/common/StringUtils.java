package com.mivaro.mobile.yunxin.ui.utils.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.Template2MsgEntity.StrObj;
import com.mivaro.mobile.yunxin.ui.utils.ExpressionUtil;
import com.mivaro.mobile.yunxin.ui.utils.ListUtil;

import text.CommonUtils2;

import java.math.BigDecimal;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    private static final String TAG = "StringUtils";

    /**
     * A negated class. Any char outside CJK ideographs, newline, printable ASCII, the full-width
     * forms and the listed punctuation matches and is removed.
     */
    private static final String patchString = "[^\\u4e00-\\u9fa5\\x0a\\x20-\\x7e\\u3002\\uff1f\\uff01\\uff0c\\u3001\\uff1b\\uff1a\\u201d\\u201c\\u2018\\u2019\\uff08\\uff09\\u3010\\u3011\\u2500\\uff0e\\u300a\\u300b\\u3008\\u3009\\u2014\\uff5e\\u2026\\u2192\\ufe4f\\u300e\\u300f\\u300c\\u300d\\ufe43\\ufe44\\u3000\\uff01-\\uff5e]";

    private final static int FORMATPRICEPARM1 = 3;
    private final static int FORMATPRICEPARM2 = 2;

    /**
     * 判断字符编码是否不在大写字母 A-Z 范围内
     *
     * @param number
     * @return
     */
    public static boolean isNumber(int number) {
        // True for any code outside 65–90, so digits and lowercase letters also return true.
        return (number < 65) || (number > 90);
    }

    /**
     * 删除所有空格
     *
     * @param str
     * @return
     */
    public static String delBlank(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        Matcher m = Pattern.compile("\\s*|\t|\r|\n").matcher(str);
        String after = m.replaceAll("");
        return after;
    }

    /**
     * 计算字符串字节数 汉字2个字节,字符1个字节
     *
     * @param str
     * @return
     */
    public static int calStringCount(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        int count = 0;
        try {
            for (int i = 0; i < str.length(); i++) {
                // Chars below 0x80 count 1, all others 2: "ab中" gives 4.
                if (str.charAt(i) < 0x80) {
                    count++;
                } else {
                    count += 2;
                }

            }
        } catch (Exception e) {
        }
        return count;
    }

    public static int getContentByteLength(String content) {
        if (content == null) {
            return 0;
        }
        int length = 0;
        try {
            // The length is in GBK bytes. If encoding fails, 0 is returned.
            length = content.getBytes("GBK").length;
        } catch (Exception e) {
            CommonUtils2.logExceptionWithPrefix("获取字符串字节出错：", e, TAG);
        }
        return length;
    }

    /**
     * 将全角转化成半角
     *
     * @param input
     * @return
     */
    public static String convertToDBC(String input) {
        // Null input throws. U+3000 becomes a space, and U+FF01–U+FF5E shift by 65248 to ASCII
        // 33–126.
        char c[] = input.toCharArray();
        for (int i = 0, length = c.length; i < length; i++) {
            if (c[i] == 12288) {
                // 空格
                c[i] = (char) 32;
            } else if (c[i] > 65280 && c[i] < 65375) {
                // 全角
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

    /**
     * 格式化价格,value kuai1,value kuai2,value kuai3.value2
     *
     * @param price
     * @param parm1 整数部分分组位数
     * @param parm2 保留小数位数
     * @param parm3 分组分隔符
     * @return
     */
    public static String formatPriceString(String price, int parm1, int parm2, char parm3) {
        // Bad input or parameters give "". The separator must be a nonzero char.
        if (price == null || price.length() < 1 || parm1 <= 0 || parm2 < 0 || parm3 <= (0)) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        int startPosition = 0, endPosition, adjust;
        int total;// 整数部分
        int point;// 小数点部分
        String result;
        boolean isDot = false;

        if ((point = price.indexOf('.')) == -1) {
            isDot = false;
            point = price.length();
        } else {
            isDot = true;
        }

        total = point - parm1;

        /**
         * 小于起始调整位，直接添加后返回
         */
        if (total <= 0) {
            if (isDot) {
                endPosition = point + parm2;
                adjust = price.length() - 1;
                if (parm2 == 0) {
                    sb.append(price.substring(0, point));
                } else if (endPosition < adjust) {// 小数位多于保留位数，按第三位小数四舍五入
                    // Rounding looks at the third decimal and adds 0.01, so "12.345" gives "12.35"
                    // and "12.344" gives "12.34".
                    if (Integer.parseInt(price.substring(point + 3, point + 4)) > 4) {
                        BigDecimal big1 = new BigDecimal(price.substring(0, endPosition + 1));
                        BigDecimal big2 = new BigDecimal("0.01");
                        result = big1.add(big2).toString();
                        sb.append(result);
                    } else {
                        sb.append(price.substring(0, endPosition + 1));
                    }
                } else if (endPosition >= adjust) {// 小数位不足，补零
                    sb.append(price);
                    for (int i = 0; i < endPosition - adjust; i++) {
                        sb.append('0');
                    }
                }
            } else {
                // Without a decimal point, parm2 zeros are appended: "5" gives "5.00".
                if (parm2 > 0) {
                    sb.append(price);
                    sb.append('.');
                    for (int i = 0; i < parm2; i++) {
                        sb.append('0');
                    }
                } else {
                    sb.append(price);
                }
            }
            return sb.toString();
        }

        // Step total back by parm1 until it is zero or negative, so the first group holds the
        // leftover digits. For "1234567" point is 7 and total ends at -2, so the loop below yields
        // 1, 4, then 7 and builds "1,234,567".
        total = total - parm1;
        while (total > 0) {
            total = total - parm1;
        }

        startPosition = 0;
        // A negative sign counts as a digit here: "-123456" becomes "-,123,456", which
        // formatePrice turns into "-123,456".
        while (true) {
            total = total + parm1;
            if (total >= point) {
                break;
            }
            sb.append(price.substring(startPosition, total));
            sb.append(parm3);
            startPosition = total;
        }
        sb.append(price.substring(startPosition, point));

        if (isDot) {
            endPosition = point + parm2;
            adjust = price.length() - 1;
            if (parm2 == 0) {
                return sb.toString();
            } else if (endPosition <= adjust) {
                // In the grouped path extra decimals are cut, not rounded: "1234567.891" gives
                // "1,234,567.89".
                sb.append(price.substring(point, endPosition + 1));
            } else if (endPosition > adjust) {
                sb.append(price.substring(point, adjust + 1));

                for (int i = 0; i < endPosition - adjust; i++) {
                    sb.append('0');
                }
            }
        } else {
            if (parm2 > 0) {
                sb.append('.');
                for (int i = 0; i < parm2; i++) {
                    sb.append('0');
                }
            }
        }

        return sb.toString();
    }

    /**
     * 格式化常规金额：无小数时补 .00，number 为 true 且只有一位小数时补 0
     *
     * @param price
     * @param number
     * @return
     */
    public static String formateNormalPrice(String price, boolean number) {
        if (price == null || price.length() < 1 || price.equals("null")) {
            SuningLog.d(TAG, "Format Price String Error!");
            return "0.00";
        }

        String[] prices = price.split("\\.");
        if (prices.length == 1) {
            return CommonUtils2.concatTwo(price, ".00");
        } else {
            // "12.5" gives "12.50" only when number is true. Otherwise the input is returned
            // unchanged.
            if (prices[1].length() == 1 && number) {
                return CommonUtils2.concatTwo(price, "0");
            } else {
                return price;
            }
        }
    }

    /**
     * 格式化数字，取整数部分
     *
     * @param price
     * @return
     */
    public static String formateNum(String price) {
        if (price == null || price.length() < 1 || price.equals("null")) {
            SuningLog.d(TAG, "Format Price String Error!");
            return "0";
        }

        try {
            // The cast truncates toward zero: "12.9" gives "12" and "-3.7" gives "-3". Values
            // beyond int range clamp to Integer.MAX_VALUE or MIN_VALUE.
            return Integer.toString((int) Double.parseDouble(price));
        } catch (Exception e) {
            return "0";
        }
    }

    /**
     * 格式化价格
     *
     * @param price
     * @return
     */
    public static String formatePrice(String price) {
        if (price == null || price.length() < 1 || price.equals("null")) {
            SuningLog.d(TAG, "Format Price String Error!");
            return "0";
        }

        // Groups of three digits with two decimals. An empty result is mapped to "0" below.
        String stringbuffer = formatPriceString(price, FORMATPRICEPARM1, FORMATPRICEPARM2, ',');
        if (stringbuffer.startsWith("-,")) {
            stringbuffer = stringbuffer.replace("-,", "-");
        }
        if (TextUtils.isEmpty(stringbuffer)) {
            return "0";
        } else {
            return stringbuffer;
        }

    }

    /**
     * 构造字符串
     *
     * @param context
     * @param strObjs
     * @return
     */
    public static SpannableStringBuilder getContentByMsgEntity(SuningBaseActivity context, List<StrObj> strObjs, SpannableClickListener spannableClickListener) {
        // An empty list gives null, not an empty builder.
        if (ListUtil.isEmpty(strObjs)) {
            return null;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (StrObj strObj : strObjs) {
            SpannableString string = createSpanByStrObj(strObj, spannableClickListener);
            // Phone-number spans are added only for entries without an event, and only when a
            // context is given.
            if (context != null && strObj.getEvent() == null) {
                ExpressionUtil.getSpanForTel(context, string, strObj.getText(), true);
            }
            // Entries with null or empty text give no span and are skipped.
            if (string != null) {
                builder.append(string);
            }
        }
        return builder;
    }

    public static SpannableStringBuilder getContentByMsgEntity(List<StrObj> strObjs, SpannableClickListener spannableClickListener) {
        return getContentByMsgEntity(null, strObjs, spannableClickListener);
    }

    /**
     * 创建字符
     *
     * @param strObj
     * @param spannableClickListener
     * @return
     */
    private static SpannableString createSpanByStrObj(final StrObj strObj, final SpannableClickListener spannableClickListener) {
        if (strObj == null || TextUtils.isEmpty(strObj.getText())) {
            return null;
        }
        SpannableString string = new SpannableString(strObj.getText());
        // The empty updateDrawState stops the default link color and underline. Look and underline
        // come only from the UnderlineSpan below.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
            }

            @Override
            public void onClick(View widget) {
                if (spannableClickListener != null) {
                    spannableClickListener.onClick(strObj);
                }
            }
        };
        string.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint tp) {
                String color = strObj.getColor();
                // "strong" ignores case, but "underline" below must be exactly "true".
                if ("true".equalsIgnoreCase(strObj.getStrong())) {
                    tp.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
                if (!TextUtils.isEmpty(color)) {
                    // A color without a leading '#' gets one, so "ff0000" and "#ff0000" both work.
                    // A color that fails to parse is logged and the paint color stays as it was.
                    if (!color.startsWith("#")) {
                        color = CommonUtils2.concatTwo("#", color);
                    }
                    try {
                        tp.setColor(Color.parseColor(color));
                    } catch (Exception e) {
                        CommonUtils2.logExceptionWithPrefix("parseColor:", e, "StringUtils");
                    }
                }
                // Clickable entries are always underlined.
                if (strObj.getEvent() != null || "true".equals(strObj.getUnderline())) {
                    tp.setUnderlineText(true);
                }
            }
        }, 0, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (strObj.getEvent() != null) {
            string.setSpan(clickableSpan, 0, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return string;
    }

    public interface SpannableClickListener {
        void onClick(StrObj strObj);
    }

    /**
     * 判断两个字符串是否相等 当两个都为null或为空时候，也返回true
     *
     * @param str1
     * @param str2
     * @return
     */
    public static boolean strEquals(String str1, String str2) {
        // Null equals only null. Null and "" are not equal.
        return str1 == null ? str2 == null : str1.equals(str2);
    }

    public static boolean strIsEmpty(String str) {
        // trim() drops every char up to a space, so whitespace-only strings count as empty.
        return str == null || "".equals(str) || "".equals(str.trim());
    }

    /**
     * 字符串转int，失败返回-1
     *
     * @param label
     * @return
     */
    public static int parseIntValue(String label) {
        try {
            // -1 is also a valid result, so it reads the same as a failed parse.
            return Integer.parseInt(label);
        } catch (Exception e) {
        }
        return -1;
    }

    /**
     * 判断是否有空白
     *
     * @param str
     * @return
     */
    public static boolean isBlank(final String str) {
        if (str == null || "".equals(str)) {
            return true;
        }

        final int len = str.length();
        for (int i = 0; i < len; i++) {
            final char c = str.charAt(i);
            // Only space, tab, CR and LF count as blank here, which is narrower than strIsEmpty.
            if (!((c == ' ') || (c == '\t') || (c == '\r') || (c == '\n'))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 按指定长度截取字符串
     *
     * @param str
     * @param patmax
     * @return
     */
    public static String maxLength(String str, int patmax) {
        if (TextUtils.isEmpty(str) || patmax == 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        // The cut keeps patmax - 1 chars plus "...": "abcdef" with 4 gives "abc...".
        if (str.length() > patmax) {
            builder.append(str.substring(0, patmax - 1));
            builder.append("...");
        } else {
            builder.append(str);
        }
        return builder.toString();
    }

    public static Float parseFloatValue(String str) {
        try {
            return Float.parseFloat(str);
        } catch (Exception e) {
        }
        return -1f;
    }

    public static long parseLongValue(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        try {
            return Long.parseLong(str);
        } catch (Exception e) {
        }
        return 0;
    }

    public static boolean isAllNumberic(String content) {
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        boolean isAllNumberic = false;
        try {
            Pattern p = Pattern.compile("[0-9]+");
            Matcher m = p.matcher(content);
            // The first run of digits must equal the whole string, so "12a" is false. Only ASCII
            // digits count.
            if (m.find()) {
                // 全部都是数字
                if (content.equals(m.group())) {
                    isAllNumberic = true;
                }
            }
            return isAllNumberic;
        } catch (Exception e) {
            CommonUtils2.logExceptionWithPrefix("exception = ", e, "isAllNumberic");
        }
        return isAllNumberic;
    }

    public static String getStringHasDefallt(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        } else {
            return string;
        }
    }

    public static boolean isMobileNO(String mobiles) {
        if (TextUtils.isEmpty(mobiles)) return false;
        // Exactly 11 digits, and the first must be 1.
        if (mobiles.matches("[1][0-9]\\d{9}")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否包含中文
     *
     * @param info
     * @return
     */
    public static boolean isContainChinese(String info) {
        if (CommonUtils2.findPattern("[\u4e00-\u9fa5]", info)) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否全是数字
     *
     * @param str
     * @return
     */
    public static boolean isNumber(String str) {
        return CommonUtils2.matchesPattern("[0-9]*", str);
    }

    public static boolean isNumAndEnAndCh(String content) {
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        boolean isNumAndEnAndCh = false;
        try {
            Pattern p = Pattern.compile("[a-zA-Z0-9\u4E00-\u9FA5]+");
            Matcher m = p.matcher(content);
            // The same whole-string test, with letters and CJK ideographs allowed.
            if (m.find()) {
                // 全部都是数字、字母或中文
                if (content.equals(m.group())) {
                    isNumAndEnAndCh = true;
                }
            }
            return isNumAndEnAndCh;
        } catch (Exception e) {
            CommonUtils2.logExceptionWithPrefix("exception = ", e, "isNumAndEnAndCh");
        }
        return isNumAndEnAndCh;
    }

    /**
     * 分割数据 方法功能：把￥3000.00分割，或者3000，split[0] = 3000;split[1] = 00;
     *
     * @param string
     * @return
     */
    public static String[] sectionPrice(String string, Context context) {
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        String symbol = context.getString(R.string.prcie_symbol);
        if (string.startsWith(symbol)) {
            // replace removes every occurrence of the symbol, not just the leading one.
            string = string.replace(symbol, "");
        }
        String[] split = string.split("\\.");
        return split;
    }

    public static void setPriceTextView(Context context, TextView textView, int specialSpSize, String string) {
        String[] priceArr = StringUtils.sectionPrice(string, context);
        // With no integer part the whole text gets the special size instead.
        if (priceArr == null || TextUtils.isEmpty(priceArr[0])) {
            textView.setTextSize(specialSpSize);
            textView.setText(string);
            return;
        }
        SpannableString spannableString = new SpannableString(string);
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(DimenUtils.sp2px(context, specialSpSize));
        int length = 0;
        // The span skips the price symbol, which is counted as one char. For symbol + "3000.00" it
        // covers "3000".
        if (string.startsWith(context.getString(R.string.prcie_symbol))) {
            length = 1;
        }
        spannableString.setSpan(span, length, length + priceArr[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * 过滤掉规定范围外的特殊字符
     *
     * @param str
     * @return
     */
    public static String filterSpecialCharacter(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        return str.replaceAll(patchString, "");
    }
}
