package shared.text.util.helper;

import text.CommonUtils2;

/**
 * The helpers of text.CommonUtils2 under the name its callers use.
 */
public class TextConcat extends CommonUtils2 {
}
