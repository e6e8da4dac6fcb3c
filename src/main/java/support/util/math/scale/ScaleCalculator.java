package support.util.math.scale;

import text.CommonUtils2;

/**
 * The helpers of text.CommonUtils2 under the name its callers use.
 */
public class ScaleCalculator extends CommonUtils2 {
}
