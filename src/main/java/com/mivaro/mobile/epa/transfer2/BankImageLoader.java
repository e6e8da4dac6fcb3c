package com.mivaro.mobile.epa.transfer2;

import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.net.request.RequestManager;

public class BankImageLoader {
    /**
     * A null URL leaves the view untouched. The bank_default image covers both loading and
     * failure.
     */
    public static void load(ImageView imageView,String url){
        if (url == null){
            return;
        }
        ImageLoader imageLoader = RequestManager.getInstance().getImageLoader();
        BankImageListener listener = new BankImageListener(R.drawable.bank_default,imageView,url,R.drawable.bank_default);
        imageLoader.get(url,listener);
    }
}
