// Stand-in for the iFlytek speech SDK (com.iflytek.cloud): told when a synthesizer is ready.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
