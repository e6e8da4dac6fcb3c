package com.mivaro.statistics.logs;

import java.io.File;
import java.util.Comparator;

/**
 * 按照文件名前17位（时间戳）排序
 *
 */

public final class LogFileNameComparator implements Comparator {
    @Override
    public int compare( Object a, Object b ) {
        // Names must have at least 17 characters, or substring throws. Fixed-width digit stamps
        // sort chronologically as strings.
        String sa = ((File)a).getName().substring(0, 17);
        String sb = ((File)b).getName().substring(0, 17);
        
        return sa.compareTo( sb );
    }
}
