package com.altevan.bean;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

/**
 * SDK日志操作
 */
public class FHLog {

    public  static  boolean isdebug;
    private static  String PATH;
    private static Context mContext=null;

    /**
     * 写入文件
     * @param msg
     */
    public static  void  addLog(String msg){
        // Nothing is written until isdebug is true and setmContext has set PATH.
        if(!isdebug){
            return;
        }
        if (PATH == null||PATH.equals("")) {
            return;
        }
        File file = new File(PATH, getName(new Date().getTime()));
        // Pruning runs only on the first write of a day, when that day's file is missing. Names
        // sort by date, so the oldest go: with 9 files, 3 are deleted, and today's file then makes
        // 7.
        if (!file.exists()) { //文件不存在时创建目录，或只保留最近6个日志文件
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            } else {
                File[] fs= file.getParentFile().listFiles();
                if(fs!=null&&fs.length>6){
                    Arrays.sort(fs);
                    for(int i = 0; i < fs.length; i++) {
                        if(i<fs.length-6){
                            fs[i].delete();
                        }
                    }
                }
            }
        }
        try {
            RandomAccessFile br = new RandomAccessFile(file, "rw");
            // Seeking to the end appends, so all calls on one day go to the same file. Any failure
            // drops the entry silently.
            br.seek(file.length());
            br.write(getMsg(msg).getBytes("UTF-8"));
            br.write("\n".getBytes());
            br.close();
        } catch(Exception e1) {
        }
    }



    private static  String getMsg(String msg){
        // A line reads like "<SDKVERSION>--14:03:07:250: msg". The date appears only in the file
        // name.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss:SSS");
        Date date=new Date();
        return URLCons.SDKVERSION+"--"+formatter.format(date.getTime())+": "+msg;
    }

    private static String getName(long time){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(time)+".txt";
    }

    public static Context getmContext() {
        return mContext;
    }

    public static void setmContext(Context context) {
        FHLog.mContext = context;
        if(mContext!=null){
            // A null context leaves PATH as it was.
            PATH=context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getParent()+"/log";
        }

    }

}
