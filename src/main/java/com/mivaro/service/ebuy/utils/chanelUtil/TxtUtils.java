package com.mivaro.service.ebuy.utils.chanelUtil;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class TxtUtils {
    
    private static final String TAG = "TxtUtils";
    
    /**
     * @param context 用于操作assets文件夹下文件的上下文 
     * @param fileName assets中的文件名称
     * @return 返回assets中的文件内容
     */
    public static String getAssetsFileContent(Context context, String fileName) {
        String content = null;
		
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
    
        byte[] buffer = new byte[1024];
        int len = 0;
        
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(fileName);
            
            while ((len = inputStream.read(buffer)) != -1) {

                baos.write(buffer, 0, len);

            }

            content = baos.toString();
        } catch (IOException e) {
            SuningLog.e(TAG, e);
        } finally {
            // Both streams are closed whether or not reading succeeded. Closing
            // ByteArrayOutputStream has no effect, and its content stays valid.
            try {
                baos.close();
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
            	SuningLog.e(TAG, e);
            }
        }
        
        return content;
    }
    

    /**
     * txt文件读取
     */
    public static String getTxtFileContent(Context context, String path) {
        String content = null;
        File file = new File(path);

        if (!file.exists()) {
            return content;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        byte[] buffer = new byte[1024];
        int len = 0;

        InputStream inputStream = null;

        try {
            inputStream = new FileInputStream(file);
            while ((len = inputStream.read(buffer)) != -1) {

                baos.write(buffer, 0, len);

            }
            content = baos.toString();
        } catch (IOException e) {
            SuningLog.d(TAG, e.getMessage());
        } finally {
            try {
                baos.close();
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                SuningLog.d(TAG, e.getMessage());
            }
        }

        return content;
    }
}
