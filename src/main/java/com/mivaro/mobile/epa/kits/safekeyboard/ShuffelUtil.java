package com.mivaro.mobile.epa.kits.safekeyboard;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.security.SecureRandom;

/**
 * ShuffelUtil - a simple util class to shuffel key's location
 */
@Deprecated
public class ShuffelUtil {
	private static final SecureRandom RANDOM = new SecureRandom();
	/**
	 * Uses only the first character of each key. Longer keys are logged and cut, and an empty key
	 * throws. The result is a new array; keys is not changed.
	 */
	public static Character[] shuffel(String[] keys) {
		Character[] temp = new Character[keys.length];
		for (int i = 0; i < keys.length; i++) {
			if (keys[i].length() > 1) {
				LogUtils.v("ShuffelUtil", "Error " + keys[i]);
			}
			temp[i] = keys[i].charAt(0);
		}
		for (int i = 0; i < temp.length - 1; i++) {
			int j = i + RANDOM.nextInt(temp.length - i);
			swap(temp, i, j);
		}
		return temp;
	}

	public static void swap(Character[] temp, int i, int j) {
		if (i == j) {
			return;
		}
		Character t = temp[i];
		temp[i] = temp[j];
		temp[j] = t;
	}
}
