package track.point.code.util;

import text.CommonUtils2;

/**
 * The helpers of text.CommonUtils2 under the name its callers use.
 */
public class TrackCodeUtils extends CommonUtils2 {
}
