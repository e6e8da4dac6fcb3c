package com.mivaro.mobile.epa.riskinfomodule.packages;

import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;

public class ShellUtils {

    /**
     * Runs the command through sh and returns its standard output, or null for an empty command or
     * any failure; standard error is not read.
     */
    public static String execShellCommand(final String command) {
        Process process = null;
        BufferedOutputStream bos = null;
        BufferedInputStream bis = null;
        if (TextUtils.isEmpty(command)) {
            return null;
        }
        try {
            process = Runtime.getRuntime().exec("sh");
            bos = new BufferedOutputStream(process.getOutputStream());
            bis = new BufferedInputStream(process.getInputStream());

            bos.write(command.getBytes());
            bos.write('\n');
            bos.flush();
            // Closing stdin gives sh end of input so it exits and waitFor can return.
            bos.close();
            String result = readStreamToString(bis);
            bis.close();
            process.waitFor();
            return result;
        } catch (Exception e) {
            LogUtils.logException(e);
        }  finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    LogUtils.logException(e);
                }
            }
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    LogUtils.logException(e);
                }
            }
            // The process is destroyed on every path, including after success.
            if (process != null) {
                process.destroy();
            }
        }

        return null;

    }

    /**
     * Reading stops after the first read that returns fewer than 512 bytes; output past that point
     * is not collected. Bytes are decoded with the platform default charset.
     */
    private static String readStreamToString(BufferedInputStream inputStream) {
        StringBuilder sb = new StringBuilder();
        // A null stream yields an empty string, not null.
        if (inputStream == null){
            return "";
        }
        int size = 512;
        byte[] buf = new byte[size];
        int read;
        try {
            do {
                read = inputStream.read(buf);
                if (read > 0) {
                    sb.append(new String(buf, 0, read));
                }
            } while (read >= size);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        return sb.toString();

    }
}
