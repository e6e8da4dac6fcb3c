package com.mivaro.mobile.epa.logon;

import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;

/**
 * 类描述：网络请求返回结果回调(根据返回码统一分发)
 */
public abstract class ResultDispatchListener<T> implements NetDataListener<T> {

    @Override
    public void onUpdate(T t) {
        // Only a NetworkBean with response code "0000" gives code 0. A null value, any other type
        // or any other code gives 1.
        if (t != null && (t instanceof NetworkBean) && "0000".equals(((NetworkBean) t).getResponseCode())) {
            onResult(0, t);
        } else {
            onResult(1, t);
        }
    }

    public abstract void onResult(int code, T t);
}
