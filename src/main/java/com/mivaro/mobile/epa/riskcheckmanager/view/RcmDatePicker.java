package com.mivaro.mobile.epa.riskcheckmanager.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.mivaro.mobile.epa.riskcheckmanager.R;

import java.util.Calendar;

import text.CommonUtils2;

/**
 * Plus, minus and text fields for month, day and year, all backed by one Calendar. The listener is
 * told after each change.
 */
public class RcmDatePicker extends LinearLayout {

    /**
     * Bounds for the year. The year buttons wrap between them, and typed years are clamped to
     * them.
     */
    private int minYear = 1900;

    private int maxYear = 9999;

    public RcmDatePicker(Context context, AttributeSet attrs) {
	super(context, attrs);
	LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	// Inflated with no parent, so the root's XML layout params are not used, then added as the
	// only child.
	rootView = inflater.inflate(R.layout.rcm_datepicker, null);
	this.addView(rootView);

	monthPlusButton = (Button) rootView.findViewById(R.id.month_plus);
	monthPlusButton.setOnClickListener(monthPlusListener);
	monthDisplay = (EditText) rootView.findViewById(R.id.month_display);
	monthMinusButton = (Button) rootView.findViewById(R.id.month_minus);
	monthMinusButton.setOnClickListener(monthMinusListener);
	datePlusButton = (Button) rootView.findViewById(R.id.date_plus);
	datePlusButton.setOnClickListener(datePlusListener);
	dateDisplay = (EditText) rootView.findViewById(R.id.date_display);
	dateDisplay.addTextChangedListener(dateTextWatcher);
	dateMinusButton = (Button) rootView.findViewById(R.id.date_minus);
	dateMinusButton.setOnClickListener(dateMinusListener);
	yearPlusButton = (Button) rootView.findViewById(R.id.year_plus);
	yearPlusButton.setOnClickListener(yearPlusListener);
	yearDisplay = (EditText) rootView.findViewById(R.id.year_display);
	yearDisplay.setOnFocusChangeListener(yearFocusListener);
	yearDisplay.addTextChangedListener(yearTextWatcher);
	yearMinusButton = (Button) rootView.findViewById(R.id.year_minus);
	yearMinusButton.setOnClickListener(yearMinusListener);

	calendar = Calendar.getInstance();
	// MONTH is zero-based, so January (0) shows as "1".
	monthDisplay.setText(String.valueOf(calendar.get(Calendar.MONTH) + 1));
	CommonUtils2.setCalendarField(calendar, Calendar.DATE, dateDisplay);
	CommonUtils2.setCalendarField(calendar, Calendar.YEAR, yearDisplay);

	try {
	    // The day is limited to the current month's real length, e.g. 1 to 29 in a leap February.
	    // The year is limited to 4 characters.
	    dateDisplay.setFilters(new InputFilter[] { new RangeInputFilter(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) });
	    yearDisplay.setFilters(new InputFilter[] { new InputFilter.LengthFilter(4) });
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    /**
     * Keeps the passed object itself, so later button presses change the caller's Calendar.
     */
    public void setCalendar(Calendar calendar) {
	this.calendar = calendar;
	monthDisplay.setText(String.valueOf(this.calendar.get(Calendar.MONTH) + 1));
	CommonUtils2.setCalendarField(this.calendar, Calendar.DATE, dateDisplay);
	CommonUtils2.setCalendarField(this.calendar, Calendar.YEAR, yearDisplay);
    }

    private View rootView;

    private Button monthPlusButton;

    private Button monthMinusButton;

    private Button datePlusButton;

    private Button dateMinusButton;

    private Button yearPlusButton;

    private Button yearMinusButton;

    private EditText monthDisplay;

    private EditText dateDisplay;

    private EditText yearDisplay;

    private Calendar calendar;

    View.OnClickListener monthPlusListener = new View.OnClickListener() {
	@Override
	public void onClick(View v) {
	    try {
		// add() clamps the day, e.g. Jan 31 plus one month gives the last day of February. That is
		// why all three fields are rewritten and the day filter is refreshed for the new month.
		calendar.add(Calendar.MONTH, 1);
		monthDisplay.setText(String.valueOf(calendar.get(Calendar.MONTH) + 1));
		yearDisplay.setText(String.valueOf(calendar.get(Calendar.YEAR)));
		// Setting the day text also runs dateTextWatcher, which notifies the listener as well, so
		// one click can report the change more than once.
		dateDisplay.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
		updateDateFilter();
		if (dateChangedListener != null) {
		    dateChangedListener.onDateChanged(calendar);
		}
	    } catch (Exception ex) {
		ex.toString();
	    }

	}
    };

    View.OnClickListener monthMinusListener = new View.OnClickListener() {
	@Override
	public void onClick(View v) {
	    try {
		calendar.add(Calendar.MONTH, -1);
		monthDisplay.setText(String.valueOf(calendar.get(Calendar.MONTH) + 1));
		yearDisplay.setText(String.valueOf(calendar.get(Calendar.YEAR)));
		dateDisplay.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
		updateDateFilter();
		if (dateChangedListener != null) {
		    dateChangedListener.onDateChanged(calendar);
		}
	    } catch (Exception ex) {
		ex.toString();
	    }
	}
    };

    View.OnClickListener datePlusListener = new View.OnClickListener() {
	@Override
	public void onClick(View v) {
	    try {
		// Taking focus off the year field fires yearFocusListener, which rewrites the year text
		// from the calendar.
		dateDisplay.requestFocus();
		// Rolls over month and year as needed, e.g. Dec 31 plus one gives Jan 1 of the next year.
		calendar.add(Calendar.DATE, 1);
		monthDisplay.setText(String.valueOf(calendar.get(Calendar.MONTH) + 1));
		yearDisplay.setText(String.valueOf(calendar.get(Calendar.YEAR)));
		updateDateFilter();
		dateDisplay.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
		if (dateChangedListener != null) {
		    dateChangedListener.onDateChanged(calendar);
		}
	    } catch (Exception e) {
		e.printStackTrace();
	    }
	}
    };

    View.OnClickListener dateMinusListener = new View.OnClickListener() {
	@Override
	public void onClick(View v) {
	    try {
		dateDisplay.requestFocus();
		calendar.add(Calendar.DATE, -1);
		monthDisplay.setText(String.valueOf(calendar.get(Calendar.MONTH) + 1));
		yearDisplay.setText(String.valueOf(calendar.get(Calendar.YEAR)));
		updateDateFilter();
		dateDisplay.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
		if (dateChangedListener != null) {
		    dateChangedListener.onDateChanged(calendar);
		}
	    } catch (Exception e) {
		e.printStackTrace();
	    }

	}
    };

    View.OnClickListener yearPlusListener = new View.OnClickListener() {
	@Override
	public void onClick(View v) {
	    try {
		yearDisplay.requestFocus();

		// Wraps around: plus at 9999 goes to 1900.
		if (calendar.get(Calendar.YEAR) >= maxYear) {
		    calendar.set(Calendar.YEAR, minYear);
		} else {
		    // Feb 29 plus one year becomes Feb 28.
		    calendar.add(Calendar.YEAR, 1);
		}

		monthDisplay.setText(String.valueOf(calendar.get(Calendar.MONTH) + 1));
		yearDisplay.setText(String.valueOf(calendar.get(Calendar.YEAR)));
		dateDisplay.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
		updateDateFilter();
		if (dateChangedListener != null) {
		    dateChangedListener.onDateChanged(calendar);
		}
	    } catch (Exception e) {
		e.printStackTrace();
	    }

	}
    };

    View.OnClickListener yearMinusListener = new View.OnClickListener() {
	@Override
	public void onClick(View v) {
	    try {
		yearDisplay.requestFocus();
		if (calendar.get(Calendar.YEAR) <= minYear) {
		    calendar.set(Calendar.YEAR, maxYear);
		} else {
		    calendar.add(Calendar.YEAR, -1);
		}

		monthDisplay.setText(String.valueOf(calendar.get(Calendar.MONTH) + 1));
		yearDisplay.setText(String.valueOf(calendar.get(Calendar.YEAR)));
		dateDisplay.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
		updateDateFilter();
		if (dateChangedListener != null) {
		    dateChangedListener.onDateChanged(calendar);
		}
	    } catch (Exception e) {
		e.printStackTrace();
	    }

	}
    };

    View.OnFocusChangeListener yearFocusListener = new View.OnFocusChangeListener() {
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
	    // On leaving the field, the year text is rewritten from the calendar. A partly typed year
	    // that the watcher ignored is replaced.
	    if (!hasFocus) {
		CommonUtils2.setCalendarField(calendar, Calendar.YEAR, yearDisplay);
	    }
	}
    };

    TextWatcher dateTextWatcher = new TextWatcher() {
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
	    try {

		// An empty field is ignored, so clearing the day leaves the calendar unchanged.
		if (s.toString().length() > 0) {
		    // The filter keeps the value within 1 to the month's maximum, so the calendar does not
		    // roll into another month.
		    calendar.set(Calendar.DATE, Integer.parseInt(s.toString()));
		    monthDisplay.setText(String.valueOf(calendar.get(Calendar.MONTH) + 1));
		    if (dateChangedListener != null) {
			dateChangedListener.onDateChanged(calendar);
		    }
		}

	    } catch (NumberFormatException e) {
		e.printStackTrace();
	    } catch (Exception e) {
		e.printStackTrace();
	    }
	}
    };

    TextWatcher yearTextWatcher = new TextWatcher() {
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
	    try {
		// Only a full 4-digit entry is applied, clamped to the bounds, e.g. "0999" sets 1900 but
		// leaves the text as typed.
		if (s.toString().length() == 4) {
		    int year = Integer.parseInt(s.toString());
		    if (year > maxYear) {
			calendar.set(Calendar.YEAR, maxYear);
		    } else if (year < minYear) {
			calendar.set(Calendar.YEAR, minYear);
		    } else {
			calendar.set(Calendar.YEAR, year);
		    }
		}

		// Runs on every edit, even when the year was not applied.
		if (dateChangedListener != null) {
		    dateChangedListener.onDateChanged(calendar);
		}

	    } catch (Exception e) {
		e.printStackTrace();
	    }
	}
    };

    /**
     * Called after month or year changes, since the month's length may differ. On failure the day
     * text is reset from the calendar.
     */
    private void updateDateFilter() {
	try {
	    dateDisplay.setFilters(new InputFilter[] { new RangeInputFilter(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) });
	} catch (Exception e) {
	    dateDisplay.setText(new StringBuilder("").append(calendar.get(Calendar.DAY_OF_MONTH)).toString());
	    e.printStackTrace();
	}
    }

    /**
     * Accepts an edit only if the number it checks falls inside the range, whichever bound is
     * larger.
     */
    class RangeInputFilter implements InputFilter {
	private int minValue;
	private int maxValue;

	public RangeInputFilter(int minValue, int maxValue) {
	    this.minValue = minValue;
	    this.maxValue = maxValue;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
	    try {
		// Checks the existing text with the edited range replaced by the inserted text, e.g. "1"
		// then typing "5" is checked as 15. Non-digits fail to parse and are rejected.
		int input = Integer.parseInt(dest.subSequence(0, dstart).toString()
			+ source.subSequence(start, end).toString()
			+ dest.subSequence(dend, dest.length()).toString());
		if (maxValue > minValue) {
		    if (input >= minValue && input <= maxValue) {
			return null;
		    }
		} else {
		    if (input >= maxValue && input <= minValue) {
			return null;
		    }
		}
	    } catch (NumberFormatException nfe) {
	    }

	    // Returning "" drops the edit, while null keeps it.
	    return ""; // 过滤该次输入
	}
    }

    /**
     * Only one listener is held. Null means nobody is told.
     */
    OnDateChangedListener dateChangedListener = null;

    public void setOnDateChangedListener(OnDateChangedListener dateChangedListener) {
	this.dateChangedListener = dateChangedListener;
    }

    public interface OnDateChangedListener {

	void onDateChanged(Calendar calendar);
    }

}
