package com.mivaro.statistics.device;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files oldest first, by last modification time.
 */
public class FileTimeComparator implements Comparator<File> {

    @Override
    public int compare(File a, File b) {
        return Long.compare(a.lastModified(), b.lastModified());
    }
}
