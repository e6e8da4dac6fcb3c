package com.mivaro.mobile.epa.etc.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mivaro.mobile.epa.etc.R;

public class EtcConnetingView extends FrameLayout {

    private ImageView outCircle;
    FrameLayout moveCircle;

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    showRipple();
                    break;
                case 2:
                    handler.removeMessages(1);
                    break;
            }
        }
    };


    public EtcConnetingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View root = LayoutInflater.from(getContext()).inflate(R.layout.snetc_view_connecting, null, false);
        this.addView(root, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        outCircle = (ImageView) findViewById(R.id.iv_out_circle);
        moveCircle = (FrameLayout) findViewById(R.id.fl_move_circle);
        ObjectAnimator colorAnim = ObjectAnimator.ofFloat(outCircle, "alpha", 0.2f, 0.60f);
        colorAnim.setDuration(1000);
        ObjectAnimator scaleAnimX = ObjectAnimator.ofFloat(outCircle, "scaleX", 1.0f, 1.18f, 1.0f);
        ObjectAnimator scaleAnimY = ObjectAnimator.ofFloat(outCircle, "scaleY", 1.0f, 1.18f, 1.0f);
        scaleAnimX.setDuration(2000);
        scaleAnimY.setDuration(2000);
        scaleAnimX.setRepeatCount(ObjectAnimator.INFINITE);
        scaleAnimY.setRepeatCount(ObjectAnimator.INFINITE);
        scaleAnimX.setInterpolator(new LinearInterpolator());
        scaleAnimY.setInterpolator(new LinearInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleAnimX, scaleAnimY, colorAnim);

        animatorSet.start();
    }

    public void stopConnecting(){
        handler.sendEmptyMessage(2);
    }

    public void showRipple() {
        outCircle.setVisibility(View.GONE);
        final ImageView imageView = new ImageView(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dpToPx(getContext(), 100), dpToPx(getContext(), 100));
        params.gravity = Gravity.CENTER;
        imageView.setLayoutParams(params);
        imageView.setImageResource(R.drawable.snetc_connect_outside_circle);
        moveCircle.addView(imageView);
        ObjectAnimator scaleAnimX = ObjectAnimator.ofFloat(imageView, "scaleX", 1.0f, 5.0f);
        ObjectAnimator scaleAnimY = ObjectAnimator.ofFloat(imageView, "scaleY", 1.0f, 5.0f);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(imageView, "alpha", 0.6f, 0.0f);
        scaleAnimX.setDuration(1500);
        scaleAnimY.setDuration(1500);
        alphaAnim.setDuration(1500);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleAnimX, scaleAnimY, alphaAnim);
        animatorSet.start();
        animatorSet.addListener(new RippleEndListener(this, imageView));

        handler.sendEmptyMessageDelayed(1, 1000);
    }


    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }


}
