package ext.common.util.bundle;

import text.CommonUtils2;

/**
 * The helpers of text.CommonUtils2 under the name its callers use.
 */
public class BundleUtils extends CommonUtils2 {
}
