package com.mivaro.captcha;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;

/**
 * Dialog that hosts the captcha page in an SnWebView. The page reports back through the
 * "JSInterface" bridge, and each event is forwarded to the CaptchaListener.
 */
public class CaptchaDialog extends Dialog {
    private final Context context;
    private final SnWebView webView;
    private TextView titleView;
    private TextView messageView;
    private RelativeLayout layout;
    private View loadingView;
    private SnGifView gifView;
    private String title = "";
    private String message = "";
    private CaptchaListener listener;

    private int width,height;


    public CaptchaDialog(Context context) {
        super(context, R.style.rc_iar_ShareDialog);
        this.context = context;
        this.webView = new SnWebView(context);
    }

    private float getDensity(){
         return   getContext().getResources().getDisplayMetrics().density;
    }
    private void setupWebView(Context context) {
        webView.setSnWebViewListener(new SnWebView.SnWebViewListener() {
            @Override
            public void onError() {
                if (listener != null) {
                    listener.onError();
                }
            }

            @Override
            public void onLoaded(Boolean flag) {
                if (listener != null) {
                    listener.onReady(flag);
                }
            }
        });
        // This name must match the one removed in dismiss().
        webView.addJsInterface(new JsBridge(), "JSInterface");
        // Sizes are computed once, before any content is set. captchaReady later uses width when
        // it lays out the web view.
        width = computeWidth();
        height = computeHeight();
        try{
            String url = CaptchaConfig.getUrl();
            webView.loadUrl(url);
            webView.buildLayer();
        }catch (Exception e){

        }

    }

    private int computeWidth() {
        int width;
        int sh = CaptchaConfig.getScreenHeight(getContext());
        int sw = CaptchaConfig.getScreenWidth(getContext());
        float density =  getDensity();
        // Landscape uses three quarters of the height and portrait uses the full width; either is
        // then scaled to four fifths. For 1080 px portrait at density 3, that is 864 px = 288 dp,
        // which is below 290, so width becomes 868 px.
        width = sh < sw ? sh * 3/4 : sw;
        width =  width * 4 / 5;
        if((int) (width / density + 0.5f) < 290){
            width = (int)(289.5f * density);
        }
        return width;
    }

    private int computeHeight(){
        int height;
        int sh = CaptchaConfig.getScreenHeight(getContext());
        int sw = CaptchaConfig.getScreenWidth(getContext());
        float density = getContext().getResources().getDisplayMetrics().density;
        // For 2280 px portrait: 2280 * 9 / 19 = 1080 px = 360 dp at density 3. That is below 500,
        // so height becomes 868 px.
        height = sh < sw ? sh *3/4 : sh;
        height = height * 9/19;
        if((int) (height / density + 0.5f) < 500){
            height = (int)(289.5f * density);
        }
        return  height;
    }


    public void setListener(CaptchaListener listener) {
        this.listener = listener;
    }
    /**
     * The web view is torn down first. The window is closed only while the hosting Activity is
     * still alive. context must be an Activity.
     */
    @Override
    public void dismiss() {
        try{
            webView.stopLoading();
            webView.removeJsInterface("JSInterface");
            webView.removeAllViews();
            webView.destroy();
            boolean isAlive;
            // Activity.isDestroyed exists only from API 17, so older releases check isFinishing
            // alone.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                isAlive = ((Activity) context) != null && !((Activity) context).isFinishing()
                        && !((Activity) context).isDestroyed();
            } else {
                isAlive = ((Activity) context) != null && !((Activity) context).isFinishing();
            }
            if(isAlive) {
                super.dismiss();
            }
        }catch (Exception e){
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Loading starts here, before the progress layout becomes the content. The page therefore
        // loads while the spinner is on screen.
        setupWebView(context);
        setContentView(R.layout.rc_iar_sn_wait_progressdialog);
        layout = (RelativeLayout)findViewById(R.id.ll);
        gifView = (SnGifView) findViewById(R.id.iv);
        gifView.init();
        CaptchaResources captchaResources  =   new CaptchaResources();
        gifView.setGifResource(captchaResources.getLogoResId());
        loadingView = findViewById(R.id.view1);
        layout.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        titleView = (TextView)findViewById(R.id.tv1);
        messageView = (TextView)findViewById(R.id.tv2);
        title = CaptchaConfig.getTitle();
        message = CaptchaConfig.getMessage();
        // Title and message are applied only when both are non-empty. Otherwise the texts from the
        // layout stay.
        if(message.isEmpty() || title.isEmpty()){

        }else{
            titleView.setText(title);
            messageView.setText(message);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * The page calls these methods off the UI thread, so any view or listener work that needs the
     * UI thread is posted through runOnUiThread.
     */
    private class JsBridge {
        @JavascriptInterface
        public void captchaCallBack(String status, final String result, String message) {
            try {
                // Status "1" means success and any other number means failure. A non-numeric
                // status is logged and nothing is reported.
                final int code = Integer.parseInt(status);
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 1) {
                            if (listener == null) {
                                return;
                            }
                            listener.onResult(true, result);
                        }else{
                            if (listener == null) {
                                return;
                            }
                            listener.onResult(false, result);

                        }

                    }
                });
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        /**
         * If verified, onClose runs on the UI thread after dismiss. If not, it runs at once on the
         * calling thread, possibly before dismiss.
         */
        @JavascriptInterface
        public void captchaClose() {

            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                    if(CaptchaConfig.isVerified()){
                        if (listener != null) {
                            listener.onClose();
                        }
                    }
                }
            });


        if(!CaptchaConfig.isVerified()){
            if (listener != null) {
                listener.onClose();
            }
        }

        }

        /**
         * "1" sizes the page width by width - 20 px, "2" uses a fixed 320 x 258 dp, and "3" fills
         * the screen. Any other status keeps the progress layout. onReady is ordered the same way
         * as onClose in captchaClose.
         */
        @JavascriptInterface
        public void captchaReady(final String status) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if("1".equals(status)){
                        CaptchaDialog.this.setContentView(webView,
                                new ViewGroup.LayoutParams(width,width - 20));
                    }else if("2".equals(status)){
                        CaptchaDialog.this.setContentView(webView,
                                new ViewGroup.LayoutParams((int)(320.0f * getDensity()), (int)(258.0f * getDensity())));
                    }else if("3".equals(status)){
                        CaptchaDialog.this.setContentView(webView,
                                new ViewGroup.LayoutParams(CaptchaConfig.getScreenWidth(getContext()),
                                        CaptchaConfig.getScreenHeight(getContext())));
                    }

                    if(CaptchaConfig.isVerified()) {
                        if (listener != null) {
                            listener.onReady(true);
                        }
                    }
                }
            });

            if(!CaptchaConfig.isVerified()) {
                if (listener != null) {
                    listener.onReady(true);
                }
            }
        }
    }

    public interface CaptchaListener {

        void onError();

        void onResult(boolean result, String validate);

        void onReady(Boolean ready);

        void onClose();
    }
}
