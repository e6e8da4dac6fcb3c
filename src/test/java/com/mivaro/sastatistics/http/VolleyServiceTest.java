package com.mivaro.sastatistics.http;

import android.app.Application;
import android.os.Looper;

import com.mivaro.sastatistics.tools.encrypt.CryptoProvider;
import com.mivaro.sastatistics.tools.entity.AbsBizData;
import com.mivaro.sastatistics.tools.entity.ServerConfigEntity;
import com.mivaro.sastatistics.tools.entity.SysData;
import com.mivaro.sastatistics.tools.entity.UploadData;

import localserver.LocalServer;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The page statistics upload: a page view record sent by the SDK's Volley service to the server
 * stand-in, and kept (upload false) when the server does not take it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VolleyServiceTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    private static boolean upload(final String url, final UploadData data) throws Exception {
        final CryptoProvider plain = new CryptoProvider();
        ServerConfigEntity.EncryptConfig off = new ServerConfigEntity.EncryptConfig();
        off.encrypt = false;
        plain.applyConfig(off);
        final VolleyService service = VolleyService.getInstance(RuntimeEnvironment.getApplication());
        final AtomicBoolean result = new AtomicBoolean();
        Thread thread = new Thread(new Runnable() {
            public void run() {
                result.set(service.upload(url, data, plain));
            }
        });
        thread.start();
        while (thread.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result.get();
    }

    private static UploadData pageView(String pageName) {
        AbsBizData.PageInfo page = new AbsBizData.PageInfo();
        page.pageName = pageName;
        page.pageInTime = "20260101120000000";
        SysData sys = new SysData();
        sys.appName = "epa";
        return new UploadData(1, sys, page);
    }

    @Test
    public void pageViewReachesTheServer() throws Exception {
        LocalServer server = LocalServer.start();

        assertTrue(upload(server.base() + "/sa/saSdkLog.gif", pageView("home")));

        JSONObject stored = null;
        for (JSONObject record : server.store().all("saUpload")) {
            // Other tests' uploads from the app are encrypted: only plain records are read.
            if (!record.getString("saData").startsWith("{")) {
                continue;
            }
            JSONObject saData = new JSONObject(record.getString("saData"));
            if ("home".equals(saData.getJSONArray("bizdata").getJSONObject(0).optString("pageName"))) {
                stored = saData;
            }
        }
        assertEquals("epa", stored.getJSONObject("sysdata").getString("apnm"));
    }

    @Test
    public void dataTheServerDoesNotTakeIsKept() throws Exception {
        LocalServer server = LocalServer.start();

        assertFalse(upload(server.base() + "/sa/noSuchLog.gif", pageView("mine")));
    }
}
