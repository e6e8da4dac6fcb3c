package com.mivaro.statistics.json;

/**
 * What a string holds when read as JSON: an object, an array, or neither.
 */
public enum JsonType {
    JSON_TYPE_OBJECT,
    JSON_TYPE_ARRAY,
    JSON_TYPE_ERROR
}
