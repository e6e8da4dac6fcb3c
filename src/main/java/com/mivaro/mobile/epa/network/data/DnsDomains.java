package com.mivaro.mobile.epa.network.data;

/**
 * <p/>
 * DNS域名表
 */
public class DnsDomains {

    /**
     * Each row is {label, value}. Some values are empty, and the last is a full URL rather than a
     * bare host. The row count also sizes the domain dropdown.
     */
    public final static String domains[][] = {
            {"FTIS", "fiapp.payhost.example"},
            {"passport", "paypassport.payhost.example"},
            {"收银台", "sdks.payhost.example"},
            {"理财", "licai.payhost.example"},
            {"WAP门户", "mpay.payhost.example"},
            {"静态资源", "respay.payhost.example"},
            {"图片服务器", "oss.payhost.example"},
            {"CMS", "lib.payhost.example"},
            {"任性付", "rxf.payhost.example"},
            {"众筹", "zc.m.payhost.example"},
            {"查询我的IP", ""},
            {"JS测试", ""},
            {"渠道号", ""},
            {"测试ipv6", "https://www.test-ipv6.com"},
    };

}
