package com.mivaro.mobile.epa.net.callback;

import com.mivaro.mobile.epa.net.request.UpdateCallback;

/**
 * 请求结果回调，即 UpdateCallback：结果在 onUpdate 中送达，失败时为 null。
 */
public interface ResponseCallback<T> extends UpdateCallback<T> {
}
