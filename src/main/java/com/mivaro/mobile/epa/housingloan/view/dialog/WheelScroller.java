package com.mivaro.mobile.epa.housingloan.view.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Scroller;

/**
 * Scrolling helper class for scrolling wheel
 * 
 */
public class WheelScroller {

	/**
	 * Scrolling listener interface
	 * 
	 */
	public interface ScrollListener{
		
	}

	// Scrolling
	private GestureDetector gestureDetector;
	private Scroller scroller;
	private int lastScrollY;
	private float lastTouchY;

	// Listener
	private ScrollListener listener;

	// Is scrolling performed
	private boolean isScrolling;

	/**
	 * Constructor
	 * 
	 * @param context
	 *            the current context
	 * @param listener
	 *            the scrolling listener
	 */
	public WheelScroller(Context context, ScrollListener listener) {
		// Long press is disabled so that a finger held still and then flicked is still reported as
		// a fling.
		gestureDetector = new GestureDetector(context, gestureListener);
		gestureDetector.setIsLongpressEnabled(false);

		scroller = new Scroller(context);

		// Every use of the listener casts it to WheelView.WheelScrollingListener, so any other
		// implementation fails with ClassCastException.
		this.listener = listener;
	}

	/**
	 * Scrolling gesture listener
	 */
	private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			return true;
		}

		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			lastScrollY = 0;
			// The fling is bounded by the whole int range so it is never clamped. Only the change
			// from lastScrollY matters.
			final int maxY = 0x7FFFFFFF;
			final int minY = -maxY;
			// Velocity is negated here, and the handler takes delta as last minus current. The two
			// sign flips cancel, so the wheel moves the way the finger did.
			scroller.fling(0, lastScrollY, 0, (int) -velocityY, 0, 0, minY, maxY);
			clearMessages();
			scrollHandler.sendEmptyMessage(0);
			return true;
		}
	};

	/**
	 * Scroll the wheel
	 * 
	 * @param distance
	 *            the scrolling distance
	 * @param time
	 *            the scrolling duration
	 */
	public void scroll(int distance, int time) {
		scroller.forceFinished(true);
		lastScrollY = 0;
		// A time of 0 means the default of 400 ms.
		scroller.startScroll(0, 0, 0, distance, time != 0 ? time : 400);
		// Message 0 follows a scroll or fling and ends in onScrollFinished. Message 1 follows the
		// justifying scroll and ends in finishScrolling.
		sendScrollMessage(0);

		startScrolling();
	}

	/**
	 * Stops scrolling
	 */
	public void stopScrolling() {
		scroller.forceFinished(true);
	}

	/**
	 * Handles Touch event
	 * 
	 * @param event
	 *            the motion event
	 * @return always true
	 */
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchY = event.getY();
			scroller.forceFinished(true);
			clearMessages();
			break;

		case MotionEvent.ACTION_MOVE:
			// perform scrolling
			int distanceY = (int) (event.getY() - lastTouchY);
			if (distanceY != 0) {
				startScrolling();
				((WheelView.WheelScrollingListener) listener).onScroll(distanceY);
				lastTouchY = event.getY();
			}
			break;
		}

		// On ACTION_UP with no fling, the wheel is justified at once. After a fling, the message-0
		// loop calls onScrollFinished when the fling stops.
		if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
			onScrollFinished();
		}

		return true;
	}

	/**
	 * Clears messages from the queue
	 */
	private void clearMessages() {
		scrollHandler.removeMessages(0);
		scrollHandler.removeMessages(1);
	}

	/**
	 * Handles scrolling finished message
	 */
	private void onScrollFinished() {
		WheelView.WheelScrollingListener scrollingListener = (WheelView.WheelScrollingListener) listener;
		// An offset of 1 pixel or less is left alone. A larger one is scrolled back over the
		// default duration. scroll() queues message 0, but sendScrollMessage(1) then clears it, so
		// the justification ends in finishScrolling.
		if (Math.abs(scrollingListener.wheelView.scrollingOffset) > 1) {
			scrollingListener.wheelView.scroller.scroll(scrollingListener.wheelView.scrollingOffset, 0);
		}
		sendScrollMessage(1);
	}

	/**
	 * Clears the queue and sends a scrolling message
	 * 
	 * @param message
	 *            the message code to send
	 */
	private void sendScrollMessage(int message) {
		clearMessages();
		scrollHandler.sendEmptyMessage(message);
	}

	/**
	 * Handler for scrolling
	 */
	private Handler scrollHandler = new Handler() {
		public void handleMessage(Message msg) {
			// The handler re-posts the same code with no delay until the Scroller reports it is
			// finished, giving one step per message.
			scroller.computeScrollOffset();
			int currY = scroller.getCurrY();
			int delta = lastScrollY - currY;
			lastScrollY = currY;
			if (delta != 0) {
				((WheelView.WheelScrollingListener) listener).onScroll(delta);
			}

			// scrolling is not finished when it comes to final Y
			// so, finish it manually
			if (Math.abs(currY - scroller.getFinalY()) < 1) {
				currY = scroller.getFinalY();
				scroller.forceFinished(true);
			}
			if (!scroller.isFinished()) {
				scrollHandler.sendEmptyMessage(msg.what);
			} else if (msg.what == 0) {
				onScrollFinished();
			} else {
				finishScrolling();
			}
		}
	};

	/**
	 * Finishes scrolling
	 */
	void finishScrolling() {
		// The isScrolling flag pairs with startScrolling, so the started and finished
		// notifications fire once per scroll.
		if (isScrolling) {
			WheelView.WheelScrollingListener scrollingListener = (WheelView.WheelScrollingListener) listener;
			if (scrollingListener.wheelView.isScrollingPerformed) {
				scrollingListener.wheelView.notifyScrollingFinished();
				scrollingListener.wheelView.isScrollingPerformed = false;
			}
			scrollingListener.wheelView.scrollingOffset = 0;
			scrollingListener.wheelView.invalidate();

			isScrolling = false;
		}
	}

	/**
	 * Starts scrolling
	 */
	private void startScrolling() {
		if (!isScrolling) {
			isScrolling = true;
			WheelView.WheelScrollingListener scrollingListener = (WheelView.WheelScrollingListener) listener;
			scrollingListener.wheelView.isScrollingPerformed = true;
			scrollingListener.wheelView.notifyScrollingStarted();
		}
	}
}
