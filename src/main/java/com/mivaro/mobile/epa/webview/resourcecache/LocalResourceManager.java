package com.mivaro.mobile.epa.webview.resourcecache;

import android.text.TextUtils;

import com.mivaro.webview.resourcecache.ResourceCacheDao;
import com.mivaro.webview.resourcecache.ResourceCacheManager;
import com.mivaro.webview.resourcecache.ResourceInfo;

import java.util.List;

/**
 * The H5 static resources that LocalResourceService downloads, as the web view client and the
 * splash screen see them. Records and files are those of ResourceCacheManager: a record per source
 * id and the unpacked files under the "resourceCache" folder, one subfolder per source id.
 */
public class LocalResourceManager {

    private static LocalResourceManager instance = null;

    private final ResourceCacheManager store;

    private LocalResourceManager() {
        store = ResourceCacheManager.getInstance();
    }

    public static synchronized LocalResourceManager getInstance() {
        if (instance == null) {
            instance = new LocalResourceManager();
        }
        return instance;
    }

    /**
     * The source id named by the description of the "htmlCache" switch, shared by every page that
     * has no resource of its own; -1 when the description is empty, "null" or not a number.
     */
    public static int getPublicResId(String desc) {
        int id = -1;
        if (!TextUtils.isEmpty(desc) && !"null".equalsIgnoreCase(desc)) {
            try {
                id = Integer.valueOf(desc);
            } catch (Exception e) {
            }
        }
        return id;
    }

    /**
     * Images are stored with the parameter "from=mobile" on their address. Takes the encoded
     * address of a resource and gives the encoded name its file has in the cache; null gives "".
     */
    public static String handleImageUri(String encodedUrl) {
        if (TextUtils.isEmpty(encodedUrl)) {
            return "";
        }
        String lower = encodedUrl.toLowerCase();
        if ((lower.contains(".jpg") || lower.contains(".png")) && !encodedUrl.contains("from%3Dmobile")) {
            if (lower.contains(".jpg%3f") || lower.contains(".png%3f")) {
                return encodedUrl + "%26from%3Dmobile";
            }
            return encodedUrl + "%3Ffrom%3Dmobile";
        }
        return encodedUrl;
    }

    /**
     * The resource whose page list holds the page address, or null.
     */
    public LocalResource getResourceByUrl(String pageUrl) {
        return toLocalResource(store.findByUrl(pageUrl));
    }

    public LocalResource getResourceById(int sourceId) {
        return toLocalResource(store.findById(sourceId));
    }

    /**
     * Deletes every recorded resource with its files.
     */
    public void clearAllResource() {
        List<String> ids = ResourceCacheDao.getInstance().getRecordedSrcIds();
        for (String id : ids) {
            ResourceInfo info = store.findById(Integer.parseInt(id));
            if (info != null) {
                store.deleteResource(info);
            }
        }
    }

    private static LocalResource toLocalResource(ResourceInfo info) {
        if (info == null) {
            return null;
        }
        LocalResource resource = new LocalResource();
        resource.setSourceId(info.getSourceId());
        resource.setAddress(info.getResourceAddress());
        resource.setUrls(info.getUrlList());
        resource.setVersion(info.getMaxVersion());
        resource.setDownLimit(info.getDownLimit());
        resource.setForceFlag(info.getForceFlag());
        resource.setMd5(info.getMd5Key());
        resource.setPackageType(info.getPackageType());
        return resource;
    }
}
