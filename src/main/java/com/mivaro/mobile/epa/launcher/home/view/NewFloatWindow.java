package com.mivaro.mobile.epa.launcher.home.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.launcher.home.HomeCardClickInterface;
import com.mivaro.mobile.epa.launcher.home.model.CommonAdvertInfo;
import com.mivaro.mobile.epa.launcher.home.net.LoadImageSetBackground;
import com.mivaro.mobile.epa.utils.EpaUtils;
import com.mivaro.mobile.epa.utils.image.ImageLoaderUtils;

import java.util.ArrayDeque;

/**
 * 首页悬浮窗
 *
 */
public class NewFloatWindow implements View.OnTouchListener {
    /**
     * Values of the close-button flag carried by the advert data, as strings.
     */
    private static final String showCloseBtn = "2";
    private static final String hideCloseBtn = "1";
    private Context context;
    ViewGroup viewGroup;
    private View view;
    /**
     * True only after a collapse animation has finished; flipped in onAnimationEnd, not at start.
     */
    private boolean inCollapseState;
    /**
     * Target state of the most recent request; scheduleNext compares it with inCollapseState to
     * decide whether to run.
     */
    private boolean isNextAnimatorCollapse;
    private FrameLayout iconLayout;
    private ImageView ivFloatView;
    private CommonAdvertInfo mFloatInfo;
    private HomeCardClickInterface mCallBack;

    int lastX, lastY; // 记录移动的最后的位置
    int top, left, right, bottom;
    boolean flag = false;

    int screenWidth;
    int screenHeight;

    private AnimatorExecutor animatorExecutor = new AnimatorExecutor();

    /**
     * Keeps at most one pending animator, so rapid collapse/expand requests end at the latest one
     * without stacking.
     */
    private class AnimatorExecutor {
        private ArrayDeque<ObjectAnimator> animators = new ArrayDeque<>();
        private ObjectAnimator mActive;

        private void execute(ObjectAnimator animator) {
            // Drops any request still waiting, so only the newest one runs once the current
            // animation ends.
            this.animators.clear();
            this.animators.offer(animator);
            // While an animator runs, the new one waits; that animator's end listener calls
            // scheduleNext to pick it up.
            if (mActive == null) {
                scheduleNext();
            }
        }

        private void scheduleNext() {
            mActive = animators.poll();
            if (mActive != null) {
                // Skips an animation that would not change state, e.g. a collapse while already
                // collapsed.
                if (isNextAnimatorCollapse != inCollapseState) {
                    mActive.start();
                } else {
                    mActive = null;
                }
            }
        }
    }


    public void hideView() {
        if (iconLayout != null) {
            iconLayout.setVisibility(View.INVISIBLE);
        }
    }

    public void addCollapseAnimator() {
        // Slides the whole inflated container right by comm_padding_size_12 over 500 ms; expand
        // plays the same distance back to 0.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", 0, context.getResources().getDimension(R.dimen.comm_padding_size_12)).setDuration(500);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                inCollapseState = true;
                animatorExecutor.scheduleNext();
            }
        });
        // Must be set before execute, because scheduleNext reads it to decide whether to start.
        isNextAnimatorCollapse = true;
        animatorExecutor.execute(animator);
    }


    public void addExpandAnimator() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", context.getResources().getDimension(R.dimen.comm_padding_size_12), 0).setDuration(500);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                inCollapseState = false;
                animatorExecutor.scheduleNext();
            }
        });
        isNextAnimatorCollapse = false;
        animatorExecutor.execute(animator);

    }


    public void initView(FragmentActivity context, ViewGroup viewGroup, CommonAdvertInfo floatInfo) {
        if (context == null) {
            return;
        }
        this.context = context;
        this.viewGroup = viewGroup;
        // With a non-null root, inflate attaches the layout and returns the root, so view is
        // viewGroup itself and the animators move the whole container.
        view = LayoutInflater.from(context).inflate(R.layout.float_window_icon, viewGroup);
        // A null floatInfo leaves iconLayout and ivFloatView null, so showView, hideView and
        // updateFloatView then do nothing.
        if (floatInfo == null) {
            return;
        }
        mFloatInfo = floatInfo;


        DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;


        iconLayout = (FrameLayout) view.findViewById(R.id.layout_float_icon);

        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(EpaUtils.dpToPxSafe(this.context, 60), EpaUtils.dpToPxSafe(this.context, 60));
        layoutparams.gravity = Gravity.BOTTOM;
        layoutparams.bottomMargin = (int) (this.context.getResources().getDimension(R.dimen.dp_10));
        iconLayout.setLayoutParams(layoutparams);

        showView();

        iconLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFloatInfo != null && mCallBack != null) {
                    CommonUtils2.trackCommonClickUrl("pUu", "homefloating", "homefloating", mFloatInfo.adid, mFloatInfo.trickPoint, null, mFloatInfo.customerId, mFloatInfo.targeturl);
                    mCallBack.onItemClick(mFloatInfo.linkUrl);
                }
            }
        });

        ivFloatView = (ImageView) view.findViewById(R.id.img_icon);
        if (!TextUtils.isEmpty(mFloatInfo.imgUrl)) {
            // GIF URLs go through ImageLoaderUtils; every other non-empty URL goes through the
            // Volley loader.
            if (mFloatInfo.imgUrl.endsWith(".gif")) {
                ImageLoaderUtils.loadImageWithTransition(this.context,mFloatInfo.imgUrl, ivFloatView);
            } else {
                LoadImageSetBackground.loadFloorImageByVolley(ivFloatView,mFloatInfo.imgUrl);
            }
        }
        CommonUtils2.trackCommonViewUrl("pUu", "homefloating", "homefloating", mFloatInfo.adid, mFloatInfo.trickPoint, null, mFloatInfo.customerId, null, mFloatInfo.targeturl);
    }


    public void updateFloatView(CommonAdvertInfo floatInfo) {
        if (floatInfo == null || ivFloatView == null) {
            return;
        }
        mFloatInfo = floatInfo;
        if (!TextUtils.isEmpty(mFloatInfo.imgUrl)) {
            if (mFloatInfo.imgUrl.endsWith(".gif")) {
                // The two loaders use different drawable slots, so each branch clears the slot the
                // other one may have filled for an earlier image.
                try {
                    ivFloatView.setBackgroundResource(0);
                } catch (Exception e) {
                }
                ImageLoaderUtils.loadImageWithTransition(context,mFloatInfo.imgUrl, ivFloatView);
            } else {
                try {
                    ivFloatView.setImageBitmap(null);
                } catch (Exception e) {
                }
                LoadImageSetBackground.loadFloorImageByVolley(ivFloatView,mFloatInfo.imgUrl);
            }
        }
        CommonUtils2.trackCommonViewUrl("pUu", "homefloating", "homefloating", mFloatInfo.adid, mFloatInfo.trickPoint, null, mFloatInfo.customerId, null, mFloatInfo.targeturl);
    }

    /**
     * 悬浮窗拖动
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 获取相对屏幕的坐标，即以屏幕左上角为原点
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                flag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) event.getRawX() - lastX;
                int dy = (int) event.getRawY() - lastY;
                left = v.getLeft() + dx;
                top = v.getTop() + dy;
                right = v.getRight() + dx;
                bottom = v.getBottom() + dy;

                // left 不能小于0
                if (left < 0) {
                    left = 0;
                    right = left + v.getWidth();
                }
                // right不能大于屏幕宽度
                if (right > screenWidth) {
                    right = screenWidth;
                    left = right - v.getWidth();
                }

                if (top < EpaUtils.dpToPxSafe(context, 50)) {
                    top = EpaUtils.dpToPxSafe(context, 50);
                    bottom = top + v.getHeight();
                }
                if (bottom > screenHeight - EpaUtils.dpToPxSafe(context, 70)) {
                    bottom = screenHeight - EpaUtils.dpToPxSafe(context, 70);
                    top = bottom - v.getHeight();
                }

                // No movement keeps flag false, so the touch can still end as a click.
                if (dx == 0 && dy == 0) {
                    flag = false;
                    return false;
                } else {
                    v.layout(left, top, right, bottom);
                }


                String position = "position:" + left + ", " + top + ", " + right + ", " + bottom;
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                flag = true;
                break;
            case MotionEvent.ACTION_UP:
                if (flag) {


                    // Snaps to the nearest side edge, e.g. width 1080, view 180: left 600 ≥ 540
                    // gives left 900, right 1080.
                    if (left >= (screenWidth / 2)) {
                        right = screenWidth;
                        left = right - v.getWidth();
                    }
                    if (left < (screenWidth / 2)) {
                        left = 0;
                        right = v.getWidth();
                    }
                    // Uses top and bottom kept from the last move rather than reading them from
                    // the view again.
                    v.layout(left, top, right, bottom);
                    position = "position:" + left + ", " + top + ", " + right + ", " + bottom;
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    flag = false;
                    // Consuming the up event after a drag keeps the click listener from also
                    // firing.
                    return true;
                }

        }
        return false;
    }

    /**
     * 运营位点击回调
     *
     * @param callBack
     */
    public void setClickCallBack(HomeCardClickInterface callBack) {
        this.mCallBack = callBack;
    }

    /**
     * 显示
     */
    public void showView() {
        if (iconLayout != null) {
            iconLayout.setVisibility(View.VISIBLE);
            iconLayout.invalidate();
        }
    }


    public void viewStatisc() {
        if (mFloatInfo == null)
            return;

        // Sends another exposure on every call; there is no once-only guard here.
        CommonUtils2.trackCommonViewUrl("pUu", "homefloating", "homefloating", mFloatInfo.adid, mFloatInfo.trickPoint, null, mFloatInfo.customerId, null, mFloatInfo.targeturl);
    }
}
