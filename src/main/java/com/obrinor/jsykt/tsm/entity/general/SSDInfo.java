package com.obrinor.jsykt.tsm.entity.general;

/**
 * All six values are held as strings exactly as given. counter is not numeric here, so any
 * increment or comparison has to parse it first.
 */
public class SSDInfo {
    private String sdAid;
    private String counter;
    private String cityId;
    private String cipheredRgk;
    private String casdCertificate;
    private String instanceAid;

    public String getCasdCertificate() {
        return casdCertificate;
    }

    public String getCipheredRgk() {
        return cipheredRgk;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCounter() {
        return counter;
    }

    public String getInstanceAid() {
        return instanceAid;
    }

    public String getSdAid() {
        return sdAid;
    }

    public void setCasdCertificate(String casdCertificate) {
        this.casdCertificate = casdCertificate;
    }

    public void setCipheredRgk(String cipheredRgk) {
        this.cipheredRgk = cipheredRgk;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCounter(String counter) {
        this.counter = counter;
    }

    public void setInstanceAid(String instanceAid) {
        this.instanceAid = instanceAid;
    }

    public void setSdAid(String sdAid) {
        this.sdAid = sdAid;
    }
}
