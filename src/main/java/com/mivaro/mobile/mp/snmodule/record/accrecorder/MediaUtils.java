package com.mivaro.mobile.mp.snmodule.record.accrecorder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Joins the pieces of a paused and resumed recording. Each piece is AAC in ADTS frames, which
 * carry their own headers, so the pieces play as one when written one after another.
 */
public class MediaUtils {

    /**
     * False when a piece cannot be read or the file cannot be written.
     */
    public static boolean composeVoiceFile(List<String> pieces, String destPath) {
        try {
            OutputStream out = new FileOutputStream(new File(destPath));
            try {
                byte[] buffer = new byte[8192];
                for (String piece : pieces) {
                    InputStream in = new FileInputStream(piece);
                    try {
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    } finally {
                        in.close();
                    }
                }
            } finally {
                out.close();
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
