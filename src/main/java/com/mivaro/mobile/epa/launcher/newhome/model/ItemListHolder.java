package com.mivaro.mobile.epa.launcher.newhome.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Bare holder of a BannerItem list. It starts empty rather than null.
 */
public class ItemListHolder {

    public List<BannerItem> items = new ArrayList<>();
}
