package com.mivaro.mobile.epa.NetworkKits.net.toolbox;

import android.text.TextUtils;

import com.mivaro.mobile.epa.NetworkKits.net.other.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 自定义url参数编码
 */
public class CustomURLEncodedUtil {
    /**
     * Joins pairs as name=value with "&". An empty name or value becomes empty text. For example,
     * [(a,"x y"),(b,null)] with UTF-8 gives "a=x+y&b=". A null or empty list gives "". An
     * unsupported encoding is logged and the text built so far is returned.
     */
    public String formatData(List<NameValuePair> params, String encoding) {
        if (params == null || params.isEmpty()){
            return "";
        } else {
            StringBuilder result = new StringBuilder();
            try{
                for (int i = 0, size = params.size(); i < size; i++) {
                    if (i != 0) {
                        result.append("&");
                    }
                    NameValuePair parameter = params.get(i);
                    String name = parameter.getName();
                    String value = "";
                    if (!TextUtils.isEmpty(name)){
                        name = URLEncoder.encode(name, encoding);
                    } else {
                        name = "";
                    }
                    if (!TextUtils.isEmpty(parameter.getValue())){
                        value = URLEncoder.encode(parameter.getValue(), encoding);
                    }
                    result.append(name).append("=").append(value);
                }
            } catch (UnsupportedEncodingException e){
                LogUtils.logException(e);
            }
            return result.toString();
        }
    }
}
