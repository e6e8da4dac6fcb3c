package com.mivaro.mobile.epa.transfer.mvp.contract;

/**
 * Empty interface that declares no methods for its implementers.
 */
public interface TransferContractA {
}
