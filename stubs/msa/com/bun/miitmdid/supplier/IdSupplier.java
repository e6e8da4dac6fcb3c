// Stand-in for MSA OAID's IdSupplier (com.bun.miitmdid.supplier): the device's advertising ids.
package com.bun.miitmdid.supplier;

public interface IdSupplier {
    boolean isSupported();

    String getOAID();

    String getVAID();

    String getAAID();

    void shutDown();
}
