package com.mivaro.mobile.epa.network.task;

import android.os.AsyncTask;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.network.data.DnsLookup;

public class DnsTask extends AsyncTask {

    private ResultCallback callback;
    private String tag;

    /**
     * Runs the DNS lookup off the main thread and passes the result with the tag to the callback
     * on the main thread.
     */
    public DnsTask(String tag, ResultCallback callback) {
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        // execute must be given a String[] whose first element is the lookup parameter.
        String param = ((String[]) objects)[0];
        String result = DnsLookup.lookupDns(param);

        LogUtils.i(tag, result);

        return result;
    }

    @Override
    protected void onPostExecute(Object _result) {

        String result = (String) _result;

        if (callback != null) {
            callback.onResult(tag, result);
        }
    }
}
