package outline.string.builder.util;

import text.CommonUtils2;

/**
 * The helpers of text.CommonUtils2 under the name its callers use.
 */
public class CommonUtils extends CommonUtils2 {
}
