package com.mivaro.maa.config;

import com.mivaro.maa.MAAGlobal;

import java.net.URL;
import java.util.Random;

/**
 * url取舍规则
 *
 */
public final class UrlRouter {

    private static Random httpRandom = new Random();
    private static Random httpsRandom = new Random();


    /**
     * A whole-URL match in whiteList routes through MAA in OPEN and SAMPLE, skipping both the host
     * filter and the percentage. In SAMPLE an eligible host then has to pass a draw. nextInt(100)
     * + 1 ranges from 1 to 100, so percent 30 accepts 30 of the 100 values.
     */
    public static boolean shouldUseMaaHttp(URL url){
        String host = url.getHost();

        switch (MAAGlobal.MAA_STATUS){
            case CLOSE:
                return false;
            case OPEN:
                if(MAAGlobal.whiteList.contains(url.toString())){
                    return true;
                }
                return !MAAGlobal.isMAAFilter || MAAGlobal.whiteList.contains(host);
            case SAMPLE:
                if(MAAGlobal.whiteList.contains(url.toString())){
                    return true;
                }
                if(!MAAGlobal.isMAAFilter || MAAGlobal.whiteList.contains(host)){
                    // 0 and 100 are decided without a draw, and above 100 the draw always passes.
                    if (MAAGlobal.percent == 0) {
                        return false;
                    } else if (MAAGlobal.percent == 100) {
                        return true;
                    } else {
                        if (httpRandom.nextInt(100) + 1 <= MAAGlobal.percent) {
                            return true;
                        }
                    }
                }
                return false;
        }

        return false;
    }

    /**
     * Same rules as shouldUseMaaHttp, using the Https fields and a separate Random.
     */
    public static boolean shouldUseMaaHttps(URL url){
        String host = url.getHost();
        switch (MAAGlobal.MAA_STATUS_HTTPS){
            case CLOSE:
                return false;
            case OPEN:
                if(MAAGlobal.whiteListHttps.contains(url.toString())){
                    return true;
                }
                return !MAAGlobal.isMAAFilterHttps || MAAGlobal.whiteListHttps.contains(host);
            case SAMPLE:
                if(MAAGlobal.whiteListHttps.contains(url.toString())){
                    return true;
                }
                if(!MAAGlobal.isMAAFilterHttps || MAAGlobal.whiteListHttps.contains(host)){
                    if (MAAGlobal.percentHttps == 0) {
                        return false;
                    } else if (MAAGlobal.percentHttps == 100) {
                        return true;
                    } else {
                        if (httpsRandom.nextInt(100) + 1 <= MAAGlobal.percentHttps) {
                            return true;
                        }
                    }
                }
                return false;
        }
        return false;
    }

}
