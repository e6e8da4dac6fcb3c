package support.util.calc.size;

import text.CommonUtils2;

/**
 * The helpers of text.CommonUtils2 under the name its callers use.
 */
public class SizeCalculator extends CommonUtils2 {
}
