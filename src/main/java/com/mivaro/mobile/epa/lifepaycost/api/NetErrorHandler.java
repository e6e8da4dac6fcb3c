package com.mivaro.mobile.epa.lifepaycost.api;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.NetDataHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;

/**
 * 类/接口 名称: NetErrorHandler
 * 类/接口 作用: 默认的网络请求失败处理器
 */
public class NetErrorHandler extends NetDataHelper {

    /**
     * Must be set before a request fails, or no toast is shown; the dialog is still dismissed
     * either way.
     */
    public Context context;

    /**
     * Shows the Volley error text as a toast, then closes the shared progress dialog.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        if (context != null) {
            String msg = VolleyErrorHelper.getMessage(error);
            ToastUtil.showMessage(context, msg);
        }
        // Runs even when context is null, so a failed request never leaves the spinner open.
        ProgressViewDialog.getInstance().dismissProgressDialog();
    }
}
