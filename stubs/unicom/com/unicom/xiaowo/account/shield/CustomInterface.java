// Part of the stand-in for the China Unicom one-tap log-in SDK (com.unicom.xiaowo.account.shield), which no registry serves.
// CustomInterface: a view the app adds to the authorisation page.
package com.unicom.xiaowo.account.shield;

import android.content.Context;
import android.view.View;

public interface CustomInterface {
    void onClick(Context context, View view);

    void onShow(Context context, View view);
}
