package com.mivaro.mobile.epa.riskinfomodule.util.xposed;

import android.content.Context;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.riskinfomodule.packages.ShellUtils;

import java.io.IOException;

public class XposedIndentUtil {

    static boolean nativeLoaded;

    static {
        try {
            System.loadLibrary("xposedUtil");
            nativeLoaded = true;
        } catch (UnsatisfiedLinkError e) {
            nativeLoaded = false;
            StringBuilder sb = new StringBuilder().append(e.getMessage()).append(". Load so failed. Arch:");
            String arch = null;
            try {
                String cpuPart = RechargeUtil.readCpuInfoField("CPU part");
                // Integer.valueOf with radix 16 rejects a "0x" prefix, so it is stripped first:
                // "0xc07" becomes "c07", which parses to 0xC07.
                if (cpuPart.startsWith("0x") || cpuPart.startsWith("0X")) {
                    cpuPart = cpuPart.substring(2);
                }
                int cpuPartInt = Integer.valueOf(cpuPart, 16);
                switch (cpuPartInt) {
                    case 0x920:
                        arch = "ARM ARM920T";
                        break;
                    case 0x926:
                        arch = "ARM ARM926EJ";
                        break;
                    case 0xB36:
                        arch = "ARM ARM1136";
                        break;
                    case 0xB56:
                        arch = "ARM ARM1156";
                        break;
                    case 0xB76:
                        arch = "ARM ARM1176";
                        break;
                    case 0xC05:
                        arch = "ARM Cortex-A5";
                        break;
                    case 0xC07:
                        arch = "ARM Cortex-A7";
                        break;
                    case 0xC08:
                        arch = "ARM Cortex-A8";
                        break;
                    case 0xC09:
                        arch = "ARM Cortex-A9";
                        break;
                    case 0xC0C:
                        arch = "ARM Cortex-A12";
                        break;
                    case 0xC0E:
                        arch = "ARM Cortex-A17";
                        break;
                    case 0xC0F:
                        arch = "ARM Cortex-A15";
                        break;
                    case 0xC14:
                        arch = "ARM Cortex-R4";
                        break;
                    case 0xC15:
                        arch = "ARM Cortex-R5";
                        break;
                    case 0xC20:
                        arch = "ARM Cortex-M0";
                        break;
                    case 0xC21:
                        arch = "ARM Cortex-M1";
                        break;
                    case 0xC23:
                        arch = "ARM Cortex-M3";
                        break;
                    case 0xC24:
                        arch = "ARM Cortex-M4";
                        break;
                    case 0xD03:
                        arch = "ARM Cortex-A53";
                        break;
                    case 0xD07:
                        arch = "ARM Cortex-A57";
                        break;
                    case 0xF:
                        arch = "Qualcomm Snapdragon S1/S2";
                        break;
                    case 0x2D:
                        arch = "Qualcomm Snapdragon S2/S3";
                        break;
                    case 0x4D:
                        arch = "Qualcomm Snapdragon S4";
                        break;
                    case 0x6F:
                        arch = "Qualcomm Snapdragon 200/400/600/800";
                        break;
                    case 8:
                        arch = "NVIDIA Tegra K1";
                        break;
                    default:
                        // Parts not listed are logged as lowercase hex, for example 0xD08 as
                        // "0xd08".
                        arch = "0x" + Integer.toHexString(cpuPartInt);

                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            LogUtils.i("XposedIndentUtil", sb.append(arch).toString());
        }
    }

    /**
     * The installed-app result depends on XposedAppScanner.scanInstalledApps having run earlier;
     * until then that check is always false. The cheaper checks run first and return early.
     */
    public static boolean isHooked(Context context) {

        boolean hookByInstalled = XposedAppScanner.isXposedInstalled();
        if (hookByInstalled) {
            return true;
        }

        boolean hookByStackTrace = false;
        // Inspect our own stack trace for frames injected by the Xposed bridge
        try {
            // The exception is thrown only to capture the current call stack.
            throw new Exception("custom");
        } catch (Exception e) {
            for (StackTraceElement element : e.getStackTrace()) {
                if ("de.robv.android.xposed.XposedBridge".equals(element.getClassName())) {
                    hookByStackTrace = true;
                    LogUtils.i("XposedIndentUtil-", new StringBuilder("xposed method:").append(element.getMethodName()).toString());
                    break;
                }
            }

            if (hookByStackTrace) {
                return true;
            }

            // This output is only logged and does not affect the result.
            String procMaps = ShellUtils.execShellCommand("/proc/self/maps");
            LogUtils.i("XposedIndentUtil-", "ProcMaps:" + procMaps);

            boolean foundByNative = false;
            try {
                // Calling the native method without the library throws UnsatisfiedLinkError, an
                // Error that the catch below would not handle.
                if (nativeLoaded) {
                    int r = natvieProcMapCheck();
                    // Only a return value of 1 counts as found.
                    foundByNative = (1 == r);
                }
            } catch (Exception ex) {
                LogUtils.logException(ex);
            }

            // The first two flags are always false here, so the result equals foundByNative.
            return hookByInstalled |
                    hookByStackTrace |
                    foundByNative;

        }

    }


    public static native int natvieProcMapCheck();

}
