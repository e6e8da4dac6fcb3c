package com.mivaro.mobile.epa.verifypayment.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.SafeKeyboardPopup;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager;
import com.mivaro.mobile.epa.verifypayment.PaymentVerifyListener;
import com.mivaro.mobile.epa.verifypayment.VerifyResult;
import com.mivaro.mobile.epa.verifypayment.callback.VerifyPaymentCallback;
import com.mivaro.mobile.epa.verifypayment.listener.VerifyCallback;
import com.mivaro.mobile.epa.verifypayment.model.VpVerifyBean;
import com.mivaro.mobile.epa.verifypayment.request.PaymentPwdVerifier;
import com.mivaro.mobile.epa.verifypayment.util.PayPwdHelper;
import com.mivaro.mobile.epa.verifypayment.view.SecurityPasswordEditText;
import com.mivaro.mobile.epa.verifypayment.view.SheetPayLoadingView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Results go out through the static CommonUtils2.paymentVerifyListener. The "metroScene" flow can
 * use CommonUtils2.verifyCallback instead.
 */
public class VerifyPaymentPwdActivity extends FragmentActivity implements VerifyPaymentCallback {

  private TextView tipView;
  private TextView titleView;
  private ImageView backButton;
  private SafeKeyboardPopup keyboard;
  private EditText inputField;
  private SheetPayLoadingView loadingView;
  PaymentPwdVerifier presenter;
  SecurityPasswordEditText passwordInput;
  String sceneType;
  String requestId;



    /**
     * Every cancel exit reports CANCEL with empty ids before finishing. A null listener is
     * skipped.
     */
    private View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            PaymentVerifyListener listener = CommonUtils2.paymentVerifyListener;
            if (listener!=null) {
                listener.onResult(VerifyResult.CANCEL,"","","");
            }
            finish();
        }
    };



  private View.OnClickListener confirmListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      verifyPayment();
    }
  };

  private void hideKeyboard() {
      if (keyboard != null) {
          keyboard.hideKeyboard();
      }
  }

  private void showKeyboard() {
      if (keyboard != null) {
          keyboard.showKeyboard(true);
      }
  }

    final void verifyPayment(){
      // If verifyCallback is set, the metro flow only registers a result callback and returns. No
      // password screen is started from here then.
      if ("metroScene".equals(sceneType)){

          VerifyCallback callback = CommonUtils2.verifyCallback;
          if (callback != null) {
              callback.setResultCallback(new VerifyCallback.ResultCallback() {
                  @Override
                  public void onResult(boolean success, String content, String payPwdValidateId, String scene, String action) {
                      if (success) {
                          // Success marks the current random-pass info's simplepwdStatus as "1".
                          // The cast expects getCurrentInfo to hold an ExchangeRmdNumBean.
                          ExchangeRmdNumBean bean = (ExchangeRmdNumBean) RandomPassManager.getCurrentInfo();
                          bean.setSimplepwdStatus("1");
                          PaymentVerifyListener listener = CommonUtils2.paymentVerifyListener;
                          if(listener!=null)
                              listener.onResult(VerifyResult.SUCCESS,payPwdValidateId,scene,action);
                          finish();
                      } else {
                          if (!TextUtils.isEmpty(content))
                              ToastUtil.showMessage(content);
                      }
                  }
              });
              return;
          }
          PayPwdHelper.setMetroPayPwd(this, "", "", new PayPwdManager.SetPayPwdListener() {
              @Override
              public void callBack(PayPwdManager.SetPayPwdResult result, String content) {
                  // A null result is ignored, and the screen stays open.
                  if (result == null) return;
                  if (PayPwdManager.SetPayPwdResult.SUCCESS.getResult().equals(result.getResult())) {
                      try {
                          JSONObject jo = new JSONObject(content);
                          // The listener hears SUCCESS only when all three keys are present, but
                          // the screen finishes whenever the JSON parses. Non-JSON content leaves
                          // it open with no report.
                          if (jo.has("payPwdValidateId") && jo.has("scene") && jo.has("action")) {
                              if (CommonUtils2.paymentVerifyListener != null)
                                  CommonUtils2.paymentVerifyListener.onResult(VerifyResult.SUCCESS, jo.getString("payPwdValidateId"), jo.getString("scene"), jo.getString("action"));
                          }
                          ExchangeRmdNumBean bean = (ExchangeRmdNumBean) RandomPassManager.getCurrentInfo();
                          bean.setSimplepwdStatus("1");
                          finish();
                      } catch (JSONException e) {
                          e.printStackTrace();
                      }
                  } else if (PayPwdManager.SetPayPwdResult.NEED_LOGON.getResult().equals(result.getResult())) {
                      // Login is started only while the activity is still alive.
                      if (CommonUtils2.isActivityAlive(VerifyPaymentPwdActivity.this)) {
                          CommonUtils2.gotoLogonWithProgress((Context) VerifyPaymentPwdActivity.this);
                      }
                  } else {
                      // Any other result only shows the message. Nothing is reported, and the
                      // screen stays open.
                      if (!TextUtils.isEmpty(content))
                          ToastUtil.showMessage(content);
                  }
              }
          });
      }else{
          // Same handling as the metro branch, but started through setPayPwd.
          PayPwdHelper.setPayPwd(this, "", "", new PayPwdManager.SetPayPwdListener() {
              @Override
              public void callBack(PayPwdManager.SetPayPwdResult result, String content) {
                  if (result == null) return;
                  if (PayPwdManager.SetPayPwdResult.SUCCESS.getResult().equals(result.getResult())) {
                      try {
                          JSONObject jo = new JSONObject(content);
                          if(jo.has("payPwdValidateId") && jo.has("scene") && jo.has("action")){
                              if(CommonUtils2.paymentVerifyListener!=null)
                                  CommonUtils2.paymentVerifyListener.onResult(VerifyResult.SUCCESS,jo.getString("payPwdValidateId"),jo.getString("scene"),jo.getString("action"));
                          }
                          ExchangeRmdNumBean bean = (ExchangeRmdNumBean) RandomPassManager.getCurrentInfo();
                          bean.setSimplepwdStatus("1");
                          finish();
                      } catch (JSONException e) {
                          e.printStackTrace();
                      }
                  } else if (PayPwdManager.SetPayPwdResult.NEED_LOGON.getResult().equals(result.getResult())) {
                      if (CommonUtils2.isActivityAlive(VerifyPaymentPwdActivity.this))
                          CommonUtils2.gotoLogonWithProgress((Context) VerifyPaymentPwdActivity.this);
                  } else {
                      if (!TextUtils.isEmpty(content))
                          ToastUtil.showMessage(content);
                  }
              }
          });
      }
    }

  private View.OnClickListener retryListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
    }
  };



  @Override
  public void onBackPressed() {
      // CANCEL is reported before the default back handling closes the screen.
      PaymentVerifyListener listener = CommonUtils2.paymentVerifyListener;
      if (listener!=null) {
          listener.onResult(VerifyResult.CANCEL, "", "", "");
      }
      super.onBackPressed();
  }

  @Override
  public void onVerifySuccess(VpVerifyBean verifyBean) {
      // Hide the loader before reporting, because finish() follows directly.
      if (loadingView !=null)
      loadingView.setVisibility(View.INVISIBLE);

    PaymentVerifyListener listener = CommonUtils2.paymentVerifyListener;
    if (listener!=null)
        listener.onResult(VerifyResult.SUCCESS,verifyBean.getPayPwdValidateId(),verifyBean.getScene(),verifyBean.getAction());
    finish();
  }

  @Override
  public void onVerifyError(String errorCode, String errorMsg) {
  }

  /**
   * Message 1 re-runs verifyPayment, and other codes are ignored. The no-argument Handler binds to
   * the creating thread's Looper, so that thread must have one.
   */
  public class ResultHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case 1:
        {
            verifyPayment();

        }
          default:
            break;
      }
    }
  }
    @Override
    protected void onDestroy() {
        // Clears only the static hook for this scene, so a later screen gets no stale callback. In
        // "metroScene", paymentVerifyListener stays set.
        super.onDestroy();
        try {
            if ("metroScene".equals(sceneType)){
                CommonUtils2.verifyCallback = null;
            }else
                CommonUtils2.paymentVerifyListener = null;
        }catch (Exception e){
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
  public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
  }


}
