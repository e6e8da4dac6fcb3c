/*
 * Reads a whole file into a byte array by copying it through a 1000-byte buffer into an in-memory
 * stream. It returns null instead of throwing when the file can't be opened or read.
 */
package com.mivaro.webview.jsapi;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FileBytesReader {
    static {
        LogUtils.makeLogTag(FileBytesReader.class);
    }

    /**
     * Returns the full contents. On any IOException, including a missing file, it prints the stack
     * trace and returns null, so callers must check for null. An empty file yields a zero-length
     * array, not null.
     */
    public static byte[] readFileBytes(File filePath) {
        byte[] resultBytes = null;
        FileInputStream fis = null;
        ByteArrayOutputStream baos = null;
        try {
            fis = new FileInputStream(filePath);
            baos = new ByteArrayOutputStream(1000);

            byte[] buffer = new byte[1000];
            int i = -1;
            // read returns how many bytes it filled, which can be fewer than 1000 on the last
            // chunk, and writing only i bytes keeps stale buffer bytes out; e.g. a 2500-byte file
            // is copied as 1000, 1000 and 500.
            while ((i = fis.read(buffer)) != -1) {
                baos.write(buffer, 0, i);
            }
            resultBytes = baos.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (baos != null)
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            if (fis != null)
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        return resultBytes;
    }
}
