package com.mivaro.dnscache;

/**
 * 内部使用的资源管理类
 *
 * @hide
 */
public final class R {
  private R() {
  }
}
