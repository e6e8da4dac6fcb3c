// Stand-in for the PPTV player SDK (com.pplive): how long, in milliseconds, the steps before playing took.
package com.pplive.videoplayer.bean;

public class PPTVPlayCost {
    public long streamSdkCost;
    public long requestAdCost;
    public long videoPlayCost;
    public long p2pFristKeyCost;
}
