package com.mivaro.mobile.epa.ui.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;

public class NoNetworkView {

	private static NoNetworkView instance;

	/**
	 * Lazily creates the single instance. The lock is taken only while the instance is still null.
	 */
	public static NoNetworkView getInstance() {
		if (instance == null) {
			synchronized (NoNetworkView.class) {
				if (instance == null) {
					instance = new NoNetworkView();
				}
			}
		}
		return instance;
	}

	private WindowManager windowManager;
	private WindowManager.LayoutParams layoutParams;
	private View view;
	private FrameLayout container;
	private boolean showing = false;

	private View.OnClickListener retryListener;

	/**
	 * Built from the application context so the window does not hold on to any activity.
	 */
	private NoNetworkView() {
		windowManager = (WindowManager) EPApp.instance.getSystemService(Context.WINDOW_SERVICE);
		layoutParams = new WindowManager.LayoutParams();
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;

		// FLAG_NOT_TOUCH_MODAL lets touches outside the view pass through to windows behind it.
		layoutParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

		layoutParams.format = PixelFormat.TRANSLUCENT;
		// From Android O, apps must use TYPE_APPLICATION_OVERLAY for this kind of window instead
		// of TYPE_TOAST.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
		} else {
			layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
		}
		layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
		// With BOTTOM gravity, y is measured up from the bottom edge. For example, a 1920 px
		// screen gives y = 1152.
		layoutParams.y = (EPApp.instance.getResources().getDisplayMetrics().heightPixels) * 3 / 5;

		LayoutInflater inflater = (LayoutInflater) EPApp.instance
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.no_network_view, null);
		// The container is what gets added to and removed from the window, while the inner view is
		// the one animated.
		container = new FrameLayout(EPApp.instance);
		container.addView(view);
	}

	/**
	 * Created without a Looper argument, so the first getInstance call must run on a thread that
	 * has one. Message 0 shows the view and 1 hides it with animation.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				showView();
				break;
			case 1:
				hideView(true);
				break;
			default:
				break;
			}
		};
	};

	private void showView() {
		try {
			// The retry listener is applied once and then cleared, so each new listener needs
			// another setRetryListener call.
			if (retryListener != null) {
				view.setOnClickListener(retryListener);
				retryListener = null;
			}
			// Adding a container that is already attached throws. The exception is caught here,
			// and showing is not changed.
			windowManager.addView(container, layoutParams);
			Animation showAnimation = AnimationUtils.loadAnimation(EPApp.instance, R.anim.no_network_view_enter);
			view.startAnimation(showAnimation);
			showing = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows the view now and queues an animated hide after 3000 ms.
	 */
	public void showTemporarily() {
		handler.sendEmptyMessage(0);
		handler.sendEmptyMessageDelayed(1, 3000);
	}

	public void hideView(boolean animated) {
		try {
			// In the animated path, showing stays true and the window stays attached until the
			// exit animation ends.
			if (animated) {
				Animation hideAnimation = AnimationUtils.loadAnimation(EPApp.instance, R.anim.no_network_view_exit);
				hideAnimation.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						showing = false;
						windowManager.removeView(container);
					}
				});
				view.startAnimation(hideAnimation);
			} else {
				showing = false;
				windowManager.removeView(container);
			}
			// Drops any pending auto-hide so it cannot run again after this hide.
			handler.removeMessages(1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean isShowing() {
		return showing;
	}

	public void setRetryListener(View.OnClickListener listener) {
		retryListener = listener;
	}
}
