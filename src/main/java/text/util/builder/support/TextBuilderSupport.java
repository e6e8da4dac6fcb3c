package text.util.builder.support;

import text.CommonUtils2;

/**
 * The helpers of text.CommonUtils2 under the name its callers use.
 */
public class TextBuilderSupport extends CommonUtils2 {
}
