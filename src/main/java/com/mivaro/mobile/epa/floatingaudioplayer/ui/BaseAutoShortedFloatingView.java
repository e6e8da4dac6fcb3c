package com.mivaro.mobile.epa.floatingaudioplayer.ui;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.utils.DisplayUtils;

/**
 * Floating panel that slides in, lengthens, and shortens itself after 5.5 s without interaction.
 * The shown, idle and animating flags change only in the animator callbacks.
 */
public class BaseAutoShortedFloatingView extends FrameLayout {

    private Animator showAnimator, closeAnimator, lengthenAnimator, shortenAnimator;
    protected View targetView;
    private boolean shown = false;
    private boolean idle = true;
    private boolean animating = false;
    private FloatingViewOwner owner;
    private Handler handler = new Handler();
    private Runnable hideRunnable;
    private Context context;

    public BaseAutoShortedFloatingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseAutoShortedFloatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Callers cancel first, so repeated show or extend calls leave only one pending hide, timed
     * from the latest call.
     */
    private void scheduleAutoHide() {
        if (hideRunnable == null) {
            hideRunnable = new Runnable() {
                @Override
                public void run() {
                    autoHide();
                }
            };
        }

        if (handler == null) {
            handler = new Handler();
        }
        handler.postDelayed(hideRunnable, 5500);
    }

    private void cancelAutoHide() {

        if (handler != null && hideRunnable != null) {
            handler.removeCallbacks(hideRunnable);
        }
    }

    protected void autoHide() {
        cancelAutoHide();
        // Only a fully shown, lengthened view is shortened. A call during any running animation is
        // dropped, not queued.
        if (shown && !idle && !animating) {
            shortenAnimator.start();
        }
    }

    protected void show() {
        cancelAutoHide();
        if (!shown && !animating) {
            showAnimator.start();
        }
        scheduleAutoHide();
    }

    protected void extend() {
        cancelAutoHide();
        if (shown && !animating) {
            lengthenAnimator.start();
        }
        scheduleAutoHide();
    }

    protected void hide() {
        if (shown && !animating) {
            closeAnimator.start();
        }
    }

    @Override
    public boolean isShown() {
        return shown;
    }

    /**
     * Requires targetView to be set first, because the targets are bound here. show, extend, hide
     * and autoHide all dereference these animators.
     */
    protected void initAnimators() {
        this.setClickable(true);
        showAnimator = AnimatorInflater.loadAnimator(context, R.animator.slide_right_show);
        closeAnimator = AnimatorInflater.loadAnimator(context, R.animator.slide_left_close);
        lengthenAnimator = AnimatorInflater.loadAnimator(context, R.animator.slide_right_lengthen);
        shortenAnimator = AnimatorInflater.loadAnimator(context, R.animator.slide_left_shorten);

        showAnimator.setTarget(targetView);
        closeAnimator.setTarget(targetView);
        lengthenAnimator.setTarget(targetView);
        shortenAnimator.setTarget(targetView);


        showAnimator.setDuration(500);
        closeAnimator.setDuration(500);
        lengthenAnimator.setDuration(500);
        shortenAnimator.setDuration(500);


        showAnimator.addListener(animatorListener);
        closeAnimator.addListener(animatorListener);
        lengthenAnimator.addListener(animatorListener);
        shortenAnimator.addListener(animatorListener);
    }

    private AnimatorListenerAdapter animatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // Cleared before the branch, so the end handlers below may start follow-up actions.
            animating = false;
            if (showAnimator.equals(animation)) {
                idle = false;
            } else if (closeAnimator.equals(animation)) {
                shown = false;
                // The owner must be a PlayerViewOwner whose view listener is a
                // FloatingWindowHolder, or these casts throw when the close animation ends.
                idle = true;
                ((FloatingAudioManager.FloatingWindowHolder) ((PlayerViewOwner) owner).playerView.listener).manager.removeFloatingView();
            } else if (lengthenAnimator.equals(animation)) {
                idle = false;
            } else if (shortenAnimator.equals(animation)) {
                idle = true;
                if (targetView != null) {
                    MiniPlayerView.showMiniPlayer(((PlayerViewOwner) owner).playerView, true);
                    // The shortened layout is applied before the offset is reset to zero.
                    targetView.setTranslationX(0);
                }
            }
        }

        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
            animating = true;
            if (showAnimator.equals(animation)) {
                // Set at start, so a second show during the slide-in is blocked by both shown and
                // animating.
                shown = true;
            } else if (lengthenAnimator.equals(animation)) {
                if (targetView != null) {
                    // Lengthening starts 230 dp left of rest with the full layout restored.
                    targetView.setTranslationX(-DisplayUtils.dpToPx(context, 230f));
                    MiniPlayerView.showMiniPlayer(((PlayerViewOwner) owner).playerView, false);
                }
            }
        }
    };

    public void setOwner(FloatingViewOwner owner) {
        this.owner = owner;
    }
}
