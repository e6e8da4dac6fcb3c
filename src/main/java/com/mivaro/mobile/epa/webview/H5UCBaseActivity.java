package com.mivaro.mobile.epa.webview;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.epa.bridge.holder.WebBridgeHolder;
import com.mivaro.mobile.epa.ui.base.BaseActivity;

/**
 * Webview SDK中的Base Activity
 */

public class H5UCBaseActivity extends BaseActivity {
    /**
     * 设置跳转URL属性key
     */
    public static final String LOAD_URL = "url";
    /**
     * 设置cache使用的key
     */
    public static final String NEED_CACHE = "cache";
    /**
     * 设置使用该SDK mdoe 的功能开关key
     */
    public static final String NOTICE_FUNCTIAN_KEY = "notice_function_key";

    /**
     * 来源标记的key
     */
    public static final String FROM_TAG = "from_tag";

    /**
     * Forwards its extras to WebBridgeHolder.launch and then finishes at once, so it never stays on
     * screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle mBundle = getIntent().getExtras();

        // 尚未设置WebView接口实现时，使用默认实现
        WebviewInterfaceImpl webviewInterface = WebviewInterfaceImpl.getInstance();
        // An interface already set on WebBridgeHolder is kept; the default only fills an empty
        // slot.
        if (WebBridgeHolder.webBridge == null && webviewInterface != null) {
            WebBridgeHolder.webBridge = webviewInterface;
        }
        WebBridgeHolder.launch(this, mBundle);
        finish();
    }

    /**
     * The address of the page this screen opens, by which the screenshot report names an H5 page;
     * null without one.
     */
    public String getActionName() {
        Bundle bundle = getIntent().getExtras();
        return bundle == null ? null : bundle.getString(LOAD_URL);
    }

    /**
     * The host of that address.
     */
    public String getRefHost() {
        String url = getActionName();
        return TextUtils.isEmpty(url) ? null : Uri.parse(url).getHost();
    }
}
