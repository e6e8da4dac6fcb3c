package com.mivaro.mobile.videocall.view;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.bankui.R;

/**
 * One panel with two modes: show gives two buttons with a callback, showMessage gives a single
 * close button.
 */
public class HintView extends BaseClickView {

    // 消息文本
    private TextView messageText;
    // 左边按钮
    private TextView cancelButton;
    // 右边按钮
    private TextView confirmButton;
    // 单独关闭按钮
    private TextView subButton;
    // 根布局
    private RelativeLayout hintLayout;
    // 提示事件回调
    private HintListener listener;
    // 单例持有
    private static HintView instance;

    /**
     * onCancel runs for the left button (tv_hint_cancel) and onConfirm for the right one
     * (tv_hint_confirm).
     */
    public interface HintListener {
        /**
         * 取消事件
         */
        void onCancel();

        /**
         * 确认事件
         */
        void onConfirm();
    }

    /**
     * 绑定控件
     *
     * @param context 界面
     * @param v       布局
     */
    public void bindViews(Context context, View v) {
        // 初始化标志
        this.initialized = true;
        this.context = context;
        // 根节点控件
        this.hintLayout = v.findViewById(R.id.rl_video_hint);
        this.messageText = v.findViewById(R.id.tv_hint_msg);
        this.cancelButton = v.findViewById(R.id.tv_hint_cancel);
        this.confirmButton = v.findViewById(R.id.tv_hint_confirm);
        this.cancelButton.setOnClickListener(this);
        this.confirmButton.setOnClickListener(this);
        this.subButton = v.findViewById(R.id.tv_hint_sub);
        this.subButton.setOnClickListener(this);
    }

    /**
     * 获取唯一实例
     *
     * @return HintView
     */
    public static HintView getInstance() {
        if (instance == null) {
            instance = new HintView();
        }
        return instance;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_hint_cancel) {
            // 取消
            this.hintLayout.setVisibility(View.GONE);
            if (this.listener != null) {
                this.listener.onCancel();
            }
        } else if (view.getId() == R.id.tv_hint_confirm) {
            // 确认
            this.hintLayout.setVisibility(View.GONE);
            if (this.listener != null) {
                this.listener.onConfirm();
            }
        } else if (view.getId() == R.id.tv_hint_sub) {
            // 隐藏
            this.hintLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 展示面板
     *
     * @param message        消息
     * @param cancelText     左边文案
     * @param confirmText    右边文案
     * @param monitorMessage 回调
     */
    public void show(String message, String cancelText, String confirmText, HintListener monitorMessage) {
        // Replaces any earlier listener, so only the latest caller gets the button events.
        this.listener = monitorMessage;
        this.messageText.setText(message);
        this.hintLayout.setVisibility(View.VISIBLE);
        this.subButton.setVisibility(View.GONE);
        this.cancelButton.setVisibility(View.VISIBLE);
        this.confirmButton.setVisibility(View.VISIBLE);
        this.cancelButton.setText(cancelText);
        this.confirmButton.setText(confirmText);
    }

    /**
     * 展示消息
     *
     * @param message 消息
     */
    public void showMessage(String message) {
        // The stored listener stays set, but the close button shown here never calls it.
        this.messageText.setText(message);
        this.hintLayout.setVisibility(View.VISIBLE);
        this.subButton.setVisibility(View.VISIBLE);
        this.cancelButton.setVisibility(View.GONE);
        this.confirmButton.setVisibility(View.GONE);
    }
}
