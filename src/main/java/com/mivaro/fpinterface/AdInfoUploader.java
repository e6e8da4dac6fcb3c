package com.mivaro.fpinterface;

import android.text.TextUtils;

import com.mivaro.fpcore.util.NetworkClient;

import java.net.URLEncoder;
import java.util.Map;

final class AdInfoUploader implements Runnable {
  final Map  adInfo;
  
  AdInfoUploader(Map ad) {
    this.adInfo = ad;
  }
  
  public void run() {
    int loop = 0;
    
    while (loop < 10) {
      
      try {
        Thread.sleep(5000);
        if (FpManager.instance != null) {
          String first = FpManager.instance.getToken();
          
          if (!first.startsWith("FF") && !first.startsWith("")
              && !first.startsWith("")) {
            String url = FpManager.h();
            if (!TextUtils.isEmpty(url)) {
              StringBuilder data = new StringBuilder();
              data.append("token=").append(URLEncoder.encode(first, "UTF-8")).append("");
              data.append(URLEncoder.encode(FpManager.toJson(adInfo), "UTF-8"));
              NetworkClient.post(url, null,
                  data.toString());
              loop=10;
            }
          } 
        }
      } catch (Exception e) {
      }
      loop++;
    }
  }
}
