package com.mivaro.webview.resourcecache;

import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Lookups check the in-memory maps first and fall back to ResourceCacheDao. Only non-null results
 * are cached, so a miss queries the database every time.
 */
public class ResourceCacheManager {

    /** 安装包文件根目录 **/
    private String cacheRoot = null;
    /** 单例对象 **/
    private static ResourceCacheManager instance = null;
    /** 按名称索引的资源集合词典 */
    private Map<String, ResourceInfo> resourceByName = null;
    /** 按ID索引的资源集合词典 */
    private Map<String, ResourceInfo> resourceByIndex = null;
    /** 资源信息持久化操作类实例 */
    private ResourceCacheDao resourceStore = null;

    /**
     * 获取资源管理对象实例
     *
     * @return 当前类的实例
     */
    public static ResourceCacheManager getInstance() {

        if (instance == null) {

            instance = new ResourceCacheManager();
        }

        return instance;
    }

    /**
     * 构造函数，创建资源词典及初始化持久化数据库操作类，获取应用缓存根目录
     */
    public ResourceCacheManager() {
        resourceByIndex = Collections.synchronizedMap(new HashMap<String, ResourceInfo>());
        resourceByName = Collections.synchronizedMap(new HashMap<String, ResourceInfo>());
        resourceStore = ResourceCacheDao.getInstance();
        // The trailing "/" lets cacheRoot + sourceId name a resource folder, so id 12 gives
        // ".../12". Mode 0 is Context.MODE_PRIVATE.
        cacheRoot = EpaKitsApplication.getInstance().getDir("resourceCache", 0).toString() + "/";
    }

    /**
     * 按URL或文件名查询资源
     *
     * @param name URL地址或文件名称
     *
     * @return 资源信息对象，否则返回<code>null</code>
     */

    public ResourceInfo findByUrl(String name) {

        if (TextUtils.isEmpty(name)) {
            return null;
        }

        if (null == resourceByName) {

            resourceByName = new HashMap<String, ResourceInfo>();
        }

        if (null != resourceByName.get(name)) {

            return resourceByName.get(name);
        }

        if (resourceStore != null) {
            ResourceInfo value = resourceStore.getResByUrl(name);

            if (value != null) {
                resourceByName.put(name, value);

                return value;
            }
        }


        return null;
    }

    /**
     * Persists the record first, then empties both maps so later lookups reload from the database.
     */
    public void clearAll(ResourceInfo info) {

        if (resourceStore != null) {

            resourceStore.updateResource(info);
        }

        if (resourceByName != null && resourceByName.size() > 0) {
            resourceByName.clear();
        }

        if (resourceByIndex != null && resourceByIndex.size() > 0) {
            resourceByIndex.clear();
        }

    }

    /**
     * 查询资源信息
     *
     * @param id 资源文件索引ID
     *
     * @return 资源信息对象
     */
    public ResourceInfo findById(int id) {

        // Negative ids are rejected. Ids are keyed as decimal strings, so 7 becomes "7".
        if (id < 0) {
            return null;
        }

        if (null == resourceByIndex) {

            resourceByIndex = new HashMap<String, ResourceInfo>();
        }

        if (null != resourceByIndex.get(String.valueOf(id))) {

            return resourceByIndex.get(String.valueOf(id));
        }

        if (resourceStore != null) {
            ResourceInfo value = resourceStore.getResById(id);

            if (value != null) {
                resourceByIndex.put(String.valueOf(id), value);

                return value;
            }
        }

        return null;
    }

    /**
     * 删除资源信息
     *
     * @param info 资源信息对象
     */
    public void deleteResource(ResourceInfo info) {

        if (info == null || info.getSourceId() < 0) {

            return;
        }

        if (resourceByIndex != null) {

            resourceByIndex.remove(String.valueOf(info.getSourceId()));
        }

        removeNameEntries(info.getSourceId());

        if (resourceStore != null) {

            resourceStore.deleteResById(info.getSourceId());
        }

        try {
            File theCacheFolder = new File(cacheRoot + String.valueOf(info.getSourceId()));
            // Only plain files are removed. If subfolders remain, the folder delete returns false
            // and the result is ignored.
            if (theCacheFolder.exists() && theCacheFolder.isDirectory()) {
                File[] fileList = theCacheFolder.listFiles();
                if (fileList != null && fileList.length > 0) {
                    for (int i = 0; i < fileList.length; i++) {
                        File theFile = fileList[i];
                        if (theFile != null && theFile.isFile()) {
                            theFile.delete();
                        }
                    }
                }

                theCacheFolder.delete();
            }
        } catch (Exception err) {
        }
    }

    /**
     * 持久化保存资源信息
     *
     * @param info 资源信息对象
     */
    public void saveResource(ResourceInfo info) {
        if (info != null && resourceStore != null) {
            resourceStore.insertResource(info);
        }
    }

    /**
     * Removes every name-keyed entry that refers to the given resource id.
     */
    private void removeNameEntries(int sourceId) {
        if (resourceByName == null) {
            return;
        }
        synchronized (resourceByName) {
            Iterator<ResourceInfo> it = resourceByName.values().iterator();
            while (it.hasNext()) {
                ResourceInfo item = it.next();
                if (item != null && item.getSourceId() == sourceId) {
                    it.remove();
                }
            }
        }
    }

    /**
     * 在后台线程中清理未包含在可用列表中的已记录资源
     */
    public void cleanupExcept(String theAvailablePackage) {
        // Matching is a substring test on the whole string. For example, recorded id "1" is kept
        // when the string contains "12".
        if (TextUtils.isEmpty(theAvailablePackage)) {
            return;
        }

        if (resourceStore != null) {
            List<String> theRecordedIds = resourceStore.getRecordedSrcIds();
            if (theRecordedIds.size() > 0) {
                List<ResourceInfo> theItems2Cleanup = new ArrayList<>();
                for (int i = 0; i < theRecordedIds.size(); ++i) {
                    if (!theAvailablePackage.contains(theRecordedIds.get(i))) {
                        // Records are read on the calling thread; only the deletion runs in the
                        // background.
                        theItems2Cleanup.add(resourceStore.getResByIdStr(theRecordedIds.get(i)));
                    }
                }

                // A new thread starts on every call, even when the cleanup list is empty.
                new CacheCleanupThread(theItems2Cleanup).start();
            }
        }
    }

    private class CacheCleanupThread extends Thread {
        private List<ResourceInfo> items = null;

        public CacheCleanupThread(List<ResourceInfo> items) {
            // Copies the list so later changes by the caller do not reach this thread.
            this.items = new ArrayList<>();
            this.items.addAll(items);
        }

        @Override
        public void run() {
            if (items != null && items.size() > 0) {
                for (int i = 0; i < items.size(); ++i) {
                    ResourceInfo info = items.get(i);
                    if (info != null && info.getSourceId() >= 0) {
                        if (resourceByIndex != null) {

                            synchronized (resourceByIndex) {
                                resourceByIndex.remove(String.valueOf(info.getSourceId()));
                            }
                        }

                        removeNameEntries(info.getSourceId());

                        if (resourceStore != null) {
                            synchronized (resourceStore) {
                                resourceStore.deleteResById(info.getSourceId());
                            }
                        }

                        try {
                            // Uses the same cacheRoot/<sourceId> layout as deleteResource.
                            File theCacheFolder = new File(cacheRoot + String.valueOf(info.getSourceId()));
                            if (theCacheFolder.exists() && theCacheFolder.isDirectory()) {
                                File[] fileList = theCacheFolder.listFiles();
                                if (fileList != null && fileList.length > 0) {
                                    for (int n = 0; n < fileList.length; ++n) {
                                        File theFile = fileList[n];
                                        if (theFile != null && theFile.isFile()) {
                                            theFile.delete();
                                        }
                                    }
                                }

                                theCacheFolder.delete();
                            }
                        } catch (Exception err) {
                        }
                    }
                }
            }
        }
    }
}
