package com.mivaro.mobile.epa.transfermanager.paging;

/**
 * Marker type with no members, so implementers add nothing.
 */
public interface PageState {
}
