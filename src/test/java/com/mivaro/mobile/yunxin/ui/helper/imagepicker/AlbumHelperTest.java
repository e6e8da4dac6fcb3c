package com.mivaro.mobile.yunxin.ui.helper.imagepicker;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The album reads the phone's pictures from the media store and groups them into folders.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlbumHelperTest {

    /** The media store of the test: a few pictures in two folders. */
    public static class Pictures extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            add(cursor, projection, "1", "/sdcard/DCIM/a.jpg", "Camera", "b1");
            add(cursor, projection, "2", "/sdcard/DCIM/b.png", "Camera", "b1");
            add(cursor, projection, "3", "/sdcard/DCIM/c.JPG", "Camera", "b1");
            add(cursor, projection, "4", "/sdcard/DCIM/notes.txt", "Camera", "b1");
            add(cursor, projection, "5", "/storage/emulated/legacy/ebuy/d.jpg", "ebuy", "b2");
            add(cursor, projection, "6", "/sdcard/Pictures/e.gif", "Pictures", "b3");
            return cursor;
        }

        private static void add(MatrixCursor cursor, String[] projection, String id, String path, String bucket, String bucketId) {
            List<Object> row = new ArrayList<>();
            for (String column : projection) {
                if (MediaStore.Images.Media._ID.equals(column)) {
                    row.add(id);
                } else if (MediaStore.Images.Media.DATA.equals(column)) {
                    row.add(path);
                } else if (MediaStore.Images.Media.BUCKET_DISPLAY_NAME.equals(column)) {
                    row.add(bucket);
                } else if (MediaStore.Images.Media.BUCKET_ID.equals(column)) {
                    row.add(bucketId);
                } else {
                    row.add("");
                }
            }
            cursor.addRow(row);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void onlyLowerCasePicturesOutsideTheLegacyFolderAreListedByFolder() {
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
        AlbumHelper helper = AlbumHelper.getHelper();
        helper.init(RuntimeEnvironment.getApplication());

        List<ImageBucket> buckets = helper.getImagesBucketList(false);

        assertEquals(3, helper.getAllImageList().size());
        assertEquals(2, buckets.size());
        for (ImageBucket bucket : buckets) {
            if ("Camera".equals(bucket.bucketName)) {
                assertEquals(2, bucket.getCount());
                assertEquals("/sdcard/DCIM/a.jpg", bucket.imageList.get(0).getImagePath());
                assertEquals("1", bucket.imageList.get(0).getImageId());
            } else {
                assertEquals("Pictures", bucket.bucketName);
                assertEquals(1, bucket.getCount());
            }
        }
    }
}
