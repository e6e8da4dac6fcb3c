package com.mivaro.mobile.yunxin.ui.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.ucwv.OnPageLoadListener;
import com.mivaro.mobile.ucwv.ui.BusyWebView;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.utils.InputManagerUtils;
import com.mivaro.statistics.tools.SNUcInstrument;
import com.uc.webview.export.WebView;

/**
 * 显示webView的Dialog
 */
public class WebViewDialogHelper {
    private static final String TAG = "WebViewDialogHelper";
    private InputMethodManager mInputMethodManager;
    /**
     * Host activity. When it is null, no keyboard service is fetched and showWebView does nothing.
     */
    private Activity that;

    private AlertDialog mDialogWindow; // WebView容器
    private View contentView; // Dialog的内容
    private Animation closeAnim; // 关闭Dialog的动画
    private BusyWebView mBusyWebView;

    public WebViewDialogHelper(Activity that) {
        this.that = that;
        if (that != null) {
            mInputMethodManager = (InputMethodManager) that.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
    }

    private void hideKeyboard() {
        // toggleSoftInput flips the current state, so it runs only while the keyboard is reported
        // as shown; otherwise it would open the keyboard.
        if (null != mInputMethodManager && InputManagerUtils.isInputMethodShow()) {
            mInputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void loadUrl(String url) {
        if (null != mBusyWebView && !TextUtils.isEmpty(url)) {
            mBusyWebView.loadUrl(url);
        }
    }

    /**
     * 回退
     *
     * @return true 回退成功 false 回退失败
     */
    public boolean back() {
        // Uses one step of web history. Returns false when there is none, which lets the back key
        // close the dialog instead.
        if (null != mBusyWebView && mBusyWebView.canGoBack()) {
            mBusyWebView.goBack();
            return true;
        }
        return false;
    }

    /**
     * 销毁资源
     */
    public void destroy() {
        // Dismissing fires the dismiss listener, which calls destroy() again. The null check and
        // reset make that second pass skip the dialog, and the close handlers then return early.
        if (null != mDialogWindow) {
            mDialogWindow.dismiss();
            mDialogWindow = null;
        }
        if (null != mBusyWebView) {
            destroyWebView();
        }
    }

    /**
     * 显示WebView的Dialog
     *
     * @param url      网址
     * @param callBack 回调
     */
    public void showWebView(String url, BusyWebView.YunXinCallBack callBack) {
        // A dialog cannot be shown on a finishing activity, and an empty url leaves nothing to
        // load, so nothing is created.
        if (that == null || that.isFinishing() || TextUtils.isEmpty(url)) {
            return;
        }

        // 添加布局
        contentView = LayoutInflater.from(that).inflate(R.layout.chat_web_view, null);
        mBusyWebView = (BusyWebView) contentView.findViewById(R.id.chat_busy_web_view);

        RelativeLayout outArea = (RelativeLayout) contentView.findViewById(R.id.out_area);
        contentView.findViewById(R.id.robot_webview_closs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close buttons act only while a dialog is showing. They start the exit
                // animation, and its end listener cancels the dialog.
                if (that == null || that.isFinishing() || mDialogWindow == null || contentView == null || closeAnim == null) {
                    return;
                }
                // 界面上方的关闭
                contentView.startAnimation(closeAnim);
            }
        });

        // WebView基本设置
        if (null != mBusyWebView) {
            mBusyWebView.setEnableLoadingProgressShow(false);
            mBusyWebView.getSettings().g(false);
            if (callBack != null) {
                mBusyWebView.setOnYunXinCallBack(callBack);
            }
            mBusyWebView.setOnPageLoadListener(new OnPageLoadListener() {

                @Override
                public boolean onBeforePageLoad(WebView webView, String url) {
                    return false;
                }

                @Override
                public boolean handleRedirect(WebView webView, String url) {
                    return false;
                }

                @Override
                public boolean onReceivedError(WebView webView,
                                               int errorCode, String map, String url) {
                    return false;
                }

                @Override
                public boolean onAfterPageLoad(WebView webView, String url) {
                    return false;
                }
            });
        }
        outArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (that == null || that.isFinishing() || mDialogWindow == null || contentView == null || closeAnim == null) {
                    return;
                }
                // 灰色区域的关闭
                contentView.startAnimation(closeAnim);
            }
        });
        // 开启动画
        Animation mShowActionSheet = AnimationUtils.loadAnimation(that, R.anim.order_list_bottom_in);
        contentView.startAnimation(mShowActionSheet);

        closeAnim = AnimationUtils.loadAnimation(that, R.anim.order_list_bottom_out);
        closeAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posted so that cancel and clearAnimation run after the animation callback
                // returns, not inside the frame that ends it.
                contentView.post(new Runnable() {
                    @Override
                    public void run() {
                        // The keyboard is hidden before cancel. Cancel leads to dismiss, and
                        // dismiss leads to destroy().
                        hideKeyboard();
                        mDialogWindow.cancel();
                        contentView.clearAnimation();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mDialogWindow = new AlertDialog.Builder(that).create();
        mDialogWindow.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Every close path ends here, so the web view is always released when the dialog
                // goes away.
                destroy();
            }
        });
        mDialogWindow.show();
        mDialogWindow.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back is consumed only when the page navigated back; otherwise the dialog's
                // default handling closes it.
                return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && back();
            }
        });
        // Set after show() so this view replaces the layout that AlertDialog installs when it is
        // first shown.
        mDialogWindow.setContentView(contentView);

        final Window dialogWindow = mDialogWindow.getWindow();
        if (dialogWindow != null) {
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            // The leading 99 is the alpha of this ARGB color, giving about 60% black behind the
            // content in place of the system dim cleared below.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#99000000")));
            // The window and its grey outer area cover the whole screen.
            dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // Clearing this flag lets the soft keyboard open for input fields inside the web page.
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }

        // 加载url
        loadUrl(url);
    }

    /**
     * destroy webview
     */
    private void destroyWebView() {
        if (mBusyWebView != null) {
            try {
                // Teardown order: quit instrumentation, release the page, detach the child views,
                // then destroy. Any exception is logged and the reference is kept.
                SNUcInstrument.quitWebView(mBusyWebView);
                mBusyWebView.handleDestroy();
                mBusyWebView.removeAllViews();
                mBusyWebView.destroy();
                mBusyWebView = null;
            } catch (Exception e) {
                SuningLog.e(TAG, e);
            }
        }
    }
}
