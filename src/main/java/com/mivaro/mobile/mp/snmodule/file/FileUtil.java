package com.mivaro.mobile.mp.snmodule.file;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * File helpers whose copy methods report failure as false rather than throwing IOException.
 */
public class FileUtil {

    /**
	 *字节数组映射为16进制字符串
	 * @param src
	 * @return
	 */
	protected static String bytesToHexString(byte[] src){   
		// Each byte becomes two hex digits, so the buffer grows past its initial capacity for any
		// non-empty input.
		StringBuffer stringBuffer = new StringBuffer(src.length);
		for (int i = 0; i < src.length; i++) {
			// Masking with 0xFF turns the signed byte into 0..255, so -1 gives "ff" and not
			// "ffffffff".
			String r = Integer.toHexString(0xFF & src[i]);
		      // Pads single digits, so byte 5 gives "05" and every byte takes exactly two
		      // characters.
		      if (r.length() < 2) {
		    	  stringBuffer.append(0);
		       }
		      stringBuffer.append(r);
		}
		return stringBuffer.toString();
	}   

	/**
	 * @param closeable
	 *            需要关闭的对象
	 */
	public static void closeStream(Closeable closeable) {
		// A null argument is a no-op, and close failures are swallowed.
		if (null == closeable) return;
		try {
			closeable.close();
		} catch (IOException e) {
		}
	}


	/**
	 * Deletes depth-first, so a directory is emptied before its own delete. The first failure
	 * stops the walk and leaves the entries already removed gone.
	 */
	public static boolean deleteFile(File file){
		 if (file.isDirectory()) 
		  { 
			  String[] children = file.list(); 
		      //递归删除目录中的子目录下 
		      for (int i=0; i<children.length; i++) 
		      { 
		        boolean success = deleteFile(new File(file, children[i])); 
		        if (!success) 
		        { 
		          return false; 
		        } 
		      }
		 } 
		//目录此时为空，可以删除 
		return file.delete();
	}

    /**
     * Prepares the target. An existing file is deleted; otherwise the parent directory is created
     * if missing. A bare name with no parent counts as ready.
     */
    protected static boolean makeCopySure(File file){
    	if(!file.exists()){
    		File folder = file.getParentFile();
            if (folder == null) {
            	return true;
            }
            else if (folder.exists()) {
                return true;
            }else{
            	return folder.mkdirs();
            }
    	}else{ // 否则删除这个文件
    		return file.delete();
    	}
    }
	/**
	 * 获取一个二进制文件,并保存到指定的文件名
	 * @param buffer 缓冲区
	 * @param saveFile 需要保存的位置
	 * @return  true 复制成功，false 复制失败
	 */
    public static boolean save(byte[] buffer, File saveFile){
    	
    	// A null buffer fails at once and never touches saveFile.
    	if(null ==  buffer) return false;
    	boolean copy = false;
		try {
			InputStream inputStream = null;
			inputStream = new ByteArrayInputStream(buffer);
			try {
				copy = copy(inputStream, saveFile);
			} finally {
				inputStream.close();
			}
		} catch (IOException e) {
			copy = false;
		}
		return copy;
       }

      /**
	 * 获取一个二进制文件,并保存到指定的文件名
	 * @param src 源文件
	 * @param saveFile 需要保存的位置
	 * @return  true 复制成功，false 复制失败
	 */
    public static boolean copy(File src, File saveFile){
    	
    	// Each precondition fails before saveFile is changed.
    	if(null == src) return false;
    	if(!src.exists()) return false;
    	if(!src.canRead()) return false;
    	boolean copy = false;
		try {
			InputStream inputStream = null;
			inputStream = new FileInputStream(src);
			try {
				copy = copy(inputStream, saveFile);
			} finally {
				inputStream.close();
			}
		} catch (IOException e) {
			copy = false;
		}
		return copy;
       }
    /**
     * Closes inputStream in every case, including the caller's own stream.
     */
    public static boolean copy(InputStream inputStream, File saveFile) {
		// This may already delete an existing saveFile, even when the copy later returns false.
		if (!makeCopySure(saveFile)) {
			return false;
		} else {
			BufferedOutputStream bufferedOut = null;
			BufferedInputStream bufferedIn = null;
			FileOutputStream fileOut = null;
			try {
				// A null stream falls through and returns false.
				if (inputStream != null) {
					if (saveFile.exists())
						saveFile.delete();
					bufferedIn = new BufferedInputStream(inputStream);
					fileOut = new FileOutputStream(saveFile);
					bufferedOut = new BufferedOutputStream(fileOut);
					byte buffer[] = new byte[8192];
					// read returns -1 only at end of stream; rc bytes of each chunk are written.
					for (int rc = 0; (rc = bufferedIn.read(buffer)) != -1;) {
						bufferedOut.write(buffer, 0, rc);
					}
					// Returns true only after the whole stream is written and flushed. On an
					// IOException a partly written file stays in place.
					fileOut.flush();
					bufferedOut.flush();
					return true;
				}
			} catch (FileNotFoundException e) {
			} catch (IOException e) {
			} finally {
				closeStream(inputStream);
				closeStream(bufferedIn);
				closeStream(fileOut);
				closeStream(bufferedOut);
			}
		}

		return false;
	}
}
