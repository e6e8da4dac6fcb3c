package com.mivaro.mobile.epa.network.task;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;

import com.mivaro.mobile.epa.kits.share.WXShare;
import com.mivaro.mobile.epa.kits.utils.BitmapUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers for the diagnosis screen: result formatting, screenshots, DNS servers,
 * connectivity and ping.
 */
public class ImageSaver {
    public static String formatPingResult(HopResult result) {
        StringBuilder sb = new StringBuilder();
        if (result != null) {
            sb.append("\n");
            sb.append(result.hopIndex);
            sb.append(" ");
            if (TextUtils.isEmpty(result.ipAddress) || result.elapsedTime == -1) {
                sb.append("*");
            } else {
                sb.append(result.ipAddress);
                sb.append(" ");
                String pingResult = "";
                String time = "" + result.elapsedTime;

                try {

                    if (!TextUtils.isEmpty(time)) {

                        BigDecimal bigDecimal = new BigDecimal(time);

                        DecimalFormat decimalFormat = new DecimalFormat("#0.00");

                        pingResult = decimalFormat.format(bigDecimal);
                    }
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
                sb.append(pingResult);
                sb.append(" ms");
            }
        }
        return sb.toString();
    }

    /**
     * info 截屏
     */
    private static Bitmap captureView(View view, ScrollView mScrollView) {
        if (view == null)
            return null;
        Bitmap bitmap = null;
        // Draws the view at its measured size in ARGB_4444, half the memory of ARGB_8888. An
        // unmeasured view has size 0, so createBitmap throws and the drawing cache is used
        // instead.
        try {
            bitmap = Bitmap.createBitmap(view.getMeasuredWidth(),
                    view.getMeasuredHeight(), Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();
        } catch (Exception e) {
            LogUtils.logException(e);
            boolean cacheWasEnabled = view.isDrawingCacheEnabled();
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache();
            bitmap = view.getDrawingCache();
            if (bitmap != null) {
                bitmap = bitmap.copy(Bitmap.Config.ARGB_4444, false);
            }
            if (!cacheWasEnabled) {
                view.destroyDrawingCache();
                view.setDrawingCacheEnabled(false);
            }

            if (mScrollView != null) {
                mScrollView.setDrawingCacheEnabled(true);
                mScrollView.buildDrawingCache();

                mScrollView.destroyDrawingCache();
                mScrollView.setDrawingCacheEnabled(false);
            }
        }
        return bitmap;
    }

    private static String intToIp(int i) {

        return (i & 0xFF) + "." +
                ((i >> 8) & 0xFF) + "." +
                ((i >> 16) & 0xFF) + "." +
                (i >> 24 & 0xFF);
    }

    /**
     * Returns "" for an empty URL or any failure. Lines are decoded with the default charset and
     * joined with no separator; blank lines are dropped.
     */
    public static String fetchContent(String _Url) {
        if (TextUtils.isEmpty(_Url)) {
            return "";
        }
        InputStreamReader isr = null;
        BufferedReader reader = null;
        String contentStr = "";
        try {
            URL url = new URL(_Url); // 创建URL

            // 基于HttpURLConnection
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.connect();

            isr = new InputStreamReader(urlConnection.getInputStream());
            reader = new BufferedReader(isr);
            String inputLine = "";

            StringBuffer sb = new StringBuffer();
            while ((inputLine = reader.readLine()) != null) {
                if (!TextUtils.isEmpty(inputLine))
                    sb.append(inputLine);
            }
            urlConnection.disconnect();
            contentStr = sb.toString();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null)
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            if (isr != null)
                try {
                    isr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        return contentStr;
    }

    /**
     * Empty list for a null context. Otherwise the list holds DNS 1, then DNS 2, from the Wi-Fi
     * DHCP info; an unset entry is added as 0.0.0.0.
     */
    public static List<String> getDnsServers(Context _context) {
        List<String> servers = new ArrayList<>();

        if (_context == null) {
            return servers;
        }

        WifiManager mWifiManager = (WifiManager) _context.getSystemService(Context.WIFI_SERVICE);
        if (mWifiManager != null) {
            DhcpInfo mDhcpInfo = mWifiManager.getDhcpInfo();

            String serverA = intToIp(mDhcpInfo.dns1);
            if (!TextUtils.isEmpty(serverA)) {
                servers.add(serverA);
            }

            String other = intToIp(mDhcpInfo.dns2);

            if (!TextUtils.isEmpty(other)) {
                servers.add(other);
            }
        }
        return servers;
    }

    /*
    * 隐藏键盘
    * */
    public static void hideKeyboard(Context context, View currentFocus) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
    }

    /**
     * False only when nothing was captured; the outcome of the share request is not reported.
     */
    public static boolean shareScreenshot(Activity context, View rootView, ScrollView scrollView) {

        Bitmap bitmap = captureView(rootView, scrollView);
        if (bitmap == null) {
            return false;
        }

        WXShare file = new WXShare(context, "", "", "", bitmap);

        file.buildShareType(WXShare.ShareType.ImageObject).sendShareReq();

        return true;
    }

    /**
     * 检测当前网络状态
     *
     * @return true 可用 false 不可用
     */
    public static boolean isNetworkAvailable(Context context) {
        // False for a null context or when there is no active network.
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * True means a bitmap was captured; the save result is not checked. The bitmap is recycled
     * after saving.
     */
    public static boolean saveScreenshot(Context _context, View rootView, String fileName, ScrollView scrollView) {
        Bitmap bitmap = captureView(rootView, scrollView);
        if (bitmap == null) {
            return false;
        }
        BitmapUtil.saveBitmapToSdcard(_context, fileName, bitmap);
        bitmap.recycle();
        return true;
    }

    /**
     * 执行 ping, 返回 {输出内容, 首次响应耗时(ms)}
     */
    public static Object[] ping(String sourceTag, final int _pingTimes, final int _hops, final String _host, ResultCallback _callback) {
        // Blocks until ping exits and passes each output line, prefixed with "\n", to the callback
        // on the calling thread. Returns null for an empty or disallowed host. Otherwise it
        // returns {output String, Float ms until the first From line}, where the time is -1 if no
        // such line appears.
        if (TextUtils.isEmpty(_host)) {
            return null;
        }

        // 主机名会拼进 shell 命令, 只允许主机名/IP 字符
        if (!_host.matches("[A-Za-z0-9._:\\-]+")) {
            return null;
        }

        final ResultCallback callback = _callback;

        String ping = String.format("/system/bin/ping -c %d -t %d %s", _pingTimes, _hops, _host);

        // Below one hop the TTL flag is left out. Otherwise -t limits the TTL, so routers along
        // the path can answer.
        if (_hops < 1) {
            ping = String.format("/system/bin/ping -c %d %s", _pingTimes, _host);
        }

        LogUtils.d("ping", ping);

        long start = System.nanoTime();

        String result = "";

        DataOutputStream os = null;
        BufferedReader reader = null;
        Process process = null;
        BufferedReader errorReader = null;

        float pingTime = -1;
        try {

            // The command goes to sh followed by exit, so the shell ends after ping and stdout
            // reaches end of stream.
            process = Runtime.getRuntime().exec("sh");
            os = new DataOutputStream(process.getOutputStream());
            os.write(ping.getBytes());
            os.writeBytes("\n");
            os.flush();
            os.writeBytes("exit\n");
            os.flush();

            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            errorReader = new BufferedReader(new InputStreamReader(process.getErrorStream()));

            boolean isFirst = true;

            String line = "";

            while ((line = reader.readLine()) != null) {

                result = result + line + "\n";

                if (isFirst && (line.contains("From") || line.contains("from"))) {
                    // Time to the first reply line, in ms: 25,000,000 ns gives 25.0.
                    pingTime = (float) (System.nanoTime() - start) / 1000000;
                    isFirst = false;
                }

                if (callback != null) {
                    callback.onResult(sourceTag, "\n" + line);
                }
            }

            // Stderr is read only after stdout has closed.
            while ((line = errorReader.readLine()) != null) {

                result = result + line + "\n";

                if (callback != null) {
                    callback.onResult(sourceTag, "\n" + line);
                }
            }
        } catch (IOException e) {
            LogUtils.logException(e);
        } catch (Exception ie) {
            LogUtils.logException(ie);
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                if (reader != null) {
                    reader.close();
                }
                if (errorReader != null) {
                    errorReader.close();
                }
            } catch (IOException e) {
                LogUtils.logException(e);
            }

            // The shell process is destroyed on every path, including after an exception.
            if (process != null) {
                process.destroy();
            }
        }

        return new Object[]{result, pingTime};
    }

    public static String parseSourceAddress(String hopResult) {
        if (TextUtils.isEmpty(hopResult)) {
            return "";
        }

        String hopAddress = "";

        if (hopResult.contains("From") || hopResult.contains("from")) {//格式: 来自 xxx.xx.x.xx (xxx.xx.x.xx)
            int index = hopResult.indexOf("From");

            if (index < 0) {
                index = hopResult.indexOf("from");
            }

            // Skips the four letters, and the substring below also skips the following space.
            index = index + 4;

            hopResult = hopResult.substring(index + 1);

            if (hopResult.contains("(")) {
                hopAddress = hopResult.substring(hopResult.indexOf("(") + 1, hopResult.indexOf(")"));
            } else {
                int lineEnd = hopResult.indexOf("\n");
                String newLine = lineEnd < 0 ? hopResult : hopResult.substring(0, lineEnd);
                int deviate = newLine.contains(":") ? newLine.indexOf(":") : newLine.indexOf(" ");

                hopAddress = newLine.substring(0, deviate);
            }
        } else {
            if (hopResult.contains("(") && hopResult.contains(")")) {
                int index1 = hopResult.indexOf("(");
                int index2 = hopResult.indexOf(")");

                if ((index1 + 1) < index2) {
                    hopAddress = hopResult.substring(index1 + 1, index2);
                }
            } else {
                hopAddress = "";
            }
        }

        return hopAddress;
    }
}
