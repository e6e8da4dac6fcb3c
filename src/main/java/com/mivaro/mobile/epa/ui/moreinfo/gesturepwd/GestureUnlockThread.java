package com.mivaro.mobile.epa.ui.moreinfo.gesturepwd;

import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.PreferencesUtils;
import com.mivaro.mobile.epa.gesture.GestureManager;
import com.mivaro.mobile.epa.net.request.PreferenceUtil;
import com.mivaro.mobile.epa.ui.moreinfo.gesturepwd.model.HolidayInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

/**
 * Runs gesture-logon work off the UI thread. setHandler must be called before any post method. The
 * callback must be a GestureLogonListener, because every task casts it.
 */
public class GestureUnlockThread extends HandlerThread {

    private Application application;

    private Handler handler;

    private GestureLogonCallback callback;

    private int failCount;

    //加载手势页头部节日内容
    Runnable loadCalendarTask = new Runnable() {
        @Override
        public void run() {
            // Parses the stored "MMdd" date. If parsing fails, the calendar keeps today. Only day
            // and month are read afterwards.
            SimpleDateFormat df = new SimpleDateFormat("MMdd");
            Date now = new Date();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(now);
            String block1 = "";
            String block3 = "";
            String tabHoliday = "";
            String blessing = "";
            try {
                String tabHomeStr = PreferenceUtil.getString(application, "unlockInfo");
                // An empty stored value makes the JSONObject constructor throw, so today's date is
                // shown with no holiday or blessing.
                JSONObject jsonObject = new JSONObject(tabHomeStr);
                if (!TextUtils.isEmpty(tabHomeStr)) {
                    HolidayInfo tabHomeRes = new HolidayInfo(jsonObject
                            .optJSONObject("homeUnlock"));

                    try {
                        Date date = df.parse(tabHomeRes.getDate());
                        calendar.setTime(date);
                    } catch (ParseException ignore) {
                    }


                    String holiday = tabHomeRes.getHoliday();
                    // A holiday name is cut to its first 3 characters only when longer than 3. A
                    // name of 3 or fewer characters is shown whole.
                    if (!TextUtils.isEmpty(holiday)) {
                        tabHoliday = holiday.length() > 3 ? holiday.substring(0, 3) : holiday;
                    }
                    blessing = tabHomeRes.getBlessing();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            block1 += calendar.get(Calendar.DAY_OF_MONTH);
            // Calendar months are zero-based. For example, "0105" gives day "5" and month "1".
            block3 += (calendar.get(Calendar.MONTH) + 1);

            if (callback != null) {
                GestureLogonListener listener = ((GestureLogonListener) callback);
                // The views are changed on the activity's UI thread.
                listener.gestureActivity.runOnUiThread(new CalendarUpdateTask(listener, block1, block3, tabHoliday, blessing));
            }
        }
    };

    Runnable resetFailTask = new Runnable() {
        @Override
        public void run() {
            try {
                // The stored fail count is reset before the listener is told the logon finished.
                GestureManager.getInstance().updateFailCount("0");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (callback != null) {
                ((GestureLogonListener) callback).onFinished();
            }
        }
    };

    Runnable reportFailTask = new Runnable() {
        @Override
        public void run() {
            try {
                // failCount is read when the task runs. A later reportFailCount overwrites it
                // first, so the latest value is sent.
                GestureManager.getInstance().updateFailCount(String.valueOf(failCount));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    Runnable refreshFailTask = new Runnable() {
        @Override
        public void run() {
            if (callback == null) {
                return;
            }
            // -1 is reported only if reading the preference throws.
            int count = -1;
            try {
                count = PreferencesUtils.getInt(EpaKitsApplication.getInstance(), "gestureVerify", 0);
            } catch (Exception e) {}
            ((GestureLogonListener) callback).onFailCountChanged(count);
        }
    };

    public GestureUnlockThread(String name) {
        super(name);
    }

    public void resetFailCount() {
        handler.post(resetFailTask);
    }

    public void setCallback(GestureLogonCallback callback) {
        this.callback = callback;
    }

    /**
     * Drops all queued tasks. A task already running sees a null callback and skips its
     * notification.
     */
    public void detach() {
        this.handler.removeCallbacksAndMessages(null);
        callback = null;
    }

    public void loadCalendar() {
        // The header is filled one second after the request.
        handler.postDelayed(loadCalendarTask, 1000L);
    }

    public void setApplication(Application app) {
        this.application = app;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void reportFailCount(int failCount) {
        this.failCount = failCount;
        handler.post(reportFailTask);
    }

    public void refreshFailCount() {
        handler.post(refreshFailTask);
    }
}
