package com.mivaro.mobile.epa.facepay.open;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.ui.base.BaseFragment;

/**
 * Shown after opening succeeded. The confirm button goes back through the host's onBackPressed,
 * and any other clicked id does nothing.
 */
public class FacePayOpenResultFragment extends BaseFragment implements View.OnClickListener {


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
        View view = inflater.inflate(R.layout.fragment_open_face_pay_result, container, false);
        view.findViewById(R.id.confirm_btn).setOnClickListener(this);
        return view;
    }
}
