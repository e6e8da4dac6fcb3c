package com.mivaro.mobile.epa.transfermanager.util.pinyin;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import text.CommonUtils2;

public class PinyinConverter {

    // 转为所有拼音组合（多音字展开），以逗号分隔，其他字符原样保留
    public static String toPinyinVariants(String chinese) {
        StringBuffer pinyinStr = new StringBuffer();
        // chinese must be non-null.
        char[] newChar = chinese.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        String[] pinyinArray;
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0; i < newChar.length; i++) {
            // Characters above 128 are looked up. If the lookup returns null, nothing is appended
            // and that slot becomes empty.
            if (newChar[i] > 128) {
                try {
                    pinyinArray = PinyinHelper.toHanyuPinyinStringArray(newChar[i], defaultFormat);
                    if (pinyinArray != null) {
                        for (int j = 0; j < pinyinArray.length; j++) {
                            pinyinStr.append(pinyinArray[j]);
                            if (j != pinyinArray.length - 1) {
                                pinyinStr.append(",");
                            }
                        }
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e1) {
                    LogUtils.e(e1);
                }
            } else {
                pinyinStr.append(newChar[i]);
            }
            // A space ends each character's slot and commas separate readings. Input spaces and
            // commas collide with these separators and drop out of the result.
            pinyinStr.append(" ");
        }
        String pStr = pinyinStr.toString();
        List<Map<String, Integer>> pinyinList = new ArrayList<Map<String, Integer>>();
        String[] pinyins = pStr.split(" ");
        for (String tmpStr : pinyins) {
            // Only the key set of this map is used later. It deduplicates readings that coincide
            // once tones are removed.
            Map<String, Integer> myStringHashMap = new Hashtable<String, Integer>();

            String[] tmpPinyin = tmpStr.split(",");
            for (String tmp : tmpPinyin) {
                Integer count = (Integer) myStringHashMap.get(tmp);
                if (count == null) {
                    myStringHashMap.put(tmp, 1);
                } else {
                    myStringHashMap.remove(tmp);
                    myStringHashMap.put(tmp, ++count);
                }
            }
            pinyinList.add(myStringHashMap);
        }
        Map<String, Integer> myStringHashMap1 = null;
        // Builds the cartesian product one character at a time. Example: two characters with
        // readings {xing,hang} and {chang,zhang} give 4 combinations. The result count is the
        // product of per-character counts.
        for (int i = 0; i < pinyinList.size(); i++) {
            Map<String, Integer> tmpMap = new Hashtable<String, Integer>();
            if (myStringHashMap1 != null) {
                Iterator iterator1 = myStringHashMap1.keySet().iterator();
                while (iterator1.hasNext()) {
                    String key = (String) iterator1.next();
                    Iterator iterator = pinyinList.get(i).keySet().iterator();
                    while (iterator.hasNext()) {
                        String in = (String) iterator.next();
                        tmpMap.put(CommonUtils2.concatTwo(key, in), 1);
                    }
                }
                // An empty tmpMap keeps the previous prefix set, so that character is skipped.
                if (tmpMap.size() > 0) {
                    myStringHashMap1.clear();
                }

            } else {
                Iterator iterator = pinyinList.get(i).keySet().iterator();
                while (iterator.hasNext()) {
                    String in = (String) iterator.next();
                    tmpMap.put(in, 1);
                }
            }
            if (tmpMap.size() > 0) {
                myStringHashMap1 = tmpMap;
            }
        }
        StringBuffer resultBuffer = new StringBuffer();
        Iterator iterator1;
        // Combination order follows Hashtable iteration, not input order.
        if (myStringHashMap1 != null) {
            iterator1 = myStringHashMap1.keySet().iterator();
            while (iterator1.hasNext()) {
                resultBuffer.append((String) iterator1.next());
                resultBuffer.append(",");
            }
        }
        String resultStr = resultBuffer.toString();
        // resultStr always ends with a comma at this point.
        if (resultStr.length() > 0) {
            resultStr = CommonUtils2.substringTrimEnd(resultStr,1, 0);
        }

        return resultStr;
    }
}
