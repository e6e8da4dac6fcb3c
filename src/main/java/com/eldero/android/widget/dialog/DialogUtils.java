package com.eldero.android.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import com.eldero.android.jssdklib.R;
import com.eldero.android.widget.b.BaseRecyclerAdapter;
import com.eldero.android.widget.roundwidget.JmRoundButton;
import com.eldero.android.widget.roundwidget.JmRoundTextView;

import java.util.Arrays;

import core.common.util.android.ui.tools.ByteUtil2;

/**
 * 底部弹出框类
 */

public class DialogUtils extends Dialog {

    /**
     * True while the dismiss animation runs. Set and cleared by DismissAnimationListener.
     */
    boolean animating = false;
    /**
     * Every setContentView overload records it. While it is null, show() skips the animation and
     * dismiss() does nothing at all.
     */
    View contentView;

    public DialogUtils(@NonNull Context context) {
        super(context, R.style.BottomSheet);
    }

    /**
     * 消失
    */

    @Override
    public void dismiss() {
        // A second dismiss during the animation is ignored, so superDismiss runs once.
        if (animating) {
            return;
        }
        if (contentView == null) {
            return;
        }
        // Slides down by one own height while fading out over 200 ms. fillAfter keeps it hidden
        // until the window closes.
        TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                1);
        AlphaAnimation alpha = new AlphaAnimation(1, 0f);
        Animation animation = new AnimationSet(true);
        ((AnimationSet) animation).addAnimation(translate);
        ((AnimationSet) animation).addAnimation(alpha);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(200);
        animation.setFillAfter(true);
        DismissAnimationListener dismissAnimationListener = new DismissAnimationListener(DialogUtils.this);
        animation.setAnimationListener(dismissAnimationListener);
        // The window is closed only in the listener's onAnimationEnd, through superDismiss.
        contentView.startAnimation(animation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Full width and anchored to the bottom, so the slide starts at the screen edge.
            params.gravity = Gravity.BOTTOM | Gravity.CENTER;
            window.setAttributes(params);
        }
        // Touching outside calls cancel, which by default ends in the overridden dismiss and its
        // animation.
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated with no parent, so the layout params on the XML root are ignored.
        contentView = LayoutInflater.from(this.getContext()).inflate(layoutResID, null);
        super.setContentView(contentView);
    }

    /**
     * 显示
     */

    @Override
    public void show() {
        // Shown first so the view is attached before the animation starts.
        super.show();
        if (contentView == null) {
            return;
        }
        // Starts one own height below its place and slides up while fading in.
        TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF,
                0);
        AlphaAnimation alpha = new AlphaAnimation(0f, 1);
        Animation animation = new AnimationSet(true);
        ((AnimationSet) animation).addAnimation(translate);
        ((AnimationSet) animation).addAnimation(alpha);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(200);
        animation.setFillAfter(true);
        contentView.startAnimation(animation);
    }

    /**
     * Closes without animating. Called only after the dismiss animation ends.
     */
    void superDismiss() {
        super.dismiss();
    }

    @Override
    public void setContentView(@NonNull View view, ViewGroup.LayoutParams params) {
        contentView = view;
        super.setContentView(view, params);
    }

    @Override
    public void setContentView(@NonNull View view) {
        contentView = view;
        super.setContentView(view);
    }

    /**
     * 底部弹出框构建类
     */

    public static class ListDialogBuilder {

        private Context context;
        private CharSequence title;
        private String[] items;
        private OnItemClickListener listener;

        public ListDialogBuilder(Context context) {
            this.context = context;
        }

        public ListDialogBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public ListDialogBuilder setItems(String[] items) {
            this.items = items;
            return this;
        }

        public ListDialogBuilder setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * items must be set before create(); Arrays.asList on a null array throws
         * NullPointerException.
         */
        public DialogUtils create() {
            DialogUtils dialog = new DialogUtils(context);
            dialog.setContentView(R.layout.jm_bottom_sheet_dialog);

            JmRoundTextView titleTv = dialog.findViewById(R.id.dialog_tilte_tv);
            JmRoundButton cancelBtn = dialog.findViewById(R.id.dialog_cancel_btn);
            RecyclerView recyclerView = dialog.findViewById(R.id.dialog_list_rv);
            View lineView = dialog.findViewById(R.id.dialog_line_view);

            // An empty title hides both the title and its divider. The adapter then treats the
            // first item as the top.
            titleTv.setVisibility(ByteUtil2.isEmpty(title) ? View.GONE : View.VISIBLE);
            lineView.setVisibility(ByteUtil2.isEmpty(title) ? View.GONE : View.VISIBLE);
            titleTv.setText(title);
            cancelBtn.setOnClickListener(new DismissOnClickListener(dialog));

            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

            BaseRecyclerAdapter<String> adapter = new BottomSheetAdapter(Arrays.asList(items), ByteUtil2.isEmpty(title));
            recyclerView.setAdapter(adapter);

            // The listener runs before dismiss, and dismiss then plays the closing animation.
            adapter.setOnItemClickListener((data, position) -> {
                if (listener != null) {
                    listener.onItemClick((String) data, position);
                }
                dialog.dismiss();
            });

            return dialog;
        }

        public interface OnItemClickListener {
            void onItemClick(String item, int position);
        }
    }
}
