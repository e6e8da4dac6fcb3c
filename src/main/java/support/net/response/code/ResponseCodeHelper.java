package support.net.response.code;

import text.CommonUtils2;

/**
 * The helpers of text.CommonUtils2 under the name its callers use.
 */
public class ResponseCodeHelper extends CommonUtils2 {
}
