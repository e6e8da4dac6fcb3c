/*
 * Lets an implementer accept a listener that receives one verification outcome and its details.
 */
package com.mivaro.mobile.epa.verifypayment.listener;

public interface VerifyCallback {

	void setResultCallback(ResultCallback callback);

	interface ResultCallback {
		void onResult(boolean success, String action, String code, String message, String validateId);
	}
}
