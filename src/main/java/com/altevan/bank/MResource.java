package com.altevan.bank;

import android.content.Context;

import com.altevan.bank.utils.StringUtil;

/**
 * Resolves resource ids by reflection on <package>.R, so the code does not need the host's R class
 * at compile time.
 */
public class MResource {
    /**
     * Cached after the first lookup, so the first context's package name sticks unless
     * setPackageName replaces it.
     */
    private static String packageName = "";

    public static int getIdByName(Context context, String className, String name) {
        int id = 0;
        if (StringUtil.isEmpty(packageName)) {
            packageName = context.getPackageName();
        }
        try {
            Class<?>[] classes = Class.forName(packageName + ".R").getClasses();
            Class<?> desireClass = null;
            for (int i = 0; i < classes.length; ++i) {
                // Nested class names look like "com.example.R$layout". The part after "$"
                // ("layout") is compared with className.
                if (classes[i].getName().split("\\$")[1].equals(className)) {
                    desireClass = classes[i];
                    break;
                }
            }
            if (desireClass != null)
                id = desireClass.getField(name).getInt(desireClass);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        // Returns 0 when the R class, the nested type or the field is missing. Errors are printed,
        // never thrown.
        return id;
    }

    /**
     * Use this when R lives in a package other than the context's package name.
     */
    public static void setPackageName(String appPackageName) {
        packageName = appPackageName;
    }

}
