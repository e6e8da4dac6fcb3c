package com.mivaro.mmds.reflect.util;

import java.lang.reflect.Member;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

class PrimitiveTypes {

    private static final Class<?>[] PRIMITIVE_CLASSES = { byte.class, short.class, char.class, int.class, long.class, float.class,
            double.class };
    private static final Map<Class<?>, Class<?>> PRIMITIVE_TO_WRAPPER = new HashMap<Class<?>, Class<?>>();
    private static final Map<Class<?>, Class<?>> WRAPPER_TO_PRIMITIVE;
    static {
        PRIMITIVE_TO_WRAPPER.put(boolean.class, Boolean.class);
        PRIMITIVE_TO_WRAPPER.put(byte.class, Byte.class);
        PRIMITIVE_TO_WRAPPER.put(char.class, Character.class);
        PRIMITIVE_TO_WRAPPER.put(short.class, Short.class);
        PRIMITIVE_TO_WRAPPER.put(int.class, Integer.class);
        PRIMITIVE_TO_WRAPPER.put(long.class, Long.class);
        PRIMITIVE_TO_WRAPPER.put(double.class, Double.class);
        PRIMITIVE_TO_WRAPPER.put(float.class, Float.class);
        // void maps to itself, so the loop below leaves it out of WRAPPER_TO_PRIMITIVE.
        PRIMITIVE_TO_WRAPPER.put(void.class, void.class);

        WRAPPER_TO_PRIMITIVE = new HashMap<>();
        for (Class<?> primitiveClass : PRIMITIVE_TO_WRAPPER.keySet()) {
            Class<?> wrapperClass = PRIMITIVE_TO_WRAPPER.get(primitiveClass);
            // Skips identity pairs so every reverse key is a real wrapper class.
            if (!primitiveClass.equals(wrapperClass)) {
                WRAPPER_TO_PRIMITIVE.put(wrapperClass, primitiveClass);
            }
        }
    }

    static boolean isPublicMember(Member member) {
        // Public synthetic members still count as non-public; a null member gives false.
        return member != null && Modifier.isPublic(member.getModifiers()) && !member.isSynthetic();
    }
}
