package common.util.text.format;

import text.CommonUtils2;

/**
 * The helpers of text.CommonUtils2 under the name its callers use.
 */
public class FormatEntryUtils extends CommonUtils2 {
}
