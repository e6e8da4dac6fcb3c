package com.mivaro.mobile.epa.network.task;

/**
 * Calls ImageSaver.ping with count and host. The end marker is sent afterwards, even when ping
 * returned null.
 */
public class PingTask extends android.os.AsyncTask<String, String, String> {

    private String tag;
    private int count;
    private String host;
    private ResultCallback callback;

    public PingTask(String tag, int count, String host, ResultCallback callback) {
        this.tag = tag;
        this.count = count;
        this.host = host;
        this.callback = callback;
    }

    @Override
    protected String doInBackground(String... params) {
        // Passes 0 as the third argument; TracerouteTask passes its hop number there.
        Object[] results = ImageSaver.ping(tag, count, 0, host, callback);
        return results == null ? null : (String) results[0];
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (callback != null) {
            callback.onResult(tag, "\n--- ping end ---");
        }
    }

    @Override
    protected void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);
    }

}
