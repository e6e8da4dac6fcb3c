package com.mivaro.dnscache;

/**
 * SNDnsProcessor stores this listener in init and passes it to DnsCacheManager.
 */
public interface HttpDNSListener {
    /**
     * @param domain HTTPDNS请求状态变化的域名
     * @param status true表示开启httpdns后该域名对应的ip地址和运营商发生了变化
     * @deprecated  过时方法，业务方不需要实现该方法
     */
	@Deprecated
	void notifyDiffStatus(String domain, boolean status);
}
