package com.mivaro.mobile.epa.staffcode.contract;

/**
 * Told by the unpaid records list that a record changed, so that the records are loaded again.
 */
public interface StaffCodeUpdateListener {

    void onUpdate();
}
