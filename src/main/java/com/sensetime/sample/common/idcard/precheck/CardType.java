package com.sensetime.sample.common.idcard.precheck;

/***身份证类型***/
public enum  CardType {
  /***只显示身份证的正面***/
  TYPE_FRONT,
  /***只显示身份证的背面***/
  TYPE_BACK,
  /***识别正面和背面***/
  TYPE_ALL
}
