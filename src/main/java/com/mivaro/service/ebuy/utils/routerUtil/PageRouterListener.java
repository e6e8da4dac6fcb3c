package com.mivaro.service.ebuy.utils.routerUtil;

/**
 * Told by the page router when the page asked for is not found, to open a fallback page.
 */
public interface PageRouterListener {

    void startDefaultPage();
}
