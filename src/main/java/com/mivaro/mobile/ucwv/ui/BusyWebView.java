package com.mivaro.mobile.ucwv.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.mivaro.mobile.ucwv.OnPageLoadListener;
import com.uc.webview.export.WebChromeClient;
import com.uc.webview.export.WebResourceError;
import com.uc.webview.export.WebResourceRequest;
import com.uc.webview.export.WebView;
import com.uc.webview.export.WebViewClient;

/**
 * A web view that shows a loading bar while a page loads (unless turned off), tells an
 * {@link OnPageLoadListener} of its page loads, and lets the page answer its host: the page calls
 * {@code SNNativeClient.invokeCallBack(type, id, value)}, which reaches the {@link YunXinCallBack}
 * as an intent with the extras "type", "id" and "value".
 */
public class BusyWebView extends WebView {

    /** The host's side of the page's answers. */
    public interface YunXinCallBack {
        void invokeCallBack(Intent intent);
    }

    private final ProgressBar mLoadingProgress;
    private boolean mEnableLoadingProgressShow = true;
    private OnPageLoadListener mOnPageLoadListener;
    private YunXinCallBack mYunXinCallBack;

    public BusyWebView(Context context) {
        this(context, null);
    }

    public BusyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLoadingProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mLoadingProgress.setMax(100);
        mLoadingProgress.setVisibility(View.GONE);
        addView(mLoadingProgress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        setWebViewClient(new BusyWebViewClient());
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mLoadingProgress.setProgress(newProgress);
            }
        });
        addJavascriptInterface(new CallBackBridge(), "SNNativeClient");
    }

    public void setEnableLoadingProgressShow(boolean enable) {
        mEnableLoadingProgressShow = enable;
        if (!enable) {
            mLoadingProgress.setVisibility(View.GONE);
        }
    }

    public void setOnPageLoadListener(OnPageLoadListener listener) {
        mOnPageLoadListener = listener;
    }

    public void setOnYunXinCallBack(YunXinCallBack callBack) {
        mYunXinCallBack = callBack;
    }

    /** Stops the page and lets go of the listeners and the page's bridge, before destroy. */
    public void handleDestroy() {
        stopLoading();
        removeJavascriptInterface("SNNativeClient");
        mOnPageLoadListener = null;
        mYunXinCallBack = null;
        mLoadingProgress.setVisibility(View.GONE);
    }

    private class BusyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return mOnPageLoadListener != null && mOnPageLoadListener.handleRedirect(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (mEnableLoadingProgressShow) {
                mLoadingProgress.setProgress(0);
                mLoadingProgress.setVisibility(View.VISIBLE);
            }
            if (mOnPageLoadListener != null) {
                mOnPageLoadListener.onBeforePageLoad(view, url);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            mLoadingProgress.setVisibility(View.GONE);
            if (mOnPageLoadListener != null) {
                mOnPageLoadListener.onAfterPageLoad(view, url);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (request.isForMainFrame()) {
                mLoadingProgress.setVisibility(View.GONE);
                if (mOnPageLoadListener != null) {
                    CharSequence description = error.getDescription();
                    mOnPageLoadListener.onReceivedError(view, error.getErrorCode(),
                            description == null ? null : description.toString(), request.getUrl().toString());
                }
            }
        }
    }

    private class CallBackBridge {

        @android.webkit.JavascriptInterface
        public void invokeCallBack(final int type, final int id, final String value) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (mYunXinCallBack != null) {
                        Intent intent = new Intent();
                        intent.putExtra("type", type);
                        intent.putExtra("id", id);
                        intent.putExtra("value", value);
                        mYunXinCallBack.invokeCallBack(intent);
                    }
                }
            });
        }
    }
}
