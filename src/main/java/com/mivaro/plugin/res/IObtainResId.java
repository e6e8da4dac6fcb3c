package com.mivaro.plugin.res;

/**
 * Turns a resource code (two digits of group, four of index) into a resource id.
 */
public interface IObtainResId {

    /**
     * Returns -1 for a code the implementation does not know.
     */
    int getResId(int code);
}
