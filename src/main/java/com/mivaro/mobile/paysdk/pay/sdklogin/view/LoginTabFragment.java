package com.mivaro.mobile.paysdk.pay.sdklogin.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.PayBaseFragment;
import com.mivaro.mobile.paysdk.pay.sdklogin.view.pwdlogin.PwdLoginFragment;
import com.mivaro.mobile.paysdk.pay.sdklogin.view.pwdlogin.SmsLogonFragment;

public class LoginTabFragment extends PayBaseFragment {

    private RelativeLayout smsTab;
    private RelativeLayout pwdTab;
    private boolean isSmsSelected;
    private TextView smsTabText;

    private Fragment[] childFragments;
    /**
     * Indexes 0 and 1 match the tags "0" and "1". Both classes need public no-arg constructors for
     * newInstance.
     */
    private Class[] childClasses = {PwdLoginFragment.class, SmsLogonFragment.class};

    final void showChildFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();
        // 第二个子页面在首次切换时才添加
        Fragment loginPage2 = fragmentManager.findFragmentByTag(String.valueOf(1));
        if (loginPage2 == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.login_child_layout, childFragments[1], String.valueOf(1));
            // Allowed even after state is saved; such a change is not kept if the activity is
            // later restored from that state.
            transaction.commitAllowingStateLoss();
        }


        // true shows index 0 and hides 1; false shows index 1 and hides 0.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (isSmsSelected) {
            transaction.hide(childFragments[1]);
            transaction.show(childFragments[0]);
            transaction.commitAllowingStateLoss();
        } else {
            transaction.hide(childFragments[0]);
            transaction.show(childFragments[1]);
            transaction.commitAllowingStateLoss();
        }
    }

    public void setTabText(boolean isValidate) {
        if (isValidate) {
            smsTabText.setText(R.string.paysdk_login_sms_tab_text);
        } else {
            smsTabText.setText(R.string.paysdk_login_voice_tab_text);
        }
    }

    public void setTabSelected(boolean smsSelected) {
        isSmsSelected = smsSelected;
        // pwdTab's selected state follows the flag and smsTab's is its inverse.
        pwdTab.setSelected(isSmsSelected);
        smsTab.setSelected(!isSmsSelected);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.paysdk2_tab_login_fragment, container, false);

        pwdTab = view.findViewById(R.id.pwdTab);
        smsTab = view.findViewById(R.id.smsTab);
        ((TextView) pwdTab.findViewById(R.id.tab_content)).setText(R.string.paysdk_login_pwd_tab_text);
        smsTabText = smsTab.findViewById(R.id.tab_content);

        String smsValidateType = getActivity().getIntent().getStringExtra("smsValidateType");
        // "2" picks the voice tab text; any other value, including a missing extra, picks the SMS
        // text.
        if (("2").equals(smsValidateType)) {
            setTabText(false);

        } else {
            setTabText(true);

        }

        FragmentManager manager = getChildFragmentManager();

        if (childFragments == null) {
            childFragments = new Fragment[childClasses.length];
        }
        // Children already held by the child manager are reused; missing ones are created. Any
        // failure is only printed, which leaves later entries null and child 0 not added.
        try {
            for (int i = 0, len = childClasses.length; i < len; i++) {
                Fragment existing = manager.findFragmentByTag(String.valueOf(i));
                childFragments[i] = existing != null ? existing
                        : (Fragment) Class.forName(childClasses[i].getName()).newInstance();
            }
            if (manager.findFragmentByTag(String.valueOf(0)) == null) {
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.add(R.id.login_child_layout, childFragments[0], String.valueOf(0));
                transaction.commitAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The page starts with the flag set to true.
        setTabSelected(true);
        pwdTab.setOnClickListener(new SmsTabClickListener(this));
        smsTab.setOnClickListener(new PwdTabClickListener(this));
        return view;
    }

    public void toggleTab() {
        setTabSelected(!isSmsSelected);
        showChildFragment();
    }
}
