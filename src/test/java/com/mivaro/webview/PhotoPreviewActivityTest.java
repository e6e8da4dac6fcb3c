package com.mivaro.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.widget.ImageView;

import com.mivaro.webview.view.CustomWebView;

import localserver.LocalServer;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * A page of the app's web screen asking for a picture's preview (openPicPreview through the
 * prompt bridge): the preview screen shows the picture at the page's localId; a path with no
 * file behind it closes the screen at once.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoPreviewActivityTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    private static Intent pageAsksPreviewOf(String localId) throws Exception {
        String url = LocalServer.start().base() + "/web/page.html";
        H5UCBaseActivity activity = Robolectric.buildActivity(H5UCBaseActivity.class,
                new Intent().putExtra("url", url)).setup().get();
        WebView core = ((CustomWebView) activity.findViewById(R.id.uc_webview_sdk)).getCoreView();
        String message = new JSONObject().put("methodName", "openPicPreview")
                .put("jsonValue", new JSONObject().put("localId", localId).toString()).toString();
        shadowOf(core).getWebChromeClient().onJsPrompt(core, url, message, "", new JsPromptResult(result -> { }));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PhotoPreviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(localId, next.getStringExtra("localId"));
        return next;
    }

    @Test
    public void pageOpensThePreviewOfItsPicture() throws Exception {
        File picture = File.createTempFile("preview", ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PhotoPreviewActivity preview = Robolectric.buildActivity(PhotoPreviewActivity.class,
                pageAsksPreviewOf(picture.getAbsolutePath())).setup().get();
        assertFalse(preview.isFinishing());
        assertNotNull(((ImageView) preview.findViewById(R.id.photo)).getDrawable());

        PhotoPreviewActivity missing = Robolectric.buildActivity(PhotoPreviewActivity.class,
                pageAsksPreviewOf(picture.getAbsolutePath() + ".gone")).setup().get();
        assertTrue(missing.isFinishing());
    }
}
