package com.mivaro.mobile.mp.snmodule.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.mivaro.mobile.mp.R;
import com.mivaro.mobile.mp.snmodule.image.ImageSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * The mini program's scan screen, reading a code from a picture picked in the album: the code's
 * text and format go back to the caller; a picture without a code answers an empty result.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanActivityTest {

    @Test
    public void scansCodeFromAlbumPicture() throws Exception {
        Intent qr = scan(picture(true));
        assertEquals("mp-scan-42", qr.getStringExtra("result"));
        assertEquals("QR_CODE", qr.getStringExtra("scanType"));

        Intent none = scan(picture(false));
        assertEquals("", none.getStringExtra("result"));
        assertEquals("", none.getStringExtra("scanType"));
    }

    private Intent scan(File picture) throws Exception {
        ActivityController<ScanActivity> controller = Robolectric.buildActivity(ScanActivity.class, new Intent()).setup();
        ScanActivity activity = controller.get();
        activity.onClick(activity.findViewById(R.id.photo));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        assertEquals(ImageSelectActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(1, request.intent.getIntExtra("count", 0));

        ArrayList<String> selected = new ArrayList<>();
        selected.add(picture.getAbsolutePath());
        shadow.receiveResult(request.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selected_list", selected));
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        return shadow.getResultIntent();
    }

    private static File picture(boolean withCode) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFFFFFFF);
        if (withCode) {
            BitMatrix matrix = new QRCodeWriter().encode("mp-scan-42", BarcodeFormat.QR_CODE, 200, 200);
            for (int x = 0; x < 200; x++) {
                for (int y = 0; y < 200; y++) {
                    if (matrix.get(x, y)) {
                        bitmap.setPixel(x, y, 0xFF000000);
                    }
                }
            }
        }
        File file = File.createTempFile("scan", ".png");
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }
}
