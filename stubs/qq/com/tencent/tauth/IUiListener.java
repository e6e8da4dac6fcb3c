// Stand-in for the QQ open SDK's IUiListener (com.tencent.tauth): how a share or log-in ends.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    /** A warning while the share runs; most listeners ignore it. */
    default void onWarning(int code) {
    }
}
