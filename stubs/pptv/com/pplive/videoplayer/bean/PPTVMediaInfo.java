// Stand-in for the PPTV player SDK (com.pplive): what the player knows of the media: the bid and the server time of a live stream.
package com.pplive.videoplayer.bean;

public class PPTVMediaInfo {
    public String bid;
    public long currentServerTime;
}
