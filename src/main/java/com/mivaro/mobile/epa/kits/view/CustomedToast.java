package com.mivaro.mobile.epa.kits.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.R;

/**
 * toast 工具栏
 *
 */
public class CustomedToast {
    /**
     * Message codes for the handler. An ADD message shows the text and a delayed REMOVE message
     * hides it again.
     */
    static final int TOAST_ADD_VIEW = 0;
    static final int TOAST_REMOVE_VIEW = 1;

    private static WindowManager mWM;
    static CustomedToast mToast;

    private static WindowManager.LayoutParams mParams;

    static final String TAG = "Toast";

    /**
     * 设置为true时候，toast居中显示
     */
    private static boolean isCenter = false;

    private Context mContext;

    /**
     * Only reached through getToast or show, so one instance is shared. The views and mParams are
     * built once, and every later call reuses them.
     */
    private CustomedToast(Context context) {
        mContext = context;
        // 获取WindowManager
        mWM = (WindowManager) mContext.getApplicationContext().getSystemService("window");
        mView = ((LayoutInflater) EpaKitsApplication.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.kits_toast, null);
        mTextView = (TextView) mView.findViewById(R.id.toast);
        init();
    }

    /**
     * handler 放置消息重复
     */
    private Handler handler = new Handler() {
        // Runs on the thread that created the handler. An ADD message with a null obj is ignored.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TOAST_ADD_VIEW:
                    Object str = msg.obj;
                    if (null != str) {
                        add(String.valueOf(str));
                    }
                    break;
                case TOAST_REMOVE_VIEW:
                    remove();
                    break;
            }
        }
    };

    /**
     * isCenter applies to one show only. It is reset here, so the next call falls back to bottom
     * placement.
     */
    private void add(String str) {
        try {
            int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            if (isCenter) {
                gravity = Gravity.CENTER;
                isCenter = false;
            }
            mParams.gravity = gravity;
            /**
             * 判断是否开启了toast权限
             */
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    !Settings.canDrawOverlays(EpaKitsApplication.getInstance().getApplicationContext())) {
                // Without overlay permission on Android M and later, this opens the settings
                // screen and shows nothing. The REMOVE message queued later then hits the catch in
                // remove.
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + EpaKitsApplication.getInstance().getPackageName()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                EpaKitsApplication.getInstance().getApplicationContext().startActivity(intent);
                return;
            }
            mToast.mTextView.setText(str);
            // 添加View
            mWM.addView(mToast.mView, mParams);
            // 添加辅助功能事件
            AccessibilityEvent evt = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT);
            evt.getText().add(mToast.mTextView.getText().toString());
            mToast.mView.onPopulateAccessibilityEvent(evt);
            mToast.mView.sendAccessibilityEventUnchecked(evt);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while adding falls back to a plain system Toast with whatever text the
            // view holds.
            Toast.makeText(mContext, mToast.mTextView.getText(), Toast.LENGTH_LONG).show();
        }
    }

    // 单例模式获取toast
    public static CustomedToast getToast(Context context) {
        // The Context from the first call is kept for the lifetime of the singleton.
        if (mToast == null) {
            mToast = new CustomedToast(context);
        }
        return mToast;
    }

    public static void show(Context context, String str) {
        show(context, str, 0, false);
    }

    public boolean isShowing() {
        // Relies on remove clearing the text, so an empty text means hidden.
        return mToast.mTextView.getText().length() != 0;
    }

    public void remove() {
        try {
            // Drops any other pending REMOVE, so one removal per shown text does the work.
            handler.removeMessages(TOAST_REMOVE_VIEW);
            mWM.removeView(mView);
            mTextView.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init() {
        mParams = new WindowManager.LayoutParams();
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // Not focusable and not touchable, so input passes through to the windows underneath.
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        mParams.format = PixelFormat.TRANSLUCENT;
        mParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            mParams.type = android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            mParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        }
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // On a screen 1920 px high, y is 192 px. With BOTTOM gravity that is the gap from the
        // bottom edge; with CENTER it shifts the view off the middle.
        mParams.y = (int) (dm.heightPixels / 10);// 距离底部的距离为屏幕高度的1/10
    }

    private View mView;
    private TextView mTextView;

    /**
     * @param context
     * @param msg      显示消息
     * @param duration 显示时长 (单位:ms)
     *                 x<=0 根据string内容自动计算时长
     *                 x    为设置时长
     */
    public static void show(Context context, String msg, int duration, boolean isCenter) {
        if (mToast == null) {
            mToast = new CustomedToast(context);
        }

        CustomedToast.isCenter = isCenter;
        Message m = new Message();
        m.what = TOAST_ADD_VIEW;
        m.obj = msg;
        // A queued ADD that has not run yet is dropped, so only the newest text is shown.
        mToast.handler.removeMessages(TOAST_ADD_VIEW);
        mToast.handler.sendMessage(m);

        if (duration <= 0)
            duration = msg.length() * 200;
        mToast.handler.sendEmptyMessageDelayed(TOAST_REMOVE_VIEW,
                duration);
    }
}
