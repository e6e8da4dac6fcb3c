package support.text.builder.helper;

import text.CommonUtils2;

/**
 * The helpers of text.CommonUtils2 under the name its callers use.
 */
public class StringBuilderHelper extends CommonUtils2 {
}
