package com.mivaro.mobile.epa.launcher.mypage.layout;

import android.content.Context;

/**
 * 我的页面工具条
 */
public class MyToolBar extends ToolBarBase {

  private static MyToolBar instance = null;

  /**
   * 构造
   * 
   * @param context
   */
  private MyToolBar(Context context) {
    super(context);
  }

  /**
   * 单例返回
   * 
   * @param context
   * @return
   */
  public static MyToolBar getInstance(Context context) {
    // The first call's context builds the toolbar. Every later call swaps in its own context if it
    // is non-null.
    if (instance == null) {
      synchronized (MyToolBar.class) {
        if (instance == null) {
          instance = new MyToolBar(context);
        }
      }
    }

    instance.updateContext(context);

    return instance;
  }

}
