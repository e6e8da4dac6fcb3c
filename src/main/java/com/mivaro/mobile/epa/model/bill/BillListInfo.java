package com.mivaro.mobile.epa.model.bill;

import com.mivaro.mobile.epa.response.BaseResponse2;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BillListInfo extends BaseResponse2 implements IBillData {

	private String totalCount;
	private String isSuccess;
	private String desc;

	private List<BillDetail> data;
    private String errorCode;

	public BillListInfo(JSONObject json) {
		super(json);
	}

	@Override
	public List<BillDetail> getData() {
		return data;
	}

	@Override
	public String getDesc() {
		return desc;
	}

    @Override
    public String getErrorCode(){
        return errorCode;
    }



	@Override
	public String getIsSuccess() {
		return isSuccess;
	}

	@Override
	public String getTotalCount() {
		return totalCount;
	}

	public void setData(List<BillDetail> data) {
		this.data = data;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setIsSuccess(String isSuccess) {
		this.isSuccess = isSuccess;
	}

	@Override
	protected void setProperties(JSONObject json) throws JSONException {
		String isSuccess = "";
		if (json.has("is_success")) {
			isSuccess = json.getString("is_success");
		}

		if ("T".equals(isSuccess)) {
			setIsSuccess("T");
			if (json.has("response")) {
				JSONObject responseJson = json.getJSONObject("response");
				// "count" and "orders" must both be present in response, or getString throws and
				// the exception propagates to the caller.
				this.setTotalCount(responseJson.getString("count"));
                // orders is first read as text. A blank value leaves an empty array, so data
                // becomes an empty list instead of null.
                String test = responseJson.getString("orders");
				JSONArray responseArray = new JSONArray();
				if ( test != null &&  !test.trim().equals("")) {
					responseArray = responseJson.getJSONArray("orders");
				}
				if (responseArray != null) {
					int length = responseArray.length();
					List<BillDetail> list = new ArrayList<BillDetail>();
                    DecimalFormat df = new DecimalFormat("0.00");

					for (int i = 0; i < length; i++) {
						JSONObject jo = responseArray.getJSONObject(i);

						String orderId = jo.getString("order_id");
						String orderNo = jo.getString("order_no");
						String orderName = jo.getString("order_name");
						String chargeCompany = jo
								.getString("charge_company");
						String createTime = jo.getString("create_time");
						String payAmount = jo.getString("pay_amount");
						String payStatus = jo.getString("pay_status");
						String payStatusName = jo
								.getString("pay_status_name");
						BillDetail billDetail = new BillDetail();

                        if (jo.has("type_code")) {
                            String stype_code = jo.getString("type_code");
                            try {
                                // A non-integer type_code is ignored and the entry keeps its
                                // default type code.
                                int type_code = Integer.parseInt(stype_code);
                                billDetail.setTypeCode(type_code);
                            }catch (Exception e){

                            }
                        }

						billDetail.setBillType(2002);
						billDetail.setOrderId(orderId);
						billDetail.setOrderNo(orderNo);
						billDetail.setOrderName(orderName);
						billDetail.setChargeCompany(chargeCompany);
						billDetail.setCreateTime(createTime);
                        try {
                            // The amount is divided by 100 and formatted to two decimals: "1234"
                            // becomes "12.34" and "5" becomes "0.05". The format follows the
                            // default locale, so some devices write "12,34". A non-numeric amount
                            // is kept as the raw text.
                            payAmount = df.format(Double.parseDouble(payAmount)/100);
                        }catch (NumberFormatException e){
                        }

						billDetail.setPayAmount(payAmount);
						billDetail.setPayStatus(payStatus);
						billDetail.setPayStatusName(payStatusName);

						list.add(billDetail);

					}
					setData(list);
				}
			}
		} else {

			setIsSuccess("F");

			if (json.has("error")) {
				// The error text goes into desc. A "desc" key read below overwrites it.
				desc = json.getString("error");
			}
            if(json.has("errorCode")){
                errorCode = json.getString("errorCode");
            }

			if (json.has("desc")) {

				setDesc(json.getString("desc"));
			}

		}
	}

	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}

}
