package com.mivaro.mobile.epa.ui.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.counter.ResultCallback;

/**
 * @desc Fragment基类
 */
public abstract class BaseFragment extends Fragment {
    protected boolean showDataIsCache;
    private static final String TAG = "BaseFragment";
    private ResultCallback mFragmentListener;
    private String mClassName = getClass().getSimpleName();
    public BaseFragment() {
        super();
    }
    @SuppressLint("ValidFragment")
    public BaseFragment(ResultCallback listener) {
        super();
    }
    public void HideRightImageView() {
        Activity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).hideHeadRightImage();
        }
    }

    public void displayHeadTitle() {
        Activity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).displayHeadTitle();
        }
    }

    public void dismissHeadTitle() {
        Activity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).dismissHeadTitle();
        }
    }

    public View getTitleView() {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof BaseActivity) {
            return ((BaseActivity) activity).getTitleView();
        }
        return null;
    }

    public void setHeadTitle(String title) {
        Activity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).setHeadTitle(title);
        }
    }

    public void setHeadTitle(int title) {
        Activity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).setHeadTitle(title);
        }
    }

    public void setHeadLeftBtnText(View.OnClickListener listener, String str) {
        Activity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).setHeadLeftBtn(0, listener, str);
        }
    }

    public void setHeadLeftBtn() {
        Activity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).setHeadLeftBtn(R.drawable.btn_webview_back, new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (getFragmentManager().getBackStackEntryCount() == 0) {
                        getActivity().finish();
                    } else {
                        getFragmentManager().popBackStack();
                    }
                }
            }, null);
        }

    }

    public void setHeadRightImageView(int imgResource, View.OnClickListener listener) {
        Activity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).setHeadRightImageBtn(imgResource, listener);
        }
    }

    public String getPageName() {
        return this.getClass().getName();
    }

    public void refreshFragment(Bundle bundle) {

    }

    public void dispatchFragmentRefresh(String tag, Bundle bundle) {

        BaseFragment fragment = (BaseFragment) this.getFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            fragment.refreshFragment(bundle);
        }

    }

    public void interceptViewClickListener(View v) {
        v.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                return;
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String.format("onActivityCreated %s", mClassName);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        String.format("onAttach %s", mClassName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String.format("onCreate %s", mClassName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String.format("onCreateView %s", mClassName);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        String.format("onDestroy %s", mClassName);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        String.format("onDestroyView %s", mClassName);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        String.format("onDetach %s", mClassName);
    }

    @Override
    public void onPause() {
        super.onPause();
        String.format("onPause %s", mClassName);
    }

    @Override
    public void onResume() {
        super.onResume();
        String.format("onResume %s", mClassName);

    }

    @Override
    public void onStart() {
        super.onStart();
        String.format("onStart %s", mClassName);

    }

    @Override
    public void onStop() {
        super.onStop();
        String.format("onStop %s", mClassName);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String.format("onViewCreated %s", mClassName);
    }

    public void networkConnected(){

    }
}
