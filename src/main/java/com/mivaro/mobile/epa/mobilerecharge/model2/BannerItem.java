package com.mivaro.mobile.epa.mobilerecharge.model2;

import com.mivaro.mobile.epa.mobilerecharge.view.banner.BannerItemBase;

/**
 * 广告条Bean
 */
public class BannerItem implements BannerItemBase {

    /**
     * Both fields start as null and are filled by whoever builds the banner; nothing here checks
     * them.
     */
    public String link;

    public String title;
}
