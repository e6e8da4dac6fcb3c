package util.text.builder.concat;

import text.CommonUtils2;

/**
 * The helpers of text.CommonUtils2 under the name its callers use.
 */
public class StringConcatHelper extends CommonUtils2 {
}
