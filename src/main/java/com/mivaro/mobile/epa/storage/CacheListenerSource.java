package com.mivaro.mobile.epa.storage;

public interface CacheListenerSource {
}
