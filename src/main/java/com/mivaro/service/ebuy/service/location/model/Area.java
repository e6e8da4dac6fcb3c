package com.mivaro.service.ebuy.service.location.model;

/**
 * 地址管理-一级地址（省、市、区、镇、门店）
 */
public interface Area {

    /**
     * 获取地址信息的名称
     */
    String getName();

    /**
     * 获取地址的级别：省为1，市2，区3，镇4，门店5
     */
    int getType();
}
