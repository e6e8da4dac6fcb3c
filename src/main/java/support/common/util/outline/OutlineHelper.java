package support.common.util.outline;

import text.CommonUtils2;

/**
 * The helpers of text.CommonUtils2 under the name its callers use.
 */
public class OutlineHelper extends CommonUtils2 {
}
