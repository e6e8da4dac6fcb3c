package com.mivaro.mobile.epa.activity.creditcard;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.mivaro.mobile.epa.BaseAuthenticatedActivity;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.net.result.PayCallback;
import com.mivaro.mobile.epa.net.error.ExceptionCallback;
import com.mivaro.mobile.epa.net.loader.card.CardPayLoader;
import com.mivaro.mobile.epa.model.ApiResponse;
import com.mivaro.mobile.epa.model.card.CardPayResult;
import com.mivaro.mobile.epa.utils.LoginRedirector;
import com.mivaro.mobile.epa.view.LoadingCallback;
import com.mivaro.mobile.epa.view.LoadingView;

/**
 * 信用卡支付Activity
 * 
 */
public class CreditCardPayActivity extends BaseAuthenticatedActivity implements PayCallback, ExceptionCallback, LoadingCallback {
	LoadingView progressView;
	CardPayResult cardPayResult;
	private Handler handler = new PayHandler(this);

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	void startPayLoader() {
		progressView.showLoading();
		// Id 1287 must match the case in handlePayResult and the id destroyed in onDestroy;
		// restartLoader discards any earlier request under that id.
		getSupportLoaderManager().restartLoader(1287, null, new CardPayLoader(this, this, this));
	}

	/**
	 * Code "5015" sends the user to login. A success flag other than "T" shows the retry view. A
	 * pay status of "T" or "F" posts 1025 or 1026, and any other status posts nothing. A null
	 * response only hides the loading view.
	 */
	public void handlePayResult(final int what, final ApiResponse apiResponse) {
		progressView.hideLoading();
		switch (what) {
		case 1287:
			if (apiResponse != null) {
				if("5015".equals(apiResponse.getCode())) {
					LoginRedirector.redirect(this);
				} else {
					if (apiResponse.getSuccessFlag().equals("T")) {
						cardPayResult = (CardPayResult) apiResponse.getData();
						if (cardPayResult.getStatus().equals("T")) {
							handler.sendEmptyMessage(1025);
						} else if (cardPayResult.getStatus().equals("F")) {
							handler.sendEmptyMessage(1026);
						}
					}else{
						progressView.showRetry(this);
					}
				}
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onResult(int what, Object param) {
		ApiResponse response = (ApiResponse) param;
		handlePayResult(what, response);
	}

	@Override
	public void onRetry() {
		startPayLoader();
	}
	
	@Override
	public void handleException(int reqCode, Exception e) {
		// The exception callback may arrive off the UI thread, so the handling is posted to it.
		runOnUiThread(new PayExceptionRunnable(this, reqCode, e));
	}

	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		// Every return from a launched activity starts the payment again, whatever its request or
		// result code.
		startPayLoader();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHeadTitle(R.string.card_pay_title);
		progressView = new LoadingView(this, R.id.layout_frament);
		startPayLoader();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		cardPayResult = null;
		getSupportLoaderManager().destroyLoader(1287);
	}
}
