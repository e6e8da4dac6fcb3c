package com.sensetime.senseid.sdk.ocr.common.property;

import android.content.Context;
import android.support.annotation.Nullable;

/**
 * Supplies one property value. Context and result may be null, and a null result is written as "".
 */
public interface ValueProvider<T> {
    @Nullable T provide(@Nullable Context context);
}
