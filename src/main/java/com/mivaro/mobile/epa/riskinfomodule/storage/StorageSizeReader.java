package com.mivaro.mobile.epa.riskinfomodule.storage;

import android.content.Context;

/**
 * Implementations shown divide summed byte totals by 1000 and return 0 on failure.
 */
public interface StorageSizeReader {
    long getTotalSize(Context context);

}
