package com.mivaro.mobile.epa.primaryrealname.util;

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

import com.mivaro.mobile.epa.primaryrealname.R;

import java.util.Calendar;

/**
 * Three-field date picker (month, day, year) backed by one Calendar. Every button and edit writes
 * to that calendar, and the fields are then refreshed from it.
 */
public class PrnDatePicker extends LinearLayout {

    private View rootView;
    private Calendar calendar;
    /**
     * Year range used by the year buttons and by typed years. The buttons wrap around at either
     * end, while typed years are clamped. The four-character LengthFilter on the year field fits
     * maxYear 9999.
     */
    private int minYear = 1900;
    private int maxYear = 9999;

    private Button monthPlusButton;
    private EditText monthDisplay;
    private Button monthMinusButton;

    private Button datePlusButton;
    private EditText dateDisplay;
    private Button dateMinusButton;

    private Button yearPlusButton;
    private EditText yearDisplay;
    private Button yearMinusButton;

    /**
     * Calendar.add on MONTH keeps the year in step and clamps the day to the new month's length.
     * For example, Jan 31 plus one month gives Feb 28 or 29, so all three fields are rewritten.
     */
    OnClickListener monthPlusListener = new OnClickListener() {
        @Override
        public void onClick(View v) {

            try {
                calendar.add(Calendar.MONTH, 1);
                // Calendar.MONTH is zero-based, so 1 is added for display and January shows as 1.
                monthDisplay.setText(String.valueOf((calendar.get(Calendar.MONTH) + 1)));
                // Setting the year and day text also runs yearWatcher and dateWatcher. The
                // listener can therefore hear about one click more than once.
                yearDisplay.setText(String.valueOf(calendar.get(Calendar.YEAR)));
                dateDisplay.setText(String.valueOf(calendar.get(Calendar.DATE)));
                // The new month may have a different number of days, so the day filter's upper
                // bound is recomputed.
                updateDateFilter();
                if (listener != null) {

                    listener.onDateChanged(calendar);
                }
            } catch (Exception e) {
                e.toString();
            }
        }
    };


    OnClickListener monthMinusListener = new OnClickListener() {
        @Override
        public void onClick(View arg0) {
            try {
                calendar.add(Calendar.MONTH, -1);
                monthDisplay.setText(String.valueOf((calendar.get(Calendar.MONTH) + 1)));
                yearDisplay.setText(String.valueOf(calendar.get(Calendar.YEAR)));
                dateDisplay.setText(String.valueOf(calendar.get(Calendar.DATE)));
                updateDateFilter();
                if (listener != null) {
                    listener.onDateChanged(calendar);
                }
            } catch (Exception e) {
                e.toString();
            }

        }
    };

    OnClickListener datePlusListener = new OnClickListener() {
        @Override
        public void onClick(View arg0) {
            try {
                dateDisplay.requestFocus();
                // A day step can cross into another month or year, so all three fields are
                // rewritten from the calendar.
                calendar.add(Calendar.DATE, 1);
                monthDisplay.setText(String.valueOf((calendar.get(Calendar.MONTH) + 1)));
                yearDisplay.setText(String.valueOf(calendar.get(Calendar.YEAR)));
                updateDateFilter();
                dateDisplay.setText(String.valueOf(calendar.get(Calendar.DATE)));

                if (listener != null) {
                    listener.onDateChanged(calendar);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    OnClickListener dateMinusListener = new OnClickListener() {
        @Override
        public void onClick(View arg0) {
            try {
                dateDisplay.requestFocus();
                calendar.add(Calendar.DATE, -1);
                monthDisplay.setText(String.valueOf((calendar.get(Calendar.MONTH) + 1)));
                yearDisplay.setText(String.valueOf(calendar.get(Calendar.YEAR)));
                updateDateFilter();
                dateDisplay.setText(String.valueOf(calendar.get(Calendar.DATE)));
                if (listener != null) {
                    listener.onDateChanged(calendar);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    OnClickListener yearPlusListener = new OnClickListener() {
        @Override
        public void onClick(View arg0) {
            try {
                yearDisplay.requestFocus();
                // At the top of the range the year wraps to minYear, so 9999 plus one gives 1900.
                // The minus button wraps the other way.
                if (calendar.get(Calendar.YEAR) >= maxYear) {
                    calendar.set(Calendar.YEAR, minYear);
                } else {
                    calendar.add(Calendar.YEAR, 1);
                }
                monthDisplay.setText(String.valueOf((calendar.get(Calendar.MONTH) + 1)));
                yearDisplay.setText(String.valueOf(calendar.get(Calendar.YEAR)));
                dateDisplay.setText(String.valueOf(calendar.get(Calendar.DATE)));
                updateDateFilter();
                if (listener != null) {
                    listener.onDateChanged(calendar);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    OnClickListener yearMinusListener = new OnClickListener() {
        @Override
        public void onClick(View arg0) {
            try {
                yearDisplay.requestFocus();
                if (calendar.get(Calendar.YEAR) <= minYear) {
                    calendar.set(Calendar.YEAR, maxYear);
                } else {
                    calendar.add(Calendar.YEAR, -1);
                }
                monthDisplay.setText(String.valueOf((calendar.get(Calendar.MONTH) + 1)));
                yearDisplay.setText(String.valueOf(calendar.get(Calendar.YEAR)));
                dateDisplay.setText(String.valueOf(calendar.get(Calendar.DATE)));
                updateDateFilter();
                if (listener != null) {
                    listener.onDateChanged(calendar);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * Limits typed days to 1 through the number of days in the calendar's current month, e.g.
     * 1..29 for February of a leap year.
     */
    private void updateDateFilter() {
        try {
            dateDisplay.setFilters(new InputFilter[]{
                    new RangeInputFilter(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
            });
        } catch (Exception e) {
            // If the filter cannot be set, the day field is still brought back in line with the
            // calendar.
            dateDisplay.setText(new StringBuilder("").append(calendar.get(Calendar.DATE)).toString());
            e.printStackTrace();
        }
    }

    OnFocusChangeListener yearFocusListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Leaving the year field restores the calendar's year. Partial input such as "19" is
            // replaced by the last year accepted.
            if (!hasFocus) {
                yearDisplay.setText(String.valueOf(calendar.get(Calendar.YEAR)));
            }
        }
    };

    TextWatcher dateWatcher = new TextWatcher() {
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
            try {
                // Empty text is ignored, so clearing the field leaves the calendar unchanged.
                if (s.toString().length() > 0) {
                    calendar.set(Calendar.DATE, Integer.parseInt(s.toString()));
                    // A lenient Calendar rolls a day past the month's end into the next month, so
                    // the month field is refreshed here.
                    monthDisplay.setText(String.valueOf((calendar.get(Calendar.MONTH) + 1)));
                    if (listener != null) {
                        listener.onDateChanged(calendar);
                    }
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    };

    TextWatcher yearWatcher = new TextWatcher() {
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
            try {
                // Only a full four-digit year is applied, clamped to minYear..maxYear, so 1800
                // becomes 1900. Shorter text leaves the year as it is, but the listener is still
                // notified.
                if (s.toString().length() == 4) {
                    int value = Integer.parseInt(s.toString());
                    if (value > maxYear) {
                        calendar.set(Calendar.YEAR, maxYear);
                    } else if (value < minYear) {
                        calendar.set(Calendar.YEAR, minYear);
                    } else {
                        calendar.set(Calendar.YEAR, value);
                    }
                }
                if (listener != null) {
                    listener.onDateChanged(calendar);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * Accepts an edit only if the result parses to a number within the bounds. The bounds may be
     * given in either order.
     */
    class RangeInputFilter implements InputFilter {
        private int minValue;
        private int maxValue;

        public RangeInputFilter(int min, int max) {
            this.minValue = min;
            this.maxValue = max;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            try {
                // The candidate is the existing text with the edited range replaced by the inserted
                // text. With a maximum of 31, a field holding "3" and a typed "5" gives 35, which is rejected.
                int input = Integer.parseInt(dest.subSequence(0, dstart).toString()
                        + source.subSequence(start, end).toString()
                        + dest.subSequence(dend, dest.length()).toString());
                boolean isInRange;
                if (maxValue > minValue) {
                    isInRange = minValue <= input && input <= maxValue;
                } else {
                    isInRange = maxValue <= input && input <= minValue;
                }
                if (isInRange) {
                    // Returning null keeps the edit as typed. Falling through to "" drops the
                    // inserted text, and this also happens for non-numeric input.
                    return null;
                }
            } catch (NumberFormatException e) {
            }
            return "";
        }
    }


    public PrnDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.prn_sdk_date_picker, null);
        addView(rootView);

        monthPlusButton = (Button) rootView.findViewById(R.id.month_plus);
        monthPlusButton.setOnClickListener(monthPlusListener);
        monthDisplay = (EditText) rootView.findViewById(R.id.month_display);
        monthMinusButton = (Button) rootView.findViewById(R.id.month_minus);
        monthMinusButton.setOnClickListener(monthMinusListener);

        datePlusButton = (Button) rootView.findViewById(R.id.date_plus);
        datePlusButton.setOnClickListener(datePlusListener);
        dateDisplay = (EditText) rootView.findViewById(R.id.date_display);
        dateDisplay.addTextChangedListener(dateWatcher);
        dateMinusButton = (Button) rootView.findViewById(R.id.date_minus);
        dateMinusButton.setOnClickListener(dateMinusListener);

        yearPlusButton = (Button) rootView.findViewById(R.id.year_plus);
        yearPlusButton.setOnClickListener(yearPlusListener);
        yearDisplay = (EditText) rootView.findViewById(R.id.year_display);
        yearDisplay.setOnFocusChangeListener(yearFocusListener);
        yearDisplay.addTextChangedListener(yearWatcher);
        yearMinusButton = (Button) rootView.findViewById(R.id.year_minus);
        yearMinusButton.setOnClickListener(yearMinusListener);

        // The calendar must exist before the first setText below, because that call runs
        // dateWatcher and yearWatcher, which read it.
        calendar = Calendar.getInstance();
        monthDisplay.setText(String.valueOf((calendar.get(Calendar.MONTH) + 1)));
        dateDisplay.setText(String.valueOf(calendar.get(Calendar.DATE)));
        yearDisplay.setText(String.valueOf(calendar.get(Calendar.YEAR)));
        // The filters are installed after the initial text, so the starting values are not run
        // through them.
        try {
            dateDisplay.setFilters(new InputFilter[]{
                    new RangeInputFilter(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
            });
            yearDisplay.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(4)
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public interface DateChangeListener {
        void onDateChanged(Calendar calendar);
    }


    /**
     * Null until setDateChangeListener is called; every notification checks for null first.
     */
    DateChangeListener listener = null;

    public void setDateChangeListener(DateChangeListener listener) {
        this.listener = listener;

    }
}
