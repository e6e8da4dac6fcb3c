package com.mivaro.mobile.epa.riskinfomodule.storage;

import android.content.Context;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Sums File.getTotalSpace over every volume from the hidden getVolumeList, with no readability or
 * type filter.
 */
public class LegacyVolumeSizeReader implements StorageSizeReader {

    @Override
    public long getTotalSize(Context context) {
        StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        long totalSize = 0L;
        try {
            Method getVolumeList = StorageManager.class.getDeclaredMethod("getVolumeList");
            // A null array yields 0 rather than an error.
            StorageVolume[] storageVolumes = (StorageVolume[]) getVolumeList.invoke(sm);
            if (storageVolumes != null) {
                int length = storageVolumes.length;
                Method getPathFile = null;
                for (int idx = 0; idx < length; idx++) {
                    StorageVolume volume = storageVolumes[idx];
                    // The method is looked up once from the first volume's class and reused for
                    // the rest.
                    if (getPathFile == null) {
                        getPathFile = volume.getClass().getDeclaredMethod("getPathFile");
                    }
                    File file = (File) getPathFile.invoke(volume);
                    totalSize += file.getTotalSpace();
                }
            }
            // Bytes divided by 1000, so 1,000,000 bytes gives 1000.
            return totalSize / 1000L;
        } catch (NoSuchMethodException e) {
            LogUtils.e(e);
        } catch (IllegalAccessException e) {
            LogUtils.e(e);
        } catch (InvocationTargetException e) {
            LogUtils.e(e);
        }

        return 0L;
    }

}
