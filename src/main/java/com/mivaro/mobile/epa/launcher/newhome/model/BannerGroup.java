package com.mivaro.mobile.epa.launcher.newhome.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Three fixed banner slots, with every further banner kept in rest.
 */
public class BannerGroup {

    public BannerItem first;
    public BannerItem second;
    public BannerItem third;
    public List<BannerItem> rest = new ArrayList<>();

}
