package com.mivaro.statistics.netcheck;

import com.mivaro.statistics.log.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.UnknownHostException;

public final class PingDiagnoser {
    public static PingDiagnoser instance;

    /**
     * Runs system ping with 5 echo requests and returns stdout, then stderr. A failure line comes
     * first if the exit code is non-zero. Errors yield a single "Ping Fail" line instead of an
     * exception.
     */
    public String pingHost(String host) {
        StringBuilder result = new StringBuilder();
        Process p = null;
        BufferedReader successReader = null;
        BufferedReader errorReader = null;
        try {
            String shellStr = "/system/bin/ping -c 5 " + host;
            p = Runtime.getRuntime().exec(shellStr);
            // Output is read only after the process has exited.
            int exitCode = p.waitFor();
            if (exitCode != 0) {
                result.append("Ping Fail: Host unreachable").append("\n");
            }
            successReader = new BufferedReader(new InputStreamReader(p.getInputStream()));
            errorReader = new BufferedReader(new InputStreamReader(p.getErrorStream()));
            String line;
            while ((line = successReader.readLine()) != null) {
                result.append(line).append("\n");
            }
            while ((line = errorReader.readLine()) != null) {
                result.append(line).append("\n");
            }
        } catch (UnknownHostException e) {
            result.append("Ping Fail: Unknown Host");
        } catch (IOException e) {
            result.append("Ping Fail: IOException");
        } catch (InterruptedException e) {
            result.append("Ping Fail: InterruptedException");
        } finally {
            try {
                if (successReader != null) {
                    successReader.close();
                }
                if (errorReader != null) {
                    errorReader.close();
                }
            } catch (IOException e) {
                Logger.exception("netcheck ping close reader failure, ", e);
            }
            // Destroyed in finally so the process is released even when reading fails.
            if (p != null) {
                p.destroy();
            }
        }
        return result.toString();
    }
}
