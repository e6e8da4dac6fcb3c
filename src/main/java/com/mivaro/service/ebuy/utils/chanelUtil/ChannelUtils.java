package com.mivaro.service.ebuy.utils.chanelUtil;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import text.CommonUtils2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 渠道工具类
 * 
 */
public class ChannelUtils {
	
    public static final String CONFIG_CHANNEL = "config_channel.txt";// 配置渠道文件名称
    private static final String TAG = "ChannelUtils";
    
    public static final String CHANNEL_ID = "CHANNEL_ID";
    public static final String CHANNEL_NAME = "CHANNEL_NAME";
	
    /**
     * @return 返回CHANNEL_ID信息
     */
    public static String getChannelID(String channelJson) {
        String channelID = null;
        if (!TextUtils.isEmpty(channelJson)) {
            try {
                JSONObject jsonObj = new JSONObject(channelJson);
                channelID = jsonObj.getString(CHANNEL_ID);
            } catch (JSONException e) {
                SuningLog.e(TAG,e);
            }
        }
        return channelID;
    }
    


    /**
     * @param context 用于操作assets文件夹下文件的上下文 Asset渠道配置文件
     * @return 返回assets中的默认配置文件内容
     */
    public static String getChannelJson(Context context) {
        // Reads assets/config_channel.txt. The result is null when the asset cannot be opened.
        String json = TxtUtils.getAssetsFileContent(context,
                CONFIG_CHANNEL);
		
        SuningLog.d(TAG, "json==" + json);
        if (!TextUtils.isEmpty(json)) {
            try {
                json = new String(json.getBytes(), "utf-8");
            } catch (UnsupportedEncodingException e) {
                SuningLog.e(TAG,e);
            }
        }
        return json;
    }
    
    /**
     * @param json 渠道json串
     * @return 返回CHANNEL_Name信息
     */
    public static String getChannelName(String json) {
        String channelName = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObj = new JSONObject(json);
                channelName = jsonObj.getString(CHANNEL_NAME);
            } catch (JSONException e) {
            	SuningLog.e(TAG,e);
            }
        }
        return channelName;
    }
    
    
    
    /**
     * @param context 用于获取应用私有目录的上下文
     * @return 渠道文件路径
     */
    public static String getMetaChanelFilePath(Context context) {
        
        // Mode 0 is MODE_PRIVATE. getDir creates the "chanel" directory if needed, so the parent
        // of this path exists before any write.
        String chanel_file_path = context.getDir("chanel", 0)
                .getAbsolutePath()
                + "/" + CONFIG_CHANNEL;

        return chanel_file_path;

    }
    
        
    /**
     * @param context 用于获取应用私有目录的上下文
     * 获取本地配置文件信息，先检查渠道文件是否存在，不存在则从安装包中解压，失败或内容为空时返回null
     */
    public static String getMetaChannelJson(Context context) {
        String json = null;
        
        String metaChanelFilePath = getMetaChanelFilePath(context);

        // Extraction only runs when no copy exists yet. Later calls read the stored copy even if
        // the package's META-INF entry differs.
        if (!CommonUtils2.fileExists(metaChanelFilePath)) {

            if (!upZipMetaChanelFile(context)) {
                return json;
            }
        }
        json = TxtUtils.getTxtFileContent(context, metaChanelFilePath);
        
        SuningLog.d(TAG, "json==" + json);
        // An empty stored file is treated the same as a missing one.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            json = new String(json.getBytes(), "utf-8");
        } catch (UnsupportedEncodingException e) {
        	SuningLog.w(TAG,e);
        }
            
        return json;
    }
    
    /**
     * 从安装包的META-INF中解压渠道配置文件到应用私有目录
     * @param context
     * @return 是否解压成功
     */
    private static boolean upZipMetaChanelFile(Context context){
        boolean flag =true;
        String chanelFilePath = null;
        ZipFile zipFile =null;

        InputStream inStream = null;
        FileOutputStream fileOutputStream =null;
        File chanelFileName=null;

        try {
            String sourceDir =context.getApplicationInfo().sourceDir;
            SuningLog.i("Robin", "--UpZipOnlyFile---sourceDir----:"+sourceDir);
            zipFile =new ZipFile(sourceDir);

            ZipEntry zipEntry = zipFile.getEntry("META-INF/"+CONFIG_CHANNEL);
            if (zipEntry != null){
                inStream =zipFile.getInputStream(zipEntry);
            }
            if(inStream ==null){
                flag =false;
            }else{

                SuningLog.i("Robin", "--UpZipOnlyFile---inStream----:"+inStream);
                chanelFilePath = getMetaChanelFilePath(context);
                chanelFileName = new File(chanelFilePath);
                // Any earlier copy is removed before the entry is written in its place.
                if(chanelFileName.exists()){
                    chanelFileName.delete();
                }
                SuningLog.i("Robin", "--chanelFilePath-------:"+chanelFilePath);
                fileOutputStream = new FileOutputStream(chanelFilePath);
                int size = 0;
                byte[] buffer = new byte[1024];
                // Copies the entry in 1 KB chunks until read returns -1.
                while ((size = inStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, size);
                }
                fileOutputStream.flush();
                inStream.close();
                fileOutputStream.close();

            }
            zipFile.close();

        } catch (Exception e) {
            flag =false;
            SuningLog.e("Robin", "--UpZipOnlyFile---复制单个文件操作出错----:");
            SuningLog.w(TAG,e);
        }
        return flag;
    }
}
