package com.mivaro.mobile.epa.cache;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 文件缓存，缓存超出限制时，将情况继续缓存
 */
public abstract class BaseFileCache implements CacheMarker {
    /**
     * A single worker runs trims one at a time in submission order, so two trims never delete from
     * a directory concurrently.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Returns at once. An IOException thrown by the trim stays in the discarded Future and never
     * reaches the caller.
     */
    public void submitTrim(File file) throws IOException {
        executor.submit(new TrimTask(file));
    }

    private class TrimTask implements Callable {

        private final File file;

        public TrimTask(File file) {
            this.file = file;
        }

        @Override
        public Object call() throws Exception {
            trimFiles(file);
            return null;
        }
    }

    /**
     * Touches the file, then deletes from its directory every file that canKeep rejects.
     */
    private void trimFiles(File file) throws IOException {
        // The manual touch below runs only when setLastModified reports failure.
        if (file.exists() && !file.setLastModified(System.currentTimeMillis())) {
            RandomAccessFile randomAccessFile;
            long length = file.length();
            // An empty file has no byte to rewrite, so it is deleted and recreated to get a fresh
            // timestamp.
            if (length == 0) {
                if (!file.delete() || !file.createNewFile()) {
                    throw new IOException("Error recreate zero-size file " + file);
                }
            } else {
                // rewrite the last byte to touch the modification time
                randomAccessFile = new RandomAccessFile(file, "rwd");
                randomAccessFile.seek(length - 1);
                byte lastByte = randomAccessFile.readByte();
                randomAccessFile.seek(length - 1);
                randomAccessFile.write(lastByte);
                randomAccessFile.close();
            }

            file.lastModified();
        }

        File parent = file.getParentFile();
        long totalSize = 0;
        List<File> fileList = new LinkedList<>();
        // listFiles yields null if the parent is not a listable directory, and then nothing is
        // deleted.
        File[] files = parent.listFiles();
        if (files != null) {
            fileList = Arrays.asList(files);
            // The comparator's order decides which files are checked, and so deleted, first.
            Collections.sort(fileList, new CacheFiles.FileComparator());
        }
        for (File f : fileList) {
            totalSize += f.length();
        }
        int length = fileList.size();
        // The running size and count drop only after a successful delete, so each check sees what
        // is still on disk.
        for (File f : fileList) {
            if (!canKeep(f, totalSize, length)) {
                long value = f.length();
                if (f.delete()) {
                    length--;
                    totalSize -= value;
                }
            }
        }
    }

    /**
     * totalSize and count cover the files still in the directory, including the one being checked.
     */
    protected abstract boolean canKeep(File file, long totalSize, int count);
}
