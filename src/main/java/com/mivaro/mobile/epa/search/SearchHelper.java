package com.mivaro.mobile.epa.search;

import com.mivaro.mobile.epa.search.callback.HotWordsCallback;

/**
 * 搜索帮助类
 */
abstract class SearchHelper implements HotWordsCallback {
}
