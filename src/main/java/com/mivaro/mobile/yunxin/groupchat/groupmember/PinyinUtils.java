package com.mivaro.mobile.yunxin.groupchat.groupmember;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

public class PinyinUtils {
    private static final String TAG = "PinyinUtils";

    /**
     * Builds a lowercase initials string. Each character in U+4E00–U+9FA5 becomes the first letter
     * of its first toneless reading, A–Z is lowercased, and anything else is kept. For example,
     * "张San" gives "zsan". Null or empty input gives "".
     */
    public static String getHumpPinyin(String hanyu) {// 汉字转换成拼音首字母

        String Pinyin = "";
        if(TextUtils.isEmpty(hanyu)){
            return Pinyin;
        }
        char[] cs;
        cs = hanyu.toCharArray();
        if(cs == null){
            return Pinyin;
        }
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        defaultFormat.setVCharType(HanyuPinyinVCharType.WITH_V);

        for (char c : cs) {
            try {
                // 匹配中文,非中文转换会转换成null
                if (Character.toString(c).matches("[\\u4E00-\\u9FA5]+")) {
                    String[] Array;

                    Array = PinyinHelper.toHanyuPinyinStringArray(c,
                            defaultFormat);

                    // Only the first listed reading is used, so a character with several readings
                    // always takes the first.
                    Pinyin += Array[0].toCharArray()[0];
                } else if (c >= 'A' && c <= 'Z') {
                    Pinyin += Character.toString(c);
                    Pinyin = Pinyin.toLowerCase();
                } else {
                    Pinyin += Character.toString(c);
                }
            } catch (Exception e1) {
                // Any failure ends the loop, and the initials built so far are returned.
                SuningLog.i(TAG, "_fun#getPinyin:e1 = " + e1.toString());
                break;
            }
        }
        return Pinyin;

    }
}
