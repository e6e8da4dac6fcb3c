package com.mivaro.fpinterface;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.mivaro.fpinterface.DeviceFp.ENV;
import com.mivaro.fpinterface.msa.IdType;

public class DelegatingDeviceFp extends AbstractDeviceFp {
  private DeviceFpInter delegate = null;
  private Context       context  = null;
  
  public DelegatingDeviceFp(Context ctx) {
    this.context = ctx;
  }
  
  @Override
  protected native byte[] a();
  
  @JavascriptInterface
  public native String getFpToken();
  
  @Override
  protected native String b();
  
  // receives a DeviceFpInter implementation
  public native void a(DeviceFpInter delegate);
  
  public String collect(String tag, int code) {
    return delegate != null ? delegate.collect(tag, code) : null;
  }
  
  public String getToken() {
    return delegate == null ? fetchToken(null) : delegate.getToken();
  }
  
  private String fetchToken(FpTokenCallback callback) {
    String token = "";
    try {
      if (TextUtils.isEmpty(this.token)) {
        this.token = generateToken(this.context);
      }
      token = appendSignature(this.token);
      if (callback != null) {
        callback.onSuccess(token);
      }
    } catch (Exception e) {
      token = e.toString();
      if (callback != null) {
        callback.onFail(token);
      }
    }
    return token;
  }
  
  public void setToken(FpTokenCallback callback) {
    if (this.delegate != null) {
      this.delegate.setToken(callback);
    }
  }
  
  public void getToken(FpTokenCallback callback) {
    if (this.delegate == null) {
      fetchToken(callback);
    } else {
      this.delegate.getToken(callback);
    }
  }
  
  public void init(Context context, String appCode, ENV enviroment, String debugUrl) {
    
  }
  
  public native String getMSAID(IdType type);
}
