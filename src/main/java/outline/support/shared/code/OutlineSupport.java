package outline.support.shared.code;

import text.CommonUtils2;

/**
 * The helpers of text.CommonUtils2 under the name its callers use.
 */
public class OutlineSupport extends CommonUtils2 {
}
