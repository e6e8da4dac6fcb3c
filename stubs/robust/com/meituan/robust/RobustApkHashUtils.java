// Stand-in for Meituan Robust's RobustApkHashUtils (com.meituan.robust): reads the hash that the
// build writes into the apk's assets as "robust.apkhash", or "" where there is none.
package com.meituan.robust;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class RobustApkHashUtils {
    public static String readRobustApkHash(Context context) {
        try (InputStream in = context.getAssets().open("robust.apkhash")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[256];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8).trim();
        } catch (Exception e) {
            return "";
        }
    }
}
