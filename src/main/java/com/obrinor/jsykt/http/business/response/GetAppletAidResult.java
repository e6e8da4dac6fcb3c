package com.obrinor.jsykt.http.business.response;

import java.io.Serializable;
import java.util.List;

/**
 * The app's configuration: its service provider id, the address of its web pages and the cities
 * whose cards it serves, each with the card issuer.
 */
public class GetAppletAidResult implements Serializable {
    private String spid;
    private String h5Url;
    private List<CityInfo> cityInfoList;

    public String getSpid() {
        return spid;
    }

    public String getH5Url() {
        return h5Url;
    }

    public List<CityInfo> getCityInfoList() {
        return cityInfoList;
    }

    public static class CityInfo implements Serializable {
        private String cityCode;
        private String issuerId;

        public String getCityCode() {
            return cityCode;
        }

        public String getIssuerId() {
            return issuerId;
        }

        @Override
        public String toString() {
            return cityCode + ":" + issuerId;
        }
    }
}
