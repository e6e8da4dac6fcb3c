package com.mivaro.captcha;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Creates and shows a CaptchaDialog and forwards its events to CaptchaCallback. context must be an
 * Activity.
 */
public class CaptchaController {

    private Context context;
    private CaptchaDialog dialog;
    private CaptchaCallback callback;


    public CaptchaController(Context context) {
        this.context = context;
    }



    public void show() {
        // Nothing is shown, and dialog stays unchanged, while the Activity is finishing.
        if(!((Activity) context).isFinishing()){
            dialog = new CaptchaDialog(context);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            window.setAttributes(lp);
            dialog.show();
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {  //取消回调
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    if(callback != null)
                        callback.onCancel2();
                }
            });
            // Only onCancel2 checks for null, so setCallback must be called before the page can
            // report events.
            dialog.setListener(new CaptchaDialog.CaptchaListener() {
                @Override
                public void onError() {
                    callback.onError();
                }
                @Override
                public void onResult(boolean result , String validate) {
                    // A failed result is ignored. On success the order is onSuccess, then dismiss,
                    // then onFinish.
                    if (result) {
                        callback.onSuccess(validate);
                        dialog.dismiss();
                        callback.onFinish();
                    }
                }

                @Override
                public void onReady(Boolean bool) {
                    // onReady(false) is not forwarded.
                    if(bool){
                        callback.onReady();
                    }

                }

                @Override
                public void onClose() {
                    callback.onClose();
                }
            });
        }

    }


    public void setCallback(CaptchaCallback callback) {
        this.callback = callback;
    }

    public interface CaptchaCallback {

        /**
         * dialog取消回调
         */
        void onCancel2();

        /**
         * 验证完成回调
         */
        void onSuccess(String validate);


        /**
         * 页面加载完毕准备好了
         */
        void onReady();


        /**
         * 验证码加载错误
         */
        void onError();

        /**
         * 验证码加载关闭或者销毁
         */
        void onClose();
        /**
         * 验证成功并关闭后回调
         */
        void onFinish();
    }


}
