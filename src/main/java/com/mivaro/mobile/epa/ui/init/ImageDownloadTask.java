package com.mivaro.mobile.epa.ui.init;

import android.os.AsyncTask;
import android.os.Environment;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;

/**
 * Downloads one image into SNEPA on external storage. The file is named by
 * CommonUtils2.getImageFileName, the same helper the loader uses to check whether the file exists.
 */
public class ImageDownloadTask extends AsyncTask<Void, Void, Void> {

    private String url;

    public ImageDownloadTask(String url) {
        this.url = url;
    }

    @Override
    protected Void doInBackground(Void... params) {
        DataInputStream dataInputStream = null;
        FileOutputStream output = null;
        File file = null;
        try {
            URL url = new URL(this.url);
            // The stream opens before storage is checked. When storage is not mounted, nothing is
            // written.
            dataInputStream = new DataInputStream(url.openStream());
            String strSDCardPath = Environment.getExternalStorageState();
            if (strSDCardPath.equals(Environment.MEDIA_MOUNTED)) {
                File tempFile = new File(Environment.getExternalStorageDirectory(), "SNEPA");
                if (!tempFile.exists()) {
                    tempFile.mkdir();
                }
                file = new File(tempFile, CommonUtils2.getImageFileName(this.url));
                output = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int length;
                while ((length = dataInputStream.read(buffer)) > 0) {
                    output.write(buffer, 0, length);
                }
            }

        } catch (Exception e) {
            // Removes a partly written file so a later existence check does not mistake it for a
            // complete image.
            if (file != null && file.exists()) {
                file.delete();
            }
            e.printStackTrace();
        } finally {
            try {
                if (dataInputStream != null)
                    dataInputStream.close();
                if (output != null)
                    output.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
    }
}
