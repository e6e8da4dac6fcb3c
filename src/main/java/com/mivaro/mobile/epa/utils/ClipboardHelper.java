package com.mivaro.mobile.epa.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.AssetManager;

import com.mivaro.mobile.epa.utils.classname.NativeLibLoader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

@SuppressWarnings("all")
public class ClipboardHelper {

	static {
		NativeLibLoader.load(ClipboardHelper.class);
	}

	/**
	 * 读assets文本文件
	 */
	public static String readAssetText(Context context, String path) {
		InputStreamReader read = null;
		BufferedReader bufferedReader = null;
		try {
			AssetManager assetManager = context.getResources().getAssets();
			read = new InputStreamReader(assetManager.open(path));
			bufferedReader = new BufferedReader(read);
			String lineTxt = null;
			String txt = "";
			// readLine drops line terminators, so lines are joined with no separator: "a\nb" comes
			// back as "ab". An empty asset gives "".
			while ((lineTxt = bufferedReader.readLine()) != null) {
				txt += lineTxt;
			}
			return txt;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (bufferedReader != null)
					bufferedReader.close();
				if (read != null)
					read.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
		// Reached only when the asset cannot be opened or read.
		return null;
	}

	public static String getClipboardText(Context context){
		try{
		ClipboardManager cmb = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
			if (cmb != null && cmb.hasPrimaryClip() && cmb.getPrimaryClip() != null) {
				if(cmb.getPrimaryClip().getItemCount()>0){
					// getText is null for a clip item without text; toString then throws, and the
					// catch turns that into null.
					CharSequence text = cmb.getPrimaryClip().getItemAt(0).getText();
					return text.toString();
				}
			}
		}catch(Exception e){
			
		}
		return null;
	}
	
	/**
	 * Every failure inside is ignored, so callers get no signal that the clipboard was left
	 * unchanged.
	 */
	public static void clearClipboard(Context context){
		ClipboardManager cmb = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
		if (cmb != null ){
			try{
				ClipData cd = cmb.getPrimaryClip();
				cmb.setPrimaryClip(cd);
				cmb.setText(null);
			}catch(Exception e){
				
			}
		}	
	}
	
}
