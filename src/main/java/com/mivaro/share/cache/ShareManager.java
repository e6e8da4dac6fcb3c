package com.mivaro.share.cache;

import com.mivaro.share.AuthCallback;
import com.mivaro.share.MiniProgramCallback;

/**
 * Lazily created process-wide instance. Each callback slot holds one value, and a later set
 * replaces the earlier one.
 */
public class ShareManager {

    private static ShareManager instance;

    private AuthCallback wxShare;

    private MiniProgramCallback otherShare;


    private ShareManager(){

    }

    public static  ShareManager getInstance(){
        if (instance == null) {
            synchronized (ShareManager.class) {
                if (instance == null) {
                    instance = new ShareManager();
                }
            }
        }
        return instance;
    }


    public AuthCallback getWxShare() {
        return wxShare;
    }

    public MiniProgramCallback getOtherShare() {
        return otherShare;
    }

    public void setWxShare(AuthCallback wxShare) {
        this.wxShare = wxShare;
    }

    public void setOtherShare(MiniProgramCallback otherShare) {
        this.otherShare = otherShare;
    }






}
