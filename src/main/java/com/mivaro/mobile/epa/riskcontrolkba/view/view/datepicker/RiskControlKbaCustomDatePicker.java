package com.mivaro.mobile.epa.riskcontrolkba.view.view.datepicker;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * KBA 答题里选日期（可带时分）的对话框，范围限定在构造时给出的起止时间之间；选定后以 "yyyy-MM-dd HH:mm"
 * 交给 ResultHandler。不选时分时沿用打开时的时分。
 */
public class RiskControlKbaCustomDatePicker {

    public interface ResultHandler {
        void handle(String time);
    }

    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    private final Context context;
    private final ResultHandler handler;
    private final Date start;
    private final Date end;
    private boolean showTime = true;
    private boolean loop = true;

    public RiskControlKbaCustomDatePicker(Context context, ResultHandler handler, String startTime, String endTime) {
        this.context = context;
        this.handler = handler;
        this.start = parse(startTime, new Date(0));
        this.end = parse(endTime, new Date(Long.MAX_VALUE / 2));
    }

    /** 是否同时选时分 */
    public void showSpecificTime(boolean show) {
        this.showTime = show;
    }

    /** 滚轮是否循环；系统的日期对话框按自身方式滚动，这里只记下设置 */
    public void setIsLoop(boolean loop) {
        this.loop = loop;
    }

    /** 以 time（"yyyy-MM-dd HH:mm"）为初值打开，超出范围时取最近的端点 */
    public void show(String time) {
        Date initial = parse(time, new Date());
        if (initial.before(start)) {
            initial = start;
        } else if (initial.after(end)) {
            initial = end;
        }
        final Calendar picked = Calendar.getInstance();
        picked.setTime(initial);
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                picked.set(year, month, dayOfMonth);
                if (!showTime) {
                    deliver(picked);
                    return;
                }
                new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        picked.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        picked.set(Calendar.MINUTE, minute);
                        deliver(picked);
                    }
                }, picked.get(Calendar.HOUR_OF_DAY), picked.get(Calendar.MINUTE), true).show();
            }
        }, picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMinDate(start.getTime());
        dialog.getDatePicker().setMaxDate(end.getTime());
        dialog.show();
    }

    private void deliver(Calendar picked) {
        if (handler != null) {
            handler.handle(new SimpleDateFormat(FORMAT, Locale.CHINA).format(picked.getTime()));
        }
    }

    private static Date parse(String time, Date fallback) {
        try {
            return new SimpleDateFormat(FORMAT, Locale.CHINA).parse(time);
        } catch (ParseException | NullPointerException e) {
            return fallback;
        }
    }
}
