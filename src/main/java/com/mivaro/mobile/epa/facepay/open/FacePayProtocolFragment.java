package com.mivaro.mobile.epa.facepay.open;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sensetime.liveness.silent.session.SessionManager;
import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.myaccount.bankcardmanage.net.PasswordStatusOberver;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.faceopen.model.FacePayOpenModel;
import com.mivaro.mobile.epa.m.facepay.FacePayPresenter;
import com.mivaro.mobile.epa.facepay.activity.OpenFacePayFailedActivity;
import com.mivaro.mobile.epa.facepay.activity.OpenFacePayResultActivity;
import com.mivaro.mobile.epa.facepay.activity.OpenFacePayReviewActivity;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.net.request.VolleyErrorHelper2;
import com.mivaro.mobile.epa.oss.OssManager;
import com.mivaro.mobile.epa.dialog.SimplePwdDialog;
import com.mivaro.mobile.epa.paymentsetting.SimplePwdStatusNet;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.base.BaseFragment;
import com.mivaro.mobile.epa.ui.moreinfo.pwdManager.mobilePwdManager.SimplePasswordEditText;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;
import com.mivaro.mobile.epa.webview.H5UCBaseActivity;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Agreement screen for opening face pay. Confirm queries aliases, and the PaymentView callbacks
 * below lead to password entry. onLivenessVerified stores the session and hands
 * FacePayConfirmCallback to SessionManager. The upload then submits the open request, and each outcome opens
 * its own activity.
 */
public class FacePayProtocolFragment extends BaseFragment implements View.OnClickListener, FacePayPresenter.PaymentView {

    private FacePayPresenter presenter;
    private Map<String, String> resultMap;
    private Button confirmButton;
    private Bundle arguments;
    private View uncheckedBox;
    private View checkedBox;
    private JSONObject openFacePayJson;
    private String imageBest;
    private String sessionId;

    /**
     * Both tags use the same page name. submitUom goes with the alias query, the open and audit
     * submissions and the password status query; retryUom goes only with the password requests.
     */
    private UomBean submitUom = new UomBean("slzf", "JR010505005100090011", "FacePayProtocolFragment");
    private UomBean retryUom = new UomBean("slzf", "JR010505005100090013", "FacePayProtocolFragment");

    // "1": simple password dialog, "0": password input
    String pwdSource = "";

    /**
     * Runs when the simple password dialog is filled. Sends the MD5 of the password with source
     * "1", which later makes onLivenessVerified close that dialog.
     */
    private SimplePasswordEditText.PasswordCompleteListener passwordListener = new SimplePasswordEditText.PasswordCompleteListener() {
        @Override
        public void onNumCompleted(String password) {
            if (!TextUtils.isEmpty(password)) {
                pwdSource = "1";
                presenter.requestSpwd(com.mivaro.mobile.epa.utils.CommonUtils2.md5(password), pwdSource, retryUom);
            }
        }
    };


    /**
     * Sends the password held by FacePayPwdInput, as stored, with source "0", so
     * onLivenessVerified closes that input. An empty password sends nothing.
     */
    private View.OnClickListener forgetPwdListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!TextUtils.isEmpty(FacePayPwdInput.getInstance().getPassword())) {
                pwdSource = "0";
                presenter.requestSpwd(FacePayPwdInput.getInstance().getPassword(), pwdSource, retryUom);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_face_pay_protocol, container, false);
        confirmButton = (Button) view.findViewById(R.id.confirm);
        uncheckedBox = view.findViewById(R.id.protocol_cb_unchecked);
        checkedBox = view.findViewById(R.id.protocol_cb_checked);
        view.findViewById(R.id.close_icon).setOnClickListener(this);
        view.findViewById(R.id.protocol).setOnClickListener(this);
        view.findViewById(R.id.protocol_question).setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        uncheckedBox.setOnClickListener(this);
        checkedBox.setOnClickListener(this);
        // Can be null. The submit body then falls back to "" for tunneldate and storCode.
        arguments = getArguments();
        presenter = new FacePayPresenter(this, new FacePayOpenModel());
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.protocol_question:
                Intent intent1 = new Intent(getContext(), H5UCBaseActivity.class);
                intent1.putExtra("url", EndpointConfig.getInstance().openFacePayUrl);
                startActivity(intent1);
                break;
            case R.id.close_icon:
                if(!CommonUtils2.isActivityGone(getActivity())&&!isDetached()){
                    getActivity().finish();
                }
                break;
            case R.id.confirm:
                CustomStatisticsProxy.setCustomEventOnClick("clickno", getString(R.string.statistics_click_face_pay_open));
                // Agreement state is whichever checkbox image is visible. Without agreement only a
                // hint is shown and no request is made.
                if (checkedBox.getVisibility() == View.GONE) {
                    ToastUtil.showMessage(getString(R.string.agree_protocol_hint));
                } else {
                    ProgressDialogManager.getInstance().showProgressDialog(getActivity(), -1, false);
                    presenter.queryAliases(submitUom);
                }
                break;
            case R.id.protocol:
                Intent intent = new Intent(getContext(), H5UCBaseActivity.class);
                intent.putExtra("url", EndpointConfig.getInstance().faceProtocolUrl);
                startActivity(intent);
                break;
            // The two images swap, so exactly one is visible, and the confirm button's enabled
            // state follows the checked image.
            case R.id.protocol_cb_unchecked:
                uncheckedBox.setVisibility(View.GONE);
                checkedBox.setVisibility(View.VISIBLE);
                confirmButton.setEnabled(true);
                break;
            case R.id.protocol_cb_checked:
                checkedBox.setVisibility(View.GONE);
                uncheckedBox.setVisibility(View.VISIBLE);
                confirmButton.setEnabled(false);
                break;
            default:
                break;
        }
    }

    /**
     * Package-private so FacePayConfirmCallback can call it; the upload-failure retry also calls
     * it. Uploads one ".jpg" under "openFacePay", keyed "imageBest", and the result arrives on the
     * success or fail callback.
     */
    final void uploadFaceImage() {
        ProgressDialogManager.getInstance().showProgress(SessionManager.getInstance().getActivity());
        ArrayList<String> fileTypes = new ArrayList<>();
        fileTypes.add(".jpg");
        HashMap userData = new HashMap<>();
        userData.put("imageBest", SessionManager.getInstance().getLicenseBytes());
        OssManager.getInstance().uploadBatchAsync("openFacePay", fileTypes, userData, uploadSuccessListener, uploadFailListener);
    }

    OssManager.MapCallback uploadSuccessListener = new OssManager.MapCallback() {
        @Override
        public void success(Map<String, String> uploadResult) {
            // The upload finishes asynchronously. The result is dropped if the liveness screen or
            // this fragment is gone, so no open request is sent for a closed flow.
            if (text.CommonUtils2.isLivenessActivityDestroyed() || ActivityLifeCycleUtil.isFragmentDestory(getActivity(), FacePayProtocolFragment.this)) {
                return;
            }
            // resultMap backs getUploadResult. imageBest is kept so the audit body in
            // verifyResponseListener reuses the uploaded reference.
            resultMap = uploadResult;
            JSONObject object = new JSONObject();
            try {
                imageBest = uploadResult.get("imageBest");
                object.put("imageBest", uploadResult.get("imageBest"));
                // sessionId is set in onLivenessVerified, which runs before the upload is
                // triggered.
                object.put("spwdSessionId", sessionId);
                object.put("tunneldate", arguments != null ? arguments.get("tunneldate") : "");
                object.put("storCode", arguments != null ? arguments.get("storCode") : "");
                object.put("source", "1");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Kept so the retry in errorListener resends the identical body.
            openFacePayJson = object;
            presenter.submitFacePay(openFacePayJson, errorListener, submitUom);
        }
    };


    OssManager.FailCallback uploadFailListener = new OssManager.FailCallback() {
        @Override
        public void fail(String fail) {
            // "放弃" passes the host activity to SessionManager.notifyClosing. "再试一次" repeats the whole upload.
            if (text.CommonUtils2.isLivenessActivityDestroyed() || ActivityLifeCycleUtil.isFragmentDestory(getActivity(), FacePayProtocolFragment.this)) {
                return;
            }
            ProgressDialogManager.getInstance().dismissProgress();
            String retry = getString(R.string.face_upload_fail);
            CustomAlertDialog.showNoTitleTwoBtn(SessionManager.getInstance().getActivity().getFragmentManager(),
                    retry, "放弃", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SessionManager.getInstance().notifyClosing((Context) getActivity());
                }
            }, "再试一次", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    uploadFaceImage();
                }
            }, false);
        }
    };

    private Response.Listener<ApiResponse> verifyResponseListener = new Response.Listener<ApiResponse>() {
        @Override
        public void onResponse(ApiResponse response) {
            if (response == null || CommonUtils2.isActivityGone(getActivity()) || isDetached()) {
                return;
            }
            // Only "0000" with a non-null psmsbmValidateId goes on to the audit. A missing id
            // shows a generic error. Other codes show the server message if there is one,
            // otherwise nothing.
            if ("0000".equals(response.getResponseCode())) {
                JSONObject result = response.getJSONObjectData();
                if (result == null || result.isNull("psmsbmValidateId")) {
                    ToastUtil.showMessage(R.string.network_response_error);
                    return;
                }
                // Stored in a field. The audit body combines it with the uploaded image and the
                // password session.
                validateId = result.optString("psmsbmValidateId");
                JSONObject object = new JSONObject();
                try {
                    object.put("imageBest", imageBest);
                    object.put("psmsbmValidateId", validateId);
                    object.put("spwdSessionId", sessionId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                presenter.submitAudit(object, submitUom);
            } else if (!TextUtils.isEmpty(response.getResponseMsg())) {
                ToastUtil.showMessage(response.getResponseMsg());
            }
        }
    };

    @Override
    public void requestFaceOpenState() {
        // Starts verification under "FTIS-M-015", and its result arrives in
        // verifyResponseListener.
        VerifyDialogManager.getInstance().startVerify(getFragmentManager(), "FTIS-M-015", verifyResponseListener);
    }

    private String validateId;

    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            ProgressDialogManager.getInstance().removeErrorView();
            if (ActivityLifeCycleUtil.isActivityDestory(SessionManager.getInstance().getActivity())) {
                return;
            }
            // Retry resends openFacePayJson with this same listener, so every failure offers retry
            // again. Cancel finishes SessionManager.getActivity().
            CustomAlertDialog.showNoTitleTwoBtn(SessionManager.getInstance().getActivity().getFragmentManager(),
                    VolleyErrorHelper2.getErrorMessage(error),
                    "取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SessionManager.getInstance().getActivity().finish();
                }
            }, "再试一次", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProgressDialogManager.getInstance().showProgress(SessionManager.getInstance().getActivity());
                    presenter.submitFacePay(openFacePayJson, errorListener, submitUom);
                }
            }, false);
        }
    };

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public void startPasswordVerify() {
        SimplePwdStatusNet simplePwdStatusNet = new SimplePwdStatusNet();
        // The cast requires the host to be a BaseActivity. PasswordStatusOberver decides which of
        // the two listeners above receives the input.
        simplePwdStatusNet.setStatusCallback(new PasswordStatusOberver((BaseActivity) getActivity(), this, passwordListener, forgetPwdListener, false, true));
        simplePwdStatusNet.querySimplePwdStatus(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo(), submitUom);
    }

    @Override
    public void clearPasswordInput() {
        PasswordStatusOberver.clearEditText();
    }

    @Override
    public Map<String, String> getUploadResult() {
        return resultMap;
    }

    @Override
    public void onLivenessVerified(ApiResponse data) {
        // getJSONObjectData() must be non-null here. optString gives "" when spwdSessionId is
        // absent.
        sessionId = data.getJSONObjectData().optString("spwdSessionId");
        SessionManager.getInstance().start(getActivity(), new FacePayConfirmCallback(this), null);
        // Closes whichever password UI sent the request, as recorded in pwdSource. Any other value
        // closes nothing.
        if ("1".equals(pwdSource)) {
            SimplePwdDialog.getInstance().dissmissDialog();
            SimplePwdDialog.dismissSafeKey();
        } else if ("0".equals(pwdSource)) {
            FacePayPwdInput.getInstance().dismissInput();
        }
    }

    @Override
    public void showAlreadyOpened(String acountNo) {
        String tips = getString(R.string.current_account_opened_face_pay);
        CustomAlertDialog.showNoTitleLeftBtn(getActivity().getFragmentManager(), tips, "知道了", null,false);
    }

    @Override
    public void showOtherAccountOpened(String acountNo) {
        // An empty account number shows a generic error instead of a dialog naming a blank
        // account.
        if (TextUtils.isEmpty(acountNo)) {
            ToastUtil.showMessage(R.string.network_response_error);
            return;
        }
        String tips = getString(R.string.other_account_opened_face_pay, acountNo);
        // Confirming runs password verification again to open face pay for this account, and
        // cancel only closes the dialog. This path shows progress first; the review path below
        // does not.
        CustomAlertDialog.showNoTitleTwoBtn(getActivity().getFragmentManager(), tips, "取消", null, "确认开启", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProgressDialogManager.getInstance().showProgress(getActivity());
                startPasswordVerify();
            }
        }, false);
    }

    @Override
    public void showOtherAccountReview(String acountNo) {
        if (TextUtils.isEmpty(acountNo)) {
            ToastUtil.showMessage(R.string.network_response_error);
            return;
        }
        String tips = getString(R.string.other_account_review_face_pay, acountNo);
        CustomAlertDialog.showNoTitleTwoBtn(getActivity().getFragmentManager(), tips, "取消", null, "确认开启", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPasswordVerify();
            }
        }, false);
    }


    /**
     * Each outcome logs a statistic, opens its result screen and finishes the host, so back does
     * not return to the agreement.
     */
    @Override
    public void onOpenSuccess() {
        CustomStatisticsProxy.setCustomEventOnClick("clickno", getString(R.string.statistics_face_pay_open_success));
        Intent intent = new Intent(getContext(), OpenFacePayResultActivity.class);
        startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void onOpenFailed() {
        CustomStatisticsProxy.setCustomEventOnClick("clickno", getString(R.string.statistics_face_pay_open_failed));
        Intent intent = new Intent(getContext(), OpenFacePayFailedActivity.class);
        startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void onOpenReview() {
        CustomStatisticsProxy.setCustomEventOnClick("clickno", getString(R.string.statistics_face_pay_open_review));
        Intent intent = new Intent(getContext(), OpenFacePayReviewActivity.class);
        startActivity(intent);
        getActivity().finish();
    }
}
