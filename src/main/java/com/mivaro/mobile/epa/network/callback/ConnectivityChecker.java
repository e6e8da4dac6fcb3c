package com.mivaro.mobile.epa.network.callback;

import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * 验证网络联通性的工具
 */
public class ConnectivityChecker {

    private CheckCallback callback;
    //check最多不超过10次
    private int retryCount;

    public ConnectivityChecker(CheckCallback callback) {
        this.callback = callback;
    }

    /**
     * Non-zero while a chain of rounds is running; 0 means idle.
     */
    public boolean isRetrying() {
        return retryCount > 0;
    }

    //轮询进行测试
    public void startCheck() {
        new CheckTask().execute();
    }

    public interface CheckCallback {
        /**
         * 开始连接
         */
        void onCheckStart();

        /**
         * 执行完毕
         */
        void onCheckFinished();
    }

    private class CheckTask extends AsyncTask<String, Integer, Void> {
        @Override
        protected void onPreExecute() {
            // Runs on the main thread, so onCheckStart fires only for the first round of a chain.
            if (retryCount == 0 && callback != null) {
                callback.onCheckStart();
            }
            retryCount++;
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                String action = "https://m.baidu.com/s?wd=ip";
                URL url = new URL(action);
                URLConnection connection = url.openConnection();
                // With caching off, each round goes to the network. The whole body is read before
                // the round ends.
                connection.setUseCaches(false);
                connection.connect();

                InputStream inputStream = connection.getInputStream();
                try {
                    byte[] buf = new byte[1024];
                    while (inputStream.read(buf) != -1) {
                        //wait for all data
                    }
                } finally {
                    inputStream.close();
                }
            } catch (IOException ignored) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Rounds run one after another. After the tenth, the count resets from 10 to 0 and
            // onCheckFinished fires. Failed requests still count as rounds.
            if (retryCount < 10) {
                new CheckTask().execute();
            } else {
                retryCount = 0;
                if (callback != null) {
                    callback.onCheckFinished();
                }
            }
        }
    }
}
