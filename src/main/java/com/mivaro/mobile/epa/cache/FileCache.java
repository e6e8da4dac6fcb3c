package com.mivaro.mobile.epa.cache;

import com.mivaro.mobile.epa.storage.ProxyException;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 一个音频的缓存文件：下载中写在 "名字.download"，下完改回原名；完成时交给缓存目录整理（超出上限时删最旧的）。
 */
public class FileCache {
    private static final String TEMP_POSTFIX = ".download";

    private final CacheMarker diskUsage;
    public File file;
    private RandomAccessFile dataFile;

    public FileCache(File file, CacheMarker diskUsage) throws ProxyException {
        this.diskUsage = diskUsage;
        File directory = file.getParentFile();
        if (directory != null && !directory.isDirectory() && !directory.mkdirs()) {
            throw new ProxyException("Directory " + directory + " can't be created");
        }
        boolean completed = file.exists();
        this.file = completed ? file : new File(file.getParentFile(), file.getName() + TEMP_POSTFIX);
        try {
            this.dataFile = new RandomAccessFile(this.file, completed ? "r" : "rw");
        } catch (IOException e) {
            throw new ProxyException("Error using file " + this.file + " as disc cache", e);
        }
    }

    public synchronized long available() throws IOException {
        return dataFile.length();
    }

    public synchronized int read(byte[] buffer, long offset, int length) throws IOException {
        dataFile.seek(offset);
        return dataFile.read(buffer, 0, length);
    }

    public synchronized void append(byte[] data, int length) throws IOException {
        if (isCompleted()) {
            throw new IOException("Error append cache: cache file " + file + " is completed!");
        }
        dataFile.seek(available());
        dataFile.write(data, 0, length);
    }

    public synchronized void close() throws IOException {
        dataFile.close();
        diskUsage.submitTrim(file);
    }

    /** 下载完成：改回正式文件名，之后只读。 */
    public synchronized void complete() throws IOException {
        if (isCompleted()) {
            return;
        }
        close();
        String name = file.getName();
        File completedFile = new File(file.getParentFile(), name.substring(0, name.length() - TEMP_POSTFIX.length()));
        if (!file.renameTo(completedFile)) {
            throw new IOException("Error renaming file " + file + " to " + completedFile);
        }
        file = completedFile;
        dataFile = new RandomAccessFile(file, "r");
        diskUsage.submitTrim(file);
    }

    public synchronized boolean isCompleted() {
        return !file.getName().endsWith(TEMP_POSTFIX);
    }
}
