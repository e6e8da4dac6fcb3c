package com.mivaro.mobile.epa.facepay.open;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.ui.base.BaseFragment;

/**
 * Shown while opening is under review. Confirm returns via the host's onBackPressed, and unknown
 * ids fall through without action.
 */
public class FacePayOpenReviewFragment extends BaseFragment implements View.OnClickListener {


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.confirm_btn:
                getActivity().onBackPressed();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_open_face_pay_review, container, false);
        view.findViewById(R.id.confirm_btn).setOnClickListener(this);
        return view;
    }
}
