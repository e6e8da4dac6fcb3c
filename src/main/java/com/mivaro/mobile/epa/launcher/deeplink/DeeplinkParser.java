package com.mivaro.mobile.epa.launcher.deeplink;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.mivaro.mobile.epa.utils.ClipboardHelper;

import org.json.JSONObject;

public class DeeplinkParser {

    /**
     * Reads the clipboard and returns a token, or null when there is none or any step fails.
     */
    public static DeeplinkToken parse(Context context) {
        if (context == null) {
            return null;
        }

        String copyContent = ClipboardHelper.getClipboardText(context);

        String contents = null;
        if (!TextUtils.isEmpty(copyContent) && copyContent.contains("【") && copyContent.contains("】")) {
            try {
                // Takes the text from the first "【" through the last "】", brackets included, e.g.
                // "x【abc】y" yields "【abc】".
                int from = copyContent.indexOf("【");
                int to = copyContent.lastIndexOf("】");
                contents = copyContent.substring(from, to + 1);
            } catch (Exception e) {

            }
        }

        if (!TextUtils.isEmpty(contents)) {
            try {
                // Flag 0 is Base64.DEFAULT. The decoded bytes become a string in the platform
                // default charset.
                byte[] cs = Base64.decode(contents.getBytes("UTF-8"), 0);
                contents = new String(cs);
                if (!TextUtils.isEmpty(contents)) {
                    JSONObject obj = new JSONObject(contents);
                    String code = obj.optString("a");
                    String type = obj.optString("t");
                    // A token is returned only if at least one of "a" or "t" is non-empty.
                    if (!TextUtils.isEmpty(code) || !TextUtils.isEmpty(type)) {
                        DeeplinkToken token = new DeeplinkToken();
                        token.appCode = code;
                        token.type = type;
                        return token;
                    }

                }
            } catch (Exception e) {

            }

        }

        return null;
    }
}
