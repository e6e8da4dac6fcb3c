// Stand-in for ijiami's OnCheckRootFinishedListener (com.ijm.rootsdk.api).
package com.ijm.rootsdk.api;

public interface OnCheckRootFinishedListener {
    void onCheckRootFinished(boolean isRooted);
}
