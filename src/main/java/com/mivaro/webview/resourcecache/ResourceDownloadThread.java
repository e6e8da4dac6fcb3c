package com.mivaro.webview.resourcecache;

import android.os.Looper;
import android.text.TextUtils;

import com.mivaro.mobile.epa.NetworkKits.net.toolbox.DownLoadConnection;
import com.mivaro.mobile.epa.kits.utils.StringUtil;
import com.mivaro.webview.jsapi.ErrorReporter;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Worker that drains the manager's queue one item at a time, always taking the head. An item
 * leaves the queue only when it is skipped, has no URL, or has been unpacked.
 */
class ResourceDownloadThread extends Thread {
    final ResourceDownloadManager manager;

    ResourceDownloadThread(ResourceDownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // Prepares a Looper for this thread once, before the loop. A second prepare on the same
        // thread throws.
        Looper.prepare();
        while (ResourceDownloadManager.running) {
            // Idles in 5 s steps while the queue is empty or the shared retry budget is used up.
            // requeueSkipped resets the budget to 3.
            if(manager.queue.size() == 0 || manager.retriesLeft == 0){
                try {
                    Thread.sleep(5000L);
                } catch (InterruptedException e) {
                }
                continue;
            }
            ResourceInfo info = manager.queue.get(0);
            if(info == null){
                continue;
            }
            // For package type "0" this callback fires before any download is tried.
            if("0".equals(info.getPackageType()) && manager.callback != null){
                manager.callback.onTmMsgResourceFailed(info.getSourceId());
            }
            String requestUrl = info.getResourceAddress();
            if(TextUtils.isEmpty(requestUrl)){
                synchronized(manager.queue){
                    if (manager.queue != null && manager.queue.contains(info))
                        manager.queue.remove(info);
                }
                continue;
            }
            // An empty down limit means no restriction. Otherwise the lowercased limit must
            // contain filterKeyword, so the keyword has to be lowercase to match.
            if(!TextUtils.isEmpty(info.getDownLimit()) && !info.getDownLimit().toLowerCase().contains(manager.filterKeyword)){
                //当前设备不匹配，跳过当下载请求，放入跳过队列
                if(manager.skippedQueue == null){
                    manager.skippedQueue = new ArrayList<ResourceInfo>();
                }
                // Skipped items wait here until requeueSkipped moves them back into the queue.
                manager.skippedQueue.add(info);
                synchronized(manager.queue){
                    if (manager.queue != null && manager.queue.contains(info))
                        manager.queue.remove(info);
                }
                if(manager.callback != null){
                    manager.callback.onSkippedPrepared();
                }
                continue;
            }
            ZipInputStream zipInput = null;
            FileOutputStream fOut = null;
            BufferedInputStream input = null;
            InputStream inputStream = null;
            FileInputStream fIn = null;
            DownLoadConnection download = null;
            try{
                download = new DownLoadConnection(requestUrl);
                inputStream = download.getResponseContent(DownLoadConnection.Method.GET, null, 15000, null, null);
                // With no stream nothing is written, and the check below runs on whatever file is
                // already at that path.
                if(inputStream != null){
                    File tempZip = new File(manager.cacheDir, info.getSourceId()+".zip");
                    fOut = new FileOutputStream(tempZip);
                    input = new BufferedInputStream(inputStream);
                    byte[] buffer = new byte[1024];
                    int n = -1;
                    while((n = input.read(buffer))!= -1){
                        fOut.write(buffer,0,n);
                    }
                    inputStream.close();
                }
                //校验文件MD5
                String fileMd5 = info.getMd5Key();
                // This is the same file as tempZip above, cacheDir/<sourceId>.zip. For example, id
                // 12 gives cacheDir/12.zip.
                String filePath = manager.cacheDir+"/"+info.getSourceId()+".zip";
                if(!ErrorReporter.verifyFile(filePath, fileMd5)){
                    // 校验失败时保留队列中的请求，关闭连接后进入下一轮
                    if(manager.retriesLeft > 0){
                        --manager.retriesLeft;
                    }
                    download.closeConnect();
                    continue;
                }

                //解压ZIP包
                String unzipPath = manager.cacheDir+"/"+info.getSourceId();
                File unzipFile = new File(unzipPath);

                if(!unzipFile.exists()){
                    // mkdir creates one level only, so cacheDir must already exist.
                    unzipFile.mkdir();
                }
                
                fIn = new FileInputStream(filePath);
                zipInput = new ZipInputStream(new BufferedInputStream(fIn));
                byte[] buffer = new byte[1024];
                ZipEntry entry = null;
                while((entry = zipInput.getNextEntry())!= null){
                    if (entry.isDirectory()) {
                        continue;
                    }else {
                        String tempName = entry.getName();
                        if(StringUtil.isEmptyOrNull(tempName)){
                            continue;
                        }
                        // Directory entries are skipped. Parent folders of an entry like "a/b.js"
                        // are created before the file is written.
                        File outFile = new File(unzipFile, tempName);
                        // Drops entries whose resolved path leaves the unzip folder, such as
                        // "../x". The separator suffix also rejects a sibling such as "12abc" for
                        // folder "12".
                        if(!outFile.getCanonicalPath().startsWith(unzipFile.getCanonicalPath() + File.separator)){
                            continue;
                        }
                        File parentDir = outFile.getParentFile();
                        if(parentDir != null && !parentDir.exists()){
                            parentDir.mkdirs();
                        }
                        FileOutputStream fos = new FileOutputStream(outFile);
                        int temp = -1;
                        while((temp = zipInput.read(buffer)) != -1){
                            fos.write(buffer, 0, temp);
                        }
                        fos.close();
                        zipInput.closeEntry();
                    }
                }
                // The callback runs before the temp zip is deleted and before the item leaves the
                // queue.
                if(manager.callback != null){
                    manager.callback.onResourceReady(info);
                }

                File tempFile = new File(filePath);
                if(tempFile.exists()){
                    tempFile.delete();
                }

                synchronized(manager.queue){
                    if (manager.queue != null && manager.queue.contains(info))
                        manager.queue.remove(info);
                }
                download.closeConnect();
            }
            catch(Exception e){
                // All items share one budget. Three failed passes stop every download until
                // requeueSkipped resets it.
                if(manager.retriesLeft > 0){
                    --manager.retriesLeft;
                }
            }
            finally{
                if(fOut != null){
                    try {
                        fOut.flush();
                        fOut.close();
                    } catch (IOException ex) {
                    }
                    fOut = null;
                }
                if(input != null){
                    try {
                        input.close();
                    } catch (IOException ex) {
                    }
                    input = null;
                }
                if(fIn != null){
                    try {
                        fIn.close();
                    } catch (IOException ex) {
                    }
                    fIn = null;
                }
                if(zipInput != null){
                    try {
                        zipInput.close();
                    } catch (IOException e) {
                    }
                    zipInput = null;
                }
            }
        }
    }
}
