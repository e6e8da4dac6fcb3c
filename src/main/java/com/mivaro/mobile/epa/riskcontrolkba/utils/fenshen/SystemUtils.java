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
            // stderr is never read, so the shell discards it instead of filling its pipe.
            out.write("exec 2>/dev/null\n".getBytes());
            out.write(cmd.getBytes());
            out.write('\n');
            out.flush();
            out.close();

            // Output is read to the end before waiting for the shell to exit.
            String res = getStrFromBufferInputSteam(in);
            p.waitFor();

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
            // Reading continues until the end of the stream.
            do {
                len = in.read(buffer);
                if (len > 0) {
                    SB.append(new String(buffer, 0, len));
                }
            } while (len != -1);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return SB.toString();
    }
}
