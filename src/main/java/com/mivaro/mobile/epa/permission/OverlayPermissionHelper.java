package com.mivaro.mobile.epa.permission;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.mivaro.mobile.epa.model.moreinfo.SwitchConfigManager2;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OverlayPermissionHelper {

    /**
     * Defaults to true, so below KITKAT the answer is always true. On M and later the system is
     * asked, except for MIUI on 8.0/8.1. From KITKAT up to M, only Flyme, MIUI or config-listed
     * devices get an AppOps check, and every other device reports true.
     */
    public static boolean hasOverlayPermission(Context context) {
        boolean result = true;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean isNeedMoreMiui = false;
            // On MIUI under Android 8.0/8.1 this returns true without calling canDrawOverlays.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O|| Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
                isNeedMoreMiui = isMiuiRom();
            }
            if (isNeedMoreMiui) {
                return true;
            }
            return Settings.canDrawOverlays(context);
        }else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            boolean isMeizu = false;
            try {
                String display = Build.DISPLAY;
                String fingerPrint = Build.FINGERPRINT;
                String versionIncremental = Build.VERSION.INCREMENTAL;
                // Flyme is detected when any of the three build strings contains "Flyme". Empty or
                // null strings are skipped.
                if ((!TextUtils.isEmpty(display) && display.contains("Flyme"))
                        || (!TextUtils.isEmpty(fingerPrint) && fingerPrint.contains("Flyme"))
                        || (!TextUtils.isEmpty(versionIncremental) && versionIncremental.contains("Flyme"))) {
                    isMeizu = true;
                }
            } catch (Exception e) {
                isMeizu = false;
            }
            boolean isNeedMoreMiui = false;
            // The MIUI probe starts a shell, so it is skipped once Flyme is found.
            if (!isMeizu) {
                isNeedMoreMiui = isMiuiRom();
            }
            boolean needCheckOp = isMeizu || isNeedMoreMiui;
            if (!needCheckOp) {
                // Other devices are checked only when the remote config lists them
                SwitchConfigManager2.SwitchItem switchItem = SwitchConfigManager2.getInstance().getItem("videoPlay");
                if (switchItem != null && !TextUtils.isEmpty(switchItem.desc)) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(switchItem.desc);
                        // The check applies only when the device matches no "white" entry and some
                        // "black" entry. If either key is missing, getJSONArray throws and
                        // needCheckOp stays false.
                        needCheckOp = !matchesDevice(jsonObject.getJSONArray("white"))
                                && matchesDevice(jsonObject.getJSONArray("black"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (needCheckOp) {
                try {
                    AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                    Class<?>[] parameterTypes = new Class[3];
                    parameterTypes[0] = Integer.TYPE;
                    parameterTypes[1] = Integer.TYPE;
                    parameterTypes[2] = String.class;
                    // checkOp(int, int, String) is looked up by reflection.
                    Method checkOpMethod = AppOpsManager.class.getMethod("checkOp", parameterTypes);
                    Object[] args = new Object[3];
                    // 24 is the system alert window op
                    args[0] = 24;
                    // Outside a binder transaction this is the app's own uid.
                    args[1] = Binder.getCallingUid();
                    args[2] = context.getApplicationContext().getPackageName();
                    int j = (Integer) checkOpMethod.invoke(appOpsManager, args);
                    // Only MODE_ALLOWED counts. Ignored, errored and default modes all give false.
                    result = j == AppOpsManager.MODE_ALLOWED;
                } catch (Exception e) {
                    // Any reflection or service failure reports the permission as missing.
                    result = false;
                }
            }
        }
        return result;
    }

    /**
     * An entry "maker-model" with exactly one hyphen compares only its model part. Any other entry
     * compares its first segment with the manufacturer. The entry must contain the device value,
     * so "acme-X10" matches a model "X1". A null array matches nothing.
     */
    private static boolean matchesDevice(JSONArray jsonArray) throws JSONException {
        if (jsonArray == null) return false;
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        for (int i = 0, size = jsonArray.length(); i < size; i++) {
            String manufacturerModels = (String) jsonArray.get(i);
            String[] manufacturerModel = manufacturerModels.split("-");
            if (manufacturerModel.length == 2) {
                if (manufacturerModel[1].contains(model)) return true;
            } else {
                if (manufacturerModel[0].contains(manufacturer)) return true;
            }
        }
        return false;
    }

    // Reads the MIUI version property through a shell; a non-empty value means MIUI
    public static boolean isMiuiRom() {
        // Only one property is queried, and only the first output line is used.
        String[] cmds = new String[]{"ro.miui.ui.version.name"};
        List<String> rList = new ArrayList<>();
        if (cmds.length != 0) {
            Process process = null;
            DataOutputStream os = null;
            BufferedReader reader = null;
            BufferedReader errorReader = null;
            try {
                process = Runtime.getRuntime().exec("sh");
                os = new DataOutputStream(process.getOutputStream());
                for (String tmpcmd : cmds) {
                    if (!TextUtils.isEmpty(tmpcmd)) {
                        os.write(("getprop " + tmpcmd).getBytes());
                        os.writeBytes("\n");
                        os.flush();
                    }
                }
                // The shell must exit so that waitFor returns and stdout reaches end of stream.
                os.writeBytes("exit\n");
                os.flush();

                process.waitFor();

                reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

                String lineStr = null;
                errorReader = new BufferedReader(new InputStreamReader(process.getErrorStream()));
                while ((lineStr = reader.readLine()) != null) {
                    rList.add(lineStr);
                }
            } catch (IOException e) {

            } catch (Exception e) {

            } finally {
                try {
                    if (os != null) {
                        os.close();
                    }
                    if (reader != null) {
                        reader.close();
                    }
                    if (errorReader != null) {
                        errorReader.close();
                    }
                } catch (IOException ex) {

                }
                // The process is destroyed on every path, including failures.
                if (null != process) {
                    process.destroy();
                }
            }
        }
        // getprop prints an empty line for an unset property, so a missing property gives false.
        return !rList.isEmpty() && !TextUtils.isEmpty(rList.get(0));
    }

}
