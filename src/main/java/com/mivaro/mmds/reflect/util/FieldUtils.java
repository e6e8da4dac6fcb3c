package com.mivaro.mmds.reflect.util;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class FieldUtils {
    private static Map<String, Field> fieldCache = new HashMap<String, Field>();

    /**
     * 获取指定类中声明的字段，非public字段仅在forceAccess为true时设为可访问后返回，否则返回null
     */
    public static Field getAccessibleField(Class<?> clazz, String fieldName, boolean forceAccess) {
        Preconditions.checkArgument(clazz != null, "The class must not be null");
        Preconditions.checkArgument(!TextUtils.isEmpty(fieldName), "The field name must not be blank/empty");
        try {
            // Only fields declared on clazz itself are found, not inherited ones; a missing field
            // yields null rather than an exception.
            Field field = clazz.getDeclaredField(fieldName);
            if (PrimitiveTypes.isPublicMember(field)) {
                return field;
            }
            // A non-public field without forceAccess also yields null.
            if (forceAccess) {
                field.setAccessible(true);
                return field;
            }
            return null;
        } catch (NoSuchFieldException e) {
        }
        return null;
    }
}
