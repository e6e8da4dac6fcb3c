package com.mivaro.mobile.epa.riskcontrolkba.utils.fenshen;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;

public class SystemUtils {
    final static int BUFFER_SIZE = 512;

    /**
     * Starts sh and writes cmd to its stdin. Closing stdin lets the shell exit after the command.
     * Returns null for a null cmd or on any failure.
     */
    public static String exec(String cmd) {
        if (cmd == null) {
            return null;
        }

        BufferedOutputStream out = null;
        BufferedInputStream in = null;
        Process p = null;

        try {
            p = Runtime.getRuntime().exec("sh");
            out = new BufferedOutputStream(p.getOutputStream());
            in = new BufferedInputStream(p.getInputStream());
            out.write(cmd.getBytes());
            out.write('\n');
            out.flush();
            out.close();

            // Output is read only after the shell has exited.
            p.waitFor();

            String res = getStrFromBufferInputSteam(in);
            return res;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (p != null) {
                p.destroy();
            }
        }
        return null;
    }

    private static String getStrFromBufferInputSteam(BufferedInputStream in) {
        if (null == in) {
            return "";
        }
        byte[] buffer = new byte[BUFFER_SIZE];
        StringBuilder SB = new StringBuilder();
        int len = 0;
        try {
            // Reading stops after the first read shorter than the buffer. A 512-byte read
            // continues; a 300-byte read ends the loop.
            do {
                len = in.read(buffer);
                if (len > 0) {
                    SB.append(new String(buffer, 0, len));
                }
            } while (len >= BUFFER_SIZE);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return SB.toString();
    }
}
