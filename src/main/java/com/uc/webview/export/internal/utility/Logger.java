package com.uc.webview.export.internal.utility;

import com.uc.webview.export.annotations.Interface;
import com.uc.webview.export.cyclone.LogEntry;

/**
 * Static logging facade; each method asks LogEntry for an entry with a one-letter level code.
 */
@ Interface
public class Logger{
	public static boolean enabled=false;
   	
	public static void debug(String TAG, String message){
    	// create may return null, and the message is then dropped with no error.
    	LogEntry entry = LogEntry.create("d",TAG);
    	if (entry != null) {
    		entry.log(message);
    	}
	}                    

	public static void error(String TAG, String message){                    
    	LogEntry entry = LogEntry.create("e",TAG);
    	if (entry != null) {
    		entry.log(message);
    	}
	}                    

	public static void info(String TAG, String message){                    
    	LogEntry entry = LogEntry.create("i",TAG);
    	if (entry != null) {
    		entry.log(message);
    	}
	}                    

	public static void warn(String TAG, String message){                    
    	LogEntry entry = LogEntry.create("w",TAG);
    	if (entry != null) {
    		entry.log(message);
    	}
	}                    

	// The Throwable overloads hand e to the same entry along with the message.
	public static void debug(String TAG, String message, Throwable e){    
    	LogEntry entry = LogEntry.create("d",TAG);
    	if (entry != null) {
    		entry.log(message,e);
    	}
	}                    

	public static void error(String TAG, String message, Throwable e){                    
    	LogEntry entry = LogEntry.create("e",TAG);
    	if (entry != null) {
    		entry.log(message,e);
    	}
	}                    

	public static void info(String TAG, String message, Throwable e){                    
    	LogEntry entry = LogEntry.create("i",TAG);
    	if (entry != null) {
    		entry.log(message,e);
    	}
	}                    

	public static void warn(String TAG, String message, Throwable e){                    
    	LogEntry entry = LogEntry.create("w",TAG);
    	if (entry != null) {
    		entry.log(message,e);
    	}
	}    
    

}
