/*
 * Parses the response of an account's linked-account query into a list of AccountInfoBean.
 */
package com.mivaro.mobile.epa.model.account;

import com.mivaro.mobile.epa.model.BaseBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账户关联账号查询
 *
 */
public class AccountInfoListBean extends BaseBean {

	private List<AccountInfoBean> list;

	/**
	 * 构造方法
	 * @param o json对象
	 */
	public AccountInfoListBean(JSONObject o) {
		super(o);
	}

    public List<AccountInfoBean> getList() {
        return list;
    }

    public void setList(List<AccountInfoBean> list) {
        this.list = list;
    }

    /**
     * Reads the result code from responseCode and falls back to ResponseCode when the first is
     * missing or empty. Any code other than 0000 marks the bean unsuccessful and leaves list null.
     * On 0000, userInfoList must exist or getJSONArray throws JSONException, and each element
     * becomes one AccountInfoBean in array order.
     */
    @Override
    protected void setProperties(JSONObject o) throws JSONException {
		this.mCode = getJsonString(o, "responseCode");
		if (mCode == null || mCode.length() == 0) {
			this.mCode = getJsonString(o, "ResponseCode");
		}
		if(!"0000".equals(this.mCode)){
			isSuccess = false;
			return;
		}
        JSONArray jsonArray = o.getJSONArray("userInfoList");
        this.list = new ArrayList<AccountInfoBean>();
        for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject json = jsonArray.getJSONObject(i);
			AccountInfoBean accountInfo = new AccountInfoBean(json);
			list.add(accountInfo);
		}
    }
}
