package com.mivaro.maa.stat;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.maa.GlobalContext;
import com.mivaro.maa.MAAGlobal;
import com.mivaro.maa.executor.ThreadPoolManager;
import com.mivaro.maa.log.LogUtil2;
import com.mivaro.maa.util.NetworkUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Schedules periodic uploads of the request counters and posts them as JSON.
 */
public class StatUploader {
    private static volatile StatUploader instance;
    public boolean started = false;
    public Timer timer = null;
    public StatUploadTask uploadTask = null;
    private long lastUploadTime = 0;
    private long intervalMillis = 120000L;

    private StatUploader() {

    }

    public static StatUploader getInstance() {
        if (instance == null) {
            synchronized (StatUploader.class) {
                instance = new StatUploader();
            }
        }
        return instance;
    }

    /**
     * data is the period in seconds, so 60 gives 60000 ms. Zero or a negative value keeps the
     * 120000 ms default. After one successful start, later calls do nothing. While mecdnOpen is
     * false, started stays false, so a later call can still start the timer.
     */
    final public void startTimer(int data) {
        try {
            if (!started) {
                if (MAAGlobal.mecdnOpen) {
                    LogUtil2.log("MAATimer", "startStatTimer");
                    started = true;
                    if (data > 0) {
                        this.intervalMillis = data * 1000L;
                    }

                    if (timer == null) {
                        timer = new Timer();
                    }
                    if (uploadTask == null) {
                        uploadTask = new StatUploadTask();
                    }
                    if (timer != null && uploadTask != null) {
                        // The first upload runs one full interval after starting, then once every
                        // interval.
                        timer.schedule(uploadTask, intervalMillis, intervalMillis);
                    }
                }
            }
        } catch (Exception e) {
            LogUtil2.logWarn("MAATimer", "StatTimerTask--startTimer failure");
        }
    }

    public final void uploadStat(final Context context) {
        if (GlobalContext.getContext() == null) {
            return;
        }

        // Any call within 2000 ms of the last accepted one is dropped, so the timer and direct
        // calls do not post twice. Because of Math.abs, a clock moved back by more than 2000 ms
        // also passes.
        if (Math.abs(System.currentTimeMillis() - lastUploadTime) > 2000) {
            lastUploadTime = System.currentTimeMillis();
        } else {
            LogUtil2.logDebug("MAATimer", "interval time too short");
            return;
        }

        LogUtil2.log("MAATimer", "try to post StatToMecdn");
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // This is checked before buildJson, so the counters are not drained while
                    // offline.
                    if (!NetworkUtils.isNetworkConnected(context)) {
                        return;
                    }
                    String statData = MAAStatBean.buildJson();
                    if (!TextUtils.isEmpty(statData)) {
                        LogUtil2.logFormat("MAATimer", "statData:%s", statData);
                        URL url = new URL(NetworkUtils.decode("aHR0cDovL2RjYWdlbnQubWVjZG4uc3luYWNhc3QuY29tL3YxL2FwaS9tYWFxb3M="));
                        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                        httpURLConnection.setRequestMethod("POST");
                        // Both timeouts are 10 * 2000 = 20000 ms.
                        httpURLConnection.setConnectTimeout(10 * 2000);
                        httpURLConnection.setReadTimeout(10 * 2000);
                        httpURLConnection.addRequestProperty("Content-Type", "application/json;charset=UTF-8");
                        httpURLConnection.setDoOutput(true);
                        DataOutputStream out = new DataOutputStream(httpURLConnection.getOutputStream());
                        out.write(statData.getBytes("UTF-8"));

                        out.flush();
                        out.close();

                        int statusCode = httpURLConnection.getResponseCode();
                        // Only HTTP 200 reads the body. Success requires the JSON field err to
                        // equal 0; a missing err falls to -1 and is logged as an error.
                        if (statusCode == 200) {
                            InputStream is = httpURLConnection.getInputStream();
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is));
                            StringBuilder theString = new StringBuilder();
                            String line = null;

                            while ((line = bufferedReader.readLine()) != null) {
                                theString.append(line);
                            }

                            String result = theString.toString();
                            is.close();
                            LogUtil2.logFormat("MAATimer", "maa stat response: %s", result);
                            if (!TextUtils.isEmpty(result)) {
                                JSONObject jsonObject = new JSONObject(result);
                                if (jsonObject.optInt("err", -1) == 0) {
                                    LogUtil2.log("MAATimer", "stat upload suc");
                                } else {
                                    LogUtil2.log("MAATimer", "stat upload response parse err");
                                }
                            } else {
                                LogUtil2.log("MAATimer", "stat upload response parse err");
                            }

                        } else {
                            LogUtil2.log("MAATimer", "stat upload failure, statusCode = " + statusCode);
                        }
                    }
                } catch (Throwable t) {
                    LogUtil2.logError("MAATimer", "stat upload throw failure", t);
                }
            }
        });
    }

    /**
     * Runs on the Timer thread and only hands off to uploadStat; the post itself runs on the
     * thread pool.
     */
    public final class StatUploadTask extends TimerTask {
        private StatUploadTask() {
        }

        @Override
        public final void run() {
            uploadStat(GlobalContext.getContext());
        }
    }
}
