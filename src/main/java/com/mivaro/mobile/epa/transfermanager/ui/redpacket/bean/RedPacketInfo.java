package com.mivaro.mobile.epa.transfermanager.ui.redpacket.bean;

public class RedPacketInfo {

    private String content;
    private boolean selected;

    public RedPacketInfo(){
    }

    public RedPacketInfo(String content){
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public boolean getSelected(){
        return selected;
    }

    public void setSelected(boolean selected){
        this.selected = selected;
    }

}
