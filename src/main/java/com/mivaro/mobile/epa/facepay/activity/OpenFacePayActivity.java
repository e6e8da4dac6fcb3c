package com.mivaro.mobile.epa.facepay.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.facepay.open.CloseFacePayFragment;
import com.mivaro.mobile.epa.facepay.open.FacePayProtocolFragment;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;
import com.mivaro.mobile.epa.paymentsetting.FacePayNet;

public class OpenFacePayActivity extends BaseActivity {
    private FacePayNet requester;
    private StatusListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_face_pay);
        requester = new FacePayNet();
        listener = new StatusListener();
        requester.setStatusListener(listener);
        // The reply arrives through StatusListener.onUpdate, which also dismisses the progress
        // dialog shown below.
        requester.queryFacePayStatus();
        ProgressDialogManager.getInstance().showProgressWithMessage(this,R.string.xlistview_header_hint_loading);
    }

    private class StatusListener implements UpdateCallback {
        @Override
        public void onUpdate(Object result) {
            // The callback result is assumed to be an ApiResponse. Any other type throws
            // ClassCastException here.
            ApiResponse response = (ApiResponse) result;
            response.toString();
            ProgressDialogManager.getInstance().dismissProgress();
            Fragment fragment;
            // The response code decides which fragment is shown
            if("U002".equals(response.getResponseCode())){
                // Only the code "U002" leads to the close screen. Every other code, including
                // error codes, shows the protocol screen.
                fragment = new CloseFacePayFragment();
                // Intent extras are handed on as fragment arguments. Without extras the fragment
                // gets none.
                if(OpenFacePayActivity.this.getIntent()!=null&&OpenFacePayActivity.this.getIntent().getExtras()!=null){
                    fragment.setArguments(OpenFacePayActivity.this.getIntent().getExtras());
                }
            }else{
                fragment = new FacePayProtocolFragment();
                if(OpenFacePayActivity.this.getIntent()!=null&&OpenFacePayActivity.this.getIntent().getExtras()!=null){
                    fragment.setArguments(OpenFacePayActivity.this.getIntent().getExtras());
                }
            }
            OpenFacePayActivity.this.replaceFragment(fragment,false);
        }

    }
}
