package com.mivaro.mobile.epa.creditcard.model;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除验证结果，包含密码类型
 */
public class verifyDeleteModel extends BaseModel {

    public int passwordType;

    public verifyDeleteModel() {
    }

    public verifyDeleteModel(JSONObject jo) {
        super(jo);
    }

    @Override
    protected void setProperties(JSONObject jo) throws JSONException {
        super.setProperties(jo);

        // Read from the top level of the response, not from a nested responseData object as in
        // UserProtocolModel.
        this.passwordType = EpaCommonUtils.getJsonInt(jo, "passwordType");
    }
}
