package com.mivaro.mobile.yunxin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.helper.imagepicker.Bimp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The preview of the picked pictures, opened as the album's "preview" opens it: one page a picked
 * picture, "确定(n)" counts them; a picture unticked is dropped from the pick on leaving.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumPreviewActivityTest {

    @Test
    public void dropsThePictureUnticked() {
        AlbumActivity album = AlbumActivityTest.openAlbum();
        AlbumActivityTest.pick(album, 0);
        AlbumActivityTest.pick(album, 1);
        album.findViewById(R.id.tv_preview).performClick();
        Intent started = shadowOf(album).getNextStartedActivity();
        assertEquals(AlbumPreviewActivity.class.getName(), started.getComponent().getClassName());

        AlbumPreviewActivity preview = Robolectric.buildActivity(AlbumPreviewActivity.class, started).setup().get();
        Button send = (Button) preview.findViewById(R.id.btn_preview_send);
        assertEquals(2, ((android.support.v4.view.ViewPager) preview.findViewById(R.id.album_preview_pager)).getAdapter().getCount());
        assertEquals("确定(2)", send.getText().toString());

        preview.findViewById(R.id.btn_preview_selected).performClick();
        assertEquals("确定(1)", send.getText().toString());
        preview.findViewById(R.id.preview_image_back).performClick();

        assertTrue(preview.isFinishing());
        assertEquals(1, Bimp.tempSelectBitmap.size());
        assertFalse(shadowOf(preview).getResultIntent().getBooleanExtra(AlbumPreviewActivity.PREVIEWSEND, false));
    }
}
