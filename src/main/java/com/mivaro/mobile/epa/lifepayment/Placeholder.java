package com.mivaro.mobile.epa.lifepayment;

/**
 * Description: 占位类
 */

public class Placeholder {

}
