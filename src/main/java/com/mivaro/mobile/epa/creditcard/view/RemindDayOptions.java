package com.mivaro.mobile.epa.creditcard.view;

import android.content.Context;
import android.text.TextUtils;

import java.util.Calendar;

/**
 * The days of the month a repayment reminder can come on: 1 to 28, so that every month has it.
 */
final class RemindDayOptions {

    static final String[] DAYS = new String[28];

    static {
        for (int i = 0; i < DAYS.length; i++) {
            DAYS[i] = String.valueOf(i + 1);
        }
    }

    private RemindDayOptions() {
    }

    /**
     * The day in a reminder text ("... day 15 ..."), or "" when it names none.
     */
    static String matchDay(Context context, String remindText) {
        if (TextUtils.isEmpty(remindText)) {
            return "";
        }
        StringBuilder day = new StringBuilder();
        for (int i = 0; i < remindText.length(); i++) {
            char c = remindText.charAt(i);
            if (c >= '0' && c <= '9') {
                day.append(c);
            } else if (day.length() > 0) {
                break;
            }
        }
        return day.length() == 0 ? "" : String.valueOf(Integer.parseInt(day.toString()));
    }

    /**
     * Today's day of the month, or 28 from the 29th on.
     */
    static int getSafeDayOfMonth() {
        return Math.min(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), DAYS.length);
    }
}
