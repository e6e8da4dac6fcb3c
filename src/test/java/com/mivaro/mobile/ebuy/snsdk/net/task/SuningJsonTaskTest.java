package com.mivaro.mobile.ebuy.snsdk.net.task;

import android.app.Application;
import android.os.Looper;

import com.mivaro.mobile.ebuy.snsdk.net.SuningCaller;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;

import localserver.LocalServer;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An ebuy SDK task sent through SuningCaller's queue and OkHttp stack to the server stand-in; its
 * reply, or the server's error, comes back to the task's result listener on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SuningJsonTaskTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    private static final class GetTask extends SuningJsonTask {
        private final String url;
        SuningNetError error;

        GetTask(String url) {
            this.url = url;
        }

        @Override
        public int getMethod() {
            return METHOD_GET;
        }

        @Override
        public String getUrl() {
            return url;
        }

        @Override
        public List<NameValuePair> getRequestBody() {
            return null;
        }

        @Override
        public SuningNetResult onNetResponse(JSONObject response) {
            return new BasicNetResult(true, response);
        }

        @Override
        public SuningNetResult onNetErrorResponse(SuningNetError error) {
            this.error = error;
            return new BasicNetResult(false, error);
        }
    }

    private static SuningNetResult run(SuningJsonTask task) throws InterruptedException {
        SuningCaller.getInstance().init(RuntimeEnvironment.getApplication(), true);
        final SuningNetResult[] result = new SuningNetResult[1];
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> t, SuningNetResult r) {
                result[0] = r;
            }
        });
        task.execute();
        long end = System.currentTimeMillis() + 10_000;
        while (result[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result[0];
    }

    @Test
    public void taskGetsTheJsonTheServerHolds() throws Exception {
        LocalServer server = LocalServer.start();
        server.store().put("files", "/ebuy/cityList.json", new JSONObject()
                .put("contentType", "application/json").put("text", "{\"code\":\"1\",\"city\":\"025\"}"));

        SuningNetResult result = run(new GetTask(server.base() + "/ebuy/cityList.json"));

        assertTrue(result.isSuccess());
        assertEquals("025", ((JSONObject) result.getData()).getString("city"));
    }

    @Test
    public void serverErrorEndsTheTaskWithItsStatus() throws Exception {
        GetTask task = new GetTask(LocalServer.start().base() + "/ebuy/missing.json");

        SuningNetResult result = run(task);

        assertFalse(result.isSuccess());
        assertEquals(404, task.error.statusCode);
    }

    @Test
    public void cancelBeforeTheReplyIsHandledDropsIt() throws Exception {
        SuningCaller.getInstance().init(RuntimeEnvironment.getApplication(), true);
        GetTask task = new GetTask(LocalServer.start().base() + "/ebuy/cityList.json");
        final boolean[] delivered = new boolean[1];
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> t, SuningNetResult r) {
                delivered[0] = true;
            }
        });
        // the reply is in and its result posted; the page cancels before the main thread runs it
        task.getResponseListener().onResponse(new JSONObject().put("code", "1"));
        task.cancel();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(delivered[0]);
    }
}
