package com.mivaro.mobile.epa.net.request;

import android.os.Bundle;

/**
 * A request helper whose replies are parsed into T and handed to one listener. Which request
 * goes out is chosen by a request code.
 */
public abstract class TypedNetHelper<T> extends BaseEpaRequestHelper {

    protected UpdateCallback<T> callbackListener;

    /** The type the replies are parsed into. */
    protected Class<T> clazz;

    public abstract void setListener(UpdateCallback<T> updateCallback);

    public abstract void sendNetRequest(Bundle bundle, int requestCode);

    public abstract void setClass(Class<T> clazz);
}
