package com.mivaro.mobile.epa.aml.activity;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.epa.aml.R;

/**
 * @Name: PendingFragment
 * @Description: // 审核中Fragment
 */

public class PendingFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.aml_fragment_pending, null);
        view.findViewById(R.id.aml_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        return view;
    }
}
