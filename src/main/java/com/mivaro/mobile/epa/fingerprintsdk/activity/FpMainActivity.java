package com.mivaro.mobile.epa.fingerprintsdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.ifaa.sdk.auth.message.AuthenticatorResponse;
import com.mivaro.mobile.epa.fingerprintsdk.R;
import com.mivaro.mobile.epa.fingerprintsdk.request.OpenFingerprintPayRequest;
import com.mivaro.mobile.epa.fingerprintsdk.request.ValidateFingerprintInitRequest;
import com.mivaro.mobile.epa.fingerprintsdk.util.ActivityUtils;
import com.mivaro.mobile.epa.fingerprintsdk.util.FingerprintDialogUtil;
import com.mivaro.mobile.epa.fingerprintsdk.util.FpProxyUtils;
import com.mivaro.mobile.epa.fingerprintsdk.util.FpSessionData;
import com.mivaro.mobile.epa.fingerprintsdk.util.Md5Utils;
import com.mivaro.mobile.epa.fingerprintsdk.util.ResourceUtils;
import com.mivaro.mobile.epa.fingerprintsdk.view.FpComplexPwdDialog;
import com.mivaro.mobile.epa.fingerprintsdk.view.FpNewSimplePwdDialog;
import com.mivaro.mobile.epa.fingerprintsdk.view.FpProgressDialog;
import com.mivaro.mobile.epa.fingerprintsdk.view.FpSimplePwdDialog;
import com.mivaro.mobile.epa.fingerprintsdk.view.NormalPwdDialog;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.StatusBarUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epaencryption.RSAEncrypt;
import text.CommonUtils2;

import java.lang.reflect.Field;
import java.net.URLEncoder;

/**
 * This activity hosts two flows chosen by the interfaceTypeKey extra: opening fingerprint payment
 * and verifying it. Each flow ends by finishing the activity and reporting to the matching
 * FpProxyUtils listener.
 */
public class FpMainActivity extends Activity {

    private int interfaceType; // 1-开通无密支付,2-校验无密支付
    private static String TAG = FpMainActivity.class.getSimpleName();
    private static String XIAOMI_MANUFACTURER = "xiaomi";
    private ValidateFingerprintInitRequest verifyPresenter;
    private OpenFingerprintPayRequest openPresenter;
    private ValidateFingerprintInitRequest.ValidateErrorCallback verifyCallback;
    private OpenFingerprintPayRequest.OpenErrorCallback openCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must run before super.onCreate, because on Android 8.0 and later Activity.onCreate
        // checks the fixed screen orientation. Clearing it after that call would be too late.
        fixActivityOrientation();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fp_sdk_activity);
        LogUtils.d(TAG, "onCreate");
        //全面屏黑条适配
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StatusBarUtil.setTransparentStatusBar(this);
            String manufacturer = android.os.Build.MANUFACTURER;
            if (!TextUtils.isEmpty(manufacturer)) {
                manufacturer = manufacturer.toLowerCase();
                // The manufacturer string is lowercased before the comparison, so the transparent
                // navigation bar applies whatever its case. No other manufacturer gets it.
                if (XIAOMI_MANUFACTURER.equals(manufacturer)) {
                    getWindow().setNavigationBarColor(Color.TRANSPARENT);
                }
            }
            LogUtils.d(TAG, "setTransparentStatusBar");
        }

        // A missing intent, or an interfaceTypeKey other than 1 or 2, finishes at once without
        // calling any listener. This includes the default of 0.
        interfaceType = 0;
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        } else {
            interfaceType = intent.getIntExtra("interfaceTypeKey", 0);
            switch (interfaceType) {
                case 1:
                    checkFingerprintEnrolled(intent.getBooleanExtra("hasEnrolledKey", false));
                    break;
                case 2:
                    verifyWithToken(intent.getStringExtra("TokenKey"));
                    break;
                default:
                    finish();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void verifyWithToken(String token) {
        // An empty token ends the verify flow without notifying the verify listener.
        if (TextUtils.isEmpty(token)) {
            finish();
        } else {
            initVerifyCallback();
            startFingerprintVerify(token);
        }
    }

    private void initOpenCallback() {
        openPresenter = new OpenFingerprintPayRequest();
        openCallback = new OpenFingerprintPayRequest.OpenErrorCallback() {
            @Override
            public void networkError(String errorMsg) {
                finishWithOpenResult(FpProxyUtils.OpenFpPayResult.FAIL, errorMsg);
            }

            @Override
            public void serviceError(String errorCode, String errorMsg) {
                // An empty message or the literal text "null" is replaced with the default server
                // error text before it reaches the listener.
                if (TextUtils.isEmpty(errorMsg) || ("null").equals(errorMsg)) {
                    errorMsg = ResourceUtils.getString2(R.string.fp_server_error_default);
                }
                // Besides a normal completion, this is the only other path that reports SUCCESS
                // for the open flow. The code maps "FP02" to SUCCESS and "5015" to NEED_LOGON.
                if ("5015".equals(errorCode)) {
                    finishWithOpenResult(FpProxyUtils.OpenFpPayResult.NEED_LOGON, errorMsg);
                } else if ("FP02".equals(errorCode)) {
                    finishWithOpenResult(FpProxyUtils.OpenFpPayResult.SUCCESS, errorMsg);
                } else {
                    finishWithOpenResult(FpProxyUtils.OpenFpPayResult.FAIL, errorMsg);
                }
            }

            @Override
            public void onFlaggedError(String message) {

            }
        };
    }

    private void initVerifyCallback() {
        verifyPresenter = new ValidateFingerprintInitRequest();
        verifyCallback = new ValidateFingerprintInitRequest.ValidateErrorCallback() {
            @Override
            public void networkError(String errorMsg) {
                finishWithVerifyResult(FpProxyUtils.VerifyFpPayResult.FAIL, "", errorMsg);
            }

            @Override
            public void serviceError(String errorCode, String errorMsg) {
                // Unlike the open callbacks, the verify path passes errorMsg through unchanged,
                // even when it is empty.
                if ("5015".equals(errorCode)) {
                    finishWithVerifyResult(FpProxyUtils.VerifyFpPayResult.NEED_LOGON, "", errorMsg);
                } else {
                    finishWithVerifyResult(FpProxyUtils.VerifyFpPayResult.FAIL, "", errorMsg);
                }
            }
        };
    }

    /**
     * The open flow runs in order: risk request, optional password dialog, open-init request,
     * native open verification, then the open-verify request that reports SUCCESS.
     */
    private void checkFingerprintEnrolled(boolean isFingerprintEnrolled) {
        // If no fingerprint is enrolled, no request is sent. The dialog is shown and the activity
        // stays open.
        if (!isFingerprintEnrolled) {
            FingerprintDialogUtil.showNoEnrolledDialog(this);
        } else {
            initOpenCallback();
            FpProgressDialog.getInstance().show(this);
            openPresenter.sendRiskRequest(FpProxyUtils.getInstance().getIfaaVersion(), FpProxyUtils.getInstance().getFpAuthType(), new OpenFingerprintPayRequest.OpenRiskCallback() {

                @Override
                public void callback(boolean needSpwd, String spwdType) {
                    // If ActivityUtils reports the activity as unavailable when the response
                    // arrives, the response is dropped and no listener is called.
                    if (ActivityUtils.isUnavailable(FpMainActivity.this)) {
                        return;
                    }
                    if (!needSpwd) {
                        // With no password, "-1" is passed as spwdType. It matches neither "00"
                        // nor "01", so no dialog or encryption branch runs for it.
                        sendOpenInitRequest(needSpwd, "", "-1");
                    } else {
                        if ("00".equals(spwdType)) {
                            showPwdVerifyType00();
                        } else if ("01".equals(spwdType)) {
                            showPwdVerifyType01();
                        } else {
                            // A password is required but the type is neither "00" nor "01". The
                            // flow cannot go on, so the open ends with FAIL.
                            finishWithOpenResult(FpProxyUtils.OpenFpPayResult.FAIL, "needSpwd but no spwdType");
                        }
                    }
                }
            },openCallback);
        }

    }

    private void startOpenFlow(String token) {
        if (openPresenter == null) {
            initOpenCallback();
        }
        // The progress dialog is shown through runOnUiThread, so this method can be entered from
        // any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FpProgressDialog.getInstance().show(FpMainActivity.this);
            }
        });
        FpProxyUtils proxy = FpProxyUtils.getInstance();
        // The open path always calls getFpAuthDate with null, while the verify path passes its
        // token.
        openPresenter.sendOpenVerifyRequest(token, proxy.getFpAuthDate(null), proxy.getFpAuthType(), proxy.getIfaaVersion(), proxy.getOutBizNo(), new OpenFingerprintPayRequest.OpenVerifyCallback() {
            @Override
            public void onVerified() {
                finishWithOpenResult(FpProxyUtils.OpenFpPayResult.SUCCESS, "");

            }
        }, openCallback);
    }

    private void gotoFindPayPwd() {
        // For the SDK_ANDROID source, the find-password dialog is shown and the activity stays
        // open. For any other source, FIND_PAY_PWD goes to the open listener and the activity
        // finishes.
        if (FpProxyUtils.SourceType.SDK_ANDROID.getResult().equals(FpSessionData.getSourceType())) {
            FingerprintDialogUtil.showFindPwdDialog(this);
        } else {
            FpProxyUtils.OpenFpPayListener openFpPayLintener = FpProxyUtils.getInstance().getOpenFpPayLintener();
            if (openFpPayLintener != null) {
                openFpPayLintener.callBack(FpProxyUtils.OpenFpPayResult.FIND_PAY_PWD, "");
            }
            finish();
        }
    }

    /**
     * targetSdkVersion 大于 26 且系统为 8.0 及以上时，清除固定的屏幕方向
     */
    private void fixActivityOrientation() {
        // Both conditions must hold. For example, targetSdkVersion 26 on an 8.0 device keeps the
        // declared orientation, and so does targetSdkVersion 28 on a 7.1 device.
        if (getApplicationInfo().targetSdkVersion > 26 && Build.VERSION.SDK_INT >= 26) {
            clearFixedOrientation();
        }
    }

    /**
     * This reflects on the private Activity field mActivityInfo. Any failure is caught and only
     * logged, and the activity then keeps its declared orientation. That includes a missing field
     * or a null ActivityInfo. If the exception happens before setAccessible(false), the field is
     * left accessible.
     */
    private void clearFixedOrientation() {
        try {
            Field mActivityInfo = Activity.class.getDeclaredField("mActivityInfo");
            mActivityInfo.setAccessible(true);
            ActivityInfo info = (ActivityInfo) mActivityInfo.get(this);
            info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            mActivityInfo.setAccessible(false);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    private void startFingerprintVerify(String token) {
        FpProgressDialog.getInstance().show(FpMainActivity.this);
        FpProxyUtils fpProxy = FpProxyUtils.getInstance();
        verifyPresenter.sendValidateInitRequest(fpProxy.getFpAuthDate(token), fpProxy.getFpAuthType(), fpProxy.getIfaaVersion(), new ValidateFingerprintInitRequest.ValidateCallback() {
            @Override
            public void callback(String token) {
                if (ActivityUtils.isUnavailable(FpMainActivity.this)) {
                    return;
                }
                if (TextUtils.isEmpty(token)) {
                    finish();
                    return;
                }
                FingerprintDialogUtil.showFpPayVerifyDialog(FpMainActivity.this, token, new FingerprintDialogUtil.FpVerifyListener() {
                    @Override
                    public void onSuccess(String token) {
                        finishWithVerifyResult(FpProxyUtils.VerifyFpPayResult.SUCCESS, token, "");
                    }

                    @Override
                    public void onRetry() {
                        // A retry from the fingerprint dialog ends verification with GOTO_PWD_PAY,
                        // handing the payment back to password entry.
                        finishWithVerifyResult(FpProxyUtils.VerifyFpPayResult.GOTO_PWD_PAY, "", "");
                    }

                    @Override
                    public void onCancel() {
                        finishWithVerifyResult(FpProxyUtils.VerifyFpPayResult.CANCEL, "", "");
                    }

                    @Override
                    public void onError(String errorMessage) {
                        if ((AuthenticatorResponse.toString(103)).equals(errorMessage)) {
                            //验证结果与注册结果不匹配
                            finishWithVerifyResult(FpProxyUtils.VerifyFpPayResult.RESULT_NO_MATCH, "", "");
                        } else {
                            finishWithVerifyResult(FpProxyUtils.VerifyFpPayResult.FAIL, "", errorMessage);
                        }
                    }
                });

            }
        }, verifyCallback);
    }

    private void sendOpenInitRequest(final boolean resume, String pwdOrNeedSpwd, final String spwdType) {
        if (openPresenter == null) {
            initOpenCallback();
        }
        FpProxyUtils proxy = FpProxyUtils.getInstance();
        OpenFingerprintPayRequest.OpenErrorCallback callback;
        // resume is false only on the no-password path. In that case the progress dialog is shown
        // and the shared openCallback is used. When resume is true, a dedicated callback handles
        // the error flagged after a password entry. It resets the password dialog and shows a
        // toast instead of finishing, so the user can enter the password again.
        if (!resume) {
            FpProgressDialog.getInstance().show(this);
            callback = openCallback;
        } else {
            callback = new OpenFingerprintPayRequest.OpenErrorCallback() {
                @Override
                public void networkError(String errorMsg) {
                    CommonUtils2.logDebugConcat("OpenPresenter networkError: ", errorMsg, TAG);
                    finishWithOpenResult(FpProxyUtils.OpenFpPayResult.FAIL, errorMsg);
                }

                @Override
                public void serviceError(String errorCode, String errorMsg) {
                    LogUtils.d(TAG, "OpenPresenter serviceError: " + errorCode);
                    if (TextUtils.isEmpty(errorMsg) || ("null").equals(errorMsg)) {
                        errorMsg = ResourceUtils.getString2(R.string.fp_server_error_default);
                    }
                    if ("5015".equals(errorCode)) {
                        finishWithOpenResult(FpProxyUtils.OpenFpPayResult.NEED_LOGON, errorMsg);
                    } else if ("FP02".equals(errorCode)) {
                        finishWithOpenResult(FpProxyUtils.OpenFpPayResult.SUCCESS, errorMsg);
                    } else {
                        finishWithOpenResult(FpProxyUtils.OpenFpPayResult.FAIL, errorMsg);
                    }
                }

                @Override
                public void onFlaggedError(String errorMsg) {
                    CommonUtils2.logDebugConcat("resumeInputPwd: ", errorMsg, TAG);
                    if (ActivityUtils.isUnavailable(FpMainActivity.this)) {
                        return;
                    }
                    // The dialog reset here must mirror the choice made in showPwdVerifyType00 and
                    // showPwdVerifyType01, based on the safe keyboard flag and spwdType. Otherwise
                    // the dialog on screen stays in its loading or submit state.
                    if (FpProxyUtils.getInstance().isSafeKeyboardEnabled()) {
                        if ("00".equals(spwdType)) {
                            FpNewSimplePwdDialog.getInstance().resetLoadingState();
                        } else if ("01".equals(spwdType)) {
                            FpComplexPwdDialog.getInstance().resetSubmitState();
                        }
                    } else {
                        if ("00".equals(spwdType)) {
                            FpSimplePwdDialog.getInstance().resetLoadingState();
                        } else if ("01".equals(spwdType)) {
                            NormalPwdDialog.getInstance().resetSubmitState();
                        }
                    }
                    if (TextUtils.isEmpty(errorMsg)) {
                        ToastUtil.showMessage(FpMainActivity.this, R.string.fp_verify_resume_input_pwd);
                    } else {
                        ToastUtil.showMessage(FpMainActivity.this, errorMsg);
                    }
                }
            };
            try {
                // With the safe keyboard the password is passed on exactly as the dialog returned
                // it. Otherwise it is encrypted here. For type "00", the lowercase MD5 hex is
                // URL-encoded and RSA-encrypted, with the key chosen by isPrd. For type "01", the
                // raw password is URL-encoded and then encrypted.
                if (!FpProxyUtils.getInstance().isSafeKeyboardEnabled()) { //未启用安全键盘时在这里加密密码
                    if ("00".equals(spwdType)) {
                        pwdOrNeedSpwd = RSAEncrypt.encryptByFTISPublicKey(URLEncoder.encode(Md5Utils.md5(pwdOrNeedSpwd).toLowerCase(), "UTF-8"), Environment_Config.getInstance().isPrd);
                    } else if ("01".equals(spwdType)) {
                        pwdOrNeedSpwd = RSAEncrypt.encryptByFTISPublicKey(URLEncoder.encode(pwdOrNeedSpwd, "UTF-8"), Environment_Config.getInstance().isPrd);
                    }

                }
            } catch (Exception e) {
                // Any exception from hashing, encoding or encryption ends the open flow with FAIL.
                // The return means no open-init request is sent.
                finishWithOpenResult(FpProxyUtils.OpenFpPayResult.FAIL, "RSA encrypt Exception");
                return;
            }
        }
        // The first argument tells the request whether the password came from the safe keyboard,
        // so it matches how pwdOrNeedSpwd was prepared above.
        openPresenter.sendOpenInitRequest(FpProxyUtils.getInstance().isSafeKeyboardEnabled(), proxy.getFpAuthDate(null), proxy.getFpAuthType(), proxy.getIfaaVersion(), pwdOrNeedSpwd, spwdType, new OpenFingerprintPayRequest.OpenInitCallback() {
            @Override
            public void callback(String openToken) {
                CommonUtils2.logDebugConcat("sendOpenInitReq callback: ", openToken, TAG);
                if (ActivityUtils.isUnavailable(FpMainActivity.this)) {
                    return;
                }
                // Only the password path has a dialog to close. Which one is closed follows the
                // same safe keyboard and spwdType rules used to show it.
                if (resume) {
                    if (FpProxyUtils.getInstance().isSafeKeyboardEnabled()) {
                        if ("00".equals(spwdType)) {
                            FpNewSimplePwdDialog.getInstance().closeDialog();
                        } else if ("01".equals(spwdType)) {
                            FpComplexPwdDialog.getInstance().closeDialog();
                        }
                    } else {
                        if ("00".equals(spwdType)) {
                            FpSimplePwdDialog.getInstance().dismissDialog();
                        } else if ("01".equals(spwdType)) {
                            NormalPwdDialog.getInstance().closeDialog();
                        }
                    }
                }
                startNativeVerify(openToken);
            }
        }, callback);
    }

    private void startNativeVerify(String openToken) {
        if (TextUtils.isEmpty(openToken)) {
            finish();
            return;
        }
        FingerprintDialogUtil.showOpenVerifyDialog(this, openToken, new FingerprintDialogUtil.OpenVerifyListener() {
            @Override
            public void onSuccess(String openToken) {
                if (ActivityUtils.isUnavailable(FpMainActivity.this)) {
                    return;
                }
                if (TextUtils.isEmpty(openToken)) {
                    finish();
                    return;
                }
                startOpenFlow(openToken);
            }

            @Override
            public void onError(final String errorMessage) {
                CommonUtils2.logDebugConcat("openVerifyNative:", errorMessage, TAG);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Code 129 is mapped to RESULT_SYSTEMBLOCK. Both branches report the
                        // default verify error text, so the native error message only reaches the
                        // log.
                        if (AuthenticatorResponse.toString(129).equals(errorMessage)) {
                            finishWithOpenResult(FpProxyUtils.OpenFpPayResult.RESULT_SYSTEMBLOCK, ResourceUtils.getString2(R.string.fp_verify_error_default));
                        } else {
                            finishWithOpenResult(FpProxyUtils.OpenFpPayResult.FAIL, ResourceUtils.getString2(R.string.fp_verify_error_default));
                        }
                    }
                });
            }

            @Override
            public void onCancel() {
                finishWithOpenResult(FpProxyUtils.OpenFpPayResult.CANCEL, "");
            }
        });
    }

    private void showPwdVerifyType00() {
        if (FpProxyUtils.getInstance().isSafeKeyboardEnabled()) {
            FpNewSimplePwdDialog.getInstance().showDialog(getFragmentManager(), new FpNewSimplePwdDialog.NewSimplePwdCloseListener() {
                @Override
                public void onClose() {
                    finishWithOpenResult(FpProxyUtils.OpenFpPayResult.CANCEL, "close simple pwd verify");
                }
            }, new FpNewSimplePwdDialog.NewSimplePwdInputListener() {
                @Override
                public void onInput(String pwd) {
                    sendOpenInitRequest(true, pwd, "00");
                }
            }, new FpNewSimplePwdDialog.NewSimplePwdBackListener() {
                @Override
                public void onBack() {
                    gotoFindPayPwd();
                }
            });
        } else {
            FpSimplePwdDialog.getInstance().showDialog(getFragmentManager(), new FpSimplePwdDialog.SimplePwdCloseListener() {
                @Override
                public void onClose() {
                    finishWithOpenResult(FpProxyUtils.OpenFpPayResult.CANCEL, "close simple pwd verify");
                }
            }, new FpSimplePwdDialog.SimplePwdInputListener() {
                @Override
                public void onInput(String pwd) {
                    sendOpenInitRequest(true, pwd, "00");
                }
            }, new FpSimplePwdDialog.SimplePwdBackListener() {
                @Override
                public void onBack() {
                    gotoFindPayPwd();
                }
            });
        }
    }

    private void showPwdVerifyType01() {
        if (FpProxyUtils.getInstance().isSafeKeyboardEnabled()) {
            FpComplexPwdDialog.getInstance().showDialog(getFragmentManager(), new FpComplexPwdDialog.ComplexPwdCloseListener() {
                @Override
                public void onClose() {
                    finishWithOpenResult(FpProxyUtils.OpenFpPayResult.CANCEL, "close simple pwd verify");
                }
            }, new FpComplexPwdDialog.ComplexPwdInputListener() {
                @Override
                public void onInput(String pwd) {

                    sendOpenInitRequest(true, pwd, "01");
                }
            }, new FpComplexPwdDialog.ComplexPwdBackListener() {
                @Override
                public void onBack() {

                    gotoFindPayPwd();
                }
            });
        } else {
            NormalPwdDialog.getInstance().showDialog(getFragmentManager(), new NormalPwdDialog.NormalVerifyCancelListener() {
                @Override
                public void onCancel() {
                    finishWithOpenResult(FpProxyUtils.OpenFpPayResult.CANCEL, "close normal pwd verify");
                }
            }, new NormalPwdDialog.NormalVerifyPwdListener() {
                @Override
                public void onInput(String pwd) {
                    sendOpenInitRequest(true, pwd, "01");
                }
            }, new NormalPwdDialog.NormalVerifyResumeListener() {
                @Override
                public void onBack() {
                    gotoFindPayPwd();
                }
            });
        }
    }

    /**
     * The listener is read before finish(), and it is notified after the activity has been told to
     * finish. If no listener is registered, the activity just finishes silently. Unlike the verify
     * variant, this runs on the calling thread.
     */
    private void finishWithOpenResult(FpProxyUtils.OpenFpPayResult result, String openCallback) {
        FpProxyUtils.OpenFpPayListener openFpPayLintener = FpProxyUtils.getInstance().getOpenFpPayLintener();
        finish();
        LogUtils.i(TAG, CommonUtils2.newBuilderString("OpenFpPayResult:").append(result.getResult()).append(" openCallback:").append(openCallback).toString());
        if (openFpPayLintener != null) {
            openFpPayLintener.callBack(result, openCallback);
        }
    }

    /**
     * The result is posted to the UI thread, so finishing and notifying the verify listener both
     * happen on the main thread, whatever thread the callback came in on.
     */
    private void finishWithVerifyResult(final FpProxyUtils.VerifyFpPayResult result, final String token, final String callback) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
                FpProxyUtils.VerifyFpPayListener verifyFpPayListener = FpProxyUtils.getInstance().getVerifyFpPayListener();
                if (verifyFpPayListener != null) {
                    verifyFpPayListener.callBack(result, token, callback);
                }
            }
        });
    }
}
