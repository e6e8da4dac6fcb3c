package com.mivaro.mobile.epa.storage;

import com.mivaro.mobile.epa.cache.CacheMarker;
import com.mivaro.mobile.epa.cache.FileNameGenerator;
import com.mivaro.mobile.epa.http.HeaderProvider;
import com.mivaro.mobile.epa.store.Store2;

import java.io.File;

class ProxyConfig {
    public final File file;
    public final FileNameGenerator storage;
    public final CacheMarker diskUsage;
    public final Store2 sourceFactory;
    public final HeaderProvider headerCache;

    ProxyConfig(File file, FileNameGenerator storage, CacheMarker diskUsage, Store2 sourceFactory, HeaderProvider headerCache) {
        this.file = file;
        this.storage = storage;
        this.diskUsage = diskUsage;
        this.sourceFactory = sourceFactory;
        this.headerCache = headerCache;
    }
}
