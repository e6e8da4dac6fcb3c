package com.mivaro.statistics.contentprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.mivaro.statistics.log.LogDatabase;
import com.mivaro.statistics.storage.LogFileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The statistics SDK's store as the started app reaches it: LogDatabase goes through the content
 * resolver to StatisticContentProvider (registered in the manifest under the authority
 * LogFileUtils names).
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticContentProviderTest {

    @Test
    public void settingsAndQueuedRecordsGoThroughTheProvider() {
        LogDatabase store = new LogDatabase(RuntimeEnvironment.getApplication());
        store.putString("upload_period", "30");
        store.putString("upload_period", "60");
        assertEquals("60", store.getString("upload_period", "none"));
        store.remove("upload_period");
        assertEquals("none", store.getString("upload_period", "none"));

        store.insert("pv", "first");
        store.insert("pv", "second");
        store.insert("crash", "other");
        Cursor cursor = store.query("pv");
        try {
            assertEquals(2, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("first", cursor.getString(1));
            store.deleteById(cursor.getLong(0));
        } finally {
            cursor.close();
        }
        cursor = store.query("pv");
        try {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("second", cursor.getString(1));
        } finally {
            cursor.close();
        }
    }

    @Test
    public void unknownTableChangesNothing() {
        Uri unknown = Uri.parse("content://" + LogFileUtils.getAuthority(RuntimeEnvironment.getApplication()) + "/other");
        ContentValues row = new ContentValues();
        row.put("key", "k");
        row.put("value", "v");
        android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        assertNull(resolver.insert(unknown, row));
        assertEquals(-1, resolver.delete(unknown, null, null));
        assertNull(resolver.query(unknown, null, null, null, null));
        assertFalse("v".equals(new LogDatabase(RuntimeEnvironment.getApplication()).getString("k", null)));
    }
}
