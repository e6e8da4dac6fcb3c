package com.mivaro.mobile.epa.ui.moreinfo.setheadimage.model;

import java.io.Serializable;

/**
 * One head image of the server's list: id is its head code, url the address saved as the user's
 * icon, imageUrl the picture the list shows.
 */
public class HeadImage implements Serializable {
    public String id;
    public String url;
    public String imageUrl;
}
