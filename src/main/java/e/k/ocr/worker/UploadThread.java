/*
 * Background worker that takes the cached bitmap, compresses it to a JPEG of at most 200 KB,
 * Base64-encodes and scrambles it, and POSTs it with the RSA-wrapped random key as a form body.
 * The reply text goes back to OcrHandler as message 2, a non-200 status or other failure as
 * message 3, and timeouts as message 4. With no usable cached bitmap it sends nothing, so the
 * handler gets no message.
 */
package e.k.ocr.worker;

import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import e.k.ocr.cache.ImageCache;
import e.k.ocr.crypto.EncryptUtil;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;

import org.apache.http.conn.ConnectTimeoutException;

import text.CommonUtils2;

import base.lib.core.common.util.codec.ByteUtil2;

public class UploadThread extends Thread {
	
	private OcrHandler handler;
	
	// 传给SBC服务器的图片压缩质量
	private int quality = 100;
	// 图片压缩质量的递减值
	private int qualityStep = 3;
	
	// 传给SBC服务器图片的最大字节数200K
	private int maxBytes = 200 * 1024;

	public UploadThread(OcrHandler handler) {
		this.handler = handler;
	}
	
	private void sendError(String code) {
		if (handler != null) {
			Message msg = handler.obtainMessage(3);
			if (!TextUtils.isEmpty(code)) {
				// A code appears in parentheses, e.g. 404 gives "(404)"; an empty code yields
				// empty text.
				msg.obj = CommonUtils2.concatThree("(", code, ")");
			} else {
				msg.obj = "";
			}
			handler.sendMessage(msg);
		}
	}
	
	private void sendResult(String result) {
		if (handler != null) {
			Message msg = handler.obtainMessage(2);
			msg.obj = result;
			handler.sendMessage(msg);
		}
	}

	@Override
	public void run() {
		// 从缓存中取出图片，图片为空或已回收时直接return
		Bitmap bitmap = ImageCache.getBitmap();
		if (bitmap == null || bitmap.isRecycled()) {
			return;
		}
		
		// 压缩图片
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		
		byte[] bytes = baos.toByteArray();
		
		// 如果原始图片大小超过maxBytes则循环递减压缩图片质量，直到小于等于maxBytes
		while (bytes.length > maxBytes) {
			baos.reset();
			quality -= qualityStep;
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
			bytes = baos.toByteArray();
		}
		
		// 用Base64进行编码
		String image = Base64.encodeToString(bytes, Base64.NO_WRAP);
		
		URL url;
		
		// URL encoding is needed because Base64 '+' would otherwise be read as a space in a form
		// body.
		try {			
			// imageData为压缩并混淆后的Base64图片数据，randomKey为RSA加密后的随机密钥
			String data = "imageData=" + URLEncoder.encode(EncryptUtil.scramble(image)) 
					+ "&randomKey=" + URLEncoder.encode(EncryptUtil.encryptRandomKey());
			
			url = new URL(ByteUtil2.getServerUrl());
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			
			// 使用URL连接输出
			connection.setDoOutput(true);
			// 使用URL连接输入
			connection.setDoInput(true);
			
			connection.setUseCaches(false);
			connection.setRequestMethod("POST");
			// Connect and read each time out after 5 seconds, which surfaces as message 4 below.
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			
			// 设置POST请求提交的格式
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			// 设置Http连接
			connection.setRequestProperty("Connection", "Keep-Alive");
			// 设置编码
			connection.setRequestProperty("Charset", "UTF-8");
			connection.connect();
			
			// POST请求发送数据
			DataOutputStream dos = new DataOutputStream(connection.getOutputStream());
			// writeBytes keeps only the low byte of each char, which is enough because URL-encoded
			// text is ASCII.
			dos.writeBytes(data);
			dos.flush();
			dos.close();
			
			// POST请求返回数据
			int responseCode = connection.getResponseCode();
			
			if (HttpURLConnection.HTTP_OK == responseCode) {
	            StringBuffer sb = new StringBuffer();
	            String line;
	            String response = new String();
	            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
	            // A newline is appended after every line, so the result text ends with one.
	            while ((line = reader.readLine()) != null) {
	                sb.append(line).append("\n");
	            }
	            reader.close();
	            response = sb.toString();
	            sendResult(response);
			} else {
				sendError(String.valueOf(responseCode));
			}
		} catch (SocketTimeoutException e) {
			// 超时错误
			if (handler != null) {
				// Timeouts carry no text; OcrHandler turns message 4 into refreshOcrTimeout.
				Message msg = handler.obtainMessage(4);
				handler.sendMessage(msg);
			}
		} catch (ConnectTimeoutException e) {
			// 超时错误
			if (handler != null) {
				Message msg = handler.obtainMessage(4);
				handler.sendMessage(msg);
			}
		} catch (Exception e) {
			// Any other failure, including I/O errors while writing or reading, becomes message 3
			// with empty text.
			sendError("");
		}
	}
}
