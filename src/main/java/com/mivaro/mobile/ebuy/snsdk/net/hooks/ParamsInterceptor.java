package com.mivaro.mobile.ebuy.snsdk.net.hooks;

import android.support.annotation.Nullable;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;

import java.util.List;

/**
 * <pre>
 *     desc   : 参数拦截器
 * </pre>
 */
public interface ParamsInterceptor {
    /**
     * Assemble parameters, adding the corresponding parameters according to the task.
     *
     * @param task The associated task to modify parameters.
     * @param source The original parameters to send.
     * @return The parameters to send.
     */
    List<NameValuePair> modifyParams(@Nullable SuningNetTask task, List<NameValuePair> source);
}
