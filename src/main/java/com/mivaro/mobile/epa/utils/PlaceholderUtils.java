/*
 * Declares an empty public class with no fields or methods.
 */
package com.mivaro.mobile.epa.utils;

public class PlaceholderUtils {

}
