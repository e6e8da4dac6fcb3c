// Stand-in for the QQ open SDK's IUiListener (com.tencent.tauth): how a share or log-in ends.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
