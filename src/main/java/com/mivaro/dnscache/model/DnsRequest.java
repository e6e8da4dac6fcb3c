package com.mivaro.dnscache.model;

import com.mivaro.dnscache.resolve.DnsType;

import java.util.List;

/**
 * 解析请求实体对象
 */
public final class DnsRequest {
    public String domain = "";  // 域名
    public String deviceIp = "";  //提交设备IP
    public String deviceSp = "";
    public List dns = null;// 请求的Dns列表
    public String localhostSp = "";
    public String cname = "";
    /**
     * The constructor does not reset ttl, cname or type's default, so ttl stays "300" and cname
     * stays empty.
     */
    public String ttl = "300";
    public String cnameSlave = "";
    public List dnsSlave = null;// 备用Dns列表
    public DnsType type;
    public DnsIp lastResult;

    /**
     * Repeats most field initializer values and leaves lastResult null until a caller sets it.
     */
    public DnsRequest(DnsType type) {
        lastResult = null;
        domain = "";
        deviceIp = "";
        deviceSp = "";
        dns = null;
        localhostSp = "";
        dnsSlave = null;
        cnameSlave = "";
        this.type = type;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // The text is labelled HttpDnsPack, not DnsRequest. A null dns or dnsSlave list prints as
        // "null".
        sb.append("HttpDnsPack{");
        sb.append("domain='").append(domain).append('\'');
        sb.append(", device_ip='").append(deviceIp).append('\'');
        sb.append(", device_sp='").append(deviceSp).append('\'');
        sb.append(", dns=").append(dns);
        sb.append(", localhostSp='").append(localhostSp).append('\'');
        sb.append(", cname='").append(cname).append('\'');
        sb.append(", ttl='").append(ttl).append('\'');
        sb.append(", cnameSlave='").append(cnameSlave).append('\'');
        sb.append(", dnsSlave=").append(dnsSlave);
        sb.append(", type=").append(type);
        sb.append('}');
        return sb.toString();
    }
}
