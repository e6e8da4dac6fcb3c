package com.mivaro.mobile.epa.account.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;

public class KeyboardHiddenAwareLayout extends RelativeLayout {

    private Handler handler;

    public KeyboardHiddenAwareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardHiddenAwareLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Reports size changes to the handler; the first layout (oldh 0) and a missing handler are
     * ignored.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (oldh == 0 || handler == null) {
            return;
        }

        // Shrinking from full screen height sends no message.
        if (oldh > h && DeviceInfoUtil.getScreenHeight(this.getContext()) == oldh) {
            return;
        }

        // 高度变小表示键盘弹出，否则表示键盘收起
        if (h < oldh) {
            // 10005 when the height shrank, 10006 when it grew or stayed the same.
            handler.sendEmptyMessage(10005);
        } else {
            handler.sendEmptyMessage(10006);
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
