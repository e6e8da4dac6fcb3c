package com.mivaro.mobile.epa.cache;

/**
 * Marker type with no members; BaseFileCache implements it.
 */
public interface CacheMarker {
}
