package com.mivaro.mobile.epa.riskcheckmanager.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.epa.riskcheckmanager.R;
import com.mivaro.mobile.epa.riskcheckmanager.adapter.SectionIndexerAdapter;

import java.lang.ref.SoftReference;

import text.CommonUtils2;

/**
 * A content list with a letter index bar. Touching the bar jumps the list to that section and
 * briefly shows a centred bubble.
 */
public class RcmLetterListView extends FrameLayout {

	private ListView contentList;
	private ListView letterList;
	private TextView positionText;
	private LetterIndexAdapter letterIndexAdapter;

	private SectionIndexerAdapter letterAdapter;

	private String topHint;
	private String bottomHint;

	private boolean showTopSymbol;
	private boolean showBottomSymbol;

	private Handler hideHandler;

	/**
	 * A null adapter is ignored. An adapter must be set before the view is first sized, because
	 * building the index calls into it.
	 */
	public void setLetterAdapter(SectionIndexerAdapter adapter) {
		if (adapter != null) {
			this.letterAdapter = adapter;
			contentList.setAdapter(letterAdapter);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		letterIndexAdapter = new LetterIndexAdapter(h
				- letterList.getPaddingTop() - letterList.getPaddingBottom(),
				showTopSymbol, showBottomSymbol);
		letterList.setAdapter(letterIndexAdapter);
	}

	public void setTopSymbolVisible(Boolean isVisible) {
		showTopSymbol = isVisible;
	}

	public void setBottomSymbolVisible(Boolean isVisible) {
		showBottomSymbol = isVisible;
	}

	public void setLetterListVisibility(int v) {
		letterList.setVisibility(v);
	}

	/**
	 * Static, so it holds no hidden outer reference. The view is reached through a SoftReference
	 * and skipped once cleared.
	 */
	private static class HideHandler extends Handler {
		private SoftReference<RcmLetterListView> viewRef;

		public HideHandler(RcmLetterListView view) {
			this.viewRef = new SoftReference<RcmLetterListView>(view);
		}

		@Override
		public void handleMessage(Message msg) {
			RcmLetterListView view = viewRef.get();
			if (view != null) {
				view.positionText.setVisibility(View.INVISIBLE);
				view.letterList.setBackgroundResource(R.color.rcm_sdk_white);
			}
		}
	}

	private class LetterIndexAdapter extends BaseAdapter {
		/**
		 * '+' comes first and '#' last. Each is dropped when its symbol is hidden.
		 */
		private String letters = "+ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
		private char[] letterChars;

		private int itemHeight;

		public LetterIndexAdapter(int listHeight, boolean showTopSymbol,
				boolean showBottomSymbol) {
			if (!showTopSymbol) {
				letters = letters.substring(1);
			}
			if (!showBottomSymbol) {
				letters = CommonUtils2.substringTrimEnd(letters, 1, 0);
			}
			letterAdapter.hasSections();

			letterChars = letters.toCharArray();
			// Integer division, e.g. 560 px over 28 items gives 20 px. Any remainder is left below
			// the last item.
			itemHeight = listHeight / letterChars.length;
		}

		public int positionToIndex(int location) {
			// Division truncates toward zero, so -5 / 20 maps to index 0. Positions past the last
			// item give -1.
			int index = location / itemHeight;

			if (index >= 0 && index < letterChars.length) {
				return index;
			} else {
				return -1;
			}
		}

		@Override
		public int getCount() {
			return letterChars.length;
		}

		@Override
		public Object getItem(int position) {
			return letterChars[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				TextView textView = new TextView(getContext());
				convertView = textView;
				((TextView) convertView).setGravity(Gravity.CENTER);
				AbsListView.LayoutParams params = new AbsListView.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
				convertView.setLayoutParams(params);

				textView.setTextColor(getResources().getColor(
						R.color.rcm_sdk_letter_item));
				TextPaint paint = textView.getPaint();
				paint.setFakeBoldText(true);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			}

			String text = String.valueOf(letterChars[position]);
			// Hints replace only the shown text. Lookups still use the letter.
			if (position == 0 && !TextUtils.isEmpty(topHint)) {
				text = topHint;
			} else if (position == letterChars.length - 1
					&& !TextUtils.isEmpty(bottomHint)) {
				text = bottomHint;
			}
			((TextView) convertView).setText(text);

			return convertView;
		}
	}

	private OnTouchListener touchListener = new OnTouchListener() {

		public boolean onTouch(View v, MotionEvent event) {
			int x = (int) event.getY() - v.getTop();
			int location = letterIndexAdapter.positionToIndex(x);

			// A touch outside the items is not consumed.
			if (location >= 0) {
				char letter = (Character) letterIndexAdapter.getItem(location);
				String text = letter + "";
				if (location == 0 && !TextUtils.isEmpty(topHint)) {
					text = topHint;
				} else if (location == (letterIndexAdapter.getCount() - 1)
						&& !TextUtils.isEmpty(bottomHint)) {
					text = bottomHint;
				}

				if (positionText.getVisibility() != View.VISIBLE) {
					positionText.setVisibility(View.VISIBLE);

					letterList
							.setBackgroundResource(R.color.rcm_sdk_letter_list_pressed);

				}

				positionText.setText(text);

				// Each touch restarts the 500 ms timer, so the bubble hides 500 ms after the last
				// touch.
				hideHandler.removeMessages(0);
				hideHandler.sendEmptyMessageDelayed(0, 500);

				// Looks up the letter even when a hint is shown. A negative result leaves the list
				// where it is.
				int position = letterAdapter.getPositionForSection(letter);
				if (position >= 0) {
					contentList.setSelection(position);
				}

				return true;
			}
			return false;
		}

	};

	private void init() {

		LayoutInflater inflater = LayoutInflater.from(getContext());
		View view = inflater.inflate(R.layout.rcm_letter_list_container, null,
				false);
		contentList = (ListView) view.findViewById(R.id.ll_content);
		letterList = (ListView) view.findViewById(R.id.ll_letter);
		letterList.setOnTouchListener(touchListener);
		addView(view, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		// Added after the lists, so it draws above them.
		positionText = (TextView) inflater.inflate(
				R.layout.rcm_letter_list_position, null, false);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		addView(positionText, params);
		positionText.setVisibility(View.INVISIBLE);
		hideHandler = new HideHandler(this);

		// Both symbols are shown unless turned off before the first size change.
		showTopSymbol = true;
		showBottomSymbol = true;
	}

	public RcmLetterListView(Context context) {
		super(context);
		init();
	}

	public RcmLetterListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}


}
