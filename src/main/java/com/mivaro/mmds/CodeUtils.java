package com.mivaro.mmds;

import text.CommonUtils2;

public class CodeUtils {
    
    private static int radix = 64;

	/**
	 * Each two-digit, 1-based index in the expression moves that character to the end of the
	 * alphabet, one index after another, so the result is always a reordering of the same 64
	 * characters. An odd trailing digit is ignored, and a non-digit pair throws
	 * NumberFormatException.
	 */
	static public String decodeByIndexes(String indexExpression) {

		String s4 = "5*1PQR2MO3Y4DEF9X0abcGHIdefTVghijklmZnJKLopqr6sNt8uvw-xUyzAB7CSW"; // 原始字串

		if (indexExpression.isEmpty()) { //看为空就直接返回
			return s4;
		}
		
		for (int i = 0; i < indexExpression.length()/2; i++) {
			int index = Integer.parseInt(indexExpression.substring(i * 2, i * 2 + 2)); // 提取两个字符格式化成int型
			// Valid indexes are 1 to 64. 64 is allowed because the character is read at index - 1.
			if (index > s4.length() || index <= 0) { //异常情况
				continue;
			}
			StringBuilder sb = CommonUtils2.newBuilderString(s4);
			char c = sb.charAt(index - 1); // 找到字串位置上的字符
			sb.deleteCharAt(index - 1); //删除掉提取出来的字符
			sb.append(c); //添加到末尾
			s4 = sb.toString();
		}

		return s4;
	}

	/**
	 * Writes |n| as base-64 digits, most significant first, left-padded with code.charAt(0).
	 * Example: n=130, len=3 gives digits [0,2,2].
	 */
	public static String encodeToLength(String code, int n, int len) {
	
		try {
			int[] a = new int[len];
			int pos = len - 1;
	
			if (n < 0)
				n = -n;
	
			// If n needs more than len digits, pos goes below 0 and the array write throws. The
			// catch then returns len '*' characters. A code shorter than 64 characters is handled
			// the same way.
			while (n >= radix) {
				a[pos] = n % radix;
				n /= radix;
				--pos;
			}
			if (pos >= 0) {
				a[pos] = n;
				n = 0;
				--pos;
			}
			if (n > 0 && pos < 0)
				return "";
	
			StringBuilder ss = new StringBuilder();
			for (int i : a)
				ss.append(code.charAt(i));
			return ss.toString();
		} catch (Exception e) {
			StringBuilder mask = new StringBuilder();
			for (int i = 0; i < len; i++) {
				mask.append("*");
			}
			return mask.toString();
		}
	}
	
	static public String reorderParts(String expression, String[] parts){
		StringBuilder sb = new StringBuilder();
		for(int i=0; i<parts.length; i++){
			sb.append(parts[i]);
		}
		String deco = sb.toString();
		
		//增加排列组合的重组
		if(expression.length()==3) {
	    	String pos1str = expression.substring(0,1);
	    	String pos2str = expression.substring(1,2);
	    	String pos3str = expression.substring(2,3);
	    	try {
		    	int pos1 = Integer.parseInt(pos1str);
		    	int pos2 = Integer.parseInt(pos2str);;
		    	int pos3 = Integer.parseInt(pos3str);;
		    	sb = new StringBuilder();
		    	
		    	if(pos1<7 && pos1 >0 && pos2<7 && pos2>0 && pos3<7 && pos3>0){
			    	sb.append(parts[pos1-1]);
		    	    sb.append(parts[pos2-1]);
		    	    sb.append(parts[pos3-1]);
		    	    for(int i=0; i<parts.length; i++) {
		    	    	if(i!=pos1-1 && i!=pos2-1 && i!=pos3-1)
		    	    		sb.append(parts[i]);
		    	    }
		    	    deco = sb.toString();
		    	}
	    	}
	    	catch(NumberFormatException nfe) {
	    	}
		}
		return deco;
	}
}
