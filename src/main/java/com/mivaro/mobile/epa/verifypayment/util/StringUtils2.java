/*
 * Provides isEmpty, which is true only for null or a zero-length string; whitespace-only text
 * counts as non-empty.
 */
package com.mivaro.mobile.epa.verifypayment.util;

import java.util.regex.Pattern;

public class StringUtils2 {

	private static final Pattern p = Pattern.compile("\\s*|\t|\r|\n");

	public static boolean isEmpty(String str) {
		if (str == null || str.equals("")) {
			return true;
		} else {
			return false;
		}
	}

}
