/*
 * Parses the server's JSON reply: responseCode, responseMsg and cardImage default to empty strings
 * when absent, and cardContent is decrypted with EncryptUtil.randomKey and split into &-separated
 * name=value pairs, of which only cardNo is stored. isSuccess tests the code against "0000".
 */
package e.k.ocr.result;

import e.k.ocr.crypto.EncryptUtil;

import com.mivaro.mobile.epa.symencrypt.AesCipher;

import org.json.JSONException;
import org.json.JSONObject;

public class OcrResult {
	
	// 主机返回码
	String responseCode;
	
	// 主机返回结果描述
	String responseMsg;
	
	// 卡号
	String cardNumber;
	
	// 卡图片
	String cardImage;
	
	public OcrResult(String json) {
		JSONObject o = null;
		// A JSONException is swallowed, so fields not yet assigned stay null and the caller gets
		// no exception.
		try {
			o = new JSONObject(json);
			
			responseCode = o.has("responseCode") ? o.getString("responseCode") : "";
			responseMsg = o.has("responseMsg") ? o.getString("responseMsg") : "";
			cardImage = o.has("cardImage") ? o.getString("cardImage") : "";
			
			if (o.has("cardContent")) {
				String cardContent = o.getString("cardContent");
				String decryptedCardContent = AesCipher.decryptWithDefaultKey(EncryptUtil.randomKey, cardContent);
				
		        // bankName=...&cardName=...&cardType=...&cardNo=...
		        String[] cardInfos = decryptedCardContent.split("&");
		        for (String cardInfo : cardInfos) {
		        	if (cardInfo.startsWith("bankName")) {
		        		// A value is everything after the first '=', e.g. "cardNo=1234" gives
		        		// "1234"; matching by prefix lets the pairs come in any order.
		        		String bankName = cardInfo.substring(cardInfo.indexOf("=") + 1);
		        	} else if (cardInfo.startsWith("cardName")) {
		        		String cardName = cardInfo.substring(cardInfo.indexOf("=") + 1);
		        	} else if (cardInfo.startsWith("cardType")) {
		        		String cardType = cardInfo.substring(cardInfo.indexOf("=") + 1);
		        	} else if (cardInfo.startsWith("cardNo")) {
		        		cardNumber = cardInfo.substring(cardInfo.indexOf("=") + 1);
		        	}
		        }
			}
			
			String content = responseMsg + responseCode;
		} catch (JSONException e) {
			e.getMessage();
		}
	}
	
	/**
	 * @return 卡图片字符串
	 */
	public String getCardImage() {
		return cardImage;
	}

	/**
	 * @return 卡号
	 */
	public String getCardNumber() {
		return cardNumber;
	}
	
	/**
	 * @return 识别结果描述
	 */
	public String getResponseMsg() {
		return responseMsg;
	}

	/**
	 * 判断识别结果是否成功
	 * @return true：成功    false：失败
	 */
	public boolean isSuccess() {
		// Calling equals on the constant makes a null responseCode return false instead of
		// throwing.
		return "0000".equals(responseCode);
	}

	/**
	 * 设置卡号
	 */
	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}
	
}
