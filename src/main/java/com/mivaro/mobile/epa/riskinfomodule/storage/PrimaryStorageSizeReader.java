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
 * Like VolumesSizeReader, but type 1 volumes take their size from the hidden
 * StorageManager.getPrimaryStorageSize.
 */
public class PrimaryStorageSizeReader implements StorageSizeReader {

    @Override
    public long getTotalSize(Context context) {
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        long totalSize = 0L;
        try {
            Method volumes = StorageManager.class.getDeclaredMethod("getVolumes");
            List<Object> objectList = (List<Object>) volumes.invoke(storageManager);
            for (Object obj : objectList) {
                Field type1 = obj.getClass().getField("type");
                int type = type1.getInt(obj);
                long total;
                Method isMountedReadable;
                Boolean readable;
                if (type == 1) {
                    // getMethod finds only public methods, unlike the getDeclaredMethod lookups on
                    // volume objects; it is resolved and invoked again for each type 1 volume.
                    Method getPrimaryStorageSize = StorageManager.class.getMethod("getPrimaryStorageSize");
                    total = (Long) getPrimaryStorageSize.invoke(storageManager);
                    isMountedReadable = obj.getClass().getDeclaredMethod("isMountedReadable");
                    // The size is fetched before the readable check, so an unreadable volume still
                    // triggers the call.
                    readable = (Boolean) isMountedReadable.invoke(obj);
                    if (!readable) {
                        continue;
                    }
                    Method getPath = obj.getClass().getDeclaredMethod("getPath");
                    File file = ((File) getPath.invoke(obj));
                    // Only exactly 0 falls back to the file system size; any other value is added
                    // as returned.
                    if (total == 0){
                        total = file.getTotalSpace();
                    }
                    totalSize += total;
                } else if (type == 0) {
                    isMountedReadable = obj.getClass().getDeclaredMethod("isMountedReadable");
                    readable = (Boolean) isMountedReadable.invoke(obj);
                    if (!readable) {
                        continue;
                    }
                    Method getPath = obj.getClass().getDeclaredMethod("getPath");
                    File file = ((File) getPath.invoke(obj));
                    totalSize += file.getTotalSpace();
                }
            }
            // Division by 1000 turns bytes from getTotalSpace into thousands, e.g. 32,000,000,000
            // to 32,000,000.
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
