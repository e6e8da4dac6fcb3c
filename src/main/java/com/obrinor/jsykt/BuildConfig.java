package com.obrinor.jsykt;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.obrinor.jsykt";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 33;
  public static final String VERSION_NAME = "2.0.3";
  public static final boolean isDebug = false;
  public static final boolean SUPPORT_BT_CU_ZQ = true;
  public static final boolean SUPPORT_CT = false;
  public static final boolean SUPPORT_HW = true;
}
