package com.mivaro.mobile.epa.creditcard.model;

/**
 * Paging state. Callers load pages while hasNext() is true.
 */
public interface HasNextPage {
    public boolean hasNext();

    public void reset();
}
