package com.mivaro.mobile.epa.heshenloan.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.heshenloan.ui.HSLoanActivity;
import com.mivaro.mobile.epa.hsloan.LoanResult;
import com.mivaro.mobile.epa.hsloan.bean.BaseResponseBean;
import com.mivaro.mobile.epa.hsloan.bean.IdCardInfoBean;
import com.mivaro.mobile.epa.hsloan.cache.ImagePaths;
import com.mivaro.mobile.epa.hsloan.request.IdentityRequests;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.heshenloan.R;
import text.CommonUtils2;

import java.io.File;

/**
 * Desc: 身份信息核对结果界面
 * <p>
 */
public class IdResultFragment extends BaseStatisticsFragment implements View.OnClickListener {

    private TextView faceLiveButton;
    private UomBean uomBean = new UomBean("xdhs", "JR01050500210009001E", "HSLoanIdResultFragment");

    /**
     * This one listener serves faceLiveButton and the reCapture view, told apart by id. Any other
     * id does nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.to_face_live) {
            EpaCommonUtils.trackClickWithCategory(getString(R.string.hsloan_statistics_page_id_result), getString(R.string.hsloan_modid_id_result), getString(R.string.hsloan_click_page_id_result));
            EpaCommonUtils.trackPageEvent(getActivity().getString(R.string.identityverify_pagecode06));
            com.sensetime.liveness.silent.session.SessionManager.getInstance().start(getActivity(), new com.sensetime.liveness.silent.session.ConfirmListener() {
                @Override
                public void confirm() {
                    if (ActivityLifeCycleUtil.isActivityDestory(getActivity())) return;
                    ((HSLoanActivity) getActivity()).uploadFaceImage(uomBean);
                }

            }, null);
        } else if (v.getId() == R.id.reCapture) {
            // Re-capture uploads again through resultCallback. On success, that callback shows a
            // new result fragment.
            com.sensetime.sample.common.idcard.precheck.PreCheckManager.getInstance().start(getActivity(), new com.sensetime.sample.common.idcard.precheck.ConfirmCallback() {
                @Override
                public void confirm() {
                    if (ActivityLifeCycleUtil.isActivityDestory(getActivity())) return;
                    ((HSLoanActivity) getActivity()).uploadOriginalIdCardImages(resultCallback, uomBean);
                }
            });
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        initPageName(getString(R.string.hsloan_statistics_page_id_result), getString(R.string.hsloan_statistics_page_id_result_title));
        View contentView = inflater.inflate(R.layout.hsloan_fragment_id_result, null);
        faceLiveButton = (TextView) contentView.findViewById(R.id.to_face_live);
        faceLiveButton.setOnClickListener(this);

        // Thumbnail fallback sizes are in dp. For example, 60 × 40 dp decodes at 180 × 120 px when
        // density is 3.
        float density = getActivity().getResources().getDisplayMetrics().density;
        // An in-memory image is preferred. The file at ImagePaths.frontImagePath is used only when
        // none is held, and if neither exists the view keeps its layout image.
        if (null != com.sensetime.sample.common.idcard.precheck.PreCheckManager.getInstance().idCardInfo && null != com.sensetime.sample.common.idcard.precheck.PreCheckManager.getInstance().idCardInfo.getFrontImage()) {
            ((ImageView) contentView.findViewById(R.id.id_image_front)).
                    setImageBitmap(com.sensetime.sample.common.idcard.precheck.PreCheckManager.getInstance().idCardInfo.getFrontImage());
        } else {
            File file = new File(ImagePaths.frontImagePath);
            if (file.exists())
                ((ImageView) contentView.findViewById(R.id.id_image_front)).
                        setImageBitmap(EpaCommonUtils.decodeSampledBitmap(file, (int) (60 * density), (int) (40 * density)));
        }

        // The back image follows the same rule, falling back to ImagePaths.backImagePath.
        if (null != com.sensetime.sample.common.idcard.precheck.PreCheckManager.getInstance().idCardInfo && null != com.sensetime.sample.common.idcard.precheck.PreCheckManager.getInstance().idCardInfo.getBackImage()) {
            ((ImageView) contentView.findViewById(R.id.id_image_back)).
                    setImageBitmap(com.sensetime.sample.common.idcard.precheck.PreCheckManager.getInstance().idCardInfo.getBackImage());
        } else {
            File file = new File(ImagePaths.backImagePath);
            if (file.exists())
                ((ImageView) contentView.findViewById(R.id.id_image_back)).
                        setImageBitmap(EpaCommonUtils.decodeSampledBitmap(file, (int) (60 * density), (int) (40 * density)));
        }


        ((TextView) contentView.findViewById(R.id.hsloan_id_result)).
                setText(getArguments().getString(
                        "idNo", ""));
        // getArguments() is not null-checked, so arguments must be set before the view is created.
        // Missing keys default to "", so an absent validity range shows as just "-".
        String start = getArguments().getString(
                "certValidityStart", "");
        String end = getArguments().getString("certValidityEnd", "");
        ((TextView) contentView.findViewById(R.id.advanced_auth_cert_result)).
                setText(start + "-" + end);

        contentView.findViewById(R.id.reCapture).setOnClickListener(this);

        return contentView;
    }

    /**
     * This handles both the re-capture upload and its retry.
     */
    private IdentityRequests.VerifyCallback resultCallback = new IdentityRequests.VerifyCallback() {

        @Override
        public void onSuccess(BaseResponseBean baseResponse) {
            // The dismissal happens before the lifecycle check, so the dialog closes even when the
            // fragment is gone.
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if (ActivityLifeCycleUtil.isFragmentDestory(getActivity(), IdResultFragment.this)) return;
            // This call runs for every response that gets past the check, before the code is
            // examined.
            com.sensetime.sample.common.idcard.precheck.PreCheckManager.getInstance().notifyClosing(EpaKitsApplication.
                    getInstance());

            // A null response code matches none of these constants and falls through to the toast.
            if ("0000".equals(baseResponse.getResponseCode())) {
                IdCardInfoBean bean = new IdCardInfoBean(baseResponse.getJson());
                Bundle bundle = new Bundle();
                bundle.putString("idNo", bean.idNo);
                bundle.putString("certValidityStart", bean.certValidityStart);
                bundle.putString("certValidityEnd", bean.certValidityEnd);
                // The new fragment reads the same three argument keys in onCreateView and is shown
                // under the tag "IDRESULT".
                IdResultFragment resultFragment = new IdResultFragment();
                resultFragment.setArguments(bundle);
                ((HSLoanActivity) getActivity()).showFragment(resultFragment, "IDRESULT", true);
            } else if ("A544".equals(baseResponse.getResponseCode())) {
                CustomAlertDialog.showNoTitleRightBtn(getActivity().getFragmentManager(),
                        baseResponse.getResponseMsg(), "\u786e\u5b9a", null, false);
            } else if ("5015".equals(baseResponse.getResponseCode())) {
                //需要重新登录的错误
                ((HSLoanActivity) getActivity()).setResultCode(LoanResult.NEED_LOGON);
                // The result code is set before the activity finishes.
                IdResultFragment.this.getActivity().finish();
            } else {
                ToastUtil.showMessage(baseResponse.getResponseMsg());
            }
        }

        @Override
        public void fail(String error) {
            // This guard uses CommonUtils2.isIdCardActivityDestroyed, not the fragment check in
            // onSuccess. The dialog below is hosted on the fragment manager from PreCheckManager.getActivity(), not
            // on this fragment's.
            if (CommonUtils2.isIdCardActivityDestroyed()) return;
            ProgressViewDialog.getInstance().dismissProgressDialog();
            CustomAlertDialog.showNoTitleTwoBtn(com.sensetime.sample.common.idcard.precheck.PreCheckManager.getInstance().
                    getActivity().getFragmentManager(), error, "\u53d6\u6d88",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            com.sensetime.sample.common.idcard.precheck.PreCheckManager.getInstance().notifyClosing(EpaKitsApplication.
                                    getInstance());
                        }
                    }, "\u518d\u8bd5\u4e00\u6b21", new View.OnClickListener() {

                // Retry reuses resultCallback, so each failure brings this dialog back until an
                // upload succeeds or the user cancels.
                @Override
                public void onClick(View v) {
                    ((HSLoanActivity) getActivity()).uploadOriginalIdCardImages(resultCallback, uomBean);
                }
            }, false);
        }
    };
}
