package com.mivaro.mobile.paysdk.kernel.vendor;

import com.mivaro.mobile.paysdk.kernel.vendor.impl.VendorHelper;

/**
 * Fallback the factory returns for any manufacturer that has no helper of its own.
 */
final class DefaultVendorHelper extends VendorHelper {
}
