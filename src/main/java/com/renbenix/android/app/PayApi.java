/*
 * Empty interface type through which MspService holds its payment API object.
 */
package com.renbenix.android.app;

public interface PayApi {
}
