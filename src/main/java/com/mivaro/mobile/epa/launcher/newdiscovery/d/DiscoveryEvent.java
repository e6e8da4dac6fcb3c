package com.mivaro.mobile.epa.launcher.newdiscovery.d;

/**
 * Tag of a clickable discovery item: what the item shows and the codes its click and exposure
 * tracking send. exposed marks an item already reported on screen.
 */
public class DiscoveryEvent {
    public String itemId;
    public String title;
    /**
     * Zero-based position in its list, as text.
     */
    public String position;
    public String elementCode;
    public String elementName;
    public String elementValue;
    public String trackCode;
    public String link;
    public boolean exposed;
}
