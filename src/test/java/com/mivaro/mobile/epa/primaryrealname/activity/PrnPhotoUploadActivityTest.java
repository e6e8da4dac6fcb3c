package com.mivaro.mobile.epa.primaryrealname.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.webkit.JsPromptResult;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivaro.mobile.epa.primaryrealname.R;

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
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

/**
 * The photo upload as the real-name web page opens it: the page asks for a picture from the album,
 * the picked picture is shown for upload (the upload's address request goes out under a key only
 * the real server reads, so it is refused and the page ends cancelled), "choose again" opens the
 * album again, and a file that is no picture is refused; a page that leaves the source to the user
 * offers camera or album.
 */
@RunWith(RobolectricTestRunner.class)
public class PrnPhotoUploadActivityTest {

    private PrnH5Activity web;

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    /**
     * The provider keeps the roots it read first, in that test's folders: they are read again here,
     * and dropped after, for the tests that come later.
     */
    @Before
    @After
    public void readRootsAgain() throws Exception {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @Test
    public void pickedPictureIsShownAndSent() throws Exception {
        PrnPhotoUploadActivity upload = pick("id.png");
        assertNotNull(((ImageView) upload.findViewById(R.id.prn_sdk_photo)).getDrawable());
        assertTrue(upload.findViewById(R.id.prn_sdk_select).isEnabled());

        upload.findViewById(R.id.prn_sdk_select).performClick();
        for (int i = 0; i < 50 && !upload.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(upload.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(upload).getResultCode());
        assertTrue(ShadowToast.showedToast("the upload key is missing")
                || ShadowToast.showedToast("the upload key cannot be read"));
    }

    @Test
    public void chooseAgainOpensTheAlbumAgain() throws Exception {
        PrnPhotoUploadActivity upload = pick("id.jpg");
        upload.findViewById(R.id.prn_sdk_reselect).performClick();
        assertTrue(upload.isFinishing());
        assertEquals(51, shadowOf(upload).getResultCode());
        shadowOf(web).receiveResult(new Intent(web, PrnPhotoUploadActivity.class), 51, null);
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(web).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void fileThatIsNoPictureIsRefused() throws Exception {
        PrnPhotoUploadActivity upload = pick("id.txt");
        assertTrue(ShadowToast.showedToast(upload.getString(R.string.prn_sdk_photo_type_error)));
        assertTrue(upload.isFinishing());
        assertFalse(upload.findViewById(R.id.prn_sdk_select).isEnabled());
    }

    @Test
    public void pageLetsTheUserChooseCameraOrAlbum() throws Exception {
        ask("2");
        PopupWindow choice = shadowOf(web.getApplication()).getLatestPopupWindow();
        assertTrue(choice.isShowing());
        View rows = choice.getContentView();
        assertEquals(web.getString(R.string.prn_sdk_with_camera),
                ((TextView) rows.findViewById(R.id.tv_pop_btn_first)).getText().toString());
        rows.findViewById(R.id.pop_btn_second).performClick();
        assertFalse(choice.isShowing());
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(web).getNextStartedActivityForResult().intent.getAction());
    }

    /** The page's bridge asks for a picture from the source named ("1" album, "2" a choice). */
    private void ask(String sourceType) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PrnH5Activity.class)
                .putExtra("url", LocalServer.start().base() + "/realName/changeIdInfo.htm");
        web = Robolectric.buildActivity(PrnH5Activity.class, open).setup().get();
        WebView page = web.findViewById(R.id.layout_prn_web);
        String params = new JSONObject().put("businessType", "idCard").put("sourceType", sourceType)
                .put("sizeType", "0").put("cbFunc", "uploaded").toString();
        String call = new JSONObject().put("methodName", "chooseImageAndUpload").put("jsonValue", params).toString();
        shadowOf(page).getWebChromeClient().onJsPrompt(page, "", call, "", new JsPromptResult(r -> { }));
    }

    /** The page asks for an album picture; the album hands back the file named. */
    private PrnPhotoUploadActivity pick(String name) throws Exception {
        ask("1");
        ShadowActivity.IntentForResult album = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, album.intent.getAction());
        File file = new File(web.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[] {1, 2, 3});
        }
        shadowOf(web).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        ShadowActivity.IntentForResult next = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(PrnPhotoUploadActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(50, next.requestCode);
        return Robolectric.buildActivity(PrnPhotoUploadActivity.class, next.intent).setup().get();
    }
}
