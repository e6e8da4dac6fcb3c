package com.mivaro.mobile.yunxin.ui.helper.imagepicker;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Singleton that groups MediaStore images by bucket. init must be called before any query, because
 * cr is set only there.
 */
public class AlbumHelper {
    private static final String TAG = AlbumHelper.class.getSimpleName();
    private Context context;
    ContentResolver cr;
    private static AlbumHelper instance;
    HashMap<String, ImageBucket> bucketList = new HashMap<>();
    ArrayList<ImageItem> allImageList = new ArrayList<>();

    private AlbumHelper() {
    }

    public static AlbumHelper getHelper() {
        if (instance == null) {
            instance = new AlbumHelper();
        }
        return instance;
    }

    /**
     * Fills bucketList and allImageList, newest DATE_MODIFIED first. It does not clear them;
     * getImagesBucketList clears them before calling.
     */
    void buildImagesBucketList() {
        String columns[] = new String[] { MediaStore.Images.Media._ID,
                MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.PICASA_ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.TITLE, MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATE_MODIFIED};
        Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null,null,MediaStore.Images.Media.DATE_MODIFIED + " desc");
        // A null cursor leaves both lists as they were.
        if (cur == null) {
            return;
        }
        if (cur.moveToFirst()) {
            String title = "";

            int photoIDIndex = cur.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
            int photoPathIndex = cur.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            int photoNameIndex = cur.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME);
            int photoTitleIndex = cur.getColumnIndexOrThrow(MediaStore.Images.Media.TITLE);
            int photoSizeIndex = cur.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE);
            int bucketDisplayNameIndex = cur.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            int bucketIdIndex = cur.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID);
            int picasaIdIndex = cur.getColumnIndexOrThrow(MediaStore.Images.Media.PICASA_ID);
            do {
                String _id = cur.getString(photoIDIndex);
                String path = cur.getString(photoPathIndex);
                title = cur.getString(photoTitleIndex);
                String bucketName = cur.getString(bucketDisplayNameIndex);
                String bucketId = cur.getString(bucketIdIndex);
                // Rows with no path, and rows under this legacy directory, are skipped.
                if (TextUtils.isEmpty(path) || path.contains("/storage/emulated/legacy/ebuy")){
                    continue;
                }
                // The extension is the text after the last dot. A path made only of dots splits
                // into an empty array.
                String[] split = path.split("\\.");
                if (split.length == 0) {
                    continue;
                }
                String typeEndString = split[split.length - 1];
                // The comparison is case-sensitive, so only lowercase jpeg, jpg, png and gif pass.
                // "IMG.JPG" is skipped.
                if (TextUtils.isEmpty(typeEndString) || !(typeEndString.equals("jpeg") || typeEndString.equals("jpg") || typeEndString.equals("png")|| typeEndString.equals("gif"))) {
                    continue;
                }
                // The first image of a bucket creates it with its display name; later images only
                // add to it.
                ImageBucket bucket = bucketList.get(bucketId);
                if (bucket == null) {
                    bucket = new ImageBucket();
                    bucketList.put(bucketId, bucket);
                    bucket.imageList = new ArrayList<>();
                    bucket.bucketName = bucketName;
                }
                bucket.setCount(bucket.getCount() + 1);
                ImageItem imageItem = new ImageItem();
                imageItem.setImageId(_id);
                imageItem.setImagePath(path);
                bucket.imageList.add(imageItem);
                allImageList.add(imageItem);
            } while (cur.moveToNext());
        }
        cur.close();
    }

    /**
     * Returns the live list, which the next getImagesBucketList call clears and refills.
     */
    public ArrayList<ImageItem> getAllImageList() {
        return allImageList;
    }

    /**
     * Every call clears both lists and queries again. The returned bucket order follows HashMap
     * iteration, not date.
     */
    public List<ImageBucket> getImagesBucketList(boolean refresh) {
        bucketList.clear();
        allImageList.clear();
        buildImagesBucketList();
        List<ImageBucket> tmpList = new ArrayList<>();
        Iterator<Map.Entry<String, ImageBucket>> itr = bucketList.entrySet().iterator();
        while (itr.hasNext()) {
            Map.Entry<String, ImageBucket> entry = itr.next();
            tmpList.add(entry.getValue());
        }
        return tmpList;
    }

    /**
     * Only the first Context is kept; later calls change nothing.
     */
    public void init(Context context) {
        if (this.context == null) {
            this.context = context;
            cr = this.context.getContentResolver();
        }
    }
}
