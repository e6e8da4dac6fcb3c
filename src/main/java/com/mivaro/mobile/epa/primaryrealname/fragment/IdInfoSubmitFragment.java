package com.mivaro.mobile.epa.primaryrealname.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.epa.facecheck.g.IdCardUploader;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.oss.OssManager;
import com.mivaro.mobile.epa.primaryrealname.R;
import com.mivaro.mobile.epa.primaryrealname.base.BaseFragment;
import com.sensetime.sample.common.idcard.precheck.CancelCallback;
import com.sensetime.sample.common.idcard.precheck.ConfirmCallback;
import com.sensetime.sample.common.idcard.precheck.PreCheckManager;

import java.util.Map;

/**
 * The identity could not be verified online: the user photographs both sides of the ID card, the
 * images are uploaded and handed in for review with the holder's name and ID number. Success
 * goes on to the closing page.
 */
public class IdInfoSubmitFragment extends BaseFragment implements View.OnClickListener {

    private IdCardUploader imageUploader;
    /** The holder's name and ID number, as the real-name step that sent the user here took them. */
    private String name;
    private String idNo;

    @Override
    protected void initArguments(Bundle arguments) {
        name = arguments.getString("name");
        idNo = arguments.getString("idNo");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.prn_sdk_id_info_submit_fragment;
    }

    @Override
    protected int getTitleRes() {
        return R.string.prn_sdk_activate_id_info;
    }

    @Override
    protected void initViews() {
        setPageName(getString(R.string.prn_sa_pageid_upload), getString(R.string.prn_sa_pagetitle_upload));
    }

    @Override
    protected void initData() {
        findView(R.id.id_info_submit).setOnClickListener(this);
        findView(R.id.submit_online_tel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.id_info_submit) {
            PreCheckManager.getInstance().startWithCancelCallback(activity, new ConfirmCallback() {
                @Override
                public void confirm() {
                    uploadImages();
                }
            }, new CancelCallback() {
                @Override
                public void cancel() {
                }
            });
        } else if (v.getId() == R.id.submit_online_tel) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + getString(R.string.prn_sdk_activate_online_service_tel)));
            startActivity(intent);
        }
    }

    /** Both sides taken: upload the images, then submit their object ids. */
    private void uploadImages() {
        if (PreCheckManager.getInstance().idCardInfo == null) {
            ToastUtil.showMessage(getString(R.string.prn_sdk_photo_data_error));
            PreCheckManager.getInstance().closeCardActivity();
            return;
        }
        ProgressViewDialog.getInstance().showProgressDialog(PreCheckManager.getInstance().getActivity());
        if (imageUploader == null) {
            imageUploader = new IdCardUploader();
        }
        imageUploader.uploadIdCardImages(new OssManager.MapCallback() {
            @Override
            public void success(Map<String, String> map) {
                submit(map.get("frontObjectId"), map.get("backObjectId"));
            }
        });
    }

    private void submit(String frontObjectId, String backObjectId) {
        new com.mivaro.mobile.epa.primaryrealname.presenter.IdCardUploader().uploadIdCard(activity, frontObjectId, backObjectId,
                name, idNo, new com.mivaro.mobile.epa.primaryrealname.presenter.IdCardUploader.UploadCallback() {
                    @Override
                    public void success() {
                        ProgressViewDialog.getInstance().dismissProgressDialog();
                        PreCheckManager.getInstance().closeCardActivity();
                        if (ActivityLifeCycleUtil.isFragmentDestory(activity, IdInfoSubmitFragment.this)) {
                            return;
                        }
                        startFragment(new PrnIdInfoSubmitFinishFragment(), null);
                    }

                    @Override
                    public void fail(String msg) {
                        onSubmitFailed(msg);
                    }

                    @Override
                    public void onError(String msg) {
                        onSubmitFailed(msg);
                    }
                });
    }

    private void onSubmitFailed(String msg) {
        ProgressViewDialog.getInstance().dismissProgressDialog();
        PreCheckManager.getInstance().closeCardActivity();
        ToastUtil.showMessage(msg);
    }

    @Override
    public String getFragmentTag() {
        return "IdInfoSubmitFragment";
    }
}
