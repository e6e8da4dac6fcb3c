package com.mivaro.mobile.yunxin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.helper.imagepicker.AlbumHelperTest;
import com.mivaro.mobile.yunxin.ui.helper.imagepicker.Bimp;
import com.mivaro.mobile.yunxin.ui.utils.ActivityJumpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The album, opened as the chat's picture tool opens it (ActivityJumpUtils, at most five): the
 * phone's pictures show in the grid, "完成" is off until one is picked, and it hands the pick back.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumActivityTest {

    /** Opens the album from a chat screen, as the chat's picture tool does. */
    static AlbumActivity openAlbum() {
        Robolectric.setupContentProvider(AlbumHelperTest.Pictures.class, MediaStore.AUTHORITY);
        Bimp.tempSelectBitmap.clear();
        NewsListActivity chat = Robolectric.buildActivity(NewsListActivity.class).setup().get();
        ActivityJumpUtils.goToAlbumActivityForResult(chat, 7);
        Intent started = shadowOf(chat).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(AlbumActivity.class, started).setup().get();
    }

    /** Taps the picture at that place of the album's grid. */
    static void pick(AlbumActivity album, int position) {
        GridView grid = (GridView) album.findViewById(R.id.myGrid);
        ViewGroup cell = (ViewGroup) grid.getAdapter().getView(position, null, grid);
        cell.getChildAt(1).performClick();
    }

    @Test
    public void handsThePickedPictureBack() {
        AlbumActivity album = openAlbum();
        GridView grid = (GridView) album.findViewById(R.id.myGrid);
        Button done = (Button) album.findViewById(R.id.ok_button);
        assertEquals(3, grid.getAdapter().getCount());
        assertFalse(done.isEnabled());

        pick(album, 0);
        assertEquals(album.getString(R.string.finish) + "(1)", done.getText().toString());
        done.performClick();

        assertTrue(album.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
        assertEquals(1, Bimp.tempSelectBitmap.size());
    }
}
