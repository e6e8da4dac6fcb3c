// Stand-in for the wanji ETC Bluetooth SDK (com.wanji.etcble): the link to the OBU. No OBU can be
// reached here: the device is the file that the setting "stubs.etc.obu" names (a system property,
// or the environment variable STUBS_ETC_OBU). Each line of it is "<request hex prefix> <reply hex>";
// a reply is the frame's command type, flag and status bytes, then its data. The SDK shares its
// state with the app through app.ble.state.BleState and ProtocolState, which it reaches by name.
package com.wanji.etcble.interfaces;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class ObuLink {
    static boolean initialized;
    static byte[] reply;

    private ObuLink() {
    }

    static String deviceFile() {
        String s = System.getProperty("stubs.etc.obu");
        return s != null ? s : System.getenv("STUBS_ETC_OBU");
    }

    /** The device's lines as {request prefix, reply}, or null when no device is given. */
    static List<String[]> lines() {
        String file = deviceFile();
        if (file == null) {
            return null;
        }
        List<String[]> out = new ArrayList<String[]>();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"))) {
            for (String line; (line = r.readLine()) != null; ) {
                String[] f = line.trim().split("\\s+");
                if (f.length == 2 && !f[0].startsWith("#")) {
                    out.add(new String[] {f[0].toUpperCase(Locale.ROOT), f[1]});
                }
            }
        } catch (IOException e) {
            return null;
        }
        return out;
    }

    static String hex(byte[] b, int len) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < len; i++) {
            s.append(String.format(Locale.ROOT, "%02X", b[i] & 0xFF));
        }
        return s.toString();
    }

    static byte[] bytes(String hex) {
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    static void setStatic(String className, String field, Object value) {
        try {
            Field f = Class.forName(className).getField(field);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object getStatic(String className, String field) {
        try {
            return Class.forName(className).getField(field).get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Object target, String field, Object value) {
        try {
            target.getClass().getField(field).set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object get(Object target, String field) {
        try {
            return target.getClass().getField(field).get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
