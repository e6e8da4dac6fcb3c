package com.mivaro.mobile.epa.http;

/**
 * Has no members; implementers add their own methods, as EmptyHeaderProvider does.
 */
public interface HeaderProvider {
}
