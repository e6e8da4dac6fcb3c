package com.mivaro.webview.resourcecache;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.mivaro.mobile.epa.dbmanage.helper.EpaDatabaseHelper;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import text.CommonUtils2;

public class ResourceCacheDao {

    public static final String[] columns = new String[] {
            "sourceId", "resourceAddress", "version", "forceFlag", "packageType",
            "downLimit", "", "urls"
    };

    private String TAG = "ResourceCacheDAO";

    private EpaDatabaseHelper database = EpaDatabaseHelper.getInstance();
    private static ResourceCacheDao instance;

    public static ResourceCacheDao getInstance() {

        if (instance == null) {
            instance = new ResourceCacheDao();
        }

        return instance;
    }

    /**
     * 从数据库表中获取所有sourceId列表
     */
    public List<String> getRecordedSrcIds() {
        String TABLE_QUERY_ALL = "select sourceId from table_resource_cache";
        List<String> listSrcIds = new ArrayList<String>();
        if (database != null) {
            Cursor cursor = null;
            CommonUtils2.logDebugConcat("getRecordedSrcIds sql = ", TABLE_QUERY_ALL, TAG);
            try {
                cursor = this.database.rawQuery(TABLE_QUERY_ALL);
                if (cursor != null) {
                    cursor.moveToPosition(-1);
                    while (cursor.moveToNext()) {
                        listSrcIds.add(String.valueOf(cursor.getInt(0)));
                    }
                }
            } catch (SQLException e) {
                LogUtils.d(TAG, "" + e.toString());
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return listSrcIds;
    }

    /**
     * 通过资源id获得该记录
     */
    public ResourceInfo getResById(int id) {

        LogUtils.d(TAG, "getResById id = " + id);

        ResourceInfo resourceInfo = null;

        if (this.database != null) {
            Cursor cursor = null;
            cursor = this.database.query("table_resource_cache", columns, "sourceId=?",
                    new String[] {CommonUtils2.concatIntSuffix("", id)}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        resourceInfo = new ResourceInfo();
                        resourceInfo.setSourceId(cursor.getInt(0));
                        resourceInfo.setResourceAddress(cursor.getString(1));
                        resourceInfo.setMaxVersion(cursor.getInt(2));
                        resourceInfo.setForceFlag(cursor.getString(3));
                        resourceInfo.setPackageType(cursor.getString(4));
                        resourceInfo.setDownLimit(cursor.getString(5));
                        resourceInfo.setMd5Key(cursor.getString(6));
                        resourceInfo.setUrlList(cursor.getString(7));
                    }
                } catch (SQLException e) {
                } finally {
                    cursor.close();
                }
            }
        }

        return resourceInfo;
    }

    /**
     * 通过资源id获得该记录
     */
    public ResourceInfo getResByIdStr(String id) {

        CommonUtils2.logDebugConcat("getResByIdStr id = ", id, TAG);

        ResourceInfo resourceInfo = null;

        if (this.database != null) {
            Cursor cursor = null;
            cursor = this.database.query("table_resource_cache", columns, "sourceId=?",
                    new String[] {id}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        resourceInfo = new ResourceInfo();
                        resourceInfo.setSourceId(cursor.getInt(0));
                        resourceInfo.setResourceAddress(cursor.getString(1));
                        resourceInfo.setMaxVersion(cursor.getInt(2));
                        resourceInfo.setForceFlag(cursor.getString(3));
                        resourceInfo.setPackageType(cursor.getString(4));
                        resourceInfo.setDownLimit(cursor.getString(5));
                        resourceInfo.setMd5Key(cursor.getString(6));
                        resourceInfo.setUrlList(cursor.getString(7));
                    }
                } catch (SQLException e) {
                } finally {
                    cursor.close();
                }
            }
        }

        return resourceInfo;
    }

    /**
     * 通过url获得该记录
     */
    public ResourceInfo getResByUrl(String url) {

        CommonUtils2.logDebugConcat("getResByUrl url = ", url, TAG);

        ResourceInfo resourceInfo = null;

        // single quotes are doubled so the url cannot break out of the SQL literal
        String TABLE_QUERY_BY_URL = CommonUtils2
                .concatThree("select * from table_resource_cache where urls like '%",
                        url == null ? null : url.replace("'", "''"), "%'");

        if (this.database != null) {
            Cursor cursor = null;
            CommonUtils2.logDebugConcat("getResByUrl sql = ", TABLE_QUERY_BY_URL, TAG);
            try {
                cursor = this.database.rawQuery(TABLE_QUERY_BY_URL);
                if (cursor != null && cursor.moveToFirst()) {
                    resourceInfo = new ResourceInfo();
                    resourceInfo.setSourceId(cursor.getInt(1));
                    resourceInfo.setResourceAddress(cursor.getString(2));
                    resourceInfo.setMaxVersion(cursor.getInt(3));
                    resourceInfo.setForceFlag(cursor.getString(4));
                    resourceInfo.setPackageType(cursor.getString(5));
                    resourceInfo.setDownLimit(cursor.getString(6));
                    resourceInfo.setMd5Key(cursor.getString(7));
                    resourceInfo.setUrlList(cursor.getString(8));
                }
            } catch (SQLException e) {
                LogUtils.d(TAG, "" + e.toString());
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return resourceInfo;
    }

    /**
     * 通过资源id删除该记录
     */
    public void deleteResById(int id) {
        LogUtils.d(TAG, "deleteResById id = " + id);
        String TABLE_DELETE_BY_ID = "delete from table_resource_cache where sourceId = " + id;
        try {
            SQLiteDatabase db = this.database.getWritableDatabase();
            if (db != null) {
                db.execSQL(TABLE_DELETE_BY_ID);
            }
        } catch (SQLException e) {
        }
    }

    /**
     * 插入一条资源记录
     */
    public void insertResource(ResourceInfo resourceInfo) {

        if (resourceInfo != null) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("sourceId", resourceInfo.getSourceId());
            contentValues.put("resourceAddress", resourceInfo.getResourceAddress());
            contentValues.put("version", resourceInfo.getMaxVersion());
            contentValues.put("forceFlag", resourceInfo.getForceFlag());
            contentValues.put("packageType", resourceInfo.getPackageType());
            contentValues.put("downLimit", resourceInfo.getDownLimit());
            contentValues.put("", resourceInfo.getMd5Key());
            contentValues.put("urls", resourceInfo.getUrlList());
            if (this.database != null) {
                this.database.insert("table_resource_cache", contentValues);
            }
        }
    }

    /**
     * 更新一条资源记录
     */
    public void updateResource(ResourceInfo resourceInfo) {

        if (resourceInfo != null) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("sourceId", resourceInfo.getSourceId());
            contentValues.put("resourceAddress", resourceInfo.getResourceAddress());
            contentValues.put("version", resourceInfo.getMaxVersion());
            contentValues.put("forceFlag", resourceInfo.getForceFlag());
            contentValues.put("packageType", resourceInfo.getPackageType());
            contentValues.put("downLimit", resourceInfo.getDownLimit());
            contentValues.put("", resourceInfo.getMd5Key());
            contentValues.put("urls", resourceInfo.getUrlList());

            if (this.database != null) {
                this.database.update("table_resource_cache", contentValues,
                        new String[] {"sourceId"}, new String[] {CommonUtils2.newBuilderString("")
                                .append(resourceInfo.getSourceId()).toString()});
            }
        }
    }
}
