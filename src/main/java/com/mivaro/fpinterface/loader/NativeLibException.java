package com.mivaro.fpinterface.loader;

/**
 * Thrown when the app carries no copy of a native library that the collector needs.
 */
public class NativeLibException extends RuntimeException {
	public NativeLibException(String message) {
		super(message);
	}
}
