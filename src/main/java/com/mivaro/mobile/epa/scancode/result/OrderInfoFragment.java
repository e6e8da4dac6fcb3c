package com.mivaro.mobile.epa.scancode.result;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.base.BaseFragment;
import com.mivaro.webview.listener.EmptyWebViewListener;
import com.mivaro.webview.view.CustomWebView;

/**
 * Shows the scan-pay success page for one order in a web view.
 */
public class OrderInfoFragment extends BaseFragment {

    private View rootView;
    private CustomWebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHeadTitle("订单信息");
        rootView = inflater.inflate(R.layout.scan_order_info_webview, null);
        webView = (CustomWebView) rootView.findViewById(R.id.comm_webView);

        if (null != getArguments()) {
            // The order number is appended directly to the configured base URL. Without arguments,
            // no page is loaded.
            String url = EndpointConfig.getInstance().scanPaySuccessUrl + getArguments().getString("outOrderNo");
            webView.initWebView(false, url, "", new EmptyWebViewListener());
            webView.loadUrl(url);
        }

        // The close button is set only when the host is a BaseActivity. Pressing it opens the
        // bills list and ends this screen.
        OpenBillsClickListener id = new OpenBillsClickListener(this);
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setHeadRightBtn(R.string.close, id);
        }
        return rootView;
    }
}
