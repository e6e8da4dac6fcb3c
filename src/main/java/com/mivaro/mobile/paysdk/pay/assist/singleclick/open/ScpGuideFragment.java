package com.mivaro.mobile.paysdk.pay.assist.singleclick.open;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.PayBaseFragment;

/**
 * First page of opening one-click pay on its own: its open button hands over to the password
 * page, which sends the open request.
 */
public class ScpGuideFragment extends PayBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.paysdk_fragment_onlyopen_scp_guide, null);
        interceptViewClickListener(rootView);
        rootView.findViewById(R.id.paysdk_fastpay_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new PinFragment();
                fragment.setArguments(getArguments());
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.add(R.id.layout_fullscreen_fragment, fragment, null);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
            }
        });
        return rootView;
    }
}
