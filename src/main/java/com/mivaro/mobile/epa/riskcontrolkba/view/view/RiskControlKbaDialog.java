package com.mivaro.mobile.epa.riskcontrolkba.view.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.epa.riskcontrolkba.R;

public class RiskControlKbaDialog extends Dialog {

    /**
     * Setters below only store values. onCreate applies them on the first show, and later changes
     * need an explicit refreshView.
     */
    private String contentText;

    private View.OnClickListener leftButtonListener;
    private String leftButtonText;
    private int leftButtonColor;

    private View.OnClickListener rightButtonListener;
    private String rightButtonText;
    private int rightButtonColor;

    /* 几个组件 */
    private TextView tvContent;

    private Button btLeft;
    private Button btRight;

    private Context mContext;

    public RiskControlKbaDialog(@NonNull Context context) {
        // Falls back to the library's dialog theme.
        this(context, R.style.RCKba_Dialog);
    }

    public RiskControlKbaDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        // The back key and taps outside both dismiss the dialog.
        setCancelable(true); //允许点返回键取消
        setCanceledOnTouchOutside(true); //允许点外部取消
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /* 修改弹出dialog的宽度 */
        Window window = getWindow();
        // With no window the layout is never inflated and the view fields stay null.
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog spans the full screen width and sits centered.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);

        /* 填充自定义的布局 */
        View v = LayoutInflater.from(mContext).inflate(R.layout.rckba_dialog, null, false);
        tvContent = (TextView) v.findViewById(R.id.rckba_tv_dialog_content);
        btLeft = (Button) v.findViewById(R.id.rckba_bt_dialog_left);
        btRight = (Button) v.findViewById(R.id.rckba_bt_dialog_right);

        /* 刷新View显示 */
        refreshView();

        /* 放进布局 */
        setContentView(v);
    }

    /**
     * 刷新内容显示
     */
    public void refreshView() {
        // A null text or a zero color means "keep the layout's value", so nothing here can clear a
        // text or pick color 0 (fully transparent). The views exist only after onCreate has run,
        // so calling this earlier fails on null fields.
        if (contentText != null) {
            tvContent.setText(contentText);
        }

        if (leftButtonText != null) {
            btLeft.setText(leftButtonText);
        }
        if (leftButtonColor != 0) {
            btLeft.setTextColor(leftButtonColor);
        }
        if (leftButtonListener != null) {
            btLeft.setOnClickListener(leftButtonListener);
        }

        if (rightButtonText != null) {
            btRight.setText(rightButtonText);
        }
        if (rightButtonColor != 0) {
            btRight.setTextColor(rightButtonColor);
        }
        if (rightButtonListener != null) {
            btRight.setOnClickListener(rightButtonListener);
        }
    }

    /* 定义普通方法，需要外部手动调用刷新才行 */
    public void setContentText(String text) {
        contentText = text;
    }

    public void setLeftButtonListenr(View.OnClickListener listener) {
        leftButtonListener = listener;
    }

    public void setLeftButtonText(String text) {
        leftButtonText = text;
    }

    public void setLeftButtonTextColor(int color) {
        leftButtonColor = color;
    }

    public void setRightButtonListenr(View.OnClickListener listener) {
        rightButtonListener = listener;
    }

    public void setRightButtonText(String text) {
        rightButtonText = text;
    }

    public void setRightButtonTextColor(int color) {
        rightButtonColor = color;
    }
}
