// Part of the stand-in for the China Unicom one-tap log-in SDK (com.unicom.xiaowo.account.shield), which no registry serves.
// ResultListener: a JSON result with "resultCode" (0 success, 1 failure, 2 cancelled, 3 switch
// account) and "resultMsg".
package com.unicom.xiaowo.account.shield;

public interface ResultListener {
    void onResult(String result);
}
