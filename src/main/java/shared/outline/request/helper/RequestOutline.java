package shared.outline.request.helper;

import text.CommonUtils2;

/**
 * The helpers of text.CommonUtils2 under the name its callers use.
 */
public class RequestOutline extends CommonUtils2 {
}
