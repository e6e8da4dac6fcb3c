package com.mivaro.mobile.epa.webview.resourcecache;

import android.os.Looper;
import android.text.TextUtils;

import com.mivaro.mobile.epa.NetworkKits.net.toolbox.DownLoadConnection;
import com.mivaro.mobile.epa.kits.utils.StringUtil;
import com.mivaro.mobile.epa.ui.init.ApkUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Single worker thread that takes queued resources one at a time, downloads each zip, verifies its
 * MD5 and unpacks it into a folder named after the source id.
 */
public class LocalResourceDownloadManager {

    public interface ResDownloadComplete {
        void resDownloadSuccess(LocalResource localRes);

        void clearOneResource(int sourceId);

        void needCheckNetwork();
    }

    private static LocalResourceDownloadManager mResDownloadManager = null;
    /**
     * Static, and set back to true by every getInstance call, so a stop request lasts only until
     * the next getInstance.
     */
    private static boolean mIsThreadRun = true;

    private List<LocalResource> mResDownloadList = null;
    private Thread mDownloadThread = null;

    private List<LocalResource> mWaitList = null;

    private String mNetType;
    private String zipDir;

    private ResDownloadComplete mDownloadListener = null;

    /**
     * Failed attempts lower this; at zero the loop only sleeps until startTaskForNetChange
     * restores it to 3.
     */
    private int mRetryCount = 3;

    public LocalResourceDownloadManager() {
        mResDownloadList = new ArrayList<LocalResource>();
    }

    /**
     * Lazily created without locking, so the first call should come from one thread.
     */
    public static LocalResourceDownloadManager getInstance() {
        if (mResDownloadManager == null) {
            mResDownloadManager = new LocalResourceDownloadManager();
        }
        mResDownloadManager.resetThreadState();
        return mResDownloadManager;
    }

    private void resetThreadState() {
        mIsThreadRun = true;
    }

    /**
     * Starts at most one live thread per instance; later calls return at once while it is alive.
     */
    private void startDownloadTask() {
        if (mDownloadThread != null && mDownloadThread.isAlive()) {
            return;
        }
        mDownloadThread = new Thread() {
            @Override
            public void run() {
                // Prepares a Looper so that code running on this thread can create a Handler.
                Looper.prepare();
                while (mIsThreadRun) {
                    // Polls every 5 seconds while the queue is empty or retries are used up.
                    if (mResDownloadList.size() == 0 || mRetryCount == 0) {
                        try {
                            sleep(5000);
                        } catch (InterruptedException e) {

                        }
                        continue;
                    } else {
                        // Always works on the head of the list, which stays there until a branch
                        // below removes it.
                        LocalResource localRes = mResDownloadList.get(0);
                        if (localRes == null) {
                            continue;
                        }
                        String packageType = localRes.getPackageType();
                        // Runs on every attempt for this task, including repeat attempts after a
                        // failure.
                        if ("0".equals(packageType)) {
                            if (mDownloadListener != null) {
                                mDownloadListener.clearOneResource(localRes.getSourceId());
                            }
                        }

                        // 检测下载地址和下载网络类型
                        String downloadAddr = localRes.getAddress();
                        if (TextUtils.isEmpty(downloadAddr)) {
                            // 下载地址出错，删除任务
                            synchronized (mResDownloadList) {
                                if (mResDownloadList != null && mResDownloadList.contains(localRes)) {
                                    mResDownloadList.remove(localRes);
                                }
                            }
                            continue;
                        }

                        String downloadNet = localRes.getDownLimit();
                        // Example: downLimit "WIFI" with mNetType "wifi" downloads; with "4g" the
                        // task is parked in the wait list.
                        if (!TextUtils.isEmpty(downloadNet) && !downloadNet.toLowerCase().contains(mNetType)) {
                            // 网络类型不匹配，暂不下载
                            if (mWaitList == null) {
                                mWaitList = new ArrayList<LocalResource>();
                            }
                            mWaitList.add(localRes);

                            synchronized (mResDownloadList) {
                                if (mResDownloadList != null && mResDownloadList.contains(localRes)) {
                                    mResDownloadList.remove(localRes);
                                }
                            }
                            if (mDownloadListener != null) {
                                mDownloadListener.needCheckNetwork();
                            }

                            continue;
                        }


                        // 准备下载
                        DownLoadConnection downLoadConnection = null;
                        InputStream inputStream;
                        FileOutputStream fos = null;
                        BufferedInputStream bis = null;

                        FileInputStream fis = null;
                        ZipInputStream zipInputStream = null;
                        try {
                            downLoadConnection = new DownLoadConnection(downloadAddr);
                            DownLoadConnection.Method getMethod = DownLoadConnection.Method.GET;
                            inputStream = downLoadConnection.getResponseContent(getMethod, null, 15 * 1000, null, null);

                            if (inputStream != null) {
                                // Example: sourceId 12 writes "12.zip" in zipDir and unpacks into
                                // the folder "12" beside it.
                                File file = new File(zipDir, String.valueOf(localRes.getSourceId()) + ".zip");
                                fos = new FileOutputStream(file);
                                bis = new BufferedInputStream(inputStream);

                                byte[] buffer = new byte[1024];
                                int len;
                                while ((len = bis.read(buffer)) != -1) {
                                    fos.write(buffer, 0, len);
                                }

                                inputStream.close();
                            }

                            String md5 = localRes.getMd5();
                            String zipFileName = zipDir + "/" + String.valueOf(localRes.getSourceId()) + ".zip";
                            // On an MD5 mismatch the task is not removed but lowers the retry
                            // count, so it is downloaded again on a later pass while retries remain.
                            if (ApkUtils.checkMd5(zipFileName, md5)) {
                                // 解压
                                String targetDirPath = zipDir + "/" + String.valueOf(localRes.getSourceId());
                                // 目标目录不存在时先创建
                                File targetDirFile = new File(targetDirPath);
                                if (!targetDirFile.exists()) {
                                    targetDirFile.mkdir();
                                }

                                // The trailing separator stops a sibling such as "12abc" from
                                // passing the prefix test for folder "12".
                                String targetDirCanonical = targetDirFile.getCanonicalPath() + File.separator;

                                fis = new FileInputStream(zipFileName);
                                zipInputStream = new ZipInputStream(new BufferedInputStream(fis));
                                ZipEntry zipEntry;
                                String name;
                                byte[] zipbuffer = new byte[1024];
                                // Directory entries are skipped; an entry's parent folders are
                                // created before it is written.
                                while (null != (zipEntry = zipInputStream.getNextEntry())) {
                                    if (zipEntry.isDirectory()) {
                                        continue;
                                    }
                                    name = zipEntry.getName();
                                    if (StringUtil.isEmptyOrNull(name)) {
                                        continue;
                                    }
                                    // Entries naming a parent folder are skipped before their path
                                    // is resolved.
                                    if (name.contains("../")) {
                                        continue;
                                    }

                                    File entryFile = new File(targetDirPath + "/" + name);
                                    // Any entry whose resolved path lies outside the target folder
                                    // is skipped.
                                    if (!entryFile.getCanonicalPath().startsWith(targetDirCanonical)) {
                                        continue;
                                    }
                                    entryFile.getParentFile().mkdirs();

                                    FileOutputStream fileoutputstream = new FileOutputStream(entryFile);
                                    int b;
                                    while ((b = zipInputStream.read(zipbuffer)) != -1) {
                                        fileoutputstream.write(zipbuffer, 0, b);
                                    }
                                    fileoutputstream.close();
                                    zipInputStream.closeEntry();
                                }

                                // Called before the zip is deleted and before the task leaves the
                                // queue.
                                if (mDownloadListener != null) {
                                    mDownloadListener.resDownloadSuccess(localRes);
                                }

                                // 删除zip包
                                File delete = new File(zipFileName);
                                if (delete.exists()) {
                                    delete.delete();
                                }

                                // 删除下载任务记录
                                synchronized (mResDownloadList) {
                                    if (mResDownloadList != null && mResDownloadList.contains(localRes)) {
                                        mResDownloadList.remove(localRes);
                                    }
                                }
                            } else {
                                if (mRetryCount > 0) {
                                    mRetryCount--;
                                }
                            }

                            downLoadConnection.closeConnect();
                        } catch (Exception e) {
                            // Any exception, from the network, the file or the unzip, costs one
                            // retry; the task stays at the head of the queue.
                            if (mRetryCount > 0) {
                                mRetryCount--;
                            }
                        } finally {
                            if (fos != null) {
                                try {
                                    fos.flush();
                                    fos.close();
                                } catch (IOException e) {
                                }
                            }
                            if (bis != null) {
                                try {
                                    bis.close();
                                } catch (IOException e) {
                                }
                            }
                            if (fis != null) {
                                try {
                                    fis.close();
                                } catch (IOException e) {
                                }
                            }
                            if (zipInputStream != null) {
                                try {
                                    zipInputStream.close();
                                } catch (IOException e) {
                                }
                            }
                        }
                    }
                }
            }
        };
        mDownloadThread.start();
    }

    /**
     * Queues the resource and starts the worker on the first call.
     */
    public void addDownloadTask(LocalResource ls) {
        synchronized (mResDownloadList) {
            if (mResDownloadList != null) {
                mResDownloadList.add(ls);

                startDownloadTask();
            }
        }
    }

    /**
     * The loop exits after it finishes the current pass.
     */
    public void notifyDownloadStop() {
        mIsThreadRun = false;
    }

    public void setCurrentNetType(String netType) {
        mNetType = netType;
    }

    public void setDownloadDir(String path) {
        zipDir = path;
    }

    public void setDownloadListener(ResDownloadComplete listener) {
        mDownloadListener = listener;
    }

    /**
     * Called after a network change: restores the retry count and moves parked tasks back into the
     * download queue.
     */
    public void startTaskForNetChange() {
        // 置retry为初始状态
        mRetryCount = 3;

        // 网络变化，将待下载列表重新加入下载队列
        if (mWaitList != null && mWaitList.size() > 0 && mResDownloadList != null) {
            synchronized (mResDownloadList) {
                mResDownloadList.addAll(mWaitList);
            }
            mWaitList.clear();
        }
    }

}
