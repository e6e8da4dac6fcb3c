package com.mivaro.service.ebuy.service.network;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.TimeoutCodeError;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.UnknownHostException;

import org.apache.http.conn.HttpHostConnectException;

/**
 * 异步网络请求错误转换助手
 *
 */
public class TaskErrorHandler {

	/** 未知错误 */
	public static final int ERROR_UNKNOWN = 100;

	/** 未知主机地址 */
	public static final int ERROR_UNKNOWN_HOST = 101;

	/** 连接超时 */
	public static final int ERROR_CONNECT_TIMEOUT = 102;

	/** 读取超时 */
	public static final int ERROR_SOCKET_TIMEOUT = 103;

	/** 套接字异常 */
	public static final int ERROR_SOCKET_EXCEPTION = 104;

	/** Http连接异常 */
	public static final int ERROR_HTTP_HOST_CONNECT_EXCEPTION = 105;
	
	/**未连接异常**/
	public static final int ERROR_CONNECT_EXCEPTION = 199;

	/**
	 * Maps a request error to one of the codes above. Null gives ERROR_UNKNOWN.
	 */
	public static int handleTaskError(SuningNetError error) {
		if (error == null) {
			return ERROR_UNKNOWN;
		}
		
		// Any status from 100 up is returned unchanged, so callers receive the HTTP status itself.
		if (error.statusCode >= 100) {
			return error.statusCode;
		}

		if (error.error instanceof TimeoutCodeError) {
			// code 1 means the connect phase timed out
			if (((TimeoutCodeError) error.error).code == 1) {
				return ERROR_CONNECT_TIMEOUT;
			}

			return ERROR_SOCKET_TIMEOUT;
		}
		
		// Apart from timeouts, only the cause is examined, and error.error must not be null here.
		// A missing cause gives ERROR_UNKNOWN.
		Throwable throwable = error.error.getCause();
		if (throwable == null) {
			return ERROR_UNKNOWN;
		}

		if (throwable instanceof UnknownHostException) {
			return ERROR_UNKNOWN_HOST;
		}

		if (throwable instanceof SocketException && !(throwable instanceof ConnectException)) {
			return ERROR_SOCKET_EXCEPTION;
		}

		if (throwable instanceof HttpHostConnectException) {
			return ERROR_HTTP_HOST_CONNECT_EXCEPTION;
		}
		
		if (throwable instanceof ConnectException) {
			return ERROR_CONNECT_EXCEPTION;
		}

		return ERROR_UNKNOWN;
	}
}
