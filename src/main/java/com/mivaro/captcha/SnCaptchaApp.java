package com.mivaro.captcha;

import android.annotation.SuppressLint;
import android.content.Context;

import java.net.URLEncoder;

public class SnCaptchaApp {
    private static SnCaptchaApp sCaptchaApp;
    private Context context;
    private String ticket;
    private String env;
    private SnListener snListener;
    private String URL_CAPTCHA_PATTERN;
    private static final String URL_EXT2 = "?env=%s&ticket=%s&sdkversion=%s";
    private CaptchaController snCaptchaUtils;

    public static SnCaptchaApp getInstance() {
        // The second null check inside the lock keeps two threads from both creating an instance.
        if (sCaptchaApp == null) {
            synchronized (SnCaptchaApp.class) {
                if (sCaptchaApp == null)
                    sCaptchaApp = new SnCaptchaApp();
            }
        }
        return sCaptchaApp;
    }

    private void startCaptcha() {
        // Each init creates a new controller and replaces the previous reference.
        snCaptchaUtils = new CaptchaController(context);
        snCaptchaUtils.show();

        snCaptchaUtils.setCallback(new CaptchaController.CaptchaCallback() {
            @Override
            public void onCancel2() {
                // The listener is read when each event fires, so setSnListener also works after
                // init. With no listener, events are dropped.
                if (snListener != null) {
                    snListener.snCancelDialog();
                }
            }

            @Override
            public void onSuccess(String rand) {
                if (snListener != null) {
                    snListener.snGetDialogResult(rand);
                }
            }

            @Override
            public void onReady() {
                if (snListener != null) {
                    snListener.snDialogReady();
                }
            }

            @Override
            public void onError() {
                if (snListener != null) {
                    snListener.snDialogOnError();
                }
            }

            @Override
            public void onFinish() {
                // onFinish maps to snDialogSuccess, while the rand result arrives through
                // onSuccess.
                if (snListener != null) {
                    snListener.snDialogSuccess();
                }
            }

            @Override
            public void onClose() {
                if (snListener != null) {
                    snListener.snDialogClose();
                }
            }
        });
    }


    /**
     * @param env     接口环境,SIT|PRE|PRD|XGPRE
     */
    @SuppressLint("WrongConstant")
    public void init(Context context, String ticket, int width, int height, String env) {
        // With a null context nothing is stored and no captcha is shown.
        if (context == null) {
            return;
        }
        this.context = context;
        this.ticket = ticket;
        this.env = env;

        // PRE uses the same host as SIT; unknown environments get an empty host
        String svr = "captcha-sit.example";
        // env must not be null: equalsIgnoreCase is called on it before anything else.
        if (!env.equalsIgnoreCase("SIT")) {
            if (env.equalsIgnoreCase("PRD")) {
                svr = "captcha.example";
            } else if (!env.equalsIgnoreCase("PRE")) {
                svr = env.equalsIgnoreCase("XGPRE") ? "captcha-xgpre.example" : "";
            }
        }
        // A null ticket makes URLEncoder.encode throw. The catch swallows it, so no URL is set,
        // but the captcha is still started.
        try {
            URL_CAPTCHA_PATTERN = String.format("https://%s/iar-web", svr) + "/captchaWebview.html" + URL_EXT2;
            String mUrl = String.format(URL_CAPTCHA_PATTERN,
                    URLEncoder.encode(env, "UTF-8"),
                    URLEncoder.encode(ticket, "UTF-8"),
                    URLEncoder.encode("1.1.2", "UTF-8"));
            CaptchaConfig.setUrl(mUrl);
        } catch (Exception e) {

        }
        startCaptcha();
    }


    /**
     * true为回调前verified属性值为true，false为回调前verified属性值为false
     *
     * @param verified
     */
    public void setCallbackInMainThread(boolean verified) {
        CaptchaConfig.setVerified(verified);
    }

    /**
     * @param title   配置滑动验证码弹出框标题
     * @param message 配置滑动验证码弹出框提示文字
     */
    public void setDialogTextView(String title, String message) {
        CaptchaConfig.setTitle(title);
        CaptchaConfig.setMessage(message);
    }

    /**
     * 验证码结果回调监听
     */
    public interface SnListener {
        void snCancelDialog();

        void snDialogClose();

        void snGetDialogResult(String msg);

        void snDialogReady();

        void snDialogOnError();

        void snDialogSuccess();
    }


    public void setSnListener(SnListener snListener) {
        this.snListener = snListener;
    }

}
