package com.mivaro.mobile.yunxin.ui.bean;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.apache.http.Header;
import org.apache.http.entity.AbstractHttpEntity;
import org.apache.http.message.BasicHeader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * 文件上传实体: a multipart/form-data body of one or more file parts. A picture is scaled down to
 * the screen size and sent as JPEG; voice and video files go as they are. Writing the body
 * reports its progress in percent to the listener.
 */
public class MultipartEntity extends AbstractHttpEntity {

    /** Told how much of the body has been written, in percent. */
    public interface MultipartProgressListener {
        void onProgress(int percent);
    }

    private static final byte[] CRLF = "\r\n".getBytes();

    private final String boundary = "----" + UUID.randomUUID().toString().replace("-", "");

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    private MultipartProgressListener listener;

    private boolean closed;

    public MultipartEntity() {
        setContentType("multipart/form-data; boundary=" + boundary);
    }

    public void setListener(MultipartProgressListener listener) {
        this.listener = listener;
    }

    /**
     * A picture part, scaled so that it is no larger than width x height.
     */
    public void addPart(String name, File file, boolean isLast, int width, int height) throws IOException {
        byte[] data = scaledJpeg(file, width, height);
        writePart(name, file.getName(), "image/jpeg", new ByteArrayInputStream(data), isLast);
    }

    /**
     * A voice (.amr) or video (.mp4) part, sent as it is.
     */
    public void addMediaPart(String name, File file, boolean isLast) throws IOException {
        String type = file.getName().endsWith(".mp4") ? "video/mp4" : "audio/amr";
        InputStream in = new FileInputStream(file);
        try {
            writePart(name, file.getName(), type, in, isLast);
        } finally {
            in.close();
        }
    }

    private static byte[] scaledJpeg(File file, int width, int height) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            throw new IOException("not a picture: " + file);
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, jpeg);
        bitmap.recycle();
        return jpeg.toByteArray();
    }

    private void writePart(String name, String fileName, String type, InputStream in, boolean isLast) throws IOException {
        out.write(("--" + boundary).getBytes());
        out.write(CRLF);
        out.write(("Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + fileName + "\"").getBytes());
        out.write(CRLF);
        out.write(("Content-Type: " + type).getBytes());
        out.write(CRLF);
        out.write(CRLF);
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        out.write(CRLF);
        if (isLast) {
            out.write(("--" + boundary + "--").getBytes());
            out.write(CRLF);
            closed = true;
        }
    }

    private byte[] body() {
        if (!closed) {
            // no part was marked last: end the body here
            try {
                out.write(("--" + boundary + "--").getBytes());
                out.write(CRLF);
            } catch (IOException ignored) {
                // a byte array stream does not fail
            }
            closed = true;
        }
        return out.toByteArray();
    }

    @Override
    public boolean isRepeatable() {
        return true;
    }

    @Override
    public long getContentLength() {
        return body().length;
    }

    @Override
    public InputStream getContent() {
        return new ByteArrayInputStream(body());
    }

    @Override
    public void writeTo(OutputStream outstream) throws IOException {
        byte[] data = body();
        int written = 0;
        int lastPercent = -1;
        while (written < data.length) {
            int n = Math.min(8192, data.length - written);
            outstream.write(data, written, n);
            written += n;
            int percent = (int) (written * 100L / data.length);
            if (listener != null && percent != lastPercent) {
                lastPercent = percent;
                listener.onProgress(percent);
            }
        }
        outstream.flush();
    }

    @Override
    public boolean isStreaming() {
        return false;
    }

    @Override
    public Header getContentType() {
        return new BasicHeader("Content-Type", "multipart/form-data; boundary=" + boundary);
    }
}
