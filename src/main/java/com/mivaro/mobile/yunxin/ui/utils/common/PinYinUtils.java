package com.mivaro.mobile.yunxin.ui.utils.common;

import android.text.TextUtils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音（排序、按首字母分组）
 */
public class PinYinUtils {

    private static HanyuPinyinOutputFormat lowerFormat() {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        return format;
    }

    /**
     * The text with each Chinese character replaced by its pinyin (lower case, no tones); other
     * characters are kept. "" for empty text.
     */
    public static String getPingYin(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        HanyuPinyinOutputFormat format = lowerFormat();
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] pinyin = null;
            if (Character.toString(c).matches("[\\u4E00-\\u9FA5]")) {
                try {
                    pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    pinyin = null;
                }
            }
            if (pinyin != null && pinyin.length > 0) {
                sb.append(pinyin[0]);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * The first letter of the text's pinyin in upper case, "" for empty text.
     */
    public static String getFirstUpperCasePinYin(String text) {
        String pinyin = getPingYin(text);
        return pinyin.isEmpty() ? "" : pinyin.substring(0, 1).toUpperCase();
    }
}
