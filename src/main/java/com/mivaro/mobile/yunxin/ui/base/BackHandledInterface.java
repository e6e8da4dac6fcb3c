package com.mivaro.mobile.yunxin.ui.base;

/**
 * 宿主Activity实现：YunxinBaseFragment 显示时把自己告知宿主，返回键交由当前Fragment处理
 */
public interface BackHandledInterface {

    void setSelectedFragment(YunxinBaseFragment selectedFragment);
}
