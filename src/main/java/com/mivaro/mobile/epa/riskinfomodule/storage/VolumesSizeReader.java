package com.mivaro.mobile.epa.riskinfomodule.storage;

import android.content.Context;
import android.os.storage.StorageManager;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Sums File.getTotalSpace of readable type 0 and type 1 volumes from the hidden getVolumes,
 * without StorageStatsManager, so it runs on any API level where getVolumes exists.
 */
public class VolumesSizeReader implements StorageSizeReader {

    @Override
    public long getTotalSize(Context context) {
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        long totalSize = 0L;
        try {
            Method volumes = StorageManager.class.getDeclaredMethod("getVolumes");
            List<Object> objectList = (List<Object>) volumes.invoke(storageManager);
            for (Object obj : objectList){
                Field type1 = obj.getClass().getField("type");
                int type = type1.getInt(obj);
                if (type == 1){
                    Method isMountedReadable = obj.getClass().getDeclaredMethod("isMountedReadable");
                    Boolean readable  = (Boolean) isMountedReadable.invoke(obj);
                    // Unreadable volumes are skipped rather than ending the loop.
                    if (!readable){
                        continue;
                    }
                    Method getPath = obj.getClass().getDeclaredMethod("getPath");
                    File file = ((File) getPath.invoke(obj));
                    totalSize += file.getTotalSpace();
                }else if (type == 0){
                    Method isMountedReadable = obj.getClass().getDeclaredMethod("isMountedReadable");
                    Boolean readable  = (Boolean) isMountedReadable.invoke(obj);
                    if (!readable){
                        continue;
                    }
                    Method getPath = obj.getClass().getDeclaredMethod("getPath");
                    File file = ((File) getPath.invoke(obj));
                    totalSize += file.getTotalSpace();
                }
            }
            // Integer division by 1000 drops the remainder: 999 bytes counts as 0, 2,500 bytes as
            // 2.
            long rtn = totalSize / 1000L;
            return rtn;
        } catch (NoSuchMethodException e) {
            LogUtils.e(e);
        } catch (IllegalAccessException e) {
            LogUtils.e(e);
        } catch (InvocationTargetException e) {
            LogUtils.e(e);
        } catch (NoSuchFieldException e) {
            LogUtils.e(e);
        }
        return 0L;
    }

}
