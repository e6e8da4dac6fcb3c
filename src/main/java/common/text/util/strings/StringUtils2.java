package common.text.util.strings;

import text.CommonUtils2;

/**
 * The helpers of text.CommonUtils2 under the name its callers use.
 */
public class StringUtils2 extends CommonUtils2 {
}
