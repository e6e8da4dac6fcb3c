package com.mivaro.sastatistics.tools.entity;

import java.util.Map;

/**
 * Holds two safc/safp pairs, one current and one new. The setters keep the map reference they are
 * given, and the getters return that same map, not a copy.
 */
public class DeliverData {
    private Map<String, String> newSafc;
    private String newSafp;
    private Map<String, String> safc;
    private String safp;

    public Map<String, String> getNewSafc()
    {
        return this.newSafc;
    }

    public String getNewSafp()
    {
        return this.newSafp;
    }

    public Map<String, String> getSafc()
    {
        return this.safc;
    }

    public String getSafp()
    {
        return this.safp;
    }

    public void setNewSafc(Map<String, String> newSafc)
    {
        this.newSafc = newSafc;
    }

    public void setNewSafp(String newSafp)
    {
        this.newSafp = newSafp;
    }

    public void setSafc(Map<String, String> safc)
    {
        this.safc = safc;
    }

    public void setSafp(String safp)
    {
        this.safp = safp;
    }
}
