package com.mivaro.mobile.epa.redpacket.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.mivaro.mobile.epa.redpacket.R;

/**
 * 悬浮toast帮助类
 *
 */
public class ToastHelper {
    static ToastHelper instance;

    private View toastView;
    private TextView messageView;

    private static Context appContext;
    private static WindowManager windowManager;
    private static WindowManager.LayoutParams layoutParams;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    addToWindow();
                    break;
                case 1:
                    removeFromWindow();
                    break;
            }
        }
    };

    private ToastHelper(Context context) {
        appContext = context;
        windowManager = (WindowManager) appContext.getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);

        LayoutInflater inflater = (LayoutInflater) appContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        toastView = inflater.inflate(R.layout.redpackets_toast, null);

        messageView = (TextView) toastView.findViewById(R.id.toast);

        layoutParams = new LayoutParams();
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        layoutParams.width = LayoutParams.WRAP_CONTENT;
        layoutParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE // 不获取焦点
                | LayoutParams.FLAG_NOT_TOUCHABLE // 不接收触摸事件
                | LayoutParams.FLAG_KEEP_SCREEN_ON; // 保持屏幕常亮
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.type = LayoutParams.TYPE_TOAST;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL
                | Gravity.BOTTOM;

        DisplayMetrics dm = appContext.getResources().getDisplayMetrics();
        layoutParams.y = dm.heightPixels / 10;
    }

    private void addToWindow() {
        try {
            windowManager.addView(instance.toastView, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(appContext, instance.messageView
                    .getText(), Toast.LENGTH_LONG).show();
        }
    }

    public void removeFromWindow() {
        try {
            windowManager.removeView(toastView);
            messageView.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static ToastHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ToastHelper(context);
        }

        return instance;
    }

    public static void show(Context context, String msg) {
        if (instance == null) {
            instance = new ToastHelper(context);
        }
        instance.messageView.setText(msg);
        instance.handler.sendEmptyMessage(0);
        instance.handler.sendEmptyMessageDelayed(1, msg.length() * 200);
    }

    public boolean hasMessage() {
        return instance.messageView.getText().length() == 0 ? false : true;
    }
}
