package com.mivaro.mobile.epa.creditcard.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mivaro.mobile.epa.creditcard.R;
import com.mivaro.mobile.epa.creditcard.base.CreditCardBaseFragment;

public class LocalProtocolFragment extends CreditCardBaseFragment {
    private View rootView;
    private WebView webView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            setHeadTitle(args.getString("fundName",""));
            webView = rootView.findViewById(R.id.protocol_webview);
            WebSettings settings = webView.getSettings();
            settings.getJavaScriptEnabled();

            settings.setBuiltInZoomControls(false);
            settings.setSupportZoom(false);
            webView.setFadingEdgeLength(0);
            webView.setHorizontalFadingEdgeEnabled(true);
            webView.setHorizontalScrollBarEnabled(true);
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView.setOnLongClickListener(new LongClickConsumer(this));
            webView.setWebViewClient(new WebViewClient());
            String protocolUrl = args.getString("protocolUrl","");
            webView.loadUrl(protocolUrl);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.creditcard_repayment_frag_local_protocol, container, false);
        interceptViewClickListener(rootView);
        return rootView;
    }

}
