package com.mivaro.mobile.epa.account.myaccount.withdraw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.myaccount.MyAccountMainActivity;
import com.mivaro.mobile.epa.account.myaccount.MyAccountMainFragment;
import com.mivaro.mobile.epa.account.myaccount.model.IdentityModel;
import com.mivaro.mobile.epa.account.net.WithdrawNetDataHelper;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.config2.ServerUrls;
import com.mivaro.mobile.epa.dialog.CrossProgressDialog;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.model.account.AdvanceAuthInfoBean;
import com.mivaro.mobile.epa.net.request.VolleyErrorHelper2;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.base.BaseFragment;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;
import com.mivaro.mobile.epa.webview.H5UCBaseActivity;
import com.mivaro.webview.CloseCallback;
import com.mivaro.webview.CloseType;
import com.mivaro.webview.config.ServiceUrlsHolder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Function : 账户授权页面
 */

public class WithdrawAuthorizeFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = WithdrawAuthorizeFragment.class.getSimpleName();
    private View mView;
    private TextView tvAccountStatusTip ;
    private ImageView tvAccountCheckStatus ;
    private TextView tvAccountAgreement ;
    private TextView tvAuthorizeConfirm ;
    private WithdrawNetDataHelper withdrawNetDataHelper;
    /**
     * Page states set by handleUnOpenAccount. The UNAUTH pair is used when authFlag is "4" and the
     * AUTH pair otherwise. Within each pair, the INDETITY/NO_INDETITY choice follows whether the
     * identity status is "1".
     */
    private static final String AUTH_INDETITY = "1";
    private static final String AUTH_NO_INDETITY = "2";
    private static final String UNAUTH_INDETITY = "3";
    private static final String UNAUTH_NO_INDETITY = "4";
    /**
     * Stays empty until the identity query succeeds. updateString ignores any value outside the
     * four states, so the layout's own text shows until then.
     */
    private String currentStatus = "";
    private String existApply;
    private String authFlag;//授权标识

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Only "4" changes behaviour (see handleUnOpenAccount). A missing bundle or key leaves
            // this null, which is handled like any other non-"4" value.
            authFlag = bundle.getString("authFlag");
        }
        // Must exist before onCreateView, because initNet uses it straight away.
        withdrawNetDataHelper = new WithdrawNetDataHelper();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.frament_withdraw_authorize, container, false);
        // The request is asynchronous and Volley delivers its result later on the main thread. So
        // the views handleUnOpenAccount writes to have already been found by initView when the
        // result arrives.
        initNet();
        initView();
        return mView;
    }

    private void gotoPaymentAccountInit() {
        Intent intent = new Intent(getActivity(), H5UCBaseActivity.class);
        Bundle bundle = new Bundle();
        String url;
        try {
            url = ServerUrls.getInstance().paymentAccountUrl;
        } catch (Exception e) {
            e.printStackTrace();
            url = "";
        }
        LogUtils.d(TAG, "url: " + url);
        bundle.putString("url", url);
        bundle.putString("backUrl", "https://bridge.example/type=closeAndCallBack");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void initNet() {


        withdrawNetDataHelper.queryOcrIdCardStatusByUserNo(new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                ApiResponse apiResponse = (ApiResponse) response;
                handleUnOpenAccount(apiResponse, authFlag);

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                // Only the error path dismisses the progress dialogs here; the success path leaves
                // them as they are.
                ToastUtil.showMessage(VolleyErrorHelper2.getMessage(error));
                ProgressDialogManager.getInstance().dismissProgress();
                CrossProgressDialog.dismissProgress();

            }
        });

    }

    /**
     * Sets currentStatus from the identity query and refreshes the texts. For example, authFlag
     * "4" with status "1" gives UNAUTH_INDETITY ("3"), and authFlag null with status "0" gives
     * AUTH_NO_INDETITY ("2"). A code other than "0000" only toasts the message, if there is one,
     * and leaves the state alone.
     */
    private void handleUnOpenAccount(ApiResponse apiResponse, String authFlag) {
        if (apiResponse != null) {

            if (!"0000".equals(apiResponse.getResponseCode())) {
                if (!TextUtils.isEmpty(apiResponse.getResponseMsg())) {
                    ToastUtil.showMessage(apiResponse.getResponseMsg());
                }
            } else {
                JSONObject responseData = apiResponse.getJSONObjectData();
                if (!TextUtils.isEmpty(responseData.toString())) {
                    try {

                        // Any exception from parsing or from the view updates is caught below,
                        // which keeps the previous state and texts.
                        IdentityModel identityModel = new IdentityModel(responseData);
                        boolean isAuth = false;
                        // A missing or empty status counts as not verified.
                        if (!TextUtils.isEmpty(identityModel.status)) {
                            isAuth = identityModel.status.equals("1");
                        }
                        if (!TextUtils.isEmpty(authFlag) && authFlag.equals("4")) {
                            if (isAuth) {
                                currentStatus = UNAUTH_INDETITY;
                            } else {
                                currentStatus = UNAUTH_NO_INDETITY;
                            }
                        } else {
                            if (isAuth) {
                                currentStatus = AUTH_INDETITY;
                            } else {

                                currentStatus = AUTH_NO_INDETITY;
                            }

                        }
                        if (!isAuth) {
                            updateString(currentStatus);
                        } else {
                            updateString(currentStatus);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }

    }

    private void openAccount(final String authStatusFlag) {
        if (withdrawNetDataHelper != null) {
            withdrawNetDataHelper.openUserLevelByUserNo(new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    ApiResponse apiResponse = (ApiResponse) response;
                    if (apiResponse != null) {
                        if (!"0000".equals(apiResponse.getResponseCode())) {
                            if ("7651".equals(apiResponse.getResponseCode())) {
                                FragmentActivity activity = getActivity();
                                if (activity instanceof MyAccountMainActivity && activity != null) {
                                    BaseActivity baseActivity = (MyAccountMainActivity) activity;
                                    Fragment accountMainFragment = new MyAccountMainFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("authStatusFlag", authStatusFlag);
                                    accountMainFragment.setArguments(bundle);
                                    baseActivity.initFragment(accountMainFragment);
                                }
                            } else {
                                ToastUtil.showMessage("开通等级失败");
                                if (!TextUtils.isEmpty(apiResponse.getResponseMsg())) {
                                    LogUtils.e(apiResponse.getResponseMsg());
                                }
                            }
                        } else {
                            JSONObject responseData = apiResponse.getJSONObjectData();
                            if (!TextUtils.isEmpty(responseData.toString())) {
                                responseData.optString("level");
                                FragmentActivity activity = getActivity();
                                if (activity instanceof MyAccountMainActivity && activity != null) {
                                    ((MyAccountMainActivity) activity).initFragment(new MyAccountMainFragment());
                                }
                            }
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    ToastUtil.showMessage("开通等级失败");
                    ProgressDialogManager.getInstance().dismissProgress();
                }
            });
        }
    }

    private void initView() {
        String mText = "余额";
        setHeadTitle(mText);
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setHeadLeftBtn(R.drawable.icon_back, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            }, "");
        }
        tvAccountStatusTip = (TextView) mView.findViewById(R.id.tv_account_status_tip);
        tvAccountCheckStatus = (ImageView) mView.findViewById(R.id.iv_account_check_status);
        tvAccountAgreement = (TextView) mView.findViewById(R.id.tv_account_agreement);
        tvAuthorizeConfirm = (TextView) mView.findViewById(R.id.tv_authorize_confirm);

        tvAccountCheckStatus.setOnClickListener(this);
        tvAuthorizeConfirm.setOnClickListener(this);
        tvAccountAgreement.setOnClickListener(this);
        // The tag must start as a Boolean. onClick unboxes it, and a null tag would throw
        // NullPointerException on the first tap.
        tvAccountCheckStatus.setTag(false);

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_account_check_status) {
            // The tag and the image are flipped together, so the tag always matches the drawn
            // state.
            if (!(boolean) view.getTag()) {

                tvAccountCheckStatus.setTag(true);
                tvAccountCheckStatus.setImageResource(R.drawable.withdraw_authorize_check);
            } else {
                tvAccountCheckStatus.setTag(false);
                tvAccountCheckStatus.setImageResource(R.drawable.withdraw_authorize_uncheck);
            }


        }
        else if(view.getId()==R.id.tv_authorize_confirm)
        {
            LogUtils.e("Authorize Fragment current status =="+currentStatus);

            String backUrl="com.example.app://app.example?key=web&url="+ ServerUrls.getInstance().paymentAccountUrl+"backUrl="+"https://bridge.example/type=doneThenClose";
            Bundle bundle = new Bundle();

            try {
                // The return URL is percent-encoded because its "://", "/" and "=" would otherwise
                // merge into the outer query. Every Java platform must support UTF-8, so the catch
                // is not expected to run; if it did, the bundle would carry no url.
                bundle.putString("url", ServerUrls.getInstance().paymentAccountUrl + "backUrl=" + URLEncoder.encode("https://bridge.example/type=doneThenClose", "utf-8"));
                bundle.putString("backUrl", "https://bridge.example/type=doneThenClose");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            Context mContext = getActivity();

            // Runs when the web page closes. It fires two independent queries with no ordering
            // between them: one may replace this fragment, and the other refreshes the cached user
            // info.
            CloseCallback closeCallback = new CloseCallback() {
                @Override
                public void onClose(CloseType closeType, Bundle backData) {
                   withdrawNetDataHelper.queryNewUserAuthAndLevelByUserNo(new Response.Listener() {
                       @Override
                       public void onResponse(Object response) {
                           ApiResponse apiResponse = (ApiResponse) response;
                           ProgressDialogManager.getInstance().dismissProgress();
                           // The page may have been left while the web view was open, so UI work
                           // is skipped once the activity or this fragment is no longer usable.
                           if(!CommonUtils2.isActivityOrFragmentInvalid(getActivity(), WithdrawAuthorizeFragment.this)){
                               if (null != apiResponse && "0000".equals(apiResponse.getResponseCode())) {
                                   JSONObject responseData = apiResponse.getJSONObjectData();
                                   // Missing flags default to "0", so an absent openUserLevelFlag
                                   // keeps the user on this page.
                                   String authStatusFlag =responseData.optString("authStatusFlag","0");
                                   String  idcardVerifyFlag =responseData.optString("idCardVerifyFlag","0");
                                   String nineElementCompleteFlag =responseData.optString("nineElementCompleteFlag","0");
                                   String openUserLevelFlag =responseData.optString("openUserLevelFlag","0");
                                   if(openUserLevelFlag.equals("1"))
                                   {
                                       FragmentActivity activity = getActivity();
                                       if (activity instanceof MyAccountMainActivity) {
                                           if (activity != null) {
                                               BaseActivity baseActivity = (MyAccountMainActivity) activity;
                                               Fragment bindBankcardFragment = new MyAccountMainFragment();
                                               Bundle bundle = new Bundle();
                                               bundle.putString("authStatusFlag", authStatusFlag);
                                               bindBankcardFragment.setArguments(bundle);
                                               baseActivity.initFragment(bindBankcardFragment);
                                           }
                                       }


                                   }
                               }
                           }
                       }
                   }, new Response.ErrorListener() {
                       @Override
                       public void onErrorResponse(VolleyError error) {
                           ToastUtil.showMessage(VolleyErrorHelper2.getMessage(error));
                           ProgressDialogManager.getInstance().dismissProgress();
                           CrossProgressDialog.dismissProgress();
                       }
                   });
                    withdrawNetDataHelper.queryFindAccountAuthInfo(new Response.Listener() {
                        @Override
                        public void onResponse(Object response) {
                            ApiResponse apiResponse = (ApiResponse) response;
                            // Only a "0000" response updates the cached info. Other codes and
                            // network errors are dropped silently.
                            if ("0000".equals(apiResponse.getResponseCode())) {

                                JSONObject responseData = apiResponse.getJSONObjectData();

                                AdvanceAuthInfoBean advanceInfoBean = new AdvanceAuthInfoBean();
                                try {
                                    advanceInfoBean.paraseJson(responseData);
                                    updateUserInfo(advanceInfoBean);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                } }}
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }
                    });



                }
            };
            Intent intent = new Intent(mContext, com.mivaro.webview.H5UCBaseActivity.class);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
            // Registered right after the web page is launched, so that its close reaches
            // closeCallback above.
            ServiceUrlsHolder.getInstance().setServiceUrls(closeCallback);
        }
    }

    /**
     * Copies the fetched auth info into the session object held by RandomPassManager. The simple
     * flag is set one step above the level: "00"→"01", "01"→"02", "02"→"03"; any other level
     * leaves it unchanged. getAuthLevel must not return null, because a switch on a null String
     * throws NullPointerException.
     */
    private void updateUserInfo(AdvanceAuthInfoBean advanceInfoBean) {
        switch (advanceInfoBean.getAuthLevel()) {
            case "00":
                ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).setAuthFlagSimple("01");
                break;
            case "01":
                ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).setAuthFlagSimple("02");
                break;
            case "02":
                ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).setAuthFlagSimple("03");
                break;
        }
        // Any level other than "00" copies name, ID number and ID type, and marks the info full.
        if (!"00".equals(advanceInfoBean.getAuthLevel())) {
            ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).setUserName(advanceInfoBean.getName());
            ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).setIdNo(advanceInfoBean.getIdNo());
            ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).setIdType(advanceInfoBean.getIdType());
            ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).setUserInfoFull(true);
        } else {
            // At level "00", nothing is written when both name and ID number are empty. If only
            // one of them is empty, both are still copied.
            if ("".equals(advanceInfoBean.getName()) && "".equals(advanceInfoBean.getIdNo())){

            }else {

                ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).setUserName(advanceInfoBean.getName());
                ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).setIdNo(advanceInfoBean.getIdNo());
                // The ID type and the full mark are set only when the ID info is flagged reliable
                // with "1".
                if ("1".equals(advanceInfoBean.getIdInfoReliable())) {
                    ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).setIdType(advanceInfoBean.getIdType());
                    ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).setUserInfoFull(true);
                }
            }
        }
    }
    private void updateString(String currentStatus) {

        // States "2" and "4" get the text asking for identity verification before opening; "1" and
        // "3" get the open-only text. Any other value, including the initial empty string, leaves
        // both texts untouched.
        if (currentStatus.equals(UNAUTH_NO_INDETITY)||currentStatus.equals(AUTH_NO_INDETITY) ) {
            tvAccountStatusTip.setText("根据监管要求，需要您开通余额功能后才能正常使用充值、提现及其他余额收付款服务，请点击下方按钮进行身份验证并开通余额功能。");
            tvAuthorizeConfirm.setText("身份验证并开通余额账户");
        } else if(currentStatus.equals(UNAUTH_INDETITY)||currentStatus.equals(AUTH_INDETITY)) {
            tvAccountStatusTip.setText("根据监管要求，需要您开通余额功能后才能正常使用充值、提现及其他余额收付款服务，请点击下方按钮开通余额功能。");
            tvAuthorizeConfirm.setText("开通余额账户");
        }

    }
}
