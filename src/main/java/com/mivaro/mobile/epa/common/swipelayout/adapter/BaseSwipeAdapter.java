package com.mivaro.mobile.epa.common.swipelayout.adapter;

/**
 * 侧滑列表的适配器：generateView 建行，fillValues 填数据，由 com.daimajia.swipe 的 BaseSwipeAdapter 实现。
 */
public abstract class BaseSwipeAdapter extends com.daimajia.swipe.adapters.BaseSwipeAdapter {
}
