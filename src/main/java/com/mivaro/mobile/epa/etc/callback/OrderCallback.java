package com.mivaro.mobile.epa.etc.callback;

import com.mivaro.mobile.epa.etc.response.OrderResponse;

/**
 * Single hook reporting an order outcome with response, result code and description.
 */
public interface OrderCallback{
	public void onOrderResult(boolean isSuccess,OrderResponse response,String resultCode,String resultDesc);
}
