package com.mivaro.mobile.epa.utils.bankicon;

import android.content.Context;
import android.widget.ImageView;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.util.image.ImageLoaderConfig2;

/**
 * 银行卡图标加载器
 */
public class BankIconLoader {

    /**
     * The loader uses the app-wide image cache taken from EPApp.
     */
    public BankIconLoader(Context context, int img_max_width, int max_cache_count) {
        loader = new ImageLoaderConfig2(context, img_max_width);
        loader.setImageCache(EPApp.instance.getImageCache());
        url_head = img_max_width;
    }

    private ImageLoaderConfig2 loader;
    private int url_head;

    public void loadBankIcon(String bankCode, ImageView imageView) {
        // The file name is BANK_ plus the bank code, so code X gives BANK_X.png.
        // R.drawable.bank_default is passed as the default image.
        String url = url_head + "bankicon/withdraw/BANK_" + bankCode + ".png";
        loader.loadImage(url, imageView, R.drawable.bank_default);
    }


}
