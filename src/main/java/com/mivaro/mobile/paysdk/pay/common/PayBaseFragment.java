package com.mivaro.mobile.paysdk.pay.common;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.pay.PayPageManager;

/**
 * Base for SDK fragments. It logs each lifecycle step under "BaseFragment" and adds the fragment's
 * tag to the page trace on resume.
 */
public abstract class PayBaseFragment extends Fragment {
    private String className = getClass().getSimpleName();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtils2.logWarn("BaseFragment", String.format("onActivityCreated %s", className));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtils2.logWarn("BaseFragment", String.format("onViewCreated %s", className));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        LogUtils2.logWarn("BaseFragment", String.format("onAttach %s", className));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LogUtils2.logWarn("BaseFragment", String.format("onCreate %s", className));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
        LogUtils2.logWarn("BaseFragment", String.format("onCreateView %s", className));
        // Subclasses that show UI must override this method, because the base Fragment returns no
        // view.
        return super.onCreateView(inflater, parent, bundle);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils2.logWarn("BaseFragment", String.format("onDestroy %s", className));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils2.logWarn("BaseFragment", String.format("onDestroyView %s", className));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogUtils2.logWarn("BaseFragment", String.format("onDetach %s", className));
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils2.logWarn("BaseFragment", String.format("onPause %s", className));
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils2.logWarn("BaseFragment", String.format("onResume %s", className));
        // Fragments added without a tag, as through addFragment(fragment, false), pass null here.
        PayPageManager.getInstance().appendTrace(getTag());
    }

    /**
     * Does nothing when the host does not extend BaseActivity, including when the fragment is
     * detached and getActivity returns null.
     */
    public void setHeadTitle(String str) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity)activity).setHeadTitle(str);
        }
    }

    public void dismissHeadLeftBtn2() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity)activity).dismissHeadLeftBtn();
        }
    }

    /**
     * Replaces any existing listener with one that only logs. Setting a listener makes the view
     * clickable, so taps are consumed and do not reach views beneath it.
     */
    public void interceptViewClickListener(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils2.logDebug("EPA_", "onClick intercepted");
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils2.logWarn("BaseFragment", String.format("onStart %s", className));
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtils2.logWarn("BaseFragment", String.format("onStop %s", className));
    }

}
