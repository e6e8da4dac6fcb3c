package com.mivaro.mobile.epa.account.myaccount.bankcardmanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.AuthLocalStore;
import com.mivaro.mobile.epa.account.auth.AuthNetHelper;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.config2.ServerUrls;
import com.mivaro.mobile.epa.fundaccount.model.AccountInfoResponse;
import com.mivaro.mobile.epa.fundaccount.presenter.AccountQueryPresenter;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.base.BaseFragment;
import com.mivaro.mobile.epa.webview.H5UCBaseActivity;
import com.mivaro.mobile.epa.dialog.CrossProgressDialog;

/**
 * 添加银行卡成功结果页
 */
public class OpenCardSuccessFragment extends BaseFragment {
    /**
     * Adding a bank card succeeded. Shows either the quick-card panel or the withdraw panel, and
     * finishes the activity with result code 1.
     */
    private AuthNetHelper mAuthNetDataHelper = AuthNetHelper.getInstance();
    private FrameLayout frameLayoutQuick;
    private FrameLayout frameLayoutWithdraw;
    private Button finishBtn;
    private LinearLayout mLinearAgreen;
    private TextView mLinkContent;
    private TextView mBankIntoText;
    private Button withdrawButton;
    private UserFundListener mUserFund;
    private AccountInfoResponse mUserFundDetail;
    private AccountQueryPresenter mOpNetHelper;

    /**
     * 初始化控件及点击事件
     */
    private void initComponent(View view) {
        frameLayoutQuick = (FrameLayout) view.findViewById(R.id.framelayout_quickcard_success);
        frameLayoutWithdraw = (FrameLayout) view.findViewById(R.id.framelayout_withdraw_success);
        finishBtn = (Button) view.findViewById(R.id.bcm_open_success_btn);
        mLinearAgreen = (LinearLayout) view.findViewById(R.id.bcm_open_success_linear_agree);
        mLinkContent = (TextView) view.findViewById(R.id.bcm_open_success_linkcontent);
        mBankIntoText = (TextView) view.findViewById(R.id.textview_bank_info);
        withdrawButton = (Button) view.findViewById(R.id.bcm_open_withdraw_success_btn);

        // 完成
        finishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress dialog shown here is dismissed in bofOpenListener once openBof
                // answers.
                CrossProgressDialog.show(getFragmentManager());
                mAuthNetDataHelper.openBof(bofOpenListener);
            }
        });
        mLinkContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toProtocol();
            }
        });
        withdrawButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same result code 1 that bofOpenListener sets after openBof.
                getActivity().setResult(1);
                getActivity().finish();
            }
        });
    }

    private void initData() {
        mUserFund = new UserFundListener();
        // Only the second argument, the result listener, is supplied; the other collaborators are
        // null.
        mOpNetHelper = new AccountQueryPresenter(null, mUserFund, null, null, null);
        // Dismissed in UserFundListener.onUpdate.
        CrossProgressDialog.show(getFragmentManager());
        mOpNetHelper.queryAccount("");
    }

    private void showView() {
        // "bcm_withdraw" selects the withdraw panel. Otherwise a non-null bankName selects the
        // quick-card panel. With neither, both panels keep their layout visibility.
        if ("bcm_withdraw".equals(getArguments().getString("open_success"))) {
            frameLayoutQuick.setVisibility(View.GONE);
            frameLayoutWithdraw.setVisibility(View.VISIBLE);
            setHeadTitle(R.string.deposit_add_title);
            mBankIntoText.setText(CommonUtils2.getAppStringById(R.string.open_success_withdraw));
        } else if (getArguments().getString("bankName") != null) {
            frameLayoutQuick.setVisibility(View.VISIBLE);
            frameLayoutWithdraw.setVisibility(View.GONE);
            // For example, bankName "X" and cardNum "1234" give "X  尾号1234". cardNum is read with
            // get(), so a missing value prints as "null".
            final String bankInfo = getArguments().getString("bankName") + "  尾号" + getArguments().get("cardNum");
            mBankIntoText.setText(bankInfo);
        }
        // Runs after the branch in every case, so this title replaces the one set for the withdraw
        // case.
        setHeadTitle(getString(R.string.add_bankcard_success));
        setAuthSuccessState();
    }

    private void toProtocol() {
        Intent intent = new Intent(getActivity(), H5UCBaseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", ServerUrls.getInstance().lqbProtocolUrl);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private UpdateCallback<ApiResponse> bofOpenListener = new UpdateCallback<ApiResponse>() {
        @Override
        public void onUpdate(ApiResponse data) {
            // Dismissed before the lifecycle check so the dialog does not stay up when the
            // fragment is already gone.
            CrossProgressDialog.dismissProgress();
            if (getActivity() == null || getActivity().isFinishing() || isDetached()) {
                return;
            }

            // Finishes whatever the response code is; data is not inspected.
            getActivity().setResult(1);
            getActivity().finish();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_open_card_success, container, false);
        interceptViewClickListener(root);
        // Views must be bound before initData and showView touch them.
        initComponent(root);
        initData();
        showView();
        return root;
    }

    @Override
    public void onPause() {
        CustomStatisticsProxy.onPause(getActivity());
        super.onPause();
    }

    @Override
    public void onResume() {
        CustomStatisticsProxy.onResume(getActivity(), "开通快捷-开通快捷4-成功页");
        super.onResume();
    }

    /**
     * 保存认证状态及持卡人姓名
     */
    public void setAuthSuccessState() {
        // State is stored only when both certNo and cardName are present. Otherwise nothing is
        // saved.
        if (getArguments().getString("certNo") != null &&
                getArguments().getString("cardName") != null) {
            AuthLocalStore.setAuthState(true, getArguments().getString("certNo"));
            AuthLocalStore.setCardName(getArguments().getString("cardName"));
        }
    }

    /**
     * 账户信息查询结果回调
     */
    private class UserFundListener implements UpdateCallback {

        @Override
        public void onUpdate(Object data) {
            ApiResponse apiResponse = (ApiResponse) data;
            CrossProgressDialog.dismissProgress();

            if (getActivity() == null || getActivity().isFinishing() || isDetached()) {
                return;
            }

            mUserFundDetail = (AccountInfoResponse) apiResponse.getData();
            // The agreement row is shown only when accountExit is exactly "1".
            if (String.valueOf(1).equals(mUserFundDetail.getAccountExit())) {
                mLinearAgreen.setVisibility(View.VISIBLE);
            } else {
                mLinearAgreen.setVisibility(View.GONE);
            }
        }
    }
}
