package com.mivaro.mobile.epa.util;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class RomUtils {

    /**
     * @return 是否是Android8.x的小米机型
     */
    public static boolean isMiuiAndroidO() {

        // API 26 and 27 are Android 8.0 and 8.1. Other levels return false without starting a
        // shell.
        switch (Build.VERSION.SDK_INT) {
            case 26:
            case 27:
                return hasMiuiVersionName();
            default:
                return false;
        }
    }

    /**
     * @return 是否是小米
     */
    public static boolean hasMiuiVersionName() {
        // Reads the MIUI version property through shell getprop and is true only when the first
        // output line is non-empty. Any exception leaves lines empty, so the result is false.
        String[] props = {"ro.miui.ui.version.name"};
        List<String> lines = new ArrayList<>();

        Process process = null;
        DataOutputStream os = null;
        BufferedReader errorStream = null;
        BufferedReader inputStream = null;
        try {
            process = Runtime.getRuntime().exec("sh");
            os = new DataOutputStream(process.getOutputStream());
            for (String value : props) {
                if (!TextUtils.isEmpty(value)) {
                    os.write(("getprop " + value).getBytes());
                    os.writeBytes("\n");
                    os.flush();
                }
            }
            // Without exit the shell keeps waiting for input, and waitFor would not return.
            os.writeBytes("exit\n");
            os.flush();

            process.waitFor();
            inputStream = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            errorStream = new BufferedReader(new InputStreamReader(process.getErrorStream()));
            while ((line = inputStream.readLine()) != null) {
                lines.add(line);
            }
            os.close();
            inputStream.close();
            errorStream.close();
        } catch (IOException ignored) {
        } catch (Exception ignored) {
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
                if (errorStream != null) {
                    errorStream.close();
                }
            } catch (IOException ignored) {
            }
            // Ends the shell even when an exception skipped the exit command.
            if (process != null) {
                process.destroy();
            }
        }


        if (lines.isEmpty()) {
            return false;
        } else {
            return !TextUtils.isEmpty(lines.get(0));
        }
    }
}
