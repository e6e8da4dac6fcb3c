package com.mivaro.mobile.epa.kits.utils;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Orders strings by comparing their Pinyin4jUtil.converterToFirstSpell results lexicographically.
 */
public class PinyinComparator implements Comparator<String>, Serializable {


	@Override
	public int compare(String chinese1, String chinese2) {
		String convert1 = Pinyin4jUtil.converterToFirstSpell(chinese1);
		String convert2 = Pinyin4jUtil.converterToFirstSpell(chinese2);
		return convert1.compareTo(convert2);
	}
}
