package com.mivaro.mobile.mpaas.safekeyboard;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.NetKitApplication;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.symencrypt.AesCipher;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.mpaas.safekeyboard.callback.KeyboardCallback;

import java.util.Map;

import org.json.JSONException;

public class PublicKeyLoader {
  private static String publicKey;

  private int retryCount;
  private Builder config;
  private static KeyboardCallback callback;

  static {
    try {
      System.loadLibrary("native-lib");
    } catch (UnsatisfiedLinkError e) {
      String warning = e.getMessage() + ". Load so failed.";
    }
  }

  PublicKeyLoader(Builder builder) {
    this.config = builder;
  }

  public static String getPublicKey() {
    return publicKey;
  }

  public static boolean hasPublicKey() {
    return !TextUtils.isEmpty(publicKey);
  }

  public static KeyboardCallback getCallback() {
    return callback;
  }

  @RequiresApi(api = Build.VERSION_CODES.DONUT)
  private void requestPublicKey(final String url, final Map<String, String> headers, final Context context) {
    retryCount++;
    String packageName = context.getApplicationInfo().packageName;
    StringBuffer url2 = new StringBuffer(url);
    url2.append("/getSecureKeyBoardPublicKey?version=");
    String sn = VoiceUtils.getVersionConfig(context);

    url2.append(sn);
    String url7 = url2.toString();

    String URL3 = "requestUrl: " + url7;
    NetworkBeanRequest request2 = new NetworkBeanRequest(url7,
        new Response.Listener<NetworkBean>() {
          @Override
          public void onResponse(NetworkBean networkBean) {
            if ("0000".equals(networkBean.getResponseCode())) {
              try {
                String responseData = networkBean.getResult().getString("responseData");
                PublicKeyLoader.publicKey = AesCipher.decryptWithDefaultKey("", responseData);
                if(TextUtils.isEmpty(PublicKeyLoader.publicKey)){
                  VoiceUtils.notifySafeKeyboard("0002","公钥解密失败");
                }
              } catch (JSONException ignore) {

              }
            } else {
              Toast.makeText(context, networkBean.getResponseMsg(), Toast.LENGTH_SHORT).show();
              VoiceUtils.notifySafeKeyboard("UNKOWN",networkBean.getResponseMsg());
            }
          }
        }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError volleyError) {
        // retry up to three attempts in total
        if (retryCount < 3) {
          requestPublicKey(url, headers, context);
        } else {
          VoiceUtils.notifySafeKeyboard("0001","");
        }
      }
    });
    request2.setHeaders(headers);
    VolleyRequestController.getInstance().addToRequestQueue(request2);
  }

  public static Builder createBuilder(@NonNull Context context, @NonNull String baseUrl, @Nullable KeyboardCallback callback) {
    return new Builder(context, baseUrl, callback);
  }

  public static class Builder {
    private String baseUrl;
    private Context context;
    private KeyboardCallback callback;
    private int timeout;
    private Map<String, String> headers;


    private String sdkVersion;
    private int sdkType;

    Builder(Context context, String baseUrl, KeyboardCallback callback) {
      this.context = context;
      this.baseUrl = baseUrl;
      this.callback = callback;
    }

    public void init() {
      PublicKeyLoader loader = new PublicKeyLoader(this);
      if (TextUtils.isEmpty(baseUrl)) {
        throw new IllegalArgumentException("");
      }
      if (!(context instanceof Application)) {
        throw new IllegalArgumentException("content is not an instance of application");
      }
      NetKitApplication.getInstance().setContext((Application) context);

      PublicKeyLoader.callback = callback;

      int f = context.getApplicationInfo().flags;
      int debug = f & ApplicationInfo.FLAG_DEBUGGABLE;
      if (debug != 0) {
        VoiceUtils.notifySafeKeyboard("0009","");
      }

      loader.requestPublicKey(baseUrl, headers, context);
    }

    public Builder setTimeout(int timeout) {
      this.timeout = timeout;
      return this;
    }
    public Builder setHeaders(Map<String, String> headers) {
      this.headers = headers;
      return this;
    }
    public Builder setSdkType(int sdkType) {
      this.sdkType = sdkType;
      return this;
    }
    public Builder setSdkVersion(String sdkVersion){
      this.sdkVersion = sdkVersion;
      return this;
    }
  }

}
