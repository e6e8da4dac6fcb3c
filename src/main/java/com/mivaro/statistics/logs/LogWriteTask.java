package com.mivaro.statistics.logs;

import com.mivaro.statistics.threadpool.TaskRunnable;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * 记录写入到磁盘
 *
 */

public final class LogWriteTask extends TaskRunnable {
	/**
     * 待记录内容
     */
    public final String content;
    
    /**
     * 是否仍未到达上限值强制发送
     */
    public final boolean forceZip;
    
    /**
     * forceSend makes the write zip and upload the current file even below 1 MiB.
     */
    public LogWriteTask(final String content, boolean forceSend) {
		super();
		this.content = content;
		this.forceZip = forceSend;
    }

    /**
     * A rejected task still writes its content, so records already removed from the buffer are not
     * lost.
     */
    @Override
    public void onRejected(ThreadPoolExecutor executor) { // 如果线程池拒绝执行，仍然将记录写入文件
    	LogFileManager.writeToFile(content, forceZip);
    }
    
    @Override
    public void doWork() {
    	LogFileManager.writeToFile(content, forceZip);
    }
}
