package com.mivaro.mobile.epa.kits.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音首字母。
 */
public final class Pinyin4jUtil {

    private Pinyin4jUtil() {
    }

    /**
     * Each Chinese character gives the first letter of its first reading; other characters stay as
     * they are. For example "张三a" gives "zsa".
     */
    public static String converterToFirstSpell(String chinese) {
        StringBuilder spell = new StringBuilder();
        if (chinese == null) {
            return "";
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (char c : chinese.toCharArray()) {
            if (c > 128) {
                try {
                    String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
                    if (readings != null && readings.length > 0 && readings[0].length() > 0) {
                        spell.append(readings[0].charAt(0));
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    LogUtils.logException(e);
                }
            } else {
                spell.append(c);
            }
        }
        return spell.toString();
    }
}
