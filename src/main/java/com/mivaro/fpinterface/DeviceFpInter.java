package com.mivaro.fpinterface;

import android.content.Context;

import com.mivaro.fpinterface.msa.IdType;

public interface DeviceFpInter {
	public void init(Context context, String appCode, DeviceFp.ENV env, String url) ;
	
	public String collect(String version, int hookFlag) ;

	public String getToken();
	
	public void getToken(FpTokenCallback callback);
	
	public void setToken(FpTokenCallback callback);
	
	public String getMSAID(IdType type);
}
