package com.mivaro.mobile.epa.fundaccount.model;

import com.mivaro.mobile.epa.response.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * ClassName: AccountInfoResponse
 * @Description: 查询理财账号响应对象
 */
public class AccountInfoResponse extends ApiResponse {

    private String errorCode;
    private String isSuccess;

    private String companyId;
    private String accountExit;
    private String returnMsg;

    public String getCompanyId() {
        return companyId;
    }

    public String getAccountExit() {
        return accountExit;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    @Override
    public String getErrorCode() {
        return this.errorCode;
    }

    @Override
    public String getIsSuccess() {
        return this.isSuccess;
    }

    @Override
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }


    /**
     * Fields are filled only from the keys present in jsonObject, so any absent key leaves its
     * getter returning null.
     */
    public AccountInfoResponse(JSONObject jsonObject) {
        super(jsonObject);
    }

    @Override
    protected void setProperties(JSONObject jsonObject) throws JSONException {
        super.setProperties(jsonObject);
        if (jsonObject.has("errorCode")) {
            this.errorCode = jsonObject.getString("errorCode");
        }
        if (jsonObject.has("companyId")) {
            this.companyId = jsonObject.getString("companyId");
        }
        if (jsonObject.has("fundCode")) {
            String fundCode = jsonObject.getString("fundCode");
        }
        if (jsonObject.has("fundName")) {
            String fundName = jsonObject.getString("fundName");
        }
        if (jsonObject.has("imgUrl")) {
            String imgUrl = jsonObject.getString("imgUrl");
        }
        // The response key is isAccountExit, but it is stored and exposed as accountExit.
        if (jsonObject.has("isAccountExit")) {
            this.accountExit = jsonObject.getString("isAccountExit");
        }
        if (jsonObject.has("isSuccess")) {
            this.isSuccess = jsonObject.getString("isSuccess");
        }
        if (jsonObject.has("productId")) {
            String productId = jsonObject.getString("productId");
        }
        if (jsonObject.has("protocolUrl")) {
            String protocolUrl = jsonObject.getString("protocolUrl");
        }
        if (jsonObject.has("lqbProtocolUrl")) {
            String lqbProtocolUrl = jsonObject.getString("lqbProtocolUrl");
        }
        if (jsonObject.has("returnCode")) {
            String returnCode = jsonObject.getString("returnCode");
        }
        if (jsonObject.has("returnMsg")) {
            this.returnMsg = jsonObject.getString("returnMsg");
        }
    }

}
