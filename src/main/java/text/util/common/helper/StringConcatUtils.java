package text.util.common.helper;

import text.CommonUtils2;

/**
 * The helpers of text.CommonUtils2 under the name its callers use.
 */
public class StringConcatUtils extends CommonUtils2 {
}
