/*
 * Entry page of the set-password flow. It inflates its layout, sets the header title on the host
 * activity, and wires the open button. Pressing it replaces this page with a SetPayPwdFragment
 * that gets the same arguments and is tagged with its class simple name, which
 * MobilePayPwdActivity relies on to find it.
 */
package com.mivaro.mobile.paysdk.pay.password;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.PayBaseFragment;

/**
 * 
 * Description 设置支付密码 用户没有设置密码页面
 * 
 */
public class MobilePayPwdEntryFragment extends PayBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.paysdk_mobile_pwd_entery,null);
        interceptViewClickListener(rootView);
        ((MobilePayPwdActivity) getActivity()).setHeadTitle(VoiceUtils.getPayString(R.string.paysdk_mobile_pwd_title_yfb));
        rootView.findViewById(R.id.paysdk_pwd_open_btn).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Fragment mSetPayPwdFragment = new SetPayPwdFragment();
                        // The same arguments Bundle is passed on; SetPayPwdFragment writes the new
                        // password into it before registering.
                        mSetPayPwdFragment.setArguments(getArguments());
                        ((MobilePayPwdActivity) getActivity())
                                .replaceFragment(mSetPayPwdFragment,
                                        SetPayPwdFragment.class.getSimpleName(),
                                        true);
                    }
                });
        return rootView;
    }

}
