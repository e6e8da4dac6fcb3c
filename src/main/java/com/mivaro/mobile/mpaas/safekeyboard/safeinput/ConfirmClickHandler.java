package com.mivaro.mobile.mpaas.safekeyboard.safeinput;

/**
 * Marker type; SNSafeEditText casts it to MethodConfirmHandler.
 */
public interface ConfirmClickHandler {
}
