package com.mivaro.dnscache.model;

import com.mivaro.dnscache.resolve.DnsType;

import java.util.ArrayList;

/**
 * DNS 缓存实体
 */
public final class DnsCacheEntry {
    public String domain = "";  // 域名
    public String deviceIp = "";  // 设备IP
    /**
     * The operator code defaults to "0", not empty. cnameSlave below defaults to null, unlike the
     * other string fields.
     */
    public String deviceSp = "0";
    
    public ArrayList dns = null;// Dns列表
    
    public String localhostSp = "";
    public String cname = "";
    public ArrayList dnsSlave = null;// 备用Dns列表
    public String cnameSlave = null;
    public String ttl = "0";
    public DnsType type = null;
    
}
