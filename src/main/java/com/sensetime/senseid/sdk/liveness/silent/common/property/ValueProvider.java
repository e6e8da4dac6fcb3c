package com.sensetime.senseid.sdk.liveness.silent.common.property;

import android.content.Context;
import android.support.annotation.Nullable;

/**
 * Supplies one property value. Context and result may both be null, and a null result is written
 * as "".
 */
interface ValueProvider<T> {
    @Nullable T provide(@Nullable Context context);
}
