package com.mivaro.mobile.epa.launcher.wealth.model;

/**
 * Fields read "nosense" until set; HomeData sets all three, possibly to empty strings.
 */
public class Catalog {
    private String name = "nosense";
    private String catalogId = "nosense";
    private String catalogType = "nosense";

    public void setName(String name) {
        this.name = name;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public void setCatalogType(String catalogType) {
        this.catalogType = catalogType;
    }

    public String getName() {
        return name;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public String getCatalogType() {
        return catalogType;
    }
}
