package com.mivaro.mobile.epa.riskinfomodule.storage;

import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.os.Build;
import android.os.storage.StorageManager;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;

/**
 * Sums the capacity of readable volumes listed by the hidden StorageManager.getVolumes, preferring
 * StorageStatsManager figures for type 1 volumes.
 */
public class StorageStatsSizeReader implements StorageSizeReader{

    @Override
    public long getTotalSize(Context context) {
        // StorageStatsManager exists only from API 26, so older releases report 0.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O){
            return 0;
        }
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        long totalSize = 0L;
        try {
            // getVolumes is a hidden API, so it is reached through reflection
            Method volumes = StorageManager.class.getDeclaredMethod("getVolumes");
            List<Object> objectList = (List<Object>) volumes.invoke(storageManager);
            // Volumes with a type other than 0 or 1, or not mounted readable, add nothing.
            for (Object obj : objectList){
                Field type1 = obj.getClass().getField("type");
                int type = type1.getInt(obj);
                if (type == 1){
                    Method getFsUuid = obj.getClass().getDeclaredMethod("getFsUuid");
                    String uuid = (String) getFsUuid.invoke(obj);
                    // Queried before the readable check, so the stats call runs even for volumes
                    // that are then skipped.
                    long total = getUuidTotalSize(context,uuid);
                    Method isMountedReadable = obj.getClass().getDeclaredMethod("isMountedReadable");
                    Boolean readable  = (Boolean) isMountedReadable.invoke(obj);
                    if (readable){
                        Method getPath = obj.getClass().getDeclaredMethod("getPath");
                        File file = ((File) getPath.invoke(obj));
                        // fall back to the file system size when the stats service gives nothing
                        if (total <= 0) {
                            total = file.getTotalSpace();
                        }
                        totalSize += total;
                    }
                }else if (type == 0){
                    Method isMountedReadable = obj.getClass().getDeclaredMethod("isMountedReadable");
                    Boolean readable  = (Boolean) isMountedReadable.invoke(obj);
                    if (readable){
                        Method getPath = obj.getClass().getDeclaredMethod("getPath");
                        File file = ((File) getPath.invoke(obj));
                        totalSize += file.getTotalSpace();
                    }
                }
            }
            // Bytes become thousands of bytes: 128,000,000,000 bytes gives 128,000,000.
            return totalSize / 1000L;
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException | NoSuchFieldException e) {
            LogUtils.e(e);
            return 0;
        }
    }


    /**
     * Returns the byte capacity for the volume UUID, 0 below API 26, or -1 when it cannot be read;
     * the caller above treats values at or below 0 as missing.
     */
    public static long getUuidTotalSize(Context mContext, String id){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O){
            return 0;
        }
        try {
            final UUID uuid;
            // A null filesystem UUID maps to the default internal volume.
            if (id == null) {
                uuid = StorageManager.UUID_DEFAULT;
            } else {
                uuid = UUID.fromString(id);
            }
            StorageStatsManager newStorage = mContext.getSystemService(StorageStatsManager.class);
            return newStorage.getTotalBytes(uuid);
        }catch (NoSuchFieldError | NoClassDefFoundError | NullPointerException | IllegalArgumentException | IOException e){
            LogUtils.e("getTotalSize","IllegalArgumentException - " + id);
            LogUtils.e(e);
        }
        return -1L;
    }

}
