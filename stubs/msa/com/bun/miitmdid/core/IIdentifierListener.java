// Stand-in for MSA OAID's IIdentifierListener (com.bun.miitmdid.core).
package com.bun.miitmdid.core;

import com.bun.miitmdid.supplier.IdSupplier;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
