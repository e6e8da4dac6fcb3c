package com.altevan.bank.impl.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.altevan.FHSurfaceView;
import com.altevan.bank.MResource;
import com.altevan.bank.VideoOnClickLisenter;
import com.altevan.bean.UiEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Floating video window added to the WindowManager when constructed. It can be dragged, and short
 * taps are reported as clicks.
 */
public class FloatView extends RelativeLayout {
    private WindowManager.LayoutParams spareLayoutParams;
    private WindowManager.LayoutParams layoutParams;
    private WindowManager windowManager;
    private View contentView = null;
    private FHSurfaceView surfaceView;
    private Context context;
    private FloatViewManager manager;

    private float touchRawX;
    private float touchRawY;
    private float offsetY;
    private float offsetX;
    private float downRawX;
    private float downRawY;


    private ImageView imageView;

    private VideoOnClickLisenter clickListener;


    public FloatView(Context context) {
        super(context);
        this.layoutParams = new WindowManager.LayoutParams();
        this.spareLayoutParams = new WindowManager.LayoutParams();
        this.context = context;
        // Registered so that "upttellertype" events can switch between video and image.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.manager = FloatViewManager.getInstance();
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater.from(context).inflate(MResource.getIdByName(context, "layout", "fh_float_video"), this);
        this.contentView = this.findViewById(MResource.getIdByName(context, "id", "rl_float_video"));
        this.surfaceView = (FHSurfaceView) this.findViewById(MResource.getIdByName(context, "id", "render_float"));
        this.imageView = (ImageView) this.findViewById(MResource.getIdByName(context, "id", "iv_float"));
        // Places the video surface above other surfaces in the window.
        this.surfaceView.setZOrderMediaOverlay(true);
        this.addToWindow();
        this.setupTouch();
    }

    public FHSurfaceView getSurface() {
        if (this.surfaceView != null) {
            return this.surfaceView;
        }
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainEvent(UiEvent event) {
        if (event == null) {
            return;
        }
        if (event.getType().equals("upttellertype")) {
            // "audio" hides the surface and shows the image; any other message shows video.
            if (event.getMsg().equals("audio")) {
                surfaceView.setVisibility(GONE);
                imageView.setVisibility(VISIBLE);
            } else {
                surfaceView.setVisibility(VISIBLE);
                imageView.setVisibility(GONE);
            }
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    public void setLisenter(VideoOnClickLisenter lisenter) {
        this.clickListener = lisenter;
    }

    public void setViewImg(int resource) {
        contentView.setBackgroundResource(resource);
    }


    private void addToWindow() {
        WindowManager windowManager = this.windowManager;
        Display defaultDisplay = windowManager.getDefaultDisplay();
        int screenWidth = defaultDisplay.getWidth();
        this.windowManager.getDefaultDisplay().getHeight();
        // From API 26, apps can no longer add TYPE_SYSTEM_ALERT windows, so another type is used
        // there.
        if (Build.VERSION.SDK_INT >= 26) {
            this.layoutParams.type = 2038;
        } else {
            this.layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        WindowManager.LayoutParams layoutParams = this.layoutParams;
        // Not focusable and not touch-modal, so keys and touches outside the window reach the app
        // beneath.
        int flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.flags = flags;
        this.layoutParams.gravity = Gravity.START | Gravity.TOP;
        WindowManager.LayoutParams layoutParams2 = this.layoutParams;
        // Starts at the top right, e.g. 1080 - 300 = 780. This relies on the content having a
        // fixed layout width in pixels.
        layoutParams2.x = screenWidth - this.contentView.getLayoutParams().width;
        this.layoutParams.y = 0;
        this.layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        this.layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.layoutParams.format = PixelFormat.TRANSPARENT;
        WindowManager windowManager2 = this.windowManager;
        View view = this;
        WindowManager.LayoutParams layoutpm = this.layoutParams;
        windowManager2.addView(view, layoutpm);
    }

    private void setupTouch() {
        // Long presses are consumed so they trigger nothing.
        this.contentView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        this.contentView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The offset keeps x = raw - offset. Example: window at 700 and first
                        // press at 750 give offset 50. A release at 900 puts the window at 850.
                        // The next press at 860 gives 50 + 860 - 900 = 10, which equals 860 - 850.
                        if (!FloatView.this.dragging) {
                            FloatView.this.offsetX = (FloatView.this.offsetX + event.getRawX()) - FloatView.this.layoutParams.x;
                            FloatView.this.offsetY = (FloatView.this.offsetY + event.getRawY()) - FloatView.this.layoutParams.y;
                            FloatView.this.dragging = true;
                        } else {
                            FloatView.this.offsetX = (FloatView.this.offsetX + event.getRawX()) - touchRawX;
                            FloatView.this.offsetY = (FloatView.this.offsetY + event.getRawY()) - touchRawY;
                        }
                        // The press position is kept to tell a tap from a drag on release.
                        downRawX = event.getRawX();
                        downRawY = event.getRawY();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        //移动悬浮窗口
                        FloatView.this.touchRawX = event.getRawX();
                        FloatView.this.touchRawY = event.getRawY();
                        FloatView.this.updatePosition();
                        break;

                    case MotionEvent.ACTION_UP:
                        FloatView.this.touchRawX = event.getRawX();
                        FloatView.this.touchRawY = event.getRawY();
                        // A release within 50 px of the press on both axes, in either direction,
                        // counts as a click. A 40 px drift still clicks; 60 px does not.
                        if (((int) (FloatView.this.touchRawX - downRawX)) < 50 &&
                                ((int) (FloatView.this.touchRawY - downRawY)) < 50 &&
                                ((int) (downRawX - FloatView.this.touchRawX)) < 50 &&
                                ((int) (downRawY - FloatView.this.touchRawY)) < 50) {
                            if (clickListener != null) {
                                clickListener.onClick();
                            }
                        }
                        break;
                }
                // Returning true keeps this view receiving the whole gesture.
                return true;
            }
        });
    }

    private void updatePosition() {
        // The window follows the finger while keeping the offset, e.g. touch 900 with offset 50
        // puts x at 850.
        this.layoutParams.x = (int) (this.touchRawX - this.offsetX);
        this.layoutParams.y = (int) (this.touchRawY - this.offsetY);
        this.windowManager.updateViewLayout(this, this.layoutParams);
    }

    /**
     * Never reset once set, so every press after the first uses the incremental offset update.
     */
    boolean dragging = false;
}
