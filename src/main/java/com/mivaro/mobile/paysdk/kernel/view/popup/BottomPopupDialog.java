package com.mivaro.mobile.paysdk.kernel.view.popup;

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
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.paysdk.kernel.R;

/**
 * Bottom sheet with take-photo, album and cancel actions. It slides up on show and slides down
 * before the window closes.
 */
public class BottomPopupDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private TextView takePhotoText;
    private TextView albumText;
    private TextView cancelText;
    private PopupActionListener listener;

    View contentView;
    boolean animating = false;

    public BottomPopupDialog(@NonNull Context context) {
        super(context, R.style.paysdk_bottom_sheet);
        this.context = context;
    }

    public void setListener(PopupActionListener listener) {

        this.listener = listener;
    }

    /**
     * Dialog.cancel() also goes through here, so back and outside touches animate too. Before
     * onCreate, contentView is null and nothing happens, so the window stays open.
     */
    public void dismiss() {
        if (!this.animating) {
            if (this.contentView != null) {
                // Type 1 is Animation.RELATIVE_TO_SELF: Y moves from 0 to 1.0 of its own height,
                // fully off the bottom. setFillAfter keeps it there until the window is removed.
                TranslateAnimation translateAnimation = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, 0.0F, 1, 1.0F);
                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0.0F);
                AnimationSet animationSet = new AnimationSet(true);
                animationSet.addAnimation(translateAnimation);
                animationSet.addAnimation(alphaAnimation);
                animationSet.setInterpolator(new DecelerateInterpolator());
                animationSet.setDuration(200L);
                animationSet.setFillAfter(true);
                animationSet.setAnimationListener(new DismissAnimationListener(this));
                this.contentView.startAnimation(animationSet);
            }

        }

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The listener is called before dismissal, and every action closes the sheet.
        if (id == R.id.tv_h5_pop_cancel) {
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
        } else if (id == R.id.tv_h5_pop_take_photo) {
            if (listener != null) {
                listener.onTakePhoto();
            }
            dismiss();
        } else if (id == R.id.tv_h5_pop_choose_from_album) {
            if (listener != null) {
                listener.onChooseFromAlbum();
            }
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is the shorter screen side, so a 1920x1080 screen gives 1080 in either
        // orientation.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        int screenWidth = DeviceInfoUtil.getScreenWidth(context);
        int screenHeight = DeviceInfoUtil.getScreenHeight(context);
        lp.width = screenWidth >= screenHeight ? screenHeight : screenWidth;
        window.setAttributes(lp);
        this.setCanceledOnTouchOutside(true);
        // Inflated with a null parent, so the layout params are passed to setContentView instead.
        this.contentView = LayoutInflater.from(context).inflate(R.layout.pay_kernel_h5_popwindow, (ViewGroup)null, false);
        takePhotoText = (TextView) contentView.findViewById(R.id.tv_h5_pop_take_photo);
        takePhotoText.setOnClickListener(this);
        albumText = (TextView) contentView.findViewById(R.id.tv_h5_pop_choose_from_album);
        albumText.setOnClickListener(this);
        cancelText = (TextView) contentView.findViewById(R.id.tv_h5_pop_cancel);
        cancelText.setOnClickListener(this);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setContentView(contentView, layoutParams);
    }

    public void show() {
        // super.show() comes first because onCreate, which creates contentView, runs during the
        // first show.
        super.show();
        if (this.contentView != null) {
            // Starts one own height below its final position and slides into place over 200 ms.
            TranslateAnimation translateAnimation = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, 1.0F, 1, 0.0F);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0F, 1.0F);
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.addAnimation(translateAnimation);
            animationSet.addAnimation(alphaAnimation);
            animationSet.setInterpolator(new DecelerateInterpolator());
            animationSet.setDuration(200L);
            animationSet.setFillAfter(true);
            this.contentView.startAnimation(animationSet);
        }

    }

    /**
     * Skips the animated override and closes the window directly; used once the exit animation
     * ends.
     */
    void superDismiss() {
        super.dismiss();
    }

    public interface PopupActionListener {
        void onTakePhoto();

        void onChooseFromAlbum();

        void onCancel();
    }
}
