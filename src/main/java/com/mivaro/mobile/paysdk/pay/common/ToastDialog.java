package com.mivaro.mobile.paysdk.pay.common;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.pay.R;

/**
 * 自定义Toast弹窗样式
 */
public class ToastDialog extends DialogFragment {

    //文字内容
    private static String message;

    //单例
    private static ToastDialog dialog;

    /**
     * Called after the delayed auto-dismiss has run.
     */
    public interface ToastDismissListener{
        void onFinished();
    }

    private static ToastDismissListener listener;

    //延时消失
    private static Handler handler = new Handler() {
        // Every message dismisses whichever toast is current, then notifies the listener stored at
        // that moment. Showing a toast again drops any earlier pending message.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ToastDialog.dismissToast();
            if(listener != null){
                listener.onFinished();
            }
        }
    };

    /**
     * message and listener are static, so each call replaces them. onCreateView reads the text
     * from the static field. delay is in milliseconds. The handler is bound to the looper of the
     * thread that first loads this class.
     */
    public static void showToast(FragmentManager manager, String msg, long delay, ToastDismissListener listener){
        /**
         * 弹窗弹出判断是否添加过，添加过先remove。
         */
        try {
            manager.executePendingTransactions();
            Fragment prev = manager.findFragmentByTag("SdkToastDialog");
            FragmentTransaction transaction = null;
            if(prev != null){
                transaction = manager.beginTransaction();
            }
            if(transaction != null){
                ToastDialog messageDialog = (ToastDialog)prev;
                transaction.remove(messageDialog).commitAllowingStateLoss();
            }

            dialog = new ToastDialog();
            dialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.paysdk_dialog);
            message = msg;
            ToastDialog.listener = listener;

            //设置Toast样式不可取消
            dialog.setCancelable(false);
            //执行添加
            dialog.show(manager, "SdkToastDialog");

            //消息体:绑定handler
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, delay);
        }catch (IllegalStateException e){
            LogUtils2.logError("ToastDialog", e.getMessage());
        }catch (Exception e){
            LogUtils2.logError("ToastDialog", e.getMessage());
        }

    }

    /**
     * Clears the text first, so a view recreated afterwards falls back to the layout's default
     * text.
     */
    public static void dismissToast() {
        if (dialog != null) {
            try {
                message = null;
                dialog.dismissAllowingStateLoss();
            } catch (Exception e) {
                LogUtils2.logError("ToastDialog", e.getMessage());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.paysdk_dialog_toast, container, false);
        // An empty message keeps the layout's default text.
        if (!TextUtils.isEmpty(message)) {
            TextView content = root.findViewById(R.id.dialog_content);
            content.setText(message);
        }
        return root;
    }


}
