package com.mivaro.mobile.epa.mobilerecharge.model2;

/**
 * Title and content pair, listed through ChannelView.showChannels.
 */
public class TextItem {

    public String title;

    public String content;
    
}
