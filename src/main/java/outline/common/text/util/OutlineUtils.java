package outline.common.text.util;

import text.CommonUtils2;

/**
 * The helpers of text.CommonUtils2 under the name its callers use.
 */
public class OutlineUtils extends CommonUtils2 {
}
