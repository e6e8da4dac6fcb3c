package com.mivaro.mobile.mp.snview.spage;

import com.mivaro.mobile.mp.snview.base.SBaseViewTag;

/**
 * SPage标签业务逻辑类
 */

public class SPageTag extends SBaseViewTag {
}
