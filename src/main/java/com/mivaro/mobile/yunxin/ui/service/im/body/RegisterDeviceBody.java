package com.mivaro.mobile.yunxin.ui.service.im.body;

import android.os.Build;

import com.google.gson.annotations.Expose;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;

import java.io.Serializable;

/**
 * The device facts and tokens are captured when the object is created. Build a fresh instance
 * rather than reusing one if the configuration may have changed.
 */
public class RegisterDeviceBody implements Serializable {
    /**
     * UnRegisterDeviceBody uses the same value. Serialization checks it per class, so it only
     * matters for streams of this class.
     */
    private static final long serialVersionUID = -4918720629583864694L;
    @Expose private String identity;
    @Expose private String alias;
    @Expose private String operatingSystem = "Android";
    /**
     * This is taken from the running device when the object is built.
     */
    @Expose private String osVersion = Build.VERSION.RELEASE;
    @Expose private String token;
    /**
     * variant and model are read from YunXinConfig.getInstance() each time an instance is created,
     * so they reflect the configuration at that moment.
     */
    @Expose private String variant = YunXinConfig.getInstance().getConfigAppVariant();
    @Expose private String model = YunXinConfig.getInstance().getConfigAppModel();
    /**
     * The per-vendor tokens start as "" rather than null, so with default Gson settings each of
     * their keys is always written. token starts as null and is left out until set.
     */
    @Expose private String umToken = "";
    @Expose private String miToken = "";
    @Expose private String hwToken ="";
    @Expose private String mzToken ="";
    @Expose private String oppoToken ="";
    @Expose private String vivoToken ="";

    public String getAlias() {
        return alias;
    }

    public String getHwToken() {
        return hwToken;
    }

    public String getIdentity() {
        return identity;
    }

    public String getMiToken() {
        return miToken;
    }

    public String getModel() {
        return model;
    }

    public String getMzToken() {
        return mzToken;
    }

    public String getOperatingSystem() {
        return operatingSystem;
    }

    public String getOppoToken() {
        return oppoToken;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getToken() {
        return token;
    }

    public String getUmToken() {
        return umToken;
    }

    public String getVariant() {
        return variant;
    }

    public String getVivoToken() {
        return vivoToken;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setHwToken(String hwToken) {
        this.hwToken = hwToken;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setMiToken(String miToken) {
        this.miToken = miToken;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setMzToken(String mzToken) {
        this.mzToken = mzToken;
    }

    public void setOperatingSystem(String operatingSystem) {
        this.operatingSystem = operatingSystem;
    }

    public void setOppoToken(String oppoToken) {
        this.oppoToken = oppoToken;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUmToken(String umToken) {
        this.umToken = umToken;
    }

    public void setVariant(String variant) {
        this.variant = variant;
    }

    public void setVivoToken(String vivoToken) {
        this.vivoToken = vivoToken;
    }

    @Override
    public String toString() {
        return "RegisterDeviceBody{" +
                "identity='" + identity + '\'' +
                ", alias='" + alias + '\'' +
                ", operatingSystem='" + operatingSystem + '\'' +
                ", osVersion='" + osVersion + '\'' +
                ", token='" + token + '\'' +
                ", variant='" + variant + '\'' +
                ", model='" + model + '\'' +
                ", umToken='" + umToken + '\'' +
                ", miToken='" + miToken + '\'' +
                ", hwToken='" + hwToken + '\'' +
                ", mzToken='" + mzToken + '\'' +
                ", oppoToken='" + oppoToken + '\'' +
                ", vivoToken='" + vivoToken + '\'' +
                '}';
    }
}
