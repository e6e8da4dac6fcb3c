package com.mivaro.mobile.yunxin.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The album's folders, opened as the album's "photos" link opens them: one row a folder; the
 * folder picked is shown in the album, with its pictures alone.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageFileActivityTest {

    @Test
    public void showsThePickedFolderInTheAlbum() {
        AlbumActivity album = AlbumActivityTest.openAlbum();
        album.findViewById(R.id.tx_photo).performClick();
        ShadowActivity.IntentForResult started = shadowOf(album).getNextStartedActivityForResult();
        assertEquals(ImageFileActivity.class.getName(), started.intent.getComponent().getClassName());

        ImageFileActivity folders = Robolectric.buildActivity(ImageFileActivity.class, started.intent).setup().get();
        GridView grid = (GridView) folders.findViewById(R.id.fileGridView);
        assertEquals(2, grid.getAdapter().getCount());
        int pictures = -1;
        for (int i = 0; i < 2; i++) {
            if ("Pictures".equals(AlbumActivity.getContentList().get(i).bucketName)) {
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
                pictures = i;
            }
        }
        assertEquals(Activity.RESULT_OK, shadowOf(folders).getResultCode());

        shadowOf(album).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(folders).getResultIntent());
        assertEquals("Pictures", ((TextView) album.findViewById(R.id.title)).getText().toString());
        assertEquals(1, ((GridView) album.findViewById(R.id.myGrid)).getAdapter().getCount());
        assertEquals(AlbumActivity.getContentList().get(pictures).imageList.get(0),
                ((GridView) album.findViewById(R.id.myGrid)).getAdapter().getItem(0));
    }
}
