package com.mivaro.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.os.Looper;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.mivaro.mobile.epa.kits.utils.ActivityLifecycleCallbackImpl;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.webview.view.CustomWebView;

import localserver.LocalServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

/**
 * A page choosing a picture to upload (chooseImageAndUpload through the prompt bridge): after the
 * user agrees and grants the storage permission the album opens, the picked picture is shown on
 * the upload screen, and the upload asks the server for its address. That request carries its key
 * encrypted with a server key the app does not hold, so the server refuses it: the screen says so
 * and closes as cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoUploadActivityTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    /**
     * The permission prompt opens over the screen on top, which the kit's lifecycle callbacks track.
     * The file provider keeps the roots it read first, in an earlier test's folders: they are read again.
     */
    @Before
    public void trackScreens() throws Exception {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(ActivityLifecycleCallbackImpl.getInstance());
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void untrackScreens() {
        RuntimeEnvironment.getApplication().unregisterActivityLifecycleCallbacks(ActivityLifecycleCallbackImpl.getInstance());
    }

    @Test
    public void pickedPictureIsShownAndItsRefusedUploadCloses() throws Exception {
        String url = LocalServer.start().base() + "/web/upload.html";
        H5UCBaseActivity web = Robolectric.buildActivity(H5UCBaseActivity.class,
                new Intent().putExtra("url", url)).setup().get();
        WebView core = ((CustomWebView) web.findViewById(R.id.uc_webview_sdk)).getCoreView();
        String params = new JSONObject().put("sourceType", "1").put("businessType", "idCard")
                .put("cbFunc", "onUploaded").toString();
        String message = new JSONObject().put("methodName", "chooseImageAndUpload").put("jsonValue", params).toString();
        shadowOf(core).getWebChromeClient().onJsPrompt(core, url, message, "", new JsPromptResult(result -> { }));
        web.getFragmentManager().executePendingTransactions();
        CustomAlertDialog agree = (CustomAlertDialog) web.getFragmentManager().findFragmentByTag("CustomAlertDialog");
        agree.getView().findViewById(com.mivaro.mobile.epa.kits.R.id.kits_dialog_right_btn).performClick();

        ShadowActivity.PermissionsRequest asked = shadowOf(web).getLastRequestedPermission();
        assertEquals(10008, asked.requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        web.onRequestPermissionsResult(10008, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult album = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, album.intent.getAction());

        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri picked = Uri.fromFile(picture);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(picked, new FileInputStream(picture));
        shadowOf(web).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowActivity.IntentForResult upload = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(PhotoUploadActivity.class.getName(), upload.intent.getComponent().getClassName());
        assertEquals(10050, upload.requestCode);

        PhotoUploadActivity page = Robolectric.buildActivity(PhotoUploadActivity.class, upload.intent).setup().get();
        assertTrue(page.findViewById(R.id.select).isEnabled());
        page.findViewById(R.id.select).performClick();
        for (int i = 0; i < 50 && !page.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(page.isFinishing());
        assertTrue(ShadowToast.showedToast("the upload key is missing"));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
    }

    /** An interrupted permission request answers with no results: the album does not open and the page stays. */
    @Test
    public void interruptedPermissionRequestOpensNothing() {
        H5UCBaseActivity web = Robolectric.buildActivity(H5UCBaseActivity.class,
                new Intent().putExtra("url", LocalServer.start().base() + "/web/upload.html")).setup().get();
        web.onRequestPermissionsResult(10008, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[0]);
        assertNull(shadowOf(web).getNextStartedActivityForResult());
        assertFalse(web.isFinishing());
    }
}
