package com.mivaro.webview.resourcecache;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the download queue and the settings that ResourceDownloadThread reads directly. The queue
 * list also serves as the lock for its own changes.
 */
public class ResourceDownloadManager {

    /** 当前管理类实例 **/
    private static ResourceDownloadManager instance = null;

    /** 资源下载队列 **/
    List<ResourceInfo> queue = null;
    /** 资源下载线程 **/
    private Thread worker = null;
    /** 是否继续运行 **/
    static boolean running = true;
    /** 缓存根目录 */
    String cacheDir;

    /** 过滤条件 **/
    String filterKeyword;
    
    /** 跳过的队列 **/
    List<ResourceInfo> skippedQueue = null;

    /** 下载资源结果回调 **/
    ResourceCallback callback = null;

    /** remaining retry times **/
    int retriesLeft = 3;

    /**
     * 获取资源管理类实例
     * @return 资源管理实列
     **/
    public static ResourceDownloadManager getInstance() {
        if (instance == null) {
            instance = new ResourceDownloadManager();
        }
        // Every call sets running back to true, undoing an earlier stop.
        instance.resume();
        return instance;
    }


    /**
     * 资源管理类构造函数，创建任务队列
     */
    public ResourceDownloadManager() {
        queue = new ArrayList<ResourceInfo>();
    }

    /**
     * 保存缓存目录路径对象
     * @param cacheDir 缓存根目录
     */
    public void setCacheDir(String cacheDir){
        this.cacheDir = cacheDir;
    }

    /**
     * 把资源请求放入等到下载队列中
     * @param info 资源信息对象
     */
    public void enqueue(ResourceInfo info){
        synchronized(queue){
            if (queue != null) {
                queue.add(info);
                // 下载线程尚未创建或已结束时，创建并启动
                if (worker == null || !worker.isAlive()) {
                    worker = new ResourceDownloadThread(this);
                    worker.start();
                }
            }
        }
    }

    /** 把此前跳过的任务重新加入队列，允许重新执行 **/
    public void requeueSkipped(){
        // The reset happens even when nothing was skipped, which lets a worker stalled by failures
        // continue.
        retriesLeft = 3;
        if(skippedQueue != null && skippedQueue.size() > 0 && queue != null){
            synchronized (queue) {
                queue.addAll(skippedQueue);
            }
            skippedQueue.clear();
        }
    }

    /**
     * 设置下载任务结果回调接口对象
     * @param callback 回调接口对象
     */
    public void setCallback(ResourceCallback callback) {
        this.callback = callback;
    }

    /**
     * 设置过滤条件，用于筛掉指定类型的数据包下载请求
     * @param keyword 过滤条件
     */
    public void setFilterKeyword(String keyword) {
        filterKeyword = keyword;
    }

    /** 主动停止下载线程 **/
    public void stop(){
        // The worker checks this flag only at the top of its loop, so it ends after the current
        // pass or after a sleep of up to 5 s.
        running = false;
    }
    
    private void resume() {
        running = true;
    }

    
    /**
     * 定义资源下载的回调接口
     **/
    public interface ResourceCallback {
        /**
         * 资源已准备好，但没有被执行
         * @param info 资源对象
         */
        void onResourceReady(ResourceInfo info);

        /**
         * 有请求被当前设备跳过
         */
        void onSkippedPrepared();

        /**
         * Receives the source id of a package-type "0" item, sent before its download starts.
         */
        void onTmMsgResourceFailed(int id);
    }

}
