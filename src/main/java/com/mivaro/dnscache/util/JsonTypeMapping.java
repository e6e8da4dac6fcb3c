/*
 * Maps each JsonType value, minus one, to the case number that parseJsonObject switches on: OBJECT
 * to 3, ARRAY to 1, PRIMITIVE to 2.
 */
package com.mivaro.dnscache.util;

final class JsonTypeMapping {
    static final int[] SWITCH_MAP = new int[JsonUtils.JsonType.values().length];

    static {
        try {
            SWITCH_MAP[JsonUtils.JsonType.ARRAY- 1] = 1;
        } catch (NoSuchFieldError ignore) {}
        try {
            SWITCH_MAP[JsonUtils.JsonType.PRIMITIVE - 1] = 2;
        } catch (NoSuchFieldError ignore) {}
        try {
            SWITCH_MAP[JsonUtils.JsonType.OBJECT - 1] = 3;
        } catch (NoSuchFieldError ignore) {}
    }
}
