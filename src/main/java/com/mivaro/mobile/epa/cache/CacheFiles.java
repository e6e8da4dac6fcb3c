package com.mivaro.mobile.epa.cache;

import java.io.File;
import java.util.Comparator;

/**
 * 缓存目录里文件的次序：最久没用过（修改时间最早）的在前，整理缓存时先删。
 */
public final class CacheFiles {

    private CacheFiles() {
    }

    public static final class FileComparator implements Comparator<File> {
        @Override
        public int compare(File lhs, File rhs) {
            return Long.compare(lhs.lastModified(), rhs.lastModified());
        }
    }
}
