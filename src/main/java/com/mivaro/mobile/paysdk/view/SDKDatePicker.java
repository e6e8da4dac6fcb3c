package com.mivaro.mobile.paysdk.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.mivaro.mobile.paysdk.ResId;
import com.mivaro.mobile.paysdk.ResLayout;

import java.util.Calendar;

/**
 * 日期选择控件
 *
 */
public class SDKDatePicker extends LinearLayout {

	private View rootView;
	private Button yearPrevButton;
	private Button yearNextButton;
	private Button monthPrevButton;
	private Button monthNextButton;
	private Button dayPrevButton;
	private Button dayNextButton;
	EditText monthEdit;
	EditText dayEdit;
	EditText yearEdit;
	Calendar calendar;
	int minYear = 1900;
	int maxYear = 9999;

	public SDKDatePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflateLayout(context);
	}

	private void bindViews() {

		yearPrevButton = (Button) rootView.findViewById(ResId.datePickerYearPrev);
		yearPrevButton.setOnClickListener(yearPrevListener);

		monthEdit = (EditText) rootView.findViewById(ResId.datePickerMonth);

		yearNextButton = (Button) rootView.findViewById(ResId.datePickerYearNext);
		yearNextButton.setOnClickListener(yearNextListener);

		monthPrevButton = (Button) rootView.findViewById(ResId.datePickerMonthPrev);
		monthPrevButton.setOnClickListener(monthPrevListener);
		dayEdit = (EditText) rootView.findViewById(ResId.datePickerDay);
		dayEdit.addTextChangedListener(dayTextWatcher);

		monthNextButton = (Button) rootView.findViewById(ResId.datePickerMonthNext);
		monthNextButton.setOnClickListener(monthNextListener);

		dayPrevButton = (Button) rootView.findViewById(ResId.datePickerDayPrev);
		dayPrevButton.setOnClickListener(dayPrevListener);

		yearEdit = (EditText) rootView.findViewById(ResId.datePickerYear);
		yearEdit.setOnFocusChangeListener(dayFocusListener);
		yearEdit.addTextChangedListener(yearTextWatcher);

		dayNextButton = (Button) rootView.findViewById(ResId.datePickerDayNext);
		dayNextButton.setOnClickListener(dayNextListener);

		// setToday creates the calendar, which the day filter and all listeners depend on, so it
		// must run before applyInputFilters.
		setToday();
		applyInputFilters();
	}

	private void inflateLayout(Context context) {
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated without a parent and then added, so it keeps default layout
		// params.
		this.rootView = layoutInflater.inflate(ResLayout.sdkDatePicker, null);
		addView(rootView);
		bindViews();
	}

	OnClickListener yearPrevListener = new OnClickListener() {

		public void onClick(View v) {
			int year = calendar.get(Calendar.YEAR);
			// Stepping stops at the bounds; minYear and maxYear default to 1900 and 9999.
			if (year == minYear) {
				return;
			}
			calendar.set(Calendar.YEAR, year - 1);
			yearEdit.setText(String.valueOf(year - 1));
			// A year change can alter February's length, so the allowed day range is rebuilt.
			updateDayFilter();
			notifyDateChanged();
		}
	};

	OnClickListener yearNextListener = new OnClickListener() {

		public void onClick(View v) {
			int year = calendar.get(Calendar.YEAR);
			if (year == maxYear) {
				return;
			}
			calendar.set(Calendar.YEAR, year + 1);
			yearEdit.setText(String.valueOf(year + 1));
			updateDayFilter();
			notifyDateChanged();
		}
	};

	OnClickListener monthPrevListener = new OnClickListener() {

		public void onClick(View v) {
			// Calendar.MONTH is zero-based, so the shown month is the calendar's month plus one.
			calendar.add(Calendar.MONTH, -1);
			showCalendar();
			notifyDateChanged();
		}
	};

	OnClickListener monthNextListener = new OnClickListener() {

		public void onClick(View v) {
			calendar.add(Calendar.MONTH, 1);
			showCalendar();
			notifyDateChanged();
		}
	};

	OnClickListener dayPrevListener = new OnClickListener() {

		public void onClick(View v) {
			// Stepping past the month's end rolls over into the neighbouring month, and all fields
			// are refreshed from the calendar.
			calendar.add(Calendar.DAY_OF_MONTH, -1);
			showCalendar();
			notifyDateChanged();
		}
	};

	OnClickListener dayNextListener = new OnClickListener() {

		public void onClick(View v) {
			calendar.add(Calendar.DAY_OF_MONTH, 1);
			showCalendar();
			notifyDateChanged();
		}
	};

	private void showCalendar() {
		updateDayFilter();
		yearEdit.setText(String.valueOf(calendar.get(Calendar.YEAR)));
		monthEdit.setText(String.valueOf(calendar.get(Calendar.MONTH) + 1));
		dayEdit.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
	}

	private void setToday() {
		calendar = Calendar.getInstance();
		monthEdit.setText(String.valueOf(calendar.get(Calendar.MONTH) + 1));
		dayEdit.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
		yearEdit.setText(String.valueOf(calendar.get(Calendar.YEAR)));
	}

	private void applyInputFilters() {

		try {
			dayEdit.setFilters(new InputFilter[] { new DayFilter(1, calendar
					.getActualMaximum(Calendar.DAY_OF_MONTH)) });
			// Years are limited to four digits so they stay within maxYear.
			InputFilter[] yearFilter = new InputFilter[] { new InputFilter.LengthFilter(
					4) };
			yearEdit.setFilters(yearFilter);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private class DayFilter implements android.text.InputFilter {

		private int beginDay;
		private int endDay;

		public DayFilter(int start, int end) {
			this.beginDay = start;
			this.endDay = end;
		}

		@Override
		public CharSequence filter(CharSequence source, int start, int end,
				Spanned dest, int dstart, int dend) {

			try {
				// The filter builds the text as it would read after the edit and accepts it only
				// if it parses into the allowed day range.
				String str = dest.subSequence(0, dstart) + source.toString()
						+ dest.subSequence(dend, dest.length());
				int day = Integer.parseInt(str);
				if (day <= endDay && day >= beginDay) {
					return null;
				}
			} catch (NumberFormatException e1) {
			} catch (Exception e2) {
			}
			// Returning an empty string rejects the edit; an empty or non-numeric result is
			// rejected too.
			return "";
		}
	}

	private class DayFocusChangeListener implements
			android.view.View.OnFocusChangeListener {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// The year is checked only when its field loses focus, since partial years are normal
			// while typing.
			if (!hasFocus) {
				String yearText = yearEdit.getText().toString();
				if (!TextUtils.isEmpty(yearText)) {

					try {
						int year = Integer.parseInt(yearText);
						if (year < minYear || year > maxYear) {
							// An out-of-range year reverts to the calendar's year.
							yearEdit.setText(String.valueOf(calendar
									.get(Calendar.YEAR)));
							notifyDateChanged();
							updateDayFilter();
						}
					} catch (NumberFormatException e) {
						yearEdit.setText(String.valueOf(maxYear));
						notifyDateChanged();
						updateDayFilter();
					} catch (Exception e) {
						yearEdit.setText(String.valueOf(minYear));
						notifyDateChanged();
						updateDayFilter();
					}

				} else {
					// An empty year field falls back to 1900, the default minYear.
					yearEdit.setText("1900");
					updateDayFilter();
				}
			}
		}
	};

	OnFocusChangeListener dayFocusListener = new DayFocusChangeListener();

	TextWatcher dayTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			String str = dayEdit.getText().toString();
			if (!TextUtils.isEmpty(str)) {
				// The day filter only admits values in range, so parsing here sees digits only.
				calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(str));
				notifyDateChanged();
			}
		}
	};

	TextWatcher yearTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			String str = yearEdit.getText().toString();
			if (!TextUtils.isEmpty(str)) {
				// Every non-empty keystroke updates the calendar, so partial years such as 2 are
				// applied until focus leaves.
				calendar.set(Calendar.YEAR, Integer.parseInt(str));
				updateDayFilter();
				notifyDateChanged();
			}
		}
	};

	/**
	 * Rebuilds the day filter with the current month's real length, for example 29 for February in
	 * a leap year.
	 */
	final void updateDayFilter() {
		try {
			dayEdit.setFilters(new InputFilter[] { new DayFilter(1, calendar
					.getActualMaximum(Calendar.DAY_OF_MONTH)) });
		} catch (Exception e) {
			dayEdit.setText("" + calendar.get(Calendar.DAY_OF_MONTH));
			e.printStackTrace();
		}
	}

	final void notifyDateChanged() {
		if (null != dateChangedListener) {
			dateChangedListener.onDateChanged(calendar);
		}
	}

	OnDateChangedListener dateChangedListener = null;

	public void setOnDateChangedListener(OnDateChangedListener listener) {
		this.dateChangedListener = listener;
	}

}
