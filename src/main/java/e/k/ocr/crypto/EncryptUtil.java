/*
 * Prepares card images for upload: encryptRandomKey returns a symmetric key wrapped with an RSA
 * public key, and scramble hides random characters in Base64 image text and records their
 * positions at its middle, which unscramble reads back to strip them. The plain key stays in the
 * public static randomKey, where OcrResult reads it to decrypt the server's reply.
 */
package e.k.ocr.crypto;

import com.mivaro.mobile.epa.kits.common.Environment_Config;

import text.CommonUtils2;

public class EncryptUtil {
	
	public static String randomKey;
	
	/**
     * 生成随机密钥并用RSA公钥加密
     */
    public static String encryptRandomKey() {
    	// The key is generated only on the first call and reused, so the key sent with a request
    	// is the same one later used to decrypt its reply.
    	if (randomKey == null) {
        	randomKey = com.mivaro.mobile.epa.symencrypt.SymCrypto.generateRandomKey();
    	}
    	CommonUtils2.newBuilderString("random = ").append(randomKey).toString();
    	String publicKey;
    	// The isPrd flag picks which of the two embedded public keys wraps the key.
    	if (Environment_Config.getInstance().isPrd) {
    		publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC1BzgtgosA/eJCRO9hOfIhWI8QfQyBX09LchO7MOgfB2kH+pIkH9mVx1TAztCh20z4hDLhpVv3M765QnL+PaCq5WfsdOvD2fvLD8QRPa0q7FTehNxI4+EjmeiHQyVMNGjd6/dwEG7zHL51jt1Gc7eREz2/DlTOTqsEbq4SP9yTHQIDAQAB"; 
    	} else {
    		publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDuKRIgiv3kWLOvabFD1NSEEuimnw9b1XN6/JeWpwMsfJ7IAZzDfqRNEDoA6adVH6KuZUOwlsDQvFIzz7qlBkrft0VJArDUp71ES4IpEpb+udYFTcas03cBAQRfWiBjTsz1OsdwKReUdUSqSxCidJfwJs69BrM2qBVgGyCB+A0nfQIDAQAB";
    	}
        return com.mivaro.mobile.epaencryption.RSAEncrypt.encryptByPublicKey(randomKey, publicKey);
    }
	
	/**
	 * 对Base64图片插入随机字符进行混淆
	 */
    public static String scramble(String b64Image) {
        // Null input or input of 528 characters (176*3) or fewer gives an empty string; longer
        // input keeps both offsets, at most 254 from each end, inside the text.
        if (b64Image == null || b64Image.length() <= 176 * 3) {
            return "";
        }
        // Filler characters come from the standard Base64 alphabet, so the output still reads as
        // Base64.
        char[] base64 = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
        int n = base64.length;
        int iA = (int) (Math.random() * 155 + 100);// 100~254
        int lA = (int) (Math.random() * 8 + 1);// 1~8
        int iB = (int) (Math.random() * 155 + 100);
        int lB = (int) (Math.random() * 8 + 1);
        // Every value is below 256, so %02x always yields two hex digits, e.g. 200 gives "c8" and
        // 5 gives "05", making an 8-character header in total.
        String iAstr = String.format("%02x", iA);
        String lAstr = String.format("%02x", lA);
        String iBstr = String.format("%02x", iB);
        String lBstr = String.format("%02x", lB);
        String randomIndexA = "" + iA;
        String randomIndexB = "" + iB;
        StringBuffer sbA = new StringBuffer();
        StringBuffer sbB = new StringBuffer();
        for (int i = 0; i < lA; i++) {
            int tempInt = (int) (n * Math.random());
            char C = base64[tempInt];
            sbA.append(C);
        }
        for (int i = 0; i < lB; i++) {
            int tempInt = (int) (n * Math.random());
            char C = base64[tempInt];
            sbB.append(C);
        }
        String randomStringA = sbA.toString();
        String randomStringB = sbB.toString();
        StringBuffer sb01 = new StringBuffer(CommonUtils2.concatFour(iAstr, lAstr, iBstr, lBstr)).reverse();
        //在Base64中插入随机字符
        String b64Scr = b64Image;
        final int originLen = b64Scr.length();
        StringBuffer newb64Scr = new StringBuffer();
        // Puts lA filler characters after the first iA characters and lB more before the last iB;
        // e.g. a 600-character image with iA 200, lA 5, iB 100 and lB 3 grows to 608.
        newb64Scr.append(b64Scr.substring(0, iA)).append(sbA).append(b64Scr.substring(iA, originLen - iB)).append(sbB).append
        (b64Scr.substring(originLen - iB));
        b64Scr = newb64Scr.toString();
        //将随机字节sb01插入到b64Scr中间
        final int len01 = b64Scr.length();
        StringBuffer b64SrcNew = new StringBuffer();
        // The reversed header goes in at the midpoint: in the example at 608/2 = 304, giving 616
        // characters, so unscramble finds it again as the 8 characters starting at 616/2 - 4 =
        // 304.
        b64SrcNew.append(b64Scr.substring(0, len01 / 2)).append(sb01).append(b64Scr.substring(len01 / 2, len01));
        b64Scr = b64SrcNew.toString();
        return b64Scr;
    }
    
    /**
     * 对混淆后的Base64图片进行还原
     */
    public static String unscramble(String b64Image) {
        // Same length guard as scramble; input not made by scramble can throw
        // NumberFormatException or StringIndexOutOfBoundsException.
        if (b64Image == null || b64Image.length() <= 176 * 3) {
            return "";
        }
        char[] base64 = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
        int n = base64.length;
        // 还原后的字符串
        StringBuffer destSB = new StringBuffer();
        // 读取中间插入的8个字符
        final int half16Len = b64Image.length() / 2;
        // Reversing the middle 8 characters restores the order iA, lA, iB, lB, each read as two
        // hex digits.
        StringBuffer ind16Str = new StringBuffer(b64Image.substring(half16Len - 4, half16Len + 4)).reverse();
        String b64Scr1 = b64Image;
        b64Scr1 = b64Scr1.substring(0, half16Len - 4).concat(b64Scr1.substring(half16Len + 4));
        int newINum = Integer.parseInt(ind16Str.substring(0, 2), 16);
        int newLNum = Integer.parseInt(ind16Str.substring(2, 4), 16);
        int newINumB = Integer.parseInt(ind16Str.substring(4, 6), 16);
        int newLNumB = Integer.parseInt(ind16Str.substring(6, 8), 16);
        String odrStr = "" + newINum;
        String ladStr = "" + newLNum;
        String odrStrB = "" + newINumB;
        String ladStrB = "" + newLNumB;
        destSB.append(b64Scr1.substring(0, newINum));
        // With the example numbers this keeps 0..200, skips 5 filler characters, keeps 205..505,
        // skips 3, and keeps the last 100, restoring the original 600 characters.
        destSB.append(b64Scr1.substring(newINum + newLNum, b64Scr1.length() - newLNumB - newINumB));
        destSB.append(b64Scr1.substring(b64Scr1.length() - newINumB));
        
        return destSB.toString();
    }
    
}
