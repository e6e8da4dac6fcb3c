// Part of the stand-in for Netease IM (com.netease.nimlib), which no registry serves.
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T event);
}
