// Stand-in for the ColorOS open capability SDK (com.coloros.ocs.base.common.connection): b_2 is ColorServiceClient under its obfuscated name.
package com.coloros.ocs.base.common.connection;

import android.content.Context;
import android.os.Looper;

public class b_2 extends ColorServiceClient {
    protected b_2(Context context, Looper looper) {
        super(context, looper);
    }
}
