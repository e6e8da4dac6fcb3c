package com.mivaro.mobile.epa.network.task;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

/**
 * Each instance sends one probe. maxHops holds the hop being probed. onPostExecute starts the next
 * instance with the same hops list and hopIp, so instances run one after another and the list is
 * never used by two at once.
 */
public class TracerouteTask extends android.os.AsyncTask<Integer, String, String> {

    private String host;
    private String hopIp;
    private int maxHops;
    private List<HopResult> hops;
    private String tag;
    private ResultCallback callback;

    public TracerouteTask(String tag, int maxHop, String host, String hopIp, List<HopResult> hops, ResultCallback resultCallback) {
        this.tag = tag;
        this.maxHops = maxHop;
        this.host = host;
        this.hopIp = hopIp;
        // A null list starts a new trace. Callers pass the shared list to continue one.
        if (hops == null) {
            this.hops = new ArrayList<>();
        } else {
            this.hops = hops;
        }
        this.callback = resultCallback;
    }

    /**
     * @see AsyncTask#doInBackground(Object[])
     * 以当前跳数执行一次ping，解析本跳的ip和时间消耗（单位ms），并追加到跳数列表
     */
    @Override
    protected String doInBackground(Integer... integers) {
        String raceParams = null;
        HopResult hopResult = null;
        // No callback is passed here; hops are reported only from onPostExecute.
        Object[] results = ImageSaver.ping(tag, 1, maxHops, host, null);

        if (results == null) {
            // Empty fields with elapsed -1 mark a hop that gave no usable reply.
            hopResult = new HopResult("", "", -1, "");
        } else {
            String parseStr = (String) results[0];
            float etime = (float) results[1];
            if (TextUtils.isEmpty(parseStr)) {
                hopResult = new HopResult("", "", -1, "");
            } else {
                hopResult = new HopResult("", "", -1, "");
                try {
                    String ipAddress = ImageSaver.parseSourceAddress(parseStr);
                    if (!parseStr.contains("100%") || parseStr.contains("exceed")) {

                        // At hop 30 the time is read from the output text, e.g. "time=12.3 ms"
                        // gives 12.3. Without "time=" it is -1.
                        if (maxHops == 30) {
                            String sTime = "-1";
                            if (!TextUtils.isEmpty(parseStr) && parseStr.contains("time=")) {
                                sTime = parseStr.substring(parseStr.indexOf("time=") + 5);
                                sTime = sTime.substring(0, sTime.indexOf(" ms"));
                            }
                            etime = Float.parseFloat(sTime);
                        }
                        hopResult = new HopResult("", ipAddress, etime, parseStr);
                    } else {
                        hopResult = new HopResult("", ipAddress, etime, parseStr);
                    }

                    // The reverse lookup is best effort. On failure hostname stays empty.
                    try {
                        if (!TextUtils.isEmpty(hopResult.ipAddress)) {
                            InetAddress addr = InetAddress.getByName(hopResult.ipAddress);
                            hopResult.hostname = addr.getHostName();
                        }
                    } catch (UnknownHostException e) {
                        LogUtils.logException(e);
                    }
                } catch (Exception e) {
                    // Any parse failure keeps the empty placeholder.
                    LogUtils.logException(e);
                }
            }
        }

        try {
            // Only the first probe reads the target IP from the first parentheses of the PING line
            // and prints the header. Later instances get hopIp through the constructor.
            if (maxHops == 1) {
                raceParams = hopResult.output;
                hopIp = "";
                if (!TextUtils.isEmpty(raceParams) && raceParams.contains("PING")) {
                    hopIp = raceParams.substring(raceParams.indexOf("(") + 1, raceParams.indexOf(")"));
                }
                if (callback != null && !TextUtils.isEmpty(hopIp)) {
                    String raceStr = "traceroute to " + this.host;
                    raceStr += " (" + hopIp + "),30 hops max";
                    callback.onResult(tag, raceStr);
                }
            }
            // Indexes are 1-based and follow list order.
            hopResult.hopIndex = hops.size() + 1;
            hops.add(hopResult);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        return hopResult.output;
    }

    /**
     * 将目标ip {@link TracerouteTask#hopIp}和本次回包ip{@link HopResult#ipAddress}进行比对，如果一致则以30跳再请求一次后结束，否则递增跳数接着请求，并按照规定格式将任务参数带出
     *
     * @see AsyncTask#onPostExecute(Object)
     */
    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        try {
            int listsize = hops.size();

            // The trace has reached the target when the newest hop's IP equals hopIp.
            if (listsize >= 1 && !TextUtils.isEmpty(hopIp)
                    && hopIp.equals(hops.get(listsize - 1).ipAddress)) {
                // This is the second arrival, from the extra hop-30 probe, so print it and stop.
                if (maxHops >= 30) {
                    if (callback != null) {
                        HopResult hopResult = hops.get(listsize - 1);
                        String raceStr = ImageSaver.formatPingResult(hopResult);
                        callback.onResult(tag, raceStr);
                        callback.onResult(tag, "\n--- traceroute end ---");
                    }
                    return;
                }
                // 最后一次请求加上到达目的地的值
                maxHops = 30;
                // The matching hop is replaced by an empty entry with the same index, and one more
                // probe runs at 30. E.g. the target answers at hop 8: entry 8 prints empty, the
                // hop-30 reply becomes entry 9, then the trace ends.
                hops.remove(listsize - 1);
                HopResult hopResult = new HopResult("", "", -1, "");
                hopResult.hopIndex = listsize;
                hops.add(hopResult);
                if (callback != null) {
                    String raceStr = ImageSaver.formatPingResult(hopResult);
                    callback.onResult(tag, raceStr);
                }
                new TracerouteTask(tag, maxHops, host, hopIp, hops, callback).execute();
            } else {
                if (listsize >= 1) {
                    if (callback != null) {
                        HopResult hopResult = hops.get(listsize - 1);
                        String raceStr = ImageSaver.formatPingResult(hopResult);
                        callback.onResult(tag, raceStr);
                    }
                }
                // Otherwise probe the next hop, up to 30.
                if (maxHops < 30) {
                    maxHops++;
                    // 递增请求
                    new TracerouteTask(tag, maxHops, host, hopIp, hops, callback).execute();
                } else {
                    callback.onResult(tag, "\n--- traceroute end ---");
                }
            }

        } catch (Exception e) {
            LogUtils.logException(e);
        }

    }

    @Override
    protected void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);
    }
}
