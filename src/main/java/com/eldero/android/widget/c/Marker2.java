package com.eldero.android.widget.c;

/**
 * Declares no members; implementing it adds no methods to a type.
 */
public interface Marker2 {
}
