package com.obrinor.jsykt.sdk.response;

import com.obrinor.jsykt.sdk.JsyktBaseResponse;

public class JsyktQuerySeidResponse extends JsyktBaseResponse {
    private String seId;
    private String cplc;

    public String getCplc() {
        return cplc;
    }

    public String getSeId() {
        return seId;
    }

    public void setCplc(String cplc) {
        this.cplc = cplc;
    }

    public void setSeId(String seId) {
        this.seId = seId;
    }
}
